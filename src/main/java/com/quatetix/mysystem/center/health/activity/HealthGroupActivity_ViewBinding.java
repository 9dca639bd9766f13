/*
 * Binds the six view fields of a HealthGroupActivity to views in its layout and clears them again.
 * The constructor runs when ButterKnife.bind is called on the activity; it looks up each view by
 * id and assigns it. unbind sets every field to null and drops the target, so it can run only once
 * per binding.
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

public class HealthGroupActivity_ViewBinding<T extends HealthGroupActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the fields; it is null once unbind has run.
   */
  protected T target;

  @UiThread
  public HealthGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name appears in the error message.
    target.mNsvGroup = Utils.findRequiredViewAsType(source, R.id.nsv_group, "field 'mNsvGroup'", NestedScrollView.class);
    target.mTvSaleTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_sale_total_amount, "field 'mTvSaleTotalAmount'", TextView.class);
    target.mTvEarning = Utils.findRequiredViewAsType(source, R.id.tv_earning, "field 'mTvEarning'", TextView.class);
    target.mTlTop = Utils.findRequiredViewAsType(source, R.id.tl_top, "field 'mTlTop'", TabLayout.class);
    target.mTlGroupEarning = Utils.findRequiredViewAsType(source, R.id.tl_group_earning, "field 'mTlGroupEarning'", TabLayout.class);
    target.mVpGroupEarning = Utils.findRequiredViewAsType(source, R.id.vp_group_earning, "field 'mVpGroupEarning'", AutoHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNsvGroup = null;
    target.mTvSaleTotalAmount = null;
    target.mTvEarning = null;
    target.mTlTop = null;
    target.mTlGroupEarning = null;
    target.mVpGroupEarning = null;

    this.target = null;
  }
}
