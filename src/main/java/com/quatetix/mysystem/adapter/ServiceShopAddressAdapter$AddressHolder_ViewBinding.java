/*
 * Binds the two text views of a service-shop address row into an AddressHolder by id, and clears
 * them on unbind. A second unbind throws, because the target is nulled after the fields are
 * cleared.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class ServiceShopAddressAdapter$AddressHolder_ViewBinding<T extends ServiceShopAddressAdapter.AddressHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceShopAddressAdapter$AddressHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife throws if either id is absent from the row or is not a TextView.
    target.service_info = Utils.findRequiredViewAsType(source, R.id.service_info, "field 'service_info'", TextView.class);
    target.service_address = Utils.findRequiredViewAsType(source, R.id.service_address, "field 'service_address'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.service_info = null;
    target.service_address = null;

    this.target = null;
  }
}
