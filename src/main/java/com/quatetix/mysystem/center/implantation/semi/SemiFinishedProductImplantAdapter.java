/*
 * Renders each semi-finished order as a row and fills a nested list inside the row with the
 * order's product lines. convert sets up the row for the state given at construction, then parses
 * the order's JSON product info with Gson into detail entities and hands them to a new inner
 * adapter. In state 1 the apply button is registered as a child click, so the hosting list's
 * child-click listener receives taps. In every other state the row shows the creation time and
 * drops the button.
 */
package com.quatetix.mysystem.center.implantation.semi;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.entity.EntryOrderEntity;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.RecycleViewDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SemiFinishedProductImplantAdapter extends BaseQuickAdapter<SemiFinishedAccountEntity.DataBean.FinishedOrderDTOListBean, BaseViewHolder> {
    /**
     * Fixed at construction: 1 selects the clickable pending layout, and any other value selects
     * the read-only layout with a time.
     */
    private int mState;

    public SemiFinishedProductImplantAdapter(int mState, int layoutResId, @Nullable List<SemiFinishedAccountEntity.DataBean.FinishedOrderDTOListBean> queryOrderList) {
        super(layoutResId, queryOrderList);
        this.mState = mState;
    }

    @Override
    protected void convert(BaseViewHolder helper, SemiFinishedAccountEntity.DataBean.FinishedOrderDTOListBean item) {
        // The total block is hidden for every row, whatever the state.
        helper.setGone(R.id.ll_total, false);
        // 判断状态 为待入账添加 点击事件 未入账修改样式 显示入账时间
        if (mState == 1) {
            // addOnClickListener routes taps on the button to the adapter's
            // OnItemChildClickListener along with the row position.
            helper.setText(R.id.tv_order_number, item.getOrderNo())
                    .setGone(R.id.rl_member, false)
                    .setText(R.id.tv_implant_completion, "申请植入")
                    .addOnClickListener(R.id.tv_implant_completion);
        } else {
            // The button is set gone here, so rows outside state 1 have no click path.
            helper.setText(R.id.tv_order_number, item.getOrderNo())
                    .setText(R.id.tv_order_time, item.getCreateTime())
                    .setGone(R.id.tv_implant_completion, false);
        }

        // An anonymous TypeToken subclass keeps the generic list type, which erasure would
        // otherwise lose, so Gson builds detail entities rather than plain maps.
        Type listType = new TypeToken<List<EntryOrderEntity.EntryOrderDetailEntity>>() {}.getType();
        List<EntryOrderEntity.EntryOrderDetailEntity> entryOrderDetail = new Gson().fromJson(item.getProductInfo(), listType);

        RecyclerView rvImplantOrder = (RecyclerView) helper.getView(R.id.rv_implant_order);
        rvImplantOrder.setLayoutManager(new LinearLayoutManager(mContext));
        rvImplantOrder.setNestedScrollingEnabled(false);
        // The tag marks a recycled inner list that already has its divider; without it every
        // rebind would stack another decoration.
        if (rvImplantOrder.getTag(R.id.rv_implant_order) == null) {
            rvImplantOrder.addItemDecoration(new RecycleViewDivider(
                    mContext, LinearLayoutManager.VERTICAL, DpPxUtil.dp2px(mContext, 1), ContextCompat.getColor(mContext, R.color.whitegrey)));
            rvImplantOrder.setTag(R.id.rv_implant_order, Boolean.TRUE);
        }

        // A new inner adapter is built on every bind and replaces whatever the recycled view
        // showed before.
        SemiFinishedProductDetailAdapter implantOrderDetailAdapter = new SemiFinishedProductDetailAdapter(R.layout.item_semi_finished_detail, entryOrderDetail);
        rvImplantOrder.setAdapter(implantOrderDetailAdapter);
    }

    public static class SemiFinishedProductDetailAdapter extends BaseQuickAdapter<EntryOrderEntity.EntryOrderDetailEntity, BaseViewHolder> {
        public SemiFinishedProductDetailAdapter(int layoutResId, @Nullable List<EntryOrderEntity.EntryOrderDetailEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EntryOrderEntity.EntryOrderDetailEntity item) {
            // A null or empty name or property becomes "". The quantity is turned into a String,
            // so 3 shows as "3" instead of going to setText's int resource-id overload.
            helper.setText(R.id.tv_goods_name, TextUtils.isEmpty(item.getProductName()) ? "" : item.getProductName())
                    .setText(R.id.tv_property, TextUtils.isEmpty(item.getPropertyName()) ? "" : item.getPropertyName())
                    .setText(R.id.tv_quantity, String.valueOf(item.getQuantity()));
        }
    }

}
