/*
 * Looks up the nine views of an unsettled-order row by resource id, including the nested product
 * RecyclerView, and stores them in a NoSettlementAdapter.AddressHolder. unbind sets every one of
 * those fields back to null and clears target. It therefore works once, and a second call throws
 * IllegalStateException.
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

public class NoSettlementAdapter$AddressHolder_ViewBinding<T extends NoSettlementAdapter.AddressHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public NoSettlementAdapter$AddressHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view has the wrong class, and names the
        // field in the error message.
        target.myorder_number = Utils.findRequiredViewAsType(source, R.id.myorder_number, "field 'myorder_number'", TextView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
        target.ordercount = Utils.findRequiredViewAsType(source, R.id.ordercount, "field 'ordercount'", TextView.class);
        target.orderprice = Utils.findRequiredViewAsType(source, R.id.orderprice, "field 'orderprice'", TextView.class);
        target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
        target.ordertime = Utils.findRequiredViewAsType(source, R.id.ordertime, "field 'ordertime'", TextView.class);
        target.paymenttime = Utils.findRequiredViewAsType(source, R.id.paymenttime, "field 'paymenttime'", TextView.class);
        target.orderdetail = Utils.findRequiredViewAsType(source, R.id.orderdetail, "field 'orderdetail'", TextView.class);
        // The nested list must be a RecyclerView, since the holder sets its layout manager and
        // adapter during bind.
        target.productInfo_recyclerview = Utils.findRequiredViewAsType(source, R.id.productInfo_recyclerview, "field 'productInfo_recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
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

        // Nulling target last lets the check at the top detect a repeated unbind.
        this.target = null;
    }
}
