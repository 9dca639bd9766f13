/*
 * Looks up each view of a return-order row by resource id and stores it in the matching field of a
 * MyReturnAdapter.MyHolder, then sets all those fields back to null on unbind. The constructor
 * fills the fields. unbind works only once per instance, because it clears target and a second
 * call throws.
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

/**
 * T lets the same lookups serve MyHolder or any subclass of it; target is the holder whose fields
 * are written.
 */
public class MyReturnAdapter$MyHolder_ViewBinding<T extends MyReturnAdapter.MyHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public MyReturnAdapter$MyHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when source has no view with this id or the view is not of
        // the given class, and the quoted field name appears in that error message.
        target.myorderNumber = Utils.findRequiredViewAsType(source, R.id.myorder_number, "field 'myorderNumber'", TextView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
        target.llProperty = Utils.findRequiredViewAsType(source, R.id.ll_property, "field 'llProperty'", LinearLayout.class);
        target.ordertime = Utils.findRequiredViewAsType(source, R.id.ordertime, "field 'ordertime'", TextView.class);
        target.paymenttime = Utils.findRequiredViewAsType(source, R.id.paymenttime, "field 'paymenttime'", TextView.class);
        target.ordercount = Utils.findRequiredViewAsType(source, R.id.ordercount, "field 'ordercount'", TextView.class);
        target.orderprice = Utils.findRequiredViewAsType(source, R.id.orderprice, "field 'orderprice'", TextView.class);
        target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
        target.orderdetail = Utils.findRequiredViewAsType(source, R.id.orderdetail, "field 'orderdetail'", TextView.class);
        target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
        target.cancelReturn = Utils.findRequiredViewAsType(source, R.id.cancel_return, "field 'cancelReturn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target can only mean unbind already ran, so a repeat call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is nulled here, so the holder keeps no view
        // references after unbinding.
        target.myorderNumber = null;
        target.orderStatus = null;
        target.image = null;
        target.name = null;
        target.price = null;
        target.count = null;
        target.tvProperty = null;
        target.llProperty = null;
        target.ordertime = null;
        target.paymenttime = null;
        target.ordercount = null;
        target.orderprice = null;
        target.freight = null;
        target.orderdetail = null;
        target.llButton = null;
        target.cancelReturn = null;

        this.target = null;
    }
}
