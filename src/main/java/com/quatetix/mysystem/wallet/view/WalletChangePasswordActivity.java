/*
 * Lets the signed-in member change their account password. The three password fields are bound in
 * onCreate. Pressing submit runs isCheck, and only if every check passes does it send a signed
 * form POST to the changepassword endpoint. The request carries the member number from
 * preferences, the three entered values and a fixed source. A response whose code is "000000"
 * shows a success message and closes the screen; any other code shows the server's message and
 * keeps the screen open. The back link opens the password retrieval screen instead.
 */
package com.quatetix.mysystem.wallet.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.Bean;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.Validator;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WalletChangePasswordActivity extends AppBaseActivity {
    @BindView(R.id.et_original_password)
    TextInputEditText mEtOriginalPassword;
    @BindView(R.id.et_new_password)
    TextInputEditText mEtNewPassword;
    @BindView(R.id.et_confirm_password)
    TextInputEditText mEtConfirmPassword;
    /**
     * ResourceType is suppressed because a color resource is read with getString and the resulting
     * color string is parsed by Color.parseColor.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       // Any exception during setup is only printed, so the activity still opens even if binding
       // or styling failed.
       try {
           setContentView(R.layout.activity_wallet_change_password);
           ButterKnife.bind(this);
           setTitle("修改密码");
           setStatusBarColor(Color.parseColor(getString(R.color.uabwallet_title)));
           setDisplayHomeAsUpEnabled(true);
           setListener();
       } catch (Exception e) {
           e.printStackTrace();
       }
    }

    private void setListener() {

    }


    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast: empty
     * original, empty new, empty confirm, new failing Validator.isPassword, new and confirm
     * differing, then a length under 8. The method returns true only when all pass, and false on a
     * failure or an exception. Example: new "abc12345" with confirm "abc12346" passes the first
     * four checks and stops at the mismatch.
     */
    private boolean isCheck() {
        boolean state = false;
        try {
            if (TextUtils.isEmpty(getText(mEtOriginalPassword))) {
                showShortToast("原始密码不能为空");
            } else if (TextUtils.isEmpty(getText(mEtNewPassword))) {
                showShortToast("新密码不能为空");
            } else if (TextUtils.isEmpty(getText(mEtConfirmPassword))) {
                showShortToast("确认密码不能为空");
            } else if (!Validator.isPassword(mEtNewPassword.getText().toString())) {
                showShortToast("密码格式不对");
            } else if (!getText(mEtNewPassword).equals(getText(mEtConfirmPassword))) {
                showShortToast("两次输入新密码不一致");
            } else if (getText(mEtNewPassword).length() < 8) {
                showShortToast("请输入正确的账户密码格式 (8位-12位 数字或字母)");
            } else if (getText(mEtConfirmPassword).length() < 8) {
                showShortToast("请输入正确的账户密码格式 (8位-12位 数字或字母)");
            } else {
                state = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Sets an error on the layout, makes its inner EditText focusable, focuses it and puts the
     * cursor after its last character; the layout must wrap an EditText for the getEditText calls
     * to work.
     */
    private void showError(TextInputLayout textInputLayout, String message) {
        textInputLayout.setError(message);
        textInputLayout.getEditText().setFocusable(true);
        textInputLayout.getEditText().setFocusableInTouchMode(true);
        textInputLayout.getEditText().requestFocus();
        textInputLayout.getEditText().setSelection(getText(textInputLayout.getEditText()).length());
    }

    @OnClick({R.id.tv_password_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_password_back:
                startActivity(new Intent(this,RetrievePasswordActivity.class));
                break;
            case R.id.tv_submit:
                // When validation fails nothing is sent, and the toast raised inside isCheck is
                // the only feedback.
                if (isCheck()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("memberNo", AppPreference.getAppPreference().getString("no", ""));
                    map.put("originalPwd", getText(mEtOriginalPassword));
                    map.put("inputNewPwd", getText(mEtNewPassword));
                    map.put("confirmNewPwd", getText(mEtConfirmPassword));
                    map.put("source", "AURORA");
                    // The sign entry is computed from the five entries already in the map, so it
                    // has to be put last; any key added after this line is left out of the
                    // signature.
                    map.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(map)));
                    OkGo.<String>post(ARLConfig.changepassword)
                            .params(map)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // The response body is parsed with Gson into Bean, and its
                                    // code field alone decides between success and the server's
                                    // error message.
                                    Bean bean = new Gson().fromJson(s, Bean.class);
                                    if (bean.getCode().equals("000000")) {
                                        showMessage("修改成功");
                                        finish();
                                    } else {
                                        showMessage(bean.getMsg());
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    showShortToast("修改账户密码--请求失败");
                                }
                            });
                }
                break;
        }
    }
}
