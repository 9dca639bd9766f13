/*
 * Connects RechargeActivity's annotated fields to views found by id in source, and routes upload
 * clicks to onViewClicked. unbind() reverses this by clearing the fields and the click listener.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the upload view.
   */
  private View view2131299667;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", RadioButton.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", RadioButton.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onViewClicked'");
    target.upload = Utils.castView(view, R.id.upload, "field 'upload'", Button.class);
    view2131299667 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap starts one order request.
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
    // A second unbind call fails here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.money = null;
    target.button1 = null;
    target.button2 = null;
    target.rgMain = null;
    target.upload = null;

    view2131299667.setOnClickListener(null);
    view2131299667 = null;

    this.target = null;
  }
}
