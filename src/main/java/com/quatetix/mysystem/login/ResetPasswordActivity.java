/*
 * Lets the user set a new password, using a code and phone number passed in as intent extras, with
 * the new password typed twice. The eye icon toggles only the first field between masked and
 * visible by swapping both its input type and its key listener. Confirm checks the input, combines
 * phone and password through MyUtils.ForgetPass into a key, and posts the key with the code. On
 * success the trimmed password is saved under "password" in AppPreference and the screen closes.
 */
package com.quatetix.mysystem.login;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.PasswordListener;
import com.quatetix.mysystem.utils.VisiblePassListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 输入新密码
 */
public class ResetPasswordActivity extends AppBaseActivity {
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_see)
    ImageView ivSee;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_repassword)
    EditText etRepassword;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Tracks whether the first password field is shown in plain text. It starts false, so the
     * first tap on the eye icon reveals the password.
     */
    boolean isSeePass = false;
    String digits;
    /**
     * Read from the launching intent in onCreate and passed to MyUtils.ForgetPass. getStringExtra
     * gives null if the caller did not supply it.
     */
    String phone ;
    /**
     * Read from the launching intent and sent unchanged as the "code" parameter.
     */
    String code ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("重置密码");
        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");

        initView();
        initData();
    }

    private void initView() {
        digits = getString(R.string.my_digits);
        // Both fields start with PasswordListener. The eye toggle swaps it only on etPassword.
        etPassword.setKeyListener(new PasswordListener());
        etRepassword.setKeyListener(new PasswordListener());
    }



    private void initData() {
    }

    private void returned(String message) {
        showShortToast(message);
    }

    @OnClick({R.id.iv_see, R.id.iv_delete, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_see:
                if (isSeePass) {
                    isSeePass = false;
                    // setInputType installs its own key listener, so the custom listener is set
                    // again right after it. Reversing these two lines would drop PasswordListener.
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);//隐藏
                    etPassword.setKeyListener(new PasswordListener());
                    ivSee.setImageResource(R.mipmap.login_see);
                } else {
                    isSeePass = true;
                    // Same order for the visible state: the input type first, then
                    // VisiblePassListener replaces the listener that setInputType installed.
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);//显示
                    etPassword.setKeyListener(new VisiblePassListener());
                    ivSee.setImageResource(R.mipmap.login_see_no);
                }
                break;
            case R.id.tv_confirm:
                // Spaces at either end are trimmed before every check, so "  abc123 " is treated
                // as "abc123".
                String pass = etPassword.getText().toString().trim();
                if (pass.equals("")){
                    showShortToast("请输入密码");
                    return;
                }
                // Continues only when MyUtils.isEasy returns true and the password has at least 6
                // characters. Either failure shows the same message.
                if (!(MyUtils.isEasy(pass)) || pass.length()<6){
                    showShortToast("密码过于简单须为6位及以上字母加数字组合");
                    return;
                }
                String repass = etRepassword.getText().toString().trim();
                if (repass.equals("")){
                    showShortToast("请再次输入密码");
                    return;
                }
                // Equality is tested on the trimmed values. The confirmation needs no separate
                // rule check because it must equal the password that was already checked.
                if (pass.equals(repass)){
                    // The key is derived from the phone number and password, and only key and code
                    // are posted.
                    String key = MyUtils.ForgetPass(phone,pass);
                    hideSoftInput();
                    doSubmit(key,code);
                }else {
                    showShortToast("两次输入的密码不一致，请重新输入");
                }
                break;
        }
    }
    private void doSubmit(String key, String code) {
        showProcess(true);
        OkGo.<String>post("https://app.example/front/member/getPasswordByMobile")
                .params("key", key)
                .params("code", code)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            showProcess(false);
                            HttpResultBean result = new Gson().fromJson(s, HttpResultBean.class);
                            if (result.getSuccess()) {
                                // Saves the field's trimmed text as it is when the response
                                // arrives.
                                AppPreference.getAppPreference().putString("password", etPassword.getText().toString().trim());
                                showShortToast(result.getMsg());
                                finish();
                            }else {
                                // A failure message containing this text is not shown; any other
                                // failure message is.
                                if (!result.getMsg().contains("请求中,请稍候重试")){
                                    showShortToast(result.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A body that cannot be parsed, or any other exception while handling
                            // the response, ends here with the same toast as a network error.
                            showShortToast("数据请求失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showProcess(false);
                        showShortToast("数据请求失败");
                    }
                });
    }
}
