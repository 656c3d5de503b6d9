package com.gartetor;

/**
 * Server addresses. The reader platform answers on the area's main domain; the library's OPAC on
 * its own host.
 */
public class UrlConfig {
	public static final String HOST = "http://m.reader.example";
	public static final String OPAC = "http://203.0.113.10:8085/sms/opac";
	/** %s: the user id. */
	public static final String LEARNING_PORTFOLIO_URL = HOST + "/portfolio?uid=%s";
	/** %s: the product id. */
	public static final String CHECK_UPDATE_URL = HOST + "/update?productId=%s";
	/** %s, %s: name and password, URL-encoded. */
	public static final String LOGIN_URL = HOST + "/login?name=%s&pwd=%s";
	/** %s: the user id. */
	public static final String AVATAR_URL = HOST + "/images/avatar_%s.png";
	public static final String BANNER_URL = HOST + "/banners";
	/** %s: the keyword, URL-encoded. */
	public static final String CHANNEL_SEARCH_URL = HOST + "/channels?kw=%s";
	/** %s: the device id. */
	public static final String PUSH_URL = HOST + "/push?device=%s";
	/** %s: the scanned code, URL-encoded. */
	public static final String BORROW_MACHINE_URL = HOST + "/borrow?code=%s";
	/** %s: the ISBN. */
	public static final String ISBN_SEARCH_URL = OPAC + "/search/showiphoneSearch.action?isbn=%s";
	public static final String LEND_STATUS_URL = OPAC + "/user/lendStatus.action?xc=4";
}
