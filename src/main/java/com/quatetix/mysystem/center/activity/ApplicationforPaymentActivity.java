/*
 * Collects a name, mobile number and amount, and submits a payout request whose URL path carries
 * memberId, the entered amount and the type taken from the intent. onClick validates the input
 * before doApply sends it; doApply disables the upload button during the request and enables it
 * again on any failure, while success shows the server message and closes the screen. The request
 * is tagged so onDestroy can cancel it if the screen goes away first.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class ApplicationforPaymentActivity extends AppBaseActivity {

    @BindView(R.id.bankName)
    TextView bankName;
    @BindView(R.id.bankAccountName)
    TextView bankAccountName;
    @BindView(R.id.bankAccount)
    TextView bankAccount;
    @BindView(R.id.bankAddress)
    TextView bankAddress;
    @BindView(R.id.upload)
    Button upload;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;


    /**
     * Read from the intent with default 0 and sent unchanged as the last path segment.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applictionrevenue);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("申请发放");
        type=getIntent().getIntExtra("type",0);
        iniview();
        initdata();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag("ApplicationforPayment");
    }

    private void iniview() {
        // Both pull gestures are disabled, so the refresh layout never triggers a load here.
        refresh.setEnableLoadmore(false);
        refresh.setEnableRefresh(false);
    }

    private void initdata() {
    }

    @OnClick(R.id.upload)
    public void onClick() {
        // Blank fields are rejected after trimming; nothing is sent and the button stays enabled.
        if (name.getText().toString().trim().equals("") || mobile.getText().toString().trim().equals("") || money.getText().toString().trim().equals("")) {
            showShortToast("请填写信息");
            return;
        }
        int amount;
        try {
            // A non-integer such as 150.5, or a value beyond int range, fails to parse and gets
            // the multiple-of-100 message.
            amount = Integer.parseInt(money.getText().toString());
        } catch (NumberFormatException e) {
            showShortToast("100元的整数倍才能申请发放");
            return;
        }
        // Amounts below 100, including zero and negatives, are refused.
        if(amount<100){
            showShortToast("至少100元才能申请发放");
            return;
        }
        // Only exact hundreds pass: 300 goes through, while 250 leaves remainder 50 and is
        // refused.
        if((amount%100!=0)){
            showShortToast("100元的整数倍才能申请发放");
            return;
        }
        doApply();
    }

    private void doApply() {
        // Disabled before the request so repeated taps cannot send duplicate applications; each
        // failure path below turns it back on.
        upload.setEnabled(false);
        showLoading();
        hideSoftInput();
        OkGo.<String>get(API.ApplyCase+memberId+"/"+money.getText().toString()+"/"+type)
                .tag("ApplicationforPayment")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            HttpResultBean resultBean = new Gson().fromJson(s, HttpResultBean.class);
                            if (resultBean.getSuccess()) {
                                showShortToast(resultBean.getMsg());
                                finish();
                            } else {
                                upload.setEnabled(true);
                                // Failure messages containing that phrase are not shown, though
                                // the button is still re-enabled.
                                if (!resultBean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(resultBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            // A response that cannot be parsed is handled like a failed request.
                            e.printStackTrace();
                            upload.setEnabled(true);
                            showShortToast("数据请求失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        upload.setEnabled(true);
                        dismissLoading();
                        showShortToast("数据请求失败");
                    }
                });
    }

    /**
     * Dismisses the loading indicator and shows the message; onSuccess below does the same and
     * also closes the screen.
     */
    public void onFail(String message) {
        dismissLoading();
        showShortToast(message);
    }

    public void onSuccess(String message) {
        dismissLoading();
        showShortToast(message);
        finish();
    }
}
