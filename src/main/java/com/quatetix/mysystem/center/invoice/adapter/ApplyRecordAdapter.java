/*
 * Binds each invoice-record entry to a list row: order number, amount with a yuan sign, creation
 * date formatted by ToolUtils.dateToString, and invoice title. A numeric invoice type is turned
 * into a label: 0 for electronic, 1 for paper.
 */
package com.quatetix.mysystem.center.invoice.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.ApplyRecordBean;
import com.quatetix.mysystem.utils.ToolUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 申请记录适配器
 */
public class ApplyRecordAdapter extends BaseQuickAdapter<ApplyRecordBean.DataBean.InvoiceRecordDTOListBean, BaseViewHolder> {

    public ApplyRecordAdapter(int layoutResId, @Nullable List<ApplyRecordBean.DataBean.InvoiceRecordDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyRecordBean.DataBean.InvoiceRecordDTOListBean item) {
        // setText returns the holder, so the four text settings chain on one row.
        helper.setText(R.id.tv_applyItem_orderNum, item.getOrderNo())
                .setText(R.id.tv_applyItem_price, "¥ " + item.getInvoiceAmount())
                .setText(R.id.tv_applyItem_date, ToolUtils.dateToString(item.getCreateTime()))
                .setText(R.id.tv_applyItem_invoiceTitle, item.getInvoiceTitle());
        TextView mType = helper.getView(R.id.tv_applyItem_invoiceType);
        // Any type other than 0 or 1 leaves the label untouched, so a reused row keeps the text of
        // its last item.
        if (item.getInvoiceRecordType() == 0) {
            mType.setText("电子发票");
        } else if (item.getInvoiceRecordType() == 1) {
            mType.setText("纸质发票");
        }
    }
}
