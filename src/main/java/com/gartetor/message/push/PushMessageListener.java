/*
 * Writes each received title and content into the messages table with the current time, through
 * the shared DatabaseHelper.
 */
package com.gartetor.message.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.dao.DatabaseHelper;

/**
 * Stores each push message for the message centre, once.
 */
public class PushMessageListener {
	public void onMessage(Context context, String title, String content) {
		ContentValues message = new ContentValues();
		message.put("title", title);
		message.put("content", content);
		message.put("time", System.currentTimeMillis());
		// CONFLICT_IGNORE with the table's UNIQUE (title, content) drops a repeat silently, so the
		// first time stamp stays.
		DatabaseHelper.get(context).getWritableDatabase().insertWithOnConflict("messages", null, message,
				SQLiteDatabase.CONFLICT_IGNORE);
	}
}
