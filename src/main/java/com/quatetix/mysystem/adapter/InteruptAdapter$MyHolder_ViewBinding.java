/*
 * Fills the six TextView fields of an InteruptAdapter.MyHolder from its row view and clears them
 * again on unbind, following ButterKnife's Unbinder contract. Construction must happen before
 * bindData uses the fields, and unbind may run only once per instance.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class InteruptAdapter$MyHolder_ViewBinding<T extends InteruptAdapter.MyHolder> implements Unbinder {
    /**
     * It is null after unbind, which is how a repeated unbind is detected and rejected with
     * IllegalStateException.
     */
    protected T target;

    @UiThread
    public InteruptAdapter$MyHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when the id is missing from
        // source or the view is not a TextView.
        target.ruptName = Utils.findRequiredViewAsType(source, R.id.rupt_name, "field 'ruptName'", TextView.class);
        target.ruptCommitTime = Utils.findRequiredViewAsType(source, R.id.rupt_commit_time, "field 'ruptCommitTime'", TextView.class);
        target.ruptOption = Utils.findRequiredViewAsType(source, R.id.rupt_option, "field 'ruptOption'", TextView.class);
        target.ruptSeeTime = Utils.findRequiredViewAsType(source, R.id.rupt_see_time, "field 'ruptSeeTime'", TextView.class);
        target.ruptSeeOption = Utils.findRequiredViewAsType(source, R.id.rupt_see_option, "field 'ruptSeeOption'", TextView.class);
        target.ruptSeePerson = Utils.findRequiredViewAsType(source, R.id.rupt_see_person, "field 'ruptSeePerson'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ruptName = null;
        target.ruptCommitTime = null;
        target.ruptOption = null;
        target.ruptSeeTime = null;
        target.ruptSeeOption = null;
        target.ruptSeePerson = null;

        this.target = null;
    }
}
