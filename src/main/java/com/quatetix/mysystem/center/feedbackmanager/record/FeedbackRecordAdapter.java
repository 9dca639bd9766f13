/*
 * Supplies the outer list of receipt records: for each row it builds a FeedbackRecordViewHolder
 * from the parent's context, and the month list arrives through setDataList from the activity.
 */
package com.quatetix.mysystem.center.feedbackmanager.record;

import android.content.Context;
import android.view.ViewGroup;

import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.RepayRecordListBean;

public class FeedbackRecordAdapter extends BaseRecyclerAdapter<RepayRecordListBean.DataBean.MonthDTOListBean> {

    private Context context;

    @Override
    public CommonHolder<RepayRecordListBean.DataBean.MonthDTOListBean> setViewHolder(ViewGroup parent) {

        return new FeedbackRecordViewHolder(parent.getContext(), parent);
    }
}
