/*
 * Finds the fourteen views a ProductPropertyAdapter.CartHolder uses, by resource id within the
 * item view, and stores each one in the holder's field after casting it to the expected widget
 * type. Unbind sets them all back to null. The holder's bindData relies on these fields, so this
 * binding must exist before data is bound, and unbind may be called once only.
 */
package com.quatetix.mysystem.adapter;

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

public class ProductPropertyAdapter$CartHolder_ViewBinding<T extends ProductPropertyAdapter.CartHolder>
        implements Unbinder {
    protected T target;

    /**
     * A missing id, or a view of another widget type, ends in an exception that names the field.
     * The item layout must therefore hold every id below, with the count view an EditText and the
     * count row a LinearLayout.
     */
    @UiThread
    public ProductPropertyAdapter$CartHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.cartIsSelectIv = Utils.findRequiredViewAsType(source, R.id.cart_isSelect_iv, "field 'cartIsSelectIv'", ImageView.class);
        target.cartProIv = Utils.findRequiredViewAsType(source, R.id.cart_pro_iv, "field 'cartProIv'", ImageView.class);
        target.cartNameTv = Utils.findRequiredViewAsType(source, R.id.cart_name_tv, "field 'cartNameTv'", TextView.class);
        target.cartTypeTv = Utils.findRequiredViewAsType(source, R.id.cart_type_tv, "field 'cartTypeTv'", TextView.class);
        target.cartPriseTv = Utils.findRequiredViewAsType(source, R.id.cart_prise_tv, "field 'cartPriseTv'", TextView.class);
        target.cartAddTv = Utils.findRequiredViewAsType(source, R.id.cart_add_tv, "field 'cartAddTv'", TextView.class);
        target.cartCountTv = Utils.findRequiredViewAsType(source, R.id.cart_count_tv, "field 'cartCountTv'", EditText.class);
        target.cartReduceTv = Utils.findRequiredViewAsType(source, R.id.cart_reduce_tv, "field 'cartReduceTv'", TextView.class);
        target.cartCountLin = Utils.findRequiredViewAsType(source, R.id.cart_countt_lin, "field 'cartCountLin'", LinearLayout.class);
        target.cartRedCountTv = Utils.findRequiredViewAsType(source, R.id.cart_redCount_tv, "field 'cartRedCountTv'", TextView.class);
        target.ivIsenable = Utils.findRequiredViewAsType(source, R.id.iv_isenable, "field 'ivIsenable'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.cartUabTv = Utils.findRequiredViewAsType(source, R.id.cart_uab_tv, "field 'cartUabTv'", TextView.class);
        target.mSelfsufficiency = Utils.findRequiredViewAsType(source, R.id.tv_selfsufficiency, "field 'mSelfsufficiency'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Once target has been cleared, any further unbind throws instead of running again.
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

        // Releasing the holder reference is what the check above tests on the next call.
        this.target = null;
    }
}
