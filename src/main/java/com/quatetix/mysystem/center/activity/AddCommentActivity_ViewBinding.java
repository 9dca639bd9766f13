/*
 * Connects the views of the comment screen to AddCommentActivity's fields and click handler, and
 * undoes that in unbind. The constructor looks up each id in source and fails with a message
 * naming the field when a view is missing or has the wrong type. The submit button and the counter
 * text each get a debouncing listener that forwards to onViewClicked, and those two views are kept
 * so unbind can detach their listeners. unbind nulls all nine fields and works only once.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.RatingBar;

public class AddCommentActivity_ViewBinding<T extends AddCommentActivity> implements Unbinder {
  protected T target;

  private View suggestSubmitTvView;

  private View tvSpeakView;

  @UiThread
  public AddCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description when the id is
    // absent, so a layout lacking any of these ids fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.suggest_submit_tv, "field 'suggestSubmitTv' and method 'onViewClicked'");
    target.suggestSubmitTv = Utils.castView(view, R.id.suggest_submit_tv, "field 'suggestSubmitTv'", TextView.class);
    suggestSubmitTvView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap on submit
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler_pic_video = Utils.findRequiredViewAsType(source, R.id.recycler_pic_video, "field 'recycler_pic_video'", RecyclerView.class);
    target.ratting = Utils.findRequiredViewAsType(source, R.id.ratting, "field 'ratting'", RatingBar.class);
    target.rating_good = Utils.findRequiredViewAsType(source, R.id.rating_good, "field 'rating_good'", RatingBar.class);
    target.rating_business = Utils.findRequiredViewAsType(source, R.id.rating_business, "field 'rating_business'", RatingBar.class);
    target.rating_logistics = Utils.findRequiredViewAsType(source, R.id.rating_logistics, "field 'rating_logistics'", RatingBar.class);
    target.img_product = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'img_product'", ImageView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_speak, "field 'tv_speak' and method 'onViewClicked'");
    target.tv_speak = Utils.castView(view, R.id.tv_speak, "field 'tv_speak'", TextView.class);
    tvSpeakView = view;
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
    // target is nulled at the end of this method, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.suggestSubmitTv = null;
    target.recycler_pic_video = null;
    target.ratting = null;
    target.rating_good = null;
    target.rating_business = null;
    target.rating_logistics = null;
    target.img_product = null;
    target.et_content = null;
    target.tv_speak = null;

    // Only the two views that were given click listeners are kept, and only they need their
    // listeners removed.
    suggestSubmitTvView.setOnClickListener(null);
    suggestSubmitTvView = null;
    tvSpeakView.setOnClickListener(null);
    tvSpeakView = null;

    this.target = null;
  }
}
