/*
 * Binds StoreManagerActivity's fields to views found under a layout root and sends clicks from
 * fourteen views to the activity's single onClick(View). The constructor looks up each required
 * view by id and casts it to the field's type. For each clickable view it also keeps a private
 * reference so that unbind can later detach the listener. unbind reverses the work: it nulls every
 * bound field on the target, removes each stored listener, and finally drops the target. The
 * constructor therefore runs first, and unbind can succeed only once per instance.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.quatetix.mysystem.widget.MyRecyclerView;

public class StoreManagerActivity_ViewBinding<T extends StoreManagerActivity> implements Unbinder {
  /**
   * Activity that receives the bound views; it is set to null at the end of unbind, and that null
   * is what unbind's guard checks.
   */
  protected T target;

  /**
   * Each of these private View fields exists only so unbind can remove the click listener set in
   * the constructor.
   */
  private View picSfzFView;

  private View picSfzZView;

  private View btnCommitView;

  private View tvStoreTimeView;

  private View tvStartPeriodTermView;

  private View tvEndPeriodTermView;

  private View tvStartBusinessTermView;

  private View tvEndBusinessTermView;

  private View llEnterpriseSupplySideView;

  private View llPersonalSupplySideView;

  private View rlStorePicView;

  private View rlStoreRegionView;

  private View rlStoreTimeView;

  private View rlSubordinateIndustryView;

  /**
   * Must be called on the main thread, after the activity's content view is in place, because
   * every lookup searches the source view tree.
   */
  @UiThread
  public StoreManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one call and fails with an exception whose message
    // uses the description string, so a layout without this id breaks binding at once rather than
    // leaving a null field.
    target.mTvStoreLegalperson = Utils.findRequiredViewAsType(source, R.id.tv_store_legalperson, "field 'mTvStoreLegalperson'", TextView.class);
    // Reused for each clickable lookup, so one local can feed the field cast, the private
    // reference and the listener in turn.
    View view;
    // Clickable views are first fetched as plain View so the same reference can be cast into the
    // target field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.pic_sfz_f, "field 'pic_sfz_f' and method 'onClick'");
    target.pic_sfz_f = Utils.castView(view, R.id.pic_sfz_f, "field 'pic_sfz_f'", ImageView.class);
    picSfzFView = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before its
    // re-enable runs on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every listener forwards to the same onClick, so the activity has to tell the sources
        // apart by the view's id.
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_sfz_z, "field 'pic_sfz_z' and method 'onClick'");
    target.pic_sfz_z = Utils.castView(view, R.id.pic_sfz_z, "field 'pic_sfz_z'", ImageView.class);
    picSfzZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTvSubordinateIndustry = Utils.findRequiredViewAsType(source, R.id.tv_subordinate_industry, "field 'mTvSubordinateIndustry'", TextView.class);
    // The id tv_store_time is bound to the field mTvTime; the description string names the field
    // so a failed lookup points at mTvTime.
    view = Utils.findRequiredView(source, R.id.tv_store_time, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = Utils.castView(view, R.id.tv_store_time, "field 'mTvTime'", TextView.class);
    tvStoreTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.tv_store_region, "field 'mTvRegion'", TextView.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_store_images, "field 'myRecyclerView'", MyRecyclerView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_store_pic, "field 'mImageView'", CustomShapeImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.vw_certification_reject, "field 'cardView'", CardView.class);
    target.mTVReject = Utils.findRequiredViewAsType(source, R.id.tv_certification_reject, "field 'mTVReject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_period_term, "field 'mTvStartPeriodTerm' and method 'onClick'");
    target.mTvStartPeriodTerm = Utils.castView(view, R.id.tv_start_period_term, "field 'mTvStartPeriodTerm'", TextView.class);
    tvStartPeriodTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_period_term, "field 'mTvEndPeriodTerm' and method 'onClick'");
    target.mTvEndPeriodTerm = Utils.castView(view, R.id.tv_end_period_term, "field 'mTvEndPeriodTerm'", TextView.class);
    tvEndPeriodTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Plain EditText fields get no listener, so unbind only nulls them and keeps no private
    // reference.
    target.mEtSocialCreditCode = Utils.findRequiredViewAsType(source, R.id.et_social_credit_code, "field 'mEtSocialCreditCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_business_term, "field 'mTvStartBusinessTerm' and method 'onClick'");
    target.mTvStartBusinessTerm = Utils.castView(view, R.id.tv_start_business_term, "field 'mTvStartBusinessTerm'", TextView.class);
    tvStartBusinessTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_business_term, "field 'mTvEndBusinessTerm' and method 'onClick'");
    target.mTvEndBusinessTerm = Utils.castView(view, R.id.tv_end_business_term, "field 'mTvEndBusinessTerm'", TextView.class);
    tvEndBusinessTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mEtCustomerServicePhone = Utils.findRequiredViewAsType(source, R.id.et_customer_service_phone, "field 'mEtCustomerServicePhone'", EditText.class);
    target.mEtNoutoasiakasAddress = Utils.findRequiredViewAsType(source, R.id.et_noutoasiakas_address, "field 'mEtNoutoasiakasAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_enterprise_supply_side, "field 'mLlEnterpriseSupplySide' and method 'onClick'");
    target.mLlEnterpriseSupplySide = Utils.castView(view, R.id.ll_enterprise_supply_side, "field 'mLlEnterpriseSupplySide'", LinearLayout.class);
    llEnterpriseSupplySideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTvEnterpriseSupplySide = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_supply_side, "field 'mTvEnterpriseSupplySide'", TextView.class);
    target.mTvEnterpriseAll = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_all, "field 'mTvEnterpriseAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_personal_supply_side, "field 'mLlPersonalSupplySide' and method 'onClick'");
    target.mLlPersonalSupplySide = Utils.castView(view, R.id.ll_personal_supply_side, "field 'mLlPersonalSupplySide'", LinearLayout.class);
    llPersonalSupplySideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTvPersonalSupplySide = Utils.findRequiredViewAsType(source, R.id.tv_personal_supply_side, "field 'mTvPersonalSupplySide'", TextView.class);
    target.mTvPersonalTemplate = Utils.findRequiredViewAsType(source, R.id.tv_personal_template, "field 'mTvPersonalTemplate'", TextView.class);
    target.mLlEnterprise = Utils.findRequiredViewAsType(source, R.id.ll_enterprise, "field 'mLlEnterprise'", LinearLayout.class);
    // rl_store_pic and the three lookups after it have no target field; the private reference is
    // the only handle unbind has to clear their listeners.
    view = Utils.findRequiredView(source, R.id.rl_store_pic, "method 'onClick'");
    rlStorePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store_region, "method 'onClick'");
    rlStoreRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store_time, "method 'onClick'");
    rlStoreTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_subordinate_industry, "method 'onClick'");
    rlSubordinateIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The list keeps the argument order, so index 0 is et_store_code, index 3 is
    // et_store_legalperson and index 11 is et_store_supplyName. Any code that reads mEditTexts by
    // position depends on this order.
    target.mEditTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.et_store_code, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_store_identityCard, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_store_companyName, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_store_legalperson, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_store_capital, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_store_custodian, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_store_phone, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_store_business, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_store_advantage, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_store_remark, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_store_referrerCode, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_store_supplyName, "field 'mEditTexts'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding the view tree after unbinding.
    target.mTvStoreLegalperson = null;
    target.pic_sfz_f = null;
    target.pic_sfz_z = null;
    target.btn_commit = null;
    target.mTvSubordinateIndustry = null;
    target.mTvTime = null;
    target.mTvRegion = null;
    target.myRecyclerView = null;
    target.mImageView = null;
    target.cardView = null;
    target.mTVReject = null;
    target.mTvStartPeriodTerm = null;
    target.mTvEndPeriodTerm = null;
    target.mEtSocialCreditCode = null;
    target.mTvStartBusinessTerm = null;
    target.mTvEndBusinessTerm = null;
    target.mEtCustomerServicePhone = null;
    target.mEtNoutoasiakasAddress = null;
    target.mLlEnterpriseSupplySide = null;
    target.mTvEnterpriseSupplySide = null;
    target.mTvEnterpriseAll = null;
    target.mLlPersonalSupplySide = null;
    target.mTvPersonalSupplySide = null;
    target.mTvPersonalTemplate = null;
    target.mLlEnterprise = null;
    target.mEditTexts = null;

    // Each listener captured the final target, so removing it breaks the view-to-activity link
    // before the private reference is dropped.
    picSfzFView.setOnClickListener(null);
    picSfzFView = null;
    picSfzZView.setOnClickListener(null);
    picSfzZView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvStoreTimeView.setOnClickListener(null);
    tvStoreTimeView = null;
    tvStartPeriodTermView.setOnClickListener(null);
    tvStartPeriodTermView = null;
    tvEndPeriodTermView.setOnClickListener(null);
    tvEndPeriodTermView = null;
    tvStartBusinessTermView.setOnClickListener(null);
    tvStartBusinessTermView = null;
    tvEndBusinessTermView.setOnClickListener(null);
    tvEndBusinessTermView = null;
    llEnterpriseSupplySideView.setOnClickListener(null);
    llEnterpriseSupplySideView = null;
    llPersonalSupplySideView.setOnClickListener(null);
    llPersonalSupplySideView = null;
    rlStorePicView.setOnClickListener(null);
    rlStorePicView = null;
    rlStoreRegionView.setOnClickListener(null);
    rlStoreRegionView = null;
    rlStoreTimeView.setOnClickListener(null);
    rlStoreTimeView = null;
    rlSubordinateIndustryView.setOnClickListener(null);
    rlSubordinateIndustryView = null;

    // Cleared last so that everything above can still use target, and so that any later call trips
    // the guard.
    this.target = null;
  }
}
