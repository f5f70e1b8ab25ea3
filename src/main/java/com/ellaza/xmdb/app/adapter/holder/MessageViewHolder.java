/*
 * Shows winner notices in a scrolling text view. updateData turns each MsgBean into one line made
 * of a fixed prefix, the username, the issue number and the title, and marks the username's
 * character range for the view. A tap on the row reports the currently shown line through
 * onMsg(layout_msg.getPosition()).
 */
package com.ellaza.xmdb.app.adapter.holder;

import android.view.View;
import android.widget.AbsListView;

import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.bean.MsgBean;
import com.ellaza.xmdb.app.bean.ScrollTextBean;
import com.ellaza.xmdb.app.widget.scrolltextview.ScrollTextViewLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageViewHolder extends HomeViewHolder{

	public List<MsgBean> msgData=new ArrayList<MsgBean>();
	
	private ScrollTextViewLayout layout_msg;
	/**
	 * Cleared by each updateData before the new entries are added.
	 */
	private List<ScrollTextBean> mScrollList = new ArrayList<ScrollTextBean>();
	private int start;
	private int end;
	public MessageViewHolder(View view) {
		super(view);
		
		layout_msg=(ScrollTextViewLayout)view.findViewById(R.id.layout_scrolltextview_msg);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(lp);
		
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener!=null)
				{
					mListener.onMsg(layout_msg.getPosition());
				}
			}
		});
		
	}
	
	@Override
	public View getView() {
		
		return super.getView();
	}
	
	public void updateData(List<MsgBean> mList)
	{
		msgData=mList;
		// Cleared first so the view never keeps lines from an earlier call.
		mScrollList.clear();
		int num=msgData.size();
		if(num>0)
		{
			String mutiString[] = new String[num];
			for (int i = 0; i < num; i++) {
				ScrollTextBean scroll = new ScrollTextBean();
				String gongxi="恭喜:";
				mutiString[i] = gongxi
						+ msgData.get(i).getUsername() + "[第"
						+ msgData.get(i).getQishu() + "期]"
						+ msgData.get(i).getTitle();
				// start is the prefix length and end adds the username's length. A 4-character
				// username gives start 3 and end 7.
				start = gongxi.length();
				end = start + msgData.get(i).getUsername().length();
				scroll.setText(mutiString[i]);
				scroll.setStart(start);
				scroll.setEnd(end);
				mScrollList.add(scroll);
			}
			
			layout_msg.setTextArray(mScrollList);
			
		}else
		{
			// With no messages, a single placeholder line is shown. Its start and end are both 4,
			// an empty range.
			ScrollTextBean scroll =new ScrollTextBean();
			scroll.setText("暂无公告");
			scroll.setStart(4);
			scroll.setEnd(4);
			mScrollList.add(scroll);
			layout_msg.setTextArray(mScrollList);
		}
		
	}

}
