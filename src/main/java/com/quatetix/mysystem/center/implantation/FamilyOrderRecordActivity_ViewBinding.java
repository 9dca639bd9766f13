/*
 * Binds the views of the FamilyOrderRecordActivity layout to the activity's fields, and clears
 * them again later. The constructor looks up each id under the given root view and stores the view
 * on the target. unbind reverses this and drops the target, so a second unbind call fails.
 */
package com.quatetix.mysystem.center.implantation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.AutoHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class FamilyOrderRecordActivity_ViewBinding<T extends FamilyOrderRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FamilyOrderRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout. The typed calls also throw if the
    // view is not of the given class, and the quoted text names the field in that error.
    target.mStlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'mStlTab'", SlidingTabLayout.class);
    target.mAhvpPager = Utils.findRequiredViewAsType(source, R.id.ahvp_pager, "field 'mAhvpPager'", AutoHeightViewPager.class);
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'mTvQuantity'", TextView.class);
    target.mLlMemberHint = Utils.findRequiredViewAsType(source, R.id.ll_member_hint, "field 'mLlMemberHint'", LinearLayout.class);
    // This field is bound as a plain View, so no class check is done for it.
    target.mVMemberHint = Utils.findRequiredView(source, R.id.v_member_hint, "field 'mVMemberHint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and failing here stops a double clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStlTab = null;
    target.mAhvpPager = null;
    target.mTvMemberName = null;
    target.mTvTime = null;
    target.mTvQuantity = null;
    target.mLlMemberHint = null;
    target.mVMemberHint = null;

    this.target = null;
  }
}
