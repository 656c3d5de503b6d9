/*
 * Checks for, stores and reads school rows; each getInstance call makes a new lightweight manager
 * over the one shared helper.
 */
package com.gartetor.school.service;

import android.content.Context;
import android.database.DatabaseUtils;

import com.gartetor.dao.DatabaseHelper;
import com.gartetor.school.document.SchoolInfo;

public class SchoolInfoManager {
	private final DatabaseHelper db;

	private SchoolInfoManager(Context context) {
		db = DatabaseHelper.get(context);
	}

	public static SchoolInfoManager getInstance(Context context) {
		return new SchoolInfoManager(context);
	}

	public boolean hasSchool(int id) {
		return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "schools", "id = ?",
				new String[] { String.valueOf(id) }) > 0;
	}

	public void saveSchool(SchoolInfo school) {
		// replace overwrites a row with the same id primary key, so saving a school twice leaves
		// one row.
		db.getWritableDatabase().replace("schools", null, school.toValues());
	}

	/**
	 * The registered school's id, or "" before registration.
	 */
	public String getSchoolId() {
		// MIN picks the smallest stored id, so ids 7 and 12 give "7"; with no rows MIN is null,
		// and IFNULL turns it into an empty string.
		return DatabaseUtils.stringForQuery(db.getReadableDatabase(),
				"SELECT IFNULL(MIN(id), '') FROM schools", null);
	}
}
