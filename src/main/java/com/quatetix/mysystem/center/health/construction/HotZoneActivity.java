/*
 * Shows a paged product list for one ordering or exchange zone, chosen by the "HealthOrderType"
 * extra, and turns per-specification quantities into an order. The type string picks the title,
 * the list query, the price field that is summed and the checkout path. Adapter count callbacks
 * keep dataProductProperty current, and countTotalPrise derives mBuyPrice and the footer from it.
 * onClick weighs a balance against mBuyPrice, then showDialogCoupon and, for dialog type 0,
 * checkPayPwdNew lead either to a server order plus PayActivity or to a JSON hand-off to
 * HealthOrderComfimActivity. An "OrderSuccess" bus event clears the selection and reloads page 1.
 */
package com.quatetix.mysystem.center.health.construction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.OrderProductBean;
import com.quatetix.mysystem.bean.ProdctPropertyBean;
import com.quatetix.mysystem.bean.PurchseOrderBean;
import com.quatetix.mysystem.bean.QuanTumProductBean;
import com.quatetix.mysystem.center.health.activity.HealthOrderComfimActivity;
import com.quatetix.mysystem.center.health.activity.HealthOrderRecordActivity;
import com.quatetix.mysystem.center.health.model.SubsidyEntity;
import com.quatetix.mysystem.center.implantation.entity.InformationAdministratorEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.PayActivity;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.ItemDivider;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 健康管理中心各订货/兑换专区，按 HealthOrderType 区分
 */
public class HotZoneActivity extends AppBaseActivity {

