package com.ellaza.xmdb.app.activity.user.bean;

/**
 * Gson target for the signed-in user's profile; field names must match the JSON keys exactly.
 */
public class UserBean {
	private String uid;
	private String code;
	private String username;
	/**
	 * money and score are kept as strings; a key absent from the JSON leaves its field null.
	 */
	private String money;
	private String score;
	private String sign_in_time_all;
	private String img;
	
	public String getUid() {
		return uid;
	}
	public String getCode() {
		return code;
	}
	public String getUsername() {
		return username;
	}
	public String getMoney() {
		return money;
	}
	public String getScore() {
		return score;
	}
	public String getSign_in_time_all() {
		return sign_in_time_all;
	}
	public String getImg() {
		return img;
	}
	
}
