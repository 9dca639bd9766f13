/*
 * Renders consumption order records. Each row shows the order id, member code and creation time,
 * plus a nested list of products decoded from the record's JSON product info. The state passed to
 * the constructor decides whether rows show the modify/delete bar and wire its clicks. Each bind
 * builds a fresh ImplantOrderDetailAdapter for the nested list, and a view tag makes sure the
 * divider is added only once per row view.
 */
package com.quatetix.mysystem.center.implantation.bulk;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.entity.ConsumptionRecordEntity;
import com.quatetix.mysystem.center.implantation.entity.EntryOrderEntity;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.RecycleViewDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BulkOrderRecordAdapter extends BaseQuickAdapter<ConsumptionRecordEntity.DataBean.ConsumeDTOListBean, BaseViewHolder> {
    /**
     * The state is fixed for the adapter's lifetime; only the value 1 turns on the operation bar.
     */
    private int mState;


    public BulkOrderRecordAdapter(int state, int layoutResId, @Nullable List<ConsumptionRecordEntity.DataBean.ConsumeDTOListBean> data) {
        super(layoutResId, data);
        mState = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumptionRecordEntity.DataBean.ConsumeDTOListBean item) {

        // When the state is not 1, the bar keeps the visibility its layout defines; no click
        // listeners are added for modify or delete.
        if (mState == 1) {

            // In this adapter library, setGone with true makes the view visible, and false makes
            // it gone.
            helper.setGone(R.id.ll_order_operation, true)
                    .addOnClickListener(R.id.tv_modification)
                    .addOnClickListener(R.id.tv_delete);

        }

        RecyclerView recyclerView = helper.getView(R.id.rv_implant_order);

        helper.setText(R.id.tv_order_number, TextUtils.isEmpty(item.getOrderId()) ? "" : item.getOrderId())
                .setText(R.id.tv_member_code, TextUtils.isEmpty(item.getAuroraCode()) ? "" : item.getAuroraCode())
                .setText(R.id.tv_order_time, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());

        // Gson parses the product info as a JSON array of detail entities. A null or empty string
        // gives null, and malformed JSON makes fromJson throw out of convert.
        List<EntryOrderEntity.EntryOrderDetailEntity> entryOrderDetail
                = new Gson().fromJson(item.getProductInfo(),
                new TypeToken<List<EntryOrderEntity.EntryOrderDetailEntity>>() {
                }.getType());

        // A new adapter is made on every bind, so a recycled row always shows the current item's
        // products, not the products of the last item it held.
        ImplantOrderDetailAdapter implantOrderDetailAdapter = new ImplantOrderDetailAdapter(R.layout.item_bulk_order_record, entryOrderDetail);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the inner list moves with the outer list and does not scroll
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(implantOrderDetailAdapter);
        // The tag, keyed by the list's own id, records that a divider was already added. Without
        // it, each rebind of a recycled row would stack one more 1dp divider; on a row's third
        // bind the tag is TRUE and the step is skipped.
        if (recyclerView.getTag(R.id.rv_implant_order) == null) {
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                    DpPxUtil.dp2px(mContext, 1), ContextCompat.getColor(mContext, R.color.whitegrey)));
            recyclerView.setTag(R.id.rv_implant_order, Boolean.TRUE);
        }
    }

    /**
     * Binds one product line: its name, the quantity followed by 件, the price followed by 元, and
     * its remark.
     */
    public static class ImplantOrderDetailAdapter extends BaseQuickAdapter<EntryOrderEntity.EntryOrderDetailEntity, BaseViewHolder> {


        public ImplantOrderDetailAdapter(int layoutResId, @Nullable List<EntryOrderEntity.EntryOrderDetailEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EntryOrderEntity.EntryOrderDetailEntity item) {

            helper.setText(R.id.tv_goods_name, TextUtils.isEmpty(item.getProductName()) ? "" : item.getProductName())
                    .setText(R.id.tv_number, item.getProductNumber() + "件")
                    .setText(R.id.tv_amount, item.getProductPrice() + "元")
                    .setText(R.id.tv_remark, TextUtils.isEmpty(item.getProductRemark()) ? "" : item.getProductRemark());

        }
    }

}
