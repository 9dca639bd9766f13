/*
 * Renders withdrawals that can go on a new invoice, each with a checkbox. The row text matches
 * MakeInvoiceAdapter's. The selection is held in each item's selected flag, and the checkbox only
 * mirrors it.
 */
package com.quatetix.mysystem.center.invoice.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.invoice.bean.ServiceApplyListBean;
import com.quatetix.mysystem.utils.ToolUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *
 * 申请发票的Adapter
 */
public class ServiceApplyAdapter extends BaseQuickAdapter<ServiceApplyListBean.DataBean.SupplyPortWithdrawDTOListBean, BaseViewHolder> {
    public ServiceApplyAdapter(int layoutResId, @Nullable List<ServiceApplyListBean.DataBean.SupplyPortWithdrawDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceApplyListBean.DataBean.SupplyPortWithdrawDTOListBean item) {
        helper.setText(R.id.tv_applyItem_money, ToolUtils.dateToString(item.getApprovalTime()) + "成功提现" + item.getWithdrawMoney() + "元")
                .setText(R.id.tv_applyItem_chargeValue, item.getServiceCharge() + "元")
                .addOnClickListener(R.id.rb_applyItem_selected);
        CheckBox mSelect = helper.getView(R.id.rb_applyItem_selected);
        // Both states are set on purpose: rows are reused, and a reused checkbox would otherwise
        // keep its last item's state.
        if (item.isSelected()) {
            mSelect.setChecked(true);
        } else {
            mSelect.setChecked(false);
        }
    }
}
