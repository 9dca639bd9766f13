/*
 * Shows the details of a single virtual order. The order number and id come from the launching
 * intent: the number drives a direct HTTP request for the invoice record, and the id drives
 * presenter.getOrder. The presenter answers through the OrderDetailView callbacks.
 * onGetOrderSuccess keeps the result in orderData and sets the order's views, and the click
 * handlers for paying, tracking, changing the address and shipping read their values from it.
 * Pull-to-refresh, a return from the shipping screen, a changed address and a cancelled return all
 * call presenter.getOrder(orderId) again, so the views are rebuilt from the fresh order each time.
 * Separately, invoiceId (set by getInvoice) decides whether the invoice panel can be expanded and
 * which record openInvoice marks as issued.
 */
package com.quatetix.mysystem.center.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.ProductInforAdapter;
import com.quatetix.mysystem.address.AddressActivity;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.AddressBean;
import com.quatetix.mysystem.bean.InvoiceDetailBean;
import com.quatetix.mysystem.bean.OrderAddress;
import com.quatetix.mysystem.bean.OrderDetailBean;
import com.quatetix.mysystem.bean.ProductInfo;
import com.quatetix.mysystem.center.presenter.OrderDetailPresenter;
import com.quatetix.mysystem.center.presenter.OrderDetailPresenterImpl;
import com.quatetix.mysystem.center.view.OrderDetailView;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.PayActivity;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/*虚拟订单详情*/
public class VirtualOrderDetailActivity extends AppBaseActivity implements OrderDetailView {
    /**
     * Shows the order's items through ProductInforAdapter, which onGetOrderSuccess fills and
     * configures for return actions depending on the order status.
     */
    @BindView(R.id.orderdetail_recyclerview)
    RecyclerView orderdetailRecyclerview;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.order_createtime)
    TextView orderCreatetime;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.express)
    TextView express;
    @BindView(R.id.express_number)
    TextView expressNumber;
    @BindView(R.id.ordercount)
    TextView ordercount;
    @BindView(R.id.orderprice)
    TextView orderprice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_monbile)
    TextView tvMonbile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.confirmreceipt)
    TextView confirmreceipt;
    @BindView(R.id.goods_flow)
    TextView goodsFlow;
    @BindView(R.id.myorder_number)
    TextView myorderNumber;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.refresh_view)
    TwinklingRefreshLayout refreshView;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.main_view)
    RelativeLayout mainView;
    @BindView(R.id.ll_buyer)
    LinearLayout mLlBuyer;
    @BindView(R.id.tv_buyer_name)
    TextView mTvBuyerName;
    @BindView(R.id.tv_buyer_code)
    TextView mTvBuyerCode;
    @BindView(R.id.tv_buyer_phone)
    TextView mTvBuyerPhone;
    @BindView(R.id.tv_openInvoice)
    TextView mOpenInvoice;
    @BindView(R.id.orderStatus)
    TextView orderStatus;
    @BindView(R.id.ll_invoiceDetail_company)
    LinearLayout mCompany;
    @BindView(R.id.sv_layout)
    ScrollView mScrollView;
    /**
     * Order matters: getInvoice writes the invoice fields by index 0 to 9 (amount, content, title,
     * tax code, company address, phone, bank name, account, email, remark), so reordering these
     * ids moves the values into other views.
     */
    @BindViews({R.id.tv_invoiceDetail_money, R.id.tv_invoiceDetail_content, R.id.tv_invoiceDetail_title,
            R.id.tv_invoiceDetail_duty, R.id.tv_invoiceDetail_address, R.id.tv_invoiceDetail_phone,
            R.id.tv_invoiceDetail_bankName, R.id.tv_invoiceDetail_bankNo, R.id.tv_invoiceDetail_mailBox, R.id.tv_invoiceDetail_remark})
    List<TextView> mTextViews;
    /**
     * onCreate hides the first three rows (status, order number, time) and clears the margins of
     * the remaining two, so the list order again decides which rows are affected.
     */
    @BindViews({R.id.ll_status, R.id.ll_orderNo, R.id.ll_time, R.id.ll_invoiceTitle, R.id.ll_mailBox})
    List<LinearLayout> mLayouts;
    @BindView(R.id.tv_end_time_end)
    TextView tvEndTimeEnd;
    @BindView(R.id.rl_openInvoice)
    RelativeLayout mRlOpenInvoice;
    @BindView(R.id.ll_advance_pay)
    LinearLayout llAdvancePay;
    @BindView(R.id.vw_lineOne)
    View viewOne;
    @BindView(R.id.vw_lineTwo)
    View viewTwo;
    @BindView(R.id.tv_hand_money)
    TextView tvHandMoney;
    @BindView(R.id.tv_advance_money)
    TextView tvAdvanceMoney;
    @BindView(R.id.tv_end_money)
    TextView tvEndMoney;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_gotopay)
    TextView tvGotopay;
    @BindView(R.id.tv_setaddress)
    TextView tvSetaddress;
    @BindView(R.id.tv_contact_customer_service)
    TextView mTvContactCustomerService;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_see_return)
    TextView tvSeeReturn;
    @BindView(R.id.upload_btn)
    Button uploadBtn;
    OrderDetailPresenter presenter;
    /**
     * Read once from preferences in onCreate and passed to presenter.cancelReturn; upDataAddress
     * reads the same preference again instead of using this field.
     */
    String memberId;
    /**
     * Starts true, matching the invoice panel being shown expanded when getInvoice finds a record;
     * each tap on rl_openInvoice flips it.
     */
    private boolean isUnfold = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.virtual_order_detai);
        ButterKnife.bind(this);
        setTitle("订单详情");
        // Must be read before getInvoice runs, because the invoice request and its signature are
        // built from this value.
        orderNO = getIntent().getStringExtra("orderNo");
        viewOne.setVisibility(GONE);
        viewTwo.setVisibility(GONE);
        // Indexes 0 to 2 are hidden and skipped; only the later rows reach the margin reset, which
        // casts to LinearLayout.LayoutParams and so assumes their parent is a LinearLayout.
        for (int i = 0; i < mLayouts.size(); i++) {
            if (i == 0 || i == 1 || i == 2) {
                mLayouts.get(i).setVisibility(GONE);
                continue;
            }
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLayouts.get(i).getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            mLayouts.get(i).setLayoutParams(lp);
        }
        // orderId has to be set before initData and before any refresh, since every
        // presenter.getOrder call in this class passes it.
        orderId = getIntent().getStringExtra("orderId");
        presenter = new OrderDetailPresenterImpl(this);
        memberId = AppPreference.getAppPreference().getString("memberId", "");
        // initView must run before initData so that the adapter exists when onGetOrderSuccess
        // configures it; getInvoice runs on its own and only touches the invoice views.
        getInvoice();
        initView();
        initData();
    }

    private void getInvoice() {
        // The signature is computed over the map while it still holds only orderNo, then added
        // under "sign"; putting sign in first would make it sign itself.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("orderNo", orderNO);
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("https://api.shop.example/commonFront/invoice/queryInvoiceRecordInfo.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Any parse failure, or a null code or data, throws inside the try and
                            // is only printed, leaving the invoice views as the layout defined
                            // them.
                            InvoiceDetailBean detailBean = new Gson().fromJson(s, InvoiceDetailBean.class);
                            if (detailBean.getCode().equals("000000")) {
                                // Type 0 shows the company block and type 1 hides it; any other
                                // type leaves its visibility unchanged.
                                if (detailBean.getData().getInvoiceType() == 0) {
                                    mCompany.setVisibility(VISIBLE);
                                } else if (detailBean.getData().getInvoiceType() == 1) {
                                    mCompany.setVisibility(GONE);
                                }
                                // Kept for the expand/collapse toggle and for openInvoice; a null
                                // or empty id means no invoice record, so both the panel and its
                                // header are hidden.
                                invoiceId = detailBean.getData().getId();
                                if (detailBean.getData().getId() != null && !detailBean.getData().getId().equals("")) {
                                    mScrollView.setVisibility(VISIBLE);
                                    mRlOpenInvoice.setVisibility(VISIBLE);
                                } else {
                                    mScrollView.setVisibility(GONE);
                                    mRlOpenInvoice.setVisibility(GONE);
                                }
                                // The amount is shown as received with a "¥" prefix, with no
                                // decimal formatting.
                                mTextViews.get(0).setText("¥" + detailBean.getData().getInvoiceAmount());
                                mTextViews.get(1).setText(detailBean.getData().getInvoiceContent());
                                mTextViews.get(2).setText(detailBean.getData().getInvoiceTitle());
                                mTextViews.get(3).setText(detailBean.getData().getInvoiceCode());
                                mTextViews.get(4).setText(detailBean.getData().getCompanyAddress());
                                mTextViews.get(5).setText(detailBean.getData().getCompanyPhone());
                                mTextViews.get(6).setText(detailBean.getData().getCompanyBankName());
                                mTextViews.get(7).setText(detailBean.getData().getCompanyBankAccountNo());
                                mTextViews.get(8).setText(detailBean.getData().getReceiveEmail());
                                mTextViews.get(9).setText(detailBean.getData().getRemark());
                            } else {
                                // A response code other than "000000" is treated as no invoice and
                                // hides the panel and its header.
                                mScrollView.setVisibility(GONE);
                                mRlOpenInvoice.setVisibility(GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed request hides the invoice section just like a non-success
                        // response.
                        mScrollView.setVisibility(GONE);
                        mRlOpenInvoice.setVisibility(GONE);
                    }
                });
    }

    private void initView() {
        adapter = new ProductInforAdapter(0);
        orderdetailRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        orderdetailRecyclerview.setAdapter(adapter);
        // Nested scrolling is turned off so the item list scrolls with the surrounding page
        // instead of on its own.
        orderdetailRecyclerview.setNestedScrollingEnabled(false);
        // Only pull-down refresh is enabled; each pull reloads the order, and the spinner is
        // stopped by onGetOrderSuccess or onGetOrderFail.
        refreshView.setEnableLoadmore(false);
        refreshView.setEnableRefresh(true);
        refreshView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                showLoading();
                presenter.getOrder(orderId);
            }
        });
    }

    private String orderNO;

    /**
     * Initial load; the loading indicator shown here is dismissed in the same success or failure
     * callbacks that end a refresh.
     */
    private void initData() {
        showLoading();
        presenter.getOrder(orderId);
    }

    @OnClick({2131297136, 2131299486, 2131298831, 2131299448, 2131296770, 2131296795, 2131299062, 2131299668,
            2131298094, 2131299249, 2131299212, 2131298888})
    public void onClick(View view) {
        // Dispatches on the clicked view's id compared with R.id constants; an id without a case
        // falls through to default and does nothing.
        switch (view.getId()) {
            case R.id.copy://复制信息
                // Copies the consignee name and phone, the address line and the order-number line
                // into the clipboard, one per line; any failure is reported with a message instead
                // of crashing.
                try {
                    ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(null, "收货人姓名："+getText(tvName)+"\n收货人联系方式："+getText(tvMonbile)+"\n"+getText(tvAddress)+"\n"+getText(myorderNumber));
                    clipboard.setPrimaryClip(clipData);
                    showMessage("复制信息成功");
                }catch (Exception e){
                    e.printStackTrace();
                    showMessage("复制信息失败");
                }
                break;
            case R.id.confirmreceipt://确认发货
                // Request code 1 is the shipping screen; onActivityResult reloads the order for
                // request 1 whatever result code comes back.
                Intent sendGoodsIntent = new Intent(this, SendGoodsActivity.class);
                sendGoodsIntent.putExtra("orderid", orderData.getId());
                startActivityForResult(sendGoodsIntent, 1);
                break;
            case R.id.goods_flow://物流流程
                if(orderData == null){
                    showShortToast("暂未获取到订单信息");
                    break;
                }
                // The logistics number is appended to a tracking query and the page opens in
                // WebViewActivity, with the URL and title passed as extras.
                String trackingUrl = "http://m.kuaidi100.com/result.jsp?nu=" + orderData.getLogisticsNumber();
                Intent trackingIntent = new Intent();
                trackingIntent.putExtra("url", trackingUrl);
                trackingIntent.putExtra("title", "邮政小包查询");
                trackingIntent.setClass(this, WebViewActivity.class);
                startActivity(trackingIntent);
                break;
            case R.id.tv_gotopay://去付款
                if(orderData == null){
                    showShortToast("暂未获取到订单信息");
                    break;
                }
                // The product label is the first item's name, with "等商品" added when there is more
                // than one item, and stays empty when the item list is null or empty.
                String productName = "";
                List<ProductInfo> lists = orderData.getOrderItemVos();
                if (lists != null && lists.size() > 0) {
                    if (lists.size() == 1)
                        productName = lists.get(0).getProductName();
                    else
                        productName = lists.get(0).getProductName() + "等商品";
                }
                // The default amount is order money plus freight, formatted to two decimals, so
                // "100" and "8.5" give "108.50"; both strings must parse as numbers.
                DecimalFormat df = new DecimalFormat("0.00");
                String PayMoney = df.format(Double.parseDouble(orderData.getOrderMoney()) + Double.parseDouble(orderData.getLogisticsMoney()));
                String OrderNo = orderData.getNo();
                // isAdvancePay is set only by onGetOrderSuccess, for unpaid orders of type "4";
                // orderStep then picks which part of the price is charged.
                if (isAdvancePay) {
                    if ("1".equals(orderStep)) {
                        // Step 1 pays the deposit alone, charged against the separate advance
                        // order number instead of the order number.
                        PayMoney = "" + orderData.getAdvanceMoney();
                        OrderNo = orderData.getAdvanceNo();
                    }
                    if ("2".equals(orderStep)) {
                        // Step 2 checks the balance start time first: if it is still in the
                        // future, a toast is shown and break leaves the whole switch, so no
                        // payment starts. If the time cannot be parsed, payment goes ahead.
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
                        // The balance is total plus freight minus the deposit, the same figure
                        // shown in tvEndMoney.
                        PayMoney = df.format(Double.parseDouble(orderData.getOrderMoney()) + Double.parseDouble(orderData.getLogisticsMoney()) - orderData.getAdvanceMoney());
                    }
                }
                // PayActivity receives the number, amount, product label and step, and this screen
                // finishes, so going back from payment does not return to a stale order page.
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("OrderNo", OrderNo);
                intent.putExtra("PayMoney", PayMoney);
                intent.putExtra("ProductNames", productName.trim());
                intent.putExtra("orderStep",orderStep);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_monbile://拨打收货人电话
                // Calls the number currently shown, which may be the stored "Mobile" preference
                // when the order has no contact mobile.
                callPhone(getText(tvMonbile));
                break;
            case R.id.tv_setaddress://更改地址
                // Order types "10" to "13" may not change their address; other orders open
                // AddressActivity for a result under REQUEST_ADDRESS, with a "sign" extra.
                if ("10".equals(orderData.getOrderType())
                        || "11".equals(orderData.getOrderType())
                        || "12".equals(orderData.getOrderType())
                        || "13".equals(orderData.getOrderType())) {
                    showShortToast("订货单不可修改地址!");
                } else {
                    Intent intentadd = new Intent();
                    intentadd.setClass(this, AddressActivity.class);
                    intentadd.putExtra("sign", "sign");
                    startActivityForResult(intentadd, REQUEST_ADDRESS);
                }
                break;
            case R.id.tv_openInvoice://开票
                openInvoice();
                break;
            case R.id.tv_contact_customer_service://联系客服
                // mCustomerService is set only when the order carries a customer phone, and the
                // button is hidden otherwise.
                callPhone(mCustomerService);
                break;
            case R.id.rl_openInvoice://开票详情展开收起
                // The flag flips on every tap, even when there is no invoice; the panel is shown
                // only when an invoiceId exists and the flag is true.
                isUnfold = !isUnfold;
                if (invoiceId == null || invoiceId.equals("")) {
                    mScrollView.setVisibility(GONE);
                } else {
                    if (isUnfold) {
                        mScrollView.setVisibility(VISIBLE);
                    } else {
                        mScrollView.setVisibility(GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Places a direct call. If CALL_PHONE is not granted it returns silently without asking for
     * the permission, and any exception when starting the call is only printed.
     */
    private void callPhone(String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to set the invoice status to 2 for this order and invoice record. On success
     * the button is greyed out, disabled and relabelled as invoiced. Failure messages containing
     * "请求中,请稍候重试" are not shown, the same filter the other failure callbacks use.
     */
    private void openInvoice() {
        showLoading();
        OkGo.get(API.AmendInvoiceStatus)
                .params("orderId", orderId, new boolean[0])
                .params("invoiceStatus", "2", new boolean[0])//设置已开票状态
                .params("recordId", invoiceId, new boolean[0])
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                mOpenInvoice.setBackgroundResource(R.drawable.shape_gray_button);
                                mOpenInvoice.setTextColor(Color.WHITE);
                                mOpenInvoice.setEnabled(false);
                                mOpenInvoice.setText("已开票");
                            } else {
                                if (!jsonObject.getString("msg").contains("请求中,请稍候重试")) {
                                    showShortToast(jsonObject.getString("msg"));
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
     * Kept distinct from request code 1, which onActivityResult uses for the shipping screen.
     */
    private static final int REQUEST_ADDRESS = 1001;
    ProductInforAdapter adapter;
    AddressBean.ObjBean addressBean;
    /**
     * Null until the first successful load; the tracking and pay handlers and the address result
     * check for this before using it.
     */
    OrderDetailBean orderData;
    private String invoiceId;
    private String orderId;
    private boolean isAdvancePay = false;
    /**
     * "1" means the deposit is due and "2" means the balance is due; it is set only for
     * reservation orders with pay status 1 or 5.
     */
    private String orderStep;
    private String mCustomerService;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            if(orderData == null){
                showShortToast("暂未获取到订单信息");
                return ;
            }
            // The chosen address comes back as a Parcelable under "address" and is sent to the
            // server right away.
            addressBean = data.getParcelableExtra("address");
            upDataAddress();
        }
        if (requestCode == 1) {
            initData();

        }
    }

    /**
     * Unpaid orders ("1") change the address with the member id, and paid orders ("2") use the
     * separate paid-order call. For other statuses nothing is sent and no loading indicator is
     * shown.
     */
    private void upDataAddress() {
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

    /**
     * Ends both the loading indicator and any pull-to-refresh, then shows the message unless it
     * contains the "request in progress" text.
     */
    @Override
    public void onGetOrderFail(String msg) {
        dismissLoading();
        refreshView.finishRefreshing();
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onGetOrderSuccess(OrderDetailBean obj) {
        // The advance-pay block is hidden first on every load, so it appears only when this load
        // again finds an unpaid reservation order.
        dismissLoading();
        refreshView.finishRefreshing();
        llAdvancePay.setVisibility(GONE);
        this.orderData = obj;//get得到订单详情

        // Invoice status 0 hides the invoice button, 1 shows it enabled with a red border and 2
        // shows it grey, disabled and labelled as invoiced; other values leave it as it was.
        switch (orderData.getInvoiceStatus()) {
            case 0:
                mOpenInvoice.setVisibility(GONE);
                break;
            case 1:
                mOpenInvoice.setVisibility(VISIBLE);
                mOpenInvoice.setBackgroundResource(R.drawable.shape_border_red);
                mOpenInvoice.setEnabled(true);
                break;
            case 2:
                mOpenInvoice.setVisibility(VISIBLE);
                mOpenInvoice.setBackgroundResource(R.drawable.shape_gray_button);
                mOpenInvoice.setEnabled(false);
                mOpenInvoice.setText("已开票");
                break;
            default:
                break;
        }
        OrderAddress address = obj.getOrderAddressVo();
        tvName.setText(address.getConsignee());
        // An empty contact mobile falls back to the "Mobile" value stored in preferences, or an
        // empty string when there is none.
        tvMonbile.setText(isEmpty(address.getContactMobile()) ?
                AppPreference.getAppPreference().getString("Mobile",
                        "") : address.getContactMobile());
        tvAddress.setText("配送地址：" + address.getAddress());
        myorderNumber.setText("订单号：" + obj.getNo());
        String morderState;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The status code maps to the label shown in two places after the switch; unlisted codes
        // show "未知状态".
        switch (obj.getOrderStatus()) {
            case "1":
                morderState = "未付款";
                tvGotopay.setVisibility(GONE);
                tvSetaddress.setVisibility(GONE);
                // Type "4" is a reservation: the pay button and deposit/balance block are shown.
                // Pay status "1" sets step 1 with the deposit unpaid, and "5" sets step 2 with the
                // deposit paid.
                if (obj.getOrderType() != null && obj.getOrderType().equals("4")) {
                    orderStatus.setText("预定订单");
                    isAdvancePay = true;
                    llAdvancePay.setVisibility(VISIBLE);
                    tvGotopay.setVisibility(VISIBLE);
                    tvSetaddress.setVisibility(GONE);
                    // The balance shown is order money plus freight minus the deposit. For example,
                    // "299" with no freight minus 50 gives "尾款¥249.00(未支付)".
                    tvEndMoney.setText("尾款¥" + decimalFormat.format(Double.parseDouble(obj.getOrderMoney()) + Double.parseDouble(obj.getLogisticsMoney()) - obj.getAdvanceMoney()) + "(未支付)");
                    // The hand price is the order money alone, without freight, formatted to two
                    // decimals.
                    tvHandMoney.setText("到手价¥" + decimalFormat.format(Double.parseDouble(obj.getOrderMoney())));
                    tvEndTime.setText("支付尾款开始时间：" + obj.getPaymentBeginTime());
                    tvEndTimeEnd.setText("支付尾款结束时间：" + obj.getPaymentEndTime());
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
                // Order types "10", "11" and "12" hide the pay button; this runs after the
                // reservation check.
                if ((obj.getOrderType() != null && obj.getOrderType().equals("10")) || (obj.getOrderType() != null && obj.getOrderType().equals("11")) || (obj.getOrderType() != null && obj.getOrderType().equals("12"))) {
                    tvGotopay.setVisibility(GONE);
                }
                break;
            case "2":
                morderState = "已付款";
                setTitle("订单详情-待发货");
                tvSetaddress.setVisibility(GONE);
                // Types "10" to "12" get neither the ship button nor the copy action; other paid
                // orders show both, with the button relabelled "订单发货".
                if ("10".equals(obj.getOrderType())
                        || "11".equals(obj.getOrderType())
                        || "12".equals(obj.getOrderType())) {
                    confirmreceipt.setVisibility(GONE);
                    copy.setVisibility(GONE);
                } else {
                    confirmreceipt.setVisibility(VISIBLE);
                    copy.setVisibility(VISIBLE);
                    confirmreceipt.setText("订单发货");
                }
                // From paid onward, the adapter is told to show each item's return quantity and
                // status.
                adapter.setCanSeeReturnQuantity(true);
                adapter.setCanSeeReturnStatus(true);
                break;
            case "3":
                confirmreceipt.setVisibility(GONE);
                copy.setVisibility(GONE);
                morderState = "已发货";
                setTitle("订单详情-已发货");
                adapter.setCanSeeReturnQuantity(true);
                adapter.setCanSeeReturnStatus(true);
                break;
            case "4":
                morderState = "已完成";

                adapter.setCanSeeReturnQuantity(true);
                adapter.setCanSeeReturnStatus(true);
                setTitle("订单详情-已完成");
                break;
            case "5":
                morderState = "已退货";
                break;
            case "8":
                morderState = "退货/款";
                // Return status 2 marks the return as completed in the label; either way the items
                // get cancel and progress actions.
                if (obj.getReturnStatus() == 2) {
                    morderState = "退货/款已完成";
                }
                adapter.setCanCancelReturn(true);
                adapter.setCanSeeReturnProgress(true);
                adapter.setmCancelListener(new ProductInforAdapter.OnCancelReturnClickListener() {
                    @Override
                    public void onCancelReturnClick(ProductInfo data, int position) {
                        // Cancelling asks for confirmation first, keyed by the item's return id.
                        showIsCancel(data.getReturnId());
                    }
                });
                adapter.setmProgressListener(new ProductInforAdapter.OnProgressClickListener() {
                    @Override
                    public void onProgressReturnClick(ProductInfo data, int position) {
                        // Opens the return progress screen with the item's return and audit data
                        // plus this order's id.
                        Intent intent = new Intent(VirtualOrderDetailActivity.this, InteruptActivity.class);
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
        orderStatus.setText(morderState);
        orderState.setText("订单状态:" + morderState);
        orderCreatetime.setText("订单时间:" + obj.getCreateTime());
        express.setText("快递公司:" + obj.getLogisticsName());
        expressNumber.setText("快递单号:" + obj.getLogisticsNumber());
        // Without a logistics number, the courier rows and the tracking button are hidden.
        if (TextUtils.isEmpty(obj.getLogisticsNumber())) {
            express.setVisibility(GONE);
            expressNumber.setVisibility(GONE);
            goodsFlow.setVisibility(GONE);
        } else {
            express.setVisibility(VISIBLE);
            expressNumber.setVisibility(VISIBLE);
            goodsFlow.setVisibility(VISIBLE);
        }
        // Sums the item quantities, so items of 2 and 3 show "共5件商品".
        int total = 0;
        for (int i = 0; i < obj.getOrderItemVos().size(); i++) {
            total = total + obj.getOrderItemVos().get(i).getQuantity();
        }
        ordercount.setText("共" + total + "件商品");

        // The total includes freight, e.g. "100" plus "8.5" shows "合计：¥108.50", while the freight
        // note shows the freight string unformatted.
        orderprice.setText("合计：¥" + decimalFormat.format(Double.parseDouble(obj.getOrderMoney()) + Double.parseDouble(obj.getLogisticsMoney())));
        freight.setText("(含运费" + obj.getLogisticsMoney() + "元)");
        adapter.setDataList(obj.getOrderItemVos());
        // A logistics number of "门店自提" marks store pickup. The courier, tracking and address rows
        // are hidden, the number row shows the pickup place, and the buyer block shows name,
        // member number and phone, with "未知" for empty values.
        if ("门店自提".equals(obj.getLogisticsNumber())) {
            goodsFlow.setVisibility(GONE);
            express.setVisibility(GONE);
            tvAddress.setVisibility(GONE);
            expressNumber.setText(isEmpty(obj.getCustomerAddress()) ? "" : "自提地点：" + obj.getCustomerAddress());
            expressNumber.setVisibility(VISIBLE);
            mLlBuyer.setVisibility(VISIBLE);
            mTvBuyerName.setText("真实姓名：" + (isEmpty(obj.getMemberName()) ? "未知" : obj.getMemberName()));
            mTvBuyerCode.setText("会员编号：" + (isEmpty(obj.getMemberNo()) ? "未知" : obj.getMemberNo()));
            mTvBuyerPhone.setText("联系电话：" + (isEmpty(obj.getMemberPhone()) ? "未知" : obj.getMemberPhone()));
        }
        // Order type "19" never shows the tracking button, even when a logistics number exists.
        if (obj.getOrderType() != null && obj.getOrderType().equals("19"))
            goodsFlow.setVisibility(GONE);
        // The contact button is shown only when the order has a customer phone, and that phone is
        // kept for the click handler.
        if (isEmpty(obj.getCustomerPhone())){
            mTvContactCustomerService.setVisibility(GONE);
        } else {
            mTvContactCustomerService.setVisibility(VISIBLE);
            mCustomerService = obj.getCustomerPhone();
        }
    }

    /**
     * Confirming the dialog sends the cancel request with the stored member id, and
     * onCancelSuccess then reloads the order; the negative button only closes the dialog.
     */
    private void showIsCancel(final String returnId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示").setIcon(R.mipmap.logo)
                .setMessage("是否撤销退货申请？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showProcess(true);
                        presenter.cancelReturn(memberId, returnId);
                    }
                })
                .setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.create().show();
    }

    /**
     * On success the message is shown and this screen closes.
     */
    @Override
    public void onConfimReceiptSuccess(String msg) {
        dismissLoading();
        showShortToast(msg);
        finish();
    }

    @Override
    public void onConfimReceiptFail(String msg) {
        dismissLoading();
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }

    /**
     * Reloads the order so the new address appears; the loading indicator from upDataAddress is
     * dismissed by the reload's callbacks.
     */
    @Override
    public void onChangeAddressSuccess(String msg) {
        showShortToast(msg);
        presenter.getOrder(orderId);
    }

    @Override
    public void onChangeAddressFail(String msg) {
        dismissLoading();
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }

    /**
     * Unlike the other failure callbacks, every message is shown here, with no "request in
     * progress" filter.
     */
    @Override
    public void onFail(String msg) {
        dismissLoading();
        showShortToast(msg);
    }

    /**
     * Reloads the order so the item's return state reflects the cancellation.
     */
    @Override
    public void onCancelSuccess(String msg) {
        showShortToast(msg);
        presenter.getOrder(orderId);
    }
}
