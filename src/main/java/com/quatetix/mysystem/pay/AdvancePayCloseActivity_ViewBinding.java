/*
 * Connects the AdvancePayCloseActivity's layout to the activity: the constructor finds 22 views
 * under a root view and stores them in the activity's fields, and it puts click listeners on 6 of
 * them, all routed to the activity's single onViewClicked handler. The constructor must run first,
 * against a layout that already contains every required id. unbind later reverses the work: it
 * nulls the same 22 fields, detaches the 6 listeners and clears the target. A second unbind
 * throws. The activity and the binder share the target's view fields.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

/**
 * T is bounded by AdvancePayCloseActivity rather than fixed to it, so the same binder can fill
 * these fields on a subclass of the activity as well.
 */
public class AdvancePayCloseActivity_ViewBinding<T extends AdvancePayCloseActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it back to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each private View field of this kind keeps a view that got a click listener, so unbind can
   * remove that listener later. The ll_close_electronic and ll_close_paper views get no field on
   * the activity, so for those two views this field is the only reference kept.
   */
  private View view2131296738;

  private View view2131296732;

  private View view2131298826;

  private View view2131297272;

  private View view2131297489;

  private View view2131297491;

  @UiThread
  public AdvancePayCloseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.closeTotalpriseTv = Utils.findRequiredViewAsType(source, R.id.close_totalprise_tv, "field 'closeTotalpriseTv'", TextView.class);
    // The view is found once and then cast. The same object is kept in both the activity field and
    // the private field, and the description names both uses, so an error message explains why the
    // view was required.
    view = Utils.findRequiredView(source, R.id.close_pay_tv, "field 'closePayTv' and method 'onViewClicked'");
    target.closePayTv = Utils.castView(view, R.id.close_pay_tv, "field 'closePayTv'", TextView.class);
    view2131296738 = view;
    // The anonymous listener captures target, so the view holds a reference to the activity until
    // unbind removes it. ButterKnife's debouncing drops a further click on any such listener until
    // the main thread has re-enabled clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six click sources call this same method and pass the clicked view, so the activity
        // must tell them apart from that argument.
        target.onViewClicked(p0);
      }
    });
    target.closeBottomRel = Utils.findRequiredViewAsType(source, R.id.close_bottom_rel, "field 'closeBottomRel'", LinearLayout.class);
    target.closeNameTv = Utils.findRequiredViewAsType(source, R.id.close_name_tv, "field 'closeNameTv'", TextView.class);
    target.closePhoneTv = Utils.findRequiredViewAsType(source, R.id.close_phone_tv, "field 'closePhoneTv'", TextView.class);
    target.closeAddressTv = Utils.findRequiredViewAsType(source, R.id.close_address_tv, "field 'closeAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_address_lin, "field 'closeAddressLin' and method 'onViewClicked'");
    target.closeAddressLin = Utils.castView(view, R.id.close_address_lin, "field 'closeAddressLin'", LinearLayout.class);
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.closeMallTv = Utils.findRequiredViewAsType(source, R.id.close_mall_tv, "field 'closeMallTv'", TextView.class);
    target.closeProCyclerview = Utils.findRequiredViewAsType(source, R.id.close_pro_cyclerview, "field 'closeProCyclerview'", RecyclerView.class);
    target.closeTotalproTv = Utils.findRequiredViewAsType(source, R.id.close_totalpro_tv, "field 'closeTotalproTv'", TextView.class);
    target.closeTranslateTv = Utils.findRequiredViewAsType(source, R.id.close_translate_tv, "field 'closeTranslateTv'", TextView.class);
    target.tvDingjin = Utils.findRequiredViewAsType(source, R.id.tv_dingjin, "field 'tvDingjin'", TextView.class);
    target.tvWeikuan = Utils.findRequiredViewAsType(source, R.id.tv_weikuan, "field 'tvWeikuan'", TextView.class);
    target.cbIsagree = Utils.findRequiredViewAsType(source, R.id.cb_isagree, "field 'cbIsagree'", CheckBox.class);
    target.tvDaoshoujia = Utils.findRequiredViewAsType(source, R.id.tv_daoshoujia, "field 'tvDaoshoujia'", TextView.class);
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
    // This view is bound only for its click, with no field on the activity, so the description
    // names only the method.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading the field into a local and checking it for null makes a second unbind fail fast
    // instead of calling setOnClickListener on the private view fields that the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the activity's 22 view fields read as null, so code that runs after unbind must
    // check for null before touching them.
    target.closeTotalpriseTv = null;
    target.closePayTv = null;
    target.closeBottomRel = null;
    target.closeNameTv = null;
    target.closePhoneTv = null;
    target.closeAddressTv = null;
    target.closeAddressLin = null;
    target.closeMallTv = null;
    target.closeProCyclerview = null;
    target.closeTotalproTv = null;
    target.closeTranslateTv = null;
    target.tvDingjin = null;
    target.tvWeikuan = null;
    target.cbIsagree = null;
    target.tvDaoshoujia = null;
    target.mTVInvoiceTitle = null;
    target.mMailBox = null;
    target.mRemark = null;
    target.mIvInvoiceSelect = null;
    target.mLayoutInvoice = null;
    target.mIvElectronic = null;
    target.mIvPaper = null;

    // Removing each listener breaks the view-to-activity reference that the captured target
    // created. Each of the 6 views is cleared and then nulled in the order it was bound.
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131298826.setOnClickListener(null);
    view2131298826 = null;
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
    view2131297491.setOnClickListener(null);
    view2131297491 = null;

    // This is cleared last, so every step above still has the target available, and a later call
    // trips the null check at the top.
    this.target = null;
  }
}
