/*
 * Binds VoucherHolder's fields with Butter Knife. The constructor finds each view by id in the
 * item view and assigns it to the matching holder field; it fails with a message naming the field
 * if a view is missing or has the wrong type. unbind nulls every field and the target, so a second
 * unbind throws.
 */
package com.quatetix.mysystem.home.optimization.voucher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class VoucherAdapter$VoucherHolder_ViewBinding<T extends VoucherAdapter.VoucherHolder> implements Unbinder {
  /**
   * Non-null until unbind; unbind then uses null here to detect that the bindings were already
   * cleared.
   */
  protected T target;

  @UiThread
  public VoucherAdapter$VoucherHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvProduct'", ImageView.class);
    target.mLlHasSoldWan = Utils.findRequiredViewAsType(source, R.id.ll_has_sold_wan, "field 'mLlHasSoldWan'", LinearLayout.class);
    target.mFlProduct = Utils.findRequiredViewAsType(source, R.id.fl_product, "field 'mFlProduct'", FrameLayout.class);
    target.mIvHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'mIvHot'", ImageView.class);
    // mViewBg is a plain View, so it is looked up without a type check.
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    target.mAtvName = Utils.findRequiredViewAsType(source, R.id.atv_name, "field 'mAtvName'", AppCompatTextView.class);
    target.mAtvRealMoney = Utils.findRequiredViewAsType(source, R.id.atv_real_money, "field 'mAtvRealMoney'", AppCompatTextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvProduct = null;
    target.mLlHasSoldWan = null;
    target.mFlProduct = null;
    target.mIvHot = null;
    target.mViewBg = null;
    target.mAtvName = null;
    target.mAtvRealMoney = null;
    target.cardView = null;

    // Clearing the target after the fields means a later call fails at the check above instead of
    // touching the holder again.
    this.target = null;
  }
}
