/*
 * Connects TaskAcceptanceActivity's @BindView fields and @OnClick method to the views inside a
 * given source view. The constructor looks up each required view by id, casts it to the field's
 * type, and routes clicks on both buttons to target.onClick through a debouncing listener. unbind
 * reverses this and may be called only once.
 */
package com.quatetix.mysystem.center.plaza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.MyRecyclerView;

public class TaskAcceptanceActivity_ViewBinding<T extends TaskAcceptanceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this button.
   */
  private View view2131296572;

  private View view2131296571;

  @UiThread
  public TaskAcceptanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the text
    // names the field in that error.
    target.mEtTaskApplyContent = Utils.findRequiredViewAsType(source, R.id.et_taskApply_content, "field 'mEtTaskApplyContent'", EditText.class);
    target.mRvStoreImages = Utils.findRequiredViewAsType(source, R.id.rv_store_images, "field 'mRvStoreImages'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_acceptance_through, "field 'mBtnAcceptanceThrough' and method 'onClick'");
    target.mBtnAcceptanceThrough = Utils.castView(view, R.id.btn_acceptance_through, "field 'mBtnAcceptanceThrough'", Button.class);
    view2131296572 = view;
    // DebouncingOnClickListener filters repeated clicks before forwarding, on top of the time
    // check in onClick itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_acceptance_not_through, "field 'mBtnAcceptanceNotThrough' and method 'onClick'");
    target.mBtnAcceptanceNotThrough = Utils.castView(view, R.id.btn_acceptance_not_through, "field 'mBtnAcceptanceNotThrough'", Button.class);
    view2131296571 = view;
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
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtTaskApplyContent = null;
    target.mRvStoreImages = null;
    target.mBtnAcceptanceThrough = null;
    target.mBtnAcceptanceNotThrough = null;

    // Detaching the listeners drops their references to the activity.
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;

    this.target = null;
  }
}
