/*
 * Shows a return-request form for one coupon order item and submits it to the shop's order-returns
 * service. onCreate reads the order and coupon extras, fills in the name and price, then fetches
 * the return-info record for the order. The success handler of that request stores the ids that
 * the later submit must send back. Pressing submit joins the checked reasons, builds the product
 * string and posts the form; on success it sets RESULT_OK and closes. Submit refuses to send until
 * the info request has filled productId and uploadId, so the two requests must finish in that
 * order.
 */
package com.quatetix.mysystem.coupon.customer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ApplicationReturnBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 申请退款页面
 */
public class CouponApplyReturnActivity extends AppBaseActivity {
    /**
     * Views are filled by ButterKnife.bind in onCreate, through the binding class that sets each
     * field, and are null before that call.
     */
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * There are seven reason boxes, and box n adds the code n to couponReason in
     * applicationReturns.
     */
    @BindView(R.id.cb_1)
    CheckBox cb1;
    @BindView(R.id.cb_2)
    CheckBox cb2;
    @BindView(R.id.cb_3)
    CheckBox cb3;
    @BindView(R.id.cb_4)
    CheckBox cb4;
    @BindView(R.id.cb_5)
    CheckBox cb5;
    @BindView(R.id.cb_6)
    CheckBox cb6;
    @BindView(R.id.cb_7)
    CheckBox cb7;
    @BindView(R.id.bt_do_submit)
    Button btDoSubmit;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    /**
     * The three upload fields and productId stay null until the return-info request succeeds, and a
     * submit made before then is refused.
     */
    String orderId;
    /**
     * Both come from the launching intent and are used only for display.
     */
    private String couponName, couponMoney;
    private String productId;
    private String uploadOrderId;
    private String uploadUuid;
    private String uploadId;
    /**
     * Comes from the launching intent, not from the info response, and is sent both as its own
     * parameter and as the last part of the product string.
     */
    private String OrderItemId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("申请退款");
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_coupon_apply_return);
        // The layout must be set before bind, and bind must run before initView writes to the
        // views.
        ButterKnife.bind(this);
        // Extras are read before initView and initData, which use them; a missing extra leaves its
        // field null.
        orderId = getIntent().getStringExtra("orderId");
        OrderItemId = getIntent().getStringExtra("OrderItemId");
        couponName = getIntent().getStringExtra("couponName");
        couponMoney = getIntent().getStringExtra("couponMoney");
        initView();
        initData();

    }

    private void initView() {
        tvCouponName.setText(couponName);
        // The price text is the couponMoney extra followed by the yuan sign, so "20" shows as
        // "20¥".
        tvMoney.setText(couponMoney + "¥");
    }

    private void initData() {
        showReturnPruductInfo();
    }

    /**
     * Called by the click listeners the binding class puts on three views. tv_add only shows a
     * notice, so the quantity sent is whatever tvNumber already shows.
     */
    @OnClick({R.id.tv_reduce, R.id.tv_add, R.id.bt_do_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_do_submit:
                applicationReturns();
                break;
            case R.id.tv_add:
                showShortToast("暂不支持选择数量");
                break;
        }
    }

    //申请退款
    private void applicationReturns() {
        // Each checked box appends its code and a comma. With boxes 1 and 3 checked this gives
        // "1,3,", which the trim below turns into "1,3".
        String reson = "";
        if (cb1.isChecked()) {
            reson = reson + "1,";
        }
        if (cb2.isChecked()) {
            reson = reson + "2,";
        }
        if (cb3.isChecked()) {
            reson = reson + "3,";
        }
        if (cb4.isChecked()) {
            reson = reson + "4,";
        }
        if (cb5.isChecked()) {
            reson = reson + "5,";
        }
        if (cb6.isChecked()) {
            reson = reson + "6,";
        }
        if (cb7.isChecked()) {
            reson = reson + "7,";
        }
        // An empty string means no box is checked, and the submit stops with a prompt before any
        // request is made.
        if (reson.length() != 0) {
            reson = reson.substring(0, reson.length() - 1);
        } else {
            showShortToast("请选择原因");
            return;
        }
        // productId is set last in the info handler, so checking it as well as uploadId also
        // rejects the case where the ids arrived but the item list was empty.
        if (productId == null || uploadId == null) {
            showShortToast("加载失败");
            return;
        }
        //优惠券：productId,0,1,orderItemId
        String product = productId + "," + "0" + "," + "1" + "," + OrderItemId;
        // id, uuid and orderId send back the values from the return-info response, not the
        // intent's orderId.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", uploadId);
        params.put("uuid", uploadUuid);
        params.put("orderId", uploadOrderId);
        params.put("OrderItemId", OrderItemId);
        params.put("returnType", "1");
        params.put("products", product);
        // memberId comes from app preferences and falls back to an empty string when none is
        // stored.
        params.put("memberId", AppPreference.getAppPreference().getString("memberId", ""));
        params.put("quantity", tvNumber.getText().toString());
        params.put("couponReason", reson);
        showLoading();
        // Uses the same request tag as the info request in showReturnPruductInfo.
        OkGo.< String>post("http://api.coupon-shop.example/front/orderReturns/add")
                .tag("ApplicationReturns")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The loading indicator is dismissed before parsing, so it closes even
                            // when parsing throws.
                            dismissLoading();
                            Gson gson = new Gson();
                            HttpResultBean resultBean = gson.fromJson(s, HttpResultBean.class);
                            // On success the page shows the server message, reports RESULT_OK to
                            // the caller and closes; on failure it stays open so the user can
                            // submit again.
                            if (resultBean.getSuccess()) {
                                CouponApplyReturnActivity.this.showShortToast(resultBean.getMsg());
                                CouponApplyReturnActivity.this.setResult(RESULT_OK);
                                CouponApplyReturnActivity.this.finish();
                            } else {
                                // A failure message containing the server's request-in-progress
                                // notice is not shown; any other failure message is.
                                if (!resultBean.getMsg().contains("请求中,请稍候重试")) {
                                    CouponApplyReturnActivity.this.showShortToast(resultBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            // An empty or malformed body ends here with a generic failure notice;
                            // that includes Gson returning null, which makes getSuccess throw.
                            e.printStackTrace();
                            showShortToast("数据请求失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                    }
                });
    }

    //获取退款页面信息
    private void showReturnPruductInfo() {
        showLoading();
        // The intent's orderId is appended as the last path segment of the return-info URL.
        OkGo.< String>get("http://api.coupon-shop.example/front/orderReturns/addUI/" + orderId)
                .tag("ApplicationReturns")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            Gson gson = new Gson();
                            // A TypeToken keeps the generic argument, so Gson builds an
                            // ApplicationReturnBean for getObj instead of the generic map that
                            // type erasure would otherwise give.
                            Type type = new TypeToken< HttpResultBean< ApplicationReturnBean>>() {
                            }.getType();
                            HttpResultBean< ApplicationReturnBean> orderInfo = gson.fromJson(s, type);
                            if (orderInfo.getSuccess()) {
                                uploadOrderId = orderInfo.getObj().getOrderId();
                                uploadUuid = orderInfo.getObj().getUuid();
                                uploadId = orderInfo.getObj().getId();
                                // Only the first order item is used; an empty list throws, the
                                // catch below reports it, and productId stays null.
                                productId = orderInfo.getObj().getOrderItemVos().get(0).getProductId();
                            } else {
                                if (!orderInfo.getMsg().contains("请求中,请稍候重试")) {
                                    CouponApplyReturnActivity.this.showShortToast(orderInfo.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("加载失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dismissLoading();
                        super.onError(call, response, e);
                        showShortToast("加载失败");
                    }
                });
    }
}
