/*
 * Connects the three view fields of InvoiceTitleFragment to views found by id in its inflated
 * layout, and clears them again on unbind.
 */
package com.quatetix.mysystem.center.invoice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class InvoiceTitleFragment_ViewBinding<T extends InvoiceTitleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceTitleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all three views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_refresh_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.trl_refresh_list, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLayout = null;

    // Dropping the reference lets the fragment be released and marks this binder as spent.
    this.target = null;
  }
}
