/*
 * Order confirmation screen for many product zones: it previews an order, lets the user check the
 * receiver and any custom item details, then submits the order and hands off to PayActivity.
 * initView reads the launch extras. These are either one product with its property and count, or a
 * ready productJson, plus productType and some optional extras. In initData, productType then
 * picks the address lookup, the preview request and, later in onViewClicked, the submit request.
 * Each preview fills the shared orderConfimItemEntities list, the adapter totals and the bottom
 * price label, and stores the payload in json, which submit requires. Most submits post to the
 * same endpoint as their preview without isShowMoney; on success they open PayActivity and finish,
 * while the default zone may first offer payment from the balance loaded by getData.
 */
package com.quatetix.mysystem.center.health.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.quatetix.mysystem.address.AddressActivity;
import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.AddressBean;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.CloseBean;
import com.quatetix.mysystem.bean.ClusterPortInfoBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.OrderProductBean;
import com.quatetix.mysystem.bean.ProductDetailBean;
import com.quatetix.mysystem.bean.PurchaseOrderBean;
import com.quatetix.mysystem.bean.PurchseOrderBean;
import com.quatetix.mysystem.center.health.adapter.CertificateConfirmAdapter;
import com.quatetix.mysystem.center.health.adapter.OrderConfimItemAdapter;
import com.quatetix.mysystem.center.health.model.HealthEntity;
import com.quatetix.mysystem.center.health.model.OrderConfimEntity;
import com.quatetix.mysystem.center.health.model.OrderConfimItemEntity;
import com.quatetix.mysystem.center.health.model.OrderConfimProductEntity;
import com.quatetix.mysystem.center.implantation.entity.InformationAdministratorEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.PayActivity;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.RxTextUtil;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.quatetix.mysystem.wallet.model.CheckBalanceBean;
import com.quatetix.mysystem.wallet.model.WalletResultBean;
import com.quatetix.mysystem.widget.CheckCertificateDialog;
import com.quatetix.mysystem.widget.ComfimDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the bound views, the launch extras and the preview state that all request methods share.
 * Network callbacks write into these fields, so the order of initView, initData, address picks and
 * checkbox taps decides what each field holds when submit runs.
 */
public class HealthOrderComfimActivity extends AppBaseActivity {

