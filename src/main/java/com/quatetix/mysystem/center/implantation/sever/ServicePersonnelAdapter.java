/*
 * Fills list rows of service people from MemberListBean items, showing name, phone and member
 * number, with empty text for missing values. The type given to the constructor picks which
 * control a row shows: the edit link for 0 and the selection checkbox for 1. Clicks on both are
 * registered as child clicks for the adapter's listener.
 */
package com.quatetix.mysystem.center.implantation.sever;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 服务人员列表
 */

public class ServicePersonnelAdapter extends BaseQuickAdapter<ServicePersonnelEntity.DataBean.MemberListBean, BaseViewHolder> {

    private int mType; //接收的操作类型

    public ServicePersonnelAdapter(int type, int layoutResId, @Nullable List<ServicePersonnelEntity.DataBean.MemberListBean> data) {
        super(layoutResId, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicePersonnelEntity.DataBean.MemberListBean item) {
        // An exception while filling a row is printed, and the row keeps whatever it held before.
        try {
            helper.setText(R.id.tv_service_name, TextUtils.isEmpty(item.getRealName()) ? "" : item.getRealName())
                    .setText(R.id.tv_service_phone, TextUtils.isEmpty(item.getMemberMobile()) ? "" : item.getMemberMobile())
                    .setText(R.id.tv_service_number, TextUtils.isEmpty(item.getAuroraCode()) ? "" : item.getAuroraCode())
                    .addOnClickListener(R.id.tv_edit)
                    .addOnClickListener(R.id.cb_service);
            // In BaseQuickAdapter, setGone(id, true) makes the view visible, so each mode shows
            // only its own control; in type 1 the checkbox also reflects item.isSelect().
            if (mType == 0) {
                helper.setGone(R.id.tv_edit, true);
            } else if (mType == 1) {
                helper.setGone(R.id.cb_service, true)
                        .setChecked(R.id.cb_service,item.isSelect());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never reuses a
        // holder from a different position.
        return position;
    }
}
