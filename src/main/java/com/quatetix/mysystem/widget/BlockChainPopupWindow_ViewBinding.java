/*
 * Connects BlockChainPopupWindow's views to the popup. It finds the close icon and gives it a
 * debounced listener that calls the target's onClick. It gathers the four value text views into
 * mTextViews in a fixed order. unbind clears those references and the listener and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.quatetix.mysystem.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class BlockChainPopupWindow_ViewBinding<T extends BlockChainPopupWindow> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the close icon.
   */
  private View view2131297265;

  @UiThread
  public BlockChainPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks this id, and the string names the binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_blockchain_delete, "method 'onClick'");
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // This order sets the indexes that BlockChainPopupWindow.initData writes to.
    target.mTextViews = Utils.listOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_popup_heightValue, "field 'mTextViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_popup_timeValue, "field 'mTextViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_popup_dealValue, "field 'mTextViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_popup_costValue, "field 'mTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextViews = null;

    view2131297265.setOnClickListener(null);
    view2131297265 = null;

    this.target = null;
  }
}
