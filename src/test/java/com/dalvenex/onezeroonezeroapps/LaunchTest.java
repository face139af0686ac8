/*
 * Resolves the launcher intent declared in the manifest, starts the activity it names, and checks
 * that this is MainActivity showing its language buttons.
 */
package com.dalvenex.onezeroonezeroapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER intent opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherIntentOpensMainScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is taken from the intent's component rather than named directly, so a manifest
		// change would make this test fail.
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

		assertEquals(MainActivity.class, screen);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnEnglish).getVisibility());
		// Preferences are fresh here, so the terms dialog is open on first start.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
