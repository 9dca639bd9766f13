/*
 * Connects the six view fields of SalesManagementActivity to views found under a given root, and
 * clears them again, in the Unbinder form that ButterKnife uses. The constructor looks up each id
 * with findRequiredViewAsType, which throws if a view is missing or has another type, and names
 * the field in the message. unbind nulls the same fields and drops the target, so a second call
 * throws IllegalStateException instead of running twice.
 */
package com.quatetix.mysystem.center.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.AutoHeightViewPager;

public class SalesManagementActivity_ViewBinding<T extends SalesManagementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SalesManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mNsvSalesManagement = Utils.findRequiredViewAsType(source, R.id.nsv_sales_management, "field 'mNsvSalesManagement'", NestedScrollView.class);
    target.mTvSaleTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_sale_total_amount, "field 'mTvSaleTotalAmount'", TextView.class);
    target.mTvUndistributedIncome = Utils.findRequiredViewAsType(source, R.id.tv_undistributed_income, "field 'mTvUndistributedIncome'", TextView.class);
    target.mTlTop = Utils.findRequiredViewAsType(source, R.id.tl_top, "field 'mTlTop'", TabLayout.class);
    target.mTlSalesManagement = Utils.findRequiredViewAsType(source, R.id.tl_sales_management, "field 'mTlSalesManagement'", TabLayout.class);
    target.mVpSalesManagement = Utils.findRequiredViewAsType(source, R.id.vp_sales_management, "field 'mVpSalesManagement'", AutoHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNsvSalesManagement = null;
    target.mTvSaleTotalAmount = null;
    target.mTvUndistributedIncome = null;
    target.mTlTop = null;
    target.mTlSalesManagement = null;
    target.mVpSalesManagement = null;

    // Clearing the target is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}
