package com.ellaza.xmdb.app.activity.user.bean;

/**
 * Gson target for one received-donation row; field names must match the JSON keys exactly.
 */
public class DonationFromBean {
	/**
	 * A key missing from the JSON leaves its field null, so readers must handle null values.
	 */
	private String ps_id;
	private String ps_shopid;
	/**
	 * The id of the giving user, opened when a row's person area is tapped.
	 */
	private String ps_userid;
	private String username;
	private String ps_time;
	/**
	 * "0" not signed for, "1" signed for.
	 */
	private String status;
	private String img;
	
	public String getPs_id() {
		return ps_id;
	}
	public String getPs_shopid() {
		return ps_shopid;
	}
	public String getPs_userid() {
		return ps_userid;
	}
	public String getUsername() {
		return username;
	}
	public String getPs_time() {
		return ps_time;
	}
	public String getStatus() {
		return status;
	}
	public String getImg() {
		return img;
	}
	
}
