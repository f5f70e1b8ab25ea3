/*
 * Holds one row of the given-away list as strings. Gson fills it by matching JSON keys to these
 * field names. DonationToAdapter shows username, ps_phone, ps_time and img. DonationToFragment
 * uses ps_acceptid as the user ID when a person area is tapped.
 */
package com.ellaza.xmdb.app.activity.user.bean;

public class DonationToBean {
	private String username;
	private String ps_phone;
	private String ps_time;
	private String img;
	private String ps_userid;
	private String ps_acceptid;
	
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPs_phone() {
		return ps_phone;
	}
	public void setPs_phone(String ps_phone) {
		this.ps_phone = ps_phone;
	}
	public String getPs_time() {
		return ps_time;
	}
	public void setPs_time(String ps_time) {
		this.ps_time = ps_time;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getPs_userid() {
		return ps_userid;
	}
	public void setPs_userid(String ps_userid) {
		this.ps_userid = ps_userid;
	}
	public String getPs_acceptid() {
		return ps_acceptid;
	}
	public void setPs_acceptid(String ps_acceptid) {
		this.ps_acceptid = ps_acceptid;
	}
	
}
