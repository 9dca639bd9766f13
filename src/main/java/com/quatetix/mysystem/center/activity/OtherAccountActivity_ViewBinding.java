/*
 * Wires OtherAccountActivity's views from a source view into the target's fields and routes clicks
 * on the bind_tv text to target.onViewClicked(). The constructor runs on the UI thread once the
 * layout exists. unbind() reverses this by nulling every bound field, detaching the only click
 * listener and dropping the target, after which a second unbind() throws.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class OtherAccountActivity_ViewBinding<T extends OtherAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the bind_tv view so unbind() can still remove its click listener after target.bindTv has
   * been nulled.
   */
  private View view2131296516;

  @UiThread
  public OtherAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.userLoginEt = Utils.findRequiredViewAsType(source, R.id.user_login_et, "field 'userLoginEt'", EditText.class);
    target.passwordLoginEt = Utils.findRequiredViewAsType(source, R.id.password_login_et, "field 'passwordLoginEt'", EditText.class);
    target.seePass = Utils.findRequiredViewAsType(source, R.id.see_pass, "field 'seePass'", ImageView.class);
    View view;
    // One lookup serves both the bindTv field and the click handler, and the description string
    // names both uses for the failure message when the id is missing.
    view = Utils.findRequiredView(source, R.id.bind_tv, "field 'bindTv' and method 'onViewClicked'");
    target.bindTv = Utils.castView(view, R.id.bind_tv, "field 'bindTv'", TextView.class);
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind(), so this guard rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userLoginEt = null;
    target.passwordLoginEt = null;
    target.seePass = null;
    target.bindTv = null;
    target.tvTip = null;

    view2131296516.setOnClickListener(null);
    view2131296516 = null;

    this.target = null;
  }
}
