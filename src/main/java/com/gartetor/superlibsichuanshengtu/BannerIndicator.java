package com.gartetor.superlibsichuanshengtu;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.gartetor.util.DisplayUtil;

/**
 * One small dot per banner in the layout's indicator row; the current banner's dot is coloured.
 */
class BannerIndicator {
	
	private static final int COLOR_NORMAL   = 0xFFCCCCCC;
	private static final int COLOR_SELECTED = 0xFF3A8EE6;
	
	private final LinearLayout container;
	
	BannerIndicator(LinearLayout container) {
		this.container = container;
	}
	
	LinearLayout getContainer() {
		return container;
	}
	
	void addDot() {
		Context context = container.getContext();
		int size = DisplayUtil.dp2px(context, 6);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.setMargins(size / 2, size / 2, size / 2, size / 2);
		View dot = new View(context);
		dot.setBackgroundColor(COLOR_NORMAL);
		container.addView(dot, params);
	}
	
	/**
	 * Colours the given dot and resets every other; null (no such dot) resets them all.
	 */
	void highlight(View dot) {
		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			child.setBackgroundColor(child == dot ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}
	
}
