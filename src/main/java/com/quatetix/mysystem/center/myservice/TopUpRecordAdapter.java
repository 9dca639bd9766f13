/*
 * Binds each top-up record to one row, showing its amount after a yuan sign and its creation time.
 */
package com.quatetix.mysystem.center.myservice;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TopUpRecordAdapter
        extends BaseQuickAdapter<MemberCardEntity.DataBean.CardListDTOListBean, BaseViewHolder> {

    public TopUpRecordAdapter(
            final int layoutResId,
            @Nullable final List<MemberCardEntity.DataBean.CardListDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(
            final BaseViewHolder helper,
            final MemberCardEntity.DataBean.CardListDTOListBean item) {
        // A null or empty creation time is shown as blank text rather than passed to the view.
        helper.setText(R.id.tv_top_up_money, "￥" + item.getMoney())
                .setText(R.id.tv_top_up_time, TextUtils.isEmpty(item.getCreateTime()) ? "" :
                        item.getCreateTime());
    }
}
