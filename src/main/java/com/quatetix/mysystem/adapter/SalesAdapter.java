/*
 * Fills each sales row from a SaleBean.ObjBean, showing its order number, payment time and paid
 * amount. BaseQuickAdapter inflates the layout passed to the constructor and calls convert for
 * each item it shows.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.Nullable;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.SaleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description:这里是销量适配器
 */
public class SalesAdapter extends BaseQuickAdapter<SaleBean.ObjBean, BaseViewHolder> {
    public SalesAdapter(int layoutResId, @Nullable List<SaleBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleBean.ObjBean item) {
        // A null order number or payment time becomes an empty value after its label. The amount
        // is joined after the yuan sign exactly as the getter returns it.
        helper.setText(R.id.tv_order_no, "订单编号: " + (item.getOrderNo() == null ? "" : item.getOrderNo()))
                .setText(R.id.tv_pay_time, "支付时间: " + (item.getPayTime() == null ? "" : item.getPayTime()))
                .setText(R.id.tv_price, "¥" + item.getPayMoney());
    }
}
