/*
 * Shows a given key string in a popup four-fifths of the screen wide, with buttons to copy it or
 * to close. The constructor inflates the layout, binds views with ButterKnife, and sets the text.
 * Copy writes the shown text to the clipboard with setText, shows a toast, and dismisses the
 * popup.
 */
package com.quatetix.mysystem.wallet.custom;

import android.app.ActionBar;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.hys.utils.ToastUtils;

public class PrivateKeyShowPop extends PopupWindow {
	@BindView(R.id.tv_pp_title)
	TextView tvPpTitle;
	@BindView(R.id.et_pp_input)
	TextView etPpInput;
	@BindView(R.id.tv_private_key)
	TextView tvPrivateKey;

	@BindView(R.id.rl_backups_pp)
	RelativeLayout rlBackupsPp;



	private int width;

	private Context context;

	private View mContentView;

	/**
	 * For example, on a 720 px wide screen the popup is 720 * 4 / 5 = 576 px wide.
	 */
	public PrivateKeyShowPop(Context context, String key, DisplayMetrics outMetrics) {
		this.context = context;
		mContentView = LayoutInflater.from(context).inflate(R.layout.pop_show_private_key, null);
		// Binding must precede tvPrivateKey.setText below.
		ButterKnife.bind(this, mContentView);
		setOutsideTouchable(true);
		setContentView(mContentView);
		setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
		setWidth(outMetrics.widthPixels * 4 / 5);
		setFocusable(true);
		setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.popup_background));
		tvPrivateKey.setText(key);
	}

	@OnClick({ R.id.bt_copy, R.id.iv_close })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_copy://复制按钮
			ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			// The copy uses setText directly rather than building a ClipData, and copies whatever
			// tvPrivateKey currently shows.
			copy.setText(tvPrivateKey.getText().toString());
			ToastUtils.getInstance().show(context, "私钥已复制成功");
			dismiss();
			break;
		case R.id.iv_close:
			// Close dismisses the popup without touching the clipboard.
			dismiss();
			break;
		default:
			break;
		}
	}
}
