/*
 * Binds and unbinds the three views of MyVoucherActivity. The constructor finds each view in the
 * given root and stores it in the activity's field, and unbind sets those fields back to null.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.AutoHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class MyVoucherActivity_ViewBinding<T extends MyVoucherActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyVoucherActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the layout or the view has
    // another type.
    target.mTvVoucherTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_voucher_total_amount, "field 'mTvVoucherTotalAmount'", TextView.class);
    target.mStlColumnDiversification = Utils.findRequiredViewAsType(source, R.id.stl_column_diversification, "field 'mStlColumnDiversification'", SlidingTabLayout.class);
    target.mAhvpMyVoucher = Utils.findRequiredViewAsType(source, R.id.ahvp_my_voucher, "field 'mAhvpMyVoucher'", AutoHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mTvVoucherTotalAmount = null;
    target.mStlColumnDiversification = null;
    target.mAhvpMyVoucher = null;

    // Clearing target makes any second unbind call throw.
    this.target = null;
  }
}
