/*
 * Shows focus ads in an ImgRollView that fills the width and is two fifths of the screen width
 * tall, and passes taps to the home listener's onAd.
 */
package com.ellaza.xmdb.app.adapter.holder;

import android.view.View;
import android.widget.AbsListView;

import com.ellaza.xmdb.app.bean.FocusAdBean;
import com.ellaza.xmdb.app.widget.imgrollview.ImgRollView;

import java.util.List;

public class FocusadViewHolder extends HomeViewHolder implements ImgRollView.OnItemClickLisener{

	public ImgRollView view;
	public FocusadViewHolder(View view) {
		super(view);
		
		this.view=(ImgRollView) view;
		// w is the screen width set by the superclass, so a 1080 px screen gives a height of 432.
		int h=w*2/5;
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.FILL_PARENT, h);
		view.setLayoutParams(lp);
	}
	
	@Override
	public View getView() {
		// The click listener is attached here, so taps are only reported once getView has been
		// called.
		view.setOnItemClickLisener(this);
		return super.getView();
	}

	public void updateData(List<FocusAdBean> mData)
	{
		view.updateData(mData);
	}

	@Override
	public void onItemClick(int i) {
		if(mListener!=null)
		{
			mListener.onAd(i);
		}
		
	}
}
