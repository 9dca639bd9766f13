/*
 * Runs the health-product agent management screen: it loads the member's agent record, renders
 * balance, address, status prompts and a grid of feature tiles, and routes taps to other screens.
 * onResume reloads the record each time, and the parsed response is stored in `health`, which
 * every click handler reads. A per-account threshold is fetched once and compared with the order
 * money to decide which pending-review prompt appears. Share actions save a logo image to shared
 * storage and then post a message code to `handler`. `handler` builds an encrypted share link from
 * that code and opens the share sheet.
 */
package com.quatetix.mysystem.center.health;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.base.BaseResponse;
import com.quatetix.mysystem.center.activity.CertificationAcitivity;
import com.quatetix.mysystem.center.activity.QuanTumProductActivity;
import com.quatetix.mysystem.center.health.activity.ExclusiveAreaActivity;
import com.quatetix.mysystem.center.health.activity.HealthAddressActivity;
import com.quatetix.mysystem.center.health.activity.HealthGroupActivity;
import com.quatetix.mysystem.center.health.activity.HealthOrderRecordActivity;
import com.quatetix.mysystem.center.health.activity.ReceiveEnergyTreasureActivity;
import com.quatetix.mysystem.center.health.activity.SalesManagementActivity;
import com.quatetix.mysystem.center.health.activity.TopUpActivity;
import com.quatetix.mysystem.center.health.activity.VoucherManagementActivity;
import com.quatetix.mysystem.center.health.adapter.OperationManagementAdapter;
import com.quatetix.mysystem.center.health.construction.AgentConstructionManagementActivity;
import com.quatetix.mysystem.center.health.model.ActivityEntity;
import com.quatetix.mysystem.center.health.model.HealthEntity;
import com.quatetix.mysystem.center.health.model.OperationManagementEntity;
import com.quatetix.mysystem.center.health.model.ReceiveRecordEntity;
import com.quatetix.mysystem.center.signature.PrepaymentLogActivity;
import com.quatetix.mysystem.center.signature.SignatureActivity;
import com.quatetix.mysystem.home.optimizationorder.OptimizationPreSellActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AESOperator;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DateUtils;
import com.quatetix.mysystem.utils.ShareUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.utils.glide.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class HealthOptimizationActivity extends AppBaseActivity {
    @BindView(R.id.cv_system_prompt)
    CardView mCvSystemPrompt;
    @BindView(R.id.tv_system_prompt)
    TextView mTvSystemPrompt;
    @BindView(R.id.btn_confirm_amount)
    Button mBtnConfirmAmount;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.tv_membership_number)
    TextView mTvMembershipNumber;
    @BindView(R.id.tv_health_balance)
    TextView mTvHealthBalance;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.tv_business_department)
    TextView mTvBusinessDepartment;
    @BindView(R.id.tv_setting_address)
    TextView mTvSettingAddress;
    @BindView(R.id.tv_receiver_address)
    TextView mTvReceiverAddress;
    @BindView(R.id.tv_limit_time)
    TextView mTvLimitTime;
    @BindView(R.id.iv_health_presell)
    ImageView mIvHealthPresell;
    @BindView(R.id.rv_operation_management)
    RecyclerView mRvOperationManagement;
    @BindView(R.id.tv_agent_construction_management)
    TextView mTvAgentConstructionManagement;
    /**
     * Adapter for the tile grid; it is bound to mOperationManagementList, so getData refills that
     * list in place and then calls notifyDataSetChanged.
     */
    private OperationManagementAdapter mOperationManagementAdapter;
    /**
     * Tile list that is rebuilt on each successful getData. Each entry pairs a label with an icon
     * resource id, and the item click handler chooses its action from that icon id.
     */
    List<OperationManagementEntity> mOperationManagementList = new ArrayList<>();
    /**
     * Last parsed agent record. It stays null until the first getData response arrives, and the
     * click handlers return early while it or its data is null.
     */
    private HealthEntity health;
    private File currentFile;
    /**
     * Path of the saved share image, set by saveImageToGallery before it posts to handler, where
     * ShareUtils.showShare reads it.
     */
    private String imgLocalPath;
    /**
     * Order-money threshold. It keeps this default until getAccumulationMoney's response replaces
     * it, so a getData response that arrives first is compared against 10000.
     */
    private double mAccumulationMoney = 10000;//累计消费金额
    /**
     * Id of the chosen activity. getShare sets it to the first list entry and the chooser in
     * showActivity updates it; "N" marks the appended opt-out entry.
     */
    private String mActivities = "N";

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                try {
                    String type = "8";
                    // Registration link of type 8 with a fixed id and the member number. The whole
                    // URL is encrypted below and carried as the path parameter of a second link.
                    String url = "http://share.app.example/share/jump?type=" + type + "&id=" + "0100331136148824821760" + "&pnumber=" + memberNo;
                    // A literal plus in a query string is read as a space, so pluses in the cipher
                    // text are swapped for a marker before they go into the outer URL.
                    String encrypt = AESOperator.getInstance().encrypt(url).replace("+", "_aurora_");
                    url = "http://page.app.example/s!sharePage.xhtml?pnumber=" + memberNo + "&path=" + encrypt;
                    // Sends the title, description, saved image and link, and passes the share
                    // SDK's Wechat platform name as the last argument. Success and failure each
                    // show a toast, and cancel does nothing.
                    ShareUtils.showShare(getApplicationContext(), url, "申请健康优选代理商", "预付货款成功后请及时登录我的系统APP完善个人信息！", imgLocalPath, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            showShortToast("分享成功");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            showShortToast("分享失败");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    }, Wechat.NAME);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(msg.what == 300){
                showMessage("分享图片获取失败,请稍后再试...");
            }else if (msg.what == 400) {
                try {
                    String type = "9";
                    // Store link of type 9, where the member number is used both as the id and as
                    // pnumber.
                    String url = "http://share.app.example/share/jump?type=" + type + "&id=" + memberNo + "&pnumber=" + memberNo;
                    String encrypt = AESOperator.getInstance().encrypt(url).replace("+", "_aurora_");
                    url = "http://page.app.example/s!sharePage.xhtml?pnumber=" + memberNo + "&path=" + encrypt;
                    // Leads the text with the real name that getData stores in preferences, or
                    // with a default name if none has been stored yet.
                    String mShareContent = AppPreference.getAppPreference().getString("real_name", "我的系统") + "邀您一起体验健康优选产品，拥抱健康生活！";
                    ShareUtils.showShare(getApplicationContext(), url, "健康优选代理商店铺", mShareContent, imgLocalPath, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            showShortToast("分享成功");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            showShortToast("分享失败");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    }, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_optimization);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("健康优选管理");

        setRightTitle("分享注册", "#ffffff");
        // The header "share registration" action decodes the bundled logo and saves it with
        // isShare false, which leads to message 200. The spinner is dismissed right after, before
        // the handler runs.
        setRightListener(view -> {
            showLoading();
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            saveImageToGallery(bitmap,false);
            dismissLoading();
        });
        // initView must attach the adapter before getData can call notifyDataSetChanged on it.
        // initData loads the header and starts the threshold request.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the address, signature or order screens shows
        // fresh data and repeats the certification and signing checks.
        getData();
    }

    private void initView() {
        // Four tiles per row. Nested scrolling is turned off below so the grid scrolls along with
        // its parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        mRvOperationManagement.setLayoutManager(gridLayoutManager);
        //禁止滑动
        mRvOperationManagement.setNestedScrollingEnabled(false);
        mOperationManagementAdapter = new OperationManagementAdapter(R.layout.item_operation_management, mOperationManagementList);
        mOperationManagementAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps before the first successful load are ignored, because every branch reads
            // health.getData().
            if (health == null || health.getData() == null) {
                return;
            }
            // Dispatches on the tile's icon resource id, not its label. A new tile therefore needs
            // a matching case here as well as an entry in getData.
            switch (mOperationManagementList.get(position).getIcon()) {
                case R.mipmap.ic_apocalyptic_action:
                    //天启活动
                    if (isEmpty(health.getData().getStreetAddress())) {
                        showLongToast("请先设置代理商收货地址!");
                        return;
                    }
                    // Asks the server whether the reward can be claimed. The next screen opens
                    // only if the answer is "Y".
                    isReceive();
                    break;
                case R.mipmap.ic_business_department_management:
                    //招商部管理
                    if (isEmpty(health.getData().getGroupId())) {
                        showShortToast("暂无权限!");
                        return;
                    }
                    startActivity(new Intent(mActivity, HealthGroupActivity.class)
                            .putExtra("GroupId", health.getData().getGroupId())
                            .putExtra("GroupName", health.getData().getGroupName()));
                    break;
                case R.mipmap.ic_exclusive_area:
                    //代理商专享区
                    if (isEmpty(health.getData().getStreetAddress())) {
                        showLongToast("请先设置代理商收货地址!");
                        return;
                    }

                    startActivity(new Intent(mActivity, ExclusiveAreaActivity.class)
                            .putExtra("AreaType", 0));
                    break;
                case R.mipmap.ic_order_record:
                    //我的订货记录
                    startActivity(new Intent(mActivity, HealthOrderRecordActivity.class).putExtra("HealthOrderType", "21,24,32"));
                    break;
                case R.mipmap.ic_place_order:
                    //我要订货
                    if (isEmpty(health.getData().getStreetAddress())) {
                        showShortToast("需要先设置收货地址才可订货哦！");
                        return;
                    }

                    // Order screen gets the approval status, the current threshold and the order
                    // money, so it sees whatever threshold has been loaded so far.
                    startActivity(new Intent(mActivity, QuanTumProductActivity.class)
                            .putExtra("status", health.getData().getApprovalStatus())
                            .putExtra("AccumulationMoney", mAccumulationMoney)
                            .putExtra("orderMoney", health.getData().getOrderMoney()));
                    break;
                case R.mipmap.ic_sales_management:
                    //销售管理
                    startActivity(new Intent(mActivity, SalesManagementActivity.class));
                    break;
                case R.mipmap.ic_share_store:
                    //分享店铺（健康优选注册）
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                    saveImageToGallery(bitmap,true);

                    break;
                case R.mipmap.ic_voucher_management:
                    //代金券管理
                    if (health.getData().getIsServerPort().equals("Y")) {
                        startActivity(new Intent(mActivity, VoucherManagementActivity.class));
                    } else {
                        showShortToast("抱歉，您暂无此权限，请先确认是否已经拥有人集群端口！");
                    }
                    break;
                default:
            }
        });
        mRvOperationManagement.setAdapter(mOperationManagementAdapter);

    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        Glide.with(mActivity)
                .load("http://image.app.example" + AppPreference.getAppPreference().getString("head_img", ""))
                .apply(new RequestOptions()
                        .transform(new MultiTransformation<>(new CenterCrop(), new GlideCircleTransform()))
                        .placeholder(R.mipmap.logo)
                        .error(R.mipmap.logo))
                .into(mIvHeadPortrait);
        mTvMembershipNumber.setText("会员编号：" + AppPreference.getAppPreference().getString("no", ""));


        getAccumulationMoney();
    }

    @OnClick({R.id.tv_limit_time, R.id.iv_health_presell, R.id.tv_agent_construction_management, R.id.tv_top_up, R.id.btn_confirm_amount, R.id.tv_setting_address, R.id.tv_proprietary_products})
    public void onViewClicked(View view) {
        // The confirm-payment button and the overdue link work without loaded data, because
        // neither reads `health`. Every other view needs it.
        if ((health == null || health.getData() == null) && view.getId() != R.id.btn_confirm_amount && view.getId() != R.id.tv_limit_time) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_confirm_amount:
                //确认预付货款
                showDialog();
                break;
            case R.id.iv_health_presell:
                //健康预售
                if (isEmpty(health.getData().getStreetAddress())) {
                    showLongToast("请先设置代理商收货地址!");
                    return;
                }

                startActivity(new Intent(this, OptimizationPreSellActivity.class));
                break;
            case R.id.tv_agent_construction_management:
                //代理商建设管理
                if (isEmpty(health.getData().getStreetAddress())) {
                    showLongToast("请先设置代理商收货地址!");
                    return;
                }
                startActivity(new Intent(this, AgentConstructionManagementActivity.class)
                        .putExtra("Type", 0));
                break;
            case R.id.tv_limit_time:
                //逾期
                startActivity(new Intent(this, PrepaymentLogActivity.class));
                break;
            case R.id.tv_proprietary_products:
                //专属产品
                if (isEmpty(health.getData().getStreetAddress())) {
                    showLongToast("请先设置代理商收货地址!");
                    return;
                }
                startActivity(new Intent(mActivity, ExclusiveAreaActivity.class)
                        .putExtra("AreaType", 1));
                break;
            case R.id.tv_setting_address:
                // The label text doubles as state: getData writes "设置" when there is no street
                // address and "修改" otherwise. Type 0 prefills the address, and type 1 sends only
                // the id, name and phone.
                if (getText(mTvSettingAddress).equals("设置")) {
                    startActivity(new Intent(mActivity, HealthAddressActivity.class)
                            .putExtra("Id", health.getData().getId())
                            .putExtra("Type", 0)
                            .putExtra("Name", health.getData().getRealName())
                            .putExtra("Phone", health.getData().getMemberMobile())
                            .putExtra("Provinces",
                                    (isEmpty(health.getData().getProvinceName()) ? "" : health.getData().getProvinceName())
                                            + (isEmpty(health.getData().getCityName()) ? "" : " " + health.getData().getCityName())
                                            + (isEmpty(health.getData().getAreaName()) ? "" : " " + health.getData().getAreaName()))
                            .putExtra("Address", isEmpty(health.getData().getStreetAddress()) ? "" : health.getData().getStreetAddress()));
                } else {
                    startActivity(new Intent(mActivity, HealthAddressActivity.class)
                            .putExtra("Id", health.getData().getId())
                            .putExtra("Type", 1)
                            .putExtra("Name", health.getData().getRealName())
                            .putExtra("Phone", health.getData().getMemberMobile()));
                }

                break;
            case R.id.tv_top_up:
                //我的申请
                if (isEmpty(health.getData().getStreetAddress())) {
                    showLongToast("请先设置代理商收货地址!");
                    return;
                }
                // Besides the address, an approval status is required, because it is forwarded to
                // the top-up screen.
                if (isEmpty(health.getData().getApprovalStatus())) {
                    showShortToast("您的代理商状态有误,请稍后再试!");
                    return;
                }
                startActivity(new Intent(mActivity, TopUpActivity.class)
                        .putExtra("ApprovalStatus", health.getData().getApprovalStatus())
                        .putExtra("AccumulationMoney", mAccumulationMoney)
                        .putExtra("OrderMoney", Double.valueOf(String.valueOf(health.getData().getOrderMoney()))));
                break;
            default:
        }
    }

    @SuppressLint("SetTextI18n")
    private void getData() {
        showLoading();
        // Request signing pattern: the signature is computed from the map before "sign" itself is
        // put, so it covers only auroraCode.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", memberNo);
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        PostRequest stringPostRequest = OkGo.post("http://api.app.example/commonFront/quantum/queryQuantumInfo.do").params(stringMap);
        stringPostRequest.execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {

                    // Replaces the shared record even when the response code is not success, so
                    // later clicks read this response.
                    health = gson.fromJson(s, HealthEntity.class);
                    if (health.getCode().equals("000000")) {
                        //所在招商部
                        mTvBusinessDepartment.setText("所在招商部：" + (isEmpty(health.getData().getGroupName()) ? "暂无" : health.getData().getGroupName()));

                        //可用货款
                        String mAccountMoney = "可用订货款：" + new DecimalFormat("0.00").format(health.getData().getAccountMoney()) + "元";
                        SpannableString spAccountMoney = new SpannableString(mAccountMoney);
                        // The prefix "可用订货款：" is 6 characters long, so the span colours everything
                        // after it. For example, a balance of 1234.5 gives "1234.50元" in red.
                        spAccountMoney.setSpan(new ForegroundColorSpan(getColorCompat(R.color.red)), 6, mAccountMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        mTvHealthBalance.setText(spAccountMoney);

                        //实名
                        if (isEmpty(health.getData().getRealName())) {
                            mTvRealName.setText(AppPreference.getAppPreference().getString("no", ""));
                        } else {
                            mTvRealName.setText(health.getData().getRealName());
                            AppPreference.getAppPreference().putString("real_name", health.getData().getRealName());
                        }

                        //手机号码
                        mTvPhoneNumber.setText(health.getData().getMemberMobile());

                        //接收地址
                        if (isEmpty(health.getData().getStreetAddress())) {
                            mTvSettingAddress.setText("设置");
                        } else {
                            mTvSettingAddress.setText("修改");
                            mTvReceiverAddress.setText(health.getData().getProvinceName() + " " + health.getData().getCityName() + " " + health.getData().getAreaName() + " " + health.getData().getStreetAddress());
                        }

                        //当前订货款金额
                        String moneyStr = new DecimalFormat("0.00").format(health.getData().getOrderMoney());
                        // Parsed back from the two-decimal string, so the threshold comparisons
                        // below use the rounded amount. For example, 9999.996 is formatted as
                        // "10000.00" and compares as 10000.0.
                        double money = Double.valueOf(moneyStr);

                        //截止时间
                        String date = DateUtils.foundMinute(health.getData().getStopTime());

                        // Label and icon lists are filled in step and zipped by index further
                        // down, so every add to one list needs a matching add to the other.
                        List<String> mGroupLeaderName = new ArrayList<>();
                        mGroupLeaderName.add("我要订货");
                        mGroupLeaderName.add("我的订货记录");
                        mGroupLeaderName.add("销售管理");

                        List<Integer> mGroupLeaderIcon = new ArrayList<>();
                        mGroupLeaderIcon.add(R.mipmap.ic_place_order);
                        mGroupLeaderIcon.add(R.mipmap.ic_order_record);
                        mGroupLeaderIcon.add(R.mipmap.ic_sales_management);

                        //判断是否是招商部团队长角色
                        if (health.getData().getRoleCode() == 0) {
                            mGroupLeaderName.add("招商部管理");
                            mGroupLeaderIcon.add(R.mipmap.ic_business_department_management);
                        }
                        // Only "SUCCESS" and "ING" change the prompt card and visibility. Any
                        // other status leaves the views as they were and shows only the base
                        // tiles.
                        switch (health.getData().getApprovalStatus()) {
                            case "SUCCESS":
                                //成功
                                mCvSystemPrompt.setVisibility(View.GONE);
                                mIvHealthPresell.setVisibility(View.VISIBLE);

                                //1、代金券管理
                                if (health.getData().getIsAllowLz().equals("Y")) {
                                    mGroupLeaderName.add("代金券管理");
                                    mGroupLeaderIcon.add(R.mipmap.ic_voucher_management);
                                }

                                mGroupLeaderName.add("代理商专享区");
                                mGroupLeaderIcon.add(R.mipmap.ic_exclusive_area);

                                //2、天启活动
                                mGroupLeaderName.add("天启活动");
                                mGroupLeaderIcon.add(R.mipmap.ic_apocalyptic_action);

                                //3、分享店铺
                                mGroupLeaderName.add("分享店铺");
                                mGroupLeaderIcon.add(R.mipmap.ic_share_store);

                                //显示代理商建设管理
                                mTvAgentConstructionManagement.setVisibility(View.VISIBLE);
                                break;
                            case "ING":
                                //审核中
                                mCvSystemPrompt.setVisibility(View.VISIBLE);
                                mIvHealthPresell.setVisibility(View.GONE);
                                mTvAgentConstructionManagement.setVisibility(View.GONE);
                                // With no order money yet, only the deadline prompt is shown, and
                                // the confirm button keeps whatever visibility it already has.
                                if (money == 0) {
                                    String prompting = "系统提示：请您在" + date + "点之前完成代理商资质订货和预付货款，如超过此时间通道将自动关闭！";
                                    SpannableString spPrompting = new SpannableString(prompting);
                                    spPrompting.setSpan(new ForegroundColorSpan(getColorCompat(R.color.red)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    // "系统提示：请您在" is 8 characters long, so this span colours the 16
                                    // characters that start where the deadline text begins.
                                    spPrompting.setSpan(new ForegroundColorSpan(getColorCompat(R.color.red)), 8, 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    mTvSystemPrompt.setText(spPrompting);
                                } else if (money < mAccumulationMoney && money > 0) {
                                    String prompting = "系统提示：您当前已经完成" + moneyStr + "元的产品订货和预付货款,如您已经完成订货和预付货款，您" +
                                            "可以点下方按钮手动确认。如果需要继续订购，则请在" + date + "点之前完成订购！";
                                    SpannableString spPrompting = new SpannableString(prompting);
                                    spPrompting.setSpan(new ForegroundColorSpan(getColorCompat(R.color.red)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    // "系统提示：您当前已经完成" is 12 characters long, so the amount is
                                    // coloured from 12 to 12 plus its length. The literal text
                                    // between the amount and the deadline is 51 characters. With
                                    // moneyStr "500.00", the deadline span runs from 69 to 85.
                                    spPrompting.setSpan(new ForegroundColorSpan(getColorCompat(R.color.red)), 12, moneyStr.length() + 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spPrompting.setSpan(new ForegroundColorSpan(getColorCompat(R.color.red)), moneyStr.length() + 51 + 12, moneyStr.length() + 51 + 12 + 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    mTvSystemPrompt.setText(spPrompting);
                                    //隐藏按钮
                                    mBtnConfirmAmount.setVisibility(View.GONE);
                                } else if (money >= mAccumulationMoney) {
                                    String prompting = "系统提示：您当前已经完成" + moneyStr + "元的产品订货和预付货款,如您已经完成订货和预付货款，您" +
                                            "可以点下方按钮手动确认。如果需要继续订购，则请在" + date + "点之前完成订购！";
                                    SpannableString spPrompting = new SpannableString(prompting);
                                    spPrompting.setSpan(new ForegroundColorSpan(getColorCompat(R.color.red)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spPrompting.setSpan(new ForegroundColorSpan(getColorCompat(R.color.red)), 12, moneyStr.length() + 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spPrompting.setSpan(new ForegroundColorSpan(getColorCompat(R.color.red)), moneyStr.length() + 51 + 12, moneyStr.length() + 51 + 12 + 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    mTvSystemPrompt.setText(spPrompting);
                                    //显示按钮
                                    mBtnConfirmAmount.setVisibility(View.VISIBLE);
                                }
                                break;
                            default:
                        }

                        //赋值管理
                        mOperationManagementList.clear();
                        for (int i = 0; i < mGroupLeaderName.size(); i++) {
                            OperationManagementEntity operationManagement = new OperationManagementEntity();
                            operationManagement.setName(mGroupLeaderName.get(i));
                            operationManagement.setIcon(mGroupLeaderIcon.get(i));
                            mOperationManagementList.add(operationManagement);
                        }
                        mOperationManagementAdapter.notifyDataSetChanged();

                        //逾期金额
                        if (health.getData().getOverdueMoney().compareTo(BigDecimal.ZERO) > 0) {
                            mTvLimitTime.setText("其中" + new DecimalFormat("0.00").format(health.getData().getOverdueMoney()) + "元将于" + health.getData().getOverdueDate() + "过期！查看>>");
                        } else {
                            mTvLimitTime.setText("查看>>");
                        }
                        //判断是否已完成实名认证
                        String isCertification = AppPreference.getAppPreference()
                                .getString("isCertification", "");
                        if ("SUCCESS".equals(isCertification)) {
                            // A missing sign status or "00" opens the signing dialog, and "03"
                            // opens a dialog that closes the screen. Any other status shows
                            // nothing.
                            if (isEmpty(health.getData().getSignStatus())) {
                                systemPrompt();
                            } else {

                                if (health.getData().getSignStatus().equals("00")) { //未签署
                                    systemPrompt();
                                }
                                else if (health.getData().getSignStatus().equals("03")) { //不合格
                                    showSystemPrompt("您的代理商协议签署不合格，如有疑问请联系客服！", 2);
                                }
                            }
                        } else if ("ING".equals(isCertification)) {
                            showMessage("实名认证正在审核中...");
                            finish();
                        } else {
                            // An empty text keeps the layout's default text and button, and type 0
                            // routes to certification or closes the screen.
                            showSystemPrompt("", 0);
                        }
                    } else {
                        showShortToast(health.getMsg());
                    }
                    // The spinner is dismissed on both the success and the error-code paths. The
                    // catch below dismisses it when parsing or view updates throw.
                    dismissLoading();
                } catch (Exception e) {
                    dismissLoading();
                    showShortToast("数据异常,请稍后再试!");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                showShortToast("网络异常,请稍后再试!" + e);
            }
        });
    }

    @SuppressLint("InflateParams")
    private void showDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_dialog_confirm, null);
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            TextView content = (TextView) view.findViewById(R.id.tv_content);
            TextView sure = (TextView) view.findViewById(R.id.tv_sure);
            TextView cancel = (TextView) view.findViewById(R.id.tv_cancle);
            title.setText("系统提示");
            content.setText("一旦完成预付货款确认，以后将不可修改，是否确认完成？");
            sure.setText("我已确认");
            cancel.setText("再想想");
            builder.setView(view);
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            sure.setOnClickListener(view1 -> {
                alertDialog.dismiss();
                submitQuantumLevel();
            });
            cancel.setOnClickListener(view1 -> alertDialog.dismiss());
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Submits the confirmation, signed the same way as getData.
     */
    private void submitQuantumLevel() {
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", memberNo);
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        PostRequest stringPostRequest = OkGo.post("http://api.app.example/commonFront/quantum/submitQuantumLevel.do").params(stringMap);
        stringPostRequest.execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    // This local hides the `health` field, so the stored agent record is left
                    // unchanged. Only the prompt card is hidden on success, and the next resume
                    // reloads everything.
                    BaseResponse health = gson.fromJson(s, BaseResponse.class);
                    if (health.getCode().equals("000000")) {
                        showShortToast("恭喜您成功成为正式代理商!");
                        mCvSystemPrompt.setVisibility(View.GONE);
                    } else {
                        showShortToast(health.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                showShortToast("网络异常,请稍后再试!" + e);
            }
        });
    }

    //获取累计消费金额
    private void getAccumulationMoney() {
        // Fetches a configurable value by key. It is stored only when "success" is true and "obj"
        // parses as a number. Otherwise the current threshold stays, with no message shown.
        GetRequest stringGetRequest = OkGo.get("http://manage.app.example/front/member/getValueByKey")
                .params("key", "san_wei_cumulative_money");
        stringGetRequest.execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        mAccumulationMoney = Double.parseDouble(jsonObject.getString("obj"));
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
     * Saves the bitmap to a fixed file, thumbnail.png in a "thumbnail" folder under the public
     * Pictures directory, then posts 400 when isShare is true and 200 otherwise. A failed write
     * posts 300.
     */
    private void saveImageToGallery(Bitmap bmp,boolean isShare) {
        // 声明文件对象
        FileOutputStream out = null;
        // 声明文件所在目录
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        String fileName = "thumbnail";
        appDir = new File(appDir, fileName);
        // 判断文件所在目录是否存在
        if (!appDir.exists()) {
            // 如果目录不存在，则创建一个目录
            appDir.mkdirs();
        }
        // 拼凑文件名
        fileName = fileName + ".png";
        // 声明文件对象
        currentFile = new File(appDir, fileName);
        // An existing file is reused as it is, so the bitmap passed in is written only the first
        // time.
        if (currentFile.exists()){
            imgLocalPath = currentFile.getPath();
            if (isShare){
                handler.sendEmptyMessage(400);
            }else {
                handler.sendEmptyMessage(200);
            }
            return;
        }
        try {
            // 打开文件输出流
            out = new FileOutputStream(currentFile);
            // 将位图输出到指定文件
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            imgLocalPath = currentFile.getPath();
            if (isShare){
                handler.sendEmptyMessage(400);
            }else {
                handler.sendEmptyMessage(200);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(300);
        } finally {
            // The stream is closed whether or not the write failed. A close error is only logged.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 是否能领取能量宝
     */
    private void isReceive() {
        // Queries receive records with a fixed month value and a first page of 20, signed from
        // these four params before "sign" is added.
        Map<String, String> stringMaps = new HashMap<>();
        stringMaps.put("auroraCode", memberNo);
        stringMaps.put("date", "2019-06");
        stringMaps.put("pageNo", "1");
        stringMaps.put("pageSize", "20");
        stringMaps.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMaps)));
        PostRequest stringPostRequest = OkGo.post("http://api.app.example/commonFront/active/queryReceiveRecord.do").params(stringMaps);
        stringPostRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    ReceiveRecordEntity receiveRecord = new Gson().fromJson(s, ReceiveRecordEntity.class);
                    if (receiveRecord.getCode().equals("000000")) {
                        // "Y" opens the reward screen and "N" shows the conditions dialog. Null
                        // data or any other value does nothing.
                        if (receiveRecord.getData() != null) {
                            if (receiveRecord.getData().getIsReceive().equals("Y")) {
                                startActivity(new Intent(mActivity, ReceiveEnergyTreasureActivity.class));
                            } else if (receiveRecord.getData().getIsReceive().equals("N")) {
                                showReceive();
                            }
                        }
                    }else if (!receiveRecord.getMsg().contains("请求中,请稍候重试")){
                        showShortToast(receiveRecord.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查询领取条件
     */
    private void showReceive() {
        try {
            // Loads the configured dialog title by key and falls back to a fixed message when
            // "success" is false. Type 1 shows it with a "取消" button that only closes the dialog.
            GetRequest stringGetRequest = OkGo.get("http://manage.app.example/front/member/getValueByKey").params("key", "not_year_authentication_title");
            stringGetRequest.execute(new JsonCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String mTitle;
                        if (jsonObject.getBoolean("success")) {
                            mTitle = jsonObject.getString("obj");
                        } else {
                            mTitle = "亲，非常抱歉您的出生年份没有在此活动范围内！";
                        }
                        //显示弹窗
                        showSystemPrompt(mTitle, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取分享信息
    private void getShare() {
        // Signs an empty parameter map and then asks for the activity list.
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        PostRequest stringPostRequest = OkGo.post("http://api.app.example/commonFront/active/queryActiveList.do").params(stringMap);
        stringPostRequest.execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    ActivityEntity activityEntity = gson.fromJson(s, ActivityEntity.class);
                    if (activityEntity.getCode().equals("000000")) {
                        if (activityEntity.getData() != null && activityEntity.getData().getActiveDTOList() != null) {
                            // Adds an opt-out entry with id "N" at the end and preselects the
                            // first entry's id, which matches the chooser's default index 0.
                            ActivityEntity.DataBean.ActiveDTOListBean active = new ActivityEntity.DataBean.ActiveDTOListBean();
                            active.setActiveName("不参与");
                            active.setId("N");
                            activityEntity.getData().getActiveDTOList().add(active);
                            mActivities = activityEntity.getData().getActiveDTOList().get(0).getId();
                            showActivity(activityEntity.getData().getActiveDTOList());
                        }
                    } else {
                        showShortToast(activityEntity.getMsg());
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
                showShortToast("网络异常,请稍后再试!" + e);
            }
        });
    }

    private void showActivity(List<ActivityEntity.DataBean.ActiveDTOListBean> activeList) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.logo);
        builder.setTitle("请选择活动");
        List<String> activityList = new ArrayList<>();
        for (ActivityEntity.DataBean.ActiveDTOListBean activeListBean : activeList) {
            activityList.add(activeListBean.getActiveName());
        }
        String[] strings = new String[activityList.size()];
        activityList.toArray(strings);
        // Picking a row stores that entry's id. Because labels and entries share indexes, `which`
        // maps straight back to activeList.
        builder.setSingleChoiceItems(strings, 0, (dialog1, which) -> {
            mActivities = activeList.get(which).getId();
        });
        builder.setPositiveButton("确定", (dialog1, which) -> {
            // Confirming posts 200, which runs the registration share in handler.
            handler.sendEmptyMessage(200);
        });
        builder.setNegativeButton("取消", (dialog1, which) -> {
        });
        builder.show();
    }

    /**
     * Reusable blocking dialog, where type selects the behaviour: 0 routes to certification, 1
     * only closes, and 2 closes this screen from either button. A non-empty text replaces the
     * default message, and types 1 and 2 also relabel the button.
     */
    private void showSystemPrompt(String str, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setCancelable(false);
        // 获取Dialog布局
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_no_certification, null);
        Button mBtnImmediatelyCertification = (Button) view.findViewById(R.id.btn_immediately_certification);
        ImageView mIvFork = (ImageView) view.findViewById(R.id.iv_fork);
        TextView tvSystemPrompt = (TextView) view.findViewById(R.id.tv_system_prompt);

        //判断是否提示框是否为空
        if (!isEmpty(str)) {
            tvSystemPrompt.setText(str);
            if (type == 1) {
                mBtnImmediatelyCertification.setText("取消");
            } else if (type == 2) {
                mBtnImmediatelyCertification.setText("确认");
            }
        }

        // The window background is made transparent and the inflated view is set on the window
        // after show(), so the layout replaces the dialog's default frame.
        AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(view);
        //点击立即认证
        mBtnImmediatelyCertification.setOnClickListener(view1 -> {
            dialog.dismiss();
            if (type == 0) {
                startActivity(new Intent(mActivity, CertificationAcitivity.class));
            } else if (type == 2) {
                finish();
            }
        });
        //点击关闭按钮
        mIvFork.setOnClickListener(view2 -> {
            dialog.dismiss();
            if (type == 2) {
                finish();
            }
            // Closing a type 0 dialog also leaves the screen after a toast, so the screen cannot
            // be used without certification.
            if (type == 0) {
                showLongToast("您需要完成个人实名认证后，才能继续使用健康优选管理服务");
                finish();
            }
        });
        dialog.show();
    }

    // 点击签署代理商协议
    public void systemPrompt() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_dialog_confirm, null);
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            TextView content = (TextView) view.findViewById(R.id.tv_content);
            TextView sure = (TextView) view.findViewById(R.id.tv_sure);
            TextView cancel = (TextView) view.findViewById(R.id.tv_cancle);
            title.setText("系统提示");
            content.setText("欢迎进入我的系统健康优选专区，为了给您带来更加便捷流畅的购物体验和服务，同时为了保障您的合法权益，请认真阅读并签署《健康优选专区服务协议》。祝您购物愉快！我们会全力保障您的个人信息安全。");
            sure.setText("去签署");
            sure.setTextColor(getColorCompat(R.color.white));
            sure.setBackgroundColor(getColorCompat(R.color.red));
            cancel.setText("再想想");
            cancel.setTextColor(getColorCompat(R.color.red));

            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();

            //局部点击设置
            SpannableString ssSecond = new SpannableString(content.getText().toString());
            // Offsets 57 to 69 cover the 12-character bracketed agreement title inside the content
            // text. Editing the text above requires moving these offsets.
            ssSecond.setSpan(new UnderlineSpan(), 57, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View arg0) {
                    // The alertDialog variable is assigned before this span and the button
                    // listeners are created, so the dismiss inside them refers to the dialog being
                    // shown.
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    startActivity(new Intent(mActivity, SignatureActivity.class));
                }
            };

            ssSecond.setSpan(clickableSpan2, 57, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssSecond.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.red)), 57, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setText(ssSecond);
            content.setHighlightColor(ContextCompat.getColor(mActivity, android.R.color.transparent));
            // ClickableSpan only receives taps with a link movement method. The transparent
            // highlight hides the tap background.
            content.setMovementMethod(LinkMovementMethod.getInstance());

            alertDialog.show();
            // The dialog is built without setView. Its content is set on the window after show(),
            // the same way as in showSystemPrompt.
            Window window = alertDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(view);

            sure.setOnClickListener(view1 -> {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                startActivity(new Intent(mActivity, SignatureActivity.class));
            });
            cancel.setOnClickListener(view1 -> {
                finish();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
