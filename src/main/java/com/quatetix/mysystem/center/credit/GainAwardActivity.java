/*
 * Lists the gifts the user can claim and starts payment of postage for the one picked. onCreate
 * runs initView, initData, setData and setListener in that order: setListener dereferences
 * awardAdapter, so it must follow setData, and the initData callback also calls awardAdapter, so
 * setData must have run before that response is handled. initData turns the response's obj into
 * the first list row and appends its prize list after it. Clicking a child view of a row requests
 * a claim order, opens PayActivity with the returned order fields, and marks that row's status
 * "1".
 */
package com.quatetix.mysystem.center.credit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.GainAwardBean;
import com.quatetix.mysystem.center.credit.adapter.GainAwardAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.PayActivity;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 领取赠品
 */
public class GainAwardActivity extends AppBaseActivity {

    @BindView(R.id.rv_gainAward_content) RecyclerView mRecyclerView;
    @BindView(R.id.tv_gainAward_hintValue) TextView mHintValue;
    /**
     * Built in setData over voListBeans; the list is shared, so rows appear once the list is
     * filled and the adapter is notified.
     */
    private GainAwardAdapter awardAdapter;
    private List<String> stringList = new ArrayList<>();
    /**
     * Row 0 is built from the response obj itself; the rows after it come from its prize list. The
     * claim request indexes this list by adapter position.
     */
    private List<GainAwardBean.ObjBean.PrizeVoListBean> voListBeans = new ArrayList<>();
    private String count,isStatus="";
    private String orderNo;
    private String payMoney;
    private String productNames;
    private String orderStep;
    private int currentPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gain_award);
        setDisplayHomeAsUpEnabled(true);
        setTitle("领取赠品");
        count = getIntent().getStringExtra("count");
        initView();
        initData();
        setData();
        setListener();
    }

    private void setListener() {
        //  领取赠品
        awardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showLoading();
                    OkGo.get(API.GainAward).params("accountNo",AppPreference.getAppPreference()
                            .getString("no",""))
                            .params("produtId",voListBeans.get(position).getProductId())
                            .params("moeney",voListBeans.get(position).getPostage())
                            .execute(new JsonCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    dismissLoading();
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        // getBoolean throws when "success" is missing, which lands
                                        // in the catch and shows the generic failure toast.
                                        if(jsonObject.getBoolean("success")){
                                            orderNo = jsonObject.getJSONObject("obj").getString("orderNo");
                                            // getDouble then string concatenation, so a payMoney
                                            // of 10 becomes "10.0" in the extra.
                                            payMoney = jsonObject.getJSONObject("obj").getDouble("payMoney")+"";
                                            productNames = jsonObject.getJSONObject("obj").getString("productNames");
                                            orderStep = jsonObject.getJSONObject("obj").getInt("orderStep")+"";

                                            Intent intent = new Intent(GainAwardActivity.this,PayActivity.class);
                                            intent.putExtra("OrderNo",orderNo);
                                            intent.putExtra("PayMoney",payMoney);
                                            intent.putExtra("ProductNames",productNames);
                                            intent.putExtra("orderStep",orderStep);
                                            // Passed as an int, unlike the other extras, which are
                                            // strings.
                                            intent.putExtra("orderGoodsPayType",9);
                                            startActivity(intent);
                                            // The row is marked "1" right after PayActivity is
                                            // started, before any payment result is known, and
                                            // only that row is redrawn.
                                            voListBeans.get(position).setIsStatus("1");
                                            awardAdapter.notifyItemChanged(position);
                                        } else {
                                            dismissLoading();
                                            // A failure message containing this text is not shown;
                                            // every other message is shown as a toast.
                                            if(!jsonObject.getString("msg").contains("请求中,请稍候重试")){
                                                showShortToast(jsonObject.getString("msg"));
                                            }
                                        }

                                    } catch (Exception e){
                                        e.printStackTrace();
                                        showShortToast("领取失败,请稍后重试");
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    dismissLoading();
                                }
                            });
            }
        });
    }

    private void setData() {
        awardAdapter = new GainAwardAdapter(this,R.layout.item_gainaward_layout,voListBeans);
        mRecyclerView.setAdapter(awardAdapter);
    }

    private void initData() {
        showLoading();
        OkGo.get(API.GainAwardList).params("accountNo", AppPreference.getAppPreference()
                .getString("no",""))
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Dismissed before parsing so the loading view closes even when the body
                        // cannot be parsed.
                        dismissLoading();
                        try {
                            GainAwardBean gainAwardBean = new Gson().fromJson(s,GainAwardBean.class);
                            // When success is false nothing is added and no toast is shown, so the
                            // list stays empty.
                            if(gainAwardBean.isSuccess()){
                                GainAwardBean.ObjBean.PrizeVoListBean
                                        voListBean = new GainAwardBean.ObjBean.PrizeVoListBean();
                                voListBean.setIsStatus(gainAwardBean.getObj().getIsStatus());
                                voListBean.setMessage(gainAwardBean.getObj().getMessage());
                                voListBean.setPrice(gainAwardBean.getObj().getPrice());
                                voListBean.setPrizeId(gainAwardBean.getObj().getPrizeId());
                                voListBean.setProductId(gainAwardBean.getObj().getProductId());
                                voListBean.setPicIrl(gainAwardBean.getObj().getPicIrl());
                                voListBean.setProductName(gainAwardBean.getObj().getProductName());
                                voListBean.setPostage(gainAwardBean.getObj().getPostage());
                                // The hint quotes the postage of the obj entry, which is also row
                                // 0.
                                mHintValue.setText("您只需支付"+gainAwardBean.getObj().getPostage()+"元邮费即可领取赠品");

                                // The obj row is added before the prize list so it always sits at
                                // position 0.
                                voListBeans.add(voListBean);
                                // If the prize list is null, addAll throws and the catch still
                                // notifies the adapter, so the obj row added above is shown
                                // alongside the failure toast.
                                voListBeans.addAll(gainAwardBean.getObj().getPrizeVoList());
                                awardAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception e){
                            e.printStackTrace();
                            awardAdapter.notifyDataSetChanged();
                            showShortToast("加载失败,请稍后重试");
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the loading view is closed here; the list is left as it was.
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
