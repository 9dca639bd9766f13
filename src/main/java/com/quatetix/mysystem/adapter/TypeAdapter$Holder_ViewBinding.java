/*
 * Attaches a TypeAdapter.Holder's label and indicator fields to their views by id, and clears them
 * in unbind, which throws if called a second time.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class TypeAdapter$Holder_ViewBinding<T extends TypeAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public TypeAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvOrderby = Utils.findRequiredViewAsType(source, R.id.tv_orderby, "field 'tvOrderby'", TextView.class);
    // The indicator is found without a class check because the field is a plain View.
    target.indicator = Utils.findRequiredView(source, R.id.indicator, "field 'indicator'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderby = null;
    target.indicator = null;

    // Clearing the target arms the double-unbind guard.
    this.target = null;
  }
}
