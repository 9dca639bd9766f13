/*
 * Connects MemberActivity's view fields to the views with matching ids in the source view, and
 * routes taps on the search view to onViewClicked. Each lookup is required: a missing id or a view
 * of the wrong type stops construction with a message naming the field. The search view is kept in
 * a private field so that unbind can later detach its listener. unbind nulls every activity field
 * and that listener, and a second call throws IllegalStateException.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MemberActivity_ViewBinding<T extends MemberActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View searchView;

  @UiThread
  public MemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mKeyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'mKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", TextView.class);
    searchView = view;
    // A DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // being handled, so a quick double tap starts a single search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchs = Utils.findRequiredViewAsType(source, R.id.searchs, "field 'mSearchs'", LinearLayout.class);
    target.mMemCyclerview = Utils.findRequiredViewAsType(source, R.id.mem_cyclerview, "field 'mMemCyclerview'", RecyclerView.class);
    target.mMemRefresh = Utils.findRequiredViewAsType(source, R.id.mem_refresh, "field 'mMemRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared on the first unbind, which is what makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyword = null;
    target.mSearch = null;
    target.mSearchs = null;
    target.mMemCyclerview = null;
    target.mMemRefresh = null;

    // Removing the listener stops the view from keeping a path back to the activity after
    // unbinding.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
