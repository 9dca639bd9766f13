/*
 * Runs the registration screen: four input fields, two visibility checkboxes, a button that
 * requests an SMS code and a register button that submits the form. Every edit in any of the four
 * fields calls whetherOperable(0), which only recolors the register button. A click on the
 * register button calls whetherOperable(1), which also shows a message for the first rule that
 * fails. The SMS request and the register request both go through OkGo with the tag "register",
 * and onDestroy cancels that tag. A successful registration puts the server's obj into the result
 * intent under "AuroraCode", sets RESULT_OK and closes the screen.
 */
package com.quatetix.mysystem.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.center.activity.AgreementActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.Validator;
import com.quatetix.mysystem.widget.SendSmsTextView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 注册
 */
public class RegisterActivity extends AppBaseActivity {

    /**
     * Phone number. Validator.isMobile checks it before the SMS request and again before
     * registration, and it is appended to the SMS request path.
     */
    @BindView(R.id.et_mobile_phone_number)
    EditText mEtMobilePhoneNumber;
    /**
     * Code received by SMS. The only local check is that it is not empty.
     */
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    /**
     * A click here requests an SMS code. Its startTime is called only after the server reports
     * that the send succeeded.
     */
    @BindView(R.id.sst_verification_code)
    SendSmsTextView mSstVerificationCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    /**
     * When checked, the password is shown as plain text; when unchecked, it is masked.
     */
    @BindView(R.id.cb_password)
    CheckBox mCbPassword;
    @BindView(R.id.et_confirm_password)
    EditText mEtConfirmPassword;
    @BindView(R.id.cb_confirm_password)
    CheckBox mCbConfirmPassword;
    /**
     * Register button. Its background becomes bg_red_radius_five only when every check in
     * whetherOperable passes, and bg_iron_radius_five otherwise. The code never disables it, so it
     * stays clickable in both states and each click validates the form again.
     */
    @BindView(R.id.tv_register)
    TextView mTvRegister;

