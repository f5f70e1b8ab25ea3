/*
 * Titleless dialog that shows the loading layout; DefaultAsyncCallback dismisses it when a request
 * succeeds or fails.
 */
package com.ellaza.xmdb.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.ellaza.xmdb.app.R;

/**
 * 加载中的对话框
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_loading);
	}

}
