/*
 * Packs one area's fields into ContentValues keyed by the areas table's column names, which
 * AreaInfoManager writes as a row.
 */
package com.gartetor.school.document;

import android.content.ContentValues;

/**
 * An area record: its logo, name and the domains of its services.
 */
public class AreaInfo {
	/**
	 * Filled once by the constructor; toValues returns this same object, so a caller's changes to
	 * it reach the record.
	 */
	final ContentValues values = new ContentValues();

	public AreaInfo(int id, String logo, String name, String mainDomain, String bookDomain,
			String engDomain, String journalDomain, String newspaperDomain, String qwDomain,
			String mcDomain) {
		values.put("id", id);
		values.put("logo", logo);
		values.put("name", name);
		values.put("main_domain", mainDomain);
		values.put("book_domain", bookDomain);
		values.put("eng_domain", engDomain);
		values.put("journal_domain", journalDomain);
		values.put("newspaper_domain", newspaperDomain);
		values.put("qw_domain", qwDomain);
		values.put("mc_domain", mcDomain);
	}

	public ContentValues toValues() {
		return values;
	}
}
