/*
 * Base holder for one view in the goods-details list. It keeps the view it wraps and takes its
 * Context from that view. It also builds image options identical to ShopDetailsAdapter's:
 * placeholders, RGB_565 bitmaps, memory and disk caching and a 300 ms fade-in, for code that loads
 * images into that view.
 */
package com.ellaza.xmdb.app.activity.shop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.ellaza.xmdb.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Base for the details rows' holders: keeps the root view, its context and the image options.
 */
public class ShopViewHolder {

	private View view;
	/**
	 * Set by ShopDetailsAdapter; null until then.
	 */
	protected ShopDetailsAdapter.OnShopDetailsListener mListener;
	protected DisplayImageOptions options;
	protected Context mContext;

	public ShopViewHolder(View view) {
		this.view = view;
		this.mContext = view.getContext();
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(R.drawable.image_loading).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
	}

	/**
	 * Returns the same view each time, so callers reuse one instance rather than inflating anew.
	 */
	public View getView() {
		return view;
	}

}
