/*
 * Shows a merchant shop's summary and serves as the hub for its coupon tasks. The shop id from the
 * intent and the stored account go to the presenter, which fills the header through refreshUI or
 * reports an error through onFail. Clicks open the active coupon list, the statistics screen or
 * the QR scanner, and each passes the shop id along. A successful scan hands the scanned code to
 * MerchantComfimCostActivity to confirm the order.
 */
package com.quatetix.mysystem.coupon.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.MerchantShopInfoBean;
import com.quatetix.mysystem.coupon.presenter.MerchantShopInfoPresenter;
import com.quatetix.mysystem.coupon.view.MerchantShopInfoView;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.quatetix.mysystem.zxing.CaptureActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class MerchantShopInfoActivity extends AppBaseActivity implements MerchantShopInfoView {

    @BindView(R.id.shop_iv)
    CustomShapeImageView shopIv;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_num)
    TextView tvShopNum;
    @BindView(R.id.bt_scan_cost)
    Button btScanCost;
    @BindView(R.id.tv_remark1)
    TextView tvRemark1;
    @BindView(R.id.tv_remark2)
    TextView tvRemark2;
    @BindView(R.id.tv_current_coupon)
    TextView tvCurrentCoupon;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.ll_shop_list)
    LinearLayout llShopList;
    MerchantShopInfoPresenter presenter;
    @BindView(R.id.tv_cost_recod)
    TextView tvCostRecod;
    @BindView(R.id.tv_refund_recod)
    TextView tvRefundRecod;
    /**
     * Shop id from the intent, forwarded to every screen opened from here.
     */
    String shopId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_shop_detail);
        ButterKnife.bind(this);
        setTitle("商户优惠券");
        setDisplayHomeAsUpEnabled(true);
        shopId = getIntent().getStringExtra("shopId");
        presenter = new MerchantShopInfoPresenter(this);
        initView();
        initData();
    }

    private void initData() {
        // Raises the shop image above overlapping sibling views.
        shopIv.bringToFront();
        // The account comes from app preferences, or an empty string if none is stored.
        presenter.initData(shopId, AppPreference.getAppPreference().getString("account", ""));
    }

    private void initView() {

    }

    /**
     * Routes all clickable areas; the shop-list area just closes this screen.
     */
    @OnClick({R.id.ll_shop_list, R.id.ll_progress, R.id.bt_scan_cost, R.id.tv_cost_recod, R.id.tv_refund_recod})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_shop_list:
                finish();
                break;
            case R.id.ll_progress:
                intent = new Intent(MerchantShopInfoActivity.this, MerchantCouponListActivity.class);
                intent.putExtra("shopId", shopId);
                startActivity(intent);
                break;
            case R.id.bt_scan_cost:
                intent = new Intent(this, CaptureActivity.class);
                // Opens the scanner; its answer arrives in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_cost_recod:
                intent = new Intent(this, MerchantStatisticActivity.class);
                // The statistics screen gets type 1 from the cost-record view and type 2 from the
                // refund-record view, plus the shop id.
                intent.putExtra("type", 1);
                intent.putExtra("shopId", shopId);
                startActivity(intent);
                break;
            case R.id.tv_refund_recod:
                intent = new Intent(this, MerchantStatisticActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("shopId", shopId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        dismissLoading();
        showShortToast(msg);
    }

    /**
     * Fills the header; counts appear in brackets, e.g. 3 current coupons shows as "(3)".
     */
    @Override
    public void refreshUI(MerchantShopInfoBean obj) {
        // The thumbnail path is appended to the image host; the placeholder shows while loading.
        Glide.with(this).
                load("http://img.example" + obj.getThumbnail())
                .apply(new RequestOptions().fitCenter().placeholder(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(shopIv);
        tvCurrentCoupon.setText("(" + obj.getNumberCurrentCoupon() + ")");
        tvShopName.setText(obj.getName());
        tvShopNum.setText("开通门店（" + obj.getNumberChildShop() + ")家");
        tvRemark1.setText(obj.getRemark());

    }

    /**
     * Branches on the result code alone, without checking the request code; results other than
     * RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {

            case RESULT_OK:
                if (resultCode == RESULT_OK) {
                    // The scanner returns the code under "scan_result", and it is passed on as
                    // "uuid" together with the shop id.
                    String result = data.getStringExtra("scan_result");
                    Log.e("code",result);
                    Intent intent = new Intent(MerchantShopInfoActivity.this, MerchantComfimCostActivity.class);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("uuid", result);
                    startActivity(intent);
                } else if (resultCode == RESULT_CANCELED) {
                    showShortToast("扫描失败");
                }
                break;
        }

    }
}
