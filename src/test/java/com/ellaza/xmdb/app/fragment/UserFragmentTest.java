/*
 * Opens MainActivity's user tab, signed out and signed in, and checks the profile fields and which
 * activity each tap starts. open() builds the activity, taps the user tab and idles the main
 * looper. tap() clicks a view and returns the class name of the next started activity, or null if
 * none was started. The signed-in test pairs ROWS with a screens array by index, so the two must
 * stay in the same order.
 */
package com.ellaza.xmdb.app.fragment;

import static com.ellaza.xmdb.app.AppTestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.xmdb.app.AppTestSupport;
import com.ellaza.xmdb.app.MainActivity;
import com.ellaza.xmdb.app.MyApp;
import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class UserFragmentTest {
	static final String P = "com.ellaza.xmdb.app.activity.user.";
	/**
	 * The order here matches the screens array in the signed-in test.
	 */
	static final int[] ROWS = { R.id.user_tab_search, R.id.user_tab_prize, R.id.user_tab_redbag, R.id.user_tab_list,
			R.id.user_tab_expand, R.id.user_tab_recharge, R.id.ll_my_score };
	MainActivity a;

	@Before
	public void setUp() {
		AppTestSupport.freshServer();
		// Clears any login left in the static fields by another test.
		MyApp.uid = MyApp.code = null;
	}

	void open() {
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		a.findViewById(R.id.main_tab_user).performClick();
		// Idling runs the work posted by the tab switch before any assertion reads the views.
		shadowOf(a.getMainLooper()).idle();
	}

	String tap(int id) {
		a.findViewById(id).performClick();
		// Reading the next start consumes it, so each tap() sees only the activity its own click
		// started.
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	int vis(int id) {
		return a.findViewById(id).getVisibility();
	}

	@Test
	public void signedOut() {
		open();
		assertEquals(R.drawable.icon_head,
				shadowOf(((ImageView) a.findViewById(R.id.user_head_icon)).getDrawable()).getCreatedFromResId());
		assertEquals("登录", ((TextView) a.findViewById(R.id.user_login)).getText().toString());
		assertEquals(View.GONE, vis(R.id.user_username));
		for (int id : new int[] { R.id.user_money, R.id.TextView_row_score_num, R.id.TextView_row_sign_on })
			assertEquals(View.INVISIBLE, vis(id));
		for (int id : ROWS)
			assertEquals(P + "LoginActivity", tap(id));
		assertEquals(P + "LoginActivity", tap(R.id.user_login));
		assertEquals(P + "LoginActivity", tap(R.id.user_share));
		// Signed out, the head icon starts no activity and shows a 请先登录 toast instead.
		assertNull(tap(R.id.user_head_icon));
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signedInShowsProfileOpensScreensAndShares() {
		// The login is set both in preferences and in the static fields before the activity is
		// built.
		SharedPreferencesUtil.write(RuntimeEnvironment.getApplication(), "UID", "1");
		SharedPreferencesUtil.write(RuntimeEnvironment.getApplication(), "CODE", "c0de1");
		MyApp.uid = "1";
		MyApp.code = "c0de1";
		open();
		final TextView name = (TextView) a.findViewById(R.id.user_username);
		// The name is filled by an asynchronous answer, so the test waits until the name view has
		// text.
		idleUntil(() -> name.getText().length() > 0);
		assertEquals("夺宝达人", name.getText().toString());
		assertEquals("余额：128夺宝币", ((TextView) a.findViewById(R.id.user_money)).getText().toString());
		assertEquals("(560)", ((TextView) a.findViewById(R.id.TextView_row_score_num)).getText().toString());
		assertEquals("已签到 12 天", ((TextView) a.findViewById(R.id.TextView_row_sign_on)).getText().toString());
		assertEquals("充值", ((TextView) a.findViewById(R.id.user_login)).getText().toString());
		for (int id : new int[] { R.id.user_username, R.id.user_money, R.id.TextView_row_score_num })
			assertEquals(View.VISIBLE, vis(id));
		String[] screens = { "IndianaRecordActivity", "WinningRecordActivity", "MyRedPacketActivity",
				"MyBaskListActivity", "GeneralizeActivity", "RechargeRecordActivity", "MyScoreActivity" };
		for (int k = 0; k < ROWS.length; k++)
			assertEquals(P + screens[k], tap(ROWS[k]));
		assertEquals(P + "RechargeActivity", tap(R.id.user_login));
		assertEquals(P + "PersonalInfoActivity", tap(R.id.user_head_icon));

		// The share is started only after an asynchronous answer, so the started intent is polled
		// for. It is a chooser wrapping an ACTION_SEND.
		a.findViewById(R.id.user_share).performClick();
		final Intent[] got = new Intent[1];
		idleUntil(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_CHOOSER, got[0].getAction());
		Intent send = got[0].getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/page/share?tid=1"));
	}
}
