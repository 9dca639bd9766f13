/*
 * Looks up each view that a PreferredCommodityAdapter.FirstHolder needs, by resource id inside the
 * item view, and assigns it to the holder's matching field. Unbind clears those fields again. The
 * constructor must run before the holder binds data, because bindData uses these fields directly,
 * and unbind may run only once per binding object.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PreferredCommodityAdapter$FirstHolder_ViewBinding<T extends PreferredCommodityAdapter.FirstHolder>
        implements Unbinder {
    protected T target;

    /**
     * Each lookup searches source for the id and casts the result. A missing view, or a view of
     * another type, ends in an exception that names the field through the description string, so
     * the layout must contain all ten ids.
     */
    @UiThread
    public PreferredCommodityAdapter$FirstHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", RoundedImageView.class);
        target.iv_uab_rate = Utils.findRequiredViewAsType(source, R.id.iv_uab_rate, "field 'iv_uab_rate'", ImageView.class);
        target.iv_double_rate = Utils.findRequiredViewAsType(source, R.id.iv_double_rate, "field 'iv_double_rate'", ImageView.class);
        target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
        target.firstprice = Utils.findRequiredViewAsType(source, R.id.firstprice, "field 'firstprice'", TextView.class);
        target.uabPrice = Utils.findRequiredViewAsType(source, R.id.uab_price, "field 'uabPrice'", TextView.class);
        target.tvReturnUab = Utils.findRequiredViewAsType(source, R.id.tv_return_uab, "field 'tvReturnUab'", TextView.class);
        target.tv_display_status = Utils.findRequiredViewAsType(source, R.id.tv_display_status, "field 'tv_display_status'", TextView.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'mSwitch'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.goodsImage = null;
        target.iv_uab_rate = null;
        target.iv_double_rate = null;
        target.goodsTitle = null;
        target.goodsPrice = null;
        target.firstprice = null;
        target.uabPrice = null;
        target.tvReturnUab = null;
        target.tv_display_status = null;
        target.mSwitch = null;

        // Dropping the holder reference is what the check above tests on the next call.
        this.target = null;
    }
}
