/*
 * Moves a member's balances from another system into the account: the user checks the prefilled
 * member number and enters the system password, phone and SMS code, then starts the sync. onClick
 * either sends a code request through getSmsCode for a phone that passes Validator.isMobile, or,
 * when isAllFilled passes, shows a confirmation dialog whose positive button calls doSync.
 * getSmsCode starts the shared 60-second timer that disables the code button; doSync cancels it
 * and closes the screen on success, and onDestroy also cancels it. Both requests parse the reply
 * into BaseBean using the gson instance created in onCreate.
 */
package com.quatetix.mysystem.wallet.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.StringUtils;
import com.quatetix.mysystem.utils.Validator;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SynchronizeEquitiesActivity extends AppBaseActivity {

    //同步权益凭证界面

    @BindView(R.id.bt_synchronize_start)
    Button buttonStart; //开始同步

    /**
     * The order of these ids fixes the indexes used everywhere else: 0 member number, 1 password,
     * 2 phone, 3 verification code; reordering them changes what each get(i) reads.
     */
    @BindViews({
            R.id.et_synchronize_code, //编号
            R.id.et_synchronize_password, //我的系统密码
            R.id.et_synchronize_phone, //手机号
            R.id.et_synchronize_verification, //验证码
    })
    public List<EditText> mEditTexts;


    @BindView(R.id.tv_synchronize_verification)
    TextView mTextView; //获取验证码

    @BindView(R.id.ll_synchronize_layout)
    LinearLayout mLayout;

    /**
     * Counts 60000 ms down in 1000 ms ticks. Each tick shows the whole seconds left, e.g. 59400 ms
     * left gives 59400 / 1000 = 59 and the text "重新发送59s", while keeping the code view disabled;
     * onFinish re-enables it.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {

            // Any exception from updating the view is only printed, so it cannot escape into the
            // timer's callback.
            try {
                mTextView.setText("重新发送" + millisUntilFinished / 1000 + "s");
                mTextView.setBackgroundResource(R.drawable.send_verification_unselect);
                mTextView.setEnabled(false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onFinish() {
            try {
                mTextView.setEnabled(true);
                mTextView.setText("获取验证码");
                mTextView.setBackgroundResource(R.drawable.send_verification_select);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synchronize_equities);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.uabwallet_title);
        setTitle("同步权益凭证到账户");
        this.setDisplayHomeAsUpEnabled(true);



        //设置初始值
        gson = new Gson();
        // Prefills the member number from preferences; an empty string is used when none is
        // stored.
        mEditTexts.get(0).setText(AppPreference.getAppPreference().getString("no", ""));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching this screen's views after it is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * 事件点击
     */
    @OnClick({R.id.bt_synchronize_start, R.id.tv_synchronize_verification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_synchronize_verification: //获取验证码
                // Index 2 is the phone field.
                if (!Validator.isMobile(getText(mEditTexts.get(2)))) { //手机号验证
                    showShortToast("请输入正确手机号");
                } else {
                    getSmsCode(getText(mEditTexts.get(2)));
                }
                break;

            case R.id.bt_synchronize_start: //开始同步
                try {
                    // Hides the keyboard before validation so the message or dialog is not
                    // covered.
                    showKeyboard(false);
                    if (isAllFilled()) {
                        // The dialog warns that the sync can be done only once; only its positive
                        // button leads to doSync, and the negative one just dismisses it.
                        AlertDialog alertDialog = new AlertDialog.Builder(this)
                                .setTitle("温馨提示")
                                .setMessage("一旦确认同步，则将您在权益凭证预分配系统里面的可用权益凭证积分、待激活权益凭证积分、贡献值都同步到权益凭证积分账户，到账时间预计1-60分钟，此操作只可执行一次！请您知晓！")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("同步", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        doSync();
                                    }
                                }).create();

                        alertDialog.show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * 判断进行问空
     */
    private boolean isAllFilled() {

        try {
            // TextUtils.isEmpty treats null or zero-length text as empty, so a field holding only
            // spaces counts as filled.
            if (TextUtils.isEmpty(mEditTexts.get(0).getText())) {
                showMessage("砸蛋编号不能为空");
                return false;
            }
            if (TextUtils.isEmpty(mEditTexts.get(1).getText())) {
                showMessage("我的系统密码不能为空");
                return false;
            }

            if (TextUtils.isEmpty(mEditTexts.get(2).getText())) {
                showMessage("手机号不能为空");
                return false;
            }

            if (TextUtils.isEmpty(mEditTexts.get(3).getText())) {
                showMessage("验证码不能为空");
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;

    }


    /**
     * 获取验证码
     */
    public void getSmsCode(final String phones) {
        try {
            // Moves focus to the code field so the user can type the code while it is on its way.
            mEditTexts.get(3).setFocusable(true);
            mEditTexts.get(3).setFocusableInTouchMode(true);
            mEditTexts.get(3).requestFocus();

            showLoading();

            // The phone number goes into the URL path, while the member number is sent as a form
            // parameter.
            String url = "https://members.example/front/member/sendSmsCode/" + phones;
            OkGo.<String>post(url)
                    .params("memberNo", AppPreference.getAppPreference().getString("no", ""))
                    .tag("Password")
                    .execute(new JsonCallback() {
                        //请求成功
                        @Override
                        public void onSuccess(String data, Call call, Response response) {
                            // Dismissed before parsing so a malformed reply still clears the
                            // indicator.
                            dismissLoading();
                            try {
                                BaseBean baseBean = gson.fromJson(data, BaseBean.class);

                                // On success the server's message is shown and the countdown
                                // starts; on failure the message is shown unless it contains the
                                // "request in progress, try again later" text, which is
                                // suppressed.
                                if (baseBean.isSuccess()) {
                                    showShortToast(baseBean.getMsg());
                                    timer.start();
                                } else {
                                    if (!baseBean.getMsg().contains("请求中,请稍候重试")) {
                                        showShortToast(baseBean.getMsg());
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        //请求失败,请求异常
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            dismissLoading();
                            // Network or HTTP failures show a generic "request failed" toast.
                            showShortToast("数据请求失败");
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 执行同步账务系统到账务
     */
    private void doSync() {
        try {
            showLoading();
            HashMap<String, String> map = new HashMap<>();
            // The password is not sent as its own field; it reaches the server only inside
            // ciphertext, built from fields 0 and 1.
            map.put("mobile", getText(mEditTexts.get(2)));
            map.put("code", getText(mEditTexts.get(3)));
            map.put("ciphertext", StringUtils.getStringUtils(MyUtils.Login(getText(mEditTexts.get(0)), getText(mEditTexts.get(1)))));

            OkGo.<String>post("https://members.example/front/member/synchroBalance")
                    .tag("sychUabToWallet")
                    .params(map)
                    .execute(new JsonCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            dismissLoading();
                            showShortToast("数据请求失败");
                        }

                        @Override
                        public void onSuccess(String data, Call call, Response response) {
                            try {
                                dismissLoading();
                                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                                //处理下请求中请稍后的提示语
                                if (!baseBean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(baseBean.getMsg());
                                }
                                //结束当前计时并结束当前Activity
                                if (baseBean.isSuccess()) {
                                    timer.cancel();
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
