/*
 * Shows the balance and paged record list for one of three wallet credential kinds, chosen by the
 * "numbers" extra: "00000" active, "00001" inactive, "00002" contribution. onCreate reads the
 * intent extras, initView maps numbers to the type string and picks the matching adapter, and
 * initData resets to page 1 and calls getData. getData then sends one balance request and one list
 * request for that type. The fields type, numbers, title, pageNo and fromChange are shared by
 * every path: pull-to-refresh resets pageNo to 1, load-more raises it, and a failed list request
 * lowers it again. Tapping the title switches type through changeType, and each request carries a
 * tag that onDestroy cancels.
 */
package com.quatetix.mysystem.wallet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.quatetix.mysystem.bean.ContractEntity;
import com.quatetix.mysystem.greendao.ContractEntityDao;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.quatetix.mysystem.wallet.adapter.ContractRecoredAdapter;
import com.quatetix.mysystem.wallet.adapter.TradingAdapter;
import com.quatetix.mysystem.wallet.model.BalanceBean;
import com.quatetix.mysystem.wallet.model.BalanceResultBean;
import com.quatetix.mysystem.wallet.model.ContractRecoredBean;
import com.quatetix.mysystem.wallet.model.ContractRecoredResult;
import com.quatetix.mysystem.wallet.model.TradingRecordBean;
import com.quatetix.mysystem.wallet.view.EquityUnitsTransferActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 权益凭证记录
 */
