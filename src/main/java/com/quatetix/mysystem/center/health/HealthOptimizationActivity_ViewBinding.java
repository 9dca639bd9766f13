/*
 * Connects a HealthOptimizationActivity to its layout: the constructor finds each required view in
 * source, stores it in a field of the target, and gives seven clickable views a debounced listener
 * that passes the click to target.onViewClicked. Five of those clickable views are also stored on
 * the target, and two get only the listener. The same seven views are kept in this object's own
 * fields so that unbind can later remove their listeners. unbind clears the fifteen target fields
 * and the seven listeners and drops the target, so it may only be called once.
 */
package com.quatetix.mysystem.center.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class HealthOptimizationActivity_ViewBinding<T extends HealthOptimizationActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * This field and the six below hold only views with a click listener, so unbind can detach each
   * one even where the target keeps no field for it.
   */
  private View mTvLimitTimeView;

  private View mTvSettingAddressView;

  private View mBtnConfirmAmountView;

  private View mTvAgentConstructionManagementView;

  private View mIvHealthPresellView;

  private View mTvTopUpView;

  private View mTvProprietaryProductsView;

  @UiThread
  public HealthOptimizationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // or the view is not of the given class, so every view here must exist in the layout.
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvMembershipNumber = Utils.findRequiredViewAsType(source, R.id.tv_membership_number, "field 'mTvMembershipNumber'", TextView.class);
    target.mTvBusinessDepartment = Utils.findRequiredViewAsType(source, R.id.tv_business_department, "field 'mTvBusinessDepartment'", TextView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mTvHealthBalance = Utils.findRequiredViewAsType(source, R.id.tv_health_balance, "field 'mTvHealthBalance'", TextView.class);
    View view;
    // For views that are both stored and clickable, the lookup and the cast are split: the plain
    // View is kept for the listener, and the cast copy goes to the target.
    view = Utils.findRequiredView(source, R.id.tv_limit_time, "field 'mTvLimitTime' and method 'onViewClicked'");
    target.mTvLimitTime = Utils.castView(view, R.id.tv_limit_time, "field 'mTvLimitTime'", TextView.class);
    mTvLimitTimeView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once; the clicked view is passed on so one method can tell the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mTvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'mTvReceiverAddress'", TextView.class);
    target.mRvOperationManagement = Utils.findRequiredViewAsType(source, R.id.rv_operation_management, "field 'mRvOperationManagement'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_address, "field 'mTvSettingAddress' and method 'onViewClicked'");
    target.mTvSettingAddress = Utils.castView(view, R.id.tv_setting_address, "field 'mTvSettingAddress'", TextView.class);
    mTvSettingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCvSystemPrompt = Utils.findRequiredViewAsType(source, R.id.cv_system_prompt, "field 'mCvSystemPrompt'", CardView.class);
    target.mTvSystemPrompt = Utils.findRequiredViewAsType(source, R.id.tv_system_prompt, "field 'mTvSystemPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_amount, "field 'mBtnConfirmAmount' and method 'onViewClicked'");
    target.mBtnConfirmAmount = Utils.castView(view, R.id.btn_confirm_amount, "field 'mBtnConfirmAmount'", Button.class);
    mBtnConfirmAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agent_construction_management, "field 'mTvAgentConstructionManagement' and method 'onViewClicked'");
    target.mTvAgentConstructionManagement = Utils.castView(view, R.id.tv_agent_construction_management, "field 'mTvAgentConstructionManagement'", TextView.class);
    mTvAgentConstructionManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_health_presell, "field 'mIvHealthPresell' and method 'onViewClicked'");
    target.mIvHealthPresell = Utils.castView(view, R.id.iv_health_presell, "field 'mIvHealthPresell'", ImageView.class);
    mIvHealthPresellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The target has no field for this view; it is looked up only to attach the click handler, and
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_top_up, "method 'onViewClicked'");
    mTvTopUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // As with the view above, only the listener is attached and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_proprietary_products, "method 'onViewClicked'");
    mTvProprietaryProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of running the clearing steps
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target's fields stops the activity from holding on to views of a layout that is
    // no longer bound.
    target.mIvHeadPortrait = null;
    target.mTvMembershipNumber = null;
    target.mTvBusinessDepartment = null;
    target.mTvRealName = null;
    target.mTvHealthBalance = null;
    target.mTvLimitTime = null;
    target.mTvPhoneNumber = null;
    target.mTvReceiverAddress = null;
    target.mRvOperationManagement = null;
    target.mTvSettingAddress = null;
    target.mCvSystemPrompt = null;
    target.mTvSystemPrompt = null;
    target.mBtnConfirmAmount = null;
    target.mTvAgentConstructionManagement = null;
    target.mIvHealthPresell = null;

    // Each listener holds a reference to the target, so it is removed from its view before the
    // view reference itself is dropped.
    mTvLimitTimeView.setOnClickListener(null);
    mTvLimitTimeView = null;
    mTvSettingAddressView.setOnClickListener(null);
    mTvSettingAddressView = null;
    mBtnConfirmAmountView.setOnClickListener(null);
    mBtnConfirmAmountView = null;
    mTvAgentConstructionManagementView.setOnClickListener(null);
    mTvAgentConstructionManagementView = null;
    mIvHealthPresellView.setOnClickListener(null);
    mIvHealthPresellView = null;
    mTvTopUpView.setOnClickListener(null);
    mTvTopUpView = null;
    mTvProprietaryProductsView.setOnClickListener(null);
    mTvProprietaryProductsView = null;

    // Cleared last, so the already-cleared check above only passes once all fields and listeners
    // have been released.
    this.target = null;
  }
}
