/*
 * Connects MyTeamEarningActivity's tab strip and pager fields to their views in source, and the
 * lookup fails if either ID is missing. unbind nulls both fields and then target, so calling it a
 * second time throws IllegalStateException.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class MyTeamEarningActivity_ViewBinding<T extends MyTeamEarningActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyTeamEarningActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTlMyTeamEarning = Utils.findRequiredViewAsType(source, R.id.tl_my_team_earning, "field 'mTlMyTeamEarning'", TabLayout.class);
    target.mVpMyTeamEarning = Utils.findRequiredViewAsType(source, R.id.vp_my_team_earning, "field 'mVpMyTeamEarning'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTlMyTeamEarning = null;
    target.mVpMyTeamEarning = null;

    this.target = null;
  }
}
