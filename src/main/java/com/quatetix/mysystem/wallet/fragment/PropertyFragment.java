/*
 * Shows the signed-in member's wallet: a header with name, address and avatar, a three-row list of
 * balances, and a combined total. The wallet is looked up by the member number stored in
 * preferences. initView then makes sure the account has three locally stored contract rows, keyed
 * 00000, 00001 and 00002, and binds them to the list. On every resume, initData refreshes the
 * header and refreshAccount posts three signed requests in parallel; each response updates its row
 * object, persists it and notifies the adapter. Taps open the transfer, receive, scan, record and
 * more screens, and pending requests are cancelled by tag when the view is destroyed.
 */
package com.quatetix.mysystem.wallet.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.bean.ContractEntity;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.greendao.ContractEntityDao;
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.quatetix.mysystem.wallet.ContractRecoredActivity;
import com.quatetix.mysystem.wallet.WalletMoreActivity;
import com.quatetix.mysystem.wallet.WalletReceiveActivity;
import com.quatetix.mysystem.wallet.adapter.WalletAccountAdapter;
import com.quatetix.mysystem.wallet.model.BalanceBean;
import com.quatetix.mysystem.wallet.model.BalanceResultBean;
import com.quatetix.mysystem.wallet.view.EquityUnitsTransferActivity;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.quatetix.mysystem.widget.ItemDivider;
import com.quatetix.mysystem.widget.RelativeSizeTextView;
import com.quatetix.mysystem.zxing.CaptureActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Relies on BaseFragment for mActivity, dismissLoading, showMessage and showShortToast; mActivity
 * is used while building the list, so it must be set before onCreateView runs initView.
 */
public class PropertyFragment extends BaseFragment {
    @BindView(R.id.iv_property_head)
    CustomShapeImageView ivPropertyHead;
    @BindView(R.id.tv_property_name)
    TextView tvPropertyName;
    @BindView(R.id.tv_code_address)
    TextView tvCodeAddress;
    @BindView(R.id.tv_property_count)
    RelativeSizeTextView tvPropertyCount;
    @BindView(R.id.rv_account)
    RecyclerView rvAccount;

    /**
     * Adapter over contractEntities; its rows appear in the order active, inactive, contribution.
     */
    WalletAccountAdapter walletAccountAdapter;
    private List<ContractEntity> contractEntities;
    private ContractEntity activeContract;  //已激活合约
    private ContractEntity unActiveContract;  //未激活合约
    private ContractEntity contributeContract;  //个人贡献合约
    /**
     * Sum of the active and inactive balances from the latest refresh. The contribution value is
     * never added. Reset to 0 at the start of refreshAccount.
     */
    private double totalMoney;
    /**
     * Counts how many of the first two responses produced a non-null list. The total is written to
     * the header only when this reaches 2, so if either request fails or returns a null list, the
     * header keeps its previous text.
     */
    private int resultCount;
    /**
     * Last active balance string from the server, before formatting; stays 0.0 until the first
     * successful active response.
     */
    private String activeBalance = "0.0";


