/*
 * Builds the recommended new-shop row. updateData clears the horizontal list and inflates one item
 * view per NewBean. Each item is sized from the screen width, loads its thumbnail with the shared
 * image options, and shows a mark when the bean's xiangou field calls for it. The whole section is
 * hidden when the list is empty. Item taps report onNewShopRecommend(1, index), and the "all"
 * button reports onNewShopRecommend(2, 0).
 */
package com.ellaza.xmdb.app.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.activity.newest.Bean.NewBean;
import com.ellaza.xmdb.app.util.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeNewShopViewHolder extends HomeViewHolder {

	/**
	 * After updateData this refers to the caller's list itself; no copy is made here.
	 */
	public List<NewBean> mNewData = new ArrayList<NewBean>();
	
	private LinearLayout layout_newShop_recommend_item;
	private LinearLayout layout_newShop_recommend_list;
	private TextView btn_newShop_recommend_all;
	
	public HomeNewShopViewHolder(View view) {
		super(view);
		
		layout_newShop_recommend_item = (LinearLayout) view
				.findViewById(R.id.layout_newShop_recommend);
		layout_newShop_recommend_list = (LinearLayout) view
				.findViewById(R.id.layout_newShop_recommend_list);
		btn_newShop_recommend_all = (TextView) view
				.findViewById(R.id.btn_newShop_recommend_all);
		btn_newShop_recommend_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onNewShopRecommend(2, 0);
	
				}
				
			}
		});
	}
	
	@Override
	public View getView() {
		
		return super.getView();
	}
	
	public void updateData(List<NewBean> mData) {
		mNewData = mData;
		// Views are rebuilt from scratch on every call, so repeated calls never stack duplicate
		// items.
		layout_newShop_recommend_list.removeAllViews();

		LinearLayout layout_newShop_tiem[] = new LinearLayout[mNewData.size()];
		ImageView img_mark[] = new ImageView[mNewData.size()];
		ImageView img_img[] = new ImageView[mNewData.size()];
		TextView tv_title[] = new TextView[mNewData.size()];

		if (mNewData.size() > 0) {
			layout_newShop_recommend_item.setVisibility(View.VISIBLE);
		} else {
			layout_newShop_recommend_item.setVisibility(View.GONE);
		}

		for (int i = 0; i < mNewData.size(); i++) {

			// Final copy of the loop index, needed by the click listener below so each item
			// reports its own position.
			final int n = i;

			View view = LayoutInflater.from(mContext).inflate(
					R.layout.view_home_newshop_recommend_item, null);
			view.setPadding(0, 5, 0, 5);
			// Each item is a third of the screen width, for example 360 px on a 1080 px screen.
			int wh =ScreenUtil.getScreenWidth(mContext) / 3;
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					wh,
					AbsListView.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(lp);
			layout_newShop_recommend_list.addView(view);

			layout_newShop_tiem[i] = (LinearLayout) view
					.findViewById(R.id.layout_newShop);
			img_mark[i] = (ImageView) view.findViewById(R.id.home_newShop_item_mark);
			img_img[i] = (ImageView) view.findViewById(R.id.home_newShop_item_img);
			tv_title[i] = (TextView) view.findViewById(R.id.home_newShop_item_title);

			layout_newShop_tiem[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onNewShopRecommend(1, n);
						
					}
				}

			});

			// The square thumbnail side is a quarter of the screen width less
			// ScreenUtil.getPixel(mContext, 5). On a 1080 px screen that is 270 minus that value.
			int w = ScreenUtil.getScreenWidth(mContext)
					* 1 / 4 - ScreenUtil.getPixel(mContext, 5);
			int h = w;
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
					w, h);
			img_img[i].setLayoutParams(lp2);

			String path = mNewData.get(i).getThumb();
			ImageLoader.getInstance().displayImage(path, img_img[i], options);

			img_mark[i].setVisibility(View.GONE);
			// The mark only gets a background, and is shown, when the xiangou field is non-null and
			// not "0".
			if (mNewData.get(i).getXiangou()!=null&&!mNewData.get(i).getXiangou().equals("0")) {
				img_mark[i].setBackgroundResource(R.drawable.icon_mark2);
				img_mark[i].setVisibility(View.VISIBLE);
			}
			tv_title[i].setText(mNewData.get(i)
					.getTitle());
		}
	}
}
