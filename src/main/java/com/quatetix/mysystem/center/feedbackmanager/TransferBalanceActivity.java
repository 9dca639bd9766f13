/*
 * Lets the user move an available balance, passed in as the TransferBalance intent extra, into the
 * account's system balance. initView shows that amount as the upper limit, sets up the password
 * show/hide box and the prompt WebView, starts getPrompt, and enables the confirm button only from
 * the 6th of the month. Tapping confirm checks amount and password in order. If all checks pass,
 * transferBalance posts the signed request and closes the screen on success.
 */
package com.quatetix.mysystem.center.feedbackmanager;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.AgreementBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class TransferBalanceActivity extends AppBaseActivity {


    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.et_balance)
    EditText mEtBalance;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.cb_password)
    CheckBox mCbPassword;
    @BindView(R.id.wv_system_prompt)
    WebView mWvSystemPrompt;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    /**
     * Upper limit for one transfer, kept as the string from the intent. It is shown on screen and
     * parsed as a double when checking input.
     */
    private String mTransferBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_balance);
        ButterKnife.bind(this);
        setTitle("转到我的系统余额");
        setDisplayHomeAsUpEnabled(true);
        mTransferBalance = getIntent().getStringExtra("TransferBalance");
        initView();
    }

    private void initView() {
        mCbPassword.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the text after the display mode changes.
            mEtPassword.setSelection(getText(mEtPassword).length());
        });
        mTvBalance.setText(mTransferBalance);
        mEtBalance.setHint("本次最多可转出" + mTransferBalance + "元");
        // JavaScript is enabled for the prompt page that getPrompt builds from server-supplied
        // HTML.
        mWvSystemPrompt.getSettings().setJavaScriptEnabled(true);
        mWvSystemPrompt.getSettings().setDefaultTextEncodingName("utf-8");
        mWvSystemPrompt.setBackgroundColor(Color.TRANSPARENT);
        getPrompt();
        // Transfers are only allowed after the 5th day of the month
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Days 1 to 5 fail this check. On the 5th, 5 > 5 is false, so the button is disabled and
        // greyed; from the 6th it is enabled.
        if (currentDay > 5) {
            mTvSure.setEnabled(true);
        } else {
            mTvSure.setEnabled(false);
            mTvSure.setBackgroundColor(getColorCompat(R.color.elegantgray));
        }
    }


    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        // Checks run in order and stop at the first failure: empty amount, non-numeric amount,
        // amount over the limit, then empty password. Example: with a limit of 100.5, entering 120
        // passes the first two checks and is stopped by the limit check.
        if (isEmpty(getText(mEtBalance))) {
            showShortToast("请输入转出金额");
        } else if (!isNumber(getText(mEtBalance))) {
            showShortToast("请输入转出金额");
        } else if (Double.valueOf(getText(mEtBalance)) > Double.valueOf(mTransferBalance)) {
            showShortToast("本次最多可转出" + mTransferBalance + "元");
        } else if (isEmpty(getText(mEtPassword))) {
            showShortToast("请输入支付密码");
        } else {
            transferBalance();
        }
    }

    /**
     * True when Double.valueOf can parse the text, so 12.5 passes and 12a fails.
     */
    private boolean isNumber(String text) {
        try {
            Double.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void transferBalance() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("auroraCode", memberNo);
        map.put("memberId", memberId);
        // The amount is sent as typed, not as the parsed double.
        map.put("transferMoney", getText(mEtBalance));
        map.put("payPwd", MyUtils.RePay(getText(mEtPassword)));
        // Added after the other four entries, so the signature covers only them and not itself.
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
        OkGo.post("https://api.shop.example/commonFront/repay/transferRepayMoney.do")
                .params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // On the success code the screen closes. Any other code hides the
                            // loading indicator and shows the server's message.
                            if (jsonObject.getString("code").equals("000000")) {
                                showShortToast("转出成功");
                                finish();
                            } else {
                                dismissLoading();
                                showShortToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // A reply that is not valid JSON, or lacks code or msg, ends up here
                            // and only hides the loading indicator.
                            e.printStackTrace();
                            dismissLoading();
                        }
                    }
                });
    }

    /**
     * Fetches the prompt text selected by dictType and dictCode and shows it in the WebView, which
     * is made visible only when content comes back.
     */
    private void getPrompt() {
        OkGo.get("https://api.shop.example/commonFront/res_cluster/queryAgreementInfo.do")
                .params("dictType", "agreement_code")
                .params("dictCode", "24")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showMessage("系统提示--获取失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            AgreementBean agreementBean = gson.fromJson(s, AgreementBean.class);
                            if (agreementBean.getCode().equals("000000")) {
                                if (agreementBean.getData() != null && !TextUtils.isEmpty(agreementBean.getData().getAgreementContent())) {
                                    // The style rule scales every image to the WebView's width
                                    // while keeping its aspect ratio.
                                    String header = "<style>img{width:100%;height:auto}</style>";
                                    String html = "<html>" + header + "<body>" + agreementBean.getData().getAgreementContent() + "</body></html>";
                                    mWvSystemPrompt.loadDataWithBaseURL("http://h5.shop.example", html, "text/html", "utf-8", null);
                                    mWvSystemPrompt.setVisibility(View.VISIBLE);
                                } else {
                                    showMessage("协议正在编辑中,请耐心等待...");
                                }
                            } else {
                                // A non-success code shows the server message instead of the
                                // prompt.
                                showMessage(agreementBean.getMsg());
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
