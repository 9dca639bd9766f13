/*
 * Connects InteruptActivity's layout views to its fields and sends taps on two views, img_up_down
 * and commit, to its onClick. The constructor finds and casts each view from source and keeps the
 * two clickable views in private fields. unbind nulls the activity's fields, removes both
 * listeners through the kept views and clears target, so calling it twice throws.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.SegmentControl;

public class InteruptActivity_ViewBinding<T extends InteruptActivity> implements Unbinder {
  protected T target;

  private View view2131297206;

  private View view2131296764;

  @UiThread
  public InteruptActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if its id is absent from source or if the view is
    // not of the given class.
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segment_control, "field 'segmentControl'", SegmentControl.class);
    target.rvReturnList = Utils.findRequiredViewAsType(source, R.id.rv_return_list, "field 'rvReturnList'", RecyclerView.class);
    target.recycler_pic_video = Utils.findRequiredViewAsType(source, R.id.recycler_pic_video, "field 'recycler_pic_video'", RecyclerView.class);
    target.ll_supplementary_instruction = Utils.findRequiredViewAsType(source, R.id.ll_supplementary_instruction, "field 'll_supplementary_instruction'", LinearLayout.class);
    target.mLlSupplement = Utils.findRequiredViewAsType(source, R.id.ll_supplement, "field 'mLlSupplement'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_up_down, "field 'img_up_down' and method 'onClick'");
    target.img_up_down = Utils.castView(view, R.id.img_up_down, "field 'img_up_down'", ImageView.class);
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    // tv_price is bound from the id price, not tv_price, so the layout must define that id.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.price, "field 'tv_price'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // commit gets only a click handler: the description names just the method, and no field in the
    // activity receives the view. The kept view is the only way unbind can reach commit to remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    view2131296764 = view;
    // Shares target.onClick with img_up_down, so onClick must tell the two apart by the view
    // passed in.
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.segmentControl = null;
    target.rvReturnList = null;
    target.recycler_pic_video = null;
    target.ll_supplementary_instruction = null;
    target.mLlSupplement = null;
    target.img_up_down = null;
    target.tv_progress = null;
    target.tv_price = null;
    target.tv_date = null;
    target.et_content = null;

    // After these calls, taps on img_up_down and commit no longer reach the activity.
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;

    this.target = null;
  }
}