    /**
     * Views are injected by ButterKnife.bind in onCreate, so none may be touched before that call.
     * tvReceiverName, tvReceiverPhone and tvStore form the receiver block that every address
     * lookup below fills, and tvStore's text doubles as the type 9 address check on submit.
     */
    @BindView(R.id.iv_receiver_address)
    ImageView ivReceiverAddress;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_phone)
    TextView tvReceiverPhone;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.iv_to_right)
    ImageView ivToRight;
    @BindView(R.id.rl_receiver)
    RelativeLayout rlReceiver;
    @BindView(R.id.rl_health_receiver)
    RelativeLayout rlHealthReceiver;
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.tv_Logistics_tracking)
    TextView tvLogisticsTracking;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * The mCbAfhalen and mCbAgent boxes and their label groups belong to the productType 13 flow.
     * onViewClicked keeps at most one of them checked by hand, getAfhalenAddress fills the
     * mCbAfhalen labels with the pickup point, and getAddressInfo and queryWarehouseInfo fill the
     * mCbAgent labels with a person and address.
     */
    @BindView(R.id.cb_afhalen)
    CheckBox mCbAfhalen;
    @BindView(R.id.tv_afhalen_personal)
    TextView mTvAfhalenPersonal;
    @BindView(R.id.tv_afhalen_address)
    TextView mTvAfhalenAddress;
    @BindView(R.id.ll_afhalen)
    LinearLayout mLlAfhalen;
    @BindView(R.id.cb_agent)
    CheckBox mCbAgent;
    @BindView(R.id.tv_agent_personal)
    TextView mTvAgentPersonal;
    @BindView(R.id.tv_agent_address)
    TextView mTvAgentAddress;
    @BindView(R.id.ll_agent)
    LinearLayout mLlAgent;
    /**
     * For productType 13, initData hides rlHealthReceiver and shows llAutotrophy instead; other
     * types leave both as the layout defines them.
     */
    @BindView(R.id.ll_autotrophy)
    LinearLayout llAutotrophy;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;


    /**
     * Product snapshot passed as a Serializable extra by infoStartAction. setConfirmInfo builds
     * the type 9 preview entirely from it, so that type must be started with it or the preview
     * stays empty.
     */
    private ProductDetailBean productInfo;
    /**
     * Launch extras for the product. productJson is a ready payload; productId, propertyId,
     * businessId and count describe a single product. Most preview methods prefer productJson and
     * otherwise build a one-element list from productId, propertyId and count, while businessId is
     * only sent by getMenberAddress.
     */
    private String productJson, productId, propertyId, businessId, count;
    /**
     * Set only by the five-argument indentStartAction; the productType 20 preview and submit both
     * send them with the payload, and they are null on every other launch.
     */
    private String parentAuroraCode;
    private String receiveDate;

    /**
     * addressId is filled by getDefaultAddress, getMenberAddress and the address picker result. It
     * is sent by the coupon, certificate and type 77 submits and by the certificate preview.
     * cityId is read once from preferences, defaulting to "1", and sent with most previews and
     * submits.
     */
    private String addressId, cityId;
    /**
     * Holds the dialog that ToScrate creates, so the dialog stays reachable after that method
     * returns.
     */
    private AlertDialog alertDialog;
    /**
     * Last member info response parsed by getData. accountMoney is its balance as a two-decimal
     * string, or null until getData succeeds; generateOrder's second step checks for null before
     * offering balance payment.
     */
    private HealthEntity health;
    private String accountMoney;
    /**
     * Product payload of the current preview. The submit handler refuses to continue while it is
     * empty, and the direct submit path (no custom descriptions) sends it unchanged.
     */
    private String json;

    /**
     * Zone code from the launch intent, 0 when absent. It selects the adapter in initView, the
     * address source and preview in initData, and the submit method in onViewClicked; unknown
     * codes fall through to the default zone.
     */
    private int productType;

    /**
     * True when the activity was started without productJson, i.e. from a single product via
     * infoStartAction. It is handed to whichever adapter initView creates.
     */
    private boolean isFromDetail;

    /**
     * Always renders two fraction digits: 25 gives "25.00" and 3.456 gives "3.46". The price label
     * code relies on this fixed two-digit tail when it shrinks the last two characters.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Points due for the certificate preview: the sum of quantity times equity voucher points, set
     * by getCertificateOrder. addCertificateOrder shows it in its dialog and refuses the order
     * when the wallet balance is lower.
     */
    private double mTotalCertificate = 0.0;
    /**
     * Latest preview response from whichever preview method ran last. generateOrder's second step
     * compares its totmoney with the balance, so it must hold a successful preview by then.
     */
    private OrderConfimEntity orderConfimEntity;
    /**
     * initView creates only one of these two adapters: certificateConfirmAdapter for productType
     * 23 and 24, orderConfimItemAdapter otherwise. Each preview method calls only the adapter
     * matching its type. Both adapters share orderConfimItemEntities, so previews change that list
     * in place and then call notifyDataSetChanged.
     */
    OrderConfimItemAdapter orderConfimItemAdapter;
    CertificateConfirmAdapter certificateConfirmAdapter;
    List<OrderConfimItemEntity> orderConfimItemEntities;
    /**
     * Set from the response in getAutotrophyOrder, which switches on it to decide which receiving
     * boxes are shown and which one is pre-checked.
     */
    private int mToFetch;//0=快递 1=自提和快递 2=只能自提

    /**
     * Starts the screen for one product chosen on a detail page. No productJson is passed, so
     * initView sets isFromDetail and the previews build the payload from productId, propertyId and
     * count; count must be an integer string because it is parsed with Integer.parseInt.
     */
    public static void infoStartAction(Context context, String productId, String
            propertyId, String count, int productType, ProductDetailBean productInfo, String businessId) {
        Intent intent = new Intent();
        intent.setClass(context, HealthOrderComfimActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("propertyId", propertyId);
        intent.putExtra("businessId", businessId);
        intent.putExtra("count", count);
        intent.putExtra("productType", productType);
        intent.putExtra("productInfo", productInfo);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with a ready product payload and a zone code, for zones that need no
     * receiver extras; productId and count stay null, so only productJson feeds the preview.
     */
    public static void indentStartAction(Context context, String productJson, int productType) {
        Intent intent = new Intent();
        intent.setClass(context, HealthOrderComfimActivity.class);
        intent.putExtra("productJson", productJson);
        intent.putExtra("productType", productType);
        context.startActivity(intent);
    }

    /**
     * Variant that also carries the administrator entity. initData reads its receiver data for
     * productType 12, 19 and 21, so those types must be started through this overload.
     */
    public static void indentStartAction(Context context, String productJson, int productType, InformationAdministratorEntity administrator) {
        Intent intent = new Intent();
        intent.setClass(context, HealthOrderComfimActivity.class);
        intent.putExtra("productJson", productJson);
        intent.putExtra("productType", productType);
        intent.putExtra("Administrator", administrator);
        context.startActivity(intent);
    }

    /**
     * 柠檬能量收货确认
     */
    public static void indentStartAction(Context context, String productJson, int productType, String parentAuroraCode, String receiveDate) {
        // Passes parentAuroraCode and receiveDate as well; getReceiveEnergyTreasure and
        // receiveEnergyTreasureOrder send both with the productType 20 requests.
        Intent intent = new Intent();
        intent.setClass(context, HealthOrderComfimActivity.class);
        intent.putExtra("productJson", productJson);
        intent.putExtra("productType", productType);
        intent.putExtra("parentAuroraCode", parentAuroraCode);
        intent.putExtra("receiveDate", receiveDate);
        context.startActivity(intent);
    }


    /**
     * The order of calls matters. ButterKnife.bind must come before initView, which uses
     * rvOrderList. initView must come before initData, which needs the extras, productType and the
     * adapter that initView created.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the keyboard open, the window pans instead of resizing, so the focused input stays
        // in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_health_order_comfim);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("确认订单", getColorCompat(R.color.white));
        initView();
        initData();
    }

    /**
     * Copies every launch extra into fields. Missing string extras come back null and productType
     * defaults to 0, which initData treats as the default zone. cityId is read from preferences
     * here once, not again per request.
     */
    private void initView() {
        productJson = getIntent().getStringExtra("productJson");
        productId = getIntent().getStringExtra("productId");
        propertyId = getIntent().getStringExtra("propertyId");
        businessId = getIntent().getStringExtra("businessId");
        count = getIntent().getStringExtra("count");

        parentAuroraCode = getIntent().getStringExtra("parentAuroraCode");
        receiveDate = getIntent().getStringExtra("receiveDate");

        productInfo = (ProductDetailBean) getIntent().getSerializableExtra("productInfo");
        productType = getIntent().getIntExtra("productType", 0);
        cityId = AppPreference.getAppPreference().getString("cityId", "1");
        // An empty productJson means a single-product launch; the flag is passed on to the adapter
        // created below.
        if (TextUtils.isEmpty(productJson)) {
            isFromDetail = true;
        }
        orderConfimItemEntities = new ArrayList<>();
        // The list is created empty before the adapter so both share the same instance, which the
        // previews fill later.
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));

        // The certificate zones get their own adapter; every other type, including unknown ones,
        // gets orderConfimItemAdapter.
        if (productType == 23 || productType == 24) {
            certificateConfirmAdapter = new CertificateConfirmAdapter(orderConfimItemEntities, isFromDetail, productType);
            rvOrderList.setAdapter(certificateConfirmAdapter);
        } else {
            orderConfimItemAdapter = new OrderConfimItemAdapter(orderConfimItemEntities, isFromDetail, productType);
            rvOrderList.setAdapter(orderConfimItemAdapter);
        }
    }

    /**
     * Dispatches on productType. Types 9, 23 and 24 keep the receiver row clickable and load the
     * address from the server. Every other type disables the row, fills the receiver from a
     * type-specific source, loads the balance with getData and requests the zone's preview. Any
     * exception ends the dispatch early and is only printed, so later steps in that branch are
     * skipped.
     */
    private void initData() {
        try {
            if (productType == 9) {//柠檬能量
                // Type 9 needs a pickable address and builds its preview locally in setConfirmInfo
                // instead of requesting one from the server.
                rlReceiver.setEnabled(true);
                ivToRight.setVisibility(View.VISIBLE);
                getMenberAddress();
                setConfirmInfo();

            } else if (productType == 23 || productType == 24) {
                rlReceiver.setEnabled(true);
                ivToRight.setVisibility(View.VISIBLE);
                // The certificate preview must wait for the address, because it sends addressId.
                // getDefaultAddress therefore chains getCertificateOrder from its own callback
                // instead of calling it here.
                getDefaultAddress();

            } else {
                // With the row disabled, onViewClicked never opens the address picker for these
                // types; type 77 enables it again in its own case below.
                rlReceiver.setEnabled(false);
                ivToRight.setVisibility(View.GONE);
                if (productType == 12 || productType == 19
                        || productType == 21) {

                    // These types rely on the Administrator extra from the four-argument starter.
                    // If it is missing, the null access throws, the outer catch prints it, and
                    // getData and the preview below never run.
                    InformationAdministratorEntity mAdministrator = (InformationAdministratorEntity) getIntent().getSerializableExtra("Administrator");
                    tvReceiverName.setText(mAdministrator.getData().getRealName());
                    tvReceiverPhone.setText(mAdministrator.getData().getMemberMobile());
                    tvStore.setText(String.format("%s %s %s %s", mAdministrator.getData().getProvinceName(), mAdministrator.getData().getCityName(), mAdministrator.getData().getAreaName(), mAdministrator.getData().getStreetAddress()));

                } else if (productType == 16) {
                    // Type 16 takes its receiver from the warehouse info returned by
                    // queryWarehouseInfo.
                    queryWarehouseInfo();
                } else if (productType == 77) {
                    rlReceiver.setEnabled(true);
                    ivToRight.setVisibility(View.VISIBLE);
                    // Type 77 lets the user choose an address like type 9, loading the initial one
                    // from getMenberAddress; that sets addressId for addHealthCenterSubsidyOrder.
                    getMenberAddress();
                } else {
                    // All remaining types show the member's own data from getAddressInfo.
                    getAddressInfo();
                }
                // Every type in this branch loads the balance into accountMoney, though in the
                // shown code only generateOrder's second step reads it.
                getData();

                if (productType == 10) {//快乐
                    getWelfareOrderConfimInfo();
                } else if (productType == 11) {//热销区
                    getHotZoneOrderConfimInfo();
                } else if (productType == 12) {//创享
                    getInformationImplantationOrder();

                } else if (productType == 13) {//自养
                    getAutotrophyOrder();
                    // Type 13 hides the normal receiver block and shows llAutotrophy instead; its
                    // preview decides which receiving boxes appear.
                    rlHealthReceiver.setVisibility(View.GONE);
                    llAutotrophy.setVisibility(View.VISIBLE);

                } else if (productType == 16) {//成品
                    getFinishedProductOrder();
                } else if (productType == 20) {//柠檬能量收货确认
                    getReceiveEnergyTreasure();
                } else if (productType == 19) {//成品奖补
                    getFinishedProductOrderSubsidy();
                } else if (productType == 21) {//智能经销商礼包
                    getDealerOrder();
                } else if (productType == 77) {//智能营养舱
                    getHealthCenterSubsidyOrder();
                } else {
                    // Any productType without its own case, including 0 and 8, uses the generic
                    // preview; onViewClicked later submits these through generateOrder.
                    getHealthOrderConfimInfo();
                }
                if (productType == 8) {
                    // Type 8 also shows the notice dialog from getHealthShow, whose text comes
                    // from the server.
                    getHealthShow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取默认地址
     */
    private void getDefaultAddress() {
        // Fetches the member's saved addresses and fills the receiver labels. Failures are left to
        // the shared JsonCallback, so the labels keep their layout text and, for the certificate
        // types, no preview is requested.
        String url = "http://order.example/front/address/page/1/20/" + memberId;
        PostRequest stringRequest = OkGo.post(url).tag("close");
        stringRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The loop keeps the last address it visits. It therefore stops at the first
                    // address whose isDefault is "y", or ends on the last one when none is. For
                    // example, [A(n), B(y), C(n)] yields B and [A(n), C(n)] yields C. An empty
                    // list or an unsuccessful response leaves null.
                    AddressBean.ObjBean address = null;
                    AddressBean bean = new Gson().fromJson(s, AddressBean.class);
                    if (bean.isSuccess()) {
                        for (int i = 0; i < bean.getObj().size(); i++) {
                            address = bean.getObj().get(i);
                            if (bean.getObj().get(i).getIsDefault().equals("y")) {
                                break;
                            }
                        }
                    }
                    if (address != null) {
                        addressId = address.getId();
                        tvReceiverName.setText(address.getName());
                        tvReceiverPhone.setText(address.getMobile());
                        tvStore.setText(String.format("%s %s %s %s", address.getProvinceName(), address.getCityName(), address.getRegionName(), address.getAddress()));
                    } else {
                        tvReceiverName.setText("暂无设置");
                        tvReceiverPhone.setText("暂无设置");
                        tvStore.setText("暂无设置");
                    }
                    // Runs the certificate preview only now that addressId is known, because that
                    // request sends it.
                    if (productType == 23 || productType == 24)
                        getCertificateOrder();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds the type 9 preview locally from productInfo instead of asking the server. It produces
     * one group with one item at quantity 1 and spikePrice, a fixed 25 set as free, totmoney 0,
     * and "¥25.00" in the price label. json is prepared as in the server previews so the submit
     * check passes. Any exception, such as a null productInfo, is printed and leaves the list
     * empty, which then blocks submit.
     */
    private void setConfirmInfo() {
        try {
            // A supplied payload is used as is; otherwise a one-element list is serialized from
            // the single-product extras.
            if (!TextUtils.isEmpty(productJson)) {
                json = productJson;
            } else if (!TextUtils.isEmpty(productId)) {
                List<OrderProductBean> datalist = new ArrayList<>();
                OrderProductBean orderProductBean = new OrderProductBean();
                orderProductBean.setProductId(productId);
                orderProductBean.setPropertyId(propertyId);
                // Integer.parseInt throws on a null or non-numeric count; the catch below absorbs
                // it before any row is added.
                orderProductBean.setQuantity(Integer.parseInt(count));
                datalist.add(orderProductBean);
                json = new Gson().toJson(datalist);
            }
            List<OrderConfimProductEntity> list = new ArrayList<>();
            OrderConfimProductEntity orderConfimProductEntity = new OrderConfimProductEntity();
            rlReceiver.setVisibility(View.VISIBLE);
            // The thumbnail is the first focus picture, and it is left unset when the list is null
            // or empty.
            if (productInfo.getListFocusPicture() != null && productInfo.getListFocusPicture().size() > 0) {
                orderConfimProductEntity.setThumbnail(productInfo.getListFocusPicture().get(0).getPicturePath());
            }
            orderConfimProductEntity.setBusinessName(productInfo.getShop().getName());
            orderConfimProductEntity.setTitle(productInfo.getTitle());
            // spikePrice arrives as a string and is parsed here; a non-numeric value throws and
            // aborts the preview.
            orderConfimProductEntity.setSpikePrice(Double.parseDouble(productInfo.getSpikePrice()));
            orderConfimProductEntity.setQuantity(1);
            orderConfimProductEntity.setPropertyName(productInfo.getPropertyName());
            orderConfimProductEntity.setPropertyChildName(productInfo.getPropertyChildName());
            orderConfimProductEntity.setProductClassId(productInfo.getProductClassId());
            list.add(orderConfimProductEntity);
            OrderConfimItemEntity orderConfimItemEntity = new OrderConfimItemEntity();
            orderConfimItemEntity.setProductEntityList(list);
            orderConfimItemEntities.add(orderConfimItemEntity);

            // These calls use orderConfimItemAdapter, which exists because type 9 is not a
            // certificate type.
            orderConfimItemAdapter.setFree(25);
            orderConfimItemAdapter.setTotmoney(0);
            orderConfimItemAdapter.setTips("运   费");
            orderConfimItemAdapter.notifyDataSetChanged();

            // orignStr is "¥25.00", six characters long. The first span covers index 0 to 1, the
            // "¥". The second covers length-2 to length, the "00". Both render at 60% size so the
            // integer part stands out.
            String orignStr = "¥" + df.format(25);
            tvLogisticsTracking.setText("共1件");
            RelativeSizeSpan smallStrat = new RelativeSizeSpan(0.6f);
            RelativeSizeSpan smallEnd = new RelativeSizeSpan(0.6f);
            int smallStartIndex = 0;
            int smallEndSecondStart = 1;
            int smallSecondEndIndex = orignStr.length() - 2;
            int smallEndIndex = orignStr.length();
            SpannableStringBuilder spanStr = new SpannableStringBuilder();
            spanStr.append(orignStr);
            // SPAN_EXCLUSIVE_INCLUSIVE would extend a span over text inserted at its end, which
            // has no effect here because the builder is not edited after being set on the view.
            spanStr.setSpan(smallStrat, smallStartIndex, smallEndSecondStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//字体缩小 xx%
            spanStr.setSpan(smallEnd, smallSecondEndIndex, smallEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvTotalMoney.setText(spanStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the member's account info with a signed request and keeps the balance as a two-decimal
     * string in accountMoney, which generateOrder's balance-payment offer depends on.
     */
    private void getData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", memberNo);
        // The sign covers the parameters already in the map, so it must be computed after
        // auroraCode is added and before the sign itself is put.
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        PostRequest stringRequest = OkGo.post("http://member.example/commonFront/quantum/queryQuantumInfo.do").params(params);
        stringRequest.execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    health = gson.fromJson(s, HealthEntity.class);
                    // The member service signals success with code "000000" rather than a flag.
                    // Any other code shows the server message and leaves accountMoney null, so the
                    // balance offer is skipped later.
                    if (health.getCode().equals("000000")) {
                        // For example, a balance of 1234.5 becomes "1234.50", which Order later
                        // parses back with Double.parseDouble for the comparison.
                        accountMoney = new DecimalFormat("0.00").format(health.getData().getAccountMoney());
                    } else {
                        showShortToast(health.getMsg());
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
                // The toast appends the exception itself, so the user sees its class and message
                // after the fixed text.
                showShortToast("网络异常,请稍后再试!" + e);
            }
        });
    }

    /**
     * 获取生态好健康确认订单信息
     */

    private void getHealthOrderConfimInfo() {
        // Default-zone preview. It posts the payload with isShowMoney "1", the app version code
        // and "ANDROID", then fills the list, adapter totals, item count and price label. A
        // rejected preview shows the server message in a dialog, and closing that dialog in any
        // way finishes the activity, so a rejected order cannot reach submit.
        showLoading();
        // json is reset first so that, when neither productJson nor productId is present, it stays
        // empty and the submit check blocks submission.
        json = "";
        // A supplied productJson wins. Otherwise a one-element list is built from productId,
        // propertyId and count; for example, count "2" yields one OrderProductBean with quantity
        // 2, serialized by Gson.
        if (!TextUtils.isEmpty(productJson)) {
            json = productJson;
        } else if (!TextUtils.isEmpty(productId)) {
            List<OrderProductBean> datalist = new ArrayList<>();
            OrderProductBean orderProductBean = new OrderProductBean();
            orderProductBean.setProductId(productId);
            orderProductBean.setPropertyId(propertyId);
            orderProductBean.setQuantity(Integer.parseInt(count));
            datalist.add(orderProductBean);
            json = new Gson().toJson(datalist);
        }
        Map<String, String> params = new HashMap<>();
        params.put("productJson", json);
        params.put("memberId", memberId);
        params.put("cityId", cityId);
        params.put("isShowMoney", "1");
        // The version code comes from the application's package info and is turned into a string
        // by concatenation.
        params.put("appVersion", APP.getInstance().pInfo.versionCode + "");
        params.put("appSystem", "ANDROID");
        PostRequest stringRequest = OkGo.post("http://order.example/front/order/addQuantumOrder").params(params);
        stringRequest.execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoading();
                Log.e("addQuantumSubsidyOrder", s);
                try {
                    orderConfimEntity = gson.fromJson(s, OrderConfimEntity.class);
                    // isSuccess is the preview's own verdict; only a false value takes the dialog
                    // branch, while parse failures end in the catch below.
                    if (orderConfimEntity.isSuccess()) {
                        rlReceiver.setVisibility(View.VISIBLE);
                        List<List<OrderConfimProductEntity>> products = orderConfimEntity.getObj().getProducts();
                        // An empty or missing products list leaves the list, totals and label
                        // untouched, so the submit check later reports the order as empty.
                        if (products != null && products.size() > 0) {
                            int i;
                            int totalCount = 0;
                            // Each inner list becomes one group row, and totalCount sums
                            // quantities across all groups. For example, groups [[2, 1], [3]] give
                            // 6 and the label "共6件".
                            for (i = 0; i < products.size(); i++) {
                                OrderConfimItemEntity orderConfimItemEntity = new OrderConfimItemEntity();
                                orderConfimItemEntity.setProductEntityList(products.get(i));
                                orderConfimItemEntities.add(orderConfimItemEntity);
                                for (OrderConfimProductEntity productEntity : products.get(i)) {
                                    totalCount += productEntity.getQuantity();
                                }
                            }
                            // The adapter receives free and totmoney separately, while the bottom
                            // label shows their sum.
                            orderConfimItemAdapter.setFree(orderConfimEntity.getObj().getFree());
                            orderConfimItemAdapter.setTotmoney(orderConfimEntity.getObj().getTotmoney());
                            orderConfimItemAdapter.notifyDataSetChanged();
                            // The shown total is totmoney plus free: 120.5 and 10 give "¥130.50".
                            // The spans then shrink "¥" (0 to 1) and "50" (length-2 to length).
                            String orignStr = "¥" + df.format(orderConfimEntity.getObj().getTotmoney() + orderConfimEntity.getObj().getFree());
                            tvLogisticsTracking.setText("共" + totalCount + "件");
                            RelativeSizeSpan smallStrat = new RelativeSizeSpan(0.6f);
                            RelativeSizeSpan smallEnd = new RelativeSizeSpan(0.6f);
                            int smallStartIndex = 0;
                            int smallEndSecondStart = 1;
                            int smallSecondEndIndex = orignStr.length() - 2;
                            int smallEndIndex = orignStr.length();
                            SpannableStringBuilder spanStr = new SpannableStringBuilder();
                            spanStr.append(orignStr);
                            spanStr.setSpan(smallStrat, smallStartIndex, smallEndSecondStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//字体缩小 xx%
                            spanStr.setSpan(smallEnd, smallSecondEndIndex, smallEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            tvTotalMoney.setText(spanStr);
                        }
                    } else {
                        ComfimDialog dialog = new ComfimDialog.Builder(HealthOrderComfimActivity.this)
                                .setPositiveButton("确认", (clickedDialog, which) -> {
                                    clickedDialog.dismiss();
                                })
                                .setNegativeButton("取消", (dialog1, which) -> {
                                    dialog1.dismiss();
                                })
                                .setTitle("系统提示")
                                .setMessage(orderConfimEntity.getMsg())
                                .create();
                        dialog.show();
                        // The dismiss listener is what closes the screen. It catches dismissal by
                        // either button as well as by back or outside touch.
                        dialog.setOnDismissListener(dialog12 -> {
                            finish();
                        });
                    }
                } catch (Exception e) {
                    // Parse or view errors show the exception message as a toast here, while most
                    // other previews only print it.
                    showShortToast(e.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                showShortToast("数据请求失败");
            }
        });
    }


    /**
     * Fetches the same member info as getData and copies the name, mobile and four-part address
     * into the receiver block and into the mCbAgent labels. A code other than "000000" or a failed
     * request changes nothing.
     */
    private void getAddressInfo() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("auroraCode", memberNo);
            // Signed the same way as getData: the sign is computed over the map holding only
            // auroraCode, then added to it.
            params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
            PostRequest addressString = OkGo.post("http://member.example/commonFront/quantum/queryQuantumInfo.do").params(params);

            addressString.execute(new JsonCallback() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        HealthEntity health = gson.fromJson(s, HealthEntity.class);
                        if (health.getCode().equals("000000")) {
                            rlReceiver.setVisibility(View.VISIBLE);
                            tvReceiverName.setText(health.getData().getRealName());
                            tvReceiverPhone.setText(health.getData().getMemberMobile());
                            // The four parts are joined by single spaces in the order province,
                            // city, area, street; the same format is reused for the mCbAgent
                            // address below.
                            tvStore.setText(String.format("%s %s %s %s", health.getData().getProvinceName(), health.getData().getCityName(), health.getData().getAreaName(), health.getData().getStreetAddress()));
                            // Name and mobile are separated by five spaces in the mCbAgent label,
                            // so both fit on one label.
                            mTvAgentPersonal.setText(health.getData().getRealName() + "     " + health.getData().getMemberMobile());
                            mTvAgentAddress.setText(String.format("%s %s %s %s", health.getData().getProvinceName(), health.getData().getCityName(), health.getData().getAreaName(), health.getData().getStreetAddress()));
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


    /**
     * 我的地址
     */
    private void getMenberAddress() {
        // Posts the single-product fields and businessId to the order endpoint and uses only the
        // address in its response. An address without provinceName counts as unset and the labels
        // show "暂无设置", which the type 9 submit check rejects.
        try {
            PostRequest addressPostRequest = OkGo.post("http://order.example/front/order/nowOrderNew").tag("close")
                    .params("productId", productId)
                    .params("propertyId", propertyId)
                    .params("memberId", memberId)
                    .params("quantity", count)
                    .params("businessId", businessId);
            addressPostRequest.execute(new JsonCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        Gson gson = new Gson();
                        CloseBean addressBean = gson.fromJson(s, CloseBean.class);
                        // A null obj throws here and lands in the catch, leaving the labels as the
                        // layout set them.
                        CloseBean.ObjBean.AddressBean bean = addressBean.getObj().getAddress();
                        // provinceName is the test for a usable address; the other parts are shown
                        // even if empty.
                        if (bean != null && !isEmpty(bean.getProvinceName())) {
                            addressId = bean.getId();
                            tvReceiverName.setText(bean.getName());
                            tvReceiverPhone.setText(bean.getMobile());
                            tvStore.setText(String.format("%s %s %s %s", bean.getProvinceName(), bean.getCityName(), bean.getRegionName(), bean.getAddress()));
                        } else {
                            tvReceiverName.setText("暂无设置");
                            tvReceiverPhone.setText("暂无设置");
                            tvStore.setText("暂无设置");
                        }
                        if (productType == 23 || productType == 24)
                            getCertificateOrder();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 代金券订单提交
     */

    private void couponOrder(String describe) {

        // Type 9 submit. It sends the single-product fields, addressId and cityId directly instead
        // of json, with describe carrying the first item's custom note, or an empty string when no
        // item has one.
        PostRequest purchsePostRequest = OkGo.post("http://order.example/front/order/addCashCouponOrder")
                .params("productId", productId)
                .params("propertyId", propertyId)
                .params("memberId", memberId)
                .params("quantity", count)
                .params("addressId", addressId)
                .params("cityId", cityId)
                .params("describe", describe);
        purchsePostRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    PurchseOrderBean baseBean = new Gson().fromJson(s, PurchseOrderBean.class);
                    // A success flag without obj is treated like a failure and shows the server
                    // message.
                    if (baseBean.isSuccess() && baseBean.getObj() != null) {
                        // Broadcasts the plain string "OrderSuccess" on the default EventBus
                        // before switching to payment.
                        EventBus.getDefault().post("OrderSuccess");
                        Intent intent = new Intent(HealthOrderComfimActivity.this, PayActivity.class);
                        intent.putExtra("OrderNo", baseBean.getObj().getOrderNo());
                        // PayMoney is taken from free here, not payMoney, and passed as a string
                        // together with the order number, names and step; the activity then
                        // finishes so back does not return here.
                        intent.putExtra("PayMoney", baseBean.getObj().getFree() + "");
                        intent.putExtra("ProductNames", baseBean.getObj().getProductNames());
                        intent.putExtra("orderStep", baseBean.getObj().getOrderStep() + "");
                        intent.putExtra("type", 1);
                        intent.putExtra("isFrom", "ThreeKinds");
                        startActivity(intent);
                        finish();
                    } else {
                        showShortToast(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取热销区确认订单信息
     */

    private void getHotZoneOrderConfimInfo() {
        // Type 11 preview against the addSellWellOrder endpoint with isShowMoney true. It uses the
        // same payload rules and screen updates as the default preview, but parse errors are only
        // printed.
        showLoading();
        // Reset so that a launch without productJson or productId leaves json empty and submit
        // blocked.
        json = "";
        if (!TextUtils.isEmpty(productJson)) {
            json = productJson;
        } else if (!TextUtils.isEmpty(productId)) {
            List<OrderProductBean> datalist = new ArrayList<>();
            OrderProductBean orderProductBean = new OrderProductBean();
            orderProductBean.setProductId(productId);
            orderProductBean.setPropertyId(propertyId);
            orderProductBean.setQuantity(Integer.parseInt(count));
            datalist.add(orderProductBean);

            json = new Gson().toJson(datalist);
        }
        PostRequest stringRequest = OkGo.post("http://order.example/front/order/addSellWellOrder").params("productJson", json)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", "")).params("isShowMoney", true).params("cityId", cityId);
        stringRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    orderConfimEntity = gson.fromJson(s, OrderConfimEntity.class);
                    if (orderConfimEntity.isSuccess()) {
                        rlReceiver.setVisibility(View.VISIBLE);
                        List<List<OrderConfimProductEntity>> products = orderConfimEntity.getObj().getProducts();
                        if (products != null && products.size() > 0) {
                            int i;
                            int totalCount = 0;
                            // The loop builds one row per inner list and sums quantities into
                            // totalCount for the "共N件" label; for example, [[1], [4]] gives "共5件".
                            for (i = 0; i < products.size(); i++) {
                                OrderConfimItemEntity orderConfimItemEntity = new OrderConfimItemEntity();
                                orderConfimItemEntity.setProductEntityList(products.get(i));
                                orderConfimItemEntities.add(orderConfimItemEntity);
                                for (OrderConfimProductEntity e : products.get(i)) {
                                    totalCount += e.getQuantity();
                                }
                            }
                            orderConfimItemAdapter.setFree(orderConfimEntity.getObj().getFree());
                            orderConfimItemAdapter.setTotmoney(orderConfimEntity.getObj().getTotmoney());
                            orderConfimItemAdapter.notifyDataSetChanged();
                            // Total is totmoney plus free, formatted by df so the last two
                            // characters are always the decimals the second span shrinks.
                            String orignStr = "¥" + df.format(orderConfimEntity.getObj().getTotmoney() + orderConfimEntity.getObj().getFree());
                            tvLogisticsTracking.setText("共" + totalCount + "件");
                            RelativeSizeSpan smallStrat = new RelativeSizeSpan(0.6f);
                            RelativeSizeSpan smallEnd = new RelativeSizeSpan(0.6f);
                            int smallStartIndex = 0;
                            int smallEndSecondStart = 1;
                            int smallSecondEndIndex = orignStr.length() - 2;
                            int smallEndIndex = orignStr.length();
                            SpannableStringBuilder spanStr = new SpannableStringBuilder();
                            spanStr.append(orignStr);
                            spanStr.setSpan(smallStrat, smallStartIndex, smallEndSecondStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//字体缩小 xx%
                            spanStr.setSpan(smallEnd, smallSecondEndIndex, smallEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            tvTotalMoney.setText(spanStr);
                        }
                    } else {
                        ComfimDialog dialog = new ComfimDialog.Builder(HealthOrderComfimActivity.this)
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setTitle("系统提示")
                                .setMessage(orderConfimEntity.getMsg())
                                .create();
                        dialog.show();
                        // Finishing on dismiss means a rejected hot-zone preview always closes the
                        // screen, whichever button is pressed.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 热销区提交订单
     */

    private void addSellWellOrder(String productJson) {

        // Type 11 submit. It posts the given payload, either json or the rebuilt list with
        // descriptions, without isShowMoney. On success it broadcasts "OrderSuccess" and opens
        // PayActivity with free as PayMoney and isFrom "isPURCHASE".
        PostRequest purchsePostRequest = OkGo.post("http://order.example/front/order/addSellWellOrder").params("productJson", productJson)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", "")).params("cityId", cityId);
        purchsePostRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    PurchseOrderBean baseBean = new Gson().fromJson(s, PurchseOrderBean.class);

                    // Any other outcome shows the server message and keeps the screen open so the
                    // user can retry.
                    if (baseBean.isSuccess() && baseBean.getObj() != null) {
                        EventBus.getDefault().post("OrderSuccess");
                        Intent intent = new Intent(HealthOrderComfimActivity.this, PayActivity.class);
                        intent.putExtra("OrderNo", baseBean.getObj().getOrderNo());
                        intent.putExtra("PayMoney", baseBean.getObj().getFree() + "");
                        intent.putExtra("ProductNames", baseBean.getObj().getProductNames());
                        intent.putExtra("orderStep", baseBean.getObj().getOrderStep() + "");
                        intent.putExtra("type", 1);
                        intent.putExtra("isFrom", "isPURCHASE");
                        startActivity(intent);
                        finish();
                    } else {
                        showShortToast(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取快乐确认订单信息
     */

    private void getWelfareOrderConfimInfo() {
        // Type 10 preview against the addWelfareOrder endpoint with isShowMoney true. It fills the
        // list, totals, count and spans like the other previews, and a rejected response closes
        // the screen after its dialog.
        showLoading();
        json = "";
        // productJson wins; otherwise the single-product payload is built, with count parsed as an
        // integer.
        if (!TextUtils.isEmpty(productJson)) {
            json = productJson;
        } else if (!TextUtils.isEmpty(productId)) {
            List<OrderProductBean> datalist = new ArrayList<>();
            OrderProductBean orderProductBean = new OrderProductBean();
            orderProductBean.setProductId(productId);
            orderProductBean.setPropertyId(propertyId);
            orderProductBean.setQuantity(Integer.parseInt(count));
            datalist.add(orderProductBean);
            json = new Gson().toJson(datalist);
        }
        PostRequest stringRequest = OkGo.post("http://order.example/front/order/addWelfareOrder").params("productJson", json)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", "")).params("isShowMoney", true).params("cityId", cityId);
        stringRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    orderConfimEntity = gson.fromJson(s, OrderConfimEntity.class);
                    if (orderConfimEntity.isSuccess()) {
                        rlReceiver.setVisibility(View.VISIBLE);
                        List<List<OrderConfimProductEntity>> products = orderConfimEntity.getObj().getProducts();
                        // Only a non-empty products list updates the screen; otherwise the list
                        // stays empty and submit reports no order.
                        if (products != null && products.size() > 0) {
                            int i;
                            int totalCount = 0;
                            for (i = 0; i < products.size(); i++) {
                                OrderConfimItemEntity orderConfimItemEntity = new OrderConfimItemEntity();
                                orderConfimItemEntity.setProductEntityList(products.get(i));
                                orderConfimItemEntities.add(orderConfimItemEntity);
                                for (OrderConfimProductEntity e : products.get(i)) {
                                    totalCount += e.getQuantity();
                                }
                            }
                            orderConfimItemAdapter.setFree(orderConfimEntity.getObj().getFree());
                            orderConfimItemAdapter.setTotmoney(orderConfimEntity.getObj().getTotmoney());
                            orderConfimItemAdapter.notifyDataSetChanged();
                            // For example, totmoney 88 and free 0 give "¥88.00"; the spans shrink
                            // "¥" and "00".
                            String orignStr = "¥" + df.format(orderConfimEntity.getObj().getTotmoney() + orderConfimEntity.getObj().getFree());
                            tvLogisticsTracking.setText("共" + totalCount + "件");
                            RelativeSizeSpan smallStrat = new RelativeSizeSpan(0.6f);
                            RelativeSizeSpan smallEnd = new RelativeSizeSpan(0.6f);
                            int smallStartIndex = 0;
                            int smallEndSecondStart = 1;
                            int smallSecondEndIndex = orignStr.length() - 2;
                            int smallEndIndex = orignStr.length();
                            SpannableStringBuilder spanStr = new SpannableStringBuilder();
                            spanStr.append(orignStr);
                            spanStr.setSpan(smallStrat, smallStartIndex, smallEndSecondStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//字体缩小 xx%
                            spanStr.setSpan(smallEnd, smallSecondEndIndex, smallEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            tvTotalMoney.setText(spanStr);
                        }
                    } else {
                        ComfimDialog dialog = new ComfimDialog.Builder(HealthOrderComfimActivity.this)
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setTitle("系统提示")
                                .setMessage(orderConfimEntity.getMsg())
                                .create();
                        dialog.show();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取柠檬能量收货确认订单信息
     */

    private void getReceiveEnergyTreasure() {
        // Type 20 preview. Only a supplied productJson is used, so json stays empty when the
        // activity was started without one, and submit is then blocked. The request also carries
        // receiveDate and parentAuroraCode from the five-argument starter.
        showLoading();
        json = "";
        if (!TextUtils.isEmpty(productJson)) {
            json = productJson;
        }
        // Sends the productJson field directly, which equals json whenever json was set.
        PostRequest stringRequest = OkGo.post("http://order.example/front/order/addEnergyTreasureOrder").params("productJson", productJson)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", "")).params("isShowMoney", true).params("cityId", cityId)
                .params("receiveDate", receiveDate)
                .params("parentAuroraCode", parentAuroraCode);
        stringRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    orderConfimEntity = gson.fromJson(s, OrderConfimEntity.class);
                    // The rest follows the common preview pattern: append groups, set adapter
                    // totals, show the count and the spanned total.
                    if (orderConfimEntity.isSuccess()) {
                        rlReceiver.setVisibility(View.VISIBLE);
                        List<List<OrderConfimProductEntity>> products = orderConfimEntity.getObj().getProducts();
                        if (products != null && products.size() > 0) {
                            int i;
                            int totalCount = 0;
                            for (i = 0; i < products.size(); i++) {
                                OrderConfimItemEntity orderConfimItemEntity = new OrderConfimItemEntity();
                                orderConfimItemEntity.setProductEntityList(products.get(i));
                                orderConfimItemEntities.add(orderConfimItemEntity);
                                for (OrderConfimProductEntity e : products.get(i)) {
                                    totalCount += e.getQuantity();
                                }
                            }
                            orderConfimItemAdapter.setFree(orderConfimEntity.getObj().getFree());
                            orderConfimItemAdapter.setTotmoney(orderConfimEntity.getObj().getTotmoney());
                            orderConfimItemAdapter.notifyDataSetChanged();
                            // For example, totmoney 0 and free 12.5 give "¥12.50", so the shrunk
                            // tail is "50".
                            String orignStr = "¥" + df.format(orderConfimEntity.getObj().getTotmoney() + orderConfimEntity.getObj().getFree());
                            tvLogisticsTracking.setText("共" + totalCount + "件");
                            RelativeSizeSpan smallStrat = new RelativeSizeSpan(0.6f);
                            RelativeSizeSpan smallEnd = new RelativeSizeSpan(0.6f);
                            int smallStartIndex = 0;
                            int smallEndSecondStart = 1;
                            int smallSecondEndIndex = orignStr.length() - 2;
                            int smallEndIndex = orignStr.length();
                            SpannableStringBuilder spanStr = new SpannableStringBuilder();
                            spanStr.append(orignStr);
                            spanStr.setSpan(smallStrat, smallStartIndex, smallEndSecondStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//字体缩小 xx%
                            spanStr.setSpan(smallEnd, smallSecondEndIndex, smallEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            tvTotalMoney.setText(spanStr);
                        }
                    } else {
                        ComfimDialog dialog = new ComfimDialog.Builder(HealthOrderComfimActivity.this)
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setTitle("系统提示")
                                .setMessage(orderConfimEntity.getMsg())
                                .create();
                        dialog.show();
                        // A rejected preview closes the screen once its dialog is dismissed.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 柠檬能量收货确认提交订单
     */

    private void receiveEnergyTreasureOrder(String productJson) {

        // Type 20 submit. It repeats the preview parameters without isShowMoney and passes
        // payMoney to PayActivity. Unlike the other submits, it posts no "OrderSuccess" event
        // before leaving.
        PostRequest purchsePostRequest = OkGo.post("http://order.example/front/order/addEnergyTreasureOrder").params("productJson", productJson)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", "")).params("cityId", cityId)
                .params("parentAuroraCode", parentAuroraCode)
                .params("receiveDate", receiveDate);
        purchsePostRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    PurchseOrderBean baseBean = new Gson().fromJson(s, PurchseOrderBean.class);

                    // A missing obj counts as failure and shows the server message, so PayActivity
                    // never opens without an order number.
                    if (baseBean.isSuccess() && baseBean.getObj() != null) {
                        Intent intent = new Intent(HealthOrderComfimActivity.this, PayActivity.class);
                        intent.putExtra("OrderNo", baseBean.getObj().getOrderNo());
                        intent.putExtra("PayMoney", baseBean.getObj().getPayMoney() + "");
                        intent.putExtra("ProductNames", baseBean.getObj().getProductNames());
                        intent.putExtra("orderStep", baseBean.getObj().getOrderStep() + "");
                        intent.putExtra("type", 1);
                        intent.putExtra("isFrom", "isPURCHASE");
                        startActivity(intent);
                        finish();
                    } else {
                        showShortToast(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 订单提交
     *
     * @param productJson
     */
    private void welfareOrder(String productJson) {
        // Type 10 submit. It posts the payload without isShowMoney, broadcasts "OrderSuccess" and
        // opens PayActivity with payMoney and isFrom "isPURCHASE", then finishes.
        PostRequest purchsePostRequest = OkGo.post("http://order.example/front/order/addWelfareOrder").params("productJson", productJson)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", "")).params("cityId", cityId);
        purchsePostRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    PurchseOrderBean baseBean = new Gson().fromJson(s, PurchseOrderBean.class);

                    // Failure keeps the screen open with the server message; network errors go
                    // only to the shared JsonCallback.
                    if (baseBean.isSuccess() && baseBean.getObj() != null) {
                        EventBus.getDefault().post("OrderSuccess");
                        Intent intent = new Intent(HealthOrderComfimActivity.this, PayActivity.class);
                        intent.putExtra("OrderNo", baseBean.getObj().getOrderNo());
                        intent.putExtra("PayMoney", baseBean.getObj().getPayMoney() + "");
                        intent.putExtra("ProductNames", baseBean.getObj().getProductNames());
                        intent.putExtra("orderStep", baseBean.getObj().getOrderStep() + "");
                        intent.putExtra("type", 1);
                        intent.putExtra("isFrom", "isPURCHASE");
                        startActivity(intent);
                        finish();
                    } else {
                        showShortToast(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 订单提交
     *
     * @param productJson
     */
    private void generateOrder(String productJson) {
        // Default-zone submit in two GET steps. The first call, with isShowMoney true, returns a
        // rewardStatus; for 0, 1 or 2, Order repeats the call with giveType 0 and without
        // isShowMoney, and any other status stops silently. cityId here comes from preferences
        // with an empty default, not from the cityId field.
        try {
            showLoading();
            // Copied into a local so the anonymous callback can pass it on to Order.
            String finalProductJson = productJson;
            GetRequest stringRequest = OkGo.get("http://order.example/front/order/addQuantumOrder").params("productJson", productJson)
                    .params("memberId", AppPreference.getAppPreference().getString("memberId", "")).params("isShowMoney", true).params("cityId", AppPreference.getAppPreference().getString("cityId", ""));
            stringRequest.execute(new JsonCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        dismissLoading();
                        PurchaseOrderBean baseBean = new Gson().fromJson(s, PurchaseOrderBean.class);
                        if (baseBean.isSuccess() && baseBean.getObj() != null) {
                            // All three known statuses lead to the same giveType 0 call; other
                            // statuses start no second request and show nothing.
                            switch (baseBean.getObj().getRewardStatus()) {
                                case 0:
                                    Order(0, finalProductJson);
                                    break;
                                case 1:
                                    Order(0, finalProductJson);
                                    break;
                                case 2:
                                    Order(0, finalProductJson);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            showShortToast(baseBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Second step, whose response decides the payment route. When the balance is known
                // and covers the previewed totmoney, a dialog offers paying from it. Otherwise
                // PayActivity opens at once with payMoney, orderGoodsPayType 10 and isFrom
                // "isPURCHASE".
                private void Order(final int giveType, final String productJson) {
                    GetRequest stringRequest = OkGo.get("http://order.example/front/order/addQuantumOrder")
                            .params("productJson", productJson)
                            .params("memberId", AppPreference.getAppPreference().getString("memberId", ""))
                            .params("cityId", AppPreference.getAppPreference().getString("cityId", ""))
                            .params("giveType", giveType);
                    stringRequest.execute(new JsonCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                PurchseOrderBean baseBean = new Gson().fromJson(s, PurchseOrderBean.class);
                                if (baseBean.isSuccess() && baseBean.getObj() != null) {
                                    // "OrderSuccess" is posted once the order exists, before the
                                    // user chooses how to pay.
                                    EventBus.getDefault().post("OrderSuccess");
                                    // For example, accountMoney "200.00" with totmoney 150 shows
                                    // the offer dialog, while a null accountMoney or a totmoney of
                                    // 250 goes straight to PayActivity. The check uses the
                                    // preview's totmoney, not the amount in this response.
                                    if (accountMoney != null && orderConfimEntity.getObj().getTotmoney() <= Double.parseDouble(accountMoney)) {

                                        // A free value above 0.00001 counts as non-zero, which
                                        // avoids an exact double comparison with 0. With free
                                        // 10.00, "是" runs the password check with isFree false;
                                        // with free 0, it runs with isFree true.
                                        if (baseBean.getObj().getFree() > 0.00001) {
                                            ComfimDialog dialog = new ComfimDialog.Builder(HealthOrderComfimActivity.this)
                                                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            checkPayPwdNew(false, accountMoney, baseBean);
                                                        }
                                                    })
                                                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            // Declining keeps the normal flow: PayActivity with
                                                            // payMoney, orderGoodsPayType 10 and isFrom
                                                            // "isPURCHASE", then finish.
                                                            Intent intent = new Intent(HealthOrderComfimActivity.this, PayActivity.class);
                                                            intent.putExtra("OrderNo", baseBean.getObj().getOrderNo());
                                                            intent.putExtra("PayMoney", baseBean.getObj().getPayMoney() + "");
                                                            intent.putExtra("ProductNames", baseBean.getObj().getProductNames());
                                                            intent.putExtra("orderStep", baseBean.getObj().getOrderStep() + "");
                                                            intent.putExtra("orderGoodsPayType", 10);
                                                            intent.putExtra("type", 1);
                                                            intent.putExtra("isFrom", "isPURCHASE");
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    })
                                                    .setTitle("系统提示")
                                                    .setMessage("亲，您的该笔订单可以用健康优选订货款支付商品金额，是否要使用")
                                                    .create();
                                            dialog.show();
                                        } else {
                                            // Same dialog and decline route as above; only the
                                            // isFree argument differs, so the password check takes
                                            // the checkPayHealthy route.
                                            ComfimDialog dialog = new ComfimDialog.Builder(HealthOrderComfimActivity.this)
                                                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            checkPayPwdNew(true, accountMoney, baseBean);
                                                        }
                                                    })
                                                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            Intent intent = new Intent(HealthOrderComfimActivity.this, PayActivity.class);
                                                            intent.putExtra("OrderNo", baseBean.getObj().getOrderNo());
                                                            intent.putExtra("PayMoney", baseBean.getObj().getPayMoney() + "");
                                                            intent.putExtra("ProductNames", baseBean.getObj().getProductNames());
                                                            intent.putExtra("orderStep", baseBean.getObj().getOrderStep() + "");
                                                            intent.putExtra("orderGoodsPayType", 10);
                                                            intent.putExtra("type", 1);
                                                            intent.putExtra("isFrom", "isPURCHASE");
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    })
                                                    .setTitle("系统提示")
                                                    .setMessage("亲，您的该笔订单可以用健康优选订货款支付商品金额，是否要使用")
                                                    .create();
                                            dialog.show();
                                        }
                                    } else {
                                        // Balance unknown or lower than totmoney, so no offer is
                                        // made and the order goes straight to PayActivity.
                                        Intent intent = new Intent(HealthOrderComfimActivity.this, PayActivity.class);
                                        intent.putExtra("OrderNo", baseBean.getObj().getOrderNo());
                                        intent.putExtra("PayMoney", baseBean.getObj().getPayMoney() + "");
                                        intent.putExtra("ProductNames", baseBean.getObj().getProductNames());
                                        intent.putExtra("orderStep", baseBean.getObj().getOrderStep() + "");
                                        intent.putExtra("orderGoodsPayType", 10);
                                        intent.putExtra("type", 1);
                                        intent.putExtra("isFrom", "isPURCHASE");
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    showShortToast(baseBean.getMsg());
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
                public void onError(Call call, Response response, Exception e) {
                    // A failed first step only hides the loading indicator; no order is created
                    // and the screen stays open.
                    super.onError(call, response, e);
                    dismissLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户输入支付密码
     */
    private void ToScrate(String money, String orderNo) {
        // Builds a password dialog titled with the given balance. For example, money "12345.6"
        // shows "健康余额：¥12,345.6" in a locale that groups by commas. The commit button rejects
        // blank input with a toast and otherwise only shows the loading indicator.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View item = LayoutInflater.from(this).inflate(R.layout.item_dialog_view, null);
        EditText pass = (EditText) item.findViewById(R.id.input_password_et);
        TextView commit = (TextView) item.findViewById(R.id.input_commit_tv);
        CheckBox cbPassword = (CheckBox) item.findViewById(R.id.cb_password);
        // The checkbox toggles between plain and masked display of the password.
        cbPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //如果选中，显示密码
                pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //否则隐藏密码
                pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            // Switching the transformation method can move the cursor, so it is put back at the
            // end of the text.
            pass.setSelection(getText(pass).length());

        });
        pass.setHint("请输入支付密码 (6位及以上)");
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        // Focus is requested before showSoftInput, because the input method opens only for the
        // focused view.
        pass.requestFocus();
        InputMethodManager imm = (InputMethodManager) pass.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(pass, 0);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);
        // Double.parseDouble throws on a non-numeric money string before the dialog is built.
        dialog.setTitle("健康余额：¥" + nf.format(Double.parseDouble(money)))
                .setIcon(R.mipmap.logo)
                .setView(item);
        // The dialog is created before the commit listener is attached and is kept in the
        // alertDialog field.
        alertDialog = dialog.create();
        commit.setOnClickListener(v -> {
            String tv_pass = pass.getText().toString().trim();
            if (tv_pass.equals("")) {
                showShortToast("请输入支付密码");
            } else {
                showLoading();
            }
        });
        alertDialog.show();
    }


    /**
     * Handles submit, the receiver row and the two receiving boxes. Submit validates the preview
     * and the address, fills custom descriptions for special product classes, and then either
     * submits json directly or, when any item has a description, asks for confirmation and submits
     * a payload rebuilt from the items.
     */
    @OnClick({R.id.tv_submit, R.id.rl_receiver, R.id.cb_afhalen, R.id.cb_agent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // json is set by the preview methods and by setConfirmInfo, so an empty value
                // means no preview payload was built.
                if (TextUtils.isEmpty(json)) {
                    showShortToast("订单信息为空");
                    return;
                }
                // An empty list means the preview returned no products or failed, so there is
                // nothing to submit.
                if (orderConfimItemEntities == null || orderConfimItemEntities.size() == 0) {
                    showShortToast("订单信息为空");
                    return;
                }
                // Address rules: type 9 needs a real address text, neither the "暂无设置" placeholder
                // nor blank, and types 23 and 24 need addressId. Other types take the receiver
                // from their own lookups and are not checked here.
                if ((productType == 9 && "暂无设置".equals(tvStore.getText().toString())) || (productType == 9 && isEmpty(tvStore.getText().toString())) || ((productType == 23 || productType == 24) && TextUtils.isEmpty(addressId))) {
                    showShortToast("收货地址不能为空");
                    return;
                }
                boolean isRemark = false;
                // For each item, class "951" requires seven measurement fields and class "1009"
                // requires three car fields. The first missing field stops submission with a toast
                // naming the item and the field; items of other classes are only checked for an
                // existing description.
                for (OrderConfimItemEntity e : orderConfimItemEntities) {
                    for (OrderConfimProductEntity product : e.getProductEntityList()) {
                        if (product.getProductClassId().equals("951")) {
                            //判断产品分类来判断是否是眼镜类
                            if (isEmpty(product.getLeftMyopicDegree())) {
                                showShortToast("请填写-商品" + product.getTitle() + "-左眼近视度数");
                                return;
                            }
                            if (isEmpty(product.getRightMyopicDegree())) {
                                showShortToast("请填写-商品" + product.getTitle() + "-右眼近视度数");
                                return;
                            }
                            if (isEmpty(product.getLeftAstigmatismDegree())) {
                                showShortToast("请填写-商品" + product.getTitle() + "-左眼散光");
                                return;
                            }
                            if (isEmpty(product.getRightAstigmatismDegree())) {
                                showShortToast("请填写-商品" + product.getTitle() + "-右眼散光");
                                return;
                            }
                            if (isEmpty(product.getLeftShaftPosition())) {
                                showShortToast("请填写-商品" + product.getTitle() + "-左眼散光轴位");
                                return;
                            }
                            if (isEmpty(product.getRightShaftPosition())) {
                                showShortToast("请填写-商品" + product.getTitle() + "-右眼散光轴位");
                                return;
                            }
                            if (isEmpty(product.getInterpupillaryDistance())) {
                                showShortToast("请填写-商品" + product.getTitle() + "-瞳距");
                                return;
                            }
                            // Builds a multi-line description. For example, left 300/50/90, right
                            // 250/25/180, distance 62 and no other note give "左眼L(OS)：近视S(300)
                            // 散光C(50) 轴位A(90)", the matching right-eye line, "瞳距PD：62" and "其他:无".
                            product.setDescribe("\n左眼L(OS)：近视S("
                                    + product.getLeftMyopicDegree() + ") 散光C("
                                    + (isEmpty(product.getLeftAstigmatismDegree()) ? "0" : product.getLeftAstigmatismDegree()) + ") 轴位A("
                                    + (isEmpty(product.getLeftShaftPosition()) ? "0" : product.getLeftShaftPosition()) + ")\n右眼R(OD)：近视S("
                                    + product.getRightMyopicDegree() + ") 散光C("
                                    + (isEmpty(product.getRightAstigmatismDegree()) ? "0" : product.getRightAstigmatismDegree()) + ") 轴位A("
                                    + (isEmpty(product.getRightShaftPosition()) ? "0" : product.getRightShaftPosition()) + ")\n瞳距PD："
                                    + product.getInterpupillaryDistance() + "\n其他:"
                                    + (isEmpty(product.getRests()) ? "无" : product.getRests()));
                        } else if (product.getProductClassId().equals("1009")) {
                            //判断产品分类来判断是否是汽车类
                            if (isEmpty(product.getCarModels())) {
                                showShortToast("请填写-商品" + product.getTitle() + "-汽车车型");
                                return;
                            }
                            if (isEmpty(product.getCarYear())) {
                                showShortToast("请填写-商品" + product.getTitle() + "-汽车年份");
                                return;
                            }
                            if (isEmpty(product.getCarConfiguration())) {
                                showShortToast("请填写-商品" + product.getTitle() + "-汽车配置");
                                return;
                            }
                            // Car description lists model, year and configuration, each on its own
                            // line, and ends with "其他:无" when the extra note is empty.
                            product.setDescribe(
                                    "\n汽车车型：" + product.getCarModels() + "\n汽车年份：" + product.getCarYear() + "\n汽车配置："
                                            + product.getCarConfiguration() + "\n其他:" + (isEmpty(product.getCarRests()) ? "无" : product.getCarRests()));

                        }
                        // Any non-empty description, including one already present on the item,
                        // switches to the confirmation path.
                        if (!isEmpty(product.getDescribe())) {
                            isRemark = true;
                        }
                    }
                }
                // Without descriptions, the payload from the preview is sent unchanged, and type 9
                // passes an empty describe.
                if (!isRemark) {
                    if (productType == 9) {//柠檬能量
                        couponOrder("");
                    } else if (productType == 10) {//快乐专区
                        welfareOrder(json);
                    } else if (productType == 11) {//热销区
                        addSellWellOrder(json);
                    } else if (productType == 12) {//创享
                        addInformationImplantationOrder(json);
                    } else if (productType == 13) {//自养
                        addAutotrophyOrder(json);
                    } else if (productType == 16) {//成品
                        addFinishedProductOrder(json);
                    } else if (productType == 20) {//柠檬能量收获确认
                        receiveEnergyTreasureOrder(json);
                    } else if (productType == 19) {//成品奖补
                        addFinishedProductOrderSubsidy(json);
                    } else if (productType == 21) {//智能经销商
                        addDealerOrder(json);
                    } else if (productType == 23 || productType == 24) {//三种专区
                        addCertificateOrder(json);
                    } else if (productType == 77) {//智能营养仓
                        addHealthCenterSubsidyOrder(json);
                    } else {
                        generateOrder(json);
                    }
                    // Returns here so the confirmation dialog below appears only for orders
                    // carrying descriptions.
                    return;
                }
                //弹出框提示
                ComfimDialog dialog = new ComfimDialog.Builder(HealthOrderComfimActivity.this)
                        .setPositiveButton("我已确认", (clickedDialog, which) -> {
                            // Rebuilds the payload from the displayed items so each entry carries
                            // its describe; productId is taken from the item's id, and quantity
                            // and propertyId come from the item as shown.
                            List<OrderProductBean> jsonData = new ArrayList<>();
                            for (int i = 0; i < orderConfimItemEntities.size(); i++) {
                                for (OrderConfimProductEntity productItem : orderConfimItemEntities.get(i).getProductEntityList()) {
                                    OrderProductBean orderProductBean = new OrderProductBean();
                                    orderProductBean.setQuantity(productItem.getQuantity());
                                    orderProductBean.setPropertyId(productItem.getPropertyId());
                                    orderProductBean.setProductId(productItem.getId());
                                    orderProductBean.setDescribe(productItem.getDescribe());
                                    jsonData.add(orderProductBean);
                                }
                            }
                            if (productType == 9) {//柠檬能量
                                // Type 9 sends only the first item's description, because
                                // couponOrder posts a single product.
                                couponOrder(orderConfimItemEntities.get(0).getProductEntityList().get(0).getDescribe());
                            } else if (productType == 10) {//快乐专区
                                welfareOrder(gson.toJson(jsonData));
                            } else if (productType == 11) {//热销区
                                addSellWellOrder(gson.toJson(jsonData));
                            } else if (productType == 12) {//创享
                                addInformationImplantationOrder(gson.toJson(jsonData));
                            } else if (productType == 13) {//自养
                                addAutotrophyOrder(gson.toJson(jsonData));
                            } else if (productType == 16) {//成品
                                addFinishedProductOrder(gson.toJson(jsonData));
                            } else if (productType == 20) {//柠檬能量收货确认
                                receiveEnergyTreasureOrder(gson.toJson(jsonData));
                            } else if (productType == 19) {//成品奖补
                                addFinishedProductOrderSubsidy(gson.toJson(jsonData));
                            } else if (productType == 21) {//智能经销商
                                addDealerOrder(gson.toJson(jsonData));
                            } else if (productType == 23 || productType == 24) {//三种专区
                                addCertificateOrder(gson.toJson(jsonData));
                            } else if (productType == 77) {//智能营养仓
                                addHealthCenterSubsidyOrder(gson.toJson(jsonData));
                            } else {
                                // The default zone submits the rebuilt payload through the same
                                // two-step generateOrder as the direct path.
                                generateOrder(gson.toJson(jsonData));
                            }
                            // The dialog closes after the submit request has started; the response
                            // arrives later in that method's callback.
                            clickedDialog.dismiss();
                        })
                        .setNegativeButton("再想想", (dialog1, which) -> dialog1.dismiss())
                        .setTitle("系统提示")
                        .setMessage("该订单所备注的定制信息一旦提交不可修改请您仔细确认！")
                        .create();
                dialog.show();
                break;
            case R.id.rl_receiver:
                // Opens the address picker with request code 1024, and onActivityResult applies
                // the chosen address. initData enables this row only for types 9, 23, 24 and 77.
                Intent intent = new Intent();
                intent.setClass(this, AddressActivity.class);
                intent.putExtra("sign", "sign");
                startActivityForResult(intent, 1024);
                break;
            case R.id.cb_afhalen:
                // Setting both boxes keeps exactly one checked, even when the tap would otherwise
                // uncheck the tapped box. The preview is requested again because the chosen box
                // changes the addressId it sends.
                mCbAfhalen.setChecked(true);
                mCbAgent.setChecked(false);
                mLlAfhalen.setVisibility(View.VISIBLE);
                mLlAgent.setVisibility(View.GONE);
                getAutotrophyOrder();
                break;
            case R.id.cb_agent:
                mCbAfhalen.setChecked(false);
                mCbAgent.setChecked(true);
                mLlAfhalen.setVisibility(View.GONE);
                mLlAgent.setVisibility(View.VISIBLE);
                // Same rerun as above with the other box checked, so the preview and totals follow
                // the chosen receiving option.
                getAutotrophyOrder();
                break;
        }
    }

    /**
     * 校验待激活权益凭证积分余额后提交订单
     *
     * @param productJson
     */
    private void addCertificateOrder(String productJson) {
        // Certificate submit. A dialog shows the required points and collects the wallet password.
        // The balance check runs first, and the order request goes out only when the balance is at
        // least mTotalCertificate; mTotalCertificate is set by then, since submit requires a
        // loaded preview.
        CheckCertificateDialog checkCertificateDialog = new CheckCertificateDialog(this, df.format(mTotalCertificate));
        checkCertificateDialog.setOnSureListener(pass -> {
            showLoading();
            Map<String, String> params = new HashMap<>();
            params.put("memberNo", memberNo);
            params.put("password", pass);
            params.put("source", "AURORA");
            // The sign is computed over memberNo, password and source before it is added, using
            // MD5Utils.encrypt16 on StringUtils.walletValueByKey.
            params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
            // ARLConfig.checkInactiveBalance supplies the wallet endpoint; the request is tagged
            // "close" like the address requests.
            PostRequest stringRequest = OkGo.post(ARLConfig.checkInactiveBalance).tag("close").params(params);
            stringRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // Parsed with fastjson. data is itself a JSON string and is parsed a second
                    // time into CheckBalanceBean.
                    WalletResultBean walletResultBean = JSON.parseObject(s, new TypeReference<WalletResultBean>() {
                    });
                    if (walletResultBean.getCode().equals("000000")) {
                        CheckBalanceBean valueBean = JSON.parseObject(walletResultBean.getData(), new TypeReference<CheckBalanceBean>() {
                        });
                        // For example, 111.00 points due against a balance of 100 shows the
                        // insufficient-balance toast, while a balance of 111 sends the order.
                        if (valueBean.getBalance() < mTotalCertificate) {
                            dismissLoading();
                            showLongToast("待激活权益凭证积分余额不足");
                        } else {
                            // Same endpoint as the certificate preview, sent without isShowMoney
                            // and with the current addressId; the loading indicator stays up until
                            // this response.
                            OkGo.post("http://order.example/front/order/addEquityVoucherPointsOrder")
                                    .params("productJson", productJson)
                                    .params("memberId", AppPreference.getAppPreference().getString("memberId", ""))
                                    .params("cityId", cityId)
                                    .params("addressId", addressId)
                                    .execute(new JsonCallback() {
                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            showMessage("请求失败");
                                            dismissLoading();
                                        }

                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            try {
                                                dismissLoading();
                                                PurchseOrderBean baseBean = new Gson().fromJson(s, PurchseOrderBean.class);

                                                if (baseBean.isSuccess() && baseBean.getObj() != null) {
                                                    EventBus.getDefault().post("OrderSuccess");
                                                    Intent intent = new Intent(HealthOrderComfimActivity.this, PayActivity.class);
                                                    intent.putExtra("OrderNo", baseBean.getObj().getOrderNo());
                                                    intent.putExtra("PayMoney", String.valueOf(baseBean.getObj().getPayMoney()));
                                                    intent.putExtra("ProductNames", baseBean.getObj().getProductNames());
                                                    intent.putExtra("orderStep", baseBean.getObj().getOrderStep() + "");
                                                    intent.putExtra("type", 1);
                                                    // isFrom "isCertificate" marks this payment as
                                                    // coming from the certificate zones, and PayMoney is
                                                    // payMoney converted with String.valueOf.
                                                    intent.putExtra("isFrom", "isCertificate");
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    showShortToast(baseBean.getMsg());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                    } else {
                        dismissLoading();
                        // Any error message containing "权限" is replaced by a fixed no-permission
                        // notice; other messages are shown as sent.
                        if (walletResultBean.getMsg().contains("权限")) {
                            showLongToast("您没有权限购买该专区产品，如有疑问请联系客服咨询。");
                        } else {
                            showLongToast(walletResultBean.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    dismissLoading();
                    showLongToast("请求失败");
                }
            });
        });
        checkCertificateDialog.show();
    }

    /**
     * 获取健康特区说明
     */
    private void getHealthShow() {
        // Fetches the text stored under the key Healthy_Special_Area_Title and, in every outcome,
        // ends in showDeliveryTime, passing an empty string on failure so the dialog still appears
        // with its layout's own text.
        OkGo.get("http://order.example/front/member/getValueByKey")
                .params("key", "Healthy_Special_Area_Title")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                            if (baseBean != null && baseBean.getObj() != null) {
                                // obj is converted with String.valueOf, so a non-string value is
                                // shown in its toString form.
                                showDeliveryTime(String.valueOf(baseBean.getObj()));
                            } else {
                                showDeliveryTime("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showDeliveryTime("");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showDeliveryTime("");
                    }
                });
    }

    /**
     * 延迟收货提示
     */
    private void showDeliveryTime(String deliveryTime) {
        // Shows a non-cancelable dialog with the dialog_delivery_time layout; only the tv_know
        // button closes it. An empty argument keeps the layout's own content text.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            View deliveryView = LayoutInflater.from(this).inflate(R.layout.dialog_delivery_time, null);
            TextView titleView = (TextView) deliveryView.findViewById(R.id.tv_title);
            TextView content = (TextView) deliveryView.findViewById(R.id.tv_content);
            TextView know = (TextView) deliveryView.findViewById(R.id.tv_know);
            if (!isEmpty(deliveryTime)) {
                content.setText(deliveryTime);
            }
            AlertDialog dialog = builder.create();
            // The custom view is set on the window after show, because the dialog installs its own
            // content when first shown and would replace a view set earlier. The transparent
            // background removes the default window frame.
            dialog.show();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(deliveryView);

            know.setOnClickListener(v -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the address returned by AddressActivity for request 1024 when the result is OK;
     * other results leave the current receiver. For the certificate types the preview is fetched
     * again, because it is computed with addressId.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            // data must carry a Parcelable "address", and its id becomes the addressId sent by
            // later submits.
            AddressBean.ObjBean addressBean = data.getParcelableExtra("address");
            addressId = addressBean.getId();
            tvReceiverName.setText(addressBean.getName());
            tvReceiverPhone.setText(addressBean.getMobile());
            tvStore.setText(String.format("%s %s %s %s", addressBean.getProvinceName(), addressBean.getCityName(), addressBean.getRegionName(), addressBean.getAddress()));
            if (productType == 23 || productType == 24)
                getCertificateOrder();
        }
    }

    //输入支付密码
    private void checkPayPwdNew(boolean isFree, String money, PurchseOrderBean purchseOrderBean) {
        // Password dialog for paying with the balance; isFree chooses between two checks. With
        // isFree true, it posts checkPayHealthy for the order and on success posts "PRESELLDELL",
        // sets RESULT_OK and finishes. With isFree false, it verifies the password with
        // checkPayPwdNew and then opens PayActivity for the free amount.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View item = LayoutInflater.from(this).inflate(R.layout.item_dialog_view, null);
        EditText pass = (EditText) item.findViewById(R.id.input_password_et);
        TextView commit = (TextView) item.findViewById(R.id.input_commit_tv);
        CheckBox cbPassword = (CheckBox) item.findViewById(R.id.cb_password);
        cbPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //如果选中，显示密码
                pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //否则隐藏密码
                pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            // The cursor is put back at the end after the display mode changes.
            pass.setSelection(getText(pass).length());

        });
        pass.setHint("请输入支付密码 (6位及以上)");
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        pass.requestFocus();
        InputMethodManager imm = (InputMethodManager) pass.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(pass, 0);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);
        alertDialog.setTitle("请输入支付密码")
                .setIcon(R.mipmap.logo)
                .setView(item);
        // Built before the commit listener, which needs it to dismiss the dialog after a
        // successful balance payment.
        AlertDialog alertDialog1 = alertDialog.create();
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tv_pass = pass.getText().toString().trim();
                // Blank input only shows a toast, and the dialog stays open for another try.
                if (tv_pass.equals("")) {
                    showShortToast("请输入支付密码");
                } else {
                    showLoading();
                    if (isFree) {
                        PostRequest request = OkGo.post("http://order.example/front/order/checkPayHealthy")
                                .params("orderNo", purchseOrderBean.getObj().getOrderNo())
                                .params("encrypt", MyUtils.RePay(memberId, tv_pass));
                        request.execute(new JsonCallback() {
                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                dismissLoading();
                                showMessage("请求失败,请稍后再试");
                            }

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    dismissLoading();
                                    BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                    // Only a successful check closes the dialog; otherwise the
                                    // server message is shown and the user can retry.
                                    if (baseBean.isSuccess()) {
                                        alertDialog1.dismiss();
                                        EventBus.getDefault().post("PRESELLDELL");
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        showMessage(baseBean.getMsg());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        GetRequest request = OkGo.get("https://order.example/front/order/checkPayPwdNew")
                                .params("memberId", memberId)
                                .params("password", MyUtils.RePay(tv_pass));
                        request.execute(new JsonCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    dismissLoading();
                                    HttpResultBean data = new Gson().fromJson(s, HttpResultBean.class);
                                    // A successful password check opens payment for the remaining
                                    // amount; a failed one shows the server message and keeps the
                                    // dialog open.
                                    if (data.getSuccess()) {

                                        Intent intent = new Intent(HealthOrderComfimActivity.this, PayActivity.class);
                                        intent.putExtra("OrderNo", purchseOrderBean.getObj().getOrderNo());
                                        // PayMoney is free, so PayActivity is given only that
                                        // amount after the password check.
                                        intent.putExtra("PayMoney", purchseOrderBean.getObj().getFree() + "");
                                        intent.putExtra("ProductNames", purchseOrderBean.getObj().getProductNames());
                                        intent.putExtra("orderStep", purchseOrderBean.getObj().getOrderStep() + "");
                                        intent.putExtra("type", 1);
                                        intent.putExtra("isFrom", "isPURCHASE");
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        showShortToast(data.getMsg());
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

                }
            }
        });
        alertDialog1.show();
    }

    /**
     * 创享专区订单确认信息
     */

    private void getInformationImplantationOrder() {
        // Type 12 preview against the addimplantationOrder endpoint with isShowMoney true. Its
        // receiver comes from the Administrator extra read in initData. It fills the list, totals,
        // count and spans, and closes the screen after a rejected preview's dialog.
        showLoading();
        json = "";
        // productJson wins; otherwise the single-product payload is built from the extras.
        if (!TextUtils.isEmpty(productJson)) {
            json = productJson;
        } else if (!TextUtils.isEmpty(productId)) {
            List<OrderProductBean> datalist = new ArrayList<>();
            OrderProductBean orderProductBean = new OrderProductBean();
            orderProductBean.setProductId(productId);
            orderProductBean.setPropertyId(propertyId);
            orderProductBean.setQuantity(Integer.parseInt(count));
            datalist.add(orderProductBean);
            json = new Gson().toJson(datalist);
        }
        PostRequest stringRequest = OkGo.post("http://order.example/front/order/addimplantationOrder")
                .params("productJson", json).params("memberId", AppPreference.getAppPreference().getString("memberId", ""))
                .params("isShowMoney", true).params("cityId", cityId);
        stringRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    orderConfimEntity = gson.fromJson(s, OrderConfimEntity.class);
                    if (orderConfimEntity.isSuccess()) {
                        rlReceiver.setVisibility(View.VISIBLE);
                        List<List<OrderConfimProductEntity>> products = orderConfimEntity.getObj().getProducts();
                        if (products != null && products.size() > 0) {
                            int i;
                            int totalCount = 0;
                            // Each group becomes a row and quantities are summed; for example,
                            // [[3]] gives "共3件".
                            for (i = 0; i < products.size(); i++) {
                                OrderConfimItemEntity orderConfimItemEntity = new OrderConfimItemEntity();
                                orderConfimItemEntity.setProductEntityList(products.get(i));
                                orderConfimItemEntities.add(orderConfimItemEntity);
                                for (OrderConfimProductEntity e : products.get(i)) {
                                    totalCount += e.getQuantity();
                                }
                            }
                            orderConfimItemAdapter.setFree(orderConfimEntity.getObj().getFree());
                            orderConfimItemAdapter.setTotmoney(orderConfimEntity.getObj().getTotmoney());
                            orderConfimItemAdapter.notifyDataSetChanged();
                            // For example, totmoney 45.8 and free 6 give "¥51.80".
                            String orignStr = "¥" + df.format(orderConfimEntity.getObj().getTotmoney() + orderConfimEntity.getObj().getFree());
                            tvLogisticsTracking.setText("共" + totalCount + "件");
                            RelativeSizeSpan smallStrat = new RelativeSizeSpan(0.6f);
                            RelativeSizeSpan smallEnd = new RelativeSizeSpan(0.6f);
                            int smallStartIndex = 0;
                            int smallEndSecondStart = 1;
                            int smallSecondEndIndex = orignStr.length() - 2;
                            int smallEndIndex = orignStr.length();
                            SpannableStringBuilder spanStr = new SpannableStringBuilder();
                            spanStr.append(orignStr);
                            spanStr.setSpan(smallStrat, smallStartIndex, smallEndSecondStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//字体缩小 xx%
                            spanStr.setSpan(smallEnd, smallSecondEndIndex, smallEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            tvTotalMoney.setText(spanStr);
                        }
                    } else {
                        ComfimDialog dialog = new ComfimDialog.Builder(HealthOrderComfimActivity.this)
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setTitle("系统提示")
                                .setMessage(orderConfimEntity.getMsg())
                                .create();
                        dialog.show();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交创享专区订单信息
     */
    private void addInformationImplantationOrder(String productJson) {
        // Type 12 submit. It posts the payload without isShowMoney, broadcasts "OrderSuccess" and
        // opens PayActivity with payMoney and orderStep converted with String.valueOf.
        PostRequest purchsePostRequest = OkGo.post("http://order.example/front/order/addimplantationOrder").params("productJson", productJson)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", "")).params("cityId", cityId);
        purchsePostRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    PurchseOrderBean baseBean = new Gson().fromJson(s, PurchseOrderBean.class);
                    if (baseBean.isSuccess() && baseBean.getObj() != null) {
                        EventBus.getDefault().post("OrderSuccess");
                        Intent intent = new Intent(HealthOrderComfimActivity.this, PayActivity.class);
                        intent.putExtra("OrderNo", baseBean.getObj().getOrderNo());
                        intent.putExtra("PayMoney", String.valueOf(baseBean.getObj().getPayMoney()));
                        intent.putExtra("ProductNames", baseBean.getObj().getProductNames());
                        intent.putExtra("orderStep", String.valueOf(baseBean.getObj().getOrderStep()));
                        intent.putExtra("type", 1);
                        intent.putExtra("isFrom", "isPURCHASE");
                        startActivity(intent);
                        finish();
                    } else {
                        showShortToast(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取自养健康确认订单信息
     */

    private void getAutotrophyOrder() {
        // Type 13 preview, rerun on every receiving-box tap. addressId is "666" when mCbAfhalen is
        // checked and "1" otherwise. The list is cleared before refilling so reruns do not
        // duplicate rows, and toFetch in the response decides which boxes are offered.
        showLoading();
        json = "";
        if (!TextUtils.isEmpty(productJson)) {
            json = productJson;
        } else if (!TextUtils.isEmpty(productId)) {
            List<OrderProductBean> datalist = new ArrayList<>();
            OrderProductBean orderProductBean = new OrderProductBean();
            orderProductBean.setProductId(productId);
            orderProductBean.setPropertyId(propertyId);
            orderProductBean.setQuantity(Integer.parseInt(count));
            datalist.add(orderProductBean);
            json = new Gson().toJson(datalist);
        }
        Map<String, String> params = new HashMap<>();
        params.put("productJson", json);
        params.put("memberId", memberId);
        params.put("isShowMoney", "true");
        params.put("cityId", cityId);
        // On the first run neither box is checked yet, so the preview is requested with addressId
        // "1".
        if (mCbAfhalen.isChecked()) {
            params.put("addressId", "666");
        } else {
            params.put("addressId", "1");
        }
        PostRequest stringRequest = OkGo.post("http://order.example/front/order/addAutarkyImplantationOrder").params(params);
        stringRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    orderConfimEntity = gson.fromJson(s, OrderConfimEntity.class);
                    if (orderConfimEntity.isSuccess()) {
                        rlReceiver.setVisibility(View.VISIBLE);
                        List<List<OrderConfimProductEntity>> products = orderConfimEntity.getObj().getProducts();
                        if (products != null && products.size() > 0) {
                            int i;
                            int totalCount = 0;
                            // Clearing here matters because this method runs more than once per
                            // screen, unlike most other previews, which only append.
                            orderConfimItemEntities.clear();
                            for (i = 0; i < products.size(); i++) {
                                OrderConfimItemEntity orderConfimItemEntity = new OrderConfimItemEntity();
                                orderConfimItemEntity.setProductEntityList(products.get(i));
                                orderConfimItemEntities.add(orderConfimItemEntity);
                                for (OrderConfimProductEntity e : products.get(i)) {
                                    totalCount += e.getQuantity();
                                }
                            }
                            orderConfimItemAdapter.setFree(orderConfimEntity.getObj().getFree());
                            orderConfimItemAdapter.setTotmoney(orderConfimEntity.getObj().getTotmoney());
                            orderConfimItemAdapter.notifyDataSetChanged();
                            String orignStr = "¥" + df.format(orderConfimEntity.getObj().getTotmoney() + orderConfimEntity.getObj().getFree());
                            tvLogisticsTracking.setText("共" + totalCount + "件");
                            RelativeSizeSpan smallStrat = new RelativeSizeSpan(0.6f);
                            RelativeSizeSpan smallEnd = new RelativeSizeSpan(0.6f);
                            int smallStartIndex = 0;
                            int smallEndSecondStart = 1;
                            int smallSecondEndIndex = orignStr.length() - 2;
                            int smallEndIndex = orignStr.length();
                            SpannableStringBuilder spanStr = new SpannableStringBuilder();
                            spanStr.append(orignStr);
                            spanStr.setSpan(smallStrat, smallStartIndex, smallEndSecondStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//字体缩小 xx%
                            spanStr.setSpan(smallEnd, smallSecondEndIndex, smallEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            tvTotalMoney.setText(spanStr);
                        }
                        // Case 0 checks mCbAgent and hides mCbAfhalen. Case 1 shows both and
                        // checks neither, so addAutotrophyOrder refuses until the user picks. Case
                        // 2 checks mCbAfhalen and hides mCbAgent. Cases 1 and 2 also load the
                        // pickup point for businessMemberNo, and any other value changes nothing.
                        mToFetch = orderConfimEntity.getObj().getToFetch();
                        switch (mToFetch) {
                            case 0:
                                mCbAgent.setChecked(true);
                                mCbAfhalen.setVisibility(View.GONE);
                                mCbAgent.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                mCbAfhalen.setVisibility(View.VISIBLE);
                                mCbAgent.setVisibility(View.VISIBLE);
                                getAfhalenAddress(orderConfimEntity.getObj().getBusinessMemberNo());
                                break;
                            case 2:
                                mCbAfhalen.setChecked(true);
                                mCbAfhalen.setVisibility(View.VISIBLE);
                                mCbAgent.setVisibility(View.GONE);
                                getAfhalenAddress(orderConfimEntity.getObj().getBusinessMemberNo());
                                break;

                        }
                    } else {
                        ComfimDialog dialog = new ComfimDialog.Builder(HealthOrderComfimActivity.this)
                                .setPositiveButton("确认", (clickedDialog, which) -> {
                                    clickedDialog.dismiss();
                                })
                                .setNegativeButton("取消", (dialog1, which) -> {
                                    dialog1.dismiss();
                                })
                                .setTitle("系统提示")
                                .setMessage(orderConfimEntity.getMsg())
                                .create();
                        dialog.show();
                        // A rejected preview closes the screen after its dialog, which also
                        // happens when a rerun from a box tap is rejected.
                        dialog.setOnDismissListener(dialog12 -> {
                            finish();
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 提交订单信息
     *
     * @param productJson
     */
    private void addAutotrophyOrder(String productJson) {
        // Type 13 submit. It requires one of the two boxes to be checked and sends the same
        // addressId rule as the preview, "666" or "1". On success it broadcasts "OrderSuccess" and
        // opens PayActivity with payMoney.
        if (!mCbAfhalen.isChecked() && !mCbAgent.isChecked()) {
            showShortToast("请选择收货方式");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("productJson", productJson);
        params.put("memberId", memberId);
        params.put("cityId", cityId);
        if (mCbAfhalen.isChecked()) {
            params.put("addressId", "666");
        } else {
            params.put("addressId", "1");
        }
        PostRequest purchsePostRequest = OkGo.post("http://order.example/front/order/addAutarkyImplantationOrder").params(params);
        purchsePostRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    PurchseOrderBean baseBean = new Gson().fromJson(s, PurchseOrderBean.class);
                    if (baseBean.isSuccess() && baseBean.getObj() != null) {
                        EventBus.getDefault().post("OrderSuccess");
                        Intent intent = new Intent(HealthOrderComfimActivity.this, PayActivity.class);
                        intent.putExtra("OrderNo", baseBean.getObj().getOrderNo());
                        intent.putExtra("PayMoney", String.valueOf(baseBean.getObj().getPayMoney()));
                        intent.putExtra("ProductNames", baseBean.getObj().getProductNames());
                        intent.putExtra("orderStep", String.valueOf(baseBean.getObj().getOrderStep()));
                        intent.putExtra("type", 1);
                        intent.putExtra("isFrom", "isPURCHASE");
                        startActivity(intent);
                        finish();
                    } else {
                        showShortToast(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 获取自提点地址
     *
     * @param businessMemberNo
     */
    private void getAfhalenAddress(String businessMemberNo) {
        // Looks up the pickup point for businessMemberNo with a GET request signed by the MyUtils
        // helpers. It fills the mCbAfhalen labels only when approval2Status is "SUCCESS";
        // otherwise they keep earlier text. Both callbacks hide the loading indicator.
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", businessMemberNo);
        // As with the other member requests, the sign is computed over the map holding only
        // auroraCode and then added to it.
        params.put("sign", MyUtils.encrypt32(MyUtils.sortValueByKeyIM(params)));
        GetRequest stringRequest = OkGo.get("http://member.example/commonFront/res_cluster/queryResClusterPortByAuroraCode.do").params(params);
        stringRequest.execute(new JsonCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoading();
                try {
                    ClusterPortInfoBean clusterPortInfoBean = new Gson().fromJson(s, ClusterPortInfoBean.class);
                    if (clusterPortInfoBean != null && clusterPortInfoBean.getCode().equals("000000")) {
                        String approveStatus = clusterPortInfoBean.getData().getResClusterPortDTO().getApproval2Status();
                        // A null status or any value other than "SUCCESS" leaves the labels
                        // unchanged.
                        if (approveStatus != null && approveStatus.equals("SUCCESS")) {
                            ClusterPortInfoBean.DataBean.ResClusterPortDTOBean resClusterPortDTOBean = clusterPortInfoBean.getData().getResClusterPortDTO();
                            mTvAfhalenPersonal.setText(resClusterPortDTOBean.getResClusterName() + "     " + resClusterPortDTOBean.getActualManagerMobile());
                            mTvAfhalenAddress.setText(resClusterPortDTOBean.getPickUpAddress());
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
     * 获取仓库信息作为收货信息
     */
    private void queryWarehouseInfo() {
        // Type 16 receiver source: fetches the warehouse info for memberNo and fills the receiver
        // block and the mCbAgent labels. A code other than "000000" shows the server message.
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", memberNo);
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        GetRequest stringRequest = OkGo.get("http://member.example/commonFront/warehouse/queryWarehouseInfo.do").params(params);
        stringRequest.execute(new JsonCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    InformationAdministratorEntity mAdministrator = gson.fromJson(s, InformationAdministratorEntity.class);
                    if (mAdministrator.getCode().equals("000000")) {
                        rlReceiver.setVisibility(View.VISIBLE);
                        tvReceiverName.setText(mAdministrator.getData().getRealName());
                        tvReceiverPhone.setText(mAdministrator.getData().getMemberMobile());
                        tvStore.setText(String.format("%s %s %s %s", mAdministrator.getData().getProvinceName(), mAdministrator.getData().getCityName(), mAdministrator.getData().getAreaName(), mAdministrator.getData().getStreetAddress()));
                        mTvAgentPersonal.setText(mAdministrator.getData().getRealName() + "     " + mAdministrator.getData().getMemberMobile());
                        mTvAgentAddress.setText(String.format("%s %s %s %s", mAdministrator.getData().getProvinceName(), mAdministrator.getData().getCityName(), mAdministrator.getData().getAreaName(), mAdministrator.getData().getStreetAddress()));
                    } else {
                        showShortToast(mAdministrator.getMsg());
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
     * 获取成品商品专区订单确认信息
     */

    private void getFinishedProductOrder() {
        // Type 16 preview against the addFinishedProductOrderGoods endpoint with isShowMoney true.
        // It fills the list, totals, count and spans like the other previews, and a rejected
        // preview closes the screen after its dialog.
        showLoading();
        json = "";
        // productJson wins; otherwise the single-product payload is built, with count parsed as an
        // integer.
        if (!TextUtils.isEmpty(productJson)) {
            json = productJson;
        } else if (!TextUtils.isEmpty(productId)) {
            List<OrderProductBean> datalist = new ArrayList<>();
            OrderProductBean orderProductBean = new OrderProductBean();
            orderProductBean.setProductId(productId);
            orderProductBean.setPropertyId(propertyId);
            orderProductBean.setQuantity(Integer.parseInt(count));
            datalist.add(orderProductBean);
            json = new Gson().toJson(datalist);
        }
        PostRequest stringRequest = OkGo.post("http://order.example/front/order/addFinishedProductOrderGoods").params("productJson", json)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", "")).params("isShowMoney", true).params("cityId", cityId);
        stringRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    orderConfimEntity = gson.fromJson(s, OrderConfimEntity.class);
                    if (orderConfimEntity.isSuccess()) {
                        rlReceiver.setVisibility(View.VISIBLE);
                        List<List<OrderConfimProductEntity>> products = orderConfimEntity.getObj().getProducts();
                        if (products != null && products.size() > 0) {
                            int i;
                            int totalCount = 0;
                            // Groups are appended as rows while quantities are summed for the
                            // count label.
                            for (i = 0; i < products.size(); i++) {
                                OrderConfimItemEntity orderConfimItemEntity = new OrderConfimItemEntity();
                                orderConfimItemEntity.setProductEntityList(products.get(i));
                                orderConfimItemEntities.add(orderConfimItemEntity);
                                for (OrderConfimProductEntity e : products.get(i)) {
                                    totalCount += e.getQuantity();
                                }
                            }
                            orderConfimItemAdapter.setFree(orderConfimEntity.getObj().getFree());
                            orderConfimItemAdapter.setTotmoney(orderConfimEntity.getObj().getTotmoney());
                            orderConfimItemAdapter.notifyDataSetChanged();
                            // For example, totmoney 300 and free 15.25 give "¥315.25"; the spans
                            // shrink "¥" and "25".
                            String orignStr = "¥" + df.format(orderConfimEntity.getObj().getTotmoney() + orderConfimEntity.getObj().getFree());
                            tvLogisticsTracking.setText("共" + totalCount + "件");
                            RelativeSizeSpan smallStrat = new RelativeSizeSpan(0.6f);
                            RelativeSizeSpan smallEnd = new RelativeSizeSpan(0.6f);
                            int smallStartIndex = 0;
                            int smallEndSecondStart = 1;
                            int smallSecondEndIndex = orignStr.length() - 2;
                            int smallEndIndex = orignStr.length();
                            SpannableStringBuilder spanStr = new SpannableStringBuilder();
                            spanStr.append(orignStr);
                            spanStr.setSpan(smallStrat, smallStartIndex, smallEndSecondStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//字体缩小 xx%
                            spanStr.setSpan(smallEnd, smallSecondEndIndex, smallEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            tvTotalMoney.setText(spanStr);
                        }
                    } else {
                        ComfimDialog dialog = new ComfimDialog.Builder(HealthOrderComfimActivity.this)
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setTitle("系统提示")
                                .setMessage(orderConfimEntity.getMsg())
                                .create();
                        dialog.show();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交成品商品专区订单信息
     */
    private void addFinishedProductOrder(String productJson) {

        // Type 16 submit. It posts the payload without isShowMoney, broadcasts "OrderSuccess" and
        // opens PayActivity with payMoney and isFrom "isPURCHASE".
        PostRequest purchsePostRequest = OkGo.post("http://order.example/front/order/addFinishedProductOrderGoods").params("productJson", productJson)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", "")).params("cityId", cityId);
        purchsePostRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    PurchseOrderBean baseBean = new Gson().fromJson(s, PurchseOrderBean.class);

                    if (baseBean.isSuccess() && baseBean.getObj() != null) {
                        EventBus.getDefault().post("OrderSuccess");
                        Intent intent = new Intent(HealthOrderComfimActivity.this, PayActivity.class);
                        intent.putExtra("OrderNo", baseBean.getObj().getOrderNo());
                        intent.putExtra("PayMoney", baseBean.getObj().getPayMoney() + "");
                        intent.putExtra("ProductNames", baseBean.getObj().getProductNames());
                        intent.putExtra("orderStep", baseBean.getObj().getOrderStep() + "");
                        intent.putExtra("type", 1);
                        intent.putExtra("isFrom", "isPURCHASE");
                        startActivity(intent);
                        finish();
                    } else {
                        showShortToast(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 成品商品奖补
     */

    private void getFinishedProductOrderSubsidy() {
        // Type 19 preview against the addFinishedProductOrderSubsidy endpoint with isShowMoney
        // true. Its receiver comes from the Administrator extra. It follows the common preview
        // pattern and closes the screen after a rejected preview's dialog.
        showLoading();
        json = "";
        // productJson wins; otherwise the one-element payload is built from productId, propertyId
        // and count.
        if (!TextUtils.isEmpty(productJson)) {
            json = productJson;
        } else if (!TextUtils.isEmpty(productId)) {
            List<OrderProductBean> datalist = new ArrayList<>();
            OrderProductBean orderProductBean = new OrderProductBean();
            orderProductBean.setProductId(productId);
            orderProductBean.setPropertyId(propertyId);
            orderProductBean.setQuantity(Integer.parseInt(count));
            datalist.add(orderProductBean);
            json = new Gson().toJson(datalist);
        }
        PostRequest stringRequest = OkGo.post("http://order.example/front/order/addFinishedProductOrderSubsidy").params("productJson", json)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", "")).params("isShowMoney", true).params("cityId", cityId);
        stringRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    orderConfimEntity = gson.fromJson(s, OrderConfimEntity.class);
                    if (orderConfimEntity.isSuccess()) {
                        rlReceiver.setVisibility(View.VISIBLE);
                        List<List<OrderConfimProductEntity>> products = orderConfimEntity.getObj().getProducts();
                        if (products != null && products.size() > 0) {
                            int i;
                            int totalCount = 0;
                            // Each inner list becomes a row, and totalCount adds up the item
                            // quantities.
                            for (i = 0; i < products.size(); i++) {
                                OrderConfimItemEntity orderConfimItemEntity = new OrderConfimItemEntity();
                                orderConfimItemEntity.setProductEntityList(products.get(i));
                                orderConfimItemEntities.add(orderConfimItemEntity);
                                for (OrderConfimProductEntity e : products.get(i)) {
                                    totalCount += e.getQuantity();
                                }
                            }
                            orderConfimItemAdapter.setFree(orderConfimEntity.getObj().getFree());
                            orderConfimItemAdapter.setTotmoney(orderConfimEntity.getObj().getTotmoney());
                            orderConfimItemAdapter.notifyDataSetChanged();
                            // The sum of totmoney and free, formatted with two decimals, so the
                            // second span always covers the decimals.
                            String orignStr = "¥" + df.format(orderConfimEntity.getObj().getTotmoney() + orderConfimEntity.getObj().getFree());
                            tvLogisticsTracking.setText("共" + totalCount + "件");
                            RelativeSizeSpan smallStrat = new RelativeSizeSpan(0.6f);
                            RelativeSizeSpan smallEnd = new RelativeSizeSpan(0.6f);
                            int smallStartIndex = 0;
                            int smallEndSecondStart = 1;
                            int smallSecondEndIndex = orignStr.length() - 2;
                            int smallEndIndex = orignStr.length();
                            SpannableStringBuilder spanStr = new SpannableStringBuilder();
                            spanStr.append(orignStr);
                            spanStr.setSpan(smallStrat, smallStartIndex, smallEndSecondStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//字体缩小 xx%
                            spanStr.setSpan(smallEnd, smallSecondEndIndex, smallEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            tvTotalMoney.setText(spanStr);
                        }
                    } else {
                        ComfimDialog dialog = new ComfimDialog.Builder(HealthOrderComfimActivity.this)
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setTitle("系统提示")
                                .setMessage(orderConfimEntity.getMsg())
                                .create();
                        dialog.show();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交成品商品奖补订单信息
     */
    private void addFinishedProductOrderSubsidy(String productJson) {

        // Type 19 submit. It posts the payload without isShowMoney, broadcasts "OrderSuccess" and
        // opens PayActivity with free as PayMoney.
        PostRequest purchsePostRequest = OkGo.post("http://order.example/front/order/addFinishedProductOrderSubsidy").params("productJson", productJson)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", "")).params("cityId", cityId);
        purchsePostRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    PurchseOrderBean baseBean = new Gson().fromJson(s, PurchseOrderBean.class);

                    if (baseBean.isSuccess() && baseBean.getObj() != null) {
                        EventBus.getDefault().post("OrderSuccess");
                        Intent intent = new Intent(HealthOrderComfimActivity.this, PayActivity.class);
                        intent.putExtra("OrderNo", baseBean.getObj().getOrderNo());
                        intent.putExtra("PayMoney", baseBean.getObj().getFree() + "");
                        intent.putExtra("ProductNames", baseBean.getObj().getProductNames());
                        intent.putExtra("orderStep", baseBean.getObj().getOrderStep() + "");
                        intent.putExtra("type", 1);
                        intent.putExtra("isFrom", "isPURCHASE");
                        startActivity(intent);
                        finish();
                    } else {
                        showShortToast(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取智能经销商确认订单信息
     */

    private void getDealerOrder() {
        // Type 21 preview against the addHealthyPreferredDistributorGiftBagOrder endpoint with
        // isShowMoney true. Its receiver comes from the Administrator extra. It follows the common
        // preview pattern, and a rejected preview closes the screen after its dialog.
        showLoading();
        json = "";
        // productJson wins; otherwise the single-product payload is built from the extras.
        if (!TextUtils.isEmpty(productJson)) {
            json = productJson;
        } else if (!TextUtils.isEmpty(productId)) {
            List<OrderProductBean> datalist = new ArrayList<>();
            OrderProductBean orderProductBean = new OrderProductBean();
            orderProductBean.setProductId(productId);
            orderProductBean.setPropertyId(propertyId);
            orderProductBean.setQuantity(Integer.parseInt(count));
            datalist.add(orderProductBean);

            json = new Gson().toJson(datalist);
        }
        PostRequest stringRequest = OkGo.post("http://order.example/front/order/addHealthyPreferredDistributorGiftBagOrder").params("productJson", json)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", ""))
                .params("isShowMoney", true).params("cityId", cityId);
        stringRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    orderConfimEntity = gson.fromJson(s, OrderConfimEntity.class);
                    if (orderConfimEntity.isSuccess()) {
                        rlReceiver.setVisibility(View.VISIBLE);
                        List<List<OrderConfimProductEntity>> products = orderConfimEntity.getObj().getProducts();
                        if (products != null && products.size() > 0) {
                            int i;
                            int totalCount = 0;
                            // Groups are appended to the shared list and quantities summed; for
                            // example, [[1, 1], [2]] gives "共4件".
                            for (i = 0; i < products.size(); i++) {
                                OrderConfimItemEntity orderConfimItemEntity = new OrderConfimItemEntity();
                                orderConfimItemEntity.setProductEntityList(products.get(i));
                                orderConfimItemEntities.add(orderConfimItemEntity);
                                for (OrderConfimProductEntity e : products.get(i)) {
                                    totalCount += e.getQuantity();
                                }
                            }
                            orderConfimItemAdapter.setFree(orderConfimEntity.getObj().getFree());
                            orderConfimItemAdapter.setTotmoney(orderConfimEntity.getObj().getTotmoney());
                            orderConfimItemAdapter.notifyDataSetChanged();
                            // For example, totmoney 999 and free 0 give "¥999.00".
                            String orignStr = "¥" + df.format(orderConfimEntity.getObj().getTotmoney() + orderConfimEntity.getObj().getFree());
                            tvLogisticsTracking.setText("共" + totalCount + "件");
                            RelativeSizeSpan smallStrat = new RelativeSizeSpan(0.6f);
                            RelativeSizeSpan smallEnd = new RelativeSizeSpan(0.6f);
                            int smallStartIndex = 0;
                            int smallEndSecondStart = 1;
                            int smallSecondEndIndex = orignStr.length() - 2;
                            int smallEndIndex = orignStr.length();
                            SpannableStringBuilder spanStr = new SpannableStringBuilder();
                            spanStr.append(orignStr);
                            spanStr.setSpan(smallStrat, smallStartIndex, smallEndSecondStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//字体缩小 xx%
                            spanStr.setSpan(smallEnd, smallSecondEndIndex, smallEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            tvTotalMoney.setText(spanStr);
                        }
                    } else {
                        ComfimDialog dialog = new ComfimDialog.Builder(HealthOrderComfimActivity.this)
                                .setPositiveButton("确认", (clickedDialog, which) -> {
                                    clickedDialog.dismiss();
                                })
                                .setNegativeButton("取消", (dialog1, which) -> {
                                    dialog1.dismiss();
                                })
                                .setTitle("系统提示")
                                .setMessage(orderConfimEntity.getMsg())
                                .create();
                        dialog.show();
                        dialog.setOnDismissListener(dialog12 -> {
                            finish();
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取权益凭证确认订单信息
     */
    private void getCertificateOrder() {
        // Certificate preview for types 23 and 24. It sends addressId, clears and refills the
        // list, and computes mTotalCertificate as the sum of quantity times equityVoucherPoints.
        // It renders points and money in tvTotalMoney through RxTextUtil instead of spans, and it
        // runs again after each address change.
        showLoading();
        // Reset so that a launch without productJson or productId leaves json empty and submit
        // blocked.
        json = "";
        if (!TextUtils.isEmpty(productJson)) {
            json = productJson;
        } else if (!TextUtils.isEmpty(productId)) {
            List<OrderProductBean> datalist = new ArrayList<>();
            OrderProductBean orderProductBean = new OrderProductBean();
            orderProductBean.setProductId(productId);
            orderProductBean.setPropertyId(propertyId);
            orderProductBean.setQuantity(Integer.parseInt(count));
            datalist.add(orderProductBean);

            json = new Gson().toJson(datalist);
        }
        OkGo.post("http://order.example/front/order/addEquityVoucherPointsOrder")
                .params("productJson", json)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", ""))
                .params("isShowMoney", true)
                .params("cityId", cityId)
                .params("addressId", addressId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            orderConfimEntity = gson.fromJson(s, OrderConfimEntity.class);
                            if (orderConfimEntity.isSuccess()) {
                                rlReceiver.setVisibility(View.VISIBLE);
                                List<List<OrderConfimProductEntity>> products = orderConfimEntity.getObj().getProducts();
                                if (products != null && products.size() > 0) {
                                    int i;
                                    int totalCount = 0;
                                    double totalCertificate = 0;
                                    // Cleared because address changes call this method again, and
                                    // appending would duplicate the rows.
                                    orderConfimItemEntities.clear();
                                    for (i = 0; i < products.size(); i++) {
                                        OrderConfimItemEntity orderConfimItemEntity = new OrderConfimItemEntity();
                                        orderConfimItemEntity.setProductEntityList(products.get(i));
                                        orderConfimItemEntities.add(orderConfimItemEntity);
                                        for (OrderConfimProductEntity e : products.get(i)) {
                                            totalCount += e.getQuantity();
                                            // For example, items (2 × 50.5) and (1 × 10) give
                                            // 111.0, shown as "111.00" in the dialog and the
                                            // label.
                                            totalCertificate += e.getQuantity() * e.getEquityVoucherPoints();
                                        }
                                    }
                                    // Uses certificateConfirmAdapter, the only adapter initView
                                    // creates for these types.
                                    certificateConfirmAdapter.setFree(orderConfimEntity.getObj().getFree());
                                    certificateConfirmAdapter.setTotmoney(orderConfimEntity.getObj().getTotmoney());
                                    certificateConfirmAdapter.notifyDataSetChanged();
                                    String orignStr = "¥" + df.format(orderConfimEntity.getObj().getTotmoney() + orderConfimEntity.getObj().getFree());
                                    tvLogisticsTracking.setText("共" + totalCount + "件");
                                    // Stored for addCertificateOrder, which compares the wallet
                                    // balance against this value.
                                    mTotalCertificate = totalCertificate;
                                    // Builds a two-line label: the points caption and total, then
                                    // "¥" with totmoney plus free. setProportion(0.6f) follows the
                                    // caption and the "\n¥" piece.
                                    RxTextUtil.getBuilder(getApplicationContext(), "待激活权益凭证积分")
                                            .setProportion(0.6f)
                                            .append(df.format(totalCertificate))
                                            .append("\n¥").setProportion(0.6f)
                                            .append(df.format(orderConfimEntity.getObj().getTotmoney() + orderConfimEntity.getObj().getFree()))
                                            .into(tvTotalMoney);
                                }
                            } else {
                                ComfimDialog dialog = new ComfimDialog.Builder(HealthOrderComfimActivity.this)
                                        .setPositiveButton("确认", (clickedDialog, which) -> {
                                            clickedDialog.dismiss();
                                        })
                                        .setNegativeButton("取消", (dialog1, which) -> {
                                            dialog1.dismiss();
                                        })
                                        .setTitle("系统提示")
                                        .setMessage(orderConfimEntity.getMsg())
                                        .create();
                                dialog.show();
                                // A rejected preview closes the screen after its dialog, including
                                // when the rejection follows an address change.
                                dialog.setOnDismissListener(dialog12 -> {
                                    finish();
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 提交智能经销商订单信息
     */

    private void addDealerOrder(String productJson) {

        // Type 21 submit. It posts the payload without isShowMoney, broadcasts "OrderSuccess" and
        // opens PayActivity with payMoney and isFrom "isPURCHASE".
        PostRequest purchsePostRequest = OkGo.post("http://order.example/front/order/addHealthyPreferredDistributorGiftBagOrder").params("productJson", productJson)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", "")).params("cityId", cityId);
        purchsePostRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    PurchseOrderBean baseBean = new Gson().fromJson(s, PurchseOrderBean.class);

                    if (baseBean.isSuccess() && baseBean.getObj() != null) {
                        EventBus.getDefault().post("OrderSuccess");
                        Intent intent = new Intent(HealthOrderComfimActivity.this, PayActivity.class);
                        intent.putExtra("OrderNo", baseBean.getObj().getOrderNo());
                        intent.putExtra("PayMoney", baseBean.getObj().getPayMoney() + "");
                        intent.putExtra("ProductNames", baseBean.getObj().getProductNames());
                        intent.putExtra("orderStep", baseBean.getObj().getOrderStep() + "");
                        intent.putExtra("type", 1);
                        intent.putExtra("isFrom", "isPURCHASE");
                        startActivity(intent);
                        finish();
                    } else {
                        showShortToast(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取智能营养舱确认订单信息
     */

    private void getHealthCenterSubsidyOrder() {
        // Type 77 preview against the addHealthCenterSubsidyOrder endpoint with isShowMoney true.
        // The address from getMenberAddress is not sent here, only with the submit. It follows the
        // common preview pattern and closes the screen after a rejected preview's dialog.
        showLoading();
        json = "";
        // productJson wins; otherwise the single-product payload is built, with count parsed as an
        // integer.
        if (!TextUtils.isEmpty(productJson)) {
            json = productJson;
        } else if (!TextUtils.isEmpty(productId)) {
            List<OrderProductBean> datalist = new ArrayList<>();
            OrderProductBean orderProductBean = new OrderProductBean();
            orderProductBean.setProductId(productId);
            orderProductBean.setPropertyId(propertyId);
            orderProductBean.setQuantity(Integer.parseInt(count));
            datalist.add(orderProductBean);

            json = new Gson().toJson(datalist);
        }
        PostRequest stringRequest = OkGo.post("http://order.example/front/order/addHealthCenterSubsidyOrder").params("productJson", json)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", ""))
                .params("isShowMoney", true).params("cityId", cityId);
        stringRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    orderConfimEntity = gson.fromJson(s, OrderConfimEntity.class);
                    if (orderConfimEntity.isSuccess()) {
                        rlReceiver.setVisibility(View.VISIBLE);
                        List<List<OrderConfimProductEntity>> products = orderConfimEntity.getObj().getProducts();
                        if (products != null && products.size() > 0) {
                            int i;
                            int totalCount = 0;
                            // Groups are appended as rows and quantities summed for the "共N件"
                            // label.
                            for (i = 0; i < products.size(); i++) {
                                OrderConfimItemEntity orderConfimItemEntity = new OrderConfimItemEntity();
                                orderConfimItemEntity.setProductEntityList(products.get(i));
                                orderConfimItemEntities.add(orderConfimItemEntity);
                                for (OrderConfimProductEntity e : products.get(i)) {
                                    totalCount += e.getQuantity();
                                }
                            }
                            orderConfimItemAdapter.setFree(orderConfimEntity.getObj().getFree());
                            orderConfimItemAdapter.setTotmoney(orderConfimEntity.getObj().getTotmoney());
                            orderConfimItemAdapter.notifyDataSetChanged();
                            // For example, totmoney 58 and free 8.8 give "¥66.80"; the spans
                            // shrink "¥" and "80".
                            String orignStr = "¥" + df.format(orderConfimEntity.getObj().getTotmoney() + orderConfimEntity.getObj().getFree());
                            tvLogisticsTracking.setText("共" + totalCount + "件");
                            RelativeSizeSpan smallStrat = new RelativeSizeSpan(0.6f);
                            RelativeSizeSpan smallEnd = new RelativeSizeSpan(0.6f);
                            int smallStartIndex = 0;
                            int smallEndSecondStart = 1;
                            int smallSecondEndIndex = orignStr.length() - 2;
                            int smallEndIndex = orignStr.length();
                            SpannableStringBuilder spanStr = new SpannableStringBuilder();
                            spanStr.append(orignStr);
                            spanStr.setSpan(smallStrat, smallStartIndex, smallEndSecondStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//字体缩小 xx%
                            spanStr.setSpan(smallEnd, smallSecondEndIndex, smallEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            tvTotalMoney.setText(spanStr);
                        }
                    } else {
                        ComfimDialog dialog = new ComfimDialog.Builder(HealthOrderComfimActivity.this)
                                .setPositiveButton("确认", (clickedDialog, which) -> {
                                    clickedDialog.dismiss();
                                })
                                .setNegativeButton("取消", (dialog1, which) -> {
                                    dialog1.dismiss();
                                })
                                .setTitle("系统提示")
                                .setMessage(orderConfimEntity.getMsg())
                                .create();
                        dialog.show();
                        dialog.setOnDismissListener(dialog12 -> {
                            finish();
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交订单智能营养舱
     *
     * @param productJson
     */
    private void addHealthCenterSubsidyOrder(String productJson) {

        // Type 77 submit. It also sends addressId, which was loaded by getMenberAddress or chosen
        // through the enabled receiver row. On success it broadcasts "OrderSuccess" and opens
        // PayActivity with free as PayMoney and isFrom "ThreeKinds".
        PostRequest purchsePostRequest = OkGo.post("http://order.example/front/order/addHealthCenterSubsidyOrder").params("productJson", productJson)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", "")).params("cityId", cityId).params("addressId", addressId);
        purchsePostRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    PurchseOrderBean baseBean = new Gson().fromJson(s, PurchseOrderBean.class);
                    if (baseBean.isSuccess() && baseBean.getObj() != null) {
                        EventBus.getDefault().post("OrderSuccess");
                        Intent intent = new Intent(HealthOrderComfimActivity.this, PayActivity.class);
                        intent.putExtra("OrderNo", baseBean.getObj().getOrderNo());
                        intent.putExtra("PayMoney", baseBean.getObj().getFree() + "");
                        intent.putExtra("ProductNames", baseBean.getObj().getProductNames());
                        intent.putExtra("orderStep", baseBean.getObj().getOrderStep() + "");
                        intent.putExtra("type", 1);
                        intent.putExtra("isFrom", "ThreeKinds");
                        startActivity(intent);
                        finish();
                    } else {
                        showShortToast(baseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
