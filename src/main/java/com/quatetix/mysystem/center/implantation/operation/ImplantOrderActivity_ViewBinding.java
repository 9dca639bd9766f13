/*
 * Connects the activity's tab strip and pager fields to views found under a given root, and clears
 * them again on unbind. Construction throws if either view is missing or has the wrong type.
 * Unbind works once: it nulls both fields and the stored target.
 */
package com.quatetix.mysystem.center.implantation.operation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.AutoHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class ImplantOrderActivity_ViewBinding<T extends ImplantOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImplantOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mStlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'mStlTab'", SlidingTabLayout.class);
    target.mAhvpPager = Utils.findRequiredViewAsType(source, R.id.ahvp_pager, "field 'mAhvpPager'", AutoHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStlTab = null;
    target.mAhvpPager = null;

    this.target = null;
  }
}
