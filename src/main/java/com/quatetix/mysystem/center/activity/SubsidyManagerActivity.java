/*
 * Shows a paged list of subsidy records fetched from the server for the account number saved in
 * app preferences. The adapter is built once over the shared objBeanList, and every load edits
 * that list in place. onStart, pull-to-refresh and load-more only set currentPage and call
 * initData, which requests that page with 10 rows. A successful reply replaces the list when it
 * was page 1 and appends to it otherwise. A failed load-more moves the page counter back.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ServerSubsidyBean;
import com.quatetix.mysystem.center.credit.adapter.SubsidyManageAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SubsidyManagerActivity extends AppBaseActivity {

    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_top_content)
    TextView mTop;

    /**
     * One-based page number sent as "page". onStart and pull-to-refresh reset it to 1, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int currentPage = 1;
    private SubsidyManageAdapter subsidiesAdapter;
    /**
     * The adapter is handed this exact instance, so initData must clear and fill it in place
     * rather than assign a new list.
     */
    private List<ServerSubsidyBean.ObjBean> objBeanList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsidy_manager);
        setDisplayHomeAsUpEnabled(true);

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        SimpleDateFormat dft = new SimpleDateFormat("yyyy年MM月");
        String preMonth = dft.format(cal.getTime());

        mTop.setText("每月上旬审核上一月的补助，请耐心等待！");
        setTitle("补助管理");
        initView();
        setData();
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Data is requested on every onStart, so coming back to this screen reloads the list from
        // page 1.
        currentPage = 1;
        initData();
    }

    private void setData() {
        // Built before onStart's first initData, so the adapter exists by the time any response
        // calls notifyDataSetChanged.
        subsidiesAdapter = new SubsidyManageAdapter(this, R.layout.subsidy_record_item_layout,
                objBeanList);
        mRecyclerView.setAdapter(subsidiesAdapter);
    }

    private void setListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Going back to page 1 makes the success handler clear the list instead of
                // appending.
                currentPage = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page advances before the request, so the next page is asked for; onError
                // undoes this step if that request fails.
                currentPage++;
                initData();
            }
        });
    }

    private void initData() {
        // Captures the page this request is for, because currentPage can be changed by another
        // refresh or load-more before the response arrives.
        final int page = currentPage;
        showLoading();
        OkGo.get(API.SubsidyManage).params("accountNo", AppPreference.getAppPreference().
                getString("no", ""))
                .params("page", currentPage + "")
                .params("rows", "10")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        dismissLoading();
                        // Both indicators are stopped because the callback does not know whether a
                        // refresh or a load-more started the request.
                        mRefreshLayout.finishRefreshing();
                        mRefreshLayout.finishLoadmore();
                        try {
                            ServerSubsidyBean subsidyBean = new Gson().fromJson(result,
                                    ServerSubsidyBean.class);
                            if (subsidyBean.isSuccess()) {
                                // Page 1 replaces the contents; later pages append. For example,
                                // page 1 then page 2 of 10 rows each leaves 20 entries.
                                if (page == 1) {
                                    objBeanList.clear();
                                }
                                objBeanList.addAll(subsidyBean.getObj());
                                subsidiesAdapter.notifyDataSetChanged();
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
                        // Rolls back only a load-more that is still the latest page. If load-more
                        // moved 2 to 3 and fails, currentPage returns to 2, so the next load-more
                        // asks for 3 again. If a refresh reset it to 1 in the meantime, it is left
                        // alone.
                        if (page > 1 && currentPage == page) {
                            currentPage--;
                        }
                    }
                });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
