/*
 * Butter Knife binding for OrderRecordActivity: the constructor finds the tab strip and the pager
 * in the source view and assigns them to the activity's fields, and unbind clears those fields and
 * drops the target.
 */
package com.quatetix.mysystem.center.implantation.bulk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.AutoHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class OrderRecordActivity_ViewBinding<T extends OrderRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or has another type, and the error message names
    // the field.
    target.mStlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'mStlTab'", SlidingTabLayout.class);
    target.mAhvpPager = Utils.findRequiredViewAsType(source, R.id.ahvp_pager, "field 'mAhvpPager'", AutoHeightViewPager.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStlTab = null;
    target.mAhvpPager = null;

    this.target = null;
  }
}
