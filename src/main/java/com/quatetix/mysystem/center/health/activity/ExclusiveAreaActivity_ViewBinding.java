/*
 * Attaches ExclusiveAreaActivity's refresh layout, list, price and count labels, tab bar and order
 * views to its fields, and sends taps on four views to its single onClick(View) method. Every
 * listener passes the tapped view through, so onClick has to tell the sources apart by that view.
 * unbind reverses the setup: it nulls the fields, detaches each listener and drops the stored
 * views. It may run only once.
 */
package com.quatetix.mysystem.center.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExclusiveAreaActivity_ViewBinding<T extends ExclusiveAreaActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds one clickable view, so that unbind can clear its listener.
   */
  private View view2131299489;

  private View view2131298577;

  private View view2131298095;

  private View view2131297291;

  @UiThread
  public ExclusiveAreaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", MyRecyclerView.class);
    target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalprice'", TextView.class);
    target.tvHasSelectNumber = Utils.findRequiredViewAsType(source, R.id.tv_has_select, "field 'tvHasSelectNumber'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    // tv_settlement is both a field and a click source. It is looked up once and then cast
    // separately, and the description string names both uses in any missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'mTvSettlement' and method 'onClick'");
    target.mTvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'mTvSettlement'", TextView.class);
    view2131299489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onClick tell the settlement label apart from the other three sources.
        target.onClick(p0);
      }
    });
    target.mLlOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'mLlOrder'", LinearLayout.class);
    // The next three views only receive clicks; they are not stored on the target.
    view = Utils.findRequiredView(source, R.id.to_settlement, "method 'onClick'");
    view2131298577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onClick'");
    view2131298095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dot_more, "method 'onClick'");
    view2131297291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh = null;
    target.recyclerview = null;
    target.tvTotalprice = null;
    target.tvHasSelectNumber = null;
    target.tvOrderNumber = null;
    target.rlTab = null;
    target.mTlTab = null;
    target.mTvSettlement = null;
    target.mLlOrder = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view2131299489.setOnClickListener(null);
    view2131299489 = null;
    view2131298577.setOnClickListener(null);
    view2131298577 = null;
    view2131298095.setOnClickListener(null);
    view2131298095 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;

    this.target = null;
  }
}
