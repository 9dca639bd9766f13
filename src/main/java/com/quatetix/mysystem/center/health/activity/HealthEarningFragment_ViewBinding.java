/*
 * Connects HealthEarningFragment's bound fields to views found by id in the inflated layout. It
 * also routes clicks on the start time, end time and query views to the fragment's onClick through
 * debouncing listeners. Each required lookup fails with a message naming the field or method if
 * the id is absent or has the wrong type. unbind reverses all of this: it clears the fields,
 * detaches the three listeners and drops the target. The fragment keeps this object as its
 * Unbinder and calls unbind in onDestroyView.
 */
package com.quatetix.mysystem.center.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HealthEarningFragment_ViewBinding<T extends HealthEarningFragment> implements Unbinder {
  protected T target;

  /**
   * The three click-bound views are kept so that unbind can remove their listeners.
   */
  private View view2131299521;

  private View view2131298995;

  private View view2131296599;

  @UiThread
  public HealthEarningFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRgDate = Utils.findRequiredViewAsType(source, R.id.rg_date, "field 'mRgDate'", RadioGroup.class);
    // This view is both assigned to a field and wired to onClick, so the lookup message names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    view2131299521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view2131298995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTrlEarningLog = Utils.findRequiredViewAsType(source, R.id.trl_earning_log, "field 'mTrlEarningLog'", TwinklingRefreshLayout.class);
    target.mRvEarningLog = Utils.findRequiredViewAsType(source, R.id.rv_earning_log, "field 'mRvEarningLog'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    target.mTvEarning = Utils.findRequiredViewAsType(source, R.id.tv_earning, "field 'mTvEarning'", TextView.class);
    // The query button has no field on the fragment; only this binding holds it, for its click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'onClick'");
    view2131296599 = view;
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
    // A second unbind fails here, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRgDate = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTrlEarningLog = null;
    target.mRvEarningLog = null;
    target.mLlEmpty = null;
    target.mLlTime = null;
    target.mTvEarning = null;

    view2131299521.setOnClickListener(null);
    view2131299521 = null;
    view2131298995.setOnClickListener(null);
    view2131298995 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;

    // The target is cleared last so that the null check above can detect a repeated call.
    this.target = null;
  }
}
