/*
 * Lists the member's subsidy items page by page, lets the user pick quantities per specification,
 * and turns the picks into a subsidy order that opens the payment screen. The adapter's add and
 * reduce callbacks keep the dataProductProperty list in step with the chosen beans, and
 * addTotalPrise refreshes the selected-count label after each change. The current page counter is
 * shared by getData, the load-more and refresh listeners, and closeRefresh, which picks the
 * indicator to stop from it. Order() reads the same selection to build the request, and
 * querySpecificationsAndCartNumber fills in one row's specifications in place.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.QuanTumGrandAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.OrderProductBean;
import com.quatetix.mysystem.bean.ProdctPropertyBean;
import com.quatetix.mysystem.bean.PurchaseGrandBean;
import com.quatetix.mysystem.bean.PurchseOrderBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.PayActivity;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 领取补助
 */
public class ReceiveGrantsActivity extends AppBaseActivity {
    @BindView(R.id.recyclerview)
    MyRecyclerView recyclerview;
    private QuanTumGrandAdapter adapter;
    /**
     * Holds the bean objects the adapter reported as added, by reference, so getUserCount() always
     * reflects the adapter's current count. It never holds the same bean twice.
     */
    private List<ProdctPropertyBean.ObjBean.ListChildBean> dataProductProperty = new ArrayList<>();  //购买的商品
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_has_select)
    TextView tvHasSelectNumber;
    /**
     * Page number sent to the server, starting at 1: load-more raises it before fetching, refresh
     * resets it, and a failed fetch lowers it again.
     */
    private int current = 1;
    private int size = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_receive_grants);
        setTitle("领取补助");
        setDisplayHomeAsUpEnabled(true);
        setRightTitle("补助明细", "#ffffff");
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReceiveGrantsActivity.this, GrandDetailActivity.class);
                startActivity(intent);
            }
        });
        initView();
        getData();

    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setNestedScrollingEnabled(false);
        // A transparent 4dp divider acts as spacing between rows.
        recyclerview.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(mActivity, 4)));
        adapter = new QuanTumGrandAdapter(this);
        recyclerview.setAdapter(adapter);


        // With pull-to-refresh and auto load-more both off, only a manual pull at the list bottom
        // triggers onLoadMore.
        refresh.setEnableRefresh(false); //是否启用下拉刷新功能
        refresh.setEnableAutoLoadMore(false); //是否启用列表惯性滑动到底部时自动加载更多
        refresh.setEnableOverScrollBounce(false);  //是否启用越界回弹
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                current++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                current = 1;
                getData();
            }
        });

        adapter.setOnItemClickListener(new QuanTumGrandAdapter.onItemClickListener() {
            @Override
            public void countclickreduce(int Count, ProdctPropertyBean.ObjBean.ListChildBean prodctPropertyBean) {

                // Removes the reported bean only once its count has dropped to 0; a bean still
                // above 0 stays selected. The label is recomputed even when nothing was removed,
                // but an empty selection skips all of this.
                if (dataProductProperty.size() > 0) {
                    for (int i = 0; i < dataProductProperty.size(); i++) {
                        if (dataProductProperty.get(i).equals(prodctPropertyBean)) {
                            if (prodctPropertyBean.getUserCount() == 0) {
                                dataProductProperty.remove(i);
                            }
                        }
                    }
                    addTotalPrise();
                }

            }

            @Override
            public void countclickadd(int Count, ProdctPropertyBean.ObjBean.ListChildBean prodctPropertyBean) {
                // The contains check stops duplicates. Example: with [A] and B added, i=0 finds B
                // missing and appends it, then i=1 finds B present, and the loop ends with [A, B].
                if (dataProductProperty.size() == 0) {
                    dataProductProperty.add(prodctPropertyBean);
                } else {
                    for (int i = 0; i < dataProductProperty.size(); i++) {
                        if (!dataProductProperty.contains(prodctPropertyBean)) {
                            dataProductProperty.add(prodctPropertyBean);
                        }
                    }
                }
                addTotalPrise();
            }
        });
    }

    @OnClick({R.id.tv_settlement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_settlement:
                Order();
                break;
            default:
                break;
        }
    }

    /**
     * 结算
     */
    private void Order() {

        // An empty selection stops here with a toast and sends no request.
        if (dataProductProperty.size() == 0) {
            showShortToast("还没选择规格，请先添加规格");
        } else {
            List<OrderProductBean> datalist = new ArrayList<>();
            for (int i = 0; i < dataProductProperty.size(); i++) {
                OrderProductBean productBean = new OrderProductBean();
                productBean.setProductId(dataProductProperty.get(i).getProductId());
                productBean.setPropertyId(dataProductProperty.get(i).getId());
                productBean.setQuantity(dataProductProperty.get(i).getUserCount());
                // Rows whose count went back to 0 are left out, so a selection with only zero
                // counts reaches the second toast.
                if (dataProductProperty.get(i).getUserCount() > 0) {
                    datalist.add(productBean);
                }

            }

            if (datalist.size() == 0) {
                showShortToast("还没选择数量，请先添加规格数量");
            } else {
                showLoading();
                // The picks travel as a JSON array in productJson, with memberId and cityId read
                // from preferences and defaulting to an empty string.
                String json = new Gson().toJson(datalist);
                OkGo.get("http://api.example/front/order/addQuantumSubsidyOrder")
                        .params("productJson", json)
                        .params("memberId", AppPreference.getAppPreference().getString("memberId", ""))
                        .params("cityId", AppPreference.getAppPreference().getString("cityId", ""))
                        .execute(new JsonCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                dismissLoading();
                                PurchseOrderBean baseBean = new Gson().fromJson(s, PurchseOrderBean.class);
                                // On success the payment screen gets the order number, the pay
                                // money and order step as strings, the product names, type 1 and
                                // the isPURCHASE origin. Calling finish() takes this screen off
                                // the back stack; a failure only shows the server message.
                                if (baseBean.isSuccess()) {
                                    Intent intent = new Intent(ReceiveGrantsActivity.this,PayActivity.class);
                                    intent.putExtra("OrderNo",baseBean.getObj().getOrderNo());
                                    intent.putExtra("PayMoney",""+baseBean.getObj().getPayMoney());
                                    intent.putExtra("ProductNames",baseBean.getObj().getProductNames());
                                    intent.putExtra("orderStep",""+baseBean.getObj().getOrderStep());
                                    intent.putExtra("type",1);
                                    intent.putExtra("isFrom","isPURCHASE");
                                    startActivity(intent);
                                    finish();
                                } else {
                                    showShortToast(baseBean.getMsg());
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                dismissLoading();

                            }
                        });
            }
        }

    }




    /**
     * 查询钱包中二级主页产品的规格列表并且查出购物车的数量
     * @param position
     * @param productId
     */
    public void querySpecificationsAndCartNumber(int position, String productId) {

        // Loads the specification list for one product and replaces the listChild of the adapter
        // row at position, then redraws only that row. Nothing changes unless the response
        // succeeds and its first object has a non-empty child list. The position must still index
        // the adapter's list, and any exception here is printed, not shown.
        OkGo.get("http://api.example/front/businessProduct/getProductPropertyByMemberId")
                .params("memberId", AppPreference.getAppPreference().getString("memberId", ""))
                .params("productId", productId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            dismissLoading();
                            ProdctPropertyBean bean = new Gson().fromJson(s, ProdctPropertyBean.class);
                            if (bean.isSuccess()) {
                                if (bean.getObj() != null && bean.getObj().size() > 0) {
                                    if (bean.getObj().get(0).getListChild() != null && bean.getObj().get(0).getListChild().size() > 0) {
                                        adapter.getDataList().get(position).setListChild(bean.getObj().get(0).getListChild());
                                        adapter.notifyItemChanged(position);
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
    }
    /**
     * 获取数据
     */
    private void getData() {
        showLoading();
        // The tag lets OkGo cancel this request by that tag.
        PostRequest request = OkGo.post("http://api.example/front/shanweiSubsidy/subsidyListByMemberId").tag("type");
        request.params("memberId", memberId);
        request.params("current", current);
        request.params("size",size);

        request.execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    closeRefresh();
                    PurchaseGrandBean bean = new Gson().fromJson(s, PurchaseGrandBean.class);
                    // Page 1 replaces the adapter data and calls init with the item count. Later
                    // pages are appended, and initMore gets the adapter map's size and the new
                    // total item count.
                    if (bean.getObj() != null && bean.getObj().size()>0) {
                            if (current == 1) {
                                adapter.setDataList(bean.getObj());
                                adapter.init(bean.getObj().size());
                            } else {
                                adapter.addItemsPartRefressh(bean.getObj());
                                adapter.initMore(adapter.map.size(),adapter.getItemCount());
                            }
                    }else {
                       // An empty page only shows a toast, and current keeps its raised value.
                       showShortToast("暂无数据");
                    }

                } catch (Exception e) {
                e.printStackTrace();
                // A parse or adapter exception shows a generic data-error toast instead of
                // crashing.
                showShortToast("数据异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                closeRefresh();
                // Rolls the page back so the next load-more asks for the same page again; page 1
                // is never lowered.
                if (current > 1) {
                    current--;
                }
                e.printStackTrace();
            }
        });
    }

    /**
     * 管理计算总价和数量的方法
     */
    private void addTotalPrise() {
        // Sums price × count and the total count over all selected beans; only the count reaches
        // the label. Example: counts 2 and 3 show 已选5件.
        double totalPrise = 0;
        int totalnum = 0;
        if (dataProductProperty.size() != 0) {//有选择的子桶
            for (int i = 0; i < dataProductProperty.size(); i++) {
                double prise = dataProductProperty.get(i).getOrderGoodsPrice();
                totalPrise += prise * dataProductProperty.get(i).getUserCount();
                totalnum += dataProductProperty.get(i).getUserCount();
            }
        }
        tvHasSelectNumber.setText("已选" + totalnum + "件");
    }

    private void closeRefresh() {
        // Page 1 means the load came from a refresh or the first load, so the refresh indicator is
        // finished; otherwise the load-more indicator is.
        if (current == 1) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadMore();
        }
    }
}
