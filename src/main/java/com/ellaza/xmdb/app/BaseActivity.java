/*
 * Base for the app's screens. onCreate stores the activity as mContext, which loginAgain and
 * NavCar use, so subclasses must call super.onCreate first. It provides a title bar whose left
 * button closes the screen, and a helper that ends an XListView refresh or load-more. It also has
 * a sign-out path that clears the stored user and the static MyApp.uid and code, and a jump back
 * to MainActivity.
 */
package com.ellaza.xmdb.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.xmdb.app.constants.AppIntent;
import com.ellaza.xmdb.app.util.SharedPreferencesUtil;
import com.ellaza.xmdb.app.widget.xlistview.XListView;

/**
 * 页面基类
 */
public abstract class BaseActivity extends Activity {
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	protected abstract void initViews();

	protected abstract void initDatas();

	/** 标题栏: 标题, 左边返回 **/
	protected void initNav(String title) {
		TextView titleTxt = (TextView) findViewById(R.id.Nav_title);
		titleTxt.setText(title);
		findViewById(R.id.Nav_left).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
	}

	/** 商品详情的标题栏 **/
	protected void initNav3(String title) {
		initNav(title);
	}

	/** 停止刷新(1)或加载更多(2) **/
	protected void onComplete(XListView xlistview, int state) {
		// Any state other than 1 or 2 does nothing.
		if (state == 1) {
			xlistview.stopRefresh();
		} else if (state == 2) {
			xlistview.stopLoadMore();
		}
	}

	/** 登录失效, 重新登录 **/
	protected void loginAgain() {
		SharedPreferencesUtil.clearUser(mContext);
		MyApp.uid = null;
		MyApp.code = null;
		Toast.makeText(mContext, "登录已失效，请重新登录", Toast.LENGTH_SHORT).show();
		startActivity(AppIntent.getLoginActivity(mContext));
	}

	/** 回到首页, 底部栏显示购物车数量 **/
	protected void NavCar() {
		Intent intent = AppIntent.getMainActivity(mContext);
		// CLEAR_TOP finishes the screens above an existing MainActivity, and SINGLE_TOP reuses
		// that instance rather than making a new one. Its onResume then redraws the cart badge.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
}
