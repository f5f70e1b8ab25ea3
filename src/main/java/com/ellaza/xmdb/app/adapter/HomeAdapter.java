/*
 * Backs the home list with exactly six rows. Each row is a single view built once in the
 * constructor by its own holder and returned as is, so convertView is never used. Data reaches the
 * rows through the update methods, which hand lists to the matching holder. Only the goods grid in
 * the last row reads mData, and it is refreshed through notifyDataSetChanged. One OnHomeListener
 * is passed down to every holder, and the ChangeTab methods forward to the goods holder.
 */
package com.ellaza.xmdb.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.activity.newest.Bean.NewBean;
import com.ellaza.xmdb.app.adapter.holder.CateViewHolder;
import com.ellaza.xmdb.app.adapter.holder.FocusadViewHolder;
import com.ellaza.xmdb.app.adapter.holder.HomeNewShopViewHolder;
import com.ellaza.xmdb.app.adapter.holder.HomeNewViewHolder;
import com.ellaza.xmdb.app.adapter.holder.HomeShopViewHolder;
import com.ellaza.xmdb.app.adapter.holder.MessageViewHolder;
import com.ellaza.xmdb.app.bean.CateBean;
import com.ellaza.xmdb.app.bean.FocusAdBean;
import com.ellaza.xmdb.app.bean.HomeShopBean;
import com.ellaza.xmdb.app.bean.MsgBean;

import java.util.List;

/**
 * 首页列表：轮播图、分类、公告、即将揭晓、新品推荐、商品，每行一个holder，只建一次
 */
public class HomeAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The goods list given to homeShopViewHolder each time row 5 is drawn.
	 */
	private List<HomeShopBean> mData;
	private OnHomeListener mListener;

	private FocusadViewHolder focusadViewHolder;
	private CateViewHolder cateViewHolder;
	private MessageViewHolder messageViewHolder;
	private HomeNewViewHolder homeNewViewHolder;
	private HomeNewShopViewHolder homeNewShopViewHolder;
	private HomeShopViewHolder homeShopViewHolder;

	public interface OnHomeListener {
		void onCate(int which, int position);

		void onAd(int position);

		void onMsg(int position);

		void onShopTab(int tab);

		void onShopDeatils(int position);

		void onAddShop(Drawable drawable, int position, int[] startLocation);

		void onNewShop(int shopType, int position);

		void onNewShopRecommend(int shopType, int position);
	}

	public HomeAdapter(Context mContext, List<HomeShopBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// Each row layout is inflated once with no parent; the holders and their views live as
		// long as the adapter.
		focusadViewHolder = new FocusadViewHolder(inflater.inflate(R.layout.view_home_focusad, null));
		cateViewHolder = new CateViewHolder(inflater.inflate(R.layout.view_home_cate, null));
		messageViewHolder = new MessageViewHolder(inflater.inflate(R.layout.view_home_msg, null));
		homeNewViewHolder = new HomeNewViewHolder(inflater.inflate(R.layout.view_home_new_shop, null));
		homeNewShopViewHolder = new HomeNewShopViewHolder(inflater.inflate(R.layout.view_home_newshop_recommend, null));
		homeShopViewHolder = new HomeShopViewHolder(inflater.inflate(R.layout.view_home_shop, null));
	}

	/**
	 * Forwards the listener to every holder, so it should be set before the user can tap any row.
	 */
	public void setOnHomeListener(OnHomeListener mListener) {
		this.mListener = mListener;
		focusadViewHolder.setOnHomeListener(mListener);
		cateViewHolder.setOnHomeListener(mListener);
		messageViewHolder.setOnHomeListener(mListener);
		homeNewViewHolder.setOnHomeListener(mListener);
		homeNewShopViewHolder.setOnHomeListener(mListener);
		homeShopViewHolder.setOnHomeListener(mListener);
	}

	@Override
	public int getCount() {
		// The row count is fixed, so empty data still yields six rows.
		return 6;
	}

	@Override
	public Object getItem(int position) {
		// Rows have no item objects; clicks report positions through the listener instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Giving each row its own view type keeps ListView from offering one row's view as another
		// row's convertView.
		return 6;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The case order is the top-to-bottom order of the rows.
		switch (position) {
		case 0:
			return focusadViewHolder.getView();
		case 1:
			return cateViewHolder.getView();
		case 2:
			return messageViewHolder.getView();
		case 3:
			return homeNewViewHolder.getView();
		case 4:
			return homeNewShopViewHolder.getView();
		default:
			// 商品网格每次都取mData，mData清空或追加后notifyDataSetChanged即可显示
			homeShopViewHolder.updateData(mData);
			return homeShopViewHolder.getView();
		}
	}

	/**
	 * These five update methods only hand the list to a holder and, unlike updata, do not call
	 * notifyDataSetChanged.
	 */
	public void updateFocusAds(List<FocusAdBean> mList) {
		focusadViewHolder.updateData(mList);
	}

	public void updateCate(List<CateBean> mList) {
		cateViewHolder.updateData(mList);
	}

	public void updateMsg(List<MsgBean> mList) {
		messageViewHolder.updateData(mList);
	}

	public void updataNewShop(List<NewBean> mList) {
		homeNewViewHolder.updateData(mList);
	}

	public void updataNewShopRecommend(List<NewBean> mList) {
		homeNewShopViewHolder.updateData(mList);
	}

	/**
	 * Replaces the list reference and notifies, so the next draw of row 5 passes the new list to
	 * the goods holder.
	 */
	public void updata(List<HomeShopBean> mList) {
		this.mData = mList;
		notifyDataSetChanged();
	}

	/**
	 * ChangeTab1 to ChangeTab4 only forward to the goods holder; nothing in this adapter changes.
	 */
	public void ChangeTab1() {
		homeShopViewHolder.ChangeTab1();
	}

	public void ChangeTab2() {
		homeShopViewHolder.ChangeTab2();
	}

	public void ChangeTab3() {
		homeShopViewHolder.ChangeTab3();
	}

	public void ChangeTab4() {
		homeShopViewHolder.ChangeTab4();
	}
}
