/*
 * Shows one item's details from a server record and a paged list of JoinBean entries. Both are
 * fetched through AsyncHttpClientUtil and fed into a ShopDetailsAdapter that backs an XListView.
 * onCreate reads up to six string extras and wires views and listeners in initViews; onResume then
 * resets paging and calls initDatas, so every return to the screen reloads. Two buttons open one
 * shared ShopDetailsDialog configured from the current shopData, and its confirm handlers compute
 * a quantity and store it with SharedPreferencesUtil.writeCar. The fields shopData, mData, pgnm,
 * state, goucode and sid are shared between the network callbacks and the click handlers.
 */
package com.ellaza.xmdb.app.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.xmdb.app.BaseActivity;
import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.activity.shop.adapter.ShopDetailsAdapter;
import com.ellaza.xmdb.app.activity.shop.bean.JoinBean;
import com.ellaza.xmdb.app.activity.shop.bean.ShopDetailsBean;
import com.ellaza.xmdb.app.bean.FocusAdBean;
import com.ellaza.xmdb.app.constants.AppIntent;
import com.ellaza.xmdb.app.dialog.GridViewDialog;
import com.ellaza.xmdb.app.dialog.LoadingDialog;
import com.ellaza.xmdb.app.dialog.shopdetailsdialog.ShopDetailsDialog;
import com.ellaza.xmdb.app.net.AsyncHttpClientUtil;
import com.ellaza.xmdb.app.net.DefaultAsyncCallback;
import com.ellaza.xmdb.app.util.SharedPreferencesUtil;
import com.ellaza.xmdb.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailsActivity extends BaseActivity {

	/**
	 * Extra keys read in onCreate; the next-issue click handler reuses them when it relaunches
	 * this same activity.
	 */
	public static final String SHOP_ID = "SHOP_ID";
	public static final String PRIZE_ID = "PRIZE_ID";
	public static final String SHOP_QISHU = "SHOP_QISHU";
	public static final String SHOP_SID = "SHOP_SID";
	public static final String SHOP_BIAOSHI = "SHOP_BIAOSHI";
	public static final String SHOP_TYPE = "SHOP_TYPE";

	/**
	 * Request parameters taken from the launching Intent; each is null when its extra is absent.
	 * sid is later overwritten with the server's value in loadData.
	 */
	private String shopId;
	private String prizeId;
	private String qishu;
	private String sid;
	private String biaoshi;
	private String shop_type;

	/** ---------------------XListView---------------------- */
	private XListView xlistview;
	/**
	 * pgnm is the page passed to loadAllRecord: reset to 1 on resume and on pull-down refresh, and
	 * incremented on each load-more.
	 */
	private int pgnm = 1;// 页数
	/**
	 * state is 1 after a refresh and 2 after a load-more, and is handed to onComplete; it stays 0
	 * until the first pull.
	 */
	private int state;// 上拉或者下拉的状态
	/**
	 * The same list instance is given to the adapter, so clearing or appending here changes what
	 * the list shows once the adapter is notified.
	 */
	private List<JoinBean> mData;// 参与人员数据
	private ShopDetailsAdapter mAdapter;
	private LoadingDialog mloadingDialog;
	/**
	 * Replaced wholesale on each successful loadData; the button and dialog handlers always read
	 * whichever bean is current at click time.
	 */
	private ShopDetailsBean shopData;
	private List<FocusAdBean> mFocusAdData;
	private TextView btn_yiyuanxunbao;
	private TextView btn_addLis;
	private RelativeLayout btn_car;
	private TextView tv_carNum;
	private LinearLayout layout_countYse;// 进行中布局
	private TextView tv_nextNum;// 下一期的期数
	private LinearLayout layout_countNo;// 下一期布局
	private LinearLayout layout_countOut;// 下架布局
	private ShopDetailsDialog dialog;
	/**
	 * Comma-separated string taken from getGoucode() in loadData and split in onMoreNumber.
	 */
	private String goucode;// 购买号码
	private String nextId;
	private ImageView shop_mark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_details);
		// Extras are read before initViews because the adapter constructor there depends on
		// shop_type.
		shopId = getIntent().getStringExtra(SHOP_ID);
		prizeId = getIntent().getStringExtra(PRIZE_ID);
		qishu = getIntent().getStringExtra(SHOP_QISHU);
		sid = getIntent().getStringExtra(SHOP_SID);
		biaoshi = getIntent().getStringExtra(SHOP_BIAOSHI);
		shop_type = getIntent().getStringExtra(SHOP_TYPE);
		initNav3("商品详情");
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so this is where data is first loaded; clearing
		// mData first keeps a returning visit from appending the same records twice.
		mData.clear();// 刷新的时候先清除一下数据
		mAdapter.notifyDataSetChanged();
		pgnm = 1;// 重新开始第一页
		// Re-enabled because a non-200 response in either loader turns pull-loading off.
		xlistview.setPullLoadEnable(true);
		initDatas();
	}

	@Override
	protected void initViews() {
		// Shown at once; loadPersonData dismisses it in its finally block, and loadData passes it
		// to its DefaultAsyncCallback.
		mloadingDialog = new LoadingDialog(mContext);
		mloadingDialog.show();
		dialog = new ShopDetailsDialog(mContext);
		shopData = new ShopDetailsBean();
		mData = new ArrayList<JoinBean>();
		mFocusAdData = new ArrayList<FocusAdBean>();
		btn_yiyuanxunbao = (TextView) findViewById(R.id.shop_details_yiyuanxunbao_btn);
		btn_addLis = (TextView) findViewById(R.id.shop_details_addList_btn);
		btn_car = (RelativeLayout) findViewById(R.id.shop_details_car_btn);
		tv_carNum = (TextView) findViewById(R.id.shop_details_carNum);
		layout_countYse = (LinearLayout) findViewById(R.id.layout_countYse);
		layout_countNo = (LinearLayout) findViewById(R.id.layout_countNo);
		layout_countOut = (LinearLayout) findViewById(R.id.layout_countOut);
		tv_nextNum = (TextView) findViewById(R.id.shop_details_countNo_nextQishu);
		shop_mark = (ImageView) findViewById(R.id.shop_mark);
		xlistview = (XListView) findViewById(R.id.xlistview);
		xlistview.setPullLoadEnable(true);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {// 下拉刷新
				xlistview.setPullLoadEnable(true);
				// Refresh reloads the item and page 1 of records; mData is cleared before the
				// request so the new page replaces the old rows instead of adding to them.
				state = 1;
				pgnm = 1;
				mData.clear();
				loadData();
				loadPersonData();
			}

			@Override
			public void onLoadMore() {// 上拉加载
				state = 2;
				// Asks for the next page; onComplete is called here straight away rather than
				// after the response arrives.
				pgnm++;
				loadPersonData();
				onComplete(xlistview, state);
			}
		});

		// shop_type is parsed as an int, so a non-numeric extra makes Integer.parseInt throw here.
		if (shop_type != null) {
			mAdapter = new ShopDetailsAdapter(mContext, mData,
					Integer.parseInt(shop_type));
		} else {
			mAdapter = new ShopDetailsAdapter(mContext, mData);
		}
		xlistview.setAdapter(mAdapter);

		mAdapter.setOnShopDetailsListener(new ShopDetailsAdapter.OnShopDetailsListener() {

			@Override
			public void onInfo(int type) {
				Intent intent = null;
				// Codes 2 to 5 build an Intent that is started below; code 1 starts an async
				// request instead, and any other code leaves intent null so nothing is launched.
				switch (type) {
				case 1:// 图文详情
					loadContentDet();
					break;
				case 2:// 往期中奖
					intent = AppIntent.getBeforeActivity(mContext);
					intent.putExtra("SHOP_SID",
							shopData.getSid());
					if (shop_type != null) {
						intent.putExtra("SHOP_TYPE",
								shop_type);
					}
					break;
				case 3:// 晒单分享
					intent = AppIntent.getBaskListActivity(mContext);
					intent.putExtra("SHOP_SID",shopData.getSid());
					break;
				case 4:// 登录
					intent = AppIntent.getLoginActivity(mContext);
					break;
				case 5:// 计算详情
					intent = AppIntent.getCountActivity(mContext);
					intent.putExtra("SHOP_ID", shopData.getId());
					break;
				default:
					break;
				}
				if (intent != null) {
					startActivity(intent);
				}
			}

			@Override
			public void onAd(int position) {
			}

			@Override
			public void onPerson(int position) {
				// position indexes into mData, the same list the adapter displays.
				Intent intent = AppIntent.getUserCenterActivity(mContext);
				intent.putExtra(
						"USER_ID",
						mData.get(position)
								.getUid());
		startActivity(intent);
		            }

			@Override
			public void onMoreNumber() {
				List<HashMap<String, Object>> priorityList = new ArrayList<HashMap<String, Object>>();
				// An empty goucode gives the grid dialog an empty list; for example "3,7,12"
				// yields three maps, each with key "list_value".
				if(!(goucode.equals(""))) {
				String[] code = goucode.split(",");
					for (int i = 0; i < code.length; i++) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("list_value", code[i]);
						priorityList.add(map);
					}
				}

				final GridViewDialog gridDialog = new GridViewDialog(mContext,
						priorityList);
				gridDialog.show();

				gridDialog
						.setOnDismissOkClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {

								gridDialog.dismiss();
							}
						});

			}

			@Override
			public void onToPersonCenter() {
				Intent intent = AppIntent.getUserCenterActivity(mContext);
				intent.putExtra("USER_ID",
						shopData.getUid());
				System.out.println("q_user_code:" + shopData.getUid());
				startActivity(intent);
			}
		});

		dialog.setOnShopDetailsDialogListListener(new ShopDetailsDialog.OnShopDetailsDialogListListener() {// 弹出框监听

					@Override
					public void onMoney(String money) {
						// Upper bound on the entered amount: getXg_number() when getXiangou() is
						// "2", otherwise getZongrenshu() minus getCanyurenshu().
						int shengyurenci;
						if(shopData.getXiangou().equals("2")){
							shengyurenci = Integer.parseInt(shopData.getXg_number());
						}else{
							shengyurenci = Integer.parseInt(shopData.getZongrenshu())- Integer.parseInt(shopData.getCanyurenshu());   
						}
						int Yunjiage = Integer.parseInt(shopData.getYunjiage());
						// Clamps the typed amount only when it is non-empty and getYunjiage() is
						// not "10". Example: totals "100" and "40" give a bound of 60, so typing
						// 80 resets the field to 60; with getYunjiage() "5", typing 2 resets it to
						// 5.
						if (money.length() != 0&&!(shopData.getYunjiage().equals("10"))) {
						if(shengyurenci < Integer.parseInt(money)){
							dialog.setEdittextMoney(shengyurenci);
						}else if(Yunjiage > Integer.parseInt(money)){
							dialog.setEdittextMoney(Yunjiage);
						}
						}
					}
				});

		btn_yiyuanxunbao.setOnClickListener(new View.OnClickListener() {// 一元or寻宝监听

					@Override
					public void onClick(View view) {
						dialog.setYiyuan();
						// Three setups: for getXiangou() "1" the price and minimum both come from
						// getZongrenshu(); for "2" the remaining count is getXg_number();
						// otherwise it is getZongrenshu() minus getCanyurenshu().
						if (shopData.getXiangou().equals("1")) {// 限购处理
							dialog.setXiangouInfo("1",
									shopData.getXg_number());
							dialog.setYunjiage(shopData.getZongrenshu());
							dialog.setminNum(shopData.getZongrenshu());
							dialog.setShengyurenci(Integer.parseInt(shopData
									.getZongrenshu())
									- Integer.parseInt(shopData.getCanyurenshu()));
						}else if (shopData.getXiangou().equals("2")) {// 起投最低限购金额处理
							dialog.setXiangouInfo("2",
									shopData.getXg_number());
							dialog.setYunjiage(shopData.getYunjiage());
							dialog.setminNum(shopData.getMinNumber());
							dialog.setShengyurenci(Integer.parseInt(shopData.getXg_number()));
						}else {
							dialog.setYunjiage(shopData.getYunjiage());
							dialog.setminNum(shopData.getMinNumber());
							dialog.setShengyurenci(Integer.parseInt(shopData
									.getZongrenshu())
									- Integer.parseInt(shopData.getCanyurenshu()));
						}
						dialog.setOnCloseClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.setOnYiyuanClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								String num;
								// For getXiangou() "1" the stored quantity is always
								// getZongrenshu(), whatever was typed.
								if(shopData.getXiangou().equals("1")){
									SharedPreferencesUtil.writeCar(mContext, shopData.getId(), shopData.getZongrenshu(),shopData.getZongrenshu());
								} else if(shopData.getXiangou().equals("2")){
									if (dialog.getNum().length() >= 1) {
										int money = Integer.parseInt(dialog.getNum());
										int yunjiageNum = Integer.parseInt(shopData.getYunjiage());
										// Integer division rounds the typed amount down to a
										// multiple of the price, with one price as the floor, then
										// caps it at getXg_number(). Example: typing 25 at price
										// 10 gives 20; typing 7 gives 0, raised to 10; with
										// getXg_number() "15", 20 becomes "15".
										int moneyNum = (money/yunjiageNum)*yunjiageNum;
										if(moneyNum < yunjiageNum){
											moneyNum = yunjiageNum;
										}
										if(moneyNum < Integer.parseInt(shopData.getXg_number())){
											  num = String.valueOf(moneyNum);
										}else{
											num  = shopData.getXg_number();
										}
									}else{
										// With an empty field this handler stores getXg_number(),
										// whereas the add-list handler stores getYunjiage() in the
										// same case.
										num = shopData.getXg_number();
									}
									SharedPreferencesUtil.writeCar(mContext, shopData.getId(),num,shopData.getYunjiage());
								}else{
									if (dialog.getNum().length() >= 1) {
										// Any price other than "10" stores the typed number
										// unchanged; at "10" it is rounded down to a multiple of
										// 10 with a floor of 10, so typing 35 stores 30.
										if(!(shopData.getYunjiage().equals("10"))){
											num = dialog.getNum();
										}else{
											int money = Integer.parseInt(dialog.getNum());
											int yunjiageNum = Integer.parseInt(shopData.getYunjiage());
											int moneyNum = (money/yunjiageNum)*yunjiageNum;
											if(moneyNum < yunjiageNum){
												moneyNum = yunjiageNum;
											}
											 num = String.valueOf(moneyNum);
										}
									}else{
										num = shopData.getYunjiage();
									}
									SharedPreferencesUtil.writeCar(mContext, shopData.getId(),num,shopData.getYunjiage());
								}
								// After storing, the buy path goes straight to the cart; the
								// add-list path instead stays here and refreshes the badge.
								NavCar();
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				});

		btn_addLis.setOnClickListener(new View.OnClickListener() {// 清单监听

					@Override
					public void onClick(View view) {
						// Mirrors the buy button's dialog setup but switches the dialog to
						// add-list mode and installs a different confirm listener.
						dialog.setAddList();
						if (shopData.getXiangou().equals("1")) {// 限购处理
							dialog.setXiangouInfo("1",
									shopData.getXg_number());
							dialog.setYunjiage(shopData.getZongrenshu());
							dialog.setminNum(shopData.getZongrenshu());
							dialog.setShengyurenci(Integer.parseInt(shopData
									.getZongrenshu())
									- Integer.parseInt(shopData.getCanyurenshu()));
						}else if (shopData.getXiangou().equals("2")) {// 起投最低限购金额处理
							dialog.setXiangouInfo("2",
									shopData.getXg_number());
							dialog.setYunjiage(shopData.getYunjiage());
							dialog.setminNum(shopData.getMinNumber());
							dialog.setShengyurenci(Integer.parseInt(shopData.getXg_number()));
						}else {
							dialog.setYunjiage(shopData.getYunjiage());
							dialog.setminNum(shopData.getMinNumber());
							dialog.setShengyurenci(Integer.parseInt(shopData
									.getZongrenshu())
									- Integer.parseInt(shopData.getCanyurenshu()));
						}

						dialog.setOnCloseClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});

						dialog.setOnAddListClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								String num;
								if(shopData.getXiangou().equals("1")){
									SharedPreferencesUtil.writeCar(mContext, shopData.getId(), shopData.getZongrenshu(),shopData.getZongrenshu());
								} else if(shopData.getXiangou().equals("2")){
									if (dialog.getNum().length() >= 1) {
										int money = Integer.parseInt(dialog.getNum());
										int yunjiageNum = Integer.parseInt(shopData.getYunjiage());
										int moneyNum = (money/yunjiageNum)*yunjiageNum;
										if(moneyNum < yunjiageNum){
											moneyNum = yunjiageNum;
										}
										if(moneyNum < Integer.parseInt(shopData.getXg_number())){
											  num = String.valueOf(moneyNum);
										}else{
											num  = shopData.getXg_number();
										}
									}else{
										num = shopData.getYunjiage();
									}
									SharedPreferencesUtil.writeCar(mContext, shopData.getId(), num,shopData.getYunjiage());
						}else{
									if (dialog.getNum().length() >= 1) {
										if(!(shopData.getYunjiage().equals("10"))){
											num = dialog.getNum();
										}else{
											int money = Integer.parseInt(dialog.getNum());
											int yunjiageNum = Integer.parseInt(shopData.getYunjiage());
											int moneyNum = (money/yunjiageNum)*yunjiageNum;
											if(moneyNum < yunjiageNum){
												moneyNum = yunjiageNum;
											}
											num = String.valueOf(moneyNum);
										}
									}else{
										num = shopData.getYunjiage();
									}
									SharedPreferencesUtil.writeCar(mContext,shopData.getId(),num,shopData.getYunjiage());
						}
								dialog.dismiss();
								// Reads CAR_NUM back so the badge shows whatever writeCar left in
								// preferences.
								updataCar();
							}
						});
						dialog.show();
					}
				});

		btn_car.setOnClickListener(new View.OnClickListener() {// 购物车监听

					@Override
					public void onClick(View v) {
							NavCar();
					}
				});
		
		layout_countNo.setOnClickListener(new View.OnClickListener() {// 跳转到下一期

			@Override
			public void onClick(View v) {
				// Opens a new instance of this screen with a fixed SHOP_ID, SHOP_BIAOSHI "1", the
				// sid from the latest loadData, and the same shop_type; PRIZE_ID and SHOP_QISHU
				// are not passed, so they are null there.
				Intent intent = AppIntent.getShopDetailsActivity(mContext);
				 intent.putExtra(ShopDetailsActivity.SHOP_ID,
						 "99999");
				 intent.putExtra(ShopDetailsActivity.SHOP_SID,
						 sid);
				 intent.putExtra(ShopDetailsActivity.SHOP_BIAOSHI,
						 "1");
				  if(shop_type != null){
						intent.putExtra(ShopDetailsActivity.SHOP_TYPE,shop_type);
				  }
				 startActivity(intent);
			}
		});
		
	}

	@Override
	protected void initDatas() {
		// Both requests are asynchronous, so their responses can arrive in either order; updataCar
		// reads local preferences and finishes first.
		loadPersonData();
		loadData();
		updataCar();

	}

	private void updataCar() {
		// The badge is visible only when CAR_NUM is above 0; a missing key reads as 0 and hides
		// it.
		if(SharedPreferencesUtil.readInt(mContext, "CAR_NUM", 0) > 0){
			tv_carNum.setVisibility(View.VISIBLE);
			tv_carNum.setText(""+SharedPreferencesUtil.readInt(mContext, "CAR_NUM", 0));
		}else{
			tv_carNum.setVisibility(View.GONE);
		}
		
	}

	/**
	 * 加载人员
	 */
	private void loadPersonData() {
		mloadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).loadAllRecord(shopId,
				pgnm, new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(content);
							// On code 200 the page is appended to mData; any other code disables
							// pull-loading, so a non-200 reply is how the end of the pages is
							// reached.
							if (jsonObject.getInt("code") == 200) {// 获取数据成功

								String dataStr = jsonObject
										.getString("data");
								Type type = new TypeToken<List<JoinBean>>() {
								}.getType();
								List<JoinBean> temp = new Gson().fromJson(
										dataStr, type);
								mData.addAll(temp);
								mAdapter.updata(mData, "");
							} else {// 请求错误
								xlistview.setPullLoadEnable(false);// 没有更多了就不在拉了
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							// Runs whether parsing succeeds or throws JSONException, so the dialog
							// shown at the start of this request is always dismissed once a
							// success callback arrives.
							mloadingDialog.dismiss();
						}
					}
				});

	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		AsyncHttpClientUtil.getInstance(mContext).loadShopDetails(shopId,
				prizeId, qishu, sid,biaoshi,
				new DefaultAsyncCallback(mContext,mloadingDialog) {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						JSONObject jsonObject;
						System.out.println("商品详情："+content);
						try {
							jsonObject = new JSONObject(content);
							int code = jsonObject.getInt("code");
							if (code == 200) {

								String dataStr = jsonObject.getString("data");
								Type type = new TypeToken<ShopDetailsBean>() {
								}.getType();
								// Replacing shopData here is what the buy, add-list and dialog
								// handlers see on their next click.
								shopData = new Gson().fromJson(dataStr, type);
								mAdapter.update(shopData,
										shopData.getWaittime());
								 goucode = shopData.getGoucode();
								nextId = shopData.getNextqishu();
								// Keeps the server's sid so the next-issue click passes it on.
								sid = shopData.getSid();
								tv_nextNum.setText("第(" + nextId + ")期正在火热进行中...");
								// Cleared first so a refresh does not duplicate slides; each
								// picarr entry becomes a FocusAdBean holding its trimmed string.
								mFocusAdData.clear();
								for (int i = 0; i < shopData.getPicarr()
										.size(); i++) {
									FocusAdBean temp = new FocusAdBean();
									temp.setImg(shopData.getPicarr().get(i)
											.toString().trim());
									mFocusAdData.add(temp);
								}
								mAdapter.updateFocusAds(mFocusAdData);
								onComplete(xlistview, state);
								// getSale() "2" shows only layout_countOut; otherwise
								// layout_countYse shows when getType() matches the literal below,
								// and layout_countNo shows in every other case.
								if(shopData.getSale().equals("2")){
									layout_countOut.setVisibility(View.VISIBLE);
									layout_countYse.setVisibility(View.GONE);
									layout_countNo.setVisibility(View.GONE);
								}else{
								layout_countOut.setVisibility(View.GONE);
									if (shopData.getType().equals("进行中")) {
										layout_countYse.setVisibility(View.VISIBLE);
										layout_countNo.setVisibility(View.GONE);
									} else {
										layout_countYse.setVisibility(View.GONE);
										layout_countNo.setVisibility(View.VISIBLE);
									}
								}
								// Price "10" gets icon_mark, any getXiangou() other than "0" gets
								// icon_mark2, and everything else hides the mark; a null price
								// leaves the mark as it was.
								if(shopData.getYunjiage() != null){
									if(shopData.getYunjiage().equals("10")){
										shop_mark.setVisibility(View.VISIBLE);
										shop_mark.setBackgroundResource(R.drawable.icon_mark);
									}else if(!(shopData.getXiangou().equals("0"))){
										shop_mark.setVisibility(View.VISIBLE);
										shop_mark.setBackgroundResource(R.drawable.icon_mark2);
								}else{
									shop_mark.setVisibility(View.GONE);
								}
								}
							}else if(code == 302){
								// Code 302 hands control to loginAgain instead of updating the
								// screen.
								loginAgain();
							} else {// 请求错误
								xlistview.setPullLoadEnable(false);// 没有更多了就不在拉了
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * 加载商品的图文详情
	 */
	private void loadContentDet() {
		mloadingDialog.show();
		// Uses the id from the last loaded shopData; on code 200 the returned data string is
		// opened as the URL of the inner web screen, and otherwise the server's msg is shown in a
		// toast.
		AsyncHttpClientUtil.getInstance(mContext).LoadContentDet(shopData.getId(), new DefaultAsyncCallback(mContext,mloadingDialog) {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(content);
					if (jsonObject.getInt("code") == 200) {// 请求数据成功
						String store_url = jsonObject.getString("data");
						Intent intent = AppIntent.getInnerWebActivity(mContext);
						intent.putExtra("KEY_TITLE","图文详情");
						intent.putExtra("KEY_URL",store_url);
						startActivity(intent);
					}else{// 数据请求错误
						Toast.makeText(mContext, jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
