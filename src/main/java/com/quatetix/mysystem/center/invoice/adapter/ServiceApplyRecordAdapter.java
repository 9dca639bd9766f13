/*
 * Renders invoice application records: the invoice amount in yuan, the title, a status label with
 * its colour, and an icon for the invoice type. Status and type arrive as two-digit string codes
 * and are matched exactly against fixed values.
 */
package com.quatetix.mysystem.center.invoice.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.invoice.bean.ServiceChargeApplyRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *
 * 发票记录的Adapter
 */
public class ServiceApplyRecordAdapter extends BaseQuickAdapter<ServiceChargeApplyRecordBean.DataBean.InvoiceListBean, BaseViewHolder> {
    public ServiceApplyRecordAdapter(int layoutResId, @Nullable List<ServiceChargeApplyRecordBean.DataBean.InvoiceListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceChargeApplyRecordBean.DataBean.InvoiceListBean item) {
        helper.setText(R.id.tv_applyItem_chargeValue, item.getInvoiceMoney() + "元")
                .setText(R.id.tv_applyItem_riseValue, item.getInvoiceTitle());
        // The status label is a TextView whose text and colour both depend on the status code.
        TextView mArrowState = helper.getView(R.id.tv_applyItem_arrow);
        // Codes "00" (issued) and "01" (pending) share the grey CS_BABABA colour, and "02" (not
        // approved) uses tab_tv. Any other code leaves this row's previous text and colour, and a
        // null status throws.
        if (item.getInvoiceStatus().equals("00")) {
            mArrowState.setText("已开票");
            // mContext is the adapter's context held by BaseQuickAdapter, which is used here to
            // resolve the colour resource.
            mArrowState.setTextColor(ContextCompat.getColor(mContext, R.color.CS_BABABA));
        } else if (item.getInvoiceStatus().equals("01")) {
            mArrowState.setText("待开票");
            mArrowState.setTextColor(ContextCompat.getColor(mContext, R.color.CS_BABABA));
        } else if (item.getInvoiceStatus().equals("02")) {
            mArrowState.setText("审核未通过");
            mArrowState.setTextColor(ContextCompat.getColor(mContext, R.color.tab_tv));
        }
        ImageView mIcon = helper.getView(R.id.iv_applyItem_invoiceType);
        // Type "00" shows the electronic icon and "01" the paper one. Any other code keeps the
        // image the reused row already had, and a null type throws.
        if (item.getInvoiceType().equals("00")) {
            mIcon.setImageResource(R.mipmap.electronic);
        } else if (item.getInvoiceType().equals("01")) {
            mIcon.setImageResource(R.mipmap.paper);
        }
    }
}
