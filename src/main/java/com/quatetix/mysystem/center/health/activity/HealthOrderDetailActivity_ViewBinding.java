/*
 * Connects a HealthOrderDetailActivity instance to the views of its inflated layout, using Butter
 * Knife's runtime helpers. The constructor looks up each view by id in the source view and stores
 * it in the matching field of the target activity. Six clickable text views get a debouncing click
 * listener, and each of those listeners forwards to the target's single onViewClicked method.
 * unbind reverses all of this, and it must run only once per binding, after which the activity's
 * view fields are null again.
 */
package com.quatetix.mysystem.center.health.activity;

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

public class HealthOrderDetailActivity_ViewBinding<T extends HealthOrderDetailActivity> implements Unbinder {
  /**
   * Held until unbind; setting it to null there is how a second unbind call is detected.
   */
  protected T target;

  /**
   * These six View fields keep each clickable view so unbind can detach its listener; four of them
   * have no field on the target, so this is their only reference.
   */
  private View tvLogisticsTrackingView;

  private View tvConfirmView;

  private View tvCopyOrderNumberView;

  private View tvCopyCourierNumberView;

  private View tvContactCustomerServiceView;

  private View tvMakePhoneCallView;

  @UiThread
  public HealthOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'mTvReceiverName'", TextView.class);
    target.mTvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'mTvReceiverPhone'", TextView.class);
    target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvActualPayment = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment, "field 'mTvActualPayment'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_payment_time, "field 'mTvPaymentTime'", TextView.class);
    target.mTShipmentsTime = Utils.findRequiredViewAsType(source, R.id.tv_shipments_time, "field 'mTShipmentsTime'", TextView.class);
    target.mTvCourierCompany = Utils.findRequiredViewAsType(source, R.id.tv_courier_company, "field 'mTvCourierCompany'", TextView.class);
    target.mTvCourierNumber = Utils.findRequiredViewAsType(source, R.id.tv_courier_number, "field 'mTvCourierNumber'", TextView.class);
    target.mLlOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'mLlOperation'", LinearLayout.class);
    // The same lookup result serves three purposes: it is cast into the target field, kept for
    // unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_Logistics_tracking, "field 'mTvLogisticsTracking' and method 'onViewClicked'");
    target.mTvLogisticsTracking = Utils.castView(view, R.id.tv_Logistics_tracking, "field 'mTvLogisticsTracking'", TextView.class);
    tvLogisticsTrackingView = view;
    // The debouncing listener drops a repeat click that arrives before its re-enable runs, so a
    // double tap opens one action, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call this same method, so the activity has to branch on the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvOrderDetail = Utils.findRequiredViewAsType(source, R.id.rv_order_detail, "field 'mRvOrderDetail'", RecyclerView.class);
    // Only a click handler is bound for this id; the activity keeps no field for the view.
    view = Utils.findRequiredView(source, R.id.tv_copy_order_number, "method 'onViewClicked'");
    tvCopyOrderNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_courier_number, "method 'onViewClicked'");
    tvCopyCourierNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_customer_service, "method 'onViewClicked'");
    tvContactCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_make_phone_call, "method 'onViewClicked'");
    tvMakePhoneCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is read before anything is cleared, so the null check and the field resets both
    // use one reference.
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvReceiverName = null;
    target.mTvReceiverPhone = null;
    target.mTvStoreAddress = null;
    target.mTvFreight = null;
    target.mTvTotalPrice = null;
    target.mTvActualPayment = null;
    target.mTvOrderNumber = null;
    target.mTvCreateTime = null;
    target.mTvPaymentTime = null;
    target.mTShipmentsTime = null;
    target.mTvCourierCompany = null;
    target.mTvCourierNumber = null;
    target.mLlOperation = null;
    target.mTvLogisticsTracking = null;
    target.mTvConfirm = null;
    target.mRvOrderDetail = null;

    // Removing the listeners drops the anonymous callbacks, which capture the target, from views
    // that may outlive this binding.
    tvLogisticsTrackingView.setOnClickListener(null);
    tvLogisticsTrackingView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCopyOrderNumberView.setOnClickListener(null);
    tvCopyOrderNumberView = null;
    tvCopyCourierNumberView.setOnClickListener(null);
    tvCopyCourierNumberView = null;
    tvContactCustomerServiceView.setOnClickListener(null);
    tvContactCustomerServiceView = null;
    tvMakePhoneCallView.setOnClickListener(null);
    tvMakePhoneCallView = null;

    // Cleared last, so the guard above only trips once every field and listener has been released.
    this.target = null;
  }
}
