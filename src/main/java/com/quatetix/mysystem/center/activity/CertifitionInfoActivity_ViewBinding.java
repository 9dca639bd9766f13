/*
 * Connects CertifitionInfoActivity's fields to views in the inflated layout and routes clicks on
 * the bank-information link and the submit button to onViewClicked. The constructor looks up and
 * casts every view, keeping the two clickable ones in private fields. unbind nulls the activity's
 * fields, removes both listeners and drops the target, after which another unbind throws. The
 * argument order in each listOf call sets the indices the activity reads.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

//实名认证
public class CertifitionInfoActivity_ViewBinding<T extends CertifitionInfoActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to reject a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can clear the click listener set on this view.
   */
  private View view2131298810;

  private View view2131296561;

  @UiThread
  public CertifitionInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted text in its message, if the id is missing or
    // the view has another type, so a layout mismatch fails during binding.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.rv_certifitionInfo_result, "field 'mImageView'", ImageView.class);
    // Looked up once as a plain View because it needs both a field and a click handler.
    view = Utils.findRequiredView(source, R.id.tv_improve_bank_information, "field 'mTvImproveBankInformation' and method 'onViewClicked'");
    target.mTvImproveBankInformation = Utils.castView(view, R.id.tv_improve_bank_information, "field 'mTvImproveBankInformation'", TextView.class);
    view2131298810 = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvZfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'mTvZfb'", TextView.class);
    target.mTvZfbNumber = Utils.findRequiredViewAsType(source, R.id.tv_zfb_number, "field 'mTvZfbNumber'", TextView.class);
    target.mEtZfb = Utils.findRequiredViewAsType(source, R.id.et_zfb, "field 'mEtZfb'", EditText.class);
    target.mLlZfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'mLlZfb'", LinearLayout.class);
    // The submit button has no field; view2131296561 is its only reference and is used by unbind.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Argument order defines indices 0–10 of mTextViews, matching the numbered lookups in the
    // activity's callbacks.
    target.mTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_certifitionInfo_nameValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_certifitionInfo_phoneValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_certifitionInfo_cardValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_certifitionInfo_bankNumValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_certifitionInfo_result, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_certifitionInfo_companyNameValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_certifitionInfo_legalpersonValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_certifitionInfo_companyCodeValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_certifitionInfo_companyBankValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_certifitionInfo_companyContactsValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_certifitionInfo_companyPhoneValue, "field 'mTextViews'", TextView.class));
    // Index 0 is the personal layout and 1 the company layout, and onCreate hides one of them by
    // index.
    target.mLayouts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rl_certification_person, "field 'mLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_certifition_company, "field 'mLayouts'", RelativeLayout.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mTvImproveBankInformation = null;
    target.mTvZfb = null;
    target.mTvZfbNumber = null;
    target.mEtZfb = null;
    target.mLlZfb = null;
    target.mTextViews = null;
    target.mLayouts = null;

    // The listeners capture target, so removing them releases the activity from the views before
    // the references are dropped.
    view2131298810.setOnClickListener(null);
    view2131298810 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;

    this.target = null;
  }
}
