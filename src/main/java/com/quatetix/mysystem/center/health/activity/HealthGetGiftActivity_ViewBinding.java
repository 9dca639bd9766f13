/*
 * Connects HealthGetGiftActivity's three annotated views and the iv_dot_more click handler to the
 * inflated layout, and undoes it all in unbind. The constructor looks up each id in source and
 * assigns it to the target's field, failing through Utils when a required view is absent. It keeps
 * the clicked view so unbind can detach its listener.
 */
package com.quatetix.mysystem.center.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.AutoHeightViewPager;

public class HealthGetGiftActivity_ViewBinding<T extends HealthGetGiftActivity> implements Unbinder {
  protected T target;

  private View ivDotMore;

  @UiThread
  public HealthGetGiftActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTlReceiveEnergyTreasure = Utils.findRequiredViewAsType(source, R.id.tl_receive_gift_treasure, "field 'mTlReceiveEnergyTreasure'", TabLayout.class);
    target.mAhvpReceiveEnergyTreasure = Utils.findRequiredViewAsType(source, R.id.ahvp_receive_gift_treasure, "field 'mAhvpReceiveEnergyTreasure'", AutoHeightViewPager.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_dot_more, "method 'onViewClicked'");
    ivDotMore = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTlReceiveEnergyTreasure = null;
    target.mAhvpReceiveEnergyTreasure = null;
    target.mTlTab = null;

    ivDotMore.setOnClickListener(null);
    ivDotMore = null;

    this.target = null;
  }
}
