/*
 * Displays one month of records: the month label, plus a nested RecyclerView that lists that
 * month's receive entries through its own FeedbackRecordDetailAdapter.
 */
package com.quatetix.mysystem.center.feedbackmanager.record;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.RepayRecordListBean;

public class FeedbackRecordViewHolder extends CommonHolder<RepayRecordListBean.DataBean.MonthDTOListBean> {
    @BindView(R.id.p_recyclerView)
    RecyclerView mPropertyRecyclerView;
    @BindView(R.id.atv_month)
    AppCompatTextView atvMonth;

    /**
     * Created once per holder in the constructor, so when the holder is recycled for another month
     * the same inner adapter just receives new data.
     */
    private final FeedbackRecordDetailAdapter mAdapter;

    public FeedbackRecordViewHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_record);
        mPropertyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new FeedbackRecordDetailAdapter();
        mPropertyRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void bindData(RepayRecordListBean.DataBean.MonthDTOListBean s, int positon) {
        atvMonth.setText(s.getMonthStr()+"");

        // Replacing the inner adapter's data on every bind keeps entries of the month previously
        // shown in this row out of the reused row.
        mAdapter.setDataList(s.getReceiveDTOList());
    }
}
