/*
 * Drives the member profile tab: a header with nickname, avatar, balances and order-status badges,
 * plus a four-column grid of feature shortcuts that open other screens. loadData fires a batch of
 * independent requests whose callbacks either fill views directly or store permission results in
 * fields and AppPreference; grid clicks later read those stored results to allow or refuse entry.
 * Order counts, profile refresh and avatar upload go through the presenter, which answers through
 * the ICenterView callbacks. memberId and memberNo are read in onCreate and views are bound in
 * onCreateView. The grid adapter exists only after onViewCreated, so loadData must come after it.
 */
package com.quatetix.mysystem.tab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.MemberCenterAdapter;
import com.quatetix.mysystem.address.AddressActivity;
import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.CenterInfoBean;
import com.quatetix.mysystem.bean.CreditInfoBean;
import com.quatetix.mysystem.bean.DataEntity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.MemberCenterMenuBean;
import com.quatetix.mysystem.bean.MemberInfoBean;
import com.quatetix.mysystem.bean.OrderCountBean;
import com.quatetix.mysystem.bean.PurchaseStatueBean;
import com.quatetix.mysystem.bean.ResponseClass;
import com.quatetix.mysystem.bean.StoreBean;
import com.quatetix.mysystem.bean.UabBean;
import com.quatetix.mysystem.bean.UserInfo;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.center.VirtualStoreActivity;
import com.quatetix.mysystem.center.activity.AccountActivity;
import com.quatetix.mysystem.center.activity.AllOrderActivity;
import com.quatetix.mysystem.center.activity.CertificationAcitivity;
import com.quatetix.mysystem.center.activity.CertifitionInfoActivity;
import com.quatetix.mysystem.center.activity.CollectActivity;
import com.quatetix.mysystem.center.activity.ConsumeActivity;
import com.quatetix.mysystem.center.activity.LockActivity;
import com.quatetix.mysystem.center.activity.MyTeamActivity;
import com.quatetix.mysystem.center.activity.MyVoucherActivity;
import com.quatetix.mysystem.center.activity.NewPersonClusterActivity;
import com.quatetix.mysystem.center.activity.OrderActivity;
import com.quatetix.mysystem.center.activity.PasswordActivity;
import com.quatetix.mysystem.center.activity.RechargeActivity;
import com.quatetix.mysystem.center.activity.SaleSubsidyActivity;
import com.quatetix.mysystem.center.activity.SettingActivity;
import com.quatetix.mysystem.center.activity.UserActivity;
import com.quatetix.mysystem.center.credit.CreditManageActivity;
import com.quatetix.mysystem.center.health.HealthOptimizationActivity;
import com.quatetix.mysystem.center.health.construction.AgentConstructionManagementActivity;
import com.quatetix.mysystem.center.implantation.InformationImplantationActivity;
import com.quatetix.mysystem.center.implantation.MembershipCardActivity;
import com.quatetix.mysystem.center.implantation.entity.InformationPermissionsEntity;
import com.quatetix.mysystem.center.implantation.entry.HealthEntryCenterActivity;
import com.quatetix.mysystem.center.implantation.operation.HealthOperationsCenterActivity;
import com.quatetix.mysystem.center.invoice.activity.MyInvoiceActivity;
import com.quatetix.mysystem.center.myservice.MyServiceMemberActivity;
import com.quatetix.mysystem.dao.UserInfoDao;
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.imtest.activity.ContactListActivity;
import com.quatetix.mysystem.imtest.contact.helper.UserUpdateHelper;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.sign.SignActivity;
import com.quatetix.mysystem.tab.present.i.ICenterPresenter;
import com.quatetix.mysystem.tab.present.iml.CenterPresenter;
import com.quatetix.mysystem.tab.view.ICenterView;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.wallet.WalletMainActivity;
import com.quatetix.mysystem.wallet.view.WalletOptionActivity;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.quatetix.mysystem.widget.GridItemDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.hys.utils.DensityUtils;
import com.hys.utils.ImageUtils;
import com.hys.utils.InitCacheFileUtils;
import com.hys.utils.SdcardUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 我的界面
 */

public class CenterFragment extends BaseFragment implements ICenterView {
    /**
     * Request code for the image picker started in updataHeader; onActivityResult matches it to
     * scale, save and upload the new avatar. The other request codes used in this class (1000,
     * 1001, 1002) are written as literals where they are used.
     */
    private static final int REQUEST_IMAGE = 1005;
    /**
     * Directory segments under the SD card path: onViewCreated creates FILE_DIR_NAME/FILE_IMG_NAME
     * and onActivityResult writes the compressed avatar there, so both places must use the same
     * pair or the save target will not exist.
     */
    public static final String FILE_DIR_NAME = "com.quatetix.mysystem";
    public static final String FILE_IMG_NAME = "imags";

