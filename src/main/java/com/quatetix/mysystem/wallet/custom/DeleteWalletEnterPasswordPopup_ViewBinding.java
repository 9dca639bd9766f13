/*
 * Fills DeleteWalletEnterPasswordPopup's annotated fields from its inflated layout and sends taps
 * on the confirm and cancel views to the popup's onClick. Each lookup uses a required-view helper
 * that fails, naming the quoted field or method, when the id is absent or has the wrong type. The
 * two clickable views are also kept in this object so that unbind can detach their listeners.
 * unbind clears every bound field and the target, and a second call throws IllegalStateException.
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

public class DeleteWalletEnterPasswordPopup_ViewBinding<T extends DeleteWalletEnterPasswordPopup> implements Unbinder {
  protected T target;

  private View tvPpConfirmView;

  private View tvPpCancelView;

  @UiThread
  public DeleteWalletEnterPasswordPopup_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvPpTitle = Utils.findRequiredViewAsType(source, R.id.tv_pp_title, "field 'tvPpTitle'", TextView.class);
    target.etPpInput = Utils.findRequiredViewAsType(source, R.id.et_pp_input, "field 'etPpInput'", EditText.class);
    target.vwPpLine = Utils.findRequiredView(source, R.id.vw_pp_line, "field 'vwPpLine'");
    // This single view is both the tvPpConfirm field and a click source, so it is found once, cast
    // for the field, and kept for unbinding.
    View view = Utils.findRequiredView(source, R.id.tv_pp_confirm, "field 'tvPpConfirm' and method 'onClick'");
    target.tvPpConfirm = Utils.castView(view, R.id.tv_pp_confirm, "field 'tvPpConfirm'", TextView.class);
    tvPpConfirmView = view;
    // The debouncing listener filters rapid repeat taps before they reach onClick.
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
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPpTitle = null;
    target.etPpInput = null;
    target.vwPpLine = null;
    target.tvPpConfirm = null;
    target.tvPpCancel = null;
    target.rlBackupsPp = null;

    // Removing the listeners stops the views from holding the anonymous listeners, and through
    // them the popup.
    tvPpConfirmView.setOnClickListener(null);
    tvPpConfirmView = null;
    tvPpCancelView.setOnClickListener(null);
    tvPpCancelView = null;

    this.target = null;
  }
}
