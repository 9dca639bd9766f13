/*
 * Binds the views and click handler of SelectGoodsActivity. The constructor looks up the search
 * field, goods list and refresh layout in source, stores them on the target, then hooks tv_search
 * to the target's onViewClicked. unbind undoes this and must be called at most once, because a
 * second call finds target null and throws.
 */
package com.quatetix.mysystem.center.implantation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SelectGoodsActivity_ViewBinding<T extends SelectGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tv_search view so unbind can detach its click listener.
   */
  private View view2131297363;

  @UiThread
  public SelectGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvSelectGoods = Utils.findRequiredViewAsType(source, R.id.rv_select_goods, "field 'mRvSelectGoods'", RecyclerView.class);
    target.mTrlSelectGoods = Utils.findRequiredViewAsType(source, R.id.trl_select_goods, "field 'mTrlSelectGoods'", TwinklingRefreshLayout.class);
    // findRequiredView throws when source has no tv_search, so a layout without that id fails at
    // bind time, not on click.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131297363 = view;
    // DebouncingOnClickListener filters repeated taps before it calls doClick.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSearch = null;
    target.mRvSelectGoods = null;
    target.mTrlSelectGoods = null;

    view2131297363.setOnClickListener(null);
    view2131297363 = null;

    this.target = null;
  }
}
