/*
 * Counts down minutes, seconds and hundredths on the view's Handler. run posts a tick every 10 ms,
 * and each tick takes off one hundredth, borrowing from the larger units, and redraws. Reaching
 * zero clears run, so no further tick is posted.
 */
package com.ellaza.xmdb.app.activity.newest;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时：显示 分:秒:百分之一秒，每10毫秒走一下，到0停
 */
public class TimeTextView extends TextView {

	private long mMin, mSecond, mHundredth;
	private boolean run = false;
	private Handler mHandler = new Handler();
	private Runnable mTickRunnable = new Runnable() {
		@Override
		public void run() {
			if (!run) {
				return;
			}
			computeTime();
			showTime();
			// computeTime may have just cleared run at zero, so the flag is checked again before
			// posting.
			if (run) {
				mHandler.postDelayed(this, 10);
			}
		}
	};

	public TimeTextView(Context context) {
		super(context);
	}

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * times = {分, 秒, 百分之一秒}
	 */
	public void setTimes(long[] times) {
		mMin = times[0];
		mSecond = times[1];
		mHundredth = times[2];
		showTime();
	}

	/**
	 * 开始倒计时，第一下在10毫秒后走
	 */
	public void run() {
		run = true;
		// Removing any pending tick first keeps repeated calls from starting two tick chains.
		mHandler.removeCallbacks(mTickRunnable);
		mHandler.postDelayed(mTickRunnable, 10);
	}

	public boolean isRun() {
		return run;
	}

	public void setRun(boolean run) {
		this.run = run;
		// Passing true only sets the flag; ticking starts only through run().
		if (!run) {
			mHandler.removeCallbacks(mTickRunnable);
		}
	}

	private void computeTime() {
		// Borrowing example: 01:00:00 becomes 00:59:99, and 00:01:00 becomes 00:00:99. When no
		// field is left above zero, all three are set to 0 and run is cleared.
		if (mHundredth > 0) {
			mHundredth--;
		} else if (mSecond > 0) {
			mSecond--;
			mHundredth = 99;
		} else if (mMin > 0) {
			mMin--;
			mSecond = 59;
			mHundredth = 99;
		}
		if (mMin <= 0 && mSecond <= 0 && mHundredth <= 0) {
			mMin = 0;
			mSecond = 0;
			mHundredth = 0;
			run = false;
		}
	}

	private void showTime() {
		setText(String.format("%02d:%02d:%02d", mMin, mSecond, mHundredth));
	}
}
