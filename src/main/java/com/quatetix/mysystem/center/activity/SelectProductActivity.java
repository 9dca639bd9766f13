/*
 * Loads products from the product page endpoint with proxySell=1, lets the user tick several of
 * them, and adds the ticked ones to the business named by the launching Intent's businessId.
 * onCreate loads the first page with getData, which also stores the sort options the server
 * returns. The search, sort and price-filter controls call doSearch, which replaces the adapter's
 * rows with the new result. The add button collects the selected ids from the adapter and passes
 * them to addMoven, which opens ProductManagerActivity and closes this screen once the server
 * reports success. Paging and pull gestures are disabled, so only page 1 of at most 100 rows is
 * ever requested.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.SelectGoodsAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.OrderByBean;
import com.quatetix.mysystem.bean.SearchResultBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.widget.OrderByPopwindow;
import com.quatetix.mysystem.widget.SearchSelectPopwindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 挑选商品界面
 */

public class SelectProductActivity extends AppBaseActivity {

    /**
     * Read from the launching Intent and sent as the target business when products are added.
     */
    private String businessId;
    private int current = 1;
    /**
     * Page size used in both product requests; at 100, every result fits on the single page shown.
     */
    private int size = 100;
    private SelectGoodsAdapter adapter;
    @BindView(R.id.tv_sx)
    TextView tv_sx;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_order_all)
    TextView tv_order_all;
    @BindView(R.id.tv_order_sell)
    TextView tv_order_sell;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.rv_goods_list)
    RecyclerView rv_goods_list;
    /**
     * Sort options from the first getData response, shown by showOrderPop; the list stays empty
     * until that response arrives.
     */
    private List<OrderByBean> orderBy = new ArrayList<>();
    private List<GoodsListBean> list = new ArrayList<>();

    //最大价格和最小价格
    private int minPrice;
    /**
     * A value of 0 means no bound, because doSearch then sends an empty value for it.
     */
    private int maxPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_product);
        ButterKnife.bind(this);
        setTitle("挑选产品");
        setDisplayHomeAsUpEnabled(true);
        businessId = getIntent().getStringExtra("businessId");
        initView();
        getData();
    }

    private void initView() {
        // Both gestures are off, so the list changes only through getData and doSearch.
        refresh.setEnableLoadmore(false);
        refresh.setEnableRefresh(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_goods_list.setLayoutManager(layoutManager);
        adapter = new SelectGoodsAdapter(businessId);
        rv_goods_list.setAdapter(adapter);
    }

    private void getData() {
        showLoading();
        // Page and size go into the path, so the first load requests page/1/100?proxySell=1.
        OkGo.<String>get("http://api.example/front/product/page/" + current + "/" + size + "?proxySell=1").execute(new JsonCallback() {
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
                    Type type = new TypeToken<HttpResultBean<SearchResultBean>>() {
                    }.getType();
                    HttpResultBean<SearchResultBean> data = gson.fromJson(s, type);
                    // Each level is checked for null, so a partial response keeps the previous
                    // sort options or rows in place of that part.
                    if (data != null && data.getObj() != null && data.getObj().getOrderBy() != null) {
                        orderBy = data.getObj().getOrderBy();
                    }
                    if (data != null && data.getObj() != null && data.getObj().getList() != null) {
                        list = data.getObj().getList();
                        adapter.setDataList(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.tv_sx, R.id.iv_search, R.id.tv_order_all, R.id.tv_order_sell, R.id.btn_add_moven})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sx:
                showSelectPop();
                break;
            case R.id.iv_search:
                // A blank name only shows a warning; otherwise the search is by title with no sort
                // and no price bounds.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    showShortToast("请输入产品名再试");
                } else {
                    doSearch("", et_name.getText().toString(), "", 0, 0, current, size, "");
                }
                break;
            case R.id.tv_order_all:
                showOrderPop();
                break;
            case R.id.tv_order_sell:
                // Highlights the sales label and greys out the general sort label before searching
                // by sales in descending order.
                tv_order_all.setTextColor(Color.parseColor("#808080"));
                tv_order_sell.setTextColor(Color.parseColor("#e05c6d"));
                showLoading();
                doSearch("", "", "sales:desc", 0, 0, current, size, "");
                break;
            case R.id.btn_add_moven:
                // The add action works on the adapter's current rows, so it sees only the last
                // loaded or searched result.
                if (adapter.getDataList().size() == 0) {
                    showShortToast("暂无产品");
                } else {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < adapter.getDataList().size(); i++) {
                        if (adapter.getDataList().get(i).isSelect()) {
                            sb.append(adapter.getDataList().get(i).getId() + ",");
                        }
                    }
                    if (TextUtils.isEmpty(sb.toString())) {
                        showShortToast("暂无选中产品");
                    } else {
                        // Drops the trailing comma: selected ids 3 and 7 build "3,7," and then
                        // send "3,7".
                        addMoven(sb.toString().substring(0, sb.length() - 1));

                    }
                }
                break;
        }
    }

    /**
     * Sends the business id and the comma-separated product ids as query parameters.
     */
    private void addMoven(String ids) {
        showLoading();
        OkGo.<String>get("http://api.example/front/businessProduct/addBusinessProduct")
                .params("businessId", businessId)
                .params("productIds", ids)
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
                            // On success, shows the server message, opens the product manager
                            // screen and closes this one; on failure, only the message is shown
                            // and the screen stays.
                            if (data.isSuccess()) {
                                showShortToast(data.getMsg());
                                startActivity(new Intent(getApplicationContext(), ProductManagerActivity.class));
                                finish();
                            } else {
                                showShortToast(data.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Lists the stored sort options below the sort bar. Choosing one highlights the general sort
     * label, shows the option's name there, and searches page 1 with that option's code.
     */
    private void showOrderPop() {
        OrderByPopwindow pop = new OrderByPopwindow(this, new OrderByPopwindow.OnOrderItemClick() {
            @Override
            public void onOrderItemClick(int position, OrderByBean orderByBean) {
                tv_order_all.setTextColor(Color.parseColor("#e05c6d"));
                tv_order_sell.setTextColor(Color.parseColor("#808080"));
                tv_order_all.setText(orderByBean.getName());
               current=1;
                showLoading();
                String orderByCode=orderByBean.getCode();
                doSearch("", "", orderByCode, 0, 0, current, size, "");
            }
        }, orderBy);
        // A style of 0 shows the popup without an animation.
        pop.setAnimationStyle(0);
        pop.showAsDropDown(ll_order);
    }

    /**
     * Opens the price filter at the right side. Reset clears both bounds to 0, and confirm stores
     * the chosen bounds; both then search page 1 with no title or sort.
     */
    private void showSelectPop() {
        SearchSelectPopwindow pop = new SearchSelectPopwindow(this);
        pop.showAtLocation(tv_sx, Gravity.RIGHT, 0, 0);
        pop.setOnResetButtonClickListener(new SearchSelectPopwindow.OnResetButtonClickListener() {
            @Override
            public void onResetButtonClick() {
                showLoading();
                current = 1;
                minPrice = 0;
                maxPrice = 0;
                doSearch("", "", "", minPrice, maxPrice, current, size, "");
            }
        });

        pop.setOnConfimButtonClickListener(new SearchSelectPopwindow.OnConfimButtonClickListener() {
            @Override
            public void onConfimButtonClick(int mminPrice, int mmaxPrice) {
                showLoading();
                current = 1;
                minPrice = mminPrice;
                maxPrice = mmaxPrice;
                doSearch("", "", "", minPrice, maxPrice, current, size, "");
            }
        });

    }

    /**
     * Blank text arguments and zero prices are sent as empty strings, so 0 means no price bound.
     * The cityId value is read from the stored "cityId" preference, and the request is tagged
     * "Search" for OkGo.
     */
    public void doSearch(String productClassId, String title, String orderBy, int minPrice, int maxPrice, int currentPage, int pageSize, String cityId) {
        OkGo.<String>get("http://api.example/front/product/page/" + currentPage + "/" + pageSize)
                .tag("Search")
                .params("productClassId", TextUtils.isEmpty(productClassId) ? "" : productClassId)
                .params("cityId", AppPreference.getAppPreference().getString("cityId", ""))
                .params("title", TextUtils.isEmpty(title) ? "" : title)
                .params("query", 1)
                .params("orderBy", TextUtils.isEmpty(orderBy) ? "" : orderBy)
                .params("minPrice", minPrice == 0 ? "" : minPrice + "")
                .params("maxPrice", maxPrice == 0 ? "" : maxPrice + "")
                .params("proxySell","1")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResultBean<SearchResultBean>>() {
                            }.getType();
                            HttpResultBean<SearchResultBean> data = gson.fromJson(s, type);
                            // Unlike getData, this does not check data for null; a null result or
                            // a parse error is caught and only logged.
                            if (data.getSuccess()) {

                                if (data.getObj() != null && data.getObj().getList() != null) {
                                    // A successful response replaces every row, including any
                                    // ticks the user has made.
                                    adapter.setDataList(data.getObj().getList());
                                }
                            } else {
                                // Messages containing the busy-retry text are not shown; any other
                                // failure message is toasted, and the rows stay unchanged.
                                if (!data.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(data.getMsg());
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
                        // A failed request keeps the current rows and shows a short failure
                        // notice.
                        showShortToast("加载失败");
                    }
                });
    }
}
