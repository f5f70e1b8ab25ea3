/*
 * Sizes and fills one full-width image row of a shop list, using the context, listener and image
 * options inherited from ShopViewHolder. The constructor fixes the row height and finds both image
 * views. updateData loads the first ad's picture, getView connects the row click to the listener,
 * and getStartLocation reports where the second image sits in the window.
 */
package com.ellaza.xmdb.app.activity.shop.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.bean.FocusAdBean;
import com.ellaza.xmdb.app.util.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShopImgViewHolder extends ShopViewHolder {
	private View view;
	private ImageView img,img2;
	private int[] start_location;
	public ShopImgViewHolder(View view) {
		super(view);
		this.view = view;
		// Row height is 9/20 of the screen width, e.g. a 1080 px wide screen gives 486 px; the row
		// spans the full list width.
		int height = ScreenUtil.getScreenWidth(mContext)*9/20;
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
		this.view.setLayoutParams(lp);
		init();
	}

	private void init(){
		img = (ImageView) view.findViewById(R.id.img);
		img2 = (ImageView) view.findViewById(R.id.img2);
	}
	
	@Override
	public View getView() {
		// Each call to getView replaces the previous click listener. A click reports ad index 1,
		// but only when a listener has been set.
		view.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onAd(1);
				}
			}
		});
		return super.getView();
	}

	public void updateData(List<FocusAdBean> mData) {
		// Only the first item is shown, and an empty list throws IndexOutOfBoundsException.
		ImageLoader.getInstance().displayImage(mData.get(0).getImg() , img, options);
	}
	
	public Drawable getDrawble(){
		return img.getDrawable();
	}
	
	public int[] getStartLocation(){
		// The two-element array is created once and refilled on every call, so each call returns
		// the same array holding img2's current window x and y.
		if(start_location == null){
			start_location = new int[2];
		}
		img2.getLocationInWindow(start_location);
		return start_location;
	}

}
