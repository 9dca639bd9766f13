/*
 * Binds member card entries to list rows, putting empty text in place of missing fields and
 * showing the total after a currency sign.
 */
package com.quatetix.mysystem.center.myservice;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemberCardAdapter extends BaseQuickAdapter<MemberCardEntity.DataBean.CardListDTOListBean, BaseViewHolder> {
    public MemberCardAdapter(int layoutResId, @Nullable List<MemberCardEntity.DataBean.CardListDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCardEntity.DataBean.CardListDTOListBean item) {
        // TextUtils.isEmpty is true for both null and "", so either case shows as "".
        helper.setText(R.id.tv_member_name, TextUtils.isEmpty(item.getRealName()) ? "" : item.getRealName())
                .setText(R.id.tv_member_level, TextUtils.isEmpty(item.getLevelName()) ? "" : item.getLevelName())
                .setText(R.id.tv_member_phone, TextUtils.isEmpty(item.getMemberMobile()) ? "" : item.getMemberMobile())
                .setText(R.id.tv_member_number, TextUtils.isEmpty(item.getAuroraCode()) ? "" : item.getAuroraCode())
                .setText(R.id.tv_join_time, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime())
                .setText(R.id.tv_total_amount, "￥" + item.getTotalMoney())
                .addOnClickListener(R.id.tv_top_up);
    }
}
