/*
 * Binds one account log entry to a row. The constructor fixes the type, which picks the account
 * kind, and the state, which picks income (0) or spending (1), for the whole list. Rows show the
 * amount with a sign and two decimals, the time and the order number. Type 0 also shows the kind
 * of change; type 1 shows the source on income rows.
 */
package com.quatetix.mysystem.center.implantation;

import android.support.annotation.Nullable;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.semi.SemiFinishedAccountEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class IncomeSpendDetailAdapter extends BaseQuickAdapter<SemiFinishedAccountEntity.DataBean.FinishedOrderDTOListBean, BaseViewHolder> {
    /**
     * Same meaning as the fragment's Type: 0 and 1 are handled, and other values leave rows
     * unbound.
     */
    private int mType;
    private int mState;

    public IncomeSpendDetailAdapter(int type, int state, int layoutResId, @Nullable List<SemiFinishedAccountEntity.DataBean.FinishedOrderDTOListBean> data) {
        super(layoutResId, data);
        mType = type;
        mState = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, SemiFinishedAccountEntity.DataBean.FinishedOrderDTOListBean item) {
        if (mType == 0) {
            if (mState == 0) {
                // "#0.00" always gives two decimals and at least one integer digit, so 5 shows as
                // "+5.00" and 0.5 as "+0.50".
                helper.setText(R.id.tv_account_balance, "+" + new DecimalFormat("#0.00").format(item.getMoney()))
                        .setText(R.id.tv_account_state, item.getEditType().equals("PLUS") ? "订货赠送额度" : "股东建设赠送额度")
                        .setText(R.id.tv_account_time, item.getCreateTime())
                        .setText(R.id.tv_account_order, "订单号：" + item.getOrderNo());
            } else {
                helper.setText(R.id.tv_account_balance, "-" + new DecimalFormat("#0.00").format(item.getMoney()))
                        .setText(R.id.tv_account_state, "订货消费")
                        .setText(R.id.tv_account_time, item.getCreateTime())
                        .setText(R.id.tv_account_order, "订单号：" + item.getOrderNo());
            }
        } else if (mType == 1) {
            // Type 1 hides the state line and reads getOrderMoney instead of getMoney.
            helper.setGone(R.id.tv_account_state, false)
                    .setText(R.id.tv_account_time, item.getCreateTime())
                    .setText(R.id.tv_account_order, "订单号：" + item.getOrderNo());
            if (mState == 0) {
                // Only income rows show the source. Each adapter has one fixed state, so recycled
                // rows never mix the shown and hidden source line.
                helper.setText(R.id.tv_account_balance, "+" + new DecimalFormat("#0.00").format(item.getOrderMoney()))
                        .setGone(R.id.tv_source, true)
                        .setText(R.id.tv_source, "来源：" + item.getSourceCode());
            } else {
                helper.setText(R.id.tv_account_balance, "-" + new DecimalFormat("#0.00").format(item.getOrderMoney()));
            }
        }
    }
}
