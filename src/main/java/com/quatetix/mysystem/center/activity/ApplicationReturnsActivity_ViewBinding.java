/*
 * Binds ApplicationReturnsActivity's views by id; each lookup is required, so a missing or wrongly
 * typed view fails during binding. The bt_see_or_apply and upload buttons also get a debouncing
 * click listener that forwards to the activity's onClick, and both views are kept in fields so
 * unbind can detach those listeners. unbind nulls every bound field, removes the two listeners and
 * then clears target, so it can succeed only once.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.MyRecyclerView;

public class ApplicationReturnsActivity_ViewBinding<T extends ApplicationReturnsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the bt_see_or_apply view only so unbind can remove its click listener.
   */
  private View view2131296558;

  /**
   * Same role for the upload view.
   */
  private View view2131299667;

  @UiThread
  public ApplicationReturnsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Shared variable for the two views that need both a typed field and a click listener.
    View view;
    target.tvBackContent = Utils.findRequiredViewAsType(source, R.id.tv_back_content, "field 'tvBackContent'", TextView.class);
    target.cbIsAgree = Utils.findRequiredViewAsType(source, R.id.cb_is_agree, "field 'cbIsAgree'", CheckBox.class);
    // The view is fetched untyped so it can be cast to Button for the field and also receive a
    // listener; the description string names the field and method in the error raised when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.bt_see_or_apply, "field 'btSeeOrApply' and method 'onClick'");
    target.btSeeOrApply = Utils.castView(view, R.id.bt_see_or_apply, "field 'btSeeOrApply'", Button.class);
    view2131296558 = view;
    // DebouncingOnClickListener ignores further clicks arriving before the next frame, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.include = Utils.findRequiredViewAsType(source, R.id.include, "field 'include'", LinearLayout.class);
    target.ordernumbered = Utils.findRequiredViewAsType(source, R.id.ordernumbered, "field 'ordernumbered'", TextView.class);
    target.orderGoodsName = Utils.findRequiredViewAsType(source, R.id.order_goods_name, "field 'orderGoodsName'", TextView.class);
    target.spProductSelect = Utils.findRequiredViewAsType(source, R.id.sp_product_select, "field 'spProductSelect'", Spinner.class);
    target.spApplyType = Utils.findRequiredViewAsType(source, R.id.sp_apply_type, "field 'spApplyType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onClick'");
    target.upload = Utils.castView(view, R.id.upload, "field 'upload'", Button.class);
    view2131299667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.etProductNumber = Utils.findRequiredViewAsType(source, R.id.et_product_number, "field 'etProductNumber'", EditText.class);
    target.spApplyReson = Utils.findRequiredViewAsType(source, R.id.sp_apply_reson, "field 'spApplyReson'", Spinner.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.suggestCyclerview = Utils.findRequiredViewAsType(source, R.id.suggest_cyclerview, "field 'suggestCyclerview'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBackContent = null;
    target.cbIsAgree = null;
    target.btSeeOrApply = null;
    target.include = null;
    target.ordernumbered = null;
    target.orderGoodsName = null;
    target.spProductSelect = null;
    target.spApplyType = null;
    target.upload = null;
    target.scrollview = null;
    target.etProductNumber = null;
    target.spApplyReson = null;
    target.remark = null;
    target.suggestCyclerview = null;

    // Removing the listeners drops their references to target before the views are released.
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131299667.setOnClickListener(null);
    view2131299667 = null;

    // Cleared last so a second unbind hits the null check and throws.
    this.target = null;
  }
}
