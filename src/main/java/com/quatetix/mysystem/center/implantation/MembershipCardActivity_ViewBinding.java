/*
 * Binds the activity's views and click handlers and releases them again. The constructor looks up
 * each field's view by id in source, casts it to the declared type, and for the five clickable ids
 * also attaches a listener that forwards to onViewClicked. References to those five views are kept
 * so unbind can detach their listeners. unbind nulls every field on the activity and then the
 * binding's own target, so a second call throws.
 */
package com.quatetix.mysystem.center.implantation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

/**
 * T lets the same binding fill a subclass of the activity; target is the object whose fields are
 * written.
 */
public class MembershipCardActivity_ViewBinding<T extends MembershipCardActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear its listener; the next four fields serve the same purpose.
   */
  private View implantRecordView;

  private View experienceRecordView;

  private View bulkRecordView;

  private View pickUpGoodsView;

  private View phoneView;

  @UiThread
  public MembershipCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the previous view is already stored in its own field
    // before this is overwritten.
    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, and the quoted description names the field in the message.
    target.mTvSystemPrompt = Utils.findRequiredViewAsType(source, R.id.tv_system_prompt, "field 'mTvSystemPrompt'", TextView.class);
    target.mTvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'mTvMemberLevel'", TextView.class);
    target.mTvImplantName = Utils.findRequiredViewAsType(source, R.id.tv_implant_name, "field 'mTvImplantName'", TextView.class);
    target.mTvImplantApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_implant_apply_time, "field 'mTvImplantApplyTime'", TextView.class);
    target.mTvImplantNumber = Utils.findRequiredViewAsType(source, R.id.tv_implant_number, "field 'mTvImplantNumber'", TextView.class);
    target.mTvImplantBalance = Utils.findRequiredViewAsType(source, R.id.tv_implant_balance, "field 'mTvImplantBalance'", TextView.class);
    target.mTvYet = Utils.findRequiredViewAsType(source, R.id.tv_yet, "field 'mTvYet'", TextView.class);
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
    target.mTvMemberApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_member_apply_time, "field 'mTvMemberApplyTime'", TextView.class);
    target.mTvMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_number, "field 'mTvMemberNumber'", TextView.class);
    target.mTvDueTime = Utils.findRequiredViewAsType(source, R.id.tv_due_time, "field 'mTvDueTime'", TextView.class);
    target.mTvResidueNumber = Utils.findRequiredViewAsType(source, R.id.tv_residue_number, "field 'mTvResidueNumber'", TextView.class);
    target.mTvBulkMemberName = Utils.findRequiredViewAsType(source, R.id.tv_bulk_member_name, "field 'mTvBulkMemberName'", TextView.class);
    target.mTvBulkMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_bulk_member_phone, "field 'mTvBulkMemberPhone'", TextView.class);
    target.mTvBulkMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_bulk_member_number, "field 'mTvBulkMemberNumber'", TextView.class);
    target.mTvBulkDueTime = Utils.findRequiredViewAsType(source, R.id.tv_bulk_due_time, "field 'mTvBulkDueTime'", TextView.class);
    target.mTvBulkCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_bulk_company_name, "field 'mTvBulkCompanyName'", TextView.class);
    target.mTvCustodian = Utils.findRequiredViewAsType(source, R.id.tv_custodian, "field 'mTvCustodian'", TextView.class);
    target.mTvCustodianPhone = Utils.findRequiredViewAsType(source, R.id.tv_custodian_phone, "field 'mTvCustodianPhone'", TextView.class);
    target.mTvCustodianAddress = Utils.findRequiredViewAsType(source, R.id.tv_custodian_address, "field 'mTvCustodianAddress'", TextView.class);
    target.mRlPickUpGoods = Utils.findRequiredViewAsType(source, R.id.rl_pick_up_goods, "field 'mRlPickUpGoods'", RelativeLayout.class);
    target.mLlImplantCard = Utils.findRequiredViewAsType(source, R.id.ll_implant_card, "field 'mLlImplantCard'", LinearLayout.class);
    target.llExperienceCard = Utils.findRequiredViewAsType(source, R.id.ll_experience_card, "field 'llExperienceCard'", LinearLayout.class);
    target.mLlBulkMemberInformation = Utils.findRequiredViewAsType(source, R.id.ll_bulk_member_information, "field 'mLlBulkMemberInformation'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once and then cast, so one
    // lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.tv_implant_record, "field 'mTvImplantRecord' and method 'onViewClicked'");
    target.mTvImplantRecord = Utils.castView(view, R.id.tv_implant_record, "field 'mTvImplantRecord'", TextView.class);
    implantRecordView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_experience_record, "field 'mTvExperienceRecord' and method 'onViewClicked'");
    target.mTvExperienceRecord = Utils.castView(view, R.id.tv_experience_record, "field 'mTvExperienceRecord'", TextView.class);
    experienceRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bulk_record, "field 'mTvBulkRecord' and method 'onViewClicked'");
    target.mTvBulkRecord = Utils.castView(view, R.id.tv_bulk_record, "field 'mTvBulkRecord'", TextView.class);
    bulkRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two ids have only a click binding, so no activity field is set and the view is not
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_pick_up_goods, "method 'onViewClicked'");
    pickUpGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onViewClicked'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once per binding; a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any use of these fields on the activity throws NullPointerException instead of
    // reaching an old layout.
    target.mTvSystemPrompt = null;
    target.mTvMemberLevel = null;
    target.mTvImplantName = null;
    target.mTvImplantApplyTime = null;
    target.mTvImplantNumber = null;
    target.mTvImplantBalance = null;
    target.mTvYet = null;
    target.mTvMemberName = null;
    target.mTvMemberApplyTime = null;
    target.mTvMemberNumber = null;
    target.mTvDueTime = null;
    target.mTvResidueNumber = null;
    target.mTvBulkMemberName = null;
    target.mTvBulkMemberPhone = null;
    target.mTvBulkMemberNumber = null;
    target.mTvBulkDueTime = null;
    target.mTvBulkCompanyName = null;
    target.mTvCustodian = null;
    target.mTvCustodianPhone = null;
    target.mTvCustodianAddress = null;
    target.mRlPickUpGoods = null;
    target.mLlImplantCard = null;
    target.llExperienceCard = null;
    target.mLlBulkMemberInformation = null;
    target.mTvImplantRecord = null;
    target.mTvExperienceRecord = null;
    target.mTvBulkRecord = null;

    // Listeners are detached before the references are dropped, since once nulled the views could
    // no longer be reached to detach them.
    implantRecordView.setOnClickListener(null);
    implantRecordView = null;
    experienceRecordView.setOnClickListener(null);
    experienceRecordView = null;
    bulkRecordView.setOnClickListener(null);
    bulkRecordView = null;
    pickUpGoodsView.setOnClickListener(null);
    pickUpGoodsView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;

    // Nulled last so the guard above catches a repeated unbind.
    this.target = null;
  }
}
