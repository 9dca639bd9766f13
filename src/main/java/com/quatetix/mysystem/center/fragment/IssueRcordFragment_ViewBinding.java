/*
 * Binds IssueRcordFragment's view fields to views found by id in source and sends download-button
 * clicks to the fragment's onClick. unbind undoes both and can run only once.
 */
package com.quatetix.mysystem.center.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class IssueRcordFragment_ViewBinding<T extends IssueRcordFragment> implements Unbinder {
  protected T target;

  private View mDownloadBtnView;

  @UiThread
  public IssueRcordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view is not of the given
    // type; the string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'mRecyclerView'", RecyclerView.class);
    target.mTrlCommon = Utils.findRequiredViewAsType(source, R.id.trl_common, "field 'mTrlCommon'", TwinklingRefreshLayout.class);

    View mDownloadBtnV = Utils.findRequiredView(source, R.id.btn_download, "field 'mDownloadBtn' and method 'onClick'");
    target.mDownloadBtn = Utils.castView(mDownloadBtnV, R.id.btn_download, "field 'mDownloadBtn'", Button.class);
    // The button is kept here so unbind can remove its listener after the target's field has been
    // nulled.
    mDownloadBtnView = mDownloadBtnV;
    // DebouncingOnClickListener ignores rapid repeated clicks before calling doClick.
    mDownloadBtnV.setOnClickListener(new DebouncingOnClickListener() {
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
    // The target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mRecyclerView = null;
    target.mTrlCommon = null;
    target.mDownloadBtn = null;

    // Removing the listener stops the button from holding a reference to the fragment.
    mDownloadBtnView.setOnClickListener(null);
    mDownloadBtnView = null;

    this.target = null;
  }
}
