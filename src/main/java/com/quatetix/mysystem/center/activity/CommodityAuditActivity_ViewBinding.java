/*
 * Wires the commodity audit screen's views into the activity's fields and sends clicks to its
 * onClick. The constructor looks up each view in source by id and assigns it to the target. For
 * the classify text and the search icon it also installs a debouncing listener and keeps both
 * views in its own fields. unbind uses those fields to remove the listeners, clears every target
 * field and then drops the target, so a second call throws.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class CommodityAuditActivity_ViewBinding<T extends CommodityAuditActivity> implements Unbinder {
  protected T target;

  private View view2131298866;

  private View view2131297276;

  @UiThread
  public CommodityAuditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.tb_commodityAudit_title, "field 'mLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_commodityAudit_content, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_commodityAudit_classify, "field 'mTextView' and method 'onClick'");
    target.mTextView = Utils.castView(view, R.id.tv_commodityAudit_classify, "field 'mTextView'", TextView.class);
    view2131298866 = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // it. Both listeners here call the same onClick, which must tell the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditTextSearch = Utils.findRequiredViewAsType(source, R.id.et_commodityAudit_search, "field 'mEditTextSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_commodityAudit_search, "field 'mImageView' and method 'onClick'");
    target.mImageView = Utils.castView(view, R.id.iv_commodityAudit_search, "field 'mImageView'", ImageView.class);
    view2131297276 = view;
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
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayout = null;
    target.mViewPager = null;
    target.mTextView = null;
    target.mEditTextSearch = null;
    target.mImageView = null;

    view2131298866.setOnClickListener(null);
    view2131298866 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;

    this.target = null;
  }
}
