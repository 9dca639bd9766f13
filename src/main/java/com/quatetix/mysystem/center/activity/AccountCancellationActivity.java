/*
 * Screen that lets a member close their account by submitting a reason, password, phone number and
 * SMS code. The member number read from preferences at creation goes with both the SMS-code
 * request and, combined with the password, the cancellation request. A successful SMS request
 * starts a 60-second countdown that locks the resend button. The same timer is cancelled on
 * successful cancellation and on destroy. Submission is gated by isAllFilled, and a successful
 * cancellation clears the task and restarts at LoginActivity with a Logout extra.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.login.LoginActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/*
 * 账号注销界面
 * */

public class AccountCancellationActivity extends AppBaseActivity {

    /**
     * Must be checked before submission; isAllFilled rejects an unchecked box only after all four
     * text fields have passed.
     */
    @BindView(R.id.cb_agreed)
    CheckBox mCbAgreed;
    @BindView(R.id.et_cancellation_reason)
    EditText mEtCancellationReason;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    /**
     * Doubles as the resend button; the countdown timer changes its text, colours and enabled
     * state.
     */
    @BindView(R.id.tv_certification_gain)
    TextView mTvCertificationGain;
    /**
     * Created in onCreate and used only by the cancellation callback; the SMS callback parses with
     * a fresh instance.
     */
    private Gson gson;
    /**
     * Empty string when the preference key is absent, and still sent as it is with both requests.
     */
    private String mMemberNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window pans rather than resizing when the keyboard opens, so the focused lower input
        // fields stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_account_cancellation);

        // Binding has to follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);
        setTitle("账号注销");
        setDisplayHomeAsUpEnabled(true);
        mMemberNo = AppPreference.getAppPreference().getString("no", "");
        gson = new Gson();
    }

    @OnClick({R.id.btn_confirm_submit, R.id.tv_certification_gain, R.id.tv_cancellation_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            //确认注销
            case R.id.btn_confirm_submit:
                if (isAllFilled()) {
                    logout();
                }
                break;
            //获取验证码
            case R.id.tv_certification_gain:
                // Only emptiness is checked here; the number's format is left to the server.
                if (isEmpty(getText(mEtPhoneNumber))) {
                    showMessage("请输入手机号");
                    return;
                }
                getSmsCode(getText(mEtPhoneNumber));
                break;
            //注销协议
            case R.id.tv_cancellation_agreement:
                startActivity(new Intent(this, AgreementActivity.class).putExtra("Type", "14"));
                break;
        }
    }

    //获取验证码
    public void getSmsCode(String phones) {
        try {
            //获取焦点
            mEtVerificationCode.setFocusable(true);
            mEtVerificationCode.setFocusableInTouchMode(true);
            mEtVerificationCode.requestFocus();

            showLoading();
            // The phone number becomes part of the path, while the member number is sent as a form
            // parameter.
            String mUrl = "https://mysystem.example/front/member/sendSmsCode/" + phones;
            OkGo.post(mUrl)
                    .params("memberNo", mMemberNo)
                    .tag("Password")
                    .execute(new JsonCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            dismissLoading();
                            showShortToast("数据请求失败");
                        }

                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            dismissLoading();
                            BaseBean baseBean = new Gson().fromJson(body, BaseBean.class);
                            // Only a successful reply starts the countdown, so a failed request
                            // leaves the button usable at once.
                            if (baseBean.isSuccess()) {
                                showShortToast(baseBean.getMsg());
                                timer.start();
                            } else {
                                // Failure replies whose message contains the retry-later text are
                                // dropped silently; any other failure message is shown.
                                if (!baseBean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(baseBean.getMsg());
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取验证码的定时器
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvCertificationGain.setText("重新发送" + millisUntilFinished / 1000 + "s");
            mTvCertificationGain.setTextColor(ContextCompat.getColor(mActivity, R.color.toolbar_textcolor));
            mTvCertificationGain.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.tab_unselect));
            // Disabling on every tick keeps the button locked until onFinish re-enables it, which
            // blocks repeated SMS requests.
            mTvCertificationGain.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the initial label and styling, so the user can request another code.
            mTvCertificationGain.setEnabled(true);
            mTvCertificationGain.setText("获取验证码");
            mTvCertificationGain.setTextColor(ContextCompat.getColor(mActivity, R.color.tab_tv));
            mTvCertificationGain.setBackgroundResource(R.drawable.certification_gaincen_shape);
        }
    };

    //账号注销
    private void logout() {
        try {
            showLoading();
            HashMap<String, String> params = new HashMap<>();
            // All four text fields are read after isAllFilled has confirmed that none is empty.
            params.put("reason", getText(mEtCancellationReason));
            params.put("mobile", getText(mEtPhoneNumber));
            params.put("code", getText(mEtVerificationCode));
            // The password is not sent as typed; it passes through MyUtils.Login with the member
            // number and then StringUtils, and that result is sent as ciphertext.
            params.put("ciphertext", StringUtils.getStringUtils(MyUtils.Login(mMemberNo, getText(mEtPassword))));

            OkGo.post(API.Logout)
                    .tag("sychUabToWallet")
                    .params(params)
                    .execute(new JsonCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            dismissLoading();
                            showShortToast("数据请求失败");
                        }

                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            try {
                                // The loading dialog is dismissed before parsing, so a malformed
                                // body still clears it; the parse error is printed and a message shown.
                                dismissLoading();
                                BaseBean baseBean = gson.fromJson(body, BaseBean.class);
                                // The server message is shown whether or not the cancellation
                                // succeeded.
                                showShortToast(baseBean.getMsg());
                                if (baseBean.isSuccess()) {
                                    // Stops any running countdown so it no longer touches the
                                    // views of an activity that is about to finish.
                                    timer.cancel();
                                    Intent intent = new Intent(AccountCancellationActivity.this, LoginActivity.class);
                                    // 清除整个task栈
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("Logout", "Logout");
                                    // Because the task is cleared, Back from the login screen
                                    // cannot return here or to any earlier screen.
                                    startActivity(intent);
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showShortToast("数据请求失败");
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 判断必填项是否为空
     * */
    private boolean isAllFilled() {
        try {
            // Fields are checked in screen order and only the first missing one is reported, e.g.
            // an empty reason hides the message for an empty password.
            if (TextUtils.isEmpty(mEtCancellationReason.getText())) {
                showMessage("账号注销理由不能为空");
                return false;
            }
            if (TextUtils.isEmpty(mEtPassword.getText())) {
                showMessage("登陆密码不能为空");
                return false;
            }
            if (TextUtils.isEmpty(mEtPhoneNumber.getText())) {
                showMessage("手机号不能为空");
                return false;
            }
            if (TextUtils.isEmpty(mEtVerificationCode.getText())) {
                showMessage("手机验证码不能为空");
                return false;
            }
            // The agreement check comes last, so it is reported only once every field is filled.
            if (!mCbAgreed.isChecked()) {
                showMessage("请阅读并同意《我的系统用户注销协议》");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when every check passes.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops pending ticks from updating the views of a destroyed activity.
        timer.cancel();
    }
}
