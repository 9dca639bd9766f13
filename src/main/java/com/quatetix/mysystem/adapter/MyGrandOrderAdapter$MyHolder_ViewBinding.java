/*
 * Binds the views of one MyGrandOrderAdapter.MyHolder row and later releases them. The constructor
 * looks up twelve views in source by id with Utils.findRequiredViewAsType and writes each into the
 * matching holder field. It also keeps the holder so that unbind can null the same twelve fields
 * and then drop its own reference. unbind must follow construction and may run only once.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class MyGrandOrderAdapter$MyHolder_ViewBinding<T extends MyGrandOrderAdapter.MyHolder> implements Unbinder {
   /**
    * Holder whose fields are filled. It is set to null by unbind, and that null is how a second
    * unbind is detected.
    */
   protected T target;

   @UiThread
   public MyGrandOrderAdapter$MyHolder_ViewBinding(T target, View source) {
      this.target = target;
      // Each lookup fails at bind time if source has no view with that id or the view is not of
      // the given class. The quoted field name goes into that error message.
      target.myorderNumber = Utils.findRequiredViewAsType(source, R.id.myorder_number, "field 'myorderNumber'", TextView.class);
      target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
      target.productInfoRecyclerview = Utils.findRequiredViewAsType(source, R.id.productInfo_recyclerview, "field 'productInfoRecyclerview'", RecyclerView.class);
      target.ordertime = Utils.findRequiredViewAsType(source, R.id.ordertime, "field 'ordertime'", TextView.class);
      target.paymenttime = Utils.findRequiredViewAsType(source, R.id.paymenttime, "field 'paymenttime'", TextView.class);
      target.ordercount = Utils.findRequiredViewAsType(source, R.id.ordercount, "field 'ordercount'", TextView.class);
      target.orderprice = Utils.findRequiredViewAsType(source, R.id.orderprice, "field 'orderprice'", TextView.class);
      target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
      target.orderdetail = Utils.findRequiredViewAsType(source, R.id.orderdetail, "field 'orderdetail'", TextView.class);
      target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
      target.receiveTime = Utils.findRequiredViewAsType(source, R.id.receivetime, "field 'receiveTime'", TextView.class);
      target.llReceive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws instead of silently clearing nothing.
      if(target == null) throw new IllegalStateException("Bindings already cleared.");
      target.myorderNumber = null;
      target.orderStatus = null;
      target.productInfoRecyclerview = null;
      target.ordertime = null;
      target.paymenttime = null;
      target.ordercount = null;
      target.orderprice = null;
      target.freight = null;
      target.orderdetail = null;
      target.llButton = null;
      target.receiveTime = null;
      target.llReceive = null;
      // Cleared last, after every field, so that the guard above trips on any later call.
      this.target = null;
   }
}
