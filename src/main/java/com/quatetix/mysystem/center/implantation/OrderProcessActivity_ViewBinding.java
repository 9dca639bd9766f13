/*
 * Connects OrderProcessActivity's two view fields to views inside a given layout, and clears them
 * again later. The constructor finds the tab strip and the pager by id. unbind sets both fields
 * and the stored target to null.
 */
package com.quatetix.mysystem.center.implantation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.AutoHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 功能：(订单处理)<br>
 */
public class OrderProcessActivity_ViewBinding<T extends OrderProcessActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderProcessActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails, with the quoted field name in its message, if the id is missing from
        // the source view or the view found there has another type.
        target.mStlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'mStlTab'", SlidingTabLayout.class);
        target.mAhvpPager = Utils.findRequiredViewAsType(source, R.id.ahvp_pager, "field 'mAhvpPager'", AutoHeightViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mStlTab = null;
        target.mAhvpPager = null;

        this.target = null;
    }
}
