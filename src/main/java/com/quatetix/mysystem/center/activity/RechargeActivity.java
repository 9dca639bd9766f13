/*
 * Recharges the member's balance: it validates the entered amount, asks the presenter for an
 * order, then asks it for Alipay or Weixin payment data depending on the radio choice. The answers
 * come back through the IRechargeView callbacks. The Alipay result returns as a Handler message
 * from AliPayUtil, and other payment outcomes arrive as EventBus strings. Both paths end in
 * onPaySuccess or onPayFail, which close the loading dialog and toast.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.EnvUtils;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.RechargeBean;
import com.quatetix.mysystem.bean.WXbean;
import com.quatetix.mysystem.center.presenter.IRechargePresenter;
import com.quatetix.mysystem.center.presenter.RechargePresenter;
import com.quatetix.mysystem.center.view.IRechargeView;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.WeixinUtil;
import com.quatetix.mysystem.utils.alipay.AliPayUtil;
import com.quatetix.mysystem.utils.alipay.AuthResult;
import com.quatetix.mysystem.utils.alipay.PayResult;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值页面
 */

public class RechargeActivity extends AppBaseActivity implements IRechargeView {

    /**
     * Message codes the Handler expects from AliPayUtil for authorization and payment results.
     */
    private static final int SDK_AUTH_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.button1)
    RadioButton button1;
    @BindView(R.id.button2)
    RadioButton button2;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.upload)
    Button upload;
    private IRechargePresenter presenter;
    private AppPreference preference;
    private String memberId = "";
    /**
     * Payment route read by HandleOrder: false, the default and button1, uses Alipay; true
     * (button2) uses Weixin.
     */
    private Boolean type = false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.e("支付结果码:", resultStatus);
                    // Only the status string "9000" counts as paid; every other status, null
                    // included, goes to onPayFail.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onPaySuccess("支付成功");

                    } else {
                        onPayFail("支付失败");
                    }
                    break;
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus1 = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus1, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showShortToast("授权成功\n"
                                + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        showShortToast("授权失败"
                                + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Puts the Alipay SDK in its online environment before any payment can start.
        EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("我要充值");
        setRightTitle("充值明细");
        // Opens ConsumeActivity with type 1 to show the recharge history.
        setRightListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(mActivity, ConsumeActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        initView();
    }

    private void initView() {
        presenter = new RechargePresenter(this);
        preference = AppPreference.getAppPreference();
        // memberId is read once here; an absent value becomes an empty string and is still sent.
        memberId = preference.getString("memberId", "");

        // The flag changes only on a check change, so if nothing is ever checked it stays false.
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.button1:
                        type = false;
                        break;
                    case R.id.button2:
                        type = true;
                        break;
                }
            }
        });
    }

    @OnClick(R.id.upload)
    public void onViewClicked() {
        // Only emptiness is checked; any other text goes to the presenter unchanged.
        String moenys = money.getText().toString().trim();
        if (moenys.equals("")) {
            showShortToast("请输入充值金额");
        } else {
            showLoading();
            presenter.getOrder(moenys, memberId);
        }
    }

    /**
     * 支付失败
     *
     * @param msg
     */
    private void onPayFail(String msg) {
        dismissLoading();
        showShortToast(msg);
    }

    /**
     * 支付成功
     *
     * @param msg
     */
    private void onPaySuccess(String msg) {
        dismissLoading();
        showShortToast(msg);
    }

    /**
     * Runs on the main thread for every posted String; anything other than paySuccess or payFail
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(String message) {
        if (message.equals("paySuccess")) {
            onPaySuccess("支付成功");
        } else if (message.equals("payFail")) {
            onPayFail("支付失败");
        }
    }

    @Override
    public void HandleOrder(RechargeBean bean) {
        dismissLoading();
        if (bean.isSuccess()) {
            RechargeBean.ObjBean objBean = bean.getObj();
            if (!type) {
                presenter.getZFB(objBean.getOrderNo(), "" + objBean.getPayMoney(), "会员充值", memberId);
            } else {
                presenter.getWX(objBean.getOrderNo(), "" + objBean.getPayMoney(), "会员充值", memberId);
            }

        }
    }

    @Override
    public void onError(String msg) {
        dismissLoading();
        // Errors whose text contains the busy-retry phrase are suppressed; all others are toasted.
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }

    @Override
    public void HandleZFB(BaseBean bean) {
        // The server's obj is passed as a string to AliPayUtil, which reports back through
        // handler.
        AliPayUtil payUtil = new AliPayUtil(this, handler);
        payUtil.sendzfb(bean.getObj().toString());
    }

    @Override
    public void HandleWX(WXbean wXbean) {
        // A failed Weixin response is dropped without any message.
        if (wXbean.isSuccess()) {
            WeixinUtil weixinUtil = new WeixinUtil(this);
            weixinUtil.sendwxpay(wXbean.getObj());
        }
    }
}
