/*
 * Builds the app's four-page home screen and runs the start-up work that follows login. onCreate
 * first routes a push-notification launch (extras poname, poid, name) to a detail screen or picks
 * the starting tab. It then binds the views, builds the pager, starts location, sets the push
 * alias and fires several OkGo requests; their callbacks save results in AppPreference or open
 * dialogs. The IM steps run in a fixed chain: getIMToken fetches an account and token, doIMLogin
 * signs in with them, and only a successful login updates the IM profile and registers the status
 * observers. Location fixes are matched against a city list read from an asset and passed to
 * mySystemFragment, which the IM, location and permission callbacks all share. onDestroy undoes
 * the registrations made in onCreate and doIMLogin.
 */
package com.quatetix.mysystem;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.CertificationBean;
import com.quatetix.mysystem.bean.City;
import com.quatetix.mysystem.bean.DataEntity;
import com.quatetix.mysystem.bean.IMInfoBean;
import com.quatetix.mysystem.bean.NoticeBean;
import com.quatetix.mysystem.bean.ShopInfoBean;
import com.quatetix.mysystem.bean.UserInfo;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.center.activity.CertificationAcitivity;
import com.quatetix.mysystem.center.activity.CertifitionInfoActivity;
import com.quatetix.mysystem.center.activity.OrderActivity;
import com.quatetix.mysystem.center.activity.OrderDetailActivity;
import com.quatetix.mysystem.center.feedbackmanager.FeedbackManagerActivity;
import com.quatetix.mysystem.center.health.activity.HealthGetGiftActivity;
import com.quatetix.mysystem.coupon.customer.CouponOrderDetailActivity;
import com.quatetix.mysystem.dao.UserInfoDao;
import com.quatetix.mysystem.home.ActiveListActivity;
import com.quatetix.mysystem.home.NewsContentActivity;
import com.quatetix.mysystem.imtest.config.preference.Preferences;
import com.quatetix.mysystem.login.LoginActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.tab.CartFragment;
import com.quatetix.mysystem.tab.CenterFragment;
import com.quatetix.mysystem.tab.ContractPlazaFragment;
import com.quatetix.mysystem.tab.MySystemFragment;
import com.quatetix.mysystem.tab.TabAdapter;
import com.quatetix.mysystem.update.UpdateManager;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.ActivityCollector;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.FileUtils;
import com.quatetix.mysystem.utils.LocationService;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.StatusBarUtils;
import com.quatetix.mysystem.utils.TTSUtility;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.utils.XPermissionUtils;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.quatetix.mysystem.widget.ComfimDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Members used here but not declared here (hideToolBar, showShortToast, showMessage,
 * dismissLoading, isEmpty, mActivity, memberId, memberNo) are inherited from AppBaseActivity or
 * its ancestors.
 */
public class MainActivity extends AppBaseActivity {
    @BindView(R.id.main_tablayout)
    TabLayout mainTablayout;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;
    private TabAdapter adapter;
    /**
     * Holds the page fragments in tab order, so a tab index used by page or changePage is a
     * position in this list.
     */
    private List<Fragment> list;
    /**
     * The what value the handler recognises; the message's obj must be the alias String.
     */
    private static final int MSG_SET_ALIAS = 1001;
    LocationService locationService;
    /**
     * Stays true until a fix with a non-null city has been saved. The next callback after that
     * stops the location service and unregisters the listener.
     */
    private boolean isNeedLocation = true;
    private Context context;
    private List<City> city_list;
    /**
     * City from the asset list that matched the last saved fix. It stays null if no entry matched.
     */
    public City currentCity;
    AppPreference preference;
    /**
     * Pending IM login. Each of the three login callbacks resets it to null.
     */
    private AbortableFuture<LoginInfo> loginRequest;
    /**
     * Created in initView. The IM success callback, the location listener, the permission-denied
     * path and onDestroy all call into it, so they rely on initView having run.
     */
    MySystemFragment mySystemFragment;
    /**
     * Push-launch extras read in onCreate. Any of them is null when the activity is started
     * without them.
     */
    private String poid, poname, name;
    /**
     * Set to true after the first non-blocking notice, so later resumes do not show that notice
     * again.
     */
    private boolean isFirstShowNotice = false;


