/*
 * Shows a paged list of health orders for the current member, with pull-to-refresh and load-more
 * driven by a TwinklingRefreshLayout. The order type comes from the launching intent, is sent with
 * each request, and picks the screen title. Refresh resets the base class's pageNo to 1 and
 * load-more increments it, and each change is followed by getData. getData posts the page request,
 * and its callbacks either replace or append mOrderRecordList depending on pageNo. They also
 * finish whichever refresh gesture is active and toggle the empty view. On a network error, pageNo
 * is rolled back so the failed page can be requested again.
 */
package com.quatetix.mysystem.center.health.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.health.adapter.OrderRecordAdapter;
import com.quatetix.mysystem.center.health.model.OrderListEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HealthOrderRecordActivity extends AppBaseActivity {
    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;
    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    private OrderRecordAdapter mOrderRecordAdapter;
    /**
     * The list is mutated in place by clear and addAll, followed by notifyDataSetChanged; item
     * clicks index into it by adapter position.
     */
    private List<OrderListEntity.ObjBean> mOrderRecordList = new ArrayList<>();
    /**
     * Sent as orderType on every request; the value "26" also switches the title.
     */
    private String mHealthOrderType;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("订货记录", getColorCompat(R.color.white));
        toolbar_left_back.setImageResource(R.drawable.ic_return_white_24dp);
        // The intent must carry this extra: a null value would make the equals call below throw.
        mHealthOrderType = getIntent().getStringExtra("HealthOrderType");
        if (mHealthOrderType.equals("26")) {
            setTitle("订单记录", getColorCompat(R.color.white));
        }
        initView();
        initData();
    }

    private void initView() {
        mOrderRecordAdapter = new OrderRecordAdapter(R.layout.item_health_order, mOrderRecordList);
        // Adds 12dp of padding on the left and right, converted to pixels for the current screen
        // density.
        mRvCommon.setPadding(DpPxUtil.dp2px(mActivity, 12), 0, DpPxUtil.dp2px(mActivity, 12), 0);
        mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCommon.setNestedScrollingEnabled(false);
        mRvCommon.setAdapter(mOrderRecordAdapter);
        // A child click opens the detail screen with the Id of the clicked row, read from the same
        // list the adapter shows.
        mOrderRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            startActivity(new Intent(mActivity, HealthOrderDetailActivity.class)
                    .putExtra("OrderId", mOrderRecordList.get(position).getId()));
        });
        mTrlCommon.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh always restarts from the first page, so the success path clears the
                // list before adding rows.
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The increment happens before the request; onError undoes it if the request
                // fails.
                pageNo++;
                getData();
            }
        });
    }

    private void initData() {
        // The loading indicator shown here is dismissed by every callback path below.
        showLoading();
        getData();
    }

    public void getData() {
        // Statuses 2, 3 and 4 are requested together as one comma-separated parameter; page and
        // rows come from the base class's paging fields.
        OkGo.post("http://shop.example/front/order/showOrderByType")
                .params("memberId", memberId)
                .params("page", pageNo)
                .params("rows", pageSize)
                .params("orderType", mHealthOrderType)
                .params("status", "2,3,4")
                .execute(new JsonCallback() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 try {
                                     OrderListEntity orderList = gson.fromJson(s, OrderListEntity.class);
                                     if (orderList.isSuccess()) {
                                         if (orderList.getObj() != null && orderList.getObj().size() > 0) {
                                             // Only the first page clears the list; any later page
                                             // appends after the rows already shown.
                                             if (pageNo == 1) {
                                                 mOrderRecordList.clear();
                                                 // Load-more is switched back on because an earlier
                                                 // empty page may have turned it off.
                                                 mTrlCommon.setEnableLoadmore(true);
                                                 mTrlCommon.finishRefreshing();
                                             } else {
                                                 mTrlCommon.finishLoadmore();
                                             }
                                             if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                                 mLlEmpty.setVisibility(View.GONE);
                                             }
                                             mOrderRecordList.addAll(orderList.getObj());
                                             mOrderRecordAdapter.notifyDataSetChanged();
                                         } else {
                                             // An empty first page clears old rows and shows the
                                             // empty view instead of the list.
                                             if (pageNo == 1) {
                                                 mOrderRecordList.clear();
                                                 mOrderRecordAdapter.notifyDataSetChanged();
                                                 showShortToast("暂无数据");
                                                 if (mLlEmpty.getVisibility() == View.GONE) {
                                                     mLlEmpty.setVisibility(View.VISIBLE);
                                                 }
                                                 mTrlCommon.finishRefreshing();
                                             } else {
                                                 mTrlCommon.finishLoadmore();
                                                 showShortToast("暂无更多数据");
                                                 // Disabling load-more stops further page requests
                                                 // once a page comes back empty; the next refresh
                                                 // turns it on again.
                                                 mTrlCommon.setEnableLoadmore(false);
                                             }
                                         }
                                     } else {
                                         showShortToast(orderList.getMsg());
                                         mTrlCommon.finishRefreshing();
                                         mTrlCommon.finishLoadmore();
                                     }
                                     dismissLoading();
                                 } catch (Exception e) {
                                     dismissLoading();
                                     mTrlCommon.finishRefreshing();
                                     mTrlCommon.finishLoadmore();
                                     showShortToast("解析异常,请稍后再试!" + e);
                                     e.printStackTrace();
                                 }
                             }

                             @Override
                             public void onCacheSuccess(String s, Call call) {
                                 super.onCacheSuccess(s, call);
                                 try {
                                     OrderListEntity orderList = gson.fromJson(s, OrderListEntity.class);
                                     if (orderList.isSuccess()) {
                                         if (orderList.getObj() != null && orderList.getObj().size() > 0) {
                                             if (pageNo == 1) {
                                                 mOrderRecordList.clear();
                                                 mTrlCommon.setEnableLoadmore(true);
                                                 mTrlCommon.finishRefreshing();
                                             } else {
                                                 mTrlCommon.finishLoadmore();
                                             }
                                             if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                                 mLlEmpty.setVisibility(View.GONE);
                                             }
                                             mOrderRecordList.addAll(orderList.getObj());
                                             mOrderRecordAdapter.notifyDataSetChanged();
                                         } else {
                                             if (pageNo == 1) {
                                                 mOrderRecordList.clear();
                                                 mOrderRecordAdapter.notifyDataSetChanged();
                                                 if (mLlEmpty.getVisibility() == View.GONE) {
                                                     mLlEmpty.setVisibility(View.VISIBLE);
                                                 }
                                                 mTrlCommon.finishRefreshing();
                                             } else {
                                                 mTrlCommon.finishLoadmore();
                                                 showShortToast("暂无更多数据");
                                                 mTrlCommon.setEnableLoadmore(false);
                                             }
                                         }
                                     } else {
                                         showShortToast(orderList.getMsg());
                                     }
                                     dismissLoading();
                                 } catch (Exception e) {
                                     dismissLoading();
                                     showShortToast("解析异常,请稍后再试!" + e);
                                     e.printStackTrace();
                                 }
                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                                 dismissLoading();
                                 mTrlCommon.finishRefreshing();
                                 mTrlCommon.finishLoadmore();
                                 // The failed page is rolled back so the next load-more asks for
                                 // it again. For example, if page 3 fails, pageNo becomes 2, and
                                 // the next pull requests 3. Page 1 is kept at 1.
                                 if (pageNo > 1) {
                                     pageNo--;
                                 }
                                 showShortToast("网络异常,请稍后再试!" + e);
                             }
                         }
                );
    }


}
