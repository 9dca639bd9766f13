/*
 * Binds the order detail layout's views onto the fields of an OrderDetailActivity and sends clicks
 * on nine of those views to the activity's onClick. Then unbind undoes all of it. The constructor
 * looks up every view under the given source by resource id. ButterKnife's Utils throws if an id
 * is absent or the view has the wrong type, so the layout must contain all of them. Each clickable
 * view is also kept in a private field so that unbind can detach its listener. The binding is
 * meant to be built once and unbound once, because a second unbind throws.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * T only has to extend OrderDetailActivity, so a subclass of the activity can be bound with the
 * same code and keep its own static type.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind. Setting it to null there is what marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Keeps the view that has the click listener, so unbind can remove that listener later. The
   * eight fields below do the same for the other clickable views.
   */
  private View view2131299486;

  private View view2131299212;

  private View view2131298831;

  private View view2131299448;

  private View view2131296770;

  private View view2131299062;

  private View view2131299668;

  private View view2131297136;

  private View view2131298888;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // Reused as scratch for each clickable view. The view is first fetched as a plain View, so it
    // can be stored for unbind and given a listener, and only then cast to the field's type.
    View view;
    // The description names both the field and the onClick method, so a missing-view error shows
    // that both depend on this id.
    view = Utils.findRequiredView(source, R.id.tv_setaddress, "field 'tvSetaddress' and method 'onClick'");
    target.tvSetaddress = Utils.castView(view, R.id.tv_setaddress, "field 'tvSetaddress'", TextView.class);
    view2131299486 = view;
    // ButterKnife's debouncing listener drops a click that comes in before the previous click's
    // handling has been re-enabled on the main thread. Quick double taps therefore reach onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same target.onClick with the clicked view. The
        // activity tells them apart by the view's id.
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_monbile, "field 'tvMonbile' and method 'onClick'");
    target.tvMonbile = Utils.castView(view, R.id.tv_monbile, "field 'tvMonbile'", TextView.class);
    view2131299212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.myorderNumber = Utils.findRequiredViewAsType(source, R.id.myorder_number, "field 'myorderNumber'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
    target.orderdetailRecyclerview = Utils.findRequiredViewAsType(source, R.id.orderdetail_recyclerview, "field 'orderdetailRecyclerview'", RecyclerView.class);
    target.ordercount = Utils.findRequiredViewAsType(source, R.id.ordercount, "field 'ordercount'", TextView.class);
    target.orderprice = Utils.findRequiredViewAsType(source, R.id.orderprice, "field 'orderprice'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    target.orderCreatetime = Utils.findRequiredViewAsType(source, R.id.order_createtime, "field 'orderCreatetime'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.express = Utils.findRequiredViewAsType(source, R.id.express, "field 'express'", TextView.class);
    target.expressNumber = Utils.findRequiredViewAsType(source, R.id.express_number, "field 'expressNumber'", TextView.class);
    // tv_code follows the same pattern as the address and mobile views: fetch, cast to TextView,
    // remember, then attach the debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131298831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_return, "field 'tvSeeReturn' and method 'onClick'");
    target.tvSeeReturn = Utils.castView(view, R.id.tv_see_return, "field 'tvSeeReturn'", TextView.class);
    view2131299448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmreceipt, "field 'confirmreceipt' and method 'onClick'");
    target.confirmreceipt = Utils.castView(view, R.id.confirmreceipt, "field 'confirmreceipt'", TextView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gotopay, "field 'tvGotopay' and method 'onClick'");
    target.tvGotopay = Utils.castView(view, R.id.tv_gotopay, "field 'tvGotopay'", TextView.class);
    view2131299062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // upload_btn is the only clickable view cast to Button rather than TextView. A layout that
    // changes its type must keep it a Button, or the cast check throws.
    view = Utils.findRequiredView(source, R.id.upload_btn, "field 'uploadBtn' and method 'onClick'");
    target.uploadBtn = Utils.castView(view, R.id.upload_btn, "field 'uploadBtn'", Button.class);
    view2131299668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layout is only bound here and gets no click listener. Any refresh handling is
    // set up by the activity itself.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", TwinklingRefreshLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_flow, "field 'goodsFlow' and method 'onClick'");
    target.goodsFlow = Utils.castView(view, R.id.goods_flow, "field 'goodsFlow'", TextView.class);
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAdvanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_advance_money, "field 'tvAdvanceMoney'", TextView.class);
    target.tvEndMoney = Utils.findRequiredViewAsType(source, R.id.tv_end_money, "field 'tvEndMoney'", TextView.class);
    target.tvHandMoney = Utils.findRequiredViewAsType(source, R.id.tv_hand_money, "field 'tvHandMoney'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llAdvancePay = Utils.findRequiredViewAsType(source, R.id.ll_advance_pay, "field 'llAdvancePay'", LinearLayout.class);
    target.tvEndTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_end_time_end, "field 'tvEndTimeEnd'", TextView.class);
    target.tvCountdownReceipt = Utils.findRequiredViewAsType(source, R.id.tv_countdown_receipt, "field 'tvCountdownReceipt'", TextView.class);
    target.llCountdownReceipt = Utils.findRequiredViewAsType(source, R.id.ll_countdown_receipt, "field 'llCountdownReceipt'", LinearLayout.class);
    target.llReceive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
    target.receiveTime = Utils.findRequiredViewAsType(source, R.id.receive_time, "field 'receiveTime'", TextView.class);
    // This is the last of the nine clickable views. Its field carries an m prefix while its id
    // does not, and the description string uses the field name.
    view = Utils.findRequiredView(source, R.id.tv_contact_customer_service, "field 'mTvContactCustomerService' and method 'onClick'");
    target.mTvContactCustomerService = Utils.castView(view, R.id.tv_contact_customer_service, "field 'mTvContactCustomerService'", TextView.class);
    view2131298888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so that the null check and every following write use one
    // reference.
    T target = this.target;
    // A second unbind, or an unbind after a failed constructor left target unset, ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is cleared, so the activity does not keep references to its views after
    // unbind.
    target.topView = null;
    target.image = null;
    target.tvSetaddress = null;
    target.tvName = null;
    target.tvMonbile = null;
    target.tvAddress = null;
    target.myorderNumber = null;
    target.orderStatus = null;
    target.orderdetailRecyclerview = null;
    target.ordercount = null;
    target.orderprice = null;
    target.freight = null;
    target.mainView = null;
    target.orderCreatetime = null;
    target.orderState = null;
    target.express = null;
    target.expressNumber = null;
    target.tvCode = null;
    target.tvSeeReturn = null;
    target.confirmreceipt = null;
    target.tvGotopay = null;
    target.uploadBtn = null;
    target.refreshView = null;
    target.linear = null;
    target.goodsFlow = null;
    target.tvAdvanceMoney = null;
    target.tvEndMoney = null;
    target.tvHandMoney = null;
    target.tvEndTime = null;
    target.llAdvancePay = null;
    target.tvEndTimeEnd = null;
    target.tvCountdownReceipt = null;
    target.llCountdownReceipt = null;
    target.llReceive = null;
    target.receiveTime = null;
    target.mTvContactCustomerService = null;

    // Each listener must be removed before its field is nulled. Reversing the two lines would call
    // setOnClickListener on null and throw.
    view2131299486.setOnClickListener(null);
    view2131299486 = null;
    view2131299212.setOnClickListener(null);
    view2131299212 = null;
    view2131298831.setOnClickListener(null);
    view2131298831 = null;
    view2131299448.setOnClickListener(null);
    view2131299448 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131299062.setOnClickListener(null);
    view2131299062 = null;
    view2131299668.setOnClickListener(null);
    view2131299668 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131298888.setOnClickListener(null);
    view2131298888 = null;

    // Cleared last, so that if any step above throws, a retried unbind still passes the null
    // check.
    this.target = null;
  }
}
