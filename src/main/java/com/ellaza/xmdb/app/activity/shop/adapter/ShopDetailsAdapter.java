/*
 * Feeds the goods-details list. Row 0 is the image view and row 1 the info view; both are inflated
 * once in the constructor and returned every time, and each later row shows one JoinBean. update
 * fills the info row from a ShopDetailsBean and MyApp.uid and drives its TimeTextView countdown.
 * updata swaps the participant list, and updateFocusAds passes pictures to the image holder. Taps
 * on the info row and participant rows go to one OnShopDetailsListener, which
 * setOnShopDetailsListener also gives to the image holder.
 */
package com.ellaza.xmdb.app.activity.shop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellaza.xmdb.app.MyApp;
import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.activity.newest.TimeTextView;
import com.ellaza.xmdb.app.activity.shop.bean.JoinBean;
import com.ellaza.xmdb.app.activity.shop.bean.ShopDetailsBean;
import com.ellaza.xmdb.app.bean.FocusAdBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * 商品详情列表：第0行商品图片，第1行商品信息，之后每行一条参与记录。
 */
public class ShopDetailsAdapter extends BaseAdapter {

	/**
	 * getItemViewType returns these, so they must stay within 0 to getViewTypeCount() − 1, that is
	 * 0 to 2.
	 */
	private static final int TYPE_IMG = 0;// 图片
	private static final int TYPE_INFO = 1;// 商品信息
	private static final int TYPE_PERSON = 2;// 参与记录

	private Context mContext;
	private List<JoinBean> mData;
	/**
	 * Read only by initInfoView during construction, so the zone mark is fixed for the adapter's
	 * life.
	 */
	private int shopType;// 1十元专区，2限购专区，0不显示专区标志
	private DisplayImageOptions options;
	private OnShopDetailsListener mListener;
	private ShopImgViewHolder imgViewHolder;

	/** ---------------------商品信息---------------------- */
	private View infoView;
	private ImageView info_mark;
	private TextView info_title;
	private TextView info_qishu;
	private LinearLayout layout_progress;// 进行中布局
	private ProgressBar info_progress;
	private TextView info_total;
	private TextView info_shengyu;
	private TextView info_state;// 状态
	private LinearLayout layout_daojishi;// 揭晓倒计时布局
	/**
	 * Keeps running across update calls, because update starts it only when it is not already
	 * running.
	 */
	private TimeTextView info_daojishi;
	private LinearLayout layout_winner;// 获奖者布局
	private TextView info_winner;
	private TextView info_goucode;// 我的夺宝号码
	private TextView info_more;
	private TextView info_login;

	/**
	 * The same listener goes to this adapter and to the image holder; every click handler here
	 * checks it for null.
	 */
	public void setOnShopDetailsListener(OnShopDetailsListener listener) {
		this.mListener = listener;
		imgViewHolder.mListener = listener;
	}

	/**
	 * onInfo, onMoreNumber, onToPersonCenter and onPerson are called from this adapter's own click
	 * handlers.
	 */
	public interface OnShopDetailsListener {
		/**
		 * 1图文详情，2往期揭晓，3晒单分享，4登录，5计算详情
		 */
		void onInfo(int type);

		void onAd(int position);

		/**
		 * position is the index into the participant list.
		 */
		void onPerson(int position);

		void onMoreNumber();

		void onToPersonCenter();
	}

	public ShopDetailsAdapter(Context mContext, List<JoinBean> data) {
		this(mContext, data, 0);
	}

	public ShopDetailsAdapter(Context mContext, List<JoinBean> data, int shopType) {
		this.mContext = mContext;
		this.mData = data;
		this.shopType = shopType;
		// Uses one placeholder for empty, loading and failed avatars, and RGB_565 at two bytes per
		// pixel. Avatars are cached in memory and on disk and fade in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(R.drawable.image_loading).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
		imgViewHolder = new ShopImgViewHolder(LayoutInflater.from(mContext)
				.inflate(R.layout.view_shop_details_img, null));
		initInfoView();
	}

