/*
 * Connects each view field of an order-list row holder to the view with the matching id inside the
 * row, and clears those fields again on unbind. The constructor fills all twenty fields at once,
 * so every id must be present in the row layout. unbind then sets the same fields and its own
 * target reference to null, which makes a second unbind fail.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

/**
 * The type bound limits this binding to MyHolder or a subclass, so every field it assigns is known
 * to exist on the target.
 */
public class MyOrderAdapter$MyHolder_ViewBinding<T extends MyOrderAdapter.MyHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null after unbind, and that is how unbind
   * detects a repeat call.
   */
  protected T target;

  @UiThread
  public MyOrderAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType searches for the id under source and casts the result to the given
    // class. The quoted field name is used in the exception it throws when the view is missing or
    // has a different type.
    target.myorderNumber = Utils.findRequiredViewAsType(source, R.id.myorder_number, "field 'myorderNumber'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
    target.productInfoRecyclerview = Utils.findRequiredViewAsType(source, R.id.productInfo_recyclerview, "field 'productInfoRecyclerview'", RecyclerView.class);
    target.ordertime = Utils.findRequiredViewAsType(source, R.id.ordertime, "field 'ordertime'", TextView.class);
    target.paymenttime = Utils.findRequiredViewAsType(source, R.id.paymenttime, "field 'paymenttime'", TextView.class);
    target.ordercount = Utils.findRequiredViewAsType(source, R.id.ordercount, "field 'ordercount'", TextView.class);
    target.orderprice = Utils.findRequiredViewAsType(source, R.id.orderprice, "field 'orderprice'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.applicationreturns = Utils.findRequiredViewAsType(source, R.id.applicationreturns, "field 'applicationreturns'", TextView.class);
    target.orderdetail = Utils.findRequiredViewAsType(source, R.id.orderdetail, "field 'orderdetail'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.confirmreceipt = Utils.findRequiredViewAsType(source, R.id.confirmreceipt, "field 'confirmreceipt'", TextView.class);
    target.goodsFlow = Utils.findRequiredViewAsType(source, R.id.goods_flow, "field 'goodsFlow'", TextView.class);
    // The class passed here must match the view type in the layout. llButton and llReceive are
    // LinearLayouts, productInfoRecyclerview is a RecyclerView, and the rest are TextViews.
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.tvGotopay = Utils.findRequiredViewAsType(source, R.id.tv_gotopay, "field 'tvGotopay'", TextView.class);
    target.cancelOrder = Utils.findRequiredViewAsType(source, R.id.cancel_order, "field 'cancelOrder'", TextView.class);
    target.tvCancelReturn = Utils.findRequiredViewAsType(source, R.id.tv_cancel_return, "field 'tvCancelReturn'", TextView.class);
    target.deleteOrder = Utils.findRequiredViewAsType(source, R.id.delete_order, "field 'deleteOrder'", TextView.class);
    target.receiveTime = Utils.findRequiredViewAsType(source, R.id.receivetime, "field 'receiveTime'", TextView.class);
    target.llReceive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
  }

  /**
   * Releases the view references so the holder does not keep the row's views alive after the
   * binding is done.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after the target was cleared, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myorderNumber = null;
    target.orderStatus = null;
    target.productInfoRecyclerview = null;
    target.ordertime = null;
    target.paymenttime = null;
    target.ordercount = null;
    target.orderprice = null;
    target.freight = null;
    target.applicationreturns = null;
    target.orderdetail = null;
    target.comment = null;
    target.confirmreceipt = null;
    target.goodsFlow = null;
    target.llButton = null;
    target.tvGotopay = null;
    target.cancelOrder = null;
    target.tvCancelReturn = null;
    target.deleteOrder = null;
    target.receiveTime = null;
    target.llReceive = null;

    // Clearing the reference last is what lets the null check above catch any later call.
    this.target = null;
  }
}
