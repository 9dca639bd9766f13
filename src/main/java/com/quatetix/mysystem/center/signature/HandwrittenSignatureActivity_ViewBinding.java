/*
 * Wires the views of a HandwrittenSignatureActivity to its fields and its click handler, and later
 * undoes that wiring. The constructor looks up each view by id inside source and stores it on
 * target. It gives three of those views a click listener that calls target.onViewClicked. unbind
 * then nulls the fields, removes the listeners and drops target, so it can run only once per
 * binding.
 */
package com.quatetix.mysystem.center.signature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.signature.widget.SignatureView;

public class HandwrittenSignatureActivity_ViewBinding<T extends HandwrittenSignatureActivity> implements Unbinder {
  protected T target;

  private View view2131298823;

  private View view2131296612;

  private View view2131298652;

  @UiThread
  public HandwrittenSignatureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSvHandwrittenSignature = Utils.findRequiredViewAsType(source, R.id.sv_handwritten_signature, "field 'mSvHandwrittenSignature'", SignatureView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onViewClicked'");
    target.mTvClear = Utils.castView(view, R.id.tv_clear, "field 'mTvClear'", TextView.class);
    // Kept so unbind can detach the listener; the views without a listener need no such field.
    view2131298823 = view;
    // The debouncing listener filters rapid repeated clicks. Clear, upload and address all share
    // one handler, which must branch on the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mBtnUpload' and method 'onViewClicked'");
    target.mBtnUpload = Utils.castView(view, R.id.btn_upload, "field 'mBtnUpload'", Button.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'mEtIdNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view2131298652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'mEtDetailedAddress'", EditText.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSvHandwrittenSignature = null;
    target.mTvClear = null;
    target.mBtnUpload = null;
    target.mEtName = null;
    target.mEtIdNumber = null;
    target.mTvAddress = null;
    target.mEtDetailedAddress = null;
    target.mTvCode = null;

    view2131298823.setOnClickListener(null);
    view2131298823 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131298652.setOnClickListener(null);
    view2131298652 = null;

    this.target = null;
  }
}
