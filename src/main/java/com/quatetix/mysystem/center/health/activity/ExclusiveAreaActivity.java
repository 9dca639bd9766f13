/*
 * Shows a paged product list in one of three modes picked by the "AreaType" intent extra (0, 1 or
 * 2) and lets the user pick quantities per product specification, then go to order confirmation.
 * Modes 0 and 1 keep the picked specifications locally in dataProductProperty and total them in
 * countTotalPrise. Mode 2 sends every quantity change to a server cart and rebuilds its totals and
 * order lines from that cart in carListData and toSelement. getData builds the list URL from the
 * mode, pageNo, city, category and search text, then replaces or extends the adapter depending on
 * the page. EventBus events reload the list: the activity registers at the end of onCreate and
 * unregisters in onDestroy.
 */
package com.quatetix.mysystem.center.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.QuanTumProductAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.CartBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.OrderProductBean;
import com.quatetix.mysystem.bean.ProdctPropertyBean;
import com.quatetix.mysystem.bean.QuanTumProductBean;
import com.quatetix.mysystem.center.activity.PurchaseOrderActivity;
import com.quatetix.mysystem.center.category.ProductCategoryPopupWindow;
import com.quatetix.mysystem.center.implantation.entity.CityNameListEntity;
import com.quatetix.mysystem.center.implantation.entity.ProductCategoryEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.ItemDivider;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 代理商专享区、各区域供应端自营产品专区、半成品订货
 */
public class ExclusiveAreaActivity extends AppBaseActivity {

