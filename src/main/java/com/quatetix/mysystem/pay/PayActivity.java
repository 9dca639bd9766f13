/*
 * Shows an order's payment screen, hides the payment cards that the order kind or dealer pay type
 * rules out, and runs whichever payment the user taps. The order number, amount and routing
 * options come from the launching Intent and are kept in fields that every payment route reads.
 * The presenter is given this activity as its IPayView, and the Handle* overrides turn balance,
 * order-string and payment replies into dialogs, SDK calls or navigation. Aotemai, Aoruola, the
 * no-wallet UAB path and orderType 1 Alipay/WeChat requests go straight to the server with OkGo.
 * WeChat outcomes arrive as EventBus strings, so the register call in onCreate must stay matched
 * by the unregister call in onDestroy.
 */
package com.quatetix.mysystem.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.EnvUtils;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.UabBean;
import com.quatetix.mysystem.bean.WXbean;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.bean.YEBean;
import com.quatetix.mysystem.center.activity.OrderActivity;
import com.quatetix.mysystem.center.activity.PaywordActivity;
import com.quatetix.mysystem.center.activity.ServerShopSubsidiesActivity;
import com.quatetix.mysystem.coupon.customer.CustomerCouponListMain;
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.presenter.i.IPayPresenter;
import com.quatetix.mysystem.pay.presenter.iml.PayPresenter;
import com.quatetix.mysystem.pay.view.IPayView;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.utils.WeixinUtil;
import com.quatetix.mysystem.utils.alipay.AliPayUtil;
import com.quatetix.mysystem.utils.alipay.AuthResult;
import com.quatetix.mysystem.utils.alipay.PayResult;
import com.quatetix.mysystem.wallet.WalletMainActivity;
import com.quatetix.mysystem.wallet.view.WalletOptionActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The six CardView fields are the payment choices: balance (payNomalRe), WeChat, Alipay, UAB,
 * Aotemai and Aoruola. They are bound by ButterKnife.bind in onCreate, so they are null until
 * setContentView and bind have both run.
 */
public class PayActivity extends AppBaseActivity implements IPayView {
    @BindView(R.id.pay_nomal_re)
    CardView payNomalRe;
    @BindView(R.id.pay_wx_re)
    CardView payWxRe;
    @BindView(R.id.pay_zfb_re)
    CardView payZfbRe;
    @BindView(R.id.pay_uab_re)
    CardView payUabRe;
    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;
    @BindView(R.id.pay_refresh)
    TwinklingRefreshLayout payRefresh;
    @BindView(R.id.pay_aotemai)
    CardView payAotemai;
    @BindView(R.id.pay_aoruola)
    CardView payAoruola;
    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;
    @BindView(R.id.rl_discount)
    RelativeLayout rl_discount;
    @BindView(R.id.tv_preferential_price)
    TextView mTvPreferentialPrice;
    //邮费
    @BindView(R.id.tv_postage)
    TextView mTvPostage;
    /**
     * Created in initView only after the amount has been parsed, so if parsing throws, this stays
     * null and any later presenter call fails.
     */
    private IPayPresenter presenter;
    /**
     * Read from AppPreference in initView and sent with balance queries and payment requests;
     * defaults to "" when the key is missing.
     */
    private String memberId = "";
    private String orderNo = "";
    /**
     * Starts as the raw "PayMoney" extra and is replaced in initView by its two-decimal form,
     * which is the value shown and sent to the Alipay and WeChat requests.
     */
    private String totMoney = "";
    private String productNames = "";
    /**
     * Picks the screen opened after a successful payment: 1 opens OrderActivity, 2 opens the
     * coupon list, 4 opens the subsidies screen, and any other value (including the default 0)
     * only finishes.
     */
    private int type;
    /**
     * When 1, the order is paid through the shop.example balance and Alipay/WeChat endpoints
     * called directly here instead of through the presenter, and only the WeChat and Alipay cards
     * stay visible.
     */
    private int orderType;
    /**
     * Passed through unchanged to every balance, UAB, Aotemai and Aoruola payment request;
     * defaults to 0 when the extra is absent.
     */
    private int orderGoodsPayType;
    /**
     * Compared against "isPURCHASE", "isCertificate" and "ThreeKinds" in initView to hide cards;
     * null or any other value hides nothing.
     */
    private String isFrom;
    private String isPurchasePro;
    /**
     * May be null. It is sent with payment requests and decides the OrderActivity page after
     * success, where "1" gives page 0 and anything else gives page 1.
     */
    private String orderStep;
    /**
     * Payment permission flag, read once in onCreate; isPayJurisdiction returns it and shows a
     * toast when it is false.
     */
    private boolean isPay;
    private AppPreference preference;
    /**
     * Holds whichever password dialog was shown last. The result callbacks dismiss it on success,
     * so each dialog method overwrites it before showing.
     */
    private AlertDialog alertDialog;
    /**
     * Defaults to 99 when the "DealerPayType" extra is missing; only 0, 1 and 2 change which cards
     * are shown.
     */
    private int mDealerPayType;

