/*
 * Links a PayAdvanceGoodsAdapter.MemHolder to its item layout. The constructor looks up fourteen
 * views by id inside the source view and assigns them to the holder's fields, and unbind sets
 * every one of those fields back to null. The holder is kept in target between the two calls, so
 * unbind works once. A second call finds target null and throws.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.PayAdvanceCountDownTimerView;

public class PayAdvanceGoodsAdapter$MemHolder_ViewBinding<T extends PayAdvanceGoodsAdapter.MemHolder> implements Unbinder {
  /**
   * The holder whose fields were filled in; it becomes null once unbind has run.
   */
  protected T target;

  @UiThread
  public PayAdvanceGoodsAdapter$MemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to be of the given class; otherwise ButterKnife
    // throws, naming the field from the description string.
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", PayAdvanceCountDownTimerView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tvPriceTip'", TextView.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
    target.tvOrderGetPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_get_price, "field 'tvOrderGetPrice'", TextView.class);
    target.tvRemainMoney = Utils.findRequiredViewAsType(source, R.id.tv_remain_money, "field 'tvRemainMoney'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ImageView.class);
    target.tvDo = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'tvDo'", TextView.class);
    target.llAble = Utils.findRequiredViewAsType(source, R.id.ll_able, "field 'llAble'", LinearLayout.class);
    target.progressEnable = Utils.findRequiredViewAsType(source, R.id.progress_enable, "field 'progressEnable'", ImageView.class);
    target.tvDoEnable = Utils.findRequiredViewAsType(source, R.id.tv_do_enable, "field 'tvDoEnable'", TextView.class);
    target.llEnable = Utils.findRequiredViewAsType(source, R.id.ll_enable, "field 'llEnable'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails with an exception here rather than passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoodsPic = null;
    target.tvTimer = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvPriceTip = null;
    target.tvRemain = null;
    target.tvOrderGetPrice = null;
    target.tvRemainMoney = null;
    target.progress = null;
    target.tvDo = null;
    target.llAble = null;
    target.progressEnable = null;
    target.tvDoEnable = null;
    target.llEnable = null;

    // Clearing target marks this binding as used up and drops its reference to the holder.
    this.target = null;
  }
}
