/*
 * Connects the invoice-apply fragment to its layout. The constructor finds each view by id, stores
 * it in the fragment's fields and routes clicks on the select-all box and the apply button to the
 * fragment's onClick. unbind reverses this and uses the two stored click sources to remove their
 * listeners.
 */
package com.quatetix.mysystem.center.invoice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ServiceApplyInvoiceFragment_ViewBinding<T extends ServiceApplyInvoiceFragment> implements Unbinder {
  protected T target;

  private View view2131297942;

  private View view2131298693;

  @UiThread
  public ServiceApplyInvoiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change fails here at once.
    target.mHint = Utils.findRequiredViewAsType(source, R.id.tv_apply_hint, "field 'mHint'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.trl_apply_fresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_apply_content, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rb_apply_all, "field 'mCheckBox' and method 'onClick'");
    target.mCheckBox = Utils.castView(view, R.id.rb_apply_all, "field 'mCheckBox'", CheckBox.class);
    view2131297942 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.tv_apply_totalValue, "field 'mTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_invoice, "method 'onClick'");
    view2131298693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHint = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mCheckBox = null;
    target.mTotal = null;

    // Removing the listeners stops the views from calling into the fragment after unbind.
    view2131297942.setOnClickListener(null);
    view2131297942 = null;
    view2131298693.setOnClickListener(null);
    view2131298693 = null;

    this.target = null;
  }
}
