/*
 * Binds one product per row, showing its name, or blank when the name is empty, and its count. The
 * count goes through String.valueOf, so a count of 0 is shown as "0" rather than left blank.
 */
package com.quatetix.mysystem.center.implantation.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.entity.AutotrophyProductEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectGoodsAdapter extends BaseQuickAdapter<AutotrophyProductEntity.ObjBean.ProductsBean, BaseViewHolder> {

    public SelectGoodsAdapter(int layoutResId, @Nullable List<AutotrophyProductEntity.ObjBean.ProductsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AutotrophyProductEntity.ObjBean.ProductsBean item) {
        try {
            helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getProductName()) ? "" : item.getProductName())
                    .setText(R.id.tv_number, String.valueOf(item.getProductNumber()));
        } catch (Exception e) {
            // Any failure while binding is only printed, so the row may keep the name but not the
            // count.
            e.printStackTrace();
        }
    }
}
