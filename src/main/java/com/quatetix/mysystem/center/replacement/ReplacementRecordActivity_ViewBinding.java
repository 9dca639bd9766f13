/*
 * Fills the tab strip and pager fields of ReplacementRecordActivity from its layout and clears
 * them on unbind; no click listeners are attached.
 */
package com.quatetix.mysystem.center.replacement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.AutoHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class ReplacementRecordActivity_ViewBinding<T extends ReplacementRecordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ReplacementRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws at bind time if either id is missing from source or refers to a view of another
        // type.
        target.mStlReplacementRecord = Utils.findRequiredViewAsType(source, R.id.stl_replacement_record, "field 'mStlReplacementRecord'", SlidingTabLayout.class);
        target.mAhvpReplacementRecord = Utils.findRequiredViewAsType(source, R.id.ahvp_replacement_record, "field 'mAhvpReplacementRecord'", AutoHeightViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is set to null at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mStlReplacementRecord = null;
        target.mAhvpReplacementRecord = null;

        this.target = null;
    }
}
