/*
 * Ships an order: the user picks a logistics company from a server-provided list, types or scans a
 * tracking number, and confirms. onCreate reads the orderid extra and loads the company list into
 * data. showPopuWindow offers that list and stores the chosen company's name and id. onClick
 * validates the form and calls sendGoods, which sends orderId, logisticsId and the number and
 * closes the screen with result 200 on success. A scan started with request code 1001 writes its
 * result into the number field.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.LogisticsBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.widget.SelectLogitsicsPopwindow;
import com.quatetix.mysystem.zxing.ScanBarCodeActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SendGoodsActivity extends AppBaseActivity {
    @BindView(R.id.et_logiteics_number)
    EditText et_logiteics_number;
    @BindView(R.id.tv_logitetics_name)
    TextView tv_logitetics_name;
    /**
     * Order id from the launching intent, sent unchanged with the shipping request.
     */
    private String orderid;
    /**
     * Company list from getLogisticsInfo. It stays empty if that request fails, and then the
     * company picker refuses to open.
     */
    private List<LogisticsBean.ObjBean> data = new ArrayList<>();
    /**
     * Set only by a popup selection, so it stays null until one is made.
     */
    private String logiteticsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_goods);

        setDisplayHomeAsUpEnabled(true);
        setTitle("订单详情-待发货");

        ButterKnife.bind(this);

        orderid = getIntent().getStringExtra("orderid");
        orderLogistics();
    }

    private void orderLogistics() {
        String url = "http://app-server.example/front/aotemaiBusiness/getLogisticsInfo";
        GetRequest request = OkGo.get(url)
                .tag("pay");
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    LogisticsBean bean = new Gson().fromJson(s, LogisticsBean.class);
                    // A null obj keeps the previous list, which starts out empty.
                    if (bean.getObj() != null) {
                        data = bean.getObj();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发货
     */
    private void sendGoods() {
        showLoading();
        String url = "http://app-server.example/front/aotemaiBusiness/orderLogistics";
        GetRequest request = OkGo.get(url)
                .tag("pay")
                .params("orderId", orderid)
                .params("logisticsId", logiteticsId)
                .params("logisticsNumber", et_logiteics_number.getText().toString().trim());
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                dismissLoading();
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                    // On success the caller receives result code 200 rather than RESULT_OK.
                    if (bean.isSuccess()) {
                        showShortToast(bean.getMsg());
                        setResult(200);
                        finish();
                    }else {
                        // Failure messages are toasted unless they contain the server's "request
                        // in progress, please retry later" text, which is dropped silently.
                        if (!bean.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(bean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.btn_sure, R.id.ll_select_logistics, R.id.iv_scanning})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure://确定发货
                // The company check looks at the displayed name, which the popup sets together
                // with logiteticsId.
                if (TextUtils.isEmpty(tv_logitetics_name.getText().toString().trim())) {
                    showShortToast("请填写物流公司名称");
                    return;
                }
                if (TextUtils.isEmpty(et_logiteics_number.getText().toString().trim())) {
                    showShortToast("请输入物流单号");
                    return;
                }
                sendGoods();
                break;
            case R.id.ll_select_logistics://选择物流
                if (data.size() == 0) {
                    showShortToast("暂无数据稍后再试");
                    return;
                }
                showPopuWindow();
                break;
            case R.id.iv_scanning://扫一扫
                try {
                    startActivityForResult(new Intent(this, ScanBarCodeActivity.class), 1001);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 选择物流的popwindow
     */
    private void showPopuWindow() {
        SelectLogitsicsPopwindow popwindow = new SelectLogitsicsPopwindow(this, new SelectLogitsicsPopwindow.OnItemClick() {
            @Override
            public void onItemClick(int position, LogisticsBean.ObjBean data) {
                tv_logitetics_name.setText(data.getName());
                // Converts the numeric id into the string sent as logisticsId.
                logiteticsId = "" + data.getId();
            }
        }, data);
        popwindow.setAnimationStyle(-1);
        popwindow.showAsDropDown(tv_logitetics_name);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Any non-OK result for the scan request, including backing out, shows the scan-failed
            // toast. Other request codes are ignored here.
            if (requestCode == 1001) {
                if (resultCode == RESULT_OK) {
                    et_logiteics_number.setText(data.getStringExtra("scan_result"));
                }else {
                    showShortToast("扫码失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
