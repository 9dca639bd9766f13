/*
 * Connects SynchronizeEquitiesActivity to its layout: the constructor looks up each required view
 * in source, stores it in the activity's fields and routes clicks on the start button and the code
 * text view to target.onClick. unbind undoes this by clearing the activity fields, removing both
 * click listeners and dropping the target, so a second unbind throws IllegalStateException. The
 * two view fields keep the clickable views so their listeners can still be detached after the
 * activity's own fields are cleared.
 */
package com.quatetix.mysystem.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class SynchronizeEquitiesActivity_ViewBinding<T extends SynchronizeEquitiesActivity> implements Unbinder {
  protected T target;

  private View view2131296562;

  private View view2131299553;

  @UiThread
  public SynchronizeEquitiesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The text names the field and method for the error raised when this view is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.bt_synchronize_start, "field 'buttonStart' and method 'onClick'");
    target.buttonStart = Utils.castView(view, R.id.bt_synchronize_start, "field 'buttonStart'", Button.class);
    view2131296562 = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, which hands
    // the view to the activity's onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_synchronize_verification, "field 'mTextView' and method 'onClick'");
    target.mTextView = Utils.castView(view, R.id.tv_synchronize_verification, "field 'mTextView'", TextView.class);
    view2131299553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_synchronize_layout, "field 'mLayout'", LinearLayout.class);
    // List order matches the activity's @BindViews order, which gives the indexes 0 to 3 the
    // activity relies on.
    target.mEditTexts = Utils.listOf(
        Utils.<EditText>findRequiredViewAsType(source, R.id.et_synchronize_code, "field 'mEditTexts'", EditText.class), 
        Utils.<EditText>findRequiredViewAsType(source, R.id.et_synchronize_password, "field 'mEditTexts'", EditText.class), 
        Utils.<EditText>findRequiredViewAsType(source, R.id.et_synchronize_phone, "field 'mEditTexts'", EditText.class), 
        Utils.<EditText>findRequiredViewAsType(source, R.id.et_synchronize_verification, "field 'mEditTexts'", EditText.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonStart = null;
    target.mTextView = null;
    target.mLayout = null;
    target.mEditTexts = null;

    // Listeners are removed through the kept view references, because the activity's fields have
    // just been set to null.
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131299553.setOnClickListener(null);
    view2131299553 = null;

    this.target = null;
  }
}
