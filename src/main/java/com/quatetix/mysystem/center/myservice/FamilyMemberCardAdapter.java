/*
 * Binds family or bulk member card entries to list rows, putting empty text in place of missing
 * fields.
 */
package com.quatetix.mysystem.center.myservice;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FamilyMemberCardAdapter extends BaseQuickAdapter<MemberCardEntity.DataBean.CardListDTOListBean, BaseViewHolder> {

    /**
     * Card type passed by the fragment; only 4 reveals the company fields, and only other types
     * replace the join time of inactive entries.
     */
    private int mState;

    public FamilyMemberCardAdapter(int state, int layoutResId, @Nullable List<MemberCardEntity.DataBean.CardListDTOListBean> data) {
        super(layoutResId, data);
        mState = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCardEntity.DataBean.CardListDTOListBean item) {
        helper.setText(R.id.tv_member_name, TextUtils.isEmpty(item.getRealName()) ? "" : item.getRealName())
                .setText(R.id.tv_member_phone, TextUtils.isEmpty(item.getMemberMobile()) ? "" : item.getMemberMobile())
                .setText(R.id.tv_member_number, TextUtils.isEmpty(item.getAuroraCode()) ? "" : item.getAuroraCode())
                .setText(R.id.tv_join_time, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());
        if (mState == 4) {
            // Passing true to BaseQuickAdapter's setGone makes both company views visible before
            // the company name is filled in.
            helper.setGone(R.id.company_name, true)
                    .setGone(R.id.tv_company_name, true)
                    .setText(R.id.tv_company_name, TextUtils.isEmpty(item.getCompanyName()) ? "" : item.getCompanyName());
        }

        // A run status other than 1 overwrites the join time set above with the no-data text,
        // except for type 4, where the real time stays.
        if (item.getRunStatus() != 1) {
            if (mState != 4) {
                helper.setText(R.id.tv_join_time, "暂无数据");
            }
        }
    }
}
