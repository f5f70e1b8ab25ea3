/*
 * Builds the newest-items row in much the same way as the recommend row. updateData clears the
 * list and inflates one item per NewBean, each a third of the screen wide, with a square thumbnail
 * and an optional mark. Each item's type string then selects its footer: "0" shows a TimeTextView
 * countdown, "1" the winner's username, and "2" a hint text. Item taps report onNewShop(1, index),
 * and the "all" button reports onNewShop(2, 0). The section is hidden when the list is empty.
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
import com.ellaza.xmdb.app.activity.newest.TimeTextView;
import com.ellaza.xmdb.app.util.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeNewViewHolder extends HomeViewHolder {

	public List<NewBean> mNewShopData = new ArrayList<NewBean>();
	
	private LinearLayout layout_newShop;
	private LinearLayout layout_newShop_list;
	private TextView btn_newShop_all;
	public HomeNewViewHolder(View view) {
		super(view);
		
		layout_newShop = (LinearLayout) view
				.findViewById(R.id.layout_newShop);
		layout_newShop_list = (LinearLayout) view
				.findViewById(R.id.layout_newShop_list);
		btn_newShop_all = (TextView) view
				.findViewById(R.id.btn_newShop_all);
		btn_newShop_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onNewShop(2, 0);
	
				}
				
			}
		});
	}
	
	@Override
	public View getView() {
		
		return super.getView();
	}
	
	public void updateData(List<NewBean> mData) {
		mNewShopData = mData;
		// Clearing first means each call shows exactly the items of the new list and none from an
		// earlier one.
		layout_newShop_list.removeAllViews();

		LinearLayout layout_newShop_tiem[] = new LinearLayout[mNewShopData.size()];
		ImageView img_mark[] = new ImageView[mNewShopData.size()];
		ImageView img_img[] = new ImageView[mNewShopData.size()];
		TextView tv_title[] = new TextView[mNewShopData.size()];
		TimeTextView daojishi[] = new TimeTextView[mNewShopData.size()];
		TextView tv_txt[] = new TextView[mNewShopData.size()];

		if (mNewShopData.size() > 0) {
			layout_newShop.setVisibility(View.VISIBLE);
		} else {
			layout_newShop.setVisibility(View.GONE);
		}

		for (int i = 0; i < mNewShopData.size(); i++) {

			// Captured for the click listener so each item reports its own index rather than the
			// final loop value.
			final int n = i;

			View view = LayoutInflater.from(mContext).inflate(
					R.layout.view_home_new_shop_item, null);
			view.setPadding(0, 5, 0, 5);
			int wh =
					ScreenUtil.getScreenWidth(mContext) / 3;
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					wh,
					AbsListView.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(lp);
			layout_newShop_list.addView(view);

			layout_newShop_tiem[i] = (LinearLayout) view
					.findViewById(R.id.layout_newShop);
			img_mark[i] = (ImageView) view.findViewById(R.id.home_newShop_item_mark);
			img_img[i] = (ImageView) view.findViewById(R.id.home_newShop_item_img);
			tv_title[i] = (TextView) view.findViewById(R.id.home_newShop_item_title);
			daojishi[i] = (TimeTextView) view.findViewById(R.id.home_newShop_item_daojishi);
			tv_txt[i] = (TextView) view.findViewById(R.id.home_newShop_item_txt);

			layout_newShop_tiem[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onNewShop(1, n);
					}
				}

			});

			// Same square thumbnail sizing as the recommend row: a quarter of the screen width
			// less ScreenUtil.getPixel(mContext, 5).
			int w = ScreenUtil.getScreenWidth(mContext)
					* 1 / 4 - ScreenUtil.getPixel(mContext, 5);
			int h = w;
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
					w, h);
			img_img[i].setLayoutParams(lp2);

			String path = mNewShopData.get(i).getThumb();
			ImageLoader.getInstance().displayImage(path, img_img[i], options);

			img_mark[i].setVisibility(View.GONE);
			// As in the recommend row, a null xiangou shows no mark.
			if (mNewShopData.get(i).getXiangou()!=null&&!mNewShopData.get(i).getXiangou().equals("0")) {
				img_mark[i].setBackgroundResource(R.drawable.icon_mark2);
				img_mark[i].setVisibility(View.VISIBLE);
			}
			tv_title[i].setText(mNewShopData.get(i).getTitle());

			// Type strings other than "0", "1" and "2" leave both footer views as the layout
			// inflated them.
			if (mNewShopData.get(i).getType().equals("0")) {// 倒计时
				tv_txt[i].setVisibility(View.GONE);
				daojishi[i].setVisibility(View.VISIBLE);
				// A null waittime leaves the countdown visible but neither started nor given
				// times.
				if (mNewShopData.get(i).getWaittime() != null) {
					// Only waits under 3600 seconds are split into minutes and seconds. Longer
					// waits show a fixed text in the countdown view instead.
					if (Integer.parseInt(mNewShopData.get(i).getWaittime()) < 3600) {
						int waitTime = Integer.parseInt(mNewShopData.get(i).getWaittime());
						int mMin = waitTime / 60;
						int mSecond = waitTime % 60;
						// A zero or negative wait stops the countdown instead of starting it.
						if (waitTime <= 0) {
							daojishi[i].setRun(false);
										} else {
							// Starting is skipped when the countdown already runs. Otherwise it is
							// started and then given {minutes, seconds, 10}.
							if (!daojishi[i].isRun()) {
								daojishi[i].setRun(false);
								daojishi[i].run();
								// For example, waittime "125" gives mMin 2 and mSecond 5, so times
								// is {2, 5, 10}.
								long times[] = { mMin, mSecond, 10 };
								daojishi[i].setTimes(times);
							}
						}
					} else {
						daojishi[i].setText("时间大于1小时");
					}
				}
			} else if (mNewShopData.get(i).getType().equals("1")) {// 显示获奖用户

				tv_txt[i].setText(mNewShopData.get(i)
						.getUsername());
				tv_txt[i].setVisibility(View.VISIBLE);
				daojishi[i]
						.setVisibility(View.GONE);
			} else if (mNewShopData.get(i).getType().equals("2")) {// 显示提示信息

				tv_txt[i].setText(mNewShopData.get(i)
						.getTishi());
				tv_txt[i].setVisibility(View.VISIBLE);
				daojishi[i]
						.setVisibility(View.GONE);
			}

		}
	}
}
