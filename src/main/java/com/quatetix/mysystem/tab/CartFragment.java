/*
 * Shows a shopping cart as a list of product groups, either the regular cart (type 0) or the
 * health cart (type 1), chosen by the fragment arguments. The cart is requested through the
 * presenter on loadData, on pull-to-refresh and when an "OrderSuccess" string arrives on the
 * default EventBus. HandleData marks each product enabled or not, fills its display price and
 * quantity, hands the list to the adapter and redraws the totals. Selection, quantity, collect and
 * delete actions go to the presenter, and a successful HandleUpdata reloads the whole cart.
 * Checkout joins or serializes the selected products and opens the order screen that matches the
 * type.
 */
package com.quatetix.mysystem.tab;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.CartAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.CartBean;
import com.quatetix.mysystem.bean.OrderProductBean;
import com.quatetix.mysystem.center.health.activity.HealthOrderComfimActivity;
import com.quatetix.mysystem.pay.CloseActivity;
import com.quatetix.mysystem.tab.present.i.ICartPresenter;
import com.quatetix.mysystem.tab.present.iml.CartPresenter;
import com.quatetix.mysystem.tab.view.ICartView;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.RxTextUtil;
import com.google.gson.Gson;
import com.hys.utils.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 购物车
 */


public class CartFragment extends BaseFragment implements ICartView {

    /**
     * Static, so the edit mode is shared by every CartFragment instance and outlives the view. The
     * edit button sets it from this view's panels and hands it to the adapter.
     */
    public static Boolean cartModel = false;    //false 默认模式，true编辑模式
    /**
     * cartCommomLin and cartEditLin are alternate bottom panels; the edit button shows one and
     * hides the other, and the edit panel's current visibility decides which way the next tap
     * toggles.
     */
    @BindView(R.id.cart_commom_lin)
    LinearLayout cartCommomLin;
    @BindView(R.id.cart_all_tv)
    TextView cartAllTv;
    @BindView(R.id.cart_edit_tv)
    TextView cartEditTv;
    @BindView(R.id.cart_price_tv)
    TextView cartPriceTv;
    /**
     * Checkout button; its click branch validates the selected products and opens the order screen
     * for the current type.
     */
    @BindView(R.id.cart_shutdown_tv)
    TextView cartShutdownTv;
    @BindView(R.id.cart_cyclerview)
    RecyclerView cartCyclerview;
    @BindView(R.id.cart_refresh)
    TwinklingRefreshLayout cartRefresh;
    @BindView(R.id.cart_collect_tv)
    TextView cartCollectTv;
    @BindView(R.id.cart_delete_tv)
    TextView cartDeleteTv;
    @BindView(R.id.cart_edit_lin)
    LinearLayout cartEditLin;
    @BindView(R.id.cart_iv_back)
    ImageView cartIvBack;
    /**
     * Empty-state layout, shown only when a successful load returns a null or empty group list and
     * hidden again when a later load has groups.
     */
    @BindView(R.id.ll_empty)
    LinearLayout mLlempty;
    @BindView(R.id.near_top)
    RelativeLayout nearTop;
    @BindView(R.id.bottom_lin)
    LinearLayout bottomLin;

