/*
 * Renders withdrawals as read-only rows, each with its approval date, the amount withdrawn and the
 * service charge.
 */
package com.quatetix.mysystem.center.invoice.adapter;

import android.support.annotation.Nullable;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.invoice.bean.ServiceApplyListBean;
import com.quatetix.mysystem.utils.ToolUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *
 * 开票的Adapter
 */
public class MakeInvoiceAdapter extends BaseQuickAdapter<ServiceApplyListBean.DataBean.SupplyPortWithdrawDTOListBean, BaseViewHolder> {
    public MakeInvoiceAdapter(int layoutResId, @Nullable List<ServiceApplyListBean.DataBean.SupplyPortWithdrawDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceApplyListBean.DataBean.SupplyPortWithdrawDTOListBean item) {
        // For example, an item with withdrawMoney 100 and serviceCharge 2.5 shows "<formatted
        // date>成功提现100元" and "2.5元". Unlike ServiceApplyAdapter, this row has no checkbox and no
        // click hook.
        helper.setText(R.id.tv_makeItem_withdraw, ToolUtils.dateToString(item.getApprovalTime()) + "成功提现" + item.getWithdrawMoney() + "元")
                .setText(R.id.tv_makeItem_chargeValue, item.getServiceCharge() + "元");
    }
}