    /**
     * Locally stored profile for memberId, loaded in initView; it is null when no local record
     * exists, and every use in this class checks for null before reading it.
     */
    UserInfo userInfo;
    @BindView(R.id.rl_unclaimed_assets)
    RelativeLayout mRlUnclaimedAssets;
    @BindView(R.id.tv_unclaimed_assets)
    TextView mTvUnclaimedAssets;
    @BindView(R.id.rl_unconfirmed_assets)
    RelativeLayout mRlUnconfirmedAssets;
    @BindView(R.id.tv_unconfirmed_assets)
    TextView mTvUnconfirmedAssets;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.fahuo_order_lin)
    LinearLayout fahuoOrderLin;
    @BindView(R.id.zhifu_order_lin)
    LinearLayout zhifuOrderLin;
    @BindView(R.id.queren_order_lin)
    LinearLayout querenOrderLin;
    @BindView(R.id.qianshou_order_lin)
    LinearLayout qianshouOrderLin;
    @BindView(R.id.quxiao_order_lin)
    LinearLayout quxiaoOrderLin;
    @BindView(R.id.cent_qd)
    TextView centQd;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_04)
    TextView tv04;
    @BindView(R.id.tv_05)
    TextView tv05;
    @BindView(R.id.img_tb)
    ImageView img_tb;
    @BindView(R.id.my_head)
    CustomShapeImageView myHead;
    @BindView(R.id.tv_is_authenticate)
    TextView tvIsAuthenticate;
    @BindView(R.id.tv_memberID)
    TextView tvMemberID;
    @BindView(R.id.tv_my_code)
    TextView tvMyCode;
    @BindView(R.id.tv_member_lever)
    TextView tvMemberLever;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.uab_balance)
    TextView uab_balance;
    /**
     * Member id and member number, read once in onCreate with an empty-string default; the
     * requests that use these fields send them unchanged, an empty value included.
     */
    String memberId;
    String memberNo;

    @BindView(R.id.iv_open_shop)
    ImageView iv_open_shop;
    @BindView(R.id.membercenter_rv)
    RecyclerView membercenterRv;
    @BindView(R.id.ll_address_manage)
    LinearLayout llAddressManage;
    @BindView(R.id.ll_change_password)
    LinearLayout llChangePassword;
    @BindView(R.id.ll_in_lock)
    LinearLayout llInLock;
    @BindView(R.id.ll_change_info)
    LinearLayout llChangeInfo;

    private MemberCenterAdapter adapter;
    /**
     * Parallel arrays filled by setMemberCenterData: entry i of icon and entry i of title make
     * grid item i, and the click handler dispatches on icon[position], so both arrays must keep
     * the same length and order.
     */
    private Integer[] icon;

    private String[] title;

    private ICenterPresenter presenter;

    /**
     * Full avatar URL from the last successful getMemberInfo reply; it stays empty until then and
     * is handed to the credit management screen.
     */
    private String headPic = "";
    /**
     * Result of isSubsidyPermission. It starts true, so the sales allowance shortcut opens if
     * tapped before that request answers or when the request fails; only a parsed reply can set it
     * to false.
     */
    private boolean isCanEnter = true;

    /**
     * Sales account amount from queryDealerSubsidiesInfo, kept as text; null until that request
     * succeeds, then passed unchanged to the healthy-sale management screen.
     */
    private String mHealthySaleAccount;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberId = AppPreference.getAppPreference().getString("memberId", "");
        memberNo = AppPreference.getAppPreference().getString("no", "");
        presenter = new CenterPresenter(this);
    }

    /**
     * Reloads the whole screen when any component posts the string "CenterFragment" on the default
     * EventBus; other String events are ignored. Registration happens per view in onCreateView, so
     * events posted while no view exists are not received.
     */
    @Subscribe
    public void helloEventBus(String message) {
        if (message.equals("CenterFragment")) {
            loadData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_center, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, giving one pair per view. Registering
        // again without the matching unregister would make EventBus throw, because it refuses a
        // subscriber that is already registered.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView fills the header from local data first. The image directory is then prepared
        // for avatar saves; failures there are only logged, so the screen still builds.
        super.onViewCreated(view, savedInstanceState);
        initView();
        try {
            InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Turns off the grid's own nested scrolling so its parent handles scrolling, and
        // setFocusable(false) below keeps the grid from taking focus when the layout is shown.
        membercenterRv.setNestedScrollingEnabled(false);
        membercenterRv.addItemDecoration(new GridItemDecoration.Builder(mActivity)
                .setHorizontalSpan(R.dimen.spacing_1)
                .setVerticalSpan(R.dimen.spacing_1)
                .setColorResource(R.color.transparent)
                .build()
        );
        // Four columns; setMemberCenterData supplies 20 items, which fill exactly five rows.
        membercenterRv.setLayoutManager(new GridLayoutManager(mActivity, 4));
        membercenterRv.setFocusable(false);
        // The adapter starts empty and setMemberCenterData fills it later, so loadData must not
        // run before this line.
        adapter = new MemberCenterAdapter();
        membercenterRv.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        isCreditPermission();
        checkStatue();
        isSubsidyPermission();
        loadUAB_number(memberId);
        presenter.getOrderCount(memberId);
        getGrandInfo();
        getMemberInfo();
        isViewCreated = true;

        queryIntoPowerCheck();
        queryDealerSubsidiesInfo();
        setMemberCenterData();
    }

    private void isCreditPermission() {
        // Signed request: the map first holds only auroraCode, and the sign is computed from its
        // key-sorted values before being added, so the sign never covers itself. On code "000000"
        // the approvalStatus is stored under "isCredit", which the credit shortcut reads. Any
        // other reply, or a parse failure, leaves the previous stored value in place.
        Map<String, String> map = new HashMap<>();
        map.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
        OkGo.get("http://api.portal.example/commonFront/credit/queryCreditInfo.do").params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            CreditInfoBean bean = new Gson().fromJson(s, CreditInfoBean.class);
                            if (bean.getCode().equals("000000")) {
                                AppPreference.getAppPreference().putString("isCredit", bean.getData().getApprovalStatus());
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

    private void isSubsidyPermission() {
        String url = "http://app.backend.example/front/subsidy/isStockHolder";
        // The reply's success flag becomes isCanEnter. Network errors and unparsable replies leave
        // isCanEnter as it was.
        OkGo.get(url).params("memberId", memberId).params("memberNo", AppPreference.getAppPreference().getString("no", "")).execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                    isCanEnter = bean.isSuccess();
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

    //微管家权限
    private void getGrandInfo() {
        String url = "http://steward.portal.example/appNew!aoTeMaiOpenWallet.xhtml?";
        // REQUEST_FAILED_READ_CACHE tries the network first and falls back to the cached reply for
        // this request if the network call fails. The "Center" tag groups the call so it can be
        // cancelled by tag. Each of the three callbacks dismisses the loading indicator.
        OkGo.get(url)
                .tag("Center")
                .params("number", memberNo)
                .params("appKey", ARLConfig.appKey)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            ResponseClass responseClass = JSON.parseObject(s, new TypeReference<ResponseClass>() {
                            });
                            String error = responseClass.error;
                            String state = responseClass.count;
                            if (state != null && Integer.parseInt(state) > 0)
                            {
                            }else {
                                if ("有访问账户权限".equals(error))
                                {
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

                    @Override
                    public void onCacheError(Call call, Exception e) {
                        super.onCacheError(call, e);
                        dismissLoading();
                    }
                });
    }


    @SuppressLint("SetTextI18n")
    private void initView() {
        userInfo = UserInfoDao.getUserById(memberId);
        if (userInfo != null) {
            tvMemberLever.setText(userInfo.getServiceRateName());
        }
        // Two specific rate names are both shown as the same service title, with a gold or a
        // silver medal and yellow text; any other name keeps the text set by the line above.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getServiceRateName()) && "联合发起人".equals(userInfo.getServiceRateName())) {
            tvMemberLever.setText("服务专员");
            img_tb.setImageResource(R.mipmap.medal_gold);
            tvMemberLever.setTextColor(Color.parseColor("#ffe500"));
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getServiceRateName()) && "城市合伙人".equals(userInfo.getServiceRateName())) {
            tvMemberLever.setText("服务专员");
            img_tb.setImageResource(R.mipmap.medal_silver);
            tvMemberLever.setTextColor(Color.parseColor("#ffe500"));
        }
        // This call is asynchronous and its callback runs after this method returns, so a credit
        // status other than NO_EXIST replaces whatever level label was set above.
        queryCreditInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickName())) {
            tvMemberID.setText("昵称：" + userInfo.getNickName());
        } else {
            tvMemberID.setText("昵称：暂未设置");
        }

        if (userInfo != null) {
            // Server paths are relative, so the image host is prefixed. Glide caches the decoded
            // resource on disk, center-crops the image into the shaped view and shows the default
            // head icon while loading.
            Glide.with(this).load("http://image.portal.example" + userInfo.getHeadImage())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.mipmap.icon_my_head))
                    .into(myHead);
        }
        if (userInfo != null) {
            // Locale.US forces '.' as the decimal separator, so indexOf(".") below always finds
            // it; getAmount must be a numeric string for parseDouble. Example: an amount of 1234.5
            // gives "¥1234.50元" with the dot at index 5, so "¥1234" is drawn at 14dip and ".50元"
            // at 12dip.
            DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
            String string = "¥" + df.format(Double.parseDouble(userInfo.getAmount())) + "元";
            Spannable WordtoSpan = new SpannableString(string);
            WordtoSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, string.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            WordtoSpan.setSpan(new AbsoluteSizeSpan(12, true), string.indexOf("."), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_balance.setText(WordtoSpan);
            tvMyCode.setText("编号：" + userInfo.getNo());
            String string1 = "" + userInfo.getScore();
            Spannable WordtoSpan1 = new SpannableString(string1);
            WordtoSpan1.setSpan(new AbsoluteSizeSpan(14, true), 0, string1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            tvMyCode.setText("编号：");
        }

    }

    private void loadUAB_number(String id) {
        // The id is appended straight into the query string rather than passed as a separate
        // parameter.
        String url = "http://app.backend.example/front/account/getUABBalance?id=" + id;
        OkGo.get(url).tag("pay").execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    UabBean bean = new Gson().fromJson(s, UabBean.class);
                    if (bean.isSuccess()) {
                        // On success, obj is formatted the same way as the cash balance, with "个"
                        // appended. Example: 12 becomes "12.00个", the dot is at index 2, so "12"
                        // is drawn at 14dip and ".00个" at 12dip.
                        double uabBalance = Double.parseDouble(bean.getObj().toString());
                        DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                        String string = df.format(uabBalance) + "个";
                        Spannable WordtoSpan = new SpannableString(string);
                        WordtoSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, string.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        WordtoSpan.setSpan(new AbsoluteSizeSpan(12, true), string.indexOf("."), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        uab_balance.setText(WordtoSpan);
                    }else {
                        // On failure the message picks the branch. The no-balance message turns a
                        // non-empty obj into the unclaimed-assets banner text. Any other message
                        // hides that banner and is toasted, unless it contains the in-progress
                        // retry phrase.
                        if (bean.getMsg().equals("暂无UAB可用余额")) {
                            if (!TextUtils.isEmpty(bean.getObj().toString())) {
                                mRlUnclaimedAssets.setVisibility(View.VISIBLE);
                                mTvUnclaimedAssets.setText(bean.getObj().toString());
                            }
                        } else {
                            mRlUnclaimedAssets.setVisibility(View.GONE);
                            if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                showShortToast(bean.getMsg());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * ButterKnife routes every listed id to onViewClicked; the switch below picks the action, and
     * an id with no case does nothing.
     */
    @OnClick({R.id.linearLayout, R.id.iv_unclaimed_assets,R.id.iv_unconfirmed_assets,R.id.ll_account_information, R.id.fahuo_order_lin, R.id.qianshou_order_lin,
            R.id.queren_order_lin, R.id.quxiao_order_lin, R.id.tv_see_all_order, R.id.zhifu_order_lin, R.id.my_head, R.id.iv_open_shop, R.id.ll_change_password, R.id.ll_in_lock, 2131297337, R.id.ll_address_manage, R.id.tv_sign,
            R.id.ll_change_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_head://头像
                updataHeader();
                break;
            // The close icons only hide their banner. The next loadUAB_number reply or order-count
            // reply sets that banner's visibility again.
            case R.id.iv_unclaimed_assets:
                mRlUnclaimedAssets.setVisibility(View.GONE);
                break;
            case R.id.iv_unconfirmed_assets:
                mRlUnconfirmedAssets.setVisibility(View.GONE);
                break;
            case R.id.tv_sign:
                // onActivityResult has no branch for request code 1001, so returning from
                // SignActivity triggers no refresh here.
                startActivityForResult(new Intent(getContext(), SignActivity.class), 1001);
                break;
            case R.id.ll_address_manage:
                startActivity(new Intent(getContext(), AddressActivity.class));
                break;
            case R.id.linearLayout://用户信息
                // Code 1002 makes onActivityResult call presenter.getInfo, whose reply reaches
                // HandleData and refreshes the nickname and avatar.
                startActivityForResult(new Intent(getActivity(), UserActivity.class), 1002);
                break;
            case R.id.ll_account_information://账户信息
                // The stored certification status picks the target: SUCCESS shows the certificate
                // details, ING only shows a pending message, and any other value, including the
                // empty default, opens the certification form.
                String isCertification = AppPreference.getAppPreference().getString("isCertification", "");
                if ("SUCCESS".equals(isCertification)) {
                    startActivity(new Intent(getActivity(), CertifitionInfoActivity.class).putExtra("type", "person"));
                } else if ("ING".equals(isCertification)) {
                    showMessage("实名认证正在审核中...");
                } else {
                    startActivity(new Intent(getActivity(), CertificationAcitivity.class));
                }
                break;
            case R.id.ll_change_info://更改资料
                startActivity(new Intent(getContext(), AccountActivity.class));
                break;
            case R.id.ll_change_password://修改密码
                startActivity(new Intent(getActivity(), PasswordActivity.class));
                break;
            case R.id.ll_in_lock://锁定帐号
                startActivity(new Intent(getActivity(), LockActivity.class));
                break;
            case R.id.fahuo_order_lin:
                // Each order row opens OrderActivity with its own "page" extra (zhifu 0, fahuo 1,
                // queren 2, qianshou 3, quxiao 4) and request code 1000, so the badge counts are
                // reloaded on return.
                Intent fain = new Intent();
                fain.setClass(getActivity(), OrderActivity.class);
                fain.putExtra("page", 1);
                startActivityForResult(fain, 1000);
                break;
            case R.id.qianshou_order_lin:
                Intent qin = new Intent();
                qin.setClass(getActivity(), OrderActivity.class);
                qin.putExtra("page", 3);
                startActivityForResult(qin, 1000);
                break;
            case R.id.queren_order_lin:
                Intent quin = new Intent();
                quin.setClass(getActivity(), OrderActivity.class);
                quin.putExtra("page", 2);
                startActivityForResult(quin, 1000);
                break;
            case R.id.quxiao_order_lin:
                Intent qxin = new Intent();
                qxin.setClass(getActivity(), OrderActivity.class);
                qxin.putExtra("page", 4);
                startActivityForResult(qxin, 1000);
                break;
            case R.id.zhifu_order_lin:
                Intent zhifu = new Intent();
                zhifu.setClass(getActivity(), OrderActivity.class);
                zhifu.putExtra("page", 0);
                startActivityForResult(zhifu, 1000);
                break;
            case R.id.iv_open_shop:
                businessStatue();
                break;
            case R.id.tv_see_all_order:
                startActivity(new Intent(mActivity, AllOrderActivity.class));
                break;
        }
    }

    private void checkStatue() {
        // Uses the same signing scheme as isCreditPermission. On code "000000" it stores isAllowLz
        // under "isPurchase", and the purchase shortcut opens only when that value is exactly "Y".
        Map<String, String> map = new HashMap<>();
        map.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
        ((GetRequest) OkGo.get("http://api.portal.example/commonFront/quantum/queryIsPermitLZ.do").params(map))
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            PurchaseStatueBean bean = new Gson().fromJson(s, PurchaseStatueBean.class);
                            if (bean.getCode().equals("000000")) {
                                AppPreference.getAppPreference().putString("isPurchase", bean.getData().getIsAllowLz());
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

    private void businessStatue() {
        // Posts the member ids with a loading indicator that every callback path dismisses. The
        // virtual store opens when either the service part or the supply part of the reply
        // succeeds, and the whole StoreBean is passed as an extra, so it must be serializable or
        // parcelable. When both parts fail, both messages are shown, the service message first.
        showLoading();
        String url = "http://app.backend.example/front/aotemaiBusiness/businessMain";
        OkGo.post(url).params("memberId", memberId).params("memberNo", memberNo)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dismissLoading();
                        super.onError(call, response, e);
                        showMessage("服务器数据异常!");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            StoreBean bean = new Gson().fromJson(s, StoreBean.class);
                            if (bean.isSuccess()) {
                                if (bean.getObj().getBusinessService().isSuccess()) {
                                    startActivity(new Intent(getContext(), VirtualStoreActivity.class).putExtra("StoreBean", bean));
                                } else if (bean.getObj().getBusinessSupply().isSuccess()) {
                                    startActivity(new Intent(getContext(), VirtualStoreActivity.class).putExtra("StoreBean", bean));
                                } else {
                                    showMessage(bean.getObj().getBusinessService().getMsg());
                                    showMessage(bean.getObj().getBusinessSupply().getMsg());
                                }
                            } else {
                                if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void updataHeader() {
        // Opens the picker limited to one image, with a camera option; the chosen path comes back
        // under REQUEST_IMAGE in onActivityResult.
        MultiImageSelector.create().showCamera(true).count(1).multi().start(this, REQUEST_IMAGE);
    }

    private void getMemberInfo() {
        // Server copy of the profile. On success it replaces the avatar, nickname and cash balance
        // that initView set from local data, and records the full avatar URL in headPic for the
        // credit screen. Failure messages are toasted unless they contain the retry phrase.
        String url = "http://app.backend.example/front/member/getMemberInfo";
        OkGo.get(url).tag("pay").params("memberId", memberId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            MemberInfoBean bean = new Gson().fromJson(s, MemberInfoBean.class);
                            if (bean.isSuccess()) {
                                Glide.with(CenterFragment.this.getActivity()).load("http://image.portal.example" + bean.getObj().getHeadImage())
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.mipmap.icon_my_head))
                                        .into(myHead);
                                headPic = "http://image.portal.example" + bean.getObj().getHeadImage();
                                if (!TextUtils.isEmpty(bean.getObj().getNickName())) {
                                    tvMemberID.setText("昵称：" + bean.getObj().getNickName());
                                } else {
                                    tvMemberID.setText("昵称：暂未设置");
                                }
                                DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                                // Uses the same Locale.US formatting and split sizing as initView;
                                // the amount is concatenated to a string first so that parseDouble
                                // receives text.
                                String string = "¥" + df.format(Double.parseDouble("" + bean.getObj().getAmount())) + "元";
                                Spannable WordtoSpan = new SpannableString(string);
                                WordtoSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, string.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                WordtoSpan.setSpan(new AbsoluteSizeSpan(12, true), string.indexOf("."), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_balance.setText(WordtoSpan);
                                String string1 = "" + bean.getObj().getScore();
                                Spannable WordtoSpan1 = new SpannableString(string1);
                                WordtoSpan1.setSpan(new AbsoluteSizeSpan(14, true), 0, string1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void HandleData(CenterInfoBean bean) {
        dismissLoading();
        if (bean.isSuccess() && bean.getObj() != null) {
            CenterInfoBean.ObjBean obj = bean.getObj();
            if (!TextUtils.isEmpty(obj.getAccountNickName())) {
                tvMemberID.setText("昵称：" + obj.getAccountNickName());
                UserUpdateHelper.update(UserInfoFieldEnum.Name, obj.getAccountNickName(), null);
            } else {
                tvMemberID.setText("昵称：暂未设置");
            }
            Glide.with(getActivity()).load("http://image.portal.example" + obj.getHeadImag())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.mipmap.icon_my_head))
                    .into(myHead);
            if (!AppPreference.getAppPreference().getString("port_level", "").contains("00")) {
                //修改云信头像
                UserUpdateHelper.update(UserInfoFieldEnum.AVATAR, "http://image.portal.example" + obj.getHeadImag(), null);
            }
        }
    }

    @Override
    public void onError(String msg) {
        dismissLoading();
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }

    @Override
    public void HandleHeader(MemberInfoBean bean) {
        if (bean.isSuccess()) {
            showShortToast("修改头像成功");
            Glide.with(this).load("http://image.portal.example" + bean.getObj().getHeadImage())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.mipmap.icon_my_head))
                    .into(myHead);
            AppPreference.getAppPreference().putString("head_img", bean.getObj().getHeadImage());
            if (!AppPreference.getAppPreference().getString("port_level", "").contains("00")) {
                //修改云信头像
                UserUpdateHelper.update(UserInfoFieldEnum.AVATAR, "http://image.portal.example" + bean.getObj().getHeadImage(), null);
            }
        } else {
            showShortToast("修改头像失败");
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onOrderCountSuccess(OrderCountBean obj) {
        if (obj != null) {
            if (obj.getStatus1() > 0) {
                tv01.setVisibility(View.VISIBLE);
                tv01.setText("" + obj.getStatus1());
            } else {
                tv01.setVisibility(View.GONE);
            }
            if (obj.getStatus2() > 0) {
                tv02.setVisibility(View.VISIBLE);
                tv02.setText("" + obj.getStatus2());
            } else {
                tv02.setVisibility(View.GONE);
            }
            if (obj.getStatus3() > 0) {
                tv03.setVisibility(View.VISIBLE);
                tv03.setText("" + obj.getStatus3());
            } else {
                tv03.setVisibility(View.GONE);
            }
            if (obj.getStatus4() > 0) {
                tv04.setVisibility(View.VISIBLE);
                tv04.setText("" + obj.getStatus4());
            } else {
                tv04.setVisibility(View.GONE);
            }
            if (obj.getStatus8() > 0) {
                tv05.setVisibility(View.VISIBLE);
                tv05.setText("" + obj.getStatus8());
            } else {
                tv05.setVisibility(View.GONE);
            }
            // An empty or null noCommitOrderTitle hides the unconfirmed banner; any other title
            // shows the banner with that text.
            if (TextUtils.isEmpty(obj.getNoCommitOrderTitle())) {
                mRlUnconfirmedAssets.setVisibility(View.GONE);
            } else {
                mRlUnconfirmedAssets.setVisibility(View.VISIBLE);
                mTvUnconfirmedAssets.setText(obj.getNoCommitOrderTitle());
            }
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Avatar flow: the first selected path is scaled to fit 200dp by 200dp and saved as a JPEG
        // named after the current millisecond. It is shown at once from that file, then uploaded
        // through the presenter, whose reply arrives in HandleHeader. A RESULT_OK return must
        // carry the "select_result" list with at least one path.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            SdcardUtils sdcardUtils = new SdcardUtils();
            Bitmap newBitmap = ImageUtils.compressScaleByWH(paths.get(0), DensityUtils.dp2px(APP.getInstance().getContext(), 200), DensityUtils.dp2px(APP.getInstance().getContext(), 200));
            String fileName = String.format("img_%d.jpg", System.currentTimeMillis());
            // The file lands in the FILE_DIR_NAME/FILE_IMG_NAME directory that onViewCreated
            // prepares, so a failure there shows up here as a failed save.
            String filePath = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + fileName;
            ImageUtils.save(newBitmap, filePath, Bitmap.CompressFormat.JPEG, true);
            myHead.setImageBitmap(BitmapFactory.decodeFile(filePath));
            File file = new File(filePath);
            presenter.updataFile(file, memberId);
        }
        // Order screens and the user or settings screens trigger a refresh on return whatever
        // their result code, since only the image branch checks RESULT_OK.
        if (requestCode == 1000) {
            presenter.getOrderCount(memberId);
        }
        if (requestCode == 1002){
            presenter.getInfo(memberId);
        }
    }

    private void queryCreditInfo() {
        // Queries the same credit endpoint with the same signature as isCreditPermission but reads
        // the raw JSON. On code "000000", any approvalStatus other than NO_EXIST sets the level
        // label to the brand operator title. A missing field throws and is caught, leaving the
        // label as initView set it.
        Map<String, String> map = new HashMap<>();
        map.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
        OkGo.get("http://api.portal.example/commonFront/credit/queryCreditInfo.do").params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("000000")){
                                if (!jsonObject.getJSONObject("data").getString("approvalStatus").equals("NO_EXIST")){
                                    tvMemberLever.setText("品牌运营商");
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
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView, so a destroyed view no longer receives
        // reload events.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    //健康管理中心权限查询
    private boolean isOne;//信息植入管理员权限
    private boolean isTwo;//会员卡
    private boolean isThree;//健康运营中心
    private boolean isFour;//录入员中心
    private boolean isFive;//替换充值权限
    private boolean isSix;//服务人员中心
    private boolean isSeven;//健康销售补助
    private void queryIntoPowerCheck() {
        // Signed with memberNo, this request sets the health-centre flags read by the grid. Each
        // flag is true only when its status equals "SUCCESS"; isTwo is true when any of its three
        // statuses does. A reply other than "000000", or one without data, leaves every flag
        // unchanged. The checks run in order, so a null status throws at that point and the flags
        // after it keep their old values. isOne is also stored as "isImplantAdministrator".
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("auroraCode", memberNo);
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
        OkGo.get("http://api.portal.example/commonFront/warehouse/queryIntoPowerCheck.do").params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            InformationPermissionsEntity entity = new Gson().fromJson(s, InformationPermissionsEntity.class);
                            if (entity.getCode().equals("000000") && entity.getData() != null) {
                                //信息植入管理员
                                if (entity.getData().getAccountApprovalStatus().equals("SUCCESS")) {
                                    isOne = true;
                                } else {
                                    isOne = false;
                                }
                                AppPreference.getAppPreference().putBoolean("isImplantAdministrator",isOne);
                                //会员卡 批量导入
                                if (entity.getData().getMemberApprovalStatus().equals("SUCCESS")
                                        || entity.getData().getMemberCardApprovalStatus().equals("SUCCESS")
                                        || entity.getData().getBulkCardApprovalStatus().equals("SUCCESS")) {
                                    isTwo = true;
                                } else {
                                    isTwo = false;
                                }
                                //操作员
                                if (entity.getData().getOperatorApprovalStatus().equals("SUCCESS")) {
                                    isThree = true;
                                } else {
                                    isThree = false;
                                }
                                //录入员
                                if (entity.getData().getEntryMemberApprovalStatus().equals("SUCCESS")) {
                                    isFour = true;
                                } else {
                                    isFour = false;
                                }
                                //更换充值权限
                                if (entity.getData().getReplaceRechargeApprovalStatus().equals("SUCCESS")) {
                                    isFive = true;
                                } else {
                                    isFive = false;
                                }
                                //服务人员
                                if (entity.getData().getServiceApprovalStatus().equals("SUCCESS")) {
                                    isSix = true;
                                } else {
                                    isSix = false;
                                }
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
                    }
                });
    }

    //销售补助权限
    private void queryDealerSubsidiesInfo() {
        // Stores the healthy-sale account amount as text in mHealthySaleAccount, and sets isSeven
        // when isPower is "Y"; other isPower values do not change isSeven.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("auroraCode", memberNo);
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
        OkGo.get("http://api.portal.example/commonFront/repay/queryDealerSubsidiesInfo.do").params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            DataEntity queryIntoPowerCheckEntity = new Gson().fromJson(s, DataEntity.class);
                            if (queryIntoPowerCheckEntity.getCode().equals("000000")) {
                                //健康销售余额
                                mHealthySaleAccount = String.valueOf(queryIntoPowerCheckEntity.getData().getAccountMoney());
                                //销售补助权限
                                if (queryIntoPowerCheckEntity.getData().getIsPower().equals("Y")) {
                                    isSeven = true;
                                }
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
                    }
                });
    }

    private void setMemberCenterData() {
        // Builds the shortcut grid from the title and icon arrays, with item i getting icon[i],
        // title[i] and position i. The loop runs over icon.length, so title must be at least as
        // long. The last entry, icon 0 with an empty title, brings the count to 20 and matches no
        // click case.
        title = new String[]{
                "我的收藏",
                "我要充值",
                "消费明细",
                "运营服务小组",
                "权益凭证积分",
                "人集群端口",
                "我的发票",
                "销售补助",
                "产品授信管理",
                "消息中心",
                "健康优选管理",
                "我的代金券",
                "健康管理中心",
                "健康会员卡",
                "健康操作中心",
                "健康录入员",
                "健康服务人员",
                "健康销售管理",
                "更多",
                ""
        };
        icon = new Integer[]{
                R.mipmap.icon_my_save,
                R.mipmap.icon_my_cz,
                R.mipmap.icon_my_czxf,
                R.mipmap.ic_my_team,
                R.mipmap.icon_my_uab,
                R.mipmap.icon_my_rjq,
                R.mipmap.ic_my_invoice,
                R.mipmap.ic_sales_allowance,
                R.mipmap.ic_credit_extension,
                R.mipmap.icon_message_center,
                R.drawable.icon_purchase,
                R.mipmap.icon_my_voucher,
                R.mipmap.ic_information_implantation,
                R.mipmap.ic_my_membership_card,
                R.mipmap.ic_health_operations_center,
                R.mipmap.ic_entry_member,
                R.mipmap.ic_health_service_staff,
                R.mipmap.ic_healthy_sale_management,
                R.mipmap.ic_more,
                0
        };
        List<MemberCenterMenuBean> memberCenterMenuBeans = new ArrayList<>();
        for (int i = 0; i < icon.length; i++) {
            MemberCenterMenuBean memberCenterMenuBean = new MemberCenterMenuBean();
            memberCenterMenuBean.setIcon(icon[i]);
            memberCenterMenuBean.setPosition(i);
            memberCenterMenuBean.setTitle(title[i]);
            memberCenterMenuBeans.add(memberCenterMenuBean);
        }
        // Each loadData call replaces both the data list and the listener, so only one listener is
        // attached. The handler dispatches on the icon id rather than the position, so reordering
        // both arrays together keeps each item's action.
        adapter.setDataList(memberCenterMenuBeans);
        adapter.setOnItemClickListener(new MemberCenterAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                switch (icon[position]) {
                    case R.mipmap.icon_my_save:
                        startActivity(new Intent(getContext(), CollectActivity.class));
                        break;
                    case R.mipmap.icon_my_cz:
                        startActivity(new Intent(mActivity, RechargeActivity.class));
                        break;
                    case R.mipmap.icon_my_czxf:
                        Intent i = new Intent(mActivity, ConsumeActivity.class);
                        i.putExtra("type",2);
                        startActivity(i);
                        break;
                    case R.mipmap.ic_my_team:
                        // The team screen requires a port_level containing "01"; otherwise only a
                        // message is shown.
                        if (AppPreference.getAppPreference().getString("port_level", "").contains("01")) {
                            startActivity(new Intent(getActivity(), MyTeamActivity.class));
                        } else {
                            showMessage("只有服务端才能进入哟");
                        }
                        break;
                    case R.mipmap.ic_my_invoice:
                        startActivity(new Intent(getContext(), MyInvoiceActivity.class));
                        break;
                    case R.mipmap.icon_my_uab:
                        try {
                            // Looks up the locally stored wallet row for the member number.
                            // unique() returns null when no row exists, and GreenDao throws when
                            // several rows match, which is caught below. Without a row the wallet
                            // setup screen opens. With a row the server confirms it: success opens
                            // the wallet, and any other answer deletes the local row and falls
                            // back to setup.
                            WalletEntity walletEntity = GreenDaoHelper.getDaoSession().getWalletEntityDao()
                                    .queryBuilder()
                                    .where(WalletEntityDao.Properties.MemberNo.eq(AppPreference.getAppPreference().getString("no", "")))
                                    .build()
                                    .unique();
                            if (walletEntity == null) {
                                startActivity(new Intent(getContext(), WalletOptionActivity.class));
                            } else {
                                showLoading();
                                OkGo.get("http://app.backend.example/front/order/isWallet")
                                        .tag("IsWallet")
                                        .params("memberNo", AppPreference.getAppPreference().getString("no", ""))
                                        .execute(new JsonCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                try {
                                                    dismissLoading();
                                                    HttpResultBean httpResultBean = new Gson().fromJson(s, HttpResultBean.class);
                                                    if (httpResultBean.getSuccess()) {
                                                        startActivity(new Intent(getContext(), WalletMainActivity.class));
                                                    } else {
                                                        GreenDaoHelper.getDaoSession().getWalletEntityDao()
                                                                .delete(walletEntity);
                                                        startActivity(new Intent(getContext(), WalletOptionActivity.class));
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, Response response, Exception e) {
                                                super.onError(call, response, e);
                                                dismissLoading();
                                                showMessage("连接服务器失败");
                                            }
                                        });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.mipmap.icon_my_rjq:
                        // Passes the local nickname, or an empty string when no local profile
                        // exists.
                        startActivity(new Intent(getContext(), NewPersonClusterActivity.class).putExtra("NickName", userInfo != null ? userInfo.getNickName() : ""));
                        break;
                    case R.drawable.icon_purchase:
                        // isPurchase is written by checkStatue and must be exactly "Y"; before
                        // that reply arrives, the denial toast shows.
                        if ("Y".equals(AppPreference.getAppPreference().getString("isPurchase", ""))) {
                            startActivity(new Intent(getActivity(), HealthOptimizationActivity.class));
                        } else {
                            showShortToast("您还没有健康优选管理权限!");
                        }
                        break;
                    case R.mipmap.icon_message_center:
                        startActivity(new Intent(getActivity(), ContactListActivity.class));
                        break;
                    case R.mipmap.icon_my_voucher:
                        startActivity(new Intent(getActivity(), MyVoucherActivity.class));
                        break;
                    case R.mipmap.ic_credit_extension:
                        // isCredit is written by isCreditPermission. SUCCESS opens credit
                        // management with headPic, and three other known statuses each show a
                        // message. Any other value, including the empty default before the first
                        // reply, does nothing.
                        switch (AppPreference.getAppPreference().getString("isCredit", "")) {
                            case "SUCCESS":
                                startActivity(new Intent(getActivity(), CreditManageActivity.class).putExtra("headPic", headPic));
                                break;
                            case "ING":
                                showMessage("系统审核中");
                                break;
                            case "NO_EXIST":
                                showMessage("暂无权限");
                                break;
                            case "FAIL":
                                showMessage("审核未通过");
                                break;
                        }
                        break;
                    case R.mipmap.ic_information_implantation:
                        // The flags checked in these cases start false and are set by
                        // queryIntoPowerCheck, so a tap before its reply arrives is refused.
                        if (isOne) {
                            startActivity(new Intent(getActivity(), InformationImplantationActivity.class));
                        } else {
                            showShortToast("暂无权限");
                        }
                        break;
                    case R.mipmap.ic_my_membership_card:
                        if (isTwo) {
                            startActivity(new Intent(getActivity(), MembershipCardActivity.class));
                        } else {
                            showShortToast("暂无权限");
                        }
                        break;
                    case R.mipmap.ic_entry_member:
                        if (isFour) {
                            startActivity(new Intent(getActivity(), HealthEntryCenterActivity.class));
                        } else {
                            showShortToast("暂无权限");
                        }
                        break;
                    case R.mipmap.ic_health_operations_center:
                        if (isThree) {
                            startActivity(new Intent(getActivity(), HealthOperationsCenterActivity.class));
                        } else {
                            showShortToast("暂无权限");
                        }
                        break;
                    case R.mipmap.ic_health_service_staff:
                        if (isSix) {
                            startActivity(new Intent(getActivity(), MyServiceMemberActivity.class));
                        } else {
                            showShortToast("暂无权限");
                        }
                        break;
                    case R.mipmap.ic_healthy_sale_management:
                        // isSeven and the account text both come from the same
                        // queryDealerSubsidiesInfo reply; the screen also receives Type 1.
                        if (isSeven) {
                            startActivity(new Intent(mActivity, AgentConstructionManagementActivity.class)
                                    .putExtra("Type", 1)
                                    .putExtra("HealthySaleAccount", mHealthySaleAccount)
                            );
                        } else {
                            showShortToast("暂无权限");
                        }
                        break;
                    case R.mipmap.ic_more:
                        // Settings receives the replace-recharge and service-staff flags, and
                        // request code 1002 reloads the profile through presenter.getInfo on
                        // return.
                        startActivityForResult(new Intent(getActivity(), SettingActivity.class)
                                .putExtra("PayAccount", isFive)
                                .putExtra("HealthServiceStaff", isSix), 1002);
                        break;
                    case R.mipmap.ic_sales_allowance:
                        // Uses isCanEnter, which stays true until isSubsidyPermission answers
                        // otherwise.
                        if (isCanEnter) {
                            startActivity(new Intent(getActivity(), SaleSubsidyActivity.class));
                        } else {
                            showMessage("暂无权限");
                        }
                        break;
                }
            }
        });
    }
}
