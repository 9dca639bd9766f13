/*
 * Connects the activity's annotated fields and click handler to views found in the given source
 * view: it fills the four view fields and routes clicks on the address text and the retrieve
 * button to target.onClick. unbind reverses this by nulling the fields and removing both
 * listeners, and may run only once.
 */
package com.quatetix.mysystem.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class StoreAddressActivity_ViewBinding<T extends StoreAddressActivity> implements Unbinder {
    protected T target;
    /**
     * Both clickable views are kept here only so that unbind can detach their listeners.
     */
    private View view2131296603;
    private View view2131299527;

    @UiThread
    public StoreAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTrlRefreshList = Utils.findRequiredViewAsType(source, R.id.trl_refresh_list, "field 'mTrlRefreshList'", TwinklingRefreshLayout.class);
        target.mRvRefreshList = Utils.findRequiredViewAsType(source, R.id.rv_refresh_list, "field 'mRvRefreshList'", RecyclerView.class);
        target.mEtStore = Utils.findRequiredViewAsType(source, R.id.et_store, "field 'mEtStore'", EditText.class);
        View view;
        // A single lookup serves both as the mTvStoreAddress field and as a click source.
        view = Utils.findRequiredView(source, R.id.tv_store_address, "field 'mTvStoreAddress' and method 'onClick'");
        target.mTvStoreAddress = Utils.castView(view, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
        view2131299527 = view;
        // Clicks pass through ButterKnife's debouncing listener before reaching the activity's
        // onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retrieve, "method 'onClick'");
        view2131296603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTrlRefreshList = null;
        target.mRvRefreshList = null;
        target.mEtStore = null;
        target.mTvStoreAddress = null;

        view2131299527.setOnClickListener(null);
        view2131299527 = null;
        view2131296603.setOnClickListener(null);
        view2131296603 = null;

        this.target = null;
    }
}
