/*
 * Binds HealthAddressActivity's annotated view fields and its onViewClicked handler to views found
 * under the given source view, and clears them again in unbind. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the target. The four
 * clickable views are also kept in private fields so that unbind can remove their listeners. After
 * unbind, target is null, and a second call throws IllegalStateException.
 */
package com.quatetix.mysystem.center.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.SendSmsTextView;

public class HealthAddressActivity_ViewBinding<T extends HealthAddressActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the SMS button's click listener; the next three fields do the
   * same for the region text, the arrow and the save button.
   */
  private View view2131298427;

  private View view2131299394;

  private View view2131297257;

  private View view2131299433;

  @UiThread
  public HealthAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvSystemPrompt = Utils.findRequiredViewAsType(source, R.id.tv_system_prompt, "field 'mTvSystemPrompt'", TextView.class);
    target.mEtConsignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'mEtConsignee'", EditText.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sstv_verification_code, "field 'mSstvVerificationCode' and method 'onViewClicked'");
    target.mSstvVerificationCode = Utils.castView(view, R.id.sstv_verification_code, "field 'mSstvVerificationCode'", SendSmsTextView.class);
    view2131298427 = view;
    // Each debounced listener forwards to the single onViewClicked, which tells the views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    target.mLlVerificationCode = Utils.findRequiredViewAsType(source, R.id.ll_verification_code, "field 'mLlVerificationCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'mTvRegion' and method 'onViewClicked'");
    target.mTvRegion = Utils.castView(view, R.id.tv_region, "field 'mTvRegion'", TextView.class);
    view2131299394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlRegion = Utils.findRequiredViewAsType(source, R.id.ll_region, "field 'mLlRegion'", LinearLayout.class);
    target.mEtDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'mEtDetailedAddress'", EditText.class);
    target.mLlDetailedAddress = Utils.findRequiredViewAsType(source, R.id.ll_detailed_address, "field 'mLlDetailedAddress'", LinearLayout.class);
    // The arrow and the save button have no field on the activity and are bound only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.iv_arrow_right, "method 'onViewClicked'");
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131299433 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to views it no longer uses.
    target.mTvSystemPrompt = null;
    target.mEtConsignee = null;
    target.mEtPhoneNumber = null;
    target.mSstvVerificationCode = null;
    target.mEtVerificationCode = null;
    target.mLlVerificationCode = null;
    target.mTvRegion = null;
    target.mLlRegion = null;
    target.mEtDetailedAddress = null;
    target.mLlDetailedAddress = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // this binding.
    view2131298427.setOnClickListener(null);
    view2131298427 = null;
    view2131299394.setOnClickListener(null);
    view2131299394 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131299433.setOnClickListener(null);
    view2131299433 = null;

    this.target = null;
  }
}
