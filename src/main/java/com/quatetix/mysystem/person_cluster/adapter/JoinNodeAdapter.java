/*
 * Binds each row of a community node's joined members, showing the number, real name and creation
 * time in three text views of the supplied layout. The values are set as they come, with no
 * formatting or null substitution.
 */
package com.quatetix.mysystem.person_cluster.adapter;

import android.support.annotation.Nullable;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.person_cluster.bean.CommunityNodeInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JoinNodeAdapter extends BaseQuickAdapter<CommunityNodeInfoBean.RowsBean,BaseViewHolder> {
    public JoinNodeAdapter(int layoutResId, @Nullable List<CommunityNodeInfoBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityNodeInfoBean.RowsBean item) {
        helper.setText(R.id.tv_joinNode_item_code,item.getNumber())
            .setText(R.id.tv_joinNode_item_name,item.getRealName())
            .setText(R.id.tv_joinNode_item_time,item.getCreateTime());
    }
}
