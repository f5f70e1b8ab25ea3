/*
 * Adds nothing to DefaultAsyncCallback; it only forwards the context and the optional dialog,
 * which may be null, as in BaseFragment.
 */
package com.ellaza.xmdb.app.net;

import android.content.Context;

import com.ellaza.xmdb.app.dialog.LoadingDialog;

/**
 * 与DefaultAsyncCallback相同的回调, 供猜你喜欢等加载使用
 */
public class DefaultAsyncCallbackShare extends DefaultAsyncCallback {

	public DefaultAsyncCallbackShare(Context context, LoadingDialog loadingDialog) {
		super(context, loadingDialog);
	}
}
