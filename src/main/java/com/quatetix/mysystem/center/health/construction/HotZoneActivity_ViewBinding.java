/*
 * Links HotZoneActivity's view fields to views found under the given root and sends clicks on the
 * settlement view to target.onClick through a debouncing listener. Each lookup is required, so a
 * missing id or a view of the wrong type fails here when binding, not later. unbind clears every
 * field and the click listener, and it can run only once, since a second call throws
 * IllegalStateException.
 */
package com.quatetix.mysystem.center.health.construction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotZoneActivity_ViewBinding<T extends HotZoneActivity> implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Kept so that unbind can detach its click listener.
   */
  private View settlementView;

  @UiThread
  public HotZoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", MyRecyclerView.class);
    target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalprice'", TextView.class);
    target.tvHasSelectNumber = Utils.findRequiredViewAsType(source, R.id.tv_has_select, "field 'tvHasSelectNumber'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.mVTitle = Utils.findRequiredView(source, R.id.v_title, "field 'mVTitle'");
    target.mCvTitle = Utils.findRequiredViewAsType(source, R.id.cv_title, "field 'mCvTitle'", CardView.class);
    target.mTvCreditBalance = Utils.findRequiredViewAsType(source, R.id.tv_credit_balance, "field 'mTvCreditBalance'", TextView.class);
    settlementView = Utils.findRequiredView(source, R.id.tv_settlement, "method 'onClick'");
    // The debouncing listener merges rapid repeated taps into a single onClick call.
    settlementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A local copy, so the null check and the field clearing below use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.refresh = null;
    target.recyclerview = null;
    target.tvTotalprice = null;
    target.tvHasSelectNumber = null;
    target.tvOrderNumber = null;
    target.tv_total = null;
    target.mVTitle = null;
    target.mCvTitle = null;
    target.mTvCreditBalance = null;

    // Removing the listener drops its reference to target, so the settlement view no longer keeps
    // the activity reachable.
    settlementView.setOnClickListener(null);
    settlementView = null;

    this.target = null;
  }
}
