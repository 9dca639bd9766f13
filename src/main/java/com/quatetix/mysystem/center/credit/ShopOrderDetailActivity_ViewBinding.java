/*
 * Wires ShopOrderDetailActivity's annotated fields to the views under a given root, and later
 * releases them. The constructor looks up each view by id, checks its type and assigns it to the
 * matching field. It also hooks the claim view's click to onClik through a debouncing listener.
 * unbind clears every field, removes that listener and drops the target, and it may be called only
 * once.
 */
package com.quatetix.mysystem.center.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class ShopOrderDetailActivity_ViewBinding<T extends ShopOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the claim view so that unbind can remove its click listener.
   */
  private View view2131296726;

  @UiThread
  public ShopOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source. A layout lacking any of these
    // ids therefore fails at bind time, not on first use.
    target.mView = Utils.findRequiredView(source, R.id.vw_line, "field 'mView'");
    target.mNumberShop = Utils.findRequiredViewAsType(source, R.id.tv_numberShop, "field 'mNumberShop'", TextView.class);
    target.mNameShop = Utils.findRequiredViewAsType(source, R.id.tv_nameShop, "field 'mNameShop'", TextView.class);
    target.mPhoneShop = Utils.findRequiredViewAsType(source, R.id.tv_phoneShop, "field 'mPhoneShop'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.tv_numberValue, "field 'mNumber'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_nameValue, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phoneValue, "field 'mPhone'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.myorder_number, "field 'mOrderNo'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.ordertime, "field 'mOrderTime'", TextView.class);
    target.mPayTime = Utils.findRequiredViewAsType(source, R.id.paymenttime, "field 'mPayTime'", TextView.class);
    target.mOrderCount = Utils.findRequiredViewAsType(source, R.id.ordercount, "field 'mOrderCount'", TextView.class);
    target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.orderprice, "field 'mOrderPrice'", TextView.class);
    target.mFreight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'mFreight'", TextView.class);
    // The claim view is fetched once and serves both as the mClaimGoods field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.claimGoods, "field 'mClaimGoods' and method 'onClik'");
    target.mClaimGoods = Utils.castView(view, R.id.claimGoods, "field 'mClaimGoods'", TextView.class);
    view2131296726 = view;
    // The debouncing listener ignores extra clicks that arrive before a pending one has run, so a
    // quick double tap calls onClik once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik();
      }
    });
    // mTextViewList holds a single view, so index 0 is the only valid index. mLayouts keeps the
    // order of the ids given.
    target.mTextViewList = Utils.listOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.orderdetail, "field 'mTextViewList'", TextView.class));
    target.mLayouts = Utils.listOf(
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll_detail_client, "field 'mLayouts'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll_detail_shop, "field 'mLayouts'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mView = null;
    target.mNumberShop = null;
    target.mNameShop = null;
    target.mPhoneShop = null;
    target.mAddress = null;
    target.mNumber = null;
    target.mName = null;
    target.mPhone = null;
    target.mRecyclerView = null;
    target.mOrderNo = null;
    target.orderStatus = null;
    target.mOrderTime = null;
    target.mPayTime = null;
    target.mOrderCount = null;
    target.mOrderPrice = null;
    target.mFreight = null;
    target.mClaimGoods = null;
    target.mTextViewList = null;
    target.mLayouts = null;

    // Removing the listener stops the view from calling back into a target that has been released.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    this.target = null;
  }
}
