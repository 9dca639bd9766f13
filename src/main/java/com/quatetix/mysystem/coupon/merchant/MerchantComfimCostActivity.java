/*
 * Shows a scanned coupon order and lets the merchant confirm its redemption for a shop. onCreate
 * reads the scanned uuid and the shopId from the intent extras and asks the presenter to look up
 * the order. The presenter answers through refreshUI or onFail. refreshUI keeps the loaded order,
 * and the confirm button needs it to build the confirm request. A successful confirmation closes
 * the screen.
 */
package com.quatetix.mysystem.coupon.merchant;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.CouponOrderDetailBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.coupon.presenter.CouponOrderDetailPresenter;
import com.quatetix.mysystem.coupon.view.CouponOrderDetailView;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class MerchantComfimCostActivity extends AppBaseActivity implements CouponOrderDetailView {

    @BindView(R.id.coupon_iv)
    CustomShapeImageView couponIv;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_limittime)
    TextView tvLimittime;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.bt_confim)
    Button btConfim;
    CouponOrderDetailPresenter presenter;
    /**
     * Scanned order code, used only for the lookup.
     */
    private String uuid;
    /**
     * Redeeming shop, sent as the last path segment of the confirm request.
     */
    private String shopId;
    /**
     * Null until refreshUI receives an order; onClick refuses to confirm while it is null.
     */
    CouponOrderDetailBean couponOrderDetailBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_merchant_comfim_cost);
        ButterKnife.bind(this);
        presenter = new CouponOrderDetailPresenter(this);
        uuid = getIntent().getStringExtra("uuid");
        shopId = getIntent().getStringExtra("shopId");
        initView();
        initData();
    }

    private void initData() {
        presenter.initData(uuid);
    }

    private void initView() {

    }

    /**
     * Any lookup failure is reported as an unreadable order QR code, and the screen closes.
     */
    @Override
    public void onFail(String msg) {
        dismissLoading();
        showShortToast("订单二维码识别错误！");
        finish();
    }

    @Override
    public void refreshUI(CouponOrderDetailBean obj) {
        // A null order is treated the same way as a failed lookup.
        if (obj == null) {
            showShortToast("订单二维码识别错误！");
            finish();
        } else {
            couponOrderDetailBean = obj;
            // The thumbnail path is appended to the image host; the placeholder shows while
            // loading.
            Glide.with(this).
                    load("http://img.example" + obj.getOrderItemCouponVo().getShopThumbnail())
                    .apply(new RequestOptions().fitCenter().placeholder(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(couponIv);
            // A missing end time is shown as an empty string.
            String endTime = (obj.getOrderItemCouponVo().getEndTime() == null ? "" : obj.getOrderItemCouponVo().getEndTime());
            tvCouponName.setText(obj.getOrderItemCouponVo().getCouponName());
            tvMoney.setText("¥" + obj.getOrderItemCouponVo().getPrice());
            tvLimittime.setText("" + endTime);
            // Shows the first 10 characters of the uuid as the code, so the uuid needs at least 10
            // characters.
            tvCode.setText("" + obj.getUuid().substring(0, 10));
        }

    }

    @OnClick(R.id.bt_confim)
    public void onClick() {
        if (couponOrderDetailBean == null) {
            showShortToast("暂未获取到订单信息");
        } else {
            showLoading();
            // The path carries the order id, the coupon item id and the shop id, in that order.
            OkGo.get("https://api.example/front/orderCoupon/confirm/" + couponOrderDetailBean.getId() + "/" + couponOrderDetailBean.getOrderItemCouponVo().getId() + "/" + shopId).execute(new JsonCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    try {
                        // Loading is dismissed before parsing, so a parse error only prints its
                        // stack trace and shows no message.
                        dismissLoading();
                        HttpResultBean data = new Gson().fromJson(body, HttpResultBean.class);
                        // On success the server message is shown and the screen closes; otherwise
                        // the message is shown and the merchant can press confirm again.
                        if (data.getSuccess()) {
                            showShortToast(data.getMsg());
                            finish();
                        } else {
                            showShortToast(data.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // A network error keeps the screen open so the confirm can be retried.
                    super.onError(call, response, e);
                    dismissLoading();
                    showShortToast("数据请求失败");
                }
            });
        }

    }
}