	private void initInfoView() {
		infoView = LayoutInflater.from(mContext).inflate(
				R.layout.view_shop_details_info, null);
		info_mark = (ImageView) infoView.findViewById(R.id.shop_details_info_mark);
		info_title = (TextView) infoView.findViewById(R.id.shop_details_info_title);
		info_qishu = (TextView) infoView.findViewById(R.id.shop_details_info_qishu);
		layout_progress = (LinearLayout) infoView.findViewById(R.id.layout_progress);
		info_progress = (ProgressBar) infoView.findViewById(R.id.shop_details_info_progress);
		info_total = (TextView) infoView.findViewById(R.id.shop_details_info_total);
		info_shengyu = (TextView) infoView.findViewById(R.id.shop_details_info_shengyu);
		info_state = (TextView) infoView.findViewById(R.id.shop_details_info_state);
		layout_daojishi = (LinearLayout) infoView.findViewById(R.id.layout_daojishi);
		info_daojishi = (TimeTextView) infoView.findViewById(R.id.shop_details_info_daojishi);
		layout_winner = (LinearLayout) infoView.findViewById(R.id.layout_winner);
		info_winner = (TextView) infoView.findViewById(R.id.shop_details_info_winner);
		info_goucode = (TextView) infoView.findViewById(R.id.shop_details_info_goucode);
		info_more = (TextView) infoView.findViewById(R.id.shop_details_info_more);
		info_login = (TextView) infoView.findViewById(R.id.shop_details_info_login);

		// 专区标志：1十元专区，2限购专区
		if (shopType == 1) {
			info_mark.setVisibility(View.VISIBLE);
			info_mark.setBackgroundResource(R.drawable.icon_mark);
		} else if (shopType == 2) {
			info_mark.setVisibility(View.VISIBLE);
			info_mark.setBackgroundResource(R.drawable.icon_mark2);
		} else {
			info_mark.setVisibility(View.GONE);
		}

		layout_winner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onToPersonCenter();
				}
			}
		});
		info_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onMoreNumber();
				}
			}
		});
		// This handler and the four below pass codes 1 to 5 in the order listed on
		// OnShopDetailsListener.onInfo.
		infoView.findViewById(R.id.shop_details_info_tuwen).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onInfo(1);
				}
			}
		});
		infoView.findViewById(R.id.shop_details_info_before).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onInfo(2);
				}
			}
		});
		infoView.findViewById(R.id.shop_details_info_bask).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onInfo(3);
				}
			}
		});
		info_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onInfo(4);
				}
			}
		});
		infoView.findViewById(R.id.shop_details_info_count).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onInfo(5);
				}
			}
		});
	}

	@Override
	public int getCount() {
		// Two fixed rows come before the participants, so an empty list still gives 2 rows and
		// five participants give 7.
		return 2 + mData.size();
	}

	@Override
	public Object getItem(int position) {
		// The image and info rows have no item; from row 2 on, row n maps to mData index n − 2.
		if (position < 2) {
			return null;
		}
		return mData.get(position - 2);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return TYPE_IMG;
		} else if (position == 1) {
			return TYPE_INFO;
		}
		return TYPE_PERSON;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows 0 and 1 ignore convertView and return the same two views every time, so their
		// content changes only through updateFocusAds and update.
		if (position == 0) {
			return imgViewHolder.getView();
		} else if (position == 1) {
			// 登录入口只在未登录时显示
			if (MyApp.uid == null) {
				info_login.setVisibility(View.VISIBLE);
			} else {
				info_login.setVisibility(View.GONE);
			}
			return infoView;
		}
		// Rows after the info row map to the participant list, so row 2 is index 0.
		final int index = position - 2;
		final ViewHolder vh;
		// Only participant rows are recycled. A new view is inflated and its ViewHolder stored in
		// the tag, while a reused view gets its holder back from the tag.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_shop_details_person_item, null);
			vh.img = (ImageView) convertView.findViewById(R.id.shop_details_person_img);
			vh.name = (TextView) convertView.findViewById(R.id.shop_details_person_name);
			vh.num = (TextView) convertView.findViewById(R.id.shop_details_person_num);
			vh.time = (TextView) convertView.findViewById(R.id.shop_details_person_time);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		JoinBean bean = mData.get(index);
		ImageLoader.getInstance().displayImage(bean.getImg(), vh.img, options);
		vh.name.setText(bean.getUsername());
		// For example, gonumber "5" shows "参与了5人次".
		vh.num.setText("参与了" + bean.getGonumber() + "人次");
		vh.time.setText(bean.getTime());
		// Set on every call because a recycled row may now stand for another index, which is
		// captured as a final local.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onPerson(index);
				}
			}
		});
		return convertView;
	}

	/**
	 * Replaces the participant list. The time argument is not shown; the caller passes "".
	 */
	public void updata(List<JoinBean> list, String time) {
		// Keeps a reference to the given list rather than a copy. The list must not be null, since
		// getCount reads its size.
		this.mData = list;
		this.notifyDataSetChanged();
	}

	/**
	 * Fills the info row: progress while "进行中", otherwise the winner, or the state with the
	 * reveal countdown when there is no winner yet.
	 */
	public void update(ShopDetailsBean shopData, String waittime) {
		info_title.setText(shopData.getTitle());
		info_qishu.setText("期号：" + shopData.getQishu());
		// type must be non-null here. In this branch both counts go through Integer.parseInt,
		// which throws on non-numeric text. For example, total "100" and joined "35" set the bar
		// to 35 of 100 and show "剩余65人次".
		if (shopData.getType().equals("进行中")) {
			int zongrenshu = Integer.parseInt(shopData.getZongrenshu());
			int canyurenshu = Integer.parseInt(shopData.getCanyurenshu());
			layout_progress.setVisibility(View.VISIBLE);
			layout_winner.setVisibility(View.GONE);
			info_state.setVisibility(View.GONE);
			layout_daojishi.setVisibility(View.GONE);
			info_progress.setMax(zongrenshu);
			info_progress.setProgress(canyurenshu);
			info_total.setText("总需" + zongrenshu + "人次");
			info_shengyu.setText("剩余" + (zongrenshu - canyurenshu) + "人次");
		} else if (shopData.getQ_user() != null && !shopData.getQ_user().equals("")) {// 已揭晓
			layout_progress.setVisibility(View.GONE);
			layout_winner.setVisibility(View.VISIBLE);
			info_state.setVisibility(View.GONE);
			layout_daojishi.setVisibility(View.GONE);
			info_winner.setText(shopData.getQ_user());
		} else {// 揭晓中
			layout_progress.setVisibility(View.GONE);
			layout_winner.setVisibility(View.GONE);
			info_state.setVisibility(View.VISIBLE);
			info_state.setText(shopData.getType());
			// A null or non-positive waittime hides the countdown; a non-numeric one makes
			// parseInt throw.
			if (waittime != null && Integer.parseInt(waittime) > 0) {
				layout_daojishi.setVisibility(View.VISIBLE);
				// As on the home page, only waits under an hour are counted down.
				if (Integer.parseInt(waittime) < 3600) {
					// Worked example: waittime "125" gives 2 min 5 s, and starting at 10
					// hundredths the view first shows 02:05:10.
					int waitTime = Integer.parseInt(waittime);
					int mMin = waitTime / 60;
					int mSecond = waitTime % 60;
					// The countdown is started only if it is not yet running, so later refreshes
					// with a new waittime do not reset it. run() only schedules the first tick 10
					// ms ahead, so setTimes right after it sets the starting values in time when
					// both run on the view's thread.
					if (!info_daojishi.isRun()) {
						info_daojishi.run();
						long times[] = { mMin, mSecond, 10 };
						info_daojishi.setTimes(times);
					}
				} else {
					// At an hour or more the countdown is not started, and this text is shown in
					// its place while the countdown layout stays visible.
					info_daojishi.setText("时间大于1小时");
				}
			} else {
				layout_daojishi.setVisibility(View.GONE);
			}
		}

		// 我的夺宝号码
		if (MyApp.uid == null) {
			info_goucode.setText("登录后可查看您的夺宝号码");
			info_more.setVisibility(View.GONE);
		} else if (shopData.getGoucode().equals("")) {
			info_goucode.setText("您还没有参与本期夺宝哦！");
			info_more.setVisibility(View.GONE);
		} else {
			info_goucode.setText("我的夺宝号码：" + shopData.getGoucode().replace(",", " "));
			info_more.setVisibility(View.VISIBLE);
		}
		// Asks the list to redraw its rows, which re-runs getView for the info row and so
		// refreshes the login entry's visibility.
		this.notifyDataSetChanged();
	}

	/**
	 * The image row shows the first picture only, so an empty list is left alone.
	 */
	public void updateFocusAds(List<FocusAdBean> list) {
		if (list.size() > 0) {
			imgViewHolder.updateData(list);
		}
	}

	/**
	 * Holds one participant row's views and is stored in that row's tag.
	 */
	class ViewHolder {
		ImageView img;// 头像
		TextView name;// 用户名
		TextView num;// 参与人次
		TextView time;// 参与时间
	}
}
