/*
 * Shows reward records as product cards whose look depends on the record's status: locked,
 * claimable or already claimed. Rows are recycled and each status changes different properties, so
 * the claimable state restores the layout defaults captured on a row's first bind. Claiming builds
 * a one-product order as JSON and opens the order confirmation screen with the record's code and
 * the receive date given to the constructor; a claimed record opens order detail instead. The
 * public counter number decides whether the claim button shows at all.
 */
package com.quatetix.mysystem.center.health.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.OrderProductBean;
import com.quatetix.mysystem.center.health.activity.HealthOrderComfimActivity;
import com.quatetix.mysystem.center.health.activity.HealthOrderDetailActivity;
import com.quatetix.mysystem.center.health.model.ReceiveRecordEntity;
import com.quatetix.mysystem.utils.glide.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ReceiveEnergyTreasureAdapter extends BaseQuickAdapter<ReceiveRecordEntity.DataBean.RecordListBean, BaseViewHolder> {
    /**
     * Read on every bind of a claimable record: below 1 the claim button is hidden, 1 or more
     * shows it. The adapter never changes it itself, so callers must set it and rebind rows for a
     * change to show.
     */
    public int number;
    /**
     * Receive date from the constructor, forwarded unchanged with every claim.
     */
    private String mReceiveDate;

    public ReceiveEnergyTreasureAdapter(int layoutResId, @Nullable List<ReceiveRecordEntity.DataBean.RecordListBean> data, String time) {
        super(layoutResId, data);
        mReceiveDate = time;
    }

    @SuppressLint({"NewApi", "SetTextI18n"})
    @Override
    protected void convert(BaseViewHolder helper, ReceiveRecordEntity.DataBean.RecordListBean item) {
        // Any exception while binding, such as missing product info, is logged and ends binding
        // partway, leaving the rest of the row as the recycled view had it.
        try {
            ImageView ivProductPicture = helper.getView(R.id.iv_product_picture);
            Button btnImmediatelyReceive = helper.getView(R.id.btn_immediately_receive);
            TextView tvProductName = helper.getView(R.id.tv_product_name);
            TextView tvRetailPrice = helper.getView(R.id.tv_retail_price);
            TextView tvRewardSource = helper.getView(R.id.tv_reward_source);
            TextView tvOrderDetail = helper.getView(R.id.tv_order_detail);
            // The first bind of a row keeps the layout's own text, colors and visibility so a
            // claimable record can show them again.
            if (btnImmediatelyReceive.getTag(R.id.btn_immediately_receive) == null) {
                btnImmediatelyReceive.setTag(R.id.btn_immediately_receive, btnImmediatelyReceive.getText());
                tvProductName.setTag(R.id.tv_product_name, tvProductName.getTextColors());
                tvRetailPrice.setTag(R.id.tv_retail_price, tvRetailPrice.getTextColors());
                tvRewardSource.setTag(R.id.tv_reward_source, tvRewardSource.getTextColors());
                tvOrderDetail.setTag(R.id.tv_order_detail, tvOrderDetail.getVisibility());
            }
            // A missing title falls back to a fixed default name and a missing code to six zeros;
            // the price always shows two decimals, e.g. 9.9 as ￥9.90.
            tvProductName.setText(TextUtils.isEmpty(item.getProductInfo().getTitle()) ? "能量宝" : item.getProductInfo().getTitle());
            tvRetailPrice.setText("￥" + new DecimalFormat("0.00").format(item.getProductInfo().getSpikePrice()));
            tvRewardSource.setText(TextUtils.isEmpty(item.getAuroraCode()) ? "000000" : item.getAuroraCode());
            // The thumbnail path is appended to a fixed host; images are center-cropped and then
            // rounded, with the same default image as placeholder and on error.
            Glide.with(mContext)
                    .load("http://media.example" + (TextUtils.isEmpty(item.getProductInfo().getThumbnail()) ? "" : item.getProductInfo().getThumbnail()))
                    .apply(new RequestOptions()
                            .transform(new MultiTransformation(new CenterCrop(), new GlideRoundTransform()))
                            .error(R.mipmap.defaul)
                            .placeholder(R.mipmap.defaul))
                    .into(ivProductPicture);
            switch (item.getStatus()) {
                // Locked: a lock icon is put before the button text and its click listener
                // cleared, with a translucent white foreground on API 23 and up, where views first
                // have setForeground.
                case 1:
                    btnImmediatelyReceive.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.ic_white_lock), null, null, null);
                    btnImmediatelyReceive.setOnClickListener(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        btnImmediatelyReceive.setForeground(ContextCompat.getDrawable(mContext, R.color.eighty_percent_white));
                    }
                    break;
                // Claimable: text, colors and detail visibility come back from the tags saved on
                // first bind, and both foregrounds are cleared, undoing what the other states may
                // have set on this recycled row.
                case 2:
                    btnImmediatelyReceive.setText((CharSequence) btnImmediatelyReceive.getTag(R.id.btn_immediately_receive));
                    tvProductName.setTextColor((ColorStateList) tvProductName.getTag(R.id.tv_product_name));
                    tvRetailPrice.setTextColor((ColorStateList) tvRetailPrice.getTag(R.id.tv_retail_price));
                    tvRewardSource.setTextColor((ColorStateList) tvRewardSource.getTag(R.id.tv_reward_source));
                    tvOrderDetail.setVisibility((Integer) tvOrderDetail.getTag(R.id.tv_order_detail));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        btnImmediatelyReceive.setForeground(null);
                        ivProductPicture.setForeground(null);
                    }
                    if (number < 1) {
                        btnImmediatelyReceive.setVisibility(View.GONE);
                    } else {
                        btnImmediatelyReceive.setVisibility(View.VISIBLE);
                        // The click builds a list with a single product, quantity 1 and an empty
                        // property id, serializes it with Gson and passes it on with the constant
                        // 20, the record's code and the receive date.
                        btnImmediatelyReceive.setOnClickListener(v -> {
                            List<OrderProductBean> datalist = new ArrayList<>();
                            OrderProductBean productBean = new OrderProductBean();
                            productBean.setProductId(item.getProductInfo().getId());
                            productBean.setPropertyId("");
                            productBean.setQuantity(1);
                            datalist.add(productBean);
                            String json = new Gson().toJson(datalist);
                            HealthOrderComfimActivity.indentStartAction(mContext, json, 20, item.getAuroraCode(), mReceiveDate);
                        });
                    }
                    break;
                // Claimed: fixed claimed text, gray texts, a visible order-detail link that opens
                // the detail screen with the order number, and translucent overlays on button and
                // picture.
                case 3:
                    btnImmediatelyReceive.setText("已领取");
                    tvProductName.setTextColor(ContextCompat.getColor(mContext, R.color.elegantgray));
                    tvRetailPrice.setTextColor(ContextCompat.getColor(mContext, R.color.elegantgray));
                    tvRewardSource.setTextColor(ContextCompat.getColor(mContext, R.color.elegantgray));
                    tvOrderDetail.setVisibility(View.VISIBLE);
                    tvOrderDetail.setOnClickListener(v -> {
                        //查看订单详情
                        mContext.startActivity(new Intent(mContext, HealthOrderDetailActivity.class).putExtra("OrderNo", item.getOrderNo()));
                    });
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        btnImmediatelyReceive.setForeground(ContextCompat.getDrawable(mContext, R.color.eighty_percent_white));
                        ivProductPicture.setForeground(ContextCompat.getDrawable(mContext, R.color.fifty_percent_white));
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
