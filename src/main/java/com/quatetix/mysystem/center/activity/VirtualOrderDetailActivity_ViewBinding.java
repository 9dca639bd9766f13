/*
 * Binds the order detail screen of a VirtualOrderDetailActivity with ButterKnife. The constructor
 * looks up every required view by id in source and assigns it to a target field. It attaches a
 * debounced click listener to twelve of these views that forwards to target.onClick, and groups
 * two sets of invoice views into lists. The twelve clickable views are also kept in private
 * fields, because unbind needs them to remove those listeners after it has nulled every target
 * field. Construct once per inflated layout; unbind may run only once, and a second call throws.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Generic over T so a subclass of VirtualOrderDetailActivity can reuse this binding with its own
 * type.
 */
public class VirtualOrderDetailActivity_ViewBinding<T extends VirtualOrderDetailActivity> implements Unbinder {
  /**
   * Protected so subclasses of this binding can reach it; because unbind is marked CallSuper, an
   * override must still call it so this field is cleared.
   */
  protected T target;

  /**
   * Each of the twelve private View fields holds one clickable view from the constructor and
   * exists only so unbind can detach its listener.
   */
  private View view2131299486;

  private View view2131299212;

  private View view2131298831;

  private View view2131299448;

  private View view2131296770;

  private View view2131296795;

  private View view2131299062;

  private View view2131299668;

  private View view2131297136;

  private View view2131299249;

  private View view2131298888;

  private View view2131298094;

