/*
 * Connects ReplacementContractActivity to its layout. It looks up four views into the activity's
 * fields and routes clicks on the confirm view and the agreement link to onViewClicked through
 * debouncing listeners, which ignore rapid repeat taps. It keeps the two clicked views so that
 * unbind can detach their listeners before clearing the fields and its target.
 */
package com.quatetix.mysystem.center.replacement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class ReplacementContractActivity_ViewBinding<T extends ReplacementContractActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the confirm view's click listener.
     */
    private View view2131298879;
    private View view2131299544;

    /**
     * Each required lookup throws if the id is absent from source or has another type, so a
     * mismatched layout fails here at bind time.
     */
    @UiThread
    public ReplacementContractActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mEtReplacementMoney = Utils.findRequiredViewAsType(source, R.id.et_replacement_money, "field 'mEtReplacementMoney'", EditText.class);
        target.mEtReplacementVoucher = Utils.findRequiredViewAsType(source, R.id.et_replacement_voucher, "field 'mEtReplacementVoucher'", EditText.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_agree_agreement, "field 'mCheckBox'", CheckBox.class);
        View view;
        // The confirm view is looked up once and serves both as the mTvConfim field and as a click
        // target.
        view = Utils.findRequiredView(source, R.id.tv_confim, "field 'mTvConfim' and method 'onViewClicked'");
        target.mTvConfim = Utils.castView(view, R.id.tv_confim, "field 'mTvConfim'", TextView.class);
        view2131298879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The agreement link is bound only for clicks and is not stored in any activity field.
        view = Utils.findRequiredView(source, R.id.tv_supply_side_agreement, "method 'onViewClicked'");
        view2131299544 = view;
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
        // A second unbind fails here because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtReplacementMoney = null;
        target.mEtReplacementVoucher = null;
        target.mCheckBox = null;
        target.mTvConfim = null;

        view2131298879.setOnClickListener(null);
        view2131298879 = null;
        view2131299544.setOnClickListener(null);
        view2131299544 = null;

        this.target = null;
    }
}
