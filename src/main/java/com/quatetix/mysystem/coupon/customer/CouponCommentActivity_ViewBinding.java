/*
 * Connects the comment activity's seven fields to views in a given root view and routes taps on
 * the submit text to onClick(). A missing id or a view of the wrong type fails at once with an
 * exception naming the field. unbind nulls every field, removes the one listener and clears the
 * target, and it throws if called again.
 */
package com.quatetix.mysystem.coupon.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.quatetix.mysystem.widget.RatingBar;

public class CouponCommentActivity_ViewBinding<T extends CouponCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach its listener.
   */
  private View view2131298449;

  @UiThread
  public CouponCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.couponIv = Utils.findRequiredViewAsType(source, R.id.coupon_iv, "field 'couponIv'", CustomShapeImageView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.ratting = Utils.findRequiredViewAsType(source, R.id.ratting, "field 'ratting'", RatingBar.class);
    target.etSuggestionContent = Utils.findRequiredViewAsType(source, R.id.et_suggestion_content, "field 'etSuggestionContent'", EditText.class);
    target.suggestCyclerview = Utils.findRequiredViewAsType(source, R.id.suggest_cyclerview, "field 'suggestCyclerview'", RecyclerView.class);
    target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.suggest_submit_tv, "field 'suggestSubmitTv' and method 'onClick'");
    target.suggestSubmitTv = Utils.castView(view, R.id.suggest_submit_tv, "field 'suggestSubmitTv'", TextView.class);
    view2131298449 = view;
    // The debouncing listener ignores a second tap in the same frame, so a quick double tap
    // submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponIv = null;
    target.tvCouponName = null;
    target.ratting = null;
    target.etSuggestionContent = null;
    target.suggestCyclerview = null;
    target.llStart = null;
    target.suggestSubmitTv = null;

    // Removing the listener lets the view drop its reference to the activity.
    view2131298449.setOnClickListener(null);
    view2131298449 = null;
    this.target = null;
  }
}
