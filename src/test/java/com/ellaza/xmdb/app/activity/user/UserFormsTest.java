/*
 * Robolectric tests of three user forms: donating a won item, sending feedback and adding a wish.
 * Each runs signed in as user 1 against a freshly reset AppServer. Input checks run during the
 * click, so refused() reads the toast at once. Server answers arrive later, so toastThen() and
 * idleUntil() wait for them. AppServer.kept returns the fields the server received for a path.
 */
package com.ellaza.xmdb.app.activity.user;

import static com.ellaza.xmdb.app.AppTestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import appserver.AppServer;
import com.ellaza.xmdb.app.AppTestSupport;
import com.ellaza.xmdb.app.MyApp;
import com.ellaza.xmdb.app.R;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class UserFormsTest {
	Activity a;

	@Before
	public void setUp() {
		AppTestSupport.freshServer();
		MyApp.uid = "1";
		MyApp.code = "c0de1";
	}

	void set(int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	void refused(int button, String toast) {
		// Clears earlier toasts so the assertion sees only this click's toast.
		ShadowToast.reset();
		a.findViewById(button).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	void toastThen(String toast) {
		// Waits for the toast the screen shows once the server's answer arrives.
		idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	Dialog confirm() {
		// Resets toasts, taps submit, checks the confirm dialog's text and accepts it with the
		// left button.
		ShadowToast.reset();
		a.findViewById(R.id.btn_submit).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals("您确定要转赠您的商品", ((TextView) d.findViewById(R.id.dialog_my_msg)).getText().toString());
		d.findViewById(R.id.dialog_my_left).performClick();
		return d;
	}

	@Test
	public void donate() {
		Intent i = new Intent().putExtra(DonationShopActivity.DONATION_SHOP_ID, "201")
				.putExtra(DonationShopActivity.DONATION_WIN_ID, "501");
		a = Robolectric.buildActivity(DonationShopActivity.class, i).setup().get();
		// The recipient ID is checked before the phone number.
		refused(R.id.btn_submit, "请填写受赠人ID");
		set(R.id.et_person_id, "3");
		refused(R.id.btn_submit, "请填写受赠人手机号");
		set(R.id.et_person_phone, "13800000009");
		assertFalse(confirm().isShowing());
		// A phone number that does not match the ID is refused by the server, and the screen stays
		// open without starting anything.
		toastThen("用户ID与手机号不匹配");
		assertFalse(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());

		set(R.id.et_person_phone, "13800000003");
		confirm();
		// On success the screen opens DonationActivity on type "2" and finishes.
		toastThen("转赠成功");
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(DonationActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra(DonationActivity.DONATION_TYPE));
		assertTrue(a.isFinishing());
	}

	@Test
	public void feedback() {
		a = Robolectric.buildActivity(GiveSuggestionActivity.class).setup().get();
		View more = a.findViewById(R.id.ll_give_suggest_type_more);
		a.findViewById(R.id.ll_give_suggest_type_one).performClick();
		// The first type row opens the list of more types. Picking item 03 closes it and shows
		// 售后服务, which is sent as type "3".
		assertEquals(View.VISIBLE, more.getVisibility());
		a.findViewById(R.id.tv_suggest_more_03).performClick();
		assertEquals(View.GONE, more.getVisibility());
		assertEquals("售后服务", ((TextView) a.findViewById(R.id.tv_suggest_one)).getText().toString());
		set(R.id.et_give_suggest_content, "发货太慢了啊");
		set(R.id.et_give_suggest_phone_num, "1380000000");
		// A 10-digit phone number is refused before the content length is checked.
		refused(R.id.tv_give_suggest_submit, "抱歉，手机号码不正确");
		set(R.id.et_give_suggest_phone_num, "13800000001");
		set(R.id.et_give_suggest_content, "太慢了");
		// Three characters are refused, and nothing has reached the server.
		refused(R.id.tv_give_suggest_submit, "抱歉，请留下大于5个字的宝贵意见");
		assertTrue(AppServer.kept("home/feedback").isEmpty());
		set(R.id.et_give_suggest_content, "发货太慢了啊");
		a.findViewById(R.id.tv_give_suggest_submit).performClick();
		idleUntil(() -> a.isFinishing());
		Map<String, String> f = AppServer.kept("home/feedback").get(0);
		assertEquals("3", f.get("type"));
		assertEquals("13800000001", f.get("mobile"));
		assertEquals("发货太慢了啊", f.get("content"));
	}

	@Test
	public void addWish() {
		a = Robolectric.buildActivity(AddWishActivity.class).setup().get();
		set(R.id.et_content, "想要");
		// Content alone is refused because the title is required.
		refused(R.id.tv_submit, "填写任何您希望上架的奖品");
		set(R.id.et_title, "游戏机");
		a.findViewById(R.id.tv_submit).performClick();
		idleUntil(() -> a.isFinishing());
		// The server kept the submitted title and content fields.
		Map<String, String> f = AppServer.kept("home/addWish").get(0);
		assertEquals("游戏机", f.get("title"));
		assertEquals("想要", f.get("content"));
	}
}
