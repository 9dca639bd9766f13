/*
 * Looks up the five views of ImplantOrderDetailActivity in a source view by id and stores them in
 * that activity's fields. unbind nulls those fields and the held target, so a second unbind call
 * throws IllegalStateException.
 */
package com.quatetix.mysystem.center.implantation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class ImplantOrderDetailActivity_ViewBinding<T extends ImplantOrderDetailActivity> implements Unbinder {
  /**
   * The target is held until unbind. A null value marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ImplantOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view has a
    // different type.
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mRvOrderDetail = Utils.findRequiredViewAsType(source, R.id.rv_order_detail, "field 'mRvOrderDetail'", RecyclerView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mLlTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'mLlTotal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOrderNumber = null;
    target.mTvOrderTime = null;
    target.mRvOrderDetail = null;
    target.mTvTotal = null;
    target.mLlTotal = null;

    this.target = null;
  }
}
