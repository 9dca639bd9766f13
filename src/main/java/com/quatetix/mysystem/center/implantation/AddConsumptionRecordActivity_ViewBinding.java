/*
 * Connects AddConsumptionRecordActivity to its layout: the constructor looks up each view from
 * source and stores it in the activity's field, and routes clicks on the time field and the
 * complete button to onViewClicked; unbind undoes this and may run only once.
 */
package com.quatetix.mysystem.center.implantation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class AddConsumptionRecordActivity_ViewBinding<T extends AddConsumptionRecordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listeners set on these two views.
     */
    private View view2131298821;
    private View view2131298876;

    @UiThread
    public AddConsumptionRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the view is absent or of another
        // type, so a mismatched layout fails at bind time.
        target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
        target.mTvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'mTvQuantity'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_choose_time, "field 'mTvChooseTime' and method 'onViewClicked'");
        target.mTvChooseTime = Utils.castView(view, R.id.tv_choose_time, "field 'mTvChooseTime'", TextView.class);
        view2131298821 = view;
        // DebouncingOnClickListener ignores a click that follows another before the main thread
        // re-enables it, which keeps a fast double tap on complete from reaching onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtGoodsNumber = Utils.findRequiredViewAsType(source, R.id.et_goods_number, "field 'mEtGoodsNumber'", EditText.class);
        target.mEtGoodsNote = Utils.findRequiredViewAsType(source, R.id.et_goods_note, "field 'mEtGoodsNote'", EditText.class);
        target.mLlMember = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'mLlMember'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_complete_entry, "method 'onViewClicked'");
        view2131298876 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call throws; otherwise fields
        // are cleared, listeners detached, then target released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvMemberName = null;
        target.mTvQuantity = null;
        target.mTvChooseTime = null;
        target.mEtGoodsNumber = null;
        target.mEtGoodsNote = null;
        target.mLlMember = null;

        view2131298821.setOnClickListener(null);
        view2131298821 = null;
        view2131298876.setOnClickListener(null);
        view2131298876 = null;

        this.target = null;
    }
}
