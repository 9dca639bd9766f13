/*
 * Shows the unsettled balance and the unsettled orders for the business whose id arrives in the
 * launching intent. onCreate reads that id, binds the views and sets up the list, then loadData
 * posts one request behind a loading indicator that both callbacks dismiss. A successful reply
 * fills the balance text and the adapter, and failures end in a toast or a message. The only tap
 * handled is the back icon, which closes the screen.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.NoSettlementAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.NosettlementBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Response;

public class NoSettlementActivity extends AppBaseActivity {
    @BindView(R.id.no_settlement_money)
    TextView no_settlement_money;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private NoSettlementAdapter adapter;
    private String businessId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_settlement);
        // The toolbar is hidden because the layout provides its own back icon, handled in
        // onViewClicked.
        hideToolBar();
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Null when the extra is missing; the value is passed to the request as read, with no
        // check.
        businessId = intent.getStringExtra("businessId");
        initView();
        loadData();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        adapter = new NoSettlementAdapter();
        recycler.setAdapter(adapter);
    }

    private void loadData() {
        showLoading();
        PostRequest postRequest = OkGo.post("http://api.example/front/aotemaiBusiness/unsettledOrder")
                .params("businessId", businessId)
                .params("current", 1)
                .params("size", 200);
        postRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                showShortToast("数据请求失败");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // Dismissed before parsing so the indicator goes away even if parsing throws.
                    dismissLoading();
                    NosettlementBean bean = new Gson().fromJson(s, NosettlementBean.class);
                    if (bean.isSuccess()) {
                        if (bean.getObj() != null) {
                            // Only a positive balance is written, with two decimals, e.g. 12.5
                            // becomes ¥12.50; zero or a negative value leaves whatever text the
                            // layout defines.
                            if (bean.getObj().getUnsettledBalance() > 0.00) {
                                no_settlement_money.setText("¥" + new DecimalFormat("0.00").format(bean.getObj().getUnsettledBalance()));
                            }
                            // A null or empty order list shows a message instead of touching the
                            // adapter.
                            if (bean.getObj().getUnsettledOrder() != null && bean.getObj().getUnsettledOrder().size() > 0) {
                                adapter.setDataList(bean.getObj().getUnsettledOrder());
                            } else {
                                showMessage("暂无未结算订单");
                            }
                        }
                    } else {
                        // Replies whose message contains the "request in progress, retry later"
                        // text are not shown. Every other failure message is toasted. A null msg
                        // throws here and is handled by the catch.
                        if (!bean.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(bean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error or null value on the success path ends in the same toast as a
                    // network error.
                    showShortToast("数据请求失败");
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
