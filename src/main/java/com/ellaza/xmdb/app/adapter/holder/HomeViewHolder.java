/*
 * Base class for the home list's row holders. It keeps the row view, its context, the screen width
 * and one shared set of image-loading options, and stores the listener that subclasses report
 * clicks to. Both constructors set these before any subclass constructor body runs, so subclasses
 * can use mContext, w and options straight away.
 */
package com.ellaza.xmdb.app.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.adapter.HomeAdapter;
import com.ellaza.xmdb.app.util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class HomeViewHolder {

	private View view;
	protected int position;
	/**
	 * Null until setOnHomeListener is called, which is why subclasses check it before every
	 * callback.
	 */
	protected HomeAdapter.OnHomeListener mListener;
	protected DisplayImageOptions options;
	protected int DEFCOUNT = 6;
	protected int w;
	protected Context mContext;

	public HomeViewHolder(View view) {
		this.view = view;
		this.mContext = view.getContext();
		setConstants();
	}

	/**
	 * Only this constructor sets position; the other leaves it at 0.
	 */
	public HomeViewHolder(View view, int position) {
		this.view = view;
		this.position = position;
		this.mContext = view.getContext();
		setConstants();
	}

	public View getView() {
		return view;
	}

	public void setOnHomeListener(HomeAdapter.OnHomeListener mListener) {
		this.mListener = mListener;
	}

	private void setConstants() {
		w = ScreenUtil.getScreenWidth(mContext);
		// Images show a placeholder while loading, on failure and for empty URIs. They are cached
		// in memory and on disk, decoded as RGB_565 and faded in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(R.drawable.image_loading).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
	}

}
