/*
 * Shows a list of values in a titleless grid dialog, copying each map's list_value entry into the
 * item text view through a SimpleAdapter.
 */
package com.ellaza.xmdb.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ellaza.xmdb.app.R;

import java.util.HashMap;
import java.util.List;

/**
 * 我的夺宝号码对话框
 */
public class GridViewDialog extends Dialog {

	private TextView btn_ok;

	public GridViewDialog(Context context, List<HashMap<String, Object>> data) {
		super(context);
		// requestWindowFeature must run before setContentView, otherwise Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_grid);
		GridView gridview = (GridView) findViewById(R.id.dialog_grid_gridview);
		btn_ok = (TextView) findViewById(R.id.dialog_grid_ok);
		SimpleAdapter adapter = new SimpleAdapter(context, data,
				R.layout.dialog_grid_item, new String[] { "list_value" },
				new int[] { R.id.dialog_grid_item_txt });
		gridview.setAdapter(adapter);
	}

	/**
	 * 确定按钮
	 */
	public void setOnDismissOkClickListener(View.OnClickListener listener) {
		// Only attaches the listener; the dialog is not dismissed here, so the listener must call
		// dismiss itself.
		btn_ok.setOnClickListener(listener);
	}

}
