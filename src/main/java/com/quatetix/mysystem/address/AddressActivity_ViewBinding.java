/*
 * Connects `AddressActivity`'s fields to views found in a given view tree, wires the add button's
 * clicks to `onViewClicked`, and undoes all of it in `unbind`. The constructor fails at once
 * through `Utils` if a required view is missing or has the wrong type. `unbind` works once,
 * because it clears `target` and a second call throws.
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

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so `unbind` can detach the click listener from the same view.
   */
  private View managerAddressAddView;

  @UiThread
  public AddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.addressCyclerview = Utils.findRequiredViewAsType(source, R.id.address_cyclerview, "field 'addressCyclerview'", RecyclerView.class);
    target.addressRefresh = Utils.findRequiredViewAsType(source, R.id.address_refresh, "field 'addressRefresh'", TwinklingRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.manager_address_add, "field 'managerAddressAdd' and method 'onViewClicked'");
    target.managerAddressAdd = Utils.castView(view, R.id.manager_address_add, "field 'managerAddressAdd'", TextView.class);
    managerAddressAddView = view;
    // Clicks go through `DebouncingOnClickListener`, whose `doClick` hook forwards them to
    // `target.onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressCyclerview = null;
    target.addressRefresh = null;
    target.managerAddressAdd = null;

    managerAddressAddView.setOnClickListener(null);
    managerAddressAddView = null;

    this.target = null;
  }
}
