/*
 * Connects SafeActivity's annotated fields to views found under a source view and routes clicks on
 * its three option rows to onViewClicked. The constructor looks up each required view and fails if
 * a view is missing or has the wrong type. It keeps references to the clickable views so that
 * unbind can remove their listeners. unbind clears the activity's fields and these references, and
 * it may run only once.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SafeActivity_ViewBinding<T extends SafeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the same applies to the next two fields.
   */
  private View safeBindeLinView;

  private View safeLoginLinView;

  private View safeManagerLinView;

  @UiThread
  public SafeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the given description if the id is absent or the view is
    // not a TextView, so layout mismatches surface at bind time.
    target.safeNameTv = Utils.findRequiredViewAsType(source, R.id.safe_name_tv, "field 'safeNameTv'", TextView.class);
    target.safePhoneTv = Utils.findRequiredViewAsType(source, R.id.safe_phone_tv, "field 'safePhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.safe_binde_lin, "field 'safeBindeLin' and method 'onViewClicked'");
    target.safeBindeLin = Utils.castView(view, R.id.safe_binde_lin, "field 'safeBindeLin'", LinearLayout.class);
    safeBindeLinView = view;
    // The debouncing listener ignores clicks that follow too quickly after one just handled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_login_lin, "field 'safeLoginLin' and method 'onViewClicked'");
    target.safeLoginLin = Utils.castView(view, R.id.safe_login_lin, "field 'safeLoginLin'", LinearLayout.class);
    safeLoginLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_manager_lin, "field 'safeManagerLin' and method 'onViewClicked'");
    target.safeManagerLin = Utils.castView(view, R.id.safe_manager_lin, "field 'safeManagerLin'", LinearLayout.class);
    safeManagerLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.safeRefresh = Utils.findRequiredViewAsType(source, R.id.safe_refresh, "field 'safeRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.safeNameTv = null;
    target.safePhoneTv = null;
    target.safeBindeLin = null;
    target.safeLoginLin = null;
    target.safeManagerLin = null;
    target.safeRefresh = null;

    // Removing the listeners stops the views from holding on to the activity through the click
    // callbacks.
    safeBindeLinView.setOnClickListener(null);
    safeBindeLinView = null;
    safeLoginLinView.setOnClickListener(null);
    safeLoginLinView = null;
    safeManagerLinView.setOnClickListener(null);
    safeManagerLinView = null;

    this.target = null;
  }
}