    /**
     * Sets the push alias on the main thread. initJpush posts MSG_SET_ALIAS with the alias string
     * as obj; any other what value is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.e("alis", (String) msg.obj);
                    JPushInterface.setAlias(context, (String) msg.obj, mAliasCallback);
                    break;
            }
        }
    };
    /**
     * The result code is only logged. Both listed cases are empty, so no code leads to a retry or
     * any change of state.
     */
    private final TagAliasCallback mAliasCallback = (code, alias, tags) ->
    {
        Log.e("别名设置结果", "" + code);
        switch (code) {
            case 0:
                break;
            case 6002:

                break;
        }
    };

    /**
     * Registered only after a successful IM login and removed in onDestroy. When a status means
     * the SDK will not log in again by itself, the user is kicked out.
     */
    public Observer<StatusCode> userStatusObserver = code -> {
        if (code.wontAutoLogin()) {
            kickOut(code);
        }
    };

    /**
     * Clears the saved IM token and the is_im_login_success flag before leaving, so later checks
     * of that flag see false.
     */
    private void kickOut(StatusCode code) {
        Preferences.saveUserToken("");
        AppPreference.getAppPreference().putBoolean("is_im_login_success", false);
        if (code == StatusCode.PWD_ERROR) {
            LogUtil.e("Auth", "user password error");
        } else {
            LogUtil.i("Auth", "Kicked!");
        }
        onLogout();
    }
    private void onLogout() {
        // For the three listed member numbers nothing happens and the user stays on this screen.
        // Any other number closes every activity but this one and opens LoginActivity with tag
        // loginOut.
        if (AppPreference.getAppPreference().getString("no", "").equals("53392301") || AppPreference.getAppPreference().getString("no", "").equals("4272059") || AppPreference.getAppPreference().getString("no", "").equals("74053360")) {


        } else {
            ActivityCollector.removeAllActivityExceptMain();
            Intent intentgr = new Intent(MainActivity.this, LoginActivity.class);
            intentgr.putExtra("tag", "loginOut");
            startActivity(intentgr);
        }

    }

