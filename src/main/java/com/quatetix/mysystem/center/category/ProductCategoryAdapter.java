/*
 * Binds each ProductCategoryEntity.ObjBean to one cell by writing its name into tv_category; the
 * cell layout and the item list are whatever the constructor receives.
 */
package com.quatetix.mysystem.center.category;

import android.support.annotation.Nullable;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.entity.ProductCategoryEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductCategoryAdapter extends BaseQuickAdapter<ProductCategoryEntity.ObjBean, BaseViewHolder> {
    public ProductCategoryAdapter(int layoutResId, @Nullable List<ProductCategoryEntity.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCategoryEntity.ObjBean item) {
        helper.setText(R.id.tv_category, item.getName());
    }
}
