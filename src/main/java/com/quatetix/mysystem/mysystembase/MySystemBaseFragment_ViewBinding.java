/*
 * ButterKnife binding for MySystemBaseFragment: the constructor fills the fragment's toolbar and
 * title fields from the inflated view and forwards back-image clicks to its onClick, and unbind
 * reverses each step.
 */
package com.quatetix.mysystem.mysystembase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class MySystemBaseFragment_ViewBinding<T extends MySystemBaseFragment> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public MySystemBaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source; the string names the field or method in
    // that error.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'mTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_base_title, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_base_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView = null;
    target.mToolbar = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
