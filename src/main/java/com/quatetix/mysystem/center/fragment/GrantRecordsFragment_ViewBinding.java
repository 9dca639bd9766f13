/*
 * Connects GrantRecordsFragment's view fields and its onClick method to views inside a root view,
 * and undoes that on unbind. The constructor looks up six views by id, casts them into the
 * fragment's fields, then attaches debouncing click listeners to three views that all forward to
 * onClick. It keeps each clicked view so that unbind can remove its listener. unbind calls the
 * base unbind, then clears the fragment's fields, the listeners and its own references.
 */
package com.quatetix.mysystem.center.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.mysystembase.MySystemBaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GrantRecordsFragment_ViewBinding<T extends GrantRecordsFragment> extends MySystemBaseFragment_ViewBinding<T> {
  private View tvGrantSaveView;

  private View llGrantActivateView;

  private View rlGrantUnActivateView;

  @UiThread
  public GrantRecordsFragment_ViewBinding(final T target, View source) {
    // The base binding handles the fields of the parent fragment class before this class binds its
    // own.
    super(target, source);

    // Each required lookup fails with the quoted field name when the id is not found in source.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_grant_show, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.srl_grant_refresh, "field 'mLayout'", SmartRefreshLayout.class);
    target.mTVActivate = Utils.findRequiredViewAsType(source, R.id.tv_grant_unActivate, "field 'mTVActivate'", TextView.class);
    target.mTVCount = Utils.findRequiredViewAsType(source, R.id.tv_grant_count, "field 'mTVCount'", TextView.class);
    target.mIvGrantCount = Utils.findRequiredViewAsType(source, R.id.iv_grant_count, "field 'mIvGrantCount'", ImageView.class);
    target.mIvGrantUnActivate = Utils.findRequiredViewAsType(source, R.id.iv_grant_unActivate, "field 'mIvGrantUnActivate'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_grant_save, "method 'onClick'");
    tvGrantSaveView = view;
    // The debouncing listener suppresses rapid repeated clicks. The shared onClick tells the three
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grant_activate, "method 'onClick'");
    llGrantActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grant_unActivate, "method 'onClick'");
    rlGrantUnActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mLayout = null;
    target.mTVActivate = null;
    target.mTVCount = null;
    target.mIvGrantCount = null;
    target.mIvGrantUnActivate = null;

    // Removing the listeners means the views no longer call into the fragment, and dropping the
    // references lets them be released.
    tvGrantSaveView.setOnClickListener(null);
    tvGrantSaveView = null;
    llGrantActivateView.setOnClickListener(null);
    llGrantActivateView = null;
    rlGrantUnActivateView.setOnClickListener(null);
    rlGrantUnActivateView = null;
  }
}
