/*
 * Wires ModifyProductActivity's product form: fields for name, prices, cost, weight, freight and
 * detail, two image lists, the rules list, a support RadioGroup with three buttons, and the
 * subsidy row. Four views, up_sj, tv_type, tv_subsidy and rl_fright, forward taps to the single
 * onViewClicked method, which has to tell them apart by view id. Those four are kept in private
 * fields because unbind needs them to remove the listeners after it has nulled every activity
 * field. rl_fright sets no activity field at all and is reachable only through this binding.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.MyRecyclerView;

public class ModifyProductActivity_ViewBinding<T extends ModifyProductActivity> implements Unbinder {
  protected T target;

  /**
   * The four View fields below exist only so that unbind can detach the click listeners it
   * attached to these views.
   */
  private View upSjView;

  private View tvTypeView;

  private View tvSubsidyView;

  private View rlFrightView;

  @UiThread
  public ModifyProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of the wrong type stops construction
    // with a message naming the field.
    target.btn_add_rules = Utils.findRequiredViewAsType(source, R.id.btn_add_rules, "field 'btn_add_rules'", Button.class);
    target.add_moven = Utils.findRequiredViewAsType(source, R.id.add_moven, "field 'add_moven'", Button.class);
    // The description names both the field and the method, so a failed lookup says which field and
    // which handler were expecting this id.
    view = Utils.findRequiredView(source, R.id.up_sj, "field 'up_sj' and method 'onViewClicked'");
    target.up_sj = Utils.castView(view, R.id.up_sj, "field 'up_sj'", Button.class);
    upSjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onViewClicked'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvAddImage = Utils.findRequiredViewAsType(source, R.id.rv_add_image, "field 'mRvAddImage'", RecyclerView.class);
    target.mRvDetailImage = Utils.findRequiredViewAsType(source, R.id.rv_detail_image, "field 'mRvDetailImage'", RecyclerView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_spikePrice = Utils.findRequiredViewAsType(source, R.id.et_spikePrice, "field 'et_spikePrice'", EditText.class);
    target.et_marketPrice = Utils.findRequiredViewAsType(source, R.id.et_marketPrice, "field 'et_marketPrice'", EditText.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_marketPrice, "field 'tvMarketPrice'", TextView.class);
    target.et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'et_detail'", EditText.class);
    target.et_cost_price = Utils.findRequiredViewAsType(source, R.id.et_cost_price, "field 'et_cost_price'", EditText.class);
    // Bound as a TextView even though the name starts with et_. An EditText or a plain TextView at
    // this id both pass the type check.
    target.et_free = Utils.findRequiredViewAsType(source, R.id.et_free, "field 'et_free'", TextView.class);
    // The view at recycler_rules must be the custom MyRecyclerView, not just any RecyclerView, or
    // the cast check fails.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_rules, "field 'mRecycleView'", MyRecyclerView.class);
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", EditText.class);
    target.mRgSupport = Utils.findRequiredViewAsType(source, R.id.rg_support, "field 'mRgSupport'", RadioGroup.class);
    target.mRbtnNotSupport = Utils.findRequiredViewAsType(source, R.id.rbtn_not_support, "field 'mRbtnNotSupport'", RadioButton.class);
    target.mRbtnSupport = Utils.findRequiredViewAsType(source, R.id.rbtn_support, "field 'mRbtnSupport'", RadioButton.class);
    target.mRbtnOnlySupport = Utils.findRequiredViewAsType(source, R.id.rbtn_only_support, "field 'mRbtnOnlySupport'", RadioButton.class);
    target.mKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mKeyword'", EditText.class);
    target.mLlUab = Utils.findRequiredViewAsType(source, R.id.ll_uab, "field 'mLlUab'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget at this id is accepted; the same holds for
    // mVSubsidy below.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mRlSubsidy = Utils.findRequiredViewAsType(source, R.id.rl_subsidy, "field 'mRlSubsidy'", RelativeLayout.class);
    // The field is named mTvSubsidy while the id is tv_subsidy; the description string uses the
    // field name.
    view = Utils.findRequiredView(source, R.id.tv_subsidy, "field 'mTvSubsidy' and method 'onViewClicked'");
    target.mTvSubsidy = Utils.castView(view, R.id.tv_subsidy, "field 'mTvSubsidy'", TextView.class);
    tvSubsidyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVSubsidy = Utils.findRequiredView(source, R.id.v_subsidy, "field 'mVSubsidy'");
    // Bound only for its click, with no activity field. Taps arrive in onViewClicked with the
    // rl_fright id.
    view = Utils.findRequiredView(source, R.id.rl_fright, "method 'onViewClicked'");
    rlFrightView = view;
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
    // The target is read and then nulled before the fields are cleared, so a repeated unbind
    // throws instead of touching the activity twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_add_rules = null;
    target.add_moven = null;
    target.up_sj = null;
    target.tv_type = null;
    target.mRvAddImage = null;
    target.mRvDetailImage = null;
    target.et_name = null;
    target.et_spikePrice = null;
    target.et_marketPrice = null;
    target.tvMarketPrice = null;
    target.et_detail = null;
    target.et_cost_price = null;
    target.et_free = null;
    target.mRecycleView = null;
    target.et_weight = null;
    target.mRgSupport = null;
    target.mRbtnNotSupport = null;
    target.mRbtnSupport = null;
    target.mRbtnOnlySupport = null;
    target.mKeyword = null;
    target.mLlUab = null;
    target.mView = null;
    target.mRlSubsidy = null;
    target.mTvSubsidy = null;
    target.mVSubsidy = null;

    // Each of the four listeners is removed, so those views no longer call into the activity once
    // it is unbound.
    upSjView.setOnClickListener(null);
    upSjView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvSubsidyView.setOnClickListener(null);
    tvSubsidyView = null;
    rlFrightView.setOnClickListener(null);
    rlFrightView = null;
  }
}
