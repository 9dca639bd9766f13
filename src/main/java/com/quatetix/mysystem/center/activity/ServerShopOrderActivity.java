/*
 * Lists a service shop's orders page by page, optionally filtered by an order number. The
 * launching intent must carry an IsServerShopBean under "bean", whose account number is sent with
 * every request. Pull-to-refresh is off; load-more raises page and reloads with the last searched
 * orderId, while a search resets to page 1. loadOrders replaces the adapter contents for page 1
 * and appends for later pages.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.ServerShopOrderAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.IsServerShopBean;
import com.quatetix.mysystem.bean.ServiceShopOrderBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ServerShopOrderActivity extends AppBaseActivity {
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout ;
    @BindView(R.id.et_order_number)
    EditText et_order_number;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview ;
    private ServerShopOrderAdapter adapter;
    private List<String> data = new ArrayList<>() ;
    /**
     * Next page to request. It is shared by load-more and search and rolled back after a failed
     * request.
     */
    private int page = 1 ;
    /**
     * Last accepted search text. Empty means no filter, and load-more uses that until a search is
     * made.
     */
    private String orderId = "";
    private IsServerShopBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_shop_order);

        setDisplayHomeAsUpEnabled(true);
        setTitle("服务店订单");

        ButterKnife.bind(this);
        // Read before initView and the first load, because loadOrders dereferences bean.getObj()
        // for the account number.
        bean = (IsServerShopBean) getIntent().getSerializableExtra("bean");
        initView();
        loadOrders(page, "");
    }

    /**
     * 加载服务店订单，orderid为空时不按订单号筛选
     */
    private void loadOrders(int page, String orderid) {
        showLoading();
        String url = "http://app-server.example/front/dotRecord/dotOrderList";
        GetRequest request = OkGo.get(url)
                .tag("list")
                .params("accountNo", bean.getObj().getAccountNo())
                .params("orderId", orderid)
                .params("page", page);
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // page is the parameter captured by this callback. For a failed page 3 the field
                // becomes 2, so the next load-more retries page 3.
                if (page > 1) {
                    ServerShopOrderActivity.this.page = page - 1;
                }
                dismissLoading();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    refreshLayout.finishLoadmore();
                    ServiceShopOrderBean orderBean = new Gson().fromJson(s, ServiceShopOrderBean.class);
                    // Later pages either append or report that there is no more data. Page 1
                    // replaces the list, and when empty clears it, so a search with no hits shows
                    // nothing.
                    if (page > 1){
                        if (orderBean.getObj() != null && orderBean.getObj().size() > 0) {
                            adapter.addItems(orderBean.getObj());
                        } else {
                            showShortToast("暂无更多数据");
                        }
                    }else {
                        if (orderBean.getObj() != null && orderBean.getObj().size() > 0) {
                            adapter.setDataList(orderBean.getObj());
                        } else {
                            adapter.setDataList(new ArrayList());
                            showShortToast("暂无数据");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) ;
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new ServerShopOrderAdapter(this) ;
        recyclerview.setAdapter(adapter);

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                showLoading();
                page += 1 ;
                loadOrders(page, orderId);
            }
        });
    }

    @OnClick({R.id.tv_search})
    public void doClick(View view){
        // An empty box is rejected, so from this screen the filter can only be changed to another
        // non-empty number.
        if (TextUtils.isEmpty(et_order_number.getText().toString().trim())){
            showShortToast("请输入订单号再搜索");
            return;
        }
        orderId = et_order_number.getText().toString().trim();
        page = 1;
        loadOrders(page, orderId);
    }
}
