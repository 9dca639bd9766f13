/*
 * Connects a CloseMainAdapter.CloseHolder to the six views of its item layout and later
 * disconnects it. The constructor looks up each view by id in the source view, casts it to the
 * declared class and stores it on the holder. unbind sets those same fields back to null and drops
 * the held target, so a binding can be undone only once.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.MyRecyclerView;

public class CloseMainAdapter$CloseHolder_ViewBinding<T extends CloseMainAdapter.CloseHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CloseMainAdapter$CloseHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // is not of the given class, so the item layout must contain all six ids with matching
        // view types.
        target.mTvSupplyName = Utils.findRequiredViewAsType(source, R.id.tv_supply_name, "field 'mTvSupplyName'", TextView.class);
        target.mTvSupplyCarriage = Utils.findRequiredViewAsType(source, R.id.tv_supply_carriage, "field 'mTvSupplyCarriage'", TextView.class);
        target.mRvCloseMain = Utils.findRequiredViewAsType(source, R.id.rv_close_main, "field 'mRvCloseMain'", MyRecyclerView.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_supply_count, "field 'mCount'", TextView.class);
        target.mTotal = Utils.findRequiredViewAsType(source, R.id.tv_supply_total, "field 'mTotal'", TextView.class);
        target.mFreight = Utils.findRequiredViewAsType(source, R.id.rl_close_freight, "field 'mFreight'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails loudly rather than doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvSupplyName = null;
        target.mTvSupplyCarriage = null;
        target.mRvCloseMain = null;
        target.mCount = null;
        target.mTotal = null;
        target.mFreight = null;

        this.target = null;
    }
}
