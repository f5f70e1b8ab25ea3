/*
 * Binds DonationToBean rows to list items that show a name, a phone number, a time and a square
 * thumbnail loaded through Universal Image Loader. Like the received-list adapter, it shares the
 * caller's list by reference and reuses rows through a ViewHolder tag. Taps on a row's person area
 * go to the OnDonationToListener with the adapter position.
 */
package com.ellaza.xmdb.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.activity.user.bean.DonationToBean;
import com.ellaza.xmdb.app.util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class DonationToAdapter extends BaseAdapter {
	private DisplayImageOptions options;
	private List<DonationToBean> mData;
	private Context mContext;
	/**
	 * Stays null until setOnDonationToListener runs, so person taps do nothing before that.
	 */
	private OnDonationToListener mListener;
	
	public void setOnDonationToListener(OnDonationToListener listener){
		this.mListener=listener;
	}
	public interface OnDonationToListener{
		void onPerson(int position);
	}
	public DonationToAdapter(Context mContext,List<DonationToBean> data) {
		this.mContext = mContext;
		mData = data;
		// Built once and used for every image. The 300 ms fade applies only to network loads, not
		// to disk or memory cache hits. RGB_565 halves memory per pixel compared with ARGB_8888.
		options = new DisplayImageOptions.Builder()
				  .showImageOnLoading(R.drawable.image_loading)
				  .imageScaleType(ImageScaleType.EXACTLY)
				  .bitmapConfig(Bitmap.Config.RGB_565)
				  .cacheInMemory(true)
				  .cacheOnDisk(true)
				  .displayer(new FadeInBitmapDisplayer(300,true,false,false)) //是否图片加载好后渐入的动画时间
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
		// Ids are positions, so they change when the list contents shift.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder vh;
		if (convertView == null) {
			 vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_donation_to_item, null);
			vh.name = (TextView) convertView.findViewById(R.id.tv_name);
			vh.phone = (TextView) convertView.findViewById(R.id.tv_phone);
			vh.time = (TextView) convertView.findViewById(R.id.tv_time);
			vh.img = (ImageView) convertView.findViewById(R.id.iv_img);
			vh.layout_person=(LinearLayout) convertView.findViewById(R.id.layout_person);
			convertView.setTag(vh);
		} else {
			 vh = (ViewHolder) convertView.getTag();
		}
		// Text and image are set on every bind because a recycled row still holds the previous
		// row's values.
		if (mData != null) {
			vh.name.setText(mData.get(position).getUsername());
			vh.phone.setText(mData.get(position).getPs_phone());
			vh.time.setText(mData.get(position).getPs_time());
			int mScreenWidth = ScreenUtil.getScreenWidth(mContext);
			int px = ScreenUtil.getPixel(mContext,30);
			// Side length: the screen width minus ScreenUtil's conversion of 30, divided by four.
			// For example, (720 - 60) / 4 = 165. The height equals the width, so the image is
			// square.
			int width =  ((mScreenWidth-px)*1)/4;
			int hight =  width;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,hight);
			lp.setMargins(0,0,0,0);
			vh.img.setLayoutParams(lp);
			ImageLoader.getInstance().displayImage(mData.get(position).getImg(), vh.img, options);
		}
		// A new click listener is set on each bind so that it captures the current position, not
		// the position of the row this view first displayed.
		vh.layout_person.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener!=null){
					mListener.onPerson(position);
				}
			}
		});
		return convertView;
	}

	/**
	 * Replaces the list reference instead of copying it, then refreshes the views.
	 */
	public void updata(List<DonationToBean> mlist) {
		this.mData = mlist;
		this.notifyDataSetChanged();
	}

	/**
	 * Holds one row's looked-up child views, kept as the row's tag.
	 */
	class ViewHolder {
		TextView name;
		TextView phone;
		TextView time;
		ImageView img;
		LinearLayout layout_person;
	}
}
