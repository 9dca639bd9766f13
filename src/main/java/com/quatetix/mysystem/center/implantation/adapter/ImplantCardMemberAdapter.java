/*
 * Binds one card member per row with name, balance, level, member code, phone, join time and
 * service name, and registers the entry-order and record clicks on every row. mType 0 also makes
 * top-up and service name clickable; any other value hides the top-up views and strips the service
 * name's drawables.
 */
package com.quatetix.mysystem.center.implantation.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.entity.ImplantCardMemberEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 种植卡会员适配器
 */

public class ImplantCardMemberAdapter extends BaseQuickAdapter<ImplantCardMemberEntity.DataBean.MemberCardDTOListBean, BaseViewHolder> {

    private int mType;  // 0 -> 可充值、可选择服务，其他 -> 隐藏充值

    public ImplantCardMemberAdapter(int type, int layoutResId, @Nullable List<ImplantCardMemberEntity.DataBean.MemberCardDTOListBean> data) {
        super(layoutResId, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImplantCardMemberEntity.DataBean.MemberCardDTOListBean item) {
        try {
            // The balance is formatted to two decimals with a "￥" prefix, so 12.5 becomes
            // "￥12.50"; null or empty strings show blank.
            helper.setText(R.id.tv_member_name, TextUtils.isEmpty(item.getRealName()) ? "" : item.getRealName())
                    .setText(R.id.tv_implant_card_balance, "￥" + new DecimalFormat("0.00").format(item.getAccountPrice()))
                    .setText(R.id.tv_level, TextUtils.isEmpty(item.getLevelName()) ? "" : item.getLevelName())
                    .setText(R.id.tv_member_number, TextUtils.isEmpty(item.getAuroraCode()) ? "" : item.getAuroraCode())
                    .setText(R.id.tv_member_phone, TextUtils.isEmpty(item.getMemberMobile()) ? "" : item.getMemberMobile())
                    .setText(R.id.tv_join_time, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime())
                    .setText(R.id.tv_service_name, TextUtils.isEmpty(item.getServiceName()) ? "" : item.getServiceName())
                    .addOnClickListener(R.id.tv_entry_order)
                    .addOnClickListener(R.id.tv_look_record);

            // Only type 0 registers the top-up and service-name child clicks; in other modes those
            // taps never reach the adapter's listener.
            if (mType == 0)
                helper.addOnClickListener(R.id.tv_top_up)
                        .addOnClickListener(R.id.tv_service_name);
            else {
                TextView tvServiceName = helper.getView(R.id.tv_service_name);
                // Clearing the compound drawables removes any icon beside the service name, and
                // setGone(false) takes both tv_top_up and v_top_up out of the layout.
                tvServiceName.setCompoundDrawables(null, null, null, null);
                helper.setGone(R.id.tv_top_up, false)
                        .setGone(R.id.v_top_up, false);
            }

        } catch (Exception e) {
            // Any binding error is printed, and the remaining setters for this row are skipped.
            e.printStackTrace();
        }
    }

}
