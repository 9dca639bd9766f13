/*
 * Binds PaywordActivity's eight views from a source view into the target's fields. Clicks on four
 * of them (pay_send_sms, pay_iv_see, pay_iv_delete, pay_tv_commit) go to target.onViewClicked(p0),
 * which tells them apart by id. The constructor runs on the UI thread after the layout is set.
 * unbind() nulls each field, detaches the four listeners and drops the target, so a second call
 * throws IllegalStateException.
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
import com.quatetix.mysystem.widget.SendSmsTextView;

public class PaywordActivity_ViewBinding<T extends PaywordActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, kept so unbind() can clear its listener after the matching
   * target field has been nulled.
   */
  private View view2131297856;

  private View view2131297851;

  private View view2131297850;

  private View view2131297858;

  @UiThread
  public PaywordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.payEtPhone = Utils.findRequiredViewAsType(source, R.id.pay_et_phone, "field 'payEtPhone'", EditText.class);
    target.registerSmsCode = Utils.findRequiredViewAsType(source, R.id.register_sms_code, "field 'registerSmsCode'", EditText.class);
    // Each clickable view uses one lookup for both the field and the listener, and castView
    // converts it to the field's type, here SendSmsTextView.
    View view;
    view = Utils.findRequiredView(source, R.id.pay_send_sms, "field 'paySendSms' and method 'onViewClicked'");
    target.paySendSms = Utils.castView(view, R.id.pay_send_sms, "field 'paySendSms'", SendSmsTextView.class);
    view2131297856 = view;
    // The listener passes the clicked view through, and onViewClicked switches on its id, so one
    // method serves all four buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payEtPassword = Utils.findRequiredViewAsType(source, R.id.pay_et_password, "field 'payEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pay_iv_see, "field 'payIvSee' and method 'onViewClicked'");
    target.payIvSee = Utils.castView(view, R.id.pay_iv_see, "field 'payIvSee'", ImageView.class);
    view2131297851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payEtRepassword = Utils.findRequiredViewAsType(source, R.id.pay_et_repassword, "field 'payEtRepassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pay_iv_delete, "field 'payIvDelete' and method 'onViewClicked'");
    target.payIvDelete = Utils.castView(view, R.id.pay_iv_delete, "field 'payIvDelete'", ImageView.class);
    view2131297850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_tv_commit, "field 'payTvCommit' and method 'onViewClicked'");
    target.payTvCommit = Utils.castView(view, R.id.pay_tv_commit, "field 'payTvCommit'", TextView.class);
    view2131297858 = view;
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
    // The target is null only after an earlier unbind(), so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payEtPhone = null;
    target.registerSmsCode = null;
    target.paySendSms = null;
    target.payEtPassword = null;
    target.payIvSee = null;
    target.payEtRepassword = null;
    target.payIvDelete = null;
    target.payTvCommit = null;

    // Listeners are detached through the kept views because the target's fields were already
    // nulled above.
    view2131297856.setOnClickListener(null);
    view2131297856 = null;
    view2131297851.setOnClickListener(null);
    view2131297851 = null;
    view2131297850.setOnClickListener(null);
    view2131297850 = null;
    view2131297858.setOnClickListener(null);
    view2131297858 = null;

    // Clearing the target last lets the guard above detect repeated calls.
    this.target = null;
  }
}
