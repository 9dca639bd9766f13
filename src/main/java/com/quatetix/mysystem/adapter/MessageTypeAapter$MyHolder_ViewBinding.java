/*
 * Connects a MessageTypeAapter.MyHolder to its icon, title and unread-count views and clears them
 * on unbind; a second unbind call throws IllegalStateException.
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

public class MessageTypeAapter$MyHolder_ViewBinding<T extends MessageTypeAapter.MyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageTypeAapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when its id is missing from the
    // row or the view has a different type.
    target.messageIv = Utils.findRequiredViewAsType(source, R.id.message_iv, "field 'messageIv'", ImageView.class);
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageIv = null;
    target.messageTitle = null;
    target.tvMessageNum = null;

    // Dropping the target reference is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
