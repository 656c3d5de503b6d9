/*
 * Lists stored scan codes as text rows, read once at creation.
 */
package com.gartetor.ui.settings;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.gartetor.dao.DatabaseHelper;

/**
 * The codes scanned or typed on this device, newest first.
 */
public class ScannedRecordsActivity extends ListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// rowid DESC breaks ties between codes saved with the same time, so the latest insert
		// still comes first.
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				DatabaseHelper.get(this).queryStrings("SELECT code FROM scans ORDER BY time DESC, rowid DESC")));
	}
}
