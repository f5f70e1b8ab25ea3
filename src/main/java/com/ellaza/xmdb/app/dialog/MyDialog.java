/*
 * Prompt dialog with a message and a left/right button pair. Callers set the text, show the button
 * row and attach listeners; a button does nothing when clicked until its listener is set.
 */
package com.ellaza.xmdb.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.xmdb.app.R;

/**
 * 提示对话框(确定/取消)
 */
public class MyDialog extends Dialog {

	private TextView tv_msg;
	private LinearLayout layout_twoBtn;// 两个按钮的布局
	private TextView btn_left;// 确定
	private TextView btn_right;// 取消

	public MyDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_my);
		tv_msg = (TextView) findViewById(R.id.dialog_my_msg);
		layout_twoBtn = (LinearLayout) findViewById(R.id.dialog_my_twoBtn);
		btn_left = (TextView) findViewById(R.id.dialog_my_left);
		btn_right = (TextView) findViewById(R.id.dialog_my_right);
	}

	/**
	 * 显示两个按钮
	 */
	public void setTwoBtnOut() {
		// Only makes the row visible; nothing here hides it again, so its starting visibility
		// comes from the dialog_my layout.
		layout_twoBtn.setVisibility(View.VISIBLE);
	}

	public void setMsg(String msg) {
		tv_msg.setText(msg);
	}

	/**
	 * 左边按钮(确定)
	 */
	public void setLeftOnOkClickListener(View.OnClickListener listener) {
		// A click does not dismiss the dialog on its own; the listener has to.
		btn_left.setOnClickListener(listener);
	}

	/**
	 * 右边按钮(取消)
	 */
	public void setRightOnOkClickListener(View.OnClickListener listener) {
		btn_right.setOnClickListener(listener);
	}

}
