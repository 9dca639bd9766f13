/*
 * Binds the order-process fragment's views and click handlers from a layout root, then releases
 * them. The constructor looks up every required view by id and stores it in a field of the
 * fragment. It attaches one click listener to each of the three completion buttons, and all three
 * listeners call the fragment's single onViewClicked. unbind reverses this: it nulls the fragment
 * fields, detaches those listeners and clears the target. It may run only once after construction.
 */
package com.quatetix.mysystem.center.implantation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

/**
 * The type parameter lets subclasses of OrderProcessFragment reuse this binder while field access
 * stays typed.
 */
public class OrderProcessFragment_ViewBinding<T extends OrderProcessFragment> implements Unbinder {
  /**
   * This field doubles as the "still bound" flag: unbind sets it to null, and a second unbind
   * throws.
   */
  protected T target;

  /**
   * The click-bound views are kept here only so unbind can remove their listeners later.
   */
  private View mTvCompletionView;

  private View mTvExperienceCompletionView;

  private View mTvBulkCompletionView;

  @UiThread
  public OrderProcessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mRvImplantOrder = Utils.findRequiredViewAsType(source, R.id.rv_implant_order, "field 'mRvImplantOrder'", RecyclerView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    // Fetched as a plain View first so the same reference can be cast into the field, remembered
    // for unbind and given a listener.
    View view = Utils.findRequiredView(source, R.id.tv_completion, "field 'mTvCompletion' and method 'onViewClicked'");
    target.mTvCompletion = Utils.castView(view, R.id.tv_completion, "field 'mTvCompletion'", TextView.class);
    mTvCompletionView = view;
    // A DebouncingOnClickListener collapses rapid repeat clicks. All three buttons forward to the
    // same onViewClicked, so that method must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlImplantCard = Utils.findRequiredViewAsType(source, R.id.ll_implant_card, "field 'mLlImplantCard'", LinearLayout.class);
    target.mTvExperienceOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_experience_order_number, "field 'mTvExperienceOrderNumber'", TextView.class);
    target.mTvExperienceOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_experience_order_time, "field 'mTvExperienceOrderTime'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_experience_completion, "field 'mTvExperienceCompletion' and method 'onViewClicked'");
    target.mTvExperienceCompletion = Utils.castView(view, R.id.tv_experience_completion, "field 'mTvExperienceCompletion'", TextView.class);
    mTvExperienceCompletionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlExperienceCard = Utils.findRequiredViewAsType(source, R.id.ll_experience_card, "field 'mLlExperienceCard'", LinearLayout.class);
    target.mTvBulkOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_bulk_order_number, "field 'mTvBulkOrderNumber'", TextView.class);
    target.mTvBulkOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_bulk_order_time, "field 'mTvBulkOrderTime'", TextView.class);
    target.mRvBulkOrder = Utils.findRequiredViewAsType(source, R.id.rv_bulk_order, "field 'mRvBulkOrder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_bulk_completion, "field 'mTvBulkCompletion' and method 'onViewClicked'");
    target.mTvBulkCompletion = Utils.castView(view, R.id.tv_bulk_completion, "field 'mTvBulkCompletion'", TextView.class);
    mTvBulkCompletionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBulkOrder = Utils.findRequiredViewAsType(source, R.id.ll_bulk_order, "field 'mLlBulkOrder'", LinearLayout.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double unbind, because a second pass would otherwise dereference the
    // already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvOrderNumber = null;
    target.mTvOrderTime = null;
    target.mRvImplantOrder = null;
    target.mTvTotal = null;
    target.mTvCompletion = null;
    target.mLlImplantCard = null;
    target.mTvExperienceOrderNumber = null;
    target.mTvExperienceOrderTime = null;
    target.mTvNote = null;
    target.mTvNumber = null;
    target.mTvExperienceCompletion = null;
    target.mLlExperienceCard = null;
    target.mTvBulkOrderNumber = null;
    target.mTvBulkOrderTime = null;
    target.mRvBulkOrder = null;
    target.mTvBulkCompletion = null;
    target.mLlBulkOrder = null;
    target.mLlEmpty = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment, so
    // the view tree no longer keeps it alive.
    mTvCompletionView.setOnClickListener(null);
    mTvCompletionView = null;
    mTvExperienceCompletionView.setOnClickListener(null);
    mTvExperienceCompletionView = null;
    mTvBulkCompletionView.setOnClickListener(null);
    mTvBulkCompletionView = null;

    this.target = null;
  }
}
