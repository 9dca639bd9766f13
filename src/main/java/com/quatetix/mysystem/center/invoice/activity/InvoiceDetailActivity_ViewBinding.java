/*
 * Finds InvoiceDetailActivity's company block and its thirteen detail text views under an inflated
 * view and assigns them to the activity's fields. unbind clears those fields once, and a second
 * call throws.
 */
package com.quatetix.mysystem.center.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class InvoiceDetailActivity_ViewBinding<T extends InvoiceDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCompany = Utils.findRequiredViewAsType(source, R.id.ll_invoiceDetail_company, "field 'mCompany'", LinearLayout.class);
    // The argument order sets the list indices, and InvoiceDetailActivity.initData depends on
    // them. Reordering these calls would put each value into a different TextView. Each lookup
    // throws if its id is missing or is not a TextView.
    target.mTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_status, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_orderNo, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_time, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_money, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_content, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_title, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_duty, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_address, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_phone, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_bankName, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_bankNo, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_mailBox, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_remark, "field 'mTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind call, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // No click listeners are attached here, so clearing the two fields is all that is needed.
    target.mCompany = null;
    target.mTextViews = null;

    this.target = null;
  }
}
