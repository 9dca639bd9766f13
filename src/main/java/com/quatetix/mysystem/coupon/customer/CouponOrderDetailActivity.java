/*
 * Shows one coupon order's details. The activity reads the order id from the launching intent and
 * hands it to a CouponOrderDetailPresenter built with this activity as its view. It fills the
 * screen when refreshUI receives a CouponOrderDetailBean and keeps that bean in detailBean. The
 * click handler reads detailBean to open the shop list, dial the shop, start a refund request or
 * open the shop's location in a map. Clicks that arrive before any bean has been delivered only
 * show a toast.
 */
package com.quatetix.mysystem.coupon.customer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.CouponOrderDetailBean;
import com.quatetix.mysystem.coupon.buy.CouponShopListActivity;
import com.quatetix.mysystem.coupon.presenter.CouponOrderDetailPresenter;
import com.quatetix.mysystem.coupon.view.CouponOrderDetailView;
import com.quatetix.mysystem.utils.BMapUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class CouponOrderDetailActivity extends AppBaseActivity implements CouponOrderDetailView {
    @BindView(R.id.iv_shop_pic)
    ImageView ivShopPic;
    @BindView(R.id.tv_acture_pay)
    TextView tvActurePay;
    @BindView(R.id.tv_apply_return_money)
    TextView tvApplyReturnMoney;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_limit_time)
    TextView tvLimitTime;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_coupon_info)
    LinearLayout llCouponInfo;
    @BindView(R.id.ll_server_info)
    LinearLayout llServerInfo;
    @BindView(R.id.ll_baseinfo)
    LinearLayout llBaseinfo;
    @BindView(R.id.ll_order_detail)
    LinearLayout llOrderDetail;
    @BindView(R.id.tv_service_info)
    TextView tvServiceInfo;
    CouponOrderDetailPresenter presenter;
    /**
     * Order id from the "id" intent extra. It is null if the extra is absent and is passed
     * unchanged to the presenter.
     */
    String id;
    /**
     * Null until refreshUI runs; onClick checks it before touching any order data.
     */
    CouponOrderDetailBean detailBean;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_coupon_order_detail);
        ButterKnife.bind(this);
        // The presenter has to exist before initData runs, because initData calls into it with the
        // id read below.
        presenter = new CouponOrderDetailPresenter(this);

        id = getIntent().getStringExtra("id");

        initView();
        initData();
    }


    private void initData() {
        presenter.initData(id);
    }

    private void initView() {
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void refreshUI(CouponOrderDetailBean bean) {
        // Stored first, so the click handlers can use this order once the screen is filled.
        detailBean = bean;
        // The thumbnail path is appended to a fixed image host. The placeholder shows while the
        // image loads, and RESOURCE caching stores the decoded, transformed image on disk.
        Glide.with(this).load("http://image.shop.example" + bean.getOrderItemCouponVo().getShopThumbnail()).apply(new RequestOptions().fitCenter()
                .placeholder(R.mipmap.defaul)//占位图
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(ivShopPic);
        tvRemark.setText(bean.getOrderItemCouponVo().getShopRemark());
        tvDiscountPrice.setText("¥" + bean.getOrderItemCouponVo().getPrice());
        tvMarketPrice.setText("门市价：¥" + bean.getOrderItemCouponVo().getMarketPrice());
        tvAddress.setText(bean.getOrderItemCouponVo().getShopAddress());
        tvCouponName.setText(bean.getOrderItemCouponVo().getCouponName());
        tvLimitTime.setText("有效期至：" + bean.getOrderItemCouponVo().getEndTime());
        // Shows only the first ten characters of the uuid, the same length UserCouponActivity uses
        // for its QR code.
        tvCode.setText("券码：" + bean.getUuid().substring(0,10));
        // Stays empty for any status code not listed below, such as 3 or 10, so tvState then shows
        // a blank label.
        String status = "";

        // The codes map to unpaid (1), unused (2), used (4), refunding (8), closed (9), cancelled
        // (11) and expired (12).
        switch (bean.getOrderStatus()) {
            case 1:
                status = "未付款";
                break;
            case 2:
                status = "未使用";
                break;
            case 4:
                status = "已使用";
                break;
            case 8:
                status = "退款中";
                break;
            case 9:
                status = "已关闭";
                break;
            case 11:
                status = "已取消";
                break;
            case 12:
                status = "已过期";
                break;
        }
        tvState.setText(status);

        tvOrderNum.setText(bean.getNo());
        tvPayTime.setText(bean.getPayTime());
        // Appending "" turns the value into a String, so setText receives text rather than a
        // number.
        tvCouponNum.setText(bean.getOrderItemCouponVo().getQuantity() + "");
        tvTotalPrice.setText(bean.getOrderMoney() + "");
        tvActurePay.setText(bean.getPayMoney() + "");

        // When both parts have text, services and shop remark go on separate lines. Otherwise the
        // two are concatenated with null treated as empty, so services "WiFi" and a null remark
        // give "WiFi".
        if (!TextUtils.isEmpty(bean.getOrderItemCouponVo().getServices()) && !TextUtils.isEmpty(bean.getOrderItemCouponVo().getShopRemark())) {
            tvServiceInfo.setText(bean.getOrderItemCouponVo().getServices() + "\n" + bean.getOrderItemCouponVo().getShopRemark());
        } else {
            tvServiceInfo.setText((bean.getOrderItemCouponVo().getServices() == null ? "" : bean.getOrderItemCouponVo().getServices()) + (bean.getOrderItemCouponVo().getShopRemark() == null ? "" : bean.getOrderItemCouponVo().getShopRemark()));
        }

    }

    /**
     * One handler serves four views; ll_see_all and ll_address are bound only through this
     * annotation, not as fields.
     */
    @OnClick({R.id.ll_see_all, R.id.tv_call_phone, R.id.tv_apply_return_money, R.id.ll_address})
    public void onClick(View view) {
        // Every action needs data from the loaded order, so nothing runs until refreshUI has
        // stored it.
        if (detailBean == null) {
            showShortToast("暂未获取到服务端信息");
            return;
        }
        switch (view.getId()) {
            case R.id.ll_see_all://查看全部
                Intent seeAllIntent = new Intent(this, CouponShopListActivity.class);
                // The shop list is opened for this order's coupon id under the "couponId" extra.
                seeAllIntent.putExtra("couponId", detailBean.getOrderItemCouponVo().getCouponId());
                startActivity(seeAllIntent);
                break;
            case R.id.tv_call_phone://拨打电话
                String phone = detailBean.getOrderItemCouponVo().getShopMobile();//电话号码
                // A null or empty number stops here, before the call intent is used.
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("未获取到电话信息");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // ACTION_CALL dials directly, which needs the CALL_PHONE permission. When it is
                // not granted, the user only gets a toast and no call is placed.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    showShortToast("请授权应用拨打电话权限");
                    return;
                }
                startActivity(intent);
                break;
            case R.id.tv_apply_return_money://申请退款
                // Uses the same four extra keys as UserCouponActivity, so
                // CouponApplyReturnActivity gets the same input from both screens. Here it is
                // started without waiting for a result.
                Intent i = new Intent(this, CouponApplyReturnActivity.class);
                i.putExtra("orderId", detailBean.getId());//订单ID
                i.putExtra("OrderItemId", detailBean.getOrderItemCouponVo().getId());//订单项目ID
                i.putExtra("couponName", detailBean.getOrderItemCouponVo().getCouponName());//券名称
                i.putExtra("couponMoney", detailBean.getOrderItemCouponVo().getPrice());//券金额
                startActivity(i);
                break;

            case R.id.ll_address://去百度地图
                // Hands the shop's coordinates, name and address to BMapUtil.toBaiduMap, with this
                // activity as the context.
                BMapUtil.toBaiduMap(this, detailBean.getOrderItemCouponVo().getLatitude(), detailBean.getOrderItemCouponVo().getLongitude(), detailBean.getOrderItemCouponVo().getShopName(), detailBean.getOrderItemCouponVo().getShopAddress());
                break;

        }
    }
}
