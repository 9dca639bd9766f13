/*
 * Binds the fragment's view fields from an inflated layout and clears them again. The constructor
 * looks up each required view by id, casts it to the field's type, and attaches a debouncing click
 * listener to tvUpcomp that calls onViewClicked; unbind nulls every field, detaches that listener
 * and can run only once.
 */
package com.quatetix.mysystem.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.CountNumberView;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.quatetix.mysystem.widget.FlyLayout;

public class WalletHomeFragment_ViewBinding<T extends WalletHomeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set in the constructor.
   */
  private View view2131299614;

  @UiThread
  public WalletHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the string
    // names the field in that error.
    target.ivPersonContru = Utils.findRequiredViewAsType(source, R.id.iv_person_contru, "field 'ivPersonContru'", ImageView.class);
    target.ivQypz = Utils.findRequiredViewAsType(source, R.id.iv_qypz, "field 'ivQypz'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CustomShapeImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvMyCacul = Utils.findRequiredViewAsType(source, R.id.tv_my_cacul, "field 'tvMyCacul'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upcomp, "field 'tvUpcomp' and method 'onViewClicked'");
    target.tvUpcomp = Utils.castView(view, R.id.tv_upcomp, "field 'tvUpcomp'", TextView.class);
    view2131299614 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flyLay = Utils.findRequiredViewAsType(source, R.id.fly_lay, "field 'flyLay'", FlyLayout.class);
    target.tvContributMoney = Utils.findRequiredViewAsType(source, R.id.tv_contribut_money, "field 'tvContributMoney'", CountNumberView.class);
    target.tvQypzMoney = Utils.findRequiredViewAsType(source, R.id.tv_qypz_money, "field 'tvQypzMoney'", CountNumberView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPersonContru = null;
    target.ivQypz = null;
    target.ivHead = null;
    target.tvId = null;
    target.tvMyCacul = null;
    target.tvUpcomp = null;
    target.flyLay = null;
    target.tvContributMoney = null;
    target.tvQypzMoney = null;

    view2131299614.setOnClickListener(null);
    view2131299614 = null;

    this.target = null;
  }
}
