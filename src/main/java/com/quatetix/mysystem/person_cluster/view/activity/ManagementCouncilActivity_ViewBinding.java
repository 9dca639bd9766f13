/*
 * Connects ManagementCouncilActivity to its layout. It installs a click listener on each of the
 * four header views, each one forwarding to target.onClick, and fills the activity's text view and
 * list fields in a fixed order. unbind reverses this: it nulls the fields, removes each listener,
 * and drops every stored view and the target.
 */
package com.quatetix.mysystem.person_cluster.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class ManagementCouncilActivity_ViewBinding<T extends ManagementCouncilActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields keeps a clickable view so that unbind can remove its listener later.
   */
  private View view2131299177;

  private View view2131299178;

  private View view2131299179;

  private View view2131299180;

  @UiThread
  public ManagementCouncilActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_management_core, "method 'onClick'");
    view2131299177 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so one
    // burst of taps does not toggle a section several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_management_groupPrincipal, "method 'onClick'");
    view2131299178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_management_managePrincipal, "method 'onClick'");
    view2131299179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_management_more, "method 'onClick'");
    view2131299180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The list order sets the indexes the activity uses. Four of these views are the same headers
    // that got click listeners above, so each one both fires onClick and appears in mTextViews.
    target.mTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_management_core, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_management_groupPrincipal, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_management_managePrincipal, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_recommend_numValue, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_management_more, "field 'mTextViews'", TextView.class));
    target.mRecyclerViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rv_management_core, "field 'mRecyclerViews'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.rv_management_groupPrincipal, "field 'mRecyclerViews'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.rv_management_managePrincipal, "field 'mRecyclerViews'", RecyclerView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextViews = null;
    target.mRecyclerViews = null;

    // Listeners are removed before the references are dropped, so the views no longer hold objects
    // that call back into the activity.
    view2131299177.setOnClickListener(null);
    view2131299177 = null;
    view2131299178.setOnClickListener(null);
    view2131299178 = null;
    view2131299179.setOnClickListener(null);
    view2131299179 = null;
    view2131299180.setOnClickListener(null);
    view2131299180 = null;

    this.target = null;
  }
}
