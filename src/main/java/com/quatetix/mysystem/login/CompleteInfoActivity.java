/*
 * Lets a user finish setting up an account after arriving with an access_token, openid and type in
 * the launching Intent. The user either creates new login details (phone, SMS code, password typed
 * twice) or binds an existing account and password. Two tab buttons swap which form is visible and
 * set doType to 1 or 2. Both forms turn the account and password into a key and pass it, with the
 * Intent values, to CompleteInfoPresenter, which answers through the ICompleteInfoView callbacks.
 * On success the member data goes to AppPreference and UserInfoDao, MainActivity opens, and a
 * "loginSuccess" event is posted before this screen closes.
 */
package com.quatetix.mysystem.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.LoginBean;
import com.quatetix.mysystem.dao.UserInfoDao;
import com.quatetix.mysystem.login.presenter.CompleteInfoPresenter;
import com.quatetix.mysystem.login.view.ICompleteInfoView;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.PasswordListener;
import com.quatetix.mysystem.utils.StringUtils;
import com.quatetix.mysystem.utils.Validator;
import com.quatetix.mysystem.utils.VisiblePassListener;
import com.quatetix.mysystem.widget.SendSmsTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善信息页面
 */

public class CompleteInfoActivity extends AppBaseActivity implements ICompleteInfoView {
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.register_sms_code)
    EditText registerSmsCode;
    @BindView(R.id.register_send_sms)
    SendSmsTextView registerSendSms;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_repassword)
    EditText etRepassword;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.ll_set_auth_info)
    LinearLayout llSetAuthInfo;
    @BindView(R.id.iv_see)
    ImageView ivSee;
    @BindView(R.id.user_login_et)
    EditText userLoginEt;
    @BindView(R.id.password_login_et)
    EditText passwordLoginEt;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.ll_set_bind_info)
    LinearLayout llSetBindInfo;
    @BindView(R.id.login_login_tv)
    TextView loginLoginTv;
    @BindView(R.id.tv_set_auth_info)
    TextView tvSetAuthInfo;
    @BindView(R.id.tv_bind_exit_count)
    TextView tvBindExitCount;
    @BindView(R.id.ll_head_bt)
    LinearLayout llHeadBt;

    String digits;
    private CompleteInfoPresenter presenter;
    private String access_token;
    private String openid;
    private int type;
    /**
     * Tab shown: 1 for the new-details form, 2 for the bind form. It starts at 1 to match the
     * layout set up in initView, and onRegistSuccess reads it to choose which inputs to save.
     */
    private int doType = 1;

    private boolean isSeePass = false;//标记是否可见密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("完善信息");

        // Missing extras leave access_token and openid null and type 0; all three are passed
        // unchanged on every completeInfo call.
        access_token = getIntent().getStringExtra("access_token");
        openid = getIntent().getStringExtra("openid");
        type = getIntent().getIntExtra("type", 0);
        initView();
        initData();
    }

    private void initView() {
        digits = getString(R.string.my_digits);
        etPassword.setKeyListener(new PasswordListener());
        etRepassword.setKeyListener(new PasswordListener());
        passwordLoginEt.setKeyListener(new PasswordListener());

        // The new-details tab starts selected, with its button filled and its form visible, while
        // the bind tab is outlined in red and its form gone; the two tab cases in onClick repeat
        // this swap.
        tvSetAuthInfo.setTextColor(Color.WHITE);
        tvSetAuthInfo.setBackgroundResource(R.drawable.redbtn);
        llSetAuthInfo.setVisibility(View.VISIBLE);

        tvBindExitCount.setTextColor(Color.RED);
        tvBindExitCount.setBackgroundResource(R.drawable.shape_border_red);
        llSetBindInfo.setVisibility(View.GONE);

        // The presenter holds this activity as its view, so each request it starts ends in one of
        // the callbacks below.
        presenter = new CompleteInfoPresenter(this);
    }

    private void initData() {

    }

    @OnClick({R.id.iv_delete, R.id.register_send_sms, R.id.tv_regist, R.id.tv_set_auth_info, R.id.iv_see, R.id.login_login_tv, R.id.tv_bind_exit_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // iv_delete clears the repeat-password field, not the first one.
                etRepassword.setText("");
                break;
            case R.id.iv_see:
                if (!isSeePass) {
                    isSeePass = !isSeePass;
                    // setInputType installs a key listener that matches the new input type, so the
                    // custom listener is set again right after it; with the two lines swapped the
                    // platform listener would stay. isSeePass flips in both branches, so each tap
                    // alternates visible and hidden.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etPassword.setKeyListener(new VisiblePassListener());
                    ivSee.setImageResource(R.mipmap.login_see_no);
                } else {
                    isSeePass = !isSeePass;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPassword.setKeyListener(new PasswordListener());
                    ivSee.setImageResource(R.mipmap.login_see);
                }
                break;
            case R.id.login_login_tv:
                // Bind path: account and password are trimmed and checked in turn; the first empty
                // one shows a toast, closes the keyboard and stops.
                String user = userLoginEt.getText().toString().trim();
                if (user.equals("")) {
                    showShortToast("请输入登录账号");
                    hideSoftInput();
                    return;
                }
                String passw = passwordLoginEt.getText().toString().trim();
                if (passw.equals("")) {
                    showShortToast("请输入密码");
                    hideSoftInput();
                    return;
                }
                // The account and password are combined by MyUtils.Regist and then
                // StringUtils.getStringUtils into one key; the SMS code goes as an empty string
                // and mode 2 marks the bind request.
                String sre = MyUtils.Regist(user, passw);
                String Key = StringUtils.getStringUtils(sre);
                showLoading();
                hideSoftInput();
                presenter.completeInfo(Key, access_token, openid, "", 2, type);
                break;
            case R.id.register_send_sms: //获取验证码
                String phone = etPhone.getText().toString().trim();
                // The countdown starts as soon as the number passes Validator.isMobile, before the
                // server answers; the SMS callbacks only dismiss the loading view and toast.
                if (!Validator.isMobile(phone)) {
                    showShortToast("请输入正确的手机号");
                    return;
                }
                registerSendSms.startTime();
                showLoading();
                presenter.getSMScode(phone);
                break;
            case R.id.tv_bind_exit_count:
                // Selecting the bind tab sets doType to 2 and reverses the styling and visibility
                // set in initView.
                doType = 2;
                tvBindExitCount.setTextColor(Color.WHITE);
                tvBindExitCount.setBackgroundResource(R.drawable.redbtn);
                llSetBindInfo.setVisibility(View.VISIBLE);

                tvSetAuthInfo.setTextColor(Color.RED);
                tvSetAuthInfo.setBackgroundResource(R.drawable.shape_border_red);
                llSetAuthInfo.setVisibility(View.GONE);
                break;
            case R.id.tv_regist: //注册
                // Fields are checked in screen order and the first empty one stops the request.
                // Each value is trimmed first, so a password "abc " and a repeat "abc" count as
                // equal and "abc" is sent.
                String mobile = etPhone.getText().toString().trim();
                if (mobile.equals("")) {
                    showShortToast("请输入手机号");
                    return;
                }
                String code = registerSmsCode.getText().toString().trim();
                if (code.equals("")) {
                    showShortToast("请输入验证码");
                    return;
                }
                String password = etPassword.getText().toString().trim();
                if (password.equals("")) {
                    showShortToast("请输入密码");
                    return;
                }
                String repassword = etRepassword.getText().toString().trim();
                if (repassword.equals("")) {
                    showShortToast("请再次输入密码");
                    return;
                }

                if (!password.equals(repassword)) {
                    showShortToast("两次输入的密码不一致，请重新输入");
                    return;
                }
                String keyo = MyUtils.Regist(mobile, password);

                String key = StringUtils.getStringUtils(keyo);
                showLoading();
                // Same key steps as the bind path, but with the phone as account, the SMS code and
                // mode 1.
                presenter.completeInfo(key, access_token, openid, code, 1, type);
                break;
            case R.id.tv_set_auth_info:
                // Returns to the new-details tab, restoring the state set in initView.
                doType = 1;
                tvSetAuthInfo.setTextColor(Color.WHITE);
                tvSetAuthInfo.setBackgroundResource(R.drawable.redbtn);
                llSetAuthInfo.setVisibility(View.VISIBLE);

                tvBindExitCount.setTextColor(Color.RED);
                tvBindExitCount.setBackgroundResource(R.drawable.shape_border_red);
                llSetBindInfo.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 注册成功
     */
    @Override
    public void onRegistSuccess(LoginBean bean) {
        dismissLoading();
        showShortToast("登录成功");

        // bean.getObj() is used with no null check, so success must only be reported with a filled
        // member object.
        AppPreference.getAppPreference().putString("memberId", bean.getObj().getId());
        // The saved username and password come from whichever form doType marks as visible now,
        // read again from the untrimmed field text.
        if (doType == 1) {
            AppPreference.getAppPreference().putString("username", etPhone.getText().toString());
            AppPreference.getAppPreference().putString("password", etPassword.getText().toString());
        } else if (doType == 2) {
            AppPreference.getAppPreference().putString("username", userLoginEt.getText().toString());
            AppPreference.getAppPreference().putString("password", passwordLoginEt.getText().toString());
        }
        // 判断是否有Shop
        if (bean.getObj().getShops() == null || bean.getObj().getShops().size() == 0) {
            AppPreference.getAppPreference().putBoolean("have_shop", false);
        } else {
            AppPreference.getAppPreference().putBoolean("have_shop", true);
        }
        //将支付密码存入Sp
        AppPreference.getAppPreference().putString("payPwd", bean.getObj().getPayPwd());
        //将手机号码存入Sp
        AppPreference.getAppPreference().putString("Mobile", bean.getObj().getMobile());
        AppPreference.getAppPreference().putString("account", bean.getObj().getAccount());
        AppPreference.getAppPreference().putString("no", bean.getObj().getNo());
        //存入用户信息表
        UserInfoDao.insertOrReplaceShop(bean.getObj());
        // MainActivity is started and the event posted before finish, so subscribers hear of the
        // login while this screen is still closing.
        Intent main = new Intent(CompleteInfoActivity.this, MainActivity.class);
        startActivity(main);
        EventBus.getDefault().post("loginSuccess");
        finish();
    }

    /**
     * 注册失败
     */
    @Override
    public void onRegistFailed(String msg) {
        dismissLoading();
        showShortToast(msg);
    }

    @Override
    public void onSmsCodeSuccess(String msg) {
        dismissLoading();
        showShortToast(msg);
    }

    @Override
    public void onSmsCodeFail(String msg) {
        dismissLoading();
        // A failure message containing that fixed phrase gets no toast, while others are shown;
        // loading is dismissed either way.
        if (msg.contains("请求中,请稍候重试")) return;
        showShortToast(msg);
    }
}
