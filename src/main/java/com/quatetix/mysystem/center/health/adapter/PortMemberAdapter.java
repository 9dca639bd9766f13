/*
 * Binds one member entry per row: name, code and join date as plain text, plus an audit icon
 * chosen from the approval status string.
 */
package com.quatetix.mysystem.center.health.adapter;

import android.support.annotation.Nullable;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.MemberBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PortMemberAdapter extends BaseQuickAdapter<MemberBean.DataBean.ConsumePortDTOListBean, BaseViewHolder> {

    public PortMemberAdapter(int layoutResId, @Nullable List<MemberBean.DataBean.ConsumePortDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean.DataBean.ConsumePortDTOListBean item) {
        // The vouchers button is only registered for child clicks; whatever listens to this
        // adapter handles the tap.
        helper.setText(R.id.tv_member_name, item.getApplyMemberName())
                .setText(R.id.tv_member_code, item.getApplyMemberAuroraCode())
                .setText(R.id.tv_join_date, item.getCreateTime())
                .addOnClickListener(R.id.btn_giving_vouchers);
        // Only the exact strings SUCCESS, FAIL and ING change the icon; any other value keeps
        // whatever image the view already holds.
        switch (item.getApprovalStatus()) {
            case "SUCCESS":
                helper.setImageResource(R.id.iv_member_status, R.mipmap.ic_audit_success);
                break;
            case "FAIL":
                helper.setImageResource(R.id.iv_member_status, R.mipmap.ic_audit_fail);
                break;
            case "ING":
                helper.setImageResource(R.id.iv_member_status, R.mipmap.ic_audit_ing);
                break;
            default:
                break;
        }
    }
}
