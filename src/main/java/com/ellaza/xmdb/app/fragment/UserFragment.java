/*
 * Shows the user's account page. onCreateView builds the image display options and inflates the
 * layout, onActivityCreated binds every view and routes its clicks to onClick, and onResume
 * switches the header between a logged-out state and a logged-in state that fetches the profile.
 * The static MyApp.uid is the shared login flag: while it is null, most rows in onClick open the
 * login screen instead of their own screen. Sharing runs as a chain: the share icon shows the
 * loading dialog, loadShareData fetches four share fields into instance fields, and only after
 * that response does showShare read them and open the share panel.
 */
package com.ellaza.xmdb.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ellaza.xmdb.app.MyApp;
import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.activity.user.bean.GeneralizeShareBean;
import com.ellaza.xmdb.app.activity.user.bean.UserBean;
import com.ellaza.xmdb.app.constants.AppIntent;
import com.ellaza.xmdb.app.dialog.LoadingDialog;
import com.ellaza.xmdb.app.net.AsyncHttpClientUtil;
import com.ellaza.xmdb.app.net.DefaultAsyncCallback;
import com.ellaza.xmdb.app.net.DefaultAsyncCallbackShare;
import com.ellaza.xmdb.app.widget.circleimageview.RoundImageView;
import com.ellaza.xmdb.app.widget.keyvaluerow.KeyValueRow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment extends BaseFragment implements View.OnClickListener {
	private TextView score_num, score_sign_on;
	private LinearLayout layout_prize, layout_search, layout_expand, layout_list,
			layout_recharge, layout_redbag;
	private RoundImageView head_img;
	private TextView user_username, user_money, user_login;
	/**
	 * Built once in onCreateView and reused for every avatar load in loadUserInfo.
	 */
	private DisplayImageOptions options;
	private KeyValueRow user_tab_search, user_tab_redbag, user_tab_prize,
			user_tab_list, user_tab_recharge, user_tab_expand;

	// 推广分享
	private LoadingDialog mLoadingDlg;
	/**
	 * These four fields are filled by loadShareData just before it calls showShare; until a share
	 * response with code 200 arrives they stay null.
	 */
	private String contents;
	private String shareURL;
	private String title;
	private String imgurl;
	private ImageView user_share, user_function;
	private LinearLayout ll_my_score;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mContext must be set here, because onActivityCreated runs after onCreateView and
		// initViews passes mContext to the LoadingDialog.
		mContext = getActivity();
		// 加载图片
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_head)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
		// The placeholder icon shows while the avatar loads. RGB_565 stores 2 bytes per pixel
		// instead of 4, halving bitmap memory. The fade lasts 300 ms and only plays for images
		// loaded from the network, not from the disk or memory cache.
		return inflater.inflate(R.layout.fragment_user, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The views must be bound here, because onResume reads head_img, user_username and the
		// score views, and it always runs after onActivityCreated.
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs each time the fragment returns to the front, so a login or logout done in another
		// activity shows up here. The username is set to GONE so it frees its space, while the
		// other views use INVISIBLE and keep theirs.
		if (MyApp.uid == null) {
			head_img.setImageResource(R.drawable.icon_head);
			user_username.setVisibility(View.GONE);
			user_money.setVisibility(View.INVISIBLE);
			score_num.setVisibility(View.INVISIBLE);
			score_sign_on.setVisibility(View.INVISIBLE);
			user_login.setText("登录");
		} else {
			// The request is asynchronous, so the views are made visible now and their text is
			// filled in when the response arrives.
			loadUserInfo();
			user_username.setVisibility(View.VISIBLE);
			user_money.setVisibility(View.VISIBLE);
			// The same label acts as both the login and the recharge button. onClick decides which
			// one by checking MyApp.uid again, not by reading this text.
			user_login.setText("充值");
			score_num.setVisibility(View.VISIBLE);
			score_sign_on.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initViews() {
		// A single dialog instance is shared by the profile request and the share flow.
		mLoadingDlg = new LoadingDialog(mContext);
		head_img = (RoundImageView) findViewById(R.id.user_head_icon);
		user_share = (ImageView) findViewById(R.id.user_share);
		user_function = (ImageView) findViewById(R.id.user_function);
		user_username = (TextView) findViewById(R.id.user_username);
		user_money = (TextView) findViewById(R.id.user_money);
		user_login = (TextView) findViewById(R.id.user_login);
		score_num = (TextView) findViewById(R.id.TextView_row_score_num);
		score_sign_on = (TextView) findViewById(R.id.TextView_row_sign_on);
		ll_my_score = (LinearLayout) findViewById(R.id.ll_my_score);
		user_tab_search = (KeyValueRow) findViewById(R.id.user_tab_search);
		user_tab_search.setKey("夺宝记录");
		user_tab_search.setImg(R.drawable.icon02_my);
		user_tab_search.setOnClickListener(this);

		user_tab_prize = (KeyValueRow) findViewById(R.id.user_tab_prize);
		user_tab_prize.setKey("中奖记录");
		user_tab_prize.setImg(R.drawable.icon03_my);
		user_tab_prize.setOnClickListener(this);

		user_tab_redbag = (KeyValueRow) findViewById(R.id.user_tab_redbag);
		user_tab_redbag.setKey("我的红包");
		user_tab_redbag.setImg(R.drawable.icon_red_packet);
		user_tab_redbag.setOnClickListener(this);

		user_tab_list = (KeyValueRow) findViewById(R.id.user_tab_list);
		user_tab_list.setKey("我的晒单");
		user_tab_list.setImg(R.drawable.icon04_my);
		user_tab_list.setOnClickListener(this);

		user_tab_expand = (KeyValueRow) findViewById(R.id.user_tab_expand);
		user_tab_expand.setKey("我的推广");
		user_tab_expand.setImg(R.drawable.icon05_my);
		user_tab_expand.setOnClickListener(this);

		user_tab_recharge = (KeyValueRow) findViewById(R.id.user_tab_recharge);
		user_tab_recharge.setKey("充值记录");
		user_tab_recharge.setImg(R.drawable.icon06_my);
		user_tab_recharge.setOnClickListener(this);

		head_img.setOnClickListener(this);
		user_share.setOnClickListener(this);
		user_function.setOnClickListener(this);
		user_login.setOnClickListener(this);
		ll_my_score.setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
		loadUserInfo();
	}

	/**
	 * Does nothing while logged out. The JSON reply carries a code: 200 means "data" holds a
	 * UserBean, 302 calls loginAgain, and any other code leaves the views unchanged. Malformed
	 * JSON is only printed.
	 */
	private void loadUserInfo() {
		if (MyApp.uid != null) {
			mLoadingDlg.show();
			AsyncHttpClientUtil.getInstance(mContext).LoadInfo(
					new DefaultAsyncCallback(mContext, mLoadingDlg) {

						@Override
						public void onSuccess(String s) {
							System.out.println("登录：" + s);
							super.onSuccess(s);
							try {
								JSONObject json = new JSONObject(s);
								int code = json.getInt("code");
								if (code == 200) {// 成功
									// getString returns the "data" member as text, so Gson parses
									// that JSON string a second time into the bean.
									String data = json.getString("data");
									// 解析data对象
									Type typeOfT = new TypeToken<UserBean>() {
									}.getType();
									UserBean temp = new Gson().fromJson(data,
											typeOfT);
									user_username.setText(temp.getUsername());
									user_money.setText("余额："
											+ temp.getMoney() + "夺宝币");
									// The score is wrapped in parentheses, so a score of 120 shows
									// as "(120)".
									score_num.setText("("+temp.getScore()+")");
									score_sign_on.setText("已签到 "+temp.getSign_in_time_all() +" 天");									
									ImageLoader.getInstance().displayImage(
											temp.getImg(), head_img, options);
								}else if(code==302){
									loginAgain();
								}


							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

					});
		}
	}

	@Override
	public void onClick(View v) {
		// The intent stays null in branches that do something else, such as starting the share
		// request or showing a toast, so nothing is launched for them.
		Intent intent = null;
		switch (v.getId()) {
		// When logged in, no activity is opened here. The share panel appears later, from
		// loadShareData's callback.
		case R.id.user_share:// 分享
			if (MyApp.uid != null) {
				mLoadingDlg.show();	
				loadShareData();
			} else {
				intent = AppIntent.getLoginActivity(mContext);
			}
			break;

		case R.id.user_head_icon:// 信息
			if (MyApp.uid == null) {
				Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
			} else {
				intent = AppIntent.getPersonalInfoActivity(mContext);
			}
			break;

		case R.id.user_login:// 登录
			if (MyApp.uid == null) {
				intent = AppIntent.getLoginActivity(mContext);
			} else {
				intent = AppIntent.getRechargeActivity(mContext);
			}
			break;

		case R.id.user_function:// 功能
			intent = AppIntent.getSetItemActivity(mContext);
			break;
		case R.id.ll_my_score:
			if (MyApp.uid != null) {//我的积分
				intent = AppIntent.getMyScoreActivity(mContext);
			} else {
				intent = AppIntent.getLoginActivity(mContext);
			}			
			break;
		case R.id.user_tab_search:
			if (MyApp.uid != null) {// 夺宝
				// 夺宝记录
				intent = AppIntent.getIndianaRecordActivity(mContext);
			} else {
				intent = AppIntent.getLoginActivity(mContext);
			}

			break;
		case R.id.user_tab_redbag:
			if (MyApp.uid != null) {// 我的红包
				intent = AppIntent.getMyRedPacketActivity(mContext);
				// The red packet screen receives the string extra "Alert_Dialog" with the value
				// "0".
				intent.putExtra("Alert_Dialog", "0");
			} else {
				intent = AppIntent.getLoginActivity(mContext);
			}

			break;
		case R.id.user_tab_prize:
			if (MyApp.uid != null) {// 中奖
				// 中奖记录
				intent = AppIntent.getWinningRecordActivity(mContext);
			} else {
				intent = AppIntent.getLoginActivity(mContext);
			}

			break;
		case R.id.user_tab_list:
			if (MyApp.uid != null) {// 晒单
				intent = AppIntent.getMyBaskListActivity(mContext);
			} else {
				intent = AppIntent.getLoginActivity(mContext);
			}

			break;
		case R.id.user_tab_recharge:
			if (MyApp.uid != null) {// 充值
				// 充值记录
				intent = AppIntent.getRechargeRecordActivity(mContext);
			} else {
				intent = AppIntent.getLoginActivity(mContext);
			}

			break;
		case R.id.user_tab_expand:
			if (MyApp.uid != null) {
				// 我的推广
				intent = AppIntent.getGeneralizeActivity(mContext);
			} else {
				intent = AppIntent.getLoginActivity(mContext);
			}

			break;
		}
		// Ids not listed in the switch also leave intent null, so a click on them starts nothing.
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * Holds the URL from the most recent successful loadInfor response.
	 */
	private String infoUrl = "";

	/**
	 * Fetches a URL and opens it in the inner web activity under the notice title. A non-200 code
	 * shows the server's "msg" as a toast, and a JSON error is swallowed without any feedback.
	 */
	private void loadInfor() {
		AsyncHttpClientUtil.getInstance(mContext).loadInfo(
				new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String t) {
						try {
							JSONObject response = new JSONObject(t);
							int code = response.getInt("code");
							if (code == 200) {
								// The URL is kept in the infoUrl field and also passed to the web
								// activity as KEY_URL.
								infoUrl = response.getString("data");
								Intent intent = AppIntent
										.getInnerWebActivity(mContext);
								intent.putExtra("KEY_TITLE", "通知");
								intent.putExtra("KEY_URL", infoUrl);
								startActivity(intent);
							} else {
								Toast.makeText(mContext,
										response.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {

						}
					}
				});
	}

	/**
	 * onClick has already shown mLoadingDlg before this call; the dialog is handed to
	 * DefaultAsyncCallbackShare. Only a reply with code 200 fills the share fields and opens the
	 * panel; any other code, or a JSON error, shows no panel.
	 */
	private void loadShareData() {
		
		AsyncHttpClientUtil.getInstance(mContext).loadGeneralizeShare(
				new DefaultAsyncCallbackShare(mContext, mLoadingDlg) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						System.out.println("------------推广分享：" + s);
						try {
							JSONObject json = new JSONObject(s);
							if (json.getInt("code") == 200) {
								String data = json.getString("data");
								// 解析data对象
								Type typeOfT = new TypeToken<GeneralizeShareBean>() {
								}.getType();
								GeneralizeShareBean temp = new Gson().fromJson(
										data, typeOfT);

								contents = temp.getContent();
								shareURL = temp.getUrl();
								title = temp.getTitle();
								imgurl = temp.getImgurl();
								showShare();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				});
	}

	// 分享
	private void showShare() {
		// The share SDK is initialised again on every share, before the OnekeyShare panel is
		// built.
		ShareSDK.initSDK(mContext);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(title);
		// titleUrl跳转链接
		oks.setTitleUrl(shareURL);
		// text是分享文本
		oks.setText(contents);
		// The same shareURL serves as link, title link and site URL, contents as both text and
		// comment, and title as the site name. Each share platform therefore gets the same values,
		// whichever field it reads.
		oks.setUrl(shareURL);
		oks.setComment(contents);
		oks.setSite(title);
		oks.setSiteUrl(shareURL);
		// imageUrl是图片的网络路径
		oks.setImageUrl(imgurl);
		// 启动分享GUI
		oks.show(mContext);

	}

}
