/*
 * Shows one product's detail page and runs the purchase paths that start from it. onCreate reads
 * the product id and routing extras, then getMultiple stores a stock multiplier before the
 * presenter loads the product. onGetInfoSuccess fills the banner, prices, countdown, comments,
 * HTML description and similar-product grid, and picks the visible buttons from the launch "tag"
 * extra, the "mark" extra and productType. Purchase buttons set a mode flag and open
 * PropertyPopwindow; its confirm button comes back through onRuleClickListeners, which uses that
 * flag and productType to add to a cart, check a balance or open an order screen. Fields such as
 * sizeId, count, buyPrice and the sale-window flags carry state between these steps, so the
 * product must finish loading before a purchase click can act.
 */
package com.quatetix.mysystem.center;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.CommentPicAapter;
import com.quatetix.mysystem.adapter.ProductPhotoAdapter;
import com.quatetix.mysystem.adapter.SimilarProductAdapter;
import com.quatetix.mysystem.address.mybean.ProvinceBean;
import com.quatetix.mysystem.banner.Banner;
import com.quatetix.mysystem.banner.listenner.OnBannerListener;
import com.quatetix.mysystem.banner.loader.InfoBannerLoader;
import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.base.BaseModel;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.CommentBean;
import com.quatetix.mysystem.bean.CommentPictureBean;
import com.quatetix.mysystem.bean.CommentTagBean;
import com.quatetix.mysystem.bean.FocusPic;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.IMInfoBean;
import com.quatetix.mysystem.bean.ListSimilarProductBean;
import com.quatetix.mysystem.bean.OrderProductBean;
import com.quatetix.mysystem.bean.ProductDetailBean;
import com.quatetix.mysystem.bean.ProductPropertyBean;
import com.quatetix.mysystem.bean.UabBean;
import com.quatetix.mysystem.center.activity.CartActivity;
import com.quatetix.mysystem.center.activity.ProductCommentListActivity;
import com.quatetix.mysystem.center.activity.SupplierActivity;
import com.quatetix.mysystem.center.health.activity.HealthOrderComfimActivity;
import com.quatetix.mysystem.center.health.model.HealthEntity;
import com.quatetix.mysystem.center.health.model.SubsidyEntity;
import com.quatetix.mysystem.center.implantation.entity.InformationAdministratorEntity;
import com.quatetix.mysystem.center.presenter.InfoPresenter;
import com.quatetix.mysystem.center.presenter.InfoPresenterImpl;
import com.quatetix.mysystem.center.view.InfoView;
import com.quatetix.mysystem.home.NewsContentActivity;
import com.quatetix.mysystem.home.ReturnRulesActivity;
import com.quatetix.mysystem.imtest.activity.P2PMessageActivity;
import com.quatetix.mysystem.imtest.session.extension.PreGoodsLinkAttachment;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.CloseActivity;
import com.quatetix.mysystem.photoview.DragPhotoActivity;
import com.quatetix.mysystem.utils.AESOperator;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.IMLoginUtils;
import com.quatetix.mysystem.utils.LocationService;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.RxTextUtil;
import com.quatetix.mysystem.utils.ShareUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.utils.glide.GlideCircleTransform;
import com.quatetix.mysystem.widget.AssurancePopwindow;
import com.quatetix.mysystem.widget.BlockChainPopupWindow;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.quatetix.mysystem.widget.FlowLayout;
import com.quatetix.mysystem.widget.ItemDivider;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.quatetix.mysystem.widget.PayAdvanceTipPopwindow;
import com.quatetix.mysystem.widget.PropertyPopwindow;
import com.quatetix.mysystem.widget.SnapUpCountDownTimerView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements InfoView so the presenter can report results through the onGetInfo*, onAddCart*,
 * onAddSave*, onDeleteSave* and onGetCartCount* callbacks below, all of which update the views
 * bound here.
 */
