/*
 * Shows a member's pre-sale cart as groups of items and lets the user select items, change
 * quantities, delete items and check out, with every change sent to the server. Each change
 * (single select, select all, quantity, delete) is a GET request whose success calls carListData.
 * That method reloads the whole cart, recomputes each item's enable flag, display price and
 * display quantity, then refreshes the adapter, the select-all button and the total. The adapter's
 * data list is the one source for ids, totals and the order, and datas holds the same list. The
 * isRefresh flag goes back to the caller when the screen closes, and cartModel switches between
 * normal mode and edit mode.
 */
package com.quatetix.mysystem.home.optimizationorder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.PurchaseCartAdapter;
import com.quatetix.mysystem.base.BaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.CartBean;
import com.quatetix.mysystem.bean.OrderProductBean;
import com.quatetix.mysystem.center.health.activity.HealthOrderComfimActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DateUtils;
import com.quatetix.mysystem.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OptimizationPreSellOrderActivity extends BaseActivity {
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
    @BindView(R.id.cart_delete_tv)
    TextView cartDeleteTv;
    @BindView(R.id.cart_refresh)
    TwinklingRefreshLayout cartRefresh;
    @BindView(R.id.cart_commom_lin)
    LinearLayout cartCommomLin;
    @BindView(R.id.cart_edit_lin)
    LinearLayout cartEditLin;
    @BindView(R.id.bottom_lin)
    LinearLayout bottomLin;
    private PurchaseCartAdapter adapter;
    private Unbinder mUnbinder;

    /**
     * Mirrors whether every loaded item is selected. changeAllState reads it to decide whether the
     * next tap sends "0" (clear all) or "1" (select all).
     */
    private Boolean isSelectAll = false;
    /**
     * Static, so every instance of this activity shares it; true means edit mode. editTextState
     * flips it, so setting it to true just before that call leaves the screen in normal mode.
     */
    public static Boolean cartModel = false;
    private String memberId;
    /**
     * Last list parsed from the server, or null before the first successful load. The adapter
     * receives this same list, so changes made to its items during reload also show up in the
     * adapter's data.
     */
    List<CartBean.ObjBean> datas;
    /**
     * Cleared and refilled with the currently selected items on each getIds call.
     */
    private List<CartBean.ObjBean> DeleList;
    /**
     * When true, the next successful reload shows the select-all button unchecked whatever the
     * selection is, and then resets itself. onResume and a successful delete set it.
     */
    private boolean isChangeSelectAll = false;
    @BindView(R.id.tv_title)
    AppCompatTextView tv_title;
    /**
     * Set to true after a quantity change, a delete or order generation, and returned to the
     * caller in the "isRefresh" extra by both back paths.
     */
    private boolean isRefresh = false;//标记该页面是否发生刷新操作
    @BindView(R.id.ll_empty)
    LinearLayout mLlempty;
    @BindView(R.id.near_top)
    RelativeLayout nearTop;
    private double totalPrise = 0.00;//购物车合计总金额
    private int totalnum = 0;//购物车合计总数量
    private DateUtils mDateUtils;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_purchase_cart);
        mUnbinder = ButterKnife.bind(this);
        cartIvBack.setVisibility(View.VISIBLE);
        tv_title.setText("预售订货单");
        // initView must run first: carListData builds its URL from memberId and fills the adapter,
        // and initView sets up both.
        initView();
        carListData();
    }

    private void initView() {
        try {
            mDateUtils = new DateUtils();
            // Defaults to an empty string when no member is stored. The list, select-all and
            // delete requests put it into their URL paths.
            memberId = AppPreference.getAppPreference().getString("memberId", "");
            DeleList = new ArrayList<>();

            isRefresh = false;

            // Stores false under the cartModel key so the stored mode starts as normal; the static
            // field itself is not touched here.
            SharedPreferencesUtils.getInstance().put("cartModel", false);
            cartCyclerview.setLayoutManager(new LinearLayoutManager(this));
            cartRefresh.setTargetView(cartCyclerview);
            // The whole cart arrives in one response, so only pull-to-refresh is enabled.
            // carListData ends the refresh in both of its callbacks.
            cartRefresh.setEnableLoadmore(false);//禁止加载
            cartRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    carListData();
                }
            });
            // Every selection and quantity event from the rows goes through the listener set
            // below. None of them changes the bean locally: each one sends a request, and the row
            // shows its new state only after the server reload that follows.
            adapter = new PurchaseCartAdapter(0);
            cartCyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new PurchaseCartAdapter.ItemOnClickListener() {
                @Override
                public void onClick(int position, CartBean.ObjBean bean, View view, int gruopPosition, boolean isUpdata, boolean isSingleSelect) {
                    // A value of 1 means selected; any other value is treated as not selected.
                    int isSelect = bean.getIsSelected();
                    // For a single-item tap, the flag sent is the opposite of the current one:
                    // selected (1) sends "0", anything else sends "1". For other events the
                    // adapter's isUpdata decides instead: true sends "0", false sends "1".
                    if (isSingleSelect) {
                        if (isSelect == 1) {
                            setSingleSelect(bean.getId(), "0", memberId);
                        } else {
                            setSingleSelect(bean.getId(), "1", memberId);
                        }
                    } else {
                        if (isUpdata) {
                            setSingleSelect(bean.getId(), "0", memberId);
                        } else {
                            setSingleSelect(bean.getId(), "1", memberId);
                        }
                    }
                    // Redraws at once with the unchanged data; the real state appears after the
                    // reload triggered by setSingleSelect.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void countclick(int position, int number, String id) {
                    // Sends the new count as a string together with the item id; the server
                    // response decides whether the change takes effect.
                    modfiyNumber("" + number, id);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cartCyclerview != null) {
            isChangeSelectAll = true;
            carListData();
        }
    }

    /**
     * Sends an item id with its new quantity. On success it marks the page as changed and reloads
     * the cart; on a server refusal it shows the message unless the message contains the
     * retry-later text.
     */
    private void modfiyNumber(String num, String detailid) {
        OkGo.get("http://shop.example/front/cartHealthy/add")
                .tag(this)
                .params("id", detailid)
                .params("quantity", num)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // A parse failure or a null message throws, is caught below and only
                            // printed, so the user sees nothing.
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            if (bean.isSuccess()) {
                                isRefresh = true;
                                carListData();
                            } else {
                                // Messages containing this retry-later text are dropped without a
                                // toast.
                                if (bean.getMsg().contains("请求中,请稍候重试"))
                                    return;
                                showShortToast(bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the member's cart and rebuilds everything derived from it. Tagging the request with
     * the activity lets onDestroy cancel it.
     */
    private void carListData() {
        OkGo.get("http://shop.example/front/cartHealthy/list/" + memberId)
                .tag(this)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Stops the pull-to-refresh spinner on network errors as well.
                        cartRefresh.finishRefreshing();
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            CartBean bean = new Gson().fromJson(s, CartBean.class);
                            // Called before the success check, so the spinner also stops when the
                            // server reports a failure.
                            cartRefresh.finishRefreshing();
                            if (bean.isSuccess()) {
                                datas = bean.getObj();
                                // Starts as true and is cleared by any item whose isSelected is 0.
                                // Groups with a null or empty item list add nothing, so a cart
                                // made only of such groups keeps it true.
                                isSelectAll = true;
                                if (datas != null && datas.size() > 0) {
                                    mLlempty.setVisibility(View.GONE);
                                    for (int i = 0; i < datas.size(); i++) {
                                        if (datas.get(i).getProduceList() != null && datas.get(i).getProduceList().size() > 0) {
                                            for (int ii = 0; ii < datas.get(i).getProduceList().size(); ii++) {
                                                if (datas.get(i).getProduceList().get(ii).getIsSelected() == 0) {
                                                    isSelectAll = false;
                                                }

                                                // When an end time is present, the item is enabled
                                                // only while that time is still ahead. Example: end
                                                // time 10:00:00 and now 09:59:00 gives milli =
                                                // 60000, so it is enabled. With no end time, the
                                                // parsed enable value stays. Later steps can only
                                                // disable the item, never enable it again.
                                                String expireDate = datas.get(i).getProduceList().get(ii).getSpecialSellEndTime();
                                                if (!TextUtils.isEmpty(expireDate)) {
                                                    long milli = DateUtils.dateToStamp(expireDate) - System
                                                            .currentTimeMillis();
                                                    datas.get(i).getProduceList().get(ii).setEnable(milli > 0);
                                                }

                                                /**
                                                 * 不可用的商品在购物车里标记为失效
                                                 */
                                                if (datas.get(i).getProduceList().get(ii).getIsUse() == 0) {
                                                    // An unusable item is disabled even if its end time
                                                    // is still ahead.
                                                    datas.get(i).getProduceList().get(ii).setEnable(false);
                                                }

                                                // Type 0 items: when stock is below the cart
                                                // quantity, the item is disabled and shows the stock
                                                // as its quantity. Example: stock 3 and quantity 5
                                                // leads to disabled, shown quantity 3.
                                                if (datas.get(i).getProduceList().get(ii).getProduceType() == 0) {
                                                    if (datas.get(i).getProduceList().get(ii).getStockQuantity() < datas
                                                            .get(i).getProduceList().get(ii).getQuantity()) {
                                                        datas.get(i).getProduceList().get(ii).setEnable(false);
                                                        datas.get(i).getProduceList().get(ii).setShowQuantity(datas
                                                                .get(i).getProduceList().get(ii).getStockQuantity());
                                                    }
                                                    // Price choice: with no activity (activeId 0) the
                                                    // spike price is used. With an activity, the special
                                                    // sell price is used only if isActiveEnable is 1;
                                                    // otherwise the spike price is used.
                                                    if (datas.get(i).getProduceList().get(ii).getActiveId() == 0) {
                                                        datas.get(i).getProduceList().get(ii).setShowPrice(datas.get(i)
                                                                .getProduceList().get(ii).getSpikePrice());
                                                    } else {
                                                        if (datas.get(i).getProduceList().get(ii).getIsActiveEnable() == 1) {
                                                            datas.get(i).getProduceList().get(ii).setShowPrice(datas.get(i)
                                                                    .getProduceList().get(ii).getSpecialSellPrice());
                                                        } else {
                                                            datas.get(i).getProduceList().get(ii).setShowPrice(datas.get(i)
                                                                    .getProduceList().get(ii).getSpikePrice());
                                                        }
                                                    }
                                                } else {
                                                    // Other types on special sale are checked against
                                                    // the special sale window, whose times are parsed as
                                                    // yyyy-MM-dd HH:mm:ss. Before the start or after the
                                                    // end, the item follows the plain stock rule and the
                                                    // spike price. Inside the window it uses
                                                    // specialQuantity and the special sell price.
                                                    if (datas.get(i).getProduceList().get(ii).getIsSpecial() == 1) {
                                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                        Date nowDate = new Date();
                                                        try {
                                                            Date startData = formatter.parse(datas.get(i).getProduceList().get(ii).getSpecialSellStartTime());
                                                            Date endData = formatter.parse(datas.get(i).getProduceList().get(ii).getSpecialSellEndTime());
                                                            // Example: start 2 hours ahead of now means the
                                                            // window has not opened, so stockQuantity is the
                                                            // limit and the spike price is shown.
                                                            if (startData.getTime() > nowDate.getTime()) {
                                                                if (datas.get(i).getProduceList().get(ii).getStockQuantity() < datas
                                                                        .get(i).getProduceList().get(ii).getQuantity()) {
                                                                    datas.get(i).getProduceList().get(ii).setEnable(false);
                                                                    datas.get(i).getProduceList().get(ii).setShowQuantity(datas
                                                                            .get(i).getProduceList().get(ii).getStockQuantity());
                                                                }
                                                                datas.get(i).getProduceList().get(ii).setShowPrice(datas.get(i)
                                                                        .getProduceList().get(ii).getSpikePrice());
                                                            } else if (nowDate.getTime() > endData.getTime()) {
                                                                if (datas.get(i).getProduceList().get(ii).getStockQuantity() < datas
                                                                        .get(i).getProduceList().get(ii).getQuantity()) {
                                                                    datas.get(i).getProduceList().get(ii).setEnable(false);
                                                                    datas.get(i).getProduceList().get(ii).setShowQuantity(datas
                                                                            .get(i).getProduceList().get(ii).getStockQuantity());
                                                                }
                                                                datas.get(i).getProduceList().get(ii).setShowPrice(datas.get(i)
                                                                        .getProduceList().get(ii).getSpikePrice());
                                                            } else {
                                                                // Inside the window the limit is specialQuantity.
                                                                // Example: specialQuantity 2 and quantity 4 leads to
                                                                // disabled, shown quantity 2.
                                                                if (datas.get(i).getProduceList().get(ii).getSpecialQuantity() < datas
                                                                        .get(i).getProduceList().get(ii).getQuantity()) {
                                                                    datas.get(i).getProduceList().get(ii).setEnable(false);
                                                                    datas.get(i).getProduceList().get(ii).setShowQuantity(datas
                                                                            .get(i).getProduceList().get(ii).getSpecialQuantity());
                                                                }
                                                                datas.get(i).getProduceList().get(ii).setShowPrice(datas.get(i)
                                                                        .getProduceList().get(ii).getSpecialSellPrice());
                                                            }
                                                        } catch (Exception e) {
                                                            // A missing or malformed start or end time lands
                                                            // here. The item is disabled and shows quantity 0
                                                            // and price 0, so checkout rejects it.
                                                            datas.get(i).getProduceList().get(ii).setEnable(false);
                                                            datas.get(i).getProduceList().get(ii).setShowQuantity(0);
                                                            datas.get(i).getProduceList().get(ii).setShowPrice(0);
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        // Items not on special sale follow the plain stock
                                                        // rule and always show the spike price.
                                                        if (datas.get(i).getProduceList().get(ii).getStockQuantity() < datas
                                                                .get(i).getProduceList().get(ii).getQuantity()) {
                                                            datas.get(i).getProduceList().get(ii).setEnable(false);
                                                            datas.get(i).getProduceList().get(ii).setShowQuantity(datas
                                                                    .get(i).getProduceList().get(ii).getStockQuantity());
                                                        }
                                                        datas.get(i).getProduceList().get(ii).setShowPrice(datas.get(i)
                                                                .getProduceList().get(ii).getSpikePrice());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Null or empty cart: the empty view appears. cartModel is
                                    // forced to true so that editTextState flips it back to false,
                                    // which shows the normal bottom bar and turns the adapter's
                                    // edit mode off.
                                    mLlempty.setVisibility(View.VISIBLE);
                                    cartModel = true;
                                    editTextState();
                                }
                                // The adapter gets the same list that was just adjusted, so the
                                // enable flags and display values computed above reach the rows,
                                // getIds and the totals.
                                adapter.setDataList(datas);
                                adapter.notifyDataSetChanged();
                                // The button shows checked only when every item is selected and no
                                // forced reset is pending. Otherwise it shows unchecked and both
                                // flags are cleared, so the next tap on select-all sends "1".
                                if (isSelectAll && !isChangeSelectAll) {
                                    cartAllTv.setText("取消");
                                    Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_redio_h);
                                    // setCompoundDrawables draws using the drawable's own bounds,
                                    // so the bounds must be set to its size or the icon would not
                                    // show at its proper size.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    cartAllTv.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    cartAllTv.setText("全选");
                                    Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_redio);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    cartAllTv.setCompoundDrawables(drawable, null, null, null);
                                    isChangeSelectAll = false;
                                    isSelectAll = false;
                                }
                                // Both totals are computed again from the adapter's freshly loaded
                                // data.
                                TotalPrise();
                                TotalNumber();
                            } else {
                                if (bean.getMsg().contains("请求中,请稍候重试"))
                                    return;
                                showShortToast(bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @OnClick({R.id.cart_all_tv, R.id.cart_edit_tv, R.id.cart_iv_back, R.id.cart_shutdown_tv, R.id.cart_delete_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cart_iv_back:      //返回
                // The back icon returns isRefresh to the caller, just like the system back button
                // does.
                Intent intent = new Intent();
                intent.putExtra("isRefresh", isRefresh);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.cart_edit_tv:        //编辑
                // Edit mode can only be switched on for a non-empty cart.
                if (datas != null && datas.size() != 0) {
                    editTextState();
                } else {
                    showShortToast("购物车为空，请先添加商品");
                }
                break;
            case R.id.cart_all_tv:         //全选
                if (datas != null && datas.size() != 0) {
                    if (adapter != null) {
                        // The button and the flag change at once and the request is sent. The
                        // totals computed here still use the old selection; the reload that
                        // follows computes them again.
                        changeAllState();
                        TotalPrise();
                        TotalNumber();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showShortToast("购物车为空，请先添加商品");
                }
                break;
            case R.id.cart_shutdown_tv:   //结算
                if (datas != null && datas.size() != 0) {
                    // Checkout first scans every selected item. A single disabled one stops
                    // checkout with a long toast before any order is built.
                    if (adapter != null && adapter.getDataList() != null && adapter.getDataList().size() != 0) {
                        List<CartBean.ObjBean> listdelete = adapter.getDataList();
                        for (int i = 0; i < listdelete.size(); i++) {
                            if (listdelete.get(i).getProduceList() != null) {
                                for (int j = 0; j < listdelete.get(i).getProduceList().size(); j++) {
                                    if (listdelete.get(i).getProduceList().get(j).getIsSelected() == 1) {
                                        if (!listdelete.get(i).getProduceList().get(j).isEnable()) {
                                            showLongToast("存在失效商品");
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        // Used here only to check whether anything is selected; an empty string
                        // means nothing is.
                        String ids = getIds();
                        if (TextUtils.isEmpty(ids)) {
                            showShortToast("请选择购物车商品");
                        } else {
                                generateOrder();
                        }
                    }
                } else {
                    showShortToast("购物车为空，请先添加商品");
                }
                break;
            case R.id.cart_delete_tv:   //删除
                if (datas != null && datas.size() != 0) {
                    if (adapter != null) {
                        // Sends the selected ids as a comma-joined list in the delete URL.
                        String ids = getIds();
                        if (TextUtils.isEmpty(ids)) {
                            showShortToast("请选择删除商品");
                        } else {
                            deletePurchase(ids, memberId);
                        }
                    }
                } else {
                    showShortToast("购物车为空，请先添加商品");
                }
                break;
        }
    }

    //点击全选
    private void changeAllState() {
        // true sends "0" and shows unchecked; false sends "1" and shows checked. The UI and the
        // flag change before the server replies, and the reload after success sets them again from
        // the server's data.
        if (isSelectAll) {
            cartAllTv.setText("全选");
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_redio);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cartAllTv.setCompoundDrawables(drawable, null, null, null);
            setAllSelect("0", memberId);
            isSelectAll = false;
        } else {
            cartAllTv.setText("取消");
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_redio_h);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cartAllTv.setCompoundDrawables(drawable, null, null, null);
            setAllSelect("1", memberId);
            isSelectAll = true;
        }
    }

    //是否编辑状态
    private void editTextState() {
        // true goes back to normal mode (checkout bar), false enters edit mode (delete bar). The
        // new mode is stored in the preference and passed to the adapter so the rows match it.
        if (cartModel) {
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
    }

    //生成订单
    private void generateOrder() {
        // Builds one order entry (product id, property id, quantity) for each selected item, in
        // group order, then serializes the list to JSON. onViewClicked calls this only after
        // getIds found a selected item in this same list, so firstSelected is set.
        List<OrderProductBean> datalist = new ArrayList<OrderProductBean>();
        OrderProductBean bean = null;
        CartBean.ObjBean firstSelected = null;
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            if (adapter.getDataList().get(i).getProduceList() != null) {
                for (int j = 0; j < adapter.getDataList().get(i).getProduceList().size(); j++) {
                    int isSe = adapter.getDataList().get(i).getProduceList().get(j).getIsSelected();
                    if (isSe == 1) {
                        if (firstSelected == null) {
                            firstSelected = adapter.getDataList().get(i).getProduceList().get(j);
                        }
                        bean = new OrderProductBean();
                        bean.setProductId(adapter.getDataList().get(i).getProduceList().get(j).getProductId());
                        bean.setPropertyId(adapter.getDataList().get(i).getProduceList().get(j).getProductPropertyId());
                        bean.setQuantity(adapter.getDataList().get(i).getProduceList().get(j).getQuantity());
                        datalist.add(bean);
                    }
                }
            }
        }
        // Marked before the confirmation screen opens, so the caller reloads when the user comes
        // back through this screen.
        isRefresh = true;
        String json = new Gson().toJson(datalist);
        // Only the first selected item's produce type goes along with the JSON.
        HealthOrderComfimActivity.indentStartAction(this, json, firstSelected.getProduceType());
    }

    //选择的商品ids
    private String getIds() {
        // Collects the selected items into DeleList and joins their ids with commas, with no
        // trailing comma. Example: ids 11, 12 and 15 give "11,12,15"; no selection gives "".
        StringBuffer buffer1;
        List<CartBean.ObjBean> listdelete = adapter.getDataList();
        DeleList.clear();
        buffer1 = new StringBuffer();
        for (int i = 0; i < listdelete.size(); i++) {
            if (listdelete.get(i).getProduceList() != null) {
                for (int j = 0; j < listdelete.get(i).getProduceList().size(); j++) {
                    if (listdelete.get(i).getProduceList().get(j).getIsSelected() == 1) {
                        DeleList.add(listdelete.get(i).getProduceList().get(j));
                    }
                }
            }
        }
        for (int i = 0; i < DeleList.size(); i++) {
            if (i == DeleList.size() - 1) {
                buffer1.append(DeleList.get(i).getId());
            } else {
                buffer1.append(DeleList.get(i).getId() + ",");
            }
        }
        return buffer1.toString();
    }

    //计算合计总金额
    private void TotalPrise() {
        // Adds quantity times orderGoodsPrice over the selected items; all three branches use this
        // same formula. Example: 2 × 19.9 + 1 × 5.0 = 44.8, shown as 44.80. A null list shows "0"
        // with no decimals.
        List<CartBean.ObjBean> totalList = adapter.getDataList();
        totalPrise = 0;
        if (totalList == null) {
            cartPriceTv.setText("商品总价：￥" + "0");
        } else {
            for (int i = 0; i < totalList.size(); i++) {
                if (totalList.get(i).getProduceList() != null && totalList.get(i).getProduceList().size() > 0) {
                    for (int ii = 0; ii < totalList.get(i).getProduceList().size(); ii++) {
                        CartBean.ObjBean bean = totalList.get(i).getProduceList().get(ii);
                        if (bean.getIsSelected() == 1) {
                            if (bean.getIsSpecial() == 1) {
                                double price = bean.getOrderGoodsPrice();
                                int quantity = bean.getQuantity();
                                totalPrise = quantity * price + totalPrise;
                            } else {
                                if (bean.getPrice() < 0.00001) {
                                    double price = bean.getOrderGoodsPrice();
                                    int quantity = bean.getQuantity();
                                    totalPrise = quantity * price + totalPrise;
                                } else {
                                    double price = bean.getOrderGoodsPrice();
                                    int quantity = bean.getQuantity();
                                    totalPrise = quantity * price + totalPrise;
                                }
                            }
                        }
                    }
                }
            }
            // String.format uses the default locale, so the decimal separator follows the device
            // settings.
            cartPriceTv.setText("商品总价：￥" + String.format("%.2f", totalPrise));
        }
    }

    //计算合计总数量
    private void TotalNumber() {
        // Adds the quantities of the group-level entries marked selected, not the items inside
        // produceList, and stores the result in totalnum.
        List<CartBean.ObjBean> totalnumlist = adapter.getDataList();
        totalnum = 0;
        for (int i = 0; i < totalnumlist.size(); i++) {
            CartBean.ObjBean bean = totalnumlist.get(i);
            if (bean.getIsSelected() == 1) {
                totalnum = bean.getQuantity() + totalnum;
            }
        }
    }

    //单选
    private void setSingleSelect(final String id, String isSelected, String memberId) {
        // Sends one item's id, the new flag and the member id. A success reloads the cart, and
        // that reload is what shows the new selection.
        OkGo.get("http://shop.example/front/cartHealthy/selected")
                .tag(this)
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
                                carListData();
                            } else {
                                if (bean.getMsg().contains("请求中,请稍候重试"))
                                    return;
                                showShortToast(bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //全选
    private void setAllSelect(String isAllSelected, String memberId) {
        // The member id and the flag are both part of the URL path; a success reloads the cart.
        OkGo.get("http://shop.example/front/cartHealthy/selectedAll/" + memberId + "/" + isAllSelected)
                .tag(this)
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
                                carListData();
                            } else {
                                if (bean.getMsg().contains("请求中,请稍候重试"))
                                    return;
                                showShortToast(bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //删除接口
    private void deletePurchase(String ids, String memberId) {
        // The comma-joined ids from getIds go into the path after the member id. On success the
        // select-all button is reset to unchecked during the reload, and the page is marked as
        // changed.
        OkGo.get("http://shop.example/front/cartHealthy/delete/" + memberId + "/" + ids)
                .tag(this)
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
                                isChangeSelectAll = true;
                                carListData();
                                isRefresh = true;
                            } else {
                                if (bean.getMsg().contains("请求中,请稍候重试"))
                                    return;
                                showShortToast(bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity before the views are unbound, so no
        // pending callback runs against them.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed, which finishes the activity.
        Intent intent = new Intent();
        intent.putExtra("isRefresh", isRefresh);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
