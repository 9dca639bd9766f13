/*
 * Binds team-agent rows in one of two shapes chosen by the type given at construction: a
 * monthly-performance row, or an agent row with a join time and two money amounts.
 */
package com.quatetix.mysystem.center.health.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.model.GroupAgentEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 团队-代理adapter
 */
public class GroupAgentAdapter extends BaseQuickAdapter<GroupAgentEntity.DataBean.ListBean, BaseViewHolder> {
    /**
     * 0 selects the performance shape, and any other value the agent shape. The layout passed to
     * the constructor must contain the view ids that the chosen shape sets.
     */
    private int mType;

    public GroupAgentAdapter(int type, int layoutResId, @Nullable List<GroupAgentEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupAgentEntity.DataBean.ListBean item) {
        try {
            if (mType == 0) {
                // Performance shape: name, code and product total under a fixed "本月业绩：" label,
                // with an empty string in place of a null or empty value.
                helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getRealName()) ? "" : item.getRealName())
                        .setText(R.id.tv_code, TextUtils.isEmpty(item.getAuroraCode()) ? "" : item.getAuroraCode())
                        .setText(R.id.tv_type, "本月业绩：")
                        .setText(R.id.tv_performance, TextUtils.isEmpty(item.getProductTotalMoney()) ? "" : item.getProductTotalMoney());
            } else {
                // Agent shape: the two money values are joined after "￥" by plain string
                // concatenation, with no formatting and no empty check.
                helper.setText(R.id.tv_agent_name, TextUtils.isEmpty(item.getRealName()) ? "" : item.getRealName())
                        .setText(R.id.tv_agent_code, TextUtils.isEmpty(item.getAuroraCode()) ? "" : item.getAuroraCode())
                        .setText(R.id.tv_join_time, TextUtils.isEmpty(item.getJoinTime()) ? "" : item.getJoinTime())
                        .setText(R.id.tv_first_money, "￥" + item.getOneMoney())
                        .setText(R.id.tv_after_purchase_money, "￥" + item.getTwoMoney());

            }

        } catch (Exception e) {
            // A failure while binding is printed and ignored, leaving the row partly filled.
            e.printStackTrace();
        }

    }
}
