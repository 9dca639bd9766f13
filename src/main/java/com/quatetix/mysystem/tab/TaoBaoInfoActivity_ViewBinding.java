/*
 * Binds the detail activity's banner and five text views into its fields, and routes clicks on the
 * close and buy views to onViewClicked. Both click views are kept in fields so unbind can remove
 * their listeners. Unbind also nulls every bound field and throws if it is called a second time. A
 * missing or wrongly typed view makes the constructor fail, and the message names the field or
 * method.
 */
package com.quatetix.mysystem.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.banner.Banner;

public class TaoBaoInfoActivity_ViewBinding<T extends TaoBaoInfoActivity> implements Unbinder {
  protected T target;

  private View fabTaobaoView;

  private View btnGoBuyView;

  @UiThread
  public TaoBaoInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mBannerTaobao = Utils.findRequiredViewAsType(source, R.id.banner_taobao, "field 'mBannerTaobao'", Banner.class);
    target.mTvTaobaoTitle = Utils.findRequiredViewAsType(source, R.id.tv_taobao_title, "field 'mTvTaobaoTitle'", TextView.class);
    target.mTvTaobaoPice = Utils.findRequiredViewAsType(source, R.id.tv_taobao_pice, "field 'mTvTaobaoPice'", TextView.class);
    target.mTvTaobaoBoss = Utils.findRequiredViewAsType(source, R.id.tv_taobao_boss, "field 'mTvTaobaoBoss'", TextView.class);
    target.mTvTaobaoPointOrigin = Utils.findRequiredViewAsType(source, R.id.tv_taobao_point_origin, "field 'mTvTaobaoPointOrigin'", TextView.class);
    target.mTvTaobaoInfo = Utils.findRequiredViewAsType(source, R.id.tv_taobao_info, "field 'mTvTaobaoInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab_taobao, "method 'onViewClicked'");
    fabTaobaoView = view;
    // DebouncingOnClickListener ignores any further click, on this view or on another view with
    // such a listener, until a reset posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_buy, "method 'onViewClicked'");
    btnGoBuyView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerTaobao = null;
    target.mTvTaobaoTitle = null;
    target.mTvTaobaoPice = null;
    target.mTvTaobaoBoss = null;
    target.mTvTaobaoPointOrigin = null;
    target.mTvTaobaoInfo = null;

    // Listeners are removed before the views are dropped, so later clicks no longer reach the
    // activity.
    fabTaobaoView.setOnClickListener(null);
    fabTaobaoView = null;
    btnGoBuyView.setOnClickListener(null);
    btnGoBuyView = null;

    this.target = null;
  }
}
