/*
 * Read-only record of one home entry: four string fields with getters and no setters, so the code
 * shown never assigns them.
 */
package com.ellaza.xmdb.app.bean;

/**
 * 分类：首页的一个分类入口
 */
public class CateBean {

	private String cateid;// 分类id
	private String title;// 分类名称
	private String type;// 类型：1分类，2分类列表，3新手红包，4收徒
	private String img;// 图标

	public String getCateid() {
		return cateid;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getImg() {
		return img;
	}

}
