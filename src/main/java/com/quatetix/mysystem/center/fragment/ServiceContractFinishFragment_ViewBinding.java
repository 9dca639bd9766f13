/*
 * Implements the ButterKnife binding for the service contract fragment. The constructor resolves
 * the service list RecyclerView and its refresh layout by id and assigns them to the fragment's
 * fields. unbind sets both fields to null and drops the target. A repeated unbind throws
 * IllegalStateException.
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

public class ServiceContractFinishFragment_ViewBinding<T extends ServiceContractFinishFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceContractFinishFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not of the expected type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.trl_service_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
