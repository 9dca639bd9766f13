/*
 * Finds the refresh layout and RecyclerView by id in a source view and assigns them to the
 * activity's fields, then clears them on unbind. Utils.findRequiredViewAsType throws if a view is
 * missing or has another type, and its message names the field.
 */
package com.quatetix.mysystem.center.plaza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HasOverContractActivity_ViewBinding<T extends HasOverContractActivity> implements Unbinder {
    /**
     * Held until unbind so its fields can be cleared there; null afterwards.
     */
    protected T target;

    @UiThread
    public HasOverContractActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTrlInformationContractPlaza = Utils.findRequiredViewAsType(source, R.id.trl_information_contract_plaza, "field 'mTrlInformationContractPlaza'", TwinklingRefreshLayout.class);
        target.mRvInformationContractPlaza = Utils.findRequiredViewAsType(source, R.id.rv_information_contract_plaza, "field 'mRvInformationContractPlaza'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTrlInformationContractPlaza = null;
        target.mRvInformationContractPlaza = null;

        this.target = null;
    }
}
