/*
 * Screen for giving a won item to another user. The item and win ids arrive as intent extras, and
 * the recipient's id and phone are typed in. Both are checked as non-empty and confirmed in a
 * two-button dialog before submitLoad sends them. On success the user is taken to the donation
 * record screen.
 */
package com.ellaza.xmdb.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.xmdb.app.BaseActivity;
import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.constants.AppIntent;
import com.ellaza.xmdb.app.dialog.LoadingDialog;
import com.ellaza.xmdb.app.dialog.MyDialog;
import com.ellaza.xmdb.app.net.AsyncHttpClientUtil;
import com.ellaza.xmdb.app.net.DefaultAsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品转赠页面
 */
public class DonationShopActivity extends BaseActivity {
	private TextView btn_submit,tv_delete_person_id,tv_delete_person_phone;
	private LoadingDialog mLoadingDialog;
	private EditText et_person_id,et_person_phone;
	private String userid;
	private String userphone;
	private MyDialog twoMyDialog;
	private String shopId;
	private String winId;
	/**
	 * Intent extra keys read in onCreate. A missing extra leaves the id null, and that null is
	 * passed on to the request unchanged.
	 */
	public static String DONATION_SHOP_ID = "DONATION_SHOP_ID";
	public static String DONATION_WIN_ID = "DONATION_WIN_ID";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_donationshop);
		shopId = getIntent().getStringExtra(DONATION_SHOP_ID);
		winId = getIntent().getStringExtra(DONATION_WIN_ID);
		initNav("转赠商品");
		initViews();
		initDatas();
	}
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		twoMyDialog = new MyDialog(mContext);
		et_person_id = (EditText)findViewById(R.id.et_person_id);
		et_person_phone = (EditText)findViewById(R.id.et_person_phone);
		tv_delete_person_id = (TextView)findViewById(R.id.tv_delete_person_id);
		tv_delete_person_phone = (TextView)findViewById(R.id.tv_delete_person_phone);
		btn_submit = (TextView)findViewById(R.id.btn_submit);
		tv_delete_person_id.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				et_person_id.setText("");
			}
		});
		tv_delete_person_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				et_person_phone.setText("");
			}
		});
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The trimmed inputs are stored in fields because submitLoad reads them later,
				// after the dialog is confirmed. A second click before confirming overwrites them.
				userid = et_person_id.getText().toString().trim();
				userphone = et_person_phone.getText().toString().trim();
				if(userid.length() < 1){
					Toast.makeText(mContext, "请填写受赠人ID", Toast.LENGTH_LONG).show();
				}else if(userphone.length() < 1){
					Toast.makeText(mContext, "请填写受赠人手机号", Toast.LENGTH_LONG).show();
				}else{
					// The dialog's button listeners are set again on every submit. The left button
					// confirms and sends, while the right one only closes the dialog.
					twoMyDialog.show();
					twoMyDialog.setTwoBtnOut();
					twoMyDialog.setMsg("您确定要转赠您的商品");
					twoMyDialog.setLeftOnOkClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							twoMyDialog.dismiss();
							mLoadingDialog.show();
							submitLoad();
						}
					});
					twoMyDialog.setRightOnOkClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							twoMyDialog.dismiss();
						}
					});
				}
			}
		});
	};
	protected void initDatas() {
		
	};
	
	private void submitLoad() {
		AsyncHttpClientUtil.getInstance(mContext).loadDonationShopSubmit(winId, userid,shopId,userphone, new DefaultAsyncCallback(mContext, mLoadingDialog){
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject response = new JSONObject(t);
					int code = response.getInt("code");
					// On 200, DonationActivity opens on its second page through the DONATION_TYPE
					// extra and this screen closes. On 302, loginAgain handles the session. Any
					// other code shows the server message.
					if(code == 200){
						Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
						Intent intent = AppIntent.getDonationActivity(mContext);
						intent.putExtra(DonationActivity.DONATION_TYPE, "2");
						startActivity(intent);
						finish();
					}else if(code == 302){
						loginAgain();
					}else{
						Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
				} 
			}
		});
	}

}
