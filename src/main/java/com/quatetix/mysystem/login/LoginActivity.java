/*
 * Runs the login screen. It trims and checks the typed account and password, builds a ciphertext
 * from them with MyUtils.Login and StringUtils, and posts it with OkGo. On success it saves the
 * returned profile to AppPreference and UserInfoDao, then opens the main, password or
 * phone-binding screen. A failed login whose obj is not "{}" puts the screen into restore mode,
 * and the login button's label is the only record of that mode: onClick, loadLogin and login all
 * compare it with "申请恢复账号". The WeChat share button depends on the logo JPEG that onResume writes,
 * whose path is kept in imgLocalPath. EventBus ties the screen to others: it posts "loginSuccess"
 * and finishes itself when that string arrives.
 */
package com.quatetix.mysystem.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.wechat.friends.Wechat;

import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.LoginBean;
import com.quatetix.mysystem.bean.WeChatTokenBean;
import com.quatetix.mysystem.bean.WeChatUserBean;
import com.quatetix.mysystem.center.activity.AgreementActivity;
import com.quatetix.mysystem.center.activity.BindPhoneActivity;
import com.quatetix.mysystem.center.activity.PasswordActivity;
import com.quatetix.mysystem.dao.UserInfoDao;
import com.quatetix.mysystem.login.presenter.LoginPresenter;
import com.quatetix.mysystem.login.presenter.LoginPresenterImpl;
import com.quatetix.mysystem.login.view.LoginView;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.update.UpdateManager;
import com.quatetix.mysystem.utils.AESOperator;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.ShareUtils;
import com.quatetix.mysystem.utils.StringUtils;
import com.quatetix.mysystem.utils.Validator;
import com.quatetix.mysystem.utils.XPermissionUtils;
import com.quatetix.mysystem.utils.glide.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LoginView, yet only HandleData and HandleError do any work, and this activity calls
 * both itself from its own OkGo callbacks.
 */
public class LoginActivity extends AppBaseActivity implements LoginView {

    @BindView(R.id.user_login_et)
    EditText userLoginEt;
    @BindView(R.id.password_login_et)
    EditText passwordLoginEt;
    @BindView(R.id.login_login_tv)
    TextView loginLoginTv;
    @BindView(R.id.sms_login_tv)
    TextView smsLoginTv;
    @BindView(R.id.found_login_tv)
    TextView foundLoginTv;
    @BindView(R.id.cb_password)
    CheckBox mCbPassword;

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;

    @BindView(R.id.rl_login)
    RelativeLayout mRlLogin;

    @BindView(R.id.ll_agreement)
    LinearLayout mLlAgreement;

    @BindView(R.id.ll_system_prompt)
    LinearLayout mLlSystemPrompt;

    @BindView(R.id.tv_system_prompt)
    TextView mTvSystemPrompt;

    /**
     * Holds the "Logout" intent extra read in onCreate; getStringExtra can return null, so
     * onCreate checks isEmpty before calling equals.
     */
    private String logout = "";
    /**
     * Created in initData with this activity as its view; nothing else in this class calls it.
     */
    LoginPresenter loginPresenter;
    private int localVersionCode;
    private ProgressDialog dialog;
    private String isfocusUpdate;
    private File currentFile;
    private File installFile;
    private String appPath;
    private String localVersion;
    private int newVersion;

