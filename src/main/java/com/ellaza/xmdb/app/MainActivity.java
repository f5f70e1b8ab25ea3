/*
 * Hosts two tabs in one container. Both fragments are added once in onCreate and afterwards only
 * hidden or shown, so each keeps its views and state across tab switches. The tab TextViews'
 * selected state follows whichever fragment is shown. On every resume the cart badge is redrawn
 * from the stored CAR_NUM count, which is how it refreshes when the screen comes back to the
 * front.
 */
package com.ellaza.xmdb.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ellaza.xmdb.app.fragment.HomeFragment;
import com.ellaza.xmdb.app.fragment.UserFragment;
import com.ellaza.xmdb.app.util.SharedPreferencesUtil;

/**
 * 主页面: 首页和我的两个标签, 底部栏显示购物车数量
 */
public class MainActivity extends FragmentActivity {
	private HomeFragment mHomeFragment;
	private UserFragment mUserFragment;
	private TextView main_tab_home, main_tab_user, main_car_num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		main_tab_home = (TextView) findViewById(R.id.main_tab_home);
		main_tab_user = (TextView) findViewById(R.id.main_tab_user);
		main_car_num = (TextView) findViewById(R.id.main_car_num);
		mHomeFragment = new HomeFragment();
		mUserFragment = new UserFragment();
		// The user fragment is hidden in the same transaction, so the home tab shows first,
		// matching the setSelected call below.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.main_content, mHomeFragment)
				.add(R.id.main_content, mUserFragment)
				.hide(mUserFragment).commit();
		main_tab_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeTab(mHomeFragment, mUserFragment);
			}
		});
		main_tab_user.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeTab(mUserFragment, mHomeFragment);
			}
		});
		main_tab_home.setSelected(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		upCarnum();
	}

	private void changeTab(Fragment show, Fragment hide) {
		getSupportFragmentManager().beginTransaction().hide(hide).show(show).commit();
		main_tab_home.setSelected(show == mHomeFragment);
		main_tab_user.setSelected(show == mUserFragment);
	}

	/** 购物车数量 **/
	public void upCarnum() {
		int num = SharedPreferencesUtil.readInt(this, "CAR_NUM", 0);
		main_car_num.setText(String.valueOf(num));
		// A count of 0 or less hides the badge; a count of 3 shows "3".
		main_car_num.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
	}
}
