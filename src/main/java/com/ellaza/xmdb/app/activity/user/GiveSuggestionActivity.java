/*
 * Feedback form where the user picks one of three categories from a dropdown, then enters a phone
 * number and a message. Both entries are checked before loadFeedBack sends them with the category
 * code. The dropdown's open state lives in isShowType and the chosen code in suggest_type, and the
 * item listeners update both together. A static helper also reports the current network kind as a
 * small int.
 */
package com.ellaza.xmdb.app.activity.user;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.xmdb.app.BaseActivity;
import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.dialog.LoadingDialog;
import com.ellaza.xmdb.app.net.AsyncHttpClientUtil;
import com.ellaza.xmdb.app.net.DefaultAsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class GiveSuggestionActivity extends BaseActivity {
	private LinearLayout suggest_type_more,suggest_type_one;
	/**
	 * Tracks whether suggest_type_more is visible. Every listener that changes that visibility
	 * also updates this flag, so tapping the header toggles the dropdown correctly.
	 */
	private boolean isShowType = false;
	private EditText suggest_phone_num,suggest_content;
	private TextView suggest_phone_info,suggest_submit;
	private TextView suggest_more_01,suggest_more_02,suggest_more_03;
	private TextView suggest_one;
	private LoadingDialog mLoadingDialog;
    private String suggest_type,suggest_phone_nums,suggest_info,suggest_phone_infos;
    /**
     * Shared by all instances and written only by getNetWorkType.
     */
    private static int networktype;//获取网络状态
	/**
	 * Codes returned by getNetWorkType: 1 for mobile, 2 for Wi-Fi, and 0 for a connected network
	 * of any other type.
	 */
	private static final int NETWORKTYPE_INVALID = 0 ;
	private static final int NETWORKTYPE_GPRS = 1 ;
	private static final int NETWORKTYPE_WIFI = 2 ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_give_suggestion);
		initNav("意见反馈");
		initViews();
		initDatas();
	}

	
	protected void initViews() {
		// The category code defaults to "1", matching the first dropdown entry, so a user who
		// never opens the dropdown still sends category 1.
		suggest_type = "1";
		mLoadingDialog = new LoadingDialog(mContext);
		suggest_type_one = (LinearLayout)findViewById(R.id.ll_give_suggest_type_one);
		suggest_type_more = (LinearLayout)findViewById(R.id.ll_give_suggest_type_more);
		suggest_phone_num = (EditText) findViewById(R.id.et_give_suggest_phone_num);
		suggest_content = (EditText) findViewById(R.id.et_give_suggest_content);
		suggest_phone_info = (TextView) findViewById(R.id.tv_give_suggest_phone_info);
		suggest_submit = (TextView) findViewById(R.id.tv_give_suggest_submit);
		suggest_more_01 = (TextView) findViewById(R.id.tv_suggest_more_01);
		suggest_more_02 = (TextView) findViewById(R.id.tv_suggest_more_02);
		suggest_more_03 = (TextView) findViewById(R.id.tv_suggest_more_03);
		suggest_one = (TextView) findViewById(R.id.tv_suggest_one);

		//点击显示更多TextView
		suggest_type_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isShowType){
					suggest_type_more.setVisibility(View.GONE);
					isShowType = false;
				}else{
					suggest_type_more.setVisibility(View.VISIBLE);
					isShowType = true;
				}
			}
		});
		suggest_more_01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each entry sets the code sent to the server ("1", "2" or "3"), shows its label
				// in the header and closes the dropdown.
				suggest_type = "1";
				suggest_one.setText("投诉与建议");
				suggest_type_more.setVisibility(View.GONE);
				isShowType = false;
			}
		});
		suggest_more_02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				suggest_type = "2";
				suggest_one.setText("商品配送");
				suggest_type_more.setVisibility(View.GONE);
				isShowType = false;
			}
		});
		suggest_more_03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				suggest_type = "3";
				suggest_one.setText("售后服务");
				suggest_type_more.setVisibility(View.GONE);
				isShowType = false;
			}
		});
		//点击提交
		suggest_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submidData();
			}
		});
	}


	protected void initDatas() {

	}
	
	/**
	 * Compares the active network's type name case-insensitively with WIFI and MOBILE. The static
	 * field changes only when a connected network is found. With no connection, the method returns
	 * the value left by an earlier call, or 0 if there was none.
	 */
	public static int getNetWorkType( Context context ){
		ConnectivityManager connManagers = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
		NetworkInfo netInfo = connManagers.getActiveNetworkInfo();
		if( netInfo != null && netInfo.isConnected() ){
			String type = netInfo.getTypeName();
			if( type.equalsIgnoreCase( "WIFI" ) ){
				networktype = NETWORKTYPE_WIFI;
			}else if( type.equalsIgnoreCase( "MOBILE" ) ){
				networktype = NETWORKTYPE_GPRS;
			}else{
				networktype = NETWORKTYPE_INVALID;
			}
		}
		return networktype;
	} 
	
	private void submidData() {
		suggest_phone_nums = suggest_phone_num.getText().toString().trim();
		suggest_info = suggest_content.getText().toString().trim();
		// The phone must be exactly 11 characters after trimming, and any 11 characters pass. The
		// message needs at least 5 characters, so "abcde" passes and "abcd" is refused.
		if(suggest_phone_nums.length() != 11){
			Toast.makeText(mContext, "抱歉，手机号码不正确", Toast.LENGTH_SHORT).show();
		}else if(suggest_info.length() < 5){
			Toast.makeText(mContext, "抱歉，请留下大于5个字的宝贵意见", Toast.LENGTH_SHORT).show();
		}
		else{
			mLoadingDialog.show();
			AsyncHttpClientUtil.getInstance(mContext).loadFeedBack(suggest_type,suggest_phone_nums, suggest_info, new DefaultAsyncCallback(mContext, mLoadingDialog){
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					try {
						JSONObject response = new JSONObject(t);
						// On code 200 the server message is shown and the form closes. Otherwise
						// the message is shown and the entries stay for editing.
						if(response.getInt("code") == 200){
							Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
							finish();
						}else{
							Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
					} 
				}
			});
		}
	}

}
