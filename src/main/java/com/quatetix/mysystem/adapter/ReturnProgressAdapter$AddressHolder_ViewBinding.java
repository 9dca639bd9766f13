/*
 * Binds the three text views of a return-progress row into an AddressHolder by id, and clears them
 * on unbind. A second unbind throws, because the target is nulled once the fields are cleared.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class ReturnProgressAdapter$AddressHolder_ViewBinding<T extends ReturnProgressAdapter.AddressHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReturnProgressAdapter$AddressHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife throws here if any of these ids is missing from item_return_process or is not a
    // TextView.
    target.ruptSeePerson = Utils.findRequiredViewAsType(source, R.id.rupt_see_person, "field 'ruptSeePerson'", TextView.class);
    target.ruptSeeTime = Utils.findRequiredViewAsType(source, R.id.rupt_see_time, "field 'ruptSeeTime'", TextView.class);
    target.ruptSeeProgress = Utils.findRequiredViewAsType(source, R.id.rupt_see_progress, "field 'ruptSeeProgress'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ruptSeePerson = null;
    target.ruptSeeTime = null;
    target.ruptSeeProgress = null;

    this.target = null;
  }
}
