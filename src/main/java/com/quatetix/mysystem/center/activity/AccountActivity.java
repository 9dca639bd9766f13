/*
 * Shows a member's account balances on one screen and links to their record screens. onCreate
 * reads memberId from preferences, binds the views and hides sections by the stored user's rank
 * name in initView. Each onResume fires four independent GET requests: initData, which chains
 * getAotemai after it succeeds, plus three balance loaders. Their callbacks write formatted
 * amounts into the bound TextViews. memberId is the shared state every request puts into its URL,
 * and six labels open one of three record screens with an int extra "type" of 1 or 2.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.AccountBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.UabBean;
import com.quatetix.mysystem.bean.UserInfo;
import com.quatetix.mysystem.dao.UserInfoDao;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;
import java.text.NumberFormat;

import okhttp3.Call;
import okhttp3.Response;

public class AccountActivity extends AppBaseActivity {

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.chargeinthemallaccount)
    TextView chargeinthemallaccount;
    @BindView(R.id.text02)
    TextView text02;
    @BindView(R.id.mallaccounttheamountofbeautifulcustom)
    TextView mallaccounttheamountofbeautifulcustom;
    @BindView(R.id.text03)
    TextView text03;
    @BindView(R.id.beautifulcustomvouchers)
    TextView beautifulcustomvouchers;
    @BindView(R.id.text04)
    TextView text04;
    @BindView(R.id.thequalityofshoppingvouchers)
    TextView thequalityofshoppingvouchers;
    @BindView(R.id.text05)
    TextView text05;
    @BindView(R.id.theremainingfreightvouchers)
    TextView theremainingfreightvouchers;
    @BindView(R.id.text06)
    TextView text06;
    @BindView(R.id.theavailableincomeofsmashingeggs)
    TextView theavailableincomeofsmashingeggs;

    @BindView(R.id.revenuelog)
    TextView revenuelog;
    @BindView(R.id.applicationforpayment)
    TextView applicationforpayment;
    @BindView(R.id.releaserecord)
    TextView releaserecord;
    @BindView(R.id.text07)
    TextView text07;
    @BindView(R.id.smashingeggsavailablemanagementfees)
    TextView smashingeggsavailablemanagementfees;
    @BindView(R.id.managementfeeJournal)
    TextView managementfeeJournal;
    @BindView(R.id.mapplicationforpayment)
    TextView mapplicationforpayment;
    @BindView(R.id.mreleaserecord)
    TextView mreleaserecord;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Read once in onCreate and defaults to the empty string when no preference is stored; every
     * request appends it to its URL exactly as read, and initView looks up the local user by it.
     */
    String memberId;
    @BindView(R.id.rl_product_earnings)
    RelativeLayout rl_product_earnings;
    @BindView(R.id.rl_super_node)
    RelativeLayout rl_super_node;
    @BindView(R.id.rl_direct)
    RelativeLayout rl_direct;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.aoruola_balance)
    TextView aoruola_balance;
    @BindView(R.id.super_node_value)
    TextView super_node_value;
    @BindView(R.id.direct_balance)
    TextView direct_balance;
    @BindView(R.id.tv_aotemai_balance)
    TextView tv_aotemai_balance;//奥特卖余额

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Binding must follow setContentView so the views exist; every annotated field is null
        // until this line, and initView uses them right after.
        ButterKnife.bind(this);
        setTitle("账户信息");
        setDisplayHomeAsUpEnabled(true);
        // Has to be set before initView and before onResume, since both read it.
        memberId = AppPreference.getAppPreference().getString("memberId", "");
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so all balances are fetched again each time. The
        // four requests run concurrently and may finish in any order; each callback writes only
        // its own views.
        initData();
        loadAoruola_number(memberId);
        loadDirect_number(memberId);
        loadSuperNodeValue(memberId);

    }
    private void initData() {
        // The loading indicator shown here is dismissed only by this request's callbacks;
        // getAotemai and the three loaders show none.
        showLoading();
        OkGo.<String>get(API.AvailableMoney + memberId)
                .tag("Account")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String Body, Call call, Response response) {
                        try {
                            dismissLoading();
                            Gson gson1 = new Gson();
                            // The first, untyped parse only reads the success flag. The typed
                            // parse below runs only on success, so obj is read as AccountBean only
                            // when the server reports success.
                            HttpResultBean resultBean = gson1.fromJson(Body, HttpResultBean.class);
                            if (resultBean.getSuccess()) {
                                Type type = new TypeToken<HttpResultBean<AccountBean>>() {
                                }.getType();
                                HttpResultBean<AccountBean> data = new Gson().fromJson(Body, type);
                                // Default-locale formatter with grouping; with its default of at
                                // most three fraction digits, 12345.678 becomes "¥12,345.678" in
                                // an English locale, and 5.0 becomes "¥5".
                                NumberFormat nf = NumberFormat.getInstance();
                                //是否启用分组
                                nf.setGroupingUsed(true);
                                chargeinthemallaccount.setText("¥" + nf.format(data.getObj().getAmount()));
                                thequalityofshoppingvouchers.setText("¥" + nf.format(data.getObj().getTotalMoney()));
                                smashingeggsavailablemanagementfees.setText("¥" + nf.format(data.getObj().getTotalMagMoney()));
                            } else {
                                // Any failure message is toasted unless it contains the fixed
                                // busy-retry text checked here; in every case the three amounts
                                // are reset to zero.
                                if (!resultBean.getMsg().contains("请求中,请稍候重试")){
                                    showShortToast(resultBean.getMsg());
                                }
                                chargeinthemallaccount.setText("¥0.0");
                                thequalityofshoppingvouchers.setText("¥0.0");
                                smashingeggsavailablemanagementfees.setText("¥0.0");
                            }
                            // Chained in both the normal path and the catch, so getAotemai runs
                            // after any onSuccess of this request but never after onError.
                            getAotemai();
                        }catch (Exception e){
                            e.printStackTrace();
                            chargeinthemallaccount.setText("¥0.0");
                            thequalityofshoppingvouchers.setText("¥0.0");
                            smashingeggsavailablemanagementfees.setText("¥0.0");
                            getAotemai();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only hides the indicator; the three amounts keep whatever text they had,
                        // and getAotemai is skipped.
                        dismissLoading();
                    }
                });
    }

    private void getAotemai() {

        // memberId goes in as a query parameter here, while initData appends it straight onto its
        // URL.
        OkGo.<String>get(API.AotemaiMoney + "?memberId=" + memberId)
                .tag("AotemaiMoney")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String Body, Call call, Response response) {
                        try {

                            HttpResultBean resultBean = new Gson().fromJson(Body, HttpResultBean.class);
                            if (resultBean.getSuccess()) {
                                Type type = new TypeToken<HttpResultBean<String>>() {
                                }.getType();
                                HttpResultBean<String> data = new Gson().fromJson(Body, type);
                                // obj is shown as the raw string the server sent, without the
                                // grouping format the other balances use.
                                tv_aotemai_balance.setText("¥" + data.getObj());
                            } else {
                                tv_aotemai_balance.setText("¥0.0");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showMessage("获取奥特卖余额失败");
                    }
                });
    }

    /**
     * Both pull gestures are disabled, so the refresh layout never triggers loading; data comes
     * only from onResume.
     */
    public void initView() {
        refresh.setEnableLoadmore(false);
        refresh.setEnableRefresh(false);
        //读取数据库中的用户信息
        UserInfo userInfo = UserInfoDao.getUserById(memberId);
        // && binds tighter than ||, so this reads (user found and first rank name) or (user found
        // and second rank name). When no user row exists for memberId, no branch matches and every
        // section stays visible.
        if (userInfo != null && "联合发起人".equals(userInfo.getServiceRateName()) || userInfo != null && "城市合伙人".equals(userInfo.getServiceRateName())) {
            //根据会员等级判断，联合发起人、城市合伙人 进来看不到
            rl_product_earnings.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);

        } else if (userInfo != null && "服务专员".equals(userInfo.getServiceRateName())) {
            //根据会员等级判断，服务专员进来看不到
            rl_super_node.setVisibility(View.GONE);

        } else if (userInfo != null && "普通会员".equals(userInfo.getServiceRateName())) {
            //根据会员等级判断，普通会员进来看不到
            rl_super_node.setVisibility(View.GONE);
            rl_product_earnings.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            rl_direct.setVisibility(View.GONE);
        }
    }


    /**
     * Three target screens, each opened in two modes: type 1 for revenuelog, applicationforpayment
     * and releaserecord, type 2 for managementfeeJournal, mapplicationforpayment and
     * mreleaserecord.
     */
    @OnClick({R.id.revenuelog, R.id.applicationforpayment, R.id.releaserecord, R.id.managementfeeJournal, R.id.mapplicationforpayment, R.id.mreleaserecord})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.revenuelog:
                intent = new Intent(this, RevenueLogActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.applicationforpayment:
                intent = new Intent(this, ApplicationforPaymentActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.releaserecord:
                intent = new Intent(this, ReleaseRecordActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.managementfeeJournal:
                intent = new Intent(this, RevenueLogActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.mapplicationforpayment:
                intent = new Intent(this, ApplicationforPaymentActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.mreleaserecord:
                intent = new Intent(this, ReleaseRecordActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }

    /**
     * obj is turned into text and then parsed as a double, so a numeric or numeric-string obj both
     * work: obj 1234.5 shows "¥1,234.5". A null or non-numeric obj throws and shows "¥0".
     */
    public void loadAoruola_number(String memberId) {
        String Url = "https://api.example/front/account/getAoRuoLaBalance?memberId="+memberId;
        OkGo.<String>get(Url)
                .tag("pay")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                    @Override
                    public void onSuccess(String Body, Call call, Response response) {
                       try {
                           Gson gson = new Gson();
                           UabBean bean = gson.fromJson(Body, UabBean.class);
                           if (bean.isSuccess()) {
                               NumberFormat nf = NumberFormat.getInstance();
                               //是否启用分组
                               nf.setGroupingUsed(true);
                               aoruola_balance.setText("¥"+ nf.format(Double.parseDouble(bean.getObj().toString())));
                           } else {
                               aoruola_balance.setText("¥0");
                           }
                       }catch (Exception e){
                        e.printStackTrace();
                        aoruola_balance.setText("¥0");
                       }
                    }
                });
    }
    /**
     * Same parse and format as loadAoruola_number, but a parse exception leaves direct_balance
     * unchanged instead of setting "¥0".
     */
    public void loadDirect_number(String memberId) {
        String Url = "https://api.example/front/account/getAccountBalance?memberId="+memberId;
        OkGo.<String>get(Url)
                .tag("pay")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                    @Override
                    public void onSuccess(String Body, Call call, Response response) {
                      try {
                          Gson gson = new Gson();
                          UabBean bean = gson.fromJson(Body, UabBean.class);
                          if (bean.isSuccess()) {
                              NumberFormat nf = NumberFormat.getInstance();
                              //是否启用分组
                              nf.setGroupingUsed(true);
                              direct_balance.setText("¥"+ nf.format(Double.parseDouble(bean.getObj().toString())));
                          } else {
                              direct_balance.setText("¥0");
                          }
                      }catch (Exception e){
                       e.printStackTrace();
                    }
                    }
                });
    }
    /**
     * Shown without the currency sign; a reported failure sets "0", while an exception or network
     * error leaves the old text. All three loaders share the request tag "pay".
     */
    public void loadSuperNodeValue(String memberId) {
        String Url = "https://api.example/front/account/getSuperNodeManagerIndexBalance?memberId="+memberId;
        OkGo.<String>get(Url)
                .tag("pay")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                    @Override
                    public void onSuccess(String Body, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            UabBean bean = gson.fromJson(Body, UabBean.class);
                            if (bean.isSuccess()) {
                                NumberFormat nf = NumberFormat.getInstance();
                                //是否启用分组
                                nf.setGroupingUsed(true);
                                super_node_value.setText(nf.format(Double.parseDouble(bean.getObj().toString())));
                            } else {
                                super_node_value.setText("0");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }
}
