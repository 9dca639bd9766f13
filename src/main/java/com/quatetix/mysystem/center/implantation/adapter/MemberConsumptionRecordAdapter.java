/*
 * Binds one consumption order per row, showing order id and product name and reporting taps on the
 * order area as child clicks. The type chooses the summary line: type 0 shows the order total
 * plus, in state 1, modify and delete buttons, and type 1 shows the item count. The isOneself flag
 * hides the member-code row; otherwise member code and order time are filled.
 */
package com.quatetix.mysystem.center.implantation.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.entity.ConsumptionRecordEntity;
import com.quatetix.mysystem.utils.RxTextUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemberConsumptionRecordAdapter extends BaseQuickAdapter<ConsumptionRecordEntity.DataBean.ConsumeDTOListBean, BaseViewHolder> {
    /**
     * When true, rows belong to the viewing member, so the member-code row is hidden and its
     * fields are never filled.
     */
    private boolean isOneself;
    private int mType;
    /**
     * Only read for type 0; a value of 1 shows the operation bar.
     */
    private int mState;

    public MemberConsumptionRecordAdapter(int type, int state, boolean isOneself, int layoutResId, @Nullable List<ConsumptionRecordEntity.DataBean.ConsumeDTOListBean> data) {
        super(layoutResId, data);
        this.isOneself = isOneself;
        mType = type;
        mState = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumptionRecordEntity.DataBean.ConsumeDTOListBean item) {
        try {
            helper.setText(R.id.tv_order_number, TextUtils.isEmpty(item.getOrderId()) ? "" : item.getOrderId())
                    .setText(R.id.tv_consumption_note, TextUtils.isEmpty(item.getProductName()) ? "" : item.getProductName())
                    .addOnClickListener(R.id.rl_order);

            if (mType == 0) {
                // Builds "合计：" followed by the price and "元", with the red color call placed right
                // after the price append. A price of 30 gives the text "合计：30元".
                RxTextUtil.getBuilder(mContext, "合计：").append(String.valueOf(item.getOrderPrice()))
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.red)).append("元")
                        .into((TextView) helper.getView(R.id.tv_total));

                if (mState == 1) {
                    // BaseQuickAdapter's setGone shows the view when passed true and hides it
                    // (GONE) when passed false, so only state 1 exposes modify and delete and
                    // registers their clicks.
                    helper.setGone(R.id.ll_order_operation, true)
                            .addOnClickListener(R.id.tv_modification)
                            .addOnClickListener(R.id.tv_delete);
                } else {
                    helper.setGone(R.id.ll_order_operation, false);
                }
            } else if (mType == 1) {
                // Builds "数量：" followed by the count and "件", with no color, so a count of 4 reads
                // "数量：4件".
                RxTextUtil.getBuilder(mContext, "数量：").append(String.valueOf(item.getProductNum()))
                        .append("件")
                        .into((TextView) helper.getView(R.id.tv_total));
            }

            // Runs for every type, independent of the summary branch above.
            if (isOneself) {
                helper.setGone(R.id.rl_member_code, false);
            } else {
                helper.setText(R.id.tv_member_code, TextUtils.isEmpty(item.getAuroraCode()) ? "" : item.getAuroraCode())
                        .setText(R.id.tv_order_time, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
