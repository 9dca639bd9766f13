/*
 * Reads couponId and shopId from the launching intent and asks CouponBuyDetailPresenter for the
 * coupon with the stored longitude and latitude. It fills the views when the presenter calls
 * refreshUI, or shows a toast on onFail. Buying is allowed only after refreshUI has stored the
 * bean, and hands price, name and both ids to CouponCloseActivity.
 */
package com.quatetix.mysystem.coupon.buy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.CouponDetailBean;
import com.quatetix.mysystem.coupon.presenter.CouponBuyDetailPresenter;
import com.quatetix.mysystem.coupon.view.CouponBuyDetailView;
import com.quatetix.mysystem.pay.CouponCloseActivity;
import com.quatetix.mysystem.utils.AppPreference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 优惠券详情: one coupon of a shop (extras couponId, shopId), with the way to its shop and to buying
 * it.
 */
public class CouponBuyDetail extends AppBaseActivity implements CouponBuyDetailView {
    @BindView(R.id.iv_coupon_pic)
    ImageView ivCouponPic;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_coupon_end_time)
    TextView tvCouponEndTime;
    @BindView(R.id.tv_coupon_remark)
    TextView tvCouponRemark;

    CouponBuyDetailPresenter presenter;
    String couponId;
    String shopId;
    /**
     * Null until refreshUI runs; buying waits for it.
     */
    CouponDetailBean couponInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_buy_detail);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("优惠券详情");
        couponId = getIntent().getStringExtra("couponId");
        shopId = getIntent().getStringExtra("shopId");
        presenter = new CouponBuyDetailPresenter(this);
        // Longitude and latitude fall back to empty strings when none were stored, and are passed
        // on as text.
        presenter.initData(couponId, AppPreference.getAppPreference().getString("longitude", ""),
                AppPreference.getAppPreference().getString("latitude", ""));
    }

    @Override
    public void refreshUI(CouponDetailBean bean) {
        couponInfo = bean;
        // The thumbnail is appended to a fixed image host; the default image shows while loading
        // and when loading fails.
        Glide.with(this).load("http://image.shop.example" + bean.getThumbnail())
                .apply(new RequestOptions().placeholder(R.mipmap.defaul).error(R.mipmap.defaul))
                .into(ivCouponPic);
        tvCouponName.setText(bean.getName());
        tvCouponPrice.setText("¥" + bean.getPrice());
        // With no end time the line is left blank rather than showing the label alone.
        tvCouponEndTime.setText(bean.getEndTime() == null ? "" : "有效期至：" + bean.getEndTime());
        tvCouponRemark.setText(bean.getRemark());
    }

    @Override
    public void onFail(String msg) {
        showProcess(false);
        showShortToast(msg);
    }

    @OnClick({R.id.ll_coupon_shop, R.id.tv_coupon_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_coupon_shop://门店信息
                // Passes shopId on as received, null included when the launching intent had no
                // such extra.
                startActivity(new Intent(this, CouponShopDetail.class).putExtra("shopId", shopId));
                break;
            case R.id.tv_coupon_buy://立即购买
                if (couponInfo == null) {
                    showShortToast("暂未获取到优惠券信息");
                    return;
                }
                // Price text such as "12.50" becomes 12.5; text that is null or not a number
                // throws, is caught and leaves the price at 0, so the purchase still starts with
                // 0.
                double price = 0;
                try {
                    price = Double.parseDouble(couponInfo.getPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CouponCloseActivity.startAction(this, price, couponInfo.getName(), couponId, shopId);
                break;
            default:
                break;
        }
    }
}
