package com.gartetor.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.document.ChannelConverter;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.school.LoginState;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels each user of each school subscribed to, in the order they were saved.
 */
public class RssCollectionsDao {
	private static final String[] COLUMNS = { "id", "name", "url", "image_url", "user_id", "school_id" };
	private final DatabaseHelper helper;

	public RssCollectionsDao(Context context) {
		helper = DatabaseHelper.get(context);
	}

	/**
	 * The saved channel with this id for the user and school, or null.
	 */
	public RssCollectionsInfo getCollection(String id, String userId, String schoolId) {
		List<RssCollectionsInfo> found = query("id = ? AND user_id = ? AND school_id = ?",
				new String[] { id, userId, schoolId });
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * The channels the logged-in user subscribed to at this school; none when logged out.
	 */
	public List<RssChannelInfo> getSubscribedChannels(Context context) {
		List<RssChannelInfo> channels = new ArrayList<RssChannelInfo>();
		if (LoginState.getLoginStatus(context) != LoginState.LOGGED_OUT) {
			for (RssCollectionsInfo collection : query("user_id = ? AND school_id = ?",
					new String[] { LoginState.getUserId(context), LoginState.getSchoolId(context) })) {
				channels.add(ChannelConverter.toChannelInfo(collection));
			}
		}
		return channels;
	}

	/**
	 * Saves the channel; one saved again replaces the earlier row.
	 */
	public void save(RssCollectionsInfo info) {
		ContentValues values = new ContentValues();
		values.put("id", info.getId());
		values.put("name", info.getName());
		values.put("url", info.getUrl());
		values.put("image_url", info.getImageUrl());
		values.put("user_id", info.getUserId());
		values.put("school_id", info.getSchoolId());
		helper.getWritableDatabase().insertWithOnConflict("collections", null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	private List<RssCollectionsInfo> query(String selection, String[] args) {
		List<RssCollectionsInfo> list = new ArrayList<RssCollectionsInfo>();
		Cursor c = helper.getReadableDatabase().query("collections", COLUMNS, selection, args, null,
				null, "rowid");
		try {
			while (c.moveToNext()) {
				list.add(new RssCollectionsInfo(c.getString(0), c.getString(1), c.getString(2),
						c.getString(3), c.getString(4), c.getString(5)));
			}
		} finally {
			c.close();
		}
		return list;
	}
}
