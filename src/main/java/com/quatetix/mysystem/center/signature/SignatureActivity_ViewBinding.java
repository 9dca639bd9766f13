/*
 * Connects SignatureActivity's @BindView fields and its agree-button handler to views found under
 * a given root view, and releases them again. The constructor looks up each view by ID, casts it
 * to the field's type, and wires btn_agree to onViewClicked through a debouncing listener. unbind
 * nulls every field, detaches that listener and clears the target, so a second unbind call throws.
 */
package com.quatetix.mysystem.center.signature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class SignatureActivity_ViewBinding<T extends SignatureActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view after the target's field
   * has been cleared.
   */
  private View btnAgreeView;

  @UiThread
  public SignatureActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookups throw when an ID is absent under source or the view has another type,
    // so a layout change without a matching field change fails at bind time.
    target.mWvSignature = Utils.findRequiredViewAsType(source, R.id.wv_signature, "field 'mWvSignature'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'mBtnAgree' and method 'onViewClicked'");
    target.mBtnAgree = Utils.castView(view, R.id.btn_agree, "field 'mBtnAgree'", Button.class);
    btnAgreeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
    target.mIvSignature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'mIvSignature'", ImageView.class);
    target.mTvSignatureDate = Utils.findRequiredViewAsType(source, R.id.tv_signature_date, "field 'mTvSignatureDate'", TextView.class);
    target.mRlSignature = Utils.findRequiredViewAsType(source, R.id.rl_signature, "field 'mRlSignature'", RelativeLayout.class);
    target.mTvSecondPartyNameTop = Utils.findRequiredViewAsType(source, R.id.tv_second_party_name_top, "field 'mTvSecondPartyNameTop'", TextView.class);
    target.mTvSecondPartyIdTop = Utils.findRequiredViewAsType(source, R.id.tv_second_party_id_top, "field 'mTvSecondPartyIdTop'", TextView.class);
    target.mTvSecondPartyName = Utils.findRequiredViewAsType(source, R.id.tv_second_party_name, "field 'mTvSecondPartyName'", TextView.class);
    target.mTvSecondPartyId = Utils.findRequiredViewAsType(source, R.id.tv_second_party_id, "field 'mTvSecondPartyId'", TextView.class);
    target.mTvSecondPartyAddress = Utils.findRequiredViewAsType(source, R.id.tv_second_party_address, "field 'mTvSecondPartyAddress'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means the bindings were already released, so a repeated unbind fails here
    // instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWvSignature = null;
    target.mBtnAgree = null;
    target.mTvSignature = null;
    target.mIvSignature = null;
    target.mTvSignatureDate = null;
    target.mRlSignature = null;
    target.mTvSecondPartyNameTop = null;
    target.mTvSecondPartyIdTop = null;
    target.mTvSecondPartyName = null;
    target.mTvSecondPartyId = null;
    target.mTvSecondPartyAddress = null;

    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;

    this.target = null;
  }
}
