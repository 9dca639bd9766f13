/*
 * Shows a full-screen launch image while deciding which screen the app opens next. onCreate reads
 * the stored memberId and its UserInfo, fetches a random start image and starts a background
 * lookup of the public IP. After a 3-second delay set in onResume, a launch that has not yet
 * accepted the privacy policy shows the policy popup. Otherwise whetherLogin runs and opens
 * LoginActivity or PasswordActivity, or logs in again with the stored credentials and opens
 * MainActivity. Pending delays are dropped in onPause and onDestroy, and requests tagged "splash"
 * are cancelled on destroy.
 */
package com.quatetix.mysystem.login;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.LoginBean;
import com.quatetix.mysystem.bean.UserInfo;
import com.quatetix.mysystem.center.activity.PasswordActivity;
import com.quatetix.mysystem.dao.UserInfoDao;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.SharedPreferencesUtils;
import com.quatetix.mysystem.utils.StringUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.google.gson.Gson;
import com.hys.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {


    /**
     * Target for the launch image and anchor view for the privacy popup.
     */
    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    /**
     * Both values are read once in onCreate; whetherLogin treats a missing user or an empty id as
     * signed out.
     */
    private UserInfo userInfo;
    private String userId;
    /**
     * Main-thread handler that carries the 3-second delayed actions posted in onResume.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // requestWindowFeature has to run before any content is set, which is why it comes
            // before super.onCreate and setContentView; any exception in this block is only
            // printed.
            requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);//去除状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_splash);
            ButterKnife.bind(this);

            // The empty-string default means a device with no saved member gets an empty userId,
            // which whetherLogin sends to LoginActivity.
            userId = AppPreference.getAppPreference().getString("memberId", "");
            userInfo = UserInfoDao.getUserById(userId);
            loadPic();

            //清除 JPush 的所有Notification数据
            JPushInterface.clearAllNotifications(this);
            //关闭推送进程
            JPushInterface.onKillProcess(this);
            GetNetIp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // guide_flag is written true only when the privacy policy is accepted, so until then every
        // resume schedules the popup instead of the login check.
        if (!(boolean) SharedPreferencesUtils.getInstance().get("guide_flag", false)) {
            // Scheduling is skipped while the popup or the refusal dialog is visible, so resuming
            // with one of them on screen does not stack a second popup.
            if ((mPrivacyPolicyPopupWindow == null || !(mPrivacyPolicyPopupWindow.isShowing())) && (mAlertDialog == null || !(mAlertDialog.isShowing()))) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        privacyPolicyPopupWindow();
                    }
                }, 3000);
            }
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    whetherLogin();
                }
            }, 3000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping every pending callback means leaving within the 3 seconds cancels the popup or
        // login check; the next onResume posts a fresh full delay.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * These two references are checked in onResume and privacyPolicyPopupWindow to keep at most
     * one policy prompt on screen.
     */
    private PrivacyPolicyPopupWindow mPrivacyPolicyPopupWindow;
    private AlertDialog mAlertDialog;

    /**
     * A missing stored user or member id goes straight to LoginActivity; otherwise the stored
     * password decides between LoginActivity, PasswordActivity and an automatic login request.
     */
    private void whetherLogin() {
        String user = AppPreference.getAppPreference().getString("username", "");
        String passw = AppPreference.getAppPreference().getString("password", "");
        if (userInfo == null || TextUtils.isEmpty(userId)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            // When MyUtils.isEasy returns false, an empty password opens LoginActivity and a
            // non-empty one shows the too-simple toast and opens PasswordActivity. Only when it
            // returns true is the login request sent.
            if (!MyUtils.isEasy(passw)) {
                if (TextUtils.isEmpty(passw)) {
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "密码过于简单请修改", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(SplashActivity.this, PasswordActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                }
            } else {
                OkGo.<String>post("https://app-server.example/front/member/login")
                        .tag("splash")
                        .params("ciphertext", StringUtils.getStringUtils(MyUtils.Login(user, passw)))
                        .params("isNew", 1)
                        .params("uuid", MyUtils.getMacAddress())
                        .execute(new JsonCallback() {
                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // A network or HTTP failure falls back to manual login.
                                super.onError(call, response, e);
                                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    HttpResultBean resultBean = new Gson().fromJson(s, HttpResultBean.class);
                                    if (resultBean.getSuccess()) {
                                        LoginBean bean = new Gson().fromJson(s, LoginBean.class);
                                        // A successful reply without a member number is treated as
                                        // unusable: the user is told, nothing is saved, and
                                        // LoginActivity opens.
                                        if (TextUtils.isEmpty(bean.getObj().getNo())) {
                                            Toast.makeText(getApplicationContext(), "您的账号未获取到会员编号，请联系客服！", Toast.LENGTH_LONG).show();
                                            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();

                                        } else {
                                            // Refreshes the stored profile under the same keys
                                            // SmsLoginActivity writes, except username and
                                            // password, which keep their stored values.
                                            AppPreference.getAppPreference().putString("passwordaeso", bean.getObj().getPassword());
                                            AppPreference.getAppPreference().putString("payPwd", bean.getObj().getPayPwd());
                                            AppPreference.getAppPreference().putString("Mobile", bean.getObj().getMobile());
                                            AppPreference.getAppPreference().putString("account", bean.getObj().getAccount());
                                            AppPreference.getAppPreference().putString("no", bean.getObj().getNo());
                                            AppPreference.getAppPreference().putBoolean("pay", bean.getObj().isPay() == null ? false : bean.getObj().isPay());
                                            AppPreference.getAppPreference().putString("port_level", bean.getObj().getPortLevel());
                                            AppPreference.getAppPreference().putString("memberId", bean.getObj().getId());
                                            // pay defaults to false when null, and have_shop is
                                            // true only for a non-null, non-empty shop list.
                                            if (bean.getObj().getShops() == null || bean.getObj().getShops().size() == 0) {
                                                AppPreference.getAppPreference().putBoolean("have_shop", false);
                                            } else {
                                                AppPreference.getAppPreference().putBoolean("have_shop", true);
                                            }
                                            AppPreference.getAppPreference().putString("head_img", bean.getObj().getHeadImage());
                                            UserInfoDao.insertOrReplaceShop(bean.getObj());

                                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                            // Extras given to this activity are passed on to
                                            // MainActivity when poid or poname is present; name is
                                            // copied along with them even if it is null.
                                            if (getIntent().getStringExtra("poid")!=null||getIntent().getStringExtra("poname")!=null){
                                                intent.putExtra("poid", getIntent().getStringExtra("poid"));
                                                intent.putExtra("poname", getIntent().getStringExtra("poname"));
                                                intent.putExtra("name", getIntent().getStringExtra("name"));
                                            }
                                            startActivity(intent);
                                            finish();
                                        }
                                    } else {
                                        // A failure reply shows its message unless it holds the
                                        // request-in-progress text, and in both cases
                                        // LoginActivity opens.
                                        if (!resultBean.getMsg().contains("请求中,请稍候重试")) {
                                            ToastUtils.getInstance().show(SplashActivity.this, resultBean.getMsg());
                                        }
                                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } catch (Exception e) {
                                    // Malformed JSON or a null object in the reply also ends at
                                    // LoginActivity.
                                    e.printStackTrace();
                                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Glide transition that starts the image fully transparent and fades it to opaque over 2500
     * ms.
     */
    ViewPropertyTransition.Animator animationObject = new ViewPropertyTransition.Animator() {//设置加载动画
        @Override
        public void animate(View view) {
            view.setAlpha(0f);

            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            fadeAnim.setDuration(2500);
            fadeAnim.start();
        }
    };

    private void loadPic() {
        // The sign is computed over the map before it is added, so it covers only appName; both
        // entries then go out as query parameters.
        Map<String, String> sortMap = new HashMap<String, String>();
        sortMap.put("appName", "WDXT");
        String sign = ToolUtils.encrypt32(ToolUtils.sortValueByKey(sortMap));
        sortMap.put("sign", sign);
        OkGo.<String>get("http://image-server.example/commonFront/image/getStartImageList.do").tag("splash")
                .params(sortMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only a reply whose code field equals the checked string shows a
                            // fetched image; any other code leaves ivBg as the layout set it.
                            if (jsonObject.getString("code").equals("000000")) {
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("startImgList");
                                int nu = jsonArray.length();
                                Random rand = new Random();
                                // nextInt returns an index from 0 to length-1, so 3 entries give
                                // 0, 1 or 2. An empty list makes nextInt throw, and the catch
                                // turns that into the bundled launch image.
                                int num = rand.nextInt(nu);  //随机的索引位置
                                // An empty entry loads the bundled image directly; a URL that
                                // fails to load falls back to it through error().
                                if (!TextUtils.isEmpty(jsonArray.getString(num))) {
                                    Glide.with(SplashActivity.this)
                                            .load(jsonArray.getString(num))
                                            .transition(GenericTransitionOptions.with(animationObject))
                                            .apply(new RequestOptions().error(R.drawable.launch))
                                            .into(ivBg);
                                } else {
                                    Glide.with(SplashActivity.this)
                                            .load(R.drawable.launch)
                                            .transition(GenericTransitionOptions.with(animationObject))
                                            .into(ivBg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Glide.with(SplashActivity.this)
                                    .load(R.drawable.launch)
                                    .transition(GenericTransitionOptions.with(animationObject))
                                    .into(ivBg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request also shows the bundled image with the same fade.
                        super.onError(call, response, e);
                        Glide.with(SplashActivity.this)
                                .load(R.drawable.launch)
                                .transition(GenericTransitionOptions.with(animationObject))
                                .into(ivBg);
                    }
                });
    }


    /**
     * Shows the policy popup centred over ivBg. A call while the popup or the refusal dialog is
     * visible does nothing, and exceptions are only printed.
     */
    private void privacyPolicyPopupWindow() {
        // 弹框, 显示隐私政策
        try {
            if ((mPrivacyPolicyPopupWindow == null || !(mPrivacyPolicyPopupWindow.isShowing())) && (mAlertDialog == null || !(mAlertDialog.isShowing()))) {
                mPrivacyPolicyPopupWindow = new PrivacyPolicyPopupWindow(this, privacyPolicyOnClick);
                mPrivacyPolicyPopupWindow.showAtLocation(ivBg, Gravity.CENTER, 0, 0);
                mPrivacyPolicyPopupWindow.isShow = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View.OnClickListener privacyPolicyOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    case R.id.tv_privacy_policy_sure:
                        // Accepting stores guide_flag, so later launches skip the popup and go
                        // straight to whetherLogin, which also runs right away here.
                        mPrivacyPolicyPopupWindow.isShow = false;
                        //弹出一次之后保存下来  永不显示
                        SharedPreferencesUtils.getInstance().put("guide_flag", true);
                        whetherLogin();
                        mPrivacyPolicyPopupWindow.dismiss();
                        break;
                    case R.id.tv_privacy_policy_no:
                        // Refusing swaps the popup for a non-cancelable dialog whose only button
                        // reopens the popup, so the user cannot go on without accepting.
                        mPrivacyPolicyPopupWindow.isShow = false;
                        mPrivacyPolicyPopupWindow.dismiss();
                        mAlertDialog = new AlertDialog.Builder(SplashActivity.this)
                                .setMessage("您需要同意我的系统隐私政策，才能继续使用我们的产品及服务")
                                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mAlertDialog.dismiss();
                                        privacyPolicyPopupWindow();
                                    }
                                })
                                .setCancelable(false)
                                .create();
                        mAlertDialog.show();
                        // getButton is called after show() because an AlertDialog's buttons exist
                        // only once it has been shown.
                        mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(20);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Looks up the device's public address on a worker thread, since Android does not allow
     * network calls on the main thread by default, and saves the cip field of the reply under the
     * IP preference key.
     */
    public void GetNetIp() {
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection httpConnection = null;
                try {
                    URL infoUrl = new URL("http://pv.sohu.com/cityjson?ie=utf-8");
                    URLConnection connection = infoUrl.openConnection();
                    httpConnection = (HttpURLConnection) connection;
                    int responseCode = httpConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inStream = httpConnection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
                        StringBuilder strber = new StringBuilder();
                        String line = null;
                        // The whole body is read line by line into one buffer, with a newline kept
                        // after each line.
                        while ((line = reader.readLine()) != null)
                            strber.append(line + "\n");
                        inStream.close();
                        // 从反馈的结果中提取出IP地址
                        int start = strber.indexOf("{");
                        // The JSON object is cut from the first opening brace to the first closing
                        // brace inclusive. For x = {"cip":"v"}; start is 4 and end is 14, so
                        // substring(4, 15) gives {"cip":"v"}.
                        int end = strber.indexOf("}");
                        // With no opening brace, or a closing brace before it, there is nothing to
                        // parse, and the method returns without saving.
                        if (start < 0 || end < start) return;
                        String json = strber.substring(start, end + 1);
                        if (json != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                line = jsonObject.optString("cip");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        final String finalLine = line;
                        // The preference write is posted back to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppPreference.getAppPreference().putString("IP", finalLine);
                            }
                        });
                        return;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // A non-200 status or an I/O error skips saving; the finally block disconnects
                    // in every case.
                    if (httpConnection != null) httpConnection.disconnect();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed actions and cancels the image and auto-login requests, which share
        // the splash tag.
        handler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag("splash");
    }
}
