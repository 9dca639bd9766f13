/*
 * Shows the signed-in account's credit orders of one type in a paged list with pull-to-refresh and
 * load-more. onCreate sets the layout manager, starts the first page request, creates the adapter
 * over the shared itemVosBeans list, then attaches item and refresh listeners. Each response
 * replaces or appends to that list and notifies the adapter. Rows offer a claim-goods action,
 * which marks the item on success, and a detail button that opens ShopOrderDetailActivity with the
 * order id.
 */
package com.quatetix.mysystem.center.credit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ShopOrderInfoBean;
import com.quatetix.mysystem.center.credit.adapter.ShopOrderAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ShopOrderActivity extends AppBaseActivity {

    @BindView(R.id.rv_shopOrder_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.tfl_shopOrder_fresh)
    TwinklingRefreshLayout mRefreshLayout;
    /**
     * Comes from the "type" extra and must be non-null, since initData calls type.equals on it.
     */
    private String             type;
    private ShopOrderAdapter   orderAdapter;
    /**
     * 1-based number of the last requested page; each request asks for 10 rows.
     */
    private int                currentPage = 1;
    private List<ShopOrderInfoBean.ObjBean> itemVosBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order);
        setDisplayHomeAsUpEnabled(true);
        setTitle("店铺订单");
        type = getIntent().getStringExtra("type");
        initView();
        // setData must run before setListener, which attaches listeners to orderAdapter; initData
        // only starts an asynchronous request.
        initData();
        setData();
        setListener();
    }

    private void setListener() {
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.claimGoods:
                        showLoading();
                        OkGo.<String>get(API.ClaimGoods).params("orderId", itemVosBeans.get(position).getId()).params("accountNo", AppPreference.getAppPreference().getString("no", "")).execute(new JsonCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                dismissLoading();
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // A true success flag marks the order as claimed and redraws
                                    // only that row; the msg is shown whatever the outcome, except
                                    // a reply containing the busy text, which is suppressed.
                                    if (jsonObject.getBoolean("success")) {
                                        itemVosBeans.get(position).setQuGoods(true);
                                        orderAdapter.notifyItemChanged(position);
                                    }
                                    if (!jsonObject.getString("msg").contains("请求中,请稍候重试")) {
                                        showShortToast(jsonObject.getString("msg"));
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
                        break;
                    case R.id.orderdetail:
                        startActivity(new Intent(ShopOrderActivity.this, ShopOrderDetailActivity.class).putExtra("orderId", itemVosBeans.get(position).getId()));
                        break;
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts from page 1, and initData clears the list when the reply for
                // page 1 arrives.
                currentPage = 1;
                initData();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request; initData rolls it back if that page
                // fails.
                currentPage++;
                initData();
            }
        });
    }

    private void setData() {
        orderAdapter = new ShopOrderAdapter(this, R.layout.item_shoporder_layout, itemVosBeans);
        mRecyclerView.setAdapter(orderAdapter);
    }

    private void initData() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("accountNo",AppPreference.getAppPreference().getString("no",""));
        stringMap.put("page",currentPage + "");
        // Remembered so a failed request can undo only its own page increment.
        final int requestedPage = currentPage;
        stringMap.put("rows","10");
        // Type codes map to order types: "01" to "17", "02" to "16", "03" to "30"; any other type
        // sends no orderType.
        if (type.equals("01")){
            stringMap.put("orderType","17");
        }else if (type.equals("02")){
            stringMap.put("orderType","16");
        }else if (type.equals("03")){
            stringMap.put("orderType","30");
        }
        showLoading();
        OkGo.<String>get(API.QueryCreditOrder).params(stringMap).execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoading();
                // Both finish calls are made whichever gesture started the request.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                try {
                    ShopOrderInfoBean infoBean = new Gson().fromJson(s, ShopOrderInfoBean.class);
                    if (infoBean.isSuccess()) {
                        // Page 1 replaces the list and later pages append, so a load-more of page
                        // 3 with 10 items grows a 20-item list to 30.
                        if (currentPage == 1) {
                            itemVosBeans.clear();
                        }
                        itemVosBeans.addAll(infoBean.getObj());
                        orderAdapter.notifyDataSetChanged();
                    } else if (requestedPage > 1 && currentPage == requestedPage) {
                        currentPage--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                // Same rollback rule as for an unsuccessful reply.
                if (requestedPage > 1 && currentPage == requestedPage) {
                    currentPage--;
                }
            }
        });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
