/*
 * Turns loopj byte-array callbacks into string callbacks. Bodies are decoded as UTF-8 and a null
 * body becomes an empty string, and both paths dismiss the optional LoadingDialog. Subclasses that
 * override onSuccess(String) or onFail must call super, or the dialog stays open and, on failure,
 * no toast appears.
 */
package com.ellaza.xmdb.app.net;

import android.content.Context;
import android.widget.Toast;

import com.ellaza.xmdb.app.dialog.LoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import cz.msebera.android.httpclient.Header;

/**
 * 网络请求回调: 返回内容按UTF-8解码后交给onSuccess/onFail, 并关闭加载框
 */
public class DefaultAsyncCallback extends AsyncHttpResponseHandler {
	protected Context mContext;
	private LoadingDialog mLoadingDialog;

	public DefaultAsyncCallback(Context context) {
		this(context, null);
	}

	public DefaultAsyncCallback(Context context, LoadingDialog loadingDialog) {
		mContext = context;
		mLoadingDialog = loadingDialog;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		onSuccess(getBody(responseBody));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		onFail(statusCode, getBody(responseBody));
	}

	public void onSuccess(String content) {
		dismiss();
	}

	public void onFail(int errorNo, String content) {
		dismiss();
		// The same network message is shown for every failure, including HTTP error statuses that
		// came with a body.
		Toast.makeText(mContext, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
	}

	private void dismiss() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	private String getBody(byte[] responseBody) {
		try {
			return responseBody == null ? "" : new String(responseBody, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
