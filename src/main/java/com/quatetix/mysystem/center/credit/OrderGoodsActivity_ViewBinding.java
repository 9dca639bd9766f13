/*
 * Connects OrderGoodsActivity's view fields and its two settlement buttons to the views of an
 * inflated layout, and disconnects them again. The constructor looks up each view by id, casts it
 * to the field's type and assigns it to the target, then wires both buttons to the target's
 * onClick through a debouncing listener. unbind nulls every field, removes both listeners and
 * clears target, so a second unbind throws. The target must declare each assigned field and an
 * onClick(View) method.
 */
package com.quatetix.mysystem.center.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OrderGoodsActivity_ViewBinding<T extends OrderGoodsActivity> implements Unbinder {
  /**
   * Set to null by unbind and used there to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this button's listener.
   */
  private View view2131299587;

  private View view2131299588;

  @UiThread
  public OrderGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message when the id is missing from the
    // layout or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_can_select_number = Utils.findRequiredViewAsType(source, R.id.tv_can_select_number, "field 'tv_can_select_number'", TextView.class);
    target.tv_has_select_number = Utils.findRequiredViewAsType(source, R.id.tv_has_select_number, "field 'tv_has_select_number'", TextView.class);
    target.mLimitValue = Utils.findRequiredViewAsType(source, R.id.tv_orderGoods_limitValue, "field 'mLimitValue'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.tfl_fresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mLimitKey = Utils.findRequiredViewAsType(source, R.id.tv_orderGoods_limitKey, "field 'mLimitKey'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mLayout'", RelativeLayout.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.action_bottom, "field 'mBottom'", RelativeLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.action_bottom2, "field 'mLinearLayout'", LinearLayout.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLayoutTop'", LinearLayout.class);
    target.mCanSelect = Utils.findRequiredViewAsType(source, R.id.tv_can_select_number2, "field 'mCanSelect'", TextView.class);
    target.mHasSelect = Utils.findRequiredViewAsType(source, R.id.tv_has_select_number2, "field 'mHasSelect'", TextView.class);
    target.mInstructions = Utils.findRequiredViewAsType(source, R.id.instructions, "field 'mInstructions'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHint'", TextView.class);
    target.mSelectFree = Utils.findRequiredViewAsType(source, R.id.tv_can_select_free, "field 'mSelectFree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_settlement, "method 'onClick'");
    view2131299587 = view;
    // Clicks in quick succession on this button are dropped before reaching onClick, so one tap
    // cannot start settlement twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_settlement2, "method 'onClick'");
    view2131299588 = view;
    // The second settlement button also goes to the same onClick; the activity tells the two apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind instead of failing on null fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tv_can_select_number = null;
    target.tv_has_select_number = null;
    target.mLimitValue = null;
    target.mRefreshLayout = null;
    target.mLimitKey = null;
    target.mLayout = null;
    target.mBottom = null;
    target.mLinearLayout = null;
    target.mLayoutTop = null;
    target.mCanSelect = null;
    target.mHasSelect = null;
    target.mInstructions = null;
    target.mHint = null;
    target.mSelectFree = null;

    // The listener is removed before the reference is dropped so the button can no longer call
    // into the released activity.
    view2131299587.setOnClickListener(null);
    view2131299587 = null;
    view2131299588.setOnClickListener(null);
    view2131299588 = null;

    this.target = null;
  }
}
