/*
 * Connects CustomerCouponListMain's tab layout and view pager fields to the matching views found
 * under a source view, and sets them back to null on unbind.
 */
package com.quatetix.mysystem.coupon.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class CustomerCouponListMain_ViewBinding<T extends CustomerCouponListMain> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerCouponListMain_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has a different type.
    target.couponTablayout = Utils.findRequiredViewAsType(source, R.id.coupon_tablayout, "field 'couponTablayout'", TabLayout.class);
    target.couponViewpager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'couponViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponTablayout = null;
    target.couponViewpager = null;

    this.target = null;
  }
}
