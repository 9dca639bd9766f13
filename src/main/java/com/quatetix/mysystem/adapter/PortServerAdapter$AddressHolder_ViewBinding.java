/*
 * Links a PortServerAdapter.AddressHolder to its layout by looking up five text views by id and
 * assigning them to the holder. unbind clears those fields and its own target reference. A second
 * unbind finds target null and throws IllegalStateException.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class PortServerAdapter$AddressHolder_ViewBinding<T extends PortServerAdapter.AddressHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PortServerAdapter$AddressHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each view must exist and be a TextView; otherwise ButterKnife throws, naming the field.
    target.tv_port_no = Utils.findRequiredViewAsType(source, R.id.tv_port_no, "field 'tv_port_no'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.head_no = Utils.findRequiredViewAsType(source, R.id.head_no, "field 'head_no'", TextView.class);
    target.member_num = Utils.findRequiredViewAsType(source, R.id.member_num, "field 'member_num'", TextView.class);
    target.add_date = Utils.findRequiredViewAsType(source, R.id.add_date, "field 'add_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_port_no = null;
    target.name = null;
    target.head_no = null;
    target.member_num = null;
    target.add_date = null;

    this.target = null;
  }
}
