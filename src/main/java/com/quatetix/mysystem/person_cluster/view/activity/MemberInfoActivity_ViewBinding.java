/*
 * Fills MemberInfoActivity's text view list from the root view and clears it on unbind. The
 * constructor looks up four required text views by id in the order name, phone, time, identity,
 * which fixes the indexes the activity writes to. unbind nulls the list and the target, and throws
 * if it is called again.
 */
package com.quatetix.mysystem.person_cluster.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class MemberInfoActivity_ViewBinding<T extends MemberInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MemberInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTextViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_member_nameValue, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_member_phoneValue, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_member_timeValue, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_member_identityValue, "field 'mTextViewList'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextViewList = null;

    this.target = null;
  }
}
