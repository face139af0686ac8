/*
 * Drives FirstPage under Robolectric in each mode. The tests click its buttons and check the shown
 * text, the speech calls and the result intent. They also check how TestActivity turns the Yes
 * count and language into a pass or fail message. The expected strings come from the same string
 * arrays that FirstPage loads, so the tests do not depend on the wording of the questions.
 */
package com.dalvenex.onezeroonezeroapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {

	/**
	 * Read from the app's own resources, so each expected value is exactly what FirstPage shows.
	 */
	private final String[] question = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.EnglishQuestions);
	private final String[] answer = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.EnglishAnswers);

	private ActivityController<FirstPage> open(String option) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstPage.class);
		intent.putExtra(MainActivity.WHICHLANGUAGE, "EnglishOnly");
		intent.putExtra(MainActivity.WHICHOPTION, option);
		// setup() runs create, start and resume, so the first question is already on screen when
		// this returns.
		return Robolectric.buildActivity(FirstPage.class, intent).setup();
	}

	private TestActivity score(String yes, String language) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class);
		intent.putExtra("Yes", yes);
		// No is fixed at "0" so that the Yes value alone decides the outcome.
		intent.putExtra("No", "0");
		intent.putExtra("whichButton", language);
		return Robolectric.buildActivity(TestActivity.class, intent).setup().get();
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void readingStepsThroughPairsAndWraps() {
		FirstPage page = open(MainActivity.READING).get();
		assertEquals(question[0], text(page, R.id.tvQuestion));
		assertEquals(View.GONE, page.findViewById(R.id.btnYes).getVisibility());

		page.findViewById(R.id.btnNext).performClick();
		assertEquals(question[1], text(page, R.id.tvQuestion));
		assertEquals(answer[1], text(page, R.id.tvAnswer));

		// 1 click plus 99 more makes 100 clicks in total. The screen lands back on question[0]
		// only when the question count divides 100, for example 100 pairs.
		for (int i = 1; i < 100; i++)
			page.findViewById(R.id.btnNext).performClick();
		assertEquals(question[0], text(page, R.id.tvQuestion));
	}

	@Test
	public void listeningSpeaksEachPairOnceReady() {
		ActivityController<FirstPage> controller = open(MainActivity.LISTENING);
		// Picks up the engine that FirstPage created in listening mode.
		ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		assertTrue(speech.getSpokenTextList().isEmpty());

		// Stands in for the engine finishing start-up, which triggers FirstPage.onInit and the
		// first spoken pair.
		speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(Arrays.asList(question[0], answer[0]), speech.getSpokenTextList());

		controller.get().findViewById(R.id.btnNext).performClick();
		assertEquals(Arrays.asList(question[0], answer[0], question[1], answer[1]), speech.getSpokenTextList());

		controller.destroy();
		assertTrue(speech.isShutdown());
	}

	@Test
	public void examOfTenDistinctQuestionsEndsInTestActivity() {
		FirstPage page = open(MainActivity.EXAM).get();
		// A set collapses repeats, so a final size of 10 shows that all ten questions were
		// distinct.
		Set<String> asked = new HashSet<String>();
		for (int i = 0; i < 10; i++) {
			asked.add(text(page, R.id.tvQuestion));
			assertEquals(View.INVISIBLE, page.findViewById(R.id.tvAnswer).getVisibility());
			page.findViewById(R.id.btnNext).performClick();
			assertEquals(View.VISIBLE, page.findViewById(R.id.tvAnswer).getVisibility());
			// Yes for i from 0 to 5 and No for i from 6 to 9, which gives the counts "6" and "4"
			// checked below.
			page.findViewById(i < 6 ? R.id.btnYes : R.id.btnNo).performClick();
		}
		assertEquals(10, asked.size());
		assertTrue(page.isFinishing());

		// The started intent is still recorded even though FirstPage called finish() before
		// startActivity.
		Intent started = shadowOf(page).getNextStartedActivity();
		assertEquals("6", started.getStringExtra("Yes"));
		assertEquals("4", started.getStringExtra("No"));
		assertEquals("EnglishOnly", started.getStringExtra("whichButton"));

		TestActivity score = Robolectric.buildActivity(TestActivity.class, started).setup().get();
		// Six Yes marks pass: the message includes the count, and the text turns green.
		assertEquals(score.getString(R.string.testResultEnglishline1) + " 6 " + score.getString(R.string.testResultEnglishline2)
				+ "\n\n\n" + score.getString(R.string.testResultEnglishline3), text(score, R.id.tvQuestion));
		assertEquals(Color.GREEN, ((TextView) score.findViewById(R.id.tvQuestion)).getCurrentTextColor());
	}

	@Test
	public void testActivityFailsBelowSixAndScoresOnlyEnglish() {
		// Five Yes marks fail, showing the fourth and fifth result lines in red.
		TestActivity failed = score("5", "EnglishOnly");
		assertTrue(text(failed, R.id.tvQuestion).endsWith(failed.getString(R.string.testResultEnglishline4) + "\n" + failed.getString(R.string.testResultEnglishline5)));
		assertEquals(Color.RED, ((TextView) failed.findViewById(R.id.tvQuestion)).getCurrentTextColor());

		TestActivity hindi = score("7", "EnglishHindi");
		// For EnglishHindi only the third line is shown, with no count and no pass or fail
		// message.
		assertEquals("\n\n\n" + hindi.getString(R.string.testResultEnglishline3), text(hindi, R.id.tvQuestion));
	}
}
