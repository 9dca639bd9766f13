/*
 * Fills the five view fields of a PayAdvanceFlowPopwindow from its inflated content view when
 * ButterKnife.bind is called, and clears them again on unbind.
 */
package com.quatetix.mysystem.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class PayAdvanceFlowPopwindow_ViewBinding<T extends PayAdvanceFlowPopwindow> implements Unbinder
{
  protected T target;

  @UiThread
  public PayAdvanceFlowPopwindow_ViewBinding(T target, View source)
  {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // has the wrong view type.
    target.tvDingjin = Utils.findRequiredViewAsType(source, R.id.tv_dingjin, "field 'tvDingjin'", TextView.class);
    target.tvDingjinTime = Utils.findRequiredViewAsType(source, R.id.tv_dingjin_time, "field 'tvDingjinTime'", TextView.class);
    target.tvWeikuan = Utils.findRequiredViewAsType(source, R.id.tv_weikuan, "field 'tvWeikuan'", TextView.class);
    target.tvWeikuanTime = Utils.findRequiredViewAsType(source, R.id.tv_weikuan_time, "field 'tvWeikuanTime'", TextView.class);
    target.btKnow = Utils.findRequiredViewAsType(source, R.id.bt_know, "field 'btKnow'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind()
  {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDingjin = null;
    target.tvDingjinTime = null;
    target.tvWeikuan = null;
    target.tvWeikuanTime = null;
    target.btKnow = null;

    this.target = null;
  }
}
