/*
 * Wires the activity's view fields: the constructor finds each required view in source by id,
 * checks its type and assigns it to the matching field of target. unbind clears those fields and
 * the stored target. findRequiredViewAsType throws an exception naming the field when a view is
 * missing or has the wrong type.
 */
package com.quatetix.mysystem.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.banner.Banner;
import com.quatetix.mysystem.widget.ResizableImageView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SecondTypeActivity_ViewBinding<T extends SecondTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SecondTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.action_bar_right_title, "field 'rightTitle'", TextView.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dot_layout, "field 'dotLayout'", LinearLayout.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ResizableImageView.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the views, so the activity no longer holds them after unbinding.
    target.rightTitle = null;
    target.vpView = null;
    target.dotLayout = null;
    target.homeBanner = null;
    target.ivTitle = null;
    target.rvGoodsList = null;
    target.refresh = null;

    this.target = null;
  }
}
