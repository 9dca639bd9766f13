/*
 * Binds SaleProceedsActivity's tab layout and view pager: the constructor finds each view by id in
 * source and stores it in the activity's field, and unbind sets both fields and the stored target
 * back to null.
 */
package com.quatetix.mysystem.center.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.AutoHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class SaleProceedsActivity_ViewBinding<T extends SaleProceedsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SaleProceedsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mStlColumnDiversification = Utils.findRequiredViewAsType(source, R.id.stl_column_diversification, "field 'mStlColumnDiversification'", SlidingTabLayout.class);
    target.mAhvpMyVoucher = Utils.findRequiredViewAsType(source, R.id.ahvp_my_voucher, "field 'mAhvpMyVoucher'", AutoHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStlColumnDiversification = null;
    target.mAhvpMyVoucher = null;

    this.target = null;
  }
}
