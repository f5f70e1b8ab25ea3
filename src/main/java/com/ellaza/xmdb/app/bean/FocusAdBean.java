/*
 * One carousel image record; only img can be reassigned here, while type and val have getters
 * only.
 */
package com.ellaza.xmdb.app.bean;

/**
 * 轮播图：一张首页轮播图片
 */
public class FocusAdBean {

	private String img;// 图片地址
	private String type;// 类型：3商品，4搜索，其他网页
	private String val;// 商品id、搜索词或网址

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getType() {
		return type;
	}

	public String getVal() {
		return val;
	}

}
