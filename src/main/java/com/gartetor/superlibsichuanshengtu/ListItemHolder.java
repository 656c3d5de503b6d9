/*
 * Holds the container, icon and title views of one list row.
 */
package com.gartetor.superlibsichuanshengtu;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ListItemHolder {
	RelativeLayout container;
	ImageView icon;
	TextView title;
}
