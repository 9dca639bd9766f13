/*
 * Looks up four views of a goods-row holder by id and stores them in the holder's fields, then
 * clears them again on unbind. The constructor must run before unbind, and unbind may run only
 * once, because a second call finds target already null and throws IllegalStateException.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CertificateGoodsMoreAdapter$CertificateGoodsHolder_ViewBinding<T extends CertificateGoodsMoreAdapter.CertificateGoodsHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CertificateGoodsMoreAdapter$CertificateGoodsHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view is not of the given class; the
        // quoted field name goes into that error message.
        target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", RoundedImageView.class);
        target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
        target.tv_display_status = Utils.findRequiredViewAsType(source, R.id.tv_display_status, "field 'tv_display_status'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.goodsImage = null;
        target.goodsTitle = null;
        target.goodsPrice = null;
        target.tv_display_status = null;

        this.target = null;
    }
}
