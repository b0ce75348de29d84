/*
 * Runs the main screen of a tip deck. Each tap on the touch area fades in a tip read from a local
 * database, and when the timer preference is on, it also restarts a countdown shown in whole
 * seconds. onCreate prepares the database and preferences. onStart chooses the tap behaviour from
 * the current preferences each time the screen becomes visible. A short background task delays the
 * start of the countdown by two seconds after each tap. The options menu opens the about and
 * settings screens.
 */
package com.velbenor.startupdeck.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbenor.startupdeck.R;
import com.velbenor.startupdeck.helper.Appirater;
import com.velbenor.startupdeck.helper.ShowSettings;
import com.velbenor.startupdeck.sqlhelper.DataBaseHelper;

import java.io.IOException;

public class StartupDeckActivity extends Activity {
	/**
	 * Stays null until onStart runs with the timer preference on, and only the timer path's task
	 * uses it.
	 */
	MyCounter timer;
	TextView tv, tips;
	DataBaseHelper myDbHelper;
	Context context;
	LinearLayout lv;
	private SharedPreferences settings;
	Typeface face;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		context = this;
		myDbHelper = new DataBaseHelper(this);
		tips = findViewById(R.id.tips);
		tv = findViewById(R.id.tv);
		// Typeface
		face = Typeface.createFromAsset(getAssets(), "font.ttf");
		tips.setTypeface(face);
		tv.setTypeface(face);

		try {
			// The database has to be created before it is opened; an IOException here becomes an
			// Error that ends the app.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}

		settings = PreferenceManager.getDefaultSharedPreferences(this);
		Appirater.appLaunched(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.mainmenu, menu);
			return true;
		} catch (Exception e) {
			return false;
		}
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			switch (item.getItemId()) {
			case R.id.about:
				Intent i = new Intent(context, AboutStartupDeck.class);
				startActivity(i);
				return true;
			case R.id.settings:
				Intent settingsIntent = new Intent(context, ShowSettings.class);
				startActivity(settingsIntent);
				return true;
			default:
				return super.onOptionsItemSelected(item);
			}
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Both values are read on every start, so changes made on the settings screen apply on
		// returning here. The interval is stored as a string of milliseconds, and a non-numeric
		// value makes parseInt throw NumberFormatException.
		final boolean isTimerEnable = settings.getBoolean("perform_timer", true);
		int clocktimer = Integer.parseInt(settings.getString("updates_interval",
				"30000"));
		if (isTimerEnable) {
			// Cancels any countdown left over from an earlier start so two timers never write to
			// the same view.
			if (timer != null) {
				timer.cancel();
			}

			tips.setText("Touch here to start");
			tv.setText("Go");
			// Ticks once every 1000 ms; the timer is built here but not started, and the first tap
			// starts it.
			timer = new MyCounter(clocktimer, 1000);
			lv = findViewById(R.id.touchscreen);
			lv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ShowTipTask task = new ShowTipTask();
					task.execute(new String[] { "" });
				}
			});
		} else {
			if (timer != null) {
				timer.cancel();
			}
			// Without the timer, a tap only shows a new tip.
			tv.setText("");
			lv = findViewById(R.id.touchscreen);
			lv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					updateTips();
				}
			});
		}
	}

	/**
	 * onPreExecute runs on the UI thread, where it cancels the countdown and shows a tip.
	 * doInBackground then sleeps two seconds off that thread, and onPostExecute starts the
	 * countdown again from its full length, so every tap resets it.
	 */
	private class ShowTipTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return "";
		}

		@Override
		protected void onPreExecute() {
			tv.setText("Go");
			timer.cancel();
			updateTips();
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				timer.start();
			} catch (Exception e) {

			}
		}
	}

	public class MyCounter extends CountDownTimer {
		public MyCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// The text stays at this value until the next tap or the next onStart.
			tv.setText("Done!");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 29500 ms remaining shows as 29.
			tv.setText(""
					+ (millisUntilFinished / 1000));
			System.out.println("Timer  : " + (millisUntilFinished / 1000));
		}

	}

	/**
	 * One animation is shared by both views, so the tip and the counter fade in together from
	 * transparent.
	 */
	public void updateTips() {

		tips.setText(myDbHelper.getTips());
		Animation a = new AlphaAnimation(0.00f, 1.00f);
		a.setDuration(1000); // Fade in over one second
		tips.startAnimation(a);
		tv.startAnimation(a);
	}
}
