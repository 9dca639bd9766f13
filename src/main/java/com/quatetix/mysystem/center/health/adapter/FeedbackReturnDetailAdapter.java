/*
 * Binds feedback-reward profit rows; the state fixed at construction decides whether a row shows
 * its order number or a settlement/transfer label.
 */
package com.quatetix.mysystem.center.health.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.entity.FeedbackReturnEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 反馈奖适配器
 */
public class FeedbackReturnDetailAdapter extends BaseQuickAdapter<FeedbackReturnEntity.DataBean.ProfitDTOListBean, BaseViewHolder> {
    private int mState;

    public FeedbackReturnDetailAdapter(int state, int layoutResId, @Nullable List<FeedbackReturnEntity.DataBean.ProfitDTOListBean> data) {
        super(layoutResId, data);
        this.mState = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackReturnEntity.DataBean.ProfitDTOListBean item) {
        try {
            //只有 mState 不为 0 时才显示结算/转出类型
            if (mState == 0) {
                // In state 0 the account-state view is hidden (setGone with false) and the order
                // number is shown, or left empty when missing.
                helper.setText(R.id.tv_health_earning, "￥" + new DecimalFormat("0.00").format(item.getMoney()))
                        .setGone(R.id.tv_account_state, false)
                        .setText(R.id.tv_order_number, TextUtils.isEmpty(item.getOrderNo()) ? "" : "订单号：" + item.getOrderNo());

            } else {
                // Any other state shows "结算" when the edit type is exactly "LESS" and "转出" for
                // every other value; a null edit type throws, and the catch then skips the time.
                // This branch does not set the order-number view.
                helper.setText(R.id.tv_health_earning, "￥" + new DecimalFormat("0.00").format(item.getMoney()))
                        .setText(R.id.tv_account_state, item.getEditType().equals("LESS") ? "结算" : "转出")
                        .setGone(R.id.tv_account_state, true);
            }
            helper.setText(R.id.tv_health_time, item.getCreateTime());

        } catch (Exception e) {
            // Exceptions are only printed, so a failing row stays partly bound.
            e.printStackTrace();
        }
    }
}
