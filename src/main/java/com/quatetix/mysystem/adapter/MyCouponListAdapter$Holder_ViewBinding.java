/*
 * Connects a MyCouponListAdapter.Holder to its coupon image, its title, content and validity text
 * views, and its action, cancel and delete buttons. unbind clears all seven, and it may run only
 * once per binding.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.CustomShapeImageView;

public class MyCouponListAdapter$Holder_ViewBinding<T extends MyCouponListAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCouponListAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // The image is looked up as the app's CustomShapeImageView. Each lookup throws
    // IllegalStateException naming the field if the id is missing or the view's type does not
    // match.
    target.couponIv = Utils.findRequiredViewAsType(source, R.id.coupon_iv, "field 'couponIv'", CustomShapeImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btDo = Utils.findRequiredViewAsType(source, R.id.bt_do, "field 'btDo'", Button.class);
    target.tvLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tvLimitTime'", TextView.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", Button.class);
    target.btDelete = Utils.findRequiredViewAsType(source, R.id.bt_delete, "field 'btDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponIv = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.btDo = null;
    target.tvLimitTime = null;
    target.btCancel = null;
    target.btDelete = null;

    // Clearing the target makes a second unbind hit the null check and throw.
    this.target = null;
  }
}
