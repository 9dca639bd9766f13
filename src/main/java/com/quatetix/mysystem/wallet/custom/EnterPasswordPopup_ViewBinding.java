/*
 * Binds EnterPasswordPopup's annotated views from its content view and forwards taps on the
 * confirm and cancel views to the popup's onClick. Lookups fail with the quoted description if an
 * id is missing or its type does not match. The binding keeps the two clickable views so that
 * unbind can remove their listeners. unbind then nulls the bound fields and the target, and
 * calling it twice throws IllegalStateException.
 */
package com.quatetix.mysystem.wallet.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class EnterPasswordPopup_ViewBinding<T extends EnterPasswordPopup> implements Unbinder {
  protected T target;

  private View tvPpConfirmView;

  private View tvPpCancelView;

  @UiThread
  public EnterPasswordPopup_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvPpTitle = Utils.findRequiredViewAsType(source, R.id.tv_pp_title, "field 'tvPpTitle'", TextView.class);
    target.etPpInput = Utils.findRequiredViewAsType(source, R.id.et_pp_input, "field 'etPpInput'", EditText.class);
    target.vwPpLine = Utils.findRequiredView(source, R.id.vw_pp_line, "field 'vwPpLine'");
    // The confirm view is looked up once and serves as a field value, a click source, and a
    // reference kept for unbinding.
    View view = Utils.findRequiredView(source, R.id.tv_pp_confirm, "field 'tvPpConfirm' and method 'onClick'");
    target.tvPpConfirm = Utils.castView(view, R.id.tv_pp_confirm, "field 'tvPpConfirm'", TextView.class);
    tvPpConfirmView = view;
    // Debouncing keeps quick repeated taps from reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pp_cancel, "field 'tvPpCancel' and method 'onClick'");
    target.tvPpCancel = Utils.castView(view, R.id.tv_pp_cancel, "field 'tvPpCancel'", TextView.class);
    tvPpCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBackupsPp = Utils.findRequiredViewAsType(source, R.id.rl_backups_pp, "field 'rlBackupsPp'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against clearing the bindings a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPpTitle = null;
    target.etPpInput = null;
    target.vwPpLine = null;
    target.tvPpConfirm = null;
    target.tvPpCancel = null;
    target.rlBackupsPp = null;

    // Detaching the listeners releases their references to the popup.
    tvPpConfirmView.setOnClickListener(null);
    tvPpConfirmView = null;
    tvPpCancelView.setOnClickListener(null);
    tvPpCancelView = null;

    this.target = null;
  }
}
