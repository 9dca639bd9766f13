/*
 * Fills the view holder's annotated fields from a source view when constructed, and clears them
 * again on unbind. It uses ButterKnife's helper to look up each view by id and cast it to the
 * field's type.
 */
package com.quatetix.mysystem.center.feedbackmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class FeedbackManagerViewHolder_ViewBinding<T extends FeedbackManagerViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public FeedbackManagerViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.atvName = Utils.findRequiredViewAsType(source, R.id.atv_name, "field 'atvName'", AppCompatTextView.class);
        target.atvPhone = Utils.findRequiredViewAsType(source, R.id.atv_phone, "field 'atvPhone'", AppCompatTextView.class);
        target.atvVipNumber = Utils.findRequiredViewAsType(source, R.id.atv_vip_number, "field 'atvVipNumber'", AppCompatTextView.class);
        target.atvVipTime = Utils.findRequiredViewAsType(source, R.id.atv_vip_time, "field 'atvVipTime'", AppCompatTextView.class);
        target.atvNum = Utils.findRequiredViewAsType(source, R.id.atv_num, "field 'atvNum'", AppCompatTextView.class);
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling each field drops the holder's references to its views.
        target.atvName = null;
        target.atvPhone = null;
        target.atvVipNumber = null;
        target.atvVipTime = null;
        target.atvNum = null;
        target.clRoot = null;
        this.target = null;
    }
}
