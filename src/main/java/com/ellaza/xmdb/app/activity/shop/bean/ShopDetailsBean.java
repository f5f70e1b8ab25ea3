/*
 * Read-only data for one period of a goods item, filled into the details info row by
 * ShopDetailsAdapter.update. Every field is a String or a list of Strings.
 */
package com.ellaza.xmdb.app.activity.shop.bean;

import java.util.List;

/**
 * 商品详情
 */
public class ShopDetailsBean {

	private String id;// 商品id
	private String sid;// 商品系列id
	private String qishu;// 期数
	private String title;// 标题
	private List<String> picarr;// 商品图片
	/**
	 * When type is "进行中", update parses this and canyurenshu with Integer.parseInt, so both must
	 * then be plain integers.
	 */
	private String zongrenshu;// 总需人次
	private String canyurenshu;// 已参与人次
	private String yunjiage;// 单价
	private String xiangou;// 限购类型
	private String xg_number;// 限购数
	private String minNumber;// 起投数
	private String sale;// 2为已下架
	/**
	 * update calls equals on type and, for a signed-in user, on goucode, so both must be non-null
	 * then.
	 */
	private String type;// 状态，"进行中"
	private String waittime;// 揭晓等待秒数
	private String goucode;// 当前用户的夺宝号码，逗号隔开
	private String nextqishu;// 下一期期数
	private String uid;// 获奖用户id
	/**
	 * Null or empty means there is no winner yet.
	 */
	private String q_user;// 获奖用户

	public String getId() {
		return id;
	}

	public String getSid() {
		return sid;
	}

	public String getQishu() {
		return qishu;
	}

	public String getTitle() {
		return title;
	}

	public List<String> getPicarr() {
		return picarr;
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

	public String getXg_number() {
		return xg_number;
	}

	public String getMinNumber() {
		return minNumber;
	}

	public String getSale() {
		return sale;
	}

	public String getType() {
		return type;
	}

	public String getWaittime() {
		return waittime;
	}

	public String getGoucode() {
		return goucode;
	}

	public String getNextqishu() {
		return nextqishu;
	}

	public String getUid() {
		return uid;
	}

	public String getQ_user() {
		return q_user;
	}

}
