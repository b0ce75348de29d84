/*
 * Resolves the launcher activity from the package manager's launch intent, takes it through a full
 * setup lifecycle and prints the text of the tips and tv views.
 */
package com.velbenor.startupdeck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: does the home screen's part under Robolectric, the app's host, and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the launch intent's component, so whichever activity the package
		// declares as its launcher is the one that runs.
		Class<Activity> home = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(home, launch).setup().get();
		System.out.println(((TextView) activity.findViewById(R.id.tips)).getText() + "\n"
				+ ((TextView) activity.findViewById(R.id.tv)).getText());
	}
}
