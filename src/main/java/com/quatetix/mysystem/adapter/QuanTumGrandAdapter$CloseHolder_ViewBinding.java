/*
 * Connects the ten view fields of a QuanTumGrandAdapter.CloseHolder to views in an item layout,
 * and releases them later. The constructor looks up each view by id in the source view and assigns
 * it with the expected type. It fails with a message naming the field if a view is missing or has
 * another type. unbind nulls the same fields and the stored target. Binding happens once, before
 * the holder is used, and each binding can be unbound only once.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.MyRecyclerView;

public class QuanTumGrandAdapter$CloseHolder_ViewBinding<T extends QuanTumGrandAdapter.CloseHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuanTumGrandAdapter$CloseHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes the field name, so a missing or mistyped view reports which holder field
    // could not be filled.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'productName'", TextView.class);
    target.tvTakePrice = Utils.findRequiredViewAsType(source, R.id.tv_take_price, "field 'tvTakePrice'", TextView.class);
    target.retailPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'retailPrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tv_can_receive_number = Utils.findRequiredViewAsType(source, R.id.tv_can_receive_number, "field 'tv_can_receive_number'", TextView.class);
    target.llSelectRule = Utils.findRequiredViewAsType(source, R.id.ll_select_rule, "field 'llSelectRule'", LinearLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.propertyRecyview = Utils.findRequiredViewAsType(source, R.id.property_recyview, "field 'propertyRecyview'", MyRecyclerView.class);
    target.ll_has_sold_wan = Utils.findRequiredViewAsType(source, R.id.ll_has_sold_wan, "field 'll_has_sold_wan'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProduct = null;
    target.productName = null;
    target.tvTakePrice = null;
    target.retailPrice = null;
    target.tvStock = null;
    target.tv_can_receive_number = null;
    target.llSelectRule = null;
    target.ivSelect = null;
    target.propertyRecyview = null;
    target.ll_has_sold_wan = null;

    // Clearing the reference last marks this binding as spent; this is what the null check above
    // tests.
    this.target = null;
  }
}
