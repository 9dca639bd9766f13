/*
 * Turns each income sheet into a row and, when its download button is tapped, hands the whole bean
 * and its position to a listener; the row itself has no click. Amounts go through one two-decimal
 * DecimalFormat per holder, and the button label depends on the sheet's download flag.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.GroupIncomeBean;

import java.text.DecimalFormat;

/**
 * The group's income allocation sheets: name, date, amounts to allot and allotted. The download
 * button hands the sheet to the listener, which downloads and opens the file.
 */
public class GroupInComeAdapter extends BaseRecyclerAdapter<GroupIncomeBean.DataBean.GroupExcelDTOListBean> {

    /**
     * Null until setOnItemsClickListener is called, and download taps are dropped until then.
     */
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onClick(GroupIncomeBean.DataBean.GroupExcelDTOListBean bean, int position);
    }

    public void setOnItemsClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<GroupIncomeBean.DataBean.GroupExcelDTOListBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<GroupIncomeBean.DataBean.GroupExcelDTOListBean> {
        @BindView(R.id.tv_excel_name)
        TextView tvExcelName;
        @BindView(R.id.tv_excel_date)
        TextView tvExcelDate;
        @BindView(R.id.tv_should_allot)
        TextView tvShouldAllot;
        @BindView(R.id.tv_fact_allot)
        TextView tvFactAllot;
        @BindView(R.id.tv_download)
        TextView tvDownload;
        /**
         * The pattern 0.00 always prints two decimals and at least one integer digit, so 12.5
         * becomes 12.50 and 0 becomes 0.00.
         */
        DecimalFormat df = new DecimalFormat("0.00");

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_group_income);
        }

        @Override
        public void bindData(final GroupIncomeBean.DataBean.GroupExcelDTOListBean bean, final int position) {
            // A null or empty sheet name falls back to a fixed default label, and a missing date
            // shows blank.
            tvExcelName.setText(TextUtils.isEmpty(bean.getExcelName()) ? "小组收入日志" : bean.getExcelName());
            tvExcelDate.setText(TextUtils.isEmpty(bean.getCreateDate()) ? "" : bean.getCreateDate());
            tvShouldAllot.setText("应分配：" + df.format(bean.getShouldAllot()));
            tvFactAllot.setText("实分配：" + df.format(bean.getFactAllot()));
            // isDownload 1 marks a sheet fetched before; it can still be fetched again.
            tvDownload.setText(bean.getIsDownload() == 1 ? "重新下载" : "下载");
            // Only the button takes clicks, and the listener receives the full bean rather than
            // just an id.
            tvDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(bean, position);
                    }
                }
            });
        }
    }
}
