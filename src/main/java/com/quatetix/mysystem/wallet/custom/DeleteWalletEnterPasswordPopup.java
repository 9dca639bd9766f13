/*
 * Shows a password-entry popup four-fifths of the screen wide and tries to raise the soft keyboard
 * as it opens. On confirm it passes the typed text to a registered OnOKClickListener and then
 * closes. The constructor inflates the layout and binds the views through ButterKnife, which
 * routes taps on both buttons to onClick. The caller registers the listener and shows the popup
 * itself. Cancel hides the keyboard and closes without notifying anyone.
 */
package com.quatetix.mysystem.wallet.custom;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;

public class DeleteWalletEnterPasswordPopup extends PopupWindow {
	@BindView(R.id.tv_pp_title)
	TextView tvPpTitle;
	@BindView(R.id.et_pp_input)
	EditText etPpInput;
	@BindView(R.id.vw_pp_line)
	View vwPpLine;
	@BindView(R.id.tv_pp_confirm)
	TextView tvPpConfirm;
	@BindView(R.id.tv_pp_cancel)
	TextView tvPpCancel;
	@BindView(R.id.rl_backups_pp)
	RelativeLayout rlBackupsPp;

	private View mContentView;

	private Activity mContext;

	private int width;
	/**
	 * This listener is optional. When it is null, confirm still dismisses the popup, but the
	 * entered text is not delivered anywhere.
	 */
	private OnOKClickListener onOKClickListener;

	public void setOnOKClickListener(OnOKClickListener onOKClickListener) {
		this.onOKClickListener = onOKClickListener;
	}

	/**
	 * The context must be an Activity, or the cast below throws ClassCastException. For example, a
	 * 1080 px wide display gives a popup 1080 * 4 / 5 = 864 px wide.
	 */
	public DeleteWalletEnterPasswordPopup(Context context, DisplayMetrics outMetrics) {
		mContext = (Activity) context;
		mContentView = LayoutInflater.from(mContext).inflate(R.layout.pop_delete_wallet_enterpassword, null);
		// Binding must happen before etPpInput is touched below, or that field is still null.
		ButterKnife.bind(this, mContentView);

		setOutsideTouchable(true);
		setContentView(mContentView);
		setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
		setWidth(outMetrics.widthPixels * 4 / 5);
		// A focusable popup window is needed for the EditText inside it to receive key input.
		setFocusable(true);
		setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.popup_background));
		etPpInput.setFocusable(true);
		etPpInput.setFocusableInTouchMode(true);
		etPpInput.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The keyboard is requested only when the Activity already has a focused view; otherwise
		// no show request is made here.
		if (mContext.getCurrentFocus() != null) {
			inputManager.showSoftInput(etPpInput, 0);
		}
	}

	@OnClick({R.id.tv_pp_confirm, R.id.tv_pp_cancel})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_pp_cancel:
			// This hides the keyboard using the Activity's focused view token when one exists, and
			// otherwise uses the EditText's own window token.
			InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
			if (mContext.getCurrentFocus() != null) {
				inputManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				inputManager.hideSoftInputFromWindow(etPpInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			dismiss();
			break;
		case R.id.tv_pp_confirm:
			if (onOKClickListener != null) {
				// The text is passed exactly as typed, so an empty field yields an empty string.
				onOKClickListener.onClick(etPpInput.getText().toString());
			}
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Receives the raw contents of etPpInput when the user taps confirm.
	 */
	public interface OnOKClickListener {
		void onClick(String password);
	}
}
