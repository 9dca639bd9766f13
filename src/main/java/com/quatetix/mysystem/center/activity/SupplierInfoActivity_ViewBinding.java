/*
 * Connects SupplierInfoActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it on target;
 * three of those views also get listeners that forward to target.onClick. unbind reverses this: it
 * nulls every field, removes the three listeners and drops target, so a second unbind throws.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.RatingBar;

public class SupplierInfoActivity_ViewBinding<T extends SupplierInfoActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * These view fields exist only so unbind can remove the click listeners it attached.
   */
  private View view2131297258;

  private View view2131297322;

  private View view2131298102;

  @UiThread
  public SupplierInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The helper fails with a message naming the field when the id is absent from the layout or
    // the view is of another type.
    target.seekbar_ms = Utils.findRequiredViewAsType(source, R.id.seekbar_ms, "field 'seekbar_ms'", SeekBar.class);
    target.seekbar_server = Utils.findRequiredViewAsType(source, R.id.seekbar_server, "field 'seekbar_server'", SeekBar.class);
    target.seekbar_logistics = Utils.findRequiredViewAsType(source, R.id.seekbar_logistics, "field 'seekbar_logistics'", SeekBar.class);
    target.ratingbar_comprehensive = Utils.findRequiredViewAsType(source, R.id.ratingbar_comprehensive, "field 'ratingbar_comprehensive'", RatingBar.class);
    target.iv_shop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'iv_shop'", ImageView.class);
    // Looked up once and then cast, since the same view serves both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.iv_attention, "field 'iv_attention' and method 'onClick'");
    target.iv_attention = Utils.castView(view, R.id.iv_attention, "field 'iv_attention'", ImageView.class);
    view2131297258 = view;
    // The debouncing listener filters repeated clicks that arrive together before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_goods_number = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tv_goods_number'", TextView.class);
    target.tv_fans_number = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tv_fans_number'", TextView.class);
    target.tv_fraction = Utils.findRequiredViewAsType(source, R.id.tv_fraction, "field 'tv_fraction'", TextView.class);
    target.tv_ms_fraction = Utils.findRequiredViewAsType(source, R.id.tv_ms_fraction, "field 'tv_ms_fraction'", TextView.class);
    target.tv_server_fraction = Utils.findRequiredViewAsType(source, R.id.tv_server_fraction, "field 'tv_server_fraction'", TextView.class);
    target.tv_logistics_fraction = Utils.findRequiredViewAsType(source, R.id.tv_logistics_fraction, "field 'tv_logistics_fraction'", TextView.class);
    target.supply_name = Utils.findRequiredViewAsType(source, R.id.supply_name, "field 'supply_name'", TextView.class);
    target.server_phone = Utils.findRequiredViewAsType(source, R.id.server_phone, "field 'server_phone'", TextView.class);
    target.location_place = Utils.findRequiredViewAsType(source, R.id.location_place, "field 'location_place'", TextView.class);
    target.port_open_time = Utils.findRequiredViewAsType(source, R.id.port_open_time, "field 'port_open_time'", TextView.class);
    target.attention_tip = Utils.findRequiredViewAsType(source, R.id.attention_tip, "field 'attention_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'iv_license' and method 'onClick'");
    target.iv_license = Utils.castView(view, R.id.iv_license, "field 'iv_license'", ImageView.class);
    view2131297322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_phone has no field on the activity; only its listener is attached, and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    view2131298102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seekbar_ms = null;
    target.seekbar_server = null;
    target.seekbar_logistics = null;
    target.ratingbar_comprehensive = null;
    target.iv_shop = null;
    target.iv_attention = null;
    target.tv_shop_name = null;
    target.tv_goods_number = null;
    target.tv_fans_number = null;
    target.tv_fraction = null;
    target.tv_ms_fraction = null;
    target.tv_server_fraction = null;
    target.tv_logistics_fraction = null;
    target.supply_name = null;
    target.server_phone = null;
    target.location_place = null;
    target.port_open_time = null;
    target.attention_tip = null;
    target.iv_license = null;

    // Removing the listeners stops the views from keeping the activity reachable through target.
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
    view2131298102.setOnClickListener(null);
    view2131298102 = null;

    // Clearing target makes any later unbind call hit the guard above.
    this.target = null;
  }
}
