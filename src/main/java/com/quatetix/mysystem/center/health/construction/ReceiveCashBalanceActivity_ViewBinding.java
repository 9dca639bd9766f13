/*
 * Fills the activity's tab layout and auto-height pager fields with the views found by id under
 * the given root, and sets both back to null on unbind. A missing id or a wrong view type raises
 * an error at construction time. After the first unbind the binding drops its reference to the
 * activity, so a second unbind throws.
 */
package com.quatetix.mysystem.center.health.construction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.AutoHeightViewPager;

public class ReceiveCashBalanceActivity_ViewBinding<T extends ReceiveCashBalanceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReceiveCashBalanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTlReceiveEnergyTreasure = Utils.findRequiredViewAsType(source, R.id.tl_receive_energy_treasure, "field 'mTlReceiveEnergyTreasure'", TabLayout.class);
    target.mAhvpReceiveEnergyTreasure = Utils.findRequiredViewAsType(source, R.id.ahvp_receive_energy_treasure, "field 'mAhvpReceiveEnergyTreasure'", AutoHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTlReceiveEnergyTreasure = null;
    target.mAhvpReceiveEnergyTreasure = null;

    this.target = null;
  }
}
