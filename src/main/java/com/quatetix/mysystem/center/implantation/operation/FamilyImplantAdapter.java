/*
 * Binds each pending-implant order record to one list row: the text views get the order id, member
 * code, name, creation time, product info and product count. The completion button is registered
 * as a child click target, so the screen that owns the adapter handles its taps. A state value
 * fixed at construction decides whether that button stays visible.
 */
package com.quatetix.mysystem.center.implantation.operation;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.entity.ImplantationOrderNumberEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FamilyImplantAdapter extends BaseQuickAdapter<ImplantationOrderNumberEntity.DataBean.QueryOrderListBean, BaseViewHolder> {
    private int mState;

    public FamilyImplantAdapter(int state, int layoutResId, @Nullable List<ImplantationOrderNumberEntity.DataBean.QueryOrderListBean> data) {
        super(layoutResId, data);
        mState = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImplantationOrderNumberEntity.DataBean.QueryOrderListBean item) {
        // Null or empty text fields fall back to an empty string, while the product count is
        // always written, so a count of zero shows as 0.
        helper.setText(R.id.tv_order_number, TextUtils.isEmpty(item.getId()) ? "" : item.getId())
                .setText(R.id.tv_member_code, TextUtils.isEmpty(item.getMemberAuroraCode()) ? "" : item.getMemberAuroraCode())
                .setText(R.id.tv_member_name, TextUtils.isEmpty(item.getRealName()) ? "" : item.getRealName())
                .setText(R.id.tv_order_time, TextUtils.isEmpty(item.getCreateTimeStr()) ? "" : item.getCreateTimeStr())
                .setText(R.id.tv_note, TextUtils.isEmpty(item.getProductInfo()) ? "" : item.getProductInfo())
                .setText(R.id.tv_number, String.valueOf(item.getProductNum()))
                .addOnClickListener(R.id.tv_implant_completion);
        // setGone with false hides the completion button, so state 1 rows offer no completion
        // action; any other state keeps the layout's default visibility.
        if (mState == 1) {
            helper.setGone(R.id.tv_implant_completion, false);
        }
    }
}
