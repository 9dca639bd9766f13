/*
 * Binds the two required views of a CollectShopFragment layout to the fragment's fields. The
 * constructor looks each one up by id and throws if it is missing or of the wrong type. unbind
 * then sets both fields to null.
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

public class CollectShopFragment_ViewBinding<T extends CollectShopFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CollectShopFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.collCyclerview = Utils.findRequiredViewAsType(source, R.id.coll_cyclerview, "field 'collCyclerview'", RecyclerView.class);
    target.collRefresh = Utils.findRequiredViewAsType(source, R.id.coll_refresh, "field 'collRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collCyclerview = null;
    target.collRefresh = null;

    this.target = null;
  }
}
