/*
 * Collects the number of entries for a product and shows its price, remaining count and purchase
 * limit. Every edit of the number box is passed as raw text to the listener's onMoney, and the
 * listener may rewrite the box through setEdittextMoney. The isOnMoney flag drops the change event
 * that such a rewrite fires, so onMoney is not entered again from inside itself. Callers pick a
 * mode with setYiyuan or setAddList before calling setXiangouInfo, because both mode methods hide
 * the limit text.
 */
package com.ellaza.xmdb.app.dialog.shopdetailsdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ellaza.xmdb.app.R;

/**
 * 商品详情页 一元夺宝/加入清单 的选择人次对话框
 * 规则在ShopDetailsActivity里，这里只显示和回调
 */
public class ShopDetailsDialog extends Dialog {

	private TextView btn_close;// 关闭
	private TextView tv_xiangou;// 限购信息
	private TextView tv_yunjiage;// 单价
	private TextView tv_shengyurenci;// 剩余人次
	private EditText et_num;// 参与人次
	private TextView btn_yiyuan;// 一元夺宝
	private TextView btn_addList;// 加入清单
	private OnShopDetailsDialogListListener mListener;
	// 正在回调onMoney：回调里再用setEdittextMoney改输入框时不再回调，免得来回改个不停
	private boolean isOnMoney = false;

	public ShopDetailsDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_shop_details);
		btn_close = (TextView) findViewById(R.id.dialog_shop_details_close);
		tv_xiangou = (TextView) findViewById(R.id.dialog_shop_details_xiangou);
		tv_yunjiage = (TextView) findViewById(R.id.dialog_shop_details_yunjiage);
		tv_shengyurenci = (TextView) findViewById(R.id.dialog_shop_details_shengyurenci);
		et_num = (EditText) findViewById(R.id.dialog_shop_details_num);
		btn_yiyuan = (TextView) findViewById(R.id.dialog_shop_details_yiyuan);
		btn_addList = (TextView) findViewById(R.id.dialog_shop_details_addList);
		et_num.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only changes made from inside onMoney are skipped, so text set by setminNum or
				// by setEdittextMoney outside the callback is still reported; with no listener
				// set, edits are not reported at all.
				if (mListener != null && !isOnMoney) {
					isOnMoney = true;
					try {
						mListener.onMoney(s.toString());
					} finally {
						isOnMoney = false;
					}
				}
			}
		});
	}

	/**
	 * 一元夺宝
	 */
	public void setYiyuan() {
		btn_yiyuan.setVisibility(View.VISIBLE);
		btn_addList.setVisibility(View.GONE);
		tv_xiangou.setVisibility(View.GONE);// 限购的商品再调setXiangouInfo
	}

	/**
	 * 加入清单
	 */
	public void setAddList() {
		btn_yiyuan.setVisibility(View.GONE);
		btn_addList.setVisibility(View.VISIBLE);
		tv_xiangou.setVisibility(View.GONE);// 限购的商品再调setXiangouInfo
	}

	/**
	 * 限购信息
	 * @param type "1" 整份购买，"2" 限购人次
	 * @param xgNumber 限购数
	 */
	public void setXiangouInfo(String type, String xgNumber) {
		// type must not be null, since equals is called on it; any value other than "1", including
		// "2", shows the per-entry limit text.
		if (type.equals("1")) {
			tv_xiangou.setText("限购" + xgNumber + "次，需整份购买");
		} else {
			tv_xiangou.setText("限购" + xgNumber + "人次");
		}
		tv_xiangou.setVisibility(View.VISIBLE);
	}

	/**
	 * 单价
	 */
	public void setYunjiage(String yunjiage) {
		tv_yunjiage.setText("单价：" + yunjiage + "元");
	}

	/**
	 * 起投人次
	 */
	public void setminNum(String minNum) {
		et_num.setText(minNum);
		// Puts the cursor after the last character so that further typing appends to the number.
		et_num.setSelection(et_num.getText().length());
	}

	/**
	 * 剩余人次
	 */
	public void setShengyurenci(int shengyurenci) {
		tv_shengyurenci.setText("剩余" + shengyurenci + "人次");
	}

	public String getNum() {
		// Returns the raw text, which may be empty or not a number; parsing and range checks are
		// left to the caller.
		return et_num.getText().toString();
	}

	public void setEdittextMoney(int money) {
		et_num.setText(String.valueOf(money));
		et_num.setSelection(et_num.getText().length());
	}

	public void setOnCloseClickListener(View.OnClickListener listener) {
		btn_close.setOnClickListener(listener);
	}

	public void setOnYiyuanClickListener(View.OnClickListener listener) {
		btn_yiyuan.setOnClickListener(listener);
	}

	public void setOnAddListClickListener(View.OnClickListener listener) {
		btn_addList.setOnClickListener(listener);
	}

	public void setOnShopDetailsDialogListListener(OnShopDetailsDialogListListener listener) {
		mListener = listener;
	}

	public interface OnShopDetailsDialogListListener {
		/**
		 * 输入框每次改变
		 * @param money 输入框的内容
		 */
		void onMoney(String money);
	}

}