    /**
     * Values of Message.what that select a branch in handler: 1 for a payment result, 2 for an
     * authorisation result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Given to AliPayUtil in HandleZFB and getZFB. It runs on the main thread, so the toasts,
     * navigation and finish calls in it can touch the UI directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is cast unchecked to Map<String, String> and wrapped in PayResult.
                    // Any other object type throws ClassCastException here.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.e("支付结果码:", resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        onPaySuccess("支付宝支付成功");
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        // A non-"9000" status keeps the activity open, so the user can pick
                        // another payment card.
                        onPayFail("支付宝支付失败");
                    }
                    break;
                }
                // This branch only toasts the outcome, including the auth code, and never finishes
                // or navigates. Success needs both status "9000" and result code "200".
                case SDK_AUTH_FLAG: {

                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showShortToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        showShortToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate and outside the try, so the permission flag is set even if
        // the rest of creation throws.
        isPay = AppPreference.getAppPreference().getBoolean("pay", false);
        // Any exception from here on is only printed. The screen then stays partly set up, for
        // example with no layout bound or no extras read.
        try {
            // Selects the Alipay SDK's online environment instead of its sandbox, before any order
            // string is sent to it.
            EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
            // Registered before the layout is set, so the "PRESELLDELL" post below already reaches
            // this activity; onDestroy unregisters it.
            EventBus.getDefault().register(this);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_pay);
            ButterKnife.bind(this);
            setTitle("支付订单");
            setDisplayHomeAsUpEnabled(true);
            orderNo = getIntent().getStringExtra("OrderNo");
            totMoney = getIntent().getStringExtra("PayMoney");
            productNames = getIntent().getStringExtra("ProductNames");
            // The extra may be absent. Trimming and removing every space turns " A B " into "AB",
            // which is the value sent as productNames and compared in onDestroy.
            if (productNames != null) {
                productNames = productNames.trim().replace(" ", "");//去除空格
            }
            orderStep = getIntent().getStringExtra("orderStep");
            type = getIntent().getIntExtra("type", 0);
            orderType = getIntent().getIntExtra("orderType", 0);
            orderGoodsPayType = getIntent().getIntExtra("orderGoodsPayType", 0);
            // 99 is outside the 0/1/2 cases in initView, so a missing extra leaves the dealer
            // filter out.
            mDealerPayType = getIntent().getIntExtra("DealerPayType", 99);
            isFrom = getIntent().getStringExtra("isFrom");
            isPurchasePro = getIntent().getStringExtra("tag");
            // Posted after registration, so this activity's own helloEventBus also receives
            // "PRESELLDELL" and ignores it because it matches neither of its cases.
            EventBus.getDefault().post("PRESELLDELL");
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        try {
            preference = AppPreference.getAppPreference();
            // An empty memberId is still sent as-is in later requests; nothing here blocks payment
            // when the key is missing.
            memberId = preference.getString("memberId", "");

            DecimalFormat df = new DecimalFormat("0.00");
            // Rounds to two decimals, for example "12.5" becomes "12.50" and "3" becomes "3.00". A
            // null or non-numeric extra throws here, and the catch below skips the rest of
            // initView, leaving presenter null and every card visible.
            totMoney = df.format(Double.parseDouble(totMoney));//保留两位小数
            payMoneyTv.setText("¥" + totMoney);
            presenter = new PayPresenter(this);
            // The refresh layout is used only as a container; pull-to-refresh and load-more are
            // both turned off.
            payRefresh.setEnableLoadmore(false);
            payRefresh.setEnableRefresh(false);

            // The card filters below only ever hide cards, never show them again, so the result is
            // the union of every matching rule. orderType 1 leaves just WeChat and Alipay.
            if (orderType == 1) {
                payNomalRe.setVisibility(View.GONE);
                payAotemai.setVisibility(View.GONE);
                payAoruola.setVisibility(View.GONE);
                payUabRe.setVisibility(View.GONE);
            }

            // A purchase ("isPURCHASE") or certificate ("isCertificate") order also leaves only
            // WeChat and Alipay visible.
            if ("isPURCHASE".equals(isFrom)) {// 判断是否是集采商品的支付
                payNomalRe.setVisibility(View.GONE);
                payAoruola.setVisibility(View.GONE);
                payAotemai.setVisibility(View.GONE);
                payUabRe.setVisibility(View.GONE);
            }
            if ("isCertificate".equals(isFrom)) {// 判断是否是权益证商品的支付
                payNomalRe.setVisibility(View.GONE);
                payAoruola.setVisibility(View.GONE);
                payAotemai.setVisibility(View.GONE);
                payUabRe.setVisibility(View.GONE);
            }

            // "ThreeKinds" keeps balance, WeChat and Alipay, hiding the UAB, Aotemai and Aoruola
            // cards.
            if ("ThreeKinds".equals(isFrom)) {
                payAoruola.setVisibility(View.GONE);
                payAotemai.setVisibility(View.GONE);
                payUabRe.setVisibility(View.GONE);
            }

            //经销商类型支付方式
            if (mDealerPayType == 0) {
                // Dealer type 0 removes the two third-party methods, leaving balance, UAB, Aotemai
                // and Aoruola unless an earlier rule already hid them.
                payZfbRe.setVisibility(View.GONE);
                payWxRe.setVisibility(View.GONE);
            } else if (mDealerPayType == 1) {
                // Dealer type 1 hides five of the six cards, so WeChat is the only one left.
                payNomalRe.setVisibility(View.GONE);
                payAotemai.setVisibility(View.GONE);
                payAoruola.setVisibility(View.GONE);
                payUabRe.setVisibility(View.GONE);
                payZfbRe.setVisibility(View.GONE);
            } else if (mDealerPayType == 2) {
                // Dealer type 2 likewise leaves Alipay as the only visible card.
                payNomalRe.setVisibility(View.GONE);
                payAotemai.setVisibility(View.GONE);
                payAoruola.setVisibility(View.GONE);
                payUabRe.setVisibility(View.GONE);
                payWxRe.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One handler for all six cards. Each path checks the pay permission, and the balance-style
     * paths also need a stored "payPwd"; UAB checks both only after its wallet lookups.
     */
    @OnClick({R.id.pay_nomal_re, R.id.pay_uab_re, R.id.pay_zfb_re, R.id.pay_wx_re, R.id.pay_aotemai, R.id.pay_aoruola})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_nomal_re:
                // An empty "payPwd" preference sends the user to set one through ToStting instead
                // of querying the balance.
                if (isPayJurisdiction()) {
                    if ((preference.getString("payPwd", "")).equals("")) {
                        ToStting();
                    } else {
                        // Asks for the balance first. HandleYE_Number then opens the password
                        // dialog built in ToScrate.
                        presenter.getYE_number(memberId);
                    }
                }
                break;
            case R.id.pay_aotemai:
                if (isPayJurisdiction()) {
                    if ((preference.getString("payPwd", "")).equals("")) {
                        ToStting();
                    } else {
                        // Aotemai does not go through the presenter; getAotemai queries the
                        // balance and opens aotammaiPay.
                        getAotemai();
                    }
                }
                break;
            case R.id.pay_uab_re: {
                //先查询uab账户是否存在
                showLoading();
                // The first request asks whether the member, keyed by the "no" preference, has a
                // wallet. The loading indicator shown just before is dismissed in each branch that
                // ends in a dialog or an error.
                OkGo.<String>get("http://shop.example/front/order/isWallet").tag("IsWallet")
                        .params("memberNo", AppPreference.getAppPreference().getString("no", ""))
                        .execute(new JsonCallback() {
                            @Override
                            public void onSuccess(String body, Call call, Response response) {
                                // Parsed with the raw HttpResultBean type because only its success
                                // flag is read.
                                HttpResultBean httpResultBean = (HttpResultBean) new Gson().fromJson(body, HttpResultBean.class);
                                if (httpResultBean.getSuccess()) {
                                    // When the wallet exists, a second request asks the wallet
                                    // service whether this member's UAB is synchronised. Its reply
                                    // is read as a JSON object with a string "count".
                                    OkGo.<String>get("http://wallet.example/appNew!validateMemberWasSychronizedUab.xhtml").tag("synchronize")
                                            .params("number", AppPreference.getAppPreference().getString("no", ""))
                                            .params("appKey", API.appKey)//唯一身份识别码
                                            .execute(new JsonCallback() {
                                                @Override
                                                public void onSuccess(String body, Call call, Response response) {
                                                    try {
                                                        JSONObject myObject = new JSONObject(body);
                                                        // getString throws if "count" is absent, and the
                                                        // catch below only prints it. The JSON is read
                                                        // before the local database lookup so that both
                                                        // results are ready for the branches below.
                                                        String count = myObject.getString("count");
                                                        //查询本地是否有账户
                                                        WalletEntity unique = GreenDaoHelper.getDaoSession()
                                                                .getWalletEntityDao().queryBuilder()
                                                                .where(WalletEntityDao.Properties.MemberNo.eq(AppPreference.getAppPreference().getString("no", ""))).build().unique();

                                                        // Four outcomes come from remote count × local
                                                        // WalletEntity: count "1" with no local account, or
                                                        // count "0" with no local account, both offer an
                                                        // import; count "1" with a local account pays; count
                                                        // "0" with a local account offers a sync.
                                                        if (count.equals("1")) {
                                                            // unique() returns null when no WalletEntity row has
                                                            // this member number.
                                                            if (unique == null) {//账户未同步到本地
                                                                dismissLoading();
                                                                AlertDialog.Builder dialog = new AlertDialog.Builder(PayActivity.this);
                                                                dialog.setTitle("提示")
                                                                        .setIcon(R.mipmap.logo)
                                                                        .setMessage("您还没有导入账户，是否现在去导入账户？")
                                                                        .setPositiveButton("去导入", (dialogInterface, which) ->
                                                                                PayActivity.this.startActivity(new Intent(PayActivity.this.getApplicationContext(),
                                                                                        WalletOptionActivity.class)))
                                                                        .setNegativeButton("再想想", (dialogInterface, which) -> dialogInterface.dismiss());
                                                                dialog.create().show();
                                                            } else {//账户已经同步到本地
                                                                dismissLoading();
                                                                // Only this branch actually pays. The permission and
                                                                // payment-password checks run here rather than
                                                                // before the network calls.
                                                                if (isPayJurisdiction()) {
                                                                    if ((preference.getString("payPwd", "")).equals("")) {
                                                                        ToStting();
                                                                    } else {
                                                                        presenter.getUab_number(memberId);
                                                                    }
                                                                }
                                                            }
                                                        } else if (count.equals("0")) {
                                                            // Remote count "0" with no local record gives the
                                                            // same import prompt as count "1" without a local
                                                            // record.
                                                            if (unique == null) {
                                                                dismissLoading();
                                                                AlertDialog.Builder dialog = new AlertDialog.Builder(PayActivity.this);
                                                                dialog.setTitle("提示")
                                                                        .setIcon(R.mipmap.logo)
                                                                        .setMessage("您还没有导入账户，是否现在去导入账户？")
                                                                        .setPositiveButton("去导入", (dialogInterface, which) ->
                                                                                PayActivity.this.startActivity(new Intent(PayActivity.this.getApplicationContext(),
                                                                                        WalletOptionActivity.class)))
                                                                        .setNegativeButton("再想想", (dialogInterface, which) -> dialogInterface.dismiss());
                                                                dialog.create().show();
                                                            } else {
                                                                // A local account exists but the remote count is
                                                                // "0", so the user is sent to WalletMainActivity to
                                                                // sync instead of paying.
                                                                dismissLoading();
                                                                AlertDialog.Builder dialog = new AlertDialog.Builder(PayActivity.this);
                                                                dialog.setTitle("提示")
                                                                        .setIcon(R.mipmap.logo)
                                                                        .setMessage("您还没有将权益凭证积分同步到账户，是否现在去账户进行同步？")
                                                                        .setPositiveButton("去同步", (dialogInterface, which) ->
                                                                                PayActivity.this.startActivity(new Intent(PayActivity.this.getApplicationContext(),
                                                                                        WalletMainActivity.class)))
                                                                        .setNegativeButton("再想想", (dialogInterface, which) -> dialogInterface.dismiss());
                                                                dialog.create().show();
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
                                    // Without a wallet the user can create one or choose "继续支付",
                                    // which pays from the UAB balance through the no-wallet
                                    // endpoints.
                                    dismissLoading();
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(PayActivity.this);
                                    dialog.setTitle("提示")
                                            .setIcon(R.mipmap.logo)
                                            .setMessage("您还没有创建账户，是否现在去创建账户？")
                                            .setPositiveButton("去创建", (dialogInterface, which) ->
                                                    PayActivity.this.startActivity(new Intent(PayActivity.this.getApplicationContext(), WalletOptionActivity.class))
                                            )
                                            .setNeutralButton("继续支付", (dialogInterface, i) -> {
                                                // The neutral button runs the same permission and
                                                // password checks, then queryEquityUnits fetches the
                                                // balance and opens equityUnitsPay.
                                                if (isPayJurisdiction()) {
                                                    if ((preference.getString("payPwd", "")).equals("")) {
                                                        //未设置支付密码
                                                        ToStting();
                                                    } else {
                                                        //uab余额查询
                                                        queryEquityUnits(memberId);
                                                    }
                                                }
                                            })
                                            .setNegativeButton("再想想", (dialogInterface, which) -> dialogInterface.dismiss());
                                    dialog.create().show();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                // Only the outer isWallet request dismisses the loading indicator
                                // and shows a message on failure.
                                dismissLoading();
                                showMessage("连接服务器失败");
                            }
                        });

            }
            break;
            case R.id.pay_zfb_re:
                // Alipay needs only the pay permission, not a stored payment password. orderType 1
                // uses the local getZFB request; other orders go through the presenter, and
                // HandleZFB starts the SDK.
                if (isPayJurisdiction()) {
                    if (orderType == 1) {
                        getZFB();
                    } else {
                        presenter.getZFB(orderNo, totMoney, productNames, memberId, orderStep, orderGoodsPayType);
                    }
                }
                break;
            case R.id.pay_wx_re:
                // WeChat follows the same split as Alipay: getWX for orderType 1, otherwise the
                // presenter, with HandleWX starting the payment.
                if (isPayJurisdiction()) {
                    if (orderType == 1) {
                        getWX();
                    } else {
                        presenter.getWX(orderNo, totMoney, productNames, memberId, orderStep, orderGoodsPayType);
                    }
                }
                break;
            case R.id.pay_aoruola:
                // Aoruola's balance comes from the presenter. HandleAoruola_Number then opens
                // aoruoPay.
                if (isPayJurisdiction()) {
                    if ((preference.getString("payPwd", "")).equals("")) {
                        ToStting();
                    } else {
                        presenter.getAoruola_number(memberId);
                    }
                }
                break;
        }
    }

    /**
     * Password dialog for the no-wallet UAB path. money is the balance string, shown in the title,
     * and the commit button posts to checkPayUABNotWallet.
     */
    private void equityUnitsPay(String money) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.item_dialog_view, null);
        EditText pass = view.findViewById(R.id.input_password_et);
        TextView commit = view.findViewById(R.id.input_commit_tv);
        // 输入框提示
        pass.setHint("请输入支付密码 (6位及以上)");
        // 显示/隐藏密码明文
        CheckBox cbPassword = view.findViewById(R.id.cb_password);
        // Toggling the checkbox switches between plain and masked text. The cursor is then moved
        // to the end, because changing the transformation method resets it.
        cbPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // 显示为普通文本
                pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                // 使用密码转换方法
                pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // 保持EditText光标在文本的末尾
            pass.setSelection(getText(pass).length());
        });

        // 设置edittext光标
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        pass.requestFocus();
        // Focus is requested and the soft keyboard shown so the user can type the password
        // straight away.
        InputMethodManager inputManager = (InputMethodManager) pass.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);
        // Formats the balance in the default locale with grouping, so "1234.5" becomes "1,234.5"
        // in an English or Chinese locale. parseDouble throws on a non-numeric string, and this
        // method has no catch of its own.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);

        dialog.setTitle("权益凭证积分余额：¥" + nf.format(Double.parseDouble(money)))
                .setIcon(R.mipmap.logo)
                .setView(view);
        // Stored in the field so that the request callbacks below can dismiss it.
        alertDialog = dialog.create();
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only local check is that the trimmed text is not empty.
                String password = pass.getText().toString().trim();
                if (password.equals("")) {
                    showShortToast("请输入支付密码");
                } else {
                    showLoading();
                    // The password is combined with memberId by MyUtils.RePay and sent as
                    // "encrypt", together with the order fields.
                    OkGo.<String>post("http://shop.example/front/order/checkPayUABNotWallet")
                            .params("encrypt", MyUtils.RePay(memberId, password))
                            .params("orderNo", orderNo)
                            .params("orderStep", orderStep)
                            .params("orderGoodsPayType", orderGoodsPayType)
                            .execute(new JsonCallback() {
                                @Override
                                public void onSuccess(String body, Call call, Response response) {
                                    dismissLoading();
                                    try {
                                        JSONObject myObject = new JSONObject(body);
                                        boolean success = myObject.getBoolean("success");//判断是否成功
                                        // On success the activity finishes without setResult or
                                        // the type-based navigation used by the other paths. In
                                        // both outcomes the dialog closes and the server's "msg"
                                        // is shown.
                                        if (success) {
                                            finish();
                                        }
                                        alertDialog.dismiss();
                                        showMessage(myObject.getString("msg"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    // A network failure closes the dialog without a message, so
                                    // the user must tap the UAB card again.
                                    super.onError(call, response, e);
                                    dismissLoading();
                                    alertDialog.dismiss();
                                }
                            });
                }
            }
        });
        alertDialog.show();
    }

