/*
 * Binds the activity's image grid, description field and submit button by ID, failing at once if a
 * required view is missing or has the wrong type. Clicks on the submit button go through a
 * debouncing listener to the activity's onClick. unbind clears those fields and the listener and
 * may run only once.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class TaskFinishApplyActivity_ViewBinding<T extends TaskFinishApplyActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps a reference to the submit button so unbind can remove its click listener.
   */
  private View view2131296586;

  @UiThread
  public TaskFinishApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mImages = Utils.findRequiredViewAsType(source, R.id.rv_store_images, "field 'mImages'", RecyclerView.class);
    target.mEditTextMessage = Utils.findRequiredViewAsType(source, R.id.et_taskApply_content, "field 'mEditTextMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_submit, "field 'mBtnConfirmSubmit' and method 'onClick'");
    target.mBtnConfirmSubmit = Utils.castView(view, R.id.btn_confirm_submit, "field 'mBtnConfirmSubmit'", Button.class);
    view2131296586 = view;
    // The debouncing listener filters out rapid repeat clicks before calling onClick, which guards
    // the submit against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mImages = null;
    target.mEditTextMessage = null;
    target.mBtnConfirmSubmit = null;

    view2131296586.setOnClickListener(null);
    view2131296586 = null;

    this.target = null;
  }
}
