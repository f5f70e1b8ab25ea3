/*
 * Shows a paged list of received donations in an XListView. Each request fetches one page through
 * AsyncHttpClientUtil and appends it to mData, which is the same list the adapter displays.
 * onActivityCreated builds the views before the first fetch. Pull-to-refresh resets the page and
 * empties the list, while load-more keeps both. Each response either appends rows and advances
 * pgnm, calls loginAgain on code 302, or shows an empty-state view if nothing has loaded yet.
 * Every request ends with onComplete(xlistview, state).
 */
package com.ellaza.xmdb.app.activity.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.activity.user.adapter.DonationFromAdapter;
import com.ellaza.xmdb.app.activity.user.bean.DonationFromBean;
import com.ellaza.xmdb.app.constants.AppIntent;
import com.ellaza.xmdb.app.dialog.LoadingDialog;
import com.ellaza.xmdb.app.fragment.BaseFragment;
import com.ellaza.xmdb.app.net.AsyncHttpClientUtil;
import com.ellaza.xmdb.app.net.DefaultAsyncCallback;
import com.ellaza.xmdb.app.util.AnimationUtil;
import com.ellaza.xmdb.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DonationFromFragment extends BaseFragment {
	
	private XListView xlistview;
	private DonationFromAdapter mAdapter;
	private List<DonationFromBean> mData;
	/**
	 * Next page to request. It starts at 1, advances only after a code-200 response, and is reset
	 * to 1 by refresh.
	 */
	private int pgnm = 1;
	/**
	 * 0 before any pull gesture, 1 after a refresh and 2 after a load-more. It is passed to
	 * onComplete when each request ends.
	 */
	private int state;
	private LoadingDialog mLoadingDlg;
    private TextView empty_txt1,empty_txt2;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_donation_from, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		mLoadingDlg = new LoadingDialog(mContext);
		// Shown before the first fetch; the same dialog is handed to every DefaultAsyncCallback.
		mLoadingDlg.show();
		mData = new ArrayList<DonationFromBean>();
		xlistview = (XListView) findViewById(R.id.xlistview);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				pgnm = 1;
				// Clearing and notifying before the fetch empties the screen at once. Resetting
				// pgnm to 1 makes the request start from the first page.
				mData.clear();
				mAdapter.notifyDataSetChanged();
				initDatas();
			}

			@Override
			public void onLoadMore() {
				// pgnm and mData are left as they are, so the next page is appended after the rows
				// already shown.
				state = 2;
				initDatas();
			}
		});
		mAdapter = new DonationFromAdapter(mContext, mData);
		xlistview.setAdapter(mAdapter);
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {	
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Intent intent=AppIntent.getWinningDetailActivity(mContext);
				// The list position is reduced by one before indexing mData, so a tap at list
				// position 1 opens the first bean. The shop ID and record ID are sent together
				// with TYPE "2".
				intent.putExtra("SHOP_ID", mData.get(position-1).getPs_shopid());
				intent.putExtra("ID", mData.get(position-1).getPs_id());
				intent.putExtra("TYPE", "2");
				startActivity(intent);
			}
		});
		mAdapter.setOnDonationFromListener(new DonationFromAdapter.OnDonationFromListener() {
			@Override
			public void onPerson(int i) {
				Intent intent = AppIntent.getUserCenterActivity(mContext);
				// The adapter passes its own position, which indexes mData directly with no
				// offset.
				intent.putExtra("USER_ID",mData.get(i).getPs_userid());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initDatas() {
		AsyncHttpClientUtil.getInstance(mContext).LoadDonationFromList(pgnm, new DefaultAsyncCallback(mContext, mLoadingDlg) {
			@Override
			public void onSuccess(String respnse) {
				super.onSuccess(respnse);
				try {
					JSONObject json = new JSONObject(respnse);
					int code = json.getInt("code");
					if (code == 200) {
						String data = json.getString("data");
						// The TypeToken keeps the List<DonationFromBean> element type that erasure
						// would drop, so Gson builds beans from the data array.
						Type type = new TypeToken<List<DonationFromBean>>() {}.getType();
						Gson gson = new Gson();
						List<DonationFromBean> temp = gson.fromJson(data, type);
						mData.addAll(temp);
						mAdapter.notifyDataSetChanged();	
						AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty),false);				
						// Load-more stays on while fewer rows than count are held. For example,
						// with count "25", ten rows after page 1 keep it on. Twenty-five rows
						// after page 3 turn it off and show the list bottom. An empty count leaves
						// the setting unchanged.
						if(json.getString("count")!=null &&!json.getString("count").equals("")){
							String count=json.getString("count");
							if(mData.size()<Integer.valueOf(count)){
								xlistview.setPullLoadEnable(true);
							}else{
								 xlistview.BottomVisible(true);
								 xlistview.setPullLoadEnable(false);
						 }
						}
						// Advanced only on success, so a failed load-more asks for the same page
						// again.
						pgnm++;
					}
					else if(code==302){
						loginAgain();
					}
					else {
						// A non-200 code with no rows shows the empty-state view and hides the
						// list bottom. When rows are already shown, only the bottom is made
						// visible.
						if(mData.size()<=0){
						empty_txt1 = (TextView) findViewById(R.id.view_empty_txt_1);
						empty_txt2 = (TextView) findViewById(R.id.view_empty_txt_2);
						empty_txt1.setText("还没有获赠哦");
						empty_txt2.setText("继续加油夺宝啊");
						 AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty),true);
						 doguess();
						 goShopping();
						 xlistview.BottomVisible(false);
						}else{
							 xlistview.BottomVisible(true);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Runs after every successful response, whatever the code and even when JSON
					// parsing throws, so the pull gesture is always finished.
					onComplete(xlistview, state);
				}
			}
			@Override
			public void onFail(int errorNo, String respnse) {
				super.onFail(errorNo, respnse);
				// The failure path also calls onComplete with the same state.
				onComplete(xlistview, state);
			}
		});
	}
}
