/*
 * Connects a MemberCenterAdapter.Holder to the icon and title views found in its row view, and
 * disconnects them again; the constructor must run first, and unbind may run only once after it.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class MemberCenterAdapter$Holder_ViewBinding<T extends MemberCenterAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public MemberCenterAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field text, when the id is
    // absent from the row or the view has another type.
    target.membercenterIv = Utils.findRequiredViewAsType(source, R.id.membercenter_iv, "field 'membercenterIv'", ImageView.class);
    target.membercenterTitle = Utils.findRequiredViewAsType(source, R.id.membercenter_title, "field 'membercenterTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.membercenterIv = null;
    target.membercenterTitle = null;

    this.target = null;
  }
}
