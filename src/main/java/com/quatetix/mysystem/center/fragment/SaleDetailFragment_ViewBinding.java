/*
 * Implements the ButterKnife binding for the sale detail fragment. The constructor looks up its
 * RecyclerView and refresh layout by id and stores them in the fragment's fields. unbind sets both
 * fields to null. A second call to unbind throws IllegalStateException.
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

public class SaleDetailFragment_ViewBinding<T extends SaleDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SaleDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookup throws if the layout has no view with this id or the view has a
    // different type.
    target.collCyclerview = Utils.findRequiredViewAsType(source, R.id.coll_cyclerview, "field 'collCyclerview'", RecyclerView.class);
    target.collRefresh = Utils.findRequiredViewAsType(source, R.id.coll_refresh, "field 'collRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collCyclerview = null;
    target.collRefresh = null;

    this.target = null;
  }
}
