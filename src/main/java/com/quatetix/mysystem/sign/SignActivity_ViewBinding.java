/*
 * ButterKnife binding for SignActivity. The constructor finds each bound view in the source layout
 * and stores it in the activity's field. It also gives the reduce, add and sign views a debouncing
 * click listener that calls onViewClicked. unbind clears the fields and listeners and then drops
 * the target, so a second unbind throws IllegalStateException.
 */
package com.quatetix.mysystem.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.sign.views.CalendarView;
import com.quatetix.mysystem.widget.CustomShapeImageView;

public class SignActivity_ViewBinding<T extends SignActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the reduce view so unbind can remove its click listener; the next two fields do the same
   * for the add and sign views.
   */
  private View view2131298384;

  private View view2131298377;

  private View view2131298383;

  @UiThread
  public SignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // from the layout or the view has another type.
    target.signMyHead = Utils.findRequiredViewAsType(source, R.id.sign_my_head, "field 'signMyHead'", CustomShapeImageView.class);
    target.signCalendarView = Utils.findRequiredViewAsType(source, R.id.sign_calendarView, "field 'signCalendarView'", CalendarView.class);
    target.signCurrentTv = Utils.findRequiredViewAsType(source, R.id.sign_current_tv, "field 'signCurrentTv'", TextView.class);
    // For clickable views the lookup and cast are split, so one View reference can be stored, cast
    // into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.sign_reduce_iv, "field 'signReduceIv' and method 'onViewClicked'");
    target.signReduceIv = Utils.castView(view, R.id.sign_reduce_iv, "field 'signReduceIv'", ImageView.class);
    view2131298384 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // on the sign view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_add_iv, "field 'signAddIv' and method 'onViewClicked'");
    target.signAddIv = Utils.castView(view, R.id.sign_add_iv, "field 'signAddIv'", ImageView.class);
    view2131298377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_qd_tv, "field 'sign_qd_tv' and method 'onViewClicked'");
    target.sign_qd_tv = Utils.castView(view, R.id.sign_qd_tv, "field 'sign_qd_tv'", TextView.class);
    view2131298383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signNumberYv = Utils.findRequiredViewAsType(source, R.id.sign_number_yv, "field 'signNumberYv'", TextView.class);
    target.signIntegralTv = Utils.findRequiredViewAsType(source, R.id.sign_integral_tv, "field 'signIntegralTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signMyHead = null;
    target.signCalendarView = null;
    target.signCurrentTv = null;
    target.signReduceIv = null;
    target.signAddIv = null;
    target.sign_qd_tv = null;
    target.signNumberYv = null;
    target.signIntegralTv = null;

    // Removing the listeners stops the views from keeping a path back to the activity through
    // target.
    view2131298384.setOnClickListener(null);
    view2131298384 = null;
    view2131298377.setOnClickListener(null);
    view2131298377 = null;
    view2131298383.setOnClickListener(null);
    view2131298383 = null;

    this.target = null;
  }
}
