/*
 * Binds CommodityAuditPopup's reason box, its two sections and its confirm button to fields, and
 * routes taps on the confirm and cancel buttons to onClick(View) through debounced listeners. The
 * confirm button is both a field and a click target, so it is looked up once and then cast. unbind
 * nulls the fields, detaches both listeners and drops the target, and calling it again throws
 * IllegalStateException.
 */
package com.quatetix.mysystem.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class CommodityAuditPopup_ViewBinding<T extends CommodityAuditPopup> implements Unbinder {
  protected T target;

  /**
   * The confirm button, kept so unbind can detach its listener.
   */
  private View view2131297906;

  /**
   * The cancel button, kept for the same reason.
   */
  private View view2131297784;

  @UiThread
  public CommodityAuditPopup_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.unPass_content, "field 'mEditText'", EditText.class);
    target.mllUnPass = Utils.findRequiredViewAsType(source, R.id.ll_unPass, "field 'mllUnPass'", LinearLayout.class);
    target.mllPass = Utils.findRequiredViewAsType(source, R.id.ll_pass, "field 'mllPass'", LinearLayout.class);
    // A single lookup serves both the field and the click target. castView throws if the view is
    // not a Button.
    view = Utils.findRequiredView(source, R.id.positiveButton, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.positiveButton, "field 'mButton'", Button.class);
    view2131297906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.negativeButton, "method 'onClick'");
    view2131297784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText = null;
    target.mllUnPass = null;
    target.mllPass = null;
    target.mButton = null;

    view2131297906.setOnClickListener(null);
    view2131297906 = null;
    view2131297784.setOnClickListener(null);
    view2131297784 = null;

    this.target = null;
  }
}
