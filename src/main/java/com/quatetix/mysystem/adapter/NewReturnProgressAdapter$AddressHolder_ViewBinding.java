/*
 * Finds the four text views of a return-progress row by resource id and stores them in a
 * NewReturnProgressAdapter.AddressHolder. unbind nulls them again and can run only once, since it
 * clears target and a repeat call throws IllegalStateException.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class NewReturnProgressAdapter$AddressHolder_ViewBinding<T extends NewReturnProgressAdapter.AddressHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public NewReturnProgressAdapter$AddressHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not a TextView.
        target.rupt_see_department = Utils.findRequiredViewAsType(source, R.id.rupt_see_department, "field 'rupt_see_department'", TextView.class);
        target.rupt_progress = Utils.findRequiredViewAsType(source, R.id.rupt_progress, "field 'rupt_progress'", TextView.class);
        target.rupt_see_time = Utils.findRequiredViewAsType(source, R.id.rupt_see_time, "field 'rupt_see_time'", TextView.class);
        target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rupt_see_department = null;
        target.rupt_progress = null;
        target.rupt_see_time = null;
        target.person = null;

        // Clearing target last is what makes the null check above reject a second unbind.
        this.target = null;
    }
}
