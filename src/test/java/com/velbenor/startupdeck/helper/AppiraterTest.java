/*
 * Tests Appirater through real activity launches, where each setup call counts as one launch, and
 * reads the same appirater preferences. fourDaysPass moves the stored first launch time back
 * instead of waiting. launch returns the latest dialog only while it is still showing.
 */
package com.velbenor.startupdeck.helper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.velbenor.startupdeck.R;
import com.velbenor.startupdeck.activity.StartupDeckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppiraterTest {
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("appirater", 0);
	private StartupDeckActivity activity;

	private Dialog launch(int n) {
		for (int i = 0; i < n; i++) {
			activity = Robolectric.buildActivity(StartupDeckActivity.class).setup().get();
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Null covers both no dialog and a dismissed one, so assertNull means no prompt in that
		// round.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private void fourDaysPass() {
		// Subtracts 4 * 86,400,000 = 345,600,000 ms from the stored first launch.
		prefs.edit().putLong("date_firstlaunch", prefs.getLong("date_firstlaunch", 0) - 4 * 86400000L).commit();
	}

	@Test
	public void promptAfterLaunchesAndDaysThenRateOpensStore() {
		// Five launches without elapsed days give no prompt, while a sixth launch after four days
		// does.
		assertNull(launch(5));
		fourDaysPass();
		Dialog dialog = launch(1);
		dialog.findViewById(R.id.rate).performClick();
		assertFalse(dialog.isShowing());
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.velbenor.startupdeck", store.getDataString());
	}

	@Test
	public void remindLaterCountsAgainAndNoThanksStops() {
		launch(1);
		fourDaysPass();
		// After 1 + 4 = 5 launches and four days, rate later resets the count, so four more
		// launches stay silent and the fifth prompts again. Cancel then stops all further prompts.
		launch(4).findViewById(R.id.rateLater).performClick();
		fourDaysPass();
		assertNull(launch(4));
		launch(1).findViewById(R.id.cancel).performClick();
		fourDaysPass();
		assertNull(launch(5));
	}

	@Test
	public void rateWithoutStoreDoesNotCrash() {
		launch(1);
		fourDaysPass();
		// checkActivities(true) makes startActivity throw when nothing resolves the intent, which
		// exercises the caught exception path.
		shadowOf(activity.getApplication()).checkActivities(true);
		launch(4).findViewById(R.id.rate).performClick();
	}
}
