/*
 * Connects the holder's view fields to its row layout: the constructor finds each view by id
 * inside source and assigns it, typed, to the matching field, and unbind sets every field and the
 * stored target back to null. A second unbind throws IllegalStateException because target is
 * already cleared.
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
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class OptimizationPreSellHolder_ViewBinding<T extends OptimizationPreSellHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public OptimizationPreSellHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails at once with the field
    // named in the message, instead of leaving the field null.
    target.mAtvTime = Utils.findRequiredViewAsType(source, R.id.atv_time, "field 'mAtvTime'", AppCompatTextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'productName'", TextView.class);
    target.tvTakePrice = Utils.findRequiredViewAsType(source, R.id.tv_take_price, "field 'tvTakePrice'", TextView.class);
    target.retailPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'retailPrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.llSelectRule = Utils.findRequiredViewAsType(source, R.id.ll_select_rule, "field 'llSelectRule'", LinearLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ll_has_sold_wan = Utils.findRequiredViewAsType(source, R.id.ll_has_sold_wan, "field 'll_has_sold_wan'", RelativeLayout.class);
    target.give_number = Utils.findRequiredViewAsType(source, R.id.give_number, "field 'give_number'", TextView.class);
    target.mPropertyRecyclerView = Utils.findRequiredViewAsType(source, R.id.property_recyclerView, "field 'mPropertyRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read once into a local so the cleared-check and all field resets use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mAtvTime = null;
    target.ivProduct = null;
    target.productName = null;
    target.tvTakePrice = null;
    target.retailPrice = null;
    target.tvStock = null;
    target.llSelectRule = null;
    target.ivSelect = null;
    target.ll_has_sold_wan = null;
    target.give_number = null;
    target.mPropertyRecyclerView = null;

    this.target = null;
  }
}
