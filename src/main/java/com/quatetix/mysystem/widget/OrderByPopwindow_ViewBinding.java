/*
 * Binds the viewOuter field of an OrderByPopwindow by looking up R.id.view_outer in a source view,
 * and clears it on unbind.
 */
package com.quatetix.mysystem.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class OrderByPopwindow_ViewBinding<T extends OrderByPopwindow> implements Unbinder {
  protected T target;

  @UiThread
  public OrderByPopwindow_ViewBinding(T target, View source) {
    this.target = target;

    target.viewOuter = Utils.findRequiredView(source, R.id.view_outer, "field 'viewOuter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewOuter = null;

    this.target = null;
  }
}
