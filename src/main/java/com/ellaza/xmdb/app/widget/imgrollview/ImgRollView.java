/*
 * Carousel image view. updateData shows the first item and, for two or more items, starts a
 * Handler loop that moves mPosition forward every 3 seconds, wrapping at the end, and loads the
 * image with Universal Image Loader. A click reports mPosition, the index on screen, to the
 * listener.
 */
package com.ellaza.xmdb.app.widget.imgrollview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ellaza.xmdb.app.bean.FocusAdBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每3秒换下一张，点击报告当前显示的是第几张
 */
public class ImgRollView extends ImageView {

	private List<FocusAdBean> mData = new ArrayList<FocusAdBean>();
	private int mPosition = 0;
	private OnItemClickLisener mListener;
	private Handler mHandler = new Handler();
	private Runnable mRollRunnable = new Runnable() {
		@Override
		public void run() {
			if (mData.size() == 0) {
				return;
			}
			// Wraps around, so with 3 images the order is 0, 1, 2, 0.
			mPosition = (mPosition + 1) % mData.size();
			showImg();
			mHandler.postDelayed(this, 3000);
		}
	};

	public ImgRollView(Context context) {
		super(context);
		init();
	}

	public ImgRollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ImgRollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setScaleType(ScaleType.CENTER_CROP);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null && mData.size() > 0) {
					mListener.onItemClick(mPosition);
				}
			}
		});
	}

	public void updateData(List<FocusAdBean> mList) {
		// Removing the pending step first keeps only one loop running when the data is replaced.
		mHandler.removeCallbacks(mRollRunnable);
		// The list is kept by reference and must not be null, since size is called on it right
		// away.
		mData = mList;
		mPosition = 0;
		if (mData.size() > 0) {
			showImg();
		}
		if (mData.size() > 1) {
			mHandler.postDelayed(mRollRunnable, 3000);
		}
	}

	private void showImg() {
		ImageLoader.getInstance().displayImage(mData.get(mPosition).getImg(), this);
	}

	public void setOnItemClickLisener(OnItemClickLisener l) {
		mListener = l;
	}

	public interface OnItemClickLisener {
		public void onItemClick(int position);
	}
}