    /**
     * The member id is appended to the URL as a query parameter, with no encoding. A successful
     * reply opens equityUnitsPay with the balance.
     */
    private void queryEquityUnits(String memberId) {
        String url = "http://shop.example/front/account/getUABBalanceNotWallet?id=" + memberId;
        OkGo.<String>post(url).execute(new JsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    UabBean fromJson = new Gson().fromJson(body, UabBean.class);
                    if (fromJson.isSuccess()) {
                        // Concatenating with "" turns a null obj into the string "null".
                        // parseDouble then throws inside equityUnitsPay, the catch below prints
                        // it, and no dialog appears.
                        String money = fromJson.getObj() + "";
                        equityUnitsPay(money);
                    } else {
                        showMessage(fromJson.getMsg());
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

    //判断是否有支付权限
    public boolean isPayJurisdiction() {
        // Every card click passes through this check, except UAB, which checks it only after its
        // wallet lookups.
        if (!isPay) {
            ToolUtils.showShortToast(PayActivity.this, "您没有支付权限", false);
            return false;
        } else {
            return true;
        }
    }

    //弹出输入密码界面(支付专用)
    private void ToScrate(String money) {
        // Password dialog for the plain balance. orderType 1 posts straight to the balance
        // endpoint, and other orders pay through presenter.getYE, whose reply HandleYE handles.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.item_dialog_view, null);
        EditText pass = view.findViewById(R.id.input_password_et);
        TextView commit = view.findViewById(R.id.input_commit_tv);

        // 显示/隐藏密码明文
        CheckBox cbPassword = view.findViewById(R.id.cb_password);
        cbPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // 显示为普通文本
                pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                // 使用密码转换方法
                pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // 保持EditText光标在文本的末尾
            pass.setSelection(getText(pass).length());
        });

        // 输入框提示
        pass.setHint("请输入支付密码 (6位及以上)");
        // 设置edittext光标
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        pass.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) pass.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);

