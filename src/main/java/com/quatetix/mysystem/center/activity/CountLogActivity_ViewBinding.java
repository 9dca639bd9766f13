/*
 * Connects CountLogActivity's @BindView fields and its @OnClick handler to views found in the
 * source view; ButterKnife.bind in the activity constructs it. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it on target. It also installs a
 * DebouncingOnClickListener on each of the five clickable ids, and every listener forwards to
 * onViewClicked. The clicked views are also kept in fields so unbind can detach their listeners.
 * unbind nulls every bound field and can run only once.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class CountLogActivity_ViewBinding<T extends CountLogActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * These five fields keep the views that received click listeners in the constructor, solely so
   * unbind can remove those listeners.
   */
  private View view2131298430;

  private View view2131296893;

  private View view2131296599;

  private View view2131298075;

  private View view2131297534;

  @UiThread
  public CountLogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_countLog_show, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_countLog_tab, "field 'mTabLayout'", TabLayout.class);
    target.mTVActivate = Utils.findRequiredViewAsType(source, R.id.tv_grant_unActivate, "field 'mTVActivate'", TextView.class);
    target.mTVCount = Utils.findRequiredViewAsType(source, R.id.tv_grant_count, "field 'mTVCount'", TextView.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    // start_time is both a bound field and a click target, so it is looked up once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'onViewClicked'");
    target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", TextView.class);
    view2131298430 = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'end_time' and method 'onViewClicked'");
    target.end_time = Utils.castView(view, R.id.end_time, "field 'end_time'", TextView.class);
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvGuideGrantCount = Utils.findRequiredViewAsType(source, R.id.iv_grant_count, "field 'mIvGuideGrantCount'", ImageView.class);
    target.mIvGuideunActivate = Utils.findRequiredViewAsType(source, R.id.iv_grant_unActivate, "field 'mIvGuideunActivate'", ImageView.class);
    // btn_query, rl_grant_unActivate and ll_grant_activate only need click handling, so no field
    // on target is assigned for them.
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'onViewClicked'");
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grant_unActivate, "method 'onViewClicked'");
    view2131298075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grant_activate, "method 'onViewClicked'");
    view2131297534 = view;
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
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTVActivate = null;
    target.mTVCount = null;
    target.ll_select = null;
    target.start_time = null;
    target.end_time = null;
    target.mIvGuideGrantCount = null;
    target.mIvGuideunActivate = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    view2131298430.setOnClickListener(null);
    view2131298430 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131298075.setOnClickListener(null);
    view2131298075 = null;
    view2131297534.setOnClickListener(null);
    view2131297534 = null;

    this.target = null;
  }
}
