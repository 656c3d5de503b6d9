/*
 * Process-wide static settings: the storage root, user-agent strings, class names of components
 * reached by name, content URIs for books and shelves, the users folder, and debug and sync
 * switches. Nothing here assigns them, so each is null or false until set.
 */
package com.chaoxing.util;

import android.net.Uri;

import java.io.File;

/**
 * Process-wide settings, assigned once by the Application's static initializer.
 */
public class GlobalConfig {
	public static boolean customEdition;
	public static String rootDirName;
	/**
	 * The image loader keeps its disk cache in a cache subfolder of this folder.
	 */
	public static File rootDir;
	public static String userAgent;
	public static String clientUserAgent;
	public static String providerAuthority;
	public static String readerActivityName;
	public static String packageName;
	public static String pathRequestActivityName;
	public static String bookShelfActivityName;
	public static String httpAsyncServiceName;
	public static String downloadManagerName;
	public static String uploadManagerName;
	public static String mainActivityName;
	public static String rssDownloadServiceName;
	public static Uri booksUri;
	public static Uri bookUri;
	public static Uri bookPathUri;
	public static Uri bookMd5Uri;
	public static Uri shelfSimpleBooksUri;
	public static Uri shelfSimpleBookUri;
	public static Uri shelfBooksUri;
	public static Uri shelfBookUri;
	/**
	 * Parent of the per-user folders; LoginState makes one subfolder per user id here.
	 */
	public static String usersPath;
	public static boolean debugMode;
	public static boolean syncEnabled;
}
