/*
 * Shows one product in an advance-payment sale and leads the user into buying it. onCreate reads
 * the product id from the intent and the member id from preferences, then asks the InfoPresenter
 * for the details. The presenter answers through onGetInfoSuccess or onGetInfoFail. Success fills
 * in the prices, the countdown, the favourite icon, the rating tags, the first comment, the HTML
 * description and the images, and it sends a separate request for the shop's customer-service IM
 * account. Buying needs a chosen spec (sizeId). The property popup's confirm handler, steered by
 * the isBuy and isSelectRule flags, records sizeId and count and may open the flow popup, whose
 * button starts AdvancePayCloseActivity.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.CommentPicAapter;
import com.quatetix.mysystem.adapter.ProductPhotoAdapter;
import com.quatetix.mysystem.adapter.SimilarProductAdapter;
import com.quatetix.mysystem.banner.Banner;
import com.quatetix.mysystem.banner.listenner.OnBannerListener;
import com.quatetix.mysystem.banner.loader.GlideFullWithImageLoader;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.CommentBean;
import com.quatetix.mysystem.bean.CommentPictureBean;
import com.quatetix.mysystem.bean.CommentTagBean;
import com.quatetix.mysystem.bean.FocusPic;
import com.quatetix.mysystem.bean.IMInfoBean;
import com.quatetix.mysystem.bean.ProductDetailBean;
import com.quatetix.mysystem.bean.ProductPropertyBean;
import com.quatetix.mysystem.center.presenter.InfoPresenter;
import com.quatetix.mysystem.center.presenter.InfoPresenterImpl;
import com.quatetix.mysystem.center.view.InfoView;
import com.quatetix.mysystem.imtest.activity.P2PMessageActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.AdvancePayCloseActivity;
import com.quatetix.mysystem.photoview.DragPhotoActivity;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.IMLoginUtils;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.quatetix.mysystem.widget.FlowLayout;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.quatetix.mysystem.widget.PayAdvanceFlowPopwindow;
import com.quatetix.mysystem.widget.PayAdvancePropertyPopwindow;
import com.quatetix.mysystem.widget.SnapUpCountDownTimerView;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements InfoView so the presenter can report the detail, cart and favourite results back to
 * this screen.
 */
