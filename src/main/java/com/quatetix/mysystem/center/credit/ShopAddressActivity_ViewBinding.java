/*
 * Connects ShopAddressActivity's annotated fields and click handler to views found in the given
 * source view, and undoes this on unbind. The constructor assigns mProvince, mTvTips, the street
 * field and mTextList. It routes clicks on the province text and the save button to target.onClick
 * through debouncing listeners; unbind nulls those fields and listeners.
 */
package com.quatetix.mysystem.center.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class ShopAddressActivity_ViewBinding<T extends ShopAddressActivity> implements Unbinder {
  /**
   * Held so unbind can clear the target's fields; it is null after unbind.
   */
  protected T target;

  private View provinceView;

  private View saveView;

  @UiThread
  public ShopAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_shopAddress_province, "field 'mProvince' and method 'onClick'");
    target.mProvince = Utils.castView(view, R.id.tv_shopAddress_province, "field 'mProvince'", TextView.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTips'", TextView.class);
    target.et_shopAddress_detailAddress = Utils.findRequiredViewAsType(source, R.id.et_shopAddress_detailAddress, "field 'et_shopAddress_detailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_shopAddress_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list order, name then phone, is what makes indices 0 and 1 in the activity mean those
    // fields.
    target.mTextList = Utils.listOf(
        Utils.<EditText>findRequiredViewAsType(source, R.id.et_shopAddress_name, "field 'mTextList'", EditText.class), 
        Utils.<EditText>findRequiredViewAsType(source, R.id.et_shopAddress_phone, "field 'mTextList'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProvince = null;
    target.mTvTips = null;
    target.et_shopAddress_detailAddress = null;
    target.mTextList = null;

    provinceView.setOnClickListener(null);
    provinceView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
