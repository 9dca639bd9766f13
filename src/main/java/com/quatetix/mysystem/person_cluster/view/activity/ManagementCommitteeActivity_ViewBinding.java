/*
 * Binds ManagementCommitteeActivity's views from a root view into its fields and clears them
 * again. The constructor looks up each required view by id and type and assigns the side bar, the
 * list, the clearable edit text, the refresh layout and a two-element text view list. unbind nulls
 * those same fields and then its own target reference.
 */
package com.quatetix.mysystem.person_cluster.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.ClearEditText;
import com.quatetix.mysystem.widget.WaveSideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManagementCommitteeActivity_ViewBinding<T extends ManagementCommitteeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ManagementCommitteeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.wsb_recommend_sideBar, "field 'mSideBar'", WaveSideBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recommend_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.cet_management_clear, "field 'mClearEditText'", ClearEditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_management_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The list keeps the order of the ids given: index 0 is the number key label and index 1 is
    // the number value label.
    target.mTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_recommend_numKey, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_recommend_numValue, "field 'mTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSideBar = null;
    target.mRecyclerView = null;
    target.mClearEditText = null;
    target.mRefreshLayout = null;
    target.mTextViews = null;

    this.target = null;
  }
}
