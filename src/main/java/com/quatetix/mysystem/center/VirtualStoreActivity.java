/*
 * Shows a merchant's store dashboard: balances, sales totals and member count for the supply or
 * the service business. It also uses review and certification statuses to decide which management
 * screens a tap may open. A StoreBean from the launching intent is drawn by setData; later
 * resumes, pull-to-refresh and the "ReplacementContract" event replace it through getData, which
 * repeats the same status and display logic. Both paths set shared flags (isInto, isOperation,
 * mStatus, approvalStatus, isServerAuditStatus) that onViewClicked reads to start screens or show
 * the stored refusal text. Certification-dependent taps query the server only when the cached
 * status in AppPreference is not SUCCESS.
 */
package com.quatetix.mysystem.center;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.Bean;
import com.quatetix.mysystem.bean.BusinessOrderMoneyBean;
import com.quatetix.mysystem.bean.CertificationBean;
import com.quatetix.mysystem.bean.StoreBean;
import com.quatetix.mysystem.center.activity.CertificationAcitivity;
import com.quatetix.mysystem.center.activity.CertifitionInfoActivity;
import com.quatetix.mysystem.center.activity.CompanyCertificationActivity;
import com.quatetix.mysystem.center.activity.ConsumeActivity;
import com.quatetix.mysystem.center.activity.CountLogActivity;
import com.quatetix.mysystem.center.activity.FreightActivity;
import com.quatetix.mysystem.center.activity.NoSettlementActivity;
import com.quatetix.mysystem.center.activity.OrderManagerActivity;
import com.quatetix.mysystem.center.activity.ProductManagerActivity;
import com.quatetix.mysystem.center.activity.SaleManagerActivity;
import com.quatetix.mysystem.center.activity.ServiceContractManagerActivity;
import com.quatetix.mysystem.center.activity.StoreManagerActivity;
import com.quatetix.mysystem.center.activity.SupplyContractManagerActivity;
import com.quatetix.mysystem.center.activity.SupplyIssueRecordActivity;
import com.quatetix.mysystem.center.activity.revenue.OptimizationSalesRevenueActivity;
import com.quatetix.mysystem.center.invoice.activity.ServiceInvoiceApplyActivity;
import com.quatetix.mysystem.center.replacement.ReplacementContractActivity;
import com.quatetix.mysystem.center.withdrawal.WithdrawalActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.StatusBarUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.utils.glide.GlideCircleTransform;
import com.quatetix.mysystem.widget.MessageDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Relies on AppBaseActivity for showLoading, dismissLoading, showMessage and the toast helpers.
 * Each request here that is preceded by showLoading calls dismissLoading in its error callback and
 * on its success path, so the spinner is never left running by a finished request.
 */
public class VirtualStoreActivity extends AppBaseActivity {

    /**
     * Preference store captured in onCreate; getData reads the member id and member number from
     * it. The certification caches are read and written through AppPreference.getAppPreference()
     * directly instead.
     */
    AppPreference preference;

    /**
     * Current store data. It starts as the intent extra and is replaced by every getData response
     * that parses, successful or not. The click handlers read port type, upgrade status and port
     * id from it at tap time, so its nested supply objects must be present when the user taps.
     */
    StoreBean bean;

    /**
     * Bound to the share row; its tap only shows a "not yet open" toast.
     */
    @BindView(R.id.rl_share)
    RelativeLayout mLayout;

    /**
     * Filled with the raw supply balance by string concatenation, so 1234.5 shows as "1234.5"
     * rather than two decimals like the formatted fields.
     */
    @BindView(R.id.supply_account_balance)
    TextView supply_account_balance;

    /**
     * Service block; visible only while the service apply status is SUCCESS.
     */
    @BindView(R.id.rl_server)
    RelativeLayout rl_server;

    /**
     * Supply block; visible only when isOperation is true, which needs both the first and second
     * review to be SUCCESS.
     */
    @BindView(R.id.rl_supply)
    RelativeLayout rl_supply;

    @BindView(R.id.store_name)
    TextView store_name;

    /**
     * Shows the substitution balance with two decimals; its displayed text is read back as the
     * Balance extra for ReplacementContractActivity.
     */
    @BindView(R.id.contract_dollars)
    TextView contract_dollars;

    /**
     * Labelled total sales; sale_total_banlance shows the same total without the label.
     */
    @BindView(R.id.supply_total)
    TextView supply_total;

    /**
     * Shows the unsettled amount and is also a click target that opens NoSettlementActivity.
     */
    @BindView(R.id.supply_no_calculate)
    TextView supply_no_calculate;

    /**
     * Same total as supply_total, prefixed only by the currency sign.
     */
    @BindView(R.id.sale_total_banlance)
    TextView sale_total_banlance;

    /**
     * Same unsettled amount as supply_no_calculate, prefixed only by the currency sign.
     */
    @BindView(R.id.current_sale_banlance)
    TextView current_sale_banlance;

    /**
     * Shows the same substitution balance as contract_dollars.
     */
    @BindView(R.id.uab_balance)
    TextView uab_balance;

    /**
     * Holds the service port balance as raw text; tv_withdrawal and isCertification pass this text
     * as the balance extra to WithdrawalActivity.
     */
    @BindView(R.id.tv_account_balance)
    TextView tv_account_balance;

    /**
     * Member count, set by concatenation from the displayed business.
     */
    @BindView(R.id.port_member_num)
    TextView port_member_num;

    /**
     * Service order total; written only when the service apply status is SUCCESS.
     */
    @BindView(R.id.server_total)
    TextView server_total;

    /**
     * Store icon, loaded by Glide as a center-cropped circle.
     */
    @BindView(R.id.iv_store_icon)
    ImageView iv_store_icon;

    /**
     * Pull-to-refresh container; only pull-down is enabled and each pull calls getData.
     */
    @BindView(R.id.trl_virtual_store)
    TwinklingRefreshLayout mTrlVirtualStore;

    /**
     * Most recently created message dialog. The upgrade dialog's buttons dismiss through this
     * field, so it must still point at that dialog when they are pressed.
     */
    private MessageDialog messageDialog;
    /**
     * Id of whichever business block was last displayed; null until setData or getData assigns it,
     * so each intent extra built from it substitutes an empty string.
     */
    private String businessId;
    /**
     * Total sales of the displayed business; read only by showDrawalTip for its text and the
     * content extra.
     */
    private double saleTotal;
    /**
     * Withdrawable amount, rounded down to a whole hundred in saleNumber; stays 0.0 if that
     * request fails or its response is not successful.
     */
    private double canApplyWithCash;
    /**
     * Already-withdrawn total from the order-info response; stays 0.0 until that response
     * succeeds.
     */
    private double hasWithCash;