    /**
     * The views below are bound by ButterKnife.bind in onCreate, which runs before any of them is
     * touched. mCvTitle and mVTitle are made visible, and mTvCreditBalance is filled, only for
     * type "30".
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerview)
    MyRecyclerView recyclerview;
    @BindView(R.id.tv_has_select)
    TextView tvHasSelectNumber;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    /**
     * Relabelled to "总计：" for type "36"; the other types keep the text from the layout.
     */
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_total_price)
    TextView tvTotalprice;
    /**
     * Created in initView with mType. It must exist before getData's callback writes rows into it,
     * and its public map field is cleared or extended together with those rows.
     */
    private HotZoneAdapter mHotZoneAdapter;
    /**
     * The current selection: the specification beans handed over by the adapter callbacks, each
     * carrying its chosen quantity in userCount. countclickadd overwrites an entry with a matching
     * id instead of appending, so an id appears once, and countclickreduce drops an entry when its
     * count reaches 0. The list is cleared after an "OrderSuccess" event and when page 1 comes
     * back empty.
     */
    private List<ProdctPropertyBean.ObjBean.ListChildBean> dataProductProperty = new ArrayList<>();
    /**
     * Zone code from the "HealthOrderType" extra. It is compared with equals throughout, so
     * onCreate needs that extra to be present. Codes outside the handled set get no URL, no price
     * and no checkout branch.
     */
    private String mType;
    /**
     * Sum of price times userCount over the selection. countTotalPrise rewrites it from zero, and
     * onClick and queryHotZone read it when they compare it with a balance.
     */
    private double mBuyPrice;
    /**
     * Base of the list endpoint; getData appends paging and filters to it.
     */
    private String mUrl;
    /**
     * Balance text from the "HealthySaleAccount" extra. It is set for type "40" and parsed with
     * Double.valueOf when that type settles.
     */
    public  String mHealthySaleAccount;
    /**
     * Set from the "Administrator" extra for types "31", "38" and "39" and passed on to
     * HealthOrderComfimActivity; it stays null for the other types.
     */
    private InformationAdministratorEntity mAdministrator;

    /**
     * Formats money with two fixed decimals, e.g. 12.5 becomes "12.50" and 0 becomes "0.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Balance text from the "Balance" extra. It is shown in the credit card for "30" and parsed as
     * the available amount when "30" or "38" settles.
     */
    private String mBalance;
    @BindView(R.id.cv_title)
    CardView mCvTitle;
    @BindView(R.id.v_title)
    View mVTitle;
    @BindView(R.id.tv_credit_balance)
    TextView mTvCreditBalance;

    /**
     * Configures the zone from the intent extras, then builds the list and loads page 1. Views are
     * bound first because the type branches touch them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_zone);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        mType = getIntent().getStringExtra("HealthOrderType");
        mBalance = getIntent().getStringExtra("Balance");
        // Each branch sets the title, the list endpoint and the header extras for one zone. The
        // branches that add a record link pass mType on, so the record screen opens for the same
        // zone.
        if (mType.equals("29")) {
            setTitle("热销产品专区");
            mUrl = "http://app-backend.example/front/businessProduct/quantum";
            setRightTitle("订单记录" , "#ffffff");
            setRightListener(v -> {
                startActivity(new Intent(mActivity , HealthOrderRecordActivity.class).putExtra("HealthOrderType" , mType));
            });
        } else if (mType.equals("36")) {
            setTitle("订购回馈礼包");
            mUrl = "http://app-backend.example/front/businessProduct/quantum";
            setRightTitle("订货记录" , "#ffffff");
            setRightListener(v -> {
                startActivity(new Intent(mActivity , HealthOrderRecordActivity.class).putExtra("HealthOrderType" , mType));
            });
            tv_total.setText("总计：");
        } else if (mType.equals("30")) {
            setTitle("我要订货");
            // Type "30" uses its own endpoint with query-string paging in getData, and shows the
            // credit balance card with the "Balance" extra followed by "元".
            mUrl = API.healthyOrderProduct;
            mCvTitle.setVisibility(View.VISIBLE);
            mVTitle.setVisibility(View.VISIBLE);
            mTvCreditBalance.setText(mBalance + "元");
        } else if (mType.equals("31")) {
            setTitle("");
            setLeftTitle("健康管理中心订货");
            mUrl = "http://app-backend.example/front/businessProduct/quantum";
            setRightTitle("订货记录" , "#ffffff");
            setRightListener(v -> {
                startActivity(new Intent(mActivity , HealthOrderRecordActivity.class).putExtra("HealthOrderType" , mType));
            });
            // The extra is cast to InformationAdministratorEntity; any other Serializable stored
            // under that key would throw ClassCastException here.
            mAdministrator = (InformationAdministratorEntity) getIntent().getSerializableExtra("Administrator");
        }else if (mType.equals("38")) {
            setTitle("");
            setLeftTitle("半成品等额赠送额度兑换专区");
            mUrl = "http://app-backend.example/front/businessProduct/quantum";
            setRightTitle("订单记录" , "#ffffff");
            setRightListener(v -> {
                startActivity(new Intent(mActivity , HealthOrderRecordActivity.class).putExtra("HealthOrderType" , mType));
            });
            mAdministrator = (InformationAdministratorEntity) getIntent().getSerializableExtra("Administrator");
        }else if (mType.equals("39")) {
            setTitle("");
            setLeftTitle("订购区域经销商礼包");
            mUrl = "http://app-backend.example/front/businessProduct/quantum";
            setRightTitle("订货记录" , "#ffffff");
            setRightListener(v -> {
                startActivity(new Intent(mActivity , HealthOrderRecordActivity.class).putExtra("HealthOrderType" , mType));
            });
            mAdministrator = (InformationAdministratorEntity) getIntent().getSerializableExtra("Administrator");
        }else if (mType.equals("40")) {
            setTitle("产品兑换专区");
            mUrl = "http://app-backend.example/front/businessProduct/quantum";
            setRightTitle("订单记录" , "#ffffff");
            setRightListener(v -> {
                startActivity(new Intent(mActivity , HealthOrderRecordActivity.class).putExtra("HealthOrderType" , mType));
            });
            mHealthySaleAccount = getIntent().getStringExtra("HealthySaleAccount");
        }
        // Both calls run after the type branches, because initView passes mType into the adapter
        // and getData builds its URL from mUrl.
        initView();
        getData();
        // Registered last; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Sets up the list, the paging listener and the quantity callbacks that feed
     * dataProductProperty.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this );
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setNestedScrollingEnabled(false);
        // Transparent 4dp dividers act as spacing between the product cards.
        recyclerview.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(mActivity,4)));
        mHotZoneAdapter = new HotZoneAdapter(this ,mType );
        recyclerview.setAdapter(mHotZoneAdapter);
        // Pull-to-refresh and auto load-more are turned off, so further pages load when the user
        // pulls up to load more.
        refresh.setEnableRefresh(false);
        refresh.setEnableAutoLoadMore(false);
        refresh.setEnableOverScrollBounce(false);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is raised before the request; getData's onError lowers it again, so a
                // failed load retries the same page.
                pageNo++;
                getData();
            }
        });
        mHotZoneAdapter.setItemClickListener(new HotZoneAdapter.onItemClickListener() {
            // Applies a lowered quantity to the matching selected entry; countreduce is the new
            // count, not a step. At 0 the entry is removed, e.g. [A×2, B×1] with B reduced to 0
            // leaves [A×2]. An id that is not yet selected is ignored, and the footer is
            // recomputed in either case.
            @Override
            public void countclickreduce(int countreduce, QuanTumProductBean.ObjBean.ListBean listBean, ProdctPropertyBean.ObjBean.ListChildBean bean) {
                if (dataProductProperty.size() > 0) {
                    for (int i = 0; i < dataProductProperty.size(); i++) {
                        if (dataProductProperty.get(i).getId().equals(bean.getId())) {
                            //有就变数量
                            dataProductProperty.get(i).setUserCount(countreduce);
                            if (countreduce == 0) {
                                dataProductProperty.remove(i);
                            }
                        }
                    }
                }

                countTotalPrise();
            }

            // Stores a raised quantity. An empty list or an unseen id appends the bean with
            // countadd, while a known id only has its count overwritten. Example: adding A to 1
            // appends A×1, and adding A again to 2 turns that entry into A×2 without a second
            // entry.
            @Override
            public void countclickadd(int countadd, QuanTumProductBean.ObjBean.ListBean listBean, ProdctPropertyBean.ObjBean.ListChildBean bean) {
                if (dataProductProperty.size() == 0) {
                    bean.setUserCount(countadd);
                    dataProductProperty.add(bean);
                } else {
                    boolean found = false;
                    for (int i = 0; i < dataProductProperty.size(); i++) {
                        //判断相似
                        if (dataProductProperty.get(i).getId().equals(bean.getId())) {
                            //有就变数量
                            dataProductProperty.get(i).setUserCount(countadd);
                            found = true;
                        }
                    }
                    if (!found) {
                        bean.setUserCount(countadd);
                        dataProductProperty.add(bean);
                    }
                }
                countTotalPrise();
            }
        });
    }

    /**
     * Reacts only to the "OrderSuccess" string, which addHealthyOrderGoods and addGiftOrderGoods
     * post once the server has created an order. It empties the selection, redraws the zeroed
     * footer and reloads from page 1.
     */
    @Subscribe
    public void helloEventBus(String item) {
        if (item.equals("OrderSuccess")) {
            dataProductProperty.clear();
            countTotalPrise();
            pageNo = 1;
            getData();
        }
    }

    /**
     * 点击结算
     *
     * @param view
     */
    @OnClick(R.id.tv_settlement)
    public void onClick(View view) {
        // Any exception, for example a balance extra that Double.valueOf cannot parse, is caught
        // and printed, and the click then has no visible effect.
        try {
            if (view.getId() == R.id.tv_settlement) {
                // An empty selection stops every type before any dialog is shown or any request is
                // sent.
                if (dataProductProperty.size() == 0) {
                    showShortToast("请选择产品");
                } else if (mType.equals("29")) {
                    queryHotZone();
                } else if (mType.equals("30")) {
                    // Shows dialog type 0 when the balance covers mBuyPrice, otherwise type 2,
                    // which shares the same layout. Confirming type 2 orders with pay type 10 and
                    // skips the password prompt. Example: a balance of 100 against a price of
                    // 120.50 gives type 2.
                    Double mBalanceAccount = Double.valueOf(mBalance);
                    if (mBalanceAccount >= mBuyPrice) {
                        showDialogCoupon(0 , "您当前授信余额为" + mBalanceAccount + "元，购买该商品将消耗" + decimalFormat.format(mBuyPrice) + "元，您确定需要购买吗？" , "购买须知");
                    } else {
                        showDialogCoupon(2 , "您当前授信余额为" + mBalanceAccount + "元，购买该商品将需要" + decimalFormat.format(mBuyPrice) + "元，您的授信余额不足，继续购买需现金支付所有货款，您确定需要购买吗？" , "购买须知");
                    }
                } else if (mType.equals("31")){
                    // Converts the selection into OrderProductBean rows holding product id,
                    // specification id and quantity, keeps only positive quantities, and
                    // serialises them with the base class's gson. The same conversion appears in
                    // the "36" and "39" branches and in showDialogCoupon.
                    List<OrderProductBean> datalist = new ArrayList<>();
                    for (int i = 0; i < dataProductProperty.size(); i++) {
                        OrderProductBean productBean = new OrderProductBean();
                        productBean.setProductId(dataProductProperty.get(i).getProductId());
                        productBean.setPropertyId(dataProductProperty.get(i).getId());
                        productBean.setQuantity(dataProductProperty.get(i).getUserCount());
                        if (dataProductProperty.get(i).getUserCount()>0){
                            datalist.add(productBean);
                        }
                    }
                    // Reached when no entry has a positive count.
                    if (datalist.size() == 0) {
                        showShortToast("请选择产品");
                    } else {
                        String json = gson.toJson(datalist);
                        generateOrder(json);
                    }
                }else if (mType.equals("36")) {
                    List<OrderProductBean> datalist = new ArrayList<>();
                    for (int i = 0; i < dataProductProperty.size(); i++) {
                        OrderProductBean productBean = new OrderProductBean();
                        productBean.setProductId(dataProductProperty.get(i).getProductId());
                        productBean.setPropertyId(dataProductProperty.get(i).getId());
                        productBean.setQuantity(dataProductProperty.get(i).getUserCount());
                        if (dataProductProperty.get(i).getUserCount()>0){
                            datalist.add(productBean);
                        }
                    }
                    if (datalist.size() == 0) {
                        showShortToast("请选择产品");
                    } else {
                        String json = gson.toJson(datalist);
                        // Type "36" skips the balance dialog and creates the order directly
                        // through addGiftOrderGoods, with pay type 10 and an empty password.
                        addGiftOrderGoods(json ,10 ,"");
                    }
                }else if (mType.equals("38")) {
                    // Type "38" compares the "Balance" extra with mBuyPrice. A shortfall gives
                    // dialog type 1, whose confirm goes to addFinishedProductOrderSubsidy without
                    // a password check.
                    Double mBalanceAccount = Double.valueOf(mBalance);
                    if (mBalanceAccount >= mBuyPrice) {
                        showDialogCoupon(0 , "您当前半成品订货余额为" + mBalanceAccount + "元，购买该商品将消耗" + decimalFormat.format(mBuyPrice) + "元，您确定需要购买吗？" , "购买须知");
                    } else {
                        showDialogCoupon(1 , "您当前半成品订货余额为" + mBalanceAccount + "元，购买该商品将需要" + decimalFormat.format(mBuyPrice) + "元，您的半成品订货余额不足。" , "购买须知");
                    }
                }else if (mType.equals("39")){
                    List<OrderProductBean> datalist = new ArrayList<>();
                    for (int i = 0; i < dataProductProperty.size(); i++) {
                        OrderProductBean productBean = new OrderProductBean();
                        productBean.setProductId(dataProductProperty.get(i).getProductId());
                        productBean.setPropertyId(dataProductProperty.get(i).getId());
                        productBean.setQuantity(dataProductProperty.get(i).getUserCount());
                        if (dataProductProperty.get(i).getUserCount()>0){
                            datalist.add(productBean);
                        }
                    }
                    if (datalist.size() == 0) {
                        showShortToast("请选择产品");
                    } else {
                        String json = gson.toJson(datalist);
                        // The produce type is read from the first loaded product, so at least one
                        // row must be in the adapter.
                        HealthOrderComfimActivity.indentStartAction(this, json, mHotZoneAdapter.getDataList().get(0).getProduceType() , mAdministrator);
                    }
                }else if (mType.equals("40")) {
                    // Type "40" checks the "HealthySaleAccount" extra the same way. A shortfall
                    // gives type 1, whose confirm opens HealthOrderComfimActivity with 77 and no
                    // password check.
                    Double mBalanceAccount = Double.valueOf(mHealthySaleAccount);
                    if (mBalanceAccount >= mBuyPrice) {
                        showDialogCoupon(0 , "您当前健康销售补助账户余额为" + mBalanceAccount + "元，购买该商品将消耗" + decimalFormat.format(mBuyPrice) + "元，您确定需要购买吗？" , "购买须知");
                    } else {
                        showDialogCoupon(1 , "您当前健康销售补助账户余额为" + mBalanceAccount + "元，购买该商品将需要" + decimalFormat.format(mBuyPrice) + "元，您的健康销售补助账户额不足。" , "购买须知");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes mBuyPrice, the unit total and the three footer texts from dataProductProperty.
     * Types "29", "40" and "38" sum spike prices, while "36", "30", "31" and "39" sum order-goods
     * prices. Any other type adds no price but still counts units. Example: 10.5×2 plus 3×1 gives
     * "￥24.00", "已选3件" and "3". It must run after every change to the selection, because onClick
     * relies on mBuyPrice.
     */
    @SuppressLint("SetTextI18n")
    private void countTotalPrise() {
        try {
            // Reset first, so that repeated calls do not add up.
            mBuyPrice = 0d;
            int totalnum = 0;
            // An empty selection writes the zero texts directly.
            if (dataProductProperty.size() == 0) {
                tvTotalprice.setText("￥" + decimalFormat.format(0));
                tvHasSelectNumber.setText("已选" + 0 + "件");
                tvOrderNumber.setText("0");
            } else {
                for (int i = 0; i < dataProductProperty.size(); i++) {
                    if (mType.equals("29")|| mType.equals("40"))
                        mBuyPrice += dataProductProperty.get(i).getSpikePrice() * dataProductProperty.get(i).getUserCount();
                    else if (mType.equals("36"))
                        mBuyPrice += dataProductProperty.get(i).getOrderGoodsPrice() * dataProductProperty.get(i).getUserCount();
                    else if (mType.equals("30"))
                        mBuyPrice += dataProductProperty.get(i).getOrderGoodsPrice() * dataProductProperty.get(i).getUserCount();
                    else if (mType.equals("31"))
                        mBuyPrice += dataProductProperty.get(i).getOrderGoodsPrice() * dataProductProperty.get(i).getUserCount() ;
                    else if (mType.equals("38"))
                        mBuyPrice += dataProductProperty.get(i).getSpikePrice() * dataProductProperty.get(i).getUserCount() ;
                    else if (mType.equals("39"))
                        mBuyPrice += dataProductProperty.get(i).getOrderGoodsPrice() * dataProductProperty.get(i).getUserCount() ;
                    totalnum += dataProductProperty.get(i).getUserCount();
                }
                tvTotalprice.setText("￥" + decimalFormat.format(mBuyPrice));
                tvHasSelectNumber.setText("已选" + totalnum + "件");
                tvOrderNumber.setText(totalnum + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the page URL for the zone and loads it; pageNo and pageSize come from the base class.
     * Most types use path paging plus a produceType filter, sorted by adminOrderValue descending.
     * For example, pageNo 2 and pageSize 10 for "31" give mUrl +
     * "/2/10?&produceType=12&orderBy=adminOrderValue:desc", while "30" gives mUrl +
     * "?current=2&size=10". For an unhandled type, url stays empty.
     */
    private void getData(){

        showLoading();
        String url = "";
        if (mType.equals("29")|| mType.equals("40"))
            url = mUrl + "/" + pageNo + "/" + pageSize+"?&produceType=11&orderBy=adminOrderValue:desc";
        else if (mType.equals("36"))
            url = mUrl + "/" + pageNo + "/" + pageSize+"?&produceType=17&orderBy=adminOrderValue:desc";
        else if (mType.equals("30"))
            url = mUrl + "?current=" + pageNo + "&size=" + pageSize;
        else if (mType.equals("31"))
            url = mUrl + "/" + pageNo + "/" + pageSize+"?&produceType=12&orderBy=adminOrderValue:desc";
        else if (mType.equals("38"))
            url = mUrl + "/" + pageNo + "/" + pageSize+"?&produceType=19&orderBy=adminOrderValue:desc";
        else if  (mType.equals("39"))
            url = mUrl + "/" + pageNo + "/" + pageSize+"?&produceType=21&orderBy=adminOrderValue:desc";
        try {
            OkGo.post(url)
                    .execute(new JsonCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                // The spinner and the pull animation are stopped before parsing,
                                // so a malformed reply does not leave them running.
                                dismissLoading();
                                closeRefresh();
                                QuanTumProductBean beans = new Gson().fromJson(s, QuanTumProductBean.class);
                                // An unsuccessful reply or a null obj changes nothing on screen.
                                if (beans.isSuccess()) {
                                    if (beans.getObj() != null) {
                                        if (beans.getObj().getList() != null && beans.getObj().getList().size() > 0) {
                                            // Page 1 replaces the rows and calls init with their
                                            // count. Later pages append rows and call initMore
                                            // with the map's earlier size and the new item count.
                                            if (pageNo == 1) {
                                                mHotZoneAdapter.setDataList(beans.getObj().getList());
                                                mHotZoneAdapter.init(beans.getObj().getList().size());
                                            } else {
                                                mHotZoneAdapter.addItemsPartRefressh(beans.getObj().getList());
                                                mHotZoneAdapter.initMore(mHotZoneAdapter.map.size() , mHotZoneAdapter.getItemCount());
                                            }
                                        } else {
                                            // An empty first page clears the adapter rows, its map
                                            // and the selection, so no stale quantity stays
                                            // selected. An empty later page only shows a toast.
                                            if (pageNo == 1) {
                                                showShortToast("暂无数据");
                                                if (mHotZoneAdapter.getItemCount() > 0) {
                                                    mHotZoneAdapter.getDataList().clear();
                                                    mHotZoneAdapter.notifyDataSetChanged();
                                                    mHotZoneAdapter.map.clear();
                                                    dataProductProperty.clear();
                                                }
                                            } else {
                                                showShortToast("暂无更多数据");
                                            }
                                        }
                                    }

                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            dismissLoading();
                            closeRefresh();
                            // Undoes the increment from onLoadMore. It runs after closeRefresh has
                            // used the current pageNo to choose which animation to stop, and it
                            // makes a retry ask for the same page.
                            if (pageNo > 1) pageNo--;
                            super.onError(call, response, e);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 查询规格与购物车已购买数量
     */
    public void querySpecificationsAndCartNumber(int position ,  String productId) {
        // Fetches the specifications of productId for the stored memberId, writes the first
        // returned group's listChild into the product at position, and redraws that row. An empty
        // or unsuccessful reply leaves the row unchanged. position must still point at the same
        // product when the reply arrives.
        try {
            OkGo.get("http://app-backend.example/front/businessProduct/getProductPropertyByMemberId")
                    .params("memberId", AppPreference.getAppPreference().getString("memberId", ""))
                    .params("productId", productId)
                    .execute(new JsonCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                dismissLoading();
                                ProdctPropertyBean beans = new Gson().fromJson(s, ProdctPropertyBean.class);
                                if (beans.isSuccess() && beans.getObj() != null && beans.getObj().size()>0) {
                                    // Only the first returned specification group is used.
                                    if (beans.getObj().get(0).getListChild() != null && beans.getObj().get(0).getListChild().size() > 0){
                                        mHotZoneAdapter.getDataList().get(position).setListChild(beans.getObj().get(0).getListChild());
                                        mHotZoneAdapter.notifyItemChanged(position);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens HealthOrderComfimActivity with the product JSON, the first listed product's
     * produceType and mAdministrator, which is null outside types "31", "38" and "39".
     */
    private void generateOrder(String productJson) {
        try {
            HealthOrderComfimActivity.indentStartAction(this, productJson, mHotZoneAdapter.getDataList().get(0).getProduceType() , mAdministrator);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the animation that matches the current request: page 1 means a refresh, higher pages
     * mean a load-more.
     */
    private void closeRefresh(){
        if (pageNo==1){
            refresh.finishRefresh();
        }else{
            refresh.finishLoadMore();
        }
    }

    /**
     * 热销产品专区额度查询
     */
    private void queryHotZone() {
        // Fetches the balance for type "29", then opens the confirm dialog from the callback.
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", memberNo);
        // The sign is computed from the map while it holds only auroraCode and is added
        // afterwards, so it is not part of its own input. memberNo comes from the base class.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.post("http://open-api.example/commonFront/erect/queryErectInfo.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Stays 0.0 unless the reply code equals "000000". A reply with a
                            // different code therefore sends any positive price to the shortfall
                            // dialog, type 1; e.g. a price of 50 against 0.0.
                            Double mBalanceAccount = 0.0;
                            SubsidyEntity subsidyEntity = gson.fromJson(s, SubsidyEntity.class);
                            if (subsidyEntity.getCode().equals("000000"))
                                mBalanceAccount = Double.valueOf(String.valueOf(subsidyEntity.getData().getBalanceAccount()));
                            if (mBalanceAccount >= mBuyPrice) {
                                showDialogCoupon(0 , "您当前热销产品补贴余额为" + mBalanceAccount + "元，购买该商品将消耗" + decimalFormat.format(mBuyPrice) + "元，您确定需要购买吗？" , "购买须知");
                            } else {
                                showDialogCoupon(1 , "您当前热销产品补贴余额为" + mBalanceAccount + "元，购买该商品将需要" + decimalFormat.format(mBuyPrice) + "元，您的热销产品补贴余额不足。" , "购买须知");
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
     * 购买确认弹窗，类型0和2使用同一布局
     */
    private void showDialogCoupon(int positiontype, String content, String title) {
        // Builds and shows the confirm dialog; types 0 and 2 use one layout, any other type uses
        // the second. On confirm the selection is rebuilt into JSON. Type 0 goes through
        // checkPayPwdNew, and other types go straight to the zone's order step: "29" to
        // generateOrder, "30" to addHealthyOrderGoods with pay type 10, "38" to
        // addFinishedProductOrderSubsidy, and "40" to HealthOrderComfimActivity with 77.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = null;
            if (positiontype == 0 || positiontype == 2)
                view = LayoutInflater.from(this).inflate(R.layout.dialog_tip_confim_repurchase, null);
            else
                view = LayoutInflater.from(this).inflate(R.layout.dialog_tip_confim_repurchase_to, null);
            Button negativeButton = (Button) view.findViewById(R.id.negativeButton);
            Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
            TextView contentUpdate = (TextView) view.findViewById(R.id.content);
            TextView titletitle = (TextView) view.findViewById(R.id.title);
            if (!isEmpty(title))
                titletitle.setText(title);
            contentUpdate.setText(content);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The content is set on the window after show() and over a transparent background,
            // rather than through the builder.
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(view);
            //取消按钮监听.
            negativeButton.setOnClickListener(v -> {
                if (dialog.isShowing()) dialog.dismiss();
            });
            //确定按钮监听.
            positiveButton.setOnClickListener(v -> {
                // Checking isShowing keeps a second tap from acting after the dialog has closed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    List<OrderProductBean> datalist = new ArrayList<>();
                    for (int i = 0; i < dataProductProperty.size(); i++) {
                        OrderProductBean productBean = new OrderProductBean();
                        productBean.setProductId(dataProductProperty.get(i).getProductId());
                        productBean.setPropertyId(dataProductProperty.get(i).getId());
                        productBean.setQuantity(dataProductProperty.get(i).getUserCount());
                        if (dataProductProperty.get(i).getUserCount()>0){
                            datalist.add(productBean);
                        }
                    }
                    if (datalist.size() == 0) {
                        showShortToast("请选择产品");
                    } else {
                        String json = gson.toJson(datalist);
                        if (positiontype == 0)
                            checkPayPwdNew(positiontype,json);
                        else {
                            if (mType.equals("29"))
                                generateOrder(json);
                            else if (mType.equals("30"))
                                addHealthyOrderGoods(json ,10, "");
                            else if (mType.equals("38"))
                                addFinishedProductOrderSubsidy(json);
                            else if (mType.equals("40"))
                                HealthOrderComfimActivity.indentStartAction(this, json, 77);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我要订货下单
     */
    private void addHealthyOrderGoods(String productJson ,int payType, String password) {
        // Creates a "30" order from productJson, memberId and cityId, which defaults to "1".
        // payType and password are not sent, but they decide what follows. With pay type 6 and a
        // getFree() of 0, it pays right away through checkPayOrderGoods, encrypting the password
        // with MyUtils.RePay, and returns without opening PayActivity. Otherwise PayMoney is
        // getFree() for pay type 6 or getPayMoney() for pay type 10.
        OkGo.post("http://app-backend.example/front/order/addHealthyOrderGoods")
                .params("productJson" , productJson)
                .params("memberId" , AppPreference.getAppPreference().getString("memberId" ,""))
                .params("cityId", AppPreference.getAppPreference().getString("cityId" ,"1"))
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
                                // Posted before payment, so this screen resets its selection and
                                // reloads even though it finishes right after.
                                EventBus.getDefault().post("OrderSuccess");
                                Intent intent = new Intent(HotZoneActivity.this, PayActivity.class);
                                intent.putExtra("OrderNo", baseBean.getObj().getOrderNo());
                                if (payType == 6) {
                                    if (baseBean.getObj().getFree() == 0){
                                        OkGo.get("http://app-backend.example/front/order/checkPayOrderGoods")
                                                .params("orderNo" , baseBean.getObj().getOrderNo())
                                                .params("encrypt", MyUtils.RePay(memberId, password))
                                                .execute(new JsonCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                        try {
                                                            dismissLoading();
                                                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                                            if (baseBean.isSuccess()){
                                                                showMessage("支付成功");
                                                                finish();
                                                            }else
                                                                showMessage(baseBean.getMsg());
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Call call, Response response, Exception e) {
                                                        super.onError(call, response, e);
                                                        dismissLoading();
                                                        showMessage("请求失败,请稍后再试");
                                                    }
                                                });
                                        // Returning skips the PayActivity launch; this screen
                                        // closes only when the inner payment succeeds.
                                        return;
                                    }else
                                        intent.putExtra("PayMoney", baseBean.getObj().getFree() + "");
                                } else if (payType == 10)
                                    intent.putExtra("PayMoney", baseBean.getObj().getPayMoney() + "");

                                intent.putExtra("ProductNames", baseBean.getObj().getProductNames());
                                intent.putExtra("orderStep", baseBean.getObj().getOrderStep() + "");
                                intent.putExtra("type", 1);
                                intent.putExtra("orderGoodsPayType", payType);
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
     * 输入支付密码支付订单
     */
    private void checkPayOrderGoods(String orderId) {
        // Prompts for the pay password for orderId and sends it to checkPayOrderGoods, encrypted
        // together with memberId by MyUtils.RePay. The server message is shown in both outcomes.
        // The dialog and the screen close only on success, so a wrong password can be typed again.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_view, null);
        EditText pass = (EditText) view.findViewById(R.id.input_password_et);
        TextView commit = (TextView) view.findViewById(R.id.input_commit_tv);
        CheckBox cbPassword = (CheckBox) view.findViewById(R.id.cb_password);
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation moves the cursor, so it is put back at the end of
                // the text.
                pass.setSelection(getText(pass).length());
            }
        });
        pass.setHint("请输入支付密码 (6位及以上)");
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        pass.requestFocus();
        // Focus is requested first, so the soft keyboard opens on the password field.
        InputMethodManager inputManager = (InputMethodManager) pass.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);
        dialog.setTitle("请输入支付密码").setIcon(R.mipmap.logo).setView(view);
        AlertDialog alertDialog = dialog.create();
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = pass.getText().toString().trim();
                // The text is trimmed, so spaces alone count as an empty password.
                if (password.equals("")) {
                    showShortToast("请输入支付密码");
                } else {
                    OkGo.get("http://app-backend.example/front/order/checkPayOrderGoods")
                            .params("orderNo" , orderId)
                            .params("encrypt", MyUtils.RePay(memberId, password))
                            .execute(new JsonCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        dismissLoading();
                                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                        showMessage(baseBean.getMsg());
                                        if (baseBean.isSuccess()) {
                                            alertDialog.dismiss();
                                            finish();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    dismissLoading();
                                    showMessage("请求失败,请稍后再试");
                                }
                            });
                }
            }
        });
        alertDialog.show();
    }

    /**
     * 校验支付密码后按类型下单
     */
    private void checkPayPwdNew(int positiontype, String json) {
        // Asks for the pay password and checks it with checkPayPwdNew, sending memberId and the
        // single-argument MyUtils.RePay of the password. The dialog closes as soon as onSuccess
        // runs, so a rejected password shows the message and needs a new tap on settle. On success
        // the zone's order step runs; "30" gets pay type 6 and the plain password, so
        // addHealthyOrderGoods can pay at once.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_view, null);
        EditText pass = (EditText) view.findViewById(R.id.input_password_et);
        TextView commit = (TextView) view.findViewById(R.id.input_commit_tv);
        CheckBox cbPassword = (CheckBox) view.findViewById(R.id.cb_password);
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
        InputMethodManager inputManager = (InputMethodManager) pass.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);
        dialog.setTitle("请输入支付密码").setIcon(R.mipmap.logo).setView(view);
        AlertDialog alertDialog = dialog.create();
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = pass.getText().toString().trim();
                if (password.equals("")) {
                    showShortToast("请输入支付密码");
                } else {
                    showLoading();
                    OkGo.get("https://app-backend.example/front/order/checkPayPwdNew")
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
                                            if (mType.equals("29"))
                                                generateOrder(json);
                                            else if (mType.equals("30"))
                                                addHealthyOrderGoods(json ,6 , password);
                                            else if (mType.equals("38"))
                                                addFinishedProductOrderSubsidy(json);
                                            else if (mType.equals("40"))
                                                HealthOrderComfimActivity.indentStartAction(mActivity, json, 77);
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

    /**
     * 订购回馈礼包生成订单
     */
    private void addGiftOrderGoods(String productJson ,int orderGoodsPayType, String password) {
        // Creates a "36" order from productJson, memberId and cityId, which defaults to "1". On
        // success it posts "OrderSuccess", opens PayActivity with getPayMoney() and
        // orderGoodsPayType, and closes this screen. A failed reply shows its message as a toast.
        OkGo.post("http://app-backend.example/front/order/addMemberFeedbackOrder")
                .params("productJson" , productJson)
                .params("memberId" , AppPreference.getAppPreference().getString("memberId" ,""))
                .params("cityId", AppPreference.getAppPreference().getString("cityId" ,"1"))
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
                                Intent intent = new Intent(HotZoneActivity.this, PayActivity.class);
                                intent.putExtra("OrderNo", baseBean.getObj().getOrderNo());
                                intent.putExtra("PayMoney", baseBean.getObj().getPayMoney() + "");
                                intent.putExtra("ProductNames", baseBean.getObj().getProductNames());
                                intent.putExtra("orderStep", baseBean.getObj().getOrderStep() + "");
                                intent.putExtra("type", 1);
                                intent.putExtra("orderGoodsPayType", orderGoodsPayType);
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
     * The hand-off used for type "38"; it makes the same call as generateOrder but without a try
     * block around it.
     */
    private void addFinishedProductOrderSubsidy(String productJson) {
        HealthOrderComfimActivity.indentStartAction(this, productJson, mHotZoneAdapter.getDataList().get(0).getProduceType() , mAdministrator);
    }

    /**
     * Unregisters so the bus keeps no reference to this screen after it is destroyed; this pairs
     * with the register call at the end of onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
