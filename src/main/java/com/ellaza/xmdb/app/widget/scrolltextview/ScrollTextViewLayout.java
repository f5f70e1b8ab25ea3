/*
 * Shows one ScrollTextBean at a time in a single-line TextView that it adds to itself.
 * setTextArray shows item 0 and, for two or more items, starts a Handler loop that moves mPosition
 * forward every 3 seconds, wrapping at the end. getPosition tells callers which item is on screen,
 * or -1 when the list is empty.
 */
package com.ellaza.xmdb.app.widget.scrolltextview;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.bean.ScrollTextBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动公告：一次显示一条，每3秒换下一条，start到end之间用主色
 */
public class ScrollTextViewLayout extends LinearLayout {

	private Context mContext;
	private TextView mTextView;
	private List<ScrollTextBean> mData = new ArrayList<ScrollTextBean>();
	/** 正在显示的下标，还没有文字时为-1 */
	private int mPosition = -1;
	private Handler mHandler = new Handler();
	private Runnable mScrollRunnable = new Runnable() {
		@Override
		public void run() {
			if (mData.size() == 0) {
				return;
			}
			// With three items the order is 0, 1, 2, 0; with a single item the loop is never
			// started.
			mPosition = (mPosition + 1) % mData.size();
			showText();
			mHandler.postDelayed(this, 3000);
		}
	};

	public ScrollTextViewLayout(Context context) {
		super(context);
		init(context);
	}

	public ScrollTextViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		setGravity(Gravity.CENTER_VERTICAL);
		mTextView = new TextView(context);
		mTextView.setSingleLine(true);
		mTextView.setTextSize(14);
		mTextView.setTextColor(mContext.getResources().getColor(R.color.text_color));
		addView(mTextView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	public void setTextArray(List<ScrollTextBean> mList) {
		// Cancels any pending step so that replacing the list never leaves two loops running.
		mHandler.removeCallbacks(mScrollRunnable);
		mData = mList;
		mPosition = -1;
		if (mData.size() > 0) {
			mPosition = 0;
			showText();
		}
		if (mData.size() > 1) {
			mHandler.postDelayed(mScrollRunnable, 3000);
		}
	}

	private void showText() {
		ScrollTextBean bean = mData.get(mPosition);
		SpannableString span = new SpannableString(bean.getText());
		// Only a non-empty range is coloured; start and end must lie within the text, or setSpan
		// throws an IndexOutOfBoundsException.
		if (bean.getEnd() > bean.getStart()) {
			span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.nav_bg_color)),
					bean.getStart(), bean.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		mTextView.setText(span);
	}

	public int getPosition() {
		return mPosition;
	}
}
