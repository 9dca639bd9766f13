/*
 * Binds each entry of a super node's sub list, showing department name, contact name and contact
 * mobile, with the mobile passed through ToolUtils.setPhoneStyle. No values are checked for null
 * before they are set.
 */
package com.quatetix.mysystem.person_cluster.adapter;

import android.support.annotation.Nullable;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.person_cluster.bean.EightNodeBean;
import com.quatetix.mysystem.utils.ToolUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EightNodeItemAdapter extends BaseQuickAdapter<EightNodeBean.DataBean.SuperNodeInfoListBean.SuperNodeItemListBean, BaseViewHolder> {

    public EightNodeItemAdapter(int layoutResId, @Nullable List<EightNodeBean.DataBean.SuperNodeInfoListBean.SuperNodeItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EightNodeBean.DataBean.SuperNodeInfoListBean.SuperNodeItemListBean item) {
        helper.setText(R.id.tv_eightNodeItem_content,item.getDeptName())
                .setText(R.id.tv_eightNodeItem_contentPhone, ToolUtils.setPhoneStyle(item.getContactMobile()))
                .setText(R.id.tv_eightNodeItem_contentName,item.getContactName());
    }
}
