/*
 * Binds one warehouse member per row, showing name, phone, code, join time and service name, and
 * registers the operation and record-view buttons as child clicks for the host to handle. A run
 * status other than 1 replaces the join time with a no-data placeholder. The constructor type
 * decides whether the service name is itself clickable or shown as plain text without its
 * drawables.
 */
package com.quatetix.mysystem.center.implantation.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.entity.ImplantationMemberEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ImplantationMemberAdapter extends BaseQuickAdapter<ImplantationMemberEntity.DataBean.WarehouseMemberDTOListBean, BaseViewHolder> {
    private int mType;

    public ImplantationMemberAdapter(int type, int layoutResId, @Nullable List<ImplantationMemberEntity.DataBean.WarehouseMemberDTOListBean> data) {
        super(layoutResId, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImplantationMemberEntity.DataBean.WarehouseMemberDTOListBean item) {
        try {
            helper.setText(R.id.tv_member_name, TextUtils.isEmpty(item.getRealName()) ? "" : item.getRealName())
                    .setText(R.id.tv_member_phone, TextUtils.isEmpty(item.getMemberMobile()) ? "" : item.getMemberMobile())
                    .setText(R.id.tv_member_number, TextUtils.isEmpty(item.getAuroraCode()) ? "" : item.getAuroraCode())
                    .setText(R.id.tv_join_time, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime())
                    .setText(R.id.tv_service_name, TextUtils.isEmpty(item.getServiceName()) ? "" : item.getServiceName())
                    .addOnClickListener(R.id.tv_operation)
                    .addOnClickListener(R.id.tv_look_record);

            // Must run after the chained setText, because it overwrites the join time that was
            // just written there.
            if (item.getRunStatus() != 1) {
                helper.setText(R.id.tv_join_time, "暂无数据");
            }

            // Type 0 reports service-name taps through the item child click listener. Any other
            // type adds no listener and strips all four compound drawables, so the field no longer
            // looks tappable.
            if (mType == 0) {
                helper.addOnClickListener(R.id.tv_service_name);
            } else {
                TextView mServiceName = helper.getView(R.id.tv_service_name);
                mServiceName.setCompoundDrawables(null, null, null, null);
            }
        } catch (Exception e) {
            // A failure part way through leaves the row half bound, and the exception is only
            // printed.
            e.printStackTrace();
        }
    }
}
