/*
 * Resets the wallet password through an SMS check: the user enters a phone number, asks for a
 * code, then types the code and the new password twice. onCreate binds the views and calls
 * iniview, which lets each of the two checkboxes show or mask its password field. onViewClicked
 * handles both buttons: the code button checks the phone and sends a signed GET asking for a code,
 * while the confirm button first runs isValidator and only then sends the signed reset request.
 * Both requests read the stored member number from AppPreference under the key "no", and a
 * successful reset closes the screen.
 */
package com.quatetix.mysystem.wallet.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.Validator;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.quatetix.mysystem.widget.SendSmsTextView;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Screen for setting a new wallet password after SMS verification; the bound fields below are null
 * until ButterKnife.bind runs in onCreate.
 */
public class RetrievePasswordActivity extends AppBaseActivity {


    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.sst_verification_code)
    SendSmsTextView mSstVerificationCode;
    @BindView(R.id.et_wallet_password)
    EditText mEtWalletPassword;
    @BindView(R.id.cb_wallet_password)
    CheckBox mCbWalletPassword;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.cb_new_password)
    CheckBox mCbNewPassword;


    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        // Must follow setContentView because the views are looked up in the inflated layout;
        // iniview and the click handler rely on the bound fields.
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("找回密码");
        // getString on a color resource returns the color as text, which Color.parseColor turns
        // into the int the status bar needs.
        setStatusBarColor(Color.parseColor(getString(R.color.uabwallet_title)));
        setDisplayHomeAsUpEnabled(true);
        iniview();
    }

    private void iniview() {
        // Checked shows the password as plain text and unchecked masks it again; the same pattern
        // is repeated for the confirm field below.
        mCbWalletPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEtWalletPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtWalletPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the text after the transformation changes,
                // so typing carries on after the last character.
                mEtWalletPassword.setSelection(getText(mEtWalletPassword).length());
            }
        });
        mCbNewPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEtNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mEtNewPassword.setSelection(getText(mEtNewPassword).length());
            }
        });
    }

    /**
     * ButterKnife routes clicks on both the code sender and the confirm button here, and the view
     * id picks the branch.
     */
    @OnClick({R.id.sst_verification_code, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sst_verification_code:
                // A code is requested only for a number that Validator.isMobile accepts; otherwise
                // only a message is shown and nothing is sent.
                if (Validator.isMobile(getText(mEtPhone))) {

                    Map<String, String> params = new HashMap<>();
                    // Falls back to an empty string when no member number has been stored.
                    params.put("memberNo", AppPreference.getAppPreference().getString("no", ""));
                    params.put("phone", getText(mEtPhone));
                    params.put("source", "AURORA");
                    // The sign is derived from the map as it stands at this call, so every field
                    // meant to be signed has to be put before this line.
                    params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
                    // The loading indicator is dismissed in both onSuccess and onError, so each
                    // outcome closes it.
                    showLoading();
                    OkGo.<String>get(ARLConfig.getVerification)
                            .tag("getVerification")
                            .params(params)
                            .execute(new JsonCallback() {
                                @Override
                                public void onSuccess(String data, Call call, Response response) {
                                    try {
                                        // Dismissed before parsing, so a reply that is not valid
                                        // JSON still clears the indicator before the exception is
                                        // caught.
                                        dismissLoading();
                                        JSONObject jsonObject = new JSONObject(data);
                                        // A "000000" code starts the countdown on the send view;
                                        // any other code shows the server's msg. A reply without
                                        // "code" throws and is only printed.
                                        if (jsonObject.getString("code").equals("000000")) {
                                            showMessage("发送成功");
                                            mSstVerificationCode.startTime();
                                        } else {
                                            showLongToast(jsonObject.getString("msg"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    dismissLoading();
                                }
                            });

                } else {
                    showMessage("请输入正确的手机号");
                }

                break;
            case R.id.btn_sure:
                // isValidator has already shown the reason when it returns false, so nothing more
                // is done here in that case.
                if (isValidator()) {

                    Map<String, String> params = new HashMap<>();
                    params.put("memberNo", AppPreference.getAppPreference().getString("no", ""));
                    params.put("phone", getText(mEtPhone));
                    params.put("messageNumber", getText(mEtVerification));
                    // Both password entries are sent as typed, and the sign below covers all six
                    // fields.
                    params.put("newPwd", getText(mEtWalletPassword));
                    params.put("reNewPwd", getText(mEtNewPassword));
                    params.put("source", "AURORA");
                    params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
                    showLoading();
                    OkGo.<String>get(ARLConfig.modifyPwdByPhone)
                            .tag("modifyPwdByPhone")
                            .params(params)
                            .execute(new JsonCallback() {
                                @Override
                                public void onSuccess(String data, Call call, Response response) {
                                    try {
                                        dismissLoading();
                                        JSONObject jsonObject = new JSONObject(data);
                                        // Only a "000000" code closes the screen; other codes
                                        // leave the form filled in and show the server's msg.
                                        if (jsonObject.getString("code").equals("000000")) {
                                            showMessage("修改成功");
                                            finish();
                                        } else {
                                            showMessage(jsonObject.getString("msg"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    dismissLoading();
                                }
                            });
                }
                break;
        }
    }


    /**
     * Checks run in order and stop at the first failure, showing one message; true is returned
     * only when all pass. Example: a valid phone, code "1234", passwords "abc12345" and "abc12346"
     * pass both length checks (8 characters each) and then fail the match check.
     */
    private boolean isValidator() {
        try {
            if (!Validator.isMobile(getText(mEtPhone))) {
                showMessage("请输入正确的手机号");
            } else if (isEmpty(getText(mEtVerification))) {
                showMessage("请输入验证码");
            } else if (getText(mEtWalletPassword).length() < 8) {
                showMessage("请输入8-12位新密码");
            } else if (getText(mEtNewPassword).length() < 8) {
                showMessage("请输入8-12位新密码");
            } else if (!getText(mEtWalletPassword).equals(getText(mEtNewPassword))) {
                showMessage("密码与确认密码不一致");
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
