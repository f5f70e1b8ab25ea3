/*
 * Read-only holder for one item of the upcoming-reveal and new-product lists that HomeAdapter
 * hands to its holders. Every field, even the countdown seconds and the type code, is a String, so
 * readers must parse numbers themselves.
 */
package com.ellaza.xmdb.app.activity.newest.Bean;

/**
 * 即将揭晓、新品推荐：一件商品
 */
public class NewBean {

	private String id;// 商品id
	private String title;// 商品名称
	private String thumb;// 缩略图
	private String xiangou;// 限购
	private String type;// 0倒计时，1已揭晓，2提示信息
	private String waittime;// 倒计时秒数
	private String username;// 获奖用户名
	private String tishi;// 提示信息

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getThumb() {
		return thumb;
	}

	public String getXiangou() {
		return xiangou;
	}

	public String getType() {
		return type;
	}

	public String getWaittime() {
		return waittime;
	}

	public String getUsername() {
		return username;
	}

	public String getTishi() {
		return tishi;
	}

}
