/*
 * Binds the three views of AssociatedCommodityActivity to its fields by view ID, with
 * Utils.findRequiredViewAsType checking that each view exists and has the expected type. unbind
 * sets the fields back to null.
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

public class AssociatedCommodityActivity_ViewBinding<T extends AssociatedCommodityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AssociatedCommodityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEtAssociatedCommodity = Utils.findRequiredViewAsType(source, R.id.et_associated_commodity, "field 'mEtAssociatedCommodity'", EditText.class);
    target.mTrlAssociatedCommodity = Utils.findRequiredViewAsType(source, R.id.trl_associated_commodity, "field 'mTrlAssociatedCommodity'", TwinklingRefreshLayout.class);
    target.mRvAssociatedCommodity = Utils.findRequiredViewAsType(source, R.id.rv_associated_commodity, "field 'mRvAssociatedCommodity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once: a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtAssociatedCommodity = null;
    target.mTrlAssociatedCommodity = null;
    target.mRvAssociatedCommodity = null;

    // Clearing target here is what makes a repeated unbind fail on the check above.
    this.target = null;
  }
}
