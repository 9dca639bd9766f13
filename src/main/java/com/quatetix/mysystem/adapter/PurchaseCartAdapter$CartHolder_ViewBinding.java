/*
 * Connects each view of one shop row in the purchase cart to its field in
 * PurchaseCartAdapter.CartHolder. The constructor looks up all sixteen views by resource id inside
 * the row's inflated view. unbind later sets those same fields, and the kept target, back to null
 * so the holder no longer references them. Each binding supports exactly one unbind: a second call
 * finds the target already cleared and throws IllegalStateException.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class PurchaseCartAdapter$CartHolder_ViewBinding<T extends PurchaseCartAdapter.CartHolder> implements Unbinder {
  /**
   * Holder being bound. It is non-null from construction until unbind, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public PurchaseCartAdapter$CartHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup uses Butter Knife's findRequiredViewAsType, which throws if source lacks the id
    // or the view has another class. The quoted text names the field in that error, so the row
    // layout must contain every id below with the matching view type.
    target.cartIsSelectIv = Utils.findRequiredViewAsType(source, R.id.cart_isSelect_iv, "field 'cartIsSelectIv'", ImageView.class);
    target.cartProIv = Utils.findRequiredViewAsType(source, R.id.cart_pro_iv, "field 'cartProIv'", ImageView.class);
    target.cartNameTv = Utils.findRequiredViewAsType(source, R.id.cart_name_tv, "field 'cartNameTv'", TextView.class);
    target.cartTypeTv = Utils.findRequiredViewAsType(source, R.id.cart_type_tv, "field 'cartTypeTv'", TextView.class);
    target.cartPriseTv = Utils.findRequiredViewAsType(source, R.id.cart_prise_tv, "field 'cartPriseTv'", TextView.class);
    target.cartAddTv = Utils.findRequiredViewAsType(source, R.id.cart_add_tv, "field 'cartAddTv'", TextView.class);
    target.cartCountTv = Utils.findRequiredViewAsType(source, R.id.cart_count_tv, "field 'cartCountTv'", TextView.class);
    target.cartReduceTv = Utils.findRequiredViewAsType(source, R.id.cart_reduce_tv, "field 'cartReduceTv'", TextView.class);
    target.cartCountLin = Utils.findRequiredViewAsType(source, R.id.cart_countt_lin, "field 'cartCountLin'", LinearLayout.class);
    target.cartRedCountTv = Utils.findRequiredViewAsType(source, R.id.cart_redCount_tv, "field 'cartRedCountTv'", TextView.class);
    target.ivIsenable = Utils.findRequiredViewAsType(source, R.id.iv_isenable, "field 'ivIsenable'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.cartUabTv = Utils.findRequiredViewAsType(source, R.id.cart_uab_tv, "field 'cartUabTv'", TextView.class);
    // The nested list receives its own product adapter when PurchaseCartAdapter binds the row.
    target.product_recycler = Utils.findRequiredViewAsType(source, R.id.product_recycler, "field 'product_recycler'", RecyclerView.class);
    target.tv_shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tv_shopname'", TextView.class);
    target.business_isSelect_iv = Utils.findRequiredViewAsType(source, R.id.business_isSelect_iv, "field 'business_isSelect_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Refusing a second unbind makes a double release fail loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears exactly the set of fields bound above, so no view stays reachable from the holder
    // once the row is released.
    target.cartIsSelectIv = null;
    target.cartProIv = null;
    target.cartNameTv = null;
    target.cartTypeTv = null;
    target.cartPriseTv = null;
    target.cartAddTv = null;
    target.cartCountTv = null;
    target.cartReduceTv = null;
    target.cartCountLin = null;
    target.cartRedCountTv = null;
    target.ivIsenable = null;
    target.tvStatus = null;
    target.cartUabTv = null;
    target.product_recycler = null;
    target.tv_shopname = null;
    target.business_isSelect_iv = null;

    // Dropping the target last is what marks this binding as cleared for the guard above.
    this.target = null;
  }
}
