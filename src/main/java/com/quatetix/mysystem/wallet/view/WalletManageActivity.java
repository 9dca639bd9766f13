/*
 * Lists the member's wallet account and offers creating or importing one. Each time the screen
 * becomes visible, onResume re-queries the GreenDao store for the entity whose MemberNo matches
 * the "no" preference, so changes made in other screens show up on return. When no entity matches,
 * the activity finishes. The list holds at most that one entity and is handed to DailyCashAdapter.
 */
package com.quatetix.mysystem.wallet.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.wallet.adapter.DailyCashAdapter;

import java.util.ArrayList;
import java.util.List;

public class WalletManageActivity extends AppBaseActivity{
    @BindView(R.id.rv_expence_tickets)
    RecyclerView rvExpenceTickets;
    /**
     * Backing list for the adapter; onResume clears it and adds the single entity found.
     */
    List<WalletEntity> data = new ArrayList<>();
    @BindView(R.id.main)
    RelativeLayout main;
    private DailyCashAdapter dailyCashAdapter;
    @BindView(R.id.bt_create_wallet)
    Button btCreateWallet;


    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_manage);
        ButterKnife.bind(this);
        setTitle("账户管理");
        setStatusBarColor(Color.parseColor(getString(R.color.uabwallet_title)));
        setDisplayHomeAsUpEnabled(true);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // unique() gives null when the member has no stored account, which closes this screen;
        // greenDAO throws if several rows share the member number.
        WalletEntity walletEntity = GreenDaoHelper.getDaoSession().getWalletEntityDao().queryBuilder().where(WalletEntityDao.Properties.MemberNo.eq(AppPreference.getAppPreference().getString("no", ""))).build().unique();
        if (walletEntity == null) {
            finish();
        } else {
            data.clear();
            data.add(walletEntity);
            dailyCashAdapter.setData(data);
        }
    }

    @SuppressLint("ResourceType")
    private void initView() {
        // The adapter is created here from onCreate, before onResume calls setData on it.
        dailyCashAdapter = new DailyCashAdapter(this);
        rvExpenceTickets.setAdapter(dailyCashAdapter);
        rvExpenceTickets.setLayoutManager(new LinearLayoutManager(this));
        rvExpenceTickets.setNestedScrollingEnabled(true);
    }

    @OnClick({R.id.bt_create_wallet, R.id.bt_import_wallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_create_wallet:
                // Both buttons warn with a toast that the new account replaces the current one,
                // then start their screen with the application context.
                showShortToast("创建的新账户会替换当前账户");
                startActivity(new Intent(getApplicationContext(), CreatWalletActivity.class));
                break;
            case R.id.bt_import_wallet:
                showShortToast("导入的新账户会替换当前账户");
                startActivity(new Intent(getApplicationContext(), ImportWalletActivity.class));
                break;
        }
    }
}
