/*
 * Connects the views of ProductApplyReturnActivity to its fields and routes clicks on the reason
 * row and the apply button to `onViewClicked`. The constructor does all the binding from the given
 * root view. `unbind` nulls the fields, detaches both click listeners and then clears the target,
 * so it can run only once.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class ProductApplyReturnActivity_ViewBinding<T extends ProductApplyReturnActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the reason row so that `unbind` can remove its click listener.
   */
  private View view2131297611;

  /**
   * Keeps the apply button for the same purpose.
   */
  private View view2131296530;

  @UiThread
  public ProductApplyReturnActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field when the layout lacks the id.
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.tvReson = Utils.findRequiredViewAsType(source, R.id.tv_reson, "field 'tvReson'", TextView.class);
    // The view is looked up once, then both cast into the field and given the listener, so both
    // uses share the same instance.
    view = Utils.findRequiredView(source, R.id.ll_select_reson, "field 'llSelectReson' and method 'onViewClicked'");
    target.llSelectReson = Utils.castView(view, R.id.ll_select_reson, "field 'llSelectReson'", LinearLayout.class);
    view2131297611 = view;
    // A debouncing listener drops quick repeat clicks, so a double tap does not call
    // `onViewClicked` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_apply, "field 'btApply' and method 'onViewClicked'");
    target.btApply = Utils.castView(view, R.id.bt_apply, "field 'btApply'", Button.class);
    view2131296530 = view;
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
    // A second call to `unbind` throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvGoodsList = null;
    target.tvReson = null;
    target.llSelectReson = null;
    target.etRemark = null;
    target.rvPhotos = null;
    target.btApply = null;

    // Removing the listeners ends the path from these views back to the activity through the
    // anonymous classes.
    view2131297611.setOnClickListener(null);
    view2131297611 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;

    // The target is cleared last; the null check at the top depends on it.
    this.target = null;
  }
}
