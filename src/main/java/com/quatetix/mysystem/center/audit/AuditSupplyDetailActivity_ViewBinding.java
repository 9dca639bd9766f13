/*
 * Binds the audit supply detail screen's views and its two action buttons onto an
 * AuditSupplyDetailActivity, then releases them again. The constructor looks up each view by id in
 * the given root and writes it into the target's fields. It attaches click listeners to the two
 * buttons and keeps those buttons in its own fields. unbind undoes all of this and clears the
 * target, so it may run only once per binding.
 */
package com.quatetix.mysystem.center.audit;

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

/**
 * The type parameter lets a subclass of the activity reuse this binding while still writing into
 * the fields declared on AuditSupplyDetailActivity.
 */
public class AuditSupplyDetailActivity_ViewBinding<T extends AuditSupplyDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach its listener; the activity has no field for this button.
   */
  private View btnNotThrough;

  private View btnThrough;

  @UiThread
  public AuditSupplyDetailActivity_ViewBinding(final T target, View source) {
    // Stored first because unbind uses a null target as its marker that the bindings were already
    // cleared.
    this.target = target;

    // Each required lookup throws if the id is missing from the inflated layout or the view has a
    // different type; the quoted text names the field in that error.
    target.mIvSupplySide = Utils.findRequiredViewAsType(source, R.id.iv_supply_side, "field 'mIvSupplySide'", ImageView.class);
    target.mTvSupplySide = Utils.findRequiredViewAsType(source, R.id.tv_supply_side, "field 'mTvSupplySide'", TextView.class);
    target.mTvBelongsIndustry = Utils.findRequiredViewAsType(source, R.id.tv_belongs_industry, "field 'mTvBelongsIndustry'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
    target.mTvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'mTvEnterpriseName'", TextView.class);
    target.mTvLegalRepresentative = Utils.findRequiredViewAsType(source, R.id.tv_legal_representative, "field 'mTvLegalRepresentative'", TextView.class);
    target.mTvEstablishedTime = Utils.findRequiredViewAsType(source, R.id.tv_established_time, "field 'mTvEstablishedTime'", TextView.class);
    target.mTvRegisteredCapital = Utils.findRequiredViewAsType(source, R.id.tv_registered_capital, "field 'mTvRegisteredCapital'", TextView.class);
    target.mTvActualOperationManager = Utils.findRequiredViewAsType(source, R.id.tv_actual_operation_manager, "field 'mTvActualOperationManager'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvMainBusiness = Utils.findRequiredViewAsType(source, R.id.tv_main_business, "field 'mTvMainBusiness'", TextView.class);
    target.mTvCompetitiveAdvantage = Utils.findRequiredViewAsType(source, R.id.tv_competitive_advantage, "field 'mTvCompetitiveAdvantage'", TextView.class);
    target.mTvThroughNumber = Utils.findRequiredViewAsType(source, R.id.tv_through_number, "field 'mTvThroughNumber'", TextView.class);
    target.mTvNotThroughNumber = Utils.findRequiredViewAsType(source, R.id.tv_not_through_number, "field 'mTvNotThroughNumber'", TextView.class);
    target.mTvAuditResult = Utils.findRequiredViewAsType(source, R.id.tv_audit_result, "field 'mTvAuditResult'", TextView.class);
    target.mTvAuditTime = Utils.findRequiredViewAsType(source, R.id.tv_audit_time, "field 'mTvAuditTime'", TextView.class);
    target.mTvAuditCause = Utils.findRequiredViewAsType(source, R.id.tv_audit_cause, "field 'mTvAuditCause'", TextView.class);
    target.mLlCause = Utils.findRequiredViewAsType(source, R.id.ll_cause, "field 'mLlCause'", LinearLayout.class);
    target.mLlAuditResult = Utils.findRequiredViewAsType(source, R.id.ll_audit_result, "field 'mLlAuditResult'", LinearLayout.class);
    target.mLlAuditTime = Utils.findRequiredViewAsType(source, R.id.ll_audit_time, "field 'mLlAuditTime'", LinearLayout.class);
    target.mLlAuditAction = Utils.findRequiredViewAsType(source, R.id.ll_audit_action, "field 'mLlAuditAction'", LinearLayout.class);
    target.mRvBusinessQualification = Utils.findRequiredViewAsType(source, R.id.rv_business_qualification, "field 'mRvBusinessQualification'", RecyclerView.class);
    // This view is only given a listener and never assigned to a target field, so the description
    // string names the method instead of a field.
    View view = Utils.findRequiredView(source, R.id.btn_not_through, "method 'onClick'");
    btnNotThrough = view;
    // The debouncing listener drops rapid repeat clicks before they reach doClick, so a double tap
    // does not send two audit decisions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same target.onClick, which has to tell them apart by the view's
        // id.
        target.onClick(p0);
      }
    });
    // The local variable is reused for the second button; the first button is already saved in
    // btnNotThrough.
    view = Utils.findRequiredView(source, R.id.btn_through, "method 'onClick'");
    btnThrough = view;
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
    // A second call throws here rather than failing later on a null button field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the activity's references to the views, so the view tree can be
    // collected once the screen is gone.
    target.mIvSupplySide = null;
    target.mTvSupplySide = null;
    target.mTvBelongsIndustry = null;
    target.mTvApplyTime = null;
    target.mTvEnterpriseName = null;
    target.mTvLegalRepresentative = null;
    target.mTvEstablishedTime = null;
    target.mTvRegisteredCapital = null;
    target.mTvActualOperationManager = null;
    target.mTvArea = null;
    target.mTvMainBusiness = null;
    target.mTvCompetitiveAdvantage = null;
    target.mTvThroughNumber = null;
    target.mTvNotThroughNumber = null;
    target.mTvAuditResult = null;
    target.mTvAuditTime = null;
    target.mTvAuditCause = null;
    target.mLlCause = null;
    target.mLlAuditResult = null;
    target.mLlAuditTime = null;
    target.mLlAuditAction = null;
    target.mRvBusinessQualification = null;

    // The listener is removed before the field is cleared, because it holds a reference to the
    // target.
    btnNotThrough.setOnClickListener(null);
    btnNotThrough = null;
    btnThrough.setOnClickListener(null);
    btnThrough = null;

    // Cleared last; from here on any further unbind call hits the check above.
    this.target = null;
  }
}
