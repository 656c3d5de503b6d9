/*
 * Sets the app's global configuration in a static initializer, so every value is in place when the
 * application class loads, before any activity can read it. It fixes version identity, debug and
 * feature flags, the storage root, user agents, and the component, action and provider names. Many
 * later values are built from earlier ones, so the order of assignments matters.
 */
package com.gartetor.superlibsichuanshengtu;

import android.net.Uri;
import android.os.Environment;

import com.chaoxing.core.util.ActivityBroadcast;
import com.chaoxing.share.ShareConfig;
import com.chaoxing.util.GlobalConfig;
import com.chaoxing.util.ImplProvider;
import com.chaoxing.video.util.VideoConfig;
import com.gartetor.AppConfig;
import com.gartetor.BaseApplication;
import com.gartetor.push.PushConfig;
import com.gartetor.scholarship.ScholarshipConfig;
import com.gartetor.util.UserInfo;
import com.gartetor.weibo.WeiboConfig;

import java.io.File;

public class WuHanGarteTorRoboApplication extends BaseApplication{
	
	static{
		UserInfo.versionName = "6.2.7";
		UserInfo.versionCode = 229;
		UserInfo.platform = "androidphone";
		AppConfig.isDebug = false;
		AppConfig.showGuide = false;
		GlobalConfig.customEdition = true;
		WeiboConfig.appDownloadUrl = "http://download.example/apis/other/apk.jspx?apkid=com.gartetor.superlibsichuanshengtu";
		GlobalConfig.rootDirName = "chaoxing/superlibsichuanshengtu";
        // Built from rootDirName, so that line must run first; the external storage directory is
        // resolved only once, at class load.
        GlobalConfig.rootDir = new File(Environment.getExternalStorageDirectory(), GlobalConfig.rootDirName);
        GlobalConfig.userAgent = "SSREADER/3.9.4.2010_ANDROID_2.6";
        GlobalConfig.clientUserAgent = "android2.2_SSREADER/4.0.0.0001";
        // Every content URI below is built from this authority. For example, booksUri becomes the
        // content scheme, then this authority, then /books.
        GlobalConfig.providerAuthority = "com.gartetor.superlibsichuanshengtu.dao";
        AppConfig.enableNextPage = true;
        AppConfig.loadNextPageAction = "com.gartetor.superlibsichuanshengtu.loadNextPageAction";
        AppConfig.notifyDataAction = "com.gartetor.superlibsichuanshengtu.notifyDataAction";
        ScholarshipConfig.enabled = true;
        GlobalConfig.readerActivityName = "com.gartetor.superlibsichuanshengtu.reader.ReaderEx";
        GlobalConfig.packageName = "com.gartetor.superlibsichuanshengtu";
        // These component names are all built from packageName, so it must be assigned before
        // them. The bookshelf name also becomes the main activity name, and openBookShelf in the
        // main activity launches it by that name.
        GlobalConfig.pathRequestActivityName = GlobalConfig.packageName + ".PathRequestActivity";
        GlobalConfig.bookShelfActivityName = GlobalConfig.packageName + ".BookShelf";
        GlobalConfig.httpAsyncServiceName = GlobalConfig.packageName + ".HttpAsyncService";
        GlobalConfig.downloadManagerName = GlobalConfig.packageName + ".SsreaderBookDownloadManager";
        GlobalConfig.uploadManagerName = GlobalConfig.packageName + ".SsreaderBookUploadManager";
        GlobalConfig.mainActivityName = GlobalConfig.bookShelfActivityName;
        GlobalConfig.rssDownloadServiceName = GlobalConfig.packageName + ".logic.RssDownloadService";
        GlobalConfig.booksUri = Uri.parse("content://" + GlobalConfig.providerAuthority + "/books");
        GlobalConfig.bookUri = Uri.parse("content://" + GlobalConfig.providerAuthority + "/book/");
        GlobalConfig.bookPathUri = Uri.parse("content://" + GlobalConfig.providerAuthority + "/bookpath");
        GlobalConfig.bookMd5Uri = Uri.parse("content://" + GlobalConfig.providerAuthority + "/book/md5/");
        GlobalConfig.shelfSimpleBooksUri = Uri.parse("content://" + GlobalConfig.providerAuthority + "/shelf/simple/books");
        GlobalConfig.shelfSimpleBookUri = Uri.parse("content://" + GlobalConfig.providerAuthority + "/shelf/simple/book/");
        GlobalConfig.shelfBooksUri = Uri.parse("content://" + GlobalConfig.providerAuthority + "/shelf/books");
        GlobalConfig.shelfBookUri = Uri.parse("content://" + GlobalConfig.providerAuthority + "/shelf/book/");
        // usersPath and the video directory are absolute paths under rootDir, and usersPath ends
        // with a slash.
        GlobalConfig.usersPath = GlobalConfig.rootDir.getAbsolutePath() + "/Users/";
        GlobalConfig.debugMode = false;
        GlobalConfig.syncEnabled = true;
        ShareConfig.weixinAppId = "YOUR_WEIXIN_APP_ID";//微信ID
        VideoConfig.videoDir = GlobalConfig.rootDir.getAbsolutePath() + "/video";
        PushConfig.launchActivityName = "com.gartetor.ui.MainActivity";
        // Names SiChuanShengLoginActivity, defined in this package, as the login screen.
        AppConfig.loginActivityName = "com.gartetor.superlibsichuanshengtu.SiChuanShengLoginActivity";
        ImplProvider.implClass = ImplProvider.class;
        ActivityBroadcast.startActivityAction = "com.gartetor.superlibsichuanshengtu.startactivity";
        ActivityBroadcast.stopActivityAction = "com.gartetor.superlibsichuanshengtu.stopactivity";
        ScholarshipConfig.webAppEnabled = true;
        ScholarshipConfig.webAppViewerName = GlobalConfig.packageName + ".WebAppViewer";
	}
}
