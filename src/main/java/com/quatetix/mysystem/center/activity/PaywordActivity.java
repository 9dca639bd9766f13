/*
 * Sets the payment password for a member whose mobile number is stored, gated by an SMS code.
 * initView locks the phone field to the stored mobile and opens a dialog leading to
 * BindPhoneActivity when none is stored. It also creates the PaywordPresenterImpl. onViewClicked
 * handles the code request, the visibility toggle, clearing and submitting. Codes are requested
 * directly through OkGo, submitting goes to presenter.getPayWord, and presenter results come back
 * through the IPaywordView callbacks, which all show text through returned().
 */
package com.quatetix.mysystem.center.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.center.presenter.IPaywordPresenter;
import com.quatetix.mysystem.center.presenter.PaywordPresenterImpl;
import com.quatetix.mysystem.center.view.IPaywordView;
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

public class PaywordActivity extends AppBaseActivity implements IPaywordView {

    @BindView(R.id.pay_et_phone)
    EditText payEtPhone;
    @BindView(R.id.register_sms_code)
    EditText registerSmsCode;
    @BindView(R.id.pay_send_sms)
    SendSmsTextView paySendSms;
    @BindView(R.id.pay_et_password)
    EditText payEtPassword;
    @BindView(R.id.pay_iv_see)
    ImageView payIvSee;
    @BindView(R.id.pay_et_repassword)
    EditText payEtRepassword;
    @BindView(R.id.pay_iv_delete)
    ImageView payIvDelete;
    @BindView(R.id.pay_tv_commit)
    TextView payTvCommit;
    private String mobile;
    /**
     * Read from preference key "memberId" after the mobile check and passed to MyUtils.ReSMS; it
     * is left empty when nothing is stored.
     */
    private String memberId = "";//用户ID
    private AppPreference preference;
    private IPaywordPresenter presenter;
    /**
     * True while the payment password shows in clear text; each tap of pay_iv_see flips it
     * together with the input type, key listener and icon.
     */
    private boolean isSeePass = false;
    String digits;//支持的字符

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payword);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("设置支付密码");
        initView();
    }

    private void initView() {
        digits = getString(R.string.my_digits);
        payEtPassword.setKeyListener(new PasswordListener());
        payEtRepassword.setKeyListener(new PasswordListener());
        preference = AppPreference.getAppPreference();
        mobile = preference.getString("Mobile", "");
        // An empty stored mobile opens the bind dialog, but the setup below still runs, so the
        // disabled phone field stays empty and sending or submitting then stops at the empty-phone
        // toast.
        if (TextUtils.isEmpty(mobile)) {
            showMyDialog();
        }
        memberId = preference.getString("memberId", "");

        // The field is always disabled: the number can only come from preferences, never from
        // typing.
        payEtPhone.setEnabled(false);
        payEtPhone.setText(mobile);
        // The presenter is created last and exists whether or not the bind dialog was shown.
        presenter = new PaywordPresenterImpl(this);
    }

    /**
     * Confirming opens BindPhoneActivity and finishes this screen; cancelling only closes the
     * dialog and leaves the user on a form whose phone field is empty.
     */
    private void showMyDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您还未绑定手机号，请先进行绑定！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(PaywordActivity.this, BindPhoneActivity.class));
                        finish();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }

    @OnClick({R.id.pay_iv_delete, R.id.pay_iv_see, R.id.pay_send_sms, R.id.pay_tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_iv_delete:
                payEtRepassword.setText("");
                break;
            case R.id.pay_iv_see:
                if (isSeePass) {
                    isSeePass = !isSeePass;
                    payEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    payEtPassword.setKeyListener(new PasswordListener());
                    payIvSee.setImageResource(R.mipmap.login_see);

                } else {
                    isSeePass = !isSeePass;
                    payEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    //别错了，光改inputType还不够，明文不显示是因为etPassword.setKeyListener(new PasswordListener());
                    payEtPassword.setKeyListener(new VisiblePassListener());
                    payIvSee.setImageResource(R.mipmap.login_see_no);
                }
                break;
            // Re-validates the phone taken from the locked field, shows loading, and calls
            // sendSMS, whose callbacks dismiss the loading again.
            case R.id.pay_send_sms:
                String phones = null;
                phones = payEtPhone.getText().toString().trim();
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
            // Stops at the first failed check with a toast: phone present and valid, code present,
            // password and repeat each at least 6 trimmed characters, then equal. The length test
            // covers the empty test, so "" and "12345" get the same message.
            case R.id.pay_tv_commit:
                String phone = null;
                phone = payEtPhone.getText().toString().trim();
                if ("".equals(phone)) {
                    showShortToast("请输入手机号");
                    return;
                }

                if (!Validator.isMobile(phone)) {
                    showShortToast("请输入正确的手机号");
                    return;
                }

                String sms = registerSmsCode.getText().toString().trim();
                if ("".equals(sms)) {
                    showShortToast("请输入验证码");
                    return;
                }
                String pass = payEtPassword.getText().toString().trim();
                if ("".equals(pass) || pass.length() < 6) {
                    showShortToast("请输入正确的密码 (6位及以上数字或字母)");
                    return;
                }

                String repass = payEtRepassword.getText().toString().trim();
                if ("".equals(repass) || repass.length() < 6) {
                    showShortToast("请输入正确的密码 (6位及以上数字或字母)");
                    return;
                }
                if (!pass.equals(repass)) {
                    showShortToast("两次输入的密码不一致，请重新输入");
                    return;
                }

                // MyUtils.ReSMS combines memberId, the code and the password; the code is also
                // sent separately to presenter.getPayWord.
                String encrypt = MyUtils.ReSMS(memberId, sms, pass);
                hideSoftInput();
                presenter.getPayWord(encrypt, sms);

                break;
        }
    }
    /**
     * Single toast helper used by every presenter callback.
     */
    private void returned(String tips) {
        showShortToast(tips);
    }

    /**
     * Focuses the code field, posts the phone in the URL path with memberNo from preference key
     * "no", and parses the body into BaseBean. Success calls paySendSms.startTime(). A failure
     * message containing the in-progress text is dropped, other messages are shown, and a network
     * error shows a fixed toast.
     */
    private void sendSMS(String phones) {
        registerSmsCode.setFocusable(true);
        registerSmsCode.setFocusableInTouchMode(true);
        registerSmsCode.requestFocus();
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
                            paySendSms.startTime();
                            showShortToast("短信验证码发送成功");
                        } else {
                            if (!baseBean.getMsg().contains("请求中,请稍候重试")) {
                                showShortToast(baseBean.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void HandleSMS(BaseBean bean) {
        if (bean.isSuccess()) {
            returned(bean.getMsg());
        }
    }

    /**
     * Shows the presenter's error text as given, with no in-progress filtering.
     */
    @Override
    public void onError(String msg) {
        returned(msg);
    }

    @Override
    public void HandlePayData(BaseBean bean) {

        if (bean.isSuccess()) {
            returned(bean.getMsg());
            preference.putString("payPwd","str");
            finish();
        } else {
            if (!bean.getMsg().contains("请求中,请稍候重试")) {
                returned(bean.getMsg());
            }
        }
    }
}
