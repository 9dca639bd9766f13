/*
 * Binds group members to rows that show each member's name, code and creation time taken straight
 * from the member object.
 */
package com.quatetix.mysystem.center.adapter;

import android.support.annotation.Nullable;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.MyTeamBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupMemberAdapter extends BaseQuickAdapter<MyTeamBean.DataBean.GroupInfoDTOListBean.GroupMemberDTO, BaseViewHolder>{

    public GroupMemberAdapter(int layoutId, @Nullable List<MyTeamBean.DataBean.GroupInfoDTOListBean.GroupMemberDTO> mList){
        super(layoutId,mList);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamBean.DataBean.GroupInfoDTOListBean.GroupMemberDTO item) {
        // Any exception while setting the texts is only logged, so the row keeps whatever text was
        // set before the failure.
        try {
            helper.setText(R.id.tv_group_member, item.getMemberName())
                    .setText(R.id.tv_group_aurora, item.getAuroraCode())
                    .setText(R.id.tv_group_time, item.getCreateTime());

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
