/*
 * Renders one card per shop group on an order-confirm screen, each card holding a nested product
 * list and totals computed from those products. The free and totmoney amounts are not computed per
 * card; they come from setFree and setTotmoney and are shared by every card. Set them before the
 * rows are bound or refreshed, or the cards show the old value (0 at first).
 */
package com.quatetix.mysystem.center.health.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.model.OrderConfimItemEntity;
import com.quatetix.mysystem.center.health.model.OrderConfimProductEntity;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class CertificateConfirmAdapter extends BaseQuickAdapter<OrderConfimItemEntity, BaseViewHolder> {
    /**
     * Shared formatter that always prints two decimals, so 22 becomes "22.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    private boolean isFromDetail;
    private int productType;

    private String tip;

    public CertificateConfirmAdapter(@Nullable List<OrderConfimItemEntity> data, boolean isFromDetail, int productType) {
        super(R.layout.item_certificate_order_confim, data);
        this.isFromDetail = isFromDetail;
        this.productType = productType;

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderConfimItemEntity item) {
        // The last card gets 10dp above and below, and the others get only 8dp above; with three
        // items, position 2 is last. Both branches set all four margins, so a recycled view drops
        // spacing left from its earlier position.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            setMargins(helper.itemView, 0, DpPxUtil.dp2px(mContext, 10), 0, DpPxUtil.dp2px(mContext, 10));
        } else {
            setMargins(helper.itemView, 0, DpPxUtil.dp2px(mContext, 8), 0, 0);
        }
        // A new inner adapter and layout manager are built on each bind, and nested scrolling is
        // off so the inner list does not scroll on its own.
        OrderConfimProductItemAdapter orderConfimProductItemAdapter = new OrderConfimProductItemAdapter(item.getProductEntityList(), productType);
        RecyclerView recyclerView = helper.getView(R.id.rv_goods_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(orderConfimProductItemAdapter);
        List<OrderConfimProductEntity> productEntityList = item.getProductEntityList();
        // When the product list is null or empty, this method sets none of the card's text views.
        if (productEntityList != null && productEntityList.size() > 0) {
            int totalNum = 0;
            double totalCertificate = 0;
            double totalMarketPrice = 0;
            // Sums quantity times unit value: 2 at 9.5 plus 1 at 3 gives a market total of 22.0,
            // shown as ¥22.00.
            for (OrderConfimProductEntity e : productEntityList) {
                totalNum += e.getQuantity();
                totalCertificate += e.getQuantity() * e.getEquityVoucherPoints();
                totalMarketPrice += e.getQuantity() * e.getSpecialSellPrice();
            }
            // The card shows the shop name of its first product.
            helper.setText(R.id.tv_shop_name, productEntityList.get(0).getBusinessName());
            helper.setText(R.id.tv_market_price, "¥" + df.format(totalMarketPrice));
            TextView tvMarketPrice = helper.getView(R.id.tv_market_price);
            // OR-ing the strike-through flag keeps the paint's other flags, and repeating it on
            // rebind changes nothing.
            tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.tv_free, "¥" + df.format(free));
            helper.setText(R.id.tv_certificate, df.format(totalCertificate));
            helper.setText(R.id.tv_good_price,"¥"+df.format(totmoney));
        }
    }

    private double totmoney;

    /**
     * Only views whose layout params support margins are changed; any other view is left as it is.
     */
    public void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    private double free;
    public void setFree(double free) {
        this.free = free;
    }
    public void setTotmoney(double totmoney) {
        this.totmoney = totmoney;
    }

    public void setTips(String tip) {
        this.tip = tip;
    }
}
