/*
 * Binds a new phone number to a member account. The SMS code is requested directly with OkGo. The
 * number, a binding key built from the number and password, and the code then go through
 * BindPhonePresenter, which answers through the IBindPhoneView callbacks. The isFromLogin extra
 * chooses which member ID is bound; on the login path a successful bind also stores that ID and
 * posts "loginSuccess". After a successful bind the activity opens the password screen or the main
 * screen, depending on MyUtils.isEasy, and finishes.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.center.presenter.BindPhonePresenter;
import com.quatetix.mysystem.center.view.IBindPhoneView;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.StringUtils;
import com.quatetix.mysystem.utils.Validator;
import com.quatetix.mysystem.widget.SendSmsTextView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends AppBaseActivity implements IBindPhoneView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.sms_code)
    EditText smsCode;
    @BindView(R.id.send_sms)
    SendSmsTextView sendSms;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_confim)
    TextView tvConfim;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_password)
    LinearLayout mLlPassword;
    /**
     * Created in onCreate with this activity as its view, so its results come back through the on*
     * callbacks below.
     */
    BindPhonePresenter presenter;
    boolean isFromLogin;
    /**
     * Member ID from the intent; bindPhone uses it only when isFromLogin is true.
     */
    private String fmemberId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_bind_phone);
            setDisplayHomeAsUpEnabled(true);
            ButterKnife.bind(this);
            setTitle("手机号绑定");
            presenter = new BindPhonePresenter(this);
            // Defaults to false, so without the extra the bind uses memberId instead of fmemberId.
            isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
            fmemberId = getIntent().getStringExtra("memberId");

            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        try {
            String phone = AppPreference.getAppPreference().getString("Mobile", "");
            // Only an 11-character stored number is masked, keeping the first three and last four
            // characters, so 12345678901 shows as 123****8901; otherwise the tip keeps its layout
            // text.
            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                String start = phone.substring(0, 3);
                String end = phone.substring(7);
                tvTip.setText("您的账号已绑定手机" + start + "****" + end + ",继续操作将替换");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.send_sms, R.id.tv_confim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_sms:
                String phone = etPhone.getText().toString().trim();
                // The number is validated before the spinner appears, so a rejected number never
                // leaves loading on screen.
                if (!Validator.isMobile(phone)) {
                    showShortToast("请输入正确的手机号");
                    return;
                }
                showLoading();
                sendSMS(phone);
                break;
            case R.id.tv_confim:
                String mobile = etPhone.getText().toString().trim();
                // Each field is checked only for being empty after trimming; the first empty one
                // shows a toast and stops the bind.
                if (mobile.equals("")) {
                    showShortToast("请输入手机号");
                    return;
                }
                String code = smsCode.getText().toString().trim();
                if (code.equals("")) {
                    showShortToast("请输入验证码");
                    return;
                }
                String password = etPassword.getText().toString().trim();
                if (password.equals("")) {
                    showShortToast("请输入登录密码");
                    return;
                }

                // The presenter receives the key built from the mobile number and password instead
                // of the two separate values.
                String bindingJson = MyUtils.bindPhone(mobile, password);
                String bindingKey = StringUtils.getStringUtils(bindingJson);
                showLoading();
                if (isFromLogin) {
                    presenter.bindPhone(fmemberId, bindingKey, code);
                } else {
                    presenter.bindPhone(memberId, bindingKey, code);
                }
                break;
        }
    }

    private void sendSMS(String phones) {

        // Moves focus to the code field so the user can type the code while the SMS is on its way.
        smsCode.setFocusable(true);
        smsCode.setFocusableInTouchMode(true);
        smsCode.requestFocus();
        String url = "https://api.shop.example/front/member/sendSmsCode/" + phones;
        OkGo.<String>post(url)
                .params("memberNo", AppPreference.getAppPreference().getString("no", ""))
                .tag("Password")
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
                            // The countdown on the send button starts only after the server
                            // accepts the request.
                            sendSms.startTime();
                            showShortToast("短信验证码发送成功");
                        } else {
                            // Failure messages containing this fixed text are not shown.
                            if (!baseBean.getMsg().contains("请求中,请稍候重试")) {
                                showShortToast(baseBean.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void onSmsCodeFail(String msg) {
        dismissLoading();
        showShortToast(msg);
    }

    @Override
    public void onSmsCodeSuccess(String msg) {
        dismissLoading();
        showShortToast(msg);
    }

    @Override
    public void onBindPhoneSuccess(String msg) {
        dismissLoading();
        showShortToast(msg);
        // Stores the entered number as "Mobile", so the tip built in initView shows the new number
        // next time.
        AppPreference.getAppPreference().putString("Mobile", etPhone.getText().toString().trim());
        if (isFromLogin) {
            AppPreference.getAppPreference().putString("memberId", fmemberId);
            // Posted only on the login path, after fmemberId has been saved as "memberId".
            EventBus.getDefault().post("loginSuccess");
        }

        // If MyUtils.isEasy returns false for the stored password, the user is sent to
        // PasswordActivity; otherwise MainActivity opens.
        if (!MyUtils.isEasy(AppPreference.getAppPreference().getString("password", ""))) {
            Toast.makeText(getApplicationContext(), "密码过于简单请修改", Toast.LENGTH_SHORT).show();

            startActivity(new Intent(getApplicationContext(), PasswordActivity.class));

        } else {
            startActivity(new Intent(this, MainActivity.class));
        }

        // Finishing after the next screen starts means Back does not return to this form.
        finish();
    }

    @Override
    public void onBindPhoneFail(String msg) {
        dismissLoading();
        // Failure messages containing this fixed text are hidden, and a null msg would throw here.
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }
}
