/*
 * Reads every stored message as its title and content joined by a newline and shows them in a
 * simple text list.
 */
package com.gartetor.messagecenter;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.gartetor.dao.DatabaseHelper;
import com.gartetor.superlibsichuanshengtu.R;

import java.util.List;

/**
 * The push messages received, newest first.
 */
public class MessageCenterActivity extends ListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// rowid DESC orders messages that share a time stamp, putting the later insert first.
		List<String> messages = DatabaseHelper.get(this).queryStrings(
				"SELECT title || '\n' || content FROM messages ORDER BY time DESC, rowid DESC");
		// With no messages, a single placeholder row is shown instead of an empty list.
		if (messages.isEmpty()) {
			messages.add(getString(R.string.no_messages));
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, messages));
	}
}