    private List<CartBean> beanList;
    /**
     * Scratch list refilled from scratch by getIds and by the collect branch with every product
     * whose isSelected is 1, so its contents hold only until the next refill.
     */
    private List<CartBean.ObjBean> DeleList;
    private CartAdapter adapter;
    /**
     * Set to 0 when the select-all button clears the selection and to the number of groups when it
     * selects all.
     */
    private int index = 0;
    /**
     * Mirrors the select-all button: HandleData derives it from the loaded products and the
     * select-all click flips it.
     */
    private Boolean isSelectAll = false;
    private boolean isShowBack;//是否显示返回按钮
    /**
     * Reset to 0.0 and re-summed by TotalPrise on every call, so it only holds the selection seen
     * at the last recompute.
     */
    private double totalPrise = 0.0;
    private int totalnum = 0;
    /**
     * Group list from the last successful load; when it is null or empty, every button except back
     * shows a toast and does nothing.
     */
    List<CartBean.ObjBean> datas;
    private ICartPresenter presenter;
    private OnBackClick onBackClick;
    private AppPreference preference;
    private String businessId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before the view exists, so it is ready for loadData, the refresh
        // listener and every click that issues a request.
        presenter = new CartPresenter(this);
    }

    /**
     * Read from the arguments in onCreateView; passed to every presenter call and used to pick the
     * price rule in TotalPrise and the checkout target.
     */
    int type = 0; //0为普通购物车，1为健康购物车;

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_cart, container, false);
        // Binding must happen before cartIvBack is touched below, or the field is still null.
        ButterKnife.bind(this, view);
        isShowBack = false;
        // Arguments are optional; without them the fragment stays a regular cart with the back
        // icon hidden.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 0);
            isShowBack = bundle.getBoolean("isShowBack", false);
        }

        if (isShowBack)
            cartIvBack.setVisibility(View.VISIBLE);
        else
            cartIvBack.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before registration so the list, adapter and presenter calls are in place
        // before an "OrderSuccess" event can trigger a reload.
        initView();
        // Paired with the unregister in onDestroyView so the subscription lives only as long as
        // the view; EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    /**
     * Receives every String posted on the default EventBus; only "OrderSuccess" causes a reload,
     * and any other text is ignored.
     */
    @Subscribe
    public void helloEventBus(String message) {
        if (message.equals("OrderSuccess")) {
            presenter.getCartList(memberId, type);
        }
    }

    @Override
    public void loadData() {
        // Requests the cart for the inherited memberId and the current type; the reply arrives
        // through HandleData, which also ends the refresh animation.
        presenter.getCartList(memberId, type);
        isViewCreated = true;
    }

    private void initView() {
        // All view setup is in one try, so an exception skips the remaining steps and is only
        // printed, leaving later parts of the list unconfigured.
        try {
            beanList = new ArrayList<>();
            DeleList = new ArrayList<>();
            preference = AppPreference.getAppPreference();
            cartCyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            cartRefresh.setTargetView(cartCyclerview);
            // Load-more is off because the whole cart arrives in one request; only pull-to-refresh
            // is used.
            cartRefresh.setEnableLoadmore(false);
            cartRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout  refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Pull-to-refresh reruns the full load; HandleData calls finishRefreshing when
                    // the reply comes back.
                    loadData();
                }
            });
            adapter = new CartAdapter();
            cartCyclerview.setAdapter(adapter);
            // The list is kept from taking focus.
            cartCyclerview.setFocusableInTouchMode(false);
            cartCyclerview.setFocusable(false);
            adapter.setOnItemClickListener(new CartAdapter.ItemOnClickListener() {
                @Override
                public void onClick(int position, CartBean.ObjBean bean, View view, int size, boolean isSelectAll, boolean isSingle) {
                    //单选
                    int isSelect = bean.getIsSelected();
                    // A single-product tap sends the opposite of the product's current flag, so
                    // isSelected 1 sends "0" and anything else sends "1"; the local flag is not
                    // changed here.
                    if (isSingle) {
                        if (isSelect == 1) {
                            presenter.getselected(bean.getId(), "0", memberId, type);
                        } else {
                            presenter.getselected(bean.getId(), "1", memberId, type);
                        }

                    } else {//产品分组
                        // A group tap uses the group's current all-selected state from the adapter
                        // and sends its opposite for that group's businessId, so a fully selected
                        // group sends "0" and is cleared as a whole.
                        if (isSelectAll) {
                            presenter.getselectedAll("0", memberId, type, bean.getBusinessId());
                        } else {//全选
                            presenter.getselectedAll("1", memberId, type, bean.getBusinessId());
                        }
                    }
                    // Redraws with the flags as they are; new selection state only shows after the
                    // cart is loaded again.
                    adapter.notifyDataSetChanged();
                }

                /**
                 * 加减器
                 */
                @Override
                public void countclick(int position, int count, String id) {
                    // Sends the new count as a string together with the product's cart id and the
                    // cart type.
                    presenter.getquantity(count + "", id, type);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public interface OnBackClick {
        void onBackClick();
    }

    public void setOnBackClick(OnBackClick onBackClick) {
        this.onBackClick = onBackClick;
    }

    /**
     * Click dispatch bound by ButterKnife for the six bottom and header buttons; every branch
     * except back first returns with a toast when the cart is empty.
     */
    @OnClick({R.id.cart_all_tv, R.id.cart_collect_tv, R.id.cart_edit_tv, R.id.cart_delete_tv, R.id.cart_iv_back, R.id.cart_shutdown_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cart_all_tv:
                if (datas == null || datas.size() == 0) {
                    showShortToast("购物车为空，请先添加商品");
                    return;
                }
                if (adapter != null) {
                    List<CartBean.ObjBean> listAll = adapter.getDataList();
                    Drawable drawable;
                    // isSelectAll true means this tap clears the selection; both branches pass no
                    // business id, unlike the per-group call in the list listener, and swap the
                    // button text and icon.
                    if (isSelectAll) {
                        cartAllTv.setText("全选");
                        drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_redio);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        cartAllTv.setCompoundDrawables(drawable, null, null, null);
                        presenter.getselectedAll("0", memberId, type, null);
                        isSelectAll = false;
                        index = 0;
                    } else {
                        cartAllTv.setText("取消");
                        drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_redio_h);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        cartAllTv.setCompoundDrawables(drawable, null, null, null);
                        presenter.getselectedAll("1", memberId, type, null);
                        isSelectAll = true;
                        index = listAll.size();
                    }
                    // Totals are recomputed from the adapter's items, whose flags this branch does
                    // not change, so the figure reflects the selection loaded last.
                    TotalPrise();
                    TotalNumber();
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.cart_collect_tv:
                if (datas == null || datas.size() == 0) {
                    showShortToast("购物车为空，请先添加商品");
                    return;
                }
                if (adapter != null) {
                    // Gathers the selected products across all groups and joins their product ids,
                    // not cart ids, for the collect request; with products 11 and 12 selected the
                    // string is "11,12", and with none it is empty and is still sent.
                    List<CartBean.ObjBean> ProductIdList = adapter.getDataList();
                    DeleList.clear();
                    StringBuffer bufferpro = new StringBuffer();
                    int i, j;
                    for (i = 0; i < ProductIdList.size(); i++) {
                        if (ProductIdList.get(i).getProduceList() != null && ProductIdList.get(i).getProduceList().size() > 0) {
                            for (j = 0; j < ProductIdList.get(i).getProduceList().size(); j++) {
                                if (ProductIdList.get(i).getProduceList().get(j).getIsSelected() == 1) {
                                    DeleList.add(ProductIdList.get(i).getProduceList().get(j));
                                }
                            }
                        }
                    }
                    for (i = 0; i < DeleList.size(); i++) {
                        // The last element is appended without a comma, so no trailing separator
                        // is produced.
                        if (i == DeleList.size() - 1) {
                            bufferpro.append(DeleList.get(i).getProductId());
                        } else {
                            bufferpro.append(DeleList.get(i).getProductId() + ",");
                        }
                    }
                    String ProductId = bufferpro.toString();
                    presenter.getCollect(ProductId, memberId, type);
                }
                break;
            case R.id.cart_delete_tv:
                if (datas == null || datas.size() == 0) {
                    showShortToast("购物车为空，请先添加商品");
                    return;
                }
                if (adapter != null) {
                    // Delete uses cart ids from getIds and refuses with a toast when nothing is
                    // selected.
                    String ids = getIds();
                    if (TextUtils.isEmpty(ids)) {
                        showShortToast("请选择删除商品");
                    } else {
                        presenter.getDeleteCart(ids, memberId, type);
                    }
                }
                break;
            case R.id.cart_edit_tv:
                //编辑
                if (datas == null || datas.size() == 0) {
                    showShortToast("购物车为空，请先添加商品");
                    return;
                }
                // The visibility of the edit panel, not cartModel, decides the direction of the
                // toggle; cartModel is then written to match.
                if (cartEditLin.getVisibility() == View.VISIBLE) {
                    cartEditTv.setText("编辑");
                    cartEditLin.setVisibility(View.GONE);
                    cartCommomLin.setVisibility(View.VISIBLE);
                    cartModel = false;
                } else {
                    cartEditTv.setText("完成");
                    cartEditLin.setVisibility(View.VISIBLE);
                    cartCommomLin.setVisibility(View.GONE);
                    cartModel = true;
                }
                // The adapter is told the new mode after the panels change.
                adapter.isEdit(cartModel);
                break;
            case R.id.cart_iv_back:
                if (onBackClick != null) {
                    onBackClick.onBackClick();
                }
                break;
            case R.id.cart_shutdown_tv:
                if (datas == null || datas.size() == 0) {
                    showShortToast("购物车为空，请先添加商品");
                    return;
                }
                // Second guard on the adapter's own list, which can differ from datas.
                if (adapter == null || adapter.getDataList() == null || adapter.getDataList().size() == 0) {
                    return;
                }
                List<CartBean.ObjBean> listdelete = adapter.getDataList();
                // Any selected product whose enable flag was cleared in HandleData blocks checkout
                // with a long toast before any screen opens.
                for (int i = 0; i < listdelete.size(); i++) {
                    if (listdelete.get(i).getProduceList() != null) {
                        for (int j = 0; j < listdelete.get(i).getProduceList().size(); j++) {
                            if (listdelete.get(i).getProduceList().get(j).getIsSelected() == 1 && !listdelete.get(i).getProduceList().get(j).isEnable()) {
                                showLongToast("存在失效商品");
                                return;
                            }
                        }
                    }
                }

                // Regular carts pass the selected cart ids to CloseActivity; health carts first
                // check that all selected products share a type, then pass a JSON product list to
                // the health order screen.
                if (type == 0) { //购买
                    String ids = getIds();
                    if (TextUtils.isEmpty(ids)) {
                        showShortToast("请选择购物车商品");
                        return;
                    }
                    CloseActivity.startAction(getContext(), ids);
                } else if (type == 1) {//健康大药房订单确认
                    if (canConfirmCertificateOrder()) {
                        String productJson = getProductJson();
                        HealthOrderComfimActivity.indentStartAction(getActivity(), productJson, 23);
                    }
                }
                break;
        }

    }

    /**
     * Collects every product with isSelected 1 from all groups into DeleList and joins their cart
     * ids with commas; selected ids 5 and 9 give "5,9", no selection gives an empty string.
     * Refilling DeleList is a side effect.
     */
    private String getIds() {
        List<CartBean.ObjBean> listdelete = adapter.getDataList();
        DeleList.clear();
        StringBuffer buffer = new StringBuffer();
        int i, j;
        for (i = 0; i < listdelete.size(); i++) {
            if (listdelete.get(i).getProduceList() != null) {
                for (j = 0; j < listdelete.get(i).getProduceList().size(); j++) {
                    if (listdelete.get(i).getProduceList().get(j).getIsSelected() == 1) {
                        DeleList.add(listdelete.get(i).getProduceList().get(j));
                    }
                }
            }
        }
        for (i = 0; i < DeleList.size(); i++) {
            if (i == DeleList.size() - 1) {
                buffer.append(DeleList.get(i).getId());
            } else {
                buffer.append(DeleList.get(i).getId() + ",");
            }
        }
        return buffer.toString();
    }

    /**
     * 获取选中的json商品数据
     */
    private String getProductJson() {
        List<OrderProductBean> datalist = new ArrayList<>();
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            if (adapter.getDataList().get(i).getProduceList() != null) {
                for (int j = 0; j < adapter.getDataList().get(i).getProduceList().size(); j++) {
                    if (adapter.getDataList().get(i).getProduceList().get(j).getIsSelected() == 1) {
                        OrderProductBean productBean = new OrderProductBean();
                        productBean.setProductId(adapter.getDataList().get(i).getProduceList().get(j).getProductId());
                        productBean.setPropertyId(adapter.getDataList().get(i).getProduceList().get(j).getProductPropertyId());
                        productBean.setQuantity(adapter.getDataList().get(i).getProduceList().get(j).getQuantity());
                        datalist.add(productBean);
                    }
                }
            }
        }
        return new Gson().toJson(datalist);
    }


    /***健康大药房订单判断规则 选中的商品类型必须一致
     ****/
    private boolean canConfirmCertificateOrder() {
        int produceType = -1000;
        List<CartBean.ObjBean> listdelete = adapter.getDataList();
        for (int i = 0; i < listdelete.size(); i++) {
            CartBean.ObjBean products = listdelete.get(i);
            if (products.getProduceList() == null) continue;
            for (int j = 0; j < products.getProduceList().size(); j++) {
                if (products.getProduceList().get(j).getIsSelected() == 1) {
                    if (produceType == -1000)
                        produceType = products.getProduceList().get(j).getProduceType();
                    if (produceType != products.getProduceList().get(j).getProduceType()) {
                        ToastUtils.getInstance().show(getContext(), "因百货商品和护肤品运费规则不一致，请分开下单！");
                        return false;
                    }
                }
            }
        }
        if (produceType == -1000) {
            ToastUtils.getInstance().show(getContext(), "请选择购物车商品");
            return false;
        }
        return true;
    }

    /**
     * Sums price times quantity over selected products only. In the regular cart a special product
     * uses specialSellPrice, otherwise a price under 0.00001 is treated as unset and spikePrice is
     * used; price 0, spikePrice 9.9 and quantity 2 add 19.80. A null list shows ￥0.00.
     */
    private void TotalPrise() {
        List<CartBean.ObjBean> totalList = adapter.getDataList();
        totalPrise = 0.0;
        double certificateTotal = 0.0;
        if (totalList == null) {
            RxTextUtil.getBuilder(getContext(), "不含运费")
                    .setForegroundColor(Color.parseColor("#999999"))
                    .append("　合计：")
                    .setForegroundColor(Color.parseColor("#333333"))
                    .append("￥0.00")
                    .into(cartPriceTv);
        } else {
            for (int i = 0; i < totalList.size(); i++) {
                if (totalList.get(i).getProduceList() != null && totalList.get(i).getProduceList().size() > 0) {
                    for (int j = 0; j < totalList.get(i).getProduceList().size(); j++) {
                        CartBean.ObjBean bean = totalList.get(i).getProduceList().get(j);
                        if (bean.getIsSelected() == 1) {
                            double price;
                            int count;
                            if (type == 0) {
                                //0为普通购物车，1为健康购物车;
                                if (bean.getIsSpecial() == 1) {//特价
                                    price = bean.getSpecialSellPrice();
                                    count = bean.getQuantity();
                                    totalPrise += price * count;
                                } else {
                                    if (bean.getPrice() < 0.00001) {//原价为0是表示没有设置原价，原价则等于秒杀价
                                        price = bean.getSpikePrice();
                                        count = bean.getQuantity();
                                        totalPrise += price * count;
                                    } else {
                                        price = bean.getPrice();
                                        count = bean.getQuantity();
                                        totalPrise += price * count;
                                    }

                                }
                            } else if (type == 1) {//健康大药房
                                // The health cart always uses spikePrice and also sums voucher
                                // points times quantity, shown on its own line below.
                                price = bean.getSpikePrice();
                                count = bean.getQuantity();
                                totalPrise += price * count;
                                certificateTotal += bean.getEquityVoucherPoints() * count;
                            }
                        }
                    }
                }
            }
            // Amounts are formatted to two decimals with String.format in the default locale.
            if (type == 0) {
                RxTextUtil.getBuilder(getContext(), "不含运费")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .append("　合计：")
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append("￥" + String.format("%.2f", totalPrise))
                        .into(cartPriceTv);
            } else if (type == 1) {
                // The health cart label spans three lines: the total heading, the voucher point
                // sum, then the money total.
                RxTextUtil.getBuilder(getContext(), "不含运费")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .append("　合计：\n")
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append("待激活权益凭证积分" + String.format("%.2f", certificateTotal))
                        .append("\n￥" + String.format("%.2f", totalPrise))
                        .into(cartPriceTv);
            }
        }
    }

    /**
     * Sums quantity over the top-level group entries whose own isSelected is 1, not over the
     * products inside each group.
     */
    private void TotalNumber() {
        List<CartBean.ObjBean> totalnumlist = adapter.getDataList();
        totalnum = 0;
        for (int i = 0; i < totalnumlist.size(); i++) {
            CartBean.ObjBean beanNum = totalnumlist.get(i);
            if (beanNum.getIsSelected() == 1) {
                totalnum = totalnum + beanNum.getQuantity();
            }
        }
    }

    /**
     * Ends the refresh first so the spinner stops even on failure; on success it replaces datas
     * and recomputes selection, validity, display values, the select-all button and the totals.
     */
    @Override
    public void HandleData(CartBean bean) {
        try {
            cartRefresh.finishRefreshing();
            if (bean.isSuccess()) {
                datas = bean.getObj();
                // Starts as true and is cleared by any product with isSelected 0, so an empty cart
                // leaves it true and the button shows "取消".
                isSelectAll = true;//默认全选
                if (datas != null && datas.size() > 0) {
                    mLlempty.setVisibility(View.GONE);
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).getProduceList() != null && datas.get(i).getProduceList().size() > 0) {
                            for (int j = 0; j < datas.get(i).getProduceList().size(); j++) {
                                if (datas.get(i).getProduceList().get(j).getIsSelected() == 0)
                                    isSelectAll = false;//只要有任意一个没选中，则不全选
                                // Every product is re-marked valid on each load before the checks
                                // below may clear it, so the flag never carries over from an
                                // earlier load.
                                datas.get(i).getProduceList().get(j).setEnable(true);//初始默认商品有效
                                if (datas.get(i).getProduceList().get(j).getIsUse() == 0) {//isUse为0表示已下架
                                    datas.get(i).getProduceList().get(j).setEnable(false);//商品已下架,就将商品置为已失效
                                }
                                // Type 0 checks stock against the cart quantity and shows
                                // spikePrice unless an activity is set and enabled, in which case
                                // specialSellPrice is shown.
                                if (datas.get(i).getProduceList().get(j).getProduceType() == 0) {
                                    // With stock 3 and cart quantity 5 the product is disabled and
                                    // shows 3 as its quantity.
                                    if (datas.get(i).getProduceList().get(j).getStockQuantity() < datas.get(i).getProduceList().get(j).getQuantity()) {
                                        datas.get(i).getProduceList().get(j).setEnable(false);
                                        datas.get(i).getProduceList().get(j).setShowQuantity(datas.get(i).getProduceList().get(j).getStockQuantity());
                                    }
                                    if (datas.get(i).getProduceList().get(j).getActiveId() == 0) {
                                        datas.get(i).getProduceList().get(j).setShowPrice(datas.get(i).getProduceList().get(j).getSpikePrice());
                                    } else {
                                        if (datas.get(i).getProduceList().get(j).getIsActiveEnable() == 1) {
                                            datas.get(i).getProduceList().get(j).setShowPrice(datas.get(i).getProduceList().get(j).getSpecialSellPrice());
                                        } else {
                                            datas.get(i).getProduceList().get(j).setShowPrice(datas.get(i).getProduceList().get(j).getSpikePrice());
                                        }
                                    }
                                } else if (datas.get(i).getProduceList().get(j).getProduceType() != 23 && datas.get(i).getProduceList().get(j).getProduceType() != 24) {
                                    if (datas.get(i).getProduceList().get(j).getIsSpecial() == 1) {
                                        // 用来比较当前时间
                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        Date nowDate = new Date();
                                        try {
                                            Date startData = formatter.parse(datas.get(i).getProduceList().get(j).getSpecialSellStartTime());
                                            Date endData = formatter.parse(datas.get(i).getProduceList().get(j).getSpecialSellEndTime());
                                            if (startData.getTime() > nowDate.getTime()) {
                                                if (datas.get(i).getProduceList().get(j).getStockQuantity() < datas.get(i).getProduceList().get(j).getQuantity()) {
                                                    datas.get(i).getProduceList().get(j).setEnable(false);
                                                    datas.get(i).getProduceList().get(j).setShowQuantity(datas.get(i).getProduceList().get(j).getStockQuantity());
                                                }
                                                datas.get(i).getProduceList().get(j).setShowPrice(datas.get(i).getProduceList().get(j).getSpikePrice());
                                            } else if (nowDate.getTime() > endData.getTime()) {
                                                if (datas.get(i).getProduceList().get(j).getStockQuantity() < datas.get(i).getProduceList().get(j).getQuantity()) {
                                                    datas.get(i).getProduceList().get(j).setEnable(false);
                                                    datas.get(i).getProduceList().get(j).setShowQuantity(datas.get(i).getProduceList().get(j).getStockQuantity());
                                                }
                                                datas.get(i).getProduceList().get(j).setShowPrice(datas.get(i).getProduceList().get(j).getSpikePrice());
                                            } else {
                                                // Inside the window the special quantity replaces
                                                // stock as the limit and specialSellPrice is shown.
                                                if (datas.get(i).getProduceList().get(j).getSpecialQuantity() < datas.get(i).getProduceList().get(j).getQuantity()) {
                                                    datas.get(i).getProduceList().get(j).setEnable(false);
                                                    datas.get(i).getProduceList().get(j).setShowQuantity(datas.get(i).getProduceList().get(j).getSpecialQuantity());
                                                }
                                                datas.get(i).getProduceList().get(j).setShowPrice(datas.get(i).getProduceList().get(j).getSpecialSellPrice());
                                            }
                                        } catch (Exception e) {
                                            // A time string that fails to parse lands here and the
                                            // product is disabled with quantity and price shown as
                                            // 0.
                                            datas.get(i).getProduceList().get(j).setEnable(false);
                                            datas.get(i).getProduceList().get(j).setShowQuantity(0);
                                            datas.get(i).getProduceList().get(j).setShowPrice(0);
                                            e.printStackTrace();
                                        }

                                    } else {
                                        if (datas.get(i).getProduceList().get(j).getStockQuantity() < datas.get(i).getProduceList().get(j).getQuantity()) {
                                            datas.get(i).getProduceList().get(j).setEnable(false);
                                            datas.get(i).getProduceList().get(j).setShowQuantity(datas.get(i).getProduceList().get(j).getStockQuantity());
                                        }
                                        datas.get(i).getProduceList().get(j).setShowPrice(datas.get(i).getProduceList().get(j).getSpikePrice());
                                    }
                                } else {  //类型23、24只校验库存
                                    // Types 23 and 24 only check stock; no display price is set
                                    // for them here.
                                    if (datas.get(i).getProduceList().get(j).getStockQuantity() < datas.get(i).getProduceList().get(j).getQuantity()) {
                                        datas.get(i).getProduceList().get(j).setEnable(false);
                                        datas.get(i).getProduceList().get(j).setShowQuantity(datas.get(i).getProduceList().get(j).getStockQuantity());
                                    }
                                }
                            }
                        }
                    }
                } else {
                    mLlempty.setVisibility(View.VISIBLE);
                }
                // The adapter receives the list even when it is null or empty, so stale rows from
                // an earlier load are replaced.
                adapter.setDataList(datas);
                // The button text and icon follow the derived isSelectAll, using the same
                // drawables as the select-all click.
                if (isSelectAll) {
                    cartAllTv.setText("取消");
                    Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_redio_h);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    cartAllTv.setCompoundDrawables(drawable, null, null, null);
                } else {
                    cartAllTv.setText("全选");
                    Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_redio);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    cartAllTv.setCompoundDrawables(drawable, null, null, null);
                }
                TotalPrise();
                TotalNumber();
            } else {
                //请求中的提示不弹出
                if (!bean.getMsg().contains("请求中,请稍候重试")) {
                    showShortToast(bean.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(String msg) {
        showShortToast(msg);
    }

    @Override
    public void HandleUpdata(BaseBean bean) {
        // A successful update reloads the whole cart instead of patching local items, so
        // selection, quantity and totals come back from the server.
        if (bean.isSuccess()) {
            loadData();
        } else {
            //请求中的提示不弹出
            if (!bean.getMsg().contains("请求中,请稍候重试")) {
                showShortToast(bean.getMsg());
            }
        }
    }

    @Override
    public void saveSuccess(String msg) {
        // Closes the loading indicator from the base class before showing the message.
        dismissLoading();
        showShortToast(msg);
    }

    /**
     * Lets the host toggle the back icon after creation; only valid once onCreateView has bound
     * cartIvBack.
     */
    public void isShowBack(boolean isShow) {
        if (isShow)
            cartIvBack.setVisibility(View.VISIBLE);
        else
            cartIvBack.setVisibility(View.GONE);
    }
}
