/*
 * Fills one item_value_record row per transfer record: the base adapter keeps the rows,
 * setViewHolder builds a TradingHolder from the stored activity for each row view, and bindData
 * writes the record into four text views. Each field has its own fallback, so a record with null
 * fields still shows a complete row.
 */
package com.quatetix.mysystem.wallet.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.wallet.model.TradingRecordBean;

import java.util.List;

/**
 * Transfers of a wallet account: amount, from and to addresses, remark and time. setData replaces
 * the rows (first page), addData appends a later page.
 */
public class TradingAdapter extends BaseRecyclerAdapter<TradingRecordBean> {

    /**
     * The context for every row holder; it is the activity given to the constructor and is never
     * replaced.
     */
    private AppBaseActivity activity;

    public TradingAdapter(AppBaseActivity activity) {
        this.activity = activity;
    }

    public void setData(List<TradingRecordBean> data) {
        setDataList(data);
    }

    public void addData(List<TradingRecordBean> data) {
        // A null page leaves the rows as they are; only a non-null list is appended.
        if (data != null) {
            addItems(data);
        }
    }

    @Override
    public CommonHolder<TradingRecordBean> setViewHolder(ViewGroup parent) {
        return new TradingHolder(activity, parent);
    }

    class TradingHolder extends CommonHolder<TradingRecordBean> {
        @BindView(R.id.tv_record_title)
        TextView tvRecordTitle;
        @BindView(R.id.tv_record_value)
        TextView tvRecordValue;
        @BindView(R.id.tv_record_time)
        TextView tvRecordTime;
        @BindView(R.id.tv_record_address)
        TextView tvRecordAddress;

        public TradingHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_value_record);
        }

        @Override
        public void bindData(TradingRecordBean bean, int position) {
            // The title is the remark, and a null or empty remark shows the fixed label "转账"
            // instead. For example, remark "" gives "转账", and remark "gift" gives "gift".
            tvRecordTitle.setText(bean.getRemark() == null || "".equals("" + bean.getRemark()) ? "转账" : "" + bean.getRemark());
            // A null value shows "0", not an empty cell.
            tvRecordValue.setText(bean.getValue() == null ? "0" : "" + bean.getValue());
            tvRecordTime.setText(bean.getCreateTime() == null ? "" : "" + bean.getCreateTime());
            // Builds two lines: "从 " plus the sender, a line break, then "至 " plus the receiver. A
            // missing address leaves only its prefix, so from "A1" and a null receiver gives "从
            // A1" and "至 ".
            tvRecordAddress.setText("从 " + (bean.getFromAddress() == null ? "" : bean.getFromAddress())
                    + "\n至 " + (bean.getToAddress() == null ? "" : bean.getToAddress()));
        }
    }
}
