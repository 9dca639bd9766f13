/*
 * Connects MyTeamActivity to its layout. The constructor looks up each bound view in source by ID,
 * casts it into the activity's field, and attaches listeners to the info icon and the details text
 * that forward to the activity's onClick. A required lookup that finds no view throws, and the
 * message names the field or method. unbind undoes all of this once: it nulls each field, removes
 * both listeners and drops target, so a second call throws IllegalStateException.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class MyTeamActivity_ViewBinding<T extends MyTeamActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept in fields so unbind can remove their listeners.
   */
  private View view2131297397;

  private View view2131298819;

  @UiThread
  public MyTeamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvSaleTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_sale_total_amount, "field 'mTvSaleTotalAmount'", TextView.class);
    target.mTvEarning = Utils.findRequiredViewAsType(source, R.id.tv_earning, "field 'mTvEarning'", TextView.class);
    target.mTvActivate = Utils.findRequiredViewAsType(source, R.id.tv_activate, "field 'mTvActivate'", TextView.class);
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    target.mRvGroupLeaber = Utils.findRequiredViewAsType(source, R.id.rv_group_leaber, "field 'mRvGroupLeaber'", RecyclerView.class);
    target.mRvGroupMember = Utils.findRequiredViewAsType(source, R.id.rv_group_member, "field 'mRvGroupMember'", RecyclerView.class);
    target.mCvUnconfirmedAssets = Utils.findRequiredViewAsType(source, R.id.cv_unconfirmed_assets, "field 'mCvUnconfirmedAssets'", CardView.class);
    target.mTvUnconfirmedAssets = Utils.findRequiredViewAsType(source, R.id.tv_unconfirmed_assets, "field 'mTvUnconfirmedAssets'", TextView.class);
    target.mTvTeamTitle = Utils.findRequiredViewAsType(source, R.id.tv_team_title, "field 'mTvTeamTitle'", TextView.class);
    target.mWvMyTeam = Utils.findRequiredViewAsType(source, R.id.wv_my_team, "field 'mWvMyTeam'", WebView.class);
    View view = Utils.findRequiredView(source, R.id.iv_unconfirmed_assets, "method 'onClick'");
    view2131297397 = view;
    // The debouncing listener ignores a click that follows another almost at once, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_details, "method 'onClick'");
    view2131298819 = view;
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
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSaleTotalAmount = null;
    target.mTvEarning = null;
    target.mTvActivate = null;
    target.mTvGroupName = null;
    target.mRvGroupLeaber = null;
    target.mRvGroupMember = null;
    target.mCvUnconfirmedAssets = null;
    target.mTvUnconfirmedAssets = null;
    target.mTvTeamTitle = null;
    target.mWvMyTeam = null;

    view2131297397.setOnClickListener(null);
    view2131297397 = null;
    view2131298819.setOnClickListener(null);
    view2131298819 = null;

    this.target = null;
  }
}
