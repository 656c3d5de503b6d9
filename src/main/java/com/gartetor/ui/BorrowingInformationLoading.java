package com.gartetor.ui;

import com.gartetor.UrlConfig;
import com.gartetor.document.WebViewerParams;

/**
 * The user's loans, on the OPAC's lend-status page.
 */
public class BorrowingInformationLoading extends WebAppViewerActivity {
	@Override
	protected WebViewerParams getViewerParams() {
		return titledPage(UrlConfig.LEND_STATUS_URL, "借阅信息");
	}
}
