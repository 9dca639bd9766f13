/*
 * Connects the return activity's fields to views in a given root view, and routes taps on the
 * reduce, add and submit views to its onClick(View). Each required lookup fails at once with an
 * exception naming the field when the id is missing or the view has another type. unbind reverses
 * everything: it nulls every field on the activity, detaches the three listeners and forgets the
 * target, and a second call throws.
 */
package com.quatetix.mysystem.coupon.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class CouponApplyReturnActivity_ViewBinding<T extends CouponApplyReturnActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131298644;

  private View view2131299392;

  private View view2131296543;

  @UiThread
  public CouponApplyReturnActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    // Each clickable view is looked up once, cast to the field type, stored for unbind, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce' and method 'onClick'");
    target.tvReduce = Utils.castView(view, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    view2131299392 = view;
    // DebouncingOnClickListener ignores a second tap that arrives in the same frame, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131298644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb2'", CheckBox.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'cb3'", CheckBox.class);
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.cb_4, "field 'cb4'", CheckBox.class);
    target.cb5 = Utils.findRequiredViewAsType(source, R.id.cb_5, "field 'cb5'", CheckBox.class);
    target.cb6 = Utils.findRequiredViewAsType(source, R.id.cb_6, "field 'cb6'", CheckBox.class);
    target.cb7 = Utils.findRequiredViewAsType(source, R.id.cb_7, "field 'cb7'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_do_submit, "field 'btDoSubmit' and method 'onClick'");
    target.btDoSubmit = Utils.castView(view, R.id.bt_do_submit, "field 'btDoSubmit'", Button.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws instead of passing silently when unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCouponName = null;
    target.tvReduce = null;
    target.tvNumber = null;
    target.tvAdd = null;
    target.tvMoney = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.cb5 = null;
    target.cb6 = null;
    target.cb7 = null;
    target.btDoSubmit = null;
    target.llSubmit = null;

    // Listeners are removed so that the views no longer hold references back to the activity.
    view2131299392.setOnClickListener(null);
    view2131299392 = null;
    view2131298644.setOnClickListener(null);
    view2131298644 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    this.target = null;
  }
}
