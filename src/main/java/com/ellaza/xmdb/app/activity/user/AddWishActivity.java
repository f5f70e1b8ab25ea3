/*
 * Screen where a user submits a wish for a prize. A required title and an optional description are
 * sent to the server, and the screen closes once the server accepts the wish.
 */
package com.ellaza.xmdb.app.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
 * 添加心愿清单
 */
public class AddWishActivity extends BaseActivity {
	private EditText et_title,et_content;
	private LoadingDialog mLoadingDialog;
	private TextView tv_submit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_wish);
		
		initNav("添加心愿清单");
		
		initViews();
		initDatas();
	}
	
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		et_title = (EditText) findViewById(R.id.et_title);
		et_content = (EditText) findViewById(R.id.et_content);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		
		tv_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doAdd();
			}
		});
	}

	protected void initDatas() {
	}
	
	/**
	 * Both fields are trimmed, so a title of only spaces counts as empty and stops the request
	 * with a toast. The description may be left empty.
	 */
	private void doAdd(){
		String title = et_title.getText().toString().trim();
		String content = et_content.getText().toString().trim();
		if(title.length() <= 0 ){
			Toast.makeText(mContext, "填写任何您希望上架的奖品", Toast.LENGTH_SHORT).show();
		}else{
			mLoadingDialog.show();
			// The request goes through the shared client with the loading dialog handed to the
			// callback. The response body arrives as a JSON string with code and msg fields.
			AsyncHttpClientUtil.getInstance(mContext).loadAddWish(title, content, new DefaultAsyncCallback(mContext, mLoadingDialog){
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					try {
						JSONObject response = new JSONObject(t);
						// Code 200 means the wish was accepted: the server's msg is shown and the
						// screen finishes. Any other code shows msg and keeps the typed input so
						// the user can try again.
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
