/*
 * Connects ConfirmSubsidyOrderActivity's annotated fields to the views of its layout. The
 * constructor looks up each id in the source view and assigns it to the matching field on the
 * target. It also attaches debounced click listeners that forward to onViewClicked on three views.
 * Those three views are kept so that unbind can detach their listeners; unbind then clears every
 * field and the target. Construction must come before unbind, and unbind can run only once.
 */
package com.quatetix.mysystem.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class ConfirmSubsidyOrderActivity_ViewBinding<T extends ConfirmSubsidyOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the pay view so unbind can remove its click listener.
     */
    private View view2131296738;

    /**
     * Holds the address row so unbind can remove its click listener.
     */
    private View view2131296769;

    /**
     * Holds the return-rules view; the activity has no field for it, so this reference is the only
     * one kept.
     */
    private View view2131298117;

    @UiThread
    public ConfirmSubsidyOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
        // absent or the view has a different type, so the layout must contain every id looked up
        // here.
        target.closeTotalpriseTv = Utils.findRequiredViewAsType(source, R.id.close_totalprise_tv, "field 'closeTotalpriseTv'", TextView.class);
        View view;
        // One lookup serves both the field and the click binding, and the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.close_pay_tv, "field 'closePayTv' and method 'onViewClicked'");
        target.closePayTv = Utils.castView(view, R.id.close_pay_tv, "field 'closePayTv'", TextView.class);
        view2131296738 = view;
        // ButterKnife's debouncing listener ignores clicks until the main thread re-enables it
        // after the previous one, so a fast double tap on pay reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.closeBottomRel = Utils.findRequiredViewAsType(source, R.id.close_bottom_rel, "field 'closeBottomRel'", LinearLayout.class);
        target.closeProCyclerview = Utils.findRequiredViewAsType(source, R.id.close_pro_cyclerview, "field 'closeProCyclerview'", RecyclerView.class);
        target.closeTotalproTv = Utils.findRequiredViewAsType(source, R.id.close_totalpro_tv, "field 'closeTotalproTv'", TextView.class);
        target.closeTranslateTv = Utils.findRequiredViewAsType(source, R.id.close_translate_tv, "field 'closeTranslateTv'", TextView.class);
        target.service_info = Utils.findRequiredViewAsType(source, R.id.service_info, "field 'service_info'", TextView.class);
        target.select_service_shop = Utils.findRequiredViewAsType(source, R.id.select_service_shop, "field 'select_service_shop'", TextView.class);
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
        target.close_name_tv = Utils.findRequiredViewAsType(source, R.id.close_name_tv, "field 'close_name_tv'", TextView.class);
        target.close_phone_tv = Utils.findRequiredViewAsType(source, R.id.close_phone_tv, "field 'close_phone_tv'", TextView.class);
        target.close_address_tv = Utils.findRequiredViewAsType(source, R.id.close_address_tv, "field 'close_address_tv'", TextView.class);
        target.ll_server_info = Utils.findRequiredViewAsType(source, R.id.ll_server_info, "field 'll_server_info'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.confirm_order_address, "field 'confirm_order_address' and method 'onViewClicked'");
        target.confirm_order_address = Utils.castView(view, R.id.confirm_order_address, "field 'confirm_order_address'", LinearLayout.class);
        view2131296769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The return-rules view is bound only for clicks, with no field assignment.
        view = Utils.findRequiredView(source, R.id.rl_return_rules, "method 'onViewClicked'");
        view2131298117 = view;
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
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
        target.close_name_tv = null;
        target.close_phone_tv = null;
        target.close_address_tv = null;
        target.ll_server_info = null;
        target.confirm_order_address = null;

        // Listeners are detached so these views no longer forward clicks to the released activity.
        view2131296738.setOnClickListener(null);
        view2131296738 = null;
        view2131296769.setOnClickListener(null);
        view2131296769 = null;
        view2131298117.setOnClickListener(null);
        view2131298117 = null;

        // Clearing target is what the check at the start of unbind relies on to detect a repeat
        // call.
        this.target = null;
    }
}