    private static final int SETTING_INSTALL_FILE = 10086;
    /**
     * Ciphertext from the last accepted account and password, kept in a field so the confirmation
     * dialog in submitAudit can resend it after onClick has returned.
     */
    private String sres;
    /**
     * Path of the JPEG last written by saveImageToGallery; it stays null until a write succeeds,
     * and the WeChat share branch refuses to share while it is empty.
     */
    private String imgLocalPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView so the @BindView fields find their views, and before
        // initView, which uses them.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onLoginSuccess still receives
        // "loginSuccess" while a later screen is in front.
        EventBus.getDefault().register(this);
        setTitle("登录");
        initPermission();
        String tag = getIntent().getStringExtra("tag");
        // The "loginOut" tag signs out locally: it logs out of IM, stops push and clears its
        // notifications, deletes the cached user row and blanks the stored account fields.
        // "username" is not cleared, so initView can still pre-fill the account.
        if (null != tag && "loginOut".equals(tag)) {

            NIMClient.getService(AuthService.class).logout();
            AppPreference.getAppPreference().putBoolean("is_im_login_success",false);

            JPushInterface.stopPush(this);
            JPushInterface.clearAllNotifications(this);
            JPushInterface.onKillProcess(this);

            // Deletes the cached user row before the stored memberId preference is blanked on the
            // next line.
            UserInfoDao.deleteUserById(memberId);
            AppPreference.getAppPreference().putString("memberId", "");
            AppPreference.getAppPreference().putString("Mobile", "");
            AppPreference.getAppPreference().putString("no", "");
            AppPreference.getAppPreference().putString("password", "");
            AppPreference.getAppPreference().putString("payPwd", "");
            AppPreference.getAppPreference().putString("port_level", "");
            AppPreference.getAppPreference().putString("isCertification","");
            AppPreference.getAppPreference().putBoolean("have_shop",false);
            // Tells other EventBus subscribers about the sign-out; onLoginSuccess here ignores
            // this string.
            EventBus.getDefault().post("退出");
            showIsLoginOut();
        }
        initData();
        initView();

        // Must come after initView so the fields are already filled and the listeners bound;
        // performClick then runs onClick's login branch on whatever was pre-filled, and empty
        // fields just produce the input toasts.
        logout = getIntent().getStringExtra("Logout");
        if (!isEmpty(logout) && logout.equals("Logout")) {
            loginLoginTv.performClick();
        }

        // Paired with unRegister in onStop.
        UpdateManager.getInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the version check repeats each time the screen comes back to
        // the front.
        UpdateManager.getInstance().checkVision(this);
        // Writes a new timestamped copy of the logo on each resume and points imgLocalPath at it,
        // ready for the WeChat share.
        saveImageToGallery(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(String isSuccess) {
        if (isSuccess.equals("loginSuccess")) {
            finish();
        }
    }

    /**
     * Asks for storage access with request code 1; both callbacks are empty, so a denial blocks
     * nothing and a later failed image write is just logged by saveImageToGallery.
     */
    private void initPermission() {

        XPermissionUtils.requestPermissions(this, 1, new String[]{Manifest.permission
                .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied() {

            }
        });
    }

    /**
     * Shown after the "loginOut" teardown; its one button only closes the dialog and leaves the
     * user on this screen.
     */
    private void showIsLoginOut() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示").setIcon(R.mipmap.logo).setMessage("同一账号在不同设备登录")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.create().show();
    }

    private void initData() {
        loginPresenter = new LoginPresenterImpl(this);
    }


