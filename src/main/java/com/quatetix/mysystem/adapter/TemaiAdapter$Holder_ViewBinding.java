/*
 * Attaches the ten view fields of a TemaiAdapter.Holder to the views with matching ids inside an
 * inflated item layout, and detaches them again. The constructor must run before bindData touches
 * any field. After that, unbind may be called once, nulling every field and the held target.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class TemaiAdapter$Holder_ViewBinding<T extends TemaiAdapter.Holder> implements Unbinder {
  /**
   * Non-null between construction and unbind; a null value is how unbind detects that the bindings
   * were already cleared.
   */
  protected T target;

  @UiThread
  public TemaiAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class; the quoted field name appears in that error message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBuyPerson = Utils.findRequiredViewAsType(source, R.id.tv_buy_person, "field 'tvBuyPerson'", TextView.class);
    target.uabPrice = Utils.findRequiredViewAsType(source, R.id.uab_price, "field 'uabPrice'", TextView.class);
    target.ll_has_sold_wan = Utils.findRequiredViewAsType(source, R.id.ll_has_sold_wan, "field 'll_has_sold_wan'", LinearLayout.class);
    target.iv_uab_rate = Utils.findRequiredViewAsType(source, R.id.iv_uab_rate, "field 'iv_uab_rate'", ImageView.class);
    target.iv_double_rate = Utils.findRequiredViewAsType(source, R.id.iv_double_rate, "field 'iv_double_rate'", ImageView.class);
    target.tvReturnUab = Utils.findRequiredViewAsType(source, R.id.tv_return_uab, "field 'tvReturnUab'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'mSwitch'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvBuyPerson = null;
    target.uabPrice = null;
    target.ll_has_sold_wan = null;
    target.iv_uab_rate = null;
    target.iv_double_rate = null;
    target.tvReturnUab = null;
    target.mSwitch = null;

    // Dropping the target last releases the holder and arms the guard above for any later call.
    this.target = null;
  }
}
