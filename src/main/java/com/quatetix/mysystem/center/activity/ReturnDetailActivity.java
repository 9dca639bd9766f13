/*
 * Shows one return or exchange request. onCreate reads the request id from the intent, initData
 * fetches the record over HTTP with OkGo and Gson, and setUI fills the bound views from the parsed
 * object. setUI also stores that object in returnOrderClass, which onClick needs before it can
 * open InteruptActivity with the audit details; a tap before a successful load only shows a toast.
 * setUI turns the numeric order-status, return-type and return-reason codes into display text, and
 * the reason text depends on whether the return type is a refund or an exchange.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.ReturnOrderClass;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class ReturnDetailActivity extends AppBaseActivity {

    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.myorder_number)
    TextView myorderNumber;
    @BindView(R.id.orderStatus)
    TextView orderStatus;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.ordertime)
    TextView ordertime;
    @BindView(R.id.paymenttime)
    TextView paymenttime;
    @BindView(R.id.ordercount)
    TextView ordercount;
    @BindView(R.id.orderprice)
    TextView orderprice;
    @BindView(R.id.returnType)
    TextView returnType;
    @BindView(R.id.returnReson)
    TextView returnReson;
    @BindView(R.id.returnRemark)
    TextView returnRemark;
    @BindView(R.id.ll_property)
    LinearLayout llProperty;
    @BindView(R.id.tv_property)
    TextView tvProperty;

    String returnID;
    int widths = 0;
    int heights = 0;
    ReturnOrderClass returnOrderClass;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("退换货详情");
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_return_detail);
        ButterKnife.bind(this);
        // This is null if the extra is missing, and it is appended to the request path as it is.
        returnID = getIntent().getStringExtra("id");
        initView();
        initData();
    }

    private void initData() {
        showLoading();

        // The record id is appended to the detail path; the tag lets OkGo requests for this screen
        // be cancelled by that tag.
        OkGo.get("http://shop-api.example/front/orderReturns/view/" + returnID)
                .tag("ReturnDetail")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // dismissLoading runs first, so the dialog closes even when parsing or
                        // getMsg then throws. Such exceptions are printed and a load failure toast is shown.
                        try {
                            dismissLoading();
                            Type jsonType = new TypeToken<HttpResultBean<ReturnOrderClass>>() {
                            }.getType();
                            HttpResultBean<ReturnOrderClass> returnOrderClassHttpResultBean = new Gson().fromJson(s, jsonType);
                            // When the success flag is set, the payload object goes to setUI.
                            // Otherwise the server message is shown, unless it contains the
                            // retry-later text, which is suppressed.
                            if (returnOrderClassHttpResultBean.getSuccess()) {
                                setUI(returnOrderClassHttpResultBean.getObj());
                            } else {
                                if (!returnOrderClassHttpResultBean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(returnOrderClassHttpResultBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("加载失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // dismissLoading is needed here as well, because onSuccess does not run
                        // when the request errors.
                        dismissLoading();
                        showShortToast("加载失败");
                    }
                });
    }

    /**
     * Reads the default display's size in pixels into widths and heights.
     */
    private void initView() {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wn = (WindowManager) getSystemService(WINDOW_SERVICE);
        wn.getDefaultDisplay().getMetrics(metric);
        widths = metric.widthPixels;
        heights = metric.heightPixels;
    }

    private void setUI(final ReturnOrderClass data) {
        // Stored before any view is filled, so onClick can use the record even if a later line
        // here throws.
        returnOrderClass = data;
        name.setText(data.getProductName());
        price.setText("金额:¥" + data.getPrice());
        count.setText("数量：" + data.getQuantity());
        // An empty or null property name hides the whole property row; otherwise the parent and
        // child property names are joined without a separator.
        if (TextUtils.isEmpty(data.getPropertyName())) {
            llProperty.setVisibility(View.GONE);
        } else {
            llProperty.setVisibility(View.VISIBLE);
            tvProperty.setText("规格:" + data.getParentPropertyName() + data.getPropertyName());
        }
        // The thumbnail path is appended to the image host; RESOURCE caching stores the decoded,
        // fitted image rather than the raw download.
        Glide.with(this)
                .load("http://shop-images.example" + data.getThumbnail())
                .apply(new RequestOptions()
                        .fitCenter()
                        .placeholder(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(image);
        ordercount.setText("共" + data.getQuantity() + "件商品  合计¥");
        // Appending an empty string passes text to setText, so a numeric price is not taken as a
        // resource id.
        orderprice.setText(data.getPrice() + "");

        myorderNumber.setText("订单号:" + data.getOrderNo());
        // Only codes 5 to 9 set text; any other status leaves the label as the layout set it.
        switch (data.getOrderStatus()) {
            case 5:
                orderStatus.setText("已退货");
                break;
            case 6:
                orderStatus.setText("已换货");
                break;
            case 7:
                orderStatus.setText("已退货/款");
                break;
            case 8:
                orderStatus.setText("退货/款");
                break;
            case 9:
                orderStatus.setText("已关闭");
                break;
        }
        ordertime.setText("创建时间：" + data.getCreateTime());
        paymenttime.setText("");
        String returnTypes = "";
        String returnResons = "";
        // Groups the return type: 1 for refund kinds (codes 1, 2, 4 and 6), 2 for exchange kinds
        // (3 and 5), and 0 for any other code.
        int type = 0;
        switch (data.getReturnType()) {
            case 1:
                returnTypes = "仅退款";
                type = 1;
                break;
            case 2:
                returnTypes = "退货退款";
                type = 1;
                break;
            case 3:
                returnTypes = "换货";
                type = 2;
                break;
            case 4:
                returnTypes = "全部退货";
                type = 1;
                break;
            case 5:
                returnTypes = "全部换货";
                type = 2;
                break;
            case 6:
                returnTypes = "全部仅退款";
                type = 1;
                break;
        }
        // The same reason code reads differently in each group. Return type 3 gives group 2, so
        // reason 3 shows the quality-problem text, while return type 1 with reason 3 shows the
        // wrong-item text. Group 0, reason 5 in group 1 and unknown reasons leave the text empty.
        switch (data.getReturnReason()) {
            case 1:
                if (type == 1) {
                    returnResons = "质量问题";
                } else if (type == 2)
                    returnResons = "误购（不喜欢/大小不合适）";
                break;
            case 2:
                if (type == 1) {
                    returnResons = "商品与描述不符";
                } else if (type == 2)
                    returnResons = "卖家发错货";
                break;
            case 3:
                if (type == 1) {
                    returnResons = "卖家发错货";
                } else if (type == 2)
                    returnResons = "质量问题";
                break;
            case 4:
                if (type == 1) {
                    returnResons = "其他";
                } else if (type == 2)
                    returnResons = "商品与描述不符";
                break;
            case 5:
                if (type == 1) {
                    returnResons = "";
                } else if (type == 2)
                    returnResons = "其他";
                break;
        }

        returnType.setText("退换货类型：" + returnTypes);
        returnReson.setText("退换货原因：" + returnResons);
        returnRemark.setText("退换货备注：" + data.getRemark());
    }

    @OnClick(R.id.see_return)
    public void onClick() {
        // Guards taps made before the record has loaded or after a failed load.
        if (returnOrderClass == null) {
            showShortToast("暂未获取到商品信息");
        } else {
            Intent intent = new Intent(this, InteruptActivity.class);
            // Only the audit time, the auditor name and the progress are passed on to the next
            // screen.
            intent.putExtra("auditTime", returnOrderClass.getAuditTime());
            intent.putExtra("auditorName", returnOrderClass.getAuditorName());
            intent.putExtra("progress", returnOrderClass.getProgress());
            startActivity(intent);
        }
    }
}
