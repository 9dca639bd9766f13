/*
 * Binds the holder's fourteen view fields to views found by id under the inflated row, then clears
 * them again on unbind. The constructor does all the lookups at once, and each lookup raises an
 * error if its id is missing from the layout or the view has the wrong type. Unbind is the only
 * way these fields go back to null, and it works only once: it drops its reference to the holder,
 * so a second call throws.
 */
package com.quatetix.mysystem.center.health.construction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class HotZoneSpecificationAdapter$CartHolder_ViewBinding<T extends HotZoneSpecificationAdapter.CartHolder> implements Unbinder {
  /**
   * Kept only so that unbind can reach the holder's fields; setting it to null after unbinding is
   * what makes a second unbind call throw.
   */
  protected T target;

  @UiThread
  public HotZoneSpecificationAdapter$CartHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cartIsSelectIv = Utils.findRequiredViewAsType(source, R.id.cart_isSelect_iv, "field 'cartIsSelectIv'", ImageView.class);
    target.cartProIv = Utils.findRequiredViewAsType(source, R.id.cart_pro_iv, "field 'cartProIv'", ImageView.class);
    target.cartNameTv = Utils.findRequiredViewAsType(source, R.id.cart_name_tv, "field 'cartNameTv'", TextView.class);
    target.cartTypeTv = Utils.findRequiredViewAsType(source, R.id.cart_type_tv, "field 'cartTypeTv'", TextView.class);
    target.cartPriseTv = Utils.findRequiredViewAsType(source, R.id.cart_prise_tv, "field 'cartPriseTv'", TextView.class);
    target.cartAddTv = Utils.findRequiredViewAsType(source, R.id.cart_add_tv, "field 'cartAddTv'", TextView.class);
    // The count view is looked up as an EditText because the holder declares that field as
    // EditText, so the layout must put an EditText, or a subclass of it, at this id.
    target.cartCountTv = Utils.findRequiredViewAsType(source, R.id.cart_count_tv, "field 'cartCountTv'", EditText.class);
    target.cartReduceTv = Utils.findRequiredViewAsType(source, R.id.cart_reduce_tv, "field 'cartReduceTv'", TextView.class);
    target.cartCountLin = Utils.findRequiredViewAsType(source, R.id.cart_countt_lin, "field 'cartCountLin'", LinearLayout.class);
    target.cartRedCountTv = Utils.findRequiredViewAsType(source, R.id.cart_redCount_tv, "field 'cartRedCountTv'", TextView.class);
    target.ivIsenable = Utils.findRequiredViewAsType(source, R.id.iv_isenable, "field 'ivIsenable'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.cartUabTv = Utils.findRequiredViewAsType(source, R.id.cart_uab_tv, "field 'cartUabTv'", TextView.class);
    target.mSelfsufficiency = Utils.findRequiredViewAsType(source, R.id.tv_selfsufficiency, "field 'mSelfsufficiency'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check is what separates a first unbind from a repeated one: the first call cleared
    // this reference, so every later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.mSelfsufficiency = null;

    // Dropping the holder reference last, after its fields are cleared, marks this binding as used
    // up.
    this.target = null;
  }
}
