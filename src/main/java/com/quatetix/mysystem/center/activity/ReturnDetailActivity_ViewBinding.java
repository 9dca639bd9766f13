/*
 * Connects ReturnDetailActivity to its layout. The constructor finds each view by id in source,
 * assigns it to the activity's matching field, and sends clicks on the see_return view to the
 * activity's no-argument onClick. unbind reverses this: it clears every field, detaches that
 * listener and drops the target, and it throws if called again.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class ReturnDetailActivity_ViewBinding<T extends ReturnDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks bindings that are already cleared.
   */
  protected T target;

  /**
   * Held only so unbind can detach the click listener; the activity keeps no field for this view.
   */
  private View seeReturnView;

  @UiThread
  public ReturnDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is missing
    // from source or the view is of another type.
    target.myorderNumber = Utils.findRequiredViewAsType(source, R.id.myorder_number, "field 'myorderNumber'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
    target.llProperty = Utils.findRequiredViewAsType(source, R.id.ll_property, "field 'llProperty'", LinearLayout.class);
    target.ordertime = Utils.findRequiredViewAsType(source, R.id.ordertime, "field 'ordertime'", TextView.class);
    target.paymenttime = Utils.findRequiredViewAsType(source, R.id.paymenttime, "field 'paymenttime'", TextView.class);
    target.ordercount = Utils.findRequiredViewAsType(source, R.id.ordercount, "field 'ordercount'", TextView.class);
    target.orderprice = Utils.findRequiredViewAsType(source, R.id.orderprice, "field 'orderprice'", TextView.class);
    target.returnType = Utils.findRequiredViewAsType(source, R.id.returnType, "field 'returnType'", TextView.class);
    target.returnReson = Utils.findRequiredViewAsType(source, R.id.returnReson, "field 'returnReson'", TextView.class);
    target.returnRemark = Utils.findRequiredViewAsType(source, R.id.returnRemark, "field 'returnRemark'", TextView.class);
    View view;
    // Fetched untyped because only its click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.see_return, "method 'onClick'");
    seeReturnView = view;
    // Debouncing ignores repeat clicks that arrive before the pending one is handled; the clicked
    // view is not passed to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myorderNumber = null;
    target.orderStatus = null;
    target.image = null;
    target.name = null;
    target.price = null;
    target.count = null;
    target.tvProperty = null;
    target.llProperty = null;
    target.ordertime = null;
    target.paymenttime = null;
    target.ordercount = null;
    target.orderprice = null;
    target.returnType = null;
    target.returnReson = null;
    target.returnRemark = null;

    // Removing the listener first stops the view from keeping the activity reachable through the
    // anonymous listener.
    seeReturnView.setOnClickListener(null);
    seeReturnView = null;

    this.target = null;
  }
}
