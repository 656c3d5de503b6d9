/*
 * Checks for and stores area rows; each getInstance call makes a new lightweight manager over the
 * one shared helper.
 */
package com.gartetor.school.service;

import android.content.Context;
import android.database.DatabaseUtils;

import com.gartetor.dao.DatabaseHelper;
import com.gartetor.school.document.AreaInfo;

public class AreaInfoManager {
	private final DatabaseHelper db;

	private AreaInfoManager(Context context) {
		db = DatabaseHelper.get(context);
	}

	public static AreaInfoManager getInstance(Context context) {
		return new AreaInfoManager(context);
	}

	public boolean hasArea(int id) {
		return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "areas", "id = ?",
				new String[] { String.valueOf(id) }) > 0;
	}

	public void saveArea(AreaInfo area) {
		// replace overwrites a row with the same id primary key, so saving an area twice leaves
		// one row.
		db.getWritableDatabase().replace("areas", null, area.toValues());
	}
}
