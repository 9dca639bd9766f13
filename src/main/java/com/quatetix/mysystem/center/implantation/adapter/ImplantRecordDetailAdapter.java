/*
 * Binds one order-detail entity per list row: product name and its texture, length, weight and
 * frequency values always fill their text views, and the order type passed to the constructor
 * picks which extra fields are filled. Type 0 adds the four attribute prices, the count and the
 * discount. Type 1 adds only the count. Any other type shows just the base fields.
 */
package com.quatetix.mysystem.center.implantation.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.entity.EntryOrderEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ImplantRecordDetailAdapter extends BaseQuickAdapter<EntryOrderEntity.EntryOrderDetailEntity, BaseViewHolder> {
    /**
     * Fixed at construction, so every row of one adapter uses the same layout branch.
     */
    private int mOrderType;

    public ImplantRecordDetailAdapter(int orderType, int layoutResId, @Nullable List<EntryOrderEntity.EntryOrderDetailEntity> data) {
        super(layoutResId, data);
        mOrderType = orderType;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntryOrderEntity.EntryOrderDetailEntity item) {
        try {
            helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getProductName()) ? "" : item.getProductName())
                    .setText(R.id.tv_texture, TextUtils.isEmpty(item.getProductTexture()) ? "" : item.getProductTexture())
                    .setText(R.id.tv_length, TextUtils.isEmpty(item.getProductLength()) ? "" : item.getProductLength())
                    .setText(R.id.tv_weight, TextUtils.isEmpty(item.getProductWeight()) ? "" : item.getProductWeight())
                    .setText(R.id.tv_frequency, TextUtils.isEmpty(item.getProductFrequency()) ? "" : item.getProductFrequency());
            // Type 0 fills tv_goods_number while type 1 fills tv_number, so the layout passed in
            // must hold the view ids of the branch that runs.
            if (mOrderType == 0) {
                helper.setText(R.id.tv_texture_price, TextUtils.isEmpty(item.getProductTexturePrice()) ? "" : item.getProductTexturePrice())
                        .setText(R.id.tv_length_price, TextUtils.isEmpty(item.getProductLengthPrice()) ? "" : item.getProductLengthPrice())
                        .setText(R.id.tv_weight_price, TextUtils.isEmpty(item.getProductWeightPrice()) ? "" : item.getProductWeightPrice())
                        .setText(R.id.tv_frequency_price, TextUtils.isEmpty(item.getProductFrequencyPrice()) ? "" : item.getProductFrequencyPrice())
                        .setText(R.id.tv_goods_number, String.valueOf(item.getProductNumber()))
                        .setText(R.id.tv_goods_discount, TextUtils.isEmpty(item.getProductDiscount()) ? "" : item.getProductDiscount());
            } else if (mOrderType == 1) {
                helper.setText(R.id.tv_number, String.valueOf(item.getProductNumber()));
            }
        } catch (Exception e) {
            // Any exception while binding is only printed, and the row keeps whatever fields were
            // set before it.
            e.printStackTrace();
        }
    }
}
