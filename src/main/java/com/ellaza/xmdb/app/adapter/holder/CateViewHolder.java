/*
 * Binds a four-column category grid as one row of the home list. The row view itself is the grid,
 * and its adapter reads a list owned by this holder. Taps are passed to the home listener as
 * onCate(0, position).
 */
package com.ellaza.xmdb.app.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.ellaza.xmdb.app.adapter.HomeDtCateAdapter;
import com.ellaza.xmdb.app.bean.CateBean;
import com.ellaza.xmdb.app.widget.noscrollgridview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class CateViewHolder extends HomeViewHolder{

	public NoScrollGridView gridView;
	public HomeDtCateAdapter dtCateAdapter;
	/**
	 * Handed to the adapter at construction. updateData refills this same instance rather than
	 * replacing it.
	 */
	private List<CateBean> dtCateData=new ArrayList<CateBean>();
	
	
	public CateViewHolder(View view) {
		super(view);
		
		// The view passed in must itself be a NoScrollGridView, or this cast throws
		// ClassCastException.
		gridView=(NoScrollGridView) view;
		gridView.setNumColumns(4);
		gridView.setCacheColorHint(Color.TRANSPARENT);
		gridView.setBackgroundColor(Color.parseColor("#F1F1F1"));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				if(mListener!=null)
				{
					mListener.onCate(0, i);
				}
			}
		});
		// mContext is already set here because the superclass constructor runs first.
		dtCateAdapter=new HomeDtCateAdapter(mContext, dtCateData);
		gridView.setAdapter(dtCateAdapter);
		
	}
	
	@Override
	public View getView() {
		
		return super.getView();
	}
	
	public void updateData(List<CateBean> mData)
	{
		dtCateData.clear();
		dtCateData.addAll(mData);
		dtCateAdapter.notifyDataSetChanged();
		
	}

}
