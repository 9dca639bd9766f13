/*
 * Connects GoodsFragment's RecyclerView and refresh-layout fields to the inflated view, and clears
 * them again in unbind, which may be called only once.
 */
package com.quatetix.mysystem.center.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class GoodsFragment_ViewBinding<T extends GoodsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks a view with that id or the view has another type.
    target.collCyclerview = Utils.findRequiredViewAsType(source, R.id.coll_cyclerview, "field 'collCyclerview'", RecyclerView.class);
    target.collRefresh = Utils.findRequiredViewAsType(source, R.id.coll_refresh, "field 'collRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collCyclerview = null;
    target.collRefresh = null;

    this.target = null;
  }
}
