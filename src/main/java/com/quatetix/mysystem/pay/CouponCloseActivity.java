/*
 * Shows an order form for buying one coupon and submits it through CouponClosePresenter.
 * startAction passes the coupon id, shop id, price and name as extras; onCreate reads them, and
 * initView adds memberId and cityId from AppPreference and shows price times count. The minus
 * button lowers the count to no less than 1. The plus button only shows a toast, and submit sends
 * the current count to the presenter. The presenter reports back through handlerOrderSuccess,
 * which opens PayActivity, or through handlerOrderFail, which shows the message.
 */
package com.quatetix.mysystem.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.OrderInfoBean;
import com.quatetix.mysystem.pay.presenter.iml.CouponClosePresenter;
import com.quatetix.mysystem.pay.view.CouponCloseView;
import com.quatetix.mysystem.utils.AppPreference;

public class CouponCloseActivity extends AppBaseActivity implements CouponCloseView {
    @BindView(R.id.reduce_tv)
    TextView reduceTv;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.cart_countt_lin)
    LinearLayout cartCounttLin;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * Created in onCreate with this activity as its view; it answers through handlerOrderSuccess
     * or handlerOrderFail.
     */
    CouponClosePresenter presenter;
    private String memberId = "";
    private AppPreference preference;
    private String couponId = "";
    private String quantity = "";
    private String shopId = "";
    private String cityId = "";
    private String couponName = "";
    /**
     * Unit price from the "couponPrice" extra, or 0 when the extra is missing.
     */
    private double couponPrice = 0;

    /**
     * cityId is not passed here; initView reads it and memberId from AppPreference.
     */
    public static void startAction(Context context,double couponPrice,String couponName,String couponId,String shopId){
        Intent intent = new Intent();
        intent.setClass(context,CouponCloseActivity.class);
        intent.putExtra("couponId",couponId);
        intent.putExtra("shopId",shopId);
        intent.putExtra("couponPrice",couponPrice);
        intent.putExtra("couponName",couponName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_close);
        ButterKnife.bind(this);
        setTitle("提交订单");
        setDisplayHomeAsUpEnabled(true);
        presenter = new CouponClosePresenter(this);
        couponId = getIntent().getStringExtra("couponId");
        shopId = getIntent().getStringExtra("shopId");
        couponPrice = getIntent().getDoubleExtra("couponPrice",0);
        couponName = getIntent().getStringExtra("couponName");
        initView();
        initData();
    }

    private void initView() {
        preference  = AppPreference.getAppPreference();
        memberId = preference.getString("memberId", "");
        cityId = preference.getString("cityId","");

        // The starting count is the layout text of countTv, which must parse as an integer.
        int count = Integer.parseInt(countTv.getText().toString());
        tvCouponName.setText(couponName);
        tvCouponPrice.setText(couponPrice+"");
        // The total is price times count printed as a raw double with no rounding, e.g. 2.5 × 2
        // shows "5.0".
        tvTotalPrice.setText(couponPrice*count +"");
    }

    private void initData() {
    }


    @OnClick({R.id.reduce_tv, R.id.add_tv, R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reduce_tv:
                int count2 = Integer.parseInt(countTv.getText().toString());
                // The count never drops below 1, so a click at 1 is ignored; from 3 it becomes 2
                // and a 2.5 price shows "5.0".
                if (count2 == 1) {
                    return;
                } else {
                    countTv.setText((--count2) + "");
                    tvTotalPrice.setText((couponPrice*count2)+"");
                }
                break;
            case R.id.add_tv:
                // The count is never raised here, so the quantity can only stay at or fall from
                // its starting value.
                showShortToast("优惠券暂时支持购买一张");
                break;
            case R.id.bt_submit: //提交订单
                // The quantity sent is exactly the text shown in countTv.
                quantity = countTv.getText().toString();
                presenter.handleOrder(cityId,couponId,quantity,memberId,shopId);
                break;
        }
    }

    @Override
    public void handlerOrderSuccess(OrderInfoBean obj) {
        Intent intent = new Intent();
        intent.setClass(this,PayActivity.class);
        intent.putExtra("OrderNo", obj.getOrderNo());
        intent.putExtra("PayMoney", "" + obj.getPayMoney());
        intent.putExtra("ProductNames", obj.getProductNames());
        intent.putExtra("type", 2);
        startActivity(intent);
        finish();
    }

    @Override
    public void handlerOrderFail(String msg) {
        // Hides the progress indicator before showing the failure message.
        showProcess(false);
        showShortToast(msg);
    }

}
