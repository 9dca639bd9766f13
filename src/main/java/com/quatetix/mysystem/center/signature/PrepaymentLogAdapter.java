/*
 * Fills one prepayment log row from an AccountItemDTOListBean: two money amounts, two times, and a
 * status label with its background. Any exception while filling a row is printed and swallowed.
 * Fields set before the failure keep their new values, and the rest keep whatever the reused view
 * last showed.
 */
package com.quatetix.mysystem.center.signature;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class PrepaymentLogAdapter extends BaseQuickAdapter<PrepaymentLogEntity.DataBean.AccountItemDTOListBean, BaseViewHolder> {

    /**
     * data may be null, as the annotation allows; the activity passes in its own list.
     */
    public PrepaymentLogAdapter(int layoutResId, @Nullable List<PrepaymentLogEntity.DataBean.AccountItemDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrepaymentLogEntity.DataBean.AccountItemDTOListBean item) {
        try {
            // The "0.00" pattern always gives two decimals, so 12.5 shows as ￥12.50 and 3 as
            // ￥3.00. An empty or null time prints the label with nothing after it.
            helper.setText(R.id.tv_prepayment_money, "预付款金额：￥" + new DecimalFormat("0.00").format(item.getPayMoney()))
                    .setText(R.id.tv_surplus_money, "剩余金额：￥" + new DecimalFormat("0.00").format(item.getAvailableMoney()))
                    .setText(R.id.tv_advance_time, "预付时间：" + (TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime()))
                    .setText(R.id.tv_expiration_time, "到期时间：" + (TextUtils.isEmpty(item.getEndTime()) ? "" : item.getEndTime()));
            // A payStatus of "00" chooses the label from orderStatus: "00" is available and "01"
            // is used up, and any other value clears tv_status. Any other payStatus
            // shows frozen. A null status throws into the catch.
            if (item.getPayStatus().equals("00")){
                if (item.getOrderStatus().equals("00")){
                    helper.setText(R.id.tv_status, "可用").setBackgroundRes(R.id.tv_status, R.drawable.bg_red_radius_twelve);
                }else if (item.getOrderStatus().equals("01")){
                    helper.setText(R.id.tv_status, "已用完").setBackgroundRes(R.id.tv_status, R.drawable.bg_iron_radius_twelve);
                }else {
                    // Background resource 0 removes the background, so an unknown order status
                    // shows neither text nor badge.
                    helper.setText(R.id.tv_status, "").setBackgroundRes(R.id.tv_status, 0);
                }
            }else {
                helper.setText(R.id.tv_status, "冻结").setBackgroundRes(R.id.tv_status, R.drawable.bg_darkorange_radius_twelve);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
