/*
 * Shows a shopping cart for one of two cart kinds, chosen by the "Type" argument, and lets the
 * user select, re-count, delete, favourite and settle its products. carListData fetches the cart
 * groups, works out for each product whether it can be bought and which price and quantity to
 * show, then hands the list to PurchaseCartAdapter and recomputes the total. Every change (single
 * or group selection, select-all, quantity, delete) is a server request whose success calls
 * loadData, so the list on screen is always rebuilt from the server's answer rather than edited
 * locally. Settling gathers the selected products into OrderProductBean JSON and opens the order
 * confirmation screen, unless a minimum-amount rule shows a tip dialog instead. EventBus is
 * registered in onViewCreated and unregistered in onDestroyView, and an "OrderSuccess" string
 * event triggers a reload.
 */
package com.quatetix.mysystem.center.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.PurchaseCartAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.CartBean;
import com.quatetix.mysystem.bean.OrderProductBean;
import com.quatetix.mysystem.center.health.activity.HealthOrderComfimActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.tab.present.i.ICartPresenter;
import com.quatetix.mysystem.tab.present.iml.CartPresenter;
import com.quatetix.mysystem.tab.view.ICartView;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ICartView so that CartPresenter, created in onCreate, can report back through
 * saveSuccess and onFailed; only the favourite action goes through the presenter, while every
 * other request is sent directly from this class.
 */