    /**
     * Tab index selected at the end of initView. It is 0 by default and 1 when poname is
     * shop_cart; it must be set before initView runs.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first because the routing block, the handler and the dialogs use context.
        context = this;
        preference = AppPreference.getAppPreference();
        // Reset to false each time this activity is created.
        preference.putBoolean("isCloseADV", false);
        hideToolBar();
        // Runs asynchronously; its callback only stores the "switch" preference and does not
        // depend on the layout.
        getThemeSwitch();
        setContentView(R.layout.activity_main);
        poid = getIntent().getStringExtra("poid");
        poname = getIntent().getStringExtra("poname");
        name = getIntent().getStringExtra("name");
        // The routing block runs only for a notification launch. In every branch this activity
        // still goes on to build itself behind any screen it opens.
        if (poname != null) {
            // Each known poname opens its own screen with poid as the id. For example, poname
            // "order" with poid "42" opens OrderDetailActivity with orderId "42".
            if (poname.equals("news")) {
                Intent intentgr;
                Log.e("notice", "" + poid);
                intentgr = new Intent(context, NewsContentActivity.class);
                intentgr.putExtra("id", poid);
                context.startActivity(intentgr);
            } else if (poname.equals("order")) {
                Intent intentgr;
                Log.e("notice", "" + poid);
                intentgr = new Intent(context, OrderDetailActivity.class);
                intentgr.putExtra("orderId", poid);
                context.startActivity(intentgr);
            } else if (poname.equals("order_no_pay")) {
                // Opens the order list on page 0 and needs no poid.
                Intent zhifu = new Intent(context, OrderActivity.class);
                zhifu.putExtra("page", 0);
                context.startActivity(zhifu);
            } else if (poname.equals("shop_cart")) {
                // Opens no screen; it only makes initView select page 1, the CartFragment.
                page = 1;
            } else if (poname.equals("product") || poname.equals("product_remind")) {
                Intent intentgr;
                intentgr = new Intent(context, InfoActivity.class);
                intentgr.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentgr.putExtra("productID", poid);
                context.startActivity(intentgr);
            } else if (poname.equals("order_coupon")) {
                Intent intentgr;
                Log.e("notice", "" + poid);
                intentgr = new Intent(context, CouponOrderDetailActivity.class);
                intentgr.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentgr.putExtra("id", poid);
                context.startActivity(intentgr);

            } else {
                // Any other poname that comes with a non-empty name is treated as an activity
                // code. For example, poname "X1", poid "7" and name "Sale" open ActiveListActivity
                // with activeCode "X1", activeId "7" and title "Sale".
                if (!TextUtils.isEmpty(name)) {
                    Intent intentgr;

                    intentgr = new Intent(context, ActiveListActivity.class);
                    intentgr.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentgr.putExtra("activeCode", poname);
                    intentgr.putExtra("activeId", poid);
                    intentgr.putExtra("title", name);
                    context.startActivity(intentgr);


                } else{
                    // With an empty name, only "hylq" is handled; any other value opens nothing.
                    if (poname.equals("hylq")){
                        startActivity(new Intent(MainActivity.this, FeedbackManagerActivity.class));
                    }
                }
            }


        }
        // Paired with unRegister in onDestroy.
        UpdateManager.getInstance().register(this);
        // Must come after setContentView and before initView, because initView uses mainViewpager
        // and mainTablayout.
        ButterKnife.bind(this);
        // Lets helloEventBus receive posted strings; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        // Loads the city list before location starts, so getResultCity has entries to search when
        // a fix arrives.
        initCityList();
        InitLocation();
        initJpush();
        FileUtils.getInstance(this).copyAssetsToSD("mysystem.png", "aurorapic/mysystem.png");

        // Starts the IM chain: token, then login, then profile and observers.
        getIMToken();
        // memberId and memberNo are read from preferences and default to empty strings when not
        // stored.
        OkGo.post(API.CheckSubstitutionBalance)
                .params("memberId", preference.getString("memberId", ""), new boolean[0])
                .params("memberNo", preference.getString("no", ""), new boolean[0])
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }
                });
        TTSUtility.getInstance(context);
        TTSUtility.setParam();
        // Removes the thumbnail entry under the public Pictures directory at each start, together
        // with its contents if it is a directory.
        File file = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        String fileName = "thumbnail";
        deleteFile(new File(file, fileName));
        // These four requests run concurrently, and each callback may open its own dialog, so
        // several dialogs can appear together.
        isCertification();
        isCompanyCertification();
        getFrozenMemberNo();
        queryReceivePrompt();
    }

    /**
     * Stores the obj string under "switch" only when the response has success true. A failed
     * request or a parse error leaves the previous value in place.
     */
    private void getThemeSwitch() {
        OkGo.get("http://portal.example/front/member/getValueByKey")
                .params("key", "shouManyImg", new boolean[0])
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                AppPreference.getAppPreference().putString("switch", jsonObject.getString("obj"));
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
    }
    /**
     * The sign is computed from a map that holds only auroraCode, and it is added afterwards so it
     * is not part of its own input. Only code "000000" with non-null data stores the account and
     * token and goes on to doIMLogin; any other response ends the chain.
     */
    private void getIMToken() {
        Map<String, String> stringMap = new HashMap<>();

        stringMap.put("auroraCode", preference.getString("no", ""));
        stringMap.put("sign", MyUtils.encrypt32(MyUtils.sortValueByKeyIM(stringMap)));

        PostRequest posttoken = OkGo.post("https://chat.example/IMFront//yunxin/initUser.do").params(stringMap);
        posttoken.execute(new JsonCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.d("im", s);
                IMInfoBean imInfoBean = new Gson().fromJson(s, IMInfoBean.class);
                if (imInfoBean != null && imInfoBean.getData() != null && imInfoBean.getCode().equals("000000")) {
                    preference.putString("im_account", imInfoBean.getData().getAccid());
                    preference.putString("im_token", imInfoBean.getData().getToken());
                    doIMLogin();
                }
            }
        });
    }

    private void doIMLogin() {
        // 登录
        LoginInfo info = new LoginInfo(preference.getString("im_account", ""), preference.getString("im_token", ""));
        loginRequest = NimUIKit.login(info, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {

                // kickOut resets this flag when the session is later lost.
                AppPreference.getAppPreference().putBoolean("is_im_login_success", true);
                loginRequest = null;

                Preferences.saveUserAccount(param.getAccount());
                Preferences.saveUserToken(param.getToken());
                updateIMInfo();
                // Observers are registered only on success. onDestroy removes them whether or not
                // a login ever succeeded.
                mySystemFragment.registerSystemMessageObservers(true);
                NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, true);
            }

            @Override
            public void onFailed(int code) {
                // A failure or an exception leaves is_im_login_success unchanged and registers no
                // observers.
                loginRequest = null;
            }

            @Override
            public void onException(Throwable exception) {
                loginRequest = null;
            }
        });
    }

    /**
     * im昵称和头像
     */
    private void updateIMInfo() {
        // When port_level contains "00", the shop record for the account number is fetched, and a
        // shop with a non-empty name supplies the avatar and name. A shop without a name, and
        // every other user, falls back to the local user record looked up by memberId.
        if (AppPreference.getAppPreference().getString("port_level", "").contains("00")) {
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("accountNo", AppPreference.getAppPreference().getString("no", ""));
            OkGo.get("http://portal.example/front/product/getShopByAccountNo")
                    .params(stringMap)
                    .execute(new JsonCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                ShopInfoBean imInfoBean = new Gson().fromJson(s, ShopInfoBean.class);
                                if (imInfoBean.isSuccess()) {
                                    if (TextUtils.isEmpty(imInfoBean.getObj().getName())) {
                                        UserInfo userInfo = UserInfoDao.getUserById(memberId);
                                        if (userInfo != null) {
                                            Map<UserInfoFieldEnum, Object> fields = new HashMap<>(2);
                                            // The avatar is the image host prefix joined to the
                                            // stored image path. The name falls back to the member
                                            // number, so an empty nickname with number "1001"
                                            // gives name "1001".
                                            fields.put(UserInfoFieldEnum.AVATAR, "http://images.example" + userInfo.getHeadImage());
                                            fields.put(UserInfoFieldEnum.Name, TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getNo() : userInfo.getNickName());
                                            // The update result is not checked; the callback does
                                            // nothing.
                                            NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
                                                @Override
                                                public void onResult(int code, Void result, Throwable exception) {

                                                }
                                            });
                                        }

                                    } else {
                                        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(2);
                                        // Uses the shop's thumbnail path in place of the user's
                                        // head image.
                                        fields.put(UserInfoFieldEnum.AVATAR, "http://images.example" + imInfoBean.getObj().getThumbnail());
                                        fields.put(UserInfoFieldEnum.Name, TextUtils.isEmpty(imInfoBean.getObj().getName()) ? imInfoBean.getObj().getNo() : imInfoBean.getObj().getName());
                                        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
                                            @Override
                                            public void onResult(int code, Void result, Throwable exception) {

                                            }
                                        });
                                    }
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

        } else {
            // A missing local user record means no profile update is sent.
            UserInfo userInfo = UserInfoDao.getUserById(memberId);
            if (userInfo != null) {
                Map<UserInfoFieldEnum, Object> fields = new HashMap<>(2);
                fields.put(UserInfoFieldEnum.AVATAR, "http://images.example" + userInfo.getHeadImage());
                fields.put(UserInfoFieldEnum.Name, TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getNo() : userInfo.getNickName());
                NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {

                    }
                });
            }
        }

    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so the version check and the notice query repeat on
        // each resume.
        super.onResume();
        UpdateManager.getInstance().checkVision(this);
        getNotice();
    }

    /**
     * 获取公告信息
     */
    private void getNotice() {
        Map<String, String> params = new HashMap<>();
        params.put("dictCode", "WDXT");
        // Signs the single dictCode parameter the same way as the other ToolUtils-signed requests.
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        PostRequest post = OkGo.post("http://api.example/commonFront/notice/queryAppNoticeInfo.do").params(params);
        post.execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    NoticeBean bean = new Gson().fromJson(s, NoticeBean.class);
                    if ("000000".equals(bean.getCode()) && bean.getData() != null) {

                        // currentTimeMillis is epoch milliseconds, so maintainTime is compared as
                        // an epoch-millisecond instant. Once that instant has come, the notice is
                        // shown on every resume with isCanUse false, and dismissing it finishes
                        // the activity. Before that instant, it is shown once per activity
                        // instance and the app stays usable.
                        if (System.currentTimeMillis() >= bean.getData().getMaintainTime()) {
                            showNotice(false, bean.getData().getNoticeName(), bean.getData().getNoticeContent());
                        } else {
                            if (!isFirstShowNotice) {
                                showNotice(true, bean.getData().getNoticeName(), bean.getData().getNoticeContent());
                                // This line only runs while the flag is false, so it always sets
                                // it to true.
                                isFirstShowNotice = isFirstShowNotice ? false : true;
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
    /**
     * When isCanUse is false, any dismissal of the dialog finishes the activity. The dialog is not
     * cancelable, so the close icon is the way to dismiss it.
     */
    private void showNotice(boolean isCanUse, String titles, String tips) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_maintenance_layout, null);
        TextView title = view.findViewById(R.id.title);
        TextView tip = view.findViewById(R.id.tip);
        ImageView closeIv = view.findViewById(R.id.iv_close);

        title.setText(titles);
        tip.setText(tips);

        AlertDialog dialog = builder.create();
        dialog.show();

        // The custom view is set on the window after show(), once the dialog has installed its own
        // layout, so the custom view replaces that layout.
        Window window = dialog.getWindow();
        // A transparent window background lets the inflated layout's own shape show through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(view);

        dialog.setOnDismissListener(dialog1 -> {
            if (!isCanUse) {
                finish();
            }
        });

        closeIv.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 获取冻结账号集合
     */
    private void getFrozenMemberNo() {
        Map<String, String> params = new HashMap<>();
        params.put("source", "AURORA");
        // This request is signed with MD5Utils.encrypt16 over StringUtils.walletValueByKey, unlike
        // the ToolUtils signing used elsewhere.
        params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
        OkGo.get(ARLConfig.frozenMemberNo)
                .tag("frozenMemberNo")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("000000")) {
                                // A plain substring test on the raw data text. For example,
                                // memberNo "123" also matches data containing "41234".
                                if (jsonObject.getString("data").contains(memberNo)) {
                                    // isCanUse is true, so closing this warning leaves the app
                                    // running.
                                    showNotice(true, "系统提示", "系统监控到您的账户数据异常，请尽快联系客服处理。");
                                }
                            } else {
                                // A non-success code shows the server's msg text.
                                showMessage(jsonObject.getString("msg"));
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
    }
    /**
     * Closing the dialog with either control dismisses it; the button also opens the certification
     * screen. Any exception while building or showing the dialog is caught and printed.
     */
    private void showNoCertification() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_no_certification, null);
            Button mBtnImmediatelyCertification = view.findViewById(R.id.btn_immediately_certification);
            ImageView mIvFork = view.findViewById(R.id.iv_fork);

            AlertDialog dialog = builder.create();
            dialog.show();

            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(view);

            mBtnImmediatelyCertification.setOnClickListener(v -> {
                dialog.dismiss();
                startActivity(new Intent(mActivity, CertificationAcitivity.class));
            });
            mIvFork.setOnClickListener(v -> {
                dialog.dismiss();
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Every "000000" response stores the status under "isCertification". Only "SUCCESS" goes on to
     * getZfb; any other status, including "ING", shows the no-certification dialog.
     */
    private void isCertification() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("http://api.example/commonFront/account/queryCertificationStatus.do")
                .tag("isCertification")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            CertificationBean bean = new Gson().fromJson(s, CertificationBean.class);
                            if (bean.getCode().equals("000000")) {
                                AppPreference.getAppPreference().putString("isCertification", bean.getData().getAccountApplyStatus());
                                if ("SUCCESS".equals(bean.getData().getAccountApplyStatus()) && !"ING".equals(bean.getData().getAccountApplyStatus())) {
                                    getZfb();
                                } else {
                                    showNoCertification();
                                }
                            } else {
                                // A non-success code shows the server message as a toast.
                                showShortToast(bean.getMsg());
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
    }
    /**
     * Only stores the company status under "isCompanyCertifition"; it opens no dialog.
     */
    private void isCompanyCertification() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("http://api.example/commonFront/company/queryCertificationStatus.do")
                .tag("companyCertification")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {
                            CertificationBean bean = new Gson().fromJson(s, CertificationBean.class);
                            if (bean.getCode().equals("000000")) {
                                AppPreference.getAppPreference().putString("isCompanyCertifition", bean.getData().getAccountApplyStatus());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }
    /**
     * Called only after the personal certification status is SUCCESS. It shows a prompt only when
     * promptStr is non-empty.
     */
    private void getZfb() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        // OkGo tags identify requests for cancellation. This tag is shared with
        // isCompanyCertification and queryReceivePrompt, so cancelling it would stop all three
        // requests.
        OkGo.get("http://api.example/commonFront/account/queryAccountBindingPrompt.do")
                .tag("companyCertification")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {

                            DataEntity dataEntity = new Gson().fromJson(s, DataEntity.class);
                            if (dataEntity.getCode().equals("000000")) {
                                if (!isEmpty(dataEntity.getData().getPromptStr())) {
                                    ComfimDialog dialog = new ComfimDialog.Builder(mActivity)
                                            .setPositiveButton("好的", (dialog1, which) -> {
                                                dialog1.dismiss();
                                                //个全认证页面
                                                startActivity(new Intent(mActivity, CertifitionInfoActivity.class).putExtra("type", "person"));
                                            })
                                            .setNegativeButton("再想想", (dialog12, which) -> dialog12.dismiss())
                                            .setTitle("系统提示")
                                            .setMessage(dataEntity.getData().getPromptStr())
                                            .create();
                                    dialog.show();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }
    /**
     * Shows the claim prompt only when receiveNum is positive. For example, 2 shows the dialog and
     * 0 shows nothing.
     */
    private void queryReceivePrompt() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("http://api.example/commonFront/repay/queryReceivePrompt.do")
                .tag("companyCertification")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {
                            DataEntity dataEntity = new Gson().fromJson(s, DataEntity.class);
                            if (dataEntity.getCode().equals("000000")) {
                                if (dataEntity.getData().getReceiveNum() > 0) {
                                    ComfimDialog dialog = new ComfimDialog.Builder(mActivity)
                                            .setPositiveButton("立即领取", (dialog1, which) -> {
                                                dialog1.dismiss();
                                                // Opens the gift-claim screen after dismissing the
                                                // prompt.
                                                startActivity(new Intent(mActivity, HealthGetGiftActivity.class));
                                            })
                                            .setNegativeButton("稍后领取", (dialog12, which) -> dialog12.dismiss())
                                            .setTitle("系统提示")
                                            .setMessage(dataEntity.getData().getPromptOuterStr())
                                            .create();
                                    dialog.show();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }
    private void initJpush() {

        try {
            // The alias is the stored memberId, or "-1" when none is stored. It is set through the
            // handler's MSG_SET_ALIAS case.
            handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS, AppPreference.getAppPreference().getString("memberId", "-1")));
            // Push defaults to on; when is_push is stored as false, push is stopped.
            boolean push = AppPreference.getAppPreference().getBoolean("is_push", true);
            if (push) {
                JPushInterface.resumePush(this);
            } else {
                JPushInterface.stopPush(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills city_list from the bundled asset; the list is empty if parsing fails at the first key.
     */
    private void initCityList() {
        city_list =this.getCityList();
    }
    /**
     * 定位城市
     */

    private void InitLocation() {
        // Both this request and initPermission use request code 1. The other permissions are
        // requested only after fine location has been granted.
        XPermissionUtils.requestPermissions(this, 1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                locationService = new LocationService(getApplicationContext());
                locationService.registerListener(mListener);
                locationService.setLocationOption(locationService.getDefaultLocationClientOption());
                locationService.start();
                initPermission();
            }

            @Override
            public void onPermissionDenied() {
                // On denial, location never starts, mySystemFragment.userVersionRecord is called
                // with an empty string, and a toast asks for the permission.
                mySystemFragment.userVersionRecord("");
                showShortToast("请授权应用定位权限！");
            }
        });

    }

    /**
     * Handles each location fix; any exception inside is caught and printed, so a failing fix is
     * dropped.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            try {
                // Fixes that arrive before the fragment's view exists are ignored. isNeedLocation
                // stays true, so a later fix is still used.
                if (mySystemFragment.isViewCreated) {
                    Log.e("info", "city = " + bdLocation.getCity());
                    if (!isNeedLocation) {
                        locationService.stop();
                        locationService.unregisterListener(mListener);
                    } else {
                        // A fix without a city saves nothing and leaves location running.
                        if (bdLocation.getCity() != null) {
                            // Values are stored as strings through concatenation, so a null
                            // province or district is stored as the text "null".
                            AppPreference.getAppPreference().putString("longitude", bdLocation.getLongitude() + "");
                            AppPreference.getAppPreference().putString("latitude", bdLocation.getLatitude() + "");
                            AppPreference.getAppPreference().putString("cityname", bdLocation.getCity() + "");
                            AppPreference.getAppPreference().putString("provincename", bdLocation.getProvince() + "");
                            AppPreference.getAppPreference().putString("District", bdLocation.getDistrict() + "");
                            isNeedLocation = false;
                            String cityName = bdLocation.getCity();
                            // If no entry matches, cityId is not updated and the fragment is not
                            // told. isNeedLocation is already false, so no later fix retries the
                            // match.
                            currentCity = getResultCity(cityName);
                            if (currentCity != null) {
                                AppPreference.getAppPreference().putString("cityId", currentCity.getId());
                                // runOnUiThread makes setCity run on the main thread, whatever
                                // thread delivers the fix.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mySystemFragment.setCity(currentCity);
                                    }
                                });

                            }


                        }
                    }

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    };
    /*
     * 遍历城市
     *
     */
    private City getResultCity(String cityName) {
        // Returns the first entry whose name or zm contains the located name. For example, an
        // entry named "ABC City" matches cityName "ABC". A null or empty list, or no match, gives
        // null.
        if (city_list != null && city_list.size() > 0) {
            for (int i = 0; i < city_list.size(); i++) {
                if (city_list.get(i).getName().contains(cityName) || city_list.get(i).getZm().contains(cityName)) {
                    return city_list.get(i);
                }
            }
        } else {
            return null;
        }

        return null;
    }
    //获取城市列表
    private ArrayList<City> getCityList() {
        ArrayList<City> cityList;
        String json = MyUtils.getJson(this, "city_select.json");
        cityList = parseCityData(json);
        return cityList;
    }
    //解析城市数据
    private ArrayList<City> parseCityData(String json) {
        Gson gson = new Gson();
        ArrayList<City> CityModelList = new ArrayList<City>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            //拿到所有的key
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                String CityjsonList = jsonObject.optJSONArray(key).toString();
                Type type = new TypeToken<ArrayList<City>>() {
                }.getType();
                ArrayList<City> CityModelTempList = gson.fromJson(CityjsonList, type);
                if (CityModelTempList != null && CityModelTempList.size() > 0) {
                    CityModelList.addAll(CityModelTempList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CityModelList;
    }
    //申请权限
    private void initPermission() {

        XPermissionUtils.requestPermissions(this, 1, new String[]{
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE}, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied() {
            }
        });
    }

    /**
     * The button labelled "再想想" only dismisses the dialog. The "确定" button stops push, clears its
     * notifications, runs JPush's process-kill hook and finishes this activity.
     */
    private void doLogout() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示").setIcon(R.mipmap.logo).setMessage("是否退出应用？").setPositiveButton("再想想", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                JPushInterface.stopPush(MainActivity.this);
                JPushInterface.clearAllNotifications(MainActivity.this);
                JPushInterface.onKillProcess(MainActivity.this);
                dialog.dismiss();
                finish();
            }
        });
        dialog.create().show();

    }

    /**
     * Runs on the main thread. Only the exact string "退出" finishes the activity; any other message
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(String message) {
        if (message.equals("退出")) {
            finish();
        }
    }

    //初始化控件，
    private void initView() {
        // The order added here is the tab order: 0 mySystem, 1 cart, 2 contract plaza, 3 center.
        list = new ArrayList<>(4);
        mySystemFragment = new MySystemFragment();
        CartFragment cartFragment = new CartFragment();
        ContractPlazaFragment contractPlazaFragment = new ContractPlazaFragment();
        CenterFragment centerFragment = new CenterFragment();
        list.add(mySystemFragment);
        list.add(cartFragment);
        list.add(contractPlazaFragment);
        list.add(centerFragment);

        // A limit of 3 keeps the other three pages alive beside the current one, so swiping never
        // destroys any of the four fragments.
        mainViewpager.setOffscreenPageLimit(3);

        adapter = new TabAdapter(getSupportFragmentManager(), list, this);

        mainViewpager.setAdapter(adapter);

        // setupWithViewPager builds the tabs from the adapter, so the custom tab views must be set
        // after it.
        mainTablayout.setupWithViewPager(mainViewpager);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.translucent);
        mainTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mainTablayout.setTabMode(TabLayout.MODE_FIXED);

        for (int i = 0; i < mainTablayout.getTabCount(); i++) {
            // Indexes run from 0 to getTabCount minus 1, so getTabAt returns a tab for each of
            // them.
            TabLayout.Tab tab = mainTablayout.getTabAt(i);
            tab.setCustomView(adapter.getCustomView(i));
        }
        // Applies the page chosen during push routing, 1 for shop_cart and 0 otherwise.
        mainViewpager.setCurrentItem(page);

    }

    /**
     * Public, so other code can switch tabs; page uses the same 0 to 3 order as list.
     */
    public void changePage(int page) {
        mainViewpager.setCurrentItem(page);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press is consumed and shows the exit dialog. Returning true keeps the default
        // back handling from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            doLogout();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // Undoes the registrations from onCreate and doIMLogin.
        super.onDestroy();
        UpdateManager.getInstance().unRegister(this);
        EventBus.getDefault().unregister(this);
        // mySystemFragment must exist here; it is created in initView during onCreate.
        mySystemFragment.registerSystemMessageObservers(false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, false);
        // locationService is null when the location permission was never granted.
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
    }

    /**
     * 递归删除文件夹目录及文件
     */
    public void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                file.delete();
            } else {
                for (int i = 0; i < files.length; i++) {
                    File f = files[i];
                    deleteFile(f);
                }
                file.delete();
            }
        } else if (file.exists()) {
            file.delete();
        }
    }
}
