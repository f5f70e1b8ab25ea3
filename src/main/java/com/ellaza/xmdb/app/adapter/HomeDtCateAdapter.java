/*
 * Grid adapter with one cell per CateBean, showing its image and title. Cells are recycled through
 * a ViewHolder kept in each view's tag.
 */
package com.ellaza.xmdb.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.bean.CateBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页分类网格：图标和名称
 */
public class HomeDtCateAdapter extends BaseAdapter {
	private DisplayImageOptions options;
	private List<CateBean> mData;
	private Context mContext;

	public HomeDtCateAdapter(Context mContext, List<CateBean> data) {
		this.mContext = mContext;
		mData = data;
		// No scale type is set, so the loader's default applies, unlike HomeShopAdapter's EXACTLY.
		// RGB_565 uses two bytes per pixel, and one placeholder covers empty, loading and failed
		// images.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.showImageOnFail(R.drawable.image_loading)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}

	@Override
	public int getCount() {
		// One cell per category; the list passed in must not be null, and an empty list gives an
		// empty grid.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Only a new view is inflated and searched; a recycled one reuses its holder and just gets
		// new content.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_home_cate_item, null);
			vh.img = (ImageView) convertView.findViewById(R.id.home_cate_item_img);
			vh.title = (TextView) convertView.findViewById(R.id.home_cate_item_title);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(mData.get(position).getImg(), vh.img, options);
		vh.title.setText(mData.get(position).getTitle());
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView title;
	}
}
