/*
 * Paged product search results for a title and/or product class, shown in a list that supports
 * pull to refresh and load more. Every query goes through presenter.doSearch with the current
 * filter state: class id, title, sort code, min and max price, page, page size 20, and the city id
 * from preferences. Results return through the SearchResultView callbacks onSearchSuccess and
 * onSearchFail. Refresh, the search button, either sort choice and the price filter all restart
 * from page 1 and replace the list, while load more asks for the next page and appends it. Tapping
 * a product either returns it to the caller in "pna" mode or opens InfoActivity. The back key and
 * the menu icon return isFinish 1, while a tap on the search box returns the title, so
 * SearchActivity knows whether to close or to reopen editing.
 */
package com.quatetix.mysystem.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.SearchGoodsAdapter;
import com.quatetix.mysystem.base.BaseActivity;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.bean.OrderByBean;
import com.quatetix.mysystem.bean.SearchResultBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.home.presenter.SearchResultPresenter;
import com.quatetix.mysystem.home.presenter.SearchResultPresenterImpl;
import com.quatetix.mysystem.home.view.SearchResultView;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.quatetix.mysystem.widget.OrderByPopwindow;
import com.quatetix.mysystem.widget.SearchSelectPopwindow;
import com.hys.utils.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表
 */

public class SearchResultActivity extends BaseActivity implements SearchResultView {


    @BindView(R.id.rv_type)
    TextView rvType;
    @BindView(R.id.search_et_search)
    EditText searchEtSearch;
    @BindView(R.id.search_home_menu_iv)
    ImageView searchHomeMenuIv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    @BindView(R.id.tv_order_all)
    TextView tvOrderAll;
    @BindView(R.id.tv_order_sell)
    TextView tvOrderSell;
    @BindView(R.id.tv_sx)
    TextView tvSx;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;

    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;
    SearchGoodsAdapter searchGoodsAdapter;
    ItemDivider listItemDivider, gridItemDivider;
    /**
     * Layout mode passed to the adapter through setType. The rv_type handler leaves it at 0 in
     * both branches.
     */
    int type = 0;
    String title;
    /**
     * One-based page number. onSearchFail reads it to decide which refresh indicator to stop, and
     * rolls it back after a failed load more.
     */
    int currentPage = 1;
    int pageSize = 20;

    SearchResultPresenter presenter;

    private String orderBy;
    /**
     * Price bounds sent to the presenter. The filter's reset button sets both to 0, and its
     * confirm button sets them to the popup's values.
     */
    private int minPrice;
    private int maxPrice;
    String productClassId;
    String cityId;
    String isFrom;

    /**
     * 0 after a sort is chosen from the popup and 1 after the sales tab is tapped. It is only
     * written in the shown code.
     */
    int orderSelectPosition = 0;

