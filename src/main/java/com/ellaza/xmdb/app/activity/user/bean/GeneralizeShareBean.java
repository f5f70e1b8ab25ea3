package com.ellaza.xmdb.app.activity.user.bean;

/**
 * Gson target for the share content of the user's promotion; field names must match the JSON keys
 * exactly.
 */
public class GeneralizeShareBean {
	/**
	 * A key missing from the JSON leaves its field null; there are no setters.
	 */
	private String title;
	private String content;
	private String url;
	private String imgurl;
	
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getUrl() {
		return url;
	}
	public String getImgurl() {
		return imgurl;
	}
	
}
