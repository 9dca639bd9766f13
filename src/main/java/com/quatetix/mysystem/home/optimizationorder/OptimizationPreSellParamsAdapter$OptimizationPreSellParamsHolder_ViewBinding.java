/*
 * Wires each view field of an OptimizationPreSellParamsHolder to its view in the row layout, and
 * later clears those links. The constructor looks up fifteen ids under the given source view,
 * casts each view to the declared type and stores it on the holder. unbind sets the same fields to
 * null and drops the holder reference, so each binding can be unbound only once.
 */
package com.quatetix.mysystem.home.optimizationorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class OptimizationPreSellParamsAdapter$OptimizationPreSellParamsHolder_ViewBinding<T extends OptimizationPreSellParamsAdapter.OptimizationPreSellParamsHolder> implements Unbinder {
    /**
     * This is the holder whose fields are filled. It becomes null after unbind, and a second
     * unbind uses that to detect the repeat call.
     */
    protected T target;

    /**
     * Every lookup is required. If an id is missing under source, or the view has another type,
     * the helper throws an exception whose message names the field given in the string argument.
     */
    @UiThread
    public OptimizationPreSellParamsAdapter$OptimizationPreSellParamsHolder_ViewBinding(T target, View source) {
        this.target = target;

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
        target.mSelfsufficiency = Utils.findRequiredViewAsType(source, R.id.tv_selfsufficiency, "field 'mSelfsufficiency'", TextView.class);
        target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unitPrice, "field 'mTvUnitPrice'", TextView.class);
    }

    /**
     * Call this once per binding, because a second call finds target null and throws
     * IllegalStateException. Nulling each field drops the holder's references to the row views
     * while the holder object itself stays alive.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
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
        target.mTvUnitPrice = null;

        // This is cleared last, so the guard at the top trips on any later call.
        this.target = null;
    }
}
