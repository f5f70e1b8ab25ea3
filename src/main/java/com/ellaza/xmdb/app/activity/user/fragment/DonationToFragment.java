/*
 * Shows a paged list of donations the user gave away, with the same refresh, load-more and
 * response handling as the received list. Each code-200 page from AsyncHttpClientUtil is appended
 * to mData, which the adapter displays directly. A tap on a row's person area opens the user
 * center for that row's ps_acceptid.
 */
package com.ellaza.xmdb.app.activity.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.activity.user.adapter.DonationToAdapter;
import com.ellaza.xmdb.app.activity.user.bean.DonationToBean;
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

public class DonationToFragment extends BaseFragment {
	
	private XListView xlistview;
	private DonationToAdapter mAdapter;
	private List<DonationToBean> mData;
	/**
	 * Page number for the next request. It starts at 1, is reset to 1 by refresh, and is
	 * incremented after each code-200 page.
	 */
	private int pgnm = 1;
	/**
	 * Stays 0 until the first gesture, then is set to 1 for refresh and 2 for load-more. It is
	 * handed to onComplete when each request ends.
	 */
	private int state;
	private LoadingDialog mLoadingDlg;
    private TextView empty_txt1,empty_txt2;
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_donation_to, null);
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
		// The dialog opens before the first fetch and is passed to each DefaultAsyncCallback.
		mLoadingDlg.show();
		mData = new ArrayList<DonationToBean>();
		xlistview = (XListView) findViewById(R.id.xlistview);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				pgnm = 1;
				// Rows are cleared and the adapter notified before the fetch, so stale rows
				// disappear right away. The restart at page 1 then refills the list.
				mData.clear();
				mAdapter.notifyDataSetChanged();
				initDatas();
			}

			@Override
			public void onLoadMore() {
				// The page counter is left as it is, so the request continues after the last
				// loaded page.
				state = 2;
				initDatas();
			}
		});
		mAdapter = new DonationToAdapter(mContext, mData);
		xlistview.setAdapter(mAdapter);
		mAdapter.setOnDonationToListener(new DonationToAdapter.OnDonationToListener() {
			@Override
			public void onPerson(int i) {
				Intent intent = AppIntent.getUserCenterActivity(mContext);
				// The recipient's ID, not the giver's, is sent as USER_ID. The adapter position
				// indexes mData without any offset.
				intent.putExtra("USER_ID",mData.get(i).getPs_acceptid());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initDatas() {
		AsyncHttpClientUtil.getInstance(mContext).LoadDonationToList(pgnm, new DefaultAsyncCallback(mContext, mLoadingDlg) {
			@Override
			public void onSuccess(String respnse) {
				super.onSuccess(respnse);
				try {
					JSONObject json = new JSONObject(respnse);
					int code = json.getInt("code");
					if (code == 200) {
						String data = json.getString("data");
						// The anonymous TypeToken subclass keeps the generic element type at
						// runtime, so Gson returns DonationToBean objects.
						Type type = new TypeToken<List<DonationToBean>>() {}.getType();
						Gson gson = new Gson();
						List<DonationToBean> temp = gson.fromJson(data, type);
						mData.addAll(temp);
						mAdapter.notifyDataSetChanged();
						 AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty),false);
						 // If the count text is non-empty, it is compared with the number of rows
						 // held. For example, 8 rows against a count of 20 keeps load-more on,
						 // while 20 against 20 turns it off and shows the list bottom.
						 if(json.getString("count")!=null &&!json.getString("count").equals("")){
								String count=json.getString("count");
								if(mData.size()<Integer.valueOf(count)){
									xlistview.setPullLoadEnable(true);
								}else{
									 xlistview.BottomVisible(true);
									 xlistview.setPullLoadEnable(false);
							 }
							}
						// Not reached on any other code or on a JSON error, so the next load-more
						// requests this page again.
						pgnm++;
					}
					else if(code==302){
						loginAgain();
					}
					else {
						// The empty state appears only when the list holds no rows. Otherwise the
						// list bottom is just made visible.
						if(mData.size()<=0){
							empty_txt1 = (TextView) findViewById(R.id.view_empty_txt_1);
							empty_txt2 = (TextView) findViewById(R.id.view_empty_txt_2);
							empty_txt1.setText("还没有转赠哦");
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
					// In the finally block, onComplete runs for every code and for parse errors
					// alike.
					onComplete(xlistview, state);
				}
			}
			@Override
			public void onFail(int errorNo, String respnse) {
				super.onFail(errorNo, respnse);
				// A network failure ends the gesture in the same way as a successful response
				// does.
				onComplete(xlistview, state);
			}
		});
	}
}
