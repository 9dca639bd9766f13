/*
 * Connects a CollectAdapter.CollectHolder to the six views of its item layout and later
 * disconnects it. The constructor finds each view by id in the source view, casts it and assigns
 * it to the matching holder field. unbind nulls those fields and the held target, so the binding
 * can be released only once.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class CollectAdapter$CollectHolder_ViewBinding<T extends CollectAdapter.CollectHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CollectAdapter$CollectHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent or the view has a different
        // class, so the item layout must provide all six ids.
        target.collectIsSelectIv = Utils.findRequiredViewAsType(source, R.id.collect_isSelect_iv, "field 'collectIsSelectIv'", ImageView.class);
        target.collectProIv = Utils.findRequiredViewAsType(source, R.id.collect_pro_iv, "field 'collectProIv'", ImageView.class);
        target.collectNameTv = Utils.findRequiredViewAsType(source, R.id.collect_name_tv, "field 'collectNameTv'", TextView.class);
        target.collectPriseTv = Utils.findRequiredViewAsType(source, R.id.collect_prise_tv, "field 'collectPriseTv'", TextView.class);
        target.tvReturnUab = Utils.findRequiredViewAsType(source, R.id.tv_return_uab, "field 'tvReturnUab'", TextView.class);
        // This id must be a RelativeLayout in the layout, because the cast here is checked against
        // that class.
        target.ll_has_sold_wan = Utils.findRequiredViewAsType(source, R.id.ll_has_sold_wan, "field 'll_has_sold_wan'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a repeated call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.collectIsSelectIv = null;
        target.collectProIv = null;
        target.collectNameTv = null;
        target.collectPriseTv = null;
        target.tvReturnUab = null;
        target.ll_has_sold_wan = null;

        this.target = null;
    }
}
