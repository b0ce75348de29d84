/*
 * Counts app launches and remembers the first launch time in private preferences, then shows a
 * rating dialog once both thresholds from string resources are met. appLaunched raises and commits
 * the count on every call before it decides. It hands its editor to showRateDialog, so the button
 * handlers write to the same preferences. Rate and cancel set the do-not-show flag, while rate
 * later restarts both thresholds. A test-mode resource bypasses the flag and the thresholds.
 */
package com.velbenor.startupdeck.helper;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velbenor.startupdeck.R;

/** Asks for a store rating once enough launches and days have passed. */
public class Appirater {
	private static final String PREFS = "appirater";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String FIRST_LAUNCH = "date_firstlaunch";
	private static final String DONT_SHOW = "dontshowagain";

	public static void appLaunched(Context context) {
		boolean testMode = Boolean.parseBoolean(context.getString(R.string.test_mode));
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// In test mode the stored flag is ignored, so the dialog can appear on every launch.
		if (!testMode && prefs.getBoolean(DONT_SHOW, false)) {
			return;
		}
		long now = System.currentTimeMillis();
		long launches = prefs.getLong(LAUNCH_COUNT, 0) + 1;
		// The first call stores now as the first launch, and later calls keep that original value.
		long firstLaunch = prefs.getLong(FIRST_LAUNCH, now);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(LAUNCH_COUNT, launches).putLong(FIRST_LAUNCH, firstLaunch).commit();

		long days = Long.parseLong(context.getString(R.string.days_until_prompt));
		long launchesUntilPrompt = Long.parseLong(context.getString(R.string.launches_until_prompt));
		// The day threshold is converted to milliseconds; for example, a resource value of 3 gives
		// 3 * 86,400,000 = 259,200,000 ms after the first launch.
		if (testMode || (launches >= launchesUntilPrompt && now >= firstLaunch + days * 24 * 60 * 60 * 1000)) {
			showRateDialog(context, editor);
		}
	}

	private static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
		String appTitle = context.getString(R.string.app_title);
		final Dialog dialog = new Dialog(context);
		dialog.setTitle(context.getString(R.string.rate_title, appTitle));
		dialog.setContentView(R.layout.appirater);
		((TextView) dialog.findViewById(R.id.message)).setText(context.getString(R.string.rate_message, appTitle));
		((Button) dialog.findViewById(R.id.rate)).setText(context.getString(R.string.rate, appTitle));

		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				// The rate button opens the store and then also takes the else branch below, so
				// rating sets the do-not-show flag too. If no store app handles the intent, the
				// exception is caught and the dialog still closes.
				if (v.getId() == R.id.rate) {
					try {
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + context.getPackageName())));
					} catch (ActivityNotFoundException e) {
					}
				}
				if (v.getId() == R.id.rateLater) {
					// Resetting the count to 0 and the start time to now means both the launch and
					// day thresholds must be met again.
					editor.putLong(LAUNCH_COUNT, 0).putLong(FIRST_LAUNCH, System.currentTimeMillis());
				} else {
					editor.putBoolean(DONT_SHOW, true);
				}
				editor.commit();
				dialog.dismiss();
			}
		};
		// All three buttons share one listener, which tells them apart by view id.
		dialog.findViewById(R.id.rate).setOnClickListener(listener);
		dialog.findViewById(R.id.rateLater).setOnClickListener(listener);
		dialog.findViewById(R.id.cancel).setOnClickListener(listener);
		dialog.show();
	}
}
