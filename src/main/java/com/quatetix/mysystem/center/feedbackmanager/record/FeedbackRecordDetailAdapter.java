/*
 * Supplies the inner list inside each month row, creating a FeedbackRecordDetailViewHolder from
 * the parent's context; FeedbackRecordViewHolder feeds it each month's receive entries through
 * setDataList.
 */
package com.quatetix.mysystem.center.feedbackmanager.record;

import android.view.ViewGroup;

import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.RepayRecordListBean;

public class FeedbackRecordDetailAdapter extends BaseRecyclerAdapter<RepayRecordListBean.DataBean.MonthDTOListBean.ReceiveDTOListBean> {
    @Override
    public CommonHolder<RepayRecordListBean.DataBean.MonthDTOListBean.ReceiveDTOListBean> setViewHolder(ViewGroup parent) {
        return  new FeedbackRecordDetailViewHolder(parent.getContext(), parent) ;
    }
}
