/*
 * Binds ManagerActivity's three view fields to views found by id in the given source view. It also
 * routes clicks on the add-address view to onViewClicked through a debouncing listener that drops
 * quick repeat clicks. unbind reverses all of this and may run only once.
 */
package com.quatetix.mysystem.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ManagerActivity_ViewBinding<T extends ManagerActivity> implements Unbinder {
  protected T target;

  private View managerAddressAddView;

  @UiThread
  public ManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.manager_address_add, "field 'managerAddressAdd' and method 'onViewClicked'");
    target.managerAddressAdd = Utils.castView(view, R.id.manager_address_add, "field 'managerAddressAdd'", TextView.class);
    managerAddressAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.managerCyclerview = Utils.findRequiredViewAsType(source, R.id.manager_cyclerview, "field 'managerCyclerview'", RecyclerView.class);
    target.managerRefresh = Utils.findRequiredViewAsType(source, R.id.manager_refresh, "field 'managerRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.managerAddressAdd = null;
    target.managerCyclerview = null;
    target.managerRefresh = null;

    // Removing the listener releases the anonymous click class, which holds a reference to the
    // activity.
    managerAddressAddView.setOnClickListener(null);
    managerAddressAddView = null;

    this.target = null;
  }
}
