/*
 * Binds the holder's tvOrderby checkbox from the inflated row view when constructed, and clears it
 * in unbind. unbind also drops the target, so a second unbind throws IllegalStateException.
 */
package com.quatetix.mysystem.home.optimization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class OptTypeAdapter$Holder_ViewBinding<T extends OptTypeAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public OptTypeAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout has no tv_orderby view or that view
    // is not an AppCompatCheckBox.
    target.tvOrderby = Utils.findRequiredViewAsType(source, R.id.tv_orderby, "field 'tvOrderby'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderby = null;

    this.target = null;
  }
}
