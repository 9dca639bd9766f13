/*
 * Shows each invoice title in a list row and makes the row's edit view clickable on its own.
 */
package com.quatetix.mysystem.center.invoice.adapter;

import android.support.annotation.Nullable;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.InvoiceTitleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 发票抬头管理适配器
 */
public class InvoiceTitleAdapter extends BaseQuickAdapter<InvoiceTitleBean.DataBean.InvoiceInfoDTOListBean, BaseViewHolder> {

    public InvoiceTitleAdapter(int layoutResId, @Nullable List<InvoiceTitleBean.DataBean.InvoiceInfoDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceTitleBean.DataBean.InvoiceInfoDTOListBean item) {
        // addOnClickListener sends taps on tv_invoice_alter to the adapter's child-click listener,
        // set by the adapter's owner, instead of to the whole-row click.
        helper.setText(R.id.tv_invoice_title, item.getInvoiceTitle())
                .addOnClickListener(R.id.tv_invoice_alter);
    }
}
