/*
 * Hosts MineFragment and watches the default EventBus for a "DELETE_WALLET" String. When that
 * event arrives and the local database no longer holds a WalletEntity for the stored member
 * number, it opens WalletOptionActivity and finishes, so the user lands on wallet options instead
 * of a page for a removed wallet. Registration happens in onCreate and is undone in onDestroy.
 */
package com.quatetix.mysystem.wallet;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.wallet.fragment.MineFragment;
import com.quatetix.mysystem.wallet.view.WalletOptionActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletMoreActivity extends AppBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_more);
        ButterKnife.bind(this);
        hideToolBar();
        EventBus.getDefault().register(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, new MineFragment())
                .commit();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(String message) {
        if (message.equals("DELETE_WALLET")) {
            WalletEntity walletEntity = GreenDaoHelper.getDaoSession().getWalletEntityDao()
                    .queryBuilder().where(WalletEntityDao.Properties.MemberNo.eq(AppPreference.getAppPreference().getString("no", "")))
                    .build().unique();
            // If a wallet still exists for the member, the event is ignored and this screen stays
            // open.
            if (walletEntity == null) {
                startActivity(new Intent(WalletMoreActivity.this, WalletOptionActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register call in onCreate, so the bus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
