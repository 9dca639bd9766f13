/*
 * Binds the views of a supply contract detail screen to the fields of a
 * SupplyContractDetailActivity and wires three of them to its click handler. The constructor looks
 * up each view by resource id in the given source view and stores it straight into the target's
 * fields, so the layout must contain every id or construction fails. Three of the found views also
 * get debounced click listeners that all call target.onViewClicked, and their references are kept
 * here so unbind can detach them. unbind reverses this work and may be called only once per
 * instance.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SupplyContractDetailActivity_ViewBinding<T extends SupplyContractDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set in the constructor and cleared by unbind, which uses
   * null here to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener put on the tv_more view.
   */
  private View view2131299219;

  /**
   * Kept only so unbind can remove the click listener put on the cancel_publish view.
   */
  private View view2131296629;

  /**
   * Kept only so unbind can remove the click listener put on the tv_share view.
   */
  private View view2131299490;

  @UiThread
  public SupplyContractDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws, naming the field, if the id is absent or the view
    // has another type, so a layout change shows up here at bind time rather than as a null later.
    target.nsv_supply = Utils.findRequiredViewAsType(source, R.id.nsv_supply, "field 'nsv_supply'", NestedScrollView.class);
    target.tv_infoContract_title = Utils.findRequiredViewAsType(source, R.id.tv_infoContract_title, "field 'tv_infoContract_title'", TextView.class);
    target.tv_infoContract_integral = Utils.findRequiredViewAsType(source, R.id.tv_infoContract_integral, "field 'tv_infoContract_integral'", TextView.class);
    target.iv_infoContract_result = Utils.findRequiredViewAsType(source, R.id.iv_infoContract_result, "field 'iv_infoContract_result'", ImageView.class);
    target.tv_infoContract_date = Utils.findRequiredViewAsType(source, R.id.tv_infoContract_date, "field 'tv_infoContract_date'", TextView.class);
    target.tv_infoContract_numValue = Utils.findRequiredViewAsType(source, R.id.tv_infoContract_numValue, "field 'tv_infoContract_numValue'", TextView.class);
    target.tv_infoContract_surplusValue = Utils.findRequiredViewAsType(source, R.id.tv_infoContract_surplusValue, "field 'tv_infoContract_surplusValue'", TextView.class);
    target.tv_infoContract_standard = Utils.findRequiredViewAsType(source, R.id.tv_infoContract_standard, "field 'tv_infoContract_standard'", TextView.class);
    target.tv_infoContract_gainNum = Utils.findRequiredViewAsType(source, R.id.tv_infoContract_gainNum, "field 'tv_infoContract_gainNum'", TextView.class);
    target.tv_infoContract_completeNum = Utils.findRequiredViewAsType(source, R.id.tv_infoContract_completeNum, "field 'tv_infoContract_completeNum'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    View view;
    // The view is looked up untyped first so the same reference can be cast into the field and
    // also keep its click listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131299219 = view;
    // Every clickable view routes to the same onViewClicked, so the activity must branch on the
    // passed view's id; the debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_montmorillonite = Utils.findRequiredView(source, R.id.view_montmorillonite, "field 'view_montmorillonite'");
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_publish, "field 'cancel_publish' and method 'onViewClicked'");
    target.cancel_publish = Utils.castView(view, R.id.cancel_publish, "field 'cancel_publish'", TextView.class);
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_infoContract_count = Utils.findRequiredViewAsType(source, R.id.tv_infoContract_count, "field 'tv_infoContract_count'", TextView.class);
    target.recy_server = Utils.findRequiredViewAsType(source, R.id.recy_server, "field 'recy_server'", RecyclerView.class);
    target.recy_pic = Utils.findRequiredViewAsType(source, R.id.recy_pic, "field 'recy_pic'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    // tv_share has no field in the activity; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view2131299490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nsv_supply = null;
    target.tv_infoContract_title = null;
    target.tv_infoContract_integral = null;
    target.iv_infoContract_result = null;
    target.tv_infoContract_date = null;
    target.tv_infoContract_numValue = null;
    target.tv_infoContract_surplusValue = null;
    target.tv_infoContract_standard = null;
    target.tv_infoContract_gainNum = null;
    target.tv_infoContract_completeNum = null;
    target.tv_detail = null;
    target.tvMore = null;
    target.view_montmorillonite = null;
    target.tv_number = null;
    target.cancel_publish = null;
    target.tv_infoContract_count = null;
    target.recy_server = null;
    target.recy_pic = null;
    target.refresh = null;

    // Removing the listeners drops the anonymous objects that hold the activity, so these views no
    // longer keep it reachable.
    view2131299219.setOnClickListener(null);
    view2131299219 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131299490.setOnClickListener(null);
    view2131299490 = null;

    this.target = null;
  }
}
