/*
 * ButterKnife view binding for the top-up activity. The constructor looks up the two labels and
 * the amount field by id and assigns them to the activity, then routes clicks on the top-up button
 * to onViewClicked. unbind clears those references and the click listener.
 */
package com.quatetix.mysystem.center.implantation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class ImplantTopUpActivity_ViewBinding<T extends ImplantTopUpActivity> implements Unbinder {
    protected T target;
    /**
     * The button is kept only so unbind can remove its listener.
     */
    private View mBtnTopUp;

    @UiThread
    public ImplantTopUpActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
        target.mTvMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_number, "field 'mTvMemberNumber'", TextView.class);
        target.mEtTopUpAmount = Utils.findRequiredViewAsType(source, R.id.et_top_up_amount, "field 'mEtTopUpAmount'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_top_up, "method 'onViewClicked'");
        mBtnTopUp = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, which
        // limits duplicate recharge requests from double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because target is nulled at the end of the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTvMemberName = null;
        target.mTvMemberNumber = null;
        target.mEtTopUpAmount = null;

        mBtnTopUp.setOnClickListener(null);
        mBtnTopUp = null;
        this.target = null;
    }
}
