package com.gartetor.school.document;

import android.content.ContentValues;

/**
 * A school record as the server describes it; the four ext fields and flag are kept as given.
 */
public class SchoolInfo {
	final ContentValues values = new ContentValues();

	public SchoolInfo(int id, String name, String logo, String fullName, String address, int areaId,
			int scanItemId, String ext1, String ext2, String ext3, String ext4, int flag) {
		values.put("id", id);
		values.put("name", name);
		values.put("logo", logo);
		values.put("full_name", fullName);
		values.put("address", address);
		values.put("area_id", areaId);
		values.put("scan_item_id", scanItemId);
		values.put("ext1", ext1);
		values.put("ext2", ext2);
		values.put("ext3", ext3);
		values.put("ext4", ext4);
		values.put("flag", flag);
	}

	public ContentValues toValues() {
		return values;
	}
}
