/*
 * Drives the order-confirmation screen. It loads the products through the presenter and shows them
 * with freight and totals. It lets the user pick a delivery mode, address, courier, service store,
 * invoice and payment method, then creates the order and hands off to payment. The launch helpers
 * set a static flag for a cart order or a single-product order, and that flag picks every later
 * request. The layout is only set in HandleData once the products arrive, so all view binding
 * happens there. Freight, the courier string and the delivery-mode flags are shared fields that
 * radio listeners, activity results and network callbacks all rewrite.
 */
package com.quatetix.mysystem.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.CloseMainAdapter;
import com.quatetix.mysystem.address.AddressActivity;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.AddressBean;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.CloseBean;
import com.quatetix.mysystem.bean.CreditInfoBean;
import com.quatetix.mysystem.bean.ExpressageBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.InvoiceTitleBean;
import com.quatetix.mysystem.bean.OrderBean;
import com.quatetix.mysystem.bean.PurchseOrderBean;
import com.quatetix.mysystem.bean.SelectShopBean;
import com.quatetix.mysystem.bean.ServiceAddressBean;
import com.quatetix.mysystem.bean.StoreAddressBean;
import com.quatetix.mysystem.bean.UabBean;
import com.quatetix.mysystem.bean.UpdateFreeBean;
import com.quatetix.mysystem.center.activity.OrderActivity;
import com.quatetix.mysystem.center.activity.PaywordActivity;
import com.quatetix.mysystem.center.invoice.activity.AddInvoiceActivity;
import com.quatetix.mysystem.home.ReturnRulesActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.presenter.i.IClosePresenter;
import com.quatetix.mysystem.pay.presenter.iml.ClosePresenter;
import com.quatetix.mysystem.pay.view.ICloseView;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.ComfimDialog;
import com.quatetix.mysystem.widget.GoodsPayTypePopwindow;
import com.quatetix.mysystem.widget.ServerAddressSelectPopwindow;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Passed to ClosePresenter as its ICloseView in onCreate. The presenter's product and order
 * results are handled in the overridden view callbacks further down, chiefly HandleData for the
 * loaded products and HandleOrder for a created order.
 */
public class CloseActivity extends AppBaseActivity implements ICloseView {
    @BindView(R.id.close_pro_cyclerview)
    RecyclerView closeProCyclerview;
    private CloseMainAdapter adapter;
    /**
     * Shared two-decimal formatter for money text, so 8 becomes "8.00" and 12.5 becomes "12.50".
     * getFreeMoney also uses it to turn the server's total freight into the freeMoney string.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @BindView(R.id.close_translate_tv)
    TextView closeTranslateTv;
    @BindView(R.id.close_totalpro_tv)
    TextView closeTotalproTv;
    @BindView(R.id.close_totalprise_tv)
    TextView closeTotalpriseTv;
    @BindView(R.id.close_pay_tv)
    TextView closePayTv;
    private IClosePresenter presenter;
    @BindView(R.id.cb_isagree)
    CheckBox cbIsagree;
    @BindView(R.id.ll_pre_sell_info)
    LinearLayout llPreSellInfo;
    /**
     * Request codes matched in onActivityResult for the service-store list, the store retrieval
     * screen and the pickup-shop list. The address picker uses REQUSTCODE, declared further down.
     * The courier picker opened from the adapter click uses request code 0 and answers with result
     * code 1.
     */
    private static final int REQUSTSERVICEADDRESS = 6666;
    private static final int RETRIEVESTORE = 8888;
    private static final int SELECT_SHOP = 1000;
    LinearLayout ll_wenxintishi;
    /**
     * Set to true in HandleData when the order form id is 927. While true, checking personal
     * delivery again rebuilds the courier string from the copy saved when store delivery was
     * chosen.
     */
    private boolean isAurora = false;
    RelativeLayout rl_dingxiangzhanghu, rl_shanpinjine, rl_dinghuoyuee, rl_youhuihoujine;
    /**
     * Public static delivery-mode flags, so their values outlive this activity instance. The radio
     * listeners keep them apart: pickup sets isNoutoasiakas and clears isStore, personal delivery
     * clears both, and store delivery clears isNoutoasiakas. The HandleOrder paths that open
     * PayActivity reset isStore to false.
     */
    public static boolean isNoutoasiakas = false, isStore;
    private AppPreference preference;
    @BindView(R.id.select_address)
    TextView select_address;
    private String memberId = "";
    private String orderNo, no = "";
    /**
     * Filled in onCreate from the launch extras. ids is only sent by the cart launcher. productId,
     * propertyId, quantity and businessId come only from the product launchers, so getStringExtra
     * leaves them null on a cart launch, replacing these empty defaults.
     */
    private String ids = "";
    private String productId = "";
    private String businessId = "";
    private String propertyId = "";
    private String quantity = "";
    private String addressId = "";
    /**
     * Static, so it holds whatever the last launcher set rather than a per-instance value: 0 for
     * the cart launcher and 1 for the product launchers. initData, the pay button and
     * generateOrders branch on it to choose cart-id requests or single-product requests.
     */
    private static int fromType;//0来自购物车 1来自商品详情
    private String selectAddressId;
    /**
     * Goods amount, first taken from the loaded order. After a recalculation through
     * updataOrderMoney it holds goods plus freight, so goods 100 with freight 8 store 108.0 here.
     */
    private double orderMoney;
    /**
     * Freight as text. Several places run Double.parseDouble on it, so it must always hold a
     * number. Pickup and store delivery on form 927 force it to "0.0", while mFreeMoney keeps the
     * computed value.
     */
    private String freeMoney = "";
    /**
     * Starts as "1" and is replaced by the stored preference in onCreate, then by an address's
     * city id whenever that id is positive. It is sent with every order request.
     */
    private String cityId = "1";
    private AddressBean.ObjBean addressBean;
    private OrderBean orderBean;
    private UpdateFreeBean updatemoneybean;
    private CloseBean closeBean;
    private boolean isPreSell = false;
    /**
     * Chosen payment method. It starts at 100, and getServiceAddress only auto-fills the first
     * service store while it still holds 100. selectGoodsPayType, the credit dialogs (which set 6)
     * and the dealer picker overwrite it.
     */
    private int orderGoodsPayType = 100;
    /**
     * Sent as the order type. It becomes 17 or 16 when store delivery is checked or a pay type is
     * applied on form 927 or 926, and goes back to 0 when personal delivery is checked.
     */
    private int orderType = 0;
    private String dotType = "0";
    /**
     * Which address an order goes to: 0 while the service-store option (iv_server) is marked, 1
     * for the normal address (iv_normal). It decides which of select_address and tv_check_server
     * is enabled, and whether generateOrders uses the server-order request.
     */
    private int orderToWhere = 0;
    /**
     * Holds the dialog built by pay(), so that the three balance-check callbacks can dismiss it
     * after a successful payment.
     */
    private AlertDialog alertDialog;

