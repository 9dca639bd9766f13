/*
 * Connects the views of an inflated layout to the fields and click handler of a
 * CertificationAcitivity. The constructor looks up each view by id in source, casts it and stores
 * it in the target's fields. For each clickable view it also keeps a private reference and
 * installs a listener that forwards to target.onClick. unbind reverses this: it nulls the target's
 * fields, detaches every stored listener and drops the target, so it can run only once per
 * binding.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class CertificationAcitivity_ViewBinding<T extends CertificationAcitivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects a repeated
   * call.
   */
  protected T target;

  /**
   * Each of these view fields holds a view whose click listener was set in the constructor, so
   * that unbind can clear that listener later; only the constructor and unbind touch them.
   */
  private View view2131300085;

  private View view2131300086;

  private View view2131299834;

  private View view2131299805;

  private View view2131298435;

  private View view2131298448;

  @UiThread
  public CertificationAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id or the view has another type, and the
    // quoted description goes into the message, so a mismatched layout fails here instead of
    // leaving a null field.
    target.mEtAccountOpeningBranch = Utils.findRequiredViewAsType(source, R.id.et_account_opening_branch, "field 'mEtAccountOpeningBranch'", EditText.class);
    // This view needs both a field and a click handler, so it is looked up once as a plain View,
    // then cast, then kept in view2131300085 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_certification_gain, "field 'mTextView' and method 'onClick'");
    target.mTextView = Utils.castView(view, R.id.tv_certification_gain, "field 'mTextView'", TextView.class);
    view2131300085 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // calls onClick once; every clickable view here shares target.onClick, which has to tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTVBankCode = Utils.findRequiredViewAsType(source, R.id.tv_certification_bankCodeValue, "field 'mTVBankCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_certification_validityValue, "field 'mRTVValidity' and method 'onClick'");
    target.mRTVValidity = Utils.castView(view, R.id.tv_certification_validityValue, "field 'mRTVValidity'", TextView.class);
    view2131300086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_sfz_z, "field 'pic_sfz_z' and method 'onClick'");
    target.pic_sfz_z = Utils.castView(view, R.id.pic_sfz_z, "field 'pic_sfz_z'", ImageView.class);
    view2131299834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_sfz_f, "field 'pic_sfz_f' and method 'onClick'");
    target.pic_sfz_f = Utils.castView(view, R.id.pic_sfz_f, "field 'pic_sfz_f'", ImageView.class);
    view2131299805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtZfb = Utils.findRequiredViewAsType(source, R.id.et_zfb, "field 'mEtZfb'", EditText.class);
    // Bound for clicks only, with no field on the target; view2131298435 is the only reference and
    // exists so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_certification_bankCodeKey, "method 'onClick'");
    view2131298435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certification_confirm, "method 'onClick'");
    view2131298448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Argument order sets the list indices the activity sees: 0 phone, 1 cen, 2 name, 3 num, 4
    // cardNum value fields.
    target.mEditTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.et_certification_phoneValue, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_certification_cenValue, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_certification_nameValue, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_certification_numValue, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_certification_cardNumValue, "field 'mEditTexts'", EditText.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtAccountOpeningBranch = null;
    target.mTextView = null;
    target.mTVBankCode = null;
    target.mRTVValidity = null;
    target.pic_sfz_z = null;
    target.pic_sfz_f = null;
    target.mEtZfb = null;
    target.mEditTexts = null;

    // The anonymous listeners capture target, so clearing them stops the views from holding the
    // activity; only then are the references dropped.
    view2131300085.setOnClickListener(null);
    view2131300085 = null;
    view2131300086.setOnClickListener(null);
    view2131300086 = null;
    view2131299834.setOnClickListener(null);
    view2131299834 = null;
    view2131299805.setOnClickListener(null);
    view2131299805 = null;
    view2131298435.setOnClickListener(null);
    view2131298435 = null;
    view2131298448.setOnClickListener(null);
    view2131298448 = null;

    this.target = null;
  }
}
