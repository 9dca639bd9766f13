/*
 * Renders one order-confirmation card per shop group, and nests a product list adapter inside each
 * card. The caller pushes the delivery fee, the goods total and the delivery tip through setters.
 * Those values are read on every bind and shared by all cards, so they must be set before the list
 * is refreshed. Each card sums its product quantities and shows the total price with the currency
 * sign and cents drawn smaller.
 */
package com.quatetix.mysystem.center.health.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.model.OrderConfimItemEntity;
import com.quatetix.mysystem.center.health.model.OrderConfimProductEntity;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class OrderConfimItemAdapter extends BaseQuickAdapter<OrderConfimItemEntity, BaseViewHolder> {
    /**
     * A single formatter shared by every bind renders amounts with exactly two decimals.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    private boolean isFromDetail;
    /**
     * The delivery fee and the goods total are set from outside and added together for the
     * displayed total. Both default to 0 until their setters are called.
     */
    private double free;
    private double totmoney;
    private String tip;
    /**
     * 订单类型id - 产品类型id
     */
    private int productType;

    /**
     * The layout is fixed. The flag and the product type are kept, and the product type is passed
     * on to every nested product adapter.
     */
    public OrderConfimItemAdapter(@Nullable List<OrderConfimItemEntity> data, boolean isFromDetail, int productType) {
        super(R.layout.item_health_order_confim, data);
        this.isFromDetail = isFromDetail;
        this.productType = productType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderConfimItemEntity item) {

        // Only the last card gets 10dp top and bottom margins. Every other card is reset to zero,
        // because recycled views would otherwise keep the margins of an earlier last card.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            setMargins(helper.itemView, 0, DpPxUtil.dp2px(mContext, 10), 0, DpPxUtil.dp2px(mContext, 10));
        } else {
            setMargins(helper.itemView, 0, 0, 0, 0);
        }
        // The click listener is set again on every bind. Each tap flips the remark input between
        // shown and gone.
        helper.getView(R.id.ll_remark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helper.getView(R.id.et_remark).getVisibility() == View.GONE) {
                    helper.getView(R.id.et_remark).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.et_remark).setVisibility(View.GONE);
                }
            }
        });
        // A new nested adapter is built on each bind from this card's products. Disabling nested
        // scrolling lets the inner list scroll with the outer page.
        OrderConfimProductItemAdapter orderConfimProductItemAdapter = new OrderConfimProductItemAdapter(item.getProductEntityList(), productType);
        RecyclerView recyclerView = helper.getView(R.id.rv_goods_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(orderConfimProductItemAdapter);
        //显示订单商品列表
        List<OrderConfimProductEntity> productEntityList = item.getProductEntityList();
        // A null or empty product list skips the totals, so a recycled card keeps whatever text it
        // showed before.
        if (productEntityList != null && productEntityList.size() > 0) {
            //总计商品数量
            int totalNum = 0;
            //总计权益凭证 现在没用了
            double totalCertificate = 0;
            for (OrderConfimProductEntity e : productEntityList) {
                totalNum += e.getQuantity();
                totalCertificate += e.getQuantity() * e.getEquityVoucherPoints();
            }
            // The shop name is taken from the first product, on the assumption that all products
            // in a card belong to one business.
            helper.setText(R.id.tv_shop_name, productEntityList.get(0).getBusinessName());
            helper.setText(R.id.tv_free, "(¥" + df.format(free) + ")");
            helper.setText(R.id.tv_total_num, "共" + totalNum + "件商品 小计：");
            // A null or empty tip falls back to the default delivery label.
            helper.setText(R.id.textView8, TextUtils.isEmpty(tip) ? "配送方式" : tip);

            // With a goods total of 100 and a fee of 8, origString is "¥108.00", with a length of
            // 7. The spans shrink index 0 to 1 (the "¥") and index 5 to 7 (the cents "00") to 60
            // percent, leaving "108." at full size.
            String origString = "¥" + df.format(totmoney + free);
            RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(0.6f);
            RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(0.6f);
            int start = 0;
            int middle1 = 1;
            int middle2 = origString.length() - 2;
            int end = origString.length();
            SpannableStringBuilder span = new SpannableStringBuilder();
            span.append(origString);
            span.setSpan(sizeSpan1, start, middle1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            span.setSpan(sizeSpan2, middle2, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_total_money, span);
        }
    }

    /**
     * Margins change only when the view's layout params support them. requestLayout is needed so
     * the new margins take effect.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Takes effect only on the next bind, such as after notifyDataSetChanged.
     */
    public void setFree(double free) {
        this.free = free;
    }

    public void setTotmoney(double totmoney) {
        this.totmoney = totmoney;
    }

    /**
     * A null or empty value makes the card show the default delivery label.
     */
    public void setTips(String tip) {
        this.tip = tip;
    }
}
