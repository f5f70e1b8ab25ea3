/*
 * Mutable record of one scrolling line. ScrollTextViewLayout colours the characters from start up
 * to but not including end, and only when end is greater than start, so equal values mean no
 * highlight.
 */
package com.ellaza.xmdb.app.bean;

/**
 * 滚动文字：一条滚动显示的文字，start到end之间高亮
 */
public class ScrollTextBean {

	private String text;// 文字
	private int start;// 高亮开始
	private int end;// 高亮结束

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

}
