/*
 * Binds one repay record to a row, showing name, member code, mobile, creation time and received
 * count. Tapping anywhere on the row opens FeedbackRecordActivity for that member's code.
 * FeedbackManagerViewHolder_ViewBinding fills the annotated view fields.
 */
package com.quatetix.mysystem.center.feedbackmanager;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.RepayAccountListBean;
import com.quatetix.mysystem.center.feedbackmanager.record.FeedbackRecordActivity;

public class FeedbackManagerViewHolder extends CommonHolder<RepayAccountListBean.DataBean.RepayDTOListBean> {

    @BindView(R.id.atv_name)
    AppCompatTextView atvName;
    @BindView(R.id.atv_phone)
    AppCompatTextView atvPhone;
    @BindView(R.id.atv_vip_number)
    AppCompatTextView atvVipNumber;
    @BindView(R.id.atv_vip_time)
    AppCompatTextView atvVipTime;
    @BindView(R.id.atv_num)
    AppCompatTextView atvNum;
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    private final Context mContext;


    public FeedbackManagerViewHolder(Context context, ViewGroup root) {
        // Inflates the same row layout that the multi-type adapter uses for record items, so both
        // rely on the same view ids.
        super(context, root, R.layout.type_feedback_item);

        // Kept so the row click can start the record screen.
        mContext = context;
    }

    @Override
    public void bindData(RepayAccountListBean.DataBean.RepayDTOListBean bean, int positon) {

        atvName.setText(bean.getRealName());
        atvVipNumber.setText(bean.getAuroraCode());
        atvPhone.setText(bean.getMemberMobile());
        atvVipTime.setText(bean.getCreateTime());
        // Concatenating with an empty string turns the count into text before it is set.
        atvNum.setText("" + bean.getReceiveTotalNum());

        // A new listener is set on each bind, so a recycled row opens the record for the bean it
        // currently shows.
        clRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("--------------->click");
                // The auroraCode extra tells the record screen which member to show.
                mContext.startActivity(new Intent(mContext, FeedbackRecordActivity.class).putExtra("auroraCode", bean.getAuroraCode()));
            }
        });

    }
}
