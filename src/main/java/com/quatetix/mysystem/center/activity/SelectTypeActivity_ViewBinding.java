/*
 * Connects SelectTypeActivity's annotated view fields and its search click handler to the inflated
 * layout, and undoes that on unbind. The constructor resolves each required view by id, failing if
 * one is absent or of the wrong type. It routes tv_search clicks through a debouncing listener to
 * onViewClicked. unbind nulls the same fields and the stored search view, and may be called only
 * once.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectTypeActivity_ViewBinding<T extends SelectTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener the constructor installed.
   */
  private View tvSearchView;

  @UiThread
  public SelectTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.et_type = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'et_type'", EditText.class);
    target.record_list = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'record_list'", RecyclerView.class);
    target.type_list = Utils.findRequiredViewAsType(source, R.id.type_list, "field 'type_list'", RecyclerView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.rl_bottom_search = Utils.findRequiredViewAsType(source, R.id.rl_bottom_search, "field 'rl_bottom_search'", RelativeLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.srl_select_refresh, "field 'mLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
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
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_type = null;
    target.record_list = null;
    target.type_list = null;
    target.ll_type = null;
    target.rl_bottom_search = null;
    target.mLayout = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
