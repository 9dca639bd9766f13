/*
 * Shows one order and lets the user act on it. onCreate reads the "orderId" and "type" extras,
 * binds the views and asks the presenter for the order; the presenter answers through the
 * OrderDetailView callbacks, and onGetOrderSuccess fills the screen and stores the order in
 * orderData. Most click handlers need orderData and show a toast until the first load has arrived.
 * Changing the address goes AddressActivity → onActivityResult → upDataAddress → presenter →
 * onChangeAddressSuccess, which reloads the order; cancelling a return goes adapter callback →
 * confirm dialog → presenter → onCancelSuccess, which also reloads. The pay button works out the
 * amount and order number and hands them to PayActivity.
 */
package com.quatetix.mysystem.center.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.ProductInforAdapter;
import com.quatetix.mysystem.address.AddressActivity;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.AddressBean;
import com.quatetix.mysystem.bean.IMInfoBean;
import com.quatetix.mysystem.bean.OrderAddress;
import com.quatetix.mysystem.bean.OrderDetailBean;
import com.quatetix.mysystem.bean.ProductInfo;
import com.quatetix.mysystem.center.presenter.OrderDetailPresenter;
import com.quatetix.mysystem.center.presenter.OrderDetailPresenterImpl;
import com.quatetix.mysystem.center.view.OrderDetailView;
import com.quatetix.mysystem.imtest.activity.P2PMessageActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.PayActivity;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.IMLoginUtils;
import com.quatetix.mysystem.utils.MyUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//订单详情
public class OrderDetailActivity extends AppBaseActivity implements OrderDetailView {
    /**
     * Last order the presenter delivered; null until the first successful load, and replaced on
     * every reload.
     */
    OrderDetailBean orderData;
    /**
     * Read from preferences once in onCreate (empty string if unset) and passed to cancelReturn.
     */
    String memberId;
    /**
     * Payment stage of a type "4" unpaid order, set only in onGetOrderSuccess: "1" when payStatus
     * is "1" (deposit due), "2" when payStatus is "5" (balance due); for other orders it keeps its
     * earlier value, null at first. It picks the amount in the pay handler and is forwarded to
     * PayActivity.
     */
    private String orderStep;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.confirmreceipt)
    TextView confirmreceipt;
    @BindView(R.id.receive_time)
    TextView receiveTime;
    @BindView(R.id.tv_countdown_receipt)
    TextView tvCountdownReceipt;
    @BindView(R.id.ll_countdown_receipt)
    LinearLayout llCountdownReceipt;
    @BindView(R.id.refresh_view)
    TwinklingRefreshLayout refreshView;
    @BindView(R.id.main_view)
    RelativeLayout mainView;
    
    @BindView(R.id.ll_advance_pay)
    LinearLayout llAdvancePay;
    @BindView(R.id.orderStatus)
    TextView orderStatus;
    @BindView(R.id.tv_advance_money)
    TextView tvAdvanceMoney;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_end_time_end)
    TextView tvEndTimeEnd;
    @BindView(R.id.tv_end_money)
    TextView tvEndMoney;
    @BindView(R.id.tv_hand_money)
    TextView tvHandMoney;
    /**
     * Set to true only when a type "4" unpaid order is loaded; this class has no line that sets it
     * back to false.
     */
    private boolean isAdvancePay = false;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_monbile)
    TextView tvMonbile;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.myorder_number)
    TextView myorderNumber;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.order_createtime)
    TextView orderCreatetime;
    @BindView(R.id.express)
    TextView express;
    @BindView(R.id.express_number)
    TextView expressNumber;
    @BindView(R.id.goods_flow)
    TextView goodsFlow;
    @BindView(R.id.ordercount)
    TextView ordercount;
    @BindView(R.id.orderprice)
    TextView orderprice;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.upload_btn)
    Button uploadBtn;
    /**
     * Created in onCreate with this activity as its view, so every load, address change and return
     * cancel reports back through the callbacks below.
     */
    OrderDetailPresenter presenter;
    @BindView(R.id.orderdetail_recyclerview)
    RecyclerView orderdetailRecyclerview;
    ProductInforAdapter adapter;
    @BindView(R.id.tv_setaddress)
    TextView tvSetaddress;
    private String orderId;
    /**
     * Screen mode from the "type" extra, default 0: 2 or 3 shows the confirm-receipt entry, 4
     * shows the receive layout, 3 also turns on the receipt countdown, and 22 hides the pay button
     * for unpaid orders.
     */
    private int type;
    @BindView(R.id.order_state)
    TextView orderState;
    /**
     * Request code for picking an address; the return-type screen uses request code 1, and
     * onActivityResult tells the two apart.
     */
    private static final int REQUEST_ADDRESS = 1001;
    /**
     * Chat account of the seller's service staff, filled in asynchronously by getServiceIMAccount
     * after each load; until that reply arrives the contact button reports the service as not
     * available.
     */
    private String serviceIMAccount;
    AddressBean.ObjBean addressBean;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_see_return)
    TextView tvSeeReturn;
    @BindView(R.id.tv_gotopay)
    TextView tvGotopay;
    @BindView(R.id.tv_contact_customer_service)
    TextView mTvContactCustomerService;
    private String mCustomerService;
    @BindView(R.id.ll_receive)
    LinearLayout llReceive;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");
        setDisplayHomeAsUpEnabled(true);
        // The layout must be inflated before ButterKnife.bind, because bind looks up every
        // @BindView id in the content view.
        setContentView(R.layout.activity_order_detai);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        presenter = new OrderDetailPresenterImpl(this);
        memberId = AppPreference.getAppPreference().getString("memberId", "");
        type = getIntent().getIntExtra("type", 0);
        // These visibilities come only from the extra; onGetOrderSuccess may hide confirmreceipt
        // again for order type "37".
        if (type == 2 || type == 3) {
            confirmreceipt.setVisibility(View.VISIBLE);
        } else {
            confirmreceipt.setVisibility(View.GONE);
        }
        if (type == 4) {
            llReceive.setVisibility(View.VISIBLE);
        } else {
            llReceive.setVisibility(View.GONE);
        }
        // initView runs first so the adapter is attached before the first load can call
        // setDataList on it.
        initView();
        initData();

    }

    private void initView() {
        adapter = new ProductInforAdapter(0);
        orderdetailRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        orderdetailRecyclerview.setAdapter(adapter);
        orderdetailRecyclerview.setNestedScrollingEnabled(false);
        // Only pull-to-refresh is on. Each pull fetches the whole order again, and both load
        // callbacks call finishRefreshing to end the gesture.
        refreshView.setEnableLoadmore(false);
        refreshView.setEnableRefresh(true);
        refreshView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                showLoading();
                presenter.getOrder(orderId);
            }
        });
    }

    /**
     * Shows loading and fetches the order; it is called again when the return-type screen comes
     * back.
     */
    private void initData() {
        showLoading();
        presenter.getOrder(orderId);

    }

    /**
     * Every case that reads orderData first checks that a load has finished; the phone and
     * customer-service cases use other fields.
     */
    @OnClick({R.id.confirmreceipt, R.id.explain_icon, R.id.upload_btn, R.id.goods_flow, R.id.tv_gotopay, R.id.tv_monbile, R.id.tv_setaddress, R.id.tv_contact_customer_service, R.id.ll_receive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmreceipt:
                if (orderData == null) {
                    showShortToast("暂未获取到订单信息");
                    return;
                }
                // Request code 1 makes onActivityResult reload the order however that screen ends.
                Intent intent1 = new Intent(this, ApplicationReturnTypeActivity.class);
                intent1.putExtra("orderid", orderData.getId());
                startActivityForResult(intent1, 1);
                break;
            case R.id.goods_flow:
                if (orderData == null) {
                    showShortToast("暂未获取到订单信息");
                    return;
                }
                // The tracking page URL is built from the logistics number and shown in
                // WebViewActivity through the "url" and "title" extras.
                String trackingUrl = "http://m.kuaidi100.com/result.jsp?nu=" + orderData.getLogisticsNumber();
                Intent trackingIntent = new Intent();
                trackingIntent.putExtra("url", trackingUrl);
                trackingIntent.putExtra("title", "邮政小包查询");
                trackingIntent.setClass(this, WebViewActivity.class);
                startActivity(trackingIntent);
                break;
            case R.id.tv_contact_customer_service:
                // The account is fetched asynchronously, so a tap made before the lookup answers
                // falls into the "not available" branch.
                if (!TextUtils.isEmpty(serviceIMAccount)) {
                    // Compares against the user's own chat account stored in preferences, so a
                    // user cannot open a chat with themselves.
                    if (AppPreference.getAppPreference().getString("im_account", "").equals(serviceIMAccount)) {
                        showShortToast("不能自己给自己发信息");
                        return;
                    }
                    // Logs in to chat first; the chat screen opens only from the success callback,
                    // and a failure only shows a toast.
                    IMLoginUtils.doIMLogin(new IMLoginUtils.IMLoginResult() {
                        @Override
                        public void onSuccess() {
                            P2PMessageActivity.start(OrderDetailActivity.this,
                                    serviceIMAccount, NimUIKit.getCommonP2PSessionCustomization(), null, true);
                        }

                        @Override
                        public void onFail(String msg) {
                            showShortToast("聊天功能暂时无法使用，请联系客服！");
                        }
                    });
                } else {
                    showShortToast("该商家暂未开通客服功能");
                }
                break;
            case R.id.tv_monbile:
                // Dials whatever tvMonbile currently shows, which onGetOrderSuccess sets to either
                // the store phone for self-pickup or the consignee's mobile.
                callPhone(getText(tvMonbile));
                break;
            case R.id.tv_setaddress:
                if (orderData == null) {
                    showShortToast("暂未获取到订单信息");
                    return;
                }
                // Order types 10 to 13 refuse the change with a toast; break here has the same
                // effect as return.
                if ("10".equals(orderData.getOrderType()) || "11".equals(orderData.getOrderType()) || "12".equals(orderData.getOrderType()) || "13".equals(orderData.getOrderType())) {
                    showShortToast("订货单不可修改地址!");
                    break;
                }
                Intent intentadd = new Intent();
                intentadd.setClass(this, AddressActivity.class);
                intentadd.putExtra("sign", "sign");
                // The chosen address comes back in onActivityResult under REQUEST_ADDRESS.
                startActivityForResult(intentadd, REQUEST_ADDRESS);
                break;
            case R.id.tv_gotopay:
                if (orderData == null) {
                    showShortToast("暂未获取到订单信息");
                    return;
                }
                // Builds the product label: the first item's name, with "等商品" appended when there
                // are several items, e.g. ["Tea", "Cup"] → "Tea等商品"; it stays empty when the list
                // is null or empty.
                String productName = "";
                List<ProductInfo> lists = orderData.getOrderItemVos();
                if (lists != null && lists.size() > 0) {
                    if (lists.size() == 1) {
                        productName = lists.get(0).getProductName();
                    } else {
                        productName = lists.get(0).getProductName() + "等商品";
                    }
                }
                DecimalFormat df = new DecimalFormat("0.00");
                // Default amount is the order money plus the logistics money, both parsed from
                // strings and formatted to two decimals, e.g. "99.5" + "10" → "109.50"; both
                // strings must parse as numbers.
                String PayMoney = df.format(Double.parseDouble(orderData.getOrderMoney()) + Double.parseDouble(orderData.getLogisticsMoney()));
                String OrderNo = orderData.getNo();
                if (isAdvancePay) {
                    // Deposit stage: pays the advance money as it is, without formatting, under
                    // the separate advance order number.
                    if ("1".equals(orderStep)) {
                        PayMoney = "" + orderData.getAdvanceMoney();
                        OrderNo = orderData.getAdvanceNo();
                    }
                    if ("2".equals(orderStep)) {
                        // Balance stage: the parsed payment begin time is compared with now, and
                        // payment is refused while it lies in the future. A parse error is only
                        // printed and payment goes ahead.
                        try {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date now = new Date();
                            Date endTime = formatter.parse(orderData.getPaymentBeginTime());
                            if (endTime.getTime() > now.getTime()) {
                                showShortToast("尾款支付时间暂未开始");
                                break;
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Balance = order + logistics − advance, e.g. 99.5 + 10 − 20 → "89.50",
                        // still under the main order number.
                        PayMoney = df.format(Double.parseDouble(orderData.getOrderMoney()) + Double.parseDouble(orderData.getLogisticsMoney()) - orderData.getAdvanceMoney().doubleValue());
                    }

                }

                //此类订单只支付物流费
                if ("25".equals(orderData.getOrderType())) {
                    PayMoney = df.format(Double.parseDouble(orderData.getLogisticsMoney()));
                }
                Intent intent2 = new Intent(this, PayActivity.class);
                intent2.putExtra("OrderNo", OrderNo);
                intent2.putExtra("PayMoney", PayMoney);
                intent2.putExtra("ProductNames", productName.trim());
                intent2.putExtra("orderStep", orderStep);
                if (orderData != null) {
                    // Types 21, 24, 25 and 26 are flagged to PayActivity as purchase orders
                    // through the "isFrom" extra.
                    if ("21".equals(orderData.getOrderType()) || "24".equals(orderData.getOrderType()) || "25".equals(orderData.getOrderType()) || "26".equals(orderData.getOrderType())) {
                        intent2.putExtra("isFrom", "isPURCHASE");//标记为采购订单
                    }
                }
                startActivity(intent2);
                // Closes this screen once payment starts, so returning from payment does not land
                // on a stale detail page.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Starts the call only if CALL_PHONE is already granted; otherwise nothing happens and no
     * permission is requested. Any exception from building or starting the intent is printed.
     */
    private void callPhone(String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //根据客户号查询客服
    private void getServiceIMAccount(String no) {
        // The request is signed by hashing the values sorted by key with encrypt32, and "sign" is
        // added only after that, so the signature is not part of its own input.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("businessAuroraCode", no);
        String sign = MyUtils.encrypt32(MyUtils.sortValueByKeyIM(stringMap));
        stringMap.put("sign", sign);
        OkGo.<String>post("http://im.shop.example/IMFront//yunxin/queryWaiter.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.d("im", s);
                        IMInfoBean imInfoBean = new Gson().fromJson(s, IMInfoBean.class);
                        // Only code "000000" with a data block updates the account; any other
                        // reply leaves the earlier value in place.
                        if (imInfoBean != null && imInfoBean.getCode().equals("000000")) {
                            if (imInfoBean.getData() != null) {
                                serviceIMAccount = imInfoBean.getData().getAccid();
                            }
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An address result is applied only once the order is known; the picked address arrives as
        // the "address" parcelable extra.
        if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK) {
            if (orderData == null) {
                showShortToast("暂未获取到订单信息");
                return;
            }
            addressBean = data.getParcelableExtra("address");
            upDataAddress();
        }
        // Request code 1 reloads the order whatever the result code is.
        if (requestCode == 1) {
            initData();
        }
    }

    private void upDataAddress() {
        // Status "1" (unpaid) changes the address through changeAddress with the member id, and
        // status "2" (paid) through changeAddressForPay; any other status does nothing and shows
        // no loading.
        switch (orderData.getOrderStatus()) {
            case "1":
                showLoading();
                presenter.changeAddress(addressBean.getId(), orderData.getId(), AppPreference.getAppPreference().getString("memberId", ""));
                break;
            case "2":
                showLoading();
                presenter.changeAddressForPay(addressBean.getId(), orderData.getId());
                break;
            default:
                break;
        }

    }

    @Override
    public void onGetOrderFail(String msg) {
        // Loading and refresh always end; only the toast is left out for the "request in progress"
        // message.
        dismissLoading();
        refreshView.finishRefreshing();
        if (!msg.contains("请求中,请稍候重试"))
            showShortToast(msg);
    }

    @Override
    public void onGetOrderSuccess(OrderDetailBean obj) {
        // The whole fill-in runs in one try block, so an exception (for example a null address or
        // item list) stops it partway, leaves the fields set so far, and is only printed.
        try {
            dismissLoading();
            refreshView.finishRefreshing();
            // Hidden at the start of each load; only a type "4" unpaid order shows it again below.
            llAdvancePay.setVisibility(View.GONE);


            orderData = obj;
            if ("37".equals(obj.getOrderType())) {
                confirmreceipt.setVisibility(View.GONE);
            }
            // The service account is fetched again on every load, using the order's customer
            // account number.
            getServiceIMAccount(obj.getCustomerAccountNo());

            myorderNumber.setText("订单号：" + obj.getNo());
            String morderState;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // Maps the order status code to its label and turns on the per-status parts of the pay
            // button and the item list.
            switch (obj.getOrderStatus()) {
                case "1":
                    morderState = "未付款";
                    tvGotopay.setVisibility(View.VISIBLE);
                    if (obj.getOrderType() != null)
                        if (obj.getOrderType().equals("4")) {
                            orderStatus.setText("预定订单");
                            isAdvancePay = true;
                            llAdvancePay.setVisibility(View.VISIBLE);
                            tvGotopay.setVisibility(View.VISIBLE);
                            // Balance shown = order + logistics − advance, e.g. 99.5 + 10 − 20 →
                            // "尾款¥89.50(未支付)", while the 到手价 line shows the order money alone.
                            tvEndMoney.setText("尾款¥" + decimalFormat.format(Double.parseDouble(obj.getOrderMoney()) + Double.parseDouble(obj.getLogisticsMoney()) - obj.getAdvanceMoney().doubleValue()) + "(未支付)");
                            tvHandMoney.setText("到手价¥" + decimalFormat.format(Double.parseDouble(obj.getOrderMoney())));
                            tvEndTime.setText("支付尾款开始时间：" + obj.getPaymentBeginTime());
                            tvEndTimeEnd.setText("支付尾款结束时间：" + obj.getPaymentEndTime());
                            // payStatus "1" means the deposit is due and "5" means the balance is
                            // due; any other value leaves orderStep and the deposit line
                            // unchanged.
                            if (obj.getPayStatus() != null && obj.getPayStatus().equals("1")) {
                                orderStatus.setText("待付定金");
                                orderStep = "1";
                                tvAdvanceMoney.setText("定金¥" + obj.getAdvanceMoney() + "(未支付)");
                            }
                            if (obj.getPayStatus() != null && obj.getPayStatus().equals("5")) {
                                orderStatus.setText("待付尾款");
                                orderStep = "2";
                                tvAdvanceMoney.setText("定金¥" + obj.getAdvanceMoney() + "(已支付)");
                            }
                        }
                    if (obj.getOrderType() != null)
                        if (obj.getOrderType().equals("10") || obj.getOrderType().equals("11") || obj.getOrderType().equals("12") || type == 22) {
                            tvGotopay.setVisibility(View.GONE);
                        }
                    break;
                case "2":
                    morderState = "已付款";

                    // For paid, shipped and completed orders the item rows show the return
                    // quantity and return status.
                    adapter.setCanSeeReturnQuantity(true);
                    adapter.setCanSeeReturnStatus(true);
                    break;
                case "3":
                    morderState = "已发货";
                    adapter.setCanSeeReturnQuantity(true);
                    adapter.setCanSeeReturnStatus(true);
                    break;
                case "4":
                    morderState = "已完成";
                    adapter.setCanSeeReturnQuantity(true);
                    adapter.setCanSeeReturnStatus(true);
                    receiveTime.setText("收货时间:" + (isEmpty(obj.getEndTime()) ? "" : obj.getEndTime()));
                    break;
                case "5":
                    morderState = "已退货";
                    break;
                case "8":
                    morderState = "退货/款";
                    // Status 8 is labelled as returned-and-finished when returnStatus is 2; the
                    // item rows also get cancel and progress actions.
                    if (obj.getReturnStatus() == 2) {
                        morderState = "退货/款已完成";
                    }
                    adapter.setCanCancelReturn(true);
                    adapter.setCanSeeReturnProgress(true);
                    adapter.setmCancelListener(new ProductInforAdapter.OnCancelReturnClickListener() {
                        @Override
                        public void onCancelReturnClick(ProductInfo data, int position) {
                            // A cancel tap only opens the confirm dialog; the request is sent from
                            // there.
                            showIsCancel(data.getReturnId());
                        }
                    });
                    adapter.setmProgressListener(new ProductInforAdapter.OnProgressClickListener() {
                        @Override
                        public void onProgressReturnClick(ProductInfo data, int position) {
                            // Opens the return-progress screen with the item's return, audit and
                            // product details plus this order's id.
                            Intent intent = new Intent(OrderDetailActivity.this, InteruptActivity.class);
                            intent.putExtra("returnId", data.getReturnId());
                            intent.putExtra("auditTime", data.getAuditTime());
                            intent.putExtra("auditorName", data.getAuditorName());
                            intent.putExtra("progress", data.getProgress());
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("price", data.getPrice());
                            intent.putExtra("productid", data.getProductId());
                            intent.putExtra("propertyid", data.getProductPropertyId());
                            startActivity(intent);
                        }
                    });
                    adapter.setCanSeeReturnQuantity(true);
                    adapter.setCanSeeReturnStatus(true);
                    break;
                case "9":
                    morderState = "已关闭";
                    break;
                case "11":
                    morderState = "已取消";
                    break;
                default:
                    morderState = "未知状态";
                    break;
            }
            // While the advance panel is visible the header keeps its advance-specific text
            // instead of the general label.
            if (llAdvancePay.getVisibility() != View.VISIBLE)
                orderStatus.setText(morderState);
            orderState.setText("订单状态:" + morderState);
            orderCreatetime.setText("订单时间:" + obj.getCreateTime());
            express.setText("快递公司:" + obj.getLogisticsName());
            expressNumber.setText("快递单号:" + obj.getLogisticsNumber());
            // All logistics rows are hidden when there is no tracking number.
            if (TextUtils.isEmpty(obj.getLogisticsNumber())) {
                express.setVisibility(View.GONE);
                expressNumber.setVisibility(View.GONE);
                goodsFlow.setVisibility(View.GONE);
            } else {
                express.setVisibility(View.VISIBLE);
                expressNumber.setVisibility(View.VISIBLE);
                goodsFlow.setVisibility(View.VISIBLE);
            }
            int total = 0;
            // Adds up item quantities, e.g. quantities 2 and 3 → "共5件商品"; the item list must be
            // non-null.
            for (int i = 0; i < obj.getOrderItemVos().size(); i++) {
                total += obj.getOrderItemVos().get(i).getQuantity();
            }
            ordercount.setText("共" + total + "件商品");
            // Type 25 shows the logistics money alone as the total, the same amount the pay
            // handler charges.
            if ("25".equals(obj.getOrderType())) {
                orderprice.setText("合计：¥" + decimalFormat.format(Double.parseDouble(obj.getLogisticsMoney())));
            } else {
                orderprice.setText("合计：¥" + decimalFormat.format(Double.parseDouble(obj.getOrderMoney()) + Double.parseDouble(obj.getLogisticsMoney())));
            }
            freight.setText("(含运费" + obj.getLogisticsMoney() + "元)");
            adapter.setDataList(obj.getOrderItemVos());
            OrderAddress address = obj.getOrderAddressVo();
            // The order must carry an address object; its consignee and address fill the delivery
            // rows.
            tvName.setText(address.getConsignee());

            tvAddress.setText(address.getAddress());

            // Type 3 shows the time left to confirm receipt: ship time + 15 days − now, split into
            // days, hours and minutes. Example: shipped 10 days 2 hours 30 minutes ago leaves
            // "4天21小时30分".
            if (type == 3) {
                if (!isEmpty(obj.getLogisticsTime())) {
                    // parse reads only the leading part that matches this minute-level pattern, so
                    // trailing seconds in the ship time are ignored.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
                    //倒计时
                    Calendar deliveryTime = Calendar.getInstance();
                    Calendar now = Calendar.getInstance();
                    try {
                        deliveryTime.setTime(df.parse(obj.getLogisticsTime()));
                        deliveryTime.add(Calendar.DATE, 15);
                        long diff = deliveryTime.getTime().getTime() - now.getTime().getTime();
                        long days = diff / (1000 * 60 * 60 * 24);
                        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                        tvCountdownReceipt.setText("" + days + "天" + hours + "小时" + minutes + "分");
                        llCountdownReceipt.setVisibility(View.VISIBLE);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        llCountdownReceipt.setVisibility(View.GONE);
                    }
                } else {
                    llCountdownReceipt.setVisibility(View.GONE);
                }
            }
            // A logistics number of "门店自提" (store pickup) swaps the shipping rows for the pickup
            // location and shows the store phone, which the phone tap then dials.
            if ("门店自提".equals(obj.getLogisticsNumber())) {
                goodsFlow.setVisibility(View.GONE);
                express.setVisibility(View.GONE);
                tvAddress.setVisibility(View.GONE);
                expressNumber.setText(isEmpty(obj.getCustomerAddress()) ? "" : "自提地点：" + obj.getCustomerAddress());
                expressNumber.setVisibility(View.VISIBLE);
                tvMonbile.setText(isEmpty(obj.getCustomerPhone()) ? "" : obj.getCustomerPhone());
            } else {
                // Otherwise the consignee's mobile is shown, or the user's stored "Mobile"
                // preference when that is empty.
                tvMonbile.setText(isEmpty(address.getContactMobile()) ? AppPreference.getAppPreference().getString("Mobile", "") : address.getContactMobile());
            }

            if (obj.getOrderType() != null)
                if (obj.getOrderType().equals("19")) {
                    goodsFlow.setVisibility(View.GONE);
                }
            // 客服号码
            if (!isEmpty(obj.getCustomerPhone())) {
                mTvContactCustomerService.setVisibility(View.VISIBLE);
                mCustomerService = obj.getCustomerPhone();
            } else {
                mTvContactCustomerService.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 是否取消退货申请
     */
    private void showIsCancel(final String returnId) {

        // Confirming hides the dialog, shows progress and asks the presenter to cancel the return;
        // onCancelSuccess then reloads the order. "再想想" only closes the dialog.
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("提示").setIcon(R.mipmap.logo)
                    .setMessage("是否撤销退货申请？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showProcess(true);
                            presenter.cancelReturn(memberId, returnId);
                        }
                    })
                    .setNegativeButton("再想想",new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            dialog.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConfimReceiptSuccess(String msg) {
        dismissLoading();
        showShortToast(msg);
        finish();
    }

    @Override
    public void onConfimReceiptFail(String msg) {
        dismissLoading();
        if (!msg.contains("请求中,请稍候重试"))
            showShortToast(msg);
    }

    @Override
    public void onChangeAddressSuccess(String msg) {
        showShortToast(msg);
        presenter.getOrder(orderId);
    }

    @Override
    public void onChangeAddressFail(String msg) {
        dismissLoading();
        if (!msg.contains("请求中,请稍候重试"))
            showShortToast(msg);
    }

    @Override
    public void onFail(String msg) {
        dismissLoading();
        showShortToast(msg);
    }

    @Override
    public void onCancelSuccess(String msg) {
        showShortToast(msg);
        presenter.getOrder(orderId);
    }
}
