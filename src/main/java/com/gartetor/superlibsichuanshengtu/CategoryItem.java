package com.gartetor.superlibsichuanshengtu;

/**
 * One category tab: its title and the page it shows.
 */
class CategoryItem {
	private final String title;
	private final String url;

	CategoryItem(String title, String url) {
		this.title = title;
		this.url = url;
	}

	String getTitle() {
		return title;
	}

	String getUrl() {
		return url;
	}
}
