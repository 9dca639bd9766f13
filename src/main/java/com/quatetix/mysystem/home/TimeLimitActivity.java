/*
 * Lists products in a two-column grid, fetched page by page with a direct BaseModel request rather
 * than a presenter. getData sends the page cursor current with a page size of 20; refresh sets
 * current to 1, and load-more increments it before calling getData. A success goes to
 * onGetProductSuccess, which replaces or appends depending on current, and a failed load-more
 * rolls the cursor back. Load-more starts disabled; only a non-empty first page switches it on,
 * and an empty later page switches it off again.
 */
package com.quatetix.mysystem.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.SearchGoodsAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.base.BaseModel;
import com.quatetix.mysystem.base.CallBack;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.bean.SearchResultBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeLimitActivity extends AppBaseActivity {
    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    SearchGoodsAdapter searchGoodsAdapter;
    /**
     * Page cursor, starting at 1; it goes into the request path and decides whether results
     * replace or append.
     */
    private int current = 1;
    private int pageSize = 20;
    String activeCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_limit);
        ButterKnife.bind(this);
        setTitle("限时特卖");
        setDisplayHomeAsUpEnabled(true);
        activeCode = getIntent().getStringExtra("activeCode");
        initView();
        getData();
    }

    private void initView() {
        searchGoodsAdapter = new SearchGoodsAdapter(this, R.layout.search_goods_item);
        searchGoodsAdapter.setType(1);
        searchGoodsAdapter.setOnItemClickListener(new SearchGoodsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, GoodsListBean bean, View view) {


                // The detail screen receives the product id and the remaining quantity of the
                // tapped item.
                Intent intent = new Intent(TimeLimitActivity.this, InfoActivity.class);
                intent.putExtra("productID", bean.getId());
                intent.putExtra("residualQuantity", bean.getResidualQuantity());
                startActivity(intent);
            }
        });
        myRecyclerview.addItemDecoration(new ItemDivider()
                .setDividerColor(Color.TRANSPARENT)
                .setDividerWith(DpPxUtil.dp2px(this, 2)));
        myRecyclerview.setAdapter(searchGoodsAdapter);
        myRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                current = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                current++;
                getData();

            }
        });
        // Disabled until the first page returns items, so load-more cannot run before any data
        // exists.
        refresh.setEnableLoadmore(false);
    }

    private void getData() {
        // A new model and parameter map are built for every request.
        BaseModel model = new BaseModel();
        Map<String, String> map = new HashMap<>();
        map.put("produceType", "2");
        map.put("accountId", memberId);
        // Asks for results sorted by creation time, descending.
        map.put("orderBy", "createtime:desc");

        showLoading();
        // Page and size go in the path; for example, current 3 with pageSize 20 requests
        // .../page/3/20.
        model.sendRequestToServerObject("http://api.shop.example/front/product/page/"
                + current + "/" + pageSize
                , map
                , new CallBack<SearchResultBean>() {
                    @Override
                    public void onSuccess(SearchResultBean object, String msg) {
                        // Any exception while handling the result, including one from a null
                        // result object, is caught and printed instead of crashing the activity.
                        try {
                            onGetProductSuccess(object.getList());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        dismissLoading();
                        // A failed load-more ends the load animation and steps the cursor back, so
                        // the next attempt repeats that page; a failed page-1 request ends the
                        // refresh animation instead.
                        if (current > 1) {
                            refresh.finishLoadmore();
                            current--;
                        } else {
                            refresh.finishRefreshing();
                        }
                        showShortToast(msg);
                    }
                }, SearchResultBean.class);
    }

    /**
     * On page 1, items replace the list. An empty first page clears the current items and shows a
     * notice. On later pages, items are appended, and an empty page disables load-more.
     */
    private void onGetProductSuccess(List<GoodsListBean> list) {
        dismissLoading();
        if (current == 1) {
            refresh.finishRefreshing();
            if (list.size() > 0) {
                searchGoodsAdapter.setDataList(list);
                // A non-empty first page is what enables load-more; an empty first page leaves
                // load-more as it was.
                refresh.setEnableLoadmore(true);
            } else {
                searchGoodsAdapter.setDataList(list);
                showMessage("暂无数据");
            }
        } else {
            refresh.finishLoadmore();
            if (list.size() > 0) {
                searchGoodsAdapter.addItems(list);
            } else {
                showMessage("暂无更多数据");
                // An empty later page means there is no more data, so load-more stays off until a
                // refresh returns items again.
                refresh.setEnableLoadmore(false);
            }
        }
    }
}
