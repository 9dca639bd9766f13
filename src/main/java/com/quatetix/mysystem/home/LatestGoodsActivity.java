/*
 * Lists products in a grid or list, with the endpoint and title chosen by the "status" extra: 1
 * and 2 add a product-type or recommended filter, 3 and 4 use a different path. getData builds the
 * query from the current page, sort code, price bounds and intent flags; its callback replaces the
 * adapter data on page 1 or appends on later pages, and it stores the server's sort options in
 * datas for the sort popup. Every control that changes sort or price filter sets current back to 1
 * before calling getData, so its results replace the list. Failures on later pages roll current
 * back by one. The layout toggle swaps grid and linear managers while keeping the first visible
 * position.
 */
package com.quatetix.mysystem.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.PreferredCommodityAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.NewProductBean;
import com.quatetix.mysystem.bean.OrderByBean;
import com.quatetix.mysystem.bean.SearchResultBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.widget.OrderByPopwindow;
import com.quatetix.mysystem.widget.SearchSelectPopwindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hys.utils.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LatestGoodsActivity extends AppBaseActivity {

    @BindView(R.id.rv_type)
    TextView rvType;
    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;
    /**
     * false means the grid layout is shown and true the linear one; it is flipped on each tap of
     * rv_type.
     */
    private boolean isType;
    @BindView(R.id.tv_order_all)
    TextView tvOrderAll;
    @BindView(R.id.tv_order_sell)
    TextView tvOrderSell;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * 1-based page number shared by the refresh listener, the sort and filter handlers and the
     * response callback; finishRefresh also reads it to pick which spinner to stop.
     */
    private int current = 1;
    private boolean isMySystem;
    private boolean isAllCity;
    /**
     * 0 means no bound; getData sends an empty string for a 0 value.
     */
    private int minPrice, maxPrice ;
    /**
     * A value other than 1 to 4 leaves url empty and titleName null.
     */
    private int status;
    private String orderBy;
    private PreferredCommodityAdapter mPreferredCommodityAdapter;
    private List<NewProductBean.ObjBean> list = new ArrayList<>();
    /**
     * Replaced on each successful response and passed to the sort popup; empty until the first
     * successful load.
     */
    public List<OrderByBean> datas = new ArrayList<>();
    private String url = "";
    private String titleName;
    /**
     * Stay empty except for status 1 (produceType) and status 2 (isRecommend); empty values are
     * still sent as query parameters.
     */
    private String produceType="";
    private String isRecommend="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_limit);
        ButterKnife.bind(this);
        // Defaults to true when the extra is absent.
        isMySystem = getIntent().getBooleanExtra("isMySystem", true);
        // When true, the request sends cityId "1" instead of the saved city.
        isAllCity = getIntent().getBooleanExtra("isAllCity", false);
        status = getIntent().getIntExtra("status", 0);
        if (status == 1) {
            titleName = "限时特卖";
            url = "http://shop.example/front/product/page";
            produceType = "2";
            // orderBy stays null for status 3 and 4; getData then falls back to newest first.
            orderBy = "createtime:desc";//最新数据排序
        } else if (status == 2) {
            titleName = "热推商品";
            url = "http://shop.example/front/product/page";
            isRecommend = "1";
            orderBy = "createtime:desc";//最新数据排序

        } else if (status == 3) {
            titleName = "最新商品";
            url = "http://shop.example/front/businessProduct/page";

        } else if (status == 4) {
            url = "http://shop.example/front/businessProduct/page";
            titleName = "推荐商品";
        }
        setTitle(titleName);
        setDisplayHomeAsUpEnabled(true);
        initView();
        // The first load uses page 1 and price bounds of 0, i.e. no price filter.
        getData(orderBy,minPrice,maxPrice);
    }

    private void initView() {
        mPreferredCommodityAdapter = new PreferredCommodityAdapter(this, R.layout.item_first);
        mPreferredCommodityAdapter.setOnItemClickListener(new PreferredCommodityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String productID, int position) {
                Intent intent = new Intent(LatestGoodsActivity.this, InfoActivity.class);
                intent.putExtra("productID", productID);
                // position indexes the adapter's current data list, which is read to pass the
                // item's residual quantity on.
                intent.putExtra("residualQuantity",mPreferredCommodityAdapter.getDataList().get(position).getResidualQuantity());
                startActivity(intent);

            }
        });
        // Starts as a grid, matching isType being false.
        myRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        myRecyclerview.setAdapter(mPreferredCommodityAdapter);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                current = 1;
                getData(orderBy,minPrice,maxPrice);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                current++;
                getData(orderBy,minPrice,maxPrice);
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names, and every caller passes those fields.
     * The page size of 20 is fixed in the path.
     */
    private void getData(String orderBy,int minPrice,int maxPrice) {
        OkGo.<String>get(url + "/" + current + "/" + 20)
                .tag("Search")
                .params("cityId", isAllCity ? "1" : AppPreference.getAppPreference().getString("cityId", ""))
                .params("query", 1)
                .params("orderBy", TextUtils.isEmpty(orderBy)?"createtime:desc":orderBy)
                .params("minPrice", minPrice==0?"":""+minPrice)
                .params("maxPrice", maxPrice==0?"":""+maxPrice)//最大金额
                .params("accountId", memberId)
                .params("produceType", produceType)
                .params("isRecommend", isRecommend)
                .params("isMySystem", isMySystem)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The spinner is stopped before parsing, so it stops even if parsing
                            // throws.
                            finishRefresh();
                            dismissLoading();
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResultBean<SearchResultBean>>() {

                            }.getType();
                            HttpResultBean<SearchResultBean> data = gson.fromJson(s, type);
                            if (data.getSuccess()) {
                                // Sort options are replaced on every successful page, including
                                // later ones.
                                datas = data.getObj().getOrderBy();
                                if (current == 1) {
                                    // An empty first page is still passed to the adapter so old
                                    // results are cleared, and a toast is shown; a null list takes
                                    // the else branch.
                                    if (data.getObj().getList() != null && data.getObj().getList().size() == 0) {
                                        mPreferredCommodityAdapter.setDataList(data.getObj().getList());
                                        ToastUtils.getInstance().show(LatestGoodsActivity.this, "暂无相关产品");
                                    } else {
                                        mPreferredCommodityAdapter.setDataList(data.getObj().getList());

                                    }
                                } else {
                                    // Later pages are appended to the adapter's existing data.
                                    mPreferredCommodityAdapter.addItems(data.getObj().getList());

                                }
                            } else {
                                if (!data.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(data.getMsg());
                                }
                                // Rolls the page back so a retry asks for the same page, e.g. a
                                // failed page 4 leaves current at 3 and the next load-more
                                // requests 4 again.
                                if (current > 1) {
                                    current--;
                                }
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (current > 1) {
                                current--;
                            }
                            showShortToast("加载失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Stops the spinner and rolls the page back the same way as a failed
                        // success response.
                        finishRefresh();
                        if (current > 1) {
                            current--;
                        }
                    }
                });
    }

    @OnClick({R.id.tv_order_all, R.id.tv_order_sell, R.id.rv_type, R.id.tv_sx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rv_type:
                if (isType) {
                    // isType true means the linear manager is set, so the position is read from it
                    // before it is replaced.
                    position = ((LinearLayoutManager) myRecyclerview.getLayoutManager()).findFirstVisibleItemPosition();//一定要获得某一个固定参照的布局管理器
                    myRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
                    mPreferredCommodityAdapter.setResLayoutId(R.layout.item_first);
                } else {
                    position = ((GridLayoutManager) myRecyclerview.getLayoutManager()).findFirstVisibleItemPosition();//一定要获得某一个固定参照的布局管理器
                    myRecyclerview.setLayoutManager(new LinearLayoutManager(this));
                    mPreferredCommodityAdapter.setResLayoutId(R.layout.item_first_linearlayout);
                }
                // Setting the adapter again after setResLayoutId makes the rows be rebuilt with
                // the new item layout.
                myRecyclerview.setAdapter(mPreferredCommodityAdapter);
                myRecyclerview.scrollToPosition(position);//还是原来的位置
                // Flipped only after the swap, so it matches the manager now in place.
                isType = !isType;
                break;
            case R.id.tv_order_all:
                // The popup sets page 1 when an option is picked, so whatever it loads replaces
                // the list. No request is made until an option is picked.
                showOrderPop();
                break;
            case R.id.tv_order_sell:
                tvOrderAll.setTextColor(ContextCompat.getColor(mActivity, R.color.text_gray));
                tvOrderSell.setTextColor(ContextCompat.getColor(mActivity, R.color.text_light_red));
                // The page is reset so sales-sorted results replace the list; the current price
                // bounds are kept.
                current = 1;
                orderBy = "sales:desc";   //销量排序
                getData(orderBy,minPrice,maxPrice);
                break;
            case R.id.tv_sx:  //筛选
                showSelectPop();
                break;
        }
    }

    //排序的弹窗
    private void showOrderPop() {
        // The popup lists the sort options from the last successful response; picking one
        // highlights the "all" tab, shows the option's name and reloads with its code.
        OrderByPopwindow pop = new OrderByPopwindow(this, new OrderByPopwindow.OnOrderItemClick() {
            @Override
            public void onOrderItemClick(int position, OrderByBean orderByBean) {
                tvOrderAll.setTextColor(ContextCompat.getColor(mActivity, R.color.text_light_red));
                tvOrderAll.setText(orderByBean.getName());
                tvOrderSell.setTextColor(ContextCompat.getColor(mActivity, R.color.text_gray));
                current=1;
                orderBy=orderByBean.getCode();
                getData(orderBy,minPrice,maxPrice);
            }
        }, datas);
        pop.setAnimationStyle(0);
        // Dropped down under the sort bar.
        pop.showAsDropDown(llOrder);
    }

    //筛选的弹窗
    private void showSelectPop() {
        SearchSelectPopwindow pop = new SearchSelectPopwindow(this);
        // Opened at the right side, anchored to the sort bar.
        pop.showAtLocation(llOrder, Gravity.RIGHT, 0, 0);
        pop.setOnResetButtonClickListener(new SearchSelectPopwindow.OnResetButtonClickListener() {
            @Override
            public void onResetButtonClick() {
                // Reset sets both bounds to 0, so getData sends them empty; the sort code is kept.
                current=1;
                minPrice=0;
                maxPrice=0;
                getData(orderBy,minPrice,maxPrice);
            }
        });
        pop.setOnConfimButtonClickListener(new SearchSelectPopwindow.OnConfimButtonClickListener() {
            @Override
            public void onConfimButtonClick(int mminPrice, int mmaxPrice) {
                current=1;
                // A confirmed 0 becomes 1, so confirmed bounds are never sent empty, e.g. min 0
                // and max 500 are sent as 1 and 500.
                minPrice=mminPrice==0?1:mminPrice;
                maxPrice=mmaxPrice==0?1:mmaxPrice;
                getData(orderBy,minPrice,maxPrice);
            }
        });
    }

    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    /**
     * Holds the first visible item between reading it from the old layout manager and scrolling
     * the new one.
     */
    private int position;//列表的position
    int lastPostion;

    /**
     * current 1 means a pull-to-refresh started the request, so that spinner is stopped; any
     * higher page means load-more.
     */
    private void finishRefresh() {
        if (current == 1) {
            refresh.finishRefreshing();
        } else {
            refresh.finishLoadmore();
        }
    }
}
