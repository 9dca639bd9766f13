/*
 * Lists the member's past subsidy records from a single request with no paging. The list is loaded
 * in onResume, so it is fetched again each time the screen comes back to the foreground. A
 * successful response with records fills the adapter, and one with no records shows a message. A
 * failure response shows its own message unless it is the request-in-progress notice, and a parse
 * failure shows a generic load error.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.ServiceShopSubsidiesAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.SubsidiesRecordBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class SaleSubsidyRecordActivity extends AppBaseActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private ServiceShopSubsidiesAdapter mServiceShopSubsidiesAdapter;
    private int page = 1;
    private int rows = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_subsidy_record);
        setDisplayHomeAsUpEnabled(true);
        setTitle("补助记录");
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        mServiceShopSubsidiesAdapter = new ServiceShopSubsidiesAdapter();
        recyclerview.setAdapter(mServiceShopSubsidiesAdapter);

        // Pull gestures are off, so new data comes only from the load in onResume.
        refresh.setEnableLoadmore(false);//上拉加载功能
        refresh.setEnableRefresh(false);//下拉刷新功能
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the records when the user returns from
        // another screen, as well as on first display.
        loadData();
    }

    private void loadData() {

        showLoading();

        OkGo.get("http://shop.example/front/subsidy/listSubsidyVo")
                .params("memberNo", AppPreference.getAppPreference().getString("no", ""))
                .params("memberId", memberId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            SubsidiesRecordBean subsidiesRecord = gson.fromJson(s, SubsidiesRecordBean.class);
                            if (subsidiesRecord.isSuccess()) {
                                if (subsidiesRecord.getObj() != null && subsidiesRecord.getObj().size() > 0) {//补助记录
                                    // Replaces the adapter contents with the full record list.
                                    mServiceShopSubsidiesAdapter.setDataList(subsidiesRecord.getObj());
                                } else {
                                    showMessage("暂无数据");
                                }
                            } else {
                                // The request-in-progress notice is not shown. Any other failure
                                // message is toasted.
                                if (!subsidiesRecord.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(subsidiesRecord.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("数据加载失败");
                        }
                    }
                });
    }

}
