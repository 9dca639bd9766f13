/*
 * Attaches the six TextViews of an address row to a ManagerAdapter.ManagerHolder and detaches them
 * again, through ButterKnife's Unbinder contract. The constructor resolves each id in source into
 * the holder's field before bindData can use it. unbind nulls every field and the stored target,
 * and a second call throws IllegalStateException.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class ManagerAdapter$ManagerHolder_ViewBinding<T extends ManagerAdapter.ManagerHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ManagerAdapter$ManagerHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id, or a view that is not a TextView, makes the lookup fail with an error
        // naming the quoted field.
        target.addressNameTv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'addressNameTv'", TextView.class);
        target.addressPhoneTv = Utils.findRequiredViewAsType(source, R.id.address_phone_tv, "field 'addressPhoneTv'", TextView.class);
        target.addressAddressTv = Utils.findRequiredViewAsType(source, R.id.address_address_tv, "field 'addressAddressTv'", TextView.class);
        target.checkboxIsdefault = Utils.findRequiredViewAsType(source, R.id.checkbox_isdefault, "field 'checkboxIsdefault'", TextView.class);
        target.managerUpdataTv = Utils.findRequiredViewAsType(source, R.id.manager_updata_tv, "field 'managerUpdataTv'", TextView.class);
        target.managerDeleteTv = Utils.findRequiredViewAsType(source, R.id.manager_delete_tv, "field 'managerDeleteTv'", TextView.class);
    }

    /**
     * Subclasses overriding unbind must call this version, as CallSuper marks, so the holder's
     * fields are released.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.addressNameTv = null;
        target.addressPhoneTv = null;
        target.addressAddressTv = null;
        target.checkboxIsdefault = null;
        target.managerUpdataTv = null;
        target.managerDeleteTv = null;

        this.target = null;
    }
}
