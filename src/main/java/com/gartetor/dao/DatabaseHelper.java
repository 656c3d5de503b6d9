/*
 * Opens the SQLite file library.db at version 1 and creates its five tables on first open:
 * schools, areas, scans, collections and messages. get hands out one shared helper tied to the
 * application context, and queryStrings runs raw SQL and returns the first column of each row. The
 * school and area managers, the channel DAO, the push listener and the message screen all reach
 * their data through this helper.
 */
package com.gartetor.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one database: its school and area, scanned codes, subscribed channels and push
 * messages.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static DatabaseHelper instance;
	private final Context context;

	private DatabaseHelper(Context context) {
		super(context, "library.db", null, 1);
		this.context = context;
	}

	/**
	 * Synchronized so two threads calling at once cannot each build a helper.
	 */
	public static synchronized DatabaseHelper get(Context context) {
		Context app = context.getApplicationContext();
		// Compared against the application context, so calls from any screen reuse one helper;
		// only a different application context makes a new one.
		if (instance == null || instance.context != app) {
			instance = new DatabaseHelper(app);
		}
		return instance;
	}

	/**
	 * The first column of each row the query returns.
	 */
	public List<String> queryStrings(String sql) {
		List<String> rows = new ArrayList<String>();
		// The SQL runs with no bound arguments, so the caller must put any values into the string
		// itself.
		Cursor cursor = getReadableDatabase().rawQuery(sql, null);
		while (cursor.moveToNext()) {
			rows.add(cursor.getString(0));
		}
		cursor.close();
		return rows;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE schools (id INTEGER PRIMARY KEY, name TEXT, logo TEXT, full_name TEXT,"
				+ " address TEXT, area_id INTEGER, scan_item_id INTEGER, ext1 TEXT, ext2 TEXT, ext3 TEXT,"
				+ " ext4 TEXT, flag INTEGER)");
		db.execSQL("CREATE TABLE areas (id INTEGER PRIMARY KEY, logo TEXT, name TEXT, main_domain TEXT,"
				+ " book_domain TEXT, eng_domain TEXT, journal_domain TEXT, newspaper_domain TEXT,"
				+ " qw_domain TEXT, mc_domain TEXT)");
		db.execSQL("CREATE TABLE scans (code TEXT, time INTEGER)");
		// The key (id, user_id, school_id) lets each user of each school hold a channel once;
		// saving it again replaces the row.
		db.execSQL("CREATE TABLE collections (id TEXT, name TEXT, url TEXT, image_url TEXT, user_id TEXT,"
				+ " school_id TEXT, PRIMARY KEY (id, user_id, school_id))");
		// UNIQUE (title, content) makes an identical message a conflict, which the push listener
		// ignores.
		db.execSQL("CREATE TABLE messages (title TEXT, content TEXT, time INTEGER, UNIQUE (title, content))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
