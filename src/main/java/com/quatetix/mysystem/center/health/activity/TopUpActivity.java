/*
 * Lets a member enter a prepayment amount for the health section and pay it through Alipay or
 * WeChat Pay. onCreate reads the approval status and two amounts from the Intent, fetches the
 * server's minimum amount when the status is "ING", registers on EventBus and loads a prompt into
 * the WebView. The recharge button validates the amount, asks the server for an order number, and
 * then, based on the checked radio button, requests payment parameters and hands them to
 * AliPayUtil or WeixinUtil. Alipay results come back through the handler, and WeChat results
 * arrive as "paySuccess" or "payFail" EventBus strings. On success, either path closes the screen.
 */
package com.quatetix.mysystem.center.health.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.AgreementBean;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.ProduceOrderBean;
import com.quatetix.mysystem.bean.WXbean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.WeixinUtil;
import com.quatetix.mysystem.utils.alipay.AliPayUtil;
import com.quatetix.mysystem.utils.alipay.AuthResult;
import com.quatetix.mysystem.utils.alipay.PayResult;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TopUpActivity extends AppBaseActivity {
    @BindView(R.id.et_recharge_amount)
    EditText mEtRechargeAmount;
    @BindView(R.id.wv_system_prompt)
    WebView mWvSystemPrompt;
    @BindView(R.id.rg_payment_method)
    RadioGroup mRgPaymentMethod;
    /**
     * The minimum starts at 10000 and is overwritten by getTopUpMoney. Until that reply arrives,
     * the check in onViewClicked uses 10000.
     */
    private double mTopUpMoney = 10000;//健康优选专区注册时充值的金额
    private double mOrderMoney;//健康优选累计消费金额
    private double mAccumulationMoney;//所重注册时充值的金额
    /**
     * Only the value "ING" triggers the minimum fetch and the minimum-amount check.
     */
    private String mApprovalStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_top_up);
            ButterKnife.bind(this);
            setDisplayHomeAsUpEnabled(true);
            setTitle("健康优选预付货款");
            mApprovalStatus = getIntent().getStringExtra("ApprovalStatus");
            // The defaults of 10000 and 0 apply when the caller omits these extras.
            mAccumulationMoney = getIntent().getDoubleExtra("AccumulationMoney", 10000);
            mOrderMoney = getIntent().getDoubleExtra("OrderMoney", 0);
            if (mApprovalStatus.equals("ING")) {
                getTopUpMoney();
            }
            // This registration is paired with the unregister call in onDestroy, which is needed
            // for helloEventBus to receive payment results.
            EventBus.getDefault().register(this);
            mWvSystemPrompt.getSettings().setJavaScriptEnabled(true);
            mWvSystemPrompt.getSettings().setDefaultTextEncodingName("utf-8");
            // A colour value of 0 is fully transparent, so the layout behind the WebView shows
            // through.
            mWvSystemPrompt.setBackgroundColor(0); // 设置背景色
            getPrompt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_recharge)
    public void onViewClicked() {
        try {
            // The checks run in order: empty input, non-positive input, then the minimum. A
            // non-numeric entry makes parseDouble throw, and the outer catch only prints the
            // error.
            if (isEmpty(getText(mEtRechargeAmount))) {
                showShortToast("预付货款金额不能为空哟!");
                return;
            } else if (Double.parseDouble(getText(mEtRechargeAmount)) <= 0) {
                showShortToast("预付货款金额不能为0哟!");
                return;
            } else if (mApprovalStatus.equals("ING") && (mOrderMoney < mAccumulationMoney) && (Double.parseDouble(getText(mEtRechargeAmount)) < mTopUpMoney)) {
                showShortToast("亲，至少支付" + mTopUpMoney + "人民币才可以取得健康优选专区代理商资格，请修金额后再提交！");
                return;
            }
            //订单
            GetRequest getRequest = OkGo.get(API.addSanWeiBalance).params("memberNo", memberNo).params("money", getText(mEtRechargeAmount));
            getRequest.execute(new JsonCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        dismissLoading();
                        ProduceOrderBean produceOrderBean = new Gson().fromJson(s, ProduceOrderBean.class);
                        if (produceOrderBean.isSuccess()) {
                            if (!isEmpty(produceOrderBean.getObj().getOrderNo())) {
                                // The order number is passed to the provider matching the checked
                                // button; with neither checked, no payment request is sent.
                                if (mRgPaymentMethod.getCheckedRadioButtonId() == R.id.rbtn_alipay) {
                                    getZFB(produceOrderBean.getObj().getOrderNo());
                                } else if (mRgPaymentMethod.getCheckedRadioButtonId() == R.id.rbtn_wechat_pay) {
                                    getWX(produceOrderBean.getObj().getOrderNo());
                                }
                            } else {
                                showShortToast("未获取到订单号,无法支付,请稍后再试!");
                            }
                        } else {
                            // Failure messages containing the "请求中,请稍候重试" text are not shown; all
                            // other failure messages appear as a toast.
                            if (!produceOrderBean.getMsg().contains("请求中,请稍候重试")) {
                                showShortToast(produceOrderBean.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    dismissLoading();
                    showShortToast("生成订单失败!");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes on any returning activity result, whatever the request or result code.
        finish();
    }

    //支付宝接口
    private void getZFB(String orderNo) {
        PostRequest stringPostRequest = OkGo.post("http://www.health-mall.example/front/alipayBalance/appPay").tag("recharge")
                .params("orderNo", orderNo)
                .params("totMoney", getText(mEtRechargeAmount))
                .params("productNames", "健康优选预付货款")
                .params("memberId", memberId);
        stringPostRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showMessage("支付宝数据请求失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                    if (baseBean.isSuccess()) {
                        AliPayUtil aliPayUtil = new AliPayUtil(mActivity, handler);
                        // AliPayUtil receives the handler defined below, whose case 1 reads pay
                        // results and case 2 reads auth results.
                        aliPayUtil.sendzfb(baseBean.getObj().toString());
                    } else {
                        showMessage(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //微信接口
    private void getWX(String orderNo) {
        PostRequest stringPostRequest = OkGo.post("http://www.health-mall.example/front/wxpayBalance/appPay").tag("recharge")
                .params("orderNo", orderNo)
                .params("totMoney", getText(mEtRechargeAmount))
                .params("productNames", "健康优选预付货款")
                .params("memberId", memberId);
        stringPostRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showMessage("微信数据请求失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The WeChat reply is parsed with fastjson rather than Gson, and its obj is
                    // handed to WeixinUtil unchanged.
                    WXbean wXbean = JSON.parseObject(s, new TypeReference<WXbean>() {
                    });
                    if (wXbean.isSuccess()) {
                        WeixinUtil weixbin = new WeixinUtil(mActivity);
                        weixbin.sendwxpay(wXbean.getObj());
                    } else {
                        showMessage(wXbean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(String name) {
        // ThreadMode.MAIN delivers on the UI thread, so toasts and finish are allowed here.
        // "paySuccess" closes the screen, "payFail" only shows a toast, and any other string is
        // ignored.
        if (name.equals("paySuccess")) {
            showShortToast("微信-支付成功");
            finish();
        } else if (name.equals("payFail")) {
            showShortToast("微信-支付失败");
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // The message object must be the string map of a pay result. Only a status of
                    // "9000" counts as success and closes the screen; any other status shows a
                    // failure toast and keeps the screen open.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("支付结果码:", resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showShortToast("支付宝-支付成功");
                        finish();
                    } else {
                        showShortToast("支付宝-支付失败");
                    }
                    break;
                }

                case 2: {
                    // Authorization succeeds only when the status is "9000" and the result code is
                    // "200". Both branches show the auth code in their toast.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showShortToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        showShortToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister call matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    //获取健康优选专区注册时充值的金额
    private void getTopUpMoney() {
        // The key parameter selects which configured value the server returns.
        GetRequest getRequest = OkGo.get("http://www.health-mall.example/front/member/getValueByKey").params("key", "san_wei_money_order_pay");
        getRequest.execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean isSuccess = jsonObject.getBoolean("success");
                    if (isSuccess) {
                        // Example: an obj of "5000" lowers the minimum to 5000. A false success
                        // flag or an unparsable obj leaves the previous value in place.
                        mTopUpMoney = Double.parseDouble(jsonObject.getString("obj"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * 获得系统提示信息
     */
    private void getPrompt() {
        GetRequest getRequest = OkGo.get("http://api.health-mall.example/commonFront/res_cluster/queryAgreementInfo.do")
                .params("dictType", "agreement_code")
                .params("dictCode", "18");
        getRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                showMessage("系统提示--获取失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    AgreementBean agreementBean = new Gson().fromJson(s, AgreementBean.class);
                    if (agreementBean.getCode().equals("000000")) {
                        if (agreementBean.getData() != null && !TextUtils.isEmpty(agreementBean.getData().getAgreementContent())) {
                            // The style rule scales every image to the WebView's width and keeps
                            // its aspect ratio.
                            String header = "<style>img{width:100%;height:auto}</style>";
                            String html = "<html>" + header + "<body>" + agreementBean.getData().getAgreementContent() + "</body></html>";
                            // The content is wrapped in a full HTML document with a base URL, so
                            // relative resource paths in the agreement resolve against that URL.
                            mWvSystemPrompt.loadDataWithBaseURL("http://www.health-mall.example", html, "text/html", "utf-8", null);
                            // The WebView is made visible only after non-empty content has been
                            // loaded.
                            mWvSystemPrompt.setVisibility(View.VISIBLE);
                        } else {
                            showMessage("协议正在编辑中,请耐心等待...");
                        }
                    } else {
                        agreementBean.getMsg();
                    }
                    dismissLoading();
                } catch (Exception e) {
                    dismissLoading();
                    e.printStackTrace();
                }
            }
        });
    }
}
