/*
 * Read-only product record with eight string fields and no setters, so numeric values such as
 * getZongrenshu or getYunjiage must be parsed by callers. BaseFragment reads getXiangou,
 * getZongrenshu, getMinNumber and getYunjiage to decide what it writes to the cart.
 */
package com.ellaza.xmdb.app.bean;

/**
 * 首页商品：商品列表中的一件商品
 */
public class HomeShopBean {

	private String id;// 商品id
	private String title;// 商品名称
	private String thumb;// 缩略图
	private String zongrenshu;// 总需人次
	private String canyurenshu;// 已参与人次
	private String yunjiage;// 单价
	private String xiangou;// 限购
	private String minNumber;// 起购人次

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getThumb() {
		return thumb;
	}

	public String getZongrenshu() {
		return zongrenshu;
	}

	public String getCanyurenshu() {
		return canyurenshu;
	}

	public String getYunjiage() {
		return yunjiage;
	}

	public String getXiangou() {
		return xiangou;
	}

	public String getMinNumber() {
		return minNumber;
	}

}
