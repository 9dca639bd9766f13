/*
 * Wires a user profile screen to a UserActivity with ButterKnife: the constructor finds each view
 * by id in source, stores it in the target's fields and sends clicks on three rows to
 * target.onClick, while unbind clears those fields and listeners. Call unbind once after
 * construction; a second call throws.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.CustomShapeImageView;

public class UserActivity_ViewBinding<T extends UserActivity> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind; null is what marks the bindings as
   * cleared.
   */
  protected T target;

  private View view2131298076;

  private View view2131298090;

  private View view2131298134;

  @UiThread
  public UserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.iconRightIv = Utils.findRequiredViewAsType(source, R.id.icon_right_iv, "field 'iconRightIv'", ImageView.class);
    target.settingMyHead = Utils.findRequiredViewAsType(source, R.id.setting_my_head, "field 'settingMyHead'", CustomShapeImageView.class);
    target.userAlinsTv = Utils.findRequiredViewAsType(source, R.id.user_alins_tv, "field 'userAlinsTv'", TextView.class);
    target.userSignTv = Utils.findRequiredViewAsType(source, R.id.user_sign_tv, "field 'userSignTv'", TextView.class);
    // Clickable rows are found as plain View, cast for the field, and the same object is kept
    // below so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onClick'");
    target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    view2131298076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows share one handler, so onClick must tell them apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "field 'rlNickName' and method 'onClick'");
    target.rlNickName = Utils.castView(view, R.id.rl_nick_name, "field 'rlNickName'", RelativeLayout.class);
    view2131298090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign, "field 'rlSign' and method 'onClick'");
    target.rlSign = Utils.castView(view, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
    view2131298134 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconRightIv = null;
    target.settingMyHead = null;
    target.userAlinsTv = null;
    target.userSignTv = null;
    target.rlHead = null;
    target.rlNickName = null;
    target.rlSign = null;

    // Listeners go before references, so the rows stop holding listeners that capture target.
    view2131298076.setOnClickListener(null);
    view2131298076 = null;
    view2131298090.setOnClickListener(null);
    view2131298090 = null;
    view2131298134.setOnClickListener(null);
    view2131298134 = null;

    this.target = null;
  }
}
