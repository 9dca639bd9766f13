/*
 * Links the six view fields of SubsidyProAdapter.CloseHolder to their views in a row layout, and
 * clears them again on unbind. The constructor looks each view up in the given source view, and
 * unbind nulls the same fields and drops the target.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class SubsidyProAdapter$CloseHolder_ViewBinding<T extends SubsidyProAdapter.CloseHolder> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the binding as already
   * released.
   */
  protected T target;

  @UiThread
  public SubsidyProAdapter$CloseHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type in source, and the quoted field name is
    // used in the error when one is missing.
    target.closeProIv = Utils.findRequiredViewAsType(source, R.id.close_pro_iv, "field 'closeProIv'", ImageView.class);
    target.closeNameTv = Utils.findRequiredViewAsType(source, R.id.close_name_tv, "field 'closeNameTv'", TextView.class);
    target.closeTypeTv = Utils.findRequiredViewAsType(source, R.id.close_type_tv, "field 'closeTypeTv'", TextView.class);
    target.closePriseTv = Utils.findRequiredViewAsType(source, R.id.close_prise_tv, "field 'closePriseTv'", TextView.class);
    target.closeRedCountTv = Utils.findRequiredViewAsType(source, R.id.close_redCount_tv, "field 'closeRedCountTv'", TextView.class);
    target.closeGraypriseTv = Utils.findRequiredViewAsType(source, R.id.close_grayprise_tv, "field 'closeGraypriseTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeProIv = null;
    target.closeNameTv = null;
    target.closeTypeTv = null;
    target.closePriseTv = null;
    target.closeRedCountTv = null;
    target.closeGraypriseTv = null;

    // Cleared last so any later unbind call hits the check above.
    this.target = null;
  }
}
