/*
 * Binds the activity's tab layout and pager to their views by id, and unbind clears both fields
 * again.
 */
package com.quatetix.mysystem.center.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.AutoHeightViewPager;

public class ReceiveEnergyTreasureActivity_ViewBinding<T extends ReceiveEnergyTreasureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReceiveEnergyTreasureActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the view is absent or of
    // another type.
    target.mTlReceiveEnergyTreasure = Utils.findRequiredViewAsType(source, R.id.tl_receive_energy_treasure, "field 'mTlReceiveEnergyTreasure'", TabLayout.class);
    target.mAhvpReceiveEnergyTreasure = Utils.findRequiredViewAsType(source, R.id.ahvp_receive_energy_treasure, "field 'mAhvpReceiveEnergyTreasure'", AutoHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTlReceiveEnergyTreasure = null;
    target.mAhvpReceiveEnergyTreasure = null;

    this.target = null;
  }
}
