/*
 * Read-only record for one participant row in ShopDetailsAdapter. That adapter shows img as the
 * avatar and puts gonumber, a String, into the "参与了…人次" text.
 */
package com.ellaza.xmdb.app.activity.shop.bean;

/**
 * 参与记录：一条参与本期夺宝的用户记录
 */
public class JoinBean {

	private String uid;// 用户id
	private String username;// 用户名
	private String img;// 头像
	private String gonumber;// 参与人次
	private String time;// 参与时间

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public String getImg() {
		return img;
	}

	public String getGonumber() {
		return gonumber;
	}

	public String getTime() {
		return time;
	}

}
