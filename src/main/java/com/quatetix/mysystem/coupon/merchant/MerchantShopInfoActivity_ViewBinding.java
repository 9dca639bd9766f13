/*
 * Binds the views of a MerchantShopInfoActivity layout onto the activity's fields, and sends
 * clicks on five of those views to the activity's single onClick method. The constructor finds
 * each required view by id and casts it to its field type. For each clickable view it also keeps
 * its own reference, so that unbind can later detach the listener. unbind clears the activity's
 * fields, removes the listeners and drops the target, so it can be called only once.
 */
package com.quatetix.mysystem.coupon.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.CustomShapeImageView;

public class MerchantShopInfoActivity_ViewBinding<T extends MerchantShopInfoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds the clickable view only so unbind can remove its listener without searching the layout
   * again.
   */
  private View llProgressView;

  private View tvCostRecodView;

  private View tvRefundRecodView;

  private View btScanCostView;

  private View llShopListView;

  @UiThread
  public MerchantShopInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    View view;
    // The description names both the field and the click method, so a missing id produces an error
    // that points at both.
    view = Utils.findRequiredView(source, R.id.ll_progress, "field 'llProgress' and method 'onClick'");
    target.llProgress = Utils.castView(view, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    llProgressView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled;
    // every clickable view forwards to the same target.onClick, which must tell the views apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cost_recod, "field 'tvCostRecod' and method 'onClick'");
    target.tvCostRecod = Utils.castView(view, R.id.tv_cost_recod, "field 'tvCostRecod'", TextView.class);
    tvCostRecodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund_recod, "field 'tvRefundRecod' and method 'onClick'");
    target.tvRefundRecod = Utils.castView(view, R.id.tv_refund_recod, "field 'tvRefundRecod'", TextView.class);
    tvRefundRecodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_scan_cost, "field 'btScanCost' and method 'onClick'");
    target.btScanCost = Utils.castView(view, R.id.bt_scan_cost, "field 'btScanCost'", Button.class);
    btScanCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These remark views get no listener, so they need no private view field.
    target.tvRemark1 = Utils.findRequiredViewAsType(source, R.id.tv_remark1, "field 'tvRemark1'", TextView.class);
    target.tvRemark2 = Utils.findRequiredViewAsType(source, R.id.tv_remark2, "field 'tvRemark2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_list, "field 'llShopList' and method 'onClick'");
    target.llShopList = Utils.castView(view, R.id.ll_shop_list, "field 'llShopList'", LinearLayout.class);
    llShopListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopIv = Utils.findRequiredViewAsType(source, R.id.shop_iv, "field 'shopIv'", CustomShapeImageView.class);
    target.tvCurrentCoupon = Utils.findRequiredViewAsType(source, R.id.tv_current_coupon, "field 'tvCurrentCoupon'", TextView.class);
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tvShopNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and the clearing below act on one reference.
    T target = this.target;
    // A second unbind call fails here, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShopName = null;
    target.llProgress = null;
    target.tvCostRecod = null;
    target.tvRefundRecod = null;
    target.btScanCost = null;
    target.tvRemark1 = null;
    target.tvRemark2 = null;
    target.llShopList = null;
    target.shopIv = null;
    target.tvCurrentCoupon = null;
    target.tvShopNum = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target; the view field is then cleared as well.
    llProgressView.setOnClickListener(null);
    llProgressView = null;
    tvCostRecodView.setOnClickListener(null);
    tvCostRecodView = null;
    tvRefundRecodView.setOnClickListener(null);
    tvRefundRecodView = null;
    btScanCostView.setOnClickListener(null);
    btScanCostView = null;
    llShopListView.setOnClickListener(null);
    llShopListView = null;

    this.target = null;
  }
}