    @BindView(R.id.tv_check_server)
    TextView tv_check_server;
    @BindView(R.id.bianhao)
    TextView bianhao;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.server_address)
    TextView server_address;

    private LinearLayout new_select_address;

    @BindView(R.id.ll_server_info)
    LinearLayout ll_server_info;
    private TextView service_address;
    @BindView(R.id.service_info)
    TextView service_info;
    @BindView(R.id.select_service_shop)
    TextView select_service_shop;


    @BindView(R.id.view)
    View view;

    @BindView(R.id.rl_personal_shop)
    RelativeLayout mPersonalShop;

    @BindView(R.id.cb_personal)
    RadioButton mCbPersonal;

    @BindView(R.id.cb_noutoasiakas)
    RadioButton mCbNoutoasiakas;

    TextView tv_goods_money;

    @BindView(R.id.close_bottom_rel)
    LinearLayout closeBottomRel;
    @BindView(R.id.rl_personal)
    RelativeLayout mRlPersonal;
    @BindView(R.id.tv_personal_address)
    TextView mTvPersonalAddress;
    @BindView(R.id.ll_server_address)
    LinearLayout ll_server_address;
    @BindView(R.id.tv_personal_phone)
    TextView mTvPersonalPhone;
    @BindView(R.id.tv_personal_name)
    TextView mTvPersonalName;
    @BindView(R.id.ll_personal)
    LinearLayout mLlPersonal;
    @BindView(R.id.cb_store)
    RadioButton mCbStore;
    @BindView(R.id.rl_store)
    RelativeLayout mRlStore;
    @BindView(R.id.ll_store)
    LinearLayout mLlStore;
    private EditText et_serialNumber;
    @BindView(R.id.tv_serial_number)
    TextView mTvSerialNumber;
    @BindView(R.id.tv_serial_name)
    TextView mTvSerialName;
    @BindView(R.id.tv_serial_phone)
    TextView mTvSerialPhone;
    @BindView(R.id.tv_serial_address)
    TextView mTvSerialAddress;

    @BindView(R.id.iv_normal)
    ImageView iv_normal;
    @BindView(R.id.iv_server)
    ImageView iv_server;

    @BindView(R.id.btn_select_shop)
    TextView mSelectShop;
    @BindView(R.id.ll_shopeInfo)
    LinearLayout mShopInfo;
    @BindView(R.id.tv_close_shopName)
    TextView mShopName;
    @BindView(R.id.tv_close_shopPhone)
    TextView mShoPhone;
    @BindView(R.id.tv_close_shopAddress)
    TextView mShopAddress;
    private String storeAddressId;
    private String storeName;
    private String provinceId;

    //发票
    @BindView(R.id.iv_close_invoice)
    ImageView mIvInvoiceSelect;
    @BindView(R.id.iv_close_paper)
    ImageView mIvPaper;
    @BindView(R.id.iv_close_electronic)
    ImageView mIvElectronic;
    @BindView(R.id.tv_close_invoiceTitle)
    TextView mTVInvoiceTitle;
    @BindView(R.id.et_close_remark)
    EditText mRemark;
    @BindView(R.id.tv_close_mailBox)
    TextView mMailBox;
    @BindView(R.id.ll_close_invoice)
    LinearLayout mLayoutInvoice;

    //接口参数
    private int invoiceType;
    private int isOpenInvoice;
    private boolean isPerson;
    private boolean isInvoice;
    /**
     * Parallel lists filled by getInvoiceTitle: entry i of stringList is the title of entry i of
     * dtoListBeans. stringList has one extra last entry, the add-new-title option, so any picker
     * index below dtoListBeans.size() is valid in both lists.
     */
    private List<InvoiceTitleBean.DataBean.InvoiceInfoDTOListBean> dtoListBeans = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();
    /**
     * Id of the chosen invoice title. It stays empty until a saved title is picked in
     * selectInvoiceTitle, and is sent that way when no title was picked.
     */
    private String invoiceId = "";

    /**
     * Guards the pay button against double submission. generateOrders clears it. HandleOrder,
     * onFailed and the pay handler's catch block set it back, and so does generateOrders itself
     * when an order number already exists.
     */
    private boolean isClick = true;
    //健康卡支付情况下
    private boolean isHealthyOrder;
    private String isCreditStatus = "";
    private String accountMoney;
    private boolean isSelecthealthypay;

    /**
     * Copied from the loaded order in HandleData. When true, the select-shop button is shown, and
     * a pickup order cannot be placed until a shop chosen through SelectShopActivity has set
     * storeAddressId.
     */
    private boolean isManyStoreAddress = false;
    /**
     * Index of the product group whose courier was picked last. It stays -1 until the first pick,
     * which keeps the personal-delivery listener from touching any group.
     */
    private Integer position = -1;
    /**
     * Name and price of the courier last picked while personal delivery was checked. isExpressage
     * records that such a pick happened, so checking personal delivery again can restore it to the
     * group at position.
     */
    private String expressageName = "";
    private double expressagePrice = 0;
    /**
     * Running sum of every group's freight. Each recomputation resets it to zero and adds every
     * group again.
     */
    private double freight;
    /**
     * Freight of the group at position as it was just before the courier screen opened. Checking
     * personal delivery again restores it when no personal courier was picked.
     */
    private double defaultFree = 0;
    private String storeAddressExpressageId = "";
    /**
     * Courier ids from the last pick made while store delivery or personal delivery was checked.
     */
    private String personExpressageId = "";
    private boolean isExpressage;
    private static final int REQUSTCODE = 1024;
    /**
     * Copy of the courier string taken when store delivery is checked on form 927. The
     * personal-delivery listener uses it to rebuild the string.
     */
    private String expressageId = "";
    /**
     * Courier choices for the order, as one "businessId-expressageId," entry per product group,
     * e.g. "B1-E1,B2-E2,". generateOrders drops the final comma before sending. Pickup, store
     * delivery on form 927 and a freight reload for a new address all clear it.
     */
    private StringBuilder stringBuilder = new StringBuilder(512);

    /**
     * 是否是经销商
     **/
    private boolean isDealer;
    /**
     * mFreeMoney keeps the computed freight even when freeMoney is forced to zero for pickup.
     * ProductNames is the title passed to PayActivity and is built in HandleData.
     */
    private String mFreeMoney = "", ProductNames;
    /**
     * Payment method names shown by selectPaymentMethod. They are loaded from resources only when
     * the user is a dealer, and the index picked from them is used directly as the pay type.
     */
    private List<String> mPaymentMethodList;
    private int mDealerPayType;
    /**
     * isDealerPay becomes true once a method is picked in selectPaymentMethod. It routes
     * HandleOrder to the dealer branch, which passes mDealerPayType on to PayActivity.
     */
    private boolean isDealerPay;
    /**
     * Custom-field text for the order. describe holds the single product's text for product
     * launches. describeMap holds a JSON object of property id to text for cart launches, and is
     * also what the gift and lucky-draw orders send.
     */
    private String describe = "";
    private String describeMap = "";

    /**
     * Cart entry point. It sets the static fromType to 0 before starting and passes only the cart
     * ids, so the product-related fields stay null in onCreate.
     */
    public static void startAction(Context context, String ids) {
        fromType = 0;
        Intent intent = new Intent();
        intent.setClass(context, CloseActivity.class);
        intent.putExtra("ids", ids);
        context.startActivity(intent);
    }

    /**
     * Product-detail entry point without a business id. productType is not sent, so onCreate reads
     * it as 0, and initData then uses the plain single-product request.
     */
    public static void infoStartAction(Context context, String productId, String propertyId, String count) {
        fromType = 1;
        Intent intent = new Intent();
        intent.setClass(context, CloseActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("propertyId", propertyId);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    /**
     * Product category from the launch extra, 0 when absent. Type 14 sends the order through
     * addGiftPackageOrder and type 22 through addLuckyDrawOrder, and both have their own freight
     * display rules.
     */
    private int productType;

    /**
     * Product-detail entry point that carries productType and businessId. A non-empty businessId
     * makes initData, and generateOrders for delivery orders, use the virtual-product presenter
     * calls.
     */
    public static void infoStartAction(Context context, int productType, String productId, String propertyId, String count, String businessId) {
        fromType = 1;
        Intent intent = new Intent();
        intent.setClass(context, CloseActivity.class);
        intent.putExtra("productType", productType);
        intent.putExtra("productId", productId);
        intent.putExtra("propertyId", propertyId);
        intent.putExtra("count", count);
        intent.putExtra("businessId", businessId);//委托业务id
        context.startActivity(intent);
    }

    /**
     * Same extras as the six-argument launcher except productType, which onCreate then reads as 0.
     */
    public static void infoVirtualStartAction(Context context, String productId, String propertyId, String count, String businessId) {
        fromType = 1;
        Intent intent = new Intent();
        intent.setClass(context, CloseActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("propertyId", propertyId);
        intent.putExtra("businessId", businessId);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    /**
     * Reads the launch data and starts the product request, but sets no layout. setContentView and
     * ButterKnife binding happen in HandleData once the products arrive, so no bound view exists
     * before then. Any exception here is printed and swallowed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Pans the window when the keyboard opens instead of resizing it, so a focused field
            // such as the remark or the serial number stays in view.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // Clears the stored province name so a value left from earlier isn't reused. It is
            // written again when the default address loads or an address is picked.
            AppPreference.getAppPreference().putString("provinceName", "");
            presenter = new ClosePresenter(this);
            preference = AppPreference.getAppPreference();
            memberId = preference.getString("memberId", "");
            no = preference.getString("no", "");
            ids = getIntent().getStringExtra("ids");
            productType = getIntent().getIntExtra("productType", 0);
            productId = getIntent().getStringExtra("productId");
            businessId = getIntent().getStringExtra("businessId");
            propertyId = getIntent().getStringExtra("propertyId");
            quantity = getIntent().getStringExtra("count");
            // Start from the stored city, falling back to "1". HandleData replaces it with the
            // default address's city when that id is positive.
            cityId = AppPreference.getAppPreference().getString("cityId", "1");
            // Fires the product request. Its answer comes back through HandleData or
            // onGetProductInfoFail.
            initData("");
            setTitle("确认订单");
            setDisplayHomeAsUpEnabled(true);
            // Runs alongside the product request, and its answer alone sets isDealer. A submit
            // made before it returns is treated as coming from a non-dealer.
            queryDealerSubsidiesInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Public search entry. It always asks for the result list to be opened (issearch true), with
     * the member id and the current dotType, which starts as "0".
     */
    public void doSearchServerAddress(String str) {
        getServiceAddress(memberId, str, dotType, true);
    }

    /**
     * Must run after initView, which creates the adapter it registers on. isPerson only starts
     * true here if the personal radio is already checked.
     */
    private void setListener() {
        if (mCbPersonal.isChecked()) {
            isPerson = true;
        }

        // Tap on a group's courier row. The row's tag is that group's index in the loaded product
        // list, and the click opens SelectExpressageActivity for that group's products.
        adapter.setOnItemClick(v -> {
            StringBuilder builderId = new StringBuilder();
            StringBuilder builderCount = new StringBuilder();
            // Remembers the group and its current freight. onActivityResult (request code 0) then
            // knows which group the returned courier belongs to, and the personal-delivery
            // listener can restore the old freight.
            position = (Integer) v.getTag();
            defaultFree = closeBean.getObj().getListProduct().get(position).getFreeMoney();
            List<CloseBean.ObjBean.ListProductBean.ListProductVoBean> list = closeBean.getObj().getListProduct().get(position).getListProductVo();
            // Joins the ids and the whole-number quantities with commas. For example, ids 11 and
            // 12 with quantities 2.0 and 1.0 give "11,12," and "2,1,".
            for (int i = 0; i < list.size(); i++) {
                builderId.append(list.get(i).getId() + ",");
                builderCount.append(((int) list.get(i).getQuantity()) + ",");
            }
            // Drops the trailing comma, giving "11,12" and "2,1". This assumes the group holds at
            // least one product, since an empty builder would make the delete start at -1.
            builderId = builderId.delete(builderId.length() - 1, builderId.length());
            builderCount = builderCount.delete(builderCount.length() - 1, builderCount.length());
            // Request code 0 is the one onActivityResult matches, together with result code 1, for
            // a chosen courier. A null business id is sent as an empty string.
            startActivityForResult(new Intent(this, SelectExpressageActivity.class)
                    .putExtra("ids", builderId.toString())
                    .putExtra("counts", builderCount.toString())
                    .putExtra("businessId", closeBean.getObj().getListProduct().get((Integer) v.getTag()).getBusinessId() == null ? "" : closeBean.getObj().getListProduct().get((Integer) v.getTag()).getBusinessId()), 0);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the invoice titles each time the screen becomes visible, so a title added in
        // AddInvoiceActivity shows up in the picker when the user comes back.
        getInvoiceTitle();

    }

    /**
     * Fetches the member's saved invoice titles into stringList and dtoListBeans for
     * selectInvoiceTitle.
     */
    private void getInvoiceTitle() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        // The sign is computed over the map before the sign itself is added, so it covers only
        // auroraCode. It must stay the last entry added to the map.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));

        OkGo.<String>get("http://api.shop.example/commonFront/invoice/queryInvoiceInfoList.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            InvoiceTitleBean titleBean = new Gson().fromJson(s, InvoiceTitleBean.class);
                            // Both lists are emptied together so their indices stay matched after
                            // every reload.
                            stringList.clear();
                            dtoListBeans.clear();
                            // Titles are copied only for a success code with a non-empty list. The
                            // beans are appended in the same order, so title i stays matched with
                            // bean i.
                            if (titleBean.getCode().equals("000000") && titleBean.getData() != null) {
                                boolean hasInvoiceList = titleBean.getData().getInvoiceInfoDTOList() != null;
                                boolean hasInvoices = hasInvoiceList && titleBean.getData().getInvoiceInfoDTOList().size() > 0;
                                if (hasInvoiceList & hasInvoices) {
                                    for (int b = 0; b < titleBean.getData().getInvoiceInfoDTOList().size(); b++) {
                                        stringList.add(titleBean.getData().getInvoiceInfoDTOList().get(b).getInvoiceTitle());
                                    }
                                    dtoListBeans.addAll(titleBean.getData().getInvoiceInfoDTOList());
                                }
                            }
                            // The add-new option is appended after the titles whatever the code
                            // was. With n saved titles the picker shows n+1 rows, and row n opens
                            // the add screen.
                            stringList.add("添加新的发票抬头");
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
     * Builds the adapter and the listeners for the three delivery radios. HandleData calls it
     * after binding, since it touches bound views and its listeners read closeBean.
     */
    private void initView() {
        adapter = new CloseMainAdapter(this,productType);
        closeProCyclerview.setAdapter(adapter);
        // The list lays out every row and scrolls with its parent instead of on its own.
        closeProCyclerview.setNestedScrollingEnabled(false);
        closeProCyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Store delivery. Each radio listener only acts when its radio becomes checked, and
        // unchecks the other two. Those unchecks call the other listeners with false, which do
        // nothing, so the calls never loop.
        mCbStore.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isPerson = false;
                mCbPersonal.setChecked(false);
                mCbNoutoasiakas.setChecked(false);
                // On form 927, store delivery drops the courier choices. The current string is
                // first saved in expressageId for a later switch back to personal delivery, then
                // cleared. Form 926 only sets the order type.
                if (closeBean.getObj().getOrderFormPCId() == 927) {
                    orderType = 17;
                    isStore = true;
                    expressageId = stringBuilder.toString();
                    stringBuilder.delete(0, stringBuilder.length());
                } else if (closeBean.getObj().getOrderFormPCId() == 926) {
                    orderType = 16;
                }
                // Marks the order as an order form. From then on the pay checks skip the
                // shipping-address test, generateOrders sends accountNo, and selectGoodsPayType's
                // branches apply.
                closeBean.getObj().setIsOrderForm(1); //选择门店配送时,是订货单不现实收货地址
                // The retrieved-store block is only shown when a store code is already held in
                // accountNo.
                if (isEmpty(accountNo)) {
                    mLlStore.setVisibility(View.GONE);
                    mTvSerialAddress.setVisibility(View.GONE);
                } else {
                    mLlStore.setVisibility(View.VISIBLE);
                    mTvSerialAddress.setVisibility(View.VISIBLE);
                }
                isNoutoasiakas = false;
                // isStore is only set true on form 927, so only there is the freight zeroed and
                // the total shown as goods alone.
                if (isStore) {
                    freeMoney = "0.0";
                    closeTranslateTv.setText("¥" + freeMoney);
                    closeTotalpriseTv.setText("合计：¥" + orderMoney);
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Self-pickup. It clears any store code, hides the courier rows in the adapter and shows
        // zero freight, with the total equal to orderMoney.
        mCbNoutoasiakas.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mCbPersonal.setChecked(false);
                mCbStore.setChecked(false);
                isPerson = false; //选择自提时,不现实收货地址
                accountNo = "";
                isStore = false;
                adapter.isShow = false;
                isNoutoasiakas = true;
                adapter.notifyDataSetChanged();
                freeMoney = "0.0";
                closeTranslateTv.setText("¥" + freeMoney);
                closeTotalpriseTv.setText("合计：¥" + orderMoney);
            }
        });

        // Personal delivery. It restores the courier state kept while another mode was chosen,
        // then recomputes the freight as the sum of all groups.
        mCbPersonal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isPerson = true;
                // A group only needs restoring after a courier was picked for one.
                if (position != -1) {
                    // On form 927 the saved string is reloaded, and the entry for the group at
                    // position gets the personal courier id. With saved "B1-E1,B2-E2," and group
                    // B2 picking E7: indexOf is 6, start is 6+2+1=9, the comma is at 11, so [9,11)
                    // becomes E7, giving "B1-E1,B2-E7,". With no personal pick the string is
                    // cleared.
                    if (isAurora) {
                        if (personExpressageId != null && personExpressageId.length() > 0) {
                            stringBuilder.append(expressageId);
                            int indexOf = stringBuilder.indexOf(closeBean.getObj().getListProduct().get(position).getBusinessId());
                            int start = indexOf + closeBean.getObj().getListProduct().get(position).getBusinessId().length() + 1;
                            int comma = stringBuilder.indexOf(",", start);
                            int end = comma < 0 ? stringBuilder.length() : comma;
                            stringBuilder.replace(start, end, personExpressageId);
                        } else {
                            stringBuilder.delete(0, stringBuilder.length());
                        }
                    }

                    // When toFetch is anything but 1, the group's courier name and freight are
                    // reset: to the personal pick if there was one, otherwise to the freight it
                    // had before the courier screen opened.
                    if (closeBean.getObj().getToFetch() != 1) {
                        if (isExpressage) {
                            closeBean.getObj().getListProduct().get(position).setFreightName(expressageName);
                            closeBean.getObj().getListProduct().get(position).setFreeMoney(expressagePrice);
                        } else {
                            closeBean.getObj().getListProduct().get(position).setFreightName("");
                            closeBean.getObj().getListProduct().get(position).setFreeMoney(defaultFree);
                        }
                    }
                }

                mCbNoutoasiakas.setChecked(false);
                mCbStore.setChecked(false);
                // A delivery order, so the shipping-address check applies again and generateOrders
                // sends no store code.
                closeBean.getObj().setIsOrderForm(0); //选择自接送时,是发货单需要收货地址
                accountNo = "";
                isStore = false;
                // An address picked on the address screen wins over the default address from the
                // loaded order.
                if (selectAddressId == null) {
                    addressId = closeBean.getObj().getAddress().getId();
                } else {
                    addressId = selectAddressId;
                }
                orderType = 0;
                adapter.isShow = true;
                isNoutoasiakas = false;
                adapter.notifyDataSetChanged();
                // Freight is the sum over the groups. For example, groups at 5.0 and 8.0 give
                // "13.0", and the total shows 13.0 plus orderMoney.
                freight = 0;
                for (int i = 0; i < closeBean.getObj().getListProduct().size(); i++) {
                    freight += closeBean.getObj().getListProduct().get(i).getFreeMoney();
                }
                freeMoney = "" + freight;
                closeTranslateTv.setText("¥" + freeMoney);
                closeTotalpriseTv.setText("合计：¥" + (Double.valueOf(freeMoney) + orderMoney));
            }
        });
    }

    /**
     * Chooses the product request by launch type, and for product launches a business id selects
     * the virtual variant. HandleData and onGetProductInfoFail both dismiss the loading shown
     * here.
     */
    private void initData(String storeAddressId) {
        showLoading();
        if (fromType == 0) {
            presenter.getProduct(ids, memberId);
        } else if (fromType == 1) {
            if (!TextUtils.isEmpty(businessId)) {
                presenter.getProductFromInfoVirtual(productId, propertyId, quantity, memberId, businessId);
            } else {
                presenter.getProductFromInfo(productId, propertyId, quantity, memberId);
            }
        }

    }

    /**
     * Routes every bound click. Several cases read closeBean, so they rely on HandleData having
     * run, which is also when these bindings are made.
     */
    @OnClick({R.id.btn_retrieve_store, R.id.btn_select_address, R.id.iv_close_invoice,
            R.id.ll_close_paper, R.id.ll_close_electronic, R.id.tv_close_invoiceTitle,
            R.id.rl_return_rules, R.id.select_service_shop, R.id.tv_search, R.id.cancel, R.id.rl_goods_pay, R.id.btn_select_shop, R.id.close_pay_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancels a chosen service store. It only acts when the button text is neither of the
            // two prompt texts, which means a store was picked. It then restores the default
            // address and freight, clears accountNo, and asks the server to recalculate without a
            // store code.
            case R.id.cancel:
                if (!TextUtils.equals(select_service_shop.getText().toString(), "请检索服务店地址") && !TextUtils.equals(select_service_shop.getText().toString(), "请选择服务店地址")) {
                    service_info.setText("");
                    service_address.setText("");
                    select_service_shop.setText("请检索服务店地址");
                    et_serialNumber.setText("");
                    accountNo = null;
                    CloseBean.ObjBean.AddressBean addressBean = closeBean.getObj().getAddress();
                    if (addressBean != null) {
                        addressId = addressBean.getId();
                        freeMoney = "" + closeBean.getObj().getFreeMoney();
                        mFreeMoney = freeMoney;
                        if (addressBean.getCityId() > 0) {
                            cityId = String.valueOf(addressBean.getCityId());
                        }
                        mTvPersonalName.setText(addressBean.getName());
                        mTvPersonalPhone.setText(addressBean.getMobile());
                        mTvPersonalAddress.setText(addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getRegionName() + addressBean.getTownName() + addressBean.getAddress());
                    }

                    // Cart launches recalculate by cart ids; product launches recalculate by
                    // product, property and quantity.
                    if (fromType == 0) {
                        updataOrderMoney(orderGoodsPayType, ids, accountNo);
                    } else {
                        updataOrderMoney(orderGoodsPayType, productId, propertyId, quantity, accountNo);
                    }
                }
                break;
            // Opens store retrieval. The chosen store's code comes back under RETRIEVESTORE and is
            // kept in accountNo.
            case R.id.btn_retrieve_store://检索门店
                Intent intent3 = new Intent();
                intent3.setClass(this, StoreAddressActivity.class);
                startActivityForResult(intent3, RETRIEVESTORE);
                break;
            // Opens the address list in pick mode. The chosen address comes back under REQUSTCODE
            // and triggers a freight update.
            case R.id.btn_select_address:
                Intent intent2 = new Intent();
                intent2.setClass(this, AddressActivity.class);
                intent2.putExtra("sign", "sign");
                startActivityForResult(intent2, REQUSTCODE);
                break;

            // Searches service stores by the typed number or area. An empty field only shows a
            // prompt.
            case R.id.tv_search:
                String input = et_serialNumber.getText().toString().trim();
                if (!TextUtils.isEmpty(input)) {
                    getServiceAddress(memberId, input, dotType, true);
                } else {
                    showShortToast("请输入编号或地区");
                }
                break;
            // The pickup-shop list is narrowed by businessId, which HandleData sets from the first
            // group when pickup is offered.
            case R.id.btn_select_shop:
                startActivityForResult(new Intent(this, SelectShopActivity.class)
                        .putExtra("businessId", businessId == null ? "" : businessId), SELECT_SHOP);
                break;
            // Submits the order. Checks run in order, and any failure returns with a message:
            // double-submit guard, pre-sell agreement, custom fields, address, order-form address,
            // service store, invoice title. The order then goes to the gift or lucky-draw request,
            // the pickup path or the delivery path, with credit and dealer choices on the way.
            case R.id.close_pay_tv:
                try {
                    if (isClick) {
                        // Pre-sell items, flagged in HandleData, require the agreement box to be
                        // ticked.
                        if (isPreSell && !cbIsagree.isChecked()) {
                            showShortToast("您还未同意发货时间等相关规定");
                        } else {
                            if (closeBean != null) {
                                List<CloseBean.ObjBean.ListProductBean> mListProduct = closeBean.getObj().getListProduct();
                                // For a product launch only the first product of the first group
                                // is checked, since such an order carries a single product.
                                if (fromType == 1) {
                                    CloseBean.ObjBean.ListProductBean.ListProductVoBean bean = mListProduct.get(0).getListProductVo().get(0);
                                    // Class 951 products need every prescription field. The first
                                    // empty one is named in the message and stops the submit. When
                                    // all are filled they are joined into a multi-line describe
                                    // text, and an empty extra note becomes a fixed placeholder
                                    // word.
                                    if (bean.getProductClassId().equals("951")) {
                                        if (isEmpty(bean.getLeftMyopicDegree())) {
                                            showShortToast("请填写-商品" + bean.getTitle() + "-左眼近视度数");
                                            return;
                                        } else if (isEmpty(bean.getRightMyopicDegree())) {
                                            showShortToast("请填写-商品" + bean.getTitle() + "-右眼近视度数");
                                            return;
                                        } else if (isEmpty(bean.getLeftAstigmatismDegree())) {
                                            showShortToast("请填写-商品" + bean.getTitle() + "-左眼散光");
                                            return;
                                        } else if (isEmpty(bean.getRightAstigmatismDegree())) {
                                            showShortToast("请填写-商品" + bean.getTitle() + "-右眼散光");
                                            return;
                                        } else if (isEmpty(bean.getLeftShaftPosition())) {
                                            showShortToast("请填写-商品" + bean.getTitle() + "-左眼散光轴位");
                                            return;
                                        } else if (isEmpty(bean.getRightShaftPosition())) {
                                            showShortToast("请填写-商品" + bean.getTitle() + "-右眼散光轴位");
                                            return;
                                        } else if (isEmpty(bean.getInterpupillaryDistance())) {
                                            showShortToast("请填写-商品" + bean.getTitle() + "-瞳距");
                                            return;
                                        } else {
                                            bean.setDescribe("\n左眼L(OS)：近视S(" + bean.getLeftMyopicDegree() + ") " +
                                                    "散光C(" + (isEmpty(bean.getLeftAstigmatismDegree()) ? "0" : bean.getLeftAstigmatismDegree()) + ") 轴位A(" + (isEmpty(bean.getLeftShaftPosition()) ? "0" : bean.getLeftShaftPosition()) + ")\n" +
                                                    "右眼R(OD)：近视S(" + bean.getRightMyopicDegree() + ") 散光C(" + (isEmpty(bean.getRightAstigmatismDegree()) ? "0" : bean.getRightAstigmatismDegree()) + ") 轴位A(" + (isEmpty(bean.getRightShaftPosition()) ? "0" : bean.getRightShaftPosition()) + ")\n" +
                                                    "瞳距PD：" + bean.getInterpupillaryDistance() + "\n" +
                                                    "其他:" + (isEmpty(bean.getRests()) ? "无" : bean.getRests()));
                                        }
                                    } else if (bean.getProductClassId().equals("1009")) {
                                        // Class 1009 products need model, year and configuration,
                                        // and the extra note is optional.
                                        if (isEmpty(bean.getCarModels())) {
                                            showShortToast("请填写-商品" + bean.getTitle() + "-汽车车型");
                                            return;
                                        } else if (isEmpty(bean.getCarYear())) {
                                            showShortToast("请填写-商品" + bean.getTitle() + "-汽车年份");
                                            return;
                                        } else if (isEmpty(bean.getCarConfiguration())) {
                                            showShortToast("请填写-商品" + bean.getTitle() + "-汽车配置");
                                            return;
                                        } else {
                                            bean.setDescribe("\n汽车车型：" + bean.getCarModels() + "\n" +
                                                    "汽车年份：" + bean.getCarYear() + "\n" +
                                                    "汽车配置：" + bean.getCarConfiguration() + "\n" +
                                                    "其他:" + (isEmpty(bean.getCarRests()) ? "无" : bean.getCarRests()));
                                        }
                                    }
                                    // For any other class, describe takes the text the bean
                                    // already held, unchanged.
                                    describe = bean.getDescribe();
                                } else if (fromType == 0) {
                                    // For cart launches every product of every group is checked
                                    // the same way. The texts are gathered into a JSON object
                                    // keyed by property id, such as {"<propertyId>":"<text>"}, and
                                    // a product without custom fields adds its existing text under
                                    // its property id.
                                    describeMap = "";
                                    JsonObject jsonObject = new JsonObject();
                                    for (CloseBean.ObjBean.ListProductBean mo : mListProduct) {
                                        List<CloseBean.ObjBean.ListProductBean.ListProductVoBean> list = mo.getListProductVo();
                                        for (CloseBean.ObjBean.ListProductBean.ListProductVoBean bean : list) {
                                            if (bean.getProductClassId().equals("951")) {
                                                if (isEmpty(bean.getLeftMyopicDegree())) {
                                                    showShortToast("请填写-商品" + bean.getTitle() + "-左眼近视度数");
                                                    return;
                                                } else if (isEmpty(bean.getRightMyopicDegree())) {
                                                    showShortToast("请填写-商品" + bean.getTitle() + "-右眼近视度数");
                                                    return;
                                                } else if (isEmpty(bean.getLeftAstigmatismDegree())) {
                                                    showShortToast("请填写-商品" + bean.getTitle() + "-左眼散光");
                                                    return;
                                                } else if (isEmpty(bean.getRightAstigmatismDegree())) {
                                                    showShortToast("请填写-商品" + bean.getTitle() + "-右眼散光");
                                                    return;
                                                } else if (isEmpty(bean.getLeftShaftPosition())) {
                                                    showShortToast("请填写-商品" + bean.getTitle() + "-左眼散光轴位");
                                                    return;
                                                } else if (isEmpty(bean.getRightShaftPosition())) {
                                                    showShortToast("请填写-商品" + bean.getTitle() + "-右眼散光轴位");
                                                    return;
                                                } else if (isEmpty(bean.getInterpupillaryDistance())) {
                                                    showShortToast("请填写-商品" + bean.getTitle() + "-瞳距");
                                                    return;
                                                } else {
                                                    bean.setDescribe("\n左眼L(OS)：近视S(" + bean.getLeftMyopicDegree() + ") " +
                                                            "散光C(" + (isEmpty(bean.getLeftAstigmatismDegree()) ? "0" : bean.getLeftAstigmatismDegree()) + ") 轴位A(" + (isEmpty(bean.getLeftShaftPosition()) ? "0" : bean.getLeftShaftPosition()) + ")\n" +
                                                            "右眼R(OD)：近视S(" + bean.getRightMyopicDegree() + ") 散光C(" + (isEmpty(bean.getRightAstigmatismDegree()) ? "0" : bean.getRightAstigmatismDegree()) + ") 轴位A(" + (isEmpty(bean.getRightShaftPosition()) ? "0" : bean.getRightShaftPosition()) + ")\n" +
                                                            "瞳距PD：" + bean.getInterpupillaryDistance() + "\n" +
                                                            "其他:" + (isEmpty(bean.getRests()) ? "无" : bean.getRests()));
                                                }
                                            } else if (bean.getProductClassId().equals("1009")) {
                                                if (isEmpty(bean.getCarModels())) {
                                                    showShortToast("请填写-商品" + bean.getTitle() + "-汽车车型");
                                                    return;
                                                } else if (isEmpty(bean.getCarYear())) {
                                                    showShortToast("请填写-商品" + bean.getTitle() + "-汽车年份");
                                                    return;
                                                } else if (isEmpty(bean.getCarConfiguration())) {
                                                    showShortToast("请填写-商品" + bean.getTitle() + "-汽车配置");
                                                    return;
                                                } else {
                                                    bean.setDescribe("\n汽车车型：" + bean.getCarModels() + "\n" +
                                                            "汽车年份：" + bean.getCarYear() + "\n" +
                                                            "汽车配置：" + bean.getCarConfiguration() + "\n" +
                                                            "其他:" + (isEmpty(bean.getCarRests()) ? "无" : bean.getCarRests()));
                                                }
                                            }
                                            jsonObject.addProperty(bean.getPropertyId(), bean.getDescribe());
                                        }
                                    }
                                    describeMap = jsonObject.toString();
                                }
                                // With the normal address selected, a delivery order needs either
                                // a picked address or the default one from the loaded order.
                                if (orderToWhere == 1) {
                                    if (closeBean.getObj().getIsOrderForm() == 0) {
                                        if (addressBean == null && closeBean.getObj().getAddress() == null) {
                                            showShortToast("请添加收货地址！");
                                            return;
                                        }
                                    }
                                }

                                // An order form with a positive directional balance and a pay type
                                // other than 0 must have the service-store block shown.
                                if (closeBean.getObj().getIsOrderForm() == 1 &&
                                        closeBean.getObj().getDirectionalBalance() > 0) {
                                    if (orderGoodsPayType != 0) {
                                        if (ll_server_info.getVisibility() == View.GONE) {
                                            showShortToast("订货单收货地址非法!");
                                            return;
                                        }
                                    }

                                }


                                // Store delivery on form 927 cannot go through until a service
                                // store has supplied its account code.
                                if (mCbStore.isChecked() && isEmpty(accountNo) && closeBean.getObj().getOrderFormPCId() == 927) {
                                    showShortToast("请检索和选择服务店地址");
                                    return;
                                }

                                // An enabled invoice needs a chosen title.
                                if (isInvoice && TextUtils.isEmpty(mTVInvoiceTitle.getText().toString())) {
                                    showMessage("请选择发票抬头");
                                    return;
                                }
                                // A picked address overrides the default one right before the
                                // order is built.
                                if (selectAddressId != null) {
                                    addressId = selectAddressId;
                                }

                                // Product types 14 and 22 skip the pickup, credit and dealer logic
                                // and post their own order requests with the collected custom
                                // text.
                                if (productType == 14) {
                                    //生成购买礼包订单
                                    addGiftPackageOrder(describeMap);
                                } else if (productType == 22) {
                                    //抽奖
                                    addLuckyDrawOrder(describeMap);
                                } else {
                                    //自提逻辑单独处理
                                    if (isNoutoasiakas) {
                                        //只有选择自提商品时,才会显示门店地址
                                        if (isManyStoreAddress) {
                                            // With several pickup shops one must be chosen first.
                                            // addressId is set to the fixed value "666" and the
                                            // courier choices are dropped before the order goes
                                            // out.
                                            if (storeAddressId != null) {
                                                addressId = "666";
                                                stringBuilder.delete(0, stringBuilder.length());
                                                //健康卡逻辑
                                                if (isHealthyOrder) {
                                                    // Credit path. Without an approved status the order
                                                    // goes to the dealer picker for dealers, and
                                                    // straight to generateOrders for everyone else.
                                                    if (isCreditStatus.equals("SUCCESS") == false) {
                                                        //不能使用健康卡支付
                                                        if (!getDealerOrder()) {
                                                            generateOrders(storeAddressId);
                                                        }
                                                    } else {
                                                        //可以使用健康卡支付的逻辑
                                                        //额可用余额大或等于订单应付,且有运费,则可以付运费
                                                        if (Double.parseDouble(accountMoney) >= orderMoney) {
                                                            // Credit is offered only when the balance is at
                                                            // least orderMoney, and freight above 1e-8 counts as
                                                            // present. Both freight branches show the same
                                                            // dialog. Yes sets pay type 6 and
                                                            // isSelecthealthypay. No opens the dealer picker for
                                                            // dealers, or places the order without credit.
                                                            if (Double.parseDouble(freeMoney) > 1.0E-8) {
                                                                ComfimDialog dialog = new ComfimDialog.Builder(this)
                                                                        .setPositiveButton("是", (dialog1, which) -> {
                                                                            dialog1.dismiss();
                                                                            isSelecthealthypay = true;
                                                                            orderGoodsPayType = 6;
                                                                            generateOrders(storeAddressId);
                                                                        }).setNegativeButton("否", (dialog12, which) -> {
                                                                            if (!getDealerOrder()) {
                                                                                dialog12.dismiss();
                                                                                isSelecthealthypay = false;
                                                                                generateOrders(storeAddressId);
                                                                            } else {
                                                                                dialog12.dismiss();
                                                                            }
                                                                        }).setTitle("系统提示")
                                                                        .setMessage("亲，您的该笔订单可以用授信余额支付商品金额，是否要使用").create();
                                                                dialog.show();
                                                            } else {
                                                                ComfimDialog dialog = new ComfimDialog.Builder(this)
                                                                        .setPositiveButton("是", (dialog13, which) -> {
                                                                            dialog13.dismiss();
                                                                            orderGoodsPayType = 6;
                                                                            isSelecthealthypay = true;
                                                                            generateOrders(storeAddressId);
                                                                        }).setNegativeButton("否", (dialog14, which) -> {
                                                                            if (!getDealerOrder()) {
                                                                                dialog14.dismiss();
                                                                                isSelecthealthypay = false;
                                                                                generateOrders(storeAddressId);
                                                                            } else {
                                                                                dialog14.dismiss();
                                                                            }
                                                                        }).setTitle("系统提示")
                                                                        .setMessage("亲，您的该笔订单可以用授信余额支付商品金额，是否要使用").create();
                                                                dialog.show();
                                                            }
                                                        } else {
                                                            // Balance below the goods amount: no credit offer,
                                                            // so the order goes to the dealer picker or is
                                                            // placed directly.
                                                            if (!getDealerOrder()) {
                                                                isSelecthealthypay = false;
                                                                generateOrders(storeAddressId);
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // Not a credit order, so the pickup order is placed
                                                    // right away with the chosen shop.
                                                    generateOrders(storeAddressId);
                                                }
                                            } else {
                                                showMessage("请选择自提门店");
                                            }
                                        } else {
                                            // Single pickup address. The order is confirmed
                                            // through showDialog, which shows the supplier's
                                            // pickup address or a warning when none is set, and
                                            // only its confirm button places the order.
                                            addressId = "666";
                                            stringBuilder.delete(0, stringBuilder.length());
                                            if (isEmpty(closeBean.getObj().getCustomerAddress()))
                                                showDialog("该供应端尚未设置自提地址请慎重下单!");
                                            else showDialog("自提地址:" + closeBean.getObj().getCustomerAddress());
                                        }
                                    } else {
                                        // Delivery path. Store delivery drops the courier choices,
                                        // then the same credit and dealer branching as pickup
                                        // follows, with an empty store address id.
                                        if (isStore) stringBuilder.delete(0, stringBuilder.length());
                                        //如果是健康卡订单
                                        if (isHealthyOrder) {
                                            if (isCreditStatus.equals("SUCCESS") == false) {
                                                //不能使用健康卡支付
                                                if (!getDealerOrder()) {
                                                    generateOrders("");
                                                }
                                            } else {
                                                //可以使用健康卡支付的逻辑
                                                //额可用余额大或等于订单应付,且有运费,则可以付运费
                                                if (Double.parseDouble(accountMoney) >= orderMoney) {
                                                    if (Double.parseDouble(freeMoney) > 1.0E-8) {
                                                        ComfimDialog dialog = new ComfimDialog.Builder(this)
                                                                .setPositiveButton("是", (dialog15, which) -> {
                                                                    dialog15.dismiss();
                                                                    isSelecthealthypay = true;
                                                                    orderGoodsPayType = 6;
                                                                    generateOrders("");
                                                                }).setNegativeButton("否", (dialog16, which) -> {
                                                                    if (!getDealerOrder()) {
                                                                        dialog16.dismiss();
                                                                        isSelecthealthypay = false;
                                                                        generateOrders("");
                                                                    } else {
                                                                        dialog16.dismiss();
                                                                    }
                                                                }).setTitle("系统提示")
                                                                .setMessage("亲，您的该笔订单可以用授信余额支付商品金额，是否要使用").create();
                                                        dialog.show();
                                                    } else {
                                                        ComfimDialog dialog = new ComfimDialog.Builder(this)
                                                                .setPositiveButton("是", (dialog17, which) -> {
                                                                    dialog17.dismiss();
                                                                    orderGoodsPayType = 6;
                                                                    isSelecthealthypay = true;
                                                                    generateOrders("");
                                                                }).setNegativeButton("否", (dialog18, which) -> {
                                                                    if (!getDealerOrder()) {
                                                                        dialog18.dismiss();
                                                                        isSelecthealthypay = false;
                                                                        generateOrders("");
                                                                    } else {
                                                                        dialog18.dismiss();
                                                                    }
                                                                }).setTitle("系统提示")
                                                                .setMessage("亲，您的该笔订单可以用授信余额支付商品金额，是否要使用").create();
                                                        dialog.show();
                                                    }
                                                } else {
                                                    if (!getDealerOrder()) {
                                                        isSelecthealthypay = false;
                                                        generateOrders("");
                                                    }
                                                }
                                            }
                                        } else {
                                            // Not a credit order: placed right away.
                                            generateOrders("");
                                        }
                                    }
                                }
                            } else {
                                // closeBean is only null when the product data never loaded.
                                showShortToast("未获取到订单信息！");
                            }
                        }
                    } else {
                        // An order request is still in flight, so the tap is refused.
                        showShortToast("订单生成中,请稍后再试...");
                    }
                } catch (Exception e) {
                    // Re-enables the button so an exception in any check doesn't leave it blocked.
                    isClick = true;
                    e.printStackTrace();
                }
                break;
            case R.id.rl_return_rules:
                Intent intent = new Intent();
                intent.setClass(this, ReturnRulesActivity.class);
                startActivity(intent);
                break;
            // Toggles the invoice section and keeps isOpenInvoice at 1 or 0 to match.
            case R.id.iv_close_invoice:
                isInvoice = !isInvoice;
                if (isInvoice) {
                    isOpenInvoice = 1;
                    mIvInvoiceSelect.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.checkboc_01));
                    mLayoutInvoice.setVisibility(View.VISIBLE);
                } else {
                    mIvInvoiceSelect.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.checkboc_02));
                    mLayoutInvoice.setVisibility(View.GONE);
                    isOpenInvoice = 0;
                }
                break;
            // Paper sets invoiceType to 1 and electronic sets it to 0. With no tap the type stays
            // at 0.
            case R.id.ll_close_paper:
                mIvElectronic.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.invoice_unselect));
                mIvPaper.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.invoice_select));
                invoiceType = 1;
                break;
            case R.id.ll_close_electronic:
                mIvPaper.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.invoice_unselect));
                mIvElectronic.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.invoice_select));
                invoiceType = 0;
                break;
            case R.id.tv_close_invoiceTitle:
                //发票抬头
                selectInvoiceTitle();
                break;
            // Shows the pay-type popup with the three balances and the order form id.
            case R.id.rl_goods_pay:
                //选择支付方式
                GoodsPayTypePopwindow popwindow = new GoodsPayTypePopwindow(this, "¥" + closeBean.getObj().getOrderBalance(), "¥" + closeBean.getObj().getDirectionalBalance(),
                        "¥" + closeBean.getObj().getNeedsBalance(), closeBean.getObj().getOrderFormPCId());
                popwindow.showAtLocation(mTvPersonalAddress, Gravity.CENTER, 0, 0);
                break;
            // Needs an earlier search: bean holds the last service-store search response.
            case R.id.select_service_shop:
                if (bean == null) {
                    showShortToast("检索后再试下");
                    return;
                }
                Intent intent1 = new Intent();
                intent1.setClass(this, ServiceAddressActivity.class);
                intent1.putExtra("bean", bean);
                startActivityForResult(intent1, REQUSTSERVICEADDRESS);
                break;
        }
    }

    /**
     * Password dialog for credit payment. With isFree it posts the order number with MyUtils.RePay
     * of member id and password, and success finishes the screen with RESULT_OK. Otherwise only
     * the password is checked, and PayActivity opens with the freight alone as PayMoney.
     */
    private void checkPayPwdNew(boolean isFree, String accountMoney, String orderNo) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_view, null);
        EditText pass = view.findViewById(R.id.input_password_et);
        TextView commit = view.findViewById(R.id.input_commit_tv);
        CheckBox cbPassword = view.findViewById(R.id.cb_password);
        // Toggling the box switches between visible and masked text, then puts the cursor back at
        // the end of the typed text.
        cbPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //如果选中，显示密码
                pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            pass.setSelection(getText(pass).length());
        });
        pass.setHint("请输入支付密码 (6位及以上)");
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);

        pass.requestFocus();

        // Focus is requested first, because the soft keyboard is shown for the focused field.
        InputMethodManager inputManager = (InputMethodManager) pass.getContext().getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);
        // The title shows the credit balance with grouping; 12345.5 shows as 12,345.5 in a locale
        // that groups thousands with commas.
        dialog.setTitle("授信余额：¥" + nf.format(Double.parseDouble(accountMoney)))
                .setIcon(R.mipmap.logo).setView(view);
        // The dialog is created before the click listener is set, so the network callbacks can
        // dismiss it.
        AlertDialog alertDialog = dialog.create();
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or blank password only shows a prompt and sends nothing.
                String password = pass.getText().toString().trim();
                if (password.equals("")) {
                    showShortToast("请输入支付密码");
                } else {
                    showLoading();
                    if (isFree) {
                        OkGo.<String>post("http://shop.example/front/order/checkPayOrderGoods")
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
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            dismissLoading();
                                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                            showMessage(baseBean.getMsg());
                                            // Only success closes the dialog and the screen; the
                                            // server message is shown either way.
                                            if (baseBean.isSuccess()) {
                                                alertDialog.dismiss();
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });

                    } else {
                        // Checks the password alone. Unlike the free case, MyUtils.RePay gets only
                        // the password, without the member id.
                        OkGo.<String>get("https://shop.example/front/order/checkPayPwdNew")
                                .params("memberId", memberId)
                                .params("password", MyUtils.RePay(password))
                                .execute(new JsonCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            dismissLoading();
                                            HttpResultBean data = new Gson().fromJson(s, HttpResultBean.class);
                                            if (data.getSuccess()) {
                                                Intent intent = new Intent();
                                                intent.setClass(mActivity, PayActivity.class);
                                                intent.putExtra("OrderNo", orderNo);
                                                // PayMoney is the freight alone, so freeMoney "8.0"
                                                // sends "8.0".
                                                intent.putExtra("PayMoney", "" + Double.parseDouble(freeMoney));
                                                intent.putExtra("ProductNames", ProductNames == null ? "" : ProductNames.trim());
                                                intent.putExtra("type", 1);
                                                intent.putExtra("orderGoodsPayType", orderGoodsPayType);
                                                isStore = false;
                                                startActivity(intent);
                                                alertDialog.dismiss();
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
        alertDialog.show();
    }


    /**
     * Confirmation for an order from a single pickup address. msg is what ends up shown, replacing
     * the shop or address text set just before it. The dialog can't be dismissed by back or
     * outside taps, only by its buttons.
     */
    private void showDialog(String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View views = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_dialog_confirm, null);
        TextView title = views.findViewById(R.id.tv_title);
        TextView content = views.findViewById(R.id.tv_content);
        TextView commit = views.findViewById(R.id.tv_sure);
        TextView cancel = views.findViewById(R.id.tv_cancle);
        commit.setText("确认下单");
        title.setText("订单确认");
        content.setText((storeName != null ? storeName : closeBean.getObj().getCustomerAddress()));
        content.setText(msg);
        builder.setView(views);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        // Confirm repeats the pay button's credit and dealer branching with the chosen shop id.
        // Here credit is offered whenever the status is approved, without comparing the balance to
        // orderMoney.
        commit.setOnClickListener(v -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            //如果是健康卡订单
            if (isHealthyOrder) {
                if (isCreditStatus.equals("SUCCESS") == false) {
                    //不能使用健康卡支付
                    if (!getDealerOrder()) {
                        generateOrders(storeAddressId);
                    }
                } else {
                    //可以使用健康卡支付的逻辑
                    if (Double.parseDouble(freeMoney) > 1.0E-8) {
                        ComfimDialog dialog = new ComfimDialog.Builder(this)
                                .setPositiveButton("是", (dialog1, which) -> {
                                    dialog1.dismiss();
                                    isSelecthealthypay = true;
                                    orderGoodsPayType = 6;
                                    generateOrders(storeAddressId);
                                }).setNegativeButton("否", (dialog12, which) -> {
                                    if (!getDealerOrder()) {
                                        dialog12.dismiss();
                                        isSelecthealthypay = false;
                                        generateOrders(storeAddressId);
                                    } else {
                                        dialog12.dismiss();
                                    }
                                }).setTitle("系统提示")
                                .setMessage("亲，您的该笔订单可以用授信余额支付商品金额，是否要使用").create();
                        dialog.show();
                    } else {
                        ComfimDialog dialog = new ComfimDialog.Builder(this)
                                .setPositiveButton("是", (dialog13, which) -> {
                                    dialog13.dismiss();
                                    orderGoodsPayType = 6;
                                    isSelecthealthypay = true;
                                    generateOrders(storeAddressId);
                                }).setNegativeButton("否", (dialog14, which) -> {
                                    if (!getDealerOrder()) {
                                        dialog14.dismiss();
                                        isSelecthealthypay = false;
                                        generateOrders(storeAddressId);
                                    } else {
                                        dialog14.dismiss();
                                    }
                                }).setTitle("系统提示")
                                .setMessage("亲，您的该笔订单可以用授信余额支付商品金额，是否要使用").create();
                        dialog.show();
                    }
                }
            } else {
                generateOrders(storeAddressId);
            }
        });

        cancel.setOnClickListener((View v) -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * 选择发票抬头
     */
    private void selectInvoiceTitle() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            // options1 indexes stringList. The last row is the add-new option and opens
            // AddInvoiceActivity, and the new title shows up through the reload in onStart. Any
            // other row indexes both lists, giving the title, e-mail and id.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                    if ("添加新的发票抬头".equals(stringList.get(options1))) {
                        startActivity(new Intent(CloseActivity.this, AddInvoiceActivity.class).putExtra("type", "02"));
                    } else {
                        mTVInvoiceTitle.setText(stringList.get(options1));
                        mMailBox.setText(dtoListBeans.get(options1).getReceiveEmail());
                        invoiceId = dtoListBeans.get(options1).getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        // Shows whatever the last getInvoiceTitle response left in stringList.
        pvOptions.setPicker(stringList);
        pvOptions.show();
    }

    /**
     * Collects the results of the pickers opened here. Each branch pairs a request code with its
     * expected result code and ignores anything else.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUSTCODE && resultCode == RESULT_OK) {
            // A picked delivery address. Its fields are shown, the province name is stored, and
            // selectAddressId is set so later orders use it.
            addressBean = data.getParcelableExtra("address");
            mTvPersonalName.setText(addressBean.getName());
            AppPreference.getAppPreference().putString("provinceName", addressBean.getProvinceName());
            mTvPersonalPhone.setText(addressBean.getMobile());
            mTvPersonalAddress.setText(addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getRegionName() + addressBean.getTownName() + addressBean.getAddress());
            selectAddressId = addressBean.getId();
            mTvPersonalName.setText(addressBean.getName());
            mTvPersonalPhone.setText(addressBean.getMobile());
            mTvPersonalAddress.setText(addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getRegionName() + addressBean.getTownName() + addressBean.getAddress());
            // Gift orders keep their freight. Lucky-draw orders get a fixed freight of 10 on the
            // first group for provinces 27, 30 and 32, and 0 elsewhere, so goods of 50 show 60.00
            // in those provinces. Every other type asks the server for freight to the new address.
            if (productType == 14) {
            } else if (productType == 22) {
                if (addressBean.getProvinceId() == 27 || addressBean.getProvinceId() == 30 || addressBean.getProvinceId() == 32) {
                    closeTranslateTv.setText("¥10.0");
                    adapter.getDataList().get(0).setFreeMoney(10);
                    adapter.getDataList().get(0).setSubtotal(orderMoney + 10);
                    closeTotalproTv.setText("¥" + decimalFormat.format(orderMoney + 10));
                    closeTotalpriseTv.setText("合计：¥" + decimalFormat.format(orderMoney + 10));
                } else {
                    closeTranslateTv.setText("¥0.0");
                    adapter.getDataList().get(0).setFreeMoney(0);
                    adapter.getDataList().get(0).setSubtotal(orderMoney);
                    closeTotalproTv.setText("¥" + decimalFormat.format(orderMoney));
                    closeTotalpriseTv.setText("合计：¥" + orderMoney);
                }
                adapter.notifyDataSetChanged();
            } else {
                getFreeMoney(selectAddressId);

            }
        } else if (requestCode == REQUSTSERVICEADDRESS && resultCode == RESULT_OK) {
            // A chosen service store. Its details fill both the store block and the personal
            // fields, and its account code becomes accountNo.
            ServiceAddressBean.ObjBean selectaddress = (ServiceAddressBean.ObjBean) data.getSerializableExtra("info");
            service_info.setText("服务店编号:" + selectaddress.getStoreNo() + "\t\t\t\t\t" + selectaddress.getName() + "\t" + selectaddress.getPhone());
            service_address.setText(selectaddress.getAddress());
            select_service_shop.setText("已选择服务店地址");
            mTvPersonalName.setText(selectaddress.getName());
            mTvPersonalPhone.setText(selectaddress.getPhone());
            mTvPersonalAddress.setText(selectaddress.getAddress());
            accountNo = selectaddress.getAccountNo();
            // Closes the search popup if it is still open, then recalculates the order with the
            // new store code.
            if (serverAddressSelectPopwindow != null && serverAddressSelectPopwindow.isShowing()) {
                serverAddressSelectPopwindow.dismiss();
            }
            bianhao.setText("编号:\t\t" + selectaddress.getAccountNo());
            name.setText("姓名:\t\t" + selectaddress.getName());
            phone.setText("电话:\t\t" + selectaddress.getPhone());
            server_address.setText(selectaddress.getAddress());
            if (fromType == 0) {
                updataOrderMoney(orderGoodsPayType, ids, accountNo);
            } else {
                updataOrderMoney(orderGoodsPayType, productId, propertyId, quantity, accountNo);
            }
        } else if (requestCode == RETRIEVESTORE && resultCode == RESULT_OK) {
            // A retrieved store. Its code is kept in accountNo for the order request and its
            // details are shown; the address line is left empty when the street is missing.
            StoreAddressBean.DataBean.CreditInfoDTOListBean storeAddress = (StoreAddressBean.DataBean.CreditInfoDTOListBean) data.getSerializableExtra("store");
            if (storeAddress != null) {
                mLlStore.setVisibility(View.VISIBLE);
                mTvSerialAddress.setVisibility(View.VISIBLE);
                accountNo = storeAddress.getAuroraCode();//保存商超编号，下单接口用
                mTvSerialNumber.setText(isEmpty(storeAddress.getAuroraCode()) ? "" : storeAddress.getAuroraCode());
                mTvSerialName.setText(isEmpty(storeAddress.getRealName()) ? "" : storeAddress.getRealName());
                mTvSerialPhone.setText(isEmpty(storeAddress.getMemberMobile()) ? "" : storeAddress.getMemberMobile());
                mTvSerialAddress.setText(isEmpty(storeAddress.getStreetAddress()) ? "" : storeAddress.getProvinceName() + storeAddress.getCityName() + storeAddress.getAreaName() + storeAddress.getStreetAddress());
            }
        } else if (requestCode == SELECT_SHOP && resultCode == RESULT_OK) {
            // A chosen pickup shop. Its name, phone and full address are shown. storeAddressId
            // only changes when the shop has a non-empty id, so a shop without an id keeps the
            // earlier one.
            SelectShopBean.ObjBean shopBean = (SelectShopBean.ObjBean) data.getSerializableExtra("select");
            if (shopBean != null) {
                mShopInfo.setVisibility(View.VISIBLE);
                mShopName.setText("名称：" + shopBean.getStoreName());
                mShoPhone.setText("电话：" + shopBean.getPhone());
                storeName = shopBean.getProvinceName() + shopBean.getCityName() + shopBean.getCountyName() + shopBean.getAddress();
                mShopAddress.setText("地址：" + shopBean.getProvinceName() + shopBean.getCityName() + shopBean.getCountyName() + shopBean.getAddress());
                if (!(shopBean.getId() == null || shopBean.getId().equals("")))
                    storeAddressId = shopBean.getId();
            }
        } else if (requestCode == 0 && resultCode == 1) {
            // A chosen courier for the group at position. Its id is written into the courier
            // string as a new "businessId-id," entry, or replaces the id of that group's existing
            // entry.
            ExpressageBean.ObjBean objBean = (ExpressageBean.ObjBean) data.getSerializableExtra("string");
            if (objBean != null) {
                isStore = false;
                freight = 0;
                //现在是选择配送方式,匹配businessid,在stringbuilder中添加businessid,同时替换expressageid
                if (!stringBuilder.toString().contains(closeBean.getObj().getListProduct().get(position).getBusinessId())) {
                    // Adding: "B1-E1," with B2 picking E5 becomes "B1-E1,B2-E5,".
                    stringBuilder.append(closeBean.getObj().getListProduct().get(position).getBusinessId() + "-" + objBean.getId() + ",");
                } else {
                    // Replacing: for "B1-E1,B2-E2," with B2 picking E9, indexOf is 6, start skips
                    // the id and the dash to 9, the next comma is at 11, so [9,11) becomes E9. No
                    // comma after the id means the entry is last and runs to the end.
                    int indexOf = stringBuilder.indexOf(closeBean.getObj().getListProduct().get(position).getBusinessId());
                    int start = indexOf + closeBean.getObj().getListProduct().get(position).getBusinessId().length() + 1;
                    int comma = stringBuilder.indexOf(",", start);
                    int end = comma < 0 ? stringBuilder.length() : comma;
                    stringBuilder.replace(start, end, objBean.getId());
                }


                // A pick made while personal delivery is checked is remembered, so switching back
                // to personal delivery can restore it.
                if (isPerson) {
                    isExpressage = true;
                    expressageName = objBean.getLogisticsName();
                    expressagePrice = objBean.getPrice();
                }

                if (isStore) {
                    storeAddressExpressageId = objBean.getId();
                }

                if (isPerson) {
                    personExpressageId = objBean.getId();
                }
                // The group takes the courier's name and price, then the total freight is summed
                // over all groups. Groups at 5 and 8, with a new price of 12 for the first, give
                // 20.0.
                closeBean.getObj().getListProduct().get(position).setFreightName(objBean.getLogisticsName());
                closeBean.getObj().getListProduct().get(position).setFreeMoney(objBean.getPrice());
                for (int i = 0; i < closeBean.getObj().getListProduct().size(); i++) {
                    freight += closeBean.getObj().getListProduct().get(i).getFreeMoney();
                }
                freeMoney = "" + freight;
                closeTranslateTv.setText("¥  " + freeMoney);
                closeTotalpriseTv.setText("合计：¥" + (orderMoney + Double.parseDouble(freeMoney)));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 判断用户是否有健康卡
     */
    private void isCreditPermission() {
        // Asks whether the member has approved credit and what the balance is. The result only
        // lands in isCreditStatus and accountMoney, which the pay paths read later.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));

        OkGo.<String>get("http://api.shop.example/commonFront/credit/queryCreditInfo.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            CreditInfoBean infoBean = new Gson().fromJson(s, CreditInfoBean.class);
                            // Only a success code updates the fields. The balance is stored as
                            // text, so 500.0 becomes "500.0", and it is parsed again when
                            // compared.
                            if (infoBean.getCode().equals("000000")) {
                                isCreditStatus = infoBean.getData().getApprovalStatus();
                                accountMoney = "" + infoBean.getData().getWdxtMoney();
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
     * Receives the loaded order and builds the whole screen. It sets the layout, binds the views,
     * creates the adapter and listeners, prepares the product list and names, shows the default
     * address and totals, and sets up the delivery options from the order flags. Any exception is
     * printed, and the screen stays as far as it got.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void HandleData(CloseBean bean) {
        try {
            dismissLoading();

            // Form 927 turns on the courier restore in the personal-delivery listener.
            if (bean.getObj().getOrderFormPCId() == 927) {
                isAurora = true;
            }
            closeBean = bean;
            freeMoney = "" + bean.getObj().getFreeMoney();
            isManyStoreAddress = bean.getObj().isManyStoreAddress();

            mFreeMoney = freeMoney;
            //检测是否为健康卡订单
            if (bean.getObj().isHealthyOrder()) {
                // A credit order starts the credit query, and its answer arrives later.
                isHealthyOrder = true;
                isCreditPermission();
            }
            // The layout is set here rather than in onCreate, so every view lookup and binding
            // must come after this line.
            setContentView(R.layout.activity_close);

            if (isManyStoreAddress) {
                mSelectShop.setVisibility(View.VISIBLE);
            }
            // Views without a binding annotation are looked up by hand.
            new_select_address = findViewById(R.id.new_select_address);
            et_serialNumber = findViewById(R.id.et_serialNumber);
            service_address = findViewById(R.id.service_address);
            rl_dingxiangzhanghu = findViewById(R.id.rl_dingxiangzhanghu);
            rl_shanpinjine = findViewById(R.id.rl_shanpinjine);
            rl_dinghuoyuee = findViewById(R.id.rl_dinghuoyuee);
            rl_youhuihoujine = findViewById(R.id.rl_youhuihoujine);
            ll_wenxintishi = findViewById(R.id.ll_wenxintishi);
            tv_goods_money = findViewById(R.id.tv_goods_money);
            if (bean.getObj() != null) {
                if (bean.getObj().getProductVos() != null) {
                    int size = bean.getObj().getProductVos().size();
                    int num = 0;
                    for (int i = 0; i < size; i++) {
                        int isAllowGiveBack = bean.getObj().getProductVos().get(i).getIsAllowGiveBack();
                        if (isAllowGiveBack == 1)
                            num++;
                    }
                }
            }
            // Binding must follow setContentView, and initView and setListener must follow binding
            // because they use bound views. setListener also needs the adapter created in
            // initView.
            ButterKnife.bind(this);

            initView();
            setListener();
            // ProductNames counts groups, not products. One group gives its first product's title;
            // several give the first title with a suffix meaning "and other goods".
            List<CloseBean.ObjBean.ListProductBean> list = bean.getObj().getListProduct();
            if (list != null && list.size() > 0) {
                if (list.size() == 1) {
                    ProductNames = list.get(0).getListProductVo().get(0).getTitle();
                } else {
                    ProductNames = (list.get(0).getListProductVo().get(0).getTitle() + "等商品");
                }
                // Walks every product. Any item with produce type 1 and special 1 turns on the
                // pre-sell notice and the agreement check.
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.get(i).getListProductVo().size(); j++) {
                        if (list.get(i).getListProductVo().get(j).getProduceType() == 1 &&
                                list.get(i).getListProductVo().get(j).getIsSpecial() == 1) {
                            isPreSell = true;
                        }
                        // Every branch below, including a date-parse failure, sets showPrice to
                        // spikePrice, so the shown price is spikePrice whatever the activity or
                        // sale window.
                        if (list.get(i).getListProductVo().get(j).getProduceType() == 0) {
                            if (list.get(i).getListProductVo().get(j).getActiveId() == 0) {
                                list.get(i).getListProductVo().get(j).setShowPrice(list.get(i).getListProductVo().get(j).getSpikePrice());
                            } else if (list.get(i).getListProductVo().get(j).getIsActiveEnable() == 1) {
                                list.get(i).getListProductVo().get(j).setShowPrice(list.get(i).getListProductVo().get(j).getSpikePrice());
                            } else {
                                list.get(i).getListProductVo().get(j).setShowPrice(list.get(i).getListProductVo().get(j).getSpikePrice());
                            }
                        } else {
                            if (list.get(i).getListProductVo().get(j).getSpecialSellStartTime() != null && list.get(i).getListProductVo().get(j).getSpecialSellEndTime() != null) {
                                if (list.get(i).getListProductVo().get(j).getIsSpecial() == 1) {
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    // 获取当前系统时间
                                    Date nowDate = new Date();
                                    try {
                                        Date startData = formatter.parse(list.get(i).getListProductVo().get(j).getSpecialSellStartTime());
                                        Date endData = formatter.parse(list.get(i).getListProductVo().get(j).getSpecialSellEndTime());
                                        if (startData.getTime() > nowDate.getTime()) {
                                            list.get(i).getListProductVo().get(j).setShowPrice(list.get(i).getListProductVo().get(j).getSpikePrice());
                                        } else if (nowDate.getTime() > endData.getTime()) {

                                            list.get(i).getListProductVo().get(j).setShowPrice(list.get(i).getListProductVo().get(j).getSpikePrice());

                                        } else {
                                            list.get(i).getListProductVo().get(j).setShowPrice(list.get(i).getListProductVo().get(j).getSpikePrice());
                                        }
                                    } catch (Exception e) {
                                        list.get(i).getListProductVo().get(j).setShowPrice(list.get(i).getListProductVo().get(j).getSpikePrice());
                                        e.printStackTrace();
                                    }
                                } else {

                                    list.get(i).getListProductVo().get(j).setShowPrice(list.get(i).getListProductVo().get(j).getSpikePrice());
                                }
                            } else {

                                list.get(i).getListProductVo().get(j).setShowPrice(list.get(i).getListProductVo().get(j).getSpikePrice());
                            }
                        }
                    }
                }
                // The adapter gets the group list and shows its products, freight and courier
                // names.
                adapter.setDataList(list);
            }
            if (isPreSell) {
                llPreSellInfo.setVisibility(View.VISIBLE);
            } else {
                llPreSellInfo.setVisibility(View.GONE);
            }
            // The default address from the order sets addressId, the city when its id is positive,
            // the stored province name and the personal fields.
            CloseBean.ObjBean.AddressBean addressBean = bean.getObj().getAddress();

            if (addressBean != null) {
                addressId = addressBean.getId();
                freeMoney = "" + bean.getObj().getFreeMoney();
                mFreeMoney = freeMoney;
                if (addressBean.getCityId() > 0) {
                    cityId = String.valueOf(addressBean.getCityId());
                }
                mTvPersonalName.setText(addressBean.getName());
                mTvPersonalPhone.setText(addressBean.getMobile());
                AppPreference.getAppPreference().putString("provinceName", addressBean.getProvinceName());
                mTvPersonalAddress.setText(addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getRegionName() + addressBean.getTownName() + addressBean.getAddress());
            }
            // Service-store option. It only acts when the normal address is selected, switching
            // orderToWhere to 0 and enabling the store search.
            iv_server.setOnClickListener(v -> {
                if (orderToWhere == 1) {
                    iv_normal.setImageResource(R.mipmap.ico_redio);
                    iv_server.setImageResource(R.mipmap.ico_redio_h);
                    orderToWhere = 0;
                    tv_check_server.setEnabled(true);
                    select_address.setEnabled(false);
                }
            });
            // Normal-address option. It always selects itself, enabling the address picker and
            // disabling the store search.
            iv_normal.setOnClickListener(v -> {
                iv_normal.setImageResource(R.mipmap.ico_redio_h);
                iv_server.setImageResource(R.mipmap.ico_redio);
                orderToWhere = 1;
                tv_check_server.setEnabled(false);
                select_address.setEnabled(true);
            });
            select_address.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(this, AddressActivity.class);
                intent.putExtra("sign", "sign");
                startActivityForResult(intent, REQUSTCODE);
            });
            // Opens the service-store search popup under the action bar. Its select button is
            // handled by listener.
            tv_check_server.setOnClickListener(v -> {
                serverAddressSelectPopwindow = new ServerAddressSelectPopwindow(this, listener);
                serverAddressSelectPopwindow.showAsDropDown(action_bar);
            });
            // Without a default address, the personal fields show a not-set text.
            if (addressBean != null) {
                mTvPersonalName.setText(addressBean.getName());
                mTvPersonalPhone.setText(addressBean.getMobile());
                mTvPersonalAddress.setText(addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getRegionName() + addressBean.getTownName() + addressBean.getAddress());
            } else {
                mTvPersonalName.setText("暂未设置");
                mTvPersonalPhone.setText("暂未设置");
                mTvPersonalAddress.setText("暂未设置");
            }
            // The enabled state follows orderToWhere, which starts at 0. The store search is on
            // and the address picker off until the normal option is chosen.
            if (orderToWhere == 1) {
                tv_check_server.setEnabled(false);
                select_address.setEnabled(true);
            } else {
                select_address.setEnabled(false);
                tv_check_server.setEnabled(true);
            }
            // freeMoney and orderMoney are reset from the order before the totals are shown.
            freeMoney = String.valueOf(bean.getObj().getFreeMoney());
            mFreeMoney = freeMoney;

            orderMoney = bean.getObj().getOrderMoney();

            String moneyStr;
            // Totals depend on the product type. Gift orders show zero freight and goods only.
            // Lucky draws use the fixed province rule, 10 or 0 on the first group. All others add
            // the order's freight, so 8 and 100 show 108.00.
            if (productType == 14) {
                moneyStr = decimalFormat.format(orderMoney);
                closeTranslateTv.setText("¥" + decimalFormat.format(0));
            } else if (productType == 22) {
                if (closeBean.getObj().getAddress() != null && (closeBean.getObj().getAddress().getProvinceId() == 27 || closeBean.getObj().getAddress().getProvinceId() == 30 ||
                        closeBean.getObj().getAddress().getProvinceId() == 32)) {
                    moneyStr = decimalFormat.format(bean.getObj().getFreeMoney());
                    closeTranslateTv.setText("¥10.0");
                    adapter.getDataList().get(0).setFreeMoney(10);
                    adapter.getDataList().get(0).setSubtotal(orderMoney + 10);
                } else {
                    moneyStr = decimalFormat.format(orderMoney);
                    closeTranslateTv.setText("¥0.00");
                    adapter.getDataList().get(0).setFreeMoney(0);
                    adapter.getDataList().get(0).setSubtotal(orderMoney);
                }
            } else {
                moneyStr = decimalFormat.format(bean.getObj().getFreeMoney() + orderMoney);
                closeTranslateTv.setText("¥" + decimalFormat.format(Double.valueOf(freeMoney)));
            }

            closeTotalproTv.setText("¥" + decimalFormat.format(orderMoney));
            // A discounted order gets a different total label.
            if (bean.getObj().getIsDiscount() == 1) {
                closeTotalpriseTv.setText("优惠合计：¥" + moneyStr);
            } else {
                closeTotalpriseTv.setText("合计：¥" + moneyStr);
            }
            // Reads the server's order-form flag before it is reset below. toFetch 0 hides pickup,
            // 1 offers pickup next to personal delivery, and 2 allows pickup only: it hides the
            // personal address and checks the pickup radio, whose listener also zeroes the
            // freight.
            if (closeBean.getObj().getIsOrderForm() == 0) {
                if (closeBean != null && closeBean.getObj() != null) {
                    switch (closeBean.getObj().getToFetch()) {
                        case 0:
                            mCbNoutoasiakas.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                            mPersonalShop.setVisibility(View.GONE);
                            isNoutoasiakas = false;
                            adapter.notifyDataSetChanged();
                            break;
                        case 1:
                            // Pickup shops are listed per business, taken from the first group.
                            businessId = closeBean.getObj().getListProduct().get(0).getBusinessId();
                            mPersonalShop.setVisibility(View.VISIBLE);
                            mCbNoutoasiakas.setVisibility(View.VISIBLE);
                            isNoutoasiakas = false;
                            adapter.notifyDataSetChanged();
                            break;
                        case 2:
                            businessId = closeBean.getObj().getListProduct().get(0).getBusinessId();
                            mPersonalShop.setVisibility(View.VISIBLE);
                            mCbNoutoasiakas.setVisibility(View.VISIBLE);
                            mTvPersonalAddress.setVisibility(View.GONE);
                            mRlPersonal.setVisibility(View.GONE);
                            mLlPersonal.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                            mCbNoutoasiakas.setChecked(true);
                            mCbPersonal.setChecked(false);
                            mCbStore.setChecked(false);
                            adapter.isShow = false;
                            isNoutoasiakas = true;
                            adapter.notifyDataSetChanged();
                            freeMoney = "0.0";
                            closeTranslateTv.setText("¥" + freeMoney);
                            closeTotalpriseTv.setText("合计：¥" + orderMoney);
                            break;
                    }
                }
                // Delivery orders have no store option.
                mRlStore.setVisibility(View.GONE);
                mLlStore.setVisibility(View.GONE);
                mTvSerialAddress.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            // Every load starts as a delivery order whatever the server sent. Only checking store
            // delivery sets it to 1.
            closeBean.getObj().setIsOrderForm(0);  //默认选择自提时是发货单
            // Form 926 hides the store option as well.
            if (bean.getObj().getOrderFormPCId() == 926) {
                mRlStore.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables the pay button. A message containing the in-progress text is not shown.
     */
    @Override
    public void onFailed(String msg) {
        isClick = true;
        dismissLoading();
        if (!(msg.contains("请求中,请稍候重试"))) {
            showShortToast(msg);
        }
    }

    /**
     * A created order. It posts "OrderSuccess" on the EventBus, stores the order number,
     * re-enables the button and then picks how to pay.
     */
    @Override
    public void HandleOrder(OrderBean bean) {
        EventBus.getDefault().post("OrderSuccess");
        isClick = true;
        orderNo = bean.getObj().getOrderNo();
        orderBean = bean;
        dismissLoading();
        //健康卡支付
        if (isHealthyOrder) {
            // Dealer pay: PayActivity gets the server's pay money and the picked dealer type.
            if (isDealerPay) {
                //经销商企业订单支付情况
                Intent intent = new Intent();
                intent.setClass(this, PayActivity.class);
                intent.putExtra("OrderNo", bean.getObj().getOrderNo());
                intent.putExtra("PayMoney", bean.getObj().getPayMoney());
                intent.putExtra("DealerPayType", mDealerPayType);
                intent.putExtra("ProductNames", ProductNames == null ? "" : ProductNames.trim());
                intent.putExtra("type", 1);
                intent.putExtra("orderGoodsPayType", orderGoodsPayType);
                startActivity(intent);
                isStore = false;
                finish();
                return;
            }
            // Credit not approved: PayActivity with goods plus freight.
            if (isCreditStatus.equals("SUCCESS") == false) {
                //不能使用健康卡支付
                Intent intent = new Intent();
                intent.setClass(this, PayActivity.class);
                intent.putExtra("OrderNo", bean.getObj().getOrderNo());
                intent.putExtra("PayMoney", "" + (orderMoney + Double.parseDouble(freeMoney)));
                intent.putExtra("ProductNames", ProductNames == null ? "" : ProductNames.trim());
                intent.putExtra("type", 1);
                intent.putExtra("orderGoodsPayType", orderGoodsPayType);
                startActivity(intent);
                isStore = false;
                finish();
            } else {
                //可以使用健康卡支付的逻辑
                if (Double.parseDouble(freeMoney) > 1.0E-8 && isSelecthealthypay) {
                    // Approved credit splits on freight and on the user's answer. With freight and
                    // credit chosen, the password dialog opens and the freight is paid separately.
                    // Without credit, with or without freight, PayActivity gets the full amount.
                    // With no freight and credit chosen, the password dialog settles the order.
                    checkPayPwdNew(false, accountMoney, bean.getObj().getOrderNo());
                } else if (Double.parseDouble(freeMoney) > 1.0E-8 && (!isSelecthealthypay)) {
                    Intent intent = new Intent();
                    intent.setClass(this, PayActivity.class);
                    intent.putExtra("OrderNo", bean.getObj().getOrderNo());
                    intent.putExtra("PayMoney", "" + (orderMoney + Double.parseDouble(freeMoney)));
                    intent.putExtra("ProductNames", ProductNames == null ? "" : ProductNames.trim());
                    intent.putExtra("type", 1);
                    intent.putExtra("orderGoodsPayType", orderGoodsPayType);
                    isStore = false;
                    startActivity(intent);
                    finish();
                } else if (Double.parseDouble(freeMoney) == 0 && (!isSelecthealthypay)) {
                    Intent intent = new Intent();
                    intent.setClass(this, PayActivity.class);
                    intent.putExtra("OrderNo", bean.getObj().getOrderNo());
                    intent.putExtra("PayMoney", "" + (orderMoney + Double.parseDouble(freeMoney)));
                    intent.putExtra("ProductNames", ProductNames == null ? "" : ProductNames.trim());
                    intent.putExtra("type", 1);
                    intent.putExtra("orderGoodsPayType", orderGoodsPayType);
                    isStore = false;
                    startActivity(intent);
                    finish();
                } else if (Double.parseDouble(freeMoney) == 0 && isSelecthealthypay) {
                    checkPayPwdNew(true, accountMoney, bean.getObj().getOrderNo());
                }
            }
        } else {
            // A non-credit order always goes to PayActivity with goods plus freight; the two
            // branches differ only in when isStore is reset.
            if (closeBean.getObj().getIsOrderForm() == 0) {
                Intent intent = new Intent();
                intent.setClass(this, PayActivity.class);
                intent.putExtra("OrderNo", bean.getObj().getOrderNo());
                intent.putExtra("PayMoney", "" + (orderMoney + Double.parseDouble(freeMoney)));
                intent.putExtra("ProductNames", ProductNames == null ? "" : ProductNames.trim());
                intent.putExtra("type", 1);
                intent.putExtra("orderGoodsPayType", orderGoodsPayType);
                isStore = false;
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent();
                intent.setClass(this, PayActivity.class);
                intent.putExtra("OrderNo", bean.getObj().getOrderNo());
                intent.putExtra("PayMoney", "" + (orderMoney + Double.parseDouble(freeMoney)));
                intent.putExtra("ProductNames", ProductNames == null ? "" : ProductNames.trim());
                intent.putExtra("type", 1);
                intent.putExtra("orderGoodsPayType", orderGoodsPayType);
                startActivity(intent);
                isStore = false;
                finish();
            }

        }

    }


    /**
     * 选择支付方式
     *
     * @param paytype 支付方式
     */
    public void selectGoodsPayType(int paytype, String s) {
        // Applies a chosen pay type. The order type follows the form id. The rest only runs for
        // order forms (isOrderForm 1), split by pay type 0 or not and by form 925/926 or 927.
        orderGoodsPayType = paytype;

        if (closeBean.getObj().getOrderFormPCId() == 927) {
            orderType = 17;
        } else if (closeBean.getObj().getOrderFormPCId() == 926) {
            orderType = 16;
        }

        // Pay type 0 on form 925 or 926 goes back to the default address and the order's own
        // freight and goods amount, showing the goods row and hiding the balance rows.
        if ((orderGoodsPayType == 0 && closeBean.getObj().getIsOrderForm() == 1 && closeBean.getObj().getOrderFormPCId() == 925) || (orderGoodsPayType == 0 && closeBean.getObj().getIsOrderForm() == 1 && closeBean.getObj().getOrderFormPCId() == 926)) {
            CloseBean.ObjBean.AddressBean addressBean = closeBean.getObj().getAddress();
            if (addressBean != null) {
                addressId = addressBean.getId();
                freeMoney = "" + closeBean.getObj().getFreeMoney();
                if (addressBean.getCityId() > 0) {
                    cityId = String.valueOf(addressBean.getCityId());
                }

                mTvPersonalName.setText(addressBean.getName());
                mTvPersonalPhone.setText(addressBean.getMobile());
                mTvPersonalAddress.setText(addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getRegionName() + addressBean.getTownName() + addressBean.getAddress());
            } else {
                mTvPersonalName.setText("\t暂未设置");
                mTvPersonalPhone.setText("\t暂未设置");
                mTvPersonalAddress.setText("\t暂未设置");
            }


            freeMoney = String.valueOf(closeBean.getObj().getFreeMoney());
            mFreeMoney = freeMoney;
            orderMoney = closeBean.getObj().getOrderMoney();
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String moneyStr = decimalFormat.format(closeBean.getObj().getFreeMoney() + orderMoney);
            closeTranslateTv.setText("¥" + decimalFormat.format(Double.valueOf(freeMoney)));
            closeTotalproTv.setText("¥" + decimalFormat.format(orderMoney));
            if (closeBean.getObj().getIsDiscount() == 1) {
                closeTotalpriseTv.setText("优惠合计：¥" + moneyStr);
            } else {
                closeTotalpriseTv.setText("合计：¥" + moneyStr);
            }
            rl_dingxiangzhanghu.setVisibility(View.GONE);
            rl_shanpinjine.setVisibility(View.VISIBLE);
            rl_dinghuoyuee.setVisibility(View.GONE);
            rl_youhuihoujine.setVisibility(View.GONE);
            ll_wenxintishi.setVisibility(View.GONE);
        } else if ((orderGoodsPayType != 0 && closeBean.getObj().getIsOrderForm() == 1 && closeBean.getObj().getOrderFormPCId() == 925) || (orderGoodsPayType != 0 && closeBean.getObj().getIsOrderForm() == 1 && closeBean.getObj().getOrderFormPCId() == 926)) {//订货单(定向支付)
            // Other pay types on form 925 or 926. The first result of the last store search fills
            // the address, the balance rows are shown, and the server recalculates with the store
            // code.
            if (bean != null && bean.getObj() != null)
                if (bean.getObj().size() > 0) {
                    mTvPersonalName.setText(bean.getObj().get(0).getName());
                    mTvPersonalPhone.setText(bean.getObj().get(0).getPhone());
                    mTvPersonalAddress.setText(bean.getObj().get(0).getAddress());
                }
            freeMoney = String.valueOf(closeBean.getObj().getFreeMoney());
            mFreeMoney = freeMoney;
            orderMoney = closeBean.getObj().getOrderMoney();
            rl_dingxiangzhanghu.setVisibility(View.VISIBLE);
            rl_shanpinjine.setVisibility(View.GONE);
            rl_dinghuoyuee.setVisibility(View.VISIBLE);
            rl_youhuihoujine.setVisibility(View.VISIBLE);
            ll_wenxintishi.setVisibility(View.VISIBLE);
            if (fromType == 0) {
                updataOrderMoney(paytype, ids, accountNo);
            } else {
                updataOrderMoney(paytype, productId, propertyId, quantity, accountNo);
            }
        } else if ((orderGoodsPayType == 0 && closeBean.getObj().getIsOrderForm() == 1 && closeBean.getObj().getOrderFormPCId() == 927)) {//其他订货单（其他支付）
            // Pay type 0 on form 927 is like the 925/926 case, but also clears the service-store
            // text, hides its section and shows the address picker section.
            CloseBean.ObjBean.AddressBean addressBean = closeBean.getObj().getAddress();
            if (addressBean != null) {
                addressId = addressBean.getId();
                freeMoney = "" + closeBean.getObj().getFreeMoney();
                mFreeMoney = freeMoney;
                if (addressBean.getCityId() > 0) {
                    cityId = String.valueOf(addressBean.getCityId());
                }
                mTvPersonalName.setText(addressBean.getName());
                mTvPersonalPhone.setText(addressBean.getMobile());
                mTvPersonalAddress.setText(addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getRegionName() + addressBean.getTownName() + addressBean.getAddress());
            } else {
                mTvPersonalName.setText("\t暂未设置");
                mTvPersonalPhone.setText("\t暂未设置");
                mTvPersonalAddress.setText("\t暂未设置");
            }
            service_info.setText("");
            service_address.setText("");


            freeMoney = String.valueOf(closeBean.getObj().getFreeMoney());
            mFreeMoney = freeMoney;
            orderMoney = closeBean.getObj().getOrderMoney();

            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String moneyStr = decimalFormat.format(closeBean.getObj().getFreeMoney() + orderMoney);
            closeTranslateTv.setText("¥" + decimalFormat.format(Double.valueOf(freeMoney)));
            closeTotalproTv.setText("¥" + decimalFormat.format(orderMoney));
            if (closeBean.getObj().getIsDiscount() == 1) {
                closeTotalpriseTv.setText("优惠合计：¥" + moneyStr);
            } else {
                closeTotalpriseTv.setText("合计：¥" + moneyStr);
            }
            ll_server_address.setVisibility(View.GONE);
            new_select_address.setVisibility(View.VISIBLE);
            rl_dingxiangzhanghu.setVisibility(View.GONE);
            rl_shanpinjine.setVisibility(View.VISIBLE);
            rl_dinghuoyuee.setVisibility(View.GONE);
            rl_youhuihoujine.setVisibility(View.GONE);
            ll_wenxintishi.setVisibility(View.GONE);
            if (addressBean != null) {
                mTvPersonalName.setText(addressBean.getName());
                mTvPersonalPhone.setText(addressBean.getMobile());
                mTvPersonalAddress.setText(addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getRegionName() + addressBean.getTownName() + addressBean.getAddress());
            } else {
                mTvPersonalName.setText("\t暂未设置");
                mTvPersonalPhone.setText("\t暂未设置");
                mTvPersonalAddress.setText("\t暂未设置");
            }
            // Marks the normal-address option again when it is the one selected.
            if (orderToWhere == 1) {
                iv_normal.setImageResource(R.mipmap.ico_redio_h);
                orderToWhere = 1;
            }
        } else if (orderGoodsPayType != 0 && closeBean.getObj().getIsOrderForm() == 1 && closeBean.getObj().getOrderFormPCId() == 927) {//其他订货单（定向支付）
            // Other pay types on form 927 hide both address sections, show the balance rows and
            // have the server recalculate.
            if (bean != null && bean.getObj() != null)
                if (bean.getObj().size() > 0) {
                    mTvPersonalName.setText(bean.getObj().get(0).getName());
                    mTvPersonalPhone.setText(bean.getObj().get(0).getPhone());
                    mTvPersonalAddress.setText(bean.getObj().get(0).getAddress());
                }
            freeMoney = String.valueOf(closeBean.getObj().getFreeMoney());
            mFreeMoney = freeMoney;
            orderMoney = closeBean.getObj().getOrderMoney();
            ll_server_address.setVisibility(View.GONE);
            new_select_address.setVisibility(View.GONE);
            rl_dingxiangzhanghu.setVisibility(View.VISIBLE);
            rl_shanpinjine.setVisibility(View.GONE);
            rl_dinghuoyuee.setVisibility(View.VISIBLE);
            rl_youhuihoujine.setVisibility(View.VISIBLE);
            ll_wenxintishi.setVisibility(View.VISIBLE);
            if (fromType == 0) {
                updataOrderMoney(paytype, ids, accountNo);
            } else {
                updataOrderMoney(paytype, productId, propertyId, quantity, accountNo);
            }
        }
    }

    /**
     * Server recalculation for cart orders by pay method and store account, tagged "close".
     * Success replaces the freight and totals, and orderMoney becomes goods plus freight, so 100
     * and 8 store 108.0. An error only hides the loading.
     */
    private void updataOrderMoney(int paytype, String cartids, String accountNo) {
        showLoading();
        OkGo.<String>get("http://shop.example/front/order/recalculation")
                .tag("close")
                .params("memberId", memberId)
                .params("payMethod", "" + paytype)
                .params("cartIds", cartids)
                .params("dotAccountNo", accountNo)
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
                            updatemoneybean = new Gson().fromJson(s, UpdateFreeBean.class);
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");
                            String moneyStr = decimalFormat.format(Double.parseDouble("" + updatemoneybean.getObj().getOrderMoney()) + Double.parseDouble("" + updatemoneybean.getObj().getFree()));
                            closeTranslateTv.setText("¥" + updatemoneybean.getObj().getFree());
                            tv_goods_money.setText("¥" + moneyStr);
                            closeTotalpriseTv.setText("合计：¥" + moneyStr);
                            orderMoney = Double.parseDouble("" + updatemoneybean.getObj().getOrderMoney()) + Double.parseDouble("" + updatemoneybean.getObj().getFree());
                            freeMoney = "" + updatemoneybean.getObj().getFree();
                            mFreeMoney = freeMoney;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Same recalculation for single-product orders. Here orderMoney is parsed back from the
     * formatted text, so it is rounded to two places: 100 and 8.5 give "108.50" and then 108.5.
     */
    private void updataOrderMoney(int paytype, String productId, String propertyId, String quantity, String accountNo) {
        showLoading();
        OkGo.<String>get("http://shop.example/front/order/recalculation")
                .tag("close")
                .params("memberId", memberId)
                .params("payMethod", "" + paytype)
                .params("productId", productId)
                .params("propertyId", propertyId)
                .params("quantity", quantity)
                .params("dotAccountNo", accountNo)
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
                            updatemoneybean = new Gson().fromJson(s, UpdateFreeBean.class);
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");
                            String moneyStr = decimalFormat.format(Double.parseDouble("" + updatemoneybean.getObj().getOrderMoney()) + Double.parseDouble("" + updatemoneybean.getObj().getFree()));
                            closeTranslateTv.setText("¥" + updatemoneybean.getObj().getFree());
                            tv_goods_money.setText("¥" + moneyStr);
                            closeTotalpriseTv.setText("合计：¥" + moneyStr);
                            freeMoney = "" + updatemoneybean.getObj().getFree();
                            mFreeMoney = freeMoney;
                            orderMoney = Double.parseDouble(moneyStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Offered when a payment password is needed but none is stored; the first button opens
     * PaywordActivity.
     */
    private void ToStting() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示").setIcon(R.mipmap.logo).setMessage("您还没有设置密码，设置后才可使用此功能，是否设置？").setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(CloseActivity.this, PaywordActivity.class));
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
     * 通用接口检测支付密码
     */
    private void pay(String money, final String orderNO) {
        // Password dialog for paying from a balance, with that balance in the title. Submit runs
        // the check that matches the pay type: 6, 7 or 8. Any other type does nothing on submit.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_view, null);
        EditText pass = view.findViewById(R.id.input_password_et);
        TextView commit = view.findViewById(R.id.input_commit_tv);
        CheckBox cbPassword = view.findViewById(R.id.cb_password);
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //如果选中，显示密码
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                pass.setSelection(getText(pass).length());
            }
        });
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        pass.requestFocus();

        InputMethodManager inputManager = (InputMethodManager) pass.getContext().getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);
        dialog.setTitle("可用余额：¥" + nf.format(Double.parseDouble(money))).setIcon(R.mipmap.logo).setView(view);
        // Kept in the field so the check callbacks can dismiss it.
        alertDialog = dialog.create();
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = pass.getText().toString().trim();
                if (password.equals("")) {
                    showShortToast("请输入支付密码");
                } else {
                    switch (orderGoodsPayType) {
                        case 6:
                            checkDinghuo(MyUtils.RePay(memberId, password), orderNO);
                            break;
                        case 7:
                            checkDirectBalance(MyUtils.RePay(memberId, password), orderNO);
                            break;
                        case 8:
                            checkNeedBalance(MyUtils.RePay(memberId, password), orderNO);
                            break;
                    }
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Search popup, kept so that a service-store choice can close it.
     */
    ServerAddressSelectPopwindow serverAddressSelectPopwindow;
    /**
     * Account code of the chosen service store or retrieved store. It goes out as dotAccountNo and
     * with order-form orders; pickup and personal delivery set it to empty.
     */
    private String accountNo;

    /**
     * Searches service stores matching name and keeps the response in bean for later screens. With
     * issearch, the select text changes to the choose prompt and a non-empty result opens the list
     * at once. Without it, and while no pay type is chosen (100), the first store fills the
     * address and accountNo.
     */
    private void getServiceAddress(String memberId, String name, String dotType, final boolean issearch) {
        showLoading();
        OkGo.<String>get("http://shop.example/front/dotRecord/like")
                .tag("close")
                .params("memberId", memberId)
                .params("like", name)
                .params("dotType", dotType)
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
                            bean = new Gson().fromJson(s, ServiceAddressBean.class);
                            if (bean.isSuccess()) {
                                if (issearch)
                                    select_service_shop.setText("请选择服务店地址");
                                if (bean.getObj() != null && bean.getObj().size() > 0 && !issearch && orderGoodsPayType == 100) {
                                    mTvPersonalName.setText(bean.getObj().get(0).getName());
                                    mTvPersonalPhone.setText(bean.getObj().get(0).getPhone());
                                    mTvPersonalAddress.setText(bean.getObj().get(0).getAddress());
                                    accountNo = bean.getObj().get(0).getAccountNo();
                                }
                                // A non-empty result marks the service-store option (orderToWhere
                                // 0) and shows the first store. An empty one falls back to the
                                // normal address (orderToWhere 1), and the button states then
                                // follow.
                                if (bean.getObj() != null && bean.getObj().size() > 0) {//是否有服务店地址
                                    ll_server_info.setVisibility(View.VISIBLE);
                                    bianhao.setText("编号:\t\t" + bean.getObj().get(0).getAccountNo());
                                    CloseActivity.this.name.setText("姓名:\t\t" + bean.getObj().get(0).getName());
                                    phone.setText("电话:\t\t" + bean.getObj().get(0).getPhone());
                                    server_address.setText(bean.getObj().get(0).getAddress());
                                    iv_server.setImageResource(R.mipmap.ico_redio_h);
                                    orderToWhere = 0;

                                    if (issearch) {
                                        Intent intent1 = new Intent();
                                        intent1.setClass(CloseActivity.this, ServiceAddressActivity.class);
                                        intent1.putExtra("bean", bean);
                                        startActivityForResult(intent1, REQUSTSERVICEADDRESS);
                                    }
                                } else {
                                    ll_server_info.setVisibility(View.GONE);
                                    iv_normal.setImageResource(R.mipmap.ico_redio_h);
                                    orderToWhere = 1;
                                }
                                if (orderToWhere == 1) {
                                    tv_check_server.setEnabled(false);
                                    select_address.setEnabled(true);
                                } else {
                                    select_address.setEnabled(false);
                                    tv_check_server.setEnabled(true);
                                }
                            } else {
                                // A failure shows the server message unless it is the in-progress
                                // text.
                                if (!(bean.getMsg().contains("请求中,请稍候重试")))
                                    showShortToast(bean.getMsg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Checks the password against a balance for an order. On success the dialog closes and the
     * order list opens on page 1, ending this screen. A failure shows the message.
     */
    private void checkDinghuo(String encrypt, String orderNo) {
        showLoading();
        OkGo.<String>get("http://shop.example/front/order/checkPayOrderBalance")
                .tag("hotelorder")
                .params("encrypt", encrypt)
                .params("orderNo", orderNo)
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
                            Log.e("sssss", "onSuccess: " + s);
                            UabBean bean = new Gson().fromJson(s, UabBean.class);
                            if (bean.isSuccess()) {
                                showShortToast(bean.getMsg());
                                if (alertDialog != null) {
                                    alertDialog.dismiss();
                                }
                                Intent intent = new Intent(getApplicationContext(), OrderActivity.class);
                                intent.putExtra("page", 1);
                                startActivity(intent);
                                finish();
                            } else {
                                if (!(bean.getMsg().contains("请求中,请稍候重试")))
                                    showShortToast(bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Same flow as checkDinghuo, against the directional balance.
     */
    private void checkDirectBalance(String encrypt, String orderNo) {
        showLoading();
        OkGo.<String>get("http://shop.example/front/order/checkPayDirectionalBalance")
                .tag("hotelorder")
                .params("encrypt", encrypt)
                .params("orderNo", orderNo)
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
                            Log.e("sssss", "onSuccess: " + s);
                            UabBean bean = new Gson().fromJson(s, UabBean.class);
                            if (bean.isSuccess()) {
                                showShortToast(bean.getMsg());
                                if (alertDialog != null) {
                                    alertDialog.dismiss();
                                }
                                Intent intent = new Intent(getApplicationContext(), OrderActivity.class);
                                intent.putExtra("page", 1);
                                startActivity(intent);
                                finish();
                            } else {
                                if (!(bean.getMsg().contains("请求中,请稍候重试")))
                                    showShortToast(bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Same flow again, against the needs balance.
     */
    private void checkNeedBalance(String encrypt, String orderNo) {
        showLoading();
        OkGo.<String>get("http://shop.example/front/order/checkPayNeedsBalance")
                .tag("hotelorder")
                .params("encrypt", encrypt)
                .params("orderNo", orderNo)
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
                            UabBean bean = new Gson().fromJson(s, UabBean.class);
                            if (bean.isSuccess()) {
                                showShortToast(bean.getMsg());
                                if (alertDialog != null) {
                                    alertDialog.dismiss();
                                }
                                Intent intent = new Intent(getApplicationContext(), OrderActivity.class);
                                intent.putExtra("page", 1);
                                startActivity(intent);
                                finish();
                            } else {
                                if (!(bean.getMsg().contains("请求中,请稍候重试")))
                                    showShortToast(bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Handles the search popup's select button. It opens the store list for the last search, or
     * asks the user to search first.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_select:
                    if (bean == null) {
                        showShortToast("检索后再试下");
                    } else {
                        Intent intent1 = new Intent();
                        intent1.setClass(CloseActivity.this, ServiceAddressActivity.class);
                        intent1.putExtra("bean", bean);
                        startActivityForResult(intent1, REQUSTSERVICEADDRESS);
                    }
                    break;
            }
        }
    };
    /**
     * Last service-store search response, null until a search succeeds.
     */
    private ServiceAddressBean bean;

    /**
     * Nothing has been shown yet, since the layout is only set on success, so the screen closes.
     */
    @Override
    public void onGetProductInfoFail(String msg) {
        dismissLoading();
        if (!(msg.contains("请求中,请稍候重试"))) {
            showShortToast(msg);
        }
        finish();
    }

    /**
     * Presenter freight callback. It reads the addressBean field, so it expects an address picked
     * through REQUSTCODE. Freight "8" with goods 100 shows 8.00 and 108.00.
     */
    @Override
    public void getFreeMoneySuccess(String freeMoney) {
        this.freeMoney = freeMoney;
        mFreeMoney = freeMoney;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String moneyStr = decimalFormat.format(Double.parseDouble(freeMoney) + orderMoney);
        closeTranslateTv.setText("¥" + decimalFormat.format(Double.parseDouble(freeMoney)));
        closeTotalproTv.setText("¥" + decimalFormat.format(orderMoney));
        closeTotalpriseTv.setText("合计：¥" + moneyStr);
        addressId = addressBean.getId();
        if (addressBean.getCityId() > 0) {
            cityId = String.valueOf(addressBean.getCityId());
        }
        provinceId = addressBean.getProvinceId() + "";
        mTvPersonalName.setText(addressBean.getName());
        mTvPersonalPhone.setText(addressBean.getMobile());
        mTvPersonalAddress.setText(addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getRegionName() + addressBean.getTownName() + addressBean.getAddress());
    }

    @Override
    public void onGetFillDesFail(String msg) {
    }

    @Override
    public void onGetNeedFillDesProductSuccess(String classTypes) {
    }

    /**
     * Asks for freight to a new address, given the order's business-product map. The answer maps
     * each business id to its freight, plus a "free" total.
     */
    private void getFreeMoney(String addressId) {
        showLoading();
        OkGo.<String>get(API.GetFreeMoney)
                .tag("getFreeMoney")
                .params("addressId", addressId)
                .params("businessProductMap", closeBean.getObj().getBusinessProductMapJson())
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast(e.getMessage());
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                Map<String, Object> map = new HashMap<String, Object>();
                                // Gson reads the object into a map with its numbers as Double,
                                // which the cast below relies on.
                                Map<String, Object> map1 = new Gson().fromJson(jsonObject.get("obj").toString(), map.getClass());

                                // The courier choices are dropped, because the freight is
                                // recomputed for the new address.
                                stringBuilder.delete(0, stringBuilder.length());
                                for (CloseBean.ObjBean.ListProductBean ll : closeBean.getObj().getListProduct()) {
                                    for (Map.Entry<String, Object> entry : map1.entrySet()) {
                                        System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                                        // Each group takes the freight under its own business id
                                        // and its courier name is cleared, so
                                        // {"B1":5.0,"B2":8.0,"free":13.0} gives groups at 5.0 and
                                        // 8.0.
                                        if (ll.getBusinessId().equals(entry.getKey())) {
                                            ll.setFreeMoney((Double) entry.getValue());
                                            ll.setFreightName("");
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();

                                // For that example freeMoney becomes "13.00". mFreeMoney keeps it
                                // while pickup shows 0.0, and the total is freight plus
                                // orderMoney.
                                freeMoney = decimalFormat.format(map1.get("free"));
                                mFreeMoney = freeMoney;
                                if (isNoutoasiakas) {
                                    freeMoney = "0.0";
                                }
                                closeTranslateTv.setText("¥" + freeMoney);
                                String allPrice = decimalFormat.format(Double.parseDouble(freeMoney) + orderMoney);
                                closeTotalpriseTv.setText("合计：¥" + allPrice);
                            } else {
                                if (!(jsonObject.getString("msg").contains("请求中,请稍候重试")))
                                    showShortToast(jsonObject.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Builds and sends the order. The courier string loses its last comma, so "B1-E1,B2-E9,"
     * becomes "B1-E1,B2-E9". isClick stays false until an answer re-enables it.
     */
    private void generateOrders(String storeAddressId) {
        if (stringBuilder.length() > 0 && stringBuilder.substring(stringBuilder.length() - 1, stringBuilder.length()).equals(",")) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        isClick = false;
        if (fromType == 0) {
            // A cart order is only created once; orderNo stays null until HandleOrder fills it.
            if (orderNo == null) {
                // A service-store target on form 927 with the address picker section visible uses
                // the server-order request. Otherwise a delivery order sends no store code and an
                // order form sends accountNo.
                if (orderToWhere == 0 && new_select_address.getVisibility() == View.VISIBLE && closeBean.getObj().getOrderFormPCId() == 927) {
                    presenter.getServerOrder(this, describeMap, ids, memberId, accountNo, freeMoney, cityId, 0, 13, stringBuilder.toString());
                } else {
                    if (closeBean.getObj().getIsOrderForm() == 0) {
                        presenter.getOrder(this, describeMap, invoiceId, "" + invoiceType, mRemark.getText().toString(), "" + isOpenInvoice, ids, memberId, addressId, freeMoney, cityId, orderGoodsPayType, orderType, null, (storeAddressId == null ? "" : storeAddressId), stringBuilder.toString());
                    } else {
                        presenter.getOrder(this, describeMap, invoiceId, "" + invoiceType, mRemark.getText().toString(), "" + isOpenInvoice, ids, memberId, addressId, freeMoney, cityId, orderGoodsPayType, orderType, accountNo, (storeAddressId == null ? "" : storeAddressId), stringBuilder.toString());
                    }

                }
                showLoading("请稍等...");
            } else {
                // The order already exists. An order form with freight of 0.001 or less is paid
                // directly: without a stored pay password the user is sent to set one, pay types
                // 6, 7 and 8 open the balance dialog with the matching balance, and type 10 opens
                // PayActivity.
                isClick = true;
                if ((closeBean.getObj().getIsOrderForm() != 0) && Double.parseDouble(freeMoney) <= 0.001) {
                    if (preference.getString("payPwd", "").equals("")) {
                        ToStting();
                    } else {
                        switch (orderGoodsPayType) {
                            case 6:
                                pay("" + closeBean.getObj().getOrderBalance(), orderNo);
                                break;
                            case 7:
                                pay("" + closeBean.getObj().getDirectionalBalance(), orderNo);
                                break;
                            case 8:
                                pay("" + closeBean.getObj().getNeedsBalance(), orderNo);
                                break;
                            case 10:
                                Intent intent = new Intent();
                                intent.setClass(this, PayActivity.class);
                                intent.putExtra("OrderNo", orderNo);
                                intent.putExtra("PayMoney", "" + (orderMoney + Double.parseDouble(freeMoney)));
                                intent.putExtra("ProductNames", ProductNames == null ? "" : ProductNames.trim());
                                intent.putExtra("type", 1);
                                intent.putExtra("orderGoodsPayType", orderGoodsPayType);
                                startActivity(intent);
                                finish();
                                break;
                        }
                    }
                }
            }
        } else if (fromType == 1) {
            // Product launches follow the same split. The virtual request is used for delivery
            // orders that have a business id.
            if (orderToWhere == 0 && new_select_address.getVisibility() == View.VISIBLE && closeBean.getObj().getOrderFormPCId() == 927) {
                presenter.getServerInfoOrder(this, productId, propertyId, quantity, memberId, accountNo, freeMoney, cityId, 0, 13, stringBuilder.toString());
            } else {
                if (closeBean.getObj().getIsOrderForm() == 0) {
                    if (!TextUtils.isEmpty(businessId)) {
                        presenter.getInfoOrderVirtual(this, invoiceId, "" + invoiceType, mRemark.getText().toString(), describe, "" + isOpenInvoice, productId, propertyId, quantity, memberId, addressId, freeMoney, cityId, orderGoodsPayType, orderType, null, businessId, (storeAddressId == null ? "" : storeAddressId), stringBuilder.toString());
                    } else
                        presenter.getInfoOrder(this, invoiceId, "" + invoiceType, mRemark.getText().toString(), describe, "" + isOpenInvoice, productId, propertyId, quantity, memberId, addressId, freeMoney, cityId, orderGoodsPayType, orderType, null, businessId, (storeAddressId == null ? "" : storeAddressId), stringBuilder.toString());
                } else {
                    presenter.getInfoOrder(this, invoiceId, "" + invoiceType, mRemark.getText().toString(), describe, "" + isOpenInvoice, productId, propertyId, quantity, memberId, addressId, freeMoney, cityId, orderGoodsPayType, orderType, accountNo, businessId, (storeAddressId == null ? "" : storeAddressId), stringBuilder.toString());
                }
            }
            // The loading stays up until the presenter answers through HandleOrder or onFailed.
            showLoading("请稍等...");
        }
    }

    /**
     * Gift-package order. It posts the product, address and city, then on success posts
     * "OrderSuccess" and opens PayActivity with the server's amount, names and step. A failure
     * shows the message.
     */
    private void addGiftPackageOrder(String describe) {
        OkGo.<String>post("http://shop.example/front/order/addGiftPackageOrder")
                .params("productId", productId)
                .params("propertyId", propertyId)
                .params("quantity", quantity)
                .params("businessId", businessId)
                .params("addressId", addressId)
                .params("describe", describe)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", ""))
                .params("cityId", cityId)
                .execute(new JsonCallback() {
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
                                Intent intent = new Intent(mActivity, PayActivity.class);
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

    private void addLuckyDrawOrder(String describe) {
        // Builds the product list by hand with a fixed quantity of 1, so product P1 and property
        // Q2 give [{productId:P1,propertyId:Q2,quantity:1}].
        OkGo.<String>post("http://shop.example/front/order/addLuckyDrawOrder")
                .params("productJson", "[{productId:" + productId + ",propertyId:" + propertyId + ",quantity:" + 1 + "}]")
                .params("memberId", memberId)
                .params("addressId", addressId)
                .params("describe", describe)
                .params("cityId", cityId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            PurchseOrderBean baseBean = new Gson().fromJson(s, PurchseOrderBean.class);
                            // Same success handling as the gift order: it posts "OrderSuccess",
                            // then PayActivity gets the server's amount, names and order step.
                            if (baseBean.isSuccess() && baseBean.getObj() != null) {
                                EventBus.getDefault().post("OrderSuccess");
                                Intent intent = new Intent(mActivity, PayActivity.class);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter that the screen is gone, after the base teardown.
        presenter.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A tap outside the focused text field clears its focus. The raw tap point is tested
        // against the field's global visible rectangle.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // 点击输入框以外的区域时，输入框失去焦点
            if (v != null && v instanceof EditText) {
                Rect r = new Rect();
                v.getGlobalVisibleRect(r);
                int rawX = (int) ev.getRawX();
                int rawY = (int) ev.getRawY();
                if (!r.contains(rawX, rawY)) {
                    v.clearFocus();
                }
            }
        }
        // The event is always passed on, so the tap still reaches whatever was touched.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Asks whether memberNo belongs to a dealer, with the sign covering auroraCode only. A success
     * code with data true sets isDealer and loads the payment method names. Anything else leaves
     * the user a non-dealer.
     */
    private void queryDealerSubsidiesInfo() {
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", memberNo);
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.<String>get("http://api.shop.example/commonFront/repay/queryIsDealerInfo.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("000000")) {
                                if (jsonObject.getBoolean("data")) {
                                    isDealer = true;
                                    //初始化支付方式
                                    mPaymentMethodList = Arrays.asList(getResources().getStringArray(R.array.payment_method));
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

    /**
     * 是否是经销商
     **/
    private boolean getDealerOrder() {
        // Callers read true as handled: the payment picker takes over and places the order itself,
        // so they skip their own generateOrders.
        if (isDealer) {
            selectPaymentMethod();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 选择支付方式
     **/
    private void selectPaymentMethod() {
        // The picked row index becomes both the dealer pay type and orderGoodsPayType, so the
        // order of the method names must match the pay-type codes. The order is always placed with
        // an empty store address id.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            try {
                isDealerPay = true;
                mDealerPayType = options1;
                orderGoodsPayType = options1;
                generateOrders("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        })
                .setTitleText("选择支付方式")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        // Relies on mPaymentMethodList, which is only loaded once isDealer is true, the same
        // condition getDealerOrder checks before calling here.
        pvOptions.setPicker(mPaymentMethodList);
        pvOptions.show();
    }
}
