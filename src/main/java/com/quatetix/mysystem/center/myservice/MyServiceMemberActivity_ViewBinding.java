/*
 * Looks up the activity's tab strip and pager in a view tree and assigns them to its fields, then
 * clears them on unbind.
 */
package com.quatetix.mysystem.center.myservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.AutoHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class MyServiceMemberActivity_ViewBinding<T extends MyServiceMemberActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyServiceMemberActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type, naming the field
        // in the message.
        target.mStlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'mStlTab'", SlidingTabLayout.class);
        target.mAhvpPager = Utils.findRequiredViewAsType(source, R.id.ahvp_pager, "field 'mAhvpPager'", AutoHeightViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mStlTab = null;
        target.mAhvpPager = null;

        this.target = null;
    }
}
