/*
 * Wraps one shared AsyncHttpClient, which keeps cookies in a persistent cookie store, in a
 * singleton. Each method fills a RequestParams with its arguments and sends one asynchronous GET
 * or POST to the app server. No method returns data: replies reach the caller only through the
 * DefaultAsyncCallback or DefaultAsyncCallbackShare passed in. Many methods read MyApp.uid and
 * MyApp.code at call time and send them as yhid and code, and nothing in this class sets those two
 * globals. getInstance must run before any request, since it is what creates the static client
 * that every method uses.
 */
package com.ellaza.xmdb.app.net;

import android.content.Context;

import com.ellaza.xmdb.app.MyApp;
import com.ellaza.xmdb.app.dialog.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.InputStream;

/**
 * 此类用于访问网络,注册，登录等
 * 
 */
public class AsyncHttpClientUtil {
	/**
	 * Singleton handle. getInstance rebuilds it whenever either it or the static client is null.
	 */
	private static AsyncHttpClientUtil instance;
	private LoadingDialog mLoadingDialog;
	/**
	 * Static, so one client and one cookie store serve every caller. Cookies set by any response
	 * are sent on every later request, including ones made after an app restart, because the store
	 * is persistent.
	 */
	private static AsyncHttpClient client;
	/**
	 * The context whose requests cancelRequests targets. It is assigned only in the same branch
	 * that creates the client.
	 */
	private Context mContext;
	
	/**获取句柄**/
	public static AsyncHttpClientUtil getInstance(Context context) {
		// If both fields are already set, the first instance is returned and the context passed
		// here is ignored. So the context given on the very first call is the one the cookie store
		// and cancelRequests keep using.
		if (instance == null || client ==null) {
			instance = new AsyncHttpClientUtil(context);
		}
		return instance;
	}

	private AsyncHttpClientUtil(Context context) {
		// The guard keeps an existing static client, and the cookies it holds, from being replaced
		// when a new instance is built.
		if(client == null){
			client = new AsyncHttpClient();
			// The cookie store needs a context to save cookies on the device. It is attached
			// before any request can be sent, so even the first call reads and writes it.
			PersistentCookieStore myCookieStore = new PersistentCookieStore(
					context);
			client.setCookieStore(myCookieStore);
			mContext = context;
		}
	}

	public void cancelRequests() {
		// Passing true allows requests that are already running to be interrupted, not only queued
		// ones.
		client.cancelRequests(this.mContext, true);
	}

	/** 1获取广告数据**/
	public void loadAds(DefaultAsyncCallback dacb) {
		// A plain GET with no parameters. loadCates and loadMsg follow the same shape; the later
		// calls mostly use POST.
		client.get("http://www.app-server.example/?/app/mobile/slides", dacb);
	}

	/** 2获取分类数据**/
	public void loadCates(DefaultAsyncCallback dacb) {
		client.get("http://www.app-server.example/?/app/mobile/column", dacb);
	}

	/** 3消息**/
	public void loadMsg(DefaultAsyncCallback dacb) {
		client.get("http://www.app-server.example/?/app/mobile/notice", dacb);
	}
	
	/** 4新品推荐**/
	public void LoadNewShopRecommend(DefaultAsyncCallbackShare dacb){
		// A POST with no body parameters, whose reply goes to the DefaultAsyncCallbackShare type
		// rather than the usual callback.
		client.post("http://www.app-server.example/?/app/mobile/newproduct", dacb);
	}
	
	/**5.商品列表**/
	public void loadShopList(String Order,String p,DefaultAsyncCallback dcb) {
		// Here the page p is already a String and is passed through unchanged. Most other list
		// calls take an int page and convert it.
		RequestParams params = new RequestParams();
		params.put("order", Order);
		params.put("p", p);
		System.out.println("-------商品列表par ："+params);
		client.post("http://www.app-server.example/?/app/mobile/glist", params, dcb);
	}
	
	/**6.服务协议说明**/
	public void loadQuestion(DefaultAsyncCallback dacb) {
		client.post("http://www.app-server.example/?/app/mobile/article", dacb);
	}
	
