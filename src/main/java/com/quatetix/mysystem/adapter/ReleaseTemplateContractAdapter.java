/*
 * Shows template contract records in a BaseQuickAdapter list and writes each record's title into
 * the row's tv_name view; the caller supplies the row layout.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.Nullable;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.TemplateContractBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReleaseTemplateContractAdapter extends BaseQuickAdapter<TemplateContractBean.ObjBean.RecordsBean, BaseViewHolder> {
    /**
     * Data may be null; the given list goes straight to BaseQuickAdapter.
     */
    public ReleaseTemplateContractAdapter(int layoutResId, @Nullable List<TemplateContractBean.ObjBean.RecordsBean>data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateContractBean.ObjBean.RecordsBean item) {
        helper.setText(R.id.tv_name,item.getTitle());

    }
}