public class InfoPayAdvanceActivity extends AppBaseActivity implements InfoView {

    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.rv_product_image)
    RecyclerView rvProductImage;
    @BindView(R.id.product_banner)
    Banner productBanner;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.my_scrollView)
    ScrollView myScrollView;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_product_name)
    RelativeLayout llProductName;
    @BindView(R.id.rl_spacial_price_info)
    RelativeLayout rlSpacialPriceInfo;
    @BindView(R.id.rl_price_info)
    RelativeLayout rlPriceInfo;
    @BindView(R.id.rv_info_tj)
    RecyclerView rvInfoTj;
    @BindView(R.id.info_bottom_lin)
    LinearLayout infoBottomLin;
    @BindView(R.id.ll_product_info)
    LinearLayout llProductInfo;
    @BindView(R.id.fl_labs)
    FlowLayout flLabs;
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
    @BindView(R.id.ll_tj)
    LinearLayout llTj;
    @BindView(R.id.iv_head)
    CustomShapeImageView ivHead;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_save_share)
    LinearLayout llSaveShare;
    @BindView(R.id.wv_product_content)
    WebView wvProductContent;
    @BindView(R.id.is_save)
    ImageView isSave;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.in_cart)
    TextView inCart;
    @BindView(R.id.info_gm_tv)
    TextView infoGmTv;
    @BindView(R.id.info_kf_tv)
    TextView infoKfTv;
    @BindView(R.id.tv_color_size)
    TextView tvColorSize;
    @BindView(R.id.ll_args)
    LinearLayout llArgs;
    @BindView(R.id.product_emotion_all)
    TextView productEmotionAll;
    @BindView(R.id.rl_select_rule)
    RelativeLayout rlSelectRule;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_price_info)
    TextView tvPriceInfo;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    /**
     * Counts down to the end of the advance-payment window; set in onGetInfoSuccess, and left at
     * zeros when outside the window.
     */
    @BindView(R.id.time_view)
        SnapUpCountDownTimerView timeView;
    /*PopWindow*/
    PayAdvancePropertyPopwindow mypop;
    ArrayList<ProductPropertyBean> rules;
    /**
     * Full image URLs from the last successful load, shared by the banner, the vertical photo list
     * and both of their click handlers; null until the first load succeeds.
     */
    ArrayList<String> paths;
    private List<ProductPropertyBean> propertyBeen;
    private ProductPropertyBean defaultTemaiProp;
    private String defaultTemaiColor;
    private String defaultTemaiSize;
    /**
     * Id of the chosen spec; the empty string means nothing is chosen yet, which makes the buy
     * button open the property popup instead of the flow popup.
     */
    private String sizeId = "";
    /**
     * Quantity kept as text, because it is concatenated into the spec summary and passed on as a
     * string to the payment screen.
     */
    private String count = "1";
    /**
     * True when the popup was opened from the spec row; confirming then only records the choice
     * and does not start a purchase.
     */
    private boolean isSelectRule;
    private boolean isAddCart;
    /**
     * True when the popup was opened by the buy button without a spec; confirming with a valid
     * spec then goes straight to the flow popup.
     */
    private boolean isBuy;
    private boolean isSpecialActive;
    /**
     * Mirrors the favourite state shown by the icon and decides whether a tap removes or adds the
     * favourite.
     */
    private boolean isSaveBoolean;
    private boolean isActive;
    private int scrollY = 0;
    private boolean isShowSpacial;
    /**
     * Scroll offset saved just before the photo viewer opens; restored when request 1001 returns,
     * so the page does not jump.
     */
    private int scrollY1;
    String productID;
    InfoPresenter presenter;
    ProductDetailBean productInfo;
    String memberId;
    CommentPicAapter commentPicAapter;
    ProductPhotoAdapter photoListAdapter;
    SimilarProductAdapter simProductAdapter;
    /**
     * Chat account of the shop's service agent; stays null until the IM lookup reports success,
     * and the service button checks it.
     */
    String serviceIMAccount;
    /**
     * Set when the loaded product is no longer in advance mode; the buy button then refuses to
     * proceed.
     */
    private boolean isAdvanceFinish=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsFullScreen(true);
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_pay_advance_info);
        // Must follow setContentView, because the bound views come from that layout; without it
        // every @BindView field stays null.
        ButterKnife.bind(this);
        productID = getIntent().getStringExtra("productID");
        memberId = AppPreference.getAppPreference().getString("memberId", "");
        presenter = new InfoPresenterImpl(this);
        // initView runs first so that the refresh listener and the adapters exist before the
        // detail callback tries to fill them.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        showLoading();
        // The result arrives through onGetInfoSuccess or onGetInfoFail; pull-to-refresh calls this
        // same method again.
        presenter.getProductDetail(productID, memberId, true);
    }

    private void initView() {
        // Refresh is pull-only, with load-more off, and the pull gesture is tracked on the scroll
        // view.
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
        // Comment thumbnails are laid out four per row; nested scrolling is off so the grid moves
        // with the outer ScrollView.
        rvCommentPic.setLayoutManager(new GridLayoutManager(this, 4));
        rvCommentPic.setNestedScrollingEnabled(false);

        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        // setFlags replaces all paint flags, so this second call leaves anti-aliasing plus the
        // strike-through line.
        tvMarketPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);//抗锯齿

        photoListAdapter = new ProductPhotoAdapter();
        rvProductImage.setLayoutManager(new LinearLayoutManager(this));
        rvProductImage.setNestedScrollingEnabled(false);
        rvProductImage.setAdapter(photoListAdapter);
        // Any tapped photo opens the whole paths list in the viewer; the tapped position is not
        // passed on.
        photoListAdapter.setOnItemsClickListener(new ProductPhotoAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                //图片放大
                showPhoto(paths);
            }
        });

    }

    @Override
    public void onGetInfoFail(String message) {
        // Ends the pull-to-refresh animation whether the load came from a pull or from onCreate.
        refresh.finishRefreshing();
        dismissLoading();
        showShortToast(message);

    }

    @Override
    public void onGetInfoSuccess(ProductDetailBean detail) {
        dismissLoading();
        // The IM lookup runs asynchronously, so serviceIMAccount may still be null when the rest
        // of the page is already filled.
        getServiceIMAccount(detail.getShop().getNo());
        refresh.finishRefreshing();
        productInfo = detail;
        // Any value other than 1 marks the sale as ended, but the page is still filled so the
        // product stays viewable.
        if(productInfo.getIsAdvance()!=1){
            showShortToast("预付活动已结束");
            isAdvanceFinish=true;
        }
        if (productInfo != null) {
            propertyBeen = productInfo.getListProductProperty();/*********规则**********/
        }
        // The pattern always prints two decimals, e.g. 80 becomes 80.00.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        tvMarketPrice.setText("¥" + detail.getMarketPrice());
        tvDiscountPrice.setText("¥" + detail.getSpecialSellPrice());//优惠价格
        // The special price is a string parsed here, and a non-numeric string throws
        // NumberFormatException. For example, price "100", deductible 30 and down payment 10 give
        // 100 - 30 + 10 = 80.00.
        Double realPayPrice=Double.parseDouble(detail.getSpecialSellPrice())-detail.getDeductiblePrice()+detail.getDownpayment();
        // Only the total passes through the decimal format; the down payment and deductible
        // amounts are printed as received.
        tvPriceInfo.setText("到手价¥"+decimalFormat.format(realPayPrice)+"(预付"+detail.getDownpayment()+"抵消"+detail.getDeductiblePrice()+")");
        tvProductTitle.setText("" + detail.getTitle());
        /*判断是否在预付时间范围内 并设置倒计时*/
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowDate = new Date();
        try {
            // A missing time becomes the empty string, which makes parse throw ParseException, so
            // the catch below zeroes the timer.
            Date startData = formatter.parse(detail.getAdvanceBeginTime() == null ? "" : detail.getAdvanceBeginTime());
            Date endData = formatter.parse(detail.getAdvanceEndTime() == null ? "" : detail.getAdvanceEndTime());
            //没到时间
            if (startData.getTime() > nowDate.getTime()) {
                timeView.setTime(0,0,0,0);
            } else {
                if(nowDate.getTime()>endData.getTime()){//时间已过
                    timeView.setTime(0,0,0,0);
                }else {
                    //计算时间差
                    long remainTime = endData.getTime() - nowDate.getTime();
                    long day = remainTime/(24*60*60*1000);

                    long hour = (remainTime/(60*60*1000)-day*24);
                    long min = ((remainTime/(60*1000))-day*24*60-hour*60);
                    long s = (remainTime/1000-day*24*60*60-hour*60*60-min*60);
                    timeView.setTime(day,hour,min,s);
                    timeView.start();
                }

            }
        } catch (ParseException e) {
            showShortToast("时间格式错误");
            timeView.setTime(0,0,0,0);
            e.printStackTrace();
        }
            //收藏是否高亮
        if (detail.getIsFavorite() == 1) {
            isSaveBoolean = true;
            isSave.setImageResource(R.mipmap.detail_save_h);
        } else {
            isSaveBoolean = false;
            isSave.setImageResource(R.mipmap.detail_save);
        }
        // Each section is rebuilt on every successful load, including a refresh.
        setLabl(detail.getListCommentTagVo());
        setCommon(detail.getListProductCommentVo());
        setContent(detail.getContent());

        initBannerAndPhotoList(detail.getListFocusPicture());
    }

    /**
     * Sends the shop number, together with a signature computed by MyUtils over the key-sorted
     * parameters, to the IM service. The agent account is kept only when the response code is
     * "000000"; on any other reply serviceIMAccount keeps its previous value.
     */
    private void getServiceIMAccount(String no) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("businessAuroraCode", no);
        String sign = MyUtils.encrypt32(MyUtils.sortValueByKeyIM(stringMap));
        stringMap.put("sign", sign);
        OkGo.post("http://im.shop.example/IMFront//yunxin/queryWaiter.do")//
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.d("im", s);
                        IMInfoBean imInfoBean = new Gson().fromJson(s, IMInfoBean.class);
                        if (imInfoBean != null && imInfoBean.getCode().equals("000000")) {
                            serviceIMAccount = imInfoBean.getData().getAccid();
                        }
                    }
                });
    }

    /**
     * Walks the two-level property tree and returns the first child whose isSpecial is 1. On a
     * match it also sets sizeId to that child's id, resets count to "1" and shows "parent/child"
     * with the quantity. Parents without children are skipped. When nothing matches it returns
     * null and leaves sizeId and the summary text unchanged.
     */
    private ProductPropertyBean getDefaultTemaiProp() {
        ProductPropertyBean firstTemaiProp = null;
        if (propertyBeen != null && propertyBeen.size() > 0) {
            for (int i = 0; i < propertyBeen.size(); i++) {
                ProductPropertyBean firstLeaveProp = propertyBeen.get(i);
                if (firstLeaveProp.getListProductProperty() == null || firstLeaveProp.getListProductProperty().size() == 0) {

                } else {
                    for (int j = 0; j < firstLeaveProp.getListProductProperty().size(); j++) {

                        ProductPropertyBean secondLeaveProp = (ProductPropertyBean) firstLeaveProp.getListProductProperty().get(j);
                        if (secondLeaveProp.getIsSpecial() == 1) {
                            firstTemaiProp = secondLeaveProp;
                            sizeId = firstTemaiProp.getId();
                            count = "1";
                            tvColorSize.setText(firstLeaveProp.getName() + "/" + secondLeaveProp.getName() + "\t" + count + "件");
                            return firstTemaiProp;
                        }
                    }
                }

            }
        }

        return firstTemaiProp;
    }

    @Override
    public void onAddCartFail(String message) {
        dismissLoading();
        showShortToast(message);
    }

    @Override
    public void onAddCartSuccess(String msg) {
        dismissLoading();
        showShortToast(msg);
    }

    /**
     * Failures whose message contains the request-in-progress text get no toast; every other
     * failure is shown.
     */
    @Override
    public void onAddSaveFail(String msg) {
        dismissLoading();
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }

    /**
     * Flips the flag and the icon together, so the next tap on the icon removes the favourite.
     */
    @Override
    public void onAddSaveSuccess(String msg) {
        dismissLoading();
        showShortToast(msg);
        isSaveBoolean = true;
        isSave.setImageResource(R.mipmap.detail_save_h);
    }

    /**
     * Clears the favourite state, so the next tap on the icon adds it again.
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
     * Cart-count results are not used on this screen.
     */
    @Override
    public void onGetCartCountFail(String msg) {
    }

    @Override
    public void onGetCartCountSuccess(String msg) {
    }

    /**
     * Wraps the description HTML in a page whose style scales images to 98% width. A null content
     * is concatenated as the text "null". JavaScript is enabled and network images are allowed.
     */
    private void setContent(String content) {
        String style = "<style>img{width:98%;height:auto;margin:5px 5px;}</style>";
        String loadHtml = "<html>" + style + "<body>" + content + "</body></html>";
        Log.e("html", loadHtml);
        wvProductContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvProductContent.getSettings().setLoadWithOverviewMode(true);
        wvProductContent.getSettings().setBlockNetworkImage(false);
        wvProductContent.getSettings().setJavaScriptEnabled(true);
        wvProductContent.getSettings().setBlockNetworkImage(false);
        wvProductContent.loadDataWithBaseURL(null, loadHtml, "text/html", "utf-8", null);
    }

    /**
     * 设置标签控件
     */
    private void setLabl(List<CommentTagBean> labelList) {
        // Old tags are removed first, so a refresh does not add them twice.
        flLabs.removeAllViews();
        if (labelList != null && labelList.size() > 0) {
            for (int i = 0; i < labelList.size(); i++) {
                final CommentTagBean labData = labelList.get(i);
                View view = getLayoutInflater().inflate(R.layout.view_text_tag_positive, null);
                TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
                // For example, star level 5 with 12 entries renders as 5星(12条).
                tv_tag.setText(labData.getStarLevel() + "星" + "(" + labData.getNumber() + "条)");
                flLabs.addView(view);
            }
        }
    }

    /**
     * Shows only the first comment; an empty or null list hides the whole comment block.
     */
    private void setCommon(List<CommentBean> commenList) {
        if (commenList != null && commenList.size() > 0) {
            final CommentBean commentData = commenList.get(0);
            llCommentData.setVisibility(View.VISIBLE);
            tvNickname.setText(commentData.getAccountName());
            tvCommentTime.setText(commentData.getCommentTime());
            tvCommentContent.setText(commentData.getContent());

            commentPicAapter.setDataList(commentData.getListCommentPictureVo());
            // Each click rebuilds the full URL list from that comment's picture paths by adding
            // the image host prefix, and opens all of them in the viewer.
            commentPicAapter.setOnItemClickListener(new CommentPicAapter.MyItemClickListener() {
                @Override
                public void onItemClick(int position, CommentPictureBean data) {
                    ArrayList<String> pathUrls = new ArrayList<>();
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
     * Rebuilds paths on every load. The banner and the photo list are given this same list
     * instance, and both open it when tapped.
     */
    private void initBannerAndPhotoList(List<FocusPic> listFocusPicture) {
        /*轮播图*/
        paths = new ArrayList<>();
        for (int i = 0; i < listFocusPicture.size(); i++) {
            paths.add("http://image.shop.example" + listFocusPicture.get(i).getPicturePath());
        }
        productBanner.setImages(paths)
                .setImageLoader(new GlideFullWithImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        //图片放大
                        showPhoto(paths);
                    }
                }).start();
        photoListAdapter.setDataList(paths);
    }

    /**
     * Opens the drag viewer under request code 1001 with no transition animation, after saving the
     * current scroll offset.
     */
    private void showPhoto(ArrayList<String> pics) {
        scrollY1 = myScrollView.getScrollY();
        Intent intent = new Intent();
        intent.setClass(this, DragPhotoActivity.class);
        intent.putStringArrayListExtra("list", pics);
        startActivityForResult(intent, 1001);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scroll offset is restored for request 1001 whatever the result code is.
        if (requestCode == 1001)
            myScrollView.scrollTo(0, scrollY1);
    }

    /**
     * A new popup is built on every call. Its dismiss listener clears all three mode flags, so buy
     * or select mode lasts only while that popup is open.
     */
    private void initpopwindow() {

        if (productInfo == null) {
            showShortToast("暂无产品信息 ");
        } else {
            mypop = new PayAdvancePropertyPopwindow(this, onRuleClickListeners, productInfo, productInfo.getListProductProperty());
            mypop.showAtLocation(infoBottomLin, Gravity.BOTTOM, 0, 0);
            mypop.setMyOnDissmissListener(new PayAdvancePropertyPopwindow.MyOnDissmissListener() {
                @Override
                public void onDissmiss() {
                    isSelectRule =false;
                    isAddCart =false;
                    isBuy =false;
                }
            });
        }
    }

    /**
     * Only the popup's confirm button (upload) is handled. It reads the chosen rule, size, sizeId
     * and quantity back from the popup before deciding what to do.
     */
    private View.OnClickListener onRuleClickListeners = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.upload:
                    mypop.getLastSelectRuleBean();
                    String rule = mypop.getRuleString();
                    String size = mypop.getSizeString();
                    sizeId = mypop.getSizeId();
                    count = mypop.inCount + "";
                    // Without a spec, or when the popup was not opened from the spec row, the
                    // purchase goes on only in buy mode with a non-empty sizeId; otherwise the
                    // user is asked to pick a spec.
                    if (TextUtils.isEmpty(sizeId) || (!isSelectRule)) {
                        if (isBuy&&!TextUtils.isEmpty(sizeId)) {
                            tvColorSize.setText(rule + "/" + size + "\t" + count + "件");
                            mypop.dismiss();
                            showPayAdvanceFlow();
                        }else {
                            showShortToast("请选择规格");
                        }
                    } else {
                        // When the popup was opened from the spec row, the choice is only shown in
                        // the summary; a later buy tap then finds sizeId set and opens the flow
                        // popup directly.
                        tvColorSize.setText(rule + "/" + size + "\t" + count + "件");
                        mypop.dismiss();
                    }
                    break;
            }
        }
    };
    /**
     * Shows the advance-payment steps; its button hands productID, the chosen sizeId and count to
     * AdvancePayCloseActivity.
     */
    private void showPayAdvanceFlow() {
        PayAdvanceFlowPopwindow popwindow=new PayAdvanceFlowPopwindow(this,productInfo);
        popwindow.setOnButtonClickListener(new PayAdvanceFlowPopwindow.OnButtonClickListener() {
            @Override
            public void onButtonClick() {
                AdvancePayCloseActivity.infoStartAction(InfoPayAdvanceActivity.this,productID,sizeId,count);
            }
        });
        popwindow.showAtLocation(infoBottomLin, Gravity.BOTTOM, 0, 0);
    }


    /**
     * One handler for all bound buttons, dispatched by view id.
     */
    @OnClick({R.id.fab, R.id.in_cart, R.id.info_gm_tv, R.id.info_kf_tv, R.id.rl_select_rule, R.id.is_save, R.id.product_emotion_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                finish();
                break;
            case R.id.in_cart:
                Intent cart = new Intent(this, CartActivity.class);
                startActivity(cart);
                break;
            case R.id.info_gm_tv:
                // The ended-sale check comes before the missing-product check, so an ended sale
                // always shows the ended message.
                if (isAdvanceFinish) {
                    showShortToast("预付活动已结束");
                    break ;
                } else if (productInfo == null) {
                    showShortToast("暂无产品信息 ");
                    break;
                }
                // With no spec chosen yet, the buy button opens the property popup in buy mode;
                // otherwise it goes straight to the flow popup.
                if (TextUtils.isEmpty(sizeId)) {
                    isBuy=true;
                    initpopwindow();
                } else {

                    showPayAdvanceFlow();
                }

                break;
            case R.id.info_kf_tv:
                if (!TextUtils.isEmpty(serviceIMAccount)) {
                    // Compares the user's own IM account from preferences with the agent account,
                    // so the user cannot open a chat with themselves.
                    if(AppPreference.getAppPreference().getString("im_account","").equals(serviceIMAccount)){
                        showShortToast("不能自己给自己发信息");
                        break;
                    }
                    // Logs into IM first, and the P2P chat with the agent opens only when the
                    // login succeeds.
                    IMLoginUtils.doIMLogin(new IMLoginUtils.IMLoginResult() {
                        @Override
                        public void onSuccess() {
                            P2PMessageActivity.start(InfoPayAdvanceActivity.this, serviceIMAccount, NimUIKit.getCommonP2PSessionCustomization(), null, true);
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
            case R.id.is_save:
                showLoading();
                // Chooses remove or add from the current flag; the loading dialog is closed in the
                // matching success or fail callback.
                if (isSaveBoolean) {
                    presenter.deleteSave(productID, memberId);
                } else {
                    presenter.addSave(productID, memberId);
                }

                break;
            case R.id.product_emotion_all:
                Intent intent = new Intent(this, ProductCommentListActivity.class);
                // Opens the full comment list for this product id.
                intent.putExtra("nid", productID);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.rl_select_rule:
                // Marks select mode, so confirming in the popup only records the spec and does not
                // start a purchase.
                isSelectRule =true;
                initpopwindow();
                break;
        }
    }
}
