/*
 * Lists the fee records bundled into one invoice. The "withdrawId" extra is sent as the ids
 * parameter, the returned list is copied into withdrawList, and the adapter, which wraps that same
 * list, is told to redraw. Tapping a row opens WithdrawDetailActivity for that row's id. onCreate
 * sets the layout manager, starts the request, then creates the adapter and listener; the callback
 * uses makeInvoiceAdapter, which setData creates while the request is still pending.
 */
package com.quatetix.mysystem.center.invoice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.invoice.adapter.MakeInvoiceAdapter;
import com.quatetix.mysystem.center.invoice.bean.ServiceApplyListBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MakeInvoiceDetailActivity extends AppBaseActivity {

    @BindView(R.id.rv_make_content)
    RecyclerView mRecyclerView;
    /**
     * Comes from the caller's "withdrawId" extra, which is an empty string when the caller had no
     * id yet.
     */
    private String withdrawId;
    private MakeInvoiceAdapter makeInvoiceAdapter;
    /**
     * Shared with the adapter, so it is changed in place and never replaced; a new list object
     * would not be seen by the adapter.
     */
    private List<ServiceApplyListBean.DataBean.SupplyPortWithdrawDTOListBean> withdrawList = new ArrayList<>();
    /**
     * Stays at 0 in this class, so each successful response clears the list before adding.
     */
    private int currentPage;//当前页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        withdrawId = getIntent().getStringExtra("withdrawId");
        setContentView(R.layout.activity_make_invoice_detail);
        setDisplayHomeAsUpEnabled(true);
        setTitle("开票详情");
        initView();
        initData();
        setData();
        setListener();
    }

    private void setListener() {
        makeInvoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's id, or "" when it is null, as the "id" extra.
                startActivity(new Intent(MakeInvoiceDetailActivity.this, WithdrawDetailActivity.class)
                        .putExtra("id", withdrawList.get(position).getId() == null ? "" : withdrawList.get(position).getId()));
            }
        });
    }

    private void setData() {
        makeInvoiceAdapter = new MakeInvoiceAdapter(R.layout.make_invoice_item_layout, withdrawList);
        mRecyclerView.setAdapter(makeInvoiceAdapter);
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("ids", withdrawId);
        // The sign is computed before it is added, so it covers only ids.
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        OkGo.post("https://api.invoice-host.example/commonFront/withdraw/querySupplyWithdrawByIds.do")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            ServiceApplyListBean applyListBean = new Gson().fromJson(s, ServiceApplyListBean.class);
                            // "000000" is the success code; otherwise the server message is shown
                            // and the list is left as it was.
                            if (applyListBean.getCode().equals("000000")) {
                                if (currentPage == 0) {
                                    withdrawList.clear();
                                }
                                withdrawList.addAll(applyListBean.getData().getSupplyPortWithdrawDTOList());
                                makeInvoiceAdapter.notifyDataSetChanged();
                            } else {
                                showMessage(applyListBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse or data failure is printed, and the user sees a generic
                            // data-error message.
                            showMessage("数据异常");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
    }
}