        // Same locale grouping as the other dialogs: a balance of "20000" shows as "余额：¥20,000".
        dialog.setTitle("余额：¥" + nf.format(Double.parseDouble(money))).setIcon(R.mipmap.logo).setView(view);
        alertDialog = dialog.create();
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = pass.getText().toString().trim();
                if (password.equals("")) {
                    showShortToast("请输入支付密码");
                } else {
                    showLoading();
                    // orderType 1 orders are paid through addWalletMoneyPayByBalance here. Success
                    // returns RESULT_OK and finishes without the type-based navigation.
                    if (orderType == 1) {
                        OkGo.<String>post("http://shop.example/front/balance/addWalletMoneyPayByBalance")
                                .params("orderNo", orderNo)
                                .params("encrypt", MyUtils.RePay(memberId, password))
                                .execute(new JsonCallback() {
                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        dismissLoading();
                                        showMessage("请求失败,请稍后再试");
                                    }

                                    @Override
                                    public void onSuccess(String body, Call call, Response response) {
                                        try {
                                            dismissLoading();
                                            // The server message is shown whether or not the
                                            // payment succeeded. On failure the dialog stays open
                                            // so the password can be re-entered.
                                            BaseBean baseBean = new Gson().fromJson(body, BaseBean.class);
                                            showMessage(baseBean.getMsg());
                                            if (baseBean.isSuccess()) {
                                                alertDialog.dismiss();
                                                setResult(Activity.RESULT_OK);
                                                finish();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } else {
                        // The loading indicator shown above is dismissed later, in HandleYE or
                        // onError.
                        presenter.getYE(MyUtils.RePay(memberId, password), orderNo, orderStep, orderGoodsPayType);
                    }
                }
            }
        });
        alertDialog.show();
    }

