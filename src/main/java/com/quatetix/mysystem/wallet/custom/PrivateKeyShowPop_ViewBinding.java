/*
 * Fills PrivateKeyShowPop's annotated fields from its content view and connects taps on the copy
 * and close views to the popup's onClick. The two clickable views are held only by this binding,
 * for listener removal. Missing ids or wrong view types fail with the quoted description. unbind
 * clears the fields and the target, and a repeated call throws IllegalStateException.
 */
package com.quatetix.mysystem.wallet.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class PrivateKeyShowPop_ViewBinding<T extends PrivateKeyShowPop> implements Unbinder {
  protected T target;

  private View btCopyView;

  private View ivCloseView;

  @UiThread
  public PrivateKeyShowPop_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvPpTitle = Utils.findRequiredViewAsType(source, R.id.tv_pp_title, "field 'tvPpTitle'", TextView.class);
    target.etPpInput = Utils.findRequiredViewAsType(source, R.id.et_pp_input, "field 'etPpInput'", TextView.class);
    target.tvPrivateKey = Utils.findRequiredViewAsType(source, R.id.tv_private_key, "field 'tvPrivateKey'", TextView.class);
    target.rlBackupsPp = Utils.findRequiredViewAsType(source, R.id.rl_backups_pp, "field 'rlBackupsPp'", RelativeLayout.class);
    // The copy view has no field on the target, so its reference lives here for unbinding.
    View view = Utils.findRequiredView(source, R.id.bt_copy, "method 'onClick'");
    btCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    // Debounced clicks from the close view go to the same onClick, which switches on the view id.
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
    // Stops a second unbind from running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPpTitle = null;
    target.etPpInput = null;
    target.tvPrivateKey = null;
    target.rlBackupsPp = null;

    // Clearing the listeners removes the path from the views back to the popup.
    btCopyView.setOnClickListener(null);
    btCopyView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
