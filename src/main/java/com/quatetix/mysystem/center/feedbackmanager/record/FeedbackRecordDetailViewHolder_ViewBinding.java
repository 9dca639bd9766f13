/*
 * Connects FeedbackRecordDetailViewHolder's three text fields to the views in its row and clears
 * them again on unbind.
 */
package com.quatetix.mysystem.center.feedbackmanager.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class FeedbackRecordDetailViewHolder_ViewBinding<T extends FeedbackRecordDetailViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackRecordDetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.atvNum = Utils.findRequiredViewAsType(source, R.id.atv_num, "field 'atvNum'", AppCompatTextView.class);
    target.atvTime = Utils.findRequiredViewAsType(source, R.id.atv_time, "field 'atvTime'", AppCompatTextView.class);
    target.atvOrder = Utils.findRequiredViewAsType(source, R.id.atv_order, "field 'atvOrder'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.atvNum = null;
    target.atvTime = null;
    target.atvOrder = null;

    this.target = null;
  }
}
