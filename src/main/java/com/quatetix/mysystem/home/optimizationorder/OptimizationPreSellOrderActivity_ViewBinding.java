/*
 * Connects the order activity's fields to its layout and wires its clickable views. Five views
 * (cartEditTv, cartAllTv, cartShutdownTv, cartDeleteTv, cartIvBack) get a debouncing listener that
 * calls target.onViewClicked with the clicked view, so that method must tell them apart by the
 * view it receives; the other views are only assigned. unbind clears every field, detaches those
 * five listeners and drops target, after which another unbind throws IllegalStateException.
 */
package com.quatetix.mysystem.home.optimizationorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OptimizationPreSellOrderActivity_ViewBinding<T extends OptimizationPreSellOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Views that received a click listener, kept apart from the typed fields so unbind can still
   * remove each listener after those fields are nulled.
   */
  private View cartEditTvView;
  private View cartAllTvView;
  private View cartShutdownTvView;
  private View cartDeleteTvView;
  private View cartIvBackView;

  @UiThread
  public OptimizationPreSellOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between its lookup and its listener setup.
    View view;
    // findRequiredView then castView instead of one typed lookup, because the untyped view is also
    // needed for the listener and the stored field; either step fails if the id is absent or the
    // type differs.
    view = Utils.findRequiredView(source, R.id.cart_edit_tv, "field 'cartEditTv' and method 'onViewClicked'");
    target.cartEditTv = Utils.castView(view, R.id.cart_edit_tv, "field 'cartEditTv'", TextView.class);
    cartEditTvView = view;
    // DebouncingOnClickListener ignores a click that follows an accepted one before its posted
    // re-enable has run, so a fast double tap reaches onViewClicked once; target is final so this
    // listener can use it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are only looked up and assigned.
    target.cartCyclerview = Utils.findRequiredViewAsType(source, R.id.cart_cyclerview, "field 'cartCyclerview'", RecyclerView.class);
    target.cartRefresh = Utils.findRequiredViewAsType(source, R.id.cart_refresh, "field 'cartRefresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.cart_all_tv, "field 'cartAllTv' and method 'onViewClicked'");
    target.cartAllTv = Utils.castView(view, R.id.cart_all_tv, "field 'cartAllTv'", TextView.class);
    cartAllTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cartPriceTv = Utils.findRequiredViewAsType(source, R.id.cart_price_tv, "field 'cartPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_shutdown_tv, "field 'cartShutdownTv' and method 'onViewClicked'");
    target.cartShutdownTv = Utils.castView(view, R.id.cart_shutdown_tv, "field 'cartShutdownTv'", TextView.class);
    cartShutdownTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cartCommomLin = Utils.findRequiredViewAsType(source, R.id.cart_commom_lin, "field 'cartCommomLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cart_delete_tv, "field 'cartDeleteTv' and method 'onViewClicked'");
    target.cartDeleteTv = Utils.castView(view, R.id.cart_delete_tv, "field 'cartDeleteTv'", TextView.class);
    cartDeleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cartEditLin = Utils.findRequiredViewAsType(source, R.id.cart_edit_lin, "field 'cartEditLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cart_iv_back, "field 'cartIvBack' and method 'onViewClicked'");
    target.cartIvBack = Utils.castView(view, R.id.cart_iv_back, "field 'cartIvBack'", ImageView.class);
    cartIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nearTop = Utils.findRequiredViewAsType(source, R.id.near_top, "field 'nearTop'", RelativeLayout.class);
    target.bottomLin = Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'bottomLin'", LinearLayout.class);
    target.mLlempty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlempty'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; a second call is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.cartEditTv = null;
    target.cartCyclerview = null;
    target.cartRefresh = null;
    target.cartAllTv = null;
    target.cartPriceTv = null;
    target.cartShutdownTv = null;
    target.cartCommomLin = null;
    target.cartDeleteTv = null;
    target.cartEditLin = null;
    target.cartIvBack = null;
    target.nearTop = null;
    target.bottomLin = null;
    target.mLlempty = null;
    target.tv_title = null;

    // Listeners are removed through the stored views because the activity's fields were nulled
    // just above; this leaves the views holding no listener that refers to the activity.
    cartEditTvView.setOnClickListener(null);
    cartEditTvView = null;
    cartAllTvView.setOnClickListener(null);
    cartAllTvView = null;
    cartShutdownTvView.setOnClickListener(null);
    cartShutdownTvView = null;
    cartDeleteTvView.setOnClickListener(null);
    cartDeleteTvView = null;
    cartIvBackView.setOnClickListener(null);
    cartIvBackView = null;

    // Cleared last so any further unbind hits the check at the top.
    this.target = null;
  }
}
