/*
 * Two-page record screen: a ViewPager holds the from and to fragments, and two header tabs both
 * follow and drive the selected page. The intent extra picks the starting page, the page-change
 * listener recolors the tabs, and tapping a tab moves the pager. The navigation bar is set up here
 * rather than inherited, with an optional back button that finishes the activity.
 */
package com.ellaza.xmdb.app.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.activity.user.fragment.DonationFromFragment;
import com.ellaza.xmdb.app.activity.user.fragment.DonationToFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 转赠页面
 */
public class DonationActivity extends FragmentActivity {
	private ViewPager viewpager;
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private FragmentPagerAdapter mAdapter;
	private DonationFromFragment fromFragment;
	private DonationToFragment toFragment;
	private View view_line_to,view_line_from;
	private TextView tv_to,tv_from;
	private LinearLayout layout_to,layout_from;
	private String donation_type;
	/**
	 * Key for the intent extra that selects the start page. Any non-null value opens page 1, as
	 * DonationShopActivity does when it passes "2".
	 */
	public static String DONATION_TYPE = "DONATION_TYPE";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_donation);
		donation_type = getIntent().getStringExtra(DONATION_TYPE);
		initNav(true, "转赠记录", "");
		initViews();
		initDatas();
	}
	
	private void initViews() {
		//转赠中心
		fromFragment = new DonationFromFragment();
		toFragment = new DonationToFragment();
		// List order sets page order: position 0 is fromFragment and position 1 is toFragment.
		mFragments.add(fromFragment);
		mFragments.add(toFragment);
		layout_to = (LinearLayout)findViewById(R.id.ll_my_donation_to);
		layout_from = (LinearLayout)findViewById(R.id.ll_my_donation_from);
		tv_to = (TextView)findViewById(R.id.tv_my_donation_to);
		tv_from = (TextView)findViewById(R.id.tv_my_donation_from);
		view_line_to = findViewById(R.id.view_my_donation_to_line);
		view_line_from = findViewById(R.id.view_my_donation_from_line);
		viewpager = (ViewPager)findViewById(R.id.viewpager);
		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return mFragments.size();
			}
			
			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}
		};
		// The limit of 3 is higher than the two pages, so neither fragment is destroyed when the
		// user swipes away from it.
		viewpager.setOffscreenPageLimit(3);
		viewpager.setAdapter(mAdapter);
		// Only the presence of the extra decides the start page; its value is never read.
		if(donation_type != null){
			viewpager.setCurrentItem(1);
		}else{
			viewpager.setCurrentItem(0);
		}
		
		//添加页卡切换监听
		ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Every selection first resets both tabs to grey with hidden underlines, then
				// highlights only the tab for the new position. Position 0 lights the layout_to
				// tab and position 1 the layout_from tab.
				resetTabBtn();
				switch (position) {
				case 0:
					view_line_to.setVisibility(View.VISIBLE);
					tv_to.setTextColor(getResources().getColor(R.color.nav_bg_color));
					break;
				case 1:
					view_line_from.setVisibility(View.VISIBLE);
					tv_from.setTextColor(getResources().getColor(R.color.nav_bg_color));
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		};
		viewpager.setOnPageChangeListener(pageListener);
		// The start page was set before the listener was attached, so the listener is called once
		// by hand to highlight the matching tab.
		pageListener.onPageSelected(viewpager.getCurrentItem());
		//添加点击监听
		layout_to.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(0);
			}
		});
		layout_from.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(1);
			}
		});
	}
	
	private void initDatas() {
		
	}
	
	private void resetTabBtn() {
		view_line_to.setVisibility(View.INVISIBLE);
		view_line_from.setVisibility(View.INVISIBLE);
		tv_to.setTextColor(Color.parseColor("#444444"));
		tv_from.setTextColor(Color.parseColor("#444444"));
	}
	
	/**
	 * Fills the title and info text. When hidden, the back button uses INVISIBLE, so it keeps its
	 * space in the bar; it gets a finish listener only when shown.
	 */
	protected void initNav(boolean leftBtnIsShow,String title,String info){
		TextView titleTxt=(TextView) findViewById(R.id.Nav_title);
		titleTxt.setText(title);
		TextView tv_info=(TextView) findViewById(R.id.tv_info);
		tv_info.setText(info);
		if (leftBtnIsShow) {
			findViewById(R.id.Nav_left).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View view) {
							finish();
						}
					});
		}
		findViewById(R.id.Nav_left).setVisibility(
				leftBtnIsShow ? View.VISIBLE : View.INVISIBLE);
	}
}
