/*
 * First step of a password reset: the user enters a phone number, asks for an SMS code, then moves
 * on with both values to ResetPasswordActivity. The code request goes straight to the server with
 * OkGo, and the countdown on the send button starts only once the server confirms the send.
 */
package com.quatetix.mysystem.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.Validator;
import com.quatetix.mysystem.widget.SendSmsTextView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @describe 忘记密码页面
 */

public class ForgetPasswordActivity extends AppBaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_send_sms)
    SendSmsTextView tvSendSms;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_know_pass)
    TextView tvKnowPass;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("忘记密码");

        initView();
        initData();
    }

    private void initView() {

    }

    private void initData() {

    }

    /**
     * tv_know_pass just closes this screen; the other two buttons both need a non-empty number
     * that passes Validator.isMobile.
     */
    @OnClick({R.id.tv_know_pass, R.id.tv_send_sms, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_know_pass:
                finish();
                break;
            case R.id.tv_send_sms:
                String phones = etPhone.getText().toString().trim();
                if (phones.equals("")) {
                    showShortToast("请输入手机号");
                    return;
                }
                if (!Validator.isMobile(phones)) {
                    showShortToast("请输入正确的手机号");
                    return;
                }
                getSmsCode(phones);
                break;
            case R.id.tv_next:
                String phone = etPhone.getText().toString().trim();
                if (phone.equals("")) {
                    showShortToast("请输入手机号");
                    return;
                }
                if (!Validator.isMobile(phone)) {
                    showShortToast("请输入正确的手机号");
                    return;
                }
                // The code is only checked for being non-empty here; it goes as the "code" extra,
                // with the number as "phone", to ResetPasswordActivity, and this screen finishes
                // so Back does not return to it.
                String code = etSmsCode.getText().toString().trim();
                if (code.equals("")) {
                    showShortToast("请输入验证码");
                    return;
                }
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                intent.putExtra("code", code);
                intent.putExtra("phone", phone);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 获取验证码
     *
     * @param phones 手机号
     */
    private void getSmsCode(String phones) {
        // Focus moves to the code field before the request is sent, so the user can type the code
        // while waiting.
        etSmsCode.setFocusable(true);
        etSmsCode.setFocusableInTouchMode(true);
        etSmsCode.requestFocus();
        // The trimmed number is appended to the request path as is.
        OkGo.get("http://app-server.example/front/member/sendSmsCode/" + phones)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        // Gson maps the body onto HttpResultBean, and getSuccess() decides between
                        // starting the countdown and showing the server message.
                        HttpResultBean result = new Gson().fromJson(json, HttpResultBean.class);
                        if (result.getSuccess()) {
                            tvSendSms.startTime();
                            showShortToast("短信验证码发送成功");
                        } else {
                            // Server messages containing this fixed phrase produce no toast; any
                            // other message is shown as given.
                            if (result.getMsg().contains("请求中,请稍候重试")) return;
                            showShortToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On onError a generic toast appears and the countdown is not started.
                        showShortToast("数据请求失败");
                    }
                });
    }

    private void returned(String tips) {
        showShortToast(tips);
    }
}
