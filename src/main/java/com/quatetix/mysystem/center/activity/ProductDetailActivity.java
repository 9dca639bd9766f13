/*
 * Shows one product's detail screen and lets the user choose a spec, buy, add to cart, favourite,
 * share, chat with the shop's service account or add the product to a business shelf. Loading runs
 * in a fixed order: a stock multiplier is fetched and stored first, then the presenter loads
 * either the business-bound or the plain product detail, and onGetInfoSuccess fills every section
 * and works out the price and sale phase. The phase flags and buyPrice set there are changed again
 * by countdown callbacks and are read by the buy button and the spec popup's confirm button.
 * Sharing downloads the first focus picture on a worker thread, saves it to the public pictures
 * folder and hands off to a main-thread Handler by message code. Until a detail arrives
 * productInfo is null, and the handlers that need it stop with a toast.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.CommentPicAapter;
import com.quatetix.mysystem.adapter.ProductPhotoAdapter;
import com.quatetix.mysystem.adapter.SimilarProductAdapter;
import com.quatetix.mysystem.banner.Banner;
import com.quatetix.mysystem.banner.listenner.OnBannerListener;
import com.quatetix.mysystem.banner.loader.InfoBannerLoader;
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
import com.quatetix.mysystem.bean.ProductDetailBean;
import com.quatetix.mysystem.bean.ProductPropertyBean;
import com.quatetix.mysystem.bean.UabBean;
import com.quatetix.mysystem.center.presenter.InfoPresenter;
import com.quatetix.mysystem.center.presenter.InfoPresenterImpl;
import com.quatetix.mysystem.center.view.InfoView;
import com.quatetix.mysystem.home.NewsContentActivity;
import com.quatetix.mysystem.home.ReturnRulesActivity;
import com.quatetix.mysystem.home.VirtualShopActivity;
import com.quatetix.mysystem.imtest.activity.P2PMessageActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.CloseActivity;
import com.quatetix.mysystem.photoview.DragPhotoActivity;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.IMLoginUtils;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.ShareUtils;
import com.quatetix.mysystem.utils.SharedPreferencesUtils;
import com.quatetix.mysystem.widget.AssurancePopwindow;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.quatetix.mysystem.widget.FlowLayout;
import com.quatetix.mysystem.widget.ItemDivider;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.quatetix.mysystem.widget.PayAdvanceTipPopwindow;
import com.quatetix.mysystem.widget.PropertyPopwindow;
import com.quatetix.mysystem.widget.SnapUpCountDownTimerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the InfoView that the presenter reports back to. Each request started here (detail, add
 * to cart, add or delete favourite, cart count) returns through one of the matching success or
 * fail callbacks below. The add-to-cart and favourite callbacks dismiss the loading dialog that
 * was shown before their request.
 */
public class ProductDetailActivity extends AppBaseActivity implements InfoView {


