/*
 * Binds the six view fields of a certificate list row holder to views found by id in the row, and
 * clears them again. The constructor looks up each view in the source view and stores it on the
 * target. unbind sets those fields to null and then drops the target reference, so it can run only
 * once for each binding.
 */
package com.quatetix.mysystem.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class HomeCertificateListAdapter$CertificateHolder_ViewBinding<T extends HomeCertificateListAdapter.CertificateHolder>
        implements Unbinder {
    /**
     * Holder whose fields are filled in; unbind sets it to null, which marks the binding as
     * cleared.
     */
    protected T target;

    @UiThread
    public HomeCertificateListAdapter$CertificateHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type, so the row layout must keep all six ids with these view classes.
        target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvProduct'",
                ImageView.class);
        target.mLlHasSoldWan = Utils.findRequiredViewAsType(source, R.id.ll_has_sold_wan, "field 'mLlHasSoldWan'",
                LinearLayout.class);
        target.mFlProduct = Utils.findRequiredViewAsType(source, R.id.fl_product, "field 'mFlProduct'",
                FrameLayout.class);
        target.mAtvName = Utils.findRequiredViewAsType(source, R.id.atv_name, "field 'mAtvName'",
                AppCompatTextView.class);
        target.mAtvRealMoney = Utils.findRequiredViewAsType(source, R.id.atv_real_money, "field 'mAtvRealMoney'",
                AppCompatTextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'",
                CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws here, because the first call set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvProduct = null;
        target.mLlHasSoldWan = null;
        target.mFlProduct = null;
        target.mAtvName = null;
        target.mAtvRealMoney = null;
        target.cardView = null;

        this.target = null;
    }
}
