/*
 * Shows the products behind one subsidy record. The header text comes from the intent extras
 * "date" and "count", and the list comes from a request keyed by the "subsidyId" extra. onCreate
 * binds the views and creates the adapter once. onResume reloads every time, so returning to the
 * screen fetches the data again and replaces the list. The response's success flag decides between
 * filling the list, showing a no-data message and toasting the server's message.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.SubsidyDetailProductAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.SubsidiesDetailBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 补助明细
 */

public class SubsidyDetailAuroraActivity extends AppBaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_top_content)
    TextView tv_top_content;
    @BindView(R.id.tv_orders)
    TextView tv_orders;
    private SubsidyDetailProductAdapter mSubsidyDetailProductAdapter;
    /**
     * Holds the last parsed response; each load overwrites it.
     */
    private SubsidiesDetailBean subsidiesDetail;
    private String subsidyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Exceptions thrown anywhere during setup, including in super.onCreate, are printed
        // instead of propagated.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_subsidy_detail_aurora);
            ButterKnife.bind(this);

            setTitle("补助明细");
            subsidyId = getIntent().getStringExtra("subsidyId");
            // The date extra is joined into the text as-is; if it is absent, getStringExtra
            // returns null and the text shows "null".
            tv_top_content.setText("您 "+getIntent().getStringExtra("date")+" 总计申请补贴");
            // The count defaults to 0 when absent. Adding "" turns the int into a String, so
            // setText takes it as text rather than as a resource id.
            tv_orders.setText(getIntent().getIntExtra("count",0)+"");
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化View
     */
    private void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        mSubsidyDetailProductAdapter = new SubsidyDetailProductAdapter();
        recyclerview.setAdapter(mSubsidyDetailProductAdapter);
    }

    /**
     * This runs after onCreate on first display and again on each return to the screen, so
     * subsidyId must already be set here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Every call sends the same subsidyId; there is no paging, so the whole product list arrives
     * at once.
     */
    private void loadData() {
        showLoading();
        OkGo.get("http://api.example/front/subsidy/listSubsidyProduct")
                .params("subsidyId", subsidyId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        try {
                            dismissLoading();
                            subsidiesDetail = gson.fromJson(json, SubsidiesDetailBean.class);
                            // The success flag is checked before the list is touched, so a failed
                            // response leaves the previous rows in place.
                            if (subsidiesDetail.isSuccess()) {
                                if (null != subsidiesDetail.getObj() && subsidiesDetail.getObj().size() > 0) {
                                    mSubsidyDetailProductAdapter.setDataList(subsidiesDetail.getObj());
                                } else {
                                    showMessage("暂无数据");
                                }
                            } else {
                                // A failure message containing that text is not shown; any other
                                // message is toasted. A null message throws here and is only
                                // printed by the catch below.
                                if (!subsidiesDetail.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(subsidiesDetail.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
