/*
 * Presents a password prompt as a popup four-fifths of the screen wide, focuses its input field,
 * and asks for the soft keyboard. On confirm it delivers the typed text to an OnOKClickListener.
 * The constructor inflates the pp_enterpassword layout and binds views with ButterKnife, and both
 * buttons call onClick. Confirm notifies the listener and then dismisses. Cancel hides the
 * keyboard first and then dismisses.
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

public class EnterPasswordPopup extends PopupWindow {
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
	 * This listener may stay null, in which case confirming simply closes the popup.
	 */
	private OnOKClickListener onOKClickListener;

	public void setOnOKClickListener(OnOKClickListener onOKClickListener) {
		this.onOKClickListener = onOKClickListener;
	}

	/**
	 * The context is cast to Activity and must be one. For example, a 720 px wide screen gives 720
	 * * 4 / 5 = 576 px.
	 */
	public EnterPasswordPopup(Context context, DisplayMetrics outMetrics) {
		mContext = (Activity) context;
		mContentView = LayoutInflater.from(mContext).inflate(R.layout.pp_enterpassword, null);
		// Views must be bound here, before the focus calls on etPpInput that follow.
		ButterKnife.bind(this, mContentView);

		setOutsideTouchable(true);
		setContentView(mContentView);
		setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
		setWidth(outMetrics.widthPixels * 4 / 5);
		setFocusable(true);
		setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.popup_background));
		etPpInput.setFocusable(true);
		etPpInput.setFocusableInTouchMode(true);
		// Focus is requested before the keyboard call so that showSoftInput targets a focused
		// view.
		etPpInput.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The show request is skipped when the Activity has no focused view.
		if (mContext.getCurrentFocus() != null) {
			inputManager.showSoftInput(etPpInput, 0);
		}
	}

	@OnClick({R.id.tv_pp_confirm, R.id.tv_pp_cancel})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_pp_cancel:
			InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
			if (mContext.getCurrentFocus() != null) {
				// The focused view's window token is preferred; the EditText's token is the
				// fallback.
				inputManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				inputManager.hideSoftInputFromWindow(etPpInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			dismiss();
			break;
		case R.id.tv_pp_confirm:
			if (onOKClickListener != null) {
				// An empty input arrives as an empty string, never as null.
				onOKClickListener.onClick(etPpInput.getText().toString());
			}
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * The callback receives the typed text on confirm.
	 */
	public interface OnOKClickListener {
		void onClick(String password);
	}
}
