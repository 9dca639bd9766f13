/*
 * Binds the activity's tab strip and pager fields to views looked up by id in the given root, and
 * clears them again on unbind. Each lookup fails if the view is missing or is of the wrong type.
 */
package com.quatetix.mysystem.center.feedbackmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.AutoHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class IncomeSpendDetailActivity_ViewBinding<T extends IncomeSpendDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IncomeSpendDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mStlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'mStlTab'", SlidingTabLayout.class);
    target.mAhvpPager = Utils.findRequiredViewAsType(source, R.id.ahvp_pager, "field 'mAhvpPager'", AutoHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStlTab = null;
    target.mAhvpPager = null;

    this.target = null;
  }
}
