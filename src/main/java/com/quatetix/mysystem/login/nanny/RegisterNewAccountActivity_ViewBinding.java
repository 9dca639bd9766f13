/*
 * Connects the registration activity's form views to its fields and sends clicks on the area,
 * street, SMS-code and register views to the activity's single onViewClicked handler. The
 * constructor looks up every view by id in source. A required view that is missing fails right
 * away, with the quoted field or method text in the error. The four clickable views are also kept
 * in private fields so that unbind can remove their listeners. After unbind, both the target's
 * view fields and this object's references are null, and a second unbind throws.
 */
package com.quatetix.mysystem.login.nanny;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.SendSmsTextView;

public class RegisterNewAccountActivity_ViewBinding<T extends RegisterNewAccountActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. unbind sets it to null, and that null is how a repeat call is
   * detected.
   */
  protected T target;

  /**
   * The clickable views are kept separately from the target's fields so that unbind can detach
   * their listeners. The register button has no target field at all.
   */
  private View tvAreaView;

  private View tvStreetView;

  private View sstPhoneCodeView;

  private View btnRegisterView;

  @UiThread
  public RegisterNewAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEtAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'mEtAccountName'", EditText.class);
    target.mEtAccountPhone = Utils.findRequiredViewAsType(source, R.id.et_account_phone, "field 'mEtAccountPhone'", EditText.class);
    View view;
    // The description string names both the field and the method. A failed lookup then reports
    // every binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    tvAreaView = view;
    // The debouncing listener ignores further clicks until the current click has been handled,
    // which prevents double submissions from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share this one handler, so onViewClicked must tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_street, "field 'mTvStreet' and method 'onViewClicked'");
    target.mTvStreet = Utils.castView(view, R.id.tv_street, "field 'mTvStreet'", TextView.class);
    tvStreetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEtDetailAddress'", EditText.class);
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'", EditText.class);
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sst_phone_code, "field 'mSstPhoneCode' and method 'onViewClicked'");
    target.mSstPhoneCode = Utils.castView(view, R.id.sst_phone_code, "field 'mSstPhoneCode'", SendSmsTextView.class);
    sstPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click handler is bound here. The target keeps no field for the register button.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    btnRegisterView = view;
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
    // Guards against a second unbind, which would otherwise hit the null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtAccountName = null;
    target.mEtAccountPhone = null;
    target.mTvArea = null;
    target.mTvStreet = null;
    target.mEtDetailAddress = null;
    target.mEtLoginPassword = null;
    target.mEtConfirmPassword = null;
    target.mEtPhoneCode = null;
    target.mSstPhoneCode = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the activity
    // can be released.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvStreetView.setOnClickListener(null);
    tvStreetView = null;
    sstPhoneCodeView.setOnClickListener(null);
    sstPhoneCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    this.target = null;
  }
}
