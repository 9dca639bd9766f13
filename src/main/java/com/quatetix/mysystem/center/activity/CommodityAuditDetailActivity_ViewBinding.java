/*
 * Binds the audit detail screen's views to the activity's fields and its three buttons to its
 * onClick. The constructor finds each single view by id and gives the target its four layout and
 * image views. It attaches a debouncing listener to the reject, pass and detail buttons, holding
 * those buttons in its own fields. Last, it gathers thirteen text views into mTextViews in a fixed
 * order. unbind clears the target's fields, removes the three listeners and drops the target, so a
 * second call throws.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class CommodityAuditDetailActivity_ViewBinding<T extends CommodityAuditDetailActivity> implements Unbinder {
  protected T target;

  private View view2131298849;

  private View view2131298843;

  private View view2131298867;

  @UiThread
  public CommodityAuditDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRLAduitResult = Utils.findRequiredViewAsType(source, R.id.rl_comAuditDetail_aduitResult, "field 'mRLAduitResult'", RelativeLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_comAuditDetail_operation, "field 'mLinearLayout'", LinearLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_commodityAduit_image, "field 'mImageView'", ImageView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_commodityDetail_layout, "field 'mLayout'", RelativeLayout.class);
    // The button views are not given to the target. They are kept here only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.tv_comAuditDetail_unPass, "method 'onClick'");
    view2131298849 = view;
    // All three listeners call the same onClick, which tells them apart by view id. The debouncing
    // listener drops repeat taps until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comAuditDetail_pass, "method 'onClick'");
    view2131298843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commodityaduit_examineDetail, "method 'onClick'");
    view2131298867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list order is the index scheme the activity relies on, from the title at 0 to the reason
    // text at 12. A missing or mistyped id throws with the field name before the list is built.
    target.mTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_commodityAduit_name, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_commodityAduit_priceValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_commodityAduit_priceOriginal, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_commodityAduit_unitsValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_comAuditDetail_nameValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_comAuditDetail_classfityValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_comAuditDetail_timeValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_comAuditDetail_passCount, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_comAuditDetail_unPassCount, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_comAuditDetail_mineAuditValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_comAuditDetail_auditTimeValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_comAuditDetail_reasonKey, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_comAuditDetail_reasonValue, "field 'mTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of unbind, this check catches a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRLAduitResult = null;
    target.mLinearLayout = null;
    target.mImageView = null;
    target.mLayout = null;
    target.mTextViews = null;

    view2131298849.setOnClickListener(null);
    view2131298849 = null;
    view2131298843.setOnClickListener(null);
    view2131298843 = null;
    view2131298867.setOnClickListener(null);
    view2131298867 = null;

    this.target = null;
  }
}
