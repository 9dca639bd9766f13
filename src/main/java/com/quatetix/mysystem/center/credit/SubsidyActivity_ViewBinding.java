/*
 * Binds SubsidyActivity's list view and its single-element title list from a root view. Binding
 * throws if either id is missing or has the wrong type. unbind sets both fields to null and throws
 * if called a second time.
 */
package com.quatetix.mysystem.center.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class SubsidyActivity_ViewBinding<T extends SubsidyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SubsidyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    // The list holds only the title view, so index 0 is the only valid index.
    target.mTextViews = Utils.listOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTextViews = null;

    this.target = null;
  }
}
