/*
 * Read-only record of four string fields exposed through getters; the class holds no logic and no
 * setters.
 */
package com.ellaza.xmdb.app.bean;

/**
 * 公告：一条中奖消息
 */
public class MsgBean {

	private String id;// 商品id
	private String username;// 获奖用户名
	private String qishu;// 期数
	private String title;// 商品名称

	public String getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getQishu() {
		return qishu;
	}

	public String getTitle() {
		return title;
	}

}
