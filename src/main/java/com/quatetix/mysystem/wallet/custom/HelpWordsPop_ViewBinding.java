/*
 * Assigns HelpWordsPop's four annotated fields from its layout and attaches click handlers to the
 * copy and close views. Those two views are not fields on the popup; this binding alone holds
 * them, so that unbind can remove their listeners. Each lookup fails with the quoted description
 * when an id is missing or has the wrong type. unbind nulls the fields and the target, and throws
 * IllegalStateException if it is called again.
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

public class HelpWordsPop_ViewBinding<T extends HelpWordsPop> implements Unbinder {
  protected T target;

  private View btCopyView;

  private View ivCloseView;

  @UiThread
  public HelpWordsPop_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvPpTitle = Utils.findRequiredViewAsType(source, R.id.tv_pp_title, "field 'tvPpTitle'", TextView.class);
    target.etPpInput = Utils.findRequiredViewAsType(source, R.id.et_pp_input, "field 'etPpInput'", TextView.class);
    target.tvPrivateKey = Utils.findRequiredViewAsType(source, R.id.tv_private_key, "field 'tvPrivateKey'", TextView.class);
    target.rlBackupsPp = Utils.findRequiredViewAsType(source, R.id.rl_backups_pp, "field 'rlBackupsPp'", RelativeLayout.class);
    // The copy view is needed only as a click source, so it is kept here and not on the target.
    View view = Utils.findRequiredView(source, R.id.bt_copy, "method 'onClick'");
    btCopyView = view;
    // The debouncing listener filters rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPpTitle = null;
    target.etPpInput = null;
    target.tvPrivateKey = null;
    target.rlBackupsPp = null;

    // Listener removal drops the views' references back to the popup.
    btCopyView.setOnClickListener(null);
    btCopyView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
