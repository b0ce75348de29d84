/*
 * Serves random tips from a bundled SQLite database. createDataBase copies the asset into the
 * app's database path, openDataBase opens that copy read-only, and getTips queries it. Calls must
 * come in that order, because getTips uses the database that openDataBase stores in the field.
 */
package com.velbenor.startupdeck.sqlhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class DataBaseHelper {
	private static final String DB_NAME = "tips.db";
	private Context context;
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) {
		this.context = context;
	}

	/** Copies the tips database from the assets on the first run. */
	public void createDataBase() throws IOException {
		File db = context.getDatabasePath(DB_NAME);
		// An existing file is never overwritten, so later asset changes do not reach a copy
		// already made.
		if (db.exists()) {
			return;
		}
		// The databases directory may not exist yet on the first run.
		db.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(DB_NAME);
		try {
			Files.copy(in, db.toPath());
		} finally {
			in.close();
		}
	}

	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	public String getTips() {
		Cursor c = myDataBase.rawQuery("SELECT tip FROM tips ORDER BY RANDOM() LIMIT 1", null);
		try {
			// An empty table yields an empty string rather than null.
			return c.moveToFirst() ? c.getString(0) : "";
		} finally {
			c.close();
		}
	}
}