    //UAB余额对话框
    private void uabPay(String money) {
        // Password dialog for the wallet-backed UAB path, reached from HandleUAB_Number. It sends
        // through presenter.uabPay, and HandleUAB handles the result.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.item_dialog_view, null);
        EditText pass = view.findViewById(R.id.input_password_et);
        TextView commit = view.findViewById(R.id.input_commit_tv);
        // 显示/隐藏密码明文
        CheckBox cbPassword = view.findViewById(R.id.cb_password);
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 显示为普通文本
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 使用密码转换方法
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 保持EditText光标在文本的末尾
                pass.setSelection(getText(pass).length());
            }
        });

        // 设置edittext光标
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        pass.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) pass.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);

        dialog.setTitle("权益凭证积分余额：¥" + nf.format(Double.parseDouble(money)))
                .setIcon(R.mipmap.logo)
                .setView(view);
        alertDialog = dialog.create();
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = pass.getText().toString().trim();
                if (password.equals("")) {
                    showShortToast("请输入账户密码");
                } else {
                    showLoading();
                    // The loading indicator stays up until HandleUAB or onError dismisses it.
                    presenter.uabPay(MyUtils.RePay(memberId, password), orderNo, orderStep, orderGoodsPayType);
                }
            }
        });
        alertDialog.show();
    }

    //提示设置支付密码
    private void ToStting() {
        // Prompt shown when no payment password is stored. "去设置" opens PaywordActivity, and this
        // screen stays open underneath.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示")
                .setIcon(R.mipmap.logo)
                .setMessage("您还没有设置密码，设置后才可使用此功能，是否设置？")
                .setPositiveButton("去设置", (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    startActivity(new Intent(this, PaywordActivity.class));
                })
                .setNegativeButton("再想想", (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                });
        dialog.create().show();
    }

    //支付失败情况
    private void onPayFail(String msg) {
        // Dismisses any loading indicator and shows the message, leaving the screen open for
        // another attempt.
        dismissLoading();
        showShortToast(msg);
    }

    //支付成功后操作
    private void onPaySuccess(String msg) {
        // Shared by the Alipay handler and the WeChat event path. It routes by type the same way
        // as HandleYE, HandleUAB and the Aotemai/Aoruola callbacks, so a change to routing has to
        // be repeated in all five places.
        dismissLoading();
        showShortToast(msg);
        if (type == 1) {
            Intent intent = new Intent(this, OrderActivity.class);
            // Only an orderStep of exactly "1" opens page 0. Null or any other value opens page 1.
            if (orderStep != null && orderStep.equals("1")) {
                intent.putExtra("page", 0);
            } else {
                intent.putExtra("page", 1);
            }
            startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(this, CustomerCouponListMain.class);
            intent.putExtra("page", 1);
            startActivity(intent);
        } else if (type == 4) {
            // 经销商补贴
            startActivity(new Intent(getApplicationContext(), ServerShopSubsidiesActivity.class));
        }
        // Always finishes, even when type matches no case. The screen then just closes and returns
        // to the caller.
        finish();
    }

    /**
     * eventBus回调事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(String message) {
        // Receives every String posted on EventBus while registered, on the main thread. Only
        // "paySuccess" and "payFail" act, so "PRESELLDELL" and "ReplacementContract" are ignored
        // here.
        if (message.equals("paySuccess")) {
            onPaySuccess("微信支付成功");
            setResult(Activity.RESULT_OK);
            finish();
        } else if (message.equals("payFail")) {
            onPayFail("微信支付失败");
        }
    }

    @Override
    public void HandleZFB(BaseBean bean) {
        // The obj returned by the presenter is passed as a string to AliPayUtil together with
        // handler. The result is then read in the SDK_PAY_FLAG case.
        AliPayUtil aliPayUtil = new AliPayUtil(this, handler);
        aliPayUtil.sendzfb(bean.getObj().toString());
    }

    @Override
    public void onError(String bean) {
        dismissLoading();
        // Messages containing "请求中,请稍候重试" are not shown, but the loading indicator is still
        // dismissed.
        if (!bean.contains("请求中,请稍候重试")) {
            showShortToast(bean);
        }

    }

    @Override
    public void HandleWX(WXbean bean) {
        // A successful reply starts WeChat Pay with the returned obj, and the outcome comes back
        // later through helloEventBus. Failures are toasted unless they are the in-progress retry
        // message.
        if (bean.isSuccess()) {
            WeixinUtil weixinUtil = new WeixinUtil(this);
            weixinUtil.sendwxpay(bean.getObj());
        } else if (!bean.getMsg().contains("请求中,请稍候重试")) {
            showShortToast(bean.getMsg());
        }
    }

    @Override
    public void HandleYE(BaseBean bean) {
        // Result of the balance payment for orders that are not orderType 1. Success closes the
        // password dialog, shows the message, routes by type and finishes; the whole body is
        // inside a try, so a null message only prints a stack trace.
        try {
            dismissLoading();
            if (bean.isSuccess()) {
                // alertDialog can be null if no dialog has been shown yet, hence the check.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                showShortToast(bean.getMsg());

                // Same routing as onPaySuccess: type 1 opens OrderActivity with the page chosen by
                // orderStep, 2 opens the coupon list with page 1, and 4 opens the subsidies
                // screen.
                if (type == 1) {
                    Intent intent = new Intent(this, OrderActivity.class);
                    if (orderStep != null && orderStep.equals("1")) {
                        intent.putExtra("page", 0);
                    } else {
                        intent.putExtra("page", 1);
                    }
                    startActivity(intent);
                } else if (type == 2) {
                    Intent intent = new Intent(this, CustomerCouponListMain.class);
                    intent.putExtra("page", 1);
                    startActivity(intent);
                } else if (type == 4) {
                    // 经销商补贴
                    startActivity(new Intent(getApplicationContext(), ServerShopSubsidiesActivity.class));
                }

                finish();
            } else if (!bean.getMsg().contains("请求中,请稍候重试")) {
                // A failed payment leaves the dialog open so the password can be retried.
                showShortToast(bean.getMsg());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void HandleUAB(BaseBean bean) {
        // Handles the reply from presenter.uabPay the same way HandleYE does. It has no try block,
        // so a failure reply with a null message throws here.
        dismissLoading();
        if (bean.isSuccess()) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            showShortToast(bean.getMsg());
            if (type == 1) {
                Intent intent = new Intent(this, OrderActivity.class);
                if (orderStep != null && orderStep.equals("1")) {
                    intent.putExtra("page", 0);
                } else {
                    intent.putExtra("page", 1);
                }
                startActivity(intent);
            } else if (type == 2) {
                Intent intent = new Intent(this, CustomerCouponListMain.class);
                intent.putExtra("page", 1);
                startActivity(intent);
            } else if (type == 4) {
                // 经销商补贴
                startActivity(new Intent(getApplicationContext(), ServerShopSubsidiesActivity.class));
            }

            finish();
        } else if (!bean.getMsg().contains("请求中,请稍候重试")) {
            showShortToast(bean.getMsg());
        }
    }

    @Override
    public void HandleYE_Number(YEBean bean) {
        // obj is the balance string passed to ToScrate. Any failure shows a fixed "余额查询失败" toast
        // instead of the server message.
        if (bean.isSuccess()) {
            String money = bean.getObj();
            ToScrate(money);
        } else {
            showShortToast("余额查询失败");
        }
    }

    @Override
    public void HandleUAB_Number(UabBean bean) {
        // The UAB balance goes through the same obj + "" conversion as queryEquityUnits before
        // being shown in uabPay.
        if (bean.isSuccess()) {
            String money = bean.getObj() + "";
            uabPay(money);
        } else if (!bean.getMsg().contains("请求中,请稍候重试")) {
            showShortToast(bean.getMsg());
        }
    }

    @Override
    public void HandleAoruola_Number(UabBean bean) {
        // Unlike the UAB handler, every failure message is shown here, including the in-progress
        // retry message.
        if (bean.isSuccess()) {
            String money = bean.getObj() + "";
            aoruoPay(money);
        } else {
            showShortToast(bean.getMsg());
        }
    }

    /**
     * Password dialog for the Aoruola balance. Its commit posts through checkAoruolaPay with the
     * field values of orderNo, orderStep and orderGoodsPayType.
     */
    private void aoruoPay(String money) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.item_dialog_view, null);
        EditText pass = view.findViewById(R.id.input_password_et);
        TextView commit = view.findViewById(R.id.input_commit_tv);
        // 显示/隐藏密码明文
        CheckBox cbPassword = view.findViewById(R.id.cb_password);
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 显示为普通文本
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 使用密码转换方法
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 保持EditText光标在文本的末尾
                pass.setSelection(getText(pass).length());
            }
        });
        // 输入框提示
        pass.setHint("请输入支付密码 (6位及以上)");
        // 设置edittext光标
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        pass.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) pass.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);
        dialog.setTitle("余额：¥" + nf.format(Double.parseDouble(money))).setIcon(R.mipmap.logo).setView(view);
        alertDialog = dialog.create();
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = pass.getText().toString().trim();
                if (password.equals("")) {
                    showShortToast("请输入支付密码");
                } else {
                    showLoading();
                    // The password is combined with memberId by RePay before leaving this dialog.
                    checkAoruolaPay(MyUtils.RePay(memberId, password), orderNo, orderStep, orderGoodsPayType);
                }
            }
        });
        alertDialog.show();
    }

    public void checkAoruolaPay(String encrypt, String orderNo, String orderStep, int orderGoodsPayType) {
        // A null or empty orderStep is sent as "". The original value is still used for the
        // OrderActivity page choice after success.
        String mOrderStep = "";
        if (!TextUtils.isEmpty(orderStep)) {
            mOrderStep = orderStep;
        }
        String url = "http://shop.example/front/order/checkPayAoRuoLa";

        // Tagged "pay", like checkAotemaiPay. On failure the loading indicator is dismissed and
        // the exception message is toasted.
        OkGo.<String>post(url).params("encrypt", encrypt)
                .params("orderNo", orderNo)
                .params("orderStep", mOrderStep)
                .params("orderGoodsPayType",orderGoodsPayType)
                .tag("pay")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                            // Success closes the dialog, toasts the server message, routes by type
                            // and finishes. Failure keeps the dialog open and hides the
                            // in-progress retry message.
                            if (baseBean.isSuccess()) {
                                if (alertDialog != null) {
                                    alertDialog.dismiss();
                                }
                                showShortToast(baseBean.getMsg());
                                if (type == 1) {
                                    Intent intent = new Intent(PayActivity.this, OrderActivity.class);
                                    // This orderStep is the method parameter, which aoruoPay fills
                                    // from the field, so the page choice matches the other success
                                    // paths.
                                    if (orderStep != null && orderStep.equals("1")) {
                                        intent.putExtra("page", 0);
                                    } else {
                                        intent.putExtra("page", 1);
                                    }
                                    startActivity(intent);
                                } else if (type == 2) {
                                    Intent intent = new Intent(PayActivity.this, CustomerCouponListMain.class);
                                    intent.putExtra("page", 1);
                                    startActivity(intent);
                                } else if (type == 4) {
                                    // 经销商补贴
                                    startActivity(new Intent(getApplicationContext(), ServerShopSubsidiesActivity.class));
                                }

                                finish();
                            } else if (!baseBean.getMsg().contains("请求中,请稍候重试")) {
                                showShortToast(baseBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Password dialog for the Aotemai balance, opened by getAotemai. Commit goes to
     * checkAotemaiPay.
     */
    private void aotammaiPay(String money) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.item_dialog_view, null);
        EditText pass = view.findViewById(R.id.input_password_et);
        TextView commit = view.findViewById(R.id.input_commit_tv);
        // 显示/隐藏密码明文
        CheckBox cbPassword = view.findViewById(R.id.cb_password);
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 显示为普通文本
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 使用密码转换方法
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 保持EditText光标在文本的末尾
                pass.setSelection(getText(pass).length());
            }
        });
        // 输入框提示
        pass.setHint("请输入支付密码 (6位及以上)");
        // 设置edittext光标
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        pass.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) pass.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);
        dialog.setTitle("余额：¥" + nf.format(Double.parseDouble(money))).setIcon(R.mipmap.logo).setView(view);
        alertDialog = dialog.create();
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = pass.getText().toString().trim();
                if (password.equals("")) {
                    showShortToast("请输入支付密码");
                } else {
                    showLoading();
                    // The loading indicator stays up until checkAotemaiPay's callback dismisses
                    // it.
                    checkAotemaiPay(MyUtils.RePay(memberId, password), orderNo, orderStep, orderGoodsPayType);
                }
            }
        });

        alertDialog.show();
    }

    public void checkAotemaiPay(String encrypt, String orderNo, String orderStep, int orderGoodsPayType) {
        // Same request and result handling as checkAoruolaPay, posted to checkPayAotemai instead.
        String mOrderStep = "";
        if (!TextUtils.isEmpty(orderStep)) {
            mOrderStep = orderStep;
        }
        String url = "http://shop.example/front/order/checkPayAotemai";

        OkGo.<String>post(url).params("encrypt", encrypt)
                .params("orderNo", orderNo)
                .params("orderStep", mOrderStep)
                .params("orderGoodsPayType", orderGoodsPayType)
                .tag("pay")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                            // Same dialog dismissal, message and type-based routing as the other
                            // balance paths.
                            if (baseBean.isSuccess()) {
                                if (alertDialog != null) {
                                    alertDialog.dismiss();
                                }
                                showShortToast(baseBean.getMsg());
                                if (type == 1) {
                                    Intent intent = new Intent(PayActivity.this, OrderActivity.class);
                                    if (orderStep != null && orderStep.equals("1")) {
                                        intent.putExtra("page", 0);
                                    } else {
                                        intent.putExtra("page", 1);
                                    }
                                    startActivity(intent);
                                } else if (type == 2) {
                                    Intent intent = new Intent(PayActivity.this, CustomerCouponListMain.class);
                                    intent.putExtra("page", 1);
                                    startActivity(intent);
                                } else if (type == 4) {
                                    // 经销商补贴
                                    startActivity(new Intent(getApplicationContext(), ServerShopSubsidiesActivity.class));
                                }

                                finish();
                            } else if (!baseBean.getMsg().contains("请求中,请稍候重试")) {
                                showShortToast(baseBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //查询余额
    private void getAotemai() {
        // memberId is appended to API.AotemaiMoney as a query parameter. Failure shows
        // "获取奥特卖余额失败".
        OkGo.<String>get(API.AotemaiMoney + "?memberId=" + memberId)
                .tag("AotemaiMoney")
                .execute(new JsonCallback() {

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            // The body is parsed twice: first with the raw type to read success,
                            // then with a TypeToken for HttpResultBean<String>, so that obj comes
                            // back as a String for aotammaiPay.
                            HttpResultBean httpResult = new Gson().fromJson(body, HttpResultBean.class);
                            if (httpResult.getSuccess()) {
                                Type type = new TypeToken<HttpResultBean<String>>() {
                                }.getType();
                                HttpResultBean<String> data = new Gson().fromJson(body, type);
                                aotammaiPay(data.getObj());
                            } else {
                                showMessage(httpResult.getMsg());
                            }
                        } catch (Exception e) {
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

    //跳支付宝
    private void getZFB() {
        // Used only for orderType 1. It posts the formatted amount and names, then passes the
        // returned obj to AliPayUtil with handler, just as HandleZFB does.
        OkGo.<String>post("http://shop.example/front/alipayBalance/appPay")
                .tag("recharge")
                .params("orderNo", orderNo)
                .params("totMoney", totMoney)
                .params("productNames", productNames)
                .params("memberId", memberId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showMessage("支付宝数据请求失败");
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            BaseBean baseBean = new Gson().fromJson(body, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                // The Alipay result does not come back from this call; it is
                                // handled in handler's SDK_PAY_FLAG case.
                                AliPayUtil aliPayUtil = new AliPayUtil(PayActivity.this, handler);
                                aliPayUtil.sendzfb(baseBean.getObj().toString());
                            } else {
                                showMessage(baseBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //跳微信
    private void getWX() {
        // The WeChat counterpart of getZFB for orderType 1, posted to wxpayBalance/appPay with the
        // same four parameters.
        OkGo.<String>post("http://shop.example/front/wxpayBalance/appPay")
                .tag("recharge")
                .params("orderNo", orderNo)
                .params("totMoney", totMoney)
                .params("productNames", productNames)
                .params("memberId", memberId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showMessage("微信数据请求失败");
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            // Parsed with fastjson rather than Gson. When success is false no
                            // message is shown.
                            WXbean baseBean = JSON.parseObject(body, new TypeReference<WXbean>() {
                            });
                            if (baseBean.isSuccess()) {
                                WeixinUtil weixinUtil = new WeixinUtil(PayActivity.this);
                                weixinUtil.sendwxpay(baseBean.getObj());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first; the event post and unregister follow it.
        super.onDestroy();

        // Compared against productNames after its spaces were removed in onCreate, so an extra of
        // "置换 合约" also matches. The post happens before unregistering, so this activity's own
        // subscriber also receives it and ignores it.
        if ("置换合约".equals(productNames)) {
            EventBus.getDefault().post("ReplacementContract");
        }
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
