/*
 * Binds one order per row: a total price whose whole part is enlarged, the summed item quantity,
 * order number, times, freight and a status label, and a nested list of the order's items. The
 * inner RecyclerView gets a new adapter and layout manager on every bind, so recycled rows show
 * the current order's items.
 */
package com.quatetix.mysystem.center.health.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.model.OrderItemEntity;
import com.quatetix.mysystem.center.health.model.OrderListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class OrderRecordAdapter extends BaseQuickAdapter<OrderListEntity.ObjBean, BaseViewHolder> {

    public OrderRecordAdapter(int layoutResId, @Nullable List<OrderListEntity.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListEntity.ObjBean item) {
        RecyclerView recyclerView = helper.getView(R.id.rv_order_detail);
        // US symbols keep the decimal separator a period, which the span below searches for; the
        // value is order money plus logistics money, e.g. 12.5 and 3 give 15.50.
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        String format = String.valueOf(decimalFormat.format(item.getOrderMoney().add(item.getLogisticsMoney())));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(format);
        // The span ends at the period, so in 15.50 only 15 is drawn 1.5 times larger and .50 keeps
        // normal size.
        builder.setSpan(new RelativeSizeSpan(1.5f), 0, format.indexOf("."), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Null or empty items show 0; otherwise all quantities are summed, e.g. 2 and 3 give 5.
        if (item.getOrderItemVos() == null || item.getOrderItemVos().size() == 0) {
            helper.setText(R.id.tv_goods_total, String.valueOf(0));
        } else {
            int number = 0;
            for (OrderItemEntity bean : item.getOrderItemVos()) {
                number += bean.getQuantity();
            }
            helper.setText(R.id.tv_goods_total, String.valueOf(number));
        }
        // Null or empty number and creation time become empty strings, clearing a recycled row's
        // old text; clicks on the detail link go to the base adapter's child click listener.
        helper.setText(R.id.tv_order_number, TextUtils.isEmpty(item.getNo()) ? "" : item.getNo())
                .setText(R.id.tv_create_time, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime())
                .setText(R.id.tv_freight, String.valueOf(item.getLogisticsMoney()))
                .setText(R.id.tv_order_price, builder)
                .addOnClickListener(R.id.tv_order_detail);
        // With no pay time the row shows the unpaid label in one gray color instead of the time,
        // which uses another gray.
        if (TextUtils.isEmpty(item.getPayTime())) {
            helper.setText(R.id.tv_payment_time, "待付款")
                    .setTextColor(R.id.tv_payment_time, ContextCompat.getColor(mContext, R.color.elegantgray));
        } else {
            helper.setText(R.id.tv_payment_time, item.getPayTime())
                    .setTextColor(R.id.tv_payment_time, ContextCompat.getColor(mContext, R.color.brightgray));
        }
        // Codes 1 to 4 pick fixed labels; other values leave the text unchanged.
        switch (item.getOrderStatus()) {
            case 1:
                helper.setText(R.id.tv_order_status, "待付款");
                break;
            case 2:
                helper.setText(R.id.tv_order_status, "待发货");
                break;
            case 3:
                helper.setText(R.id.tv_order_status, "待签收");
                break;
            case 4:
                helper.setText(R.id.tv_order_status, "已签收");
                break;
            default:
                break;
        }
        GoodsDetailAdapter goodsDetailAdapter = new GoodsDetailAdapter(R.layout.item_order_detail, item.getOrderItemVos());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(goodsDetailAdapter);
    }
}
