/*
 * Finds the activity's tab strip and pager in the given root view and stores them in its fields;
 * unbind clears those fields and the stored target.
 */
package com.quatetix.mysystem.center.implantation.entry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.AutoHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class HealthEntryCenterActivity_ViewBinding<T extends HealthEntryCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HealthEntryCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.mStlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'mStlTab'", SlidingTabLayout.class);
    target.mAhvpPager = Utils.findRequiredViewAsType(source, R.id.ahvp_pager, "field 'mAhvpPager'", AutoHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind call fails here and does not
    // silently repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStlTab = null;
    target.mAhvpPager = null;

    this.target = null;
  }
}