    @BindView(R.id.rv_product_image)
    RecyclerView rvProductImage;
    @BindView(R.id.wv_product_content)
    WebView wvProductContent;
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
    @BindView(R.id.ll_args)
    LinearLayout llArgs;
    @BindView(R.id.sales)
    TextView sales;
    @BindView(R.id.ll_product_name)
    RelativeLayout llProductName;
    @BindView(R.id.ll_product_info)
    LinearLayout llProductInfo;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_comment_data)
    LinearLayout llCommentData;
    /**
     * Last detail delivered by the presenter. It is null until the first successful load, so the
     * share, buy, cart, spec and service-popup paths test it before use; a pull-to-refresh
     * replaces it.
     */
    ProductDetailBean productInfo;
    AssurancePopwindow assurancePopwindowpop;
    ArrayList<ProductPropertyBean> rules;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_uab_price)
    TextView tvUabPrice;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R.id.fl_labs)
    FlowLayout flLabs;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.rl_price_info)
    RelativeLayout rlPriceInfo;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.product_banner)
    Banner productBanner;
    @BindView(R.id.is_save)
    ImageView isSave;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.ll_save_share)
    LinearLayout llSaveShare;
    @BindView(R.id.iv_picture)
    ImageView iv_picture;
    @BindView(R.id.adver_title)
    TextView adver_title;
    @BindView(R.id.ll_advertise)
    LinearLayout ll_advertise;
    @BindView(R.id.adver_content)
    TextView adver_content;
    @BindView(R.id.rv_info_tj)
    RecyclerView rvInfoTj;
    @BindView(R.id.ll_tj)
    LinearLayout llTj;
    /**
     * Built in onCreate with this activity as its view, so every result comes back through the
     * InfoView callbacks of this class.
     */
    InfoPresenter presenter;
    @BindView(R.id.info_kf_tv)
    TextView infoKfTv;
    @BindView(R.id.rl_select_rule)
    RelativeLayout rlSelectRule;
    @BindView(R.id.info_gm_tv)
    TextView infoGmTv;
    @BindView(R.id.in_cart)
    TextView inCart;
    @BindView(R.id.info_tocart_tv)
    TextView infoTocartTv;
    @BindView(R.id.info_bottom_lin)
    LinearLayout infoBottomLin;
    private String defaultTemaiSize;
    private String defaultTemaiColor;
    /**
     * Filled only in the branch where a special sale is running when the detail loads;
     * getDefaultTemaiProp also sets sizeId and count as a side effect.
     */
    private ProductPropertyBean defaultTemaiProp;
    /**
     * Comes from the launching intent. It is used for every request about this product, to drop
     * this product from the similar list, and as the shareId when a share is recorded.
     */
    String productID;

    @BindView(R.id.product_emotion_all)
    TextView productEmotionAll;
    PropertyPopwindow mypop;

    CommentPicAapter commentPicAapter;
    /**
     * Created in initView and refilled by initBannerAndPhotoList; it receives the same paths list
     * as the banner.
     */
    ProductPhotoAdapter photoListAdapter;
    SimilarProductAdapter simProductAdapter;

    @BindView(R.id.my_scrollView)
    ScrollView myScrollView;

    /**
     * Full image URLs of the focus pictures, shared by the banner, the vertical photo list and the
     * photo viewer. initBannerAndPhotoList clears and refills it on each detail load, and puts in
     * a single empty entry when there are no pictures, so the banner and the list get one item
     * instead of none.
     */
    ArrayList<String> paths = new ArrayList<String>();
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.shop_introduce)
    TextView shop_introduce;
    @BindView(R.id.goods_number)
    TextView goods_number;
    @BindView(R.id.attention_number)
    TextView attention_number;
    @BindView(R.id.iv_shop)
    ImageView iv_shop;
    @BindView(R.id.ll_time)
    LinearLayout llTime;

    /**
     * A non-empty value selects the business-bound detail request in getMultiple; it is also
     * handed to the shop page and to the add-to-shelf request.
     */
    String businessId;
    /**
     * Read from the intent with a default of 1, so callers that omit it, such as a similar-product
     * tap, leave buying enabled. A value of 0 or less disables both the cart and the buy buttons.
     */
    int residualQuantity;

    @BindView(R.id.time_view)
    SnapUpCountDownTimerView timeView;

    /**
     * Latch against opening the spec popup twice from quick taps. Each opener clears it before
     * calling initpopwindow, and initpopwindow sets it back to true on every path, including the
     * early return when productInfo is null.
     */
    private boolean isPop = true;
    /**
     * Together with isSelectRule, these record which button opened the spec popup. The popup's
     * confirm button uses them to choose between only recording the choice, adding to cart, or
     * going to checkout, and the popup's dismiss listener clears all three.
     */
    private boolean isAddCart;
    private boolean isBuy;
    /**
     * Id of the chosen second-level spec. Empty means nothing is chosen yet, which makes the buy
     * and cart buttons open the spec popup instead of acting directly; it is set by the popup
     * confirm and by getDefaultTemaiProp.
     */
    private String sizeId = "";
    /**
     * Quantity kept as a string, because it is concatenated into labels and passed straight to the
     * cart and checkout calls; it starts at "1".
     */
    private String count = "1";

    /**
     * Only ever assigned true here, in the branch for an ordinary product whose activity is
     * confirmed. When true, the popup confirm shows the special sell price and the popup is built
     * with this value.
     */
    private boolean isActive;
    private boolean isSelectRule;

    /**
     * True only while a special sale window is running, whether at load time or after the start
     * countdown ends. It is reset at the top of onGetInfoSuccess, and for pre-sale products it
     * decides whether the buy button shows the pay-in-advance popup.
     */
    private boolean isSpecialActive = false;
    @BindView(R.id.tv_color_size)
    TextView tvColorSize;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_spacial_price)
    TextView tvSpacialPrice;
    @BindView(R.id.rl_spacial_price_info)
    RelativeLayout rlSpacialPriceInfo;

    /**
     * Scroll offset saved just before the photo viewer opens, and restored when that viewer
     * returns with request code 1001.
     */
    private int photoScrollY;

    /**
     * Current favourite state, which decides whether a tap deletes or adds the favourite. It is
     * taken from the detail and changed only by the success callbacks, so a failed request leaves
     * the icon as it was.
     */
    private boolean isSaveBoolean;
    String memberId;
    private boolean isCloseADV;
    /**
     * Path of the saved share thumbnail. It is written on the worker thread before message 200 is
     * sent, and read by the handler that builds the share.
     */
    private String imgLocalPath;

    private File currentFile;

    private int scrollY = 0;
    /**
     * Whether the special price may be used when the popup confirm sees a special spec; false for
     * ordinary products, for missing sale times and when parsing fails.
     */
    private boolean isShowSpacial;
    /**
     * Value passed to AssurancePopwindow. It is set to 0 for an ordinary product with no activity,
     * 1 when its activity is confirmed, 2 for a flash sale and 3 for a pre-sale. The other cases
     * leave the previous value, which starts at 0.
     */
    private int tag = 0;
    /**
     * Price string shown in the price labels and used for the discount. It is the spike price or
     * the special sell price depending on the product type and the sale phase, and countdown
     * callbacks may replace it later.
     */
    private String buyPrice;
    /**
     * Filled asynchronously by getServiceIMAccount. It stays null when the shop is absent or the
     * lookup does not succeed, and the chat button checks it before opening a conversation.
     */
    String serviceIMAccount;
    @BindView(R.id.tv_temai_title)
    TextView tvTemaiTitle;

    /**
     * Two-level spec tree from the detail. Each first-level entry holds a list of second-level
     * entries, which carry the id, the stock quantities and the special flag that are used here.
     */
    private List<ProductPropertyBean> propertyBeen;
    /**
     * Sale-phase flags. isAdvanceFinish makes the buy button refuse outright. isPreActive makes it
     * refuse for non-ordinary types before the start. isAdvanceStart lets the popup confirm route
     * a pre-sale purchase through the pay-in-advance popup.
     */
    private boolean isAdvanceFinish = false;
    private boolean isAdvanceProduct = true;
    private boolean isAdvanceStart = false;
    private boolean isPreActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsFullScreen(true);
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        // The three extras read here describe the product; productID is required for every
        // request, while businessId may be absent.
        productID = getIntent().getStringExtra("productID");
        businessId = getIntent().getStringExtra("businessId");
        residualQuantity = getIntent().getIntExtra("residualQuantity", 1);
        memberId = AppPreference.getAppPreference().getString("memberId", "");

        // Created before initData runs, because initData's requests go through this presenter.
        presenter = new InfoPresenterImpl(this);
        SharedPreferencesUtils.getInstance().put("isFront", false);

        // initView must run before initData, because the detail callbacks write into the adapters
        // that initView creates and attaches.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Also called by pull-to-refresh, so it re-runs the whole load chain. The loading dialog shown
     * here is dismissed 500 ms after a successful detail or right away on failure. The cart count
     * request runs alongside the chain and uses productType as it stands, which is 0 on the first
     * load.
     */
    private void initData() {
        showLoading();

        //先获取库存系数，再根据有没有businessId获取产品详情
        getMultiple();

        //初始化购物车数量
        presenter.getCartCount(memberId, productType);
    }

    /**
     * Each of the three outcomes stores a multiplier and then requests the detail, so the detail
     * load still happens when the multiplier request fails.
     */
    private void getMultiple() {
        BaseModel model = new BaseModel();
        model.sendRequestToServer(API.GetMultiple, null, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                // The TypeToken keeps the generic argument that erasure would lose, so Gson turns
                // the obj field into an Integer rather than a generic number.
                Type type = new TypeToken<HttpResultBean<Integer>>() {
                }.getType();
                HttpResultBean<Integer> resultBean = gson.fromJson(s, type);
                // The stored value is read later by updataStock, with a default of 1, and by the
                // share text, with a default of 3.
                AppPreference.getAppPreference().putInt("StockMultiple", resultBean.getObj());

                // A business id selects the business-bound detail; otherwise the plain detail for
                // the product is loaded.
                if (!TextUtils.isEmpty(businessId)) {
                    presenter.getProductDetailVirtual(productID, memberId, businessId, true);
                } else {
                    presenter.getProductDetail(productID, memberId, true);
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
                    presenter.getProductDetailVirtual(productID, memberId, businessId, true);
                } else {
                    presenter.getProductDetail(productID, memberId, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A multiplier of 1 leaves the spec quantities unchanged when updataStock scales
                // them.
                AppPreference.getAppPreference().putInt("StockMultiple", 1);

                if (!TextUtils.isEmpty(businessId)) {
                    presenter.getProductDetailVirtual(productID, memberId, businessId, true);
                } else {
                    presenter.getProductDetail(productID, memberId, true);
                }
            }
        });
    }

    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float screenW = dm.widthPixels;
        // Gives the banner a 4:3 shape from the screen width; for example, a 1080 px wide screen
        // gets 1080 * 3 / 4 = 810 px of height.
        double bannerHeight = screenW * 3 / 4;
        //获得布局参数
        ViewGroup.LayoutParams layoutParams = productBanner.getLayoutParams();
        //重新设置宽高
        layoutParams.height = (int) bannerHeight;
        layoutParams.width = dm.widthPixels;
        //为布局设置参数
        productBanner.setLayoutParams(layoutParams);

        // The refresh header floats over the content, and load-more is off because this screen has
        // no paging.
        refresh.setFloatRefresh(true);
        refresh.setEnableLoadmore(false);

        // The pull gesture is tracked on the outer ScrollView, and each pull re-runs initData.
        refresh.setTargetView(myScrollView);

        //下拉刷新监听
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initData();
            }

        });

        commentPicAapter = new CommentPicAapter();
        rvCommentPic.setAdapter(commentPicAapter);
        // A four-column grid of comment pictures. Nested scrolling is off so the outer ScrollView
        // does all the scrolling.
        rvCommentPic.setLayoutManager(new GridLayoutManager(this, 4));
        rvCommentPic.setNestedScrollingEnabled(false);

        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags replaces the whole flag set, so after this call the market price is struck
        // through with anti-aliasing on.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        photoListAdapter = new ProductPhotoAdapter();
        rvProductImage.setLayoutManager(new LinearLayoutManager(this));
        rvProductImage.setNestedScrollingEnabled(false);
        rvProductImage.setAdapter(photoListAdapter);
        // The tapped position is not passed on; the viewer gets the whole paths list.
        photoListAdapter.setOnItemsClickListener(new ProductPhotoAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                showPhoto(paths);
            }
        });

        simProductAdapter = new SimilarProductAdapter();
        // Opens a new instance of this screen with only productID, so it takes the plain detail
        // path and the default residualQuantity of 1.
        simProductAdapter.setOnItemsClickListener(new SimilarProductAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int position, ListSimilarProductBean data) {
                Intent intent = new Intent(ProductDetailActivity.this, ProductDetailActivity.class);
                intent.putExtra("productID", data.getId());
                startActivity(intent);
            }
        });

        rvInfoTj.setLayoutManager(new GridLayoutManager(this, 3));
        // A three-column grid for similar products, with a transparent 2 dp divider between cells.
        rvInfoTj.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(this, 2)));
        rvInfoTj.setNestedScrollingEnabled(false);
        rvInfoTj.setAdapter(simProductAdapter);
    }


    /**
     * Product type of the loaded detail, with 5 turned into 0. It picks the cart button visibility
     * and the price path, and it is sent with the cart count and add-to-cart requests.
     */
    private int productType = 0;

    /**
     * Only stops the refresh animation and the loading dialog; the previous content and
     * productInfo stay as they were.
     */
    @Override
    public void onGetInfoFail(String message) {
        refresh.finishRefreshing();
        dismissLoading();
    }

    /**
     * Fills the whole screen from one detail: shop, advertisement, flags, stock, buttons, price
     * and countdown, favourite state, comments, HTML content, pictures and similar products. The
     * price step sets buyPrice in every branch, and the discount line after it depends on that.
     */
    @Override
    public void onGetInfoSuccess(final ProductDetailBean detail) {
        // The service account lookup starts only when the detail has a shop, because it needs the
        // shop's number.
        if (detail.getShop() != null) {
            getServiceIMAccount(detail.getShop().getNo());
        }
        // Shows sold and stock counts from the detail; for a pre-sale the switch below replaces it
        // with the sold count alone.
        sales.setText("已销:\t\t" + detail.getProductSales().getTotalSales() + "件" + "\t\t\t\t\t\t\t" +
                "库存:\t\t" + detail.getProductSales().getSum() + "件");
        // The shop block is hidden when there is no shop or its shopType is 0.
        if (detail.getShop() == null || detail.getShop().getShopType() == 0) {
            ll_shop.setVisibility(View.GONE);
        } else {
            ll_shop.setVisibility(View.VISIBLE);

            shop_name.setText(detail.getShop().getName());
            shop_introduce.setText(detail.getShop().getRemark());
            goods_number.setText("" + detail.getShop().getProductNum());
            attention_number.setText("" + detail.getShop().getFansNum());
            // Thumbnails are paths appended to the image host prefix; a failed load shows the app
            // logo instead.
            Glide.with(getApplicationContext()).load("http://image.shop.example" + detail.getShop().getThumbnail())
                    .apply(new RequestOptions().error(R.mipmap.temai_logo)).into(iv_shop);
        }
        if (isCloseADV) {
            ll_advertise.setVisibility(View.GONE);
        }
        // Push type 2 fills the advertisement from a product and type 1 from a news item. Any
        // other type leaves the block visible with its previous text, and a missing push hides it.
        if (detail.getPushVo() != null && detail.getPushVo().getPushInfo() != null) {
            if (detail.getPushVo().getPushInfo().getType() == 2) {
                adver_title.setText(detail.getPushVo().getProduct().getTitle());
                adver_content.setText(detail.getPushVo().getPushInfo().getContent());
                if (!TextUtils.isEmpty(detail.getPushVo().getProduct().getThumbnail()))
                    Glide.with(getApplicationContext()).load("http://image.shop.example" + detail.getPushVo().getProduct().getThumbnail())
                            .apply(new RequestOptions().error(R.mipmap.defaul))
                            .into(iv_picture);
            } else if (detail.getPushVo().getPushInfo().getType() == 1) {
                adver_title.setText(detail.getPushVo().getNews().getTitle());
                adver_content.setText(detail.getPushVo().getPushInfo().getContent());
                if (!TextUtils.isEmpty(detail.getPushVo().getNews().getThumbnail()))
                    Glide.with(getApplicationContext()).load("http://image.shop.example" + detail.getPushVo().getNews().getThumbnail())
                            .apply(new RequestOptions().error(R.mipmap.defaul))
                            .into(iv_picture);
            }
        } else {
            ll_advertise.setVisibility(View.GONE);
        }


        // Reset before the phase is worked out again, so values from an earlier load or from a
        // refresh do not carry over.
        isPreActive = false;
        isSpecialActive = false;

        refresh.finishRefreshing();

        //保存产品详情的数据
        productInfo = detail;

        // Scaling has to follow this assignment, because updataStock walks propertyBeen, and has
        // to come before the spec popup is built from the same beans.
        propertyBeen = productInfo.getListProductProperty();
        updataStock();

        // The type is read after the stock scaling and drives the button visibility and price
        // logic below.
        productType = productInfo.getProduceType();

        // Type 5 is handled as an ordinary product, and it is written back into the detail so the
        // getProduceType check further down also sees 0.
        if (productType == 5) {
            productType = 0;
            detail.setProduceType(productType);
        }

        // Only ordinary and flash-sale products can be added to the cart; other types hide the
        // button.
        if (productType == 0 || productType == 2) {
            infoTocartTv.setVisibility(View.VISIBLE);
        } else {
            infoTocartTv.setVisibility(View.GONE);
        }

        // The cart button is disabled and greyed when there is no remaining quantity.
        if (residualQuantity <= 0) {
            infoTocartTv.setEnabled(false);
            infoTocartTv.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.text_gray));
        } else {
            infoTocartTv.setEnabled(true);
        }

        //关闭加载框
        handler.postDelayed(new Runnable() {
            // The dismissal runs on the shared main-thread handler 500 ms after the fields are
            // set; a posted Runnable does not go through handleMessage.
            @Override
            public void run() {
                dismissLoading();
            }
        }, 500);

        // The bottom action bar appears only after a detail has arrived.
        infoBottomLin.setVisibility(View.VISIBLE);

        if (residualQuantity <= 0) {
            infoGmTv.setEnabled(false);
            infoGmTv.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.finger_text_gray));
        } else {
            infoGmTv.setEnabled(true);
        }

        // Types 3 and 4 only set the title and show the special block; they leave the sales line
        // as it was.
        switch (productType) {
            case 0://普通
                rlSpacialPriceInfo.setVisibility(View.GONE);
                sales.setVisibility(View.VISIBLE);
                break;
            case 1://预售
                tvTemaiTitle.setText("限时预售");
                rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                sales.setVisibility(View.VISIBLE);
                // For a pre-sale the stock part is dropped and only the sold count is shown.
                sales.setText("已销:\t\t" + detail.getProductSales().getTotalSales() + "件");
                tag = 3;
                break;
            case 2://特卖
                tvTemaiTitle.setText("限时特卖");
                rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                sales.setVisibility(View.VISIBLE);
                tag = 2;
                break;
            case 3://秒杀
                tvTemaiTitle.setText("限时秒杀");
                rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                break;
            case 4://预付
                tvTemaiTitle.setText("限时预付");
                rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                break;
        }

        // The market price is shown struck through, and the special sell price is shown as
        // returned, without a currency sign.
        tvMarketPrice.setText("¥" + detail.getMarketPrice());
        tvSpacialPrice.setText(detail.getSpecialSellPrice());

        //特卖价格，单买单领价格，判断获取那个
        //活动中，活动时长
        if (detail.getProduceType() == 0) {
            // Ordinary product: the special block is hidden and the price comes from the activity
            // fields.
            isSpecialActive = false;
            isShowSpacial = false;
            rlSpacialPriceInfo.setVisibility(View.GONE);

            // An activeId of 0 means no activity, so the spike price is used; a confirmed activity
            // uses the special sell price, and an unconfirmed one falls back to the spike price.
            if (detail.getActiveId() == 0) {
                buyPrice = detail.getSpikePrice();
                tag = 0;
            } else {
                if (detail.getIsActiveEnable() == 1) {//活动是否为确认状态
                    isActive = true;
                    buyPrice = detail.getSpecialSellPrice();
                    tag = 1;
                } else {
                    buyPrice = detail.getSpikePrice();
                }
            }
            tvDiscountPrice.setText("¥" + buyPrice);
            tvUabPrice.setText("权益凭证价:" + buyPrice + "个");
        } else {
            //需要判断特卖还是未开始
            if (detail.getSpecialSellStartTime() == null
                    || detail.getSpecialSellEndTime() == null) {
                // When either sale time is missing, the sale is treated as finished. The spike
                // price is used, isAdvanceFinish blocks buying, and the countdown shows zero.
                buyPrice = detail.getSpikePrice();
                isSpecialActive = false;
                isAdvanceStart = true;
                isAdvanceFinish = true;
                isShowSpacial = false;
                tvTip.setText("已结束");

                rlSpacialPriceInfo.setVisibility(View.GONE);

                buyPrice = productInfo.getSpikePrice();
                tvDiscountPrice.setText("¥" + buyPrice);
                tvUabPrice.setText("权益凭证价:" + buyPrice + "个");
                timeView.setTime(0, 0, 0, 0);
            } else {
                // Both times are parsed with SimpleDateFormat, which reads them in the device's
                // default time zone.
                isShowSpacial = true;

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date nowDate = new Date();
                try {
                    final Date startData = formatter.parse(detail.getSpecialSellStartTime());
                    final Date endData = formatter.parse(detail.getSpecialSellEndTime());
                    // Three phases follow from comparing now with the start and end times: not
                    // started, already ended, or running.
                    if (startData.getTime() > nowDate.getTime()) {//没开始
                        isAdvanceStart = false;
                        isPreActive = true;

                        //没有开始，未开始展示特卖信息
                        isShowSpacial = true;
                        buyPrice = detail.getSpecialSellPrice();
                        tvDiscountPrice.setText("¥" + buyPrice);
                        tvUabPrice.setText("权益凭证价:" + buyPrice + "个");

                        rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                        // Splits the remaining milliseconds into days, hours, minutes and seconds.
                        // For example, 90,061,000 ms gives 1 day, then 25 - 24 = 1 hour, then 1501
                        // - 1440 - 60 = 1 minute, then 90061 - 86400 - 3600 - 60 = 1 second.
                        long remainTime = startData.getTime() - nowDate.getTime();
                        long day = remainTime / (24 * 60 * 60 * 1000);
                        long hour = (remainTime / (60 * 60 * 1000) - day * 24);
                        long min = ((remainTime / (60 * 1000)) - day * 24 * 60 - hour * 60);
                        long s = (remainTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

                        timeView.setTime(day, hour, min, s);
                        timeView.start();
                        tvTip.setText("距开始");


                        // Chains two countdowns. When the countdown to the start ends, the screen
                        // switches to the running state and a new countdown to the end starts;
                        // when that one ends, the price reverts to the spike price and buying is
                        // blocked. This path never calls getDefaultTemaiProp.
                        timeView.setOnCountDownListener(new SnapUpCountDownTimerView.onCountDownListener() {
                            @Override
                            public void onCountDown() {
                                isAdvanceStart = true;
                                tvTip.setText("距结束");

                                isSpecialActive = true;
                                rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                                buyPrice = productInfo.getSpecialSellPrice();
                                tvDiscountPrice.setText("¥" + buyPrice);
                                tvUabPrice.setText("权益凭证价:" + buyPrice + "个");

                                // Uses the current clock rather than nowDate, because time has
                                // passed between the load and the end of the first countdown.
                                long remainTime = endData.getTime() - System.currentTimeMillis();
                                long day = remainTime / (24 * 60 * 60 * 1000);
                                long hour = (remainTime / (60 * 60 * 1000) - day * 24);
                                long min = ((remainTime / (60 * 1000)) - day * 24 * 60 - hour * 60);
                                long s = (remainTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

                                timeView.setTime(day, hour, min, s);
                                timeView.start();
                                timeView.setOnCountDownListener(new SnapUpCountDownTimerView.onCountDownListener() {
                                    @Override
                                    public void onCountDown() {
                                        tvTip.setText("已结束");
                                        isAdvanceStart = false;
                                        isAdvanceFinish = true;
                                        isSpecialActive = false;

                                        isShowSpacial = true;
                                        rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                                        buyPrice = productInfo.getSpikePrice();
                                        tvDiscountPrice.setText("¥" + buyPrice);
                                        tvUabPrice.setText("权益凭证价:" + buyPrice + "个");
                                        //活动结束，改为商品价格
                                    }
                                });
                            }
                        });
                    } else if (nowDate.getTime() > endData.getTime()) {//已结束
                        // Already ended: the special block stays visible with a zero countdown,
                        // the spike price is shown, and isAdvanceFinish blocks buying.
                        isSpecialActive = false;
                        isAdvanceFinish = true;

                        isShowSpacial = true;
                        tvTip.setText("已结束");

                        rlSpacialPriceInfo.setVisibility(View.VISIBLE);

                        buyPrice = productInfo.getSpikePrice();
                        tvDiscountPrice.setText("¥" + buyPrice);
                        tvUabPrice.setText("权益凭证价:" + buyPrice + "个");
                        timeView.setTime(0, 0, 0, 0);
                    } else {//活动中
                        // Running: the special price applies, and one countdown runs to the end
                        // time.
                        tvTip.setText("距结束");
                        isShowSpacial = true;

                        isSpecialActive = true;
                        isAdvanceStart = true;
                        isAdvanceFinish = false;
                        buyPrice = productInfo.getSpecialSellPrice();
                        tvDiscountPrice.setText("¥" + buyPrice);
                        tvUabPrice.setText("权益凭证价:" + buyPrice + "个");

                        rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                        long remainTime = endData.getTime() - nowDate.getTime();
                        long day = remainTime / (24 * 60 * 60 * 1000);
                        long hour = (remainTime / (60 * 60 * 1000) - day * 24);
                        long min = ((remainTime / (60 * 1000)) - day * 24 * 60 - hour * 60);
                        long s = (remainTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

                        timeView.setTime(day, hour, min, s);
                        timeView.start();

                        // Preselects the first special spec, which sets sizeId and count so that
                        // the buy and cart buttons skip the popup.
                        defaultTemaiProp = getDefaultTemaiProp();

                        timeView.setOnCountDownListener(new SnapUpCountDownTimerView.onCountDownListener() {
                            @Override
                            public void onCountDown() {
                                //倒计时结束
                                tvTip.setText("已结束");
                                rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                                isAdvanceFinish = true;
                                isSpecialActive = false;

                                isShowSpacial = true;
                                buyPrice = productInfo.getSpikePrice();
                                tvDiscountPrice.setText("¥" + buyPrice);
                                tvUabPrice.setText("权益凭证价:" + buyPrice + "个");

                                //活动结束，改为商品价格
                            }
                        });
                    }
                } catch (ParseException e) {
                    // When either time cannot be parsed, a toast is shown, the special block is
                    // hidden, the spike price is used, and isAdvanceFinish blocks buying.
                    showShortToast("时间格式错误");

                    tvTip.setText("未开始");
                    isAdvanceStart = false;
                    isAdvanceFinish = true;

                    isSpecialActive = false;
                    isShowSpacial = false;

                    rlSpacialPriceInfo.setVisibility(View.GONE);

                    buyPrice = productInfo.getSpikePrice();
                    tvDiscountPrice.setText("¥" + buyPrice);
                    tvUabPrice.setText("权益凭证价:" + buyPrice + "个");

                    e.printStackTrace();
                }
            }



        }



        //计算折扣
        DecimalFormat df = new DecimalFormat("0.00");

        // The discount is the price ratio times ten, formatted to two decimals; for example, 80 /
        // 100 * 10 gives "8.00折". Both strings must parse as numbers, otherwise parseDouble throws
        // here.
        tvDiscount.setText(df.format(Double.parseDouble(buyPrice) / Double.parseDouble(detail.getMarketPrice()) * 10) + "折");
        tvDiscountPrice.setText("¥" + buyPrice);
        tvUabPrice.setText("权益凭证价:" + buyPrice + "个");

        //刷新收藏状态
        if (detail.getIsFavorite() == 1) {
            // The favourite icon and flag follow the detail's isFavorite value of 1 or anything
            // else.
            isSaveBoolean = true;
            isSave.setImageResource(R.mipmap.detail_save_h);
        } else {
            isSaveBoolean = false;
            isSave.setImageResource(R.mipmap.detail_save);
        }


        // The tags, the first comment and the HTML content are rebuilt from the same detail.
        setLabl(detail.getListCommentTagVo());
        setCommon(detail.getListProductCommentVo());
        setContent(detail.getContent());

        tvProductTitle.setText("" + detail.getTitle());
        initBannerAndPhotoList(detail.getListFocusPicture());

        // Drops any entry whose id equals this product's id by removing it through the iterator,
        // which changes the detail's own list.
        if (detail.getListSimilarProduct() != null) {
            for (Iterator<ListSimilarProductBean> iterator = detail.getListSimilarProduct().iterator(); iterator.hasNext(); ) {
                ListSimilarProductBean s = iterator.next();
                //如果该产品ID和当前产品ID相同，则删除
                if (s.getId().equals(productID)) {
                    iterator.remove();
                }
            }
        }
        // The list is handed to the adapter after the filtering, so the current product is not
        // recommended to itself.
        simProductAdapter.setDataList(detail.getListSimilarProduct());
    }

    /**
     * Looks up the shop's service chat account. The request is signed: the parameter values are
     * sorted by key, passed through encrypt32, and the result is added as "sign".
     */
    private void getServiceIMAccount(String no) {

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("businessAuroraCode", no);
        String data = MyUtils.encrypt32(MyUtils.sortValueByKeyIM(stringMap));
        // The sign is computed before it is put into the map, so it covers only the shop code.
        stringMap.put("sign", data);

        OkGo.<String>post("http://im.shop.example/IMFront//yunxin/queryWaiter.do").params(stringMap).execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.d("im", s);
                IMInfoBean imInfoBean = new Gson().fromJson(s, IMInfoBean.class);
                // Only a response whose code matches the literal checked here sets the account;
                // anything else leaves serviceIMAccount unchanged.
                if (imInfoBean != null && imInfoBean.getCode().equals("000000")) {
                    serviceIMAccount = imInfoBean.getData().getAccid();
                }
            }
        });
    }


    /**
     * Scales each second-level spec's quantity and special quantity by the stored multiplier,
     * while the first-level entries stay unchanged. For example, a quantity of 5 with a multiplier
     * of 3 becomes 15. The beans are changed in place, so a second call on the same list would
     * scale them again.
     */
    private void updataStock() {
        Integer baseStock = AppPreference.getAppPreference().getInt("StockMultiple", 1);
        if (propertyBeen != null && propertyBeen.size() > 0) {
            for (int i = 0; i < propertyBeen.size(); i++) {
                ProductPropertyBean firstLeaveProp = propertyBeen.get(i);
                if (firstLeaveProp.getListProductProperty() != null && firstLeaveProp.getListProductProperty().size() != 0) {
                    for (int j = 0; j < firstLeaveProp.getListProductProperty().size(); j++) {
                        ProductPropertyBean secondLeaveProp = firstLeaveProp.getListProductProperty().get(j);
                        // Each spec is multiplied by the same multiplier read once before the
                        // loop.
                        secondLeaveProp.setQuantity(secondLeaveProp.getQuantity() * baseStock);
                        secondLeaveProp.setSpecialQuantity(secondLeaveProp.getSpecialQuantity() * baseStock);
                    }
                }
            }
        }
    }

    /**
     * Walks the tree in order and returns the first second-level spec flagged isSpecial == 1.
     * Before returning, it sets sizeId, resets count to "1" and writes the selection label. It
     * returns null without touching sizeId when no spec is special.
     */
    private ProductPropertyBean getDefaultTemaiProp() {
        ProductPropertyBean firstTemaiProp = null;
        if (propertyBeen != null && propertyBeen.size() > 0) {
            for (int i = 0; i < propertyBeen.size(); i++) {
                ProductPropertyBean firstLeaveProp = propertyBeen.get(i);
                if (firstLeaveProp.getListProductProperty() != null && firstLeaveProp.getListProductProperty().size() != 0) {
                    for (int j = 0; j < firstLeaveProp.getListProductProperty().size(); j++) {
                        ProductPropertyBean secondLeaveProp = firstLeaveProp.getListProductProperty().get(j);
                        if (secondLeaveProp.getIsSpecial() == 1) {
                            firstTemaiProp = secondLeaveProp;
                            sizeId = firstTemaiProp.getId();
                            count = "1";
                            // The label reads "已选择：" (selected) followed by first-level
                            // name/second-level name and the count, for example "A/B 1件".
                            tvColorSize.setText("已选择：" + firstLeaveProp.getName()
                                    + "/" + secondLeaveProp.getName() + "\t" + count + "件");
                            return firstTemaiProp;
                        }
                    }
                }
            }
        }
        return firstTemaiProp;
    }

    /**
     * Shows the server's message and leaves the cart badge as it was.
     */
    @Override
    public void onAddCartFail(String message) {
        dismissLoading();
        showShortToast(message);


    }

    /**
     * After a successful add, the badge is refreshed with a new cart count request.
     */
    @Override
    public void onAddCartSuccess(String msg) {
        dismissLoading();

        showShortToast(msg);

        presenter.getCartCount(memberId, productType);
    }


    /**
     * The server's "请求中,请稍候重试" (request in progress, try again later) message is not shown as a
     * toast; any other message is.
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

    /**
     * Shows the pay-in-advance notice over the bottom bar. Its button opens checkout with the
     * current productID, sizeId and count.
     */
    private void showPayAdvanceFlow() {
        PayAdvanceTipPopwindow popwindow = new PayAdvanceTipPopwindow(this, productInfo, "");
        popwindow.setOnButtonClickListener(new PayAdvanceTipPopwindow.OnButtonClickListener() {
            @Override
            public void onButtonClick() {
                CloseActivity.infoStartAction(ProductDetailActivity.this, productID, sizeId, count);
            }
        });
        popwindow.showAtLocation(infoBottomLin, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Clears the favourite flag and icon only after the server confirms the removal.
     */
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

    /**
     * Left empty, so a failed count keeps the badge as it was.
     */
    @Override
    public void onGetCartCountFail(String msg) {

    }

    /**
     * The message must be a whole number, because parseInt throws otherwise. A count of 0 hides
     * the badge; any other count is shown as is.
     */
    @Override
    public void onGetCartCountSuccess(String msg) {
        //设置购物车文本
        if (Integer.parseInt(msg) != 0) {
            countTv.setVisibility(View.VISIBLE);
            countTv.setText(msg);
        } else {
            countTv.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the detail's HTML body in a page whose style scales images to 98% of the width, and
     * lays it out in one column.
     */
    private void setContent(String content) {
        // Images get a 98% width with automatic height, so wide pictures fit the WebView without
        // sideways scrolling.
        final String style = "<style>img{width:98%;height:auto;margin:5px 5px;}</style>";


        String loadHtml = "<html>" + style + "<body>" + content + "</body></html>";
        Log.e("html", loadHtml);
        wvProductContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvProductContent.getSettings().setLoadWithOverviewMode(true);

        wvProductContent.getSettings().setBlockNetworkImage(false);
        wvProductContent.getSettings().setJavaScriptEnabled(true);
        wvProductContent.getSettings().setBlockNetworkImage(false);

        // With a null base URL the page has no base location, so the content's resources load only
        // from absolute URLs.
        wvProductContent.loadDataWithBaseURL(null, loadHtml, "text/html", "utf-8", null);
    }

    /**
     * Rebuilds the tag row from scratch each time; each tag shows the star level and the number of
     * comments, as in "5星(12条)".
     */
    private void setLabl(List<CommentTagBean> labelList) {
        flLabs.removeAllViews();

        if (labelList != null && labelList.size() > 0) {
            for (int i = 0; i < labelList.size(); i++) {
                final CommentTagBean labData = labelList.get(i);
                View view = getLayoutInflater().inflate(R.layout.view_text_tag_positive, null);
                TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
                // Each tag view is inflated without a parent, and the FlowLayout arranges the
                // views it receives.
                tv_tag.setText(labData.getStarLevel() + "星" + "(" + labData.getNumber() + "条)");
                flLabs.addView(view);
            }
        }
    }

    /**
     * Shows only the first comment. An empty or null list hides the comment block.
     */
    private void setCommon(List<CommentBean> commenList) {

        if (commenList != null && commenList.size() > 0) {
            // Only the first element is read; the full list is opened through the view-all button.
            final CommentBean commentData = commenList.get(0);
            llCommentData.setVisibility(View.VISIBLE);
            //加载图片
            Glide.with(getApplicationContext()).load("http://image.shop.example" + commentData.getHeadImage())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_my_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(ivHead);
            tvNickname.setText(commentData.getAccountName());
            tvCommentTime.setText(commentData.getCommentTime());
            tvCommentContent.setText(commentData.getContent());
            commentPicAapter.setDataList(commentData.getListCommentPictureVo());
            commentPicAapter.setOnItemClickListener(new CommentPicAapter.MyItemClickListener() {
                @Override
                public void onItemClick(int position, CommentPictureBean data) {
                    // The full URLs of all the comment's pictures are built when a picture is
                    // tapped, and the viewer gets the whole set.
                    ArrayList<String> pathUrls = new ArrayList<String>();
                    for (int i = 0; i < commentData.getListCommentPictureVo().size(); i++) {
                        pathUrls.add("http://image.shop.example" + commentData.getListCommentPictureVo().get(i).getPicturePath());
                    }
                    showPhoto(pathUrls);
                }
            });
        } else {
            llCommentData.setVisibility(View.GONE);
        }

    }

    /**
     * Builds full URLs from the focus pictures, then feeds the same list to the banner and to the
     * vertical photo list.
     */
    private void initBannerAndPhotoList(List<FocusPic> listFocusPicture) {

        paths.clear();
        for (int i = 0; i < listFocusPicture.size(); i++) {
            paths.add("http://image.shop.example" + listFocusPicture.get(i).getPicturePath());
        }

        // With no pictures, one empty URL is added so the banner still has a page to show.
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

        photoListAdapter.setDataList(paths);
    }

    //查看图片
    private void showPhoto(ArrayList<String> pics) {
        // The scroll offset is saved first, because onActivityResult scrolls back to it when
        // request 1001 returns. The viewer opens with no transition animation.
        photoScrollY = myScrollView.getScrollY();

        Intent intent = new Intent();
        intent.setClass(this, DragPhotoActivity.class);
        intent.putStringArrayListExtra("list", pics);
        startActivityForResult(intent, 1001);
        overridePendingTransition(0, 0);
    }

    /**
     * Only request code 1001, the photo viewer, restores the scroll; the result code and data are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            myScrollView.scrollTo(0, photoScrollY);
        }
    }

    // 规格弹窗与服务弹窗中的按钮点击
    private View.OnClickListener onRuleClickListeners = new View.OnClickListener() {

        // Shared by both popups: btn_finish and ll_return_rules come from the service popup, and
        // upload is the spec popup's confirm button.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //关闭服务弹窗
                case R.id.btn_finish:
                    assurancePopwindowpop.dismiss();
                    break;
                case R.id.upload:
                    //点击后，还需要计算出价格
                    ProductPropertyBean bean = mypop.getLastSelectRuleBean();
                    // When a spec is chosen, the displayed price is worked out again. A confirmed
                    // activity uses the special price. Otherwise a special spec during a special
                    // sale uses the special price and shows its block, and any other spec uses the
                    // spike price and hides the block.
                    if (bean != null) {
                        DecimalFormat df = new DecimalFormat("0.00");

                        if (isActive) {
                            tvDiscount.setText(df.format(Double.parseDouble(productInfo.getSpecialSellPrice()) / Double.parseDouble(productInfo.getMarketPrice()) * 10) + "折");
                            tvDiscountPrice.setText("¥" + productInfo.getSpecialSellPrice());
                            tvUabPrice.setText("权益凭证价:" + productInfo.getSpecialSellPrice() + "个");
                        } else {

                            //判断是否是限时特卖产品的限时特卖规格
                            if (bean.getIsSpecial() == 1 && isShowSpacial) {
                                rlSpacialPriceInfo.setVisibility(View.VISIBLE);
                                tvDiscount.setText(df.format(Double.parseDouble(productInfo.getSpecialSellPrice()) / Double.parseDouble(productInfo.getMarketPrice()) * 10) + "折");
                                tvDiscountPrice.setText("¥" + productInfo.getSpecialSellPrice());
                                tvUabPrice.setText("权益凭证价:" + productInfo.getSpecialSellPrice() + "个");
                            } else {
                                rlSpacialPriceInfo.setVisibility(View.GONE);
                                tvDiscount.setText(df.format(Double.parseDouble(productInfo.getSpikePrice()) / Double.parseDouble(productInfo.getMarketPrice()) * 10) + "折");
                                tvDiscountPrice.setText("¥" + productInfo.getSpikePrice());
                                tvUabPrice.setText("权益凭证价:" + productInfo.getSpikePrice() + "个");
                            }
                        }
                    }

                    // The chosen names, spec id and quantity are copied from the popup before any
                    // branch runs, so the buy and cart buttons can use sizeId later without
                    // reopening it.
                    String ruleString = mypop.getRuleString();
                    String sizeString = mypop.getSizeString();
                    sizeId = mypop.getSizeId();
                    count = "" + mypop.inCount;
                    // The branches are checked in order: a spec-only selection, then add to cart,
                    // then buy. An empty sizeId falls through to the "please choose a spec" toast
                    // and leaves the popup open.
                    if (!TextUtils.isEmpty(sizeId) && isSelectRule) {
                        tvColorSize.setText("已选择：" + ruleString
                                + "/" + sizeString + "\t" + count + "件");
                        mypop.dismiss();

                    } else if (isAddCart && !TextUtils.isEmpty(sizeId)) {
                        // The loading dialog is dismissed by onAddCartSuccess or onAddCartFail.
                        showLoading();

                        //加入购物车
                        presenter.getAddCart(productType, count, productID, sizeId, productInfo.getShopId(), AppPreference.getAppPreference().getString("memberId", ""));
                        tvColorSize.setText("已选择：" + ruleString
                                + "/" + sizeString + "\t" + count + "件");
                        mypop.dismiss();
                    } else if (isBuy && !TextUtils.isEmpty(sizeId)) {
                        tvColorSize.setText("已选择：" + ruleString
                                + "/" + sizeString + "\t" + count + "件");
                        // A pre-sale that has started goes through the pay-in-advance popup;
                        // otherwise checkout opens directly.
                        if (productType == 1 && isAdvanceStart) {//预售还款弹框
                            showPayAdvanceFlow();
                        } else {
                            CloseActivity.infoStartAction(ProductDetailActivity.this, productID, sizeId, count);
                        }
                        //跳转支付界面
                        mypop.dismiss();
                    } else {
                        showShortToast("请选择规格");
                    }
                    break;
                case R.id.ll_return_rules:
                    startActivity(new Intent(getApplicationContext(), ReturnRulesActivity.class));
                    assurancePopwindowpop.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the spec popup and stops with a toast while there is no detail.
     */
    private void initpopwindow() {
        if (null == productInfo) {
            showShortToast("暂无产品信息 ");
            isPop = true;
            return;
        }
        // The popup is built once and reused. Its booleans are passed by value, so it keeps the
        // isActive and isSpecialActive values from the moment it was built.
        if (mypop == null) {
            mypop = new PropertyPopwindow(this, onRuleClickListeners,
                    productInfo, productInfo.getListProductProperty(), isActive, isSpecialActive, false, 1, productType);
            mypop.showAtLocation(infoBottomLin, Gravity.BOTTOM, 0, 0);
            // Each dismissal clears the three flags that record which button opened the popup.
            mypop.setMyOnDissmissListener(new PropertyPopwindow.MyOnDissmissListener() {
                @Override
                public void onDissmiss() {
                    isSelectRule = false;
                    isAddCart = false;
                    isBuy = false;
                }
            });
        } else {
            // A popup that is already showing is left alone; otherwise it is shown again and its
            // dismiss listener is set again.
            if (!mypop.isShowing()) {
                mypop.showAtLocation(infoBottomLin, Gravity.BOTTOM, 0, 0);
                mypop.setMyOnDissmissListener(new PropertyPopwindow.MyOnDissmissListener() {
                    @Override
                    public void onDissmiss() {
                        isSelectRule = false;
                        isAddCart = false;
                        isBuy = false;
                    }
                });
            }
        }
        // Reopens the latch so the next tap can open the popup again.
        isPop = true;
    }

    /**
     * Builds a new service popup on each tap and passes it the current tag.
     */
    private void showPopwindow() {
        if (null == productInfo) {
            showShortToast("暂无产品信息 ");
            return;
        }

        // The shared click listener handles this popup's finish and return-rules buttons.
        assurancePopwindowpop = new AssurancePopwindow(this
                , onRuleClickListeners, tag);


        assurancePopwindowpop.showAtLocation(infoBottomLin, Gravity.BOTTOM, 0, 0);
    }

    /**
     * ButterKnife routes all the listed views to this method, and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.rl_select_rule, R.id.info_gm_tv, R.id.info_tocart_tv, R.id.is_save,
            R.id.share, R.id.product_emotion_all, R.id.info_kf_tv, R.id.tv_watch, R.id.ll_close,
            R.id.rl_infrastructure_assurance, R.id.in_cart, R.id.into_shop, R.id.fab, R.id.btn_add_moven})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.into_shop:
                Intent intent = new Intent(this, VirtualShopActivity.class);
                intent.putExtra("businessId", businessId);
                startActivity(intent);
                break;
            case R.id.btn_add_moven://添加到移动货架
                addMoven();
                break;

            // The floating button simply closes this screen.
            case R.id.fab:
                finish();
                break;
            //购物车
            case R.id.in_cart:
                Intent cart = new Intent(this, CartActivity.class);
                startActivity(cart);
                break;
            //直接购买
            case R.id.info_gm_tv:
                // The purchase checks run in order: there must be a detail, the sale must not be
                // in its warm-up, and it must not have ended. Only then is a spec asked for or
                // checkout opened.
                if (null == productInfo) {
                    showShortToast("暂无产品信息 ");
                    return;
                }

                //活动还在预热期
                if (productType != 0 && isPreActive) {
                    // Only non-ordinary types are blocked before the start; ordinary products skip
                    // this check.
                    showShortToast("活动还未开始，请耐心等待！ ");
                    return;
                }

                // Set when the sale has ended, when the times are missing, or when they could not
                // be parsed.
                if (isAdvanceFinish) {//已经结束
                    showShortToast("活动已经结束！敬请期待");
                    return;
                }

                // Without a chosen spec, the popup opens in buy mode; with one, including one
                // preselected by getDefaultTemaiProp, checkout opens directly.
                if (TextUtils.isEmpty(sizeId)) {
                    isBuy = true;
                    if (isPop) {
                        isPop = false;
                        initpopwindow();
                    }
                } else {
                    // Here the pay-in-advance popup depends on isSpecialActive, while the popup
                    // confirm uses isAdvanceStart; for a pre-sale both are true during the running
                    // window and false before it and after its countdown ends.
                    if (productType == 1 && isSpecialActive) {//预售还款弹框
                        showPayAdvanceFlow();
                    } else {
                        CloseActivity.infoStartAction(ProductDetailActivity.this, productID, sizeId, count);
                    }
                    //跳转支付界面
                }
                break;
            //加入购物车
            case R.id.info_tocart_tv:
                if (productInfo == null) {
                    showShortToast("暂无产品信息 ");
                    return;
                }

                // Same pattern as buying: without a spec the popup opens in cart mode, and with
                // one the item is added at once.
                if (TextUtils.isEmpty(sizeId)) {
                    isAddCart = true;
                    if (isPop) {
                        isPop = false;
                        initpopwindow();
                    }
                } else {
                    // The loading dialog is dismissed by the add-to-cart callbacks.
                    showLoading();
                    presenter.getAddCart(productType, count, productID, sizeId, productInfo.getShopId(), AppPreference.getAppPreference().getString("memberId", ""));
                }
                break;

            case R.id.rl_infrastructure_assurance://服务
                showPopwindow();
                break;
            case R.id.rl_select_rule:
                //选择商品规格
                isSelectRule = true;
                // Opens the popup only to record a choice; the popup confirm then just updates the
                // label.
                if (isPop) {
                    isPop = false;
                    initpopwindow();
                }
                break;

            case R.id.is_save:
                // The current flag decides between removing and adding; the icon changes only in
                // the success callbacks.
                showLoading();
                if (isSaveBoolean) {
                    presenter.deleteSave(productID, memberId);
                } else {
                    presenter.addSave(productID, memberId);
                }
                break;

            case R.id.share:
                if (productInfo == null) {
                    showShortToast("暂无产品信息 ");
                    return;
                }

                // Runs on a worker thread, because Glide's submit().get() blocks until the bitmap
                // is ready. Results reach the UI only through handler messages.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Uses the first focus picture; an empty list leaves only the host
                            // prefix as the URL.
                            String imgPath = "http://image.shop.example" + (productInfo.getListFocusPicture().size() <= 0 ? "" : productInfo.getListFocusPicture().get(0).getPicturePath());

                            // Requests a 100 by 100 bitmap, which is the image that gets saved and
                            // attached to the share.
                            Bitmap bitmap = Glide.with(getApplication())
                                    .asBitmap()
                                    .load(imgPath)
                                    .submit(100, 100)
                                    .get();

                            if (bitmap != null) {
                                // Saving also runs on this worker thread; saveImageToGallery sends
                                // message 200 or 300 when it is done.
                                saveImageToGallery(bitmap);
                            } else {
                                handler.sendEmptyMessage(300);
                            }

                        } catch (Exception e) {
                            handler.sendEmptyMessage(300);
                            e.printStackTrace();
                        }
                    }
                }).start();

                break;
            case R.id.product_emotion_all:
                //查看全部评价
                Intent commentListIntent = new Intent(this, ProductCommentListActivity.class);
                commentListIntent.putExtra("nid", productID);
                commentListIntent.putExtra("type", "1");
                startActivity(commentListIntent);
                break;
            case R.id.ll_close:
                // Hides the advertisement block and stores the choice under the isCloseADV
                // preference key.
                ll_advertise.setVisibility(View.GONE);
                AppPreference.getAppPreference().putBoolean("isCloseADV", true);
                break;
            case R.id.tv_watch://查看广告内容
                // Push type 2 opens the advertised product in a new instance of this screen; any
                // other type opens the news page by its id.
                if (productInfo.getPushVo() != null && productInfo.getPushVo().getPushInfo() != null) {
                    if (productInfo.getPushVo().getPushInfo().getType() == 2) {
                        Intent adIntent = new Intent(getApplicationContext(), ProductDetailActivity.class);
                        adIntent.putExtra("productID", productInfo.getPushVo().getProduct().getId());
                        startActivity(adIntent);
                    } else {
                        Intent adIntent = new Intent(getApplicationContext(), NewsContentActivity.class);
                        adIntent.putExtra("id", "" + productInfo.getPushVo().getNews().getId());
                        startActivity(adIntent);
                    }
                }

                break;
            case R.id.info_kf_tv:
                // Chat is offered only when a service account was found and it differs from the
                // user's own account; the chat login must succeed before the conversation opens.
                if (!TextUtils.isEmpty(serviceIMAccount)) {
                    if (AppPreference.getAppPreference().getString("im_account", "").equals(serviceIMAccount)) {
                        showShortToast("不能自己给自己发信息");
                    } else {
                        // The conversation opens only from the login's success callback, so it
                        // never starts without a logged-in chat session.
                        IMLoginUtils.doIMLogin(new IMLoginUtils.IMLoginResult() {
                            @Override
                            public void onSuccess() {
                                P2PMessageActivity.start(ProductDetailActivity.this, serviceIMAccount,
                                        NimUIKit.getCommonP2PSessionCustomization(), null, true);
                            }

                            @Override
                            public void onFail(String msg) {
                                showShortToast("聊天功能暂时无法使用，请联系客服！");
                            }
                        });
                    }
                } else {
                    showShortToast("该商家暂未开通客服功能");
                }
                break;
        }
    }

    /**
     * 添加到移动货架
     */
    private void addMoven(){
        // Adds this product to the business shelf identified by businessId. On success it opens
        // the product manager screen; on failure it shows a toast.
        showLoading();
        OkGo.<String>get("http://app.shop.example/front/businessProduct/addBusinessProduct").params("businessId",businessId)
                .params("productIds",productID)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            Gson gson = new Gson();
                            BaseBean data = gson.fromJson(s, BaseBean.class);
                            // The busy message is not shown as a toast, as in the favourite
                            // callbacks; a response that cannot be parsed is only logged, after
                            // the dialog has already been dismissed.
                            if (data.isSuccess()) {
                                showShortToast(data.getMsg());
                                startActivity(new Intent(getApplicationContext(), ProductManagerActivity.class));
                            }else if (!data.getMsg().contains("请求中,请稍候重试")) {
                                showShortToast(data.getMsg());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Writes the bitmap as JPEG at quality 100 into a "thumbnail" folder under the public Pictures
     * directory, creating the folder when needed.
     */
    private void saveImageToGallery(Bitmap bmp) {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        file = file.getAbsoluteFile();
        String fileName = "thumbnail";
        File appDir = new File(file, fileName);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        // Each save gets a new file named by the current millisecond timestamp, so earlier
        // thumbnails are kept rather than overwritten.
        fileName = System.currentTimeMillis() + ".jpg";
        currentFile = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // The path is set before message 200 is sent, so the handler always reads the file
            // that was just written.
            imgLocalPath = currentFile.getPath();
            handler.sendEmptyMessage(200);
        } catch (FileNotFoundException e) {
            handler.sendEmptyMessage(300);
            e.printStackTrace();
        } catch (IOException e) {
            handler.sendEmptyMessage(300);
            e.printStackTrace();
        } finally {
            // The stream is closed in every case; a failure while closing is only logged.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Created while the activity is constructed on the main thread, so its messages and posted
     * Runnables run there. Message 200 starts the share and 300 reports a failed thumbnail.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                // The shared link is built from productID alone.
                String url = "http://image.shop.example/front/product/info?id=" + productID;

                // The share text repeats the sold count and the stock count times the stored
                // multiplier, using 3 when no multiplier has been stored.
                ShareUtils.showShare(getApplicationContext(), url, productInfo.getTitle(), "\n已销:" + productInfo.getProductSales().getTotalSales() + "件"
                                + "\t\t" + "库存:" + productInfo.getProductSales().getSum() * (AppPreference.getAppPreference().getInt("StockMultiple", 3)) + "件",
                        imgLocalPath, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                showShortToast("分享成功");
                                // A share is recorded on the server only after the platform
                                // reports it complete; errors show a toast and a cancel does
                                // nothing.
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
            } else if (msg.what == 300) {
                showShortToast("产品缩略图加载失败!");
            }
        }
    };

    /**
     * Records a share of this product for the current member. The request is tagged "news_detail",
     * and the server's message is shown only when the call succeeds.
     */
    private void shareRecond() {
        OkGo.<String>get("http://app.shop.example/front/shareRecord/add").tag("news_detail")
                .params("memberId",AppPreference.getAppPreference().getString("memberId", ""))
                .params("shareId",productID)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            UabBean resultBean = gson.fromJson(s, UabBean.class);
                            // A response that cannot be parsed is only logged, and a failed
                            // request is not shown to the user.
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
}
