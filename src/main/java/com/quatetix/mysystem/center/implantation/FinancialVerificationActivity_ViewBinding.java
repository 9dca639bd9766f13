/*
 * Connects the FinancialVerificationActivity layout to the activity's fields and its click
 * handler. The constructor finds each view by id and stores it on the target. For the two time
 * fields and the export button it installs a debouncing listener that forwards to onViewClicked,
 * and it keeps those three views here so unbind can remove their listeners. unbind clears the
 * fields, the listeners and the target, and can succeed only once.
 */
package com.quatetix.mysystem.center.implantation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class FinancialVerificationActivity_ViewBinding<T extends FinancialVerificationActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the listener.
   */
  private View tvStartingTimeView;

  private View tvDeadlineView;

  private View tvExportSubsidiaryView;

  @UiThread
  public FinancialVerificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_starting_time, "field 'mTvStartingTime' and method 'onViewClicked'");
    // castView checks the found view's class; the required lookup above has already failed if the
    // id was absent.
    target.mTvStartingTime = Utils.castView(view, R.id.tv_starting_time, "field 'mTvStartingTime'", TextView.class);
    tvStartingTimeView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled
    // on the main thread. This keeps a double tap from showing the picker twice or starting two
    // exports.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deadline, "field 'mTvDeadline' and method 'onViewClicked'");
    target.mTvDeadline = Utils.castView(view, R.id.tv_deadline, "field 'mTvDeadline'", TextView.class);
    tvDeadlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFamilyNumber = Utils.findRequiredViewAsType(source, R.id.tv_family_number, "field 'mTvFamilyNumber'", TextView.class);
    target.mTvMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_number, "field 'mTvMemberNumber'", TextView.class);
    target.mTvTopUpTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_top_up_total_amount, "field 'mTvTopUpTotalAmount'", TextView.class);
    target.mLlYesterday = Utils.findRequiredViewAsType(source, R.id.ll_yesterday, "field 'mLlYesterday'", LinearLayout.class);
    // The export view is only a click target, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.tv_export_subsidiary, "method 'onViewClicked'");
    tvExportSubsidiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStartingTime = null;
    target.mTvDeadline = null;
    target.mTvFamilyNumber = null;
    target.mTvMemberNumber = null;
    target.mTvTopUpTotalAmount = null;
    target.mLlYesterday = null;

    // Removing the listeners means these views no longer reach the target through the anonymous
    // listener classes.
    tvStartingTimeView.setOnClickListener(null);
    tvStartingTimeView = null;
    tvDeadlineView.setOnClickListener(null);
    tvDeadlineView = null;
    tvExportSubsidiaryView.setOnClickListener(null);
    tvExportSubsidiaryView = null;

    this.target = null;
  }
}
