/*
 * Binds a 砸蛋 number to the current member. The entered number and password are turned into a key
 * by MyUtils.binding and StringUtils.getStringUtils, then sent with memberId to API.BindingNo. On
 * success the number is saved under the "no" preference, and loadLogin logs in again with the
 * ciphertext from the "sres" intent extra. That login stores the returned profile in preferences
 * and UserInfoDao, then opens MainActivity or BindPhoneActivity depending on whether the mobile
 * number validates.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.LoginBean;
import com.quatetix.mysystem.dao.UserInfoDao;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.StringUtils;
import com.quatetix.mysystem.utils.Validator;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OtherAccountActivity extends AppBaseActivity {
    @BindView(R.id.user_login_et)
    EditText userLoginEt;
    @BindView(R.id.password_login_et)
    EditText passwordLoginEt;
    @BindView(R.id.bind_tv)
    TextView bindTv;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.see_pass)
    ImageView seePass;
    /**
     * Taken from the "sres" extra and used only to re-login after a successful bind. It is null if
     * the extra is absent.
     */
    private String loginCiphertext;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("绑定砸蛋编号");
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_bind_other_account);
        loginCiphertext=getIntent().getStringExtra("sres");
        // Binding must come before initView, because initView writes to tvTip.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // An empty default means no number has been stored yet. In that case the tip says the
        // account is unbound; otherwise it shows the stored number and warns that it will be
        // replaced.
        String NO = AppPreference.getAppPreference().getString("no", "");
        if (NO.equals("")){
            tvTip.setText("您当前账号还未绑定砸蛋编号");
        }else {
            tvTip.setText("您的账号已绑定砸蛋编号："+NO+",继续操作将替换");
        }

    }

    @OnClick(R.id.bind_tv)
    public void onViewClicked() {
        // Both inputs are trimmed, so whitespace-only input counts as empty and gets the matching
        // prompt.
        String user = userLoginEt.getText().toString().trim();
        String password = passwordLoginEt.getText().toString().trim();
        if (user.equals("")) {
            showShortToast("请输入砸蛋编号");
        } else if (password.equals("")) {
            showShortToast("请输入砸蛋密码");
        } else {
            String bindingJson = MyUtils.binding(user, password);
            String bindingKey = StringUtils.getStringUtils(bindingJson);
            // The loading indicator is dismissed in both onSuccess and onError, so every completed
            // request clears it.
            showLoading();   // 显示进度条
            hideSoftInput(); // 隐藏软键盘
            OkGo.get(API.BindingNo)
                    .params("memberId", memberId)
                    .params("key", bindingKey).execute(new JsonCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        // Dismissed before parsing, so a malformed response cannot leave the
                        // indicator showing.
                        dismissLoading();
                        Gson gson = new Gson();
                        HttpResultBean resultBean = gson.fromJson(s, HttpResultBean.class);
                        if (resultBean.getSuccess()) {
                            showShortToast(resultBean.getMsg());
                            AppPreference.getAppPreference().putString("no",userLoginEt.getText().toString().trim());
                            // loadLogin only starts a request and finish runs right after it. The
                            // login callback therefore arrives after this screen has begun
                            // finishing, which is why it starts activities with the application
                            // context.
                            loadLogin(loginCiphertext);
                            finish();
                        } else {
                            // A failure whose message contains the "请求中,请稍候重试" text is not shown.
                            // Every other failure message is toasted.
                            if (!resultBean.getMsg().contains("请求中,请稍候重试")) {
                                showShortToast(resultBean.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // On a network error nothing is shown beyond what JsonCallback.onError does.
                    // The loading indicator is only cleared.
                    super.onError(call, response, e);
                    dismissLoading();
                }
            });

        }

    }
    private void loadLogin( String ciphertext) {
        // Sends the ciphertext with isNew set to 1 and a device id from MyUtils.getMacAddress. The
        // "login" tag lets OkGo cancel this request by tag.
        OkGo.post("https://shop.example/front/member/login")
                .params("ciphertext", ciphertext)
                .params("isNew", 1)
                .params("uuid", MyUtils.getMacAddress())
                .tag("login")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            HttpResultBean resultBean = gson.fromJson(s, HttpResultBean.class);
                            // The body is parsed twice: once as HttpResultBean for the success
                            // flag and message, and once as LoginBean for the profile fields.
                            if (resultBean.getSuccess()) {
                                LoginBean bean = new Gson().fromJson(s, LoginBean.class);
                                // Nothing is stored or started unless the response carries a
                                // non-empty number. A successful login without one ends silently.
                                if (!TextUtils.isEmpty(bean.getObj().getNo())) {
                                    // The saved username and password come from this screen's bind
                                    // form, meaning the 砸蛋 number and password just bound, not
                                    // from the ciphertext.
                                    AppPreference.getAppPreference().putString("username", userLoginEt.getText().toString());
                                    AppPreference.getAppPreference().putString("password", passwordLoginEt.getText().toString());
                                    AppPreference.getAppPreference().putString("payPwd", bean.getObj().getPayPwd());
                                    AppPreference.getAppPreference().putString("Mobile", bean.getObj().getMobile());
                                    AppPreference.getAppPreference().putString("account", bean.getObj().getAccount());
                                    AppPreference.getAppPreference().putString("no", bean.getObj().getNo());
                                    AppPreference.getAppPreference().putString("port_level", bean.getObj().getPortLevel());
                                    // have_shop is true only when the shops list is non-null and
                                    // has at least one entry.
                                    if (bean.getObj().getShops() != null && bean.getObj().getShops().size() != 0) {
                                        AppPreference.getAppPreference().putBoolean("have_shop", true);
                                    } else {
                                        AppPreference.getAppPreference().putBoolean("have_shop", false);
                                    }
                                    UserInfoDao.insertOrReplaceShop(bean.getObj());
                                    // Only a valid mobile saves memberId to preferences, opens
                                    // MainActivity and posts "loginSuccess". Otherwise
                                    // BindPhoneActivity gets isFromLogin and memberId as extras,
                                    // and memberId is not written to preferences.
                                    if (Validator.isMobile(bean.getObj().getMobile())) {
                                        AppPreference.getAppPreference().putString("memberId", bean.getObj().getId());
                                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                        EventBus.getDefault().post("loginSuccess");
                                    } else {
                                        Intent intent = new Intent(getApplicationContext(), BindPhoneActivity.class);
                                        intent.putExtra("isFromLogin", true);
                                        intent.putExtra("memberId", bean.getObj().getId());
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                if (!resultBean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(resultBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }


}
