package com.quatetix.mysystem.adapter;

import android.widget.TextView;

import com.quatetix.mysystem.bean.SupplyContractBean;

/**
 * The text part of a supply contract row, shared by the published, saved and finished lists.
 */
final class SupplyContractRow {

    private SupplyContractRow() {
    }

    static void bind(SupplyContractBean.ObjBean bean, TextView title, TextView content, TextView time, TextView reward) {
        title.setText(bean.getTitle() == null ? "" : "" + bean.getTitle());
        content.setText(bean.getContent() == null ? "" : "" + bean.getContent());
        time.setText("任务时间：" + (bean.getStartTime() == null ? "" : bean.getStartTime())
                + " 至 " + (bean.getStopTime() == null ? "" : bean.getStopTime()));
        reward.setText("每份奖励" + bean.getRewardNum() + "个权益凭证积分，共" + bean.getNum() + "份");
    }
}
