/*
 * Butter Knife binding for GiveVoucherActivity: the constructor looks up each view by id, assigns
 * it to the matching activity field, and routes clicks on the reason label and the confirm button
 * to onViewClicked. unbind reverses this by clearing the fields and listeners and then the target,
 * so it can run only once.
 */
package com.quatetix.mysystem.center.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class GiveVoucherActivity_ViewBinding<T extends GiveVoucherActivity> implements Unbinder {
  protected T target;

  private View tvGiveReasonView;

  private View btnConfirmGiveView;

  @UiThread
  public GiveVoucherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the string names the field for that error message.
    target.mTvSetTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_set_total_amount, "field 'mTvSetTotalAmount'", TextView.class);
    target.mTvResidueTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_residue_total_amount, "field 'mTvResidueTotalAmount'", TextView.class);
    target.mTvGiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_give_amount, "field 'mTvGiveAmount'", TextView.class);
    target.mEtGiveAmount = Utils.findRequiredViewAsType(source, R.id.et_give_amount, "field 'mEtGiveAmount'", EditText.class);
    target.mTvGiveName = Utils.findRequiredViewAsType(source, R.id.tv_give_name, "field 'mTvGiveName'", TextView.class);
    target.mTvGiveCode = Utils.findRequiredViewAsType(source, R.id.tv_give_code, "field 'mTvGiveCode'", TextView.class);
    View view;
    // One view serves as both a field and a click source, so it is found once, then cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_give_reason, "field 'mTvGiveReason' and method 'onViewClicked'");
    target.mTvGiveReason = Utils.castView(view, R.id.tv_give_reason, "field 'mTvGiveReason'", TextView.class);
    tvGiveReasonView = view;
    // A debouncing listener drops repeated taps that arrive before the first one is handled, so a
    // quick double tap on confirm does not call giveVoucher twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_give, "method 'onViewClicked'");
    btnConfirmGiveView = view;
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
    T target = this.target;
    // A cleared target marks the binding as already undone, so a second unbind fails instead of
    // touching views that were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSetTotalAmount = null;
    target.mTvResidueTotalAmount = null;
    target.mTvGiveAmount = null;
    target.mEtGiveAmount = null;
    target.mTvGiveName = null;
    target.mTvGiveCode = null;
    target.mTvGiveReason = null;

    // Removing the listeners drops their references to the target, so the views no longer keep the
    // activity reachable after unbind.
    tvGiveReasonView.setOnClickListener(null);
    tvGiveReasonView = null;
    btnConfirmGiveView.setOnClickListener(null);
    btnConfirmGiveView = null;

    this.target = null;
  }
}
