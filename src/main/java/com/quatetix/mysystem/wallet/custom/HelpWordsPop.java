/*
 * Displays a given string in a popup four-fifths of the screen wide, with a copy button and a
 * close button. Copy puts the shown text on the clipboard as plain text, shows a toast, and closes
 * the popup. The constructor inflates the layout, binds views through ButterKnife, and sets the
 * text, and both buttons are routed to onClick.
 */
package com.quatetix.mysystem.wallet.custom;

import android.app.ActionBar;
import android.content.ClipData;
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

public class HelpWordsPop extends PopupWindow {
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
	 * The key is shown verbatim. For example, a 1080 px wide screen gives an 864 px wide popup.
	 */
	public HelpWordsPop(Context context, String key, DisplayMetrics outMetrics) {
		this.context = context;
		mContentView = LayoutInflater.from(context).inflate(R.layout.pop_show_help_words, null);
		// Binding must come before tvPrivateKey.setText below.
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
			ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			// The copy uses the text currently shown in tvPrivateKey, wrapped in a ClipData with a
			// null label.
			ClipData clipData = ClipData.newPlainText(null, tvPrivateKey.getText().toString());
			clipboardManager.setPrimaryClip(clipData);
			ToastUtils.getInstance().show(context, "助记词已复制成功");
			dismiss();
			break;
		case R.id.iv_close:
			// Close only dismisses the popup and leaves the clipboard untouched.
			dismiss();
			break;
		default:
			break;
		}
	}
}
