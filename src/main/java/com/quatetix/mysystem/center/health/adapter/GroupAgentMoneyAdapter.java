/*
 * Binds team-agent money detail rows: an amount whose suffix depends on the order source, a
 * creation time passed through DateUtils.foundSecond, and an order number. The type fixed at
 * construction changes only the wording used for JKZQ orders; the two branches are otherwise the
 * same.
 */
package com.quatetix.mysystem.center.health.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.model.GroupAgentMoneyEntity;
import com.quatetix.mysystem.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 团队-代理 详情adapter
 */
public class GroupAgentMoneyAdapter extends BaseQuickAdapter<GroupAgentMoneyEntity.DataBean.ItemListBean, BaseViewHolder> {
    /**
     * 0 selects the "（订货）" wording for JKZQ orders, and any other value selects "（现金订货）".
     */
    private int mType;

    public GroupAgentMoneyAdapter(int type, int layoutResId, @Nullable List<GroupAgentMoneyEntity.DataBean.ItemListBean> data) {
        super(layoutResId, data);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupAgentMoneyEntity.DataBean.ItemListBean item) {
        try {
            // Source matching is case-sensitive and calls equals on the source itself, so a null
            // source throws and the catch leaves that row's time and order number unset.
            if (mType == 0) {
                // Only CZ and JKZQ sources add a suffix to the amount text. Any other source shows
                // the amount alone.
                if (item.getOrderSource().equals("CZ")) {
                    // Source CZ with a total of 100 shows "金额：￥100 （预付货款）"; the total is joined
                    // exactly as returned, not reformatted.
                    helper.setText(R.id.tv_health_earning, "金额：￥" + item.getProductTotalMoney() + " （预付货款）");
                } else if (item.getOrderSource().equals("JKZQ")) {
                    helper.setText(R.id.tv_health_earning, "金额：￥" + item.getProductTotalMoney() + " （订货）");
                } else {
                    helper.setText(R.id.tv_health_earning, "金额：￥" + item.getProductTotalMoney());
                }
                // An empty or null order number blanks the field rather than showing the label
                // alone.
                helper.setText(R.id.tv_health_time, DateUtils.foundSecond(item.getCreateTime()))
                        .setText(R.id.tv_order_number, TextUtils.isEmpty(item.getOrderNo()) ? "" : "订单号：" + item.getOrderNo());

            } else {
                // Same as the type-0 branch except for the JKZQ suffix.
                if (item.getOrderSource().equals("CZ")) {
                    helper.setText(R.id.tv_health_earning, "金额：￥" + item.getProductTotalMoney() + " （预付货款）");
                } else if (item.getOrderSource().equals("JKZQ")) {
                    helper.setText(R.id.tv_health_earning, "金额：￥" + item.getProductTotalMoney() + " （现金订货）");
                } else {
                    helper.setText(R.id.tv_health_earning, "金额：￥" + item.getProductTotalMoney());
                }
                helper.setText(R.id.tv_health_time, DateUtils.foundSecond(item.getCreateTime()))
                        .setText(R.id.tv_order_number, TextUtils.isEmpty(item.getOrderNo()) ? "" : "订单号：" + item.getOrderNo());

            }

        } catch (Exception e) {
            // Exceptions are printed and swallowed, so one bad row does not stop the rest of the
            // list from binding.
            e.printStackTrace();
        }
    }
}
