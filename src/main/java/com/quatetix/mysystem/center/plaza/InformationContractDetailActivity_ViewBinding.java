/*
 * ButterKnife binding for InformationContractDetailActivity: the constructor writes each required
 * view from source into the activity's fields and hooks four clickable views to the activity's
 * single onClick(View), which has to tell them apart by id. tv_get_task and tv_ercode fill a field
 * and also take clicks, while iv_customer_service and tv_share only take clicks. The clickable
 * views are also kept in private fields, so unbind can detach their listeners after it clears the
 * activity's references.
 */
package com.quatetix.mysystem.center.plaza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class InformationContractDetailActivity_ViewBinding<T extends InformationContractDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the three view fields
   * below.
   */
  private View mTvGetTaskView;

  private View mErCodeView;

  private View mIvCustomerServiceView;

  private View mTvShareView;

  @UiThread
  public InformationContractDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the layout or the view is not of the
    // stated class, so the layout must contain every one of these ids.
    target.mIvTasksState = Utils.findRequiredViewAsType(source, R.id.iv_task_state, "field 'mIvTasksState'", ImageView.class);
    target.mTvContractTitle = Utils.findRequiredViewAsType(source, R.id.tv_contract_title, "field 'mTvContractTitle'", TextView.class);
    target.mTvRewardUab = Utils.findRequiredViewAsType(source, R.id.tv_reward_uab, "field 'mTvRewardUab'", TextView.class);
    target.mTvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'mTvTimeLimit'", TextView.class);
    target.mTvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'mTvTotalNumber'", TextView.class);
    target.mTvSurplusNumber = Utils.findRequiredViewAsType(source, R.id.tv_surplus_number, "field 'mTvSurplusNumber'", TextView.class);
    target.mTvStandardContent = Utils.findRequiredViewAsType(source, R.id.tv_standard_content, "field 'mTvStandardContent'", TextView.class);
    target.mTvGetNumber = Utils.findRequiredViewAsType(source, R.id.tv_get_number, "field 'mTvGetNumber'", TextView.class);
    target.mTvCompleteNumber = Utils.findRequiredViewAsType(source, R.id.tv_complete_number, "field 'mTvCompleteNumber'", TextView.class);
    target.mIvSupplySide = Utils.findRequiredViewAsType(source, R.id.iv_supply_side, "field 'mIvSupplySide'", ImageView.class);
    target.mTvSupplySide = Utils.findRequiredViewAsType(source, R.id.tv_supply_side, "field 'mTvSupplySide'", TextView.class);
    target.mTvSupplyPhone = Utils.findRequiredViewAsType(source, R.id.tv_supply_phone, "field 'mTvSupplyPhone'", TextView.class);
    target.mIvProductLink = Utils.findRequiredViewAsType(source, R.id.iv_product_link, "field 'mIvProductLink'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    target.mTvProductLink = Utils.findRequiredViewAsType(source, R.id.tv_product_link, "field 'mTvProductLink'", TextView.class);
    target.mLlLink = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'mLlLink'", LinearLayout.class);
    target.mLlProductLink = Utils.findRequiredViewAsType(source, R.id.ll_product_link, "field 'mLlProductLink'", LinearLayout.class);
    target.mTvDetailedInformation = Utils.findRequiredViewAsType(source, R.id.tv_detailed_information, "field 'mTvDetailedInformation'", TextView.class);
    View view;
    // Looked up once as a plain View so the same instance can be cast into the field and given a
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_get_task, "field 'mTvGetTask' and method 'onClick'");
    target.mTvGetTask = Utils.castView(view, R.id.tv_get_task, "field 'mTvGetTask'", TextView.class);
    mTvGetTaskView = view;
    // The debouncing listener ignores a repeat click that arrives before it has re-enabled itself
    // after the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ercode, "field 'mErCode' and method 'onClick'");
    target.mErCode = Utils.castView(view, R.id.tv_ercode, "field 'mErCode'", TextView.class);
    mErCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSingleMinimum = Utils.findRequiredViewAsType(source, R.id.tv_single_minimum, "field 'mTvSingleMinimum'", TextView.class);
    target.mRvDetailImage = Utils.findRequiredViewAsType(source, R.id.rv_detail_image, "field 'mRvDetailImage'", RecyclerView.class);
    // This view has no field; it is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.iv_customer_service, "method 'onClick'");
    mIvCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    mTvShareView = view;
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
    // Calling unbind twice throws instead of running again on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTasksState = null;
    target.mTvContractTitle = null;
    target.mTvRewardUab = null;
    target.mTvTimeLimit = null;
    target.mTvTotalNumber = null;
    target.mTvSurplusNumber = null;
    target.mTvStandardContent = null;
    target.mTvGetNumber = null;
    target.mTvCompleteNumber = null;
    target.mIvSupplySide = null;
    target.mTvSupplySide = null;
    target.mTvSupplyPhone = null;
    target.mIvProductLink = null;
    target.mTvProductName = null;
    target.mTvProductPrice = null;
    target.mTvProductLink = null;
    target.mLlLink = null;
    target.mLlProductLink = null;
    target.mTvDetailedInformation = null;
    target.mTvGetTask = null;
    target.mErCode = null;
    target.mTvSingleMinimum = null;
    target.mRvDetailImage = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which refer
    // to target.
    mTvGetTaskView.setOnClickListener(null);
    mTvGetTaskView = null;
    mErCodeView.setOnClickListener(null);
    mErCodeView = null;
    mIvCustomerServiceView.setOnClickListener(null);
    mIvCustomerServiceView = null;
    mTvShareView.setOnClickListener(null);
    mTvShareView = null;

    // Clearing target last is what the check at the top relies on to detect a second unbind.
    this.target = null;
  }
}