public class InfoActivity extends AppBaseActivity implements InfoView {
    @BindView(R.id.fl_labs)
    FlowLayout flLabs;
    @BindView(R.id.iv_head)
    CustomShapeImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.rv_comment_pic)
    MyRecyclerView rvCommentPic;
    @BindView(R.id.ll_comment_data)
    LinearLayout llCommentData;
    @BindView(R.id.wv_product_content)
    WebView wvProductContent;
    @BindView(R.id.rv_info_tj)
    RecyclerView rvInfoTj;
    @BindView(R.id.product_emotion_all)
    TextView productEmotionAll;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R.id.rv_product_image)
    RecyclerView rvProductImage;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_spacial_price)
    TextView tvSpacialPrice;
    @BindView(R.id.ll_advertise)
    LinearLayout ll_advertise;

    @BindView(R.id.count_tv_shop)
    TextView count_tv_shop;

    @BindView(R.id.tv_postage)
    TextView mTvPostage;
    @BindView(R.id.ll_postage)
    LinearLayout mLlPostage;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.adver_title)
    TextView adver_title;
    @BindView(R.id.adver_content)
    TextView adver_content;
    @BindView(R.id.iv_picture)
    ImageView iv_picture;


    @BindView(R.id.rl_spacial_price_info)
    RelativeLayout rlSpacialPriceInfo;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.rl_price_info)
    RelativeLayout rlPriceInfo;

    @BindView(R.id.ll_product_name)
    RelativeLayout llProductName;
    @BindView(R.id.product_banner)
    Banner productBanner;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.goods_number)
    TextView goods_number;
    @BindView(R.id.postage)
    TextView postage;
    @BindView(R.id.my_scrollView)
    ScrollView myScrollView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.tv_color_size)
    TextView tvColorSize;
    @BindView(R.id.info_tocart_tv)
    TextView infoTocartTv;
    @BindView(R.id.info_gm_tv)
    TextView infoGmTv;
    @BindView(R.id.info_kf_tv)
    TextView infoKfTv;

    @BindView(R.id.rl_select_rule)
    RelativeLayout rlSelectRule;
    @BindView(R.id.ll_info_supplier)
    LinearLayout ll_info_supplier;
    @BindView(R.id.info_bottom_lin)
    LinearLayout infoBottomLin;
    @BindView(R.id.sales)
    TextView sales;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.tv_uab_price)
    TextView tvUabPrice;

    @BindView(R.id.is_save)
    ImageView isSave;

    @BindView(R.id.rl_infrastructure_assurance)
    RelativeLayout rl_infrastructure_assurance;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.iv_info_blockchain)
    ImageView iv_info_blockchain;
    @BindView(R.id.iv_shop)
    ImageView iv_shop;
    @BindView(R.id.in_cart)
    TextView inCart;
    @BindView(R.id.rl_action)
    RelativeLayout rlAction;
    @BindView(R.id.tv_temai_title)
    TextView tvTemaiTitle;
    @BindView(R.id.time_view)
    SnapUpCountDownTimerView timeView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_tj)
    LinearLayout llTj;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.tv_givenumber)
    TextView tvGivenumber;
    @BindView(R.id.btn_buy_now)
    Button btnBuyNow;
    @BindView(R.id.btn_certificate_change)
    Button btnCertificateChange;
    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    @BindView(R.id.btn_immediate_change)
    Button btnImmediateChange;

    /**
     * Thumbnail file written by saveImageToGallery for the share sheet; its path is copied into
     * imgLocalPath once the write succeeds.
     */
    private File currentFile;

    /**
     * Rebuilt on each initpopwindow call. The "upload" case in onRuleClickListeners reads the
     * chosen spec, name strings and quantity from it, so that case only works after the spec popup
     * has been created.
     */
    PropertyPopwindow mypop;
    /**
     * Created by showPopwindow; the return-rules and finish cases of onRuleClickListeners dismiss
     * it, so those cases rely on it having been shown first.
     */
    AssurancePopwindow assurancePopwindowpop;
    String memberId;
    InfoPresenter presenter;
    String productId;
    /**
     * Price string currently charged. onGetInfoSuccess picks it from the spike, special-sell or
     * welfare prices by product type and sale window, and the countdown listeners replace it when
     * a window opens or closes. The balance dialogs, the IM goods link and the discount label each
     * parse it with Double.parseDouble.
     */
    private String buyPrice;
    /**
     * Points balance from queryMemberShopPoint; it keeps its last value (0 at first) when the
     * server code is not "000000", and is compared against buyPrice times count.
     */
    private double shopPoint;
    /**
     * Optional balance passed in by the caller. When non-empty, the buy-now path and the type
     * 11/77 confirm branch compare against it locally and switch productType to 77 instead of
     * calling queryHotZone.
     */
    private String mHealthySaleAccount;

    /**
     * Full image URLs for the banner, the vertical photo list and the photo viewer; all three
     * share this one list, which initBannerAndPhotoList clears and refills.
     */
    ArrayList<String> paths = new ArrayList<>();

    CommentPicAapter commentPicAapter;
    ProductPhotoAdapter photoListAdapter;
    SimilarProductAdapter simProductAdapter;

    private boolean isSaveBoolean;
    /**
     * isAddCart, isBuy and isSelectRule are set by the button that opens the spec popup and are
     * reset by the popup's dismiss listener, so they only describe the action the user started in
     * the current popup.
     */
    private boolean isAddCart;
    private boolean isBuy;
    private boolean isSelectRule;
    /**
     * Set to true in onGetInfoSuccess when a type-0 product has an active id and its active flag
     * is 1; it is passed to the popup and makes the confirm handler label the special-sell price.
     */
    private boolean isActive;
    /**
     * Set only for the "quantum" launch tag and passed into PropertyPopwindow with givenumber.
     */
    private boolean isPurchaseOrderGoods;
    /**
     * Cleared when a sale window has ended or has no dates; rl_order and tv_order refuse to
     * proceed while it is false.
     */
    private boolean isHealthPresell = true; //判断活动是否结束
    String serviceIMAccount;
    private String defaultTemaiColor;
    private String defaultTemaiSize;
    /**
     * Id of the selected second-level spec. Empty means nothing is chosen yet, and each purchase
     * button then opens the spec popup instead of acting; getDefaultTemaiProp can pre-fill it
     * during an active special-sell window.
     */
    private String sizeId = "";
    /**
     * Quantity as text, taken from the popup's inCount; it is parsed with Double.parseDouble for
     * totals and Integer.parseInt for the type-19 order list.
     */
    private String count = "1";
    /**
     * Intent extra with default 1, forwarded only into the IM goods-link attachment.
     */
    int residualQuantity;
    /**
     * Set by tv_order and by the "quantum" tag; the spec confirm handler then runs getData. Unlike
     * isBuy and isAddCart, the popup's dismiss listener does not reset it.
     */
    private boolean isImmediately;
    private boolean isAddPurchaseOrder;
    /**
     * True while the current time is inside the special-sell window; it is passed to
     * PropertyPopwindow and, for type 1, sends the buy path through the presale tip popup.
     */
    private boolean isSpecialActive = false;

    private ProductPropertyBean defaultTemaiProp;
    /**
     * Two-level spec tree from the product: first-level entries hold second-level entries with
     * quantities and the isSpecial mark. updataStock scales those quantities in place.
     */
    private List<ProductPropertyBean> propertyBeen;
    /**
     * Starts as the intent extra and is overwritten by the product's own businessId when that is
     * non-empty; it picks the virtual detail request, the shop cart badge, the postage query and
     * the special-business checks.
     */
    String businessId;
    /**
     * The product's businessId or "" when absent. A non-empty value sends cart and checkout
     * through the variants that take a business id.
     */
    private String busiId;
    private ProductDetailBean detailBean;
    private int scrollY = 0;
    /**
     * Intent extra, default true. It is passed to the detail request and picks the share jump
     * type: "1" with a price title, otherwise "10" with an invitation title.
     */
    private boolean isFront;
    /**
     * Value handed to AssurancePopwindow: 0 or 1 for ordinary products depending on the active
     * flags, 2 for type 2 and 3 for type 1.
     */
    private int tag = 0;
    /**
     * Product type from the server. It is rewritten locally: 5 becomes 0 in onGetInfoSuccess, and
     * the health-sale balance path sets it to 77, which later sends the confirm dialog to the
     * password check.
     */
    private int productType = 0;
    private boolean isAdvanceFinish = false;
    private boolean isAdvanceProduct = true;
    private boolean isAdvanceStart = false;
    private boolean isPreActive = false;
    /**
     * Whether the special-sell row is shown; the spec confirm handler uses it with the spec's
     * isSpecial mark to decide which price to label.
     */
    private boolean isShowSpacial; //是否显示特卖时间

    /**
     * Presale tip cached by getTips; while it is empty, the buy paths fetch it before showing the
     * presale popup.
     */
    private String tips = "";
    private String supplierId;
    private String supplierName;
    private int supplierNumber;
    /**
     * After a load this is the same object as detailBean. The purchase buttons check it for null
     * so a click before the product arrives only shows a toast.
     */
    ProductDetailBean productInfo;
    /**
     * Intent extra; the value "isFromVouchers" switches the page to the voucher-exchange layout.
     */
    private String mark = "";
    private boolean isImmediateChange;
    /**
     * Two-decimal formatter for the balance dialogs; for example 12.5 formats as "12.50" and
     * 99.999 as "100.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private String json;

    /**
     * Static encoder hints shared by every syncEncodeQRCode call; the static block below fills
     * them once when the class loads.
     */
    public static final Map<EncodeHintType, Object> HINTS = new EnumMap<>(EncodeHintType.class);

    private HealthEntity health;
    /**
     * Threshold amount read by getThemeSwitch from the "san_wei_order_pay_money" setting.
     */
    private double paymoney;

    static {
        //二维码编码格式&二维码容错率
        HINTS.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H is the highest QR error-correction level, so the code still scans with part of
        // it damaged, at the cost of denser modules; MARGIN 0 asks the encoder for no quiet-zone
        // border.
        HINTS.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        HINTS.put(EncodeHintType.MARGIN, 0);
    }


    //获取预售提示语
    private void getTips() {
        // Fetches the "advance_sale_title" setting. A value, an empty result, a parse failure and
        // a network error each end in showPayAdvanceFlow, so the buyer still reaches checkout;
        // only a real value is cached in tips, so later clicks skip the request.
        OkGo.<String>get("http://shop.example/front/member/getValueByKey")
                .params("key", "advance_sale_title")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);

                            if (baseBean != null && baseBean.getObj() != null) {
                                tips = baseBean.getObj().toString();
                                showPayAdvanceFlow(tips);
                            } else {
                                showPayAdvanceFlow("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showPayAdvanceFlow("");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showPayAdvanceFlow("");
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsFullScreen(true);
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_info);
        // ButterKnife needs the layout set first; binding before setContentView would leave the
        // views unresolved.
        ButterKnife.bind(this);

        // The key is "productID" with capital letters; other screens, including the
        // similar-product and push-product clicks here, must use the same key.
        productId = getIntent().getStringExtra("productID");
        businessId = getIntent().getStringExtra("businessId");
        isFront = getIntent().getBooleanExtra("isFront", true);
        mark = getIntent().getStringExtra("mark");
        // Both default to 1 when the caller omits them; givenumber feeds the "quantum" subsidy
        // text and the spec popup.
        residualQuantity = getIntent().getIntExtra("residualQuantity", 1);
        givenumber = getIntent().getIntExtra("givenumber", 1);

        // memberId is read once here for detail, favourite and cart-count requests; the cart-add
        // calls re-read it from preferences at click time.
        memberId = AppPreference.getAppPreference().getString("memberId", "");
        // The presenter must exist before initData, because getMultiple's callbacks call it to
        // load the product.
        presenter = new InfoPresenterImpl(this);
        initView();
        initData();

        // Read after initData starts, which is fine because only click handlers use it, and those
        // run after the asynchronous load.
        mHealthySaleAccount = getIntent().getStringExtra("HealthySaleAccount");
    }

    private void initData() {
        // Also called by pull-to-refresh, so a refresh repeats the multiplier request and the
        // whole product load.
        showLoading();
        getMultiple();
    }

    private void getMultiple() {
        // Stores the stock multiplier in the "StockMultiple" preference before loading the
        // product. The order matters: updataStock reads that preference when the detail arrives,
        // so the detail request is made only from these callbacks, after the value is written.
        BaseModel baseModel = new BaseModel();

        baseModel.sendRequestToServer(API.GetMultiple, null, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResultBean<Integer>>() {
                }.getType();
                HttpResultBean<Integer> resultBean = gson.fromJson(s, type);
                AppPreference.getAppPreference().putInt("StockMultiple", resultBean.getObj());

                // A non-empty businessId selects the virtual detail request; otherwise the plain
                // one is used. The same choice is repeated in each callback.
                if (!TextUtils.isEmpty(businessId)) {
                    presenter.getProductDetailVirtual(productId, memberId, businessId, isFront);
                } else {
                    presenter.getProductDetail(productId, memberId,isFront);
                }
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResultBean<Integer>>() {
                }.getType();
                HttpResultBean<Integer> resultBean = gson.fromJson(s, type);
                AppPreference.getAppPreference().putInt("StockMultiple", resultBean.getObj());
                if (!TextUtils.isEmpty(businessId)) {
                    presenter.getProductDetailVirtual(productId, memberId, businessId, isFront);
                } else {
                    presenter.getProductDetail(productId, memberId, isFront);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure the multiplier falls back to 1, which leaves spec quantities
                // unchanged, and the product still loads.
                AppPreference.getAppPreference().putInt("StockMultiple", 1);
                if (!TextUtils.isEmpty(businessId)) {
                    presenter.getProductDetailVirtual(productId, memberId, businessId, isFront);
                } else {
                    presenter.getProductDetail(productId, memberId,isFront);
                }
            }
        });
    }

    private void initView() {

        // Sizes the banner to the full screen width at a 4:3 ratio; for a 1080 px wide screen the
        // height is 1080 × 3 / 4 = 810 px.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double imgHeight = dm.widthPixels * 3 / 4.0f;
        ViewGroup.LayoutParams params = productBanner.getLayoutParams();
        params.height = (int) imgHeight;
        params.width = dm.widthPixels;
        productBanner.setLayoutParams(params);

        // Only pull-to-refresh is enabled, and it targets the ScrollView; a refresh reruns
        // initData.
        refresh.setFloatRefresh(true);
        refresh.setEnableLoadmore(false);
        refresh.setTargetView(myScrollView);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initData();
            }
        });
        commentPicAapter = new CommentPicAapter();
        rvCommentPic.setAdapter(commentPicAapter);
        // Comment pictures use a 4-column grid; nested scrolling is off so the outer ScrollView
        // does all the scrolling.
        rvCommentPic.setLayoutManager(new GridLayoutManager(this, 4));
        rvCommentPic.setNestedScrollingEnabled(false);

        photoListAdapter = new ProductPhotoAdapter();
        rvProductImage.setLayoutManager(new LinearLayoutManager(this));
        rvProductImage.setNestedScrollingEnabled(false);
        rvProductImage.setAdapter(photoListAdapter);
        // Any tap in the photo list opens the viewer with the whole paths list; the tapped
        // position is not passed.
        photoListAdapter.setOnItemsClickListener((view, position) -> {
            showPhoto(paths);
        });

        simProductAdapter = new SimilarProductAdapter();
        // A similar product opens a fresh InfoActivity with only "productID", so that page has no
        // businessId extra and uses the plain detail request.
        simProductAdapter.setOnItemsClickListener((view, position, data) -> {
            Intent intent = new Intent(InfoActivity.this, InfoActivity.class);
            intent.putExtra("productID", data.getId());
            startActivity(intent);
        });

        rvInfoTj.setLayoutManager(new GridLayoutManager(this, 3));
        // 3-column grid with a transparent 2 dp divider between tiles.
        rvInfoTj.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(this, 2)));
        rvInfoTj.setNestedScrollingEnabled(false);
        rvInfoTj.setAdapter(simProductAdapter);
    }

    /**
     * Only stops the refresh spinner and the loading dialog; no message is shown.
     */
    @Override
    public void onGetInfoFail(String msg) {
        refresh.finishRefreshing();
        dismissLoading();
    }

    /**
     * Walks the two-level spec tree and takes the first second-level entry with isSpecial == 1. It
     * sets sizeId, resets count to "1" and writes the label; for example [Red: S(0), M(1)] selects
     * M and shows "已选择：Red/M\t1件". With no match it returns null and leaves sizeId as it was.
     */
    private ProductPropertyBean getDefaultTemaiProp() {
        ProductPropertyBean defaultTemaiProp = null;
        if (propertyBeen != null && propertyBeen.size() > 0) {
            for (int i = 0; i < propertyBeen.size(); i++) {
                ProductPropertyBean leaveOneData = propertyBeen.get(i);
                if (leaveOneData.getListProductProperty() != null && leaveOneData.getListProductProperty().size() != 0) {
                    for (int j = 0; j < leaveOneData.getListProductProperty().size(); j++) {
                        ProductPropertyBean leaveTwoData = leaveOneData.getListProductProperty().get(j);
                        if (leaveTwoData.getIsSpecial() == 1) {//有默认特卖 规格 则进行添加
                            defaultTemaiProp = leaveTwoData;
                            sizeId = defaultTemaiProp.getId();
                            count = "1";
                            tvColorSize.setText("已选择：" + leaveOneData.getName() + "/" + leaveTwoData.getName() + "\t" + count + "件");
                            return defaultTemaiProp;
                        }
                    }
                }
            }
        }
        return defaultTemaiProp;
    }

    /**
     * Multiplies each second-level quantity and special quantity by the stored multiplier, in
     * place; with a multiple of 3, a quantity of 5 becomes 15. Calling it twice on the same list
     * would multiply twice, so it runs once per freshly loaded detail.
     */
    private void updataStock() {
        Integer StockMultiple = AppPreference.getAppPreference().getInt("StockMultiple", 1);
        if (propertyBeen != null && propertyBeen.size() > 0) {
            for (int i = 0; i < propertyBeen.size(); i++) {
                ProductPropertyBean leaveOneData = propertyBeen.get(i);
                if (leaveOneData.getListProductProperty() != null && leaveOneData.getListProductProperty().size() != 0) {
                    for (int j = 0; j < leaveOneData.getListProductProperty().size(); j++) {
                        ProductPropertyBean leaveTwoData = leaveOneData.getListProductProperty().get(j);
                        leaveTwoData.setQuantity(leaveTwoData.getQuantity() * StockMultiple);
                        leaveTwoData.setSpecialQuantity(leaveTwoData.getSpecialQuantity() * StockMultiple);
                    }
                }
            }
        }
    }


    /**
     * One listener serves both popups: the return-rules and finish buttons of AssurancePopwindow,
     * and the "upload" confirm button of PropertyPopwindow.
     */
    private View.OnClickListener onRuleClickListeners = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_return_rules:
                    startActivity(new Intent(getApplicationContext(), ReturnRulesActivity.class));
                    assurancePopwindowpop.dismiss();
                    break;
                case R.id.btn_finish:
                    assurancePopwindowpop.dismiss();

                    break;
                case R.id.upload:
                    // The price label depends on the chosen spec: an active discount or a special
                    // spec inside a shown window uses the special-sell price, anything else the
                    // spike price. The discount is price / market × 10, so 80 against 100 shows
                    // "8.00折".
                    ProductPropertyBean data = mypop.getLastSelectRuleBean();
                    if (data != null) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        if (isActive) {
                            tvDiscount.setText(df.format((Double.parseDouble(productInfo.getSpecialSellPrice()) / Double.parseDouble((productInfo.getMarketPrice())) * 10)) + "折");
                            tvDiscountPrice.setText("¥" + productInfo.getSpecialSellPrice());
                            tvUabPrice.setText("此消费行为可以获得" + productInfo.getReturnUab() + "个权益凭证积分");
                        } else if (data.getIsSpecial() == 1 && isShowSpacial) {
                            rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                            tvDiscount.setText(df.format((Double.parseDouble(productInfo.getSpecialSellPrice()) / Double.parseDouble((productInfo.getMarketPrice())) * 10)) + "折");
                            tvDiscountPrice.setText("¥" + productInfo.getSpecialSellPrice());
                            tvUabPrice.setText("此消费行为可以获得" + productInfo.getReturnUab() + "个权益凭证积分");
                        } else {
                            // Type 8 keeps the special-price row visible; other types hide it when
                            // the chosen spec is not on special.
                            if (productType != 8) {//如果为健康预售 单列处理文字
                                rlSpacialPriceInfo.setVisibility(View.GONE);
                            }
                            tvDiscount.setText(df.format((Double.parseDouble(productInfo.getSpikePrice()) / Double.parseDouble((productInfo.getMarketPrice())) * 10)) + "折");
                            tvDiscountPrice.setText("¥" + productInfo.getSpikePrice());
                            tvUabPrice.setText("此消费行为可以获得" + productInfo.getReturnUab() + "个权益凭证积分");
                        }
                        // The "quantum" launch tag replaces the label with the order-goods price.
                        if("quantum".equals(getIntent().getStringExtra("tag"))){
                            tvDiscountPrice.setText("¥" + productInfo.getOrderGoodsPrice());

                        }
                    }
                    // Copies the popup's chosen names, spec id and quantity into the activity so
                    // later clicks can act without reopening the popup.
                    String RuleString = mypop.getRuleString();
                    String sizeString = mypop.getSizeString();
                    sizeId = mypop.getSizeId();
                    count = mypop.inCount + "";
                    // The checks below run in priority order and the first match wins: spec row
                    // only, types 14/22, types 23/24, immediate order, voucher exchange, types
                    // 11/77, type 19, type 8, purchase-order cart, cart, buy. Each needs a
                    // non-empty sizeId, so with no spec chosen the chain ends in the "请选择规格"
                    // toast.
                    if (!TextUtils.isEmpty(sizeId) && isSelectRule) {
                        tvColorSize.setText("已选择：" + RuleString + "/" + sizeString + "\t" + count + "件");
                        // When the popup was opened from the spec row, types 23/24 also redraw the
                        // price as a struck-through special price followed by voucher points and
                        // the service fee.
                        if (productType == 23 || productType == 24) {
                            RxTextUtil.getBuilder(getApplicationContext(), "¥" + df.format(Double.parseDouble(productInfo.getSpecialSellPrice()))).setStrikethrough()
                                    .setForegroundColor(Color.parseColor("#999999")).append("　" + df.format(productInfo.getEquityVoucherPoints()) + "待激活权益凭证积分")
                                    .append("\n运营服务费¥" + buyPrice).into(tvDiscountPrice);
                        }
                        mypop.dismiss();
                    } else if ((productType == 14 || productType == 22) && !TextUtils.isEmpty(sizeId)) {
                        // Types 14 and 22 go straight to checkout with their type and busiId; this
                        // branch leaves the popup open.
                        tvColorSize.setText("已选择：" + RuleString + "/" + sizeString + "\t" + count + "件");
                        CloseActivity.infoStartAction(mActivity,productType, productId, sizeId, count,busiId);
                    } else if ((productType == 23 || productType == 24) && !TextUtils.isEmpty(sizeId)) {
                        // Types 23/24 either add to the cart, through the business-id request when
                        // busiId is set, or open the order confirmation screen directly.
                        tvColorSize.setText("已选择：" + RuleString + "/" + sizeString + "\t" + count + "件");
                        RxTextUtil.getBuilder(getApplicationContext(), "¥" + df.format(Double.parseDouble(productInfo.getSpecialSellPrice()))).setStrikethrough()
                                .setForegroundColor(Color.parseColor("#999999")).append("　" + df.format(productInfo.getEquityVoucherPoints()) + "待激活权益凭证积分")
                                .append("\n运营服务费¥" + buyPrice).into(tvDiscountPrice);
                        if (isAddCart) {
                            showLoading();
                            if (!TextUtils.isEmpty(busiId)) {
                                AddCart(productType, count, productId, sizeId, productInfo.getShopId(), AppPreference.getAppPreference().getString("memberId", ""), busiId);
                            } else {
                                presenter.getAddCart(productType, count, productId, sizeId, productInfo.getShopId(), AppPreference.getAppPreference().getString("memberId", ""));
                            }
                        } else {
                            HealthOrderComfimActivity.infoStartAction(mActivity,productId, sizeId, count, productType, productInfo,businessId);
                        }
                        mypop.dismiss();
                    } else if (isImmediately && !TextUtils.isEmpty(sizeId)) {
                        // getData checks the member's approval status before opening the order
                        // screen.
                        getData();
                        tvColorSize.setText("已选择：" + RuleString + "/" + sizeString + "\t" + count + "件");
                        mypop.dismiss();
                    } else if (isImmediateChange && !TextUtils.isEmpty(sizeId)) {
                        // The spec names are copied onto productInfo, which the order screen
                        // receives from the confirm dialog.
                        queryMemberShopPoint();
                        tvColorSize.setText("已选择：" + RuleString + "/" + sizeString + "\t" + count + "件");
                        productInfo.setPropertyName(RuleString);
                        productInfo.setPropertyChildName(sizeString);
                        mypop.dismiss();
                    } else if ((productType == 11 || productType == 77) && !TextUtils.isEmpty(sizeId)) {

                        // Without a passed-in balance the hot-zone balance is queried; otherwise
                        // productType becomes 77 and the check is local. For buyPrice 50 and count
                        // 2 the total is 100: a balance of 120 gives the confirm dialog (0), a
                        // balance of 80 the shortfall dialog (1).
                        tvDiscountPrice.setVisibility(View.VISIBLE);
                        tvDiscountPrice.setText("¥" + buyPrice);
                        if (isEmpty(mHealthySaleAccount)) {
                            queryHotZone();
                        } else {
                            productType = 77;
                            Double mBalanceAccount = Double.valueOf(mHealthySaleAccount);
                            if (mBalanceAccount >= Double.parseDouble(buyPrice) * Double.parseDouble(count)) {
                                showDialogCoupon(0, "您当前健康销售补助账户余额为" + df.format(mBalanceAccount) + "元，购买该商品将消耗" + df.format(Double.parseDouble(buyPrice) * Double.parseDouble(count)) + "元，您确定需要购买吗？", "购买须知");
                            } else {
                                showDialogCoupon(1, "您当前健康销售补助账户余额为" + df.format(mBalanceAccount) + "元，购买该商品将需要" + df.format(Double.parseDouble(buyPrice) * Double.parseDouble(count)) + "元，您的健康销售补助账户额不足。", "购买须知");
                            }
                        }
                        tvColorSize.setText("已选择：" + RuleString + "/" + sizeString + "\t" + count + "件");
                        mypop.dismiss();
                    } else if (productType == 19 && !TextUtils.isEmpty(sizeId)) {
                        // Type 19 checks the half-finished account balance before the confirm
                        // dialog.
                        tvDiscountPrice.setVisibility(View.VISIBLE);
                        tvDiscountPrice.setText("¥" + buyPrice);
                        queryHalfFinishedAccount();
                        tvColorSize.setText("已选择：" + RuleString + "/" + sizeString + "\t" + count + "件");
                        mypop.dismiss();
                    } else if (productType == 8 && !TextUtils.isEmpty(sizeId)) {
                        // Type 8 uses the health presale cart, which on success closes this page.
                        addPurchaseCart(count, productId, sizeId, productInfo.getShopId(), AppPreference.getAppPreference().getString("memberId", ""), busiId);
                        tvColorSize.setText("已选择：" + RuleString + "/" + sizeString + "\t" + count + "件");
                        mypop.dismiss();
                    } else if (isAddPurchaseOrder && !TextUtils.isEmpty(sizeId)) {
                        // The purchase-order cart also closes this page on success.
                        AddPurchaseCart(count, productId, sizeId, productInfo.getShopId(), AppPreference.getAppPreference().getString("memberId", ""), busiId);
                        tvColorSize.setText("已选择：" + RuleString + "/" + sizeString + "\t" + count + "件");
                        mypop.dismiss();
                    } else if (isAddCart && !TextUtils.isEmpty(sizeId)) {
                        // The business-id variant posts directly; otherwise the presenter adds the
                        // item and reports through onAddCart*.
                        showLoading();
                        if (!TextUtils.isEmpty(busiId)) {
                            AddCart(productType, count, productId, sizeId, productInfo.getShopId(), AppPreference.getAppPreference().getString("memberId", ""), busiId);
                        } else {
                            presenter.getAddCart(productType, count, productId, sizeId, productInfo.getShopId(), AppPreference.getAppPreference().getString("memberId", ""));
                        }
                        tvColorSize.setText("已选择：" + RuleString + "/" + sizeString + "\t" + count + "件");
                        mypop.dismiss();
                    } else if (isBuy && !TextUtils.isEmpty(sizeId)) {
                        tvColorSize.setText("已选择：" + RuleString + "/" + sizeString + "\t" + count + "件");
                        // Type 1 inside its presale window shows the presale tip popup first,
                        // fetching the tip text once if it is not cached; other cases go straight
                        // to checkout.
                        if (productType == 1 && isAdvanceStart){
                            if (TextUtils.isEmpty(tips)){
                                getTips();
                            }else {
                                showPayAdvanceFlow(tips);
                            }
                        }else {
                            if (!TextUtils.isEmpty(busiId)) {
                                CloseActivity.infoVirtualStartAction(InfoActivity.this,productId, sizeId, count,busiId);
                            } else {
                                CloseActivity.infoStartAction(InfoActivity.this,productId, sizeId, count);
                            }
                        }
                        mypop.dismiss();
                    } else {
                        showShortToast("请选择规格");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Lets the location callback act only once: it is cleared after a matched province or a failed
     * fix, and the next callback then stops and unregisters the service.
     */
    private boolean isNeedLocation = true;
    private LocationService locationService;
    private String mProvinceId;

    /***
     * 定位结果回调
     */
    private BDLocationListener mListener = new BDLocationListener() {
        // Matches the located province name against the app's province list. On a match it stores
        // that province id, requests postage and posts the region label to the UI thread with
        // runOnUiThread. Any exception is printed and ignored.
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                Log.e("info", "city = " + location.getProvince());
                if (!isNeedLocation) {
                    locationService.stop();
                    locationService.unregisterListener(mListener);
                    return;
                }

                // A fix without a province counts as a failure; location is no longer used and the
                // user is asked to pick a region.
                if (location.getProvince() == null) {
                    isNeedLocation = false;
                    showMessage("定位失败,请自行选择地区");
                } else {
                    String province = location.getProvince();
                    List<ProvinceBean> optionsItems = APP.getInstance().options1Items;
                    for (ProvinceBean optionsItem : optionsItems) {
                        // The loop continues after a match, so each province entry with the same
                        // name would start another postage request.
                        if (province.equals(optionsItem.getName())) {
                            mProvinceId = optionsItem.getId();
                            getPostage();
                            isNeedLocation = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvRegion.setText(location.getProvince() + location.getCity() + location.getDistrict());
                                }
                            });

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Intent extra, default 1. Under the "quantum" tag it shows as "该商品享受N补1", and a value of 0 or
     * less shows the no-subsidy text.
     */
    private int givenumber = 1;


    /**
     * Renders a loaded product and sets the state that the purchase paths read. The body runs
     * inside one try, so an exception at any step stops the rest of the rendering silently. It
     * runs again on each refresh, which is why it resets flags and restarts location.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onGetInfoSuccess(ProductDetailBean detailBean) {

        // The product is stored before the cart badge request, which needs productType to pick the
        // matching cart.
        dismissLoading();
        productInfo = detailBean;
        productType = detailBean.getProduceType();
        presenter.getCartCount(memberId, productType);

        // Looks up the shop's customer-service IM account in the background; the customer-service
        // button stays disabled by toast until it arrives.
        if (detailBean.getShop() != null) {
            getServiceIMAccount(detailBean.getShop().getNo());
        }

        try {
            if(!isEmpty(detailBean .getBusinessId())){
                businessId = detailBean .getBusinessId();
            }
            // A negative stock sum is shown as 0; type 1 later replaces this text with the sales
            // count alone.
            sales.setText("已销:\t\t" + detailBean.getProductSales().getTotalSales() + "件\t\t\t\t\t\t\t库存:\t\t" + (detailBean.getProductSales().getSum() < 0 ? 0 : detailBean.getProductSales().getSum()) + "件");

            busiId = detailBean.getBusinessId() == null ? "" : detailBean.getBusinessId();
            this.detailBean = detailBean;
            if (detailBean.getShop() != null) {
                shop_name.setText(detailBean.getShop().getName());
                goods_number.setText(String.valueOf(detailBean.getShop().getProductNum()));
                // A freight of 0 or less hides the postage row.
                if (detailBean.getShop().getFreight() > 0) {
                    postage.setText(String.valueOf(detailBean.getShop().getFreight()));
                } else {
                    mLlPostage.setVisibility(View.GONE);
                }
                supplierId = detailBean.getShop().getId() == null ? "" : detailBean.getShop().getId();
                supplierName = detailBean.getShop().getName() == null ? "" : detailBean.getShop().getName();
                // Non-positive product counts are passed to SupplierActivity as 0.
                supplierNumber = detailBean.getShop().getProductNum() <= 0 ? 0 : detailBean.getShop().getProductNum();


                // Shop logo: center crop, then a circle transform, with the default shop image on
                // load and on error.
                Glide.with(getApplicationContext())
                        .load("http://img.example" + detailBean.getShop().getThumbnail())
                        .apply(new RequestOptions().transform(new MultiTransformation<Bitmap>(new CenterCrop(), new GlideCircleTransform())).error(R.mipmap.shop_default).placeholder(R.mipmap.shop_default))
                        .into(iv_shop);
            }

            // Once the user closes the ad through ll_close, the "isCloseADV" preference keeps it
            // hidden on later visits.
            if (AppPreference.getAppPreference().getBoolean("isCloseADV", false)) {
                ll_advertise.setVisibility(View.GONE);
            } else {
                ll_advertise.setVisibility(View.VISIBLE);
            }

            // Push type 2 shows a product and type 1 a news item; tv_watch makes the same split
            // when the ad is tapped.
            if (detailBean.getPushVo() != null && detailBean.getPushVo().getPushInfo() != null) {
                if (detailBean.getPushVo().getPushInfo().getType() == 2) {
                    adver_title.setText(detailBean.getPushVo().getProduct().getTitle());
                    adver_content.setText(detailBean.getPushVo().getPushInfo().getContent());

                    if (!TextUtils.isEmpty(detailBean.getPushVo().getProduct().getThumbnail())) {
                        Glide.with(getApplicationContext())
                                .load("http://img.example" + detailBean.getPushVo().getProduct().getThumbnail())
                                .apply(new RequestOptions().error(R.mipmap.defaul))
                                .into(iv_picture);
                    }
                } else if (detailBean.getPushVo().getPushInfo().getType() == 1) {
                    adver_title.setText(detailBean.getPushVo().getNews().getTitle());
                    adver_content.setText(detailBean.getPushVo().getPushInfo().getContent());

                    if (!TextUtils.isEmpty(detailBean.getPushVo().getNews().getThumbnail())) {
                        Glide.with(getApplicationContext())
                                .load("http://img.example" + detailBean.getPushVo().getNews().getThumbnail())
                                .apply(new RequestOptions().error(R.mipmap.defaul))
                                .into(iv_picture);
                    }
                }
            } else {
                ll_advertise.setVisibility(View.GONE);
            }


            // Resets the flags a previous load may have set so that a refresh derives them again
            // from the new sale dates.
            isPreActive = false;
            isSpecialActive = false;
            refresh.finishRefreshing();
            // Takes the new spec list and scales it at once, before anything reads stock from it.
            propertyBeen = productInfo.getListProductProperty();
            updataStock();

            // Type 5 becomes 0 locally and on the bean, so the later getProduceType() == 0 check
            // treats it as ordinary. The add-to-cart button shows for 0, 2, 23 and 24, keeps its
            // state for 5 and 8, and is hidden for every other type.
            if (productType == 5) {//普通商品
                productType = 0;
                detailBean.setProduceType(0);
            } else if (productType == 0 || productType == 2 || productType == 23 || productType == 24) {
                infoTocartTv.setVisibility(View.VISIBLE);
            } else if (productType != 8) {
                infoTocartTv.setVisibility(View.GONE);
            }

            // Out of stock disables add-to-cart and greys it out.
            if (detailBean.getProductSales().getSum() <= 0) {
                infoTocartTv.setEnabled(false);
                infoTocartTv.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.text_gray));
            } else {
                infoTocartTv.setEnabled(true);
            }
            // A second loadingdismissal after 500 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            }, 500);
            // The launch tag picks the layout. HotZone, HealthySale and SemiFinishedProductSubsidy
            // show a single buy button; Implant and Senior hide every action bar; quantum enables
            // the purchase-order flow; the voucher mark shows the exchange button; any other
            // launch gets the standard bar.
            if ("HotZone".equals(getIntent().getStringExtra("tag")) || "HealthySale".equals(getIntent().getStringExtra("tag") )|| "SemiFinishedProductSubsidy".equals(getIntent().getStringExtra("tag") )) {//功能-跳转到商品详情
                btnBuyNow.setVisibility(View.VISIBLE);
                infoBottomLin.setVisibility(View.GONE);
                rlAction.setVisibility(View.GONE);
                tvMarketPrice.setVisibility(View.GONE);
                iv_qr_code.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                isSave.setVisibility(View.GONE);
                llTj.setVisibility(View.GONE);
                ll_info_supplier.setVisibility(View.GONE);
            } else if ("Implant".equals(getIntent().getStringExtra("tag")) || "Senior".equals(getIntent().getStringExtra("tag"))) {
                btnBuyNow.setVisibility(View.GONE);
                infoBottomLin.setVisibility(View.GONE);
                rlAction.setVisibility(View.GONE);
                tvMarketPrice.setVisibility(View.GONE);
                iv_qr_code.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                isSave.setVisibility(View.GONE);
                llTj.setVisibility(View.GONE);
                ll_info_supplier.setVisibility(View.GONE);
                // Without a bottom bar, the refresh layout's margins are set to 0.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) refresh.getLayoutParams();
                lp.setMargins(0,0,0,0);
            } else if ("quantum".equals(getIntent().getStringExtra("tag"))) {//量子-跳转到商品详情
                // Both purchase flags are set; the confirm handler checks isImmediately first, so
                // a spec picked from the spec row or another button runs getData.
                isAddPurchaseOrder = true;
                isImmediately = true;
                isPurchaseOrderGoods = true;
                tvGivenumber.setVisibility(View.VISIBLE);
                if (givenumber <= 0) {
                    tvGivenumber.setText("该商品无补助");
                } else {
                    tvGivenumber.setText("该商品享受" + givenumber + "补1");
                }
                rlAction.setVisibility(View.VISIBLE);
                infoBottomLin.setVisibility(View.GONE);
                rl_infrastructure_assurance.setVisibility(View.GONE);
                iv_info_blockchain.setVisibility(View.GONE);
                iv_qr_code.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                isSave.setVisibility(View.GONE);
                tvUabPrice.setVisibility(View.GONE);
                ll_info_supplier.setVisibility(View.GONE);
                llTj.setVisibility(View.GONE);
            } else if ("isFromVouchers".equals(mark)) {//权益凭证-跳转到商品详情
                ivCoupon.setVisibility(View.VISIBLE);
                btnImmediateChange.setVisibility(View.VISIBLE);
                infoBottomLin.setVisibility(View.GONE);
                rlAction.setVisibility(View.GONE);
                tvMarketPrice.setVisibility(View.GONE);
                iv_qr_code.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                isSave.setVisibility(View.GONE);
                llTj.setVisibility(View.GONE);
                ll_info_supplier.setVisibility(View.GONE);
            } else {
                infoBottomLin.setVisibility(View.VISIBLE);
                rlAction.setVisibility(View.GONE);
                tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//添加删除线
                tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//删除线并抗锯齿
                tvMarketPrice.setText("¥" + detailBean.getMarketPrice());
                rl_infrastructure_assurance.setVisibility(View.VISIBLE);
                iv_qr_code.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);
                isSave.setVisibility(View.VISIBLE);
                // Return values below 0.000001 count as zero, which hides the reward line and the
                // blockchain icon.
                if (productInfo.getReturnUab() < 0.000001) {
                    tvUabPrice.setVisibility(View.GONE);
                    iv_info_blockchain.setVisibility(View.GONE);
                } else {
                    tvUabPrice.setVisibility(View.VISIBLE);
                    iv_info_blockchain.setVisibility(View.VISIBLE);
                }
            }

            // With no stock the buy button is disabled and greyed out.
            if (detailBean.getProductSales().getSum() <= 0) {
                infoGmTv.setEnabled(false);
                infoGmTv.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.finger_text_gray));
            } else {
                infoGmTv.setEnabled(true);
            }

            // Type 9 with no stock also disables the exchange button; any other case re-enables
            // it.
            if (productType == 9 && detailBean.getProductSales().getSum() <= 0) {
                btnImmediateChange.setEnabled(false);
                btnImmediateChange.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_gray_radius_thirty));
            } else {
                btnImmediateChange.setEnabled(true);
            }

            // Sets the sale title and the assurance tag per type; types not listed keep their
            // earlier values.
            switch (productType) {
                case 0://普通商品
                    rlSpacialPriceInfo.setVisibility(View.GONE);
                    sales.setVisibility(View.VISIBLE);
                    break;
                case 1://预售商品
                    tvTemaiTitle.setText("限时预售");
                    rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                    sales.setVisibility(View.VISIBLE);
                    sales.setText("已销:\t\t" + detailBean.getProductSales().getTotalSales() + "件");
                    tag = 3;
                    break;
                case 2://特卖商品
                    tvTemaiTitle.setText("限时特卖");
                    rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                    sales.setVisibility(View.VISIBLE);
                    tag = 2;
                    break;
                case 3:
                    tvTemaiTitle.setText("限时秒杀");
                    rlSpacialPriceInfo.setVisibility(View.VISIBLE);

                    break;
                case 4:
                    tvTemaiTitle.setText("限时预付");
                    rlSpacialPriceInfo.setVisibility(View.VISIBLE);

                    break;
                case 8: //健康预售
                    tvTemaiTitle.setText("健康预售");
                    rlSpacialPriceInfo.setVisibility(View.VISIBLE);


                    break;
                default:
                    break;
            }

            // Ordinary products skip the sale window. With activeId 0 the spike price applies and
            // the tag is 0; with the active flag at 1 the special-sell price applies, isActive is
            // set and the tag is 1; otherwise the spike price applies and the tag is unchanged.
            if (detailBean.getProduceType() == 0) {
                isSpecialActive = false;
                isShowSpacial = false;
                rlSpacialPriceInfo.setVisibility(View.GONE);
                if (detailBean.getActiveId() == 0) {
                    buyPrice = detailBean.getSpikePrice();
                    tag = 0;
                } else if (detailBean.getIsActiveEnable() == 1) {
                    isActive = true;
                    buyPrice = detailBean.getSpecialSellPrice();
                    tag = 1;
                } else {
                    buyPrice = detailBean.getSpikePrice();
                }
                tvDiscountPrice.setText("¥" + buyPrice);
                tvUabPrice.setText("此消费行为可以获得" + productInfo.getReturnUab() + "个权益凭证积分");
            } else {
                // Both sale dates must be present and in "yyyy-MM-dd HH:mm:ss" form. The current
                // time then selects one of three cases: before start, after end, or inside the
                // window.
                if (detailBean.getSpecialSellStartTime() != null && detailBean.getSpecialSellEndTime() != null) {
                    isShowSpacial = true;
                    Date nowDate = new Date();
                    try {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date startData = formatter.parse(detailBean.getSpecialSellStartTime());
                        Date endData = formatter.parse(detailBean.getSpecialSellEndTime());
                        // The window has not opened: it shows the special price, counts down to
                        // the start, and once the start is reached counts down again to the end.
                        if (startData.getTime() > nowDate.getTime()) {
                            isAdvanceStart = false;
                            isPreActive = true;//活动未开始
                            isShowSpacial = true;
                            buyPrice = detailBean.getSpecialSellPrice();
                            tvDiscountPrice.setText("¥" + buyPrice);
                            tvUabPrice.setText("此消费行为可以获得" + productInfo.getReturnUab() + "个权益凭证积分");
                            rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                            tvTip.setText("距开始");
                            // Splits the remaining milliseconds into days, hours, minutes and
                            // seconds: 90,061,000 ms gives day 1, hour 25 − 24 = 1, minute 1501 −
                            // 1500 = 1 and second 90061 − 90060 = 1.
                            long remainTime = startData.getTime() - nowDate.getTime();
                            long day = remainTime / (1000 * 3600 * 24);
                            long hour = remainTime / (1000 * 3600) - (24 * day);
                            long min = ((remainTime / (1000 * 60)) - ((24 * day * 60) + (hour * 60)));
                            long s = (remainTime / 1000 - ((24 * day * 60 * 60) + (hour * 60 * 60) + (min * 60)));
                            timeView.setTime(day, hour, min, s);
                            timeView.start();
                            // When the start is reached, the window becomes active and a second
                            // countdown to the end starts; its own listener is swapped in so the
                            // next zero closes the window.
                            timeView.setOnCountDownListener(new SnapUpCountDownTimerView.onCountDownListener() {
                                @Override
                                public void onCountDown() {
                                    isAdvanceStart = true; //预售开始了
                                    tvTip.setText("距结束");
                                    isSpecialActive = true;
                                    rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                                    buyPrice = productInfo.getSpecialSellPrice();
                                    tvDiscountPrice.setText("¥" + buyPrice);
                                    tvUabPrice.setText("此消费行为可以获得" + productInfo.getReturnUab() + "个权益凭证积分");
                                    long remainTime = endData.getTime() - new Date().getTime();
                                    long day = remainTime / (1000 * 3600 * 24);
                                    long hour = remainTime / (1000 * 3600) - (24 * day);
                                    long min = ((remainTime / (1000 * 60)) - ((24 * day * 60) + (hour * 60)));
                                    long s = (remainTime / 1000 - ((24 * day * 60 * 60) + (hour * 60 * 60) + (min * 60)));
                                    timeView.setTime(day, hour, min, s);
                                    timeView.start();
                                    timeView.setOnCountDownListener(new SnapUpCountDownTimerView.onCountDownListener() {
                                        @Override
                                        public void onCountDown() {
                                            // The window has closed: presale ordering is blocked,
                                            // the price falls back to spike, and the row stays
                                            // visible with "已结束".
                                            isHealthPresell = false;
                                            tvTip.setText("已结束");
                                            isAdvanceStart = false;
                                            isAdvanceFinish = true;//预售活动已经结束
                                            isSpecialActive = false;
                                            isShowSpacial = true;
                                            rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                                            buyPrice = productInfo.getSpikePrice();
                                            tvDiscountPrice.setText("¥" + buyPrice);
                                            tvUabPrice.setText("此消费行为可以获得" + productInfo.getReturnUab() + "个权益凭证积分");
                                        }
                                    });
                                }
                            });
                        } else if (nowDate.getTime() > endData.getTime()) {
                            // The window has already closed; the timer is zeroed and the spike
                            // price applies.
                            isSpecialActive = false;
                            isAdvanceFinish = true;//预售活动已经结束
                            isShowSpacial = true;
                            tvTip.setText("已结束");
                            rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                            buyPrice = productInfo.getSpikePrice();
                            tvDiscountPrice.setText("¥" + buyPrice);
                            tvUabPrice.setText("此消费行为可以获得" + productInfo.getReturnUab() + "个权益凭证积分");
                            timeView.setTime(0, 0, 0, 0);
                            isHealthPresell = false;
                        } else {
                            // Inside the window: the special price applies, the countdown runs to
                            // the end, and a special spec is pre-selected when one exists.
                            tvTip.setText("距结束");
                            isShowSpacial = true;
                            isSpecialActive = true;
                            isAdvanceStart = true;
                            isAdvanceFinish = false;
                            buyPrice = productInfo.getSpecialSellPrice();
                            tvDiscountPrice.setText("¥" + buyPrice);
                            tvUabPrice.setText("此消费行为可以获得" + productInfo.getReturnUab() + "个权益凭证积分");
                            rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                            long remainTime = (endData.getTime() - nowDate.getTime());
                            long day = remainTime / (1000 * 3600 * 24);
                            long hour = remainTime / (1000 * 3600) - (24 * day);
                            long min = ((remainTime / (1000 * 60)) - ((24 * day * 60) + (hour * 60)));
                            long s = (remainTime / 1000 - ((24 * day * 60 * 60) + (hour * 60 * 60) + (min * 60)));
                            timeView.setTime(day, hour, min, s);
                            timeView.start();
                            // Pre-selecting here fills sizeId, so the purchase buttons act at once
                            // without opening the spec popup.
                            defaultTemaiProp = getDefaultTemaiProp();//获取限时商品 默认选中特卖规格
                            timeView.setOnCountDownListener(new SnapUpCountDownTimerView.onCountDownListener() {
                                @Override
                                public void onCountDown() {
                                    tvTip.setText("已结束");
                                    rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                                    isAdvanceFinish = true;//预售活动已经结束
                                    isSpecialActive = false;
                                    isShowSpacial = true;
                                    buyPrice = productInfo.getSpikePrice();
                                    tvDiscountPrice.setText("¥" + buyPrice);
                                    tvUabPrice.setText("此消费行为可以获得" + productInfo.getReturnUab() + "个权益凭证积分");
                                    isHealthPresell = false;
                                }
                            });
                        }
                    } catch (ParseException e) {
                        // Unparseable dates are treated as a closed window with no special row,
                        // and the spike price applies.
                        showShortToast("时间格式错误");
                        tvTip.setText("未开始");
                        isAdvanceStart = false;
                        isAdvanceFinish = true;
                        isSpecialActive = false;
                        isShowSpacial = false;
                        rlSpacialPriceInfo.setVisibility(View.GONE);
                        buyPrice = productInfo.getSpikePrice();
                        tvDiscountPrice.setText("¥" + buyPrice);
                        tvUabPrice.setText("此消费行为可以获得" + productInfo.getReturnUab() + "个权益凭证积分");
                        e.printStackTrace();
                    }
                } else {
                    // Without both dates the window counts as closed: spike price, hidden row, and
                    // presale ordering blocked.
                    buyPrice = detailBean.getSpikePrice();
                    isSpecialActive = false;
                    isAdvanceStart = true;
                    isAdvanceFinish = true;
                    isShowSpacial = false;
                    tvTip.setText("已结束");
                    rlSpacialPriceInfo.setVisibility(View.GONE);
                    buyPrice = productInfo.getSpikePrice();
                    tvDiscountPrice.setText("¥" + buyPrice);
                    tvUabPrice.setText("此消费行为可以获得" + productInfo.getReturnUab() + "个权益凭证积分");
                    timeView.setTime(0, 0, 0, 0);
                    isHealthPresell = false;
                }
            }
            DecimalFormat df = new DecimalFormat("0.00");
            // Discount label is buyPrice / market × 10 with two decimals: 59.9 against 99 gives
            // 6.0505, shown as "6.05折". A non-numeric price throws here and the outer catch stops
            // the rest of the rendering.
            tvDiscount.setText(df.format((Double.parseDouble(buyPrice) / Double.parseDouble((detailBean.getMarketPrice())) * 10)) + "折");
            tvDiscountPrice.setText("¥" + buyPrice);
            // The "quantum" tag shows the order-goods price in place of buyPrice.
            if("quantum".equals(getIntent().getStringExtra("tag"))){
                tvDiscountPrice.setText("¥" + df.format(Double.parseDouble(detailBean.getOrderGoodsPrice())));
            }
            tvUabPrice.setText("此消费行为可以获得" + productInfo.getReturnUab() + "个权益凭证积分");
            // Type 11 resets buyPrice to the spike price. Types 23/24 also use the spike price as
            // the service fee and show the special price struck through with the voucher points.
            if (productType == 8) {//健康预售 单列处理文字
                tvSpacialPrice.setText("¥" + detailBean.getOrderGoodsPrice());
            } else if (productType == 11) {
                tvDiscountPrice.setVisibility(View.VISIBLE);
                buyPrice = detailBean.getSpikePrice();
                tvDiscountPrice.setText("¥" + buyPrice);
            } else if (productType == 23 || productType == 24) {
                buyPrice = detailBean.getSpikePrice();
                tvDiscountPrice.setVisibility(View.VISIBLE);
                RxTextUtil.getBuilder(getApplicationContext(), "¥" + df.format(Double.parseDouble(detailBean.getSpecialSellPrice()))).setStrikethrough()
                        .setForegroundColor(Color.parseColor("#999999")).append("　" + df.format(detailBean.getEquityVoucherPoints()) + "待激活权益凭证积分")
                        .append("\n运营服务费¥" + buyPrice).into(tvDiscountPrice);
            } else {
                tvSpacialPrice.setText("¥" + detailBean.getSpecialSellPrice());
                tvDiscountPrice.setVisibility(View.VISIBLE);
            }

            // Types 14 and 22 use the single buy button; types 23/24 keep the bottom bar but hide
            // sharing, QR, recommendations and the supplier link. These run after the tag layout,
            // so they override it.
            if (productType == 14 || productType == 22) {
                btnBuyNow.setVisibility(View.VISIBLE);
                infoBottomLin.setVisibility(View.GONE);
                rlAction.setVisibility(View.GONE);
                tvMarketPrice.setVisibility(View.GONE);
                iv_qr_code.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                isSave.setVisibility(View.GONE);
                llTj.setVisibility(View.GONE);
                ll_info_supplier.setVisibility(View.GONE);
                tvGivenumber.setVisibility(View.GONE);
            } else if (productType == 23 || productType == 24) {
                rl_infrastructure_assurance.setVisibility(View.GONE);
                btnCertificateChange.setVisibility(View.GONE);
                infoBottomLin.setVisibility(View.VISIBLE);
                rlAction.setVisibility(View.GONE);
                tvMarketPrice.setVisibility(View.GONE);
                iv_qr_code.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                isSave.setVisibility(View.VISIBLE);
                llTj.setVisibility(View.GONE);
                ll_info_supplier.setVisibility(View.GONE);
                tvGivenumber.setVisibility(View.GONE);
            }
            // Sets the favourite flag that the is_save click reads to choose add or delete.
            if (detailBean.getIsFavorite() == 1) {//已收藏
                isSaveBoolean = true;
                isSave.setImageResource(R.mipmap.detail_save_h);
            } else {
                isSaveBoolean = false;
                isSave.setImageResource(R.mipmap.detail_save);
            }
            // Special business ids, as judged by MyUtils, hide the reward line.
            if (MyUtils.isSpecialBusinessId(getApplicationContext(), businessId)) {
                tvUabPrice.setVisibility(View.GONE);
            }
            if (productType == 23 || productType == 24  ) {//权益凭证商城隐藏
                tvUabPrice.setVisibility(View.GONE);
                iv_info_blockchain.setVisibility(View.GONE);
            }

            setLabl(detailBean.getListCommentTagVo());
            setCommon(detailBean.getListProductCommentVo());
            setContent(detailBean.getContent());
            tvProductTitle.setText(detailBean.getTitle());
            initBannerAndPhotoList(detailBean.getListFocusPicture());
            // Removes the current product from its own similar list. The Iterator's remove is used
            // because removing through the list inside a for-each loop would throw
            // ConcurrentModificationException.
            if (detailBean.getListSimilarProduct() != null) {
                Iterator<ListSimilarProductBean> itr = detailBean.getListSimilarProduct().iterator();
                while (itr.hasNext()) {
                    ListSimilarProductBean product = itr.next();
                    if (product.getId().equals(productId)) {
                        itr.remove();
                    }
                }
            }

            simProductAdapter.setDataList(detailBean.getListSimilarProduct());

            // Each load stops any earlier location service and starts a new one, so a refresh does
            // not leave two listeners running. isNeedLocation is not reset, so after an earlier
            // match the next fix only stops the service.
            if (locationService != null) {
                locationService.unregisterListener(mListener);
                locationService.stop();
            }
            locationService = new LocationService(getApplicationContext());
            locationService.registerListener(mListener);
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
            locationService.start();// 定位SDK
            // The "Senior" tag sets the price label last, so it wins: the welfare price for type
            // 10, the finished-product cost price for type 16, and the order-goods price
            // otherwise.
            if("Senior".equals(getIntent().getStringExtra("tag"))){

                if(detailBean.getProduceType()==10){
                    tvDiscountPrice.setText("¥" + detailBean.getWelfarePrice());

                }else if(detailBean.getProduceType()==16) {
                    tvDiscountPrice.setText("¥" + detailBean.getFinishedProductCostPrice());
                }else{
                    tvDiscountPrice.setText("¥" + detailBean.getOrderGoodsPrice());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取商家的accid
     *
     * @param bno 商家编号
     */
    private void getServiceIMAccount(String bno) {
        // Signs the request by hashing the values sorted by key with MyUtils.encrypt32; "sign" is
        // added after hashing, so it is not part of the signed data.
        Map<String, String> params = new HashMap<>();
        params.put("businessAuroraCode", bno);
        String MD5Str = MyUtils.encrypt32(MyUtils.sortValueByKeyIM(params));
        params.put("sign", MD5Str);
        OkGo.<String>post("http://im.example/IMFront//yunxin/queryWaiter.do")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        IMInfoBean imInfoBean = new Gson().fromJson(s, IMInfoBean.class);
                        // Only code "000000" with data sets the account; otherwise it stays null
                        // and the customer-service button shows the "not opened" toast.
                        if (imInfoBean != null && imInfoBean.getCode().equals("000000") && imInfoBean.getData() != null) {
                            serviceIMAccount = imInfoBean.getData().getAccid();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops location before the activity goes away so that the callback does not fire on a
        // destroyed page.
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onAddCartFail(String msg) {
        dismissLoading();
        showShortToast(msg);
    }

    /**
     * Refreshes the cart badge after a successful add.
     */
    @Override
    public void onAddCartSuccess(String msg) {
        dismissLoading();
        showShortToast(msg);
        presenter.getCartCount(memberId, productType);
    }

    /**
     * Failure messages containing "请求中,请稍候重试" are not shown; other failures are shown as a toast.
     * The same filter is used for unfavouriting and postage.
     */
    @Override
    public void onAddSaveFail(String msg) {
        dismissLoading();
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);

        }
    }

    @Override
    public void onAddSaveSuccess(String msg) {
        dismissLoading();
        showShortToast(msg);
        isSaveBoolean = true;
        isSave.setImageResource(R.mipmap.detail_save_h);
    }

    @Override
    public void onDeleteSaveSuccess(String msg) {
        dismissLoading();
        showShortToast(msg);
        isSaveBoolean = false;
        isSave.setImageResource(R.mipmap.detail_save);
    }

    @Override
    public void onDeleteSaveFail(String msg) {
        dismissLoading();
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);

        }
    }

    @Override
    public void onGetCartCountFail(String msg) {

    }

    @Override
    public void onGetCartCountSuccess(String msg) {
        // The count arrives as text and is parsed as an int. Zero hides both badges; otherwise the
        // shop badge is shown only when businessId is set.
        if (Integer.parseInt(msg) != 0) {
            countTv.setVisibility(View.VISIBLE);
            countTv.setText(msg);
            if (!TextUtils.isEmpty(businessId)){
                count_tv_shop.setVisibility(View.VISIBLE);
                count_tv_shop.setText(msg);
            }
        } else {
            countTv.setVisibility(View.GONE);
            count_tv_shop.setVisibility(View.GONE);
        }
    }

    //内容内图片自适应界面和点击放大功能
    private void setContent(String html_content) {
        /**
         * 内容内图片自适应界面
         */
        String webcontent =
                "<style>" +
                        "img{" +
                        "width:98%;" +
                        "height:auto;" +
                        "margin:5px 5px;" +
                        "}" +
                        "</style>";
        // Wraps the server HTML in a page whose style fits each image to 98% width with auto
        // height, so large pictures do not overflow the screen.
        final String htmltext =
                "<html>" +
                        webcontent +
                        "<body style=\"word-wrap:break-word; font-family:Arial\">" + html_content + "</body>" +
                        "</html>";
        Log.e("html", htmltext);
        // Single-column layout with overview mode fits the content to the WebView width.
        wvProductContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvProductContent.getSettings().setLoadWithOverviewMode(true);
        wvProductContent.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript must be on for the image-click script injected after the page finishes.
        wvProductContent.getSettings().setJavaScriptEnabled(true);

        /**
         * 内容内图片点击进入放大
         */

        final String func = "function()" + "{" +
                "  var objs = document.getElementsByTagName(\"img\"); " +
                "  for(var i=0;i<objs.length;i++){ " +
                "    objs[i].onclick=function(){ " +
                "      window.webtest.jsInvokeJava(this.src); " +
                "    }" +
                "  }" +
                "}";
        // After each page load, the script is run through a javascript: URL; it gives every img an
        // onclick that passes its src to the Java bridge.
        wvProductContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl("javascript:(" + func + ")()");
            }
        });
        // The bridge name "webtest" must match window.webtest in the injected script; only
        // jsInvokeJava carries @JavascriptInterface, so only it can be called from the page.
        wvProductContent.addJavascriptInterface(this, "webtest");
        wvProductContent.getSettings().setBlockNetworkImage(false);
        wvProductContent.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, mixed content is allowed, so http images inside the description
            // still load.
            wvProductContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Loads the wrapped HTML as a string with UTF-8 encoding and no base URL.
        wvProductContent.loadDataWithBaseURL(null, htmltext, "text/html", "utf-8", null);
    }

    /**
     * Called from page script when a description image is tapped; it opens the viewer with that
     * single image. It uses startActivity, so onActivityResult does not restore the scroll
     * position afterwards.
     */
    @JavascriptInterface
    public void jsInvokeJava(String data) {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(data);
        Intent intent = new Intent(getApplicationContext(), DragPhotoActivity.class);
        intent.putStringArrayListExtra("list", photos);
        startActivity(intent);
    }

    //标签显示
    private void setLabl(List<CommentTagBean> listCommentTagVo) {
        // Clears old tags first so that a refresh does not add duplicates; each tag reads like
        // "5星(12条)".
        flLabs.removeAllViews();
        if (listCommentTagVo != null && listCommentTagVo.size() > 0) {
            for (int i = 0; i < listCommentTagVo.size(); i++) {
                CommentTagBean leaveOneData = listCommentTagVo.get(i);
                View view = getLayoutInflater().inflate(R.layout.view_text_tag_positive, null);
                TextView tv_tag = view.findViewById(R.id.tv_tag);
                tv_tag.setText(leaveOneData.getStarLevel() + "星(" + leaveOneData.getNumber() + "条)");
                flLabs.addView(view);
            }
        }
    }

    //评论显示
    private void setCommon(List<CommentBean> listProductCommentVo) {
        // Only the first comment is shown; the rest are reached through product_emotion_all.
        if (listProductCommentVo != null && listProductCommentVo.size() > 0) {
            CommentBean leaveOneData = listProductCommentVo.get(0);
            llCommentData.setVisibility(View.VISIBLE);

            Glide.with(getApplicationContext()).load("http://img.example" + leaveOneData.getHeadImage()).apply(new RequestOptions().placeholder(R.mipmap.icon_my_head)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(ivHead);
            tvNickname.setText(leaveOneData.getAccountName());
            tvCommentTime.setText(leaveOneData.getCommentTime());
            tvCommentContent.setText(leaveOneData.getContent());
            commentPicAapter.setDataList(leaveOneData.getListCommentPictureVo());
            commentPicAapter.setOnItemClickListener(new CommentPicAapter.MyItemClickListener() {
                @Override
                public void onItemClick(int position, CommentPictureBean data) {
                    // Tapping any picture opens that comment's full picture list in the viewer,
                    // not only the tapped one.
                    ArrayList<String> photos = new ArrayList<>();
                    for (int i = 0; i < leaveOneData.getListCommentPictureVo().size(); i++) {
                        photos.add("http://img.example" + leaveOneData.getListCommentPictureVo().get(i).getPicturePath());
                    }
                    showPhoto(photos);
                }
            });
        } else {
            llCommentData.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化Banner和 product图片
     *
     * @param listFocusPicture
     */
    private void initBannerAndPhotoList(List<FocusPic> listFocusPicture) {
        // The list must be non-null, since its size is read directly. An empty list becomes one ""
        // entry so the banner and photo list still get one item.
        paths.clear();
        for (int i = 0; i < listFocusPicture.size(); i++) {
            paths.add("http://img.example" + listFocusPicture.get(i).getPicturePath());
        }
        if (paths.size() == 0) {
            paths.add("");
        }
        productBanner.setImages(paths)
                .setImageLoader(new InfoBannerLoader(this))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        showPhoto(paths);
                    }
                })
                .start();
        // The photo list shares the same paths list as the banner.
        photoListAdapter.setDataList(paths);
    }

    /**
     * Scroll offset saved before the photo viewer opens and restored when it returns.
     */
    private int scrollY1;

    private void showPhoto(ArrayList<String> photos) {
        scrollY1 = myScrollView.getScrollY();
        Intent intent = new Intent();
        intent.setClass(this, DragPhotoActivity.class);
        intent.putStringArrayListExtra("list", photos);
        // Request code 1001 is matched in onActivityResult to restore the scroll position.
        startActivityForResult(intent, 1001);
        // Zero animations let the viewer appear without a window transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            myScrollView.scrollTo(0, scrollY1);
        }
    }

    /**
     * ButterKnife sends clicks from the listed ids here; an id not in the list never reaches this
     * switch.
     */
    @OnClick({R.id.in_cart, R.id.rl_shop_cart, R.id.info_tocart_tv, R.id.info_gm_tv, R.id.tv_share,
            R.id.tv_order, R.id.rl_region, R.id.fab, R.id.iv_qr_code, R.id.is_save, R.id.info_kf_tv, R.id.ll_info_supplier, R.id.rl_select_rule, R.id.share
            , R.id.rl_infrastructure_assurance, R.id.iv_info_blockchain, R.id.rl_order, R.id.tv_watch, R.id.product_emotion_all, R.id.ll_close, R.id.btn_buy_now,
            R.id.btn_certificate_change, R.id.btn_immediate_change})
    public void onClick(View view) {
        switch (view.getId()) {
            // Hides the ad now and stores "isCloseADV" so onGetInfoSuccess keeps it hidden on
            // later loads.
            case R.id.ll_close:
                ll_advertise.setVisibility(View.GONE);
                AppPreference.getAppPreference().putBoolean("isCloseADV", true);
                break;
            case R.id.tv_watch:
                // Same split as the ad setup: push type 2 opens the promoted product, any other
                // type the news page.
                if (productInfo.getPushVo() != null && productInfo.getPushVo().getPushInfo() != null) {
                    if (productInfo.getPushVo().getPushInfo().getType() == 2) {
                        Intent intent = new Intent(getApplicationContext(), InfoActivity.class);
                        intent.putExtra("productID", productInfo.getPushVo().getProduct().getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), NewsContentActivity.class);
                        intent.putExtra("id", productInfo.getPushVo().getNews().getId() + "");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.product_emotion_all:
                Intent intent = new Intent(this, ProductCommentListActivity.class);
                intent.putExtra("nid", productId);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.rl_infrastructure_assurance:
                showPopwindow();
                break;
            case R.id.fab:
                finish();
                break;
            case R.id.share:
            case R.id.tv_share:
                if (productInfo == null) {
                    showShortToast("暂无产品信息 ");
                    return;
                }
                showLoading();
                // Glide's submit().get() blocks, so the first banner image is fetched at 100×100
                // on a background thread. Success saves it and posts message 200; a null bitmap or
                // an exception posts 300, and the handler shares or shows a toast on the main
                // thread.
                new Thread(() -> {
                    try {
                        // With no banner pictures, the URL is the image host alone and the fetch
                        // is expected to fail to the 300 path.
                        String photoUrl = "http://img.example" + (productInfo.getListFocusPicture().size() <= 0 ? "" : productInfo.getListFocusPicture().get(0).getPicturePath());
                        Bitmap bmpImg = Glide.with(getApplication())
                                .asBitmap()
                                .load(photoUrl)
                                .submit(100, 100)
                                .get();
                        if (bmpImg != null) {
                            saveImageToGallery(bmpImg);
                        } else {
                            handler.sendEmptyMessage(300);
                        }
                    } catch (Exception exception) {
                        handler.sendEmptyMessage(300);
                        exception.printStackTrace();
                    }
                }).start();
                break;
            case R.id.in_cart:
            case R.id.rl_shop_cart:
                // Types 23 and 24 open the cart screen with type 1; others with 0.
                int type = 0;
                if(productType == 23 || productType == 24){
                    type = 1;
                }
                Intent cart = new Intent(InfoActivity.this, CartActivity.class);
                cart.putExtra("type",type);
                startActivity(cart);
                break;
            case R.id.rl_order:
                // Blocked once the presale window has ended. Without a spec it opens the popup in
                // purchase-order mode; with one, type 8 uses the health presale cart and other
                // types the purchase-order cart.
                if (!isHealthPresell) {
                    showShortToast("预售活动已结束!");
                    return;
                }
                if (productInfo == null) {
                    showShortToast("暂无产品信息 ");
                    return;
                }
                if (TextUtils.isEmpty(sizeId)) {
                    isAddPurchaseOrder = true;
                    isImmediately = false;
                    initpopwindow();
                } else {
                    if (productType == 8) {
                        addPurchaseCart(count, productId, sizeId, productInfo.getShopId(), AppPreference.getAppPreference().getString("memberId", ""), busiId);
                    } else {
                        AddPurchaseCart(count, productId, sizeId, productInfo.getShopId(), AppPreference.getAppPreference().getString("memberId", ""), busiId);
                    }
                }
                break;
            case R.id.tv_order:
                if (!isHealthPresell) {
                    showShortToast("预售活动已结束!");
                    return;
                }
                if (productInfo == null) {
                    showShortToast("暂无产品信息 ");
                    return;
                }
                // Without a spec it opens the popup in immediate-order mode; with one it runs the
                // approval check in getData directly.
                if (TextUtils.isEmpty(sizeId)) {
                    isImmediately = true;
                    isAddPurchaseOrder = false;
                    initpopwindow();
                } else {
                    getData();
                }
                break;
            case R.id.is_save:
                showLoading();
                // The favourite flag set by onGetInfoSuccess and the save callbacks decides
                // whether this removes or adds.
                if (isSaveBoolean) {
                    presenter.deleteSave(productId, memberId);
                } else {
                    presenter.addSave(productId, memberId);
                }
                break;
            case R.id.info_kf_tv:
                // Without a service account, or when it equals the user's own IM account, only a
                // toast is shown.
                if (TextUtils.isEmpty(serviceIMAccount)) {
                    showShortToast("该商家暂未开通客服功能");
                } else if (AppPreference.getAppPreference().getString("im_account", "").equals(serviceIMAccount)) {
                    showShortToast("不能自己给自己发信息");
                } else {
                    if (detailBean != null) {
                        // Logs in to IM first; on success it builds a custom goods-link message
                        // and opens the P2P chat with it.
                        IMLoginUtils.doIMLogin(new IMLoginUtils.IMLoginResult() {
                            @Override
                            public void onSuccess() {
                                PreGoodsLinkAttachment preGoodsLinkAttachment = new PreGoodsLinkAttachment();

                                preGoodsLinkAttachment.setId(productId);
                                preGoodsLinkAttachment.setBusinessId(businessId);
                                preGoodsLinkAttachment.setResidualQuantity(residualQuantity);
                                // Uses the first focus picture, or the image host alone when the
                                // list is null or empty.
                                preGoodsLinkAttachment.setImgUrl("http://img.example" + (detailBean.getListFocusPicture() == null ? "" : detailBean.getListFocusPicture().size() == 0 ? "" : detailBean.getListFocusPicture().get(0).getPicturePath()));
                                preGoodsLinkAttachment.setTitle(detailBean.getTitle());
                                // buyPrice must parse as a number here, so the product must have
                                // loaded.
                                preGoodsLinkAttachment.setPrice(Double.parseDouble(buyPrice));

                                IMMessage message = MessageBuilder.createCustomMessage(serviceIMAccount, SessionTypeEnum.P2P, preGoodsLinkAttachment.getTitle(), preGoodsLinkAttachment);

                                // The link message does not raise the unread count and is marked
                                // successful so the chat shows it as sent.
                                CustomMessageConfig config = new CustomMessageConfig();
                                config.enableUnreadCount = false;
                                message.setConfig(config);
                                message.setStatus(MsgStatusEnum.success);

                                P2PMessageActivity.start(InfoActivity.this, message, serviceIMAccount, NimUIKit.getCommonP2PSessionCustomization(), null, true);
                            }

                            @Override
                            public void onFail(String msg) {
                                showShortToast("聊天功能暂时无法使用，请联系客服！");
                            }
                        });
                    }


                }
                break;
            case R.id.info_tocart_tv:
                if (productInfo == null) {
                    showShortToast("暂无产品信息 ");
                    return;
                }
                // Without a spec it opens the popup in cart mode; with one it adds at once, using
                // the business-id request when busiId is set.
                if (TextUtils.isEmpty(sizeId)) {
                    isAddCart = true;
                    initpopwindow();
                } else {
                    showLoading();
                    if (!TextUtils.isEmpty(busiId)) {
                        AddCart(productType, count, productId, sizeId, productInfo.getShopId(), AppPreference.getAppPreference().getString("memberId", ""), busiId);
                    } else {
                        presenter.getAddCart(productType, count, productId, sizeId, productInfo.getShopId(), AppPreference.getAppPreference().getString("memberId", ""));
                    }
                }
                break;
            case R.id.info_gm_tv:
                if (productInfo == null) {
                    showShortToast("暂无产品信息 ");
                    return;
                }
                // Types 23/24 go to order confirmation once a spec is set and skip the sale-window
                // checks below.
                if(productType == 23 || productType == 24){
                    if (TextUtils.isEmpty(sizeId)) {
                        initpopwindow();
                    } else {
                        HealthOrderComfimActivity.infoStartAction(mActivity,productId, sizeId, count, productType, productInfo,businessId);
                    }
                }else {
                    // For non-ordinary types, a window that has not opened blocks buying; a closed
                    // window blocks every type.
                    if (productType != 0) {//判断预售是否开始

                        if (isPreActive) {
                            showShortToast("活动还未开始，请耐心等待！ ");
                            return;
                        }
                    }
                    if (isAdvanceFinish) {
                        showShortToast("活动已经结束！敬请期待");
                        return;
                    }
                    //如果未选择规格则先进行选择再购买 或者选定规格后直接在此点击马上购买则根据商品的不同类型进行不同的界面跳转
                    if (TextUtils.isEmpty(sizeId)) {
                        isBuy = true;
                        initpopwindow();
                    } else {
                        // With a spec already chosen, type 1 inside its window shows the presale
                        // tip first; otherwise checkout opens directly.
                        if (productType == 1 && isSpecialActive){
                            if (TextUtils.isEmpty(tips)){
                                getTips();
                            }else {
                                showPayAdvanceFlow(tips);
                            }
                        }else {
                            if (!TextUtils.isEmpty(busiId)) {
                                CloseActivity.infoVirtualStartAction(this,productId, sizeId, count,busiId);
                            } else {
                                CloseActivity.infoStartAction(this,productId, sizeId, count);
                            }
                        }
                    }
                }
                break;
            case R.id.rl_select_rule:
                // Opened from the spec row, the popup's confirm only records the choice and
                // updates the label.
                isSelectRule = true;
                initpopwindow();
                break;
            case R.id.rl_region:
                showKeyboard(false);

                // The region picker needs the app's province, city and district lists; until the
                // app reports them loaded, a toast asks the user to retry.
                if (APP.getInstance().isload) {
                    ShowPickerView();
                } else {
                    showShortToast("正在加载城市信息，请稍后重试");
                }
                break;
            case R.id.iv_qr_code:
                showQrCode();
                break;
            case R.id.ll_info_supplier:
                Intent intentSupplier = new Intent(this, SupplierActivity.class);
                intentSupplier.putExtra("businessId", supplierId);
                intentSupplier.putExtra("supplierName", supplierName);
                intentSupplier.putExtra("supplierNumber", supplierNumber);
                startActivity(intentSupplier);
                break;
            case R.id.iv_info_blockchain:
                showBlockchainPopup();
                break;
            case R.id.btn_buy_now:
                if (productInfo == null) {
                    showShortToast("暂无产品信息 ");
                    return;
                }
                if (TextUtils.isEmpty(sizeId)) {
                    initpopwindow();
                } else {
                    // Types 14/22 check out directly, type 19 checks the half-finished account,
                    // and others check the health-sale balance or the hot-zone subsidy.
                    if (productType == 14 || productType == 22) {
                        CloseActivity.infoStartAction(this,productType, productId, sizeId, count,busiId);
                    } else if(productType == 19){
                        queryHalfFinishedAccount();
                    }else{
                        if (isEmpty(mHealthySaleAccount)) {
                            queryHotZone();
                        } else {
                            // Switching to 77 here lasts for the rest of the page and sends the
                            // confirm dialog to the password check.
                            productType = 77;
                            Double mBalanceAccount =Double.valueOf(mHealthySaleAccount);
                            if(mBalanceAccount >= Double.parseDouble(buyPrice)*Double.parseDouble(count)) {
                                showDialogCoupon(0,"您当前健康销售补助账户余额为"+df.format(mBalanceAccount)+"元，购买该商品将消耗"+df.format(Double.parseDouble(buyPrice)*Double.parseDouble(count))+"元，您确定需要购买吗？","购买须知");
                            }else{
                                showDialogCoupon(1,"您当前健康销售补助账户余额为"+df.format(mBalanceAccount)+"元，购买该商品将需要"+df.format(Double.parseDouble(buyPrice)*Double.parseDouble(count))+"元，您的健康销售补助账户额不足。","购买须知");
                            }
                        }
                    }
                }
                break;
            case R.id.btn_certificate_change:
                if(productInfo == null) {
                    showShortToast("暂无产品信息 ");
                    return;
                }
                // Without a spec it opens the popup; with one it goes straight to order
                // confirmation.
                if(TextUtils.isEmpty(sizeId)) {
                    initpopwindow();
                }else {
                    HealthOrderComfimActivity.infoStartAction(mActivity,productId, sizeId, count, productType, productInfo,businessId);
                }
                break;
            case R.id.btn_immediate_change:
                if (productInfo == null) {
                    showShortToast("暂无产品信息 ");
                } else {
                    // Without a spec it opens the popup in exchange mode; with one it queries the
                    // member's points at once.
                    if (TextUtils.isEmpty(sizeId)) {
                        isImmediateChange = true;
                        initpopwindow();
                    } else {
                        queryMemberShopPoint();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 生成二维码
     */
    private void showQrCode() {
        try {
            String h5_address = "http://h5.example";
            String pnumber = AppPreference.getAppPreference().getString("no", "");
            // Builds a jump link of type 7 with the product id and the member number, encrypts it
            // with AESOperator, and swaps "+" for "_aurora_" because a raw "+" in a query string
            // is read as a space.
            String path = h5_address + "/share/jump?type=7&id=" + productId + "&pnumber=" + pnumber;
            String pathAes = AESOperator.getInstance().encrypt(path);
            pathAes = pathAes.replace("+", "_aurora_");
            String url = "http://share.example/s!sharePage.xhtml?pnumber=" + pnumber + "&path=" + pathAes;

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_qr_code, null);
            ImageView iv_qr_code = view.findViewById(R.id.iv_qr_code);
            TextView tv_goods_name = view.findViewById(R.id.tv_goods_name);
            TextView tv_download_qr_code = view.findViewById(R.id.tv_download_qr_code);
            // The QR bitmap is 230 dp square in pixels, black on white; syncEncodeQRCode returns
            // null if encoding fails.
            Bitmap qrCodeBitmap = syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(this, 230), Color.BLACK, Color.WHITE);
            iv_qr_code.setImageBitmap(qrCodeBitmap);
            tv_goods_name.setText(detailBean.getTitle());
            builder.setView(view);
            AlertDialog ad = builder.create();
            tv_download_qr_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves to a "codepicture" folder on external storage under a name taken from
                    // the "number" preference, so each save overwrites the previous file.
                    File appDir = new File(Environment.getExternalStorageDirectory(), "codepicture");
                    if (!appDir.exists()) {
                        appDir.mkdir();
                    }
                    String fileName = AppPreference.getAppPreference().getString("number", "Aurora") + ".jpg";
                    File file = new File(appDir, fileName);
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        qrCodeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        showMessage("图片已保存到:" + appDir.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage("保存失败");
                    }
                    try {
                        // Also inserts the file into MediaStore and sends a media-scan broadcast
                        // so that gallery apps list it.
                        MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    //发送广播通知更新相册
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    // The bitmap is recycled only after the dialog is dismissed, since a recycled
                    // bitmap cannot be drawn again.
                    if (ad != null) {
                        ad.dismiss();
                        qrCodeBitmap.recycle();
                    }
                }
            });
            ad.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能：区块链信息
     */
    private void showBlockchainPopup() {
        try {
            BlockChainPopupWindow popwindow = new BlockChainPopupWindow(this, detailBean);
            //背景透明度 0.0-1.0
            ToolUtils.setBackgroundAlpha(InfoActivity.this, 0.5f);
            // Dims the window to half alpha while the popup is up; the dismiss listener sets it
            // back to full.
            popwindow.showAtLocation(rlInfo, Gravity.CENTER, 0, 0);
            popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //恢复背景透明度
                    ToolUtils.setBackgroundAlpha(InfoActivity.this, 1.0f);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入购物车
     */
    private void AddCart(int productType, String count, String productId, String productPropertyId, String shopId, String memberId, String businessId) {
        // Types 23/24 post to the voucher-points cart endpoint, and every other type to the
        // regular cart endpoint.
        String address = "";
        if(productType == 23 || productType == 24){
            address = "http://shop.example/front/shoppingCartEquityVoucherPoints/add";
        }else{
            address = "http://shop.example/front/cart/add";
        }
        // The "Info" tag groups the request with the other cart posts so they can be cancelled
        // together through OkGo.
        OkGo.<String>post(address)
                .tag("Info")
                .params("productId", productId)
                .params("quantity", count)
                .params("productPropertyId", productPropertyId)
                .params("shopId", shopId)
                .params("memberId", memberId)
                .params("businessId", businessId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("加载失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            HttpResultBean resultBean = new Gson().fromJson(s, HttpResultBean.class);
                            // On success the message is shown and the badge refreshed; on failure
                            // only the server message is shown.
                            if (resultBean.getSuccess()) {
                                showShortToast(resultBean.getMsg());
                                presenter.getCartCount(memberId, productType);
                            } else {
                                showShortToast(resultBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 保存商品缩略图到相册
     *
     * @param bmp
     */
    private void saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile(), "thumbnail");
        // mkdirs creates the missing parent folders as well as "thumbnail".
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // A timestamp name gives each share its own file.
        String fileName = System.currentTimeMillis() + ".jpg";
        currentFile = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // imgLocalPath changes only after a successful write; if the write fails, the earlier
            // path (or null) stays.
            imgLocalPath = currentFile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                // Message 200 is sent from finally, so sharing starts even if the write failed; it
                // is skipped only if close throws.
                handler.sendEmptyMessage(200);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private String imgLocalPath;

    /**
     * The no-argument Handler binds to the looper of the thread that creates it; since this field
     * is set up with the activity on the main thread, handleMessage runs on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoading();
            switch (msg.what) {
                case 200:
                    try {
                        String h5_address = "http://h5.example";
                        String target_url;

                        String path, url, title;
                        // isFront chooses the jump type: "1" with a price title, otherwise "10"
                        // with an invitation title built from the user's name.
                        if (isFront) {
                            path = "1";
                            target_url = h5_address + "/share/jump?type=" + path + "&id=" + productId + "&pnumber=" + memberNo;
                            String pathAes = AESOperator.getInstance().encrypt(target_url);
                            // As in showQrCode, "+" in the ciphertext becomes "_aurora_" so that
                            // the link survives URL decoding.
                            pathAes = pathAes.replace("+", "_aurora_");
                            url = "http://share.example/s!sharePage.xhtml?pnumber=" + memberNo + "&path=" + pathAes;
                            title = "\n仅售: " + productInfo.getSpikePrice() + "元  此消费行为将获得" + productInfo.getReturnUab() + "个权益凭证积分";

                            // The reward part of the title is dropped when the reward is under
                            // 0.0000001 or the business is special.
                            if (productInfo.getReturnUab() < 0.0000001) {
                                title = "\n仅售: " + productInfo.getSpikePrice() + "元";
                            } else {
                                if(MyUtils.isSpecialBusinessId(getApplicationContext(),businessId)){
                                    title = "\n仅售: " + productInfo.getSpikePrice() + "元";
                                }
                            }
                        } else {
                            path = "10";
                            target_url = h5_address + "/share/jump?type=" + path + "&id=" + productId + "&pnumber=" + memberNo;
                            String pathAes = AESOperator.getInstance().encrypt(target_url);
                            pathAes = pathAes.replace("+", "_aurora_");
                            url = "http://share.example/s!sharePage.xhtml?pnumber=" + memberNo + "&path=" + pathAes;
                            title = AppPreference.getAppPreference().getString("real_name", "我的系统") + "邀您一起体验健康优选产品，拥抱健康生活！";
                        }

                        // Shares the link, title, text and saved thumbnail; a completed share also
                        // records it through shareRecond.
                        ShareUtils.showShare(getApplicationContext(), url, productInfo.getTitle(), title, imgLocalPath, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                showShortToast("分享成功");
                                shareRecond();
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
                    break;
                // Sent when the thumbnail could not be loaded; sharing does not start.
                case 300:
                    showShortToast("产品缩略图加载失败!");
                    break;
                default:
                    break;
            }

        }
    };

    private void shareRecond() {
        // Records the share for the current member and product; a successful reply shows the
        // server's message.
        OkGo.<String>get("http://shop.example/front/shareRecord/add")
                .tag("news_detail")
                .params("memberId", AppPreference.getAppPreference().getString("memberId", ""))
                .params("shareId", productId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            UabBean resultBean = new Gson().fromJson(s, UabBean.class);
                            if (resultBean.isSuccess()) {
                                showShortToast(resultBean.getMsg());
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

    // 显示商品调整规格
    private void initpopwindow() {
        if (productInfo == null) {
            showShortToast("暂无产品信息 ");
            return;
        }
        // Builds a new popup from the current flags and product, so changes in isActive,
        // isSpecialActive and productType since the last popup are picked up.
        mypop = new PropertyPopwindow(this, onRuleClickListeners, productInfo, productInfo.getListProductProperty(), isActive, isSpecialActive, isPurchaseOrderGoods,givenumber,productType);
        // 设置popupwindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        mypop.showAtLocation(infoBottomLin, Gravity.BOTTOM, 0, 0);
        // Dismissing resets only isSelectRule, isAddCart and isBuy; isImmediately,
        // isAddPurchaseOrder and isImmediateChange stay set until another button changes them.
        mypop.setMyOnDissmissListener(new PropertyPopwindow.MyOnDissmissListener() {
            @Override
            public void onDissmiss() {
                isSelectRule = false;
                isAddCart = false;
                isBuy = false;
            }
        });
    }


    private void getData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", memberNo);
        // Signed like the other commonFront calls: the sorted values are hashed with
        // ToolUtils.encrypt32 and the result is sent as "sign".
        String MD5Str = ToolUtils.encrypt32(ToolUtils.sortValueByKey(params));
        params.put("sign", MD5Str);
        OkGo.<String>post("http://api.example/commonFront/quantum/queryQuantumInfo.do")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            health = gson.fromJson(s, HealthEntity.class);
                            if (health.getCode().equals("000000")) {
                                // Only "SUCCESS" and "ING" are handled; any other status just
                                // dismisses the loading dialog.
                                switch (health.getData().getApprovalStatus()) {
                                    case "SUCCESS":
                                        HealthOrderComfimActivity.infoStartAction(mActivity, productId, sizeId, count, productType, productInfo,businessId);
                                        break;
                                    case "ING":
                                        // For "ING", fetches the "san_wei_order_pay_money"
                                        // threshold. An order money at or above it opens order
                                        // confirmation (3000 against 2000 passes); below it,
                                        // getThemeSwitch works out the shortfall.
                                        OkGo.<String>get("http://shop.example/front/member/getValueByKey")
                                                .params("key", "san_wei_order_pay_money")
                                                .execute(new JsonCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                        try {
                                                            JSONObject result = new JSONObject(s);
                                                            if (result.getBoolean("success")) {
                                                                // The comparison uses BigDecimal; the threshold text
                                                                // is parsed to a double and wrapped with
                                                                // BigDecimal.valueOf.
                                                                if (health.getData().getOrderMoney().compareTo(BigDecimal.valueOf(Double.parseDouble(result.getString("obj")))) >= 0) {
                                                                    HealthOrderComfimActivity.infoStartAction(InfoActivity.this, productId, sizeId, count, productType, productInfo,businessId);
                                                                } else {
                                                                    getThemeSwitch();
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
                                        break;
                                }
                            }
                            // Loading is dismissed right after dispatch, while the nested
                            // threshold request may still be running.
                            dismissLoading();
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

    private void getThemeSwitch() {
        OkGo.<String>get("http://shop.example/front/member/getValueByKey")
                .params("key", "san_wei_order_pay_money")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject result = new JSONObject(s);
                            if (result.getBoolean("success")) {
                                paymoney = Double.parseDouble(result.getString("obj"));
                                // Compares the threshold with order-goods price × count. With
                                // 2000, price 300 and count 2 the total is 600, so the tip asks
                                // for 1400.0 more; a total at or above the threshold opens order
                                // confirmation.
                                if (paymoney > (Double.parseDouble(productInfo.getOrderGoodsPrice()) * Double.parseDouble(count))) {
                                    showTip(paymoney - (Double.parseDouble(productInfo.getOrderGoodsPrice()) * Double.parseDouble(count)));
                                } else {
                                    HealthOrderComfimActivity.infoStartAction(InfoActivity.this, productId, sizeId, count, productType, productInfo,businessId);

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

    private void showTip(double money) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so only the close icon dismisses the dialog.
            builder.setCancelable(false);
            View view = LayoutInflater.from(InfoActivity.this).inflate(R.layout.dialog_free_layout, null);
            ImageView closeIv = view.findViewById(R.id.iv_close);
            TextView tip = view.findViewById(R.id.tip);
            tip.setTextSize(13);
            String text = "您还需选择" + money + "元产品才能进入代理商资格审核,如果暂未选到中意产品,您可以先去预付健康优选产品货款以取得代理商资格！";
            SpannableString spannableString = new SpannableString(text);
            // Colours the amount red: it starts after the five-character prefix and spans the
            // amount's text length, so 1400.0 covers characters 5 to 11.
            spannableString.setSpan(new ForegroundColorSpan(getColorCompat(R.color.red)), 5, String.valueOf(money).length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tip.setText(spannableString);
            AlertDialog show = builder.create();
            show.show();
            Window window = show.getWindow();
            //去除白色背景边角
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window's content is replaced after show(), once the dialog's window exists; the
            // transparent background removes the default white corners.
            window.setContentView(view);
            closeIv.setOnClickListener(v -> {//点击关闭按钮
                if (show.isShowing()) {
                    show.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogCoupon(int tag,String content,String title) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view;
            // Mode 0 inflates the confirm layout and mode 1 the shortfall layout; an empty title
            // keeps the layout's own title.
            if(tag==0) {
                view = LayoutInflater.from(InfoActivity.this).inflate(R.layout.dialog_tip_confim_repurchase, null);
            }else{
                view = LayoutInflater.from(InfoActivity.this).inflate(R.layout.dialog_tip_confim_repurchase_to, null);
            }
            Button negativeButton = view.findViewById(R.id.negativeButton);
            Button positiveButton = view.findViewById(R.id.positiveButton);
            TextView tvContent = view.findViewById(R.id.content);
            TextView tvTitle = view.findViewById(R.id.title);
            if(!isEmpty(title)) {
                tvTitle.setText(title);
            }
            tvContent.setText(content);
            AlertDialog show = builder.create();
            show.show();
            Window window = show.getWindow();
            //去除白色背景边角
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(view);
            negativeButton.setOnClickListener(v -> {//点击关闭按钮
                if (show.isShowing()) {
                    show.dismiss();
                }
            });
            positiveButton.setOnClickListener(v -> {//点击确认按钮
                if (show.isShowing()) {
                    show.dismiss();
                    // Types 19 and 77 require the payment password first; other types go straight
                    // to order confirmation.
                    if (productType == 19||productType==77) {
                        checkPayPwdNew();
                    }else{
                        HealthOrderComfimActivity.infoStartAction(InfoActivity.this, productId, sizeId, count, productType, productInfo,businessId);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkPayPwdNew() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_view, null);//自定义布局
        final EditText pass = (EditText) view.findViewById(R.id.input_password_et);
        TextView commit = (TextView) view.findViewById(R.id.input_commit_tv);
        CheckBox cbPassword = (CheckBox) view.findViewById(R.id.cb_password);
        // The checkbox toggles between visible and masked text and moves the cursor back to the
        // end, since changing the transformation resets the selection.
        cbPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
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
        // Requests focus and opens the soft keyboard at once so the password can be typed.
        InputMethodManager inputManager = (InputMethodManager) pass.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);

        dialog.setTitle("请输入支付密码").setIcon(R.mipmap.logo).setView(view);
        final AlertDialog alertDialog = dialog.create();
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or all-whitespace entry only shows a toast; otherwise the password,
                // passed through MyUtils.RePay, is checked for the stored memberId.
                String password = pass.getText().toString().trim();
                if (password.equals("")) {
                    showShortToast("请输入支付密码");
                } else {
                    showLoading();
                    OkGo.<String>get("https://shop.example/front/order/checkPayPwdNew")
                            .params("memberId", memberId)
                            .params("password", MyUtils.RePay(password))
                            .execute(new JsonCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        dismissLoading();
                                        alertDialog.dismiss();
                                        HttpResultBean data = new Gson().fromJson(s, HttpResultBean.class);
                                        if (data.getSuccess()) {
                                            // Type 19 sends a one-item order list as JSON, with
                                            // the caller's "Administrator" extra; type 77 opens
                                            // the standard order confirmation.
                                            if(productType == 19) {
                                                List<OrderProductBean> datalist = new ArrayList<>();
                                                OrderProductBean orderCommoditiesBean = new OrderProductBean();
                                                orderCommoditiesBean.setProductId(productId);
                                                orderCommoditiesBean.setPropertyId(sizeId);
                                                orderCommoditiesBean.setQuantity(Integer.parseInt(count));
                                                datalist.add(orderCommoditiesBean);
                                                json = gson.toJson(datalist);
                                                HealthOrderComfimActivity.indentStartAction(mActivity, json, productType, (InformationAdministratorEntity) getIntent().getSerializableExtra("Administrator"));
                                            }else if (productType == 77) {
                                                HealthOrderComfimActivity.infoStartAction(InfoActivity.this, productId, sizeId, count, productType, productInfo,businessId);
                                            }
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
        });
        alertDialog.show();
    }

    private void showPopwindow() {
        if (productInfo == null) {
            showShortToast("暂无产品信息 ");
            return;
        }
        // The tag chosen in onGetInfoSuccess decides the popup's content; its buttons go through
        // onRuleClickListeners.
        assurancePopwindowpop = new AssurancePopwindow(this, onRuleClickListeners, tag);
        // 设置popupwindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        assurancePopwindowpop.showAtLocation(infoBottomLin, Gravity.BOTTOM, 0, 0);

    }

    private void queryMemberShopPoint() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", memberNo);
        String MD5Str = ToolUtils.encrypt32(ToolUtils.sortValueByKey(params));
        params.put("sign", MD5Str);
        OkGo.<String>post("http://api.example/commonFront/voucher/queryMemberShopPoint.do")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The code arrives as a JSON value and is compared with "000000"; on
                            // any other code shopPoint keeps its previous value.
                            if ("000000".equals(jsonObject.get("code"))) {
                                shopPoint = jsonObject.getJSONObject("data").getDouble("availablePoint");
                            }
                            // Points ≥ buyPrice × count gives the confirm dialog: 100 points
                            // against 30 × 3 = 90 confirms, and 80 points shows the shortfall
                            // text.
                            if(shopPoint >= Double.parseDouble(buyPrice)*Double.parseDouble(count)) {
                                showDialogCoupon(0,"您当前代金券总额为"+df.format(shopPoint)+"元，换购该商品将消耗您"+df.format(Double.parseDouble(buyPrice)*Double.parseDouble(count))+"元，您确定需要换购吗？","");
                            }else{
                                showDialogCoupon(1,"您当前代金券总额为"+df.format(shopPoint)+"元，换购该商品将需要"+df.format(Double.parseDouble(buyPrice)*Double.parseDouble(count))+"元，您的代金券余额不足。","");
                            }
                            dismissLoading();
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

    private void queryHotZone() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", memberNo);
        String MD5Str = ToolUtils.encrypt32(ToolUtils.sortValueByKey(params));
        params.put("sign", MD5Str);
        OkGo.<String>post("http://api.example/commonFront/erect/queryErectInfo.do")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Double mBalanceAccount =0.0;
                            SubsidyEntity subsidyEntity = gson.fromJson(s, SubsidyEntity.class);
                            // On a non-"000000" code the balance stays 0.0, so any positive total
                            // shows the shortfall dialog.
                            if (subsidyEntity.getCode().equals("000000") ) {
                                mBalanceAccount = Double.valueOf(String.valueOf(subsidyEntity.getData().getBalanceAccount()));
                            }
                            // Same rule as the points check: balance ≥ buyPrice × count confirms,
                            // anything less shows the shortfall.
                            if(mBalanceAccount >= Double.parseDouble(buyPrice)*Double.parseDouble(count)) {
                                showDialogCoupon(0,"您当前热销产品补贴余额为"+df.format(mBalanceAccount)+"元，购买该商品将消耗"+df.format(Double.parseDouble(buyPrice)*Double.parseDouble(count))+"元，您确定需要购买吗？","购买须知");
                            }else{
                                showDialogCoupon(1,"您当前热销产品补贴余额为"+df.format(mBalanceAccount)+"元，购买该商品将需要"+df.format(Double.parseDouble(buyPrice)*Double.parseDouble(count))+"元，您的热销产品补贴余额不足。","购买须知");
                            }
                            dismissLoading();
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


    /**
     * 查询补助账户余额
     */
    private void queryHalfFinishedAccount() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", memberNo);
        String MD5Str = ToolUtils.encrypt32(ToolUtils.sortValueByKey(params));
        params.put("sign", MD5Str);
        OkGo.<String>post("http://api.example/commonFront/repay/queryHalfFinishedAccount.do")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Double mBalanceAccount = 0.0;
                            SubsidyEntity subsidyEntity = gson.fromJson(s, SubsidyEntity.class);
                            // Uses accountBalance where the hot-zone query uses balanceAccount;
                            // apart from that field and the texts, the flow matches queryHotZone.
                            if (subsidyEntity.getCode().equals("000000")) {
                                mBalanceAccount = Double.valueOf(String.valueOf(subsidyEntity.getData().getAccountBalance()));
                            }
                            if(mBalanceAccount >= Double.parseDouble(buyPrice)*Double.parseDouble(count)) {
                                showDialogCoupon(0,"您当前半成品订货余额为"+df.format(mBalanceAccount)+"元，购买该商品将消耗"+df.format(Double.parseDouble(buyPrice)*Double.parseDouble(count))+"元，您确定需要购买吗？","购买须知");
                            }else{
                                showDialogCoupon(1,"您当前半成品订货余额为"+df.format(mBalanceAccount)+"元，购买该商品将需要"+df.format(Double.parseDouble(buyPrice)*Double.parseDouble(count))+"元，您的半成品订货余额不足。","购买须知");
                            }
                            dismissLoading();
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

    /**
     * 功能：预售提示
     */
    private void showPayAdvanceFlow(String tips) {
        // Shows the presale tip over the bottom bar; its button continues to checkout with the
        // chosen spec and count.
        PayAdvanceTipPopwindow popwindow = new PayAdvanceTipPopwindow(this, productInfo,tips);
        // A non-empty busiId chooses the business-id checkout, matching the buy paths that skip
        // this popup.
        popwindow.setOnButtonClickListener(new PayAdvanceTipPopwindow.OnButtonClickListener() {
            @Override
            public void onButtonClick() {
                if (!TextUtils.isEmpty(busiId)) {
                    CloseActivity.infoVirtualStartAction(InfoActivity.this,productId, sizeId, count,busiId);
                } else {
                    CloseActivity.infoStartAction(InfoActivity.this,productId, sizeId, count);
                }
            }
        });
        popwindow.showAtLocation(infoBottomLin, Gravity.BOTTOM, 0, 0);
    }
    private void addPurchaseCart(String count, String productId, String productPropertyId, String shopId, String memberId, String businessId) {
        showLoading();
        PostRequest clubList = OkGo.post("http://shop.example/front/cartHealthy/add").tag("Info")
                .params("productId", productId)
                .params("quantity", count)
                .params("productPropertyId", productPropertyId)
                .params("shopId", shopId)
                .params("memberId", memberId);
        // businessId is sent only when non-empty, so ordinary products post without it.
        if (!TextUtils.isEmpty(businessId)) {
            clubList.params("businessId", businessId);
        }
        clubList.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                showShortToast("加载失败");

            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    HttpResultBean resultBean = new Gson().fromJson(s, HttpResultBean.class);
                    if (resultBean.getSuccess()) {
                        showShortToast(resultBean.getMsg());
                        // Posts "PRESELLDELL" on EventBus so that subscribers can react, then
                        // closes this page.
                        EventBus.getDefault().post("PRESELLDELL");
                        finish();
                    } else {
                        showShortToast(resultBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 将商品加入购物车
     */
    private void AddPurchaseCart(String count, String productId, String productPropertyId, String shopId, String memberId, String businessId) {
        showLoading();
        PostRequest clubList = OkGo.post("http://shop.example/front/cartLiangZi/add").tag("Info")
                .params("productId", productId)
                .params("quantity", count)
                .params("productPropertyId", productPropertyId)
                .params("shopId", shopId)
                .params("memberId", memberId);
        if (!isEmpty(businessId)) {
            clubList.params("businessId", businessId);
        }
        clubList.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                showShortToast("加载失败");

            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    HttpResultBean resultBean = new Gson().fromJson(s, HttpResultBean.class);
                    if (resultBean.getSuccess()) {
                        showShortToast(resultBean.getMsg());
                        // On success the page closes; unlike the health presale cart, no EventBus
                        // event is posted.
                        finish();
                    } else {
                        showShortToast(resultBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the region picker from the app's three province, city and district lists; an outside
     * tap does not close it.
     */
    private void ShowPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = APP.getInstance().options1Items.get(options1).getPickerViewText()
                        + APP.getInstance().options2Items.get(options1).get(option2)
                        + APP.getInstance().options3Items.get(options1).get(option2).get(options3);
                mTvRegion.setText(tx);
                // Only the province id is kept, and postage is requested again for it.
                mProvinceId = APP.getInstance().options1Items.get(options1).getId();
                getPostage();
            }
        })
                .setTitleText("地区选择")
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(18)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .build();
        // The three lists are indexed together, so they must stay aligned: options2Items[i] must
        // belong to options1Items[i].
        pvOptions.setPicker(APP.getInstance().options1Items, APP.getInstance().options2Items, APP.getInstance().options3Items);//添加数据
        pvOptions.show();
    }

    /**
     * 查询地区邮费
     */
    private void getPostage() {
        // Quotes postage for one unit of the first spec to the chosen province; the product must
        // be loaded with at least one spec, or get(0) throws before the request is sent.
        OkGo.<String>get(API.GetFreightProduct)
                .tag("freeShippingProduct")
                .params("businessId", businessId)
                .params("productId", productId)
                .params("propertyId", productInfo.getListProductProperty().get(0).getId())
                .params("quantity", 1)
                .params("provinceId", mProvinceId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Log.d("TAG", s);
                            JSONObject jsonObject = new JSONObject(s);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject obj = jsonObject.getJSONObject("obj");
                                mTvPostage.setText("¥ " + obj.get("free"));
                            } else if (!jsonObject.getString("msg").contains("请求中,请稍候重试")) {
                                // Failures other than the "请求中,请稍候重试" notice are shown as a toast.
                                showShortToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showMessage("获取地区邮费服务器异常");
                    }
                });
    }

    /**
     * 生成二维码
     *
     * @param content         需要生成二维码的内容
     * @param size            需要生成二维码的大小（像素）
     * @param foregroundColor 二维码黑色块的颜色
     * @param backgroundColor 二维码白色块的颜色
     * @return
     */
    public static Bitmap syncEncodeQRCode(String content, int size, int foregroundColor, int backgroundColor) {
        // Fills a row-major pixel array, one colour per module: for size 3, x = 2 and y = 1 land
        // at index 1 × 3 + 2 = 5.
        try {
            // Uses the static HINTS: UTF-8, level H and no margin.
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, HINTS);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * size + x] = foregroundColor;
                    } else {
                        pixels[y * size + x] = backgroundColor;
                    }
                }
            }
            // ARGB_8888 keeps the given colours exact, including alpha.
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when encoding throws, and then the caller receives null.
        return null;
    }

}
