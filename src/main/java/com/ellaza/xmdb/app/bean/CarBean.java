/*
 * Holds one cart entry as three strings, id, num and state, that are set and read through plain
 * accessors with no parsing or checks.
 */
package com.ellaza.xmdb.app.bean;

/**
 * 购物车中的一条商品: id, 数量, 状态
 */
public class CarBean {
	private String id;
	private String num;
	private String state;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
