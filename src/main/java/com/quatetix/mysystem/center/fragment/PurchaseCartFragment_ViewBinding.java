/*
 * Binds a PurchaseCartFragment's fields to the views in an inflated layout and routes clicks to
 * it. The constructor looks up each required view by id in source and assigns it to the matching
 * target field. For the six clickable views it also keeps the view in a private field and attaches
 * a debounced listener that calls target.onViewClicked. unbind reverses this by nulling the
 * target's fields, removing those listeners and clearing target. It must be called once, after the
 * constructor; a second call throws.
 */
package com.quatetix.mysystem.center.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class PurchaseCartFragment_ViewBinding<T extends PurchaseCartFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null target as "already cleared".
   */
  protected T target;

  /**
   * This and the five View fields after it are held only so that unbind can remove their click
   * listeners.
   */
  private View cartEditTvView;

  private View cartAllTvView;

  private View cartShutdownTvView;

  private View cartCollectTvView;

  private View cartDeleteTvView;

  private View cartIvBackView;

  @UiThread
  public PurchaseCartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.cart_edit_tv, "field 'cartEditTv' and method 'onViewClicked'");
    target.cartEditTv = Utils.castView(view, R.id.cart_edit_tv, "field 'cartEditTv'", TextView.class);
    cartEditTvView = view;
    // The debounced listener collapses rapid repeated taps. All six clickable views call the same
    // onViewClicked, which has to tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are looked up and cast in one call.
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
    view = Utils.findRequiredView(source, R.id.cart_collect_tv, "field 'cartCollectTv' and method 'onViewClicked'");
    target.cartCollectTv = Utils.castView(view, R.id.cart_collect_tv, "field 'cartCollectTv'", TextView.class);
    cartCollectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cartEditTv = null;
    target.cartCyclerview = null;
    target.cartRefresh = null;
    target.cartAllTv = null;
    target.cartPriceTv = null;
    target.cartShutdownTv = null;
    target.cartCommomLin = null;
    target.cartCollectTv = null;
    target.cartDeleteTv = null;
    target.cartEditLin = null;
    target.cartIvBack = null;
    target.nearTop = null;
    target.bottomLin = null;
    target.mLlempty = null;

    // The listeners are removed so that views outliving the binding can no longer call into the
    // fragment.
    cartEditTvView.setOnClickListener(null);
    cartEditTvView = null;
    cartAllTvView.setOnClickListener(null);
    cartAllTvView = null;
    cartShutdownTvView.setOnClickListener(null);
    cartShutdownTvView = null;
    cartCollectTvView.setOnClickListener(null);
    cartCollectTvView = null;
    cartDeleteTvView.setOnClickListener(null);
    cartDeleteTvView = null;
    cartIvBackView.setOnClickListener(null);
    cartIvBackView = null;

    // Clearing target marks this binding as used up.
    this.target = null;
  }
}
