/*
 * Builds Intents that open the app's screens. Three targets are referenced by class literal, so
 * the compiler checks them. The rest go through getIntent, which joins the package prefix with a
 * relative class name string, so a renamed or moved activity only fails when startActivity runs.
 * Each call returns a fresh Intent with no extras or flags, and callers add their own, as
 * BaseFragment does with SHOP_ID and the clear-top flags.
 */
package com.ellaza.xmdb.app.constants;

import android.content.Context;
import android.content.Intent;

import com.ellaza.xmdb.app.MainActivity;
import com.ellaza.xmdb.app.activity.shop.ShopDetailsActivity;
import com.ellaza.xmdb.app.activity.user.DonationActivity;

/**
 * 页面跳转的Intent
 */
public class AppIntent {
	/** 包名 **/
	private static final String PACKAGE = "com.ellaza.xmdb.app.";

	/** 按类名打开的页面 **/
	private static Intent getIntent(Context context, String className) {
		// setClassName with a Context uses that context's package as the app package and the
		// joined string as the full class name, for example PACKAGE plus
		// activity.user.LoginActivity. Nothing checks that the class exists, so a mistyped name
		// surfaces as an ActivityNotFoundException from startActivity.
		return new Intent().setClassName(context, PACKAGE + className);
	}

	/** 首页 **/
	public static Intent getMainActivity(Context context) {
		// Class-literal form, so the target is checked at compile time; BaseFragment adds
		// FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP to this Intent to go back to the
		// home screen.
		return new Intent(context, MainActivity.class);
	}

	/** 商品详情 **/
	public static Intent getShopDetailsActivity(Context context) {
		// This method adds no extras; BaseFragment puts the product id under SHOP_ID before
		// starting it.
		return new Intent(context, ShopDetailsActivity.class);
	}

	/** 转赠记录 **/
	public static Intent getDonationActivity(Context context) {
		return new Intent(context, DonationActivity.class);
	}

	public static Intent getSearchActivity(Context context) {
		// The string is relative to PACKAGE, so it must match the activity's package path below
		// the app root exactly, including case.
		return getIntent(context, "activity.search.SearchActivity");
	}

	public static Intent getClassifyActivity(Context context) {
		return getIntent(context, "activity.classify.ClassifyActivity");
	}

	public static Intent getLoginActivity(Context context) {
		return getIntent(context, "activity.user.LoginActivity");
	}

	public static Intent getClassifyListActivity(Context context) {
		return getIntent(context, "activity.classify.ClassifyListActivity");
	}

	public static Intent getNewRedEnvelopeActivity(Context context) {
		return getIntent(context, "activity.redenvelope.NewRedEnvelopeActivity");
	}

	public static Intent getRecruitApprenticeActivity(Context context) {
		return getIntent(context, "activity.recruit.RecruitApprenticeActivity");
	}

	public static Intent getSearchResultListActivity(Context context) {
		return getIntent(context, "activity.search.SearchResultListActivity");
	}

	public static Intent getInnerWebActivity(Context context) {
		return getIntent(context, "activity.web.InnerWebActivity");
	}

	public static Intent getPersonalInfoActivity(Context context) {
		return getIntent(context, "activity.user.PersonalInfoActivity");
	}

	public static Intent getRechargeActivity(Context context) {
		return getIntent(context, "activity.user.RechargeActivity");
	}

	public static Intent getSetItemActivity(Context context) {
		return getIntent(context, "activity.user.SetItemActivity");
	}

	public static Intent getMyScoreActivity(Context context) {
		return getIntent(context, "activity.user.MyScoreActivity");
	}

	public static Intent getIndianaRecordActivity(Context context) {
		return getIntent(context, "activity.user.IndianaRecordActivity");
	}

	public static Intent getMyRedPacketActivity(Context context) {
		return getIntent(context, "activity.user.MyRedPacketActivity");
	}

	public static Intent getWinningRecordActivity(Context context) {
		return getIntent(context, "activity.user.WinningRecordActivity");
	}

	public static Intent getMyBaskListActivity(Context context) {
		return getIntent(context, "activity.user.MyBaskListActivity");
	}

	public static Intent getRechargeRecordActivity(Context context) {
		return getIntent(context, "activity.user.RechargeRecordActivity");
	}

	public static Intent getGeneralizeActivity(Context context) {
		return getIntent(context, "activity.user.GeneralizeActivity");
	}

	public static Intent getBeforeActivity(Context context) {
		return getIntent(context, "activity.shop.BeforeActivity");
	}

	public static Intent getBaskListActivity(Context context) {
		return getIntent(context, "activity.shop.BaskListActivity");
	}

	public static Intent getCountActivity(Context context) {
		return getIntent(context, "activity.shop.CountActivity");
	}

	public static Intent getUserCenterActivity(Context context) {
		return getIntent(context, "activity.user.UserCenterActivity");
	}

	public static Intent getWinningDetailActivity(Context context) {
		return getIntent(context, "activity.user.WinningDetailActivity");
	}
}
