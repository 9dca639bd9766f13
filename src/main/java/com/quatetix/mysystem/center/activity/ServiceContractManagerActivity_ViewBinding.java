/*
 * Connects the activity's annotated fields and its click handler to the views under a layout root.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it
 * on the target. It also gives the four clickable views a debouncing listener that forwards to the
 * target's onClick. It keeps its own references to those four views so that unbind can detach
 * their listeners; unbind clears everything and works only once.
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

public class ServiceContractManagerActivity_ViewBinding<T extends ServiceContractManagerActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * These view references exist only so that unbind can remove the click listeners.
   */
  private View tvServiceTitleView;

  private View tvServiceSearchView;

  private View ivServiceSearchView;

  private View ivServiceBackView;

  @UiThread
  public ServiceContractManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not a TabLayout; the description
    // string names the field in that error.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.tb_service_title, "field 'mLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_service_content, "field 'mViewPager'", ViewPager.class);
    // A view that is both a field and a click target is looked up once and then cast, so one
    // lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_service_title, "field 'mTextView' and method 'onClick'");
    target.mTextView = Utils.castView(view, R.id.tv_service_title, "field 'mTextView'", TextView.class);
    tvServiceTitleView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which hands
    // the clicked view to the activity's switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_search, "field 'mTextViewSearch' and method 'onClick'");
    target.mTextViewSearch = Utils.castView(view, R.id.tv_service_search, "field 'mTextViewSearch'", TextView.class);
    tvServiceSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_service_serchContent, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_service_search, "field 'mImageView' and method 'onClick'");
    target.mImageView = Utils.castView(view, R.id.iv_service_search, "field 'mImageView'", ImageView.class);
    ivServiceSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field, so only its listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_service_back, "method 'onClick'");
    ivServiceBackView = view;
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
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayout = null;
    target.mViewPager = null;
    target.mTextView = null;
    target.mTextViewSearch = null;
    target.mEditText = null;
    target.mImageView = null;

    // Detaching the listeners stops them from keeping the activity referenced after unbinding.
    tvServiceTitleView.setOnClickListener(null);
    tvServiceTitleView = null;
    tvServiceSearchView.setOnClickListener(null);
    tvServiceSearchView = null;
    ivServiceSearchView.setOnClickListener(null);
    ivServiceSearchView = null;
    ivServiceBackView.setOnClickListener(null);
    ivServiceBackView = null;

    // Clearing target last marks this binder as spent for the check above.
    this.target = null;
  }
}
