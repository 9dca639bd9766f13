/*
 * Lets a member change their payment password in two server steps. The current password, encrypted
 * together with the stored member id, is posted first. Only when the server reports success is the
 * new password encrypted and posted to a second endpoint. The click handler checks the fields
 * before any request, and the eye icons switch each password field between hidden and plain text.
 * Both requests carry the tag "ChangePayPassword", so onDestroy can cancel whichever one is still
 * pending.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class ChangePayPasswordActivity extends AppBaseActivity {

    @BindView(R.id.pay_et_password)
    EditText payEtPassword;
    @BindView(R.id.pay_et_change_password)
    EditText payEtChangePassword;
    @BindView(R.id.pay_et_change_repassword)
    EditText payEtChangeRepassword;

    /**
     * Read from preferences in onCreate, or an empty string if none is stored. It is fed to
     * MyUtils.ReSetPass in both steps.
     */
    String memberId;
    String digits;
    @BindView(R.id.iv_see_orign)
    ImageView ivSeeOrign;
    @BindView(R.id.iv_see_now)
    ImageView ivSeeNow;
    @BindView(R.id.pay_iv_delete)
    ImageView payIvDelete;
    @BindView(R.id.pay_tv_commit)
    TextView payTvCommit;
    /**
     * Tracks whether the current-password field shows plain text. It starts false, matching the
     * PasswordListener set in initView; isSeeNowPass does the same for the new-password field.
     */
    boolean isSeeOrignPass =false;
    boolean isSeeNowPass =false;
    @BindView(R.id.tv_forget_pass)
    TextView tvForgetPass;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改支付密码");
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_change_paypass);
        ButterKnife.bind(this);
        memberId= AppPreference.getAppPreference().getString("memberId","");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancels a request from either step that is still in flight, because both are tagged with
        // this name.
        OkGo.getInstance().cancelTag("ChangePayPassword");
        super.onDestroy();
    }

    private void initView() {
        digits = getString(R.string.my_digits);
        // Only the current and new password fields get a custom key listener; the eye toggles
        // later swap it for VisiblePassListener and back.
        payEtPassword.setKeyListener(new PasswordListener());
        payEtChangePassword.setKeyListener(new PasswordListener());
    }


    @OnClick({R.id.iv_see_orign, R.id.iv_see_now, R.id.pay_tv_commit,R.id.pay_iv_delete,R.id.tv_forget_pass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_see_orign:
                if (isSeeOrignPass==true){
                    isSeeOrignPass=false;
                    // setInputType installs its own key listener, so the custom listener must be
                    // set again after it or the field would lose it.
                    payEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    payEtPassword.setKeyListener(new PasswordListener());
                    ivSeeOrign.setImageResource(R.mipmap.login_see);
                }else {
                    isSeeOrignPass=true;
                    payEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    payEtPassword.setKeyListener(new VisiblePassListener());
                    ivSeeOrign.setImageResource(R.mipmap.login_see_no);

                }
                break;
            // This toggle changes no icon, unlike the one for the current password.
            case R.id.iv_see_now:
                if (isSeeNowPass==true){
                    isSeeNowPass=false;
                    payEtChangePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    payEtChangePassword.setKeyListener(new PasswordListener());
                }else {
                    isSeeNowPass=true;
                    payEtChangePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    payEtChangePassword.setKeyListener(new VisiblePassListener());
                }
                break;
            case R.id.pay_iv_delete:
                // The delete icon clears only the confirmation field.
                payEtChangeRepassword.setText("");
                break;
            case R.id.pay_tv_commit:
                // The current password is checked first, then the confirmation. Each must be at
                // least 6 characters after trimming, so "abc12" is rejected. The new password is
                // never length-checked on its own, but it must equal the confirmation, so it is
                // also at least 6.
                String pass=payEtPassword.getText().toString().trim();
                if (pass.equals("")||(pass.length()<6)){
                    showShortToast("请输入正确的密码 (6位及以上数字或字母)");
                    return;
                }
                String repass=payEtChangeRepassword.getText().toString().trim();
                if (repass.equals("")||(repass.length()<6)){
                    showShortToast("请输入正确的密码 (6位及以上数字或字母)");
                    return;
                }
                if (!payEtChangePassword.getText().toString().trim().equals(repass)){
                    showShortToast("两次输入的密码不一致，请重新输入");
                    return;
                }
                // Only the current password is encrypted here. The new one is read again from the
                // confirmation field when step two runs.
                String encrypt = MyUtils.ReSetPass(memberId,payEtPassword.getText().toString().trim());

                ChangePayPassFirst(encrypt);
                break;
            case R.id.tv_forget_pass:
                //忘记支付密码
                startActivity(new Intent(this,PaywordActivity.class));
                // Closing this screen means Back from the forgot-password page does not return
                // here.
                finish();
                break;
        }
    }

    /**
     * Step one: sends the encrypted current password. The loading indicator is dismissed on both
     * success and error. A failure message from the server is shown unless it is the busy "please
     * retry later" text, which is suppressed.
     */
    private void ChangePayPassFirst( String encrypt) {
        showLoading();
        String url = "https://mysystem.example/front/member/editPayPwdUI";
        OkGo.<String>post(url)
                .params("encrypt", encrypt)
                .tag("ChangePayPassword")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String reset, Call call, Response response) {
                        try {
                            dismissLoading();
                            Gson gson = new Gson();
                            // A body that Gson cannot map, or that maps to null, throws here or on
                            // getSuccess. The catch turns this into the generic "加载失败" toast.
                            HttpResultBean t = gson.fromJson(reset, HttpResultBean .class);
                            if (t.getSuccess()) {
                                // Step two runs only after the server accepts the current
                                // password.
                                ChangePayPassSecond();
                            } else {
                                if(!t.getMsg().contains("请求中,请稍候重试")){
                                    showShortToast(t.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("加载失败");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("加载失败");
                    }

                });
    }

    /**
     * Step two: encrypts the confirmation field's text with the member id and posts it. On success
     * it shows the server's message and closes the screen; failures are handled as in step one.
     */
    private void ChangePayPassSecond() {
        String encrypt = MyUtils.ReSetPass(memberId, payEtChangeRepassword.getText().toString().trim());
        showLoading();
        String url = "https://mysystem.example/front/member/editPayPwd";
        OkGo.<String>post(url)
                .params("encrypt", encrypt)
                .tag("ChangePayPassword")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String reset, Call call, Response response) {
                        try {
                            dismissLoading();
                            Gson gson = new Gson();
                            HttpResultBean t = gson.fromJson(reset, HttpResultBean .class);
                            if (t.getSuccess()) {
                                showShortToast(t.getMsg());
                                finish();
                            } else {
                                if(!t.getMsg().contains("请求中,请稍候重试")){
                                    showShortToast(t.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("加载失败");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("加载失败");
                    }

                });
    }
}
