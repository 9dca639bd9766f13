/*
 * Fills each sales-detail row from a SalesDetailBean.ObjBean, showing its order number, payment
 * time and paid amount. BaseQuickAdapter inflates the layout passed in and calls convert for each
 * visible item.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.Nullable;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.SalesDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description:这里是销量明细适配器
 */
public class SalesDetailAdapter extends BaseQuickAdapter<SalesDetailBean.ObjBean, BaseViewHolder> {
    public SalesDetailAdapter(int layoutResId, @Nullable List<SalesDetailBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesDetailBean.ObjBean item) {
        // Null order numbers and payment times show as empty after their labels. Pay money is
        // appended to the yuan sign without any formatting.
        helper.setText(R.id.tv_order_no, "订单编号: " + (item.getOrderNo() == null ? "" : item.getOrderNo()))
                .setText(R.id.tv_pay_time, "支付时间: " + (item.getPayTime() == null ? "" : item.getPayTime()))
                .setText(R.id.tv_price, "¥" + item.getPayMoney());
    }
}
