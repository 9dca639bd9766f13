/*
 * Connects the contract detail screen's layout to its activity. The constructor assigns single
 * views and an eleven-item TextView list to the activity's fields, and wires four views to the
 * activity's onClick through debouncing listeners. Three of those clickable views, share, cancle
 * and complete, are also stored on the activity; the more button is a click target only. The
 * private view fields exist so unbind can later detach those four listeners, and after unbind the
 * binding is unusable.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.CustomShapeImageView;

public class ContractDetailActivity_ViewBinding<T extends ContractDetailActivity> implements Unbinder {
  /**
   * Bound activity; null after unbind, which makes a repeated unbind throw.
   */
  protected T target;

  private View ivContractDetailShareView;

  private View tvContractDetailCancleView;

  private View tvContractDetailCompleteView;

  /**
   * Held solely to detach its listener later; no activity field is given this view.
   */
  private View ivContractDetailMoreView;

  @UiThread
  public ContractDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and casts in one step, throwing if the view is
    // missing or of another class, so the layout ids and these classes must stay in step.
    target.mLayoutMore = Utils.findRequiredViewAsType(source, R.id.rl_contractDetail_more, "field 'mLayoutMore'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_contractDetail_roll, "field 'mScrollView'", ScrollView.class);
    target.mRecyclerViewImages = Utils.findRequiredViewAsType(source, R.id.rv_contractDetail_images, "field 'mRecyclerViewImages'", RecyclerView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_infoContract_result, "field 'mImageView'", ImageView.class);
    target.mShapeImageView = Utils.findRequiredViewAsType(source, R.id.iv_contractDetail_pic, "field 'mShapeImageView'", CustomShapeImageView.class);
    target.mTextViewAuto = Utils.findRequiredViewAsType(source, R.id.tv_contractDetail_auto, "field 'mTextViewAuto'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener share the same object.
    view = Utils.findRequiredView(source, R.id.iv_contractDetail_share, "field 'mImageViewShare' and method 'onClick'");
    target.mImageViewShare = Utils.castView(view, R.id.iv_contractDetail_share, "field 'mImageViewShare'", ImageView.class);
    ivContractDetailShareView = view;
    // All four listeners forward to the same onClick, which receives the tapped view and must
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contractDetail_cancle, "field 'mCancle' and method 'onClick'");
    target.mCancle = Utils.castView(view, R.id.tv_contractDetail_cancle, "field 'mCancle'", TextView.class);
    tvContractDetailCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contractDetail_complete, "field 'mComplete' and method 'onClick'");
    target.mComplete = Utils.castView(view, R.id.tv_contractDetail_complete, "field 'mComplete'", TextView.class);
    tvContractDetailCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTaskStatusValue = Utils.findRequiredViewAsType(source, R.id.info_contract_taskStatusValue, "field 'mTaskStatusValue'", TextView.class);
    target.mTaskFinish = Utils.findRequiredViewAsType(source, R.id.info_contract_taskFinishValue, "field 'mTaskFinish'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mCode'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'mOrderNo'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'mLayout'", RelativeLayout.class);
    target.mInside = Utils.findRequiredViewAsType(source, R.id.rl_inside, "field 'mInside'", RelativeLayout.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_infoContract_count, "field 'mCount'", TextView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contractContent_images, "field 'mRecyclerView'", RecyclerView.class);
    // Found without a cast because this view only gets a listener.
    view = Utils.findRequiredView(source, R.id.iv_contractDetail_more, "method 'onClick'");
    ivContractDetailMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Order fixes each index in mTextViews: 0 is the title view, 8 the iv_contractDetail_name view
    // and 10 the info content view; adding or moving an entry shifts every index the activity
    // relies on after it.
    target.mTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_infoContract_title, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_infoContract_integral, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_infoContract_date, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_infoContract_numValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_infoContract_surplusValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_infoContract_standard, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_infoContract_gainNum, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_infoContract_completeNum, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_contractDetail_name, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_contractDetail_phoneValue, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_contractDetail_infoContent, "field 'mTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twenty activity fields set in the constructor, the list included, are cleared so the
    // activity keeps no views after its layout is gone.
    target.mLayoutMore = null;
    target.mScrollView = null;
    target.mRecyclerViewImages = null;
    target.mImageView = null;
    target.mShapeImageView = null;
    target.mTextViewAuto = null;
    target.mImageViewShare = null;
    target.mCancle = null;
    target.mComplete = null;
    target.mTaskStatusValue = null;
    target.mTaskFinish = null;
    target.mCode = null;
    target.mOrderNo = null;
    target.mLayout = null;
    target.mInside = null;
    target.mCount = null;
    target.mLayoutContent = null;
    target.mContent = null;
    target.mRecyclerView = null;
    target.mTextViews = null;

    // Removing the listeners drops the anonymous objects that capture target, so the views no
    // longer keep the activity reachable.
    ivContractDetailShareView.setOnClickListener(null);
    ivContractDetailShareView = null;
    tvContractDetailCancleView.setOnClickListener(null);
    tvContractDetailCancleView = null;
    tvContractDetailCompleteView.setOnClickListener(null);
    tvContractDetailCompleteView = null;
    ivContractDetailMoreView.setOnClickListener(null);
    ivContractDetailMoreView = null;

    // Cleared last so that the state check above trips on any later call.
    this.target = null;
  }
}
