/*
 * Shows the settings screen from an XML preference resource; the values it saves go to the default
 * shared preferences that the main screen reads in onStart. Every lifecycle override swallows
 * exceptions, so if onCreate fails, settings stays null and the later commits fail silently.
 */
package com.velbenor.startupdeck.helper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.velbenor.startupdeck.R;

public class ShowSettings extends PreferenceActivity {
	private SharedPreferences settings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.settings);
			settings = PreferenceManager.getDefaultSharedPreferences(this);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onPause() {
		try {
			super.onPause();
			settings.edit().commit();
		} catch (Exception e) {

		}
	}

	@Override
	protected void onDestroy() {
		try {
			// Commits before super.onDestroy, while the activity still exists.
			settings.edit().commit();
			super.onDestroy();
		} catch (Exception e) {

		}

	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
		} catch (Exception e) {

		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
		} catch (Exception e) {

		}
	}
}
