/*
 * Connects SelectShopActivity's view fields to views in the given layout and sends clicks on the
 * title bar to the activity's onClick. unbind clears those fields and the click listener again,
 * and may be called only once.
 */
package com.quatetix.mysystem.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SelectShopActivity_ViewBinding<T extends SelectShopActivity> implements Unbinder {
    protected T target;

    private View titleView;

    @UiThread
    public SelectShopActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has another type.
        // The quoted text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'mRecyclerView'", RecyclerView.class);
        target.mProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mProvince'", TextView.class);
        target.mCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mCity'", TextView.class);
        target.mDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mDistrict'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        View view;
        // The title view is looked up once and used both as the mTitle field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.ll_title, "field 'mTitle' and method 'onClick'");
        target.mTitle = Utils.castView(view, R.id.ll_title, "field 'mTitle'", LinearLayout.class);
        // Kept so that unbind can remove the click listener from the same view.
        titleView = view;
        // ButterKnife's debouncing listener ignores further clicks in the same frame, so a double
        // tap opens the region picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mllEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mllEmpty'", LinearLayout.class);
        target.root_rllayout = Utils.findRequiredViewAsType(source, R.id.root_rllayout, "field 'root_rllayout'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mProvince = null;
        target.mCity = null;
        target.mDistrict = null;
        target.mRefreshLayout = null;
        target.mTitle = null;
        target.mllEmpty = null;
        target.root_rllayout = null;
        titleView.setOnClickListener(null);
        titleView = null;

        // Clearing target last makes this binding unusable from now on.
        this.target = null;
    }
}
