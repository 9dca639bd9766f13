/*
 * Assigns SuggestionActivity's four view fields by looking up their ids under a root view, and
 * sends taps on the submit view to onViewClicked. The submit view is kept so that unbind can
 * remove its listener along with clearing the fields.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class SuggestionActivity_ViewBinding<T extends SuggestionActivity> implements Unbinder {
  protected T target;

  private View suggestSubmitView;

  @UiThread
  public SuggestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSuggestionContent = Utils.findRequiredViewAsType(source, R.id.et_suggestion_content, "field 'etSuggestionContent'", EditText.class);
    target.rcvImg = Utils.findRequiredViewAsType(source, R.id.suggest_cyclerview, "field 'rcvImg'", RecyclerView.class);
    // The lookup and the cast are separate here because the same view serves both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.suggest_submit_tv, "field 'suggestSubmitTv' and method 'onViewClicked'");
    target.suggestSubmitTv = Utils.castView(view, R.id.suggest_submit_tv, "field 'suggestSubmitTv'", TextView.class);
    suggestSubmitView = view;
    // ButterKnife's debouncing listener ignores taps that arrive too quickly after one it has just
    // handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.suggest_control_tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSuggestionContent = null;
    target.rcvImg = null;
    target.suggestSubmitTv = null;
    target.tv = null;

    // Removing the listener stops the view from holding a listener that calls into the activity
    // after unbind.
    suggestSubmitView.setOnClickListener(null);
    suggestSubmitView = null;

    this.target = null;
  }
}
