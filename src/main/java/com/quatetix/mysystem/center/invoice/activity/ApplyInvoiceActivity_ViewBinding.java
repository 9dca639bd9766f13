/*
 * Attaches the views of an inflated layout to the fields of an ApplyInvoiceActivity and sends
 * clicks on five of them to the activity's single onClick method. The constructor finds each view
 * by id under the source view and casts it to the field's widget type. For each clickable view it
 * also keeps its own reference, so that unbind can remove the listener later. unbind reverses the
 * setup: it clears every bound field, removes the five listeners and then drops target. Build the
 * binding before the activity reads these fields, and call unbind only once, after the activity
 * has stopped using them.
 */
package com.quatetix.mysystem.center.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class ApplyInvoiceActivity_ViewBinding<T extends ApplyInvoiceActivity> implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, so a null here means
   * the bindings are already cleared.
   */
  protected T target;

  /**
   * This and the next four fields hold the clickable views on their own. unbind nulls the
   * activity's fields before removing listeners, so it needs these references to reach the views.
   */
  private View view2131298033;

  private View view2131298034;

  private View view2131298688;

  private View view2131298697;

  private View view2131296531;

  @UiThread
  public ApplyInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_apply_electronic, "field 'mElectronic' and method 'onClick'");
    target.mElectronic = Utils.castView(view, R.id.rl_apply_electronic, "field 'mElectronic'", RelativeLayout.class);
    view2131298033 = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks on any debounced view until a
    // re-enable it has posted to the main thread has run. A fast double tap therefore calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same target.onClick and passes the clicked view as
        // p0. The activity must tell the views apart itself.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_paper, "field 'mPaper' and method 'onClick'");
    target.mPaper = Utils.castView(view, R.id.rl_apply_paper, "field 'mPaper'", RelativeLayout.class);
    view2131298034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvElectronic = Utils.findRequiredViewAsType(source, R.id.tv_apply_electronic, "field 'mTvElectronic'", TextView.class);
    target.mElecHint = Utils.findRequiredViewAsType(source, R.id.tv_apply_eleHint, "field 'mElecHint'", TextView.class);
    target.mTvPaper = Utils.findRequiredViewAsType(source, R.id.tv_apply_paper, "field 'mTvPaper'", TextView.class);
    target.mPaperfreight = Utils.findRequiredViewAsType(source, R.id.tv_apply_paperHint, "field 'mPaperfreight'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.ll_apply_type, "field 'mType'", LinearLayout.class);
    target.mDuty = Utils.findRequiredViewAsType(source, R.id.ll_apply_duty, "field 'mDuty'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.ll_apply_content, "field 'mContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_detail, "field 'mDetail' and method 'onClick'");
    target.mDetail = Utils.castView(view, R.id.tv_apply_detail, "field 'mDetail'", TextView.class);
    view2131298688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The line views are bound as plain View with no cast, so any widget type under these ids is
    // accepted.
    target.mLineOne = Utils.findRequiredView(source, R.id.vw_lineOne, "field 'mLineOne'");
    target.mLineTwo = Utils.findRequiredView(source, R.id.vw_lineTwo, "field 'mLineTwo'");
    target.mLineThree = Utils.findRequiredView(source, R.id.vw_lineThree, "field 'mLineThree'");
    target.mMailbox = Utils.findRequiredViewAsType(source, R.id.ll_apply_mailbox, "field 'mMailbox'", LinearLayout.class);
    target.mEtMailbox = Utils.findRequiredViewAsType(source, R.id.et_apply_mailbox, "field 'mEtMailbox'", EditText.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.ll_apply_info, "field 'mInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_region, "field 'mRegion' and method 'onClick'");
    target.mRegion = Utils.castView(view, R.id.tv_apply_region, "field 'mRegion'", TextView.class);
    view2131298697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMonty = Utils.findRequiredViewAsType(source, R.id.tv_apply_money, "field 'mMonty'", TextView.class);
    target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_apply_detailAddress, "field 'mDetailAddress'", EditText.class);
    target.mTvDuty = Utils.findRequiredViewAsType(source, R.id.et_apply_duty, "field 'mTvDuty'", EditText.class);
    target.mReceiver = Utils.findRequiredViewAsType(source, R.id.et_apply_receiver, "field 'mReceiver'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_apply_phone, "field 'mPhone'", EditText.class);
    target.mRise = Utils.findRequiredViewAsType(source, R.id.tv_apply_rise, "field 'mRise'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'mTvType'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_apply_content, "field 'mTvContent'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_apply_remark, "field 'mEtRemark'", EditText.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.ll_apply_remark, "field 'mRemark'", LinearLayout.class);
    target.mFour = Utils.findRequiredView(source, R.id.vw_lineFour, "field 'mFour'");
    // The submit button is not stored on the activity. Only its click listener is wired up, and
    // this binding keeps its reference.
    view = Utils.findRequiredView(source, R.id.bt_apply_submit, "method 'onClick'");
    view2131296531 = view;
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
    T target = this.target;
    // A second unbind call fails here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after it is unbound.
    target.mElectronic = null;
    target.mPaper = null;
    target.mTvElectronic = null;
    target.mElecHint = null;
    target.mTvPaper = null;
    target.mPaperfreight = null;
    target.mType = null;
    target.mDuty = null;
    target.mContent = null;
    target.mDetail = null;
    target.mLineOne = null;
    target.mLineTwo = null;
    target.mLineThree = null;
    target.mMailbox = null;
    target.mEtMailbox = null;
    target.mInfo = null;
    target.mRegion = null;
    target.mMonty = null;
    target.mDetailAddress = null;
    target.mTvDuty = null;
    target.mReceiver = null;
    target.mPhone = null;
    target.mRise = null;
    target.mTvType = null;
    target.mTvContent = null;
    target.mEtRemark = null;
    target.mRemark = null;
    target.mFour = null;

    // Each anonymous listener captures target. While a listener stays attached, its view keeps the
    // activity reachable, so every listener is removed.
    view2131298033.setOnClickListener(null);
    view2131298033 = null;
    view2131298034.setOnClickListener(null);
    view2131298034 = null;
    view2131298688.setOnClickListener(null);
    view2131298688 = null;
    view2131298697.setOnClickListener(null);
    view2131298697 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;

    // Cleared last so that the null check at the top of unbind guards every later call.
    this.target = null;
  }
}