    @BindView(R.id.recyclerview)
    MyRecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_settlement)
    TextView mTvSettlement;
    /**
     * Created in the mode branch of onCreate before initView attaches it to the RecyclerView and
     * sets its click listener, so that order in onCreate must stay.
     */
    private QuanTumProductAdapter mQuanTumProductAdapter;
    @BindView(R.id.tv_total_price)
    TextView tvTotalprice;//总的商品价格 不含运费
    @BindView(R.id.tv_has_select)
    TextView tvHasSelectNumber;//选择的产品总件数
    @BindView(R.id.ll_order)
    LinearLayout mLlOrder;
  

    private int mAreaType;//0,代理商专享区；1,各区域供应端自营产品专区；2，半成品订货
    /**
     * Base of the list endpoint; getData appends "/pageNo/pageSize" and a mode-specific query
     * string to it.
     */
    private String mUrl;

    /**
     * Holds the same bean objects the adapter hands to the click listener, matched by getId. Only
     * the mode 0 and 1 listeners add to it; it is cleared after an order succeeds and when page 1
     * comes back empty.
     */
    private List<ProdctPropertyBean.ObjBean.ListChildBean> dataProductProperty = new ArrayList<>();//存储的所有选中的商品  规格
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
    /**
     * Empty means no city filter. It is sent as cityName in modes 1 and 2, but only the mode 1
     * picker changes it, so mode 2 always sends it empty.
     */
    private String mCityname = "";
    /**
     * Index 0 is always "全国", added in onCreate before the server cities are appended, so picker
     * index 0 means nationwide.
     */
    private List<String> mCityList = new ArrayList<>();
    private OptionsPickerView mOptionsPickerView;//城市列表选择器

    @BindView(R.id.tl_tab)
    TabLayout mTlTab;
    /**
     * Built only after the mode 2 categories load, so it stays null in other modes and onClick
     * checks it before showing.
     */
    private ProductCategoryPopupWindow mProductCategoryPopupWindow;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;//已选件数
    /**
     * Index i matches tab position i because "全部" is added first to both this list and the tab
     * bar; the tab listener relies on this.
     */
    private List<ProductCategoryEntity.ObjBean> mProductCategoryList;
    /**
     * 0 means "all": getData then filters by title with mSearch instead of sending productClassId.
     */
    private int mProductCategoryId;//当前要选择的分类
    /**
     * Search text from the category popup event; it is cleared on every successful list response,
     * so it applies to one request only.
     */
    private String mSearch = "";

    /**
     * Order matters: views are bound first, then the mode decides titles, the right button, the
     * endpoint and the adapter, then initView wires the list, then the first load runs. Mode 2
     * skips the direct load here; its first load comes from the tab listener once the category
     * tabs arrive.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_zone);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        // A missing extra defaults to mode 0.
        mAreaType = getIntent().getIntExtra("AreaType", 0);
        setTitle("");

        if (mAreaType == 0) {//代理商专享区
            setTitle("代理商专享区");

            setRightTitle("订单记录", "#ffffff");
            setRightListener(v -> {
                startActivity(new Intent(mActivity, HealthOrderRecordActivity.class).putExtra("HealthOrderType", "26"));
            });
            // Fetches a notice text in the background and shows it in a dialog when the request
            // succeeds.
            getShippingNotice();
            mUrl = "http://shop.example/front/businessProduct/quantum";
            mQuanTumProductAdapter = new QuanTumProductAdapter(this, false);


        } else if (mAreaType == 1) {//各区域供应端自营产品
            setLeftTitle("各区域供应端自营产品专区");
            setRightTitle("筛选");
            setRightListener(v -> {
                //城市列表加载完成后才有选择器
                if (mOptionsPickerView != null) {
                    mOptionsPickerView.show();
                }
            });
            mCityList.add("全国");
            // Asynchronous; the picker is built only when the city list returns, which is why the
            // right-button listener above checks for null.
            getCityNameList();
            mUrl = "http://shop.example/front/businessProduct/page";
            mQuanTumProductAdapter = new QuanTumProductAdapter(this, true);

        } else if (mAreaType == 2) {//半成品订货
            // Mode 2 shows the order bar and hides the plain settlement text, so settlement goes
            // through the to_settlement button instead.
            mLlOrder.setVisibility(View.VISIBLE);
            mTvSettlement.setVisibility(View.GONE);
            setLeftTitle("半成品订货");
            setRightTitle("订货记录", "#ffffff");
            setRightListener(v -> {
                startActivity(new Intent(mActivity, HealthOrderRecordActivity.class).putExtra("HealthOrderType", "35"));
            });

            mUrl = "http://shop.example/front/businessProduct/quantum";
            mQuanTumProductAdapter = new QuanTumProductAdapter(this, true);
            // Only mode 2 passes its mode to the adapter.
            mQuanTumProductAdapter.setmAreaType(mAreaType);
            mProductCategoryList = new ArrayList<>();
            //请求半成品的分类
            getProductCategory("1015");
            mTlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab position is used as a list index; for example position 0 gives the "全部"
                    // entry with id 0, so getData falls back to the title filter.
                    mProductCategoryId = mProductCategoryList.get(tab.getPosition()).getId();
                    // Reset to page 1 so the response replaces the list instead of appending to
                    // it.
                    pageNo = 1;
                    getData();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

        initView();
        // Mode 2 waits for its first tab selection instead of loading here.
        if (mAreaType != 2) {
            getData();
        }
        // Registered last, after all views and the adapter exist, so events never hit a half-built
        // screen.
        EventBus.getDefault().register(this);
    }

    /**
     * Sets up the list, load-more paging and the adapter's quantity listener; it needs
     * mQuanTumProductAdapter already created by onCreate.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list scrolls inside the surrounding layout without
        // fighting it.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(mActivity, 4)));
        recyclerview.setAdapter(mQuanTumProductAdapter);

        // Pull-to-refresh and auto load-more are off, so paging happens only when the user pulls
        // up for more; onRefresh stays defined but is not triggered by the user.
        refresh.setEnableRefresh(false);
        refresh.setEnableAutoLoadMore(false);
        refresh.setEnableOverScrollBounce(false);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is advanced before the request; getData's callbacks step it back when the
                // page comes back empty or the request fails.
                pageNo++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getData();
            }
        });

        if (mAreaType == 2) {
            // In mode 2 both directions make the same server call, passing the specification
            // bean's current user count as the quantity rather than the number argument; totals
            // then come from the refreshed cart.
            mQuanTumProductAdapter.setOnItemClickListener(new QuanTumProductAdapter.onItemClickListener() {
                @Override
                public void countclickreduce(int number, QuanTumProductBean.ObjBean.ListBean listBean, ProdctPropertyBean.ObjBean.ListChildBean bean) {
                    AddPurchaseCart("" + bean.getUserCount(), bean.getProductId(), bean.getId(), listBean.getShopId(), memberId, listBean.getBusinessId());
                }

                @Override
                public void countclickadd(int number, QuanTumProductBean.ObjBean.ListBean listBean, ProdctPropertyBean.ObjBean.ListChildBean bean) {
                    AddPurchaseCart("" + bean.getUserCount(), bean.getProductId(), bean.getId(), listBean.getShopId(), memberId, listBean.getBusinessId());
                }
            });
        } else {
            mQuanTumProductAdapter.setOnItemClickListener(new QuanTumProductAdapter.onItemClickListener() {
                @Override
                public void countclickreduce(int number, QuanTumProductBean.ObjBean.ListBean listBean, ProdctPropertyBean.ObjBean.ListChildBean bean) {
                    // Finds the specification by id, stores the new count, and drops it once the
                    // count reaches zero. Example: with [A count 2, B count 1], reducing B to 0
                    // leaves [A count 2].
                    if (dataProductProperty.size() > 0) {
                        for (int i = 0; i < dataProductProperty.size(); i++) {
                            if (dataProductProperty.get(i).getId().equals(bean.getId())) {
                                dataProductProperty.get(i).setUserCount(number);
                                if (number == 0) {//数量清零，移出集合
                                    dataProductProperty.remove(i);
                                }
                            }
                        }
                    }

                    countTotalPrise();
                }

                @Override
                public void countclickadd(int number, QuanTumProductBean.ObjBean.ListBean listBean, ProdctPropertyBean.ObjBean.ListChildBean bean) {

                    //计算总价
                    if (dataProductProperty.size() == 0) {
                        bean.setUserCount(number);
                        dataProductProperty.add(bean);
                    } else {
                        boolean found = false;
                        for (int i = 0; i < dataProductProperty.size(); i++) {
                            if (dataProductProperty.get(i).getId().equals(bean.getId())) {
                                dataProductProperty.get(i).setUserCount(number);
                                found = true;
                            }
                        }
                        if (!found) {
                            bean.setUserCount(number);
                            dataProductProperty.add(bean);
                        }
                    }

                    countTotalPrise();
                }
            });
        }

    }


    /**
     * Receives every String posted on the default bus; only "OrderSuccess" acts. It then empties
     * the local selection, zeroes the labels and reloads page 1 so the list reflects the placed
     * order.
     */
    @Subscribe
    public void helloEventBus(String message) {
        if (message.equals("OrderSuccess")) {
            dataProductProperty.clear();
            countTotalPrise();
            pageNo = 1;
            getData();
        }
    }

    /**
     * Receives the category picked in the popup. Without search text, the tab at the event's
     * position is selected so the tab bar matches the popup; with search text, the text is kept
     * for the next request. Either way the list reloads from page 1.
     */
    @Subscribe
    public void eventBus(ProductCategoryEntity.ObjBean objBean) {
        if (objBean != null) {
            mProductCategoryId = objBean.getId();
            if (isEmpty(objBean.getSearch())) {
                mTlTab.getTabAt(objBean.getPosition()).select();
            } else {
                mSearch = objBean.getSearch();
            }
            pageNo = 1;
            getData();
        }
    }

    /**
     * In mode 2 the cart totals are fetched again each time the screen comes back to the front, so
     * they match the server cart after changes made on other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAreaType == 2) {
            carListData();
        }
    }

    /**
     * Sums price × count over dataProductProperty, with the price field chosen by mode: welfare
     * price for 0, order goods price for 1, finished product cost price for 2. Example in mode 0:
     * A at 12.5 × 2 plus B at 3 × 1 gives "￥28.00" and "已选3件". An empty list shows "￥0" with no
     * decimals.
     */
    private void countTotalPrise() {
        double totalPrise = 0;
        int totalnum = 0;
        try {
            if (dataProductProperty.size() == 0) {
                tvTotalprice.setText("￥0");
                tvHasSelectNumber.setText("已选0件");
                tvOrderNumber.setText("0");
            } else {
                for (int i = 0; i < dataProductProperty.size(); i++) {

                    if (mAreaType == 0) {
                        totalPrise += (dataProductProperty.get(i).getWelfarePrice() * dataProductProperty.get(i).getUserCount());
                    } else if (mAreaType == 1) {
                        totalPrise += (dataProductProperty.get(i).getOrderGoodsPrice() * dataProductProperty.get(i).getUserCount());
                    } else if (mAreaType == 2) {
                        totalPrise += (dataProductProperty.get(i).getFinishedProductCostPrice() * dataProductProperty.get(i).getUserCount());
                    }

                    totalnum += dataProductProperty.get(i).getUserCount();
                }

                tvTotalprice.setText("￥" + decimalFormat.format(totalPrise));
                tvHasSelectNumber.setText("已选" + totalnum + "件");
                tvOrderNumber.setText(totalnum + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the list URL for the current mode and page, then replaces or appends rows. Example in
     * mode 0 with pageNo 2 and pageSize 10: mUrl +
     * "/2/10?produceType=10&orderBy=adminOrderValue:desc".
     */
    private void getData() {
        showLoading();
        try {
            String url = "";
            if (mAreaType == 0) {
                url = mUrl + "/" + pageNo + "/" + pageSize + "?produceType=10&orderBy=adminOrderValue:desc";
            } else if (mAreaType == 1) {
                url = mUrl + "/" + pageNo + "/" + pageSize + "?produceType=13&isMySystem=false" +
                        "&orderBy=adminOrderValue:desc&cityName=" + mCityname;

            } else if (mAreaType == 2) {
                // A chosen category sends productClassId; "全部" (id 0) sends title with mSearch
                // instead, and an empty mSearch sends an empty title.
                if (mProductCategoryId > 0) {
                    url = mUrl + "/" + pageNo + "/" + pageSize + "?produceType=16&isMySystem=false" +
                            "&orderBy=adminOrderValue:desc&cityName=" + mCityname + "&productClassId=" + mProductCategoryId;
                } else {
                    url = mUrl + "/" + pageNo + "/" + pageSize + "?produceType=16&isMySystem=false" +
                            "&orderBy=adminOrderValue:desc&cityName=" + mCityname + "&title=" + mSearch;
                }


            }
            // This tag is what onDestroy cancels.
            OkGo.<String>post(url)
                    .tag("ExclusiveAreaActivity")
                    .execute(new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                dismissLoading();
                                closeRefresh();
                                // Search text is used once: it is cleared on any successful
                                // response, even before the body is checked.
                                mSearch = "";
                                QuanTumProductBean bean = new Gson().fromJson(s, QuanTumProductBean.class);
                                if (bean.isSuccess()) {
                                    if (bean.getObj() != null) {
                                        if (bean.getObj().getList() != null && bean.getObj().getList().size() > 0) {
                                            // Page 1 replaces the adapter list and calls init with
                                            // its size; later pages append and call initMore with
                                            // the size of the adapter's map and its new item
                                            // count.
                                            if (pageNo == 1) {
                                                mQuanTumProductAdapter.setDataList(bean.getObj().getList());
                                                mQuanTumProductAdapter.init(bean.getObj().getList().size());
                                            } else {
                                                mQuanTumProductAdapter.addItemsPartRefressh(bean.getObj().getList());
                                                mQuanTumProductAdapter.initMore(mQuanTumProductAdapter.map.size(), mQuanTumProductAdapter.getItemCount());
                                            }
                                        } else {
                                            // An empty page 1 clears the rows, the adapter map and
                                            // the local selection. An empty later page steps
                                            // pageNo back; for example an empty page 3 returns
                                            // pageNo to 2, so the next load-more asks for page 3
                                            // again.
                                            if (pageNo == 1) {
                                                showShortToast("暂无数据");
                                                if (mQuanTumProductAdapter.getItemCount() > 0) {
                                                    mQuanTumProductAdapter.getDataList().clear();
                                                    mQuanTumProductAdapter.notifyDataSetChanged();

                                                    mQuanTumProductAdapter.map.clear();
                                                    dataProductProperty.clear();
                                                }
                                            } else {
                                                pageNo--;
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
                            // closeRefresh runs before pageNo is stepped back, so it still sees
                            // the page that was requested and finishes the right indicator.
                            dismissLoading();
                            closeRefresh();
                            // Page 1 is never stepped back, so pageNo stays at least 1.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            super.onError(call, response, e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //查询规格和购物车中的数量 重新set给当前规格
    public void querySpecificationsAndCartNumber(int position, String productId) {
        try {
            OkGo.<String>get("http://shop.example/front/businessProduct/getProductPropertyByMemberId")// 请求方式和请求url
                    .params("memberId", AppPreference.getAppPreference().getString("memberId", ""))
                    .params("productId", productId)// 主产品id
                    .params("type", 2)
                    .execute(new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                dismissLoading();
                                ProdctPropertyBean bean = new Gson().fromJson(s, ProdctPropertyBean.class);
                                if (bean.isSuccess()) {
                                    if (bean.getObj() != null && bean.getObj().size() > 0) {
                                        if (bean.getObj().get(0).getListChild() != null && bean.getObj().get(0).getListChild().size() > 0) {
                                            mQuanTumProductAdapter.getDataList().get(position).setListChild(bean.getObj().get(0).getListChild());
                                            mQuanTumProductAdapter.notifyItemChanged(position);
                                        }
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
     * Settlement from either button goes through the cart in mode 2 and through the local
     * selection otherwise. The category popup opens only once it exists and is not already
     * showing.
     */
    @OnClick({R.id.iv_dot_more, R.id.rl_order, R.id.to_settlement, R.id.tv_settlement})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_dot_more:
                    if (mProductCategoryPopupWindow != null && !mProductCategoryPopupWindow.isShowing()) {
                        mProductCategoryPopupWindow.setAnimationStyle(-1);
                        mProductCategoryPopupWindow.showAsDropDown(mTlTab);
                    }
                    break;
                case R.id.rl_order:
                    Intent intent = new Intent(this, PurchaseOrderActivity.class);
                    // Opens the purchase order screen with Type 1.
                    intent.putExtra("Type", 1);
                    startActivity(intent);
                    break;

                case R.id.tv_settlement:
                case R.id.to_settlement:

                    if (mAreaType == 2) {
                        toSelement();
                    } else {
                        generateOrder();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //结算
    private void generateOrder() {
        try {
            if (dataProductProperty.size() == 0) {
                showShortToast("还没选择规格，请先添加规格");
            } else {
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
                    showShortToast("还没选择数量，请先添加规格数量");
                } else {
                    String json = new Gson().toJson(datalist);
                    HealthOrderComfimActivity.indentStartAction(this, json, mQuanTumProductAdapter.getDataList().get(0).getProduceType());
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pageNo decides which indicator to stop: page 1 means a refresh, any later page means a
     * load-more. Callers must call it before they change pageNo.
     */
    private void closeRefresh() {
        if (pageNo == 1) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadMore();
        }
    }

    //福利区注意
    private void getShippingNotice() {
        OkGo.<String>get("http://shop.example/front/member/getValueByKey")// 请求方式和请求url
                .params("key", "welfare_area_free_title")
                .execute(new JsonCallback<String>() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 try {
                                     JSONObject jsonObject = new JSONObject(s);
                                     if (jsonObject.getBoolean("success")) {
                                         showNotice(jsonObject.getString("obj"));
                                     }
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                             }
                         }

                );
    }

    //福利区消息展示
    private void showNotice(String s) {
        // The dialog is shown before its window content is replaced, because the window only gets
        // its content once shown. The transparent background lets the inflated layout's own shape
        // show, and the close icon dismisses it.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_free_layout, null);
            ImageView closeIv = view.findViewById(R.id.iv_close);
            TextView view1 = view.findViewById(R.id.title);
            TextView tip = view.findViewById(R.id.tip);
            tip.setText(s);

            AlertDialog dialog = builder.create();
            dialog.show();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(view);

            closeIv.setOnClickListener(v -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //获取全国城市列表
    private void getCityNameList() {
        showLoading();

        Map<String, String> stringMap = new HashMap<>();
        String sortValueByKey = ToolUtils.sortValueByKey(stringMap);
        String sign = ToolUtils.encrypt32(sortValueByKey);
        stringMap.put("sign", sign);

        OkGo.<String>get("http://goods.example/commonFront/warehouse/queryWarehouseCityNameList.do")
                .params(stringMap)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            CityNameListEntity cityNameList = gson.fromJson(s, CityNameListEntity.class);

                            // Only a code equal to this literal counts as success; any other code
                            // shows the server message.
                            if (cityNameList.getCode().equals("000000")) {
                                if (cityNameList.getData() != null && cityNameList.getData().getCityNameList() != null) {

                                    mCityList.addAll(cityNameList.getData().getCityNameList());
                                    initPickerView();

                                }
                            } else {
                                showShortToast(cityNameList.getMsg());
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
     * The chosen index options1 points into mCityList. The right button shows the chosen name,
     * "全国" included, but that name becomes an empty filter before the list reloads from page 1.
     */
    private void initPickerView() {
        mOptionsPickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            mCityname = mCityList.get(options1);
            setRightTitle(mCityname);
            if(mCityname.equals("全国")) mCityname = "";
            pageNo = 1;
            getData();
        })
                .setTitleText("地区选择")//标题
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(18)//设置选项文字大小
                .setOutSideCancelable(false)
                .build();

        mOptionsPickerView.setPicker(mCityList);//添加数据
    }


    // 获取产品分类
    private void getProductCategory(String id) {
        showLoading();
        String url = "http://shop.example/front/product/getProductClassOrderByProductNumberByParentId?productClassId=" + id;
        OkGo.<String>get(url)// 请求方式和请求url
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            ProductCategoryEntity bean = new Gson().fromJson(s, ProductCategoryEntity.class);
                            if (bean.isSuccess()) {
                                if (bean.getObj() != null && bean.getObj().size() > 0) {
                                    rlTab.setVisibility(View.VISIBLE);

                                    ProductCategoryEntity.ObjBean objBean1 = new ProductCategoryEntity.ObjBean();
                                    objBean1.setName("全部");
                                    objBean1.setId(0);
                                    mProductCategoryList.add(objBean1);
                                    mProductCategoryList.addAll(bean.getObj());
                                    //头部分类
                                    TabLayout.Tab tab = mTlTab.newTab();
                                    tab.setTag(objBean1.getId());
                                    tab.setText(objBean1.getName());
                                    mTlTab.addTab(tab);

                                    for (ProductCategoryEntity.ObjBean objBean : bean.getObj()) {
                                        //头部分类
                                        TabLayout.Tab tab3 = mTlTab.newTab();
                                        tab3.setTag(objBean.getId());
                                        tab3.setText(objBean.getName());
                                        mTlTab.addTab(tab3);
                                    }

                                }
                                // Created on every successful response, even when no categories
                                // came back and no tabs were added.
                                mProductCategoryPopupWindow = new ProductCategoryPopupWindow(mActivity, mProductCategoryList);
                            } else {
                                if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(bean.getMsg());
                                }

                            }

                            dismissLoading();
                        } catch (Exception e) {
                            dismissLoading();
                            e.printStackTrace();
                        }

                    }
                });
    }


    //添加购物车
    private void AddPurchaseCart(String count, String productId, String productPropertyId, String shopId, String memberId, String businessId) {
        showLoading();
        PostRequest post = OkGo.<String>post("http://shop.example/front/cartPartiallyPreparedProducts/add")
                .tag("cartPartiallyPrepared")
                .params("productId", productId)
                .params("quantity", count)//数量
                .params("productPropertyId", productPropertyId)//规格id
                .params("shopId", shopId)
                .params("memberId", memberId);
        if (!isEmpty(businessId)) {
            post.params("businessId", businessId);
        }

        post.execute(new JsonCallback<String>() {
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
                        carListData();//购物车信息
                    } else {
                        showShortToast(resultBean.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //订货结算 通过购物车数据
    private void toSelement() {
        String url = "http://shop.example/front/cartPartiallyPreparedProducts/list/" + memberId + "?isNew=1";
        OkGo.<String>get(url)
                .tag("Cart")
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            CartBean bean = new Gson().fromJson(s, CartBean.class);
                            if (bean.isSuccess()) {
                                datas = bean.getObj();
                                if (datas != null && datas.size() > 0) {
                                    List<OrderProductBean> datalist = new ArrayList<>();
                                    for (int i = 0; i < datas.size(); i++) {
                                        CartBean.ObjBean objBean = datas.get(i);
                                        if (objBean.getProduceList() != null && objBean.getProduceList().size() > 0) {
                                            for (int j = 0; j < objBean.getProduceList().size(); j++) {
                                                OrderProductBean productBean = new OrderProductBean();
                                                productBean.setProductId(datas.get(i).getProduceList().get(j).getProductId());
                                                productBean.setPropertyId(datas.get(i).getProduceList().get(j).getProductPropertyId());
                                                productBean.setQuantity(datas.get(i).getProduceList().get(j).getQuantity());
                                                datalist.add(productBean);
                                            }
                                        }
                                    }
                                    if (datalist.size() > 0) {
                                        String json = new Gson().toJson(datalist);
                                        HealthOrderComfimActivity.indentStartAction(mActivity, json, datas.get(0).getProduceList().get(0).getProduceType());
                                    }
                                } else {
                                    showShortToast("还没选择规格，请先添加规格");
                                }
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
     * Last cart list received, written by both toSelement and carListData.
     */
    private List<CartBean.ObjBean> datas;
    /**
     * Used only by carListData; countTotalPrise keeps its own local totals with the same names.
     */
    private int totalnum = 0;//总件数
    private double totalPrise = 0;//总的商品价格 不含运费

    /**
     * Resets the totals, fetches the server cart, and sums quantity and finished product cost
     * price × quantity over every product in every group. It rewrites the labels after each
     * product, so the last write holds the full total. Example: items 2 × 5.5 and 1 × 3 give
     * "￥14.00" and "已选3件".
     */
    private void carListData() {
        totalnum = 0;
        totalPrise = 0.00;

        String url = "http://shop.example/front/cartPartiallyPreparedProducts/list/" + memberId + "?isNew=1";
        OkGo.<String>get(url)
                .tag("Cart")
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            CartBean bean = new Gson().fromJson(s, CartBean.class);
                            if (bean.isSuccess()) {
                                datas = bean.getObj();
                                // Reset again inside the callback because the totals are fields
                                // and may have changed since the request started.
                                totalnum = 0;
                                totalPrise = 0.00;
                                if (datas != null && datas.size() > 0) {
                                    for (int i = 0; i < datas.size(); i++) {
                                        CartBean.ObjBean objBean = datas.get(i);
                                        if (objBean.getProduceList() != null && objBean.getProduceList().size() > 0) {
                                            for (int j = 0; j < objBean.getProduceList().size(); j++) {
                                                totalnum = totalnum + datas.get(i).getProduceList().get(j).getQuantity();
                                                totalPrise = totalPrise + datas.get(i).getProduceList().get(j).getFinishedProductCostPrice() * datas.get(i).getProduceList().get(j).getQuantity();
                                                tvTotalprice.setText("￥" + decimalFormat.format(totalPrise));
                                                tvHasSelectNumber.setText("已选" + totalnum + "件");
                                                tvOrderNumber.setText(totalnum + "");
                                            }
                                        }

                                    }

                                } else {
                                    // With decimalFormat an empty cart shows "￥0.00", unlike
                                    // countTotalPrise's "￥0".
                                    tvTotalprice.setText("￥" + decimalFormat.format(0));
                                    tvHasSelectNumber.setText("已选0件");
                                    tvOrderNumber.setText("0");
                                }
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
     * Unregisters from the bus that onCreate registered on. Only requests tagged
     * "ExclusiveAreaActivity" are cancelled; the cart requests use the tags "Cart" and
     * "cartPartiallyPrepared".
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag("ExclusiveAreaActivity");
    }
}
