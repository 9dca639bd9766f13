/*
 * Connects the three view fields of SelectContractActivity to views found by id under the given
 * root view, and sets them to null again in unbind. Each lookup is required and typed, so a
 * missing id or a view of the wrong class fails while the binding is being built.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SelectContractActivity_ViewBinding<T extends SelectContractActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectContractActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEtAssociatedCommodity = Utils.findRequiredViewAsType(source, R.id.et_associated_commodity, "field 'mEtAssociatedCommodity'", EditText.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.trl_associated_commodity, "field 'refresh'", TwinklingRefreshLayout.class);
    target.mRvAssociatedCommodity = Utils.findRequiredViewAsType(source, R.id.rv_associated_commodity, "field 'mRvAssociatedCommodity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtAssociatedCommodity = null;
    target.refresh = null;
    target.mRvAssociatedCommodity = null;

    this.target = null;
  }
}
