/*
 * Drives StartupDeckActivity under Robolectric: tests build it through setup, simulate taps on the
 * touchscreen view and idle the main looper so posted work runs. A shown tip counts as valid when
 * its text is found in the tips table of tips.db. The tv text is checked against the timer
 * preferences. Menu tests capture the intent the activity starts and build the target activity
 * from it.
 */
package com.velbenor.startupdeck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.velbenor.startupdeck.R;
import com.velbenor.startupdeck.helper.ShowSettings;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class StartupDeckActivityTest {
	private ActivityController<StartupDeckActivity> controller;
	private StartupDeckActivity activity;

	private void launch() {
		controller = Robolectric.buildActivity(StartupDeckActivity.class).setup();
		activity = controller.get();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private boolean isTipFromDatabase(String text) {
		// Opens the same database file by name; the check passes only when exactly one row holds
		// the shown text.
		SQLiteDatabase db = activity.openOrCreateDatabase("tips.db", 0, null);
		return DatabaseUtils.queryNumEntries(db, "tips", "tip = ?", new String[] { text }) == 1;
	}

	private void tapAndWait() throws InterruptedException {
		activity.findViewById(R.id.touchscreen).performClick();
		// Right after the tap the tip is already shown, while tv still reads Go.
		assertTrue(isTipFromDatabase(text(R.id.tips)));
		assertEquals("Go", text(R.id.tv));
		// Polls at most 100 times at 50 ms each, about 5 seconds, for tv to leave Go, idling the
		// main looper on each pass so pending work reaches the view.
		for (int i = 0; i < 100 && text(R.id.tv).equals("Go"); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private Intent selectMenuItem(int id) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(id));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launchShowsStartScreenInFont() {
		launch();
		assertEquals("Touch here to start", text(R.id.tips));
		assertEquals("Go", text(R.id.tv));
		assertEquals("font.ttf", shadowOf(((TextView) activity.findViewById(R.id.tips)).getTypeface())
				.getFontDescription().getFamilyName());
	}

	@Test
	public void tapWithTimerShowsTipThenCountsDown() throws Exception {
		launch();
		tapAndWait();
		// With the default interval the countdown starts at 30, and after 31 seconds of looper
		// time it reads Done!; the second tap checks that the cycle can start again.
		assertEquals("30", text(R.id.tv));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals("Done!", text(R.id.tv));
		tapAndWait();
	}

	@Test
	public void tapWithoutTimerShowsTipOnly() {
		// Turning off perform_timer before launch keeps tv empty through a tap and 31 seconds of
		// looper time.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("perform_timer", false).commit();
		launch();
		assertEquals("", text(R.id.tv));
		activity.findViewById(R.id.touchscreen).performClick();
		assertTrue(isTipFromDatabase(text(R.id.tips)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals("", text(R.id.tv));
	}

	@Test
	public void menuAboutShowsCreditsWithLinks() {
		launch();
		Intent about = selectMenuItem(R.id.about);
		AboutStartupDeck screen = Robolectric.buildActivity(AboutStartupDeck.class, about).setup().get();
		TextView abt = screen.findViewById(R.id.abt);
		assertTrue(abt.getText().toString().contains("Startup Deck iphone app"));
		// The credits text must carry exactly three links.
		assertEquals(3, abt.getUrls().length);
	}

	@Test
	public void menuSettingsIntervalIsUsedOnReturn() throws Exception {
		launch();
		Intent settings = selectMenuItem(R.id.settings);
		ShowSettings screen = Robolectric.buildActivity(ShowSettings.class, settings).setup().get();
		assertNotNull(screen.findPreference("perform_timer"));
		((ListPreference) screen.findPreference("updates_interval")).setValue("10000");
		// A full pause-to-resume cycle simulates returning from settings, so the activity picks up
		// the new interval.
		controller.pause().stop().restart().start().resume();
		tapAndWait();
		assertEquals("10", text(R.id.tv));
	}
}
