/*
 * Binds the fragment's list and refresh layout from the inflated view into its fields, and clears
 * them again on unbind. Each lookup fails when the id is missing or the view has another type, and
 * the message names the field.
 */
package com.quatetix.mysystem.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TaoBaoFragment_ViewBinding<T extends TaoBaoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TaoBaoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.collCyclerview = Utils.findRequiredViewAsType(source, R.id.coll_cyclerview, "field 'collCyclerview'", RecyclerView.class);
    target.collRefresh = Utils.findRequiredViewAsType(source, R.id.coll_refresh, "field 'collRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collCyclerview = null;
    target.collRefresh = null;

    this.target = null;
  }
}