public class ContractRecoredActivity extends AppBaseActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate, so they are null until it runs and
     * must not be touched before then.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.action_bar_title_my)
    TextView actionBarTitleMy;
    @BindView(R.id.tv_contract_count)
    TextView tvContractCount;
    @BindView(R.id.tv_money_count)
    TextView tvMoneyCount;
    @BindView(R.id.bt_receive)
    Button btReceive;
    @BindView(R.id.bt_translate)
    Button btTranslate;
    @BindView(R.id.rv_recored)
    RecyclerView rvRecored;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    /**
     * Title, money, address, numbers and accountId are copied from intent extras in onCreate. Any
     * missing extra leaves its field null. changeType later rewrites title, numbers and type.
     */
    String title;
    String money;
    String address;
    /**
     * Holds "inactive", "contribution" or "active". initView sets it from numbers and changeType
     * sets it from the dialog choice; getData branches on it, and getUnActiveOrContributeRecored
     * sends it as credentialsType. If numbers matches none of the three codes, it stays null.
     */
    String type;
    String numbers;
    private String name;
    String accountId;
    /**
     * contractRecoredAdapter holds inactive and contribution records. tradingAdapter, below, holds
     * active transactions. Only one is attached to the RecyclerView at a time.
     */
    private ContractRecoredAdapter contractRecoredAdapter;
    private TradingAdapter tradingAdapter;

    /**
     * The 1-based page the list is showing, or is loading. It goes back to 1 on start, refresh and
     * type change, and goes up on load-more. A failed list request lowers it, but never below 1.
     * pageSize is sent unchanged with every list request.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Set to true only by changeType, so the next getData reattaches the adapter for the new type.
     * getData clears it again at the end.
     */
    private boolean fromChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception anywhere in setup is printed and the activity stays open, possibly with no
        // data loaded.
        try {
            setContentView(R.layout.activity_contract_recored);
            ButterKnife.bind(this);
            hideToolBar();

            title = getIntent().getStringExtra("title");
            money = getIntent().getStringExtra("money");
            address = getIntent().getStringExtra("address");
            name = getIntent().getStringExtra("name");
            numbers = getIntent().getStringExtra("numbers");
            accountId = getIntent().getStringExtra("accountId");
            // The title extra labels the header. Tapping the header opens the type chooser handled
            // in onViewClicked.
            actionBarTitleMy.setText(title);

            // initView must run first, because it sets type and creates the adapters that getData
            // reads.
            initView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each branch sends a balance request and a list request together, with no ordering between
     * their replies. The balance is fetched again on every load-more, not only on page 1. If type
     * is null, the first equals throws, the catch prints it, and nothing is requested.
     */
    private void getData() {
        try {
            if (type.equals("inactive")) {
                // The adapter is swapped only after a type change. Plain refreshes keep the
                // adapter already attached, along with its items.
                if (fromChange) {
                    rvRecored.setAdapter(contractRecoredAdapter);
                }
                getQYPZBanlance();
                getUnActiveOrContributeRecored();
            } else if (type.equals("contribution")) {
                if (fromChange) {
                    rvRecored.setAdapter(contractRecoredAdapter);
                }
                getContributBanlance();
                getUnActiveOrContributeRecored();
            } else if (type.equals("active")) {
                if (fromChange) {
                    rvRecored.setAdapter(tradingAdapter);
                }
                getBanlance();
                getActiveRecored();
            }

            // Cleared even when no branch matched, so a later refresh never re-sets the adapter.
            fromChange = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one page of inactive or contribution records for the wallet address. The current type
     * goes out as credentialsType, so both kinds share this endpoint and contractRecoredAdapter.
     */
    private void getUnActiveOrContributeRecored() {
        //获取本地版本
        String appVersion = "";
        // Reads the app's version name for clientVS. If the package lookup fails, clientVS is sent
        // as an empty string.
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        params.put("address", address);
        params.put("credentialsType", type);
        params.put("source", "AURORA");
        params.put("clientType", "ANDROID");
        params.put("clientVS", appVersion);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        // The signature is computed over the map before "sign" is put into it, so the sign value
        // never covers itself. Adding any parameter after this line leaves it out of the
        // signature.
        String sign = MD5Utils.encrypt16(StringUtils.walletValueByKey(params));
        params.put("sign", sign);
        //显示加载框
        showLoading();
        // Snapshot of pageNo when the request is sent. The callback runs later, and by then
        // refresh or load-more may have changed pageNo.
        final int requestPage = pageNo;
        OkGo.<String>post(ARLConfig.credentialsPage)
                .tag("credentialsPage")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, final Call call, Response response) {
                        try {
                            dismissLoading();
                            ContractRecoredResult walletResultBean = JSON.parseObject(s, new TypeReference<ContractRecoredResult>() {
                            });
                            // Only the code "000000" counts as success. A null code or null data
                            // throws, and the catch below handles it as a failed request.
                            if (walletResultBean.getCode().equals("000000")) {
                                List<ContractRecoredBean> contractInfoList = walletResultBean.getData().getListInfo();
                                // requestPage is the page this request asked for. Page 1 replaces
                                // the list; any other page is appended only while it is still the
                                // current page.
                                if (requestPage == 1) {
                                    contractRecoredAdapter.setDataList(contractInfoList);
                                    refresh.finishRefreshing();
                                } else {
                                    // Example: load-more sends page 3, then the user pulls to
                                    // refresh and pageNo becomes 1. The late page-3 reply has
                                    // requestPage 3, which is not equal to pageNo 1, so its items
                                    // are dropped instead of being appended after the fresh page
                                    // 1.
                                    if (requestPage == pageNo) {
                                        contractRecoredAdapter.addItems(contractInfoList);
                                    }
                                    refresh.finishLoadmore();
                                }
                            } else {
                                // On a server-side error the page counter is stepped back, so the
                                // next load-more asks for the same page again; for example, a
                                // failed page 3 leaves pageNo at 2. Both finish calls run because
                                // this branch does not know whether a refresh or a load-more
                                // started it.
                                showShortToast(walletResultBean.getMsg());
                                if (pageNo > 1) {
                                    pageNo--;
                                }
                                refresh.finishRefreshing();
                                refresh.finishLoadmore();
                            }
                        } catch (Exception e) {
                            // Parse failures and missing fields land here. They get the same
                            // cleanup and rollback as a server error, with a fixed failure toast.
                            e.printStackTrace();
                            refresh.finishRefreshing();
                            refresh.finishLoadmore();
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            showShortToast("获取待激活或贡献值记录,请求失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        showShortToast("获取待激活或贡献值记录,请求失败");
                    }
                });
    }

    /**
     * Loads one page of active transactions. The query is keyed by accountId instead of address
     * and has no credentialsType. Results go through tradingAdapter's setData and addData instead
     * of the record adapter's methods.
     */
    private void getActiveRecored() {
        //获取本地版本
        String appVersion = "";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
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
        String sign = MD5Utils.encrypt16(StringUtils.walletValueByKey(params));
        params.put("sign", sign);
        //显示加载框
        showLoading();
        // Same stale-page guard as the records request: a reply is appended only if its page is
        // still current.
        final int requestPage = pageNo;
        OkGo.<String>post(ARLConfig.queryWalletTransaction)
                .params(params)
                .tag("queryWalletTransaction")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            QueryTransactionBean walletResultBean = JSON.parseObject(s, new TypeReference<QueryTransactionBean>() {
                            });
                            if (walletResultBean.getCode().equals("000000")) {
                                List<TradingRecordBean> contractInfoList = walletResultBean.getData().getTransactionList();
                                // Page 1 replaces the transaction list and ends the refresh
                                // animation. Later pages end the load-more animation, whether or
                                // not the reply was still current.
                                if (requestPage == 1) {
                                    tradingAdapter.setData(contractInfoList);
                                    refresh.finishRefreshing();
                                } else {
                                    if (requestPage == pageNo) {
                                        tradingAdapter.addData(contractInfoList);
                                    }
                                    refresh.finishLoadmore();
                                }
                            } else {
                                showShortToast(walletResultBean.getMsg());
                                if (pageNo > 1) {
                                    pageNo--;
                                }
                                refresh.finishRefreshing();
                                refresh.finishLoadmore();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            refresh.finishRefreshing();
                            refresh.finishLoadmore();
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            showShortToast("获取已激活记录,请求失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        try {
                            dismissLoading();
                            refresh.finishRefreshing();
                            refresh.finishLoadmore();
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            showShortToast("获取已激活记录,请求失败");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Used for the first load and after a child screen returns RESULT_OK. Both always restart from
     * page 1.
     */
    private void initData() {
        pageNo = 1;
        getData();
    }

    /**
     * Fetches the inactive balance. The request always sends numbers "00001", whatever the field
     * currently holds, together with the wallet address.
     */
    private void getQYPZBanlance() {
        //获取本地版本
        String appVersion = "";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        params.put("numbers", "00001");
        params.put("address", address);
        params.put("source", "AURORA");
        params.put("clientType", "ANDROID");
        params.put("clientVS", appVersion);

        String sign = MD5Utils.encrypt16(StringUtils.walletValueByKey(params));
        params.put("sign", sign);

        OkGo.<String>post(ARLConfig.inactiveByAddress)
                .params(params)
                .tag("inactiveByAddress")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, final Call call, Response response) {
                        try {
                            // This request did not open the loading dialog, but it dismisses it.
                            // Whichever reply arrives first, balance or list, closes it.
                            dismissLoading();
                            BalanceResultBean walletResultBean = JSON.parseObject(s, new TypeReference<BalanceResultBean>() {
                            });
                            if (walletResultBean.getCode().equals("000000")) {
                                List<BalanceBean> balanceBeans = walletResultBean.getData().getList();
                                if (balanceBeans != null) {
                                    // Only the first list entry is read. An empty list shows "0",
                                    // while a null list skips the update and leaves the previous
                                    // figures on screen.
                                    String balance = balanceBeans.isEmpty() ? "0" : balanceBeans.get(0).getBalance();
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    // Formats to exactly two decimals with no grouping. For
                                    // example, "1234.5" becomes "1234.50" and "7" becomes "7.00".
                                    // A non-numeric balance throws, and the catch below prints it.
                                    String stringMoney = df.format(Double.parseDouble(balance));

                                    // Finds the locally stored entry for this account and the
                                    // current numbers code. greenDAO's unique() returns null when
                                    // nothing matches and throws when more than one row matches.
                                    ContractEntity unique = GreenDaoHelper.getDaoSession().getContractEntityDao().queryBuilder()
                                            .where(ContractEntityDao.Properties.AccountId.eq(accountId),
                                                    ContractEntityDao.Properties.Numbers.eq(numbers))
                                            .unique();
                                    if (unique != null) {
                                        // Only the matched entity object gets the new formatted
                                        // balance. Its value is the same text shown on screen.
                                        unique.setBalance(stringMoney);
                                    }

                                    tvContractCount.setText(stringMoney);
                                    // The secondary line repeats the same figure as an approximate
                                    // yuan amount.
                                    tvMoneyCount.setText("≈¥" + stringMoney);
                                }

                            } else {
                                showMessage(walletResultBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed balance request only shows a message. The figures from initView
                        // or an earlier reply stay unchanged.
                        showMessage("获取待激活余额,请求失败");
                    }
                });
    }

    /**
     * Fetches the contribution balance, built like getQYPZBanlance but with numbers "00002" and
     * the contribution endpoint.
     */
    private void getContributBanlance() {
        //获取本地版本
        String appVersion = "";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        params.put("numbers", "00002");
        params.put("address", address);
        params.put("source", "AURORA");
        params.put("clientType", "ANDROID");
        params.put("clientVS", appVersion);

        String sign = MD5Utils.encrypt16(StringUtils.walletValueByKey(params));
        params.put("sign", sign);

        OkGo.<String>post(ARLConfig.contributionByAddress)
                .params(params)
                .tag("contributionByAddress")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, final Call call, Response response) {
                        try {
                            dismissLoading();
                            BalanceResultBean walletResultBean = JSON.parseObject(s, new TypeReference<BalanceResultBean>() {
                            });
                            if (walletResultBean.getCode().equals("000000")) {
                                List<BalanceBean> balanceBeans = walletResultBean.getData().getList();
                                if (balanceBeans != null) {
                                    String balance = balanceBeans.isEmpty() ? "0" : balanceBeans.get(0).getBalance();
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    String stringMoney = df.format(Double.parseDouble(balance));

                                    ContractEntity unique = GreenDaoHelper.getDaoSession().getContractEntityDao().queryBuilder()
                                            .where(ContractEntityDao.Properties.AccountId.eq(accountId),
                                                    ContractEntityDao.Properties.Numbers.eq(numbers))
                                            .unique();
                                    if (unique != null) {
                                        unique.setBalance(stringMoney);
                                    }

                                    tvContractCount.setText(stringMoney);
                                    // For contribution values the secondary line shows only the
                                    // "≈" sign, with no amount, just as initView does for "00002".
                                    tvMoneyCount.setText("≈");
                                }

                            } else {
                                showMessage(walletResultBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showMessage("获取贡献值余额,请求失败");
                    }
                });
    }

    /**
     * Fetches the active balance by address. Unlike the other two balance requests, it sends no
     * numbers parameter.
     */
    private void getBanlance() {
        //获取本地版本
        String appVersion = "";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        params.put("address", address);
        params.put("source", "AURORA");
        params.put("clientType", "ANDROID");
        params.put("clientVS", appVersion);

        String sign = MD5Utils.encrypt16(StringUtils.walletValueByKey(params));
        params.put("sign", sign);

        OkGo.<String>post(ARLConfig.balanceByAddress)
                .params(params)
                .tag("balanceByAddress")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, final Call call, Response response) {
                        try {
                            dismissLoading();
                            BalanceResultBean walletResultBean = JSON.parseObject(s, new TypeReference<BalanceResultBean>() {
                            });
                            if (walletResultBean.getCode().equals("000000")) {
                                List<BalanceBean> balanceBeans = walletResultBean.getData().getList();
                                if (balanceBeans != null) {
                                    // As in the other balance replies, only the first entry is
                                    // used, an empty list counts as "0", and a null list leaves
                                    // the screen unchanged.
                                    String activeBalance = balanceBeans.isEmpty() ? "0" : balanceBeans.get(0).getBalance();
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    String stringMoney = df.format(Double.parseDouble(activeBalance));
                                    ContractEntity unique = GreenDaoHelper.getDaoSession().getContractEntityDao().queryBuilder()
                                            .where(ContractEntityDao.Properties.AccountId.eq(accountId),
                                                    ContractEntityDao.Properties.Numbers.eq(numbers))
                                            .unique();
                                    if (unique != null) {
                                        unique.setBalance(stringMoney);
                                    }

                                    tvContractCount.setText(stringMoney);
                                    tvMoneyCount.setText("≈¥" + stringMoney);
                                }

                            } else {
                                showMessage(walletResultBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showMessage("获取激活余额,请求失败");
                    }
                });
    }

    /**
     * Builds both adapters, sets the first figures from the money extra, and registers the refresh
     * listener. Everything runs in one try.
     */
    @SuppressLint("ResourceType")
    private void initView() {
        try {
            tradingAdapter = new TradingAdapter(this);
            contractRecoredAdapter = new ContractRecoredAdapter();
            rvRecored.setLayoutManager(new LinearLayoutManager(this));

            // If numbers is null, or money is null or not numeric, the exception skips the rest of
            // this method. That includes the refresh listener, and type stays unset.
            if (numbers.equals("00001")) {
                type = "inactive";
                DecimalFormat df = new DecimalFormat("0.00");
                // The money extra is shown at once, before any network reply. The balance request
                // sent by getData overwrites it later.
                String stringMoney = df.format(Double.parseDouble(money));
                tvContractCount.setText(stringMoney);
                tvMoneyCount.setText("≈¥" + stringMoney);
                rvRecored.setAdapter(contractRecoredAdapter);
            } else if (numbers.equals("00002")) {
                type = "contribution";
                DecimalFormat df = new DecimalFormat("0.00");
                String stringMoney = df.format(Double.parseDouble(money));
                tvContractCount.setText(stringMoney);
                tvMoneyCount.setText("≈");
                rvRecored.setAdapter(contractRecoredAdapter);
            } else if (numbers.equals("00000")) {
                type = "active";
                DecimalFormat df = new DecimalFormat("0.00");
                String stringMoney = df.format(Double.parseDouble(money));
                tvContractCount.setText(stringMoney);
                tvMoneyCount.setText("≈¥" + stringMoney);
                rvRecored.setAdapter(tradingAdapter);
            }

            // One listener drives both gestures. Both go through getData, so refresh and load-more
            // fetch the balance and the list for whatever type is current.
            refresh.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Refresh always restarts at page 1, so the list reply replaces the adapter
                    // contents instead of appending.
                    pageNo = 1;
                    getData();
                }

                @Override
                public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    // The counter is raised before the request, so the request asks for the next
                    // page. A failed load-more lowers it again.
                    pageNo++;
                    getData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the title, back, receive and transfer taps. Both child screens are started for a
     * result, so a RESULT_OK return reloads page 1.
     */
    @OnClick({R.id.iv_back, R.id.action_bar_title_my, R.id.bt_receive, R.id.bt_translate})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.action_bar_title_my:
                    // The option order must match the cases in changeType: index 0 is active, 1 is
                    // inactive and 2 is contribution. The -1 passed below starts the dialog with
                    // nothing selected.
                    String[] options = {"可用权益凭证", "待激活权益凭证", "个人贡献值"};
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setSingleChoiceItems(options, -1, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            changeType(which);
                            dialog.dismiss();
                        }
                    }).create().show();
                    break;
                case R.id.iv_back:
                    hideSoftInput();
                    finish();
                    break;
                case R.id.bt_receive:
                    // The receive screen gets the address, the name and a hint built from the
                    // current title.
                    Intent intent2 = new Intent(this, WalletReceiveActivity.class);
                    intent2.putExtra("address", address);
                    intent2.putExtra("name", name);
                    intent2.putExtra("tip", "请转入" + title);
                    startActivityForResult(intent2, 0);
                    break;
                case R.id.bt_translate:
                    Intent intent = new Intent(this, EquityUnitsTransferActivity.class);
                    intent.putExtra("address", address);
                    intent.putExtra("numbers", numbers);
                    intent.putExtra("title", title);
                    // Passes the formatted text on screen, which may come from the money extra or
                    // from the latest balance reply, plus the current type and numbers.
                    intent.putExtra("money", tvContractCount.getText().toString());
                    intent.putExtra("type", type);
                    startActivityForResult(intent, 0);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the screen to another credential kind and reloads page 1. A value of which outside
     * 0 to 2 changes no field, but the title is still re-set and the data still reloads for the
     * old type.
     */
    private void changeType(int which) {
        try {
            switch (which) {
                case 0:
                    type = "active";
                    numbers = "00000";
                    title = "可用权益凭证";
                    break;
                case 1:
                    type = "inactive";
                    numbers = "00001";
                    title = "待激活权益凭证";
                    break;
                case 2:
                    type = "contribution";
                    numbers = "00002";
                    title = "个人贡献值";
                    break;
            }
            actionBarTitleMy.setText(title);
            pageNo = 1;
            // Tells getData to attach the adapter for the new type. The adapter keeps its old
            // items until the page-1 reply replaces them.
            fromChange = true;
            getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is treated alike, and any result other than RESULT_OK leaves the
        // screen as it is.
        if (resultCode == RESULT_OK) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every request this screen can send, by the five tags set on them. A reply
        // arriving afterwards does not reach callbacks that touch the views.
        super.onDestroy();
        try {
            OkGo.getInstance().cancelTag("inactiveByAddress");
            OkGo.getInstance().cancelTag("credentialsPage");
            OkGo.getInstance().cancelTag("contributionByAddress");
            OkGo.getInstance().cancelTag("balanceByAddress");
            OkGo.getInstance().cancelTag("queryWalletTransaction");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
