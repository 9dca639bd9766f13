/*
 * Connects GroupAgentActivity's six view fields to views found by id in a source view, and clears
 * them again on unbind. The constructor fills each field through a required, type-checked lookup,
 * so binding fails if a view is absent or has another type. unbind nulls the same fields and the
 * stored target, and a second call throws.
 */
package com.quatetix.mysystem.center.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class GroupAgentActivity_ViewBinding<T extends GroupAgentActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GroupAgentActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each description string names the field in the error raised when its view is missing or
        // has the wrong type.
        target.mRvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'mRvCommon'", RecyclerView.class);
        target.mTrlCommon = Utils.findRequiredViewAsType(source, R.id.trl_common, "field 'mTrlCommon'", TwinklingRefreshLayout.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        target.mTvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'mTvRecord'", TextView.class);
        target.mTvLookAllocationPlan = Utils.findRequiredViewAsType(source, R.id.tv_look_allocation_plan, "field 'mTvLookAllocationPlan'", TextView.class);
        target.mRlLookAllocationPlan = Utils.findRequiredViewAsType(source, R.id.rl_look_allocation_plan, "field 'mRlLookAllocationPlan'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so calling it twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRvCommon = null;
        target.mTrlCommon = null;
        target.mLlEmpty = null;
        target.mTvRecord = null;
        target.mTvLookAllocationPlan = null;
        target.mRlLookAllocationPlan = null;
        this.target = null;
    }
}
