/*
 * Drives MainActivity's home list under Robolectric and checks what it shows and where each tap
 * leads, with the server data reset before every test. start() builds the activity and waits until
 * every section of the list has loaded. The tests then act through clicks, synthetic touch events
 * and direct scroll callbacks, and poll with until() for the asynchronous answers. row() renders
 * list rows through the adapter, while item(), count() and cell() read the shop grid. The static
 * login in MyApp.uid and MyApp.code is shared across tests, which is why start() clears it.
 */
package com.ellaza.xmdb.app.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.xmdb.app.AppTestSupport;
import com.ellaza.xmdb.app.MainActivity;
import com.ellaza.xmdb.app.MyApp;
import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.activity.newest.Bean.NewBean;
import com.ellaza.xmdb.app.activity.newest.TimeTextView;
import com.ellaza.xmdb.app.adapter.HomeAdapter;
import com.ellaza.xmdb.app.bean.HomeShopBean;
import com.ellaza.xmdb.app.util.SharedPreferencesUtil;
import com.ellaza.xmdb.app.widget.scrolltextview.ScrollTextViewLayout;
import com.ellaza.xmdb.app.widget.xlistview.XListView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** Issue 5: the home screen (HomeFragment in MainActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeFragmentTest {
	/**
	 * Rebuilt for each test by start(); root and xl are looked up from it once, right after it is
	 * built.
	 */
	private MainActivity a;
	private View root;
	private XListView xl;

	@Before
	public void start() {
		// tapsOpenTheirScreens sets both static login fields, so they are cleared here to keep a
		// login from leaking into the next test.
		MyApp.uid = MyApp.code = null;
		AppTestSupport.freshServer();
		// a phone's window is in touch mode: no list selection, so the pull header is row 0
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		// setup() drives the activity through create, start and resume, so the home requests begin
		// here but answer later, hence the wait below.
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		root = a.getWindow().getDecorView();
		xl = (XListView) root.findViewById(R.id.xlistview);
		// Waits for every load the tests rely on: a first shop page of 10, three newest and three
		// recommended cells, the four category cells, an announcement starting with 恭喜, and a
		// banner image (row 0 banner, 1 categories, 2 announcement).
		until(() -> count() == 10 && kids(R.id.layout_newShop_list) == 3 && kids(R.id.layout_newShop_recommend_list) == 3
				&& ((AbsListView) row(1)).getAdapter().getCount() == 4 && text(row(2)).startsWith("恭喜")
				&& ((ImageView) row(0)).getDrawable() != null);
	}

	@Test
	public void firstLoadShowsAllRows() {
		// tapsOpenTheirScreens taps these categories by index 0 to 3, so it depends on this order.
		assertEquals("[分类, 会员专区, 新手红包, 收徒]", AppTestSupport.texts(row(1)).toString());
		assertEquals("恭喜:夺宝达人[第2期]小米 14 手机 12G+256G", text(row(2)));
		// These are the first and third of the three newest cells; the middle one, index 1, is the
		// limited item checked below.
		View first = list(R.id.layout_newShop_list).getChildAt(0), last = list(R.id.layout_newShop_list).getChildAt(2);
		TimeTextView clock = (TimeTextView) first.findViewById(R.id.home_newShop_item_daojishi);
		assertTrue(clock.isRun());
		// The actual text is passed as the failure message, so a wrong format shows what the
		// countdown printed.
		assertTrue(clock.getText().toString(), clock.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
		// The countdown's current text is used instead of a fixed time because it changes as the
		// looper advances.
		assertEquals("[iPad Air 平板电脑, " + clock.getText() + "]", AppTestSupport.texts(first).toString());
		assertEquals("[小米 14 手机 12G+256G, 夺宝达人]", AppTestSupport.texts(last).toString());
		assertEquals("[新品推荐, 更多, Kindle 电子书阅读器, 坚果礼盒, 特仑苏 牛奶 一箱]",
				AppTestSupport.texts(root.findViewById(R.id.layout_newShop_recommend)).toString());
		// This is the default order of page one; the sort tests compare against it, and after a
		// pull refresh the list starts again at 118.
		assertEquals("118 103 101 108 117 119 111 102 104 115", ids(10));
		// the limit mark shows on limited items only (302 in the newest row, 124 in the recommend row)
		assertEquals(View.GONE, first.findViewById(R.id.home_newShop_item_mark).getVisibility());
		assertEquals(View.VISIBLE, list(R.id.layout_newShop_list).getChildAt(1).findViewById(R.id.home_newShop_item_mark).getVisibility());
		ViewGroup recommend = list(R.id.layout_newShop_recommend_list);
		assertEquals(View.GONE, recommend.getChildAt(0).findViewById(R.id.home_newShop_item_mark).getVisibility());
		assertEquals(View.VISIBLE, recommend.getChildAt(1).findViewById(R.id.home_newShop_item_mark).getVisibility());
		// a newest item sent without xiangou has no limit mark
		((HomeAdapter) ((HeaderViewListAdapter) xl.getAdapter()).getWrappedAdapter()).updataNewShop(Arrays.asList(new Gson()
				.fromJson("{\"id\":\"301\",\"title\":\"iPad Air\",\"type\":\"1\",\"username\":\"幸运星\"}", NewBean.class)));
		// The cell is looked up again after updataNewShop instead of reusing the earlier
		// reference.
		first = list(R.id.layout_newShop_list).getChildAt(0);
		// The single item now shows the username 幸运星 where the first cell showed a countdown
		// before.
		assertEquals("[iPad Air, 幸运星]", AppTestSupport.texts(first).toString());
		assertEquals(View.GONE, first.findViewById(R.id.home_newShop_item_mark).getVisibility());
	}

	@Test
	public void sortTabsReloadPageOne() {
		// The tab2 tab reloads page one in descending id order, from 125 down.
		click(row(5).findViewById(R.id.home_shop_tab2));
		until(() -> count() == 10 && item(0).getId().equals("125"));
		assertEquals("125 124 123 122 121 120 119 118 117 116", ids(10));
		// This is the second child of the list's parent, a sort bar outside the list. Its arrows
		// follow presses on row 5's tab4, and its own tab4 acts like row 5's.
		View bar = ((ViewGroup) xl.getParent()).getChildAt(1);
		// The first press on tab4 sorts by zongrenshu ascending (50, then 69) and lights the up
		// arrow.
		click(row(5).findViewById(R.id.layout_shop_tab4));
		until(() -> count() == 10 && item(0).getId().equals("109"));
		assertEquals("50 69", item(0).getZongrenshu() + " " + item(1).getZongrenshu());
		arrows(bar, R.drawable.icon_up_press, R.drawable.icon_down_normal);
		// A second press flips the order to descending (6999, then 6499) and lights the down
		// arrow.
		click(row(5).findViewById(R.id.layout_shop_tab4));
		until(() -> count() == 10 && item(0).getId().equals("101"));
		assertEquals("6999 6499", item(0).getZongrenshu() + " " + item(1).getZongrenshu());
		arrows(bar, R.drawable.icon_up_normal, R.drawable.icon_down_press);
		// The third press, made on the bar's copy, flips back to ascending, so tab4 toggles on
		// each press whichever copy is tapped.
		click(bar.findViewById(R.id.home_shop_tab4));
		until(() -> count() == 10 && item(0).getId().equals("109"));
		arrows(bar, R.drawable.icon_up_press, R.drawable.icon_down_normal);
	}

	@Test
	public void pullRefreshesAndPagingStopsAtServerCount() {
		click(row(5).findViewById(R.id.home_shop_tab2));
		until(() -> count() == 10 && item(0).getId().equals("125"));
		// Page two continues the descending id order: item 10 is 115 after 125 down to 116.
		toEnd();
		until(() -> count() == 20);
		assertEquals("115", item(10).getId());
		ScrollTextViewLayout msg = (ScrollTextViewLayout) root.findViewById(R.id.layout_scrolltextview_msg);
		// After 3 s of looper time the announcement scroller has moved from position 0 to 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, msg.getPosition());
		long t = android.os.SystemClock.uptimeMillis();
		// The touch goes down at y 50 and is dragged 600 px down before release. Because of touch
		// mode, this pulls the header at row 0, and the list then reloads page one and restarts
		// the scroller at 0.
		xl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		xl.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 650, 0));
		xl.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 650, 0));
		until(() -> count() == 10 && item(0).getId().equals("118") && msg.getPosition() == 0);
		// the seed's six winners come once each after the refresh: the turns stay within them
		for (int i = 0; i < 12; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			assertTrue(msg.getPosition() < 6);
		}
		// After the refresh, paging starts again from page two.
		toEnd();
		until(() -> count() == 20);
		View end = root.findViewById(R.id.xlistview_footer_bottom);
		// The end footer stays hidden while a full page of 10 came back.
		assertEquals(View.GONE, end.getVisibility());
		toEnd();
		// The third page holds only 5 items, so the server's total of 25 is reached and the footer
		// shows 没有更多了.
		until(() -> count() == 25);
		assertEquals(View.VISIBLE, end.getVisibility());
		assertEquals("没有更多了", ((TextView) end).getText().toString());
		// Another scroll to the end must not request a fourth page: the hint keeps 查看更多 and the
		// count stays 25 after 300 ms.
		toEnd();
		assertEquals("查看更多", text(root.findViewById(R.id.xlistview_footer_hint_textview)));
		AppTestSupport.idleFor(300);
		assertEquals(25, count());
	}

	@Test
	public void addToListStoresAmountByPurchaseRule() {
		// With an empty cart the badge is hidden.
		View badge = a.findViewById(R.id.main_car_num);
		assertEquals(View.GONE, badge.getVisibility());
		// Sorting by tab4 puts 109, 106 and 123 on the loaded first page that cell() searches.
		click(row(5).findViewById(R.id.layout_shop_tab4));
		until(() -> count() == 10 && item(0).getId().equals("109"));
		// 109 xiangou 1: the whole zongrenshu; 106 ten-yuan: minNumber 10; 123 plain: 1, twice adds up
		for (String id : new String[] { "109", "106", "123", "123" }) {
			cell(id).findViewById(R.id.home_shop_item_btn).performClick();
		}
		// The stored cart has one entry per id in order of first add. Adding 123 twice sums num to
		// 2 while state stays 1.
		assertEquals("[{\"id\":\"109\",\"num\":\"50\",\"state\":\"50\"},{\"id\":\"106\",\"num\":\"10\",\"state\":\"10\"},"
				+ "{\"id\":\"123\",\"num\":\"2\",\"state\":\"1\"}]", SharedPreferencesUtil.readCar(a, SharedPreferencesUtil.CAR_LIST));
		assertEquals(View.VISIBLE, badge.getVisibility());
		// The badge counts the 3 entries, not the 62 units.
		assertEquals("3", text(badge));
	}

	@Test
	public void tapsOpenTheirScreens() {
		AbsListView grid = (AbsListView) root.findViewById(R.id.home_gridView);
		click(row(5).findViewById(R.id.layout_shop_tab4));
		until(() -> count() == 10 && item(0).getId().equals("109"));
		// SHOP_TYPE is "2" for the limited item 109 and "1" for the ten-yuan item 106. The plain
		// item 123 carries none, which is() checks as null.
		String[][] shops = { { "109", "2" }, { "106", "1" }, { "123", null } };
		for (String[] s : shops) {
			View c = cell(s[0]);
			// performItemClick needs the grid position, taken from the cell's index among the
			// grid's children.
			grid.performItemClick(c, grid.indexOfChild(c), 0);
			is(started(), "activity.shop.ShopDetailsActivity", "SHOP_ID", s[0], "SHOP_TYPE", s[1]);
		}
		list(R.id.layout_newShop_list).getChildAt(0).performClick();
		is(started(), "activity.shop.ShopDetailsActivity", "SHOP_ID", "301");
		click(root.findViewById(R.id.btn_newShop_all));
		Intent main = started();
		// KEY_ACTION is compared with equals, so it must arrive as the Integer 1, not the string
		// "1".
		is(main, "MainActivity", "KEY_ACTION", 1);
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		list(R.id.layout_newShop_recommend_list).getChildAt(0).performClick();
		is(started(), "activity.shop.ShopDetailsActivity", "SHOP_ID", "125");
		click(root.findViewById(R.id.btn_newShop_recommend_all));
		is(started(), "activity.classify.ClassifyListActivity", "CLASSIFY_TITLE", "新品推荐", "CLASSIFY_CATE_ID", "999");
		// the banner turns every 3 s; a tap opens the one shown: 3 details, 4 search, else web page
		row(0).performClick();
		is(started(), "activity.shop.ShopDetailsActivity", "SHOP_ID", "101");
		// Advancing 3 s moves the banner to its next slide before the next tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		row(0).performClick();
		is(started(), "activity.search.SearchResultListActivity", "SEARCH_INFO", "手机");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		row(0).performClick();
		is(started(), "activity.web.InnerWebActivity", "KEY_URL", "http://www.app-server.example/page/content?id=108");
		// While signed out, only category 0 opens its screen; the other three lead to
		// LoginActivity.
		AbsListView cates = (AbsListView) row(1);
		String[] out = { "activity.classify.ClassifyActivity", "activity.user.LoginActivity", "activity.user.LoginActivity",
				"activity.user.LoginActivity" };
		for (int i = 0; i < 4; i++) {
			cates.performItemClick(null, i, i);
			is(started(), out[i]);
		}
		// the announcement turned twice with the banner: its tap opens the one shown
		row(2).performClick();
		is(started(), "activity.shop.ShopDetailsActivity", "SHOP_ID", "204");
		click(root.findViewById(R.id.Nav_left));
		is(started(), "activity.search.SearchActivity");
		// Signed out, the message button only toasts 请先登录 and starts nothing.
		click(root.findViewById(R.id.rightBtn));
		until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(a).getNextStartedActivity());

		// Setting the static fields alone is enough here for the category taps and the message
		// button to act as signed in.
		MyApp.uid = "1";
		MyApp.code = "c0de1";
		cates.performItemClick(null, 1, 1);
		is(started(), "activity.classify.ClassifyListActivity", "CLASSIFY_CATE_ID", "5", "CLASSIFY_TITLE", "会员专区",
				"CLASSIFY_CATE_TYPE", "3");
		cates.performItemClick(null, 2, 2);
		is(started(), "activity.redenvelope.NewRedEnvelopeActivity");
		cates.performItemClick(null, 3, 3);
		is(started(), "activity.recruit.RecruitApprenticeActivity");
		// The message centre URL carries the uid set above.
		click(root.findViewById(R.id.rightBtn));
		is(started(), "activity.web.InnerWebActivity", "KEY_TITLE", "消息中心", "KEY_URL",
				"http://www.app-server.example/page/tongzhi?uid=1");
	}

	/**
	 * Calls the scroll callback directly, as if every row were visible with the last one at the
	 * bottom. ListView.getCount includes the header and footer rows.
	 */
	private void toEnd() {
		int n = xl.getCount();
		xl.onScroll(xl, 0, n, n);
	}

	private void arrows(View bar, int up, int down) {
		// Robolectric records the resource a drawable was created from, so the arrows' state is
		// read from the background resources.
		assertEquals(up, shadowOf(bar.findViewById(R.id.home_shop_tab4_up).getBackground()).getCreatedFromResId());
		assertEquals(down, shadowOf(bar.findViewById(R.id.home_shop_tab4_down).getBackground()).getCreatedFromResId());
	}

	private Intent started() {
		final Intent[] i = new Intent[1];
		// Each call consumes the next recorded start, so successive calls see the starts in order.
		// The one-element array lets the lambda hand its result out.
		until(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
		return i[0];
	}

	/**
	 * cls is relative to the app package, and extras are key/value pairs. A missing bundle or key
	 * compares as null, so a null value asserts that the extra is absent.
	 */
	private static void is(Intent i, String cls, Object... extras) {
		assertEquals("com.ellaza.xmdb.app." + cls, i.getComponent().getClassName());
		for (int k = 0; k < extras.length; k += 2) {
			assertEquals(extras[k + 1], i.getExtras() == null ? null : i.getExtras().get((String) extras[k]));
		}
	}

	private View cell(String id) {
		AbsListView grid = (AbsListView) root.findViewById(R.id.home_gridView);
		for (int i = 0; i < count(); i++) {
			if (item(i).getId().equals(id)) {
				// Converts the adapter position to a child index by subtracting the first visible
				// position; with the tall window all ten cells are on screen.
				return grid.getChildAt(i - grid.getFirstVisiblePosition());
			}
		}
		// The failure message names the id that was not among the loaded items.
		throw new AssertionError(id);
	}

	private String ids(int n) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++) {
			b.append(i > 0 ? " " : "").append(item(i).getId());
		}
		return b.toString();
	}

	private HomeShopBean item(int i) {
		return (HomeShopBean) ((AbsListView) root.findViewById(R.id.home_gridView)).getAdapter().getItem(i);
	}

	private int count() {
		return ((AbsListView) root.findViewById(R.id.home_gridView)).getAdapter().getCount();
	}

	/** A row of the home list by the adapter's position (0 banner, 1 categories, 2 announcement, ... 5 shop grid). */
	private View row(int p) {
		// The +1 skips the pull header at adapter position 0, so p 0 is the banner.
		return xl.getAdapter().getView(p + 1, null, xl);
	}

	private ViewGroup list(int id) {
		return (ViewGroup) root.findViewById(id);
	}

	private int kids(int id) {
		// Gives 0 while the container is not yet in the layout, so until() can poll before it
		// exists.
		return list(id) == null ? 0 : list(id).getChildCount();
	}

	private static String text(View v) {
		java.util.List<String> t = AppTestSupport.texts(v);
		// Takes the last text in the view's subtree, or "" when it has none.
		return t.isEmpty() ? "" : t.get(t.size() - 1);
	}

	private static void click(View v) {
		// performClick returns true only when a click listener ran, so a tap with no handler fails
		// the test.
		assertTrue(v.performClick());
	}

	private static void until(Callable<Boolean> c) {
		AppTestSupport.idleUntil(c);
	}
}
