/*
 * Connects ReleaseTemplateContractActivity to its layout. The constructor looks up each view by id
 * inside source, stores it in the activity's fields, and sends clicks on four views to the
 * activity's onClick(View). Those four clickable views are also kept here so that unbind can
 * detach their listeners. unbind then clears every field it set, so the activity holds no views
 * afterwards. Construction must happen on the UI thread after the layout exists, and unbind may
 * run only once.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.RelativeSizeTextView;

public class ReleaseTemplateContractActivity_ViewBinding<T extends ReleaseTemplateContractActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the three view
   * fields below.
   */
  private View associatedCommodityView;

  private View saveContractView;

  private View releaseContractView;

  private View frightView;

  @UiThread
  public ReleaseTemplateContractActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another type, and the quoted field name appears in the message.
    target.mEtCommodityName = Utils.findRequiredViewAsType(source, R.id.et_commodity_name, "field 'mEtCommodityName'", EditText.class);
    View view;
    // This view is both a field and a click target, so it is fetched untyped once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_associated_commodity, "field 'mTvAssociatedCommodity' and method 'onClick'");
    target.mTvAssociatedCommodity = Utils.castView(view, R.id.tv_associated_commodity, "field 'mTvAssociatedCommodity'", TextView.class);
    associatedCommodityView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the pending one is
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtCommodityPrices = Utils.findRequiredViewAsType(source, R.id.et_commodity_prices, "field 'mEtCommodityPrices'", EditText.class);
    target.mEtCommodityNumber = Utils.findRequiredViewAsType(source, R.id.et_commodity_number, "field 'mEtCommodityNumber'", EditText.class);
    target.mTvUab = Utils.findRequiredViewAsType(source, R.id.tv_uab, "field 'mTvUab'", TextView.class);
    target.mTvDeductUab = Utils.findRequiredViewAsType(source, R.id.tv_deduct_uab, "field 'mTvDeductUab'", RelativeSizeTextView.class);
    // mEtFree is bound as a TextView, so a layout view of any TextView subtype, including
    // EditText, passes the cast.
    target.mEtFree = Utils.findRequiredViewAsType(source, R.id.et_free, "field 'mEtFree'", TextView.class);
    target.mLlAssociatedCommodity = Utils.findRequiredViewAsType(source, R.id.ll_associated_commodity, "field 'mLlAssociatedCommodity'", LinearLayout.class);
    target.mLlCommodityNumber = Utils.findRequiredViewAsType(source, R.id.ll_commodity_number, "field 'mLlCommodityNumber'", LinearLayout.class);
    target.mLlDeductUab = Utils.findRequiredViewAsType(source, R.id.ll_deduct_uab, "field 'mLlDeductUab'", LinearLayout.class);
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", EditText.class);
    target.mRgSupport = Utils.findRequiredViewAsType(source, R.id.rg_support, "field 'mRgSupport'", RadioGroup.class);
    target.mRbtnNotSupport = Utils.findRequiredViewAsType(source, R.id.rbtn_not_support, "field 'mRbtnNotSupport'", RadioButton.class);
    target.mRbtnSupport = Utils.findRequiredViewAsType(source, R.id.rbtn_support, "field 'mRbtnSupport'", RadioButton.class);
    target.mRbtnOnlySupport = Utils.findRequiredViewAsType(source, R.id.rbtn_only_support, "field 'mRbtnOnlySupport'", RadioButton.class);
    target.mKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mKeyword'", EditText.class);
    // The save, release and rl_fright views are bound only for clicks; the activity keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.btn_save_contract, "method 'onClick'");
    saveContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_release_contract, "method 'onClick'");
    releaseContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fright, "method 'onClick'");
    frightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtCommodityName = null;
    target.mTvAssociatedCommodity = null;
    target.mEtCommodityPrices = null;
    target.mEtCommodityNumber = null;
    target.mTvUab = null;
    target.mTvDeductUab = null;
    target.mEtFree = null;
    target.mLlAssociatedCommodity = null;
    target.mLlCommodityNumber = null;
    target.mLlDeductUab = null;
    target.et_weight = null;
    target.mRgSupport = null;
    target.mRbtnNotSupport = null;
    target.mRbtnSupport = null;
    target.mRbtnOnlySupport = null;
    target.mKeyword = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    associatedCommodityView.setOnClickListener(null);
    associatedCommodityView = null;
    saveContractView.setOnClickListener(null);
    saveContractView = null;
    releaseContractView.setOnClickListener(null);
    releaseContractView = null;
    frightView.setOnClickListener(null);
    frightView = null;

    this.target = null;
  }
}
