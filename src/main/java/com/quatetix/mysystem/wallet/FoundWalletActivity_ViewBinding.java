/*
 * Binding for the recovery screen: the constructor finds each view by id, assigns it to the
 * activity's fields and routes clicks on the submit button to onViewClicked, and unbind undoes all
 * of this.
 */
package com.quatetix.mysystem.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class FoundWalletActivity_ViewBinding<T extends FoundWalletActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the submit button.
   */
  private View view2131296566;

  @UiThread
  public FoundWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout, and the quoted field
    // name goes into the error message.
    target.etWalletName = Utils.findRequiredViewAsType(source, R.id.et_wallet_name, "field 'etWalletName'", EditText.class);
    target.etPassTip = Utils.findRequiredViewAsType(source, R.id.et_pass_tip, "field 'etPassTip'", EditText.class);
    target.etPassTipAnswer = Utils.findRequiredViewAsType(source, R.id.et_pass_tip_answer, "field 'etPassTipAnswer'", EditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_wallet_login, "field 'btWalletLogin' and method 'onViewClicked'");
    target.btWalletLogin = Utils.castView(view, R.id.bt_wallet_login, "field 'btWalletLogin'", Button.class);
    view2131296566 = view;
    // The debouncing listener ignores a click that follows another one too closely, which limits
    // repeated submissions from rapid taps.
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
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etWalletName = null;
    target.etPassTip = null;
    target.etPassTipAnswer = null;
    target.etNewPass = null;
    target.btWalletLogin = null;

    view2131296566.setOnClickListener(null);
    view2131296566 = null;

    this.target = null;
  }
}
