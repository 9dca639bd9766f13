/*
 * Connects CollectionFundActivity to its layout by finding each bound view by id and assigning it
 * to the activity field. Clicks on the area and confirm views are routed to onViewClicked, and
 * unbind reverses all of it.
 */
package com.quatetix.mysystem.center.implantation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class CollectionFundActivity_ViewBinding<T extends CollectionFundActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listeners set here.
   */
  private View viewTvArea;

  private View viewTvDetermine;

  @UiThread
  public CollectionFundActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.mEtPaymentAmount = Utils.findRequiredViewAsType(source, R.id.et_payment_amount, "field 'mEtPaymentAmount'", EditText.class);
    target.mTvMemberCode = Utils.findRequiredViewAsType(source, R.id.tv_member_code, "field 'mTvMemberCode'", TextView.class);
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
    target.mTvMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_member_phone, "field 'mTvMemberPhone'", TextView.class);
    // tv_area is both a field and a click target, so it is found once, then cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    viewTvArea = view;
    // The debouncing listener filters clicks that come in quick succession before the previous one
    // has finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'mEtNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_determine, "method 'onViewClicked'");
    viewTvDetermine = view;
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
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the views.
    target.mEtPaymentAmount = null;
    target.mTvMemberCode = null;
    target.mTvMemberName = null;
    target.mTvMemberPhone = null;
    target.mTvArea = null;
    target.mEtNote = null;

    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvDetermine.setOnClickListener(null);
    viewTvDetermine = null;

    this.target = null;
  }
}
