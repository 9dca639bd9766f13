/*
 * Binds XsAdapter.XsHolder's six view fields to views found by id in one inflated item. The
 * constructor looks up and type-checks each view. unbind nulls the fields and the holder
 * reference, and a second unbind throws IllegalStateException.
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

public class XsAdapter$XsHolder_ViewBinding<T extends XsAdapter.XsHolder> implements Unbinder {
    protected T target;

    @UiThread
    public XsAdapter$XsHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Any missing id or wrong view type fails here with the quoted field name, so
        // item_xs_layout must hold all six views.
        target.xsIconIv = Utils.findRequiredViewAsType(source, R.id.xs_icon_iv, "field 'xsIconIv'", ImageView.class);
        target.xsRedTv = Utils.findRequiredViewAsType(source, R.id.xs_red_tv, "field 'xsRedTv'", TextView.class);
        target.xsGrayTv = Utils.findRequiredViewAsType(source, R.id.xs_gray_tv, "field 'xsGrayTv'", TextView.class);
        target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_xs_bg, "field 'linearLayout'", LinearLayout.class);
        target.tvUab = Utils.findRequiredViewAsType(source, R.id.tv_uab, "field 'tvUab'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xsIconIv = null;
        target.xsRedTv = null;
        target.xsGrayTv = null;
        target.product_name = null;
        target.linearLayout = null;
        target.tvUab = null;

        // Once target is null, the check at the top of unbind rejects every further call.
        this.target = null;
    }
}
