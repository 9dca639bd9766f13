/*
 * Links WithdrawDetailActivity's ten TextView fields to their views by id, and releases them. The
 * constructor needs every id to exist in the source view as a TextView, or it throws with the
 * field name in the message. unbind nulls all ten fields and then the target, so each instance can
 * be unbound only once.
 */
package com.quatetix.mysystem.center.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class WithdrawDetailActivity_ViewBinding<T extends WithdrawDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawDetailActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can clear the same activity's fields.
    this.target = target;

    // The lookups run in a different order from the field declarations, which has no effect
    // because each assignment stands alone.
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'mMoney'", TextView.class);
    target.mSuccess = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success, "field 'mSuccess'", TextView.class);
    target.mApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_time, "field 'mApplyTime'", TextView.class);
    target.mApplyMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_applyMoney, "field 'mApplyMoney'", TextView.class);
    target.mServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_serviceCharge, "field 'mServiceCharge'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_company, "field 'mCompany'", TextView.class);
    target.mBankNo = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_bankNo, "field 'mBankNo'", TextView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_bankName, "field 'mBankName'", TextView.class);
    target.mAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_accountMoney, "field 'mAccountMoney'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_number, "field 'mNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMoney = null;
    target.mSuccess = null;
    target.mApplyTime = null;
    target.mApplyMoney = null;
    target.mServiceCharge = null;
    target.mCompany = null;
    target.mBankNo = null;
    target.mBankName = null;
    target.mAccountMoney = null;
    target.mNumber = null;

    // Clearing target after the fields is what makes the check above catch a repeated call.
    this.target = null;
  }
}
