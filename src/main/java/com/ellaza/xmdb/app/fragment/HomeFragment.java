/*
 * Drives the home screen: a pull-to-refresh list whose adapter shows banner ads, categories, a
 * message strip, two short previews of new items and a paged, sortable shop list.
 * onActivityCreated runs initViews to bind widgets and listeners, then initDatas to start separate
 * asynchronous requests. Each callback parses a JSON reply whose code is 200 into beans and hands
 * them to the adapter. The shop list shares its state through order, pgnm and mData: tab taps and
 * refresh clear the list and reset the page, load-more raises the page, and loadShopList appends
 * each accepted answer. Adapter callbacks use positions to index these stored lists and open other
 * screens or fill the cart.
 */
package com.ellaza.xmdb.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.xmdb.app.MainActivity;
import com.ellaza.xmdb.app.MyApp;
import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.activity.newest.Bean.NewBean;
import com.ellaza.xmdb.app.adapter.HomeAdapter;
import com.ellaza.xmdb.app.bean.CateBean;
import com.ellaza.xmdb.app.bean.FocusAdBean;
import com.ellaza.xmdb.app.bean.HomeShopBean;
import com.ellaza.xmdb.app.bean.MsgBean;
import com.ellaza.xmdb.app.constants.AppIntent;
import com.ellaza.xmdb.app.dialog.LoadingDialog;
import com.ellaza.xmdb.app.net.AsyncHttpClientUtil;
import com.ellaza.xmdb.app.net.DefaultAsyncCallback;
import com.ellaza.xmdb.app.net.DefaultAsyncCallbackShare;
import com.ellaza.xmdb.app.util.AddCartAnimationUtil;
import com.ellaza.xmdb.app.util.SharedPreferencesUtil;
import com.ellaza.xmdb.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment{
	/**
	 * Floating bar, hidden in initViews; troggleBuyNav fades it in once the list scrolls past its
	 * sixth row.
	 */
	private LinearLayout Nav_buy;
	/** Widget **/
	private XListView xlistview;
	/**
	 * Created and shown in initViews, then handed to the DefaultAsyncCallback of each section
	 * load.
	 */
	private LoadingDialog mLoadingDlg;

	private View cartEndLoacition;// 购物车的位置
	/**
	 * tab4_up and tab4_down are arrow icons beside tab 4 that show which of its two sort orders is
	 * active.
	 */
	private TextView home_shop_tab1,home_shop_tab2,home_shop_tab3,home_shop_tab4,tab4_up,tab4_down;
	/**
	 * Only the divider under the selected tab is visible; every other divider is set INVISIBLE.
	 */
	private TextView Tab_divider_1,Tab_divider_2,Tab_divider_3,Tab_divider_4;
	/** Data **/
	private List<MsgBean> mMsgData;// 消息数据
	private List<FocusAdBean> mFocusAdData;// 轮播图数据
	private List<HomeShopBean> mData;// 商品列表数据
	private List<CateBean> mCateData;// 分类数据
	
	/**
	 * Full list from LoadNew; the adapter gets at most its first three items, and onNewShop
	 * indexes into this list by position.
	 */
	private List<NewBean> mNewData;
	/**
	 * Full list from LoadNewShopRecommend, trimmed and indexed the same way by onNewShopRecommend.
	 */
	private List<NewBean> mNewRecommendData;
	/** Variable **/
	private HomeAdapter mAdapter;
	/**
	 * Passed to onComplete with the list when a load ends: initDatas and onRefresh set 1,
	 * onLoadMore sets 2.
	 */
	private int state;
	/**
	 * Page number sent by loadShopList and by loadHomeNewShopData; tab changes and refresh reset
	 * it to 1.
	 */
	private int pgnm = 1;
	/**
	 * Sort code for the shop list: "10", "20" and "30" for tabs 1 to 3, while tab 4 alternates
	 * between "40" and "50".
	 */
	private String order="10";
	/**
	 * Never reassigned here, so LoadNew always receives "0".
	 */
	private String cateID="0";
	private String questionUrl="";
	/**
	 * False means the next tab 4 selection shows the up arrow; ChangeTabColor(4) flips it and
	 * changTab clears it.
	 */
	private boolean up_down=false;
	/** Number of the last shop list request; only its answer is listed. */
	private int shopListRequest;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mContext is set before the view exists because every loader and intent builder later
		// reads it.
		mContext = getActivity();
		return inflater.inflate(R.layout.fragment_home, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews must run before initDatas: the load callbacks write to mAdapter and xlistview,
		// which initViews creates.
		initNav(true, "熊猫夺宝");
		initViews();
		initDatas();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void initViews() {
		// Shown before any request starts; each load callback receives it.
		mLoadingDlg=new LoadingDialog(mContext);
		mLoadingDlg.show();
		cartEndLoacition=findViewById(R.id.cartEndLoacition);
		Nav_buy=(LinearLayout) findViewById(R.id.Nav_buy);
		home_shop_tab1=(TextView) findViewById(R.id.home_shop_tab1);
		home_shop_tab2=(TextView) findViewById(R.id.home_shop_tab2);
		home_shop_tab3=(TextView) findViewById(R.id.home_shop_tab3);
		home_shop_tab4=(TextView) findViewById(R.id.home_shop_tab4);
		tab4_up=(TextView) findViewById(R.id.home_shop_tab4_up);
		tab4_down=(TextView) findViewById(R.id.home_shop_tab4_down);
		
		Tab_divider_1=(TextView) findViewById(R.id.HomeTab_divider_1);
		Tab_divider_2=(TextView) findViewById(R.id.HomeTab_divider_2);
		Tab_divider_3=(TextView) findViewById(R.id.HomeTab_divider_3);
		Tab_divider_4=(TextView) findViewById(R.id.HomeTab_divider_4);
		// Each tab handler highlights its tab, clears mData, sets the order, resets to page 1 and
		// requests data. The adapter is then updated with the now empty list, so old items
		// disappear until the answer is appended.
		home_shop_tab1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ChangeTabColor(1);
				mData.clear();
				order="10";
				pgnm = 1;
				loadShopList();
				mAdapter.ChangeTab1();
				mAdapter.updata(mData);
				
			}
		});
		home_shop_tab2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ChangeTabColor(2);
				mData.clear();
				order="20";
				pgnm = 1;
				loadShopList();
				mAdapter.ChangeTab2();
				mAdapter.updata(mData);
			}
		});
		
		home_shop_tab3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ChangeTabColor(3);
				mData.clear();
				order = "30";
				pgnm = 1;
				loadShopList();
				mAdapter.ChangeTab3();
				mAdapter.updata(mData);
			}
		});
		// Repeated taps reverse the sort. Starting from "10", the first tap sends "40", the second
		// "50" and the third "40" again, while ChangeTabColor(4) alternates the arrows in step.
		home_shop_tab4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ChangeTabColor(4);
				mData.clear();
				if(order.equals("40")){
					order="50";
				}else{
					order="40";
				}
				pgnm = 1;
				loadShopList();
				mAdapter.ChangeTab4();
				mAdapter.updata(mData);
			}
		});
		// Starting as GONE lets troggleBuyNav's visibility check fade the bar in on the first deep
		// scroll.
		Nav_buy.setVisibility(View.GONE);
		// mData has to exist before the adapter is built with it below and before any tab tap
		// clears it.
		mData = new ArrayList<HomeShopBean>();
		mMsgData = new ArrayList<MsgBean>();
		findViewById(R.id.Nav_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = AppIntent.getSearchActivity(mContext);
				startActivity(intent);
			}
		});
		// Fetches the message-center URL, and on success opens it in the in-app web screen.
		findViewById(R.id.rightBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadInfor();
			}
		});
		/** XListView **/
		xlistview = (XListView) getView().findViewById(R.id.xlistview);
		xlistview.setPullLoadEnable(true);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Refresh returns to tab 1 with order "10" and page 1, clears the list and reloads
				// every section through initDatas. onComplete is called right away without waiting
				// for the replies.
				ChangeTabColor(1);
				state = 1;
				order="10";
				pgnm=1;
				mData.clear();
				initDatas();
				mAdapter.ChangeTab1();
				mAdapter.notifyDataSetChanged();
				onComplete(xlistview, state);
			}
			@Override
			public void onLoadMore() {
				// Requests the next page with the current order; loadShopList appends the answer
				// to the items already loaded.
				state = 2;
				xlistview.setPullLoadEnable(true);
				pgnm+=1;
				loadShopList();

			}
		});
		mAdapter = new HomeAdapter(getActivity(), mData);
		xlistview.setAdapter(mAdapter);
		// Every callback below resolves a position against a list filled by the loaders, so the
		// matching load must have succeeded first.
		mAdapter.setOnHomeListener(new HomeAdapter.OnHomeListener() {
			@Override
			public void onCate(int which, int position) {
				// The category type comes as a string and is parsed to an int. Type 1 opens the
				// classify screen, while types 2 to 4 require a logged-in user (MyApp.uid not
				// null) and otherwise open login. Any other value does nothing.
				int type = Integer.parseInt(mCateData.get(position).getType());
				switch (type) {
				case 1:
					Intent intent_classify = AppIntent.getClassifyActivity(getActivity());
					startActivity(intent_classify);
					break;
				case 2:
					if(MyApp.uid==null){
						Intent intent_login = AppIntent.getLoginActivity(mContext);
						startActivity(intent_login);
					}else{
						Intent intent = AppIntent.getClassifyListActivity(mContext);
						intent.putExtra("CLASSIFY_CATE_ID", mCateData.get(position).getCateid());
						intent.putExtra("CLASSIFY_TITLE", mCateData.get(position).getTitle());
						intent.putExtra("CLASSIFY_CATE_TYPE", "3");
						startActivity(intent);
					}
					break;
				case 3:
					if(MyApp.uid!=null){
						Intent intent_new = AppIntent.getNewRedEnvelopeActivity(mContext);
						startActivity(intent_new);
					}else{
						Intent intent_login = AppIntent.getLoginActivity(mContext);
						startActivity(intent_login);
					}
					break;
				case 4:
					if(MyApp.uid!=null){
						Intent intent_new = AppIntent.getRecruitApprenticeActivity(mContext);
						startActivity(intent_new);
					}else{
						Intent intent_login = AppIntent.getLoginActivity(mContext);
						startActivity(intent_login);
					}
					break;
				}
			}
			@Override
			public void onAd(int position) {
				// Type "3" treats val as a shop id, "4" treats it as a search term, and any other
				// type treats it as a URL for the in-app web screen.
				if(mFocusAdData.get(position).getType().equals("3")){
					Intent intent = AppIntent.getShopDetailsActivity(mContext);
					intent.putExtra("SHOP_ID", mFocusAdData.get(position).getVal());
					startActivity(intent);
				}else if(mFocusAdData.get(position).getType().equals("4")){
					Intent intent = AppIntent.getSearchResultListActivity(mContext);
					intent.putExtra("SEARCH_INFO", mFocusAdData.get(position).getVal());
					startActivity(intent);
				}else{
					Intent intent_inner = AppIntent.getInnerWebActivity(mContext);
					intent_inner.putExtra("KEY_URL", mFocusAdData.get(position).getVal());
					startActivity(intent_inner);
				}
			}
			@Override
			public void onMsg(int position) {
				// Nothing opens when there are no messages; a negative position falls back to the
				// first message.
				if (mMsgData.size() > 0) {
					Intent intent = AppIntent.getShopDetailsActivity(mContext);
					if (position < 0) {
						intent.putExtra("SHOP_ID", mMsgData.get(0).getId());
					} else {
						intent.putExtra("SHOP_ID", mMsgData.get(position).getId());
					}
					startActivity(intent);
				}
			}
			@Override
			public void onShopTab(int tab) {
				// Applies the same order and page resets as the tab header handlers, but without
				// calling the adapter's ChangeTab methods.
				switch(tab){
				case 1:
					ChangeTabColor(1);
					mData.clear();
					order="10";
					pgnm=1;
					loadShopList();
					mAdapter.updata(mData);
					break;
				case 2:
					ChangeTabColor(2);
					mData.clear();
					order="20";
					pgnm=1;
					loadShopList();
					mAdapter.updata(mData);
					break;
				case 3:
					ChangeTabColor(3);
					mData.clear();
					order="30";
					pgnm=1;
					loadShopList();
					mAdapter.updata(mData);
					break;
				case 4:
					ChangeTabColor(4);
					mData.clear();
					if(order.equals("40")){
						order="50";
					}else{
						order="40";
					}
					pgnm=1;
					loadShopList();
					mAdapter.updata(mData);
					break;
				}

			}

			@Override
			public void onShopDeatils(int position) {
				// SHOP_TYPE becomes "2" when xiangou is "1", then "1" when yunjiage is "10".
				// Because putExtra replaces an existing key, an item with both values gets "1",
				// and an item with neither gets no SHOP_TYPE.
				Intent intent = AppIntent.getShopDetailsActivity(mContext);
				intent.putExtra("SHOP_ID", mData.get(position).getId());
					if(mData.get(position).getXiangou().equals("1")){
						intent.putExtra("SHOP_TYPE", "2");
					}
					if(mData.get(position).getYunjiage().equals("10")){
						intent.putExtra("SHOP_TYPE", "1");
					}
				startActivity(intent);
			}
			@Override
			public void onAddShop(Drawable drawable, int position,final int[] startLocation) {
				// The cart animation runs from the tapped image to cartEndLoacition before the
				// item is stored.
				AddCartAnimationUtil.doAnim(mContext, drawable, startLocation,
				cartEndLoacition,getActivity());
				// Items with xiangou "1" store zongrenshu in both amount arguments; every other
				// item stores its minimum number and yunjiage.
				if(mData.get(position).getXiangou().equals("1")){
					SharedPreferencesUtil.writeCar(mContext, mData.get(position).getId(), mData.get(position).getZongrenshu(), mData.get(position).getZongrenshu());
				}else if(mData.get(position).getXiangou().equals("2")){
					SharedPreferencesUtil.writeCar(mContext, mData.get(position).getId(), mData.get(position).getMinNumber(), mData.get(position).getYunjiage());
				}else{
					SharedPreferencesUtil.writeCar(mContext, mData.get(position).getId(), mData.get(position).getMinNumber(), mData.get(position).getYunjiage());
				}
				// The cast assumes the host activity is MainActivity; upCarnum refreshes its cart
				// count after the write.
				MainActivity ma=(MainActivity) getActivity();
				ma.upCarnum();
			}

			@Override
			public void onNewShop(int shopType, int position) {
				// shopType 1 opens the tapped item from the full mNewData list; any other value
				// switches MainActivity to its new-items section.
				if(shopType==1){
					Intent intent = AppIntent.getShopDetailsActivity(mContext);
					intent.putExtra("SHOP_ID", mNewData.get(position).getId());
					startActivity(intent);
				}else{
					toNewFragment();
				}

			}
			@Override
			public void onNewShopRecommend(int shopType, int position) {
				if(shopType==1){
					Intent intent = AppIntent.getShopDetailsActivity(mContext);
					intent.putExtra("SHOP_ID", mNewRecommendData.get(position).getId());
					startActivity(intent);
				}else{
					// "More" opens the classify list with the fixed category id "999" and its own
					// title instead of a real category.
					Intent intent = AppIntent.getClassifyListActivity(mContext);
					intent.putExtra("CLASSIFY_TITLE", "新品推荐");
					intent.putExtra("CLASSIFY_CATE_ID","999");
					startActivity(intent);
				}
			}
		});
		xlistview.setOnScrollListener(new XListView.OnXScrollListener() {
			@Override
			public void onXScrolling(View arg0) {
			}
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				System.out.println("i:"+firstVisibleItem+"i2:"+visibleItemCount+"i3:"+totalItemCount);
				// Showing the bar once more than five rows have scrolled off and hiding it
				// otherwise; troggleBuyNav ignores calls that would not change its state.
				if(firstVisibleItem>5){
					troggleBuyNav(true);
				}else{
					troggleBuyNav(false);
				}
			}
		});//xlistview.setOnScrollListener
	}

	public void ChangeTabColor(int num){
		// Every tab selection starts again from page 1, so the list footer is hidden and load-more
		// is enabled again.
		xlistview.BottomVisible(false);
		xlistview.setPullLoadEnable(true);
		if(num==1){
			// Tabs 1 to 3 share changTab; tab 4 is styled inline because it also manages the arrow
			// icons.
			changTab(home_shop_tab1,Tab_divider_1);
		}else if(num==2){
			changTab(home_shop_tab2,Tab_divider_2);
		}else if(num==3){
			changTab(home_shop_tab3,Tab_divider_3);
		}else if(num==4){
			home_shop_tab4.setTextColor(this.getResources().getColor(R.color.nav_bg_color));
			home_shop_tab1.setTextColor(Color.parseColor("#333333"));
			home_shop_tab2.setTextColor(Color.parseColor("#333333"));
			home_shop_tab3.setTextColor(Color.parseColor("#333333"));
			Tab_divider_4.setVisibility(View.VISIBLE);
			Tab_divider_1.setVisibility(View.INVISIBLE);
			Tab_divider_2.setVisibility(View.INVISIBLE);
			Tab_divider_3.setVisibility(View.INVISIBLE);
			if(up_down==false){
				tab4_up.setBackgroundResource(R.drawable.icon_up_press);
				tab4_down.setBackgroundResource(R.drawable.icon_down_normal);
			}else{
				tab4_down.setBackgroundResource(R.drawable.icon_down_press);
				tab4_up.setBackgroundResource(R.drawable.icon_up_normal);
			}
			// up_down flips on every call with 4, so the arrow icons alternate in step with the
			// "40"/"50" toggle in the click handlers, which every tab 4 tap passes through once.
			up_down=!up_down;
		}
	}
	/**
	 * Greys every tab and hides every divider before highlighting the chosen pair, so exactly one
	 * tab stays highlighted.
	 */
	private void changTab(TextView tab,TextView TabDivider){
			home_shop_tab1.setTextColor(Color.parseColor("#333333"));
			home_shop_tab2.setTextColor(Color.parseColor("#333333"));
			home_shop_tab3.setTextColor(Color.parseColor("#333333"));
			home_shop_tab4.setTextColor(Color.parseColor("#333333"));
			// Choosing tabs 1 to 3 resets both arrows and up_down, so the next tab 4 tap shows the
			// up arrow with its "40" order.
			tab4_up.setBackgroundResource(R.drawable.icon_up_normal);
			tab4_down.setBackgroundResource(R.drawable.icon_down_normal);
			up_down=false;
			Tab_divider_1.setVisibility(View.INVISIBLE);
			Tab_divider_2.setVisibility(View.INVISIBLE);
			Tab_divider_3.setVisibility(View.INVISIBLE);
			Tab_divider_4.setVisibility(View.INVISIBLE);
			tab.setTextColor(this.getResources().getColor(R.color.nav_bg_color));
			TabDivider.setVisibility(View.VISIBLE);
	}
	public void troggleBuyNav(boolean show){
		// Fades in over 100 ms only when the bar is GONE. The fade-out keeps the bar VISIBLE until
		// its animation ends and only then sets it to GONE.
		if(show&&Nav_buy.getVisibility()==View.GONE){
			AlphaAnimation anim=new AlphaAnimation(0.0f,1.0f);
			Nav_buy.setVisibility(View.VISIBLE);
			anim.setDuration(100);
			Nav_buy.startAnimation(anim);
		}else if(show==false&&Nav_buy.getVisibility()==View.VISIBLE){
			AlphaAnimation anim=new AlphaAnimation(1.0f,0.0f);
			anim.setDuration(100);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					Nav_buy.setVisibility(View.GONE);
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			Nav_buy.startAnimation(anim);
		}
	}
	@Override
	protected void initDatas() {
		// Marks this as a first load or refresh, then starts five independent requests whose
		// callbacks may finish in any order.
		state = 1;
		loadListFocusAd();
		loadHomeNewShopData();
		loadShopList();
		firstLoad();
	}
	private void firstLoad(){
		loadCate();
		loadMsg();
		loadHomeNewShopRecommendData();
	}
	private void loadListFocusAd() {
		// The parsed ads stay in mFocusAdData because onAd indexes into them by position.
		AsyncHttpClientUtil.getInstance(mContext).loadAds(new DefaultAsyncCallback(getActivity(), mLoadingDlg) {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {
					System.out.println("轮播数据" + result);
					JSONObject response = new JSONObject(result);
					if (response.getInt("code") == 200) {
						String data = response.getString("data");
						Type typeOfT = new TypeToken<List<FocusAdBean>>() {}.getType();
						mFocusAdData = new Gson().fromJson(data, typeOfT);
						mAdapter.updateFocusAds(mFocusAdData);
						onComplete(xlistview, state);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	private void loadCate() {
		AsyncHttpClientUtil.getInstance(mContext).loadCates(new DefaultAsyncCallback(mContext, mLoadingDlg) {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {
					JSONObject response = new JSONObject(result);
					if (response.getInt("code") == 200) {
						System.out.println("分类数据：" + result);
						Type typeOfCateBean = new TypeToken<List<CateBean>>() {
						}.getType();
						// Kept in mCateData for onCate, which reads each category's type, id and
						// title by position.
						mCateData = new Gson().fromJson(response.getString("data"), typeOfCateBean);
						mAdapter.updateCate(mCateData);
					}
				} catch (JSONException e) {

				} finally {
					// In finally, so the list's loading state ends even when the reply fails to
					// parse.
					onComplete(xlistview, state);
				}
			}
		});
	}
	private void loadMsg() {
		AsyncHttpClientUtil.getInstance(mContext).loadMsg(new DefaultAsyncCallback(mContext, mLoadingDlg) {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {
					System.out.println("公洞字幕：" + result);	
					JSONObject response = new JSONObject(result);
					if(response.getInt("code") == 200){
						Type typeOfCateBean = new TypeToken<List<MsgBean>>() {
						}.getType();
						mMsgData = new Gson().fromJson(response.getString("data"), typeOfCateBean);
					}
						// Runs outside the code check, so a non-200 reply passes the previous list
						// again; before any success this is the empty list made in initViews.
						mAdapter.updateMsg(mMsgData);
				} catch (JSONException e) {
				}
			}
		});
	}
	
	//即将揭晓
	private void loadHomeNewShopData(){
		AsyncHttpClientUtil.getInstance(mContext).LoadNew(String.valueOf(pgnm), cateID,new DefaultAsyncCallbackShare(mContext, mLoadingDlg){
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				System.out.println("首页即将揭晓："+result);
				try {
					JSONObject json = new JSONObject(result);
					if(json.getInt("code")==200){
						String data = json.getString("data");
						Type typeOfT = new TypeToken<List<NewBean>>(){}.getType();
						mNewData = new Gson().fromJson(data,typeOfT);
						List<NewBean> dataNew=new ArrayList<NewBean>();
						// Shows at most the first three items: one item gives one, two give two,
						// and five give the first three. An empty reply leaves dataNew as the
						// empty list.
						if(mNewData.size()==1){
							dataNew = mNewData.subList(0,1);
						}else if(mNewData.size()==2){
							dataNew = mNewData.subList(0,2);
						}else if(mNewData.size()>=2){
							dataNew = mNewData.subList(0,3);
						}
						mAdapter.updataNewShop(dataNew);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	//新品推荐
	private void loadHomeNewShopRecommendData(){
		AsyncHttpClientUtil.getInstance(mContext).LoadNewShopRecommend(new DefaultAsyncCallbackShare(mContext, mLoadingDlg){
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {
					JSONObject json = new JSONObject(result);
					if(json.getInt("code")==200){
						String data = json.getString("data");
						Type typeOfT = new TypeToken<List<NewBean>>(){}.getType();
						mNewRecommendData = new Gson().fromJson(data,typeOfT);
						List<NewBean> dataNewRecommend=new ArrayList<NewBean>();
							// The same trimming as loadHomeNewShopData: at most the first three
							// recommended items reach the adapter.
							if(mNewRecommendData.size()==1){
								dataNewRecommend = mNewRecommendData.subList(0,1);
							}else if(mNewRecommendData.size()==2){
								dataNewRecommend = mNewRecommendData.subList(0,2);
							}else if(mNewRecommendData.size()>=2){
								dataNewRecommend = mNewRecommendData.subList(0,3);
							}
						mAdapter.updataNewShopRecommend(dataNewRecommend);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	private void loadShopList() {
		// Each call gets a new number that its callback captures. For example, tapping tab 2 and
		// then tab 3 before any reply creates requests 4 and 5, and the reply to 4 is ignored.
		final int request = ++shopListRequest;
		AsyncHttpClientUtil.getInstance(mContext).loadShopList(order, String.valueOf(pgnm),
		new DefaultAsyncCallback(mContext, mLoadingDlg) {
			@Override
			public void onSuccess(String result) {
				// A newer request (another tab, a refresh) replaced this one: its items are dropped.
				if (request != shopListRequest) {
					return;
				}
				super.onSuccess(result);
				try {
					JSONObject response = new JSONObject(result);
					int code = response.getInt("code");
					System.out.println("首页商品列表" + result);
					 if(code == 200){
						Type typeOfCateBean = new TypeToken<List<HomeShopBean>>() {
						}.getType();
						List<HomeShopBean> shopList =new Gson().fromJson(response.getString("data"), typeOfCateBean);
						// Pages accumulate: each accepted reply is appended, and only a tab change
						// or refresh clears mData.
						mData.addAll(shopList);
						// A missing or empty count skips the paging check and leaves the load-more
						// state unchanged.
						if (null != response.optString("count")
								&& !"".equals(response.optString("count"))) {
							String count = response.optString("count");
							// count is the server's total number of items. With count 25, 20
							// loaded items keep load-more on; at 25 the footer shows and load-more
							// turns off. A non-numeric count throws NumberFormatException, which
							// the JSONException catch does not handle.
							if (mData.size() < Integer.valueOf(count)) {
								xlistview.setPullLoadEnable(true);// 底部
							} else {
								xlistview.BottomVisible(true);
								xlistview.setPullLoadEnable(false);
							}
						}
					 }else{
						// On a non-200 code, the footer shows only if some items are already
						// listed.
						if(mData.size()>0){
							xlistview.BottomVisible(true);
						}else{
							xlistview.BottomVisible(false);
							}
						}
					mAdapter.updata(mData);
				} catch (JSONException e) {

				} finally {
				// Called in finally, so the refresh or load-more ends even after a parse error.
				onComplete(xlistview, state);
				}
			}
		});
	}

	private void loadQuestion() {
		// Runs without the loading dialog. On success it opens the FAQ URL in the in-app web
		// screen; otherwise it shows the server's msg as a toast.
		AsyncHttpClientUtil.getInstance(mContext).loadQuestion(new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject response = new JSONObject(result);
					if(response.getInt("code")==200){
						questionUrl=response.getString("data");
						Intent intent5 = AppIntent.getInnerWebActivity(mContext);
						intent5.putExtra("KEY_TITLE", "常见问题");
						intent5.putExtra("KEY_URL", questionUrl);
						startActivity(intent5);
					}else{
						Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {

				}
			}
		});
	}
	private void loadInfor(){
		// Follows the same pattern as loadQuestion, but for the message-center page opened by the
		// right button.
		AsyncHttpClientUtil.getInstance(mContext).loadInfo(new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject response = new JSONObject(result);
					if(response.getInt("code")==200){
					String infoUrl=response.getString("data");
					Intent intent5 = AppIntent.getInnerWebActivity(mContext);
					intent5.putExtra("KEY_TITLE", "消息中心");
					intent5.putExtra("KEY_URL", infoUrl);
					startActivity(intent5);
					}else{
						Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
				}
			}
		});
 	}
	private void toNewFragment(){
		// CLEAR_TOP with SINGLE_TOP reuses a MainActivity instance already on the stack and
		// removes the activities above it. The intent and its KEY_ACTION 1 are delivered to that
		// instance instead of a new one.
		Intent intent = AppIntent.getMainActivity(mContext);
		intent.putExtra("KEY_ACTION", 1);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
}
