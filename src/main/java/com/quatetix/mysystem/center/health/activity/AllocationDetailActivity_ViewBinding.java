/*
 * Wires AllocationDetailActivity's search box and list into its fields and sends taps on the
 * search icon to onViewClicked; unbind undoes all of it.
 */
package com.quatetix.mysystem.center.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class AllocationDetailActivity_ViewBinding<T extends AllocationDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the search icon.
   */
  private View view2131297363;

  @UiThread
  public AllocationDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout, so a layout mismatch
    // fails at bind time rather than later.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvInformationImplantation = Utils.findRequiredViewAsType(source, R.id.rv_allocation_detail, "field 'mRvInformationImplantation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view2131297363 = view;
    // The debouncing listener ignores a tap that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSearch = null;
    target.mRvInformationImplantation = null;

    view2131297363.setOnClickListener(null);
    view2131297363 = null;

    this.target = null;
  }
}
