/*
 * Connects ServiceDetailActivity's view fields to the views under a root view and later clears
 * them. The constructor looks up each required ID, casts it to the field's type and keeps the
 * target so that unbind can null every field it set. ButterKnife.bind in the activity returns an
 * instance of this class, which onDestroy later unbinds.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

/**
 * T is bounded by the activity type so that its package-visible fields can be assigned directly.
 */
public class ServiceDetailActivity_ViewBinding<T extends ServiceDetailActivity> implements Unbinder {
  protected T target;

  /**
   * A missing ID or a view of the wrong type makes the lookup throw, and the message names the
   * field given in the description string.
   */
  @UiThread
  public ServiceDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerViewImages = Utils.findRequiredViewAsType(source, R.id.rv_contract_images, "field 'mRecyclerViewImages'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_contract_layout, "field 'mScrollView'", ScrollView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_infoContract_result, "field 'mImageView'", ImageView.class);
    target.mInside = Utils.findRequiredViewAsType(source, R.id.rl_inside, "field 'mInside'", RelativeLayout.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mCode'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'mOrderNo'", TextView.class);
    target.mServiceTimeKey = Utils.findRequiredViewAsType(source, R.id.info_contract_serviceTimeKey, "field 'mServiceTimeKey'", TextView.class);
    target.mTaskTimeKey = Utils.findRequiredViewAsType(source, R.id.info_contract_taskTimeKey, "field 'mTaskTimeKey'", TextView.class);
    target.mFinishKey = Utils.findRequiredViewAsType(source, R.id.info_contract_taskFinishKey, "field 'mFinishKey'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_infoContract_count, "field 'mCount'", TextView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contractContent_images, "field 'mRecyclerView'", RecyclerView.class);
    // The order here fixes the indices the activity uses with mTextViews.get(n), from 0 for the
    // title to 12 for the service time value.
    target.mTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_infoContract_title, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_infoContract_integral, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_infoContract_date, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_infoContract_numValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_infoContract_surplusValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_infoContract_standard, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_infoContract_gainNum, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_infoContract_completeNum, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.info_contract_taskStatusValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.info_contract_taskTimeValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.info_contract_taskFinishValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_contract_infoContent, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.info_contract_serviceTimeValue, "field 'mTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerViewImages = null;
    target.mScrollView = null;
    target.mImageView = null;
    target.mInside = null;
    target.mCode = null;
    target.mOrderNo = null;
    target.mServiceTimeKey = null;
    target.mTaskTimeKey = null;
    target.mFinishKey = null;
    target.mCount = null;
    target.mLayoutContent = null;
    target.mContent = null;
    target.mRecyclerView = null;
    target.mTextViews = null;

    // Dropping the reference frees the activity and marks the bindings as cleared for the check
    // above.
    this.target = null;
  }
}
