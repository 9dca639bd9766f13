/*
 * Renders each TypeBean as a checkbox tab whose text and checked state come from the item, and
 * passes clicks on the tab to a listener set through setOnItemClickListener. The adapter never
 * changes isSelect itself, so whoever handles the click must update the items and refresh the
 * list.
 */
package com.quatetix.mysystem.home.optimization;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.TypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class StubTabAdapter extends BaseQuickAdapter<TypeBean, StubViewHolder> {
    private AppCompatCheckBox atv_tab;

    /**
     * Stays null until set; while it is null, tab clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public StubTabAdapter(int layoutResId, @Nullable List<TypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(StubViewHolder helper, final TypeBean item) {
        atv_tab = helper.getView(R.id.atv_tab);
        atv_tab.setText(item.getName());
        // The checked state is reset from the model on every bind, so a recycled tab doesn't keep
        // the previous row's state.
        atv_tab.setChecked(item.isSelect());

        // A new listener is attached on each bind, so the click always reports the item currently
        // shown.
        atv_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, TypeBean data);
    }
}
