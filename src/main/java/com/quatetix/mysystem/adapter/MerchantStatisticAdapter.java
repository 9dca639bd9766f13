/*
 * Shows a shop's monthly statistic rows, choosing labels by the type fixed at construction. Every
 * row shows the coupon name, a count line, a money line and a pay time. Null name and time show as
 * empty text.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.MerchantStatisticBean;

/**
 * Rows of a shop's monthly coupon statistic. Type 1 lists sales, type 2 refunds; the labels
 * follow the type.
 */
public class MerchantStatisticAdapter extends BaseRecyclerAdapter<MerchantStatisticBean> {

    /**
     * Only the value 2 switches to the refund labels; every other value, including 1, uses the
     * sale labels.
     */
    private int type;

    public MerchantStatisticAdapter(int type) {
        this.type = type;
    }

    @Override
    public CommonHolder<MerchantStatisticBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<MerchantStatisticBean> {
        @BindView(R.id.tv_statistic_name)
        TextView tvStatisticName;
        @BindView(R.id.tv_statistic_count)
        TextView tvStatisticCount;
        @BindView(R.id.tv_statistic_money)
        TextView tvStatisticMoney;
        @BindView(R.id.tv_statistic_time)
        TextView tvStatisticTime;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_merchant_statistic);
        }

        @Override
        public void bindData(MerchantStatisticBean bean, int position) {
            // A null coupon name shows empty.
            tvStatisticName.setText(bean.getCouponName() == null ? "" : "" + bean.getCouponName());
            // For type 2, quantity 3 and money 30 give "退款数量：3" and "退款金额：¥30"; for any other type
            // they give "数量：3" and "金额：¥30".
            if (type == 2) {
                tvStatisticCount.setText("退款数量：" + bean.getQuantity());
                tvStatisticMoney.setText("退款金额：¥" + bean.getPayMoney());
            } else {
                tvStatisticCount.setText("数量：" + bean.getQuantity());
                tvStatisticMoney.setText("金额：¥" + bean.getPayMoney());
            }
            // A null pay time shows empty.
            tvStatisticTime.setText(bean.getPayTime() == null ? "" : "" + bean.getPayTime());
        }
    }
}
