/*
 * Each code is stored with the current time in the scans table before anything else. A code
 * containing either machine marker goes to the server, and the screen stays open until
 * BorrowCheckListener finishes it. Any other code opens the web viewer and the screen finishes at
 * once.
 */
package com.gartetor.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;

import com.gartetor.UrlConfig;
import com.gartetor.dao.DatabaseHelper;
import com.gartetor.task.HttpGetTask;
import com.gartetor.util.ScanCodeUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Records a scanned or typed code ("CaptureIsbn"), then sends a borrow-machine code to the server,
 * or opens the library's search for an ISBN.
 */
public class CaptureISBNLoading extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String code = getIntent().getStringExtra("CaptureIsbn");
		ContentValues scan = new ContentValues();
		scan.put("code", code);
		scan.put("time", System.currentTimeMillis());
		DatabaseHelper.get(this).getWritableDatabase().insert("scans", null, scan);
		if (code.contains("BORROWMACHINE:") || code.contains("GEDE:")) {
			try {
				new HttpGetTask(new BorrowCheckListener(this))
						.execute(String.format(UrlConfig.BORROW_MACHINE_URL, URLEncoder.encode(code, "UTF-8")));
			} catch (UnsupportedEncodingException e) {
				// Every Java platform must support UTF-8, so this is not expected to run.
				throw new IllegalStateException(e);
			}
			return;
		}
		String isbn = ScanCodeUtil.parseIsbn(code);
		startActivity(WebAppViewerActivity.newIntent(this,
				String.format(UrlConfig.ISBN_SEARCH_URL, isbn != null ? isbn : code.trim()), "ISBN " + code));
		finish();
	}
}
