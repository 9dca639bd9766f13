/*
 * Hosts PropertyFragment in the fragment container and closes itself once the member's wallet is
 * gone. It registers with the default EventBus in onCreate and listens for String events on the
 * main thread; on "DELETE_WALLET" it re-queries the local database for the member's WalletEntity
 * and finishes if none remains. On destroy it posts "CenterFragment" for other subscribers and
 * then unregisters.
 */
package com.quatetix.mysystem.wallet;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.wallet.fragment.PropertyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletMainActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_main);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        hideToolBar();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, new PropertyFragment())
                .commit();
    }

    /**
     * Receives every String posted on the bus; only "DELETE_WALLET" triggers the lookup, so other
     * strings, including the "CenterFragment" this activity posts itself, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(String message) {
        if (message.equals("DELETE_WALLET")) {
            WalletEntity walletEntity = GreenDaoHelper.getDaoSession().getWalletEntityDao()
                    .queryBuilder().where(WalletEntityDao.Properties.MemberNo.eq(AppPreference.getAppPreference().getString("no", "")))
                    .build().unique();
            if (walletEntity == null)
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post("CenterFragment");
        EventBus.getDefault().unregister(this);
    }
}
