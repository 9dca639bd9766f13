/*
 * Binds group leaders to rows, showing a role label and the member's name followed by their code.
 */
package com.quatetix.mysystem.center.adapter;

import android.support.annotation.Nullable;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.MyTeamBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupLeaderAdapter extends BaseQuickAdapter<MyTeamBean.DataBean.GroupInfoDTOListBean.GroupMemberDTO, BaseViewHolder>{

    public GroupLeaderAdapter(int layoutId, @Nullable List<MyTeamBean.DataBean.GroupInfoDTOListBean.GroupMemberDTO> mList){
        super(layoutId,mList);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamBean.DataBean.GroupInfoDTOListBean.GroupMemberDTO item) {
        try {
            // Role code "0" gets the leader label and any other code gets the deputy label; a null
            // code throws, and the catch leaves both texts unbound for that row.
            if (item.getRoleCode().equals("0")){
                helper.setText(R.id.tv_role_level, "组长");
            }else{
                helper.setText(R.id.tv_role_level, "副组长");
            }
            helper.setText(R.id.tv_group_leader, item.getMemberName()+" "+item.getAuroraCode());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
