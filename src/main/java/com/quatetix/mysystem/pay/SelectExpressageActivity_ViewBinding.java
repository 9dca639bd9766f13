/*
 * Binds SelectExpressageActivity's list, "other" checkbox and name field from the layout, and
 * sends debounced checkbox clicks to target.onClick. unbind nulls those three fields, detaches the
 * checkbox listener and clears target. Because target is cleared, a second unbind call throws.
 */
package com.quatetix.mysystem.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class SelectExpressageActivity_ViewBinding<T extends SelectExpressageActivity> implements Unbinder {
  protected T target;

  private View view2131297943;

  @UiThread
  public SelectExpressageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_expressage_content, "field 'mRecyclerView'", RecyclerView.class);
    // The checkbox is found once as a plain View, so the same object fills mCheckBox and carries
    // the listener. A missing id or a view of the wrong type throws, naming the field.
    View view = Utils.findRequiredView(source, R.id.rb_expressage_selected, "field 'mCheckBox' and method 'onClick'");
    target.mCheckBox = Utils.castView(view, R.id.rb_expressage_selected, "field 'mCheckBox'", CheckBox.class);
    view2131297943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mExpressageName = Utils.findRequiredViewAsType(source, R.id.et_expressage_name, "field 'mExpressageName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mCheckBox = null;
    target.mExpressageName = null;

    // Removing the listener frees the anonymous class that captured target.
    view2131297943.setOnClickListener(null);
    view2131297943 = null;

    this.target = null;
  }
}
