/*
 * Tests MainActivity under Robolectric. The covered paths are the terms dialog, the language
 * buttons with their mode dialogs and optional instruction dialogs, the AutoPlay screen, and the
 * options menu. Helpers chain the steps: launch or launchAgreed starts the screen, choose clicks a
 * language and then a mode, and assertStartsFirstPage reads the intent that was recorded. Because
 * ShadowDialog.getLatestDialog returns the newest dialog shown, each step reads the dialog that
 * the previous click opened.
 */
package com.dalvenex.onezeroonezeroapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Launches with the terms already agreed to, so no terms dialog is open. */
	private MainActivity launchAgreed() {
		// commit() writes synchronously, so onCreate already sees the false flag that marks the
		// terms as agreed.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.dalvenex.onezeroonezeroapps", Context.MODE_PRIVATE)
				.edit().putBoolean("uscitizenshiponezeroonezerofirstrun", false).commit();
		return launch();
	}

	/** Clicks a language button, then a mode in the dialog it opens; returns the mode's label. */
	private String choose(MainActivity activity, int language, int mode) {
		activity.findViewById(language).performClick();
		// The latest dialog is the mode dialog that the language click just opened.
		TextView option = (TextView) ShadowDialog.getLatestDialog().findViewById(mode);
		option.performClick();
		return option.getText().toString();
	}

	private void assertStartsFirstPage(MainActivity activity, String language, String option) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FirstPage.class.getName(), started.getComponent().getClassName());
		assertEquals(language, started.getStringExtra(MainActivity.WHICHLANGUAGE));
		assertEquals(option, started.getStringExtra(MainActivity.WHICHOPTION));
	}

	@Test
	public void termsShowUntilAgreed() {
		launch();
		Dialog terms = ShadowDialog.getLatestDialog();
		assertTrue(terms.isShowing());

		terms.findViewById(R.id.btnPrivacyPolicy).performClick();
		assertFalse(terms.isShowing());

		launch();
		// The second launch shows no new dialog, so the latest dialog is still the first one.
		assertSame(terms, ShadowDialog.getLatestDialog());
	}

	@Test
	public void backOnTermsClosesScreen() {
		MainActivity activity = launch();
		// Back on the terms dialog finishes MainActivity instead of only closing the dialog.
		ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void readingAndListeningStartFirstPageInChosenLanguage() {
		MainActivity activity = launchAgreed();
		// radio1 in the Gujarati dialog starts FirstPage in READING mode with the language extra
		// EnglishGujarati.
		assertEquals(activity.getString(R.string.dialogGujaratiValue1), choose(activity, R.id.btnEnglishGujarati, R.id.radio1));
		assertStartsFirstPage(activity, "EnglishGujarati", MainActivity.READING);

		activity = launchAgreed();
		assertEquals(activity.getString(R.string.dialogHindiValue2), choose(activity, R.id.btnEnglishHindi, R.id.radio2));
		assertStartsFirstPage(activity, "EnglishHindi", MainActivity.LISTENING);
	}

	/** Chooses a mode that shows an instruction, checks its text and presses its Ok. */
	private Dialog pressOkOnInstruction(MainActivity activity, int language, int mode, int instructionText) {
		choose(activity, language, mode);
		Dialog instruction = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(instructionText), ((TextView) instruction.findViewById(R.id.instruction)).getText().toString());
		// btnContinue is the instruction dialog's Ok button; what happens next depends on the
		// mode.
		instruction.findViewById(R.id.btnContinue).performClick();
		return instruction;
	}

	@Test
	public void examShowsInstructionThenStartsFirstPage() {
		MainActivity activity = launchAgreed();
		pressOkOnInstruction(activity, R.id.btnEnglish, R.id.radio3, R.string.ExamEnglishInstruction);
		assertStartsFirstPage(activity, "EnglishOnly", MainActivity.EXAM);
	}

	@Test
	public void instructionsOkOnlyClosesDialog() {
		MainActivity activity = launchAgreed();
		Dialog instruction = pressOkOnInstruction(activity, R.id.btnEnglishHindi, R.id.radio4, R.string.GeneralHindiInstruction);
		assertFalse(instruction.isShowing());
		assertFalse(activity.isFinishing());
		// The general instruction starts no activity and leaves MainActivity open.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void autoPlayStartQueuesCleanedPairsAndStopStops() {
		MainActivity main = launchAgreed();
		main.findViewById(R.id.btnAutoPlay).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(AutoPlay.class.getName(), started.getComponent().getClassName());
		AutoPlay autoPlay = Robolectric.buildActivity(AutoPlay.class, started).setup().get();
		ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// The engine must report ready before Start, or nothing would be queued.
		speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);

		autoPlay.findViewById(R.id.btnStart).performClick();
		List<String> spoken = speech.getSpokenTextList();
		// The first two entries show question then answer; the entries are trimmed before
		// comparing because they may carry extra spaces.
		assertEquals(200, spoken.size());
		assertEquals("What is the supreme law of the land", spoken.get(0).trim());
		assertEquals("the Constitution", spoken.get(1).trim());
		assertEquals("twenty seven", spoken.get(13).trim());
		for (String said : spoken)
			assertFalse(said, said.contains("?") || said.matches(".*\\(\\d+\\).*"));

		autoPlay.findViewById(R.id.btnStop).performClick();
		assertTrue(speech.isStopped());
	}

	private Intent selectMenuItem(MainActivity activity, int index) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// There are three items: index 0 opens the contact store page, 1 opens the privacy policy,
		// and 2 opens the remove-ads store page.
		assertEquals(3, menu.size());
		activity.onOptionsItemSelected(menu.getItem(index));
		// getNextStartedActivity removes the intent it returns, so each call sees the intent
		// started by this selection.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void contactUsAndRemoveAdsOpenStorePages() {
		MainActivity activity = launchAgreed();
		Intent contact = selectMenuItem(activity, 0);
		assertEquals(Intent.ACTION_VIEW, contact.getAction());
		assertEquals("market://details?id=com.dalvenex.onezeroonezeroapps", contact.getDataString());

		Intent removeAds = selectMenuItem(activity, 2);
		assertEquals(Intent.ACTION_VIEW, removeAds.getAction());
		assertEquals("market://details?id=com.dalvenex.onezproeroonezeroapps", removeAds.getDataString());
	}

	@Test
	public void privacyPolicyHidesIAgreeAndOffersMail() {
		Intent page = selectMenuItem(launchAgreed(), 1);
		privacy_policy_page policy = Robolectric.buildActivity(privacy_policy_page.class, page).setup().get();
		// When the policy is opened from the menu, its agree button is hidden.
		assertEquals(View.GONE, policy.findViewById(R.id.btnPrivacyPolicy).getVisibility());

		policy.findViewById(R.id.privacyPolicyEmail).performClick();
		// The started intent wraps the send intent under EXTRA_INTENT, as a chooser does.
		Intent send = shadowOf(policy).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("support@sample-apps.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}
}
