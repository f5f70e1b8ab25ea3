/*
 * A ListView that adds a pull-down refresh header and a load-more footer. Every touch event passes
 * through doPull before normal dispatch, and doPull sets the header's layout height from how far
 * the finger has moved. Releasing past mHeaderContentHeight turns on the refreshing state and
 * calls onRefresh. The footer calls onLoadMore through startLoadMore, either on a tap or when
 * onScroll sees the end of the list. The owner ends each phase with stopRefresh or stopLoadMore.
 * The list listens to its own scrolling and passes each event on to the listener given to
 * setOnScrollListener.
 */
package com.ellaza.xmdb.app.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.xmdb.app.R;

/**
 * 下拉刷新、上拉加载的列表：一行头部（下拉刷新），一个底部（查看更多 / 没有更多了）
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** 手指移动距离与头部拉开高度之比 */
	private final static float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no gesture is being tracked. It is reset on UP and CANCEL, and a MOVE that finds -1
	 * re-seeds it, so that event adds nothing to the header.
	 */
	private float mLastY = -1;
	/** 使用者的滚动监听 */
	private OnScrollListener mScrollListener;
	/**
	 * May be null. In that case the refreshing and loading flags still change, but no one is
	 * called.
	 */
	private IXListViewListener mListViewListener;

	// 头部
	private LinearLayout mHeaderView;
	/**
	 * The inflated header whose LinearLayout height is the visible pull distance. It sits inside
	 * mHeaderView so that setHeaderHeight can cast its params to LinearLayout.LayoutParams.
	 */
	private View mHeaderContainer;
	private TextView mHeaderHint;
	private View mHeaderProgress;
	/** 拉过这个高度松开就刷新 */
	private int mHeaderContentHeight;
	/**
	 * While true, the header stays at content height and shows the refreshing hint. Only
	 * stopRefresh clears it.
	 */
	private boolean mPullRefreshing = false;

	// 底部
	private View mFooterView;
	private View mFooterContent;
	private TextView mFooterHint;
	private View mFooterProgress;
	private View mFooterBottom;
	private boolean mEnablePullLoad = false;
	/**
	 * Set by startLoadMore and cleared only by stopLoadMore. It blocks a second onLoadMore while a
	 * load is running.
	 */
	private boolean mPullLoading = false;
	/** 显示“没有更多了” */
	private boolean mBottomVisible = false;
	/**
	 * Keeps setAdapter from adding the footer again on later calls.
	 */
	private boolean mIsFooterReady = false;

	/** 列表自己摆放子项时的onScroll不算滑动 */
	private boolean mInLayout = false;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		// Calls super because the overriding setOnScrollListener only stores the caller's
		// listener. That keeps this class as the list's real scroll listener.
		super.setOnScrollListener(this);

		mHeaderContainer = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		mHeaderHint = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderProgress = mHeaderContainer.findViewById(R.id.xlistview_header_progressbar);
		mHeaderView = new LinearLayout(context);
		// A height of 0 keeps the header hidden until it is pulled.
		mHeaderView.addView(mHeaderContainer, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// 60 dp rounded to pixels. For example, density 3 gives 180.5, which becomes 180 px.
		mHeaderContentHeight = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
		// The header is not selectable and is always position 0, so getFirstVisiblePosition() == 0
		// means the header row is at the top.
		addHeaderView(mHeaderView, null, false);

		mFooterView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterProgress = mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterBottom = mFooterView.findViewById(R.id.xlistview_footer_bottom);
		mFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// The footer starts with only its outer view visible, because mEnablePullLoad is false
		// until setPullLoadEnable(true).
		updateFooter();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部只加一次，并且在setAdapter之前
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			// Added before super.setAdapter so the footer is part of the wrapped adapter the list
			// uses.
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		updateFooter();
	}

	/**
	 * 显示或隐藏底部的“没有更多了”，显示时不再加载更多
	 */
	public void BottomVisible(boolean visible) {
		// While true, startLoadMore also returns early, so neither a tap nor scrolling to the end
		// loads more.
		mBottomVisible = visible;
		updateFooter();
	}

	public void stopRefresh() {
		// Cleared before setHeaderHeight so the hint falls back to the idle text rather than the
		// refreshing one.
		mPullRefreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		updateFooter();
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Stores the listener only. Passing it to super would replace this class and stop both the
		// header and the footer logic.
		mScrollListener = l;
	}

	private void updateFooter() {
		// For example, enabled with bottomVisible true gives content GONE and bottom VISIBLE. Not
		// enabled hides both.
		mFooterContent.setVisibility(mEnablePullLoad && !mBottomVisible ? View.VISIBLE : View.GONE);
		mFooterBottom.setVisibility(mBottomVisible ? View.VISIBLE : View.GONE);
		if (mPullLoading) {
			mFooterProgress.setVisibility(View.VISIBLE);
			mFooterHint.setText("正在加载...");
		} else {
			mFooterProgress.setVisibility(View.GONE);
			mFooterHint.setText("查看更多");
		}
	}

	private void startLoadMore() {
		// Guards against repeated triggers. Scrolling and tapping while a load is running, or
		// after the end is shown, do nothing.
		if (!mEnablePullLoad || mBottomVisible || mPullLoading) {
			return;
		}
		mPullLoading = true;
		updateFooter();
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private int getHeaderHeight() {
		// Reads the height last set in the layout params, not the measured height, so it follows
		// setHeaderHeight at once.
		return mHeaderContainer.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// Pushing back up while the header is open can make the sum negative, and that is clamped
		// to 0.
		if (height < 0) {
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
		lp.height = height;
		mHeaderContainer.setLayoutParams(lp);
		if (mPullRefreshing) {
			mHeaderProgress.setVisibility(View.VISIBLE);
			mHeaderHint.setText("正在刷新...");
		} else {
			mHeaderProgress.setVisibility(View.GONE);
			// The check is strict. At exactly 180 px of content height the hint is still 下拉刷新, and
			// at 181 it becomes 松开刷新.
			if (height > mHeaderContentHeight) {
				mHeaderHint.setText("松开刷新");
			} else {
				mHeaderHint.setText("下拉刷新");
			}
		}
	}

	private void invokeOnScrolling() {
		if (mScrollListener instanceof OnXScrollListener) {
			((OnXScrollListener) mScrollListener).onXScrolling(this);
		}
	}

	/**
	 * 下拉的处理：按下记位置，在顶部往下拉就拉开头部，松开时拉过头部高度就刷新
	 */
	private void doPull(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1) {
				mLastY = ev.getY();
			}
			float deltaY = ev.getY() - mLastY;
			mLastY = ev.getY();
			// Acts only with the header row at the top, and only if the header is already open (so
			// upward moves shrink it) or the finger moves down.
			if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				// A move of 90 px down adds 90 / 1.8 = 50 px. The int cast truncates, so a move
				// under 1.8 px adds nothing.
				setHeaderHeight((int) (deltaY / OFFSET_RADIO) + getHeaderHeight());
				invokeOnScrolling();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// Passing the threshold starts one refresh, snaps the header to content height and
				// notifies the listener. Checking mPullRefreshing stops a second onRefresh.
				if (!mPullRefreshing && getHeaderHeight() > mHeaderContentHeight) {
					mPullRefreshing = true;
					setHeaderHeight(mHeaderContentHeight);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				} else if (mPullRefreshing) {
					// Already refreshing, so the header snaps back to content height however far
					// it was pulled.
					setHeaderHeight(mHeaderContentHeight);
				} else {
					setHeaderHeight(0);
				}
			} else if (!mPullRefreshing) {
				// Scrolled away from the top, the header collapses unless a refresh is still
				// running.
				setHeaderHeight(0);
			}
			break;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 子项接住按下时onTouchEvent收不全，所以在这里看每个事件
		doPull(ev);
		// doPull runs first, so the header follows even when a child handles the event. The super
		// result is returned unchanged.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void layoutChildren() {
		// Scroll callbacks made while the list lays out its children must not count as reaching
		// the end. finally clears the flag even if layout throws.
		mInLayout = true;
		try {
			super.layoutChildren();
		} finally {
			mInLayout = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			// The caller's listener is told first, and the load-more check runs after it.
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// 滑到最后一项（底部）就加载更多
		if (!mInLayout && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			// The total includes the header and footer. For example, first 0, visible 12 and total
			// 12 gives 12 >= 12, so a load starts.
			startLoadMore();
		}
	}

	/**
	 * 滚动监听，头部拉动时也会回调onXScrolling
	 */
	public interface OnXScrollListener extends OnScrollListener {
		/**
		 * Called from doPull on each MOVE that resizes the header.
		 */
		public void onXScrolling(View view);
	}

	/**
	 * 刷新和加载更多的监听
	 */
	public interface IXListViewListener {
		/**
		 * Called once for each release past the threshold. The owner must call stopRefresh
		 * afterwards.
		 */
		public void onRefresh();

		/**
		 * Called from a footer tap or from reaching the end. The owner must call stopLoadMore
		 * afterwards.
		 */
		public void onLoadMore();
	}
}
