// Stand-in for the bookstore SDK: keeps or clears the bookstore's user in SharedPreferences.
package com.gartetor.bookstore.util;

import android.content.Context;

public class BookstoreHelper {
	public static void setUserInfo(Context context, String userName, String userId) {
		context.getSharedPreferences("bookstore", Context.MODE_PRIVATE).edit()
				.putString("userName", userName).putString("userId", userId).apply();
	}

	public static void release(Context context, String userName, String userId) {
		context.getSharedPreferences("bookstore", Context.MODE_PRIVATE).edit().clear().apply();
	}
}