  /**
   * Runs on the UI thread on a source that already holds every id below; any missing id or
   * mismatched type throws an exception naming the field, so layout and fields must change
   * together.
   */
  @UiThread
  public VirtualOrderDetailActivity_ViewBinding(final T target, View source) {
    // The listeners capture the final parameter, not this field, so clearing this field in unbind
    // does not by itself stop them; removing the listeners does.
    this.target = target;

    // Reused for each clickable view: found once as plain View, cast into its target field, stored
    // in a private field, then given a listener.
    View view;
    // Bound with no type check, so any view at this id is accepted; viewOne and viewTwo are bound
    // the same way.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_setaddress, "field 'tvSetaddress' and method 'onClick'");
    target.tvSetaddress = Utils.castView(view, R.id.tv_setaddress, "field 'tvSetaddress'", TextView.class);
    view2131299486 = view;
    // Drops further clicks on any debounced view until the main thread runs its queued re-enable
    // step, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same method, so onClick tells them apart only by the view
        // passed in.
        target.onClick(p0);
      }
    });
    // Display-only views use a single typed lookup with no listener, so unbind only has to null
    // their fields.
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
    // This is the support library RecyclerView, so the view at this id must be that class or a
    // subclass for the cast to pass.
    target.orderdetailRecyclerview = Utils.findRequiredViewAsType(source, R.id.orderdetail_recyclerview, "field 'orderdetailRecyclerview'", RecyclerView.class);
    target.ordercount = Utils.findRequiredViewAsType(source, R.id.ordercount, "field 'ordercount'", TextView.class);
    target.orderprice = Utils.findRequiredViewAsType(source, R.id.orderprice, "field 'orderprice'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    target.orderCreatetime = Utils.findRequiredViewAsType(source, R.id.order_createtime, "field 'orderCreatetime'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.express = Utils.findRequiredViewAsType(source, R.id.express, "field 'express'", TextView.class);
    target.expressNumber = Utils.findRequiredViewAsType(source, R.id.express_number, "field 'expressNumber'", TextView.class);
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
    // Cast to TextView, so the layout may place any TextView subclass here, Button included.
    view = Utils.findRequiredView(source, R.id.confirmreceipt, "field 'confirmreceipt' and method 'onClick'");
    target.confirmreceipt = Utils.castView(view, R.id.confirmreceipt, "field 'confirmreceipt'", TextView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onClick'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    view2131296795 = view;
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
    // Unlike the other clickable views, upload_btn is cast to Button, so a plain TextView at this
    // id would fail the cast.
    view = Utils.findRequiredView(source, R.id.upload_btn, "field 'uploadBtn' and method 'onClick'");
    target.uploadBtn = Utils.castView(view, R.id.upload_btn, "field 'uploadBtn'", Button.class);
    view2131299668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layout type comes from a third-party library, so the layout file must declare
    // that class at refresh_view.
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
    // Field and id names differ here: errors and the target use mOpenInvoice while the layout uses
    // tv_openInvoice; the same holds for the next two clickable views.
    view = Utils.findRequiredView(source, R.id.tv_openInvoice, "field 'mOpenInvoice' and method 'onClick'");
    target.mOpenInvoice = Utils.castView(view, R.id.tv_openInvoice, "field 'mOpenInvoice'", TextView.class);
    view2131299249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_customer_service, "field 'mTvContactCustomerService' and method 'onClick'");
    target.mTvContactCustomerService = Utils.castView(view, R.id.tv_contact_customer_service, "field 'mTvContactCustomerService'", TextView.class);
    view2131298888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBuyer = Utils.findRequiredViewAsType(source, R.id.ll_buyer, "field 'mLlBuyer'", LinearLayout.class);
    target.mTvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'mTvBuyerName'", TextView.class);
    target.mTvBuyerCode = Utils.findRequiredViewAsType(source, R.id.tv_buyer_code, "field 'mTvBuyerCode'", TextView.class);
    target.mTvBuyerPhone = Utils.findRequiredViewAsType(source, R.id.tv_buyer_phone, "field 'mTvBuyerPhone'", TextView.class);
    target.viewOne = Utils.findRequiredView(source, R.id.vw_lineOne, "field 'viewOne'");
    target.viewTwo = Utils.findRequiredView(source, R.id.vw_lineTwo, "field 'viewTwo'");
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.ll_invoiceDetail_company, "field 'mCompany'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_openInvoice, "field 'mRlOpenInvoice' and method 'onClick'");
    target.mRlOpenInvoice = Utils.castView(view, R.id.rl_openInvoice, "field 'mRlOpenInvoice'", RelativeLayout.class);
    // This row and the text view at tv_openInvoice both forward to the same onClick, so a tap on
    // either reaches one handler.
    view2131298094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Five LinearLayouts in a fixed order, so index 0 is ll_status and index 4 is ll_mailBox; code
    // that indexes mLayouts depends on this order.
    target.mLayouts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'mLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_orderNo, "field 'mLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_invoiceTitle, "field 'mLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_mailBox, "field 'mLayouts'", LinearLayout.class));
    // Ten invoice TextViews in the listed order, so index 0 is tv_invoiceDetail_money and index 9
    // is tv_invoiceDetail_remark; inserting or moving an entry shifts every index after it.
    target.mTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_money, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_content, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_title, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_duty, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_address, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_phone, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_bankName, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_bankNo, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_mailBox, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_invoiceDetail_remark, "field 'mTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the target's view fields read null, so any target code that runs
    // later must check them before use.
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
    target.copy = null;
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
    target.mOpenInvoice = null;
    target.mTvContactCustomerService = null;
    target.mLlBuyer = null;
    target.mTvBuyerName = null;
    target.mTvBuyerCode = null;
    target.mTvBuyerPhone = null;
    target.viewOne = null;
    target.viewTwo = null;
    target.mCompany = null;
    target.mScrollView = null;
    target.mRlOpenInvoice = null;
    // The lists are dropped whole; their views got no listeners here, so nothing inside them needs
    // detaching.
    target.mLayouts = null;
    target.mTextViews = null;

    // Each stored view loses the listener that holds target, then its reference is cleared; all
    // twelve fields are non-null here because the constructor set each one.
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
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131299062.setOnClickListener(null);
    view2131299062 = null;
    view2131299668.setOnClickListener(null);
    view2131299668 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131299249.setOnClickListener(null);
    view2131299249 = null;
    view2131298888.setOnClickListener(null);
    view2131298888 = null;
    view2131298094.setOnClickListener(null);
    view2131298094 = null;

    // Cleared last so the guard above stops a second call.
    this.target = null;
  }
}
