/*
 * Looks up the checkbox of a SecondTabHolder by id in the row view and stores it in the holder's
 * field. unbind clears that field and the target, and a second unbind throws.
 */
package com.quatetix.mysystem.home.optimization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class SecondTabAdapter$SecondTabHolder_ViewBinding<T extends SecondTabAdapter.SecondTabHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SecondTabAdapter$SecondTabHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or that view is not an AppCompatCheckBox.
    target.mAtvSecondTab = Utils.findRequiredViewAsType(source, R.id.atv_second_tab, "field 'mAtvSecondTab'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAtvSecondTab = null;

    this.target = null;
  }
}
