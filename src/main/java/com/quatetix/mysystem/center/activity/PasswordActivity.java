/*
 * Lets a member reset the login password after SMS verification, then returns to the main screen.
 * onCreate binds the views, creates the PasswordPresenterImpl that receives the submit request,
 * and fills the phone field from preferences, and onClick then drives the form. Sending a code is
 * done here directly with OkGo and Gson. Submitting goes through presenter.doSubmit, and its
 * outcome returns through the PasswordView callbacks. Loading and toasts come from
 * AppBaseActivity, and the failure paths suppress server messages that contain the in-progress
 * text.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.center.presenter.PasswordPresenter;
import com.quatetix.mysystem.center.presenter.PasswordPresenterImpl;
import com.quatetix.mysystem.center.view.PasswordView;
import com.quatetix.mysystem.login.LoginActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.PasswordListener;
import com.quatetix.mysystem.utils.Validator;
import com.quatetix.mysystem.utils.VisiblePassListener;
import com.quatetix.mysystem.widget.SendSmsTextView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class PasswordActivity extends AppBaseActivity implements PasswordView {
    private String mobile;
    /**
     * Read from preference key "memberId" in initView and passed to MyUtils.ReSetPass; it stays
     * empty when nothing is stored.
     */
    private String memberId = "";//用户ID
    /**
     * True while the new password shows in clear text; each tap on pass_iv_see flips it and swaps
     * the input type, key listener and icon together.
     */
    private boolean isSeePass = false;
    private AppPreference preference;
    private String digits;//支持的字符
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.pass_iv_see)
    ImageView passIvSee;
    @BindView(R.id.et_repassword)
    EditText etRepassword;
    @BindView(R.id.repass_iv_delete)
    ImageView repassIvDelete;
    @BindView(R.id.sms_code)
    EditText smsCode;
    @BindView(R.id.send_sms)
    SendSmsTextView sendSms;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Created in onCreate after ButterKnife.bind, so it exists before any click can reach
     * doSubmit.
     */
    PasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        ButterKnife.bind(this);
        setTitle("修改密码");
        setDisplayHomeAsUpEnabled(true);
        presenter = new PasswordPresenterImpl(this);
        initView();
    }

    private void initView() {
        preference = AppPreference.getAppPreference();
        digits = getString(R.string.my_digits);
        // Both password fields start with PasswordListener as key listener; the visibility toggle
        // later replaces it only on etPassword.
        etPassword.setKeyListener(new PasswordListener());
        etRepassword.setKeyListener(new PasswordListener());
        mobile = preference.getString("Mobile", "");
        memberId = preference.getString("memberId", "");
        // With a stored mobile, the phone field is prefilled and locked, so the code and the
        // submit use that number; with none stored, the user types one in.
        if (TextUtils.isEmpty(mobile)) {
            etPhone.setEnabled(true);
        }else{
            etPhone.setEnabled(false);
            etPhone.setText(mobile);
        }
    }

    @OnClick({R.id.tv_commit, R.id.pass_iv_see, R.id.repass_iv_delete, R.id.tv_again_login, R.id.send_sms})
    public void onClick(View view) {
        switch (view.getId()) {
            // The checks run in a fixed order and stop at the first failure with a toast: phone
            // present and valid, code present, password present, MyUtils.isEasy(pass) true and at
            // least 6 characters, then repeat present and equal. All inputs are trimmed first, so
            // " abc123 " matches "abc123", while "abc12" is rejected by the isEasy/length check.
            case R.id.tv_commit://提交
                String phone = null;
                phone = etPhone.getText().toString().trim();
                if ("".equals(phone)) {
                    showShortToast("请输入手机号");
                    return;
                }

                if (!Validator.isMobile(phone)) {
                    showShortToast("请输入正确的手机号");
                    return;
                }

                String sms = smsCode.getText().toString().trim();
                if ("".equals(sms)) {
                    showShortToast("请输入验证码");
                    return;
                }
                String pass = etPassword.getText().toString().trim();
                if ("".equals(pass)) {
                    showShortToast("请输入密码");
                    return;
                }
                if (!MyUtils.isEasy(pass) || pass.length()<6) {
                    showShortToast("密码过于简单须为6位及以上字母加数字组合");
                    return;
                }
                String repass = etRepassword.getText().toString().trim();
                if ("".equals(repass)) {
                    showShortToast("请再次输入密码");
                    return;
                }
                if (!pass.equals(repass)) {
                    showShortToast("两次输入的密码不一致，请重新输入");
                    return;
                }
                // The presenter receives the string that MyUtils.ReSetPass builds from memberId
                // and the password, together with the code, and not the raw password.
                String encrypt = MyUtils.ReSetPass(memberId, pass);
                hideSoftInput();
                presenter.doSubmit(encrypt,sms);

                break;
            case R.id.pass_iv_see:
                if (isSeePass) {
                    isSeePass = !isSeePass;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPassword.setKeyListener(new PasswordListener());
                    passIvSee.setImageResource(R.mipmap.login_see_no);

                } else {
                    isSeePass = !isSeePass;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    //别错了，光改inputType还不够，明文不显示是因为etPassword.setKeyListener(new PasswordListener());
                    etPassword.setKeyListener(new VisiblePassListener());
                    passIvSee.setImageResource(R.mipmap.login_see);
                }
                break;
            case R.id.repass_iv_delete:
                etRepassword.setText("");
                break;
            // Leaves this screen for LoginActivity; finish() removes it from the back stack.
            case R.id.tv_again_login:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();//销毁当前页面
                break;
            // Validates the phone the same way as submit and shows the loading indicator before
            // sendSMS; both sendSMS callbacks dismiss it.
            case R.id.send_sms:
                String phones = null;
                phones = etPhone.getText().toString().trim();
                if ("".equals(phones)) {
                    showShortToast("请输入手机号");
                    return;
                }

                if (!Validator.isMobile(phones)) {
                    showShortToast("请输入正确的手机号");
                    return;
                }
                showLoading();
                sendSMS(phones);
                break;
        }
    }
    /**
     * 发送短信
     */
    private void sendSMS(String phones) {
        smsCode.setFocusable(true);
        smsCode.setFocusableInTouchMode(true);
        smsCode.requestFocus();
        String url = "http://api.example/front/member/sendSmsCode/" + phones;
        OkGo.post(url)
                .tag("Password")
                .params("memberNo", AppPreference.getAppPreference().getString("no", ""))
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                        if (baseBean.isSuccess()) {
                            sendSms.startTime();
                            showShortToast("短信验证码发送成功");
                        } else {
                            // Messages containing the in-progress text are dropped; any other
                            // failure message is shown as is.
                            if (!baseBean.getMsg().contains("请求中,请稍候重试")) {
                                showShortToast(baseBean.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void onSmsFailed(String msg) {
        dismissLoading();
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }

    @Override
    public void onSmsSuccess(String msg) {
        dismissLoading();
        showShortToast(msg);
    }


    /**
     * Stores the trimmed text of etPassword under "password", then opens MainActivity from the
     * application context and closes this screen.
     */
    @Override
    public void onSubmitSuccess(String msg) {
        dismissLoading();
        showShortToast(msg);
        AppPreference.getAppPreference().putString("password",etPassword.getText().toString().trim());
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSubmitFailed(String msg) {
        dismissLoading();
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }
}
