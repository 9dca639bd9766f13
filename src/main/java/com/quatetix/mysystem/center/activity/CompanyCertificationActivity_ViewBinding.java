/*
 * Connects the company certification screen's layout to its activity. The constructor looks up
 * each required view by id and stores it in the activity's fields or lists. It routes taps on
 * seven views to the activity's single onClick method, which must tell them apart by view id. The
 * clickable views are also kept in private fields so unbind can detach their listeners later. The
 * binding needs the layout to be in place before construction, and after unbind it can't be used
 * again.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class CompanyCertificationActivity_ViewBinding<T extends CompanyCertificationActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the activity's mTextView holds the same
   * view object.
   */
  private View tvCertificationGainView;

  private View ivCertificationBusinessLicenseView;

  private View ivCertificationOriginalPicValueView;

  private View ivCertificationAccountLicenceValueView;

  private View tvCertificationConfirmView;

  private View rlCertificationCreateTimeView;

  private View rlCertificationOverDueTimeView;

  @UiThread
  public CompanyCertificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error, so a missing view fails here at bind time rather than later
    // as a null field.
    view = Utils.findRequiredView(source, R.id.tv_certification_gain, "field 'mTextView' and method 'onClick'");
    target.mTextView = Utils.castView(view, R.id.tv_certification_gain, "field 'mTextView'", TextView.class);
    tvCertificationGainView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the next
    // pass of the UI message queue, so a quick double tap normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTVCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_certification_createTimeValue, "field 'mTVCreateTime'", TextView.class);
    target.mTVOverDueTime = Utils.findRequiredViewAsType(source, R.id.tv_certification_overDueTimeValue, "field 'mTVOverDueTime'", TextView.class);
    target.mTVReason = Utils.findRequiredViewAsType(source, R.id.tv_certification_reject, "field 'mTVReason'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.vw_certification_reject, "field 'cardView'", CardView.class);
    // This image view and the next two are click targets here and are looked up again below as
    // members of mImageViews, so each both forwards taps and is reachable by list index.
    view = Utils.findRequiredView(source, R.id.iv_certification_businessLicense, "method 'onClick'");
    ivCertificationBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_certification_originalPicValue, "method 'onClick'");
    ivCertificationOriginalPicValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_certification_accountLicenceValue, "method 'onClick'");
    ivCertificationAccountLicenceValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certification_confirm, "method 'onClick'");
    tvCertificationConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_certification_createTime, "method 'onClick'");
    rlCertificationCreateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_certification_overDueTime, "method 'onClick'");
    rlCertificationOverDueTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list keeps exactly this order, so index 0 is the et_certification_nameValue view and
    // index 10 the et_certification_cardCodeValue view; reordering these lines changes which input
    // the activity reads at each index, and each lookup throws if the view is not an EditText.
    target.mEditTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.et_certification_nameValue, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_certification_addressValue, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_certification_corporationValue, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_certification_codeValue, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_certification_accountNameValue, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_certification_accountBankValue, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_certification_cardNumValue, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_certification_contactsValue, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_certification_phoneValue, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_certification_cenValue, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_certification_cardCodeValue, "field 'mEditTexts'", EditText.class));
    // Three entries in id order, the same three views that were given click listeners above.
    target.mImageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_certification_businessLicense, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_certification_originalPicValue, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_certification_accountLicenceValue, "field 'mImageViews'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are cleared first so the activity no longer holds views from the released
    // layout.
    target.mTextView = null;
    target.mTVCreateTime = null;
    target.mTVOverDueTime = null;
    target.mTVReason = null;
    target.cardView = null;
    target.mEditTexts = null;
    target.mImageViews = null;

    // Each listener is removed before its field is nulled, because the anonymous listeners capture
    // target and would otherwise keep the activity reachable from the view.
    tvCertificationGainView.setOnClickListener(null);
    tvCertificationGainView = null;
    ivCertificationBusinessLicenseView.setOnClickListener(null);
    ivCertificationBusinessLicenseView = null;
    ivCertificationOriginalPicValueView.setOnClickListener(null);
    ivCertificationOriginalPicValueView = null;
    ivCertificationAccountLicenceValueView.setOnClickListener(null);
    ivCertificationAccountLicenceValueView = null;
    tvCertificationConfirmView.setOnClickListener(null);
    tvCertificationConfirmView = null;
    rlCertificationCreateTimeView.setOnClickListener(null);
    rlCertificationCreateTimeView = null;
    rlCertificationOverDueTimeView.setOnClickListener(null);
    rlCertificationOverDueTimeView = null;

    // Clearing target last marks the binding as spent for the null check above.
    this.target = null;
  }
}
