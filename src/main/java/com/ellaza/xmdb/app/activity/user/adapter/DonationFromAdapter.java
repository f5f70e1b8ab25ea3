/*
 * Binds DonationFromBean rows to list items that show a name, a time, a signed or unsigned status
 * and a square thumbnail loaded through Universal Image Loader. The adapter keeps the caller's
 * list by reference, so a caller that changes that list must call notifyDataSetChanged, or pass a
 * new list through updata. getView reuses rows through a ViewHolder stored as the view tag. A tap
 * on a row's person area is passed to the OnDonationFromListener with the adapter position.
 */
package com.ellaza.xmdb.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.activity.user.bean.DonationFromBean;
import com.ellaza.xmdb.app.util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class DonationFromAdapter extends BaseAdapter {
	private DisplayImageOptions options;
	private List<DonationFromBean> mData;
	private Context mContext;
	/**
	 * Null until setOnDonationFromListener is called, and person-area taps are ignored until then.
	 */
	private OnDonationFromListener mListener;
	
	public void setOnDonationFromListener(OnDonationFromListener listener){
		this.mListener=listener;
	}
	public interface OnDonationFromListener{
		void onPerson(int position);
	}
	public DonationFromAdapter(Context mContext,List<DonationFromBean> data) {
		this.mContext = mContext;
		mData = data;
		// One options object serves every row. The fade lasts 300 ms and runs only for images
		// fetched from the network, not for disk or memory cache hits. RGB_565 uses two bytes per
		// pixel instead of four.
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
		// The id is the position itself, so ids shift whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder vh;
		// A new row is inflated and its child views looked up only once; recycled rows get those
		// views back from the tag.
		if (convertView == null) {
			 vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_donation_from_item, null);
			vh.name = (TextView) convertView.findViewById(R.id.tv_name);
			vh.time = (TextView) convertView.findViewById(R.id.tv_time);
			vh.status=(TextView) convertView.findViewById(R.id.tv_status);
			vh.img = (ImageView) convertView.findViewById(R.id.iv_img);
			vh.layout_person=(LinearLayout) convertView.findViewById(R.id.layout_person);
			convertView.setTag(vh);
		} else {
			 vh = (ViewHolder) convertView.getTag();
		}
		if (mData != null) {
			vh.name.setText(mData.get(position).getUsername());
			vh.time.setText(mData.get(position).getPs_time());
			// Only "0" and "1" set text and colour. For any other value neither branch runs, so a
			// recycled row keeps the status it showed before.
			if (mData.get(position).getStatus().equals("0")) {
				vh.status.setText("未签收");
				vh.status.setTextColor(Color.parseColor("#555555"));
			}else if(mData.get(position).getStatus().equals("1")){
				vh.status.setText("已签收");
				vh.status.setTextColor(Color.parseColor("#7DA21E"));
			}
			int mScreenWidth = ScreenUtil.getScreenWidth(mContext);
			int px = ScreenUtil.getPixel(mContext,30);
			// The thumbnail side is a quarter of the screen width after subtracting ScreenUtil's
			// conversion of 30. With a 1080 px screen and a 90 px margin, (1080 - 90) / 4 = 247
			// after integer division. The height is set equal to the width, so the image is
			// square.
			int width =  ((mScreenWidth-px)*1)/4;
			int hight =  width;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,hight);
			lp.setMargins(0,0,0,0);
			vh.img.setLayoutParams(lp);
			ImageLoader.getInstance().displayImage(mData.get(position).getImg(), vh.img, options);
		}
		// The listener is replaced on every bind, so a recycled row reports the position it shows
		// now rather than the one it was created for.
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
	 * Swaps in the given list reference and redraws. Later changes to the old list no longer
	 * affect this adapter.
	 */
	public void updata(List<DonationFromBean> mlist) {
		this.mData = mlist;
		this.notifyDataSetChanged();
	}

	/**
	 * Caches the child views of one inflated row so findViewById runs once per row, not once per
	 * bind.
	 */
	class ViewHolder {
		TextView name;
		TextView time;
		TextView status;//此状态是否签收，状态0未签收，1已签收
		ImageView img;
		LinearLayout layout_person;
	}
}