public class PurchaseCartFragment extends BaseFragment implements ICartView {
    @BindView(R.id.cart_iv_back)
    ImageView cartIvBack;
    @BindView(R.id.cart_edit_tv)
    TextView cartEditTv;
    @BindView(R.id.cart_cyclerview)
    RecyclerView cartCyclerview;
    @BindView(R.id.cart_all_tv)
    TextView cartAllTv;
    @BindView(R.id.cart_price_tv)
    TextView cartPriceTv;
    @BindView(R.id.cart_shutdown_tv)
    TextView cartShutdownTv;
    @BindView(R.id.cart_refresh)
    TwinklingRefreshLayout cartRefresh;
    @BindView(R.id.ll_empty)
    LinearLayout mLlempty;
    @BindView(R.id.cart_collect_tv)
    TextView cartCollectTv;
    @BindView(R.id.cart_delete_tv)
    TextView cartDeleteTv;
    @BindView(R.id.bottom_lin)
    LinearLayout bottomLin;
    @BindView(R.id.cart_edit_lin)
    LinearLayout cartEditLin;
    @BindView(R.id.cart_commom_lin)
    LinearLayout cartCommomLin;
    @BindView(R.id.near_top)
    RelativeLayout nearTop;
    /**
     * Cart groups from the last successful load. This is null until the first response arrives,
     * and the edit, select-all, settle, favourite and delete buttons all refuse to act while it is
     * null or empty.
     */
    List<CartBean.ObjBean> datas;
    private AppPreference preference;
    private PurchaseCartAdapter adapter;
    private View view;
    private List<CartBean> beanList;
    /**
     * Set to 0 when select-all is cleared and to the adapter's group count when it is set.
     */
    private int index = 0;
    /**
     * Boxed flag that drives the select-all label and icon. It is recomputed on every load and
     * flipped by the select-all button.
     */
    private Boolean isSelectAll = false;
    private ICartPresenter presenter;
    /**
     * Scratch list that getIds and the favourite action clear and refill with the currently
     * selected products before building their comma-joined strings.
     */
    private List<CartBean.ObjBean> DeleList;
    private int isfree = 1;
    private OnBackClick onBackClick;
    /**
     * Sum of the selected products' prices, recomputed by TotalPrise. generateOrder compares it
     * against paymoney to decide whether the minimum-amount tip is shown.
     */
    private double totalPrise = 0;
    private int totalnum = 0;
    /**
     * Static, so the edit-mode state is shared by every instance of this fragment. It is also
     * mirrored to the SharedPreferences key "cartModel" whenever it changes, and initView resets
     * both to false.
     */
    public static Boolean cartModel = false;
    /**
     * Picks the endpoint family in every request method. A value other than 0 or 1 leaves the URL
     * empty.
     */
    private int mType;// 0 cartLiangZi  1 cartPartiallyPreparedProducts
    private String businessId;
    private boolean isShowBack;//判断是否显示返回按钮

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists, because the favourite button handler calls
        // it and needs it ready.
        presenter = new CartPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_purchase_cart, container, false);
        ButterKnife.bind(this, view);
        // Starts as true so that a fragment created without arguments shows the back icon. When a
        // bundle is present but has no "isShowBack" key, the default of false hides it instead.
        isShowBack = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read before initView runs in onViewCreated, so the adapter built there receives the
            // correct cart type.
            mType = bundle.getInt("Type", 0);
            tag = bundle.getString("tag");
            paymoney = bundle.getDouble("paymoney");
            orderMoney = (BigDecimal) bundle.getSerializable("orderMoney");
            // Defaults to 10000 when missing. generateOrder compares orderMoney against this value
            // in its minimum-amount check.
            mAccumulationMoney = bundle.getDouble("AccumulationMoney", 10000);
            isShowBack = bundle.getBoolean("isShowBack", false);
        }
        if (isShowBack){
            cartIvBack.setVisibility(View.VISIBLE);
        }else {
            cartIvBack.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * tag, paymoney, orderMoney and mAccumulationMoney come only from the arguments and are read
     * only by generateOrder's minimum-amount check.
     */
    private String tag;
    private double paymoney;
    private BigDecimal orderMoney;
    private double mAccumulationMoney;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before registration, so the adapter exists before an "OrderSuccess" event
        // can trigger carListData, which writes into it.
        initView();
        // Paired with the unregister in onDestroyView. EventBus rejects registering the same
        // subscriber twice, so a recreated view depends on that pairing.
        EventBus.getDefault().register(this);
    }

    /**
     * Receives every String posted on the default EventBus. Only the exact text "OrderSuccess"
     * causes a reload, and any other message is ignored.
     */
    @Subscribe
    public void helloEventBus(String message) {
        if (message.equals("OrderSuccess")) {
            carListData();
        }
    }

    /**
     * Fetches the cart list for memberId and prepares each product for display. Callers reach it
     * through loadData (pull-to-refresh and after every successful change) or through the EventBus
     * handler.
     */
    private void carListData() {
        String url = "";
        if (mType == 0) {
            url = "http://api.shop.example/front/cartLiangZi/list/" + memberId + "?isNew=1";
        } else if (mType == 1) {
            url = "http://api.shop.example/front/cartPartiallyPreparedProducts/list/" + memberId + "?isNew=1";
        }
        // Both outcomes stop the pull-to-refresh animation, so the refresh indicator never stays
        // spinning after a response or an error.
        OkGo.<String>get(url)
                .tag("Cart")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        cartRefresh.finishRefreshing();
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Any exception thrown from here to the end of the block, including a
                            // parse failure or a null message, is caught below; that catch stops
                            // the refresh and shows the generic request-failed toast.
                            CartBean bean = new Gson().fromJson(s, CartBean.class);
                            cartRefresh.finishRefreshing();
                            if (bean.isSuccess()) {
                                datas = bean.getObj();
                                // isSelectAll starts true, and any product whose isSelected is 0
                                // turns it false. For example, products flagged 1 and 0 give
                                // false, while an empty cart leaves it true.
                                isSelectAll = true;
                                if (datas != null && datas.size() > 0) {
                                    mLlempty.setVisibility(View.GONE);
                                    for (int i = 0; i < datas.size(); i++) {
                                        if (datas.get(i).getProduceList() != null && datas.get(i).getProduceList().size() > 0) {
                                            for (int j = 0; j < datas.get(i).getProduceList().size(); j++) {
                                                if (datas.get(i).getProduceList().get(j).getIsSelected() == 0) {
                                                    isSelectAll = false;
                                                }
                                                // Each product starts out enabled on every load and
                                                // is then disabled by the checks below. isUse 0
                                                // disables it whatever its stock or price.
                                                datas.get(i).getProduceList().get(j).setEnable(true);
                                                if (datas.get(i).getProduceList().get(j).getIsUse() == 0) {
                                                    datas.get(i).getProduceList().get(j).setEnable(false);
                                                }
                                                // produceType 0 is checked only against live stock
                                                // and the active promotion. Any other produceType
                                                // goes through the timed special-price window below.
                                                if (datas.get(i).getProduceList().get(j).getProduceType() == 0){
                                                    //获取实时库存以及特价活动
                                                    if (datas.get(i).getProduceList().get(j).getStockQuantity() < datas.get(i).getProduceList().get(j).getQuantity()) {
                                                        datas.get(i).getProduceList().get(j).setEnable(false);
                                                        datas.get(i).getProduceList().get(j).setShowQuantity(
                                                                datas.get(i).getProduceList().get(j).getStockQuantity());
                                                    }
                                                    // activeId 0 means no promotion, so the spike price
                                                    // is shown. A non-zero activeId shows the special
                                                    // sell price only while isActiveEnable is 1, and
                                                    // falls back to the spike price otherwise.
                                                    if (datas.get(i).getProduceList().get(j).getActiveId() == 0){
                                                        datas.get(i).getProduceList().get(j).setShowPrice(
                                                                datas.get(i).getProduceList().get(j).getSpikePrice());
                                                    }else {
                                                        if (datas.get(i).getProduceList().get(j).getIsActiveEnable() == 1){
                                                            datas.get(i).getProduceList().get(j).setShowPrice(
                                                                    datas.get(i).getProduceList().get(j).getSpecialSellPrice());
                                                        }else {
                                                            datas.get(i).getProduceList().get(j).setShowPrice(
                                                                    datas.get(i).getProduceList().get(j).getSpikePrice());
                                                        }
                                                    }
                                                }else {
                                                    //获取实时库存以及特价活动
                                                    if (datas.get(i).getProduceList().get(j).getIsSpecial() == 1){
                                                        // Times must match "yyyy-MM-dd HH:mm:ss". An
                                                        // unparsable or null time falls into the catch
                                                        // below, which disables the product and shows
                                                        // quantity 0 and price 0.
                                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                        Date nowDate = new Date();
                                                        try {
                                                            Date startData = formatter.parse(datas.get(i).getProduceList().get(j).getSpecialSellStartTime());
                                                            Date endData = formatter.parse(datas.get(i).getProduceList().get(j).getSpecialSellEndTime());
                                                            // Both boundaries count as inside the window: a
                                                            // start exactly equal to now, or an end exactly
                                                            // equal to now, reaches the in-progress branch.
                                                            if (startData.getTime() > nowDate.getTime()) {
                                                                //特价开始时间比当前时间大  说明特价未开始 验证实时库存数量
                                                                if (datas.get(i).getProduceList().get(j).getStockQuantity() < datas.get(i).getProduceList().get(j).getQuantity()) {
                                                                    datas.get(i).getProduceList().get(j).setEnable(false);
                                                                    datas.get(i).getProduceList().get(j).setShowQuantity(
                                                                            datas.get(i).getProduceList().get(j).getStockQuantity());
                                                                }
                                                                datas.get(i).getProduceList().get(j).setShowPrice(
                                                                        datas.get(i).getProduceList().get(j).getSpikePrice());
                                                            } else if (nowDate.getTime() > endData.getTime()) {
                                                                //此商品当前时间比特价活动结束时间大说明特价活动已过期
                                                                if (datas.get(i).getProduceList().get(j).getStockQuantity() < datas.get(i).getProduceList().get(j).getQuantity()) {
                                                                    datas.get(i).getProduceList().get(j).setEnable(false);
                                                                    datas.get(i).getProduceList().get(j).setShowQuantity(
                                                                            datas.get(i).getProduceList().get(j).getStockQuantity());
                                                                }
                                                                datas.get(i).getProduceList().get(j).setShowPrice(
                                                                        datas.get(i).getProduceList().get(j).getSpikePrice());
                                                            } else {
                                                                //订单此商品在特价活动进行中,去判断特价的库存数量
                                                                if (datas.get(i).getProduceList().get(j).getSpecialQuantity() < datas.get(i).getProduceList().get(j).getQuantity()) {
                                                                    datas.get(i).getProduceList().get(j).setEnable(false);
                                                                    datas.get(i).getProduceList().get(j).setShowQuantity(
                                                                            datas.get(i).getProduceList().get(j).getSpecialQuantity());
                                                                }
                                                                datas.get(i).getProduceList().get(j).setShowPrice(
                                                                        datas.get(i).getProduceList().get(j).getSpecialSellPrice());
                                                            }
                                                        } catch (Exception e) {
                                                            datas.get(i).getProduceList().get(j).setEnable(false);
                                                            datas.get(i).getProduceList().get(j).setShowQuantity(0);
                                                            datas.get(i).getProduceList().get(j).setShowPrice(0);
                                                            e.printStackTrace();
                                                        }
                                                    }else{
                                                        //验证实时库存
                                                        if (datas.get(i).getProduceList().get(j).getStockQuantity() < datas.get(i).getProduceList().get(j).getQuantity()) {
                                                            datas.get(i).getProduceList().get(j).setEnable(false);
                                                            datas.get(i).getProduceList().get(j).setShowQuantity(
                                                                    datas.get(i).getProduceList().get(j).getStockQuantity());
                                                        }
                                                        datas.get(i).getProduceList().get(j).setShowPrice(
                                                                datas.get(i).getProduceList().get(j).getSpikePrice());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // The adapter is still given datas below even when it is empty
                                    // or null, so any old rows are cleared.
                                    mLlempty.setVisibility(View.VISIBLE);
                                }
                                adapter.setDataList(datas);
                                adapter.notifyDataSetChanged();

                                // The select-all label and radio icon follow the isSelectAll value
                                // just computed, so after each reload they match the server's
                                // selection state.
                                if (isSelectAll) {
                                    cartAllTv.setText("取消");
                                    Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_redio_h);
                                    // setCompoundDrawables draws a drawable using its own bounds,
                                    // so the bounds must be set first or the icon would not appear
                                    // at its natural size.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    cartAllTv.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    cartAllTv.setText("全选");
                                    Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_redio);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    cartAllTv.setCompoundDrawables(drawable, null, null, null);
                                }
                                // The totals read adapter.getDataList(), so they must run after
                                // setDataList above to reflect the new data.
                                TotalPrise();
                                TotalNumber();
                            } else {
                                // A failed response shows the server's message, except one
                                // containing the in-progress retry phrase, which is silently
                                // dropped. The same rule is repeated in every request callback
                                // below.
                                if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            cartRefresh.finishRefreshing();
                            showShortToast("数据请求失败");
                        }
                    }
                });
    }

    /**
     * Builds the per-view state once per view creation. The whole body is wrapped so that an
     * exception is only logged.
     */
    private void initView() {
        try {
            beanList = new ArrayList<>();
            DeleList = new ArrayList<>();
            preference = AppPreference.getAppPreference();
            // Edit mode is reset in both the static field and preferences, so a new view always
            // opens in normal mode regardless of where the previous instance left it.
            cartModel = false;
            SharedPreferencesUtils.getInstance().put("cartModel", false);
            cartCyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

            cartRefresh.setTargetView(cartCyclerview);
            // Only pull-to-refresh is offered; its listener goes through loadData, the same path
            // as a reload after each change.
            cartRefresh.setEnableLoadmore(false);
            cartRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    loadData();
                }
            });

            // mType was set in onCreateView, which runs before onViewCreated, so the adapter is
            // built for the right cart kind.
            adapter = new PurchaseCartAdapter(mType);
            cartCyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new PurchaseCartAdapter.ItemOnClickListener() {
                @Override
                public void onClick(int position, CartBean.ObjBean bean, View view, int size, boolean isSelectAll, boolean isSingle) {
                    int isSelect = bean.getIsSelected();
                    if (isSingle) {
                        //点击单个选择
                        if (isSelect == 1) {
                            setSingleSelect(bean.getId(), "0", memberId);
                        } else {
                            setSingleSelect(bean.getId(), "1", memberId);
                        }
                    } else {
                        //点击分组下全选
                        if (isSelectAll) {
                            setSingleSelect(bean.getId(), "0", memberId);
                        } else {
                            setSingleSelect(bean.getId(), "1", memberId);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void countclick(int position, int count, String id) {
                    modfiyNumber(count + "", id);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The one entry point for reloading. It is used by pull-to-refresh and by every successful
     * select, quantity or delete request, and it sets the inherited isViewCreated flag after
     * starting the request.
     */
    @Override
    public void loadData() {
        carListData();
        isViewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onViewCreated, so events stop reaching this fragment once
        // its views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the listener invoked by the back icon. With no listener set, tapping back does
     * nothing.
     */
    public void setOnBackClick(OnBackClick onBackClick) {
        this.onBackClick = onBackClick;
    }

    public interface OnBackClick {
        void onBackClick();
    }

    /**
     * Every button except back first requires a non-empty datas list and shows the empty-cart
     * toast otherwise.
     */
    @OnClick({R.id.cart_edit_tv, R.id.cart_all_tv, R.id.cart_shutdown_tv, R.id.cart_iv_back, R.id.cart_collect_tv, R.id.cart_delete_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cart_edit_tv:
                //编辑
                if (datas == null || datas.size() == 0) {
                    showShortToast("购物车为空，请先添加商品");
                    return;
                }
                // The visibility of the edit bar is the current mode. If it is showing, the
                // fragment returns to normal mode; otherwise it enters edit mode. The new mode is
                // then stored in cartModel and preferences and passed to the adapter.
                if (cartEditLin.getVisibility() == View.VISIBLE) {
                    cartEditTv.setText("修改");
                    cartEditLin.setVisibility(View.GONE);
                    cartCommomLin.setVisibility(View.VISIBLE);
                    cartModel = false;
                } else {
                    cartEditTv.setText("完成");
                    cartEditLin.setVisibility(View.VISIBLE);
                    cartCommomLin.setVisibility(View.GONE);
                    cartModel = true;
                }
                SharedPreferencesUtils.getInstance().put("cartModel", cartModel);
                adapter.isEdit(cartModel);
                break;
            case R.id.cart_all_tv:
                //全选
                if (datas == null || datas.size() == 0) {
                    showShortToast("购物车为空，请先添加商品");
                    return;
                }
                // The label and icon flip at once and the select-all request is sent. The totals
                // computed here still use the adapter's current flags, and are recomputed again
                // when the server's reply triggers a reload.
                if (adapter != null) {
                    List<CartBean.ObjBean> listAll = adapter.getDataList();
                    if (isSelectAll) {
                        cartAllTv.setText("全选");
                        Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_redio);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        cartAllTv.setCompoundDrawables(drawable, null, null, null);
                        setAllSelect("0", memberId);
                        isSelectAll = false;
                        index = 0;
                    } else {
                        cartAllTv.setText("取消");
                        Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_redio_h);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        cartAllTv.setCompoundDrawables(drawable, null, null, null);
                        setAllSelect("1", memberId);
                        isSelectAll = true;
                        index = listAll.size();
                    }
                    TotalPrise();
                    TotalNumber();
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.cart_iv_back:
                //返回
                if (onBackClick != null) {
                    onBackClick.onBackClick();
                }
                break;
            case R.id.cart_shutdown_tv:
                //结算
                if (datas == null || datas.size() == 0) {
                    showShortToast("购物车为空，请先添加商品");
                    return;
                }
                // Settling is blocked by any selected product that the last load marked as
                // disabled, and then by an empty selection. Only after both checks pass does
                // generateOrder run.
                if (adapter != null && adapter.getDataList() != null && adapter.getDataList().size() != 0) {
                    List<CartBean.ObjBean> listdelete = adapter.getDataList();
                    for (int i = 0; i < listdelete.size(); i++) {
                        if (listdelete.get(i).getProduceList() != null){
                            for (int j = 0; j < listdelete.get(i).getProduceList().size(); j++) {
                                if (listdelete.get(i).getProduceList().get(j).getIsSelected() == 1 && !listdelete.get(i).getProduceList().get(j).isEnable()) {
                                    showLongToast("存在失效商品");
                                    return;
                                }
                            }
                        }
                    }
                    String strs = getIds();
                    if (TextUtils.isEmpty(strs)) {
                        showShortToast("请选择购物车商品");
                        return;
                    }
                    generateOrder();
                }
                break;
            case R.id.cart_collect_tv:
                if (datas == null || datas.size() == 0) {
                    showShortToast("购物车为空，请先添加商品");
                    return;
                }
                if (adapter != null) {
                    // Gathers the product ids (not the cart entry ids that getIds uses) of all
                    // selected products, joined by commas. For example, selected products 7 and 9
                    // give "7,9", and no selection gives an empty string. The result comes back
                    // through saveSuccess or onFailed.
                    List<CartBean.ObjBean> ProductIdList = adapter.getDataList();
                    DeleList.clear();
                    StringBuffer bufferpro = new StringBuffer();
                    for (int i = 0; i < ProductIdList.size(); i++) {
                        if (ProductIdList.get(i).getProduceList() != null && ProductIdList.get(i).getProduceList().size() > 0) {
                            for (int j = 0; j < ProductIdList.get(i).getProduceList().size(); j++) {
                                if (ProductIdList.get(i).getProduceList().get(j).getIsSelected() == 1) {
                                    DeleList.add(ProductIdList.get(i).getProduceList().get(j));
                                }
                            }
                        }
                    }

                    for (int i = 0; i < DeleList.size(); i++) {
                        if (i == DeleList.size() - 1) {
                            bufferpro.append(DeleList.get(i).getProductId());
                        } else {
                            bufferpro.append(DeleList.get(i).getProductId() + ",");
                        }
                    }
                    String ProductId = bufferpro.toString();
                    presenter.getCollect(ProductId, memberId, 0);
                }
                break;
            case R.id.cart_delete_tv:
                //删除
                if (datas == null || datas.size() == 0) {
                    showShortToast("购物车为空，请先添加商品");
                    return;
                }
                if (adapter != null) {
                    // Deletion uses the cart entry ids from getIds and refuses to send when none
                    // are selected.
                    String str = getIds();
                    if (TextUtils.isEmpty(str)) {
                        showShortToast("请选择删除商品");
                        return;
                    }
                    deletePurchase(str, memberId);
                }
                break;
        }
    }

    /**
     * Left empty: the list is loaded by carListData directly, not through the presenter.
     */
    @Override
    public void HandleData(CartBean bean) {

    }

    @Override
    public void onFailed(String msg) {
        showShortToast(msg);
    }

    @Override
    public void HandleUpdata(BaseBean bean) {

    }

    /**
     * 单品选择
     *
     * @param id         单品ID
     * @param isSelected 状态
     * @param memberId
     */
    private void setSingleSelect(String id, String isSelected, String memberId) {
        String url = "";
        if (mType == 0) {
            url = "http://api.shop.example/front/cartLiangZi/selected";
        } else if (mType == 1) {
            url = "http://api.shop.example/front/cartPartiallyPreparedProducts/selected";
        }
        OkGo.<String>get(url)
                .tag("Cart")
                .params("id", id)
                .params("isSelected", isSelected)
                .params("memberId", memberId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            if (bean.isSuccess()) {
                                loadData();
                            } else {
                                if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 全选
     *
     * @param isSelected
     * @param memberId
     */
    private void setAllSelect(String isSelected, String memberId) {
        String url = "";
        if (mType == 0) {
            url = "http://api.shop.example/front/cartLiangZi/selectedAll/" + memberId + "/" + isSelected;
        } else if (mType == 1) {
            url = "http://api.shop.example/front/cartPartiallyPreparedProducts/selectedAll/" + memberId + "/" + isSelected;
        }
        OkGo.<String>get(url)
                .tag("Cart")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            if (bean.isSuccess()) {
                                loadData();
                            } else {
                                if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 修改采购单数量
     *
     * @param quantity
     * @param id
     */
    private void modfiyNumber(String quantity, String id) {
        String url = "";
        if (mType == 0) {
            url = "http://api.shop.example/front/cartLiangZi/add";
        } else if (mType == 1) {
            url = "http://api.shop.example/front/cartPartiallyPreparedProducts/add";
        }
        OkGo.<String>get(url)
                .params("id", id)
                .params("quantity", quantity)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            if (bean.isSuccess()) {
                                loadData();
                            } else {
                                if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 删除采购单
     */
    private void deletePurchase(String ids, String memberId) {
        String url = "";
        if (mType == 0) {
            url = "http://api.shop.example/front/cartLiangZi/delete/" + memberId + "/" + ids;
        } else if (mType == 1) {
            url = "http://api.shop.example/front/cartPartiallyPreparedProducts/delete/" + memberId + "/" + ids;
        }
        OkGo.<String>get(url)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            if (bean.isSuccess()) {
                                loadData();
                            } else {
                                if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 收藏成功回调
     *
     * @param msg
     */
    @Override
    public void saveSuccess(String msg) {
        dismissLoading();
        showShortToast(msg);
    }

    /**
     * Shows a non-cancelable dialog telling the user how much more must be chosen, with that
     * amount coloured red. The span starts at index 5, because the fixed text before the amount is
     * 5 characters long, and ends after String.valueOf(money). Because both the text and the span
     * length use the same conversion, an amount of 250.5 colours characters 5 to 10.
     */
    private void showTip(double money){
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(false);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_free_layout, null);
            ImageView closeIv = (ImageView) view.findViewById(R.id.iv_close);
            TextView tip = (TextView) view.findViewById(R.id.tip);
            tip.setTextSize(13);
            String tipText = "您还需选择"+money+"元产品才能进入代理商资格审核,如果暂未选到中意产品,您可以先去预付健康优选产品货款以取得代理商资格！";
            SpannableString spannableString = new SpannableString(tipText);
            spannableString.setSpan(new ForegroundColorSpan(getColorCompat(R.color.red)), 5, String.valueOf(money).length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tip.setText(spannableString);

            final AlertDialog dialog = builder.create();
            // The dialog is shown before its window content is replaced, and the transparent
            // background lets the custom layout's own shape show. Because setCancelable is false,
            // only the close icon dismisses it.
            dialog.show();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(view);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });

            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 生成订单
     */
    private void generateOrder() {
        if (mType == 0 && "ING".equals(tag) && orderMoney.compareTo(BigDecimal.valueOf(mAccumulationMoney)) < 0 && totalPrise < paymoney) {
            showTip(paymoney - totalPrise);
            return;
        }
        List<OrderProductBean> datalist = new ArrayList<>();
        int produceType = 0;
        // Builds one OrderProductBean per selected product, carrying its product id, property id
        // and cart quantity, in adapter order.
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            if (adapter.getDataList().get(i).getProduceList() != null){
                for (int j = 0; j < adapter.getDataList().get(i).getProduceList().size(); j++) {
                    if (adapter.getDataList().get(i).getProduceList().get(j).getIsSelected() == 1) {
                        OrderProductBean productBean = new OrderProductBean();
                        productBean.setProductId(adapter.getDataList().get(i).getProduceList().get(j).getProductId());
                        productBean.setPropertyId(adapter.getDataList().get(i).getProduceList().get(j).getProductPropertyId());
                        productBean.setQuantity(adapter.getDataList().get(i).getProduceList().get(j).getQuantity());
                        // The order type is taken from the first selected product only. A
                        // selection that mixes produceType 0 and 1 is sent with the first one's
                        // type.
                        if (datalist.isEmpty()) {
                            produceType = adapter.getDataList().get(i).getProduceList().get(j).getProduceType();
                        }
                        datalist.add(productBean);
                    }
                }
            }
        }
        // The selected products travel to the confirmation screen as a JSON array string together
        // with that type.
        String json = new Gson().toJson(datalist);
        HealthOrderComfimActivity.indentStartAction(getActivity(), json, produceType);
    }

    /**
     * Refills DeleList with every selected product across all groups and returns their cart entry
     * ids joined by commas, with no trailing comma. For example, ids 3 and 8 give "3,8". An empty
     * result means nothing is selected, which callers check with TextUtils.isEmpty.
     */
    private String getIds() {
        List<CartBean.ObjBean> listdelete = adapter.getDataList();
        DeleList.clear();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < listdelete.size(); i++) {
            if (listdelete.get(i).getProduceList() != null){
                for (int j = 0; j < listdelete.get(i).getProduceList().size(); j++) {
                    if (listdelete.get(i).getProduceList().get(j).getIsSelected() == 1) {
                        DeleList.add(listdelete.get(i).getProduceList().get(j));
                    }
                }
            }
        }

        for (int i = 0; i < DeleList.size(); i++) {
            if (i == DeleList.size() - 1) {
                buffer.append(DeleList.get(i).getId());
            } else {
                buffer.append(DeleList.get(i).getId() + ",");
            }
        }
        String id = buffer.toString();
        return id;
    }

    /**
     * 总金额
     */
    private void TotalPrise() {
        List<CartBean.ObjBean> totalList = adapter.getDataList();
        totalPrise = 0;
        if (totalList == null) {
            cartPriceTv.setText("商品总价：￥0");
        } else {
            for (int i = 0; i < totalList.size(); i++) {
                if (totalList.get(i).getProduceList() != null && totalList.get(i).getProduceList().size() > 0){
                    for (int j = 0; j < totalList.get(i).getProduceList().size(); j++) {
                        CartBean.ObjBean bean = totalList.get(i).getProduceList().get(j);
                        if (bean.getIsSelected() == 1) {
                            if (mType == 0){
                                if (bean.getIsSpecial() == 1){
                                    totalPrise += bean.getOrderGoodsPrice() * bean.getQuantity();
                                }else {
                                    if (bean.getPrice() < 0.00001) {
                                        totalPrise += bean.getOrderGoodsPrice() * bean.getQuantity();
                                    } else {
                                        totalPrise += bean.getOrderGoodsPrice() * bean.getQuantity();
                                    }
                                }
                            }else {
                                totalPrise += bean.getFinishedProductCostPrice() * bean.getQuantity();
                            }
                        }
                    }
                }
            }
            cartPriceTv.setText("商品总价：￥" + String.format("%.2f", totalPrise));
        }
    }

    /**
     * 总数
     */
    private void TotalNumber() {
        List<CartBean.ObjBean> totalnumlist = adapter.getDataList();
        totalnum = 0;
        for (int i = 0; i < totalnumlist.size(); i++) {
            CartBean.ObjBean beanNum = totalnumlist.get(i);
            if (beanNum.getIsSelected() == 1) {
                totalnum += beanNum.getQuantity();
            }
        }
    }

    /**
     * Shows or hides the back icon after creation. It needs the views to be bound first, since
     * cartIvBack is set by ButterKnife in onCreateView.
     */
    public void isShowBack(boolean isShow) {
        if (isShow) {
            cartIvBack.setVisibility(View.VISIBLE);
        } else {
            cartIvBack.setVisibility(View.GONE);
        }
    }
}