    /**
     * Refusal text shown when a supply-side tap is blocked; rewritten on each pass through the
     * review switch.
     */
    private String approvalStatus = ""; // 目前审核状态
    /**
     * Gates only the store manager row.
     */
    private boolean isInto = true;      //能否进入二级页面
    /**
     * Gates the supply block and the replacement, supply contract, product, sales and
     * replacement-apply taps.
     */
    private boolean isOperation = false;  //是否有操作商品权限
    /**
     * Gates the service block and the service contract manager.
     */
    private boolean isServerAuditStatus = false;  //是否有服务合约权限
    private String mServerAuditStatus = "";       //服务合约审核标记
    /**
     * Sent as the status extra to StoreManagerActivity: 0 with no supply port, 1 after a rejected
     * review, 2 after both reviews pass. Branches that do not assign it keep the previous value.
     */
    private int mStatus = 0;      //审核标记
    /**
     * False until the first onResume, which lets that first resume skip the network because
     * onCreate already rendered the intent bean.
     */
    private boolean isFirst = false;
    /**
     * Pattern "0.00" gives at least one integer digit and exactly two decimals: 0.5 becomes "0.50"
     * and 1234.567 becomes "1234.57".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_store);
        // Binding must happen before setData touches any view field, otherwise those fields are
        // still null.
        ButterKnife.bind(this);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.unSelect_textcolor);
        preference = AppPreference.getAppPreference();
        hideToolBar();
        // setData tolerates an unsuccessful bean, but saleNumber below reads the business id from
        // this extra, so the launcher must supply a bean with its nested supply business.
        bean = (StoreBean) getIntent().getSerializableExtra("StoreBean");
        // Drawing from the intent bean first lets the first onResume skip a network round trip.
        setData();
        // Pull-to-refresh calls getData without showLoading; getData's callbacks call
        // finishRefreshing to end the pull animation.
        mTrlVirtualStore.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getData();
            }
        });
        // Only pull-down refresh is used; the page has no paged list to load more of.
        mTrlVirtualStore.setEnableLoadmore(false);
        // Registers helloEventBus; onDestroy unregisters it after posting its own event.
        EventBus.getDefault().register(this);
        // Fetches withdrawn totals once per creation; later refreshes do not repeat it.
        saleNumber();
    }

    /**
     * Requests order money info for the business in the intent bean and, on a successful response,
     * fills the two withdrawal amounts used by showDrawalTip. The withdrawable amount comes from
     * the bean's own balance, not from this response.
     */
    private void saleNumber() {
        OkGo.<String>get("http://shop.example/front/aotemaiBusiness/getBusinessOrderInfoNotMoney")
                .params("businessId",bean.getObj().getBusinessSupply().getObj().getBusiness().getBusinessId())
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BusinessOrderMoneyBean infoBean = new Gson().fromJson(s, BusinessOrderMoneyBean.class);
                            if (infoBean.isSuccess()) {
                                // Reads bean at callback time, so if getData replaced it first,
                                // the refreshed balance is used.
                                canApplyWithCash = bean.getObj().getBusinessSupply().getObj().getBusiness().getBalance();
                                // Rounds down to a whole hundred: 1234.56 has remainder 34.56 and
                                // becomes 1200.0; 300.0 has remainder 0 and stays; a negative
                                // balance has a remainder of zero or less and is kept as is.
                                if(canApplyWithCash%100>0){
                                    canApplyWithCash = canApplyWithCash-canApplyWithCash%100;
                                }
                                // Withdrawn total comes from this response, unlike the balance
                                // above.
                                hasWithCash = infoBean.getObj().getCashWithdrawalTotalMoney();
                            }
                        } catch (Exception e) {
                            // Parse or null-chain failures leave both amounts at their previous
                            // values.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the base callback runs; no loading was shown for this request, so
                        // nothing needs dismissing.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread. Any other String
     * event, including the "CenterFragment" posted in onDestroy, is ignored.
     */
    @Subscribe
    public void helloEventBus(String str) {
        if (str.equals("ReplacementContract")) {
            // Since isFirst is already true by then, this reruns the resume path: showLoading and
            // a getData refresh.
            onResume();
        }
    }

    // 店铺数据显示
    @SuppressLint("SetTextI18n")
    private void setData() {
        // Draws bean into the views and derives every gating flag; getData's success branch
        // repeats these steps and additionally caches shopPic. An exception anywhere, such as a
        // null in the nested getter chain, is printed and ends the method, leaving views already
        // set in place.
        try {
            // An unsuccessful bean changes no flag or view; only its message is toasted.
            if (bean != null && bean.isSuccess()) {

                //审核状态
                StoreBean.ObjBean.BusinessSupplyBean.ObjBeanSupply.ResClusterPortDTOEntityBean resClusterPort = bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity();
                //审核是能否进供应端
                if (TextUtils.isEmpty(resClusterPort.getApproval1Status())) {
                    //没有供应端
                    isInto = true;
                    // No first-review status means no supply port: the store manager stays
                    // reachable with status 0, while every isOperation-gated tap shows this
                    // not-a-supplier text.
                    isOperation = false;
                    mStatus = 0;
                    approvalStatus = "抱歉，您目前不是供应端，无查看权限！";
                } else {
                    //有供应端
                    isOperation = false;
                    //初审
                    switch (resClusterPort.getApproval1Status()) {
                        // First review passed: defaults to "second review in progress" and blocks
                        // the store manager until the second status says otherwise; an empty
                        // second status keeps that default.
                        case "SUCCESS":
                            // 复审审核中
                            isInto = false;
                            approvalStatus = "复审审核中...";
                            if (!TextUtils.isEmpty(resClusterPort.getApproval2Status())) {

                                switch (resClusterPort.getApproval2Status()) {
                                    // Both reviews passed: the only path that sets isOperation,
                                    // which opens the supply block and all supply actions, with
                                    // status 2.
                                    case "SUCCESS":
                                        isInto = true;
                                        isOperation = true;
                                        mStatus = 2;
                                        break;
                                    // Second review rejected: the store manager opens with status
                                    // 1; an upgrade status of FAIL swaps the text to the
                                    // upgrade-rejected message.
                                    case "FAIL":
                                        isInto = true;
                                        isOperation = false;
                                        approvalStatus = "复审拒绝...";
                                        // The upgrade status read next must be non-null; a null
                                        // makes equals throw and the catch ends setData before the
                                        // visibility updates.
                                        mStatus = 1;
                                        // 判断是否升级失败
                                        if (bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity().getUpgradeStatus().equals("FAIL")) {
                                            approvalStatus = "升级拒绝...";
                                        }
                                        break;
                                    // Second review pending: the store manager is blocked, and an
                                    // upgrade status of ING shows the upgrading text instead.
                                    case "ING":
                                        isInto = false;
                                        isOperation = false;
                                        approvalStatus = "复审审核中...";
                                        //升级审核中
                                        if (bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity().getUpgradeStatus().equals("ING")) {
                                            approvalStatus = "升级中...";
                                        }
                                        break;
                                    // An unrecognised second status keeps the first-review
                                    // defaults set above.
                                    default:
                                        break;
                                }
                            }
                            break;
                        // First review rejected: store manager reachable with status 1;
                        // isOperation stays false from the assignment before the switch.
                        case "FAIL":
                            isInto = true;
                            approvalStatus = "初审拒绝...";
                            mStatus = 1;
                            if (bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity().getUpgradeStatus().equals("FAIL")) {
                                approvalStatus = "升级拒绝...";
                            }
                            break;
                        // First review pending: store manager blocked; mStatus is not touched, so
                        // it keeps its previous value.
                        case "ING":
                            isInto = false;
                            //初审中
                            approvalStatus = "初审审核中...";
                            //升级审核中
                            if (bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity().getUpgradeStatus().equals("ING")) {
                                approvalStatus = "升级中...";
                            }
                            break;
                        // An unrecognised first status leaves isInto, mStatus and approvalStatus
                        // as they were before this call.
                        default:
                            break;
                    }
                }

                // 进入商品管理、服务合约管理
                if (isOperation) {
                    // Supply block visibility follows isOperation computed just above, so it must
                    // come after the review switch.
                    rl_supply.setVisibility(View.VISIBLE);
                } else {
                    rl_supply.setVisibility(View.GONE);
                }

                //真假子版块
                if (bean.getObj().getBusinessSupply().getObj().getBusiness() != null && !isEmpty(bean.getObj().getBusinessSupply().getObj().getBusiness().getBusinessName())) {
                    // The supply business is used when it exists with a non-empty name; otherwise
                    // the else branch fills the same views from the service business with the same
                    // getters, so exactly one source sets businessId and saleTotal.
                    StoreBean.ObjBean.BusinessSupplyBean.ObjBeanSupply.BusinessBeanSupply businessBeanSupply = bean.getObj().getBusinessSupply().getObj().getBusiness();
                    // The icon path is appended to the image host; CenterCrop runs before the
                    // circle transform, and a failed load shows shop_default. The application
                    // context ties the request to the app's lifetime rather than this activity's.
                    Glide.with(getApplicationContext()).load("http://img.example" + businessBeanSupply.getBusinessIcon()).apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new GlideCircleTransform())).error(R.mipmap.shop_default)).into(iv_store_icon);
                    businessId = businessBeanSupply.getBusinessId();
                    store_name.setText(businessBeanSupply.getBusinessName());//供应端
                    // Raw concatenation: a balance of 1234.5 shows "1234.5", unlike the
                    // two-decimal fields below.
                    supply_account_balance.setText(businessBeanSupply.getBalance() + "");//供应账户余额
                    // Example: a substitution balance of 88.1 shows "88.10".
                    contract_dollars.setText(decimalFormat.format(businessBeanSupply.getSubstitutionBalance()));//销售替代合约
                    supply_total.setText("销售总额: ¥ " + decimalFormat.format(businessBeanSupply.getTotalBalance()));
                    supply_no_calculate.setText("未结算金额: ¥" + decimalFormat.format(businessBeanSupply.getUnsettledBalance()));
                    sale_total_banlance.setText("¥ " + decimalFormat.format(businessBeanSupply.getTotalBalance()));
                    current_sale_banlance.setText("¥ " + decimalFormat.format(businessBeanSupply.getUnsettledBalance()));
                    port_member_num.setText(businessBeanSupply.getPortMemberNum() + "");//会员数
                    uab_balance.setText(decimalFormat.format(businessBeanSupply.getSubstitutionBalance()));
                    // Kept for the withdrawal tip; the displayed formatted text is not reused
                    // there.
                    saleTotal = businessBeanSupply.getTotalBalance();
                } else {//真假子版块
                    // Service-business fallback when the supply business is null or unnamed.
                    StoreBean.ObjBean.BusinessServiceBean.ObjBeanService.BusinessBean businessBeanSupply = bean.getObj().getBusinessService().getObj().getBusiness();
                    Glide.with(getApplicationContext()).load("http://img.example" + businessBeanSupply.getBusinessIcon()).apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new GlideCircleTransform())).error(R.mipmap.shop_default)).into(iv_store_icon);
                    businessId = businessBeanSupply.getBusinessId();
                    store_name.setText(businessBeanSupply.getBusinessName());//供应端
                    supply_account_balance.setText(businessBeanSupply.getBalance() + "");//供应账户余额
                    contract_dollars.setText(decimalFormat.format(businessBeanSupply.getSubstitutionBalance()));//销售替代合约
                    supply_total.setText("销售总额: ¥ " + decimalFormat.format(businessBeanSupply.getTotalBalance()));
                    supply_no_calculate.setText("未结算金额: ¥" + decimalFormat.format(businessBeanSupply.getUnsettledBalance()));
                    sale_total_banlance.setText("¥ " + decimalFormat.format(businessBeanSupply.getTotalBalance()));
                    current_sale_banlance.setText("¥ " + decimalFormat.format(businessBeanSupply.getUnsettledBalance()));
                    port_member_num.setText(businessBeanSupply.getPortMemberNum() + "");//会员数
                    uab_balance.setText(decimalFormat.format(businessBeanSupply.getSubstitutionBalance()));
                    // Same total as the supply branch stores, so the withdrawal tip reads
                    // whichever business was shown.
                    saleTotal = businessBeanSupply.getTotalBalance();
                }


                // 获取服务页面审核状态
                String auditStatus = bean.getObj().getBusinessService().getObj().getService().getApplyStatus();
                // Switching on a String throws on null, so a null apply status ends setData before
                // rl_server's visibility is set.
                switch (auditStatus) {
                    // 为服务合约开通权限
                    case "SUCCESS":
                        // Only SUCCESS opens the service block and the service contract manager.
                        isServerAuditStatus = true;
                        mServerAuditStatus = "抱歉，您目前还未获取服务端权限！";
                        break;
                    // 服务拒绝
                    case "FAIL":
                        isServerAuditStatus = false;
                        mServerAuditStatus = "服务端审核失败";
                        break;
                    // 服务审核中
                    case "ING":
                        isServerAuditStatus = false;
                        mServerAuditStatus = "服务端审核中...";
                        break;
                    // An unrecognised status keeps the previous flag and message.
                    default:
                        break;
                }

                if (isServerAuditStatus) {

                    //真假子展示
                    server_total.setText("销售总额: ¥" + bean.getObj().getBusinessService().getObj().getBusiness().getServiceOrderTotalMoney());
                    // Raw text of the service port balance; tv_withdrawal forwards exactly this
                    // text as the balance.
                    tv_account_balance.setText(bean.getObj().getBusinessService().getObj().getBusiness().getServicePortBalance() + "");
                    rl_server.setVisibility(View.VISIBLE);
                } else {
                    rl_server.setVisibility(View.GONE);
                }
            } else {
                // Flags and views keep their defaults or previous values.
                showShortToast(bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate, which already drew the intent bean, so only later
        // resumes show loading and refetch, such as returning from a child screen.
        if (isFirst) {
            showLoading();
            getData();
        }
        // Set after the check so the check fails only on the very first resume.
        isFirst = true;
    }

    /**
     * Posts the member id and number from preferences and, on a parsed response, replaces bean and
     * reruns the same flag and display logic as setData, also caching the icon path under shopPic.
     */
    private void getData() {
        OkGo.<String>post("http://shop.example/front/aotemaiBusiness/businessMain")
                .params("memberId", preference.getString("memberId", ""))
                .params("memberNo", preference.getString("no", ""))
                .execute(new JsonCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Loading and the refresh animation end before parsing, so they stop
                            // even if parsing throws below.
                            dismissLoading();
                            mTrlVirtualStore.finishRefreshing();
                            // bean is replaced before the success check, so an unsuccessful
                            // response still becomes the bean the click handlers read.
                            bean = new Gson().fromJson(s, StoreBean.class);
                            // The flag logic below must stay identical to setData's, because
                            // onViewClicked cannot tell which of the two last set the flags.
                            if (bean.isSuccess()) {

                                //审核状态
                                StoreBean.ObjBean.BusinessSupplyBean.ObjBeanSupply.ResClusterPortDTOEntityBean resClusterPort = bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity();
                                //审核是能否进供应端
                                if (TextUtils.isEmpty(resClusterPort.getApproval1Status())) {
                                    //没有供应端
                                    isInto = true;
                                    isOperation = false;
                                    mStatus = 0;
                                    approvalStatus = "抱歉，您目前不是供应端，无查看权限！";
                                } else {
                                    //有供应端
                                    isOperation = false;
                                    //初审
                                    switch (resClusterPort.getApproval1Status()) {
                                        case "SUCCESS":
                                            // 复审审核中
                                            isInto = false;
                                            approvalStatus = "复审审核中...";
                                            if (!TextUtils.isEmpty(resClusterPort.getApproval2Status())) {
                                                //复审审核状态
                                                switch (resClusterPort.getApproval2Status()) {
                                                    case "SUCCESS":
                                                        isInto = true;
                                                        isOperation = true;
                                                        mStatus = 2;
                                                        break;
                                                    case "FAIL":
                                                        isInto = true;
                                                        isOperation = false;
                                                        approvalStatus = "复审拒绝...";
                                                        mStatus = 1;
                                                        // 判断是否升级失败
                                                        if (bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity().getUpgradeStatus().equals("FAIL")) {
                                                            approvalStatus = "升级拒绝...";
                                                        }
                                                        break;
                                                    case "ING":
                                                        isInto = false;
                                                        isOperation = false;
                                                        approvalStatus = "复审审核中...";
                                                        //升级审核中
                                                        if (bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity().getUpgradeStatus().equals("ING")) {
                                                            approvalStatus = "升级中...";
                                                        }
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                            break;
                                        case "FAIL":
                                            isInto = true;
                                            approvalStatus = "初审拒绝...";
                                            mStatus = 1;
                                            if (bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity().getUpgradeStatus().equals("FAIL")) {
                                                approvalStatus = "升级拒绝...";
                                            }
                                            break;
                                        case "ING":
                                            isInto = false;
                                            //初审中
                                            approvalStatus = "初审审核中...";

                                            //升级审核中
                                            if (bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity().getUpgradeStatus().equals("ING")) {
                                                approvalStatus = "升级中...";
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                //供应端是否展示
                                if (isOperation) {
                                    rl_supply.setVisibility(View.VISIBLE);
                                } else {
                                    rl_supply.setVisibility(View.GONE);
                                }

                                //真假子版块
                                if (bean.getObj().getBusinessSupply().getObj().getBusiness() != null && !isEmpty(bean.getObj().getBusinessSupply().getObj().getBusiness().getBusinessName())) {
                                    // shopPic is cached only in getData's branches, not in
                                    // setData, so it holds the icon of the last store fetched from
                                    // the server.
                                    StoreBean.ObjBean.BusinessSupplyBean.ObjBeanSupply.BusinessBeanSupply businessBeanSupply = bean.getObj().getBusinessSupply().getObj().getBusiness();
                                    //保存店铺logo
                                    AppPreference.getAppPreference().putString("shopPic", businessBeanSupply.getBusinessIcon());
                                    Glide.with(getApplicationContext()).load("http://img.example" + businessBeanSupply.getBusinessIcon()).apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new GlideCircleTransform())).error(R.mipmap.shop_default)).into(iv_store_icon);
                                    businessId = businessBeanSupply.getBusinessId();
                                    //真假子版
                                    store_name.setText(businessBeanSupply.getBusinessName());
                                    supply_account_balance.setText(businessBeanSupply.getBalance() + "");
                                    contract_dollars.setText(decimalFormat.format(businessBeanSupply.getSubstitutionBalance()));
                                    supply_total.setText("销售总额: ¥ " + decimalFormat.format(businessBeanSupply.getTotalBalance()));
                                    supply_no_calculate.setText("未结算金额: ¥" + decimalFormat.format(businessBeanSupply.getUnsettledBalance()));
                                    sale_total_banlance.setText("¥ " + decimalFormat.format(businessBeanSupply.getTotalBalance()));
                                    current_sale_banlance.setText("¥ " + decimalFormat.format(businessBeanSupply.getUnsettledBalance()));
                                    port_member_num.setText(businessBeanSupply.getPortMemberNum() + "");
                                    uab_balance.setText(decimalFormat.format(businessBeanSupply.getSubstitutionBalance()));
                                    saleTotal = businessBeanSupply.getTotalBalance();
                                } else {
                                    StoreBean.ObjBean.BusinessServiceBean.ObjBeanService.BusinessBean businessBeanSupply = bean.getObj().getBusinessService().getObj().getBusiness();
                                    // The service branch caches its icon under the same key, so
                                    // shopPic follows whichever business is displayed.
                                    AppPreference.getAppPreference().putString("shopPic", businessBeanSupply.getBusinessIcon());
                                    Glide.with(getApplicationContext()).load("http://img.example" + businessBeanSupply.getBusinessIcon()).apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new GlideCircleTransform())).error(R.mipmap.shop_default)).into(iv_store_icon);
                                    businessId = businessBeanSupply.getBusinessId();
                                    //真假子版
                                    store_name.setText(businessBeanSupply.getBusinessName());//供应端
                                    supply_account_balance.setText(businessBeanSupply.getBalance() + "");//供应账户余额
                                    contract_dollars.setText(decimalFormat.format(businessBeanSupply.getSubstitutionBalance()));//销售替代合约
                                    supply_total.setText("销售总额: ¥ " + decimalFormat.format(businessBeanSupply.getTotalBalance()));
                                    supply_no_calculate.setText("未结算金额: ¥" + decimalFormat.format(businessBeanSupply.getUnsettledBalance()));
                                    sale_total_banlance.setText("¥ " + decimalFormat.format(businessBeanSupply.getTotalBalance()));
                                    current_sale_banlance.setText("¥ " + decimalFormat.format(businessBeanSupply.getUnsettledBalance()));
                                    port_member_num.setText(businessBeanSupply.getPortMemberNum() + "");//会员数
                                    uab_balance.setText(decimalFormat.format(businessBeanSupply.getSubstitutionBalance()));
                                    // Both branches assign saleTotal, so a refresh always updates
                                    // the tip total once one branch completes.
                                    saleTotal = businessBeanSupply.getTotalBalance();
                                }


                                // 获取服务页面审核状态
                                String auditStatus = bean.getObj().getBusinessService().getObj().getService().getApplyStatus();
                                switch (auditStatus) {
                                    // 为服务合约开通权限
                                    case "SUCCESS":
                                        isServerAuditStatus = true;
                                        mServerAuditStatus = "抱歉，您目前还未获取服务端权限！";
                                        break;
                                    // 服务拒绝
                                    case "FAIL":
                                        isServerAuditStatus = false;
                                        mServerAuditStatus = "服务端审核失败";
                                        break;
                                    // 服务审核中
                                    case "ING":
                                        isServerAuditStatus = false;
                                        mServerAuditStatus = "服务端审核中...";
                                        break;
                                    default:
                                        break;
                                }

                                //服务端展示
                                if (isServerAuditStatus) {
                                    //真假子展示
                                    server_total.setText("销售总额: ¥" + bean.getObj().getBusinessService().getObj().getBusiness().getServiceOrderTotalMoney());
                                    tv_account_balance.setText(bean.getObj().getBusinessService().getObj().getBusiness().getServicePortBalance() + "");
                                    rl_server.setVisibility(View.VISIBLE);
                                } else {
                                    rl_server.setVisibility(View.GONE);
                                }
                            } else {
                                // Responses whose message contains the retry-later text are
                                // dropped silently; any other failure message is toasted.
                                if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // On failure the old bean and flags stay, so taps keep using the last good
                    // data.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        mTrlVirtualStore.finishRefreshing();
                    }
                });
    }

    /**
     * Every bound id lands here; each case starts a screen, queries certification, or shows a
     * stored refusal message. Exceptions from the nested bean getters are caught, so a tap on
     * incomplete data only prints a stack trace.
     */
    @OnClick({R.id.rl_share, R.id.rl_store_manager, R.id.rl_order_manager, R.id.rl_supply_contract_certification, R.id.rl_supply_contract_manager, R.id.rl_product_manager, R.id.rl_sales_manager, R.id.rl_service_contract_manager, R.id.rl_supply_contract_freight, R.id.rl_supply_contract_invoice, R.id.rl_supply_contract_earning, R.id.rl_replacement_manager, R.id.tv_withdrawal, R.id.supply_issue_record, R.id.supply_no_calculate, R.id.tv_replacement, R.id.tv_virtual_log, R.id.supply_withdrawal})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                // Placeholder: the share row only shows a not-yet-open toast.
                case R.id.rl_share:
                    showShortToast("暂未开通");
                    break;
                // Gated by isInto rather than isOperation, so a rejected port can still reach the
                // store manager.
                case R.id.rl_store_manager:    // 商店管理
                    // When the upgrade status is FAIL the upgrade dialog replaces the direct
                    // launch, letting the user cancel or continue the upgrade.
                    if (isInto) {
                        // 升级审核拒绝弹窗
                        if (bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity().getUpgradeStatus().equals("FAIL")) {
                            showUpgradeDialog();
                        } else {
                            Intent intent = new Intent(this, StoreManagerActivity.class)
                                    .putExtra("businessId", businessId == null ? "" : businessId)
                                    .putExtra("status", mStatus);
                            // Request code 300; onActivityResult finishes this screen when the
                            // child returns result code 200, whatever the request code.
                            startActivityForResult(intent, 300);
                        }
                    } else {
                        showMessage(approvalStatus);
                    }
                    break;
                // Replacement claims open ConsumeActivity with type 4, only after both reviews
                // passed.
                case R.id.rl_replacement_manager:    //替代申领
                    if (isOperation) {
                        startActivity(new Intent(getApplicationContext(), ConsumeActivity.class)
                                .putExtra("type", 4));
                    } else {
                        showMessage(approvalStatus);
                    }
                    break;
                // Order management is not gated by any review flag.
                case R.id.rl_order_manager:    // 订单管理
                    startActivity(new Intent(getApplicationContext(), OrderManagerActivity.class)
                            .putExtra("businessId", businessId == null ? "" : businessId));
                    break;
                // A cached company status of SUCCESS opens the info screen without a network call;
                // any other cached value queries the server with isEnterprise true.
                case R.id.rl_supply_contract_certification:    // 实名信息展示
                    if (AppPreference.getAppPreference().getString("isCompanyCertifition", "").equals("SUCCESS")) {
                        startActivity(new Intent(this, CertifitionInfoActivity.class)
                                .putExtra("type", "company"));
                    } else {
                        showLoading();
                        isCompanyCertification(true);
                    }
                    break;
                case R.id.rl_supply_contract_manager:    // 供应合约管理
                    // Only port type "00" may open supply contract management; any other port type
                    // gets the personal-supplier refusal.
                    if (isOperation) {

                        //个人供应端不能发布信息合约
                        if (bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity().getPortType().equals("00")) {
                            startActivity(new Intent(this, SupplyContractManagerActivity.class)
                                    .putExtra("businessId", businessId == null ? "" : businessId));
                        } else {
                            showMessage("个人供应端无法发布信息合约哟!");
                        }

                    } else {
                        showMessage(approvalStatus);
                    }
                    break;
                // Gated by the service status, with the service refusal text instead of
                // approvalStatus.
                case R.id.rl_service_contract_manager:    // 服务合约管理
                    if (isServerAuditStatus) {
                        startActivity(new Intent(this, ServiceContractManagerActivity.class));
                    } else {
                        showMessage(mServerAuditStatus);
                    }
                    break;
                // Passes the port type along with the business id so the product screen can branch
                // on it.
                case R.id.rl_product_manager:  // 商品管理
                    if (isOperation) {
                        startActivity(new Intent(this, ProductManagerActivity.class)
                                .putExtra("businessId", businessId == null ? "" : businessId)
                                .putExtra("portType", bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity().getPortType()));
                    } else {
                        showMessage(approvalStatus);
                    }
                    break;
                case R.id.rl_sales_manager:    //  销售明细管理
                    if (isOperation) {
                        startActivity(new Intent(getApplicationContext(), SaleManagerActivity.class)
                                .putExtra("businessId", businessId == null ? "" : businessId));
                    } else {
                        showMessage(approvalStatus);
                    }
                    break;
                // Invoice, freight, issue record, unsettled record and earnings taps are not gated
                // by any review flag.
                case R.id.rl_supply_contract_invoice:  // 申请开票
                    startActivity(new Intent(this, ServiceInvoiceApplyActivity.class));
                    break;
                case R.id.rl_supply_contract_freight:    //物流管理
                    startActivity(new Intent(this, FreightActivity.class)
                            .putExtra("businessId", businessId == null ? "" : businessId));
                    break;
                case R.id.supply_issue_record:   //下行记录
                    Intent intent = new Intent(getApplicationContext(), SupplyIssueRecordActivity.class);
                    intent.putExtra("businessId", businessId == null ? "" : businessId);
                    startActivity(intent);
                    break;
                case R.id.supply_no_calculate:   // 未结算记录
                    startActivity(new Intent(getApplicationContext(), NoSettlementActivity.class)
                            .putExtra("businessId", businessId == null ? "" : businessId));
                    break;
                case R.id.rl_supply_contract_earning:    // 收益优化
                    startActivity(new Intent(this, OptimizationSalesRevenueActivity.class));
                    break;
                // Port type "00" goes through the company certification query and, on success with
                // withdrawal rights, shows the tip with type 1. Other port types use the personal
                // cache: a cached SUCCESS shows the tip with type 2 directly, anything else
                // queries first.
                case R.id.supply_withdrawal:    // 供应端提现
                    if ((bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity().getPortType().equals("00"))) {     //个人还是企业
                        showLoading();
                        isCompanyCertification(false);
                    } else {
                        if (AppPreference.getAppPreference().getString("isCertification", "").equals("SUCCESS")) {
                            showDrawalTip(2);
                        } else {
                            showLoading();
                            isCertification(false);
                        }
                    }
                    break;
                // Port type "00" needs company certification and other port types need personal
                // certification; a cached SUCCESS opens the replacement screen at once, otherwise
                // isReplacementContract queries the matching service.
                case R.id.tv_replacement:   //替代申领申请
                    if (isOperation) {
                        if (bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity().getPortType().equals("00")) {
                            if (AppPreference.getAppPreference().getString("isCompanyCertifition", "").equals("SUCCESS")) {
                                startActivity(new Intent(this, ReplacementContractActivity.class)
                                        .putExtra("Balance", getText(contract_dollars))
                                        .putExtra("PortType", "00"));
                            } else {
                                showLoading();
                                isReplacementContract(true);
                            }
                        } else {
                            if (AppPreference.getAppPreference().getString("isCertification", "").equals("SUCCESS")) {
                                startActivity(new Intent(this, ReplacementContractActivity.class)
                                        .putExtra("Balance", getText(contract_dollars))
                                        .putExtra("PortType", "01"));
                            } else {
                                showLoading();
                                isReplacementContract(false);
                            }
                        }
                    } else {
                        showMessage(approvalStatus);
                    }
                    break;
                // Opens the withdrawal log for this business and member, substituting empty
                // strings for nulls.
                case R.id.tv_virtual_log:       //提现记录
                    startActivity(new Intent(this, CountLogActivity.class)
                            .putExtra("businessId", businessId == null ? "" : businessId)
                            .putExtra("memberId", memberId == null ? "" : memberId));  //记录
                    break;
                // Service-side withdrawal: passes the displayed service balance text and type "0";
                // without a cached SUCCESS the certification query decides.
                case R.id.tv_withdrawal:
                    if (AppPreference.getAppPreference().getString("isCertification", "").equals("SUCCESS")) {
                        startActivity(new Intent(this, WithdrawalActivity.class)
                                .putExtra("balance", getText(tv_account_balance))
                                .putExtra("type", "0"));
                    } else {
                        showLoading();
                        isCertification(true);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 查看用户是否进入企业实名认证
    private void isCompanyCertification(boolean isEnterprise) {
        // Queries company certification for the member number and caches the returned status under
        // isCompanyCertifition. isEnterprise true routes to the certification screens; false runs
        // the supply withdrawal flow.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        // The sign is computed from the map before the sign entry is added, so it covers only
        // auroraCode; adding parameters later requires inserting them before this line.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.<String>get("http://api.example/commonFront/company/queryCertificationStatus.do")
                .tag("companyCertification")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Dismissed first so the spinner ends even when parsing fails below.
                        dismissLoading();
                        try {
                            CertificationBean bean = new Gson().fromJson(s, CertificationBean.class);
                            // Only code "000000" is handled; any other code ends with nothing
                            // shown apart from the dismissed spinner.
                            if (bean.getCode().equals("000000")) {
                                // An empty status is neither cached nor acted on, so the next tap
                                // queries again.
                                if (!isEmpty(bean.getData().getAccountApplyStatus())) {
                                    AppPreference.getAppPreference().putString("isCompanyCertifition", bean.getData().getAccountApplyStatus());
                                    // Certification flow: not applied and failed both open the
                                    // company form with the matching type; pending shows a wait
                                    // message; success opens the info screen.
                                    if (isEnterprise) {    // 企业实名认证
                                        switch (bean.getData().getAccountApplyStatus()) {
                                            case "NOTAPPLIED":
                                                startActivity(new Intent(VirtualStoreActivity.this, CompanyCertificationActivity.class)
                                                        .putExtra("type", "NOTAPPLIED"));
                                                break;
                                            case "ING":
                                                showMessage("企业实名认证正在审核中,请耐心等待...");
                                                break;
                                            case "SUCCESS":
                                                startActivity(new Intent(VirtualStoreActivity.this, CertifitionInfoActivity.class)
                                                        .putExtra("type", "company"));
                                                break;
                                            case "FAIL":
                                                startActivity(new Intent(VirtualStoreActivity.this, CompanyCertificationActivity.class)
                                                        .putExtra("type", "FAIL"));
                                                break;
                                            default:
                                                break;
                                        }
                                    } else {    // 提现
                                        // Withdrawal flow: not applied and failed ask through a
                                        // dialog; pending shows a wait message; success continues
                                        // only with withdrawal rights.
                                        String content;
                                        switch (bean.getData().getAccountApplyStatus()) {
                                            case "NOTAPPLIED":
                                                content = "还没有实名认证，是否进行企业实名认证？";
                                                showCompanyCertificationDialog(content);
                                                break;
                                            case "ING":
                                                showMessage("企业实名认证正在审核中,请耐心等待...");
                                                break;
                                            case "SUCCESS":
                                                // Certified companies also need withdrawStatus
                                                // SUCCESS; the tip is then shown with type 1, which
                                                // WithdrawalActivity receives as "1".
                                                if (bean.getData().getWithdrawStatus().equals("SUCCESS")) {
                                                    showDrawalTip(1);
                                                } else {
                                                    showMessage("您暂时没有提现的权限");
                                                }
                                                break;
                                            case "FAIL":
                                                // showCompanyCertificationDialog compares its
                                                // content with this exact text to choose the FAIL
                                                // form, so both strings must change together.
                                                content = "实名认证失败，是否重新进行实名认证？";
                                                showCompanyCertificationDialog(content);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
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

    @SuppressLint("SetTextI18n")
    private void showDrawalTip(final int type) {
        // Shows the withdrawal tip built from saleTotal, hasWithCash and canApplyWithCash,
        // offering an order export or the withdrawal screen. type is forwarded to
        // WithdrawalActivity as a string: 1 from the company path, 2 from the personal path.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_drawal_tip_layout, null);
        TextView tv_tips = view.findViewById(R.id.tv_tips);
        LinearLayout ll_export_detail = view.findViewById(R.id.ll_export_detail);
        Button btn_reconciliation = view.findViewById(R.id.btn_reconciliation);

        // Doubles are concatenated directly: saleTotal 5000.0, hasWithCash 1200.0 and
        // canApplyWithCash 3800.0 read "…5000.0元；已提现金额1200.0元；…3800.0元…".
        tv_tips.setText("您在系统的历史销售总额是" + saleTotal + "元；已提现金额" + hasWithCash + "元；本次最多可申请提现" + canApplyWithCash + "元！如您需要查看详细订单数据");

        AlertDialog alertDialog = builder.create();
        // The custom view is installed on the window after show(), replacing the dialog's built-in
        // content; setting it first would be overwritten when the dialog builds its own layout.
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(view);

        // Export closes the tip before starting the download dialog, so only one dialog is on
        // screen.
        ll_export_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    getFile();
                }
            }
        });

        // Passes the rounded withdrawable amount, not a displayed balance, plus the same tip text
        // without the export sentence.
        btn_reconciliation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    startActivity(new Intent(VirtualStoreActivity.this, WithdrawalActivity.class)
                            .putExtra("balance", String.valueOf(canApplyWithCash))
                            .putExtra("type", String.valueOf(type))
                            .putExtra("content","您在系统的历史销售总额是" + saleTotal + "元；已提现金额" + hasWithCash + "元；本次最多可申请提现" + canApplyWithCash + "元！")
                            .putExtra("businessId", isEmpty(businessId) ? "" : businessId));
                }
            }
        });

    }

    /**
     * Base name of the exported file; the download saves it with an .xls suffix and the toasts
     * quote it.
     */
    private String mFileName = "订单明细";
    /**
     * Downloads the business's order details as a spreadsheet into external storage with a
     * progress dialog, then asks another app to open it. Cancelling or dismissing the dialog
     * cancels requests tagged "filePath".
     */
    private void getFile() {
        try {
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setTitle("下载文件");
            dialog.setMessage("正在下载...");
            // Progress is set as a percentage, so the maximum is 100.
            dialog.setMax(100);
            // The cancel button cancels the download by its tag.
            dialog.setButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OkGo.getInstance().cancelTag("filePath");
                }
            });
            // Not cancelable, so back presses cannot close the dialog; only the button or the
            // download callbacks dismiss it.
            dialog.setCancelable(false);
            // Also fires after the success and error handlers dismiss the dialog, not only on user
            // cancel.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    OkGo.getInstance().cancelTag("filePath");
                }
            });
            dialog.show();

            // Files go into an aurora/file/ folder under the external storage root; the folder is
            // created when missing.
            String path = Environment.getExternalStorageDirectory().toString() + File.separator + "aurora/file/";
            File dir = new File(path);
            if (!dir.exists())
                dir.mkdirs();

            // The request tag must match the one cancelled by the dialog listeners above.
            OkGo.<File>get("http://shop.example/front/aotemaiBusiness/downBusienssOrderInfo")
                    .tag("filePath")
                    .params("businessId", businessId)
                    .execute(new FileCallback(path, mFileName + ".xls") {
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            try {
                                // The toast quotes the saved file's full path.
                                showLongToast("下载" + mFileName + "成功保存路径：" + file);
                                dialog.dismiss();
                                // 打开文件
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // 给目标应用一个临时授权
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    //内容提供器使用方式
                                    Uri contentUri = FileProvider.getUriForFile(VirtualStoreActivity.this.getApplicationContext(), "com.quatetix.mysystem.provider", file);
                                    intent.setDataAndType(contentUri, "application/vnd.ms-excel");
                                } else {
                                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
                                    // Older releases pass the plain file Uri.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                startActivity(intent);
                            } catch (Exception e) {
                                // Any failure here, such as no app able to open a spreadsheet, is
                                // reported as no app found.
                                showShortToast("没有找到打开该文件的应用程序");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            // Example: 512 of 2048 bytes gives 512 / 2048.0 × 100 = 25.
                            int myprogress = (int) (currentSize / (float) totalSize * 100);
                            dialog.setProgress(myprogress);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // The dialog is dismissed before the toast, which also triggers the
                            // tag cancel in the dismiss listener.
                            dialog.dismiss();
                            showShortToast("下载" + mFileName + "失败");
                        }

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 from any child closes this screen; other results leave it open.
        if (resultCode == 200) {
            finish();
        }
    }

    /**
     * Queries personal certification, caches the status under isCertification, and acts on it.
     * isCertification true opens the service withdrawal screen on success; false shows the supply
     * withdrawal tip with type 2.
     */
    private void isCertification(boolean isCertification) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        // Same signing as isCompanyCertification: the sign covers only auroraCode because it is
        // computed before being added.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.<String>get("http://api.example/commonFront/account/queryCertificationStatus.do")
                .tag("isCertification")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Inside the try but before parsing, so malformed JSON still ends the
                            // spinner.
                            dismissLoading();
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("000000")) {
                                // A missing data object or status field makes org.json throw,
                                // which the catch prints without caching anything.
                                String engineType = jsonObject.getJSONObject("data").getString("accountApplyStatus");
                                // Cached before the switch, so any status, including pending or
                                // failed, is stored; only SUCCESS later skips this query.
                                AppPreference.getAppPreference().putString("isCertification", engineType);
                                String content;
                                switch (engineType) {
                                    case "NOTAPPLIED":
                                        content = "还没有实名认证，是否进行实名认证？";
                                        showCertificationDialog(content);
                                        break;
                                    case "ING":
                                        showMessage("实名认证正在审核中...");
                                        break;
                                    case "SUCCESS":
                                        // Same flag meaning as the caller's: the service
                                        // withdrawal path opens directly, the supply path shows
                                        // the tip.
                                        if (isCertification) {
                                            startActivity(new Intent(VirtualStoreActivity.this, WithdrawalActivity.class)
                                                    .putExtra("balance", getText(tv_account_balance)).putExtra("type", "0"));
                                        } else {
                                            showDrawalTip(2);
                                        }
                                        break;
                                    case "FAIL":
                                        content = "实名认证失败，是否重新进行实名认证？";
                                        showCertificationDialog(content);
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // A non-success code shows the server's message.
                                showMessage(String.valueOf(jsonObject.get("msg")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network or server failure is reported to the user in addition to
                        // dismissing the spinner.
                        showMessage("服务器数据异常");
                        dismissLoading();
                    }
                });
    }

    // 实名认证弹窗
    private void showCertificationDialog(String content) {
        // Asks the user to start personal certification; confirming opens CertificationAcitivity,
        // cancelling only dismisses.
        try {
            final MessageDialog.Builder build = new MessageDialog.Builder(this);
            build.setMessage(content)
                    .setTitle("实名认证")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("实名认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), CertificationAcitivity.class);
                            startActivity(intent);
                        }
                    });
            messageDialog = build.create();
            // Touches outside do not close it, so the user must pick a button.
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 企业实名认证弹窗
    private void showCompanyCertificationDialog(String content) {
        // Asks the user to start company certification with the given prompt; the prompt text
        // itself selects which form type is opened.
        try {
            final MessageDialog.Builder build = new MessageDialog.Builder(this);
            build.setMessage(content)
                    .setTitle("企业实名认证")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("实名认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Exact text match: only the failure prompt opens the form as FAIL;
                            // every other content opens it as NOTAPPLIED.
                            if (content.equals("实名认证失败，是否重新进行实名认证？")) {
                                startActivity(new Intent(VirtualStoreActivity.this, CompanyCertificationActivity.class)
                                        .putExtra("type", "FAIL"));
                            } else {
                                startActivity(new Intent(VirtualStoreActivity.this, CompanyCertificationActivity.class)
                                        .putExtra("type", "NOTAPPLIED"));
                            }
                        }
                    });
            messageDialog = build.create();
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 是否显示升级弹窗
    private void showUpgradeDialog() {
        // Shown when the upgrade was rejected. Cancelling tells the server to drop the upgrade and
        // then refreshes; continuing opens the store manager with the current status, as a normal
        // store manager tap would.
        try {
            final MessageDialog.Builder build = new MessageDialog.Builder(this);
            build.setTitle("个人供应端升级")
                    .setMessage("个人供应端升级企业供应端已被拒绝")
                    .setNegativeButton("取消升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dismisses through the field, which holds this dialog because it is
                            // assigned just below before show.
                            messageDialog.dismiss();
                            showLoading();
                            // Sends the port id from the current bean; loading stays shown until
                            // getData or the failure branches dismiss it.
                            OkGo.<String>get("http://api.example/commonFront/res_cluster/updateUpgradeStatus.do")
                                    .params("rePortId", bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity().getId())
                                    .execute(new JsonCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            try {
                                                // This local Bean shadows the activity's bean field
                                                // inside the callback, so bean here means the
                                                // response, not the store.
                                                Bean bean = new Gson().fromJson(s, Bean.class);
                                                if (bean.getCode().equals("000000")) {
                                                    showMessage("取消升级成功,供应端将重新审核");
                                                    // getData dismisses the loading started above once
                                                    // it answers.
                                                    getData();
                                                } else {
                                                    dismissLoading();
                                                    showMessage(bean.getMsg());
                                                }
                                            } catch (Exception e) {
                                                dismissLoading();
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            dismissLoading();
                                            showMessage("升级失败放弃升级接口异常");
                                        }
                                    });

                        }
                    })
                    .setPositiveButton("继续升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            messageDialog.dismiss();
                            Intent intent = new Intent(VirtualStoreActivity.this, StoreManagerActivity.class)
                                    .putExtra("businessId", businessId == null ? "" : businessId)
                                    .putExtra("status", mStatus);
                            // Same request code 300 as the direct store manager tap, so a child
                            // result of 200 also closes this screen.
                            startActivityForResult(intent, 300);
                        }
                    });
            messageDialog = build.create();
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks certification before opening the replacement contract screen. isCertification true
     * queries the company service and parses with Gson; false queries the personal service and
     * parses with org.json. Each path caches the status under its own key.
     */
    private void isReplacementContract(boolean isCertification) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        // The sign covers only auroraCode because it is computed before it is added.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        String url;
        // The flag picks the service whose status is checked; tv_replacement passes true for port
        // type "00".
        if (isCertification) {
            url = "http://api.example/commonFront/company/queryCertificationStatus.do";
        } else {
            url = "http://api.example/commonFront/account/queryCertificationStatus.do";
        }

        OkGo.<String>get(url)
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {
                            // The parsing path must match the URL chosen above, since the two
                            // services are read with different parsers.
                            if (isCertification) {
                                CertificationBean certificationBean = new Gson().fromJson(s, CertificationBean.class);
                                if (certificationBean.getCode().equals("000000")) {
                                    if (!isEmpty(certificationBean.getData().getAccountApplyStatus())) {
                                        AppPreference.getAppPreference().putString("isCompanyCertifition", certificationBean.getData().getAccountApplyStatus());
                                        switch (certificationBean.getData().getAccountApplyStatus()) {
                                            case "NOTAPPLIED":
                                                startActivity(new Intent(VirtualStoreActivity.this, CompanyCertificationActivity.class)
                                                        .putExtra("type", "NOTAPPLIED"));
                                                break;
                                            case "ING":
                                                showMessage("企业实名认证正在审核中,请耐心等待...");
                                                break;
                                            case "SUCCESS":
                                                // Passes the displayed substitution balance text and
                                                // the port type read from the current bean.
                                                startActivity(new Intent(mActivity, ReplacementContractActivity.class)
                                                        .putExtra("Balance", getText(contract_dollars))
                                                        .putExtra("PortType", bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity().getPortType()));
                                                break;
                                            case "FAIL":
                                                startActivity(new Intent(VirtualStoreActivity.this, CompanyCertificationActivity.class)
                                                        .putExtra("type", "FAIL"));
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                } else {
                                    // Non-success codes show the server message as a short toast.
                                    showShortToast(String.valueOf(certificationBean.getMsg()));
                                }
                            } else {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getString("code").equals("000000")) {
                                    String engineType = jsonObject.getJSONObject("data").getString("accountApplyStatus");
                                    AppPreference.getAppPreference().putString("isCertification", engineType);
                                    switch (engineType) {
                                        case "NOTAPPLIED":
                                            showCertificationDialog("还没有实名认证，是否进行实名认证？");
                                            break;
                                        case "ING":
                                            showMessage("实名认证正在审核中...");
                                            break;
                                        case "SUCCESS":
                                            // Same launch as the company branch, reading the port
                                            // type from the current bean.
                                            startActivity(new Intent(mActivity, ReplacementContractActivity.class)
                                                    .putExtra("Balance", getText(contract_dollars))
                                                    .putExtra("PortType", bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity().getPortType()));
                                            break;
                                        case "FAIL":
                                            showCertificationDialog("实名认证失败，是否重新进行实名认证？");
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    // Non-success codes show the server message as a short toast.
                                    showShortToast(String.valueOf(jsonObject.get("msg")));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only the spinner is cleared; nothing is shown to the user.
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts "CenterFragment" to other subscribers while still registered; helloEventBus
        // ignores that string.
        EventBus.getDefault().post("CenterFragment");
        // Unregistering pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
