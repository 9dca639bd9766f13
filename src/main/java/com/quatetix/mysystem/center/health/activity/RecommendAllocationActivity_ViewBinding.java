/*
 * Binds the four list views of RecommendAllocationActivity: the constructor finds each one by id
 * in source and stores it in the activity's field, and unbind sets those fields and the stored
 * target back to null.
 */
package com.quatetix.mysystem.center.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class RecommendAllocationActivity_ViewBinding<T extends RecommendAllocationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendAllocationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from source or the view has
    // a different type.
    target.mRvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'mRvCommon'", RecyclerView.class);
    target.mTvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'mTvRecord'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mTrlCommon = Utils.findRequiredViewAsType(source, R.id.trl_common, "field 'mTrlCommon'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvCommon = null;
    target.mTvRecord = null;
    target.mLlEmpty = null;
    target.mTrlCommon = null;

    this.target = null;
  }
}