    /**
     * Any exception during layout, binding or listener setup is only printed. The screen then
     * stays open, possibly with some listeners never attached.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_register);
            ButterKnife.bind(this);

            setTitle("注册");
            setDisplayHomeAsUpEnabled(true);

            setListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any SMS or register request still pending under the "register" tag before the
        // activity is torn down.
        OkGo.getInstance().cancelTag("register");
        super.onDestroy();
    }

    private void setListener() {
        try {
            //手机号
            mEtMobilePhoneNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    ;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ;
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Checks the whole form after each change, not just this field. Type 0 means
                    // only the button color changes and no message appears while the user types.
                    whetherOperable(0);
                }
            });

            //验证码
            mEtVerificationCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    ;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ;
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same as the phone watcher: any edit in the code field checks the whole form
                    // again without messages.
                    whetherOperable(0);
                }
            });

            //密码
            mEtPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    ;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ;
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any edit to the password rechecks the form, including whether it still
                    // matches the confirmation.
                    whetherOperable(0);
                }
            });

            //确认密码
            mEtConfirmPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    ;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ;
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Editing the confirmation can flip the button back to red as soon as it
                    // equals a valid password.
                    whetherOperable(0);
                }
            });

            //是否可见密码
            mCbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) { //展示
                        // HideReturnsTransformationMethod displays the characters as typed instead
                        // of dots.
                        mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else { //隐藏
                        mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // After switching between plain and masked text, the cursor is moved after the
                    // last character so typing continues at the end.
                    mEtPassword.setSelection(getText(mEtPassword).length());
                }
            });

            //是否可见确认密码
            mCbConfirmPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) { //展示
                        mEtConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else { //隐藏
                        mEtConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Keeps the cursor at the end of the confirmation after its visibility
                    // changes, as for the password field.
                    mEtConfirmPassword.setSelection(getText(mEtConfirmPassword).length());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否可操作 0:不需要提示  1:需要提示
     */
    private boolean whetherOperable(int type) {
        // The checks run in a fixed order and stop at the first failure: valid phone, non-empty
        // code, password of at least 6 characters, confirmation of at least 6 characters, then
        // equality. Each failure greys the button and, for type 1, shows the message for that
        // rule. Example: password "abc123" with confirmation "abc12" fails the fourth check and
        // shows the length message, not the mismatch message. result stays false unless every
        // check passes, and also stays false when an exception is caught.
        boolean result = false;
        try {
            if (!Validator.isMobile(getText(mEtMobilePhoneNumber))) {//手机号错误
                mTvRegister.setBackgroundResource(R.drawable.bg_iron_radius_five);
                if (type == 1) {
                    showMessage("请输入正确的手机号");
                }
            } else if (isEmpty(getText(mEtVerificationCode))) {
                mTvRegister.setBackgroundResource(R.drawable.bg_iron_radius_five);
                if (type == 1) {
                    showMessage("请输入验证码");
                }
            } else if (!(getText(mEtPassword).length() >= 6)) {
                mTvRegister.setBackgroundResource(R.drawable.bg_iron_radius_five);
                if (type == 1) {
                    showMessage("请输入6位以上密码");
                }
            } else if (!(getText(mEtConfirmPassword).length() >= 6)) {
                mTvRegister.setBackgroundResource(R.drawable.bg_iron_radius_five);
                if (type == 1) {
                    showMessage("请输入6位以上密码");
                }
            } else if (!getText(mEtPassword).equals(getText(mEtConfirmPassword))) {
                mTvRegister.setBackgroundResource(R.drawable.bg_iron_radius_five);
                if (type == 1) {
                    showMessage("密码与确认密码不一致");
                }
            } else {
                // This is the only branch that sets result to true and turns the button red.
                mTvRegister.setBackgroundResource(R.drawable.bg_red_radius_five);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Handles all four click targets. The two agreement links open the same AgreementActivity and
     * differ only in the Type extra.
     */
    @OnClick({R.id.sst_verification_code, R.id.tv_register, R.id.tv_user_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sst_verification_code://获取验证码
                try {
                    // The phone number is validated locally before any request is made. An invalid
                    // number only shows a message and sends nothing.
                    if (Validator.isMobile(getText(mEtMobilePhoneNumber))) { //手机号是否正确
                        // The loading indicator shown here is dismissed in both onSuccess and
                        // onError.
                        showLoading();
                        // The phone number is sent as the last path segment, not as a parameter.
                        String path = "http://app.example/front/member/sendSmsCodeForRegist/" + getText(mEtMobilePhoneNumber);
                        Log.e("发送验证码", "loadSMScode: " + path);
                        OkGo.<String>get(path).tag("register").execute(new JsonCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    dismissLoading();
                                    HttpResultBean resultBean = new Gson().fromJson(s, HttpResultBean.class);
                                    // Only a success flag starts the send widget's timer.
                                    // Otherwise the server's own message is shown unchanged.
                                    if (resultBean.getSuccess()) {
                                        mSstVerificationCode.startTime();
                                        showMessage("发送成功");
                                    } else {
                                        showMessage(resultBean.getMsg());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                dismissLoading();
                                // Network or server errors show a fixed message rather than any
                                // text from the response.
                                showMessage("验证码获取失败");
                            }
                        });

                    } else {
                        showMessage("请输入正确的手机号");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_register://注册
                try {
                    // With type 1 the user sees which rule failed. Nothing is sent unless all
                    // checks pass.
                    if (whetherOperable(1)) {

                        showLoading();
                        String path = "https://app.example/front/member/register";
                        // All four fields go in one request, tagged so that onDestroy can cancel
                        // it.
                        OkGo.<String>get(path)
                                .params("mobile", getText(mEtMobilePhoneNumber))
                                .params("code", getText(mEtVerificationCode))
                                .params("password", getText(mEtPassword))
                                .params("repassword", getText(mEtConfirmPassword))
                                .tag("register").execute(new JsonCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    dismissLoading();
                                    HttpResultBean resultBean = new Gson().fromJson(s, HttpResultBean.class);
                                    if (resultBean.getSuccess()) {
                                        showMessage("注册成功");
                                        Intent intent = new Intent();
                                        // The caller receives the server's obj as a string under
                                        // "AuroraCode". setResult is called before finish so the
                                        // result reaches the caller.
                                        intent.putExtra("AuroraCode", resultBean.getObj().toString());
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        // A failed registration keeps the screen open with
                                        // everything the user entered, so they can correct it and
                                        // click again.
                                        showMessage(resultBean.getMsg());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                dismissLoading();
                                // As with the SMS request, errors show a fixed message and the
                                // form stays filled in.
                                showMessage("注册失败");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_user_agreement://用户协议
                // Opens the agreement screen with Type "02"; the privacy link below uses "06".
                startActivity(new Intent(this, AgreementActivity.class).putExtra("Type", "02"));
                break;
            case R.id.tv_privacy_policy://隐私政策
                startActivity(new Intent(this, AgreementActivity.class).putExtra("Type", "06"));
                break;
        }
    }
}
