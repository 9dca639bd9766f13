/*
 * Binds each community node row to a list item, showing the node's name and member count in two
 * text views of the layout passed to the constructor.
 */
package com.quatetix.mysystem.person_cluster.adapter;

import android.support.annotation.Nullable;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.person_cluster.bean.CommunityNodeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommunityNodeAdapter extends BaseQuickAdapter<CommunityNodeBean.RowsBean,BaseViewHolder> {
    public CommunityNodeAdapter(int layoutResId, @Nullable List<CommunityNodeBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityNodeBean.RowsBean item) {
        // The setText calls can be chained because each one returns the same helper.
        helper.setText(R.id.tv_communityNode_item_name,item.getName())
                .setText(R.id.tv_communityNode_item_num,item.getMemberCount());

    }
}
