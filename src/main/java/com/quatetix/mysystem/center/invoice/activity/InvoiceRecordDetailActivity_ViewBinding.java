/*
 * Connects InvoiceRecordDetailActivity's fields to views under a given root and routes clicks on
 * the count text and the apply button to its onClick. The constructor looks up each view by id and
 * throws, naming the field, if a view is missing or of the wrong type. unbind reverses every
 * assignment. The two clickable views are kept in fields so unbind can remove their listeners, and
 * a null target marks a binding that is already cleared.
 */
package com.quatetix.mysystem.center.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class InvoiceRecordDetailActivity_ViewBinding<T extends InvoiceRecordDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_info_count view so unbind can detach its listener.
   */
  private View view2131299123;

  /**
   * Holds the tv_record_apply view so unbind can detach its listener.
   */
  private View view2131299384;

  @UiThread
  public InvoiceRecordDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message names both the field and the
    // onClick method that need it.
    view = Utils.findRequiredView(source, R.id.tv_info_count, "field 'mCount' and method 'onClick'");
    target.mCount = Utils.castView(view, R.id.tv_info_count, "field 'mCount'", TextView.class);
    view2131299123 = view;
    // The debouncing listener ignores further clicks that arrive before the previous one has been
    // handled, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMaixbox = Utils.findRequiredViewAsType(source, R.id.ll_record_maixbox, "field 'mMaixbox'", LinearLayout.class);
    target.mReceiver = Utils.findRequiredViewAsType(source, R.id.ll_record_receiver, "field 'mReceiver'", LinearLayout.class);
    target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.ll_record_detailAddress, "field 'mDetailAddress'", LinearLayout.class);
    target.mInvoiceKey = Utils.findRequiredViewAsType(source, R.id.tv_record_invoiceKey, "field 'mInvoiceKey'", TextView.class);
    target.mInvoiceValue = Utils.findRequiredViewAsType(source, R.id.tv_record_invoiceValue, "field 'mInvoiceValue'", TextView.class);
    target.mTvMailbox = Utils.findRequiredViewAsType(source, R.id.tv_record_maixbox, "field 'mTvMailbox'", TextView.class);
    target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_record_receiver, "field 'mTvReceiver'", TextView.class);
    target.mTvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_record_detailAddress, "field 'mTvDetailAddress'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.tv_apply_money, "field 'mMoney'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'mType'", TextView.class);
    target.mRise = Utils.findRequiredViewAsType(source, R.id.tv_apply_rise, "field 'mRise'", TextView.class);
    target.mDuty = Utils.findRequiredViewAsType(source, R.id.tv_apply_duty, "field 'mDuty'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_apply_content, "field 'mContent'", TextView.class);
    // line_info is bound as a plain View, so no type check is made for it.
    target.viewLine = Utils.findRequiredView(source, R.id.line_info, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.tv_record_apply, "field 'mApply' and method 'onClick'");
    target.mApply = Utils.castView(view, R.id.tv_record_apply, "field 'mApply'", TextView.class);
    view2131299384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.tv_apply_remark, "field 'mRemark'", TextView.class);
    target.mTvApprovalCause = Utils.findRequiredViewAsType(source, R.id.tv_record_approvalCause, "field 'mTvApprovalCause'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCount = null;
    target.mMaixbox = null;
    target.mReceiver = null;
    target.mDetailAddress = null;
    target.mInvoiceKey = null;
    target.mInvoiceValue = null;
    target.mTvMailbox = null;
    target.mTvReceiver = null;
    target.mTvDetailAddress = null;
    target.mMoney = null;
    target.mType = null;
    target.mRise = null;
    target.mDuty = null;
    target.mContent = null;
    target.viewLine = null;
    target.mApply = null;
    target.mRemark = null;
    target.mTvApprovalCause = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the target after unbinding.
    view2131299123.setOnClickListener(null);
    view2131299123 = null;
    view2131299384.setOnClickListener(null);
    view2131299384 = null;

    this.target = null;
  }
}
