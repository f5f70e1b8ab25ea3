/*
 * Robolectric tests of the shop-details screen against AppServer, which is reset before each test.
 * Each test opens the screen with open(), which waits until the title has been filled in from the
 * server. The tests cover which state bar each shop type shows, paging through participants with
 * the XListView footer, the buy dialog's amount rules, adding to the list, links to other screens,
 * a signed-in user's codes, and an expired sign-in. The helpers read started intents in order,
 * because getNextStartedActivity consumes each one.
 */
package com.ellaza.xmdb.app.activity.shop;

import static com.ellaza.xmdb.app.AppTestSupport.idleUntil;
import static com.ellaza.xmdb.app.AppTestSupport.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellaza.xmdb.app.AppTestSupport;
import com.ellaza.xmdb.app.MainActivity;
import com.ellaza.xmdb.app.MyApp;
import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.activity.shop.bean.JoinBean;
import com.ellaza.xmdb.app.dialog.GridViewDialog;
import com.ellaza.xmdb.app.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShopDetailsActivityTest {

	@Before
	public void setUp() {
		// MyApp's sign-in fields are static and outlive each test, so every test starts signed
		// out.
		MyApp.uid = MyApp.code = null;
		AppTestSupport.freshServer();
	}

	@Test
	public void opensShopWithPagedParticipantsAndStateBars() {
		ShopDetailsActivity a = open("101", null);
		assertTrue(texts(a.findViewById(R.id.xlistview)).containsAll(java.util.Arrays.asList(
				"苹果 iPhone 15 128G 手机", "期号：3", "总需6999人次", "剩余3479人次", "登录后可查看您的夺宝号码")));
		ProgressBar bar = (ProgressBar) a.findViewById(R.id.shop_details_info_progress);
		assertEquals(6999, bar.getMax());
		// Progress is the number of places taken: 6999 in total minus 3479 remaining gives 3520.
		assertEquals(3520, bar.getProgress());
		assertEquals(View.GONE, a.findViewById(R.id.shop_details_info_mark).getVisibility());
		// Opening with no type shows only the buy bar.
		assertBars(a, View.VISIBLE, View.GONE, View.GONE);
		ListView list = (ListView) a.findViewById(R.id.xlistview);
		// The first page holds 10 participants.
		idleUntil(() -> rows(a).size() == 10);
		assertEquals("5", rows(a).get(0).getUid());
		ListAdapter la = list.getAdapter();
		// The last adapter position is the XListView footer. Tapping it goes through
		// startLoadMore.
		View footer = la.getView(la.getCount() - 1, null, list);
		footer.performClick();
		// The second page adds 3 rows, giving 13.
		idleUntil(() -> rows(a).size() == 13);
		footer.performClick();
		// The footer content being GONE means pull-load was switched off or the end marker is
		// shown, so further taps load nothing.
		idleUntil(() -> footer.findViewById(R.id.xlistview_footer_content).getVisibility() == View.GONE);
		footer.performClick();
		AppTestSupport.idleFor(300);
		// The extra tap earlier brought no new rows within 300 ms.
		assertEquals(13, rows(a).size());

		// Type "1" shows the next-issue bar with the winner, and type "2" shows the off bar.
		ShopDetailsActivity revealed = open("201", "1");
		assertBars(revealed, View.GONE, View.VISIBLE, View.GONE);
		assertEquals("第(3)期正在火热进行中...", text(revealed, R.id.shop_details_countNo_nextQishu));
		assertEquals("夺宝达人", text(revealed, R.id.shop_details_info_winner));
		assertMark(revealed, R.drawable.icon_mark);

		ShopDetailsActivity off = open("126", "2");
		assertBars(off, View.GONE, View.GONE, View.VISIBLE);
		assertMark(off, R.drawable.icon_mark2);
	}

	@Test
	public void buyDialogAmountRulesPerPurchaseKind() {
		// For shop 101, typing 5000 is capped at the 3479 remaining, 0 becomes 1, and confirming
		// 25 stores num 25.
		buy("101", new String[] { "单价：1元", "剩余3479人次", "1" }, "5000", "3479", "0", "1",
				"{\"id\":\"101\",\"num\":\"25\",\"state\":\"1\"}", "25");
		// ten-yuan: not clamped while typing, rounded to whole units on confirm (30 + 10)
		buy("106", new String[] { "单价：10元", "剩余60人次", "10" }, "999", "999", "7", "7",
				"{\"id\":\"106\",\"num\":\"40\",\"state\":\"10\"}", "37", "7");
		// limit 1: the whole set, whatever is typed
		buy("109", new String[] { "限购1次，需整份购买", "单价：50元", "剩余50人次", "50" }, "99", "50", "0", "1",
				"{\"id\":\"109\",\"num\":\"50\",\"state\":\"50\"}", "3");
		// limit 2: ceiling is the limit; rounded down to units; empty buys the limit (35 + 50)
		buy("110", new String[] { "限购50人次", "单价：5元", "剩余50人次", "5" }, "80", "50", "3", "5",
				"{\"id\":\"110\",\"num\":\"85\",\"state\":\"5\"}", "37", "");
	}

	@Test
	public void addToListStaysAndUpdatesCartCount() {
		ShopDetailsActivity a = open("110", null);
		assertEquals(View.GONE, a.findViewById(R.id.shop_details_carNum).getVisibility());
		a.findViewById(R.id.shop_details_addList_btn).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, d.findViewById(R.id.dialog_shop_details_yiyuan).getVisibility());
		((EditText) d.findViewById(R.id.dialog_shop_details_num)).setText("");
		// On this limited shop an emptied amount is stored as 5.
		d.findViewById(R.id.dialog_shop_details_addList).performClick();
		assertFalse(d.isShowing());
		assertEquals("[{\"id\":\"110\",\"num\":\"5\",\"state\":\"5\"}]",
				SharedPreferencesUtil.readCar(a, SharedPreferencesUtil.CAR_LIST));
		// Adding to the list stays on this screen: nothing is started and the activity is not
		// finishing.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
		// The cart badge appears once the list has an entry and shows the entry count.
		assertEquals(View.VISIBLE, a.findViewById(R.id.shop_details_carNum).getVisibility());
		assertEquals("1", text(a, R.id.shop_details_carNum));
	}

	@Test
	public void nextIssueInfoLinksCodesAndExpiredLogin() throws Exception {
		ShopDetailsActivity a = open("201", null);
		// The next-issue bar opens a new details screen carrying shop id 99999, sid 201 and flag
		// "1".
		a.findViewById(R.id.layout_countNo).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ShopDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("99999", next.getStringExtra(ShopDetailsActivity.SHOP_ID));
		assertEquals("201", next.getStringExtra(ShopDetailsActivity.SHOP_SID));
		assertEquals("1", next.getStringExtra(ShopDetailsActivity.SHOP_BIAOSHI));
		ShopDetailsActivity newest = Robolectric.buildActivity(ShopDetailsActivity.class, next).setup().get();
		// The new screen shows the current issue 3 and the buy bar.
		idleUntil(() -> "期号：3".equals(text(newest, R.id.shop_details_info_qishu)));
		assertBars(newest, View.VISIBLE, View.GONE, View.GONE);

		a.findViewById(R.id.shop_details_info_tuwen).performClick();
		// This link opens only after an answer arrives, so the test waits for the started
		// activity.
		idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals("http://www.app-server.example/page/content?id=201",
				started(a, "activity.web.InnerWebActivity").getStringExtra("KEY_URL"));
		a.findViewById(R.id.shop_details_info_before).performClick();
		assertEquals("201", started(a, "activity.shop.BeforeActivity").getStringExtra("SHOP_SID"));
		a.findViewById(R.id.shop_details_info_bask).performClick();
		assertEquals("201", started(a, "activity.shop.BaskListActivity").getStringExtra("SHOP_SID"));
		a.findViewById(R.id.shop_details_info_login).performClick();
		started(a, "activity.user.LoginActivity");
		a.findViewById(R.id.shop_details_info_count).performClick();
		assertEquals("201", started(a, "activity.shop.CountActivity").getStringExtra("SHOP_ID"));
		a.findViewById(R.id.layout_winner).performClick();
		assertEquals("1", started(a, "activity.user.UserCenterActivity").getStringExtra("USER_ID"));

		// Signs in as user 1 both in stored preferences and in the static fields, which hides the
		// login prompt.
		SharedPreferencesUtil.write(RuntimeEnvironment.getApplication(), "UID", "1");
		SharedPreferencesUtil.write(RuntimeEnvironment.getApplication(), "CODE", "c0de1");
		MyApp.uid = "1";
		MyApp.code = "c0de1";
		ShopDetailsActivity mine = open("101", null);
		assertEquals(View.GONE, mine.findViewById(R.id.shop_details_info_login).getVisibility());
		// Waits for both the 10 rows and a laid-out participant row, since personRow needs
		// children to exist.
		idleUntil(() -> rows(mine).size() == 10 && personRow(mine) != null);
		View row = personRow(mine);
		assertEquals("好运来", ((TextView) row.findViewById(R.id.shop_details_person_name)).getText().toString());
		row.performClick();
		assertEquals("5", started(mine, "activity.user.UserCenterActivity").getStringExtra("USER_ID"));
		mine.findViewById(R.id.shop_details_info_more).performClick();
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_grid_gridview);
		assertTrue(ShadowDialog.getLatestDialog() instanceof GridViewDialog);
		List<Object> codes = new ArrayList<Object>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			codes.add(((java.util.Map<?, ?>) grid.getAdapter().getItem(i)).get("list_value"));
		}
		// The codes dialog lists this user's five numbers, in the order the grid adapter holds
		// them.
		assertEquals(java.util.Arrays.asList("10000501", "10000502", "10000503", "10001739", "10001740"), codes);

		// a user the server does not know is signed out
		MyApp.uid = "999";
		// Uid 999 is unknown to the server. After its answer, the sign-in is cleared everywhere,
		// login opens and a toast explains why.
		SharedPreferencesUtil.write(mine, "UID", "999");
		ShopDetailsActivity out = Robolectric.buildActivity(ShopDetailsActivity.class,
				new Intent().putExtra(ShopDetailsActivity.SHOP_ID, "101")).setup().get();
		idleUntil(() -> MyApp.uid == null);
		assertNull(MyApp.code);
		assertNull(SharedPreferencesUtil.read(out, "UID"));
		started(out, "activity.user.LoginActivity");
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * For each confirm value, opens the buy dialog and checks that its texts include shown. It
	 * types high and expects highOut, types low and expects lowOut, then confirms with that value.
	 * Each confirm must close the dialog and return to MainActivity with CLEAR_TOP. The stored
	 * cart JSON must contain stored at the end.
	 */
	private void buy(String id, String[] shown, String high, String highOut, String low, String lowOut, String stored,
			String... confirms) {
		ShopDetailsActivity a = open(id, null);
		for (String c : confirms) {
			a.findViewById(R.id.shop_details_yiyuanxunbao_btn).performClick();
			Dialog d = ShadowDialog.getLatestDialog();
			assertTrue(d.isShowing());
			assertTrue(id, texts(d.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(shown)));
			EditText num = (EditText) d.findViewById(R.id.dialog_shop_details_num);
			num.setText(high);
			assertEquals(id, highOut, num.getText().toString());
			num.setText(low);
			assertEquals(id, lowOut, num.getText().toString());
			num.setText(c);
			d.findViewById(R.id.dialog_shop_details_yiyuan).performClick();
			assertFalse(d.isShowing());
			Intent main = shadowOf(a).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
			assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		}
		assertTrue(SharedPreferencesUtil.readCar(a, SharedPreferencesUtil.CAR_LIST).contains(stored));
	}

	private static ShopDetailsActivity open(String id, String type) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class)
				.putExtra(ShopDetailsActivity.SHOP_ID, id);
		// SHOP_TYPE is left out when null, so the no-type case is tested too.
		if (type != null) {
			i.putExtra(ShopDetailsActivity.SHOP_TYPE, type);
		}
		ShopDetailsActivity a = Robolectric.buildActivity(ShopDetailsActivity.class, i).setup().get();
		// A non-empty title shows that the server's answer has been applied.
		idleUntil(() -> text(a, R.id.shop_details_info_title).length() > 0);
		return a;
	}

	private static Intent started(ShopDetailsActivity a, String screen) {
		// Consumes the intent, so consecutive calls check started screens in click order.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals("com.ellaza.xmdb.app." + screen, i.getComponent().getClassName());
		return i;
	}

	private static List<JoinBean> rows(ShopDetailsActivity a) {
		HeaderViewListAdapter la = (HeaderViewListAdapter) ((ListView) a.findViewById(R.id.xlistview)).getAdapter();
		List<JoinBean> out = new ArrayList<JoinBean>();
		// Rows are read from wrapped position 2 on, and those items are cast to JoinBean.
		for (int i = 2; i < la.getWrappedAdapter().getCount(); i++) {
			out.add((JoinBean) la.getWrappedAdapter().getItem(i));
		}
		return out;
	}

	private static View personRow(ShopDetailsActivity a) {
		ListView list = (ListView) a.findViewById(R.id.xlistview);
		for (int i = 0; i < list.getChildCount(); i++) {
			// Returns the first child that holds a participant name. It is null until the rows are
			// laid out.
			if (list.getChildAt(i).findViewById(R.id.shop_details_person_name) != null) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	private static String text(ShopDetailsActivity a, int id) {
		View v = a.findViewById(id);
		// A missing view reads as "", so polling conditions can run before layout.
		return v == null ? "" : ((TextView) v).getText().toString();
	}

	/**
	 * Checks, in order, the buy bar, the next-issue bar and the off bar.
	 */
	private static void assertBars(ShopDetailsActivity a, int buy, int next, int off) {
		assertEquals(buy, a.findViewById(R.id.layout_countYse).getVisibility());
		assertEquals(next, a.findViewById(R.id.layout_countNo).getVisibility());
		assertEquals(off, a.findViewById(R.id.layout_countOut).getVisibility());
	}

	private static void assertMark(ShopDetailsActivity a, int drawable) {
		View mark = a.findViewById(R.id.shop_details_info_mark);
		assertEquals(View.VISIBLE, mark.getVisibility());
		// Compares the resource id the background was created from.
		assertEquals(drawable, shadowOf(mark.getBackground()).getCreatedFromResId());
	}
}
