/*
 * Binds each applicant to the human-cluster port as a row showing name, member code, apply time
 * and approval text, with null fields shown empty. The approval text is picked by exact string
 * comparison on the status. The rows have no click handling.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.PersonCulsterBean;

/**
 * Members who applied to join the human-cluster port: name, member code, apply time and approval
 * state.
 */
public class MemberAdapter extends BaseRecyclerAdapter<PersonCulsterBean.DataBean.HumanCluterPortMemberDTOListBean> {

    /**
     * Each holder inflates item_cluster_member with the parent's context.
     */
    @Override
    public CommonHolder<PersonCulsterBean.DataBean.HumanCluterPortMemberDTOListBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<PersonCulsterBean.DataBean.HumanCluterPortMemberDTOListBean> {
        @BindView(R.id.tv_apply_name)
        TextView tvApplyName;
        @BindView(R.id.tv_apply_code)
        TextView tvApplyCode;
        @BindView(R.id.tv_apply_time)
        TextView tvApplyTime;
        @BindView(R.id.tv_apply_status)
        TextView tvApplyStatus;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_cluster_member);
        }

        @Override
        public void bindData(PersonCulsterBean.DataBean.HumanCluterPortMemberDTOListBean bean, int position) {
            // Null-guarded like the next two lines so that a missing field shows blank rather than
            // "null".
            tvApplyName.setText(bean.getApplyMemberName() == null ? "" : bean.getApplyMemberName());
            tvApplyCode.setText(bean.getApplyMemberAuroraCode() == null ? "" : bean.getApplyMemberAuroraCode());
            tvApplyTime.setText(bean.getCreateTime() == null ? "" : bean.getCreateTime());
            // Same approval codes as the port itself: SUCCESS, FAIL, ING (anything else is shown as
            // not yet applied).
            String status = bean.getApprovalStatus();
            // The constant is placed first in each equals call so a null status does not throw;
            // null falls through to "未申请". Matching is case-sensitive, so "success" in lower case
            // also shows "未申请".
            if ("SUCCESS".equals(status)) {
                tvApplyStatus.setText("已通过");
            } else if ("FAIL".equals(status)) {
                tvApplyStatus.setText("未通过");
            } else if ("ING".equals(status)) {
                tvApplyStatus.setText("审核中");
            } else {
                tvApplyStatus.setText("未申请");
            }
        }
    }
}
