/*
 * Grid adapter for goods cells. Each cell shows the thumbnail, the title and a progress bar of
 * participants against the total. Its button reports the cell's image, position and on-screen
 * location to an OnHomeShopListener for an add-to-list animation. Cells are recycled through a
 * ViewHolder in the view's tag, and updata swaps in a new list.
 */
package com.ellaza.xmdb.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.bean.HomeShopBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 首页商品网格：图片、名称、进度、加入清单
 */
public class HomeShopAdapter extends BaseAdapter {
	private DisplayImageOptions options;
	private List<HomeShopBean> mData;
	private Context mContext;
	/**
	 * Null until setOnHomeShopListener is called; button taps are ignored while it is null.
	 */
	private OnHomeShopListener mListener;

	public void setOnHomeShopListener(OnHomeShopListener listener) {
		this.mListener = listener;
	}

	public interface OnHomeShopListener {
		void onAddList(Drawable drawable, int position, int[] startLocation);
	}

	public HomeShopAdapter(Context mContext, List<HomeShopBean> data) {
		this.mContext = mContext;
		mData = data;
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.showImageOnFail(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_home_shop_item, null);
			vh.img = (ImageView) convertView.findViewById(R.id.home_shop_item_img);
			vh.title = (TextView) convertView.findViewById(R.id.home_shop_item_title);
			vh.progress = (ProgressBar) convertView.findViewById(R.id.home_shop_item_progress);
			vh.btn = (TextView) convertView.findViewById(R.id.home_shop_item_btn);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(mData.get(position).getThumb(), vh.img, options);
		vh.title.setText(mData.get(position).getTitle());
		// Both counts are parsed with Integer.parseInt, which throws NumberFormatException on
		// non-numeric text. For example, zongrenshu "100" and canyurenshu "35" fill 35 of 100.
		vh.progress.setMax(Integer.parseInt(mData.get(position).getZongrenshu()));
		vh.progress.setProgress(Integer.parseInt(mData.get(position).getCanyurenshu()));
		// The listener is set again on every call because a recycled view may now stand for a
		// different position.
		vh.btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					// 图片的位置是飞入购物车动画的起点
					int[] start_location = new int[2];
					// Fills start_location with the image's x and y in the window.
					vh.img.getLocationInWindow(start_location);
					// While the image is still loading, this drawable is the image_loading
					// placeholder from the options.
					mListener.onAddList(vh.img.getDrawable(), position, start_location);
				}
			}
		});
		return convertView;
	}

	/**
	 * Replaces the list reference rather than copying it, then redraws the grid.
	 */
	public void updata(List<HomeShopBean> mlist) {
		this.mData = mlist;
		this.notifyDataSetChanged();
	}

	class ViewHolder {
		ImageView img;
		TextView title;
		ProgressBar progress;
		TextView btn;
	}
}
