/*
 * Shows one health-service order: onCreate reads the order id and number from the intent, binds
 * the views, and posts a request whose live or cached reply fills mOrderDetail, the text fields
 * and the goods list, then asks for the seller's chat account. The click handlers read the shared
 * fields mOrderDetail and mIMAccount, so taps made before those replies arrive get a "not loaded"
 * or "no service" toast. Confirming receipt first checks for a locally stored payment password,
 * sends the user to set one if absent, and otherwise opens a password dialog whose GET request
 * closes the screen on success.
 */
package com.quatetix.mysystem.center.health.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.IMInfoBean;
import com.quatetix.mysystem.center.activity.PaywordActivity;
import com.quatetix.mysystem.center.activity.WebViewActivity;
import com.quatetix.mysystem.center.health.adapter.GoodsDetailAdapter;
import com.quatetix.mysystem.center.health.model.OrderDetailEntity;
import com.quatetix.mysystem.center.health.model.OrderItemEntity;
import com.quatetix.mysystem.imtest.activity.P2PMessageActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.IMLoginUtils;
import com.quatetix.mysystem.utils.MyUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.netease.nim.uikit.api.NimUIKit;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 医养养老订单详情
 */
public class HealthOrderDetailActivity extends AppBaseActivity {

    /**
     * Used as the last path segment of the detail request; onCreate falls back to "1" when the
     * intent carries no id.
     */
    private String mOrderId;
    /**
     * Sent as the orderNo parameter of the detail request; null when the intent has no "OrderNo"
     * extra.
     */
    private String mOrderNo;
    /**
     * Pattern "0.00" with US symbols, so the decimal separator is always '.', which initDetail
     * relies on when it looks up indexOf("."); for example 12.5 formats as "12.50".
     */
    private DecimalFormat mDecimalFormat;
    /**
     * Stays null until a detail reply with success and a non-null obj arrives; every click path
     * that needs order data checks it first.
     */
    private OrderDetailEntity.ObjBean mOrderDetail;
    /**
     * The adapter is built on this same list instance, so initGoods appends to it and notifies
     * instead of handing the adapter a new list.
     */
    private List<OrderItemEntity> mGoodsList = new ArrayList<>();
    private GoodsDetailAdapter mGoodsDetailAdapter;
    private ClipboardManager mClipboardManager;
    /**
     * Filled in asynchronously by getIMAccount only when the chat lookup returns code "000000";
     * until then the customer-service button reports that no service is set up.
     */
    private String mIMAccount;
    @BindView(R.id.rv_order_detail)
    RecyclerView mRvOrderDetail;
    @BindView(R.id.tv_receiver_name)
    TextView mTvReceiverName;
    @BindView(R.id.tv_receiver_phone)
    TextView mTvReceiverPhone;
    @BindView(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_actual_payment)
    TextView mTvActualPayment;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_payment_time)
    TextView mTvPaymentTime;
    @BindView(R.id.tv_shipments_time)
    TextView mTShipmentsTime;
    @BindView(R.id.tv_courier_company)
    TextView mTvCourierCompany;
    @BindView(R.id.tv_courier_number)
    TextView mTvCourierNumber;
    @BindView(R.id.tv_Logistics_tracking)
    TextView mTvLogisticsTracking;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.ll_operation)
    LinearLayout mLlOperation;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_order_detail);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("订单详情", getColorCompat(R.color.white));
        toolbar_left_back.setImageResource(R.drawable.ic_return_white_24dp);
        // An empty or missing "OrderId" extra is replaced by "1" so the request URL always has a
        // path segment.
        mOrderId = getIntent().getStringExtra("OrderId");
        if (isEmpty(mOrderId)) {
            mOrderId = "1";
        }
        mOrderNo = getIntent().getStringExtra("OrderNo");
        initView();
        initData();
        // The clipboard service is fetched here and used only by the two copy buttons in
        // onViewClicked.
        mDecimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Wires the goods list to the shared mGoodsList and turns off the RecyclerView's own nested
     * scrolling.
     */
    private void initView() {
        mGoodsDetailAdapter = new GoodsDetailAdapter(R.layout.item_order_detail, mGoodsList);
        mRvOrderDetail.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvOrderDetail.setNestedScrollingEnabled(false);
        mRvOrderDetail.setAdapter(mGoodsDetailAdapter);
    }

    /**
     * Shows the loading indicator; each branch of the detail request's callbacks dismisses it
     * again.
     */
    private void initData() {
        showLoading();
        getData();
    }


    /**
     * One handler for six buttons, dispatched by view id; tracking, confirm and phone call all
     * depend on mOrderDetail having been loaded.
     */
    @OnClick({R.id.tv_Logistics_tracking, R.id.tv_confirm, R.id.tv_contact_customer_service, R.id.tv_copy_courier_number, R.id.tv_copy_order_number, R.id.tv_make_phone_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_Logistics_tracking:
                // The check reads the logistics number from mOrderDetail, while the URL reads the
                // courier-number view; after initDetail both hold the same number, since the view
                // shows "暂无" only when that number is empty.
                if (mOrderDetail == null || isEmpty(mOrderDetail.getLogisticsNumber())) {
                    showShortToast("暂无物流信息");
                } else {
                    // The tracking page is opened inside WebViewActivity, with the URL and title
                    // passed as the "url" and "title" extras.
                    String trackingUrl = "http://m.kuaidi100.com/result.jsp?nu=" + mTvCourierNumber.getText().toString();
                    Intent trackingIntent = new Intent();
                    trackingIntent.putExtra("url", trackingUrl);
                    trackingIntent.putExtra("title", "快递物流查询");
                    trackingIntent.setClass(this, WebViewActivity.class);
                    startActivity(trackingIntent);
                }
                break;
            case R.id.tv_confirm:
                if (mOrderDetail == null) {
                    showShortToast("暂未获取到订单信息");
                } else {
                    // An empty stored "payPwd" means no payment password has been set, so the
                    // setup prompt is shown instead of the confirm dialog.
                    if (isEmpty(AppPreference.getAppPreference().getString("payPwd", ""))) {
                        setPaymentPassword();
                    } else {
                        showIsConfimReceipt(mOrderDetail.getId());
                    }
                }
                break;
            case R.id.tv_contact_customer_service:
                if (!TextUtils.isEmpty(mIMAccount)){
                    // Comparing against the logged-in user's own stored chat account stops users
                    // from opening a chat with themselves.
                    if (AppPreference.getAppPreference().getString("im_account", "").equals(mIMAccount)) {
                        showShortToast("不能自己给自己发信息哟!");
                    } else {
                        // The chat screen opens only after the login helper reports success; on
                        // failure only a toast is shown.
                        IMLoginUtils.doIMLogin(new IMLoginUtils.IMLoginResult() {
                            @Override
                            public void onSuccess() {
                                P2PMessageActivity.start(mActivity, mIMAccount,
                                        NimUIKit.getCommonP2PSessionCustomization(), null, true);
                            }

                            @Override
                            public void onFail(String msg) {
                                showShortToast("聊天功能暂时无法使用，请联系客服！");

                            }
                        });
                    }

                }else {
                    showShortToast("该商家暂未开通客服功能!");
                }
                break;
            case R.id.tv_copy_courier_number:
                // The clip is built from the courier-number view's current text, so before loading
                // or without logistics it copies the placeholder text.
                ClipData clip = ClipData.newPlainText("Label", getText(mTvCourierNumber));//这里的“Label”是在用户中看到的
                mClipboardManager.setPrimaryClip(clip);
                // Success is decided by reading back the text of the clip object that was just
                // built and comparing it with the view's text.
                if ((clip.getItemAt(0).getText().equals(getText(mTvCourierNumber)))) {
                    showShortToast("复制快递单号-成功");
                } else {
                    showShortToast("复制快递单号-失败");
                }
                break;
            case R.id.tv_copy_order_number:
                // Copies the order number exactly as initDetail displayed it, which is empty until
                // the detail reply arrives.
                ClipData clipData = ClipData.newPlainText("Label", getText(mTvOrderNumber));//这里的“Label”是在用户中看到的
                mClipboardManager.setPrimaryClip(clipData);
                if ((clipData.getItemAt(0).getText().equals(getText(mTvOrderNumber)))) {
                    showShortToast("复制订单号-成功");
                } else {
                    showShortToast("复制订单号-失败");
                }
                break;
            case R.id.tv_make_phone_call:
                if (mOrderDetail == null) {
                    showShortToast("暂未获取到订单信息");
                } else {
                    // The number dialled is the order's customer phone from the loaded detail, not
                    // the receiver phone shown on screen.
                    callPhone(mOrderDetail.getCustomerPhone());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts to the detail endpoint with the order id in the path and orderNo as a form parameter;
     * the same parsing runs for live replies and for cached replies.
     */
    private void getData() {
        OkGo.<String>post("http://shop.example/front/order/view/" + mOrderId).params("orderNo", mOrderNo).
                execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            OrderDetailEntity orderDetail = gson.fromJson(s, OrderDetailEntity.class);
                            // Three outcomes: success with data fills the screen, success without
                            // data shows a generic toast, and failure shows the server's message.
                            if (orderDetail.isSuccess()) {
                                if (orderDetail.getObj() != null) {
                                    mOrderDetail = orderDetail.getObj();
                                    initDetail();
                                    initGoods();
                                    // Order status 2 hides the whole operation bar and status 4
                                    // hides only the confirm button; any other status leaves both
                                    // visible.
                                    switch (orderDetail.getObj().getOrderStatus()) {
                                        case 2:
                                            mLlOperation.setVisibility(View.GONE);
                                            break;
                                        case 4:
                                            mTvConfirm.setVisibility(View.GONE);
                                            break;
                                        default:
                                            break;
                                    }
                                    // The chat-account lookup starts only after the detail loaded,
                                    // because it needs the order's customer account number.
                                    getIMAccount(mOrderDetail.getCustomerAccountNo());
                                } else {
                                    showShortToast("订单详情获取异常,请稍后再试!");
                                }
                            } else {
                                showShortToast(orderDetail.getMsg());
                            }
                            // Reached after every non-throwing branch, so the loading indicator
                            // closes whether or not data arrived.
                            dismissLoading();
                        } catch (Exception e) {
                            dismissLoading();
                            showShortToast("解析异常,请稍后再试!" + e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        try {
                            OrderDetailEntity orderDetail = gson.fromJson(s, OrderDetailEntity.class);
                            if (orderDetail.isSuccess()) {
                                if (orderDetail.getObj() != null) {
                                    mOrderDetail = orderDetail.getObj();
                                    initDetail();
                                    initGoods();
                                    getIMAccount(mOrderDetail.getCustomerAccountNo());
                                } else {
                                    showShortToast("订单详情获取异常,请稍后再试!");
                                }
                            } else {
                                showShortToast(orderDetail.getMsg());
                            }
                            dismissLoading();
                        } catch (Exception e) {
                            dismissLoading();
                            showShortToast("解析异常,请稍后再试!" + e);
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

    /**
     * Requires a non-null mOrderDetail and address object, and non-null money values; empty text
     * fields get "" or a readable placeholder instead of null.
     */
    private void initDetail() {
        mTvReceiverName.setText(isEmpty(mOrderDetail.getOrderAddressVo().getConsignee()) ? "" : mOrderDetail.getOrderAddressVo().getConsignee());
        mTvReceiverPhone.setText(isEmpty(mOrderDetail.getOrderAddressVo().getContactMobile()) ? "" : mOrderDetail.getOrderAddressVo().getContactMobile());
        mTvStoreAddress.setText(isEmpty(mOrderDetail.getOrderAddressVo().getAddress())?"":mOrderDetail.getOrderAddressVo().getAddress());
        mTvFreight.setText(mDecimalFormat.format(mOrderDetail.getLogisticsMoney()));
        // The shown total is order money plus freight, for example 100 + 8 → "108.00"; the paid
        // amount is formatted separately from the pay money field.
        mTvTotalPrice.setText(mDecimalFormat.format(mOrderDetail.getOrderMoney().add(mOrderDetail.getLogisticsMoney())));
        String payMoney = mDecimalFormat.format(mOrderDetail.getPayMoney());
        SpannableStringBuilder spannableEarning = new SpannableStringBuilder();
        spannableEarning.append(payMoney);
        // Enlarges only the integer part by 1.5×: for "108.00" indexOf(".") is 3, so characters 0
        // to 2 are scaled and ".00" keeps its normal size.
        spannableEarning.setSpan(new RelativeSizeSpan(1.5f), 0, payMoney.indexOf("."), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvActualPayment.setText(spannableEarning);
        mTvOrderNumber.setText(isEmpty(mOrderDetail.getNo()) ? "" : mOrderDetail.getNo());
        mTvCreateTime.setText(isEmpty(mOrderDetail.getCreateTime())?"":mOrderDetail.getCreateTime());
        // The empty-value placeholders mark states: no pay time shows as awaiting payment, and no
        // logistics time as not shipped.
        mTvPaymentTime.setText(isEmpty(mOrderDetail.getPayTime()) ? "待付款" : mOrderDetail.getPayTime());
        mTShipmentsTime.setText(isEmpty(mOrderDetail.getLogisticsTime()) ? "未发货" : mOrderDetail.getLogisticsTime());
        mTvCourierCompany.setText(isEmpty(mOrderDetail.getLogisticsName()) ? "暂无" : mOrderDetail.getLogisticsName());
        // The tracking and copy handlers read this view, so its placeholder is what they see when
        // no courier number exists.
        mTvCourierNumber.setText(isEmpty(mOrderDetail.getLogisticsNumber()) ? "暂无" : mOrderDetail.getLogisticsNumber());
    }
    /**
     * Appends the order items to the shared list and refreshes the adapter; a null or empty item
     * list only shows a toast.
     */
    private void initGoods() {
        if (mOrderDetail.getOrderItemVos() != null&&mOrderDetail.getOrderItemVos().size()>0) {
            mGoodsList.addAll(mOrderDetail.getOrderItemVos());
            mGoodsDetailAdapter.notifyDataSetChanged();
        }else{
            showShortToast("没有商品!");
        }
    }

    /**
     * The sign is computed from the map while it holds only businessAuroraCode, so the signature
     * covers that single value, sorted by key and passed through MyUtils.encrypt32.
     */
    private void getIMAccount(String no){
        Map<String,String> stringMap = new HashMap<>();
        stringMap.put("businessAuroraCode",no);
        stringMap.put("sign", MyUtils.encrypt32(MyUtils.sortValueByKeyIM(stringMap)));
        OkGo.<String>post("http://im.example/IMFront//yunxin/queryWaiter.do")
                .params(stringMap)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only a reply whose code equals "000000" sets mIMAccount; other replies
                        // and request failures leave it unchanged.
                        IMInfoBean imInfoBean = new Gson().fromJson(s,IMInfoBean.class);
                        if (imInfoBean!=null){
                            if (imInfoBean.getCode().equals("000000")){
                                mIMAccount = imInfoBean.getData().getAccid();
                            }
                        }

                    }
                });
    }

    /**
     * @param phone 设置拨打号码
     */
    private void callPhone(String phone) {
        // Places the call directly when CALL_PHONE is granted; otherwise it opens the dialer with
        // the number filled in, which needs no permission.
        try {
            // 用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            // The flag starts the call activity as a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            } else {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        } catch (Exception e) {
            // Any failure to start either activity is only logged, so the tap silently does
            // nothing.
            e.printStackTrace();
        }
    }

    /**
     * Two-button prompt: the positive button opens PaywordActivity to set a password, and the
     * negative button only closes the dialog.
     */
    private void setPaymentPassword() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        dialog.setTitle("提示").setIcon(R.mipmap.logo).setMessage("您还没有设置密码，设置后才可使用此功能，是否设置？")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(mActivity, PaywordActivity.class));
                    }
                }).setNegativeButton("再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * Builds a custom password dialog from item_dialog_view; the request is sent only from the
     * commit button and carries the given order id.
     */
    public void showIsConfimReceipt(String id) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.item_dialog_view, null);
        final EditText pass = (EditText) view.findViewById(R.id.input_password_et);
        final TextView commit = (TextView) view.findViewById(R.id.input_commit_tv);
        final TextView cancel = (TextView) view.findViewById(R.id.input_cancel_tv);
        final CheckBox cbPassword = (CheckBox) view.findViewById(R.id.cb_password);
        cbPassword.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox switches the field between plain text and masked dots.
                if (isChecked) {
                    //如果选中，显示密码
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //否则隐藏密码
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the display mode changes.
                pass.setSelection(getText(pass).length());
            }
        });
        pass.setHint("请输入支付密码 (6位及以上)");
        cancel.setVisibility(View.VISIBLE);
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        pass.requestFocus();
        // Focus is requested first so the soft keyboard opens on the password field as soon as the
        // dialog is built.
        final InputMethodManager inputManager = (InputMethodManager) pass.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);
        builder.setTitle("请输入支付密码").setIcon(R.mipmap.logo).setView(view);
        final android.app.AlertDialog alertDialog = builder.create();
        // Not cancelable, so the dialog closes only through its cancel or commit buttons, not with
        // back or an outside tap.
        alertDialog.setCancelable(false);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed; a blank entry keeps the dialog open and shows a toast.
                String password = pass.getText().toString().trim();    //支付密码
                if (password.equals("")) {
                    showShortToast("请输入支付密码");
                } else {
                    // The keyboard is hidden and the dialog closed before the request starts, so a
                    // wrong password means opening the dialog again from the confirm button.
                    inputManager.hideSoftInputFromWindow(pass.getWindowToken(), 0);
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    showLoading();
                    // Sends the order id, the memberId field inherited from the base activity, and
                    // the password as returned by MyUtils.RePay.
                    OkGo.<String>get("https://shop.example/front/order/confirmNew").params("orderId", id)
                            .params("memberId", memberId)
                            .params("payPwd", MyUtils.RePay(password))
                            .execute(new JsonCallback<String>() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        // The loader is dismissed before parsing, so it also
                                        // closes when parsing throws.
                                        dismissLoading();
                                        HttpResultBean data = new Gson().fromJson(s, HttpResultBean.class);
                                        showShortToast(data.getMsg());
                                        // The server message is always shown; only a successful
                                        // confirmation closes this screen.
                                        if (data.getSuccess()) {
                                            finish();
                                        }
                                    } catch (Exception e) {
                                        showShortToast("解析异常,请稍后再试!");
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
        });
        // Cancel only closes the dialog; no request is made.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }
}