	/**7.商品详情**/
	public void loadShopDetails(String id, String prizeId, String qishu, String sid, String biaoshi, DefaultAsyncCallback dcb) {
		// Only id is always sent. Each optional key is added only when its argument is non-null.
		// For example, calling with id "7", four nulls and no logged-in user sends just id=7.
		RequestParams params = new RequestParams();
		// 商品id
		params.put("id", id);
		// 获奖id
		if(prizeId != null)
		params.put("yhid", prizeId);
		// 往期商品标识
		if(biaoshi != null)
			params.put("biaoshi", biaoshi);
		// 商品shopid（往期）
		if(sid != null)
			params.put("sid", sid);
		// 期数（往期）
		if(qishu != null)
			params.put("qishu", qishu);
		// 用户id
		if(MyApp.uid != null)
			params.put("logonuid", MyApp.uid);
		
		System.out.println("----------商品详情par："+params);
		client.post("http://www.app-server.example/?/app/mobile/detail", params, dcb);
	}
	
	/** 8.往期商品所有参与记录**/
	public void loadAllRecord(String shopid,int p, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("shopid", shopid);
		// The int page is turned into its decimal string, e.g. 3 becomes "3", before being added.
		params.put("p", String.valueOf(p));
		System.out.println("-----------所有参与记录par："+params);
		client.post("http://www.app-server.example/?/app/mobile/buyrecords", params, dacb);
	}
	
	/** 9.往期揭晓**/
	public void loadBefore(String sid, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("sid", sid);
		System.out.println("-----------往期揭晓par："+params);
		client.post("http://www.app-server.example/?/app/mobile/agoshop", params, dacb);
	}
	
	/** 10.热门搜索**/
	public void loadHotSearch(DefaultAsyncCallback dacb) {
		
		client.post("http://www.app-server.example/?/app/mobile/search", dacb);
	}
	
	/** 11.发现**/
	public void loadFind(DefaultAsyncCallback dacb) {
		client.post("http://www.app-server.example/?/app/mobile/find", dacb);
	}
	
	/**12.晒单,晒单--商品**/
	public void loadBaskList(int p, String sid, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("p", String.valueOf(p));
		// yhid is optional here, unlike the write calls below, so this listing also works when no
		// one is logged in.
		if(MyApp.uid != null)
		params.put("yhid", MyApp.uid);
		// sid chooses the endpoint. With sid "12", the keys p, the optional yhid and sid=12 go to
		// the per-product list. With sid null, the same keys without sid go to the general list.
		if(sid != null){
			// 晒单--商品
			params.put("sid", sid);
			client.post("http://www.app-server.example/?/app/shaidan/sp_shaidan", params, dacb);
		}else{
			// 晒单
			client.post("http://www.app-server.example/?/app/shaidan/shaidan", params, dacb);
		}
		// Printed after the request has been queued. The params object logged is the same one
		// already handed to the client.
		System.out.println("-----------晒单分享par ："+params);
	}
	
	/**13.晒单详情**/
	public void loadBaskDetails(String id, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		// The id argument is sent under the key sd_id.
		params.put("sd_id", id);
		if(MyApp.uid != null)
		params.put("yhid", MyApp.uid);
		System.out.println("-----------晒单详情par ："+params);
		client.post("http://www.app-server.example/?/app/shaidan/detail", params, dacb);
	}
	
	/**14.晒单评论列表**/
	public void loadBaskComment(String sdId, int p, DefaultAsyncCallbackShare dacb) {
		RequestParams params = new RequestParams();
		params.put("sd_id", sdId);
		params.put("p", String.valueOf(p));
		System.out.println("-----------晒单评论列表par ："+params);
		// The reply goes to a DefaultAsyncCallbackShare, the same as the other list call of this
		// type above.
		client.post("http://www.app-server.example/?/app/shaidan/comment", params, dacb);
	}
	
	/**14.添加晒单评论**/
	public void loadBaskAddComment(String sdId, String content, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("sd_id", sdId);
		// Unlike the read calls, yhid and code are added unconditionally. A comment posted before
		// login therefore carries whatever MyApp.uid and MyApp.code hold at that moment.
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		params.put("content", content);
		System.out.println("-----------晒单添加评论par ："+params);
		client.post("http://www.app-server.example/?/app/shaidan/addcomment", params, dacb);
	}
	
