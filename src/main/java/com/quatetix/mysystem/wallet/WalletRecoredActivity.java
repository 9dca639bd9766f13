/*
 * Shows one wallet's balance and a paged list of its transactions, and links to the receive and
 * transfer screens. The wallet's account id, address, name and starting balance arrive as intent
 * extras. initView shows the starting balance and wires pull-to-refresh and load-more to getData.
 * initData then loads page 1 of the transactions and the server balance, which replaces the
 * starting value. A successful return from the transfer screen runs initData again, so both the
 * list and the balance are reloaded.
 */
package com.quatetix.mysystem.wallet;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.quatetix.mysystem.wallet.adapter.TradingAdapter;
import com.quatetix.mysystem.wallet.model.BalanceBean;
import com.quatetix.mysystem.wallet.model.BalanceResultBean;
import com.quatetix.mysystem.wallet.model.TradingRecordBean;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class WalletRecoredActivity extends AppBaseActivity {
    /**
     * accountId keys the transaction query and is passed on to the transfer screen, while address
     * keys the balance query.
     */
    private String accountId;
    private String address;
    private String name;
    /**
     * Starting balance text from the intent; it is only read once, in initView.
     */
    private String money;
    @BindView(R.id.action_bar_title_my)
    TextView actionBarTitleMy;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bt_receive)
    Button btReceive;
    @BindView(R.id.bt_translate)
    Button btTranslate;
    @BindView(R.id.tv_contract_count)
    TextView tvContractCount;
    @BindView(R.id.tv_money_count)
    TextView tvMoneyCount;
    @BindView(R.id.rv_recored)
    RecyclerView rvRecored;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private TradingAdapter tradingAdapter;
    /**
     * One-based page number shared by the refresh listener and getData; the response callback
     * reads it when the reply arrives to decide between replacing and appending.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_recored_main);
        ButterKnife.bind(this);
        hideToolBar();
        accountId = getIntent().getStringExtra("accountId");
        address = getIntent().getStringExtra("address");
        name = getIntent().getStringExtra("name");
        money = getIntent().getStringExtra("money");
        initView();
        initData();
    }

    /**
     * Posts a signed transaction query for the current pageNo and fills the list from the reply.
     */
    private void getData() {
        String appVersion = "";
        PackageManager pm = getPackageManager();
        try {
            // If the package lookup fails, appVersion stays empty and the request is still sent.
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("source", "AURORA");
        params.put("clientType", "ANDROID");
        params.put("clientVS", appVersion);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        // The sign is computed from the map as it stands here, so any parameter added after this
        // line would not be covered by it.
        params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
        // The same loading indicator is dismissed by whichever of this reply and the balance reply
        // arrives.
        showLoading();

        OkGo.<String>post(ARLConfig.queryWalletTransaction)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response2) {
                        Log.e("hhhhhhhh", response);
                        dismissLoading();
                        QueryTransactionBean walletResultBean = JSON.parseObject(response, new TypeReference<QueryTransactionBean>() {
                        });
                        if (walletResultBean.getCode().equals("000000")) {
                            List<TradingRecordBean> contractInfoList = walletResultBean.getData().getTransactionList();
                            // Page 1 replaces the list and ends pull-to-refresh; any later page is
                            // appended and ends load-more.
                            if (pageNo == 1) {
                                tradingAdapter.setData(contractInfoList);
                                refresh.finishRefreshing();
                            } else {
                                tradingAdapter.addData(contractInfoList);
                                refresh.finishLoadmore();
                            }

                        } else {
                            showShortToast(walletResultBean.getMsg());
                            // Undoes the increment made by onLoadMore so the next load-more asks
                            // for the same page again; for example, a failed page 3 leaves pageNo
                            // at 2. Both finish calls run because either gesture could be in
                            // progress.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            refresh.finishRefreshing();
                            refresh.finishLoadmore();
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        showShortToast("数据请求失败");
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }
                });
    }


    /**
     * Resetting pageNo to 1 makes the reply replace the list instead of appending to it.
     */
    private void initData() {
        pageNo = 1;
        getData();
        getBanlance();
    }

    /**
     * Posts a signed balance query by address and shows the first returned balance in both balance
     * views.
     */
    private void getBanlance() {
        String appVersion = "";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("address", address);
        params.put("source", "AURORA");
        params.put("clientType", "ANDROID");
        params.put("clientVS", appVersion);
        params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
        OkGo.<String>post(ARLConfig.balanceByAddress)
                .tag("PropertyFragment")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response2) {
                        Log.e("已激活", response);
                        dismissLoading();
                        BalanceResultBean walletResultBean = JSON.parseObject(response, new TypeReference<BalanceResultBean>() {
                        });
                        if (walletResultBean.getCode().equals("000000")) {
                            List<BalanceBean> balanceBeans = walletResultBean.getData().getList();
                            // Only the first entry is used; a null or empty list leaves the
                            // balance already shown.
                            if (balanceBeans != null && !balanceBeans.isEmpty()) {
                                String activeBalance = balanceBeans.get(0).getBalance();
                                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                                // For example, a balance of "12.5" is shown as "12.50" and as
                                // "≈¥12.50".
                                String stringMoney = decimalFormat.format(Double.parseDouble(activeBalance));//format 返回的是字符
                                tvContractCount.setText(stringMoney);
                                tvMoneyCount.setText("≈¥" + stringMoney);
                            }
                        }
                    }

                    // A failed balance request changes nothing on screen, so the earlier value
                    // stays.
                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void initView() {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        // A missing money extra shows "0.00"; a non-numeric one makes parseDouble throw.
        String stringMoney = decimalFormat.format(Double.parseDouble(money == null ? "0" : money));//format 返回的是字符

        tvContractCount.setText(stringMoney);
        tvMoneyCount.setText("≈¥" + stringMoney);

        tradingAdapter = new TradingAdapter(this);
        rvRecored.setLayoutManager(new LinearLayoutManager(this));
        rvRecored.setAdapter(tradingAdapter);
        // Refresh goes back to page 1, and load-more steps pageNo forward before fetching.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                pageNo++;
                getData();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.bt_receive, R.id.bt_translate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.bt_receive:
                Intent intent = new Intent(this, WalletReceiveActivity.class);
                intent.putExtra("address", address);
                intent.putExtra("name", name);
                intent.putExtra("tip", "请转入可用权益凭证");
                startActivity(intent);
                break;
            case R.id.bt_translate:
                Intent intent2 = new Intent(this, WalletTransferActivity.class);
                intent2.putExtra("address", address);
                intent2.putExtra("accountId", accountId);
                // Passes the balance text as currently displayed, which is the formatted server
                // value once the balance reply has arrived.
                intent2.putExtra("money", tvContractCount.getText().toString());
                // The request code is not checked in onActivityResult; only the result code
                // matters.
                startActivityForResult(intent2, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The transfer screen sets RESULT_OK only after a successful transfer, so the list and the
        // balance are reloaded only then.
        if (resultCode == RESULT_OK) {
            initData();
        }
    }
}
