/*
 * Assigns the four TextViews of an address row holder from the inflated row view and clears them
 * again. The constructor looks up each required view by id and stores it in the holder's matching
 * field. unbind nulls those fields and the stored target, so the holder no longer references the
 * views.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class AddressAdapter$AddressHolder_ViewBinding<T extends AddressAdapter.AddressHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddressAdapter$AddressHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.addressNameTv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'addressNameTv'", TextView.class);
    target.addressPhoneTv = Utils.findRequiredViewAsType(source, R.id.address_phone_tv, "field 'addressPhoneTv'", TextView.class);
    target.addressSignTv = Utils.findRequiredViewAsType(source, R.id.address_sign_tv, "field 'addressSignTv'", TextView.class);
    target.addressAddressTv = Utils.findRequiredViewAsType(source, R.id.address_address_tv, "field 'addressAddressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks a completed unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressNameTv = null;
    target.addressPhoneTv = null;
    target.addressSignTv = null;
    target.addressAddressTv = null;

    this.target = null;
  }
}
