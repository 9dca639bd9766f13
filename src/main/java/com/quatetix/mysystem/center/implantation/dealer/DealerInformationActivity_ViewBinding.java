/*
 * Connects the six TextView fields of DealerInformationActivity to the views of its layout, and
 * later disconnects them. The constructor looks up each id under the source view and assigns the
 * result straight into the activity's package-visible fields. unbind sets those fields back to
 * null and drops the target, so a binding can be cleared only once.
 */
package com.quatetix.mysystem.center.implantation.dealer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class DealerInformationActivity_ViewBinding<T extends DealerInformationActivity> implements Unbinder {
    /**
     * Set to the bound activity by the constructor and to null by unbind. This field is how a
     * second unbind is detected.
     */
    protected T target;

    @UiThread
    public DealerInformationActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not a TextView. The
        // quoted field name only labels that failure.
        target.mTvDealerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'mTvDealerName'", TextView.class);
        target.mTvDealerCode = Utils.findRequiredViewAsType(source, R.id.tv_dealer_code, "field 'mTvDealerCode'", TextView.class);
        target.mTvDealerPhone = Utils.findRequiredViewAsType(source, R.id.tv_dealer_phone, "field 'mTvDealerPhone'", TextView.class);
        target.mTvBuilderName = Utils.findRequiredViewAsType(source, R.id.tv_builder_name, "field 'mTvBuilderName'", TextView.class);
        target.mTvBuilderCode = Utils.findRequiredViewAsType(source, R.id.tv_builder_code, "field 'mTvBuilderCode'", TextView.class);
        target.mTvBuilderPhone = Utils.findRequiredViewAsType(source, R.id.tv_builder_phone, "field 'mTvBuilderPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding instance is
        // single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvDealerName = null;
        target.mTvDealerCode = null;
        target.mTvDealerPhone = null;
        target.mTvBuilderName = null;
        target.mTvBuilderCode = null;
        target.mTvBuilderPhone = null;

        // Clearing the reference lets the activity be collected and arms the check above.
        this.target = null;
    }
}
