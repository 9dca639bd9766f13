/*
 * Connects KeystoreFileFragment's layout to its fields and click handler. The constructor looks up
 * both views by id into the target's fields and routes button clicks to onViewClicked. unbind
 * undoes all of it, and the button is kept in a field so its listener can be removed then.
 */
package com.quatetix.mysystem.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class KeystoreFileFragment_ViewBinding<T extends KeystoreFileFragment> implements Unbinder {
  protected T target;

  private View view2131296539;

  @UiThread
  public KeystoreFileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // If the layout lacks the id, the lookup fails with a message naming the field.
    target.tvKeystore = Utils.findRequiredViewAsType(source, R.id.tv_keystore, "field 'tvKeystore'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_copy_keystore, "field 'btCopyKeystore' and method 'onViewClicked'");
    target.btCopyKeystore = Utils.castView(view, R.id.bt_copy_keystore, "field 'btCopyKeystore'", Button.class);
    view2131296539 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap copies only once.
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvKeystore = null;
    target.btCopyKeystore = null;

    // Removing the listener stops the button from keeping the fragment reachable once bindings are
    // cleared.
    view2131296539.setOnClickListener(null);
    view2131296539 = null;

    this.target = null;
  }
}
