/*
 * Only passes its constructors through, so it measures and behaves the same as NoScrollGridView,
 * taking its full content height.
 */
package com.ellaza.xmdb.app.widget.autogridview;

import android.content.Context;
import android.util.AttributeSet;

import com.ellaza.xmdb.app.widget.noscrollgridview.NoScrollGridView;

/**
 * 首页商品格子：高度按全部内容算
 */
public class AutoGridView extends NoScrollGridView {

	public AutoGridView(Context context) {
		super(context);
	}

	public AutoGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