    /**
     * Wallet for the member number stored under preference key no; loaded in onCreateView and
     * reloaded in initData on each resume.
     */
    WalletEntity walletEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_property, container, false);
        // Views must be bound before initView, which configures rvAccount straight away.
        ButterKnife.bind(this, view);
        // unique() returns the single matching row. initView reads its accountId and address
        // immediately afterwards, so a wallet row for this member must already exist.
        walletEntity = GreenDaoHelper.getDaoSession().getWalletEntityDao()
                .queryBuilder()
                .where(WalletEntityDao.Properties.MemberNo.eq(AppPreference.getAppPreference().getString("no", "")))
                .build()
                .unique();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so balances are re-fetched whenever the
        // fragment comes back into view.
        initData();
    }

    @Override
    protected void loadData() {

    }

    private void initView() {
        contractEntities = new ArrayList<>();

        // Each of the three lookups is get-or-create: it queries by this account's id plus a fixed
        // numbers code and, if no row exists, inserts a placeholder with balance 0.0. After the
        // first run, the list shows the balance stored by the last refresh until new responses
        // arrive.
        activeContract = GreenDaoHelper.getDaoSession().getContractEntityDao()
                .queryBuilder()
                .where(ContractEntityDao.Properties.AccountId.eq(walletEntity.getAccountId()), ContractEntityDao.Properties.Numbers.eq("00000"))
                .unique();
        if (activeContract == null) {
            activeContract = new ContractEntity();
            activeContract.setAccountId(walletEntity.getAccountId());
            activeContract.setAddress(walletEntity.getAddress());
            activeContract.setName("可用权益凭证积分");
            activeContract.setBalance("0.0");
            activeContract.setNumbers("00000");
            GreenDaoHelper.getDaoSession().getContractEntityDao().insert(activeContract);
        }

        unActiveContract = GreenDaoHelper.getDaoSession().getContractEntityDao()
                .queryBuilder()
                .where(ContractEntityDao.Properties.AccountId.eq(walletEntity.getAccountId()), ContractEntityDao.Properties.Numbers.eq("00001"))
                .unique();
        if (unActiveContract == null) {
            unActiveContract = new ContractEntity();
            unActiveContract.setAccountId(walletEntity.getAccountId());
            unActiveContract.setAddress(walletEntity.getAddress());
            unActiveContract.setName("待激活权益凭证积分");
            unActiveContract.setBalance("0.0");
            unActiveContract.setNumbers("00001");
            GreenDaoHelper.getDaoSession().getContractEntityDao().insert(unActiveContract);
        }

        contributeContract = GreenDaoHelper.getDaoSession().getContractEntityDao()
                .queryBuilder()
                .where(ContractEntityDao.Properties.AccountId.eq(walletEntity.getAccountId()), ContractEntityDao.Properties.Numbers.eq("00002"))
                .unique();
        if (contributeContract == null) {
            contributeContract = new ContractEntity();
            contributeContract.setAccountId(walletEntity.getAccountId());
            contributeContract.setAddress(walletEntity.getAddress());
            contributeContract.setName("个人贡献值");
            contributeContract.setBalance("0.0");
            contributeContract.setNumbers("00002");
            GreenDaoHelper.getDaoSession().getContractEntityDao().insert(contributeContract);
        }

        // The order here fixes the row order. The refresh callbacks change balances on these same
        // three field objects and then call notifyDataSetChanged instead of rebuilding the list.
        contractEntities.add(activeContract);
        contractEntities.add(unActiveContract);
        contractEntities.add(contributeContract);

        walletAccountAdapter = new WalletAccountAdapter();
        walletAccountAdapter.setDataList(contractEntities);
        rvAccount.setLayoutManager(new LinearLayoutManager(mActivity));
        rvAccount.setAdapter(walletAccountAdapter);
        // One-dp divider, converted to pixels for the screen density.
        rvAccount.addItemDecoration(new ItemDivider()
                .setDividerWith(DpPxUtil.dp2px(mActivity, 1))
                .setDividerColor(Color.parseColor("#EEEEEE")));

        // Opening a row passes its name, balance, numbers code, address and account id to the
        // record screen; the name is sent under both title and name.
        walletAccountAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ContractEntity>() {
            @Override
            public void onClick(int position, ContractEntity data) {
                Intent intent = new Intent(mActivity, ContractRecoredActivity.class);
                intent.putExtra("title", data.getName());
                intent.putExtra("money", data.getBalance());
                intent.putExtra("numbers", data.getNumbers());
                intent.putExtra("name", data.getName());
                intent.putExtra("address", data.getAddress());
                intent.putExtra("accountId", data.getAccountId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Re-reads the wallet so the name, the address and the balance written by the last refresh
        // are current; the first matching row is taken.
        walletEntity = GreenDaoHelper.getDaoSession().getWalletEntityDao()
                .queryBuilder()
                .where(WalletEntityDao.Properties.MemberNo.eq(AppPreference.getAppPreference().getString("no", "")))
                .list()
                .get(0);
        if (walletEntity != null) {
            tvPropertyName.setText(walletEntity.getName());
            tvCodeAddress.setText(walletEntity.getAddress());
            // The avatar URL is a fixed image host with the stored head_img path appended; the
            // placeholder shows while it loads.
            Glide.with(this)
                    .load("http://image.example" + AppPreference.getAppPreference().getString("head_img", ""))
                    .apply(new RequestOptions().placeholder(R.drawable.icon_head_ka))
                    .into(ivPropertyHead);
            // refreshAccount reads walletEntity's address, so it is only called once a wallet is
            // present.
            refreshAccount();
        }
    }

    private void refreshAccount() {
        // The counters are reset before the requests go out because the callbacks add to them.
        // Without the reset, a second resume would double the total, and resultCount would reach 3
        // and 4 instead of 2, so the total would never be shown.
        totalMoney = 0;
        resultCount = 0;
        String appVersion = "";
        // The app's versionName is sent as clientVS; if the package lookup fails, an empty string
        // is sent instead.
        PackageManager pm = mActivity.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_ACTIVITIES);
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //已激活
        Map<String, String> params = new HashMap<>();
        // The sign is computed from the map once the other entries are in and is added last, so it
        // covers address, source, clientType and clientVS but not itself. A parameter put after
        // the sign line would be left out of the signature.
        params.put("address", walletEntity.getAddress());
        params.put("source", "AURORA");
        params.put("clientType", "ANDROID");
        params.put("clientVS", appVersion);
        params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
        // All three requests share this tag so that onDestroyView can cancel them together.
        OkGo.post(ARLConfig.balanceByAddress)
                .params(params)
                .tag("PropertyFragment")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Log.e("已激活", s);
                            // Each response closes the loading indicator, so it is dismissed by
                            // whichever request answers first.
                            dismissLoading();
                            BalanceResultBean walletResultBean = JSON.parseObject(s, new TypeReference<BalanceResultBean>() {
                            });

                            // Only code 000000 counts as success; any other code shows the
                            // server's message.
                            if (walletResultBean.getCode().equals("000000")) {
                                List<BalanceBean> balanceBeans = walletResultBean.getData().getList();
                                if (balanceBeans != null) {
                                    resultCount++;
                                    // An empty list counts as a zero balance and still increments
                                    // resultCount; a null list is ignored. Example: active 12.5
                                    // and inactive 3 give totalMoney 15.5, and the header end text
                                    // becomes (15.50) when the second of the two responses
                                    // arrives.
                                    activeBalance = balanceBeans.isEmpty() ? "0" : balanceBeans.get(0).getBalance();
                                    totalMoney += Double.parseDouble(activeBalance);
                                    activeContract.setBalance(activeBalance);

                                    // Balances are stored with two decimals, so 12.5 becomes 12.50
                                    // and "0" becomes 0.00. The wallet's balance set here is what
                                    // the transfer and scan flows send as money.
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    walletEntity.setBalance(df.format(Double.parseDouble(activeBalance)));
                                    activeContract.setBalance(df.format(Double.parseDouble(activeBalance)));

                                    // Persisting both rows means the next initView starts from
                                    // this balance rather than from 0.0.
                                    GreenDaoHelper.getDaoSession().getWalletEntityDao().insertOrReplace(walletEntity);
                                    GreenDaoHelper.getDaoSession().getContractEntityDao().insertOrReplace(activeContract);

                                    // The active and inactive requests can finish in either order.
                                    // Because both callbacks run this check, whichever one brings
                                    // resultCount to 2 writes the total.
                                    if (resultCount == 2) {
                                        tvPropertyCount.setEndText(" (" + String.format(df.format(totalMoney) + ")"));
                                    }
                                    walletAccountAdapter.notifyDataSetChanged();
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
                        // A failed request only shows a toast; its row keeps the last stored
                        // balance, and resultCount stays below 2, so the total is not refreshed.
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                    }
                });

        //未激活
        Map<String, String> params2 = new HashMap<>();
        // Unlike the active request, this one also sends a numbers code, and that code is included
        // in the sign.
        params2.put("numbers", "00001");
        params2.put("address", walletEntity.getAddress());
        params2.put("source", "AURORA");
        params2.put("clientType", "ANDROID");
        params2.put("clientVS", appVersion);
        params2.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params2)));
        OkGo.post(ARLConfig.inactiveByAddress)
                .params(params2)
                .tag("PropertyFragment")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("未激活", s);
                        dismissLoading();
                        BalanceResultBean walletResultBean = JSON.parseObject(s, new TypeReference<BalanceResultBean>() {
                        });

                        if (walletResultBean.getCode().equals("000000")) {
                            List<BalanceBean> balanceBeans = walletResultBean.getData().getList();
                            if (balanceBeans != null) {
                                // Same counting rule as the active callback: an empty list adds 0
                                // and counts toward the two responses the total waits for.
                                resultCount++;
                                String balance = balanceBeans.isEmpty() ? "0" : balanceBeans.get(0).getBalance();
                                totalMoney += Double.parseDouble(balance);
                                DecimalFormat df = new DecimalFormat("0.00");
                                unActiveContract.setBalance(df.format(Double.parseDouble(balance)));
                                GreenDaoHelper.getDaoSession().getContractEntityDao().insertOrReplace(unActiveContract);
                                if (resultCount == 2) {
                                    tvPropertyCount.setEndText(" (" + String.format(df.format(totalMoney) + ")"));
                                }
                                walletAccountAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                    }
                });

        //个人贡献值
        Map<String, String> params3 = new HashMap<>();
        params3.put("numbers", "00002");
        params3.put("address", walletEntity.getAddress());
        params3.put("source", "AURORA");
        params3.put("clientType", "ANDROID");
        params3.put("clientVS", appVersion);
        params3.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params3)));
        OkGo.post(ARLConfig.contributionByAddress)
                .params(params3)
                .tag("PropertyFragment")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("贡献值", s);
                        dismissLoading();
                        BalanceResultBean walletResultBean = JSON.parseObject(s, new TypeReference<BalanceResultBean>() {
                        });

                        if (walletResultBean.getCode().equals("000000")) {
                            List<BalanceBean> balanceBeans = walletResultBean.getData().getList();
                            // Unlike the other two, an empty list here leaves the stored
                            // contribution value unchanged. This callback neither touches
                            // resultCount nor adds to totalMoney, so it never affects the header
                            // total.
                            if (balanceBeans != null && !balanceBeans.isEmpty()) {
                                String balance = balanceBeans.get(0).getBalance();
                                DecimalFormat df = new DecimalFormat("0.00");
                                contributeContract.setBalance(df.format(Double.parseDouble(balance)));

                                GreenDaoHelper.getDaoSession().getContractEntityDao().insertOrReplace(contributeContract);

                                walletAccountAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any of the three requests still pending, because their callbacks write to the
        // bound views and adapter that belong to this view.
        OkGo.getInstance().cancelTag("PropertyFragment");
    }


    @OnClick({R.id.tv_transfer, R.id.iv_back, R.id.tv_code, R.id.tv_see_more, R.id.tv_property_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.tv_transfer:
                // Transfer always uses the active code 00000 and sends the wallet balance, which
                // the active callback sets to the formatted active amount.
                Intent intent = new Intent(mActivity, EquityUnitsTransferActivity.class);
                intent.putExtra("address", walletEntity.getAddress());
                intent.putExtra("accountId", walletEntity.getAccountId());
                intent.putExtra("money", walletEntity.getBalance());
                intent.putExtra("numbers", "00000");
                intent.putExtra("type", "active");
                intent.putExtra("title", "可用权益凭证积分");
                startActivity(intent);
                break;
            case R.id.tv_code:
                // Defaults to empty strings so that the receive screen still opens when no wallet
                // was loaded.
                String address = "";
                String name = "";
                if (null != walletEntity) {
                    address = walletEntity.getAddress();
                    name = walletEntity.getName();
                }
                Intent intent2 = new Intent(mActivity, WalletReceiveActivity.class);
                intent2.putExtra("address", address);
                intent2.putExtra("name", name);
                intent2.putExtra("tip", "请转入可用权益凭证积分");
                startActivity(intent2);
                break;
            case R.id.tv_see_more:
                startActivity(new Intent(getActivity(), WalletMoreActivity.class));
                break;
            case R.id.tv_property_scan:
                // onActivityResult matches request code 1001 to start a transfer to the scanned
                // address.
                startActivityForResult(new Intent(mActivity, CaptureActivity.class), 1001);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success, the scanner's scan_result extra becomes toAddress and the other extras match
        // the transfer button. Any other result code shows a scan-failure toast.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent2 = new Intent(mActivity, EquityUnitsTransferActivity.class);
                intent2.putExtra("address", walletEntity.getAddress());
                intent2.putExtra("toAddress", data.getStringExtra("scan_result"));
                intent2.putExtra("accountId", walletEntity.getAccountId());
                intent2.putExtra("money", walletEntity.getBalance());
                intent2.putExtra("numbers", "00000");
                intent2.putExtra("type", "active");
                intent2.putExtra("title", "可用权益凭证积分");
                startActivity(intent2);
            } else
                showShortToast("扫码失败");
        }
    }
}
