/*
 * Binds the product-editing screen's views to fields of an AddNewProductActivity and routes six
 * clickable views to its single onViewClicked handler, then undoes all of it in unbind. The
 * constructor looks up each view by resource id in the given root view. A required lookup throws
 * if the id is missing, and a typed lookup throws if the view has another class; the quoted
 * description names the field in that error. The clickable views are also kept in this object's
 * own fields, so unbind can still remove their listeners after the target's fields are cleared.
 * unbind may run only once, because a second call throws.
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
import com.quatetix.mysystem.widget.RelativeSizeTextView;

/**
 * T is bounded by AddNewProductActivity, so the same binding works for a subclass while field
 * access stays typed.
 */
public class AddNewProductActivity_ViewBinding<T extends AddNewProductActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The holder fields keep the clickable views for unbind. ll_select_type and rl_fright have no
   * target field at all, so these holders are their only reference.
   */
  private View btnAddRulesView;

  private View addMovenView;

  private View upSjView;

  private View tvSubsidyView;

  private View llSelectTypeView;

  private View rlFrightView;

  /**
   * Must run on the UI thread. source is the root view searched for every id, and every lookup is
   * required, so the layout must contain all of these ids.
   */
  @UiThread
  public AddNewProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast into the target field, remembered in a
    // holder field, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_rules, "field 'btn_add_rules' and method 'onViewClicked'");
    target.btn_add_rules = Utils.castView(view, R.id.btn_add_rules, "field 'btn_add_rules'", Button.class);
    btnAddRulesView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same handler with the clicked view, so onViewClicked has to
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_moven, "field 'add_moven' and method 'onViewClicked'");
    target.add_moven = Utils.castView(view, R.id.add_moven, "field 'add_moven'", Button.class);
    addMovenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_sj, "field 'up_sj' and method 'onViewClicked'");
    target.up_sj = Utils.castView(view, R.id.up_sj, "field 'up_sj'", Button.class);
    upSjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get fields only and no listeners. findRequiredViewAsType does the lookup and the
    // type check in one call.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_deduct_uab = Utils.findRequiredViewAsType(source, R.id.tv_deduct_uab, "field 'tv_deduct_uab'", RelativeSizeTextView.class);
    target.mRvAddImage = Utils.findRequiredViewAsType(source, R.id.rv_add_image, "field 'mRvAddImage'", RecyclerView.class);
    target.mRvDetailImage = Utils.findRequiredViewAsType(source, R.id.rv_detail_image, "field 'mRvDetailImage'", RecyclerView.class);
    target.recycler_rules = Utils.findRequiredViewAsType(source, R.id.recycler_rules, "field 'recycler_rules'", RecyclerView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_spikePrice = Utils.findRequiredViewAsType(source, R.id.et_spikePrice, "field 'et_spikePrice'", EditText.class);
    target.et_marketPrice = Utils.findRequiredViewAsType(source, R.id.et_marketPrice, "field 'et_marketPrice'", EditText.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_marketPrice, "field 'tvMarketPrice'", TextView.class);
    target.et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'et_detail'", EditText.class);
    // tv_uab is cast to EditText and et_free to TextView, so the layout must declare widgets of
    // exactly these classes under those ids.
    target.tv_uab = Utils.findRequiredViewAsType(source, R.id.tv_uab, "field 'tv_uab'", EditText.class);
    target.et_cost_price = Utils.findRequiredViewAsType(source, R.id.et_cost_price, "field 'et_cost_price'", EditText.class);
    target.et_free = Utils.findRequiredViewAsType(source, R.id.et_free, "field 'et_free'", TextView.class);
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", EditText.class);
    target.mRgSupport = Utils.findRequiredViewAsType(source, R.id.rg_support, "field 'mRgSupport'", RadioGroup.class);
    target.mRbtnNotSupport = Utils.findRequiredViewAsType(source, R.id.rbtn_not_support, "field 'mRbtnNotSupport'", RadioButton.class);
    target.mRbtnSupport = Utils.findRequiredViewAsType(source, R.id.rbtn_support, "field 'mRbtnSupport'", RadioButton.class);
    target.mRbtnOnlySupport = Utils.findRequiredViewAsType(source, R.id.rbtn_only_support, "field 'mRbtnOnlySupport'", RadioButton.class);
    target.mKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mKeyword'", EditText.class);
    target.mLlUab = Utils.findRequiredViewAsType(source, R.id.ll_uab, "field 'mLlUab'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type is accepted for this id.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mRlSubsidy = Utils.findRequiredViewAsType(source, R.id.rl_subsidy, "field 'mRlSubsidy'", RelativeLayout.class);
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
    // Only a click handler is bound here, with no target field, so the target can reach this view
    // only through the clicked view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_select_type, "method 'onViewClicked'");
    llSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    T target = this.target;
    // The target is null only after a previous unbind, so calling it twice fails here before
    // anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views after it is unbound.
    target.btn_add_rules = null;
    target.add_moven = null;
    target.up_sj = null;
    target.tv_type = null;
    target.tv_deduct_uab = null;
    target.mRvAddImage = null;
    target.mRvDetailImage = null;
    target.recycler_rules = null;
    target.et_name = null;
    target.et_spikePrice = null;
    target.et_marketPrice = null;
    target.tvMarketPrice = null;
    target.et_detail = null;
    target.tv_uab = null;
    target.et_cost_price = null;
    target.et_free = null;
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

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    btnAddRulesView.setOnClickListener(null);
    btnAddRulesView = null;
    addMovenView.setOnClickListener(null);
    addMovenView = null;
    upSjView.setOnClickListener(null);
    upSjView = null;
    tvSubsidyView.setOnClickListener(null);
    tvSubsidyView = null;
    llSelectTypeView.setOnClickListener(null);
    llSelectTypeView = null;
    rlFrightView.setOnClickListener(null);
    rlFrightView = null;

    this.target = null;
  }
}
