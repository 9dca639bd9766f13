/*
 * Binds GuideActivity's banner and jump label from a root view and sends taps on the label,
 * through a debouncing listener, to GuideActivity.onClick; unbind releases all of it.
 */
package com.quatetix.mysystem.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.banner.Banner;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the jump label.
   */
  private View view2131299077;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing, naming the field in the message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.bn_guide_banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_guide_jump, "field 'mTextView' and method 'onClick'");
    target.mTextView = Utils.castView(view, R.id.tv_guide_jump, "field 'mTextView'", TextView.class);
    view2131299077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBanner = null;
    target.mTextView = null;

    view2131299077.setOnClickListener(null);
    view2131299077 = null;

    this.target = null;
  }
}
