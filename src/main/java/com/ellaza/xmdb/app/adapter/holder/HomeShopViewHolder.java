/*
 * Drives the home product section: a grid backed by HomeShopAdapter plus a row of four sort tabs.
 * Grid taps report onShopDeatils(position), and the adapter's add-to-list callback is passed on as
 * onAddShop. Each tab reports onShopTab with its number (1 to 4) and then repaints the tab row.
 * Tabs 1 to 3 go through changeTab, which greys every tab, hides every divider and resets tab 4's
 * arrows. Tab 4 instead flips between its up and down arrows on each tap, tracked by up_down.
 */
package com.ellaza.xmdb.app.adapter.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.adapter.HomeShopAdapter;
import com.ellaza.xmdb.app.bean.HomeShopBean;
import com.ellaza.xmdb.app.widget.autogridview.AutoGridView;

import java.util.ArrayList;
import java.util.List;

public class HomeShopViewHolder extends HomeViewHolder {
	/**
	 * Tab 4's arrow state: false means the next tab-4 tap presses the up arrow, and true means it
	 * presses the down arrow.
	 */
	private boolean up_down=false;

	public List<HomeShopBean> mHomeShopData=new ArrayList<HomeShopBean>();
	private TextView tab1;
	private TextView tab2;
	private TextView tab3;
	private LinearLayout layout_shop_tab4;
	private TextView tab4;
	private TextView tab4_up;
	private TextView tab4_down;
	private TextView divider1;
	private TextView divider2;
	private TextView divider3;
	private TextView divider4;
	private HomeShopAdapter mAdapter;
	private LinearLayout Nav_buy;

	public HomeShopViewHolder(View view) {
		super(view);

		tab1=(TextView) view.findViewById(R.id.home_shop_tab1);
		tab2=(TextView) view.findViewById(R.id.home_shop_tab2);
		tab3=(TextView) view.findViewById(R.id.home_shop_tab3);
		layout_shop_tab4=(LinearLayout) view.findViewById(R.id.layout_shop_tab4);
		tab4=(TextView) view.findViewById(R.id.home_shop_tab4);
		tab4_up=(TextView) view.findViewById(R.id.home_shop_tab4_up);
		tab4_down=(TextView) view.findViewById(R.id.home_shop_tab4_down);

		divider1=(TextView) view.findViewById(R.id.tab_divider_1);
		divider2=(TextView) view.findViewById(R.id.tab_divider_2);
		divider3=(TextView) view.findViewById(R.id.tab_divider_3);
		divider4=(TextView) view.findViewById(R.id.tab_divider_4);
		AutoGridView gridView=(AutoGridView) view.findViewById(R.id.home_gridView);
		
		// The adapter starts on the empty initial list. updateData later passes the new list in
		// through updata.
		mAdapter = new HomeShopAdapter(mContext, mHomeShopData);
		gridView.setAdapter(mAdapter);
		// Passes the drawable, index and start location on unchanged, and only when a home
		// listener is set.
		mAdapter.setOnHomeShopListener(new HomeShopAdapter.OnHomeShopListener() {
			
			@Override
			public void onAddList(Drawable drawable,int i,int[] start_location) {
				if (mListener != null) {
					mListener.onAddShop(
							drawable,
							i,start_location);
				}
				
			}
		});
		Nav_buy = (LinearLayout) view
				.findViewById(R.id.Nav_buy);
		Nav_buy.setVisibility(View.VISIBLE);
		

		// Full width and wrapped height, matching the layout params used for rows of the enclosing
		// list.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(lp);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				if(mListener!=null)
				{
					mListener.onShopDeatils(position);
				}
			}
		});

		tab1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The highlight only changes when a listener is set, because ChangeTab1 sits
				// inside the null check. The same holds for the other three tabs.
				if(mListener!=null)
				{
					mListener.onShopTab(1);
					ChangeTab1();
				}
				
			}
		});

		tab2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mListener!=null)
				{
					mListener.onShopTab(2);
					ChangeTab2();
				}
				
			}
		});

		tab3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mListener!=null)
				{
					mListener.onShopTab(3);
					ChangeTab3();
				}
				
			}
		});
		layout_shop_tab4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mListener!=null)
				{
					mListener.onShopTab(4);
					ChangeTab4();
				}
				
			}
		});

	}

	
	
	public void ChangeTab1() {
		changeTab(tab1, divider1);
	}

	public void ChangeTab2() {
		changeTab(tab2, divider2);
	}

	public void ChangeTab3() {
		changeTab(tab3, divider3);
	}

	/**
	 * From another tab, up_down is false, so the first tap presses the up arrow and sets it true.
	 * A second tap presses the down arrow and sets it back to false.
	 */
	public void ChangeTab4() {
		tab4.setTextColor(mContext.getResources().getColor(R.color.nav_bg_color));
		tab2.setTextColor(Color.parseColor("#333333"));
		tab3.setTextColor(Color.parseColor("#333333"));
		tab1.setTextColor(Color.parseColor("#333333"));
		divider4.setVisibility(View.VISIBLE);
		divider1.setVisibility(View.INVISIBLE);
		divider2.setVisibility(View.INVISIBLE);
		divider3.setVisibility(View.INVISIBLE);
		if (!up_down) {
			tab4_up.setBackgroundResource(R.drawable.icon_up_press);
			tab4_down.setBackgroundResource(R.drawable.icon_down_normal);
		} else {
			tab4_down.setBackgroundResource(R.drawable.icon_down_press);
			tab4_up.setBackgroundResource(R.drawable.icon_up_normal);

		}
		up_down = !up_down;
	}

	/**
	 * Greys all four tabs and hides all four dividers before highlighting the chosen one, so
	 * exactly one tab is coloured afterward.
	 */
	private void changeTab(TextView tab, TextView dividerView) {
		tab1.setTextColor(Color.parseColor("#333333"));
		tab2.setTextColor(Color.parseColor("#333333"));
		tab3.setTextColor(Color.parseColor("#333333"));
		tab4.setTextColor(Color.parseColor("#333333"));
		// Leaving tab 4 resets both arrows and up_down.
		tab4_up.setBackgroundResource(R.drawable.icon_up_normal);
		tab4_down.setBackgroundResource(R.drawable.icon_down_normal);
		up_down = false;

		divider1.setVisibility(View.INVISIBLE);
		divider2.setVisibility(View.INVISIBLE);
		divider3.setVisibility(View.INVISIBLE);
		divider4.setVisibility(View.INVISIBLE);

		tab.setTextColor(mContext.getResources().getColor(R.color.nav_bg_color));
		dividerView.setVisibility(View.VISIBLE);
	}

	@Override
	public View getView() {
		
		return super.getView();
	}
	
	public void updateData(List<HomeShopBean> mList)
	{
		// The field now refers to the caller's list rather than the list the adapter was built
		// with.
		mHomeShopData=mList;
		mAdapter.updata(mHomeShopData);
	}
}
