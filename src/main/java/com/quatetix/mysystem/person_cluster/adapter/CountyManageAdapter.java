/*
 * Shows one kind of county-management member per list, chosen by the type string given at
 * construction: "member", "principal", "core" or "memberList". Each branch casts the untyped item
 * to the matching bean. It then fills the same three text views with a group, department or
 * position label, a name, and a phone number formatted by ToolUtils.setPhoneStyle. Any null value
 * is shown as empty text.
 */
package com.quatetix.mysystem.person_cluster.adapter;

import android.support.annotation.Nullable;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.person_cluster.bean.CountyManagementBean;
import com.quatetix.mysystem.person_cluster.bean.GroupMemberBean;
import com.quatetix.mysystem.utils.ToolUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CountyManageAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * Must be non-null, because convert calls type.equals on it. It must also match the runtime
     * class of every item in the list, or the cast throws ClassCastException.
     */
    private String type;

    public CountyManageAdapter(int layoutResId, @Nullable List<Object> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // If the type string matches no branch, the row is left unbound, so a recycled row keeps
        // the text it showed before.
        if (type.equals("member")){
            CountyManagementBean.DataBean.GroupMemberListBean member = (CountyManagementBean.DataBean.GroupMemberListBean) item;
            helper.setText(R.id.tv_eightNodeItem_content, member.getGroupName() == null ? "" : member.getGroupName())
                    .setText(R.id.tv_eightNodeItem_contentName, member.getMemberName() == null ? "" : member.getMemberName())
                    .setText(R.id.tv_eightNodeItem_contentPhone, member.getMemberMobile() == null ? "" : ToolUtils.setPhoneStyle(member.getMemberMobile()));
        }
        if (type.equals("principal")){
            CountyManagementBean.DataBean.DeptMemberListBean dept = (CountyManagementBean.DataBean.DeptMemberListBean) item;
            helper.setText(R.id.tv_eightNodeItem_content, dept.getDeptName() == null ? "" : dept.getDeptName())
                    .setText(R.id.tv_eightNodeItem_contentName, dept.getMemberName() == null ? "" : dept.getMemberName())
                    .setText(R.id.tv_eightNodeItem_contentPhone, dept.getMemberMobile() == null ? "" : ToolUtils.setPhoneStyle(dept.getMemberMobile()));
        }
        // Only the "core" test is paired with the else-if below. Because the type strings differ,
        // at most one branch runs per call; for example, "memberList" fails the first three tests
        // and reaches the last branch.
        if (type.equals("core")){
            CountyManagementBean.DataBean.CoreMemberListBean core = (CountyManagementBean.DataBean.CoreMemberListBean) item;
            helper.setText(R.id.tv_eightNodeItem_content, core.getPositionName() == null ? "" : core.getPositionName())
                    .setText(R.id.tv_eightNodeItem_contentName, core.getMemberName() == null ? "" : core.getMemberName())
                    .setText(R.id.tv_eightNodeItem_contentPhone, core.getMemberMobile() == null ? "" : ToolUtils.setPhoneStyle(core.getMemberMobile()));
        }else if (type.equals("memberList")){
            // Casts to GroupMemberBean's member class, which is a different type from the
            // CountyManagementBean class used in the "member" branch, although the same three
            // fields are shown.
            GroupMemberBean.DataBean.GroupMemberListBean member = (GroupMemberBean.DataBean.GroupMemberListBean) item;
            helper.setText(R.id.tv_eightNodeItem_content, member.getGroupName() == null ? "" : member.getGroupName())
                    .setText(R.id.tv_eightNodeItem_contentName, member.getMemberName() == null ? "" : member.getMemberName())
                    .setText(R.id.tv_eightNodeItem_contentPhone, member.getMemberMobile() == null ? "" : ToolUtils.setPhoneStyle(member.getMemberMobile()));
        }
    }
}
