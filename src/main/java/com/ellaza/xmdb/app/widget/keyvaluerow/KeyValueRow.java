/*
 * A horizontal row that inflates view_key_value_row into itself and exposes setters for its icon
 * and label.
 */
package com.ellaza.xmdb.app.widget.keyvaluerow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.xmdb.app.R;

/**
 * 我的页面的一行：图标 + 文字 + “>”
 */
public class KeyValueRow extends LinearLayout {

	private ImageView img;
	private TextView tv_key;

	public KeyValueRow(Context context) {
		super(context);
		init(context);
	}

	public KeyValueRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// attachToRoot true adds the inflated views as children of this LinearLayout, which is why
		// findViewById below finds them.
		LayoutInflater.from(context).inflate(R.layout.view_key_value_row, this, true);
		img = (ImageView) findViewById(R.id.key_value_row_img);
		tv_key = (TextView) findViewById(R.id.key_value_row_key);
	}

	public void setKey(String key) {
		tv_key.setText(key);
	}

	public void setImg(int resId) {
		img.setImageResource(resId);
	}
}
