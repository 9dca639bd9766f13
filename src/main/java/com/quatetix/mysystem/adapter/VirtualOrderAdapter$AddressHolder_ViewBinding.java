/*
 * Binds the view fields of VirtualOrderAdapter.AddressHolder to the views of one inflated row,
 * found by id inside the source view. The constructor fills all nine fields at once. unbind() sets
 * them back to null and drops the holder reference. Calls must come in that order: once unbind has
 * run, another unbind throws instead of clearing twice.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class VirtualOrderAdapter$AddressHolder_ViewBinding<T extends VirtualOrderAdapter.AddressHolder> implements Unbinder {
    /**
     * Holds the bound holder from construction until unbind; null means the bindings were already
     * cleared.
     */
    protected T target;

    @UiThread
    public VirtualOrderAdapter$AddressHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once, naming the quoted field, if the id is absent or the view is
        // of another type, so the row layout must contain all nine views.
        target.myorder_number = Utils.findRequiredViewAsType(source, R.id.myorder_number, "field 'myorder_number'", TextView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
        target.ordercount = Utils.findRequiredViewAsType(source, R.id.ordercount, "field 'ordercount'", TextView.class);
        target.orderprice = Utils.findRequiredViewAsType(source, R.id.orderprice, "field 'orderprice'", TextView.class);
        target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
        target.ordertime = Utils.findRequiredViewAsType(source, R.id.ordertime, "field 'ordertime'", TextView.class);
        target.paymenttime = Utils.findRequiredViewAsType(source, R.id.paymenttime, "field 'paymenttime'", TextView.class);
        target.orderdetail = Utils.findRequiredViewAsType(source, R.id.orderdetail, "field 'orderdetail'", TextView.class);
        target.productInfo_recyclerview = Utils.findRequiredViewAsType(source, R.id.productInfo_recyclerview, "field 'productInfo_recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind ends here with IllegalStateException, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myorder_number = null;
        target.orderStatus = null;
        target.ordercount = null;
        target.orderprice = null;
        target.freight = null;
        target.ordertime = null;
        target.paymenttime = null;
        target.orderdetail = null;
        target.productInfo_recyclerview = null;

        // Clearing the reference last is what arms the guard above for any later call.
        this.target = null;
    }
}
