/*
 * Base for the app's fragments. It keeps the host activity as mContext from onActivityCreated on,
 * so helpers that use it must not run earlier. Subclasses implement initViews and initDatas and
 * use the shared helpers: nav bar setup, ending an XListView refresh or load, clearing the stored
 * login, and filling an empty-state page with recommended products plus a button back to the home
 * screen.
 */
package com.ellaza.xmdb.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.xmdb.app.MyApp;
import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.adapter.HomeShopAdapter;
import com.ellaza.xmdb.app.bean.HomeShopBean;
import com.ellaza.xmdb.app.constants.AppIntent;
import com.ellaza.xmdb.app.net.AsyncHttpClientUtil;
import com.ellaza.xmdb.app.net.DefaultAsyncCallbackShare;
import com.ellaza.xmdb.app.util.SharedPreferencesUtil;
import com.ellaza.xmdb.app.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.xmdb.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
	protected Context mContext;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// mContext is null until this runs, and each helper below that uses it must be called
		// afterwards.
		mContext = getActivity();
	}

	protected abstract void initViews();

	protected abstract void initDatas();

	/** 在本页面的布局中查找 **/
	public View findViewById(int id) {
		// getView is null before onCreateView has returned a view or after that view is destroyed,
		// and this call then throws a NullPointerException.
		return getView().findViewById(id);
	}

	/** 标题栏 **/
	protected void initNav(boolean leftBtnIsShow, String title) {
		TextView titleTxt = (TextView) findViewById(R.id.Nav_title);
		titleTxt.setText(title);
		// INVISIBLE keeps the left button's space in the layout, unlike GONE.
		findViewById(R.id.Nav_left).setVisibility(leftBtnIsShow ? View.VISIBLE : View.INVISIBLE);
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

	/** 空页面的猜你喜欢 **/
	protected void doguess() {
		final NoScrollGridView gridView = (NoScrollGridView) findViewById(R.id.view_empty_gridview);
		// With null as the loading dialog there is no spinner to dismiss; super.onSuccess only
		// runs the base dismiss step.
		AsyncHttpClientUtil.getInstance(mContext).LoadGuess(new DefaultAsyncCallbackShare(mContext, null) {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {
					JSONObject response = new JSONObject(result);
					// Only code 200 fills the grid; any other code, or a JSONException, leaves the
					// grid as it was and shows no message.
					if (response.getInt("code") == 200) {
						final List<HomeShopBean> guessData = new Gson().fromJson(response.getString("data"),
								new TypeToken<List<HomeShopBean>>() {}.getType());
						HomeShopAdapter adapter = new HomeShopAdapter(mContext, guessData);
						adapter.setOnHomeShopListener(new HomeShopAdapter.OnHomeShopListener() {
							@Override
							public void onAddList(Drawable drawable, int position, int[] startLocation) {
								// 与首页相同: 限购"1"按总人次加入
								HomeShopBean shop = guessData.get(position);
								// When getXiangou is "1", getZongrenshu is passed as both count
								// arguments; otherwise getMinNumber and getYunjiage are used.
								// getXiangou must not be null, or equals throws.
								if (shop.getXiangou().equals("1")) {
									SharedPreferencesUtil.writeCar(mContext, shop.getId(), shop.getZongrenshu(), shop.getZongrenshu());
								} else {
									SharedPreferencesUtil.writeCar(mContext, shop.getId(), shop.getMinNumber(), shop.getYunjiage());
								}
							}
						});
						gridView.setAdapter(adapter);
						gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								Intent intent = AppIntent.getShopDetailsActivity(mContext);
								// guessData belongs to this response, so positions index the same
								// list that built this adapter.
								intent.putExtra("SHOP_ID", guessData.get(position).getId());
								startActivity(intent);
							}
						});
					}
				} catch (JSONException e) {
				}
			}
		});
	}

	/** 空页面的去夺宝 **/
	protected void goShopping() {
		findViewById(R.id.view_empty_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = AppIntent.getMainActivity(mContext);
				// Together, CLEAR_TOP and SINGLE_TOP remove the activities above an existing home
				// activity and deliver the Intent to it through onNewIntent instead of creating a
				// new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});
	}
}
