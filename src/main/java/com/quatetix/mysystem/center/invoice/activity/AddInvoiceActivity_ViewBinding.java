/*
 * Connects AddInvoiceActivity's annotated fields and click handler to views found under a given
 * root. The constructor finds each view by id, casts it to the field's type, and gives each of the
 * five clickable views a debouncing listener that forwards to target.onClik. Those five views are
 * kept in the view2131 fields so that unbind can remove their listeners. unbind then nulls the
 * activity's fields and this target, so a second call throws IllegalStateException.
 */
package com.quatetix.mysystem.center.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class AddInvoiceActivity_ViewBinding<T extends AddInvoiceActivity> implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how unbind detects a repeated
   * call.
   */
  protected T target;

  /**
   * Each of these five fields keeps one clicked view so that unbind can clear its listener.
   */
  private View view2131297443;

  private View view2131297445;

  private View view2131296527;

  private View view2131296526;

  private View view2131296525;

  @UiThread
  public AddInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_addInvoice_content, "field 'mLayout'", LinearLayout.class);
    target.mAlter = Utils.findRequiredViewAsType(source, R.id.ll_addInvoice_alter, "field 'mAlter'", LinearLayout.class);
    // mSave is both a bound field and a click source, so the view is found once, cast to Button,
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.bt_addInvoice_save, "field 'mSave' and method 'onClik'");
    target.mSave = Utils.castView(view, R.id.bt_addInvoice_save, "field 'mSave'", Button.class);
    view2131296527 = view;
    // DebouncingOnClickListener ignores clicks that follow while the current one is still pending,
    // so a rapid double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    target.mRlType = Utils.findRequiredViewAsType(source, R.id.rl_addInvoice_type, "field 'mRlType'", RelativeLayout.class);
    // The company and person rows are bound only for clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.ll_addInvoice_company, "method 'onClik'");
    view2131297443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addInvoice_person, "method 'onClik'");
    view2131297445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_addInvoice_delete, "method 'onClik'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_addInvoice_alter, "method 'onClik'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    // The order here sets the list indexes the activity relies on: 0 is company and 1 is person.
    target.mImageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_addInvoice_company, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_addInvoice_person, "field 'mImageViews'", ImageView.class));
    // Indexes 0 (title) through 6 (email) follow this order, which matches the activity's
    // BindViews annotation.
    target.mEditTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.et_addInvoice_title, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_addInvoice_duty, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_addInvoice_address, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_addInvoice_phone, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_addInvoice_bankName, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_addInvoice_bankNum, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_addInvoice_mailbox, "field 'mEditTexts'", EditText.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayout = null;
    target.mAlter = null;
    target.mSave = null;
    target.mRlType = null;
    target.mImageViews = null;
    target.mEditTexts = null;

    // Each listener is removed before its reference is dropped, so these views no longer call back
    // into the released activity.
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131297443.setOnClickListener(null);
    view2131297443 = null;
    view2131297445.setOnClickListener(null);
    view2131297445 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;

    // Nulling target last marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
