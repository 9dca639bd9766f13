/*
 * Wires the seed-confirmation screen's views into a ConfirmSeedParseActivity instance and clears
 * them again. The constructor looks up two RecyclerViews and two buttons in the source view and
 * stores them in the target's fields. Both buttons send their clicks to the same target.onClick,
 * so that method must tell them apart by view. unbind reverses every step and can run only once
 * per binding.
 */
package com.quatetix.mysystem.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class ConfirmSeedParseActivity_ViewBinding<T extends ConfirmSeedParseActivity> implements Unbinder {
  protected T target;

  private View btConfirmSeedParseConfirmView;

  private View btCopyView;

  @UiThread
  public ConfirmSeedParseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view has the wrong type, and the quoted
    // field name appears in that error.
    target.rvConfimKeyWord = Utils.findRequiredViewAsType(source, R.id.rv_confim_key_word, "field 'rvConfimKeyWord'", RecyclerView.class);
    target.rvAllKeyWord = Utils.findRequiredViewAsType(source, R.id.rv_all_key_word, "field 'rvAllKeyWord'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_confirmSeedParse_confirm, "field 'btConfirmSeedParseConfirm' and method 'onClick'");
    target.btConfirmSeedParseConfirm = Utils.castView(view, R.id.bt_confirmSeedParse_confirm, "field 'btConfirmSeedParseConfirm'", Button.class);
    // The raw view is kept here because unbind must still reach it to remove its listener after
    // the target's field is nulled.
    btConfirmSeedParseConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_copy, "field 'btCopy' and method 'onClick'");
    target.btCopy = Utils.castView(view, R.id.bt_copy, "field 'btCopy'", Button.class);
    btCopyView = view;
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
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvConfimKeyWord = null;
    target.rvAllKeyWord = null;
    target.btConfirmSeedParseConfirm = null;
    target.btCopy = null;

    btConfirmSeedParseConfirmView.setOnClickListener(null);
    btConfirmSeedParseConfirmView = null;
    btCopyView.setOnClickListener(null);
    btCopyView = null;

    this.target = null;
  }
}
