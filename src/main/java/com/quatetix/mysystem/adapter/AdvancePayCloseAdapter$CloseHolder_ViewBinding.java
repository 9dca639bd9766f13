/*
 * Assigns the seven views of an advance-payment product row holder from the inflated row view, and
 * clears them again. The constructor fetches one ImageView and six TextViews by id and stores each
 * in the holder field of the same name. unbind sets every one of those fields to null and then
 * drops the target. After that, a second unbind throws.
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

public class AdvancePayCloseAdapter$CloseHolder_ViewBinding<T extends AdvancePayCloseAdapter.CloseHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdvancePayCloseAdapter$CloseHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.closeProIv = Utils.findRequiredViewAsType(source, R.id.close_pro_iv, "field 'closeProIv'", ImageView.class);
    target.closeNameTv = Utils.findRequiredViewAsType(source, R.id.close_name_tv, "field 'closeNameTv'", TextView.class);
    target.closeTypeTv = Utils.findRequiredViewAsType(source, R.id.close_type_tv, "field 'closeTypeTv'", TextView.class);
    target.closePriseTv = Utils.findRequiredViewAsType(source, R.id.close_prise_tv, "field 'closePriseTv'", TextView.class);
    target.closeRedCountTv = Utils.findRequiredViewAsType(source, R.id.close_redCount_tv, "field 'closeRedCountTv'", TextView.class);
    target.closeGraypriseTv = Utils.findRequiredViewAsType(source, R.id.close_grayprise_tv, "field 'closeGraypriseTv'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field so the null check and the clearing below use the same reference.
    T target = this.target;
    // A null target means unbind already ran; repeating it is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeProIv = null;
    target.closeNameTv = null;
    target.closeTypeTv = null;
    target.closePriseTv = null;
    target.closeRedCountTv = null;
    target.closeGraypriseTv = null;
    target.tvRealPrice = null;

    this.target = null;
  }
}