    String content;
    /**
     * Sort options for the sort popup. It is empty until the first successful response and is
     * replaced by getOrderBy on every success.
     */
    List<OrderByBean> datas = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search_result);
        hideToolBar();
        ButterKnife.bind(this);
        presenter = new SearchResultPresenterImpl(this);
        title = getIntent().getStringExtra("title");
        isFrom = getIntent().getStringExtra("isFrom");
        productClassId = getIntent().getStringExtra("productClassId");
        // The city id is read from app preferences and falls back to "" when it is unset.
        cityId = AppPreference.getAppPreference().getString("cityId", "");
        initView();
        initData();
        // Three specific class ids each map to a fixed label in content; any other id leaves
        // content null.
        if ("925".equals(productClassId)) {
            content = "轻奢";
        } else if ("926".equals(productClassId)) {
            content = "天上人间";
        } else if ("927".equals(productClassId)) {
            content = "星海";
        }
    }

    private void initView() {
        searchEtSearch.setText(title);

        linearLayoutManager = new LinearLayoutManager(this);
        // A two-column grid manager is prepared next to the linear one for the rv_type toggle.
        gridLayoutManager = new GridLayoutManager(this, 2);

        searchGoodsAdapter = new SearchGoodsAdapter(this, R.layout.search_goods_item);

        searchGoodsAdapter.setOnItemClickListener(new SearchGoodsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, GoodsListBean bean, View view) {

                // In "pna" mode, the product id and title go back as this screen's result, and
                // SearchActivity forwards them to its own caller.
                if (isFrom != null && "pna".equals(isFrom)) {
                    Intent intentr = new Intent();
                    intentr.putExtra("productID", bean.getId());
                    intentr.putExtra("name", bean.getTitle());
                    setResult(RESULT_OK, intentr);
                    finish();
                } else {
                    Intent intent = new Intent(SearchResultActivity.this, InfoActivity.class);
                    intent.putExtra("productID", bean.getId());
                    startActivity(intent);
                }
            }
        });

        rvGoodsList.setLayoutManager(linearLayoutManager);
        rvGoodsList.setAdapter(searchGoodsAdapter);
        listItemDivider = new ItemDivider();
        // Both dividers are transparent 2dp spacers. Only the list divider is attached at first,
        // matching the linear layout.
        listItemDivider.setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(this, 2));
        gridItemDivider = new ItemDivider();
        gridItemDivider.setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(this, 2));
        rvGoodsList.addItemDecoration(listItemDivider);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                showLoading();
                // Refresh starts again from page 1 with the current sort and price filters, and
                // onSearchSuccess then replaces the list.
                currentPage = 1;
                presenter.doSearch(productClassId, title, orderBy, minPrice, maxPrice, currentPage, pageSize, cityId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                showLoading();
                // The page is incremented before the request. For example, if page 3 fails,
                // onSearchFail sets it back to 2, and the next load more asks for page 3 again.
                currentPage++;
                presenter.doSearch(productClassId, title, orderBy, minPrice, maxPrice, currentPage, pageSize, cityId);
            }
        });
    }

    private void initData() {
        showLoading();
        presenter.doSearch(productClassId, title, orderBy, minPrice, maxPrice, currentPage, pageSize, cityId);
    }


    /**
     * Back returns isFinish 1, and SearchActivity's onActivityResult then closes that screen as
     * well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intentr = new Intent();
            intentr.putExtra("isFinish", 1);
            setResult(RESULT_OK, intentr);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        return false;
    }

    @OnClick({R.id.search_home_menu_iv, R.id.search_et_search, R.id.search_tv,
            R.id.rv_type, R.id.tv_order_all, R.id.tv_order_sell, R.id.tv_sx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_home_menu_iv: {
                Intent intentr = new Intent();
                intentr.putExtra("isFinish", 1);
                setResult(RESULT_OK, intentr);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            }
            // A tap on the search box closes this screen and returns the current title, which
            // SearchActivity puts back into its own box for editing.
            case R.id.search_et_search: {
                Intent intent = new Intent();
                intent.putExtra("title", title);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            }
            case R.id.search_tv: {
                // Runs the search again from page 1 using the stored title received at launch
                // together with the current filters.
                showLoading();
                currentPage = 1;
                presenter.doSearch(productClassId, title, orderBy, minPrice, maxPrice, currentPage, pageSize, cityId);
                break;
            }
            case R.id.rv_type: {
                // Both branches end in the linear layout with the list divider and type 0, which
                // is then passed to the adapter.
                if (type == 0) {
                    rvGoodsList.setLayoutManager(linearLayoutManager);
                    rvGoodsList.removeItemDecoration(gridItemDivider);
                    rvGoodsList.addItemDecoration(listItemDivider);
                } else {
                    type = 0;
                    rvGoodsList.setLayoutManager(linearLayoutManager);
                    rvGoodsList.removeItemDecoration(gridItemDivider);
                    rvGoodsList.addItemDecoration(listItemDivider);
                }
                searchGoodsAdapter.setType(type);
                break;
            }
            case R.id.tv_order_all: {
                showOrderPop();
                break;
            }
            case R.id.tv_order_sell: {
                // The sales tab is highlighted and the "all" tab greyed, then the search restarts
                // from page 1 sorted by "sales:desc".
                orderSelectPosition = 1;
                tvOrderAll.setTextColor(Color.parseColor(getString(R.color.text_gray)));
                tvOrderSell.setTextColor(Color.parseColor(getString(R.color.text_light_red)));
                currentPage = 1;
                showLoading();
                orderBy = "sales:desc";
                presenter.doSearch(productClassId, title, orderBy, minPrice, maxPrice, currentPage, pageSize, cityId);
                break;
            }
            case R.id.tv_sx: {
                showSelectPop();
                break;
            }

        }
    }

    private void showSelectPop() {
        SearchSelectPopwindow pop = new SearchSelectPopwindow(this);
        // The price filter popup is shown at the right edge, using llOrder's window.
        pop.showAtLocation(llOrder, Gravity.RIGHT, 0, 0);
        pop.setOnResetButtonClickListener(new SearchSelectPopwindow.OnResetButtonClickListener() {
            @Override
            public void onResetButtonClick() {
                showLoading();
                currentPage = 1;
                // Reset clears both price bounds to 0 and keeps the current sort.
                minPrice = 0;
                maxPrice = 0;
                presenter.doSearch(productClassId, title, orderBy, minPrice, maxPrice, currentPage, pageSize, cityId);
            }
        });
        pop.setOnConfimButtonClickListener(new SearchSelectPopwindow.OnConfimButtonClickListener() {
            @Override
            public void onConfimButtonClick(int mminPrice, int mmaxPrice) {
                showLoading();
                currentPage = 1;
                minPrice = mminPrice;
                maxPrice = mmaxPrice;
                presenter.doSearch(productClassId, title, orderBy, minPrice, maxPrice, currentPage, pageSize, cityId);
            }
        });
    }

    private void showOrderPop() {
        OrderByPopwindow pop = new OrderByPopwindow(this, new OrderByPopwindow.OnOrderItemClick() {
            @Override
            public void onOrderItemClick(int position, OrderByBean orderByBean) {
                // Choosing a sort highlights the "all" tab, puts the chosen name in it, greys the
                // sales tab and restarts from page 1 with the option's code.
                orderSelectPosition = 0;
                tvOrderAll.setTextColor(Color.parseColor(getString(R.color.text_light_red)));
                tvOrderAll.setText(orderByBean.getName());
                tvOrderSell.setTextColor(Color.parseColor(getString(R.color.text_gray)));
                currentPage = 1;
                showLoading();
                orderBy = orderByBean.getCode();
                presenter.doSearch(productClassId, title, orderBy, minPrice, maxPrice, currentPage, pageSize, cityId);
            }
        }, datas);
        // A style of 0 turns off the popup's show and hide animation. It then drops down below the
        // order bar.
        pop.setAnimationStyle(0);
        pop.showAsDropDown(llOrder);
    }

    @Override
    public void onSearchFail(String message) {
        dismissLoading();
        // A page above 1 means a load more failed. Its indicator is stopped and the page is rolled
        // back, and otherwise the refresh indicator is stopped.
        if (currentPage > 1) {
            refresh.finishLoadmore();
            currentPage--;
        } else {
            refresh.finishRefreshing();
        }
        showShortToast(message);
    }

    @Override
    public void onSearchSuccess(SearchResultBean searchResultBean) {
        dismissLoading();
        // The sort options are taken from every successful response, so the next sort popup shows
        // the latest list.
        datas = searchResultBean.getOrderBy();
        if (currentPage == 1) {
            refresh.finishRefreshing();
            // An empty first page clears the previous items and shows a toast. A null list goes
            // to setDataList.
            if (searchResultBean.getList() != null && searchResultBean.getList().size() == 0) {
                searchGoodsAdapter.setDataList(searchResultBean.getList());
                ToastUtils.getInstance().show(getApplicationContext(), "暂无相关产品");
            } else {
                searchGoodsAdapter.setDataList(searchResultBean.getList());
            }
        } else {
            // Later pages stop the load more indicator and are appended to the items already
            // shown.
            refresh.finishLoadmore();
            searchGoodsAdapter.addItems(searchResultBean.getList());
        }
    }
}
