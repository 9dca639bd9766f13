/*
 * Signs a member in with a phone number and a one-time SMS code. Tapping the send control checks
 * the number and asks the server for a code. Tapping login checks that both fields are filled and
 * sends them to the login endpoint. Both requests carry the tag "sms" and share the loading
 * indicator, which each callback dismisses. A successful login writes the returned profile into
 * AppPreference and UserInfoDao, under the keys SplashActivity reads on the next launch to sign in
 * again, then opens MainActivity and posts a "loginSuccess" event.
 */
package com.quatetix.mysystem.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.LoginBean;
import com.quatetix.mysystem.bean.UserInfo;
import com.quatetix.mysystem.dao.UserInfoDao;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.Validator;
import com.quatetix.mysystem.widget.SendSmsTextView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 短信登录
 */
public class SmsLoginActivity extends AppBaseActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate, so they are null before it runs.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_password_login)
    TextView tvPasswordLogin;
    @BindView(R.id.tv_send_sms)
    SendSmsTextView tvSendSms;
    @BindView(R.id.login_login_tv)
    TextView loginLoginTv;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smslogin);
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("短信登录");
        initView();
        initData();
    }

    private void initView() {

    }

    private void initData() {
    }

    /**
     * One handler serves three controls, told apart by view id.
     */
    @OnClick({R.id.tv_send_sms, R.id.login_login_tv, R.id.tv_password_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms:
                //发送短信
                showShortToast("正在获取验证码");
                String phone = etPhone.getText().toString().trim();
                // Only a number that passes Validator.isMobile reaches the server; the loading
                // indicator shown here is dismissed by either getSMScode callback.
                if (Validator.isMobile(phone)) {
                    showLoading();
                    getSMScode(phone);
                } else {
                    showShortToast("请输入正确的手机号");
                }
                break;
            case R.id.login_login_tv:
                String mobile = etPhone.getText().toString().trim();
                // Login checks only that the trimmed fields are non-empty; format is left to the
                // server, so a 5-digit phone still goes out.
                if (mobile.equals("")) {
                    showShortToast("请输入手机号");
                    return;
                }
                String code = etSmsCode.getText().toString().trim();
                if (code.equals("")) {
                    showShortToast("请输入验证码");
                    return;
                }

                showLoading();
                doSmsLogin(mobile, code);
                break;
            case R.id.tv_password_login:
                // Closes this screen without clearing anything, returning to whatever activity
                // lies beneath it.
                finish();
                break;
        }
    }


    /**
     * Sends mobile and code as query parameters of a GET; the reply body arrives as a raw string
     * and is parsed in onSuccess.
     */
    private void doSmsLogin(String mobile, String code) {
        String url = "https://app-server.example/front/member/loginByMobile";
        Log.e("发送验证码", "loadSMScode: " + url);
        OkGo.<String>get(url)
                .tag("sms")
                .params("mobile", mobile)
                .params("code", code)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        Log.e("验证码", String.valueOf(e.getMessage()));
                        onLoginFail("加载失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            // The body is parsed twice: first as HttpResultBean to read the
                            // success flag and message, then, only on success, as LoginBean to get
                            // the user object. Any parse error or null result lands in the catch
                            // and shows the generic failure text.
                            HttpResultBean result = new Gson().fromJson(s, HttpResultBean.class);
                            if (result.getSuccess()) {
                                LoginBean resultBean = new Gson().fromJson(s, LoginBean.class);
                                onLoginSuccess(resultBean.getObj());
                            } else {
                                onLoginFail(result.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onLoginFail("加载失败");
                        }
                    }
                });
    }

    private void onLoginFail(String msg) {
        // Messages containing the server's request-in-progress text produce no toast; every other
        // message is shown as is.
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }

    private void onLoginSuccess(UserInfo obj) {
        dismissLoading();
        showShortToast("登录成功");
        // The username saved is the text typed in the phone field, not the mobile returned by the
        // server; SplashActivity later pairs it with the stored password for automatic login.
        AppPreference.getAppPreference().putString("username", getText(etPhone));
        AppPreference.getAppPreference().putString("passwordaeso", obj.getPassword());
        AppPreference.getAppPreference().putString("password", obj.getPassword());
        AppPreference.getAppPreference().putString("payPwd", obj.getPayPwd());
        AppPreference.getAppPreference().putString("Mobile", obj.getMobile());
        AppPreference.getAppPreference().putString("account", obj.getAccount());
        AppPreference.getAppPreference().putString("no", obj.getNo());
        // A null pay flag from the server is stored as false.
        AppPreference.getAppPreference().putBoolean("pay", obj.isPay() == null ? false : obj.isPay());
        AppPreference.getAppPreference().putString("port_level", obj.getPortLevel());
        AppPreference.getAppPreference().putString("memberId", obj.getId());
        // have_shop is true only when the shop list is present and non-empty; a null list and a
        // list of zero entries both give false.
        if (obj.getShops() == null || obj.getShops().size() == 0) {
            AppPreference.getAppPreference().putBoolean("have_shop", false);
        } else {
            AppPreference.getAppPreference().putBoolean("have_shop", true);
        }
        AppPreference.getAppPreference().putString("head_img", obj.getHeadImage());
        // Persisting the user lets SplashActivity find it by the memberId saved above on the next
        // launch.
        UserInfoDao.insertOrReplaceShop(obj);

        startActivity(new Intent(this, MainActivity.class));
        EventBus.getDefault().post("loginSuccess");
        finish();
    }

    private void getSMScode(String phone) {
        // The code field is made focusable and focused before the request goes out, so the user
        // can type the code while it is sent.
        etSmsCode.setFocusable(true);
        etSmsCode.setFocusableInTouchMode(true);
        etSmsCode.requestFocus();

        // The phone number is appended to the path rather than passed as a parameter.
        String url = "http://app-server.example/front/member/sendSmsCode/" + phone;//调用发送短信接口
        Log.e("发送验证码", "loadSMScode: " + url);
        OkGo.<String>get(url)
                .tag("sms")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        Log.e("验证码", String.valueOf(e.getMessage()));
                        onSmsCodeFail("加载失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        Log.e("验证码", s);
                        try {
                            HttpResultBean resultBean = new Gson().fromJson(s, HttpResultBean.class);
                            if (resultBean.getSuccess()) {
                                // startTime is called on the send control only when the server
                                // reports success; on failure the control is left untouched.
                                tvSendSms.startTime();
                                showShortToast("短信验证码发送成功");
                            } else {
                                onSmsCodeFail(resultBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onSmsCodeFail("加载失败");
                        }
                    }
                });
    }

    private void onSmsCodeSuccess(String msg) {
        showShortToast(msg);
    }

    private void onSmsCodeFail(String msg) {
        // Same filter as onLoginFail: request-in-progress replies produce no toast.
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }
}