	/**15.晒单点赞**/
	public void loadBaskParise(String sdId, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("sd_id", sdId);
		// Same session keys as adding a comment; only sd_id identifies the target.
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);		
		System.out.println("-----------晒单点赞par ："+params);
		client.post("http://www.app-server.example/?/app/shaidan/dian_zan", params, dacb);
	}
	
	/** 16.发送验证**/
	public void SendSMS(String mobile, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		// Requests the verification code used at registration. The reset flow uses sendSMScode,
		// which posts to a different endpoint.
		params.put("mobile", mobile);
		System.out.println("------------发送验证par："+params);
		client.post("http://www.app-server.example/?/app/user/sendCode", params, dacb);
	}
	
	/**17.注册**/
	public void reg(String phone, String password,String name,String acode,String recommend,  DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		// 用户昵称
		if(!name.equals(""))
		params.put("nickname", name);
		// 手机号码
		params.put("mobile", phone);
		// 密码
		params.put("password", password);
		// 验证码
		params.put("code", acode);
		// 推荐人id
		if(!recommend.equals(""))
		params.put("tid", recommend);
		// 不输出密码和验证码
		System.out.println("-----------注册par ：mobile="+phone);
		// Sent over HTTPS, as are login, CheckCode and fixPwd. The remaining calls here use plain
		// HTTP.
		client.post("https://www.app-server.example/?/app/user/addUser", params, dacb);
	}

	/**18.登陆**/
	public void login(String loginName, String password, DefaultAsyncCallback dacb) {
		// Sends only the two credentials and stores nothing itself. Any cookie set in the reply
		// lands in the shared persistent store for later requests.
		RequestParams params = new RequestParams();
		//手机号
		params.put("mobile", loginName);
		//密码
		params.put("password", password);
		// 不输出密码
		System.out.println("---------登陆par：mobile="+loginName);
		client.post("https://www.app-server.example/?/app/user/userLogin", params, dacb);
	}
	
	/**19登出**/
	public void logout(String uid,String code, DefaultAsyncCallback dcb) {
		// Takes uid and code as arguments instead of reading MyApp, so the caller chooses which
		// session to end.
		RequestParams params = new RequestParams();
		//uid
		params.put("yhid", uid);
		params.put("code", code);
		client.post("http://www.app-server.example/?/app/user/cook_end", params, dcb);
	}
	
	/**20.修改，检查号码**/
	public void sendSMSfind(String phone, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		// Each step of the reset flow sends the mobile number. This one and sendSMScode send
		// nothing else.
		params.put("mobile", phone);
		System.out.println("-----------修改，检查号码par："+params);
		client.post("http://www.app-server.example/?/app/user/findpass", params, dacb);
	}
	
	/** 21.修改，发送验证码**/
	public void sendSMScode(String phone, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("mobile", phone);
		System.out.println("-----------修改，发验证码par："+params);
		client.post("http://www.app-server.example/?/app/user/send_code", params, dacb);
	}
	
	/**22.修改，检查验证**/
	public void CheckCode(String phone, String acode, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("mobile", phone);
		// yzm carries the entered verification code. The key code is reserved in this class for
		// MyApp.code on session-bound calls.
		params.put("yzm", acode);
		System.out.println("---------------检测验证码par："+params);
		client.post("https://www.app-server.example/?/app/user/_checkcode", params, dacb);
	}
	
	/**23.修改，修改密码**/
	public void fixPwd(String phone, String password,DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("mobile", phone);
		// The new password is sent under pass, not password as in reg and login, and no session
		// keys are included.
		params.put("pass", password);
		// 不输出密码
		System.out.println("-----------修改，修改密码par：mobile="+phone);
		client.post("https://www.app-server.example/?/app/user/editpass", params, dacb);
	}
	
	/**24.个人中心修改用户昵称**/
	public void modifyNickName(String nickname, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		// A session-bound call: yhid and code from MyApp identify the user, and the new nickname
		// goes under username.
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		params.put("username", nickname);
		client.post("http://www.app-server.example/?/app/home/nickname", params, dacb);
	}
	
	/**25.个人中心,修改手机号,发送验证码**/
	public void ModifyPhoneNumSendCode(String phonenumber, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// ModifyPhoneNumSendCode posts the number with the session keys. ModifyPhoneNum then posts
		// it again, adding the entered code under yzm.
		params.put("mobile", phonenumber);
		System.out.println("-----------修改手机号码 发送验证码"+params);
		client.post("http://www.app-server.example/?/app/home/phone", params, dacb);
	}
	
	/**26.个人中心，修改手机号码**/
	public void ModifyPhoneNum(String phonenumber,String acode, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		params.put("mobile", phonenumber);
		params.put("yzm", acode);
		System.out.println("-----------修改手机号码"+params);
		client.post("http://www.app-server.example/?/app/home/editPhone", params, dacb);
	}
	
	/**27.我的晒单list**/
	public void MyBaskList( int pgnm,DefaultAsyncCallback dacb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// The int page is converted to a string, e.g. 1 becomes "1".
		params.put("p", String.valueOf(pgnm));	
		client.post("http://www.app-server.example/?/app/home/myShaidan", params, dacb);
	}
	
	/**28.修改头像**/
	public void FixHeadImg(InputStream is, DefaultAsyncCallback dacb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// Adding an InputStream makes the library send a multipart upload. The stream is read when
		// the asynchronous request runs, after this method has returned, so the caller must keep
		// it open until the callback fires.
		params.put("img", is);	//图片iputstream流
		System.out.println("----------修改头像："+params);
		client.post("http://www.app-server.example/?/app/home/editPhoto", params,dacb);
	}
	
	/**29.添加晒单上传图片接口**/
	public void UpLoadImg(InputStream is, DefaultAsyncCallback dacb){
		RequestParams params = new RequestParams();
		// The same stream upload as FixHeadImg, but without yhid or code.
		params.put("img", is);//图片iputstream流
		System.out.println("----------上传图片："+params);
		client.post("http://www.app-server.example/?/app/home/uploadimg", params,dacb);
	}
	
	/**30.添加修改收货地址**/
	public void SaveAddress(String Adname,String Adnumber,String Adaddress,String province,String city,String area,
							String isDefalAd,String type,String id,DefaultAsyncCallback dacb){	
		// Each of the nine arguments is sent exactly as given under the server's field names. type
		// and id pass through untouched, and no field is checked or defaulted here.
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		params.put("sheng", province);
		params.put("shi", city);
		params.put("xian", area);
		params.put("shouhuoren", Adname);
		params.put("mobile", Adnumber);
		params.put("jiedao", Adaddress);
		params.put("moren", isDefalAd);
		params.put("type", type);
		params.put("id", id);
		System.out.println("----------保存/修改 par:"+params);
		client.post("http://www.app-server.example/?/app/home/modification", params,dacb);
	}
	
	/**31.夺宝记录**/
	public void IndianaList(String type,int pgnm , DefaultAsyncCallback dacb){	
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// type and the converted page go alongside the session keys.
		params.put("type", type);
		params.put("p", String.valueOf(pgnm));
		System.out.println("----------夺宝记录"+params);
		client.post("http://www.app-server.example/?/app/home/myBuyList", params,dacb);
	}
	
	/**32.搜索列表**/
	public void loadSearchList(String search, int pgnm, DefaultAsyncCallback dcb) {
		RequestParams params = new RequestParams();
		params.put("search", search);
		// The page is added as an Integer object rather than a String. This search shares its
		// endpoint with loadShopList and loadClassifyList; the three differ only in which keys
		// they send.
		params.put("p", Integer.valueOf(pgnm));
		client.post("http://www.app-server.example/?/app/mobile/glist", params, dcb);
	}
	
	/**33.分类列表**/
	public void loadClassifyList(String cateid, int pgnm,String type, DefaultAsyncCallback dcb) {
		RequestParams params = new RequestParams();
		params.put("cateid", cateid);
		params.put("p", String.valueOf(pgnm));
		// Printed before the session keys are added, so for type "3" the log shows only cateid and
		// p.
		System.out.println("----------分类列表par："+params);
		// type must not be null, since equals is called on it. With "3", yhid and code are added
		// and the request goes to a separate endpoint. Any other value, e.g. "1", sends only
		// cateid and p to the general list.
		if(type.equals("3")){
			params.put("yhid", MyApp.uid);
			params.put("code", MyApp.code);
			client.post("http://www.app-server.example/?/app/mobile/vipShop", params, dcb);
		}else {
			client.post("http://www.app-server.example/?/app/mobile/glist", params, dcb);
		}
		
	}
	
	/**34.我的**/
	public void LoadInfo(DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		System.out.println("----------个人资料par"+params);
		client.post("http://www.app-server.example/?/app/home/myhome", params, dcb);
	}
	
	/**35.分类**/
	public void loadClassify(DefaultAsyncCallback dacb) {
		client.post("http://www.app-server.example/?/app/mobile/category", dacb);
	}
	
	/**36.夺宝详情**/
	public void LoadIndanaDetailData(String shop_id, String user_id, String ta, DefaultAsyncCallback dcb) {
		RequestParams params = new RequestParams();
		params.put("shopid", shop_id);
		// ta must not be null. With "1", user_id is sent as yhid. With any other value, e.g. "0",
		// MyApp.uid is sent instead and user_id is ignored.
		if( ta.equals("1")){
			params.put("yhid", user_id);
		}else {
			params.put("yhid", MyApp.uid);
		}
		System.out.println("-----------夺宝详情par"+params);
		client.post("http://www.app-server.example/?/app/mobile/buyDetail", params, dcb);
	}
	
	/**37.夺宝号码**/
	public void LoadIndanaNumberData(String id, DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
			// Only the id argument is sent, with no session keys.
			params.put("id", id);
		System.out.println("-------夺宝号码par"+params);
		client.post("http://www.app-server.example/?/app/mobile/buynumber", params, dcb);
	}
	
	/**38.中奖记录**/
	public void LoadWinRecord(int p, DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// The int page is converted to a string, e.g. 2 becomes "2".
		params.put("p", String.valueOf(p));
		System.out.println("-------中奖纪录par"+params);
		client.post("http://www.app-server.example/?/app/home/orderlist", params, dcb);
	}
	
	/**39.中奖记录详情**/
	public void LoadWinRecordDetails(String id, DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		params.put("id", id);
		System.out.println("----++++中奖纪录详情par"+params);
		// Posts to the same endpoint as LoadWinRecord. The two differ only in sending id here
		// instead of p.
		client.post("http://www.app-server.example/?/app/home/orderlist", params, dcb);
	}
	
	/**40.版本更新**/
	public void LoadVersion(String version,  DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("version", version);		//当前版本号
		// The type value is fixed here, so callers pass only the version string.
		params.put("type", "1");			//android:1
		System.out.println("----------升级par："+params);
		client.post("http://www.app-server.example/?/app/home/version", params, dcb);
	}
	
	/**41.他人中心**/
	public void LoadUserCenter(String id, String type,int pgnm,  DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("now_yhid", MyApp.uid);	//当前登录的yhid
		params.put("yhid", id);			//目标的yhid
		params.put("type", type);
		// The page is converted from int; type is passed through as given.
		params.put("p", String.valueOf(pgnm));
		System.out.println("----------个人中心par："+params);
		client.post("http://www.app-server.example/?/app/mobile/getUserBuyList", params, dcb);
	}
	
	/**42.最新揭晓**/
	public void LoadNew(String p,String cateID, DefaultAsyncCallbackShare dacb){
		RequestParams params = new RequestParams();
		// A null cateID leaves cateid out of the request. p is a String passed through unchanged.
		if(cateID!= null)
		params.put("cateid", cateID);
		params.put("p", p);
		System.out.println("----------最新揭晓par："+params);
		client.post("http://www.app-server.example/?/app/mobile/lottery", params, dacb);
	}
	
	/**43.猜你喜欢**/
	public void LoadGuess(DefaultAsyncCallbackShare dacb){
		// A POST with no parameters, whose reply goes to a DefaultAsyncCallbackShare.
		client.post("http://www.app-server.example/?/app/mobile/userlike", dacb);
	}
	
	/**44购物车清单页**/
	public void LoadCarList(String shopid, DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		// A single string is sent as is; its format is decided by the caller.
		params.put("shopid", shopid);		//获取的shopid列表
		System.out.println("----------购物车清单页par："+params);
		client.post("http://www.app-server.example/?/app/cart/cartlist", params, dcb);
	}
	
	/**45.通知:个人中心数量数字**/
	public void loadInfo(DefaultAsyncCallback dacb) {
		// Not the same as LoadInfo, which differs only in the case of its first letter and posts
		// the same two keys to another endpoint.
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		client.post("http://www.app-server.example/?/app/home/tongzhi", params, dacb);
	}
	
	/**46.地址管理/订单提交地址列表**/
	public void LoadAddress(String  id, DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);	//当前登录的yhid
		params.put("code", MyApp.code);	//登录验证码
		params.put("id", id);	//地址索引id
		System.out.println("----------地址列表"+params);
		client.post("http://www.app-server.example/?/app/home/site", params, dcb);
	}
	
	/**47.地址删除**/
	public void DeleteAddress(String  id, DefaultAsyncCallback dcb){
		// Uses the same three keys as LoadAddress; only the endpoint differs.
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);	//当前登录的yhid
		params.put("code", MyApp.code);	//登录验证码
		params.put("id", id);	//地址索引id
		System.out.println("----------删除地址"+params);
		client.post("http://www.app-server.example/?/app/home/remove", params, dcb);
	}
	
	/**48.我的充值记录**/
	public void LoadRechargeRecord(int p, DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);	//当前登录的yhid
		params.put("code", MyApp.code);	//登录验证码
		// The int page is converted to a string before being added.
		params.put("p", String.valueOf(p));
		System.out.println("----------充值记录par："+params);
		client.post("http://www.app-server.example/?/app/home/getUserRecharge", params, dcb);
	}
	
	/**49.我的红包记录**/
	public void LoadMyPacketInfo(String type,DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);	//当前登录的yhid
		params.put("code", MyApp.code);	//登录验证码
		// The type argument is sent under the key status.
		params.put("status", type);
		System.out.println("-----我的红包"+params);
		client.post("http://www.app-server.example/?/app/home/hongbao", params, dcb);
	}
	
	/**50.图文详情**/
	public void LoadContentDet(String id,DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("shopid", id);
		System.out.println("--------图文详情par:"+params);
		client.post("http://www.app-server.example/?/app/mobile/content", params, dcb);
	}
	
	/**51.别人的个人中心**/
	public void LoadUserCenterInfo(String id,DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		// The other user's id is sent as yhid with no code, so this page is fetched without the
		// caller's session keys.
		params.put("yhid", id);
		System.out.println("---------------别人的个人中心par："+params);
		client.post("http://www.app-server.example/?/app/mobile/userindex", params, dcb);
	}
	
	/**52.兑换积分**/
	public void LoadExchangScore(String score,DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// score is sent unchanged under jifen. No parsing or range check happens here.
		params.put("jifen", score);
		System.out.println("------------兑换积分par："+params);
		client.post("http://www.app-server.example/?/app/home/getjifen", params, dcb);
	}
	
	/**53.兑换红包**/
	public void LoadExchangeRedBeg(String exchangeNum,DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// exchangeNum is sent under number, as given.
		params.put("number", exchangeNum);
		System.out.println("------------兑换红包par："+params);
		client.post("http://www.app-server.example/?/app/home/gethongbao", params, dcb);
	}
	
	/**54.我的兑换**/
	public void LoadMyExchangRecord(DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		System.out.println("++++++我的兑换par"+params);
		client.post("http://www.app-server.example/?/app/home/record", params, dcb);
	}
	
	/**55.关于**/
	public void loadAbout(DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		// Sends yhid only, without code.
		params.put("yhid", MyApp.uid);
		client.post("http://www.app-server.example/?/app/home/about", params, dcb);
	}
	
	/**56.计算详情**/
	public void LoadCount(String shopid,DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("shopid", shopid);
		System.out.println("---------计算详情par："+params);
		client.post("http://www.app-server.example/?/app/mobile/calResult", params, dcb);
	}
	
	/**57.打开网页地址**/
	public void loadOpenPirze(DefaultAsyncCallback dcb){
		// A POST with no parameters.
		client.post("http://www.app-server.example/?/app/mobile/getURL", dcb);
	}
	
	/**58.分享广告接口**/
	public void loadGeneralizeShare(DefaultAsyncCallbackShare dacb){
		RequestParams params = new RequestParams();
		// Sends only yhid, and the reply goes to a DefaultAsyncCallbackShare.
		params.put("yhid", MyApp.uid);
		client.post("http://www.app-server.example/?/app/home/share", params, dacb);
	}
	
	/**59.确定收货地址**/
	public void UpLoadShouHuoInfo(String site_id, String record_id, DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// Note the argument order: site_id comes first, but record_id is sent under id and site_id
		// under siteid.
		params.put("id", record_id);
		params.put("siteid", site_id);
		System.out.println("++++++确定地址par"+params);
		client.post("http://www.app-server.example/?/app/home/peisong", params, dcb);
	}
	
	/**60.确定订单收货已完集**/
	public void LoadAccomplishOrder(String record_id,  DefaultAsyncCallback dcb ){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// record_id is sent under id alongside the session keys.
		params.put("id", record_id);
		client.post("http://www.app-server.example/?/app/home/accomplish", params, dcb);
	}
	
	/**61.用户添加晒单**/
	public void SubmitShareBask(String id, String imgPath, String shopID, String title, String content, DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// Only the path string is sent under fileurl_tmp. No image bytes are read here.
		params.put("fileurl_tmp", imgPath);
		params.put("shopid", shopID);
		params.put("title", title);
		params.put("content", content);
		params.put("id", id);
		System.out.println("++++++添加晒单par"+params);
		client.post("http://www.app-server.example/?/app/home/singleinsert", params, dcb);
	}
	
	/**62.购物车结算**/
	public void LoadCarJiesuan(String shopinfo, DefaultAsyncCallback dcb ){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// shopinfo is sent unchanged under cart. Its format is set by the caller.
		params.put("cart", shopinfo);
		System.out.println("----------购物清单结算par："+params);
		client.post("http://www.app-server.example/?/app/cart/pay", params, dcb);
	}
	
	/**63.结算支付提交**/
	public void loadOrderSubmit(String shopinfo, String hongbaoID, String payID, String moneyID, DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		params.put("cart", shopinfo);
		// The three ids go under hid, pid and mid, beside the same cart string as LoadCarJiesuan.
		params.put("hid", hongbaoID);
		params.put("pid", payID);
		params.put("mid", moneyID);
		System.out.println("----------结算支付提交par："+params);
		client.post("http://www.app-server.example/?/app/cart/paysubmit", params, dcb);
	}

	/**64.订单提交回调**/
	public void loadCallBack(String ordernumber, int status, String shopid, String hongbaoID, String payID, String moneyID, DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// The order number goes under ordernumber and shopid goes under id, beside the session
		// keys.
		params.put("ordernumber", ordernumber);
		params.put("id", shopid);
		System.out.println("----------订单提交回调par："+params);
		client.post("http://www.app-server.example/?/app/cart/qiantai", params, dcb);
	}
	
	/**65.充值列表**/
	public void loadRechargePayList( DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		System.out.println("-----------充值支付列表par ："+params);
		client.post("http://www.app-server.example/?/app/home/userrecharge", params, dcb);
	}
	
	/**66.充值提示**/
	public void loadRechargePayListTishi( DefaultAsyncCallbackShare dcb){
		RequestParams params = new RequestParams();
		// An empty params object is posted and logged, and the reply goes to a
		// DefaultAsyncCallbackShare.
		System.out.println("-----------充值支付列表par ："+params);
		client.post("http://www.app-server.example/?/app/mobile/recharge", params, dcb);
	}
	
	/**67.充值提交**/
	public void loadRechargeSubmit(String money,String zhifu, DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		params.put("money", money);
		params.put("zhifu", zhifu);
		System.out.println("----------充值提交par："+params);
		client.post("http://www.app-server.example/?/app/home/addmoney", params, dcb);
	}

	/**68.充值提交回调**/
	public void loadRechargeCallBack(String ordernumber, int status, DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// Here the order number goes under order, not ordernumber as in loadCallBack. The int
		// status is converted, e.g. 1 becomes "1".
		params.put("order", ordernumber);
		params.put("status", String.valueOf(status));
		System.out.println("----------充值提交回调par："+params);
		client.post("http://www.app-server.example/?/app/home/appcalback", params, dcb);
	}
	
	/**69.换领积分得红包**/
	public void LoadScoreValue(DefaultAsyncCallback dcb){
		// A POST with no parameters.
		client.post("http://www.app-server.example/?/app/home/duihuan", dcb);
	}
	
	/**70.我的收益**/
	public void loadMyIncome(DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// Sends only the session keys.
		client.post("http://www.app-server.example/?/app/home/shareList", params, dacb);
	}
	
	/**71.第三方登录**/
	public void ThirdLogin(String openid,String uid,String nickname,String profileImage,int loginType, DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("openid", openid);
		// uid here is the argument, not MyApp.uid. The int loginType is converted to a string, and
		// no session keys are sent.
		params.put("uid", uid);
		params.put("nickname", nickname);
		params.put("profileImage", profileImage);
		params.put("loginType", String.valueOf(loginType));
		System.out.println("---------第三方登录par："+params);
		client.post("http://www.app-server.example/?/app/user/callback", params, dcb);
	}
	
	/**72.每日签到中间页**/
	public void LoadSignOnInfo(DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		client.post("http://www.app-server.example/?/app/home/dj_qiandao", params, dcb);
	}
	
	/**73.每日签到中累计天数唯一值**/
	public void LoadSignOnVlaue(DefaultAsyncCallbackShare dacb){
		RequestParams params = new RequestParams();
		// A fixed type of "1" is sent, and the reply goes to a DefaultAsyncCallbackShare.
		params.put("type", "1");
		client.post("http://www.app-server.example/?/app/home/tishi", params, dacb);
	}
	
	/**74每日签到**/
	public void LoadSignOn(String type, DefaultAsyncCallback dcb){
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// type is passed through as given, beside the session keys.
		params.put("type", type);
		System.out.println("每日签到par："+params);
		client.post("http://www.app-server.example/?/app/home/qiandao", params, dcb);
	}

	/**75.获取红包随机获取红包**/
	public void loadNewBag(DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		// Sends only the session keys.
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		client.post("http://www.app-server.example/?/app/home/new_bag", params, dacb);
	}
	
	/**76.判断分享是否成功**/
	public void loadShareSuccess(String status,DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		// Sends yhid and the status string, without code.
		params.put("status", status);
		System.out.println("分享是否成功par："+params);
		client.post("http://www.app-server.example/?/app/home/addTuiGuang", params, dacb);
	}
	
	/**77.招募说明**/
	public void loadRecruit(DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		// This and the recruit calls below send only the session keys, except loadRecruitRecord,
		// which also adds a page.
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		client.post("http://www.app-server.example/?/app/mobile/zhaomu", params, dacb);
	}
	
	/**78.招募详细规则**/
	public void loadRecruitRuleMessage(DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		client.post("http://www.app-server.example/?/app/mobile/td_article", params, dacb);
	}
	
	/**79.招募规则**/
	public void loadRecruitRule(DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		client.post("http://www.app-server.example/?/app/mobile/zhaorule", params, dacb);
	}
	
	/**80.招募记录**/
	public void loadRecruitRecord(int p, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// The int page is converted to a string before being added.
		params.put("p", String.valueOf(p));
		client.post("http://www.app-server.example/?/app/mobile/tdrecord", params, dacb);
	}
	
	/**81.招募排行榜**/
	public void loadRecruitRanking(DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		client.post("http://www.app-server.example/?/app/mobile/tdlist", params, dacb);
	}
	
	/**82.拆红包**/
	public void loadGetHongbao(DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		client.post("http://www.app-server.example/?/app/home/get_hongbao", params, dacb);
	}
	
	/**83.添加心愿**/
	public void loadAddWish(String title, String content, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		params.put("title", title);
		params.put("content", content);
		// Calling toString explicitly prints the same text as the concatenation used elsewhere.
		System.out.println("添加心愿：" + params.toString());
		client.post("http://www.app-server.example/?/app/home/addWish", params, dacb);
	}
	
	/**84.意见反馈**/
	public void loadFeedBack(String type, String mobile, String content, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// type, mobile and content are sent as given, beside the session keys.
		params.put("type", type);
		params.put("mobile", mobile);
		params.put("content", content);
		System.out.println("意见反馈：" + params.toString());
		client.post("http://www.app-server.example/?/app/home/feedback", params, dacb);
	}
	
	/**85.转赠商品提交**/
	public void loadDonationShopSubmit(String winId, String userid, String shopId, String userphone, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// winId goes under id, and the target user's userid and mobile are sent alongside shopid.
		params.put("id", winId);
		params.put("userid", userid);
		params.put("shopid", shopId);
		params.put("mobile", userphone);
		System.out.println("转赠商品：" + params.toString());
		client.post("http://www.app-server.example/?/app/home/donation", params, dacb);
	}
	
	/**86.获赠记录**/
	public void LoadDonationFromList(int p, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// LoadDonationFromList and LoadDonationToList build identical params, with the int page
		// converted to a string; only the endpoint differs.
		params.put("p", String.valueOf(p));
		client.post("http://www.app-server.example/?/app/home/donationFrom", params, dacb);
	}
	
	/**87.转赠记录**/
	public void LoadDonationToList(int p, DefaultAsyncCallback dacb) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		params.put("p", String.valueOf(p));
		client.post("http://www.app-server.example/?/app/home/donationTo", params, dacb);
	}
}
