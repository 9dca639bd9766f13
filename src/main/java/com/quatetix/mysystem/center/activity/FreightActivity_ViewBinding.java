/*
 * Connects a FreightActivity to its layout views. The constructor looks up each required view by
 * id in source, stores it in the target's fields, and gives four views debouncing click listeners
 * that all call target.onClick. unbind is meant to run once after the constructor: it nulls the
 * target's fields, removes the listeners and forgets the target, and a second call throws
 * IllegalStateException.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class FreightActivity_ViewBinding<T extends FreightActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View tvFreightUnSelectView;

  private View ivFreightUnSelectView;

  private View ivFreightAllView;

  private View rlFreightAddView;

  @UiThread
  public FreightActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookups throw when an id is not found in source, so the layout must contain
    // every view bound here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_freight_layout, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_freight_unSelect, "field 'mTVUnselect' and method 'onClick'");
    target.mTVUnselect = Utils.castView(view, R.id.tv_freight_unSelect, "field 'mTVUnselect'", TextView.class);
    tvFreightUnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_freight_unSelect, "field 'mIVUnselect' and method 'onClick'");
    target.mIVUnselect = Utils.castView(view, R.id.iv_freight_unSelect, "field 'mIVUnselect'", ImageView.class);
    ivFreightUnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_freight_all, "field 'mIVAll' and method 'onClick'");
    target.mIVAll = Utils.castView(view, R.id.iv_freight_all, "field 'mIVAll'", ImageView.class);
    ivFreightAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mETAll = Utils.findRequiredViewAsType(source, R.id.et_freight_all, "field 'mETAll'", EditText.class);
    target.mTVHintValue = Utils.findRequiredViewAsType(source, R.id.tv_freight_hintValue, "field 'mTVHintValue'", TextView.class);
    // The add row has no field on the target; only its click is bound, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_freight_add, "method 'onClick'");
    rlFreightAddView = view;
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
    // A second call finds the target already nulled by the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTVUnselect = null;
    target.mIVUnselect = null;
    target.mIVAll = null;
    target.mETAll = null;
    target.mTVHintValue = null;

    // Removing the listeners stops later clicks from reaching the released target.
    tvFreightUnSelectView.setOnClickListener(null);
    tvFreightUnSelectView = null;
    ivFreightUnSelectView.setOnClickListener(null);
    ivFreightUnSelectView = null;
    ivFreightAllView.setOnClickListener(null);
    ivFreightAllView = null;
    rlFreightAddView.setOnClickListener(null);
    rlFreightAddView = null;

    this.target = null;
  }
}
