/*
 * Connects EarningLogFragment to its inflated layout. The constructor looks up each required view
 * by id and stores seven of them in the fragment's fields. It attaches a debouncing click listener
 * to five views, and each listener forwards to the fragment's single onClick method. unbind undoes
 * this by clearing the fragment fields and detaching those listeners, and it can run only once for
 * each binding.
 */
package com.quatetix.mysystem.center.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class EarningLogFragment_ViewBinding<T extends EarningLogFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind, which sets it back to null; a null here means the bindings
   * have already been cleared.
   */
  protected T target;

  /**
   * Each of the five view fields keeps a view that received a click listener, so unbind can detach
   * it later; btn_query is kept only here because it has no field in the fragment.
   */
  private View view2131299521;

  private View view2131298995;

  private View view2131297948;

  private View view2131297946;

  private View view2131296599;

  @UiThread
  public EarningLogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRgDate = Utils.findRequiredViewAsType(source, R.id.rg_date, "field 'mRgDate'", RadioGroup.class);
    // The view is found once and then cast, because it is both a fragment field and a click
    // source; the description string names both so a failed lookup reports which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    view2131299521 = view;
    // The debouncing listener filters out rapid repeated taps before calling doClick; every
    // listener passes the tapped view to target.onClick, so onClick must tell the five views apart
    // by the view it receives.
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
    view = Utils.findRequiredView(source, R.id.rbtn_earning, "field 'mRbtnEarning' and method 'onClick'");
    target.mRbtnEarning = Utils.castView(view, R.id.rbtn_earning, "field 'mRbtnEarning'", RadioButton.class);
    view2131297948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_activate, "field 'mRbtnActivate' and method 'onClick'");
    target.mRbtnActivate = Utils.castView(view, R.id.rbtn_activate, "field 'mRbtnActivate'", RadioButton.class);
    view2131297946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound for btn_query, so no fragment field is assigned and the view is kept
    // just for unbind.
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
    // A second call throws because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRgDate = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTrlEarningLog = null;
    target.mRvEarningLog = null;
    target.mRbtnEarning = null;
    target.mRbtnActivate = null;

    // Listeners are detached because each anonymous listener holds the fragment, and the views
    // would otherwise keep it reachable.
    view2131299521.setOnClickListener(null);
    view2131299521 = null;
    view2131298995.setOnClickListener(null);
    view2131298995 = null;
    view2131297948.setOnClickListener(null);
    view2131297948 = null;
    view2131297946.setOnClickListener(null);
    view2131297946 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;

    // Clearing target last marks this binding as spent, so any later unbind call fails the check
    // above.
    this.target = null;
  }
}
