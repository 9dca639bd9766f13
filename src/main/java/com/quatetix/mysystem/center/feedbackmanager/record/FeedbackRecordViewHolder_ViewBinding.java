/*
 * Looks up the nested list and month label for FeedbackRecordViewHolder in its row view and sets
 * those fields back to null on unbind.
 */
package com.quatetix.mysystem.center.feedbackmanager.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class FeedbackRecordViewHolder_ViewBinding<T extends FeedbackRecordViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackRecordViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here with a message naming the field.
    target.mPropertyRecyclerView = Utils.findRequiredViewAsType(source, R.id.p_recyclerView, "field 'mPropertyRecyclerView'", RecyclerView.class);
    target.atvMonth = Utils.findRequiredViewAsType(source, R.id.atv_month, "field 'atvMonth'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPropertyRecyclerView = null;
    target.atvMonth = null;

    this.target = null;
  }
}
