/*
 * Wires the activity's annotated fields and click handler to views under the given source view.
 * Four fields are looked up by id with a type check, and the search icon and confirm area both
 * send clicks to onViewClicked through debounced listeners. unbind undoes all of this and can run
 * only once.
 */
package com.quatetix.mysystem.center.implantation.sever;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ServicePersonnelManagementActivity_ViewBinding<T extends ServicePersonnelManagementActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the search icon's listener.
   */
  private View view2131297363;

  /**
   * Kept so unbind can detach the confirm area's listener.
   */
  private View view2131298060;

  @UiThread
  public ServicePersonnelManagementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'mRvService'", RecyclerView.class);
    target.mTrlService = Utils.findRequiredViewAsType(source, R.id.trl_service, "field 'mTrlService'", TwinklingRefreshLayout.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view2131297363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_confirm, "method 'onViewClicked'");
    view2131298060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSearch = null;
    target.mRvService = null;
    target.mTrlService = null;
    target.mTvConfirm = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    view2131297363.setOnClickListener(null);
    view2131297363 = null;
    view2131298060.setOnClickListener(null);
    view2131298060 = null;

    this.target = null;
  }
}
