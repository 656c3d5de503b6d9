package com.gartetor.ui.settings;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gartetor.dao.RssCollectionsDao;
import com.gartetor.document.ChannelConverter;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.document.WebViewerParams;
import com.gartetor.school.LoginState;
import com.gartetor.ui.WebAppViewerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels the user subscribed to; a tap opens one in the web viewer. Empty when logged out.
 */
public class RssFavoriteActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<RssChannelInfo> channels = new ArrayList<RssChannelInfo>();
		if (LoginState.getLoginStatus(this) != LoginState.LOGGED_OUT) {
			List<RssCollectionsInfo> saved = new RssCollectionsDao(this).getCollections(
					LoginState.getUserId(this), LoginState.getSchoolId(this));
			for (RssCollectionsInfo collection : saved) {
				channels.add(ChannelConverter.toChannelInfo(collection));
			}
		}
		setListAdapter(new ArrayAdapter<RssChannelInfo>(this, android.R.layout.simple_list_item_1,
				channels));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		RssChannelInfo channel = (RssChannelInfo) l.getItemAtPosition(position);
		WebViewerParams params = new WebViewerParams();
		params.setLayoutMode(1);
		params.setUrl(channel.getUrl());
		params.setTitle(channel.getName());
		startActivity(new Intent(this, WebAppViewerActivity.class).putExtra("webViewerParams", params));
	}
}
