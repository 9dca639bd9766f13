/*
 * ButterKnife binding: constructed with the fragment and its root view, it looks up the refresh
 * layout and the recycler view by id and assigns them to the fragment's fields. unbind clears
 * those fields and the stored target.
 */
package com.quatetix.mysystem.center.audit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AuditSupplyListFragment_ViewBinding<T extends AuditSupplyListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AuditSupplyListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTrlRefreshList = Utils.findRequiredViewAsType(source, R.id.trl_refresh_list, "field 'mTrlRefreshList'", TwinklingRefreshLayout.class);
    target.mRvRefreshList = Utils.findRequiredViewAsType(source, R.id.rv_refresh_list, "field 'mRvRefreshList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTrlRefreshList = null;
    target.mRvRefreshList = null;

    this.target = null;
  }
}
