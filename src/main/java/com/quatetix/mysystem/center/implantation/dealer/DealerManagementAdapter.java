/*
 * Renders each dealer row into the shared member-item layout. It relabels the service caption as
 * the builder and hides the family section. Each text falls back to an empty string when its field
 * is null or empty. The builder-name view is registered as the row's child-click target, and
 * DealerManagementActivity turns that click into opening the detail page.
 */
package com.quatetix.mysystem.center.implantation.dealer;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 区域经销商列表Adapter
 *
 */
public class DealerManagementAdapter extends BaseQuickAdapter<DealerManagementEntity.DataBean.DataListBean,
        BaseViewHolder> {

    public DealerManagementAdapter(int layoutResId, @Nullable List<DealerManagementEntity.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealerManagementEntity.DataBean.DataListBean item) {
        try {
            // setGone with false hides ll_family. The creation time is shown as the server sent
            // it, with no parsing.
            helper.setText(R.id.tv_service, "建设人")
                    .setGone(R.id.ll_family, false)
                    .setText(R.id.tv_member_name, TextUtils.isEmpty(item.getRealName()) ? "" : item.getRealName())
                    .setText(R.id.tv_member_number, TextUtils.isEmpty(item.getAuroraCode()) ? "" : item.getAuroraCode())
                    .setText(R.id.tv_member_phone, TextUtils.isEmpty(item.getMemberMobile()) ? "" : item.getMemberMobile())
                    .setText(R.id.tv_join_time, TextUtils.isEmpty(item.getCreateTimeStr()) ? "" : item.getCreateTimeStr())
                    .setText(R.id.tv_service_name, TextUtils.isEmpty(item.getRecommendRealName()) ? "" : item.getRecommendRealName())
                    .addOnClickListener(R.id.tv_service_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
