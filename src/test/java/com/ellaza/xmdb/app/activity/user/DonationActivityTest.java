/*
 * Robolectric tests of the donation screen. Its ViewPager has two XListView pages that load from
 * AppServer. The tests cover tab marking and switching, row clicks, pull-to-refresh driven by raw
 * touch events, load-more through onScroll, and the empty view with its guesses. open() sets the
 * static sign-in for the given uid before building the activity, so it must run before page
 * lookups.
 */
package com.ellaza.xmdb.app.activity.user;

import static com.ellaza.xmdb.app.AppTestSupport.idleUntil;
import static com.ellaza.xmdb.app.AppTestSupport.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.ellaza.xmdb.app.AppTestSupport;
import com.ellaza.xmdb.app.MainActivity;
import com.ellaza.xmdb.app.MyApp;
import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.util.SharedPreferencesUtil;
import com.ellaza.xmdb.app.widget.xlistview.XListView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DonationActivityTest {
	DonationActivity a;

	@Before
	public void setUp() {
		AppTestSupport.freshServer();
	}

	void open(String uid, String type) {
		MyApp.uid = uid;
		MyApp.code = "c0de" + uid;
		Intent i = new Intent().putExtra(DonationActivity.DONATION_TYPE, type);
		a = Robolectric.buildActivity(DonationActivity.class, i).setup().get();
	}

	View page(int n) {
		// The fragment tag is "android:switcher:" plus the pager id and the position, so page n is
		// the fragment at position n.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + n).getView();
	}

	ListView list(int c) {
		return (ListView) page(c).findViewById(R.id.xlistview);
	}

	void marked(int item) {
		assertEquals(item, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
		assertEquals(item == 0, a.findViewById(R.id.view_my_donation_to_line).getVisibility() == View.VISIBLE);
		assertEquals(item == 1, a.findViewById(R.id.view_my_donation_from_line).getVisibility() == View.VISIBLE);
	}

	void touch(ListView l, int action, float y) {
		// A single-pointer event at x 100 and the given y. It is dispatched so that
		// XListView.doPull sees it.
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, y, 0);
		l.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void listsTabsRowAndPullToRefresh() {
		open("1", null);
		final ListView from = list(0), to = list(1);
		// Both pages have loaded their first answers.
		idleUntil(() -> texts(from).contains("幸运星") && texts(to).contains("13800000002"));
		assertTrue(texts(from).containsAll(java.util.Arrays.asList("2024-05-02 10:20:00", "已签收")));
		assertTrue(texts(to).contains("2024-05-03 15:45:00"));
		marked(0);
		a.findViewById(R.id.ll_my_donation_from).performClick();
		marked(1);
		a.findViewById(R.id.ll_my_donation_to).performClick();
		marked(0);

		// Position 1 is the first row after the header.
		from.performItemClick(from.getChildAt(1), 1, 0);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals("com.ellaza.xmdb.app.activity.user.WinningDetailActivity", i.getComponent().getClassName());
		assertEquals("204", i.getStringExtra("SHOP_ID"));
		assertEquals("504", i.getStringExtra("ID"));
		assertEquals("2", i.getStringExtra("TYPE"));

		final int rows = from.getAdapter().getCount();
		touch(from, MotionEvent.ACTION_DOWN, 50);
		// Each MOVE of 150 px adds 150 / 1.8 = 83 px to the header, 166 px over the two moves.
		touch(from, MotionEvent.ACTION_MOVE, 200);
		touch(from, MotionEvent.ACTION_MOVE, 350);
		touch(from, MotionEvent.ACTION_UP, 350);
		// Just after release the adapter holds one item fewer. Once reloaded, it is back to the
		// same count with no duplicated row.
		assertEquals(rows - 1, from.getAdapter().getCount());
		idleUntil(() -> texts(from).contains("幸运星"));
		AppTestSupport.idleFor(500);
		assertEquals(rows, from.getAdapter().getCount());
		assertEquals(1, Collections.frequency(texts(from), "2024-05-02 10:20:00"));
	}

	@Test
	public void loadMoreAppendsTheNextPage() {
		// user 4 received 11 and gave 11: ten rows a page, plus the list's header and footer
		open("4", null);
		for (int c = 0; c < 2; c++) {
			final ListView l = list(c);
			idleUntil(() -> l.getAdapter().getCount() == 12);
			((XListView) l).onScroll(l, 0, 12, 12);
			idleUntil(() -> l.getAdapter().getCount() >= 13);
			AppTestSupport.idleFor(300);
			assertEquals(13, l.getAdapter().getCount());
			// The second page brings one row, and the end marker is then shown.
			assertEquals(View.VISIBLE, page(c).findViewById(R.id.xlistview_footer_bottom).getVisibility());
		}
	}

	@Test
	public void typeTwoMarksSecondTab() {
		// Type "2" selects and marks the second tab.
		open("1", "2");
		marked(1);
	}

	@Test
	public void noRowsShowsEmptyViewWithGuessesAndGoShopping() {
		// User 3 has no rows on either page, so each shows the empty view with a grid of guesses.
		open("3", null);
		for (int c = 0; c < 2; c++) {
			final View p = page(c);
			idleUntil(() -> {
				GridView g = (GridView) p.findViewById(R.id.view_empty_gridview);
				return g.getAdapter() != null && g.getAdapter().getCount() > 0;
			});
			assertEquals(View.VISIBLE, p.findViewById(R.id.contanierEmpty).getVisibility());
			if (c == 0) {
				// 加入清单 on the first guess, twice: stored once with its amount added up
				View add = ((GridView) p.findViewById(R.id.view_empty_gridview)).getChildAt(0).findViewById(R.id.home_shop_item_btn);
				add.performClick();
				add.performClick();
				// Two adds of the same guess give one entry with num 2.
				assertEquals("[{\"id\":\"113\",\"num\":\"2\",\"state\":\"1\"}]", SharedPreferencesUtil.readCar(a, SharedPreferencesUtil.CAR_LIST));
			}
			// The go-shopping button opens MainActivity.
			p.findViewById(R.id.view_empty_btn).performClick();
			assertEquals(MainActivity.class.getName(),
					shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
