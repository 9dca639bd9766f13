/*
 * Connects ServicePersonnelActivity's six form fields to their views inside a source view and
 * routes clicks on the save button to onViewClicked. The constructor looks up each view by id and
 * fails if one is missing or has the wrong type. unbind reverses every assignment and can succeed
 * only once.
 */
package com.quatetix.mysystem.center.implantation.sever;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class ServicePersonnelActivity_ViewBinding<T extends ServicePersonnelActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the save button's listener.
   */
  private View view2131296605;

  @UiThread
  public ServicePersonnelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a mismatched layout fails at binding time.
    target.mEtServiceName = Utils.findRequiredViewAsType(source, R.id.et_service_name, "field 'mEtServiceName'", EditText.class);
    target.mEtServiceNumber = Utils.findRequiredViewAsType(source, R.id.et_service_number, "field 'mEtServiceNumber'", EditText.class);
    target.mEtServicePhone = Utils.findRequiredViewAsType(source, R.id.et_service_phone, "field 'mEtServicePhone'", EditText.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvServiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_service_number, "field 'mTvServiceNumber'", TextView.class);
    target.mTvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'mTvServicePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view2131296605 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // save does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEtServiceName = null;
    target.mEtServiceNumber = null;
    target.mEtServicePhone = null;
    target.mTvServiceName = null;
    target.mTvServiceNumber = null;
    target.mTvServicePhone = null;

    view2131296605.setOnClickListener(null);
    view2131296605 = null;

    this.target = null;
  }
}
