/*
 * Connects CertificatePerfectionActivity to its layout in the ButterKnife style. The constructor
 * finds three views by id, stores them in the activity's fields and routes clicks on
 * tv_confirm_submit to onViewClicked through a debouncing listener. The findRequired helpers fail
 * when a view is missing or has the wrong type. unbind nulls those fields and detaches the
 * listener, and a second call throws because target is already cleared.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class CertificatePerfectionActivity_ViewBinding<T extends CertificatePerfectionActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the submit view so unbind can remove its listener.
   */
  private View view2131298882;

  @UiThread
  public CertificatePerfectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvCertificationBankCodeValue = Utils.findRequiredViewAsType(source, R.id.tv_certification_bankCodeValue, "field 'mTvCertificationBankCodeValue'", TextView.class);
    target.mEtAccountOpeningBranch = Utils.findRequiredViewAsType(source, R.id.et_account_opening_branch, "field 'mEtAccountOpeningBranch'", EditText.class);
    // The et_ id is bound as a TextView, which holds because EditText extends TextView.
    target.mTvCertificationCardNumValue = Utils.findRequiredViewAsType(source, R.id.et_certification_cardNumValue, "field 'mTvCertificationCardNumValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_submit, "method 'onViewClicked'");
    view2131298882 = view;
    // The debouncing listener drops quick repeat clicks, which helps prevent double submits.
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

    target.mTvCertificationBankCodeValue = null;
    target.mEtAccountOpeningBranch = null;
    target.mTvCertificationCardNumValue = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the target.
    view2131298882.setOnClickListener(null);
    view2131298882 = null;

    this.target = null;
  }
}
