/*
 * Binds one order row for types 3, 4 and 5 in the implantation list, and nests that order's
 * products in an inner RecyclerView. Rows show the order id and time, hide the total, and show the
 * completion button only in state 0. Member code and name are filled for every type except 5. The
 * product list is parsed from the order's productInfo JSON, and the type picks the detail adapter:
 * the nested ImplantOrderDetailAdapter for 3, the bulk-record adapter for 4, and the semi-finished
 * adapter for 5.
 */
package com.quatetix.mysystem.center.implantation.operation;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.bulk.BulkOrderRecordAdapter;
import com.quatetix.mysystem.center.implantation.entity.EntryOrderEntity;
import com.quatetix.mysystem.center.implantation.entity.ImplantationOrderNumberEntity;
import com.quatetix.mysystem.center.implantation.semi.SemiFinishedProductImplantAdapter;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.RecycleViewDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 自有商品
 */
public class ProprietaryImplantAdapter extends BaseQuickAdapter<ImplantationOrderNumberEntity.DataBean.QueryOrderListBean, BaseViewHolder> {

    /**
     * State of the whole list; 0 shows the completion button.
     */
    private int mState;
    /**
     * Order type, which controls both the member fields and the choice of detail adapter.
     */
    private int mType;

    public ProprietaryImplantAdapter(int state, int type, int layoutResId, @Nullable List<ImplantationOrderNumberEntity.DataBean.QueryOrderListBean> data) {
        super(layoutResId, data);
        mState = state;
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImplantationOrderNumberEntity.DataBean.QueryOrderListBean item) {
        if (mState == 0) {
            //待植入的状态
            helper.setGone(R.id.tv_implant_completion, true);
        } else {
            helper.setGone(R.id.tv_implant_completion, false);
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_implant_order);
        // Type 5 rows leave the member code and name as the layout or the recycled view left them.
        if (mType != 5) {
            helper.setText(R.id.tv_member_code, TextUtils.isEmpty(item.getMemberAuroraCode()) ? "" : item.getMemberAuroraCode())
                    .setText(R.id.tv_member_name, TextUtils.isEmpty(item.getRealName()) ? "" : item.getRealName());
        }
        // ll_total is always hidden here, unlike the member adapter, which fills in a price.
        helper.setText(R.id.tv_order_number, TextUtils.isEmpty(item.getId()) ? "" : item.getId())
                .setText(R.id.tv_order_time, TextUtils.isEmpty(item.getCreateTimeStr()) ? "" : item.getCreateTimeStr())
                .setGone(R.id.ll_total, false)
                .addOnClickListener(R.id.tv_implant_completion);
        List<EntryOrderEntity.EntryOrderDetailEntity> entryOrderDetail = new Gson().fromJson(item.getProductInfo(), new TypeToken<List<EntryOrderEntity.EntryOrderDetailEntity>>() {
        }.getType());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        // The divider is added only while the recycled inner list has none, so rebinding never
        // stacks dividers. Its thickness is 1dp converted to pixels.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DpPxUtil.dp2px(mContext, 1), ContextCompat.getColor(mContext, R.color.whitegrey)));
        }
        // Any type other than 3, 4 or 5 sets no detail adapter, so the inner list keeps whatever
        // it had before.
        if (mType == 3) {
            ImplantOrderDetailAdapter implantOrderDetailAdapter = new ImplantOrderDetailAdapter(mType, R.layout.item_implant_order_detail, entryOrderDetail);
            recyclerView.setAdapter(implantOrderDetailAdapter);
        } else if (mType == 4) {
            BulkOrderRecordAdapter.ImplantOrderDetailAdapter implantOrderDetailAdapter = new BulkOrderRecordAdapter.ImplantOrderDetailAdapter(R.layout.item_bulk_order_record, entryOrderDetail);
            recyclerView.setAdapter(implantOrderDetailAdapter);
        } else if (mType == 5) {
            SemiFinishedProductImplantAdapter.SemiFinishedProductDetailAdapter implantOrderDetailAdapter = new SemiFinishedProductImplantAdapter.SemiFinishedProductDetailAdapter(R.layout.item_semi_finished_detail, entryOrderDetail);
            recyclerView.setAdapter(implantOrderDetailAdapter);
        }

    }

    /**
     * Binds one product of a type 3 order: name, texture, length, weight and frequency, each shown
     * as an empty string when it has no value.
     */
    public static class ImplantOrderDetailAdapter extends BaseQuickAdapter<EntryOrderEntity.EntryOrderDetailEntity, BaseViewHolder> {

        /**
         * 订单类型
         */
        private int mType;

        public ImplantOrderDetailAdapter(int type, int layoutResId, @Nullable List<EntryOrderEntity.EntryOrderDetailEntity> data) {
            super(layoutResId, data);
            mType = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, EntryOrderEntity.EntryOrderDetailEntity item) {
            helper.setText(R.id.tv_goods_name, TextUtils.isEmpty(item.getProductName()) ? "" : item.getProductName())
                    .setText(R.id.tv_texture, TextUtils.isEmpty(item.getProductTexture()) ? "" : item.getProductTexture())
                    .setText(R.id.tv_length, TextUtils.isEmpty(item.getProductLength()) ? "" : item.getProductLength())
                    .setText(R.id.tv_weight, TextUtils.isEmpty(item.getProductWeight()) ? "" : item.getProductWeight())
                    .setText(R.id.tv_frequency, TextUtils.isEmpty(item.getProductFrequency()) ? "" : item.getProductFrequency());
            // The quantity row, with the product count and a piece-unit suffix, is made visible
            // only for type 3; otherwise ll_number is left as the layout sets it.
            if (mType == 3) {
                helper.setText(R.id.tv_number, item.getProductNumber() + "件").setGone(R.id.ll_number, true);
            }
        }
    }
}
