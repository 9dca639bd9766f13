/*
 * Wires WithdrawalActivity's view fields to the views found in a source layout, and routes clicks
 * on four views to target.onClick through debounced listeners. The constructor looks up every view
 * and throws, using the quoted field description, when a required id is missing or has the wrong
 * type. unbind reverses the wiring: it nulls the activity's fields, detaches the four listeners
 * and clears target. It may run only once; a second call throws IllegalStateException.
 */
package com.quatetix.mysystem.center.withdrawal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class WithdrawalActivity_ViewBinding<T extends WithdrawalActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * This view and the three after it are kept only so that unbind can remove their click
   * listeners.
   */
  private View tvAllWithdrawalView;

  private View rlWithdrawalBankView;

  private View btnConfirmView;

  private View llExportDetailView;

  @UiThread
  public WithdrawalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvWithdrawalName = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_name, "field 'mTvWithdrawalName'", TextView.class);
    target.mTvWithdrawalCardUmber = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_card_umber, "field 'mTvWithdrawalCardUmber'", TextView.class);
    target.mTvWithdrawalBank = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_bank, "field 'mTvWithdrawalBank'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    // This view is both an activity field and a click source. It is found once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_all_withdrawal, "field 'mTvAllWithdrawal' and method 'onClick'");
    target.mTvAllWithdrawal = Utils.castView(view, R.id.tv_all_withdrawal, "field 'mTvAllWithdrawal'", TextView.class);
    tvAllWithdrawalView = view;
    // The debouncing listener suppresses repeat taps in quick succession before it passes the
    // click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, so the activity must tell the click sources
        // apart by the view's id.
        target.onClick(p0);
      }
    });
    target.mTvBeyondBalance = Utils.findRequiredViewAsType(source, R.id.tv_beyond_balance, "field 'mTvBeyondBalance'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.mLlTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'mLlTips'", LinearLayout.class);
    target.mEtWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_amount, "field 'mEtWithdrawalAmount'", EditText.class);
    target.mEtPayPassword = Utils.findRequiredViewAsType(source, R.id.et_pay_password, "field 'mEtPayPassword'", EditText.class);
    target.mCbPassword = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'mCbPassword'", CheckBox.class);
    target.mWvSystemPrompt = Utils.findRequiredViewAsType(source, R.id.wv_system_prompt, "field 'mWvSystemPrompt'", WebView.class);
    target.mLlWithdrawal = Utils.findRequiredViewAsType(source, R.id.ll_withdrawal, "field 'mLlWithdrawal'", LinearLayout.class);
    target.mLlPayPassword = Utils.findRequiredViewAsType(source, R.id.ll_pay_password, "field 'mLlPayPassword'", LinearLayout.class);
    // This view is bound only for clicks; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.rl_withdrawal_bank, "method 'onClick'");
    rlWithdrawalBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the bank row, this view is bound only for clicks, and its reference is kept solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_export_detail, "method 'onClick'");
    llExportDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read once, so the null check and the clearing below use the same reference.
    T target = this.target;
    // A repeated unbind fails here, before any view reference is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity no longer references the layout's views, so any later use of these
    // fields in the activity gets null.
    target.mTvWithdrawalName = null;
    target.mTvWithdrawalCardUmber = null;
    target.mTvWithdrawalBank = null;
    target.mTvBalance = null;
    target.mTvAllWithdrawal = null;
    target.mTvBeyondBalance = null;
    target.tvContent = null;
    target.mLlTips = null;
    target.mEtWithdrawalAmount = null;
    target.mEtPayPassword = null;
    target.mCbPassword = null;
    target.mWvSystemPrompt = null;
    target.mLlWithdrawal = null;
    target.mLlPayPassword = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tvAllWithdrawalView.setOnClickListener(null);
    tvAllWithdrawalView = null;
    rlWithdrawalBankView.setOnClickListener(null);
    rlWithdrawalBankView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    llExportDetailView.setOnClickListener(null);
    llExportDetailView = null;

    // target is cleared last, so the check at the top rejects any further unbind.
    this.target = null;
  }
}
