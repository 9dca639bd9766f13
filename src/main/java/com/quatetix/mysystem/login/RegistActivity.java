/*
 * Runs the sign-up screen, which collects a phone number, an SMS code, a password entered twice
 * and agreement to the terms. Taps go through one click handler: it checks the inputs and then
 * passes a request to the presenter. The presenter replies through the IRegisterView callbacks
 * below, and each callback hides the loading indicator that the handler showed before the request.
 * The isSeePass field tracks whether the password is shown or hidden.
 */
package com.quatetix.mysystem.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.LoginBean;
import com.quatetix.mysystem.login.presenter.IRegisterPresenter;
import com.quatetix.mysystem.login.presenter.RegisterPresenterImpl;
import com.quatetix.mysystem.login.view.IRegisterView;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.PasswordListener;
import com.quatetix.mysystem.utils.StringUtils;
import com.quatetix.mysystem.utils.Validator;
import com.quatetix.mysystem.utils.VisiblePassListener;
import com.quatetix.mysystem.widget.SendSmsTextView;

public class RegistActivity extends AppBaseActivity implements IRegisterView {
    //注册
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_see)
    ImageView ivSee;
    @BindView(R.id.et_repassword)
    EditText etRepassword;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.register_sms_code)
    EditText registerSmsCode;
    @BindView(R.id.register_send_sms)
    SendSmsTextView registerSendSms;
    @BindView(R.id.cb_isagree)
    CheckBox cbIsagree;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.tv_to_login)
    TextView tvToLogin;

    /**
     * Built in onCreate with this activity as its view, so its results come back through the on*
     * callbacks.
     */
    private IRegisterPresenter presenter;
    String digits;
    /**
     * False means the password is hidden, which matches the PasswordListener set in initView;
     * every tap on iv_see flips it.
     */
    private boolean isSeePass = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Binding must come before initView, which uses the bound EditTexts; without it those
        // fields would be null.
        ButterKnife.bind(this);

        setDisplayHomeAsUpEnabled(true);
        setTitle("注册");

        presenter = new RegisterPresenterImpl(this);
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        digits = getString(R.string.my_digits);
        // Both password fields start hidden with this listener, consistent with isSeePass being
        // false.
        etPassword.setKeyListener(new PasswordListener());
        etRepassword.setKeyListener(new PasswordListener());
    }

    @OnClick({R.id.iv_delete, R.id.iv_see, R.id.register_send_sms, R.id.cb_isagree, R.id.tv_user_protocol, R.id.tv_regist, R.id.tv_to_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clears only the confirm-password field; the other fields keep their text.
                etRepassword.setText("");
                break;
            case R.id.iv_see:
                // The key listener is set after setInputType so that it is the listener in effect.
                // The icon shows login_see while the password is hidden and login_see_no while it
                // is visible.
                if (isSeePass) {
                    isSeePass = !isSeePass;
                    etPassword.setInputType(129);
                    etPassword.setKeyListener(new PasswordListener());
                    ivSee.setImageResource(R.mipmap.login_see);
                } else {
                    isSeePass = !isSeePass;
                    etPassword.setInputType(145);
                    etPassword.setKeyListener(new VisiblePassListener());
                    ivSee.setImageResource(R.mipmap.login_see_no);
                }
                break;
            case R.id.register_send_sms:
                //判断手机
                String phone = etPhone.getText().toString().trim();
                // A number that fails the check only shows a toast; no countdown starts and no
                // request is sent.
                if (!Validator.isMobile(phone)) {
                    showShortToast("请输入正确的手机号");
                } else {
                    // The countdown starts as soon as the number passes the check, whatever the
                    // request later returns.
                    registerSendSms.startTime();
                    showLoading();
                    presenter.getSMScode(phone);
                }
                break;
            // Nothing happens on the tap itself; the checkbox state is read only when submitting.
            case R.id.cb_isagree:
                break;
            case R.id.tv_user_protocol:
                startActivity(new Intent(this, RegistKnowActivity.class));
                break;
            case R.id.tv_regist:
                //判断是否同意协议
                if (!cbIsagree.isChecked()) {
                    showShortToast("请先阅读并同意注册协议");
                    return;
                }
                //手机号
                String phone2 = etPhone.getText().toString().trim();
                if (phone2.equals("")) {
                    showShortToast("请输入手机号");
                    return;
                }
                //验证码
                String code = registerSmsCode.getText().toString().trim();
                if (code.equals("")) {
                    showShortToast("请输入验证码");
                    return;
                }
                //密码
                String pass = etPassword.getText().toString().trim();
                if (pass.equals("")) {
                    showShortToast("请输入密码");
                    return;
                }
                //确认密码
                String passAgain = etRepassword.getText().toString().trim();
                if (passAgain.equals("")) {
                    showShortToast("请再次输入密码");
                    return;
                }
                //验证密码
                if (!pass.equals(passAgain)) {
                    showShortToast("两次输入的密码不一致，请重新输入");
                    return;
                }

                // The key is derived from the phone and password in two steps. It is sent along
                // with the phone, the code, an empty string and the plain password.
                String newPassword = MyUtils.Regist(phone2, pass);
                String key = StringUtils.getStringUtils(newPassword);
                // onRegistSuccess or onRegistFailed hides this indicator.
                showLoading();
                presenter.getRegister(key, phone2, code, "", pass);
                break;
            case R.id.tv_to_login:
                finish();
                break;
        }
    }


    /**
     * Shows the message, then hides the soft keyboard.
     */
    private void returned(String msg) {
        showShortToast(msg);
        hideSoftInput();
    }


    @Override
    public void onRegistSuccess(LoginBean response) {
        dismissLoading();
        showShortToast("注册成功");
        // A successful sign-up closes the screen and returns to the one that opened it.
        finish();
    }

    @Override
    public void onRegistFailed(String result) {
        dismissLoading();
        // Messages containing this text are not shown, but the loading indicator is still
        // dismissed.
        if (!result.contains("请求中,请稍候重试")) {
            showShortToast(result);
        }
    }

    @Override
    public void onSmsCodeSuccess(String result) {
        dismissLoading();
        // The presenter's text is shown exactly as it arrives.
        showShortToast(result);
    }

    @Override
    public void onSmsCodeFail(String result) {
        dismissLoading();
        // Same filter as onRegistFailed; the countdown already started keeps running.
        if (!result.contains("请求中,请稍候重试")) {
            showShortToast(result);
        }
    }
}
