/*
 * Assigns MyInvoiceActivity's tab layout and pager fields from a root view and clears them on
 * unbind. A missing or mistyped view throws at construction, and a second unbind throws because
 * target is already null.
 */
package com.quatetix.mysystem.center.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class MyInvoiceActivity_ViewBinding<T extends MyInvoiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyInvoiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTlMyInvoice = Utils.findRequiredViewAsType(source, R.id.tl_my_invoice, "field 'mTlMyInvoice'", TabLayout.class);
    target.mVpMyInvoice = Utils.findRequiredViewAsType(source, R.id.vp_my_invoice, "field 'mVpMyInvoice'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTlMyInvoice = null;
    target.mVpMyInvoice = null;

    this.target = null;
  }
}
