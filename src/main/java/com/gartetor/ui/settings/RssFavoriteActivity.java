/*
 * Lists the subscribed RSS channels, loaded from RssCollectionsDao in onCreate. Tapping a row
 * opens that channel's URL in WebAppViewerActivity, with the channel name as the title.
 */
package com.gartetor.ui.settings;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gartetor.dao.RssCollectionsDao;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.ui.WebAppViewerActivity;

/**
 * The channels the user subscribed to; a tap opens one in the web viewer. Empty when logged out.
 */
public class RssFavoriteActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list is read only at creation, so subscription changes show up after the screen is
		// reopened; each row shows the channel's toString().
		setListAdapter(new ArrayAdapter<RssChannelInfo>(this, android.R.layout.simple_list_item_1,
				new RssCollectionsDao(this).getSubscribedChannels(this)));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		RssChannelInfo channel = (RssChannelInfo) l.getItemAtPosition(position);
		startActivity(WebAppViewerActivity.newIntent(this, channel.getUrl(), channel.getName()));
	}
}
