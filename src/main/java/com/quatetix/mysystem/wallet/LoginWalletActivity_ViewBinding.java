/*
 * Connects LoginWalletActivity's annotated fields and its click handler to the views in the layout
 * passed as source. The constructor looks up each required view by id and casts it to the field's
 * type. For the three clickable views it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind reverses all of this by
 * clearing the target's fields, detaching the listeners and dropping the target, and may run only
 * once.
 */
package com.quatetix.mysystem.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class LoginWalletActivity_ViewBinding<T extends LoginWalletActivity> implements Unbinder {
  protected T target;

  private View view2131299016;

  private View view2131296566;

  private View view2131296554;

  @UiThread
  public LoginWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted string names the field in that error.
    target.etWalletName = Utils.findRequiredViewAsType(source, R.id.et_wallet_name, "field 'etWalletName'", EditText.class);
    target.etWalletPass = Utils.findRequiredViewAsType(source, R.id.et_wallet_pass, "field 'etWalletPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_wallet_login, "field 'btWalletLogin' and method 'onViewClicked'");
    target.btWalletLogin = Utils.castView(view, R.id.bt_wallet_login, "field 'btWalletLogin'", Button.class);
    // The login button is kept so unbind can later remove its listener; the other two private view
    // fields play the same role for the find-wallet text and the register button.
    view2131296566 = view;
    // Each click is routed to the single onViewClicked, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_wallet, "field 'tvFindWallet' and method 'onViewClicked'");
    target.tvFindWallet = Utils.castView(view, R.id.tv_find_wallet, "field 'tvFindWallet'", TextView.class);
    view2131299016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
    view2131296554 = view;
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
    // A second unbind call fails here, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etWalletName = null;
    target.etWalletPass = null;
    target.btWalletLogin = null;
    target.tvFindWallet = null;
    target.btRegister = null;

    // Removing the listeners ends the views' references to the activity through the anonymous
    // listener classes.
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131299016.setOnClickListener(null);
    view2131299016 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;

    this.target = null;
  }
}
