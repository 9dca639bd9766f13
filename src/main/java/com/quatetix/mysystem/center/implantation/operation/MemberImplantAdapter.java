/*
 * Binds one member-card order row in the implantation list: order id, member code and name,
 * creation time and total price, plus a nested list of the products in that order. The completion
 * button is shown only when the list state is 0, and its clicks are passed to the fragment's
 * item-child listener. The product list arrives as a JSON string in the order's productInfo field;
 * Gson parses it into detail entities for an inner RecyclerView.
 */
package com.quatetix.mysystem.center.implantation.operation;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.adapter.ImplantRecordDetailAdapter;
import com.quatetix.mysystem.center.implantation.entity.EntryOrderEntity;
import com.quatetix.mysystem.center.implantation.entity.ImplantationOrderNumberEntity;
import com.quatetix.mysystem.widget.RecycleViewDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 会员植入
 */
public class MemberImplantAdapter extends BaseQuickAdapter<ImplantationOrderNumberEntity.DataBean.QueryOrderListBean, BaseViewHolder> {

    /**
     * State of the whole list, fixed at construction; it decides whether the completion button is
     * visible.
     */
    private int mState;

    public MemberImplantAdapter(int state, int layoutResId, @Nullable List<ImplantationOrderNumberEntity.DataBean.QueryOrderListBean> data) {
        super(layoutResId, data);
        mState = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImplantationOrderNumberEntity.DataBean.QueryOrderListBean item) {
        try {
            // With BaseQuickAdapter's setGone, true means visible and false means gone, so only
            // state 0 shows the button.
            if (mState == 0) {
                //待植入的状态
                helper.setGone(R.id.tv_implant_completion, true);
            } else {
                helper.setGone(R.id.tv_implant_completion, false);
            }
            RecyclerView recyclerView = helper.getView(R.id.rv_implant_order);
            helper.setText(R.id.tv_order_number, TextUtils.isEmpty(item.getId()) ? "" : item.getId())
                    .setText(R.id.tv_member_code, TextUtils.isEmpty(item.getMemberAuroraCode()) ? "" : item.getMemberAuroraCode())
                    .setText(R.id.tv_member_name, TextUtils.isEmpty(item.getRealName()) ? "" : item.getRealName())
                    .setText(R.id.tv_order_time, TextUtils.isEmpty(item.getCreateTimeStr()) ? "" : item.getCreateTimeStr())
                    .setText(R.id.tv_total, String.valueOf(item.getOrderPrice()))
                    .addOnClickListener(R.id.tv_implant_completion);
            // productInfo is parsed again each time a row is bound, and a new detail adapter is
            // built for the inner list.
            List<EntryOrderEntity.EntryOrderDetailEntity> entryOrderDetail = new Gson().fromJson(item.getProductInfo(), new TypeToken<List<EntryOrderEntity.EntryOrderDetailEntity>>() {
            }.getType());
            ImplantRecordDetailAdapter implantOrderDetailAdapter = new ImplantRecordDetailAdapter(0, R.layout.item_implant_record_detail, entryOrderDetail);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(implantOrderDetailAdapter);
            // Row views are recycled, so the tag marks an inner list that already has its divider;
            // without it, every rebind would add another divider.
            if (recyclerView.getTag(R.id.rv_implant_order) == null) {
                recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, ContextCompat.getColor(mContext, R.color.whitegrey)));
                recyclerView.setTag(R.id.rv_implant_order, Boolean.TRUE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
