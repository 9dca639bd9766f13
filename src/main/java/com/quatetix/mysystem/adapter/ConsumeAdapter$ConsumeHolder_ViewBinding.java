/*
 * Connects a ConsumeAdapter.ConsumeHolder to the eight TextViews of its row layout through
 * ButterKnife's Unbinder contract. The constructor looks up each view by id in source and stores
 * it in the holder's matching field, which bindData then uses. unbind later clears those fields
 * and the held target, and it may run only once per instance.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class ConsumeAdapter$ConsumeHolder_ViewBinding<T extends ConsumeAdapter.ConsumeHolder> implements Unbinder {
    /**
     * The holder whose fields this instance fills. unbind sets it to null, and a second unbind
     * call is then refused.
     */
    protected T target;

    @UiThread
    public ConsumeAdapter$ConsumeHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is absent from source
        // or the view is not a TextView.
        target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
        target.titleMoney = Utils.findRequiredViewAsType(source, R.id.title_money, "field 'titleMoney'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        target.titlePay = Utils.findRequiredViewAsType(source, R.id.title_pay, "field 'titlePay'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
        target.titleTime = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'titleTime'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.codeTv = null;
        target.titleMoney = null;
        target.moneyTv = null;
        target.titlePay = null;
        target.typeTv = null;
        target.titleTime = null;
        target.timeTv = null;
        target.deleteTv = null;

        this.target = null;
    }
}
