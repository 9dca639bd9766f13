/*
 * Connects ConsumptionRecordActivity's eight view fields to views in a layout. The constructor
 * looks each one up by id in the given root view and casts it to the field's type, failing when a
 * required view is missing or has another type. unbind clears those fields and the stored target
 * so the activity no longer holds the views, and it may be called only once.
 */
package com.quatetix.mysystem.center.implantation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ConsumptionRecordActivity_ViewBinding<T extends ConsumptionRecordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ConsumptionRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mAcsMonth = Utils.findRequiredViewAsType(source, R.id.acs_month, "field 'mAcsMonth'", AppCompatSpinner.class);
        target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mTvMemberHint = Utils.findRequiredViewAsType(source, R.id.tv_member_hint, "field 'mTvMemberHint'", TextView.class);
        target.mTrlConsumptionRecord = Utils.findRequiredViewAsType(source, R.id.trl_consumption_record, "field 'mTrlConsumptionRecord'", TwinklingRefreshLayout.class);
        target.mRvConsumptionRecord = Utils.findRequiredViewAsType(source, R.id.rv_consumption_record, "field 'mRvConsumptionRecord'", RecyclerView.class);
        target.mRlMonth = Utils.findRequiredViewAsType(source, R.id.rl_month, "field 'mRlMonth'", RelativeLayout.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mAcsMonth = null;
        target.mTvModel = null;
        target.mTvNumber = null;
        target.mTvMemberHint = null;
        target.mTrlConsumptionRecord = null;
        target.mRvConsumptionRecord = null;
        target.mRlMonth = null;
        target.mLlEmpty = null;

        this.target = null;
    }
}
