/*
 * Assigns SubsidyManagerActivity's three view fields by looking up their ids under a root view,
 * and sets them back to null on unbind.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SubsidyManagerActivity_ViewBinding<T extends SubsidyManagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SubsidyManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class fails here, inside the
    // constructor, rather than later as a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mTop = Utils.findRequiredViewAsType(source, R.id.tv_top_content, "field 'mTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTop = null;

    // Dropping the reference lets the activity be collected even if this binding object is still
    // held.
    this.target = null;
  }
}
