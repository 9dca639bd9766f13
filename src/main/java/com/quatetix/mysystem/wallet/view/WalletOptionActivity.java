/*
 * Shows a full-screen choice between creating and importing a wallet, and opens the matching
 * activity on tap. The activity registers with the default EventBus in onCreate and unregisters in
 * onDestroy. While it is registered, a posted String equal to "Wallet" closes it, so a later
 * screen in the flow can dismiss this chooser.
 */
package com.quatetix.mysystem.wallet.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletOptionActivity extends AppBaseActivity {

    @BindView(R.id.iv_create_logo)
    ImageView ivCreateLogo;
    @BindView(R.id.tv_create_wallet)
    TextView tvCreateWallet;
    @BindView(R.id.tv_import_wallet)
    TextView tvImportWallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate and setContentView, so the window is
        // already full screen when the content is laid out.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_option);
        ButterKnife.bind(this);
        setTitle("我的账户");
        setDisplayHomeAsUpEnabled(true);
        hideToolBar();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void helloEventBus(String message) {
        // Every String posted on the default bus reaches this method, but only the exact text
        // "Wallet" finishes the activity; any other text is ignored.
        if (message.equals("Wallet")){
            finish();
        }
    }


    @OnClick({R.id.tv_create_wallet, R.id.tv_import_wallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create_wallet:
                startActivity(new Intent(getApplicationContext(), CreatWalletActivity.class));
                break;
            case R.id.tv_import_wallet:
                startActivity(new Intent(getApplicationContext(), ImportWalletActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
