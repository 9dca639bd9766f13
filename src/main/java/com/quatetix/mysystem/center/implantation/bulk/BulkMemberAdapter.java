/*
 * Binds each warehouse member record to one list row by filling six text views: name, mobile,
 * member code, join time, service name and company name. It also registers child click listeners
 * on the service name, operation and record views, so the screen that owns the adapter can handle
 * those taps through the adapter's item child click callback.
 */
package com.quatetix.mysystem.center.implantation.bulk;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.entity.ImplantationMemberEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BulkMemberAdapter extends BaseQuickAdapter<ImplantationMemberEntity.DataBean.WarehouseMemberDTOListBean, BaseViewHolder> {

    public BulkMemberAdapter(int layoutResId, @Nullable List<ImplantationMemberEntity.DataBean.WarehouseMemberDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImplantationMemberEntity.DataBean.WarehouseMemberDTOListBean item) {

        try {

            // TextUtils.isEmpty is true for both null and "", so a missing field shows as blank
            // text instead of the word "null".
            helper.setText(R.id.tv_member_name, TextUtils.isEmpty(item.getRealName()) ? "" : item.getRealName())
                    .setText(R.id.tv_member_phone, TextUtils.isEmpty(item.getMemberMobile()) ? "" : item.getMemberMobile())
                    .setText(R.id.tv_member_number, TextUtils.isEmpty(item.getAuroraCode()) ? "" : item.getAuroraCode())
                    .setText(R.id.tv_join_time, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime())
                    .setText(R.id.tv_service_name, TextUtils.isEmpty(item.getServiceName()) ? "" : item.getServiceName())
                    .setText(R.id.tv_company_name, TextUtils.isEmpty(item.getCompanyName()) ? "" : item.getCompanyName())
                    .addOnClickListener(R.id.tv_service_name)
                    .addOnClickListener(R.id.tv_operation)
                    .addOnClickListener(R.id.tv_look_record);
        } catch (Exception e) {
            // Any exception while binding is only logged, so a row can stay partly filled.
            e.printStackTrace();
        }

    }
}
