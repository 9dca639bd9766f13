/*
 * Binds the ten views of a return-product row into a CartHolder's fields by looking each one up by
 * id in the row's root view, and clears them again on unbind. The constructor runs once per
 * holder, on the UI thread, before the holder's fields are read. unbind nulls every field and
 * drops the target, so a second unbind throws.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class ReturnProductAdapter$CartHolder_ViewBinding<T extends ReturnProductAdapter.CartHolder> implements Unbinder {
  /**
   * The holder whose fields were filled; it is null once unbind has run, and that null is what
   * marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ReturnProductAdapter$CartHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is not in the row or the view is not
    // of the given class; the quoted field name appears in that error.
    target.cartIsSelectIv = Utils.findRequiredViewAsType(source, R.id.cart_isSelect_iv, "field 'cartIsSelectIv'", ImageView.class);
    target.cartProIv = Utils.findRequiredViewAsType(source, R.id.cart_pro_iv, "field 'cartProIv'", ImageView.class);
    target.returnNameTv = Utils.findRequiredViewAsType(source, R.id.return_name_tv, "field 'returnNameTv'", TextView.class);
    target.propertyTv = Utils.findRequiredViewAsType(source, R.id.property_tv, "field 'propertyTv'", TextView.class);
    target.cartPriseTv = Utils.findRequiredViewAsType(source, R.id.cart_prise_tv, "field 'cartPriseTv'", TextView.class);
    target.cartReduceTv = Utils.findRequiredViewAsType(source, R.id.cart_reduce_tv, "field 'cartReduceTv'", TextView.class);
    target.cartCountTv = Utils.findRequiredViewAsType(source, R.id.cart_count_tv, "field 'cartCountTv'", TextView.class);
    target.cartAddTv = Utils.findRequiredViewAsType(source, R.id.cart_add_tv, "field 'cartAddTv'", TextView.class);
    target.cartCounttLin = Utils.findRequiredViewAsType(source, R.id.cart_countt_lin, "field 'cartCounttLin'", LinearLayout.class);
    target.cartRedCountTv = Utils.findRequiredViewAsType(source, R.id.cart_redCount_tv, "field 'cartRedCountTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cartIsSelectIv = null;
    target.cartProIv = null;
    target.returnNameTv = null;
    target.propertyTv = null;
    target.cartPriseTv = null;
    target.cartReduceTv = null;
    target.cartCountTv = null;
    target.cartAddTv = null;
    target.cartCounttLin = null;
    target.cartRedCountTv = null;

    // Dropped last, after the fields, so the holder is no longer referenced from here.
    this.target = null;
  }
}
