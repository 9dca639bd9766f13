/*
 * Connects CloseActivity's layout to the activity: the constructor finds 48 views under a root
 * view, stores them in the activity's fields, and attaches click listeners to 14 views. Of those
 * 14, five also become fields and nine are bound only for their click. Every listener forwards to
 * the activity's one onViewClicked method, passing the clicked view. unbind must follow
 * construction: it nulls the same 48 fields, detaches all 14 listeners and clears target, and a
 * repeated call throws. The shared state is the activity's view fields plus this binder's private
 * references to clickable views.
 */
package com.quatetix.mysystem.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

/**
 * T is bounded by CloseActivity, so a subclass of the activity can be bound with the same code.
 * Every field written below must exist, non-private, on that type.
 */
public class CloseActivity_ViewBinding<T extends CloseActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of unbind. A null value here means the
   * binding has already been released.
   */
  protected T target;

  /**
   * Each of the 14 private View fields holds a view with an attached click listener, only so that
   * unbind can detach it. For the nine click-only views, such as cancel or tv_search, these fields
   * are the sole reference the binder keeps.
   */
  private View view2131296738;

  private View view2131298332;

  private View view2131297272;

  private View view2131298826;

  private View view2131296608;

  private View view2131296607;

  private View view2131296625;

  private View view2131299434;

  private View view2131298074;

  private View view2131298117;

  private View view2131297489;

  private View view2131297491;

  private View view2131296604;

  private View view2131298053;

  @UiThread
  public CloseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.closeTotalpriseTv = Utils.findRequiredViewAsType(source, R.id.close_totalprise_tv, "field 'closeTotalpriseTv'", TextView.class);
    // Finding the view and casting it in two steps lets the same view be stored in closePayTv and
    // in the private field used for listener removal.
    view = Utils.findRequiredView(source, R.id.close_pay_tv, "field 'closePayTv' and method 'onViewClicked'");
    target.closePayTv = Utils.castView(view, R.id.close_pay_tv, "field 'closePayTv'", TextView.class);
    view2131296738 = view;
    // The listener captures target, so the clickable view holds the activity until unbind clears
    // it. ButterKnife's debounced listeners ignore a second click on any of them until the main
    // thread re-enables clicks. Two fast taps on different buttons therefore deliver only the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 14 click sources end here with the clicked view as the argument, so the handler has
        // to branch on that view to act.
        target.onViewClicked(p0);
      }
    });
    target.closeBottomRel = Utils.findRequiredViewAsType(source, R.id.close_bottom_rel, "field 'closeBottomRel'", LinearLayout.class);
    target.closeProCyclerview = Utils.findRequiredViewAsType(source, R.id.close_pro_cyclerview, "field 'closeProCyclerview'", RecyclerView.class);
    target.closeTotalproTv = Utils.findRequiredViewAsType(source, R.id.close_totalpro_tv, "field 'closeTotalproTv'", TextView.class);
    target.closeTranslateTv = Utils.findRequiredViewAsType(source, R.id.close_translate_tv, "field 'closeTranslateTv'", TextView.class);
    // Plain lookups like this one only assign a field and attach nothing. An id that is present
    // but of a different class than TextView fails the cast and throws.
    target.service_info = Utils.findRequiredViewAsType(source, R.id.service_info, "field 'service_info'", TextView.class);
    // select_service_shop is both kept as a TextView field and made clickable. Its description
    // names the field and the method, so a lookup error explains both requirements.
    view = Utils.findRequiredView(source, R.id.select_service_shop, "field 'select_service_shop' and method 'onViewClicked'");
    target.select_service_shop = Utils.castView(view, R.id.select_service_shop, "field 'select_service_shop'", TextView.class);
    view2131298332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbIsagree = Utils.findRequiredViewAsType(source, R.id.cb_isagree, "field 'cbIsagree'", CheckBox.class);
    target.llPreSellInfo = Utils.findRequiredViewAsType(source, R.id.ll_pre_sell_info, "field 'llPreSellInfo'", LinearLayout.class);
    target.ll_server_address = Utils.findRequiredViewAsType(source, R.id.ll_server_address, "field 'll_server_address'", LinearLayout.class);
    target.iv_server = Utils.findRequiredViewAsType(source, R.id.iv_server, "field 'iv_server'", ImageView.class);
    target.iv_normal = Utils.findRequiredViewAsType(source, R.id.iv_normal, "field 'iv_normal'", ImageView.class);
    target.tv_check_server = Utils.findRequiredViewAsType(source, R.id.tv_check_server, "field 'tv_check_server'", TextView.class);
    target.bianhao = Utils.findRequiredViewAsType(source, R.id.bianhao, "field 'bianhao'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.server_address = Utils.findRequiredViewAsType(source, R.id.server_address, "field 'server_address'", TextView.class);
    target.select_address = Utils.findRequiredViewAsType(source, R.id.select_address, "field 'select_address'", TextView.class);
    target.ll_server_info = Utils.findRequiredViewAsType(source, R.id.ll_server_info, "field 'll_server_info'", LinearLayout.class);
    // The invoice selector view is stored in mIvInvoiceSelect and also made clickable. The invoice
    // layout and the two type icons after it are fields only. Their click targets,
    // ll_close_electronic and ll_close_paper, are bound further down.
    view = Utils.findRequiredView(source, R.id.iv_close_invoice, "field 'mIvInvoiceSelect' and method 'onViewClicked'");
    target.mIvInvoiceSelect = Utils.castView(view, R.id.iv_close_invoice, "field 'mIvInvoiceSelect'", ImageView.class);
    view2131297272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutInvoice = Utils.findRequiredViewAsType(source, R.id.ll_close_invoice, "field 'mLayoutInvoice'", LinearLayout.class);
    target.mIvElectronic = Utils.findRequiredViewAsType(source, R.id.iv_close_electronic, "field 'mIvElectronic'", ImageView.class);
    target.mIvPaper = Utils.findRequiredViewAsType(source, R.id.iv_close_paper, "field 'mIvPaper'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_close_invoiceTitle, "field 'mTVInvoiceTitle' and method 'onViewClicked'");
    target.mTVInvoiceTitle = Utils.castView(view, R.id.tv_close_invoiceTitle, "field 'mTVInvoiceTitle'", TextView.class);
    view2131298826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMailBox = Utils.findRequiredViewAsType(source, R.id.tv_close_mailBox, "field 'mMailBox'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.et_close_remark, "field 'mRemark'", EditText.class);
    // mCbStore, mCbNoutoasiakas and mCbPersonal are bound as RadioButton fields with no listener
    // attached here. Any response to their checked state has to be set up by the activity itself.
    target.mCbStore = Utils.findRequiredViewAsType(source, R.id.cb_store, "field 'mCbStore'", RadioButton.class);
    target.mRlStore = Utils.findRequiredViewAsType(source, R.id.rl_store, "field 'mRlStore'", RelativeLayout.class);
    target.mLlStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'mLlStore'", LinearLayout.class);
    target.mTvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'mTvSerialNumber'", TextView.class);
    target.mTvSerialName = Utils.findRequiredViewAsType(source, R.id.tv_serial_name, "field 'mTvSerialName'", TextView.class);
    target.mTvSerialPhone = Utils.findRequiredViewAsType(source, R.id.tv_serial_phone, "field 'mTvSerialPhone'", TextView.class);
    target.mTvSerialAddress = Utils.findRequiredViewAsType(source, R.id.tv_serial_address, "field 'mTvSerialAddress'", TextView.class);
    // The cb_noutoasiakas id and the mCbNoutoasiakas field name go into the lookup and the error
    // description exactly as written.
    target.mCbNoutoasiakas = Utils.findRequiredViewAsType(source, R.id.cb_noutoasiakas, "field 'mCbNoutoasiakas'", RadioButton.class);
    target.mCbPersonal = Utils.findRequiredViewAsType(source, R.id.cb_personal, "field 'mCbPersonal'", RadioButton.class);
    target.mTvPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'mTvPersonalName'", TextView.class);
    target.mTvPersonalPhone = Utils.findRequiredViewAsType(source, R.id.tv_personal_phone, "field 'mTvPersonalPhone'", TextView.class);
    target.mTvPersonalAddress = Utils.findRequiredViewAsType(source, R.id.tv_personal_address, "field 'mTvPersonalAddress'", TextView.class);
    target.mRlPersonal = Utils.findRequiredViewAsType(source, R.id.rl_personal, "field 'mRlPersonal'", RelativeLayout.class);
    target.mLlPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'mLlPersonal'", LinearLayout.class);
    // This writes the activity's field named view, bound as a plain View without a cast, so any
    // view class is accepted. It is a different variable from the local named view, which the next
    // line overwrites.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // mSelectShop is both a field and a click source. The shop detail views bound after it are
    // fields only.
    view = Utils.findRequiredView(source, R.id.btn_select_shop, "field 'mSelectShop' and method 'onViewClicked'");
    target.mSelectShop = Utils.castView(view, R.id.btn_select_shop, "field 'mSelectShop'", TextView.class);
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShopInfo = Utils.findRequiredViewAsType(source, R.id.ll_shopeInfo, "field 'mShopInfo'", LinearLayout.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.tv_close_shopName, "field 'mShopName'", TextView.class);
    target.mShoPhone = Utils.findRequiredViewAsType(source, R.id.tv_close_shopPhone, "field 'mShoPhone'", TextView.class);
    target.mShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_close_shopAddress, "field 'mShopAddress'", TextView.class);
    target.mPersonalShop = Utils.findRequiredViewAsType(source, R.id.rl_personal_shop, "field 'mPersonalShop'", RelativeLayout.class);
    // From here down, each view is bound only for its click. No activity field receives it, so
    // unbind reaches it only through the private field assigned on the following line.
    view = Utils.findRequiredView(source, R.id.btn_select_address, "method 'onViewClicked'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131299434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods_pay, "method 'onViewClicked'");
    view2131298074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_return_rules, "method 'onViewClicked'");
    view2131298117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close_electronic, "method 'onViewClicked'");
    view2131297489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close_paper, "method 'onViewClicked'");
    view2131297491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retrieve_store, "method 'onViewClicked'");
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_close_translate is the last click source. It follows the same pattern of finding the
    // view, storing it privately and attaching a debounced listener that forwards to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_close_translate, "method 'onViewClicked'");
    view2131298053 = view;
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
    // A second call finds target null and throws here, before reaching the private view fields
    // that the first call already nulled, which would otherwise cause a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 48 activity fields set by the constructor are nulled, in the constructor's order.
    // Activity code that runs after unbind sees null in every one of them.
    target.closeTotalpriseTv = null;
    target.closePayTv = null;
    target.closeBottomRel = null;
    target.closeProCyclerview = null;
    target.closeTotalproTv = null;
    target.closeTranslateTv = null;
    target.service_info = null;
    target.select_service_shop = null;
    target.cbIsagree = null;
    target.llPreSellInfo = null;
    target.ll_server_address = null;
    target.iv_server = null;
    target.iv_normal = null;
    target.tv_check_server = null;
    target.bianhao = null;
    target.name = null;
    target.phone = null;
    target.server_address = null;
    target.select_address = null;
    target.ll_server_info = null;
    target.mIvInvoiceSelect = null;
    target.mLayoutInvoice = null;
    target.mIvElectronic = null;
    target.mIvPaper = null;
    target.mTVInvoiceTitle = null;
    target.mMailBox = null;
    target.mRemark = null;
    target.mCbStore = null;
    target.mRlStore = null;
    target.mLlStore = null;
    target.mTvSerialNumber = null;
    target.mTvSerialName = null;
    target.mTvSerialPhone = null;
    target.mTvSerialAddress = null;
    target.mCbNoutoasiakas = null;
    target.mCbPersonal = null;
    target.mTvPersonalName = null;
    target.mTvPersonalPhone = null;
    target.mTvPersonalAddress = null;
    target.mRlPersonal = null;
    target.mLlPersonal = null;
    // This clears the activity's own field named view, not one of this binder's private click-view
    // fields.
    target.view = null;
    target.mSelectShop = null;
    target.mShopInfo = null;
    target.mShopName = null;
    target.mShoPhone = null;
    target.mShopAddress = null;
    target.mPersonalShop = null;

    // Each of the 14 clickable views first loses its listener, which removes the captured
    // reference to the activity, and then the private field itself is nulled.
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131298332.setOnClickListener(null);
    view2131298332 = null;
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131298826.setOnClickListener(null);
    view2131298826 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131299434.setOnClickListener(null);
    view2131299434 = null;
    view2131298074.setOnClickListener(null);
    view2131298074 = null;
    view2131298117.setOnClickListener(null);
    view2131298117 = null;
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131298053.setOnClickListener(null);
    view2131298053 = null;

    // Cleared only after every use of target above, which leaves the binder spent: the null check
    // at the start of unbind rejects any later call.
    this.target = null;
  }
}
