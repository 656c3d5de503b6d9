// Stand-in for the reader's bookshelf: lists the files under GlobalConfig.rootDir.
package com.chaoxing.bookshelf;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.chaoxing.util.GlobalConfig;

public class BookShelf extends ListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] files = GlobalConfig.rootDir.list();
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				files == null ? new String[0] : files));
	}
}