    /**
     * Fills the account field from three sources in turn, each overwriting the last: saved
     * "username", then the launch URI's query parameters (which also fill the password), then the
     * "AccountCode" extra. For example, saved "a", URI "b" and extra "c" leave the field showing
     * "c".
     */
    private void initView() {
        userLoginEt.setText(AppPreference.getAppPreference().getString("username", ""));
        Uri uri = getIntent().getData();
        if (uri != null) {
            String username = uri.getQueryParameter("username");
            String pwd = uri.getQueryParameter("password");
            userLoginEt.setText(username);
            passwordLoginEt.setText(pwd);
        }
        String account = getIntent().getStringExtra("AccountCode");
        if (!isEmpty(account)) {
            userLoginEt.setText(getIntent().getStringExtra("AccountCode"));
        }
        //加载圆形logo图片
        Glide.with(getApplicationContext())
                .load(R.mipmap.logo)
                .apply(new RequestOptions()
                        .transform(new MultiTransformation(new CenterCrop(), new GlideCircleTransform())))
                .into(mIvLogo);

        // The password starts hidden, and this toggle switches between the plain-text and masked
        // transformation methods.
        mCbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    passwordLoginEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordLoginEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the text after the transformation method is
                // swapped.
                passwordLoginEt.setSelection(getText(passwordLoginEt).length());
            }
        });

        passwordLoginEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The show-password checkbox and the forgot-password link take turns: any typed
                // password shows the checkbox, and an empty field shows the link again.
                if (s.toString().length() > 0) {
                    mCbPassword.setVisibility(View.VISIBLE);
                    foundLoginTv.setVisibility(View.GONE);
                } else {
                    mCbPassword.setVisibility(View.GONE);
                    foundLoginTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The WeChat token and user-info callbacks from LoginView are empty, so results sent through
     * them change nothing on this screen.
     */
    @Override
    public void onGetWeChatTokenFail(String message) {

    }

    @Override
    public void onGetWeChatUserInfoSuccess(WeChatUserBean weChatUserBean) {

    }

    @Override
    public void onGetWeChatUserInfoFail(String message) {

    }

    /**
     * Saves the login profile. "password" stores the text the user typed, while "passwordaeso"
     * stores the value the server returned. Any exception, such as a null obj, is logged and the
     * remaining steps are skipped. Loading is dismissed first, so the spinner never stays up.
     */
    @Override
    public void HandleData(LoginBean bean) {
        try {
            dismissLoading();
            showShortToast(bean.getMsg());
            AppPreference.getAppPreference().putString("username", userLoginEt.getText().toString());
            AppPreference.getAppPreference().putString("passwordaeso", bean.getObj().getPassword());
            AppPreference.getAppPreference().putString("password", getText(passwordLoginEt));
            AppPreference.getAppPreference().putString("payPwd", bean.getObj().getPayPwd());
            AppPreference.getAppPreference().putString("Mobile", bean.getObj().getMobile());
            AppPreference.getAppPreference().putString("account", bean.getObj().getAccount());
            AppPreference.getAppPreference().putString("no", bean.getObj().getNo());
            // A null pay flag from the server is stored as false.
            AppPreference.getAppPreference().putBoolean("pay", bean.getObj().isPay() != null ? bean.getObj().isPay() : false);
            AppPreference.getAppPreference().putString("port_level", bean.getObj().getPortLevel());
            AppPreference.getAppPreference().putString("memberId",bean.getObj().getId());

            // have_shop is true only when the shop list is non-null and has at least one entry.
            if (bean.getObj().getShops() != null && bean.getObj().getShops().size() != 0){
                AppPreference.getAppPreference().putBoolean("have_shop",true);
            }else {
                AppPreference.getAppPreference().putBoolean("have_shop",false);
            }

            AppPreference.getAppPreference().putString("head_img", bean.getObj().getHeadImage());
            UserInfoDao.insertOrReplaceShop(bean.getObj());

            // A valid mobile number leads on to the password check; any other value opens
            // BindPhoneActivity with the member id, and this screen stays in the back stack.
            if (Validator.isMobile(bean.getObj().getMobile())) {
                // When MyUtils.isEasy returns false for a non-empty typed password, the user is
                // sent to PasswordActivity and no "loginSuccess" is posted, so this screen stays
                // open.
                if (!MyUtils.isEasy(getText(passwordLoginEt)) && !isEmpty(getText(passwordLoginEt))) {
                    showMessage("密码过于简单,请修改...");
                    startActivity(new Intent(getApplicationContext(), PasswordActivity.class));
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    // Posted after MainActivity starts; onLoginSuccess receives it and finishes
                    // this screen.
                    EventBus.getDefault().post("loginSuccess");
                }
            } else {
                Intent intent = new Intent(this, BindPhoneActivity.class);
                intent.putExtra("isFromLogin", true);
                intent.putExtra("memberId", bean.getObj().getId());
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void HandleError(String msg) {
        dismissLoading();
        // Server messages containing the busy-retry text are dropped without a toast; all others
        // are shown.
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }

    @Override
    public void onGetWeChatTokenSuccess(WeChatTokenBean weChatTokenBean) {

    }

    @Override
    public void toCompleteInfo(String access_token, String openid, int type, String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from the tv_register click; the returned "AuroraCode" fills the
        // account and is saved as "username" so it is pre-filled next time.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            userLoginEt.setText(data.getStringExtra("AuroraCode"));
            AppPreference.getAppPreference().putString("username", userLoginEt.getText().toString());
        }
    }

    @OnClick({R.id.found_login_tv, R.id.login_login_tv, R.id.sms_login_tv, R.id.tv_register, R.id.tv_user_agreement, R.id.tv_privacy_policy, R.id.tv_wechat_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.found_login_tv:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.login_login_tv:
                // Both fields are trimmed before the empty checks, so whitespace-only input counts
                // as empty and gets the matching toast.
                String user = userLoginEt.getText().toString().trim();
                if (user.equals("")) {
                    showShortToast("请输入登录账号");
                    hideSoftInput();
                } else {
                    String passw = passwordLoginEt.getText().toString().trim();
                    if (passw.equals("")) {
                        showShortToast("请输入密码");
                        hideSoftInput();

                    } else {
                        // The ciphertext is kept in sres so that, in restore mode, submitAudit's
                        // confirm button can send the same value.
                        sres = StringUtils.getStringUtils(MyUtils.Login(user, passw));
                        hideSoftInput();
                        // In restore mode the user must confirm in a dialog first; otherwise the
                        // login request goes out at once.
                        if (loginLoginTv.getText().equals("申请恢复账号")) {
                            submitAudit();
                        } else {
                            loadLogin(sres);
                        }
                        // This inner break leaves the switch just as the outer one does.
                        break;
                    }
                }
                break;
            case R.id.sms_login_tv:
                startActivity(new Intent(this, SmsLoginActivity.class));
                break;
            case R.id.tv_register:
                // Request code 100 is matched in onActivityResult to take the new account from
                // RegisterActivity.
                startActivityForResult(new Intent(this, RegisterActivity.class), 100);
                break;
            case R.id.tv_user_agreement:
                startActivity(new Intent(this, AgreementActivity.class).putExtra("Type", "02"));
                break;
            case R.id.tv_privacy_policy:
                startActivity(new Intent(this, AgreementActivity.class).putExtra("Type", "06"));
                break;
            case R.id.tv_wechat_register:
                // Asks the server whether share registration is enabled. An obj whose text is
                // "true" enables sharing, any other obj shows the not-open message, and a missing
                // obj shows the server's own message.
                OkGo.get("http://api.example/front/member/getValueByKey")
                        .params("key", "sharing_registration")
                        .execute(new JsonCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                    if (baseBean != null && baseBean.getObj() != null) {
                                        if (baseBean.getObj().toString().equals("true")) {
                                            // While the logo JPEG has not been written yet, the
                                            // user is asked to wait instead of sharing without an
                                            // image.
                                            if (LoginActivity.this.isEmpty(LoginActivity.this.imgLocalPath)) {
                                                LoginActivity.this.showMessage("分享图片尚未生成完成,请稍候...");
                                            } else {
                                                 // Sends what 200 to handler, which builds the share
                                                 // link and opens the WeChat share.
                                                 handler.sendEmptyMessage(200);
                                            }
                                        } else {
                                            LoginActivity.this.showMessage("暂未开放");
                                        }
                                    } else {
                                        LoginActivity.this.showMessage(baseBean.getMsg());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);

                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Picks its request from the button label. In restore mode it posts the ciphertext to
     * API.Backout; otherwise it posts it to the password login with isNew 1 and the device id from
     * MyUtils.getMacAddress. The "backout" and "login" tags group each request for OkGo's
     * cancel-by-tag.
     */
    public void loadLogin(String msg) {
        showLoading();
        if (loginLoginTv.getText().equals("申请恢复账号")) {
            OkGo.post(API.Backout)
                    .params("ciphertext", msg)
                    .tag("backout")
                    .execute(new JsonCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            LoginActivity.this.showMessage("申请恢复账户数据请求失败");
                            LoginActivity.this.dismissLoading();
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LoginActivity.this.dismissLoading();
                            Gson gson = new Gson();
                            HttpResultBean resultBean = gson.fromJson(s, HttpResultBean.class);
                            LoginActivity.this.showMessage(resultBean.getMsg());
                            // A successful restore shows the login form again and relabels the
                            // button "确定", which ends restore mode, so the next click sends a
                            // normal login.
                            if (resultBean.getSuccess()) {
                                mRlLogin.setVisibility(View.VISIBLE);
                                mLlAgreement.setVisibility(View.VISIBLE);
                                mLlSystemPrompt.setVisibility(View.GONE);
                                loginLoginTv.setText("确定");
                            }
                        }
                    });
        } else {
            OkGo.post("https://api.example/front/member/login")
                    .params("ciphertext", msg)
                    .params("isNew", 1)
                    .params("uuid", MyUtils.getMacAddress())
                    .tag("login")
                    .execute(new JsonCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            LoginActivity.this.dismissLoading();
                            LoginActivity.this.showMessage("登陆数据请求失败");
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                LoginActivity.this.dismissLoading();
                                Gson gson = new Gson();
                                // Each response is parsed twice: first as HttpResultBean to read
                                // the success flag, then as LoginBean for the full profile.
                                HttpResultBean resultBean = gson.fromJson(s, HttpResultBean.class);
                                if (resultBean.getSuccess()) {
                                    LoginBean bean = new Gson().fromJson(s, LoginBean.class);
                                    LoginActivity.this.HandleData(bean);
                                } else {
                                    // An obj whose text is "{}" is an ordinary failure and goes to
                                    // HandleError. Any other obj text is shown as a system prompt
                                    // in place of the form, and the button is relabelled, which
                                    // puts the screen into restore mode.
                                    if (resultBean.getObj().toString().equals("{}")) {
                                        LoginActivity.this.HandleError(resultBean.getMsg());
                                    } else {
                                        mRlLogin.setVisibility(View.GONE);
                                        mLlAgreement.setVisibility(View.GONE);
                                        mLlSystemPrompt.setVisibility(View.VISIBLE);
                                        mTvSystemPrompt.setText(resultBean.getObj().toString());
                                        loginLoginTv.setText("申请恢复账号");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Works like loadLogin in both modes, but logs in through the no-password endpoint, and a
     * profile with an empty member number gets a contact-support message instead of HandleData.
     */
    public void login(String msg) {
        showLoading();
        if (loginLoginTv.getText().equals("申请恢复账号")) {
            OkGo.post(API.Backout)
                    .params("ciphertext", msg)
                    .tag("backout")
                    .execute(new JsonCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            LoginActivity.this.showMessage("申请恢复账户数据请求失败");
                            LoginActivity.this.dismissLoading();
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LoginActivity.this.dismissLoading();
                            Gson gson = new Gson();
                            HttpResultBean resultBean = gson.fromJson(s, HttpResultBean.class);
                            LoginActivity.this.showMessage(resultBean.getMsg());
                            if (resultBean.getSuccess()) {
                                mRlLogin.setVisibility(View.VISIBLE);
                                mLlAgreement.setVisibility(View.VISIBLE);
                                mLlSystemPrompt.setVisibility(View.GONE);
                                loginLoginTv.setText("确定");
                            }
                        }
                    });
        } else {
            OkGo.post("https://api.example/front/member/loginNotPwd")
                    .params("ciphertext", msg)
                    .params("isNew", 1)
                    .params("uuid", MyUtils.getMacAddress())
                    .tag("login")
                    .execute(new JsonCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            LoginActivity.this.dismissLoading();
                            LoginActivity.this.showMessage("登陆数据请求失败");
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LoginActivity.this.dismissLoading();
                            Gson gson = new Gson();
                            HttpResultBean resultBean = gson.fromJson(s, HttpResultBean.class);
                            if (resultBean.getSuccess()) {
                                LoginBean bean = new Gson().fromJson(s, LoginBean.class);
                                if (TextUtils.isEmpty(bean.getObj().getNo())) {
                                    LoginActivity.this.showMessage("您的账号未获取到会员编号，请联系客服！");
                                } else {
                                    LoginActivity.this.HandleData(bean);
                                }
                            } else {
                                if (resultBean.getObj().toString().equals("{}")) {
                                    LoginActivity.this.HandleError(resultBean.getMsg());
                                } else {
                                    mRlLogin.setVisibility(View.GONE);
                                    mLlAgreement.setVisibility(View.GONE);
                                    mLlSystemPrompt.setVisibility(View.VISIBLE);
                                    mTvSystemPrompt.setText(resultBean.getObj().toString());
                                    loginLoginTv.setText("申请恢复账号");
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Created while the activity is being built, so it runs on the main thread. What 200 starts
     * the WeChat share and what 300 shows the image-failure message; any other what is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                try {
                    //分享
                    String type = "6";
                    String aimUrl = "http://share.example/share/jump?type=" + type + "&pnumber=6492507";
                    // The target URL is AES-encrypted and each '+' is replaced with "_aurora_",
                    // because a '+' left in a query string is read back as a space.
                    String encrypt = AESOperator.getInstance().encrypt(aimUrl).replace("+", "_aurora_");
                    String url = "http://page.example/s!sharePage.xhtml?pnumber=6492507&path=" + encrypt;
                    // The share passes imgLocalPath as the image, which is why the click handler
                    // checks that the path is set before sending what 200.
                    ShareUtils.showShare(LoginActivity.this.getApplicationContext(), url, "注册我的系统", "推行系统共识，参与即有收获，行为即资产", LoginActivity.this.imgLocalPath, null, Wechat.NAME);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 300) {
                showMessage("分享图片获取失败,请稍后再试...");
            }
        }
    };

    /**
     * Asks for confirmation before a restore request. The dialog cannot be cancelled, so one of
     * its two buttons must be tapped; confirm closes it and calls loadLogin with sres, and because
     * the button still shows the restore label, that call posts the restore request.
     */
    public void submitAudit() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View viewDialog = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_dialog_confirm, null);
            TextView title = viewDialog.findViewById(R.id.tv_title);
            TextView content = viewDialog.findViewById(R.id.tv_content);
            TextView sure = viewDialog.findViewById(R.id.tv_sure);
            TextView cancel = viewDialog.findViewById(R.id.tv_cancle);

            title.setText("撤销账户注销");
            content.setText("您是否确认撤销账户注销？");
            sure.setText("确认撤销");
            cancel.setText("暂不撤销");
            builder.setView(viewDialog);
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    loadLogin(sres);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Intercepts back and returns true, so the default back behaviour never runs; the activity
        // closes only through the confirm button in doLogout.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            doLogout();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * The button roles are swapped: the positive slot holds the stay option, which only closes the
     * dialog, and the negative "确定" button finishes the activity.
     */
    private void doLogout() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示").setIcon(R.mipmap.logo).setMessage("是否退出应用？")
                .setPositiveButton("再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                LoginActivity.this.finish();
            }
        });
        dialog.create().show();
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the public Pictures folder, in a "thumbnail"
     * subfolder. The name comes from the current time in milliseconds, so each call makes a new
     * file.
     */
    private void saveImageToGallery(Bitmap bmp) {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        File appDir = new File(file, "thumbnail");
        if (!appDir.exists()) {
            // The result of mkdirs is not checked; if the folder cannot be made, the
            // FileOutputStream below throws, and the catch block logs it.
            appDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        // currentFile is set before the write, so it names the file even when writing fails.
        currentFile = new File(appDir, fileName);
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(currentFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // Set only after compress and flush succeed, so a failed write keeps the previous
            // path, or null on the first call.
            imgLocalPath = currentFile.getPath();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not the write succeeded, with any close
            // error logged.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        // Unregisters the update listener that onCreate registered.
        UpdateManager.getInstance().unRegister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; after this the activity stops receiving
        // "loginSuccess" posts.
        EventBus.getDefault().unregister(this);
    }
}
