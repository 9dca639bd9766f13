/*
 * Starts the backup flow for one wallet: it loads the wallet row whose account id came in the
 * launching intent, and a press on the backup button asks for the password in a popup. A matching
 * password opens the mnemonic display screen with the mnemonic and account id and closes this
 * screen; a wrong one only shows a toast. The other clickable text opens the agreement screen.
 */
package com.quatetix.mysystem.wallet.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.center.activity.AgreementActivity;
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.wallet.custom.EnterPasswordPopup;

public class BackupsActivity extends AppBaseActivity {
    @BindView(R.id.iv_backups_safety)
    ImageView ivBackupsSafety;
    @BindView(R.id.tv_backups_immediate)
    TextView tvBackupsImmediate;
    @BindView(R.id.tv_backups_wallet)
    TextView tvBackupsWallet;
    @BindView(R.id.bt_backups_wallet)
    Button btBackupsWallet;
    @BindView(R.id.tv_backups_course)
    TextView tvBackupsCourse;
    @BindView(R.id.rl_backups_group)
    RelativeLayout rlBackupsGroup;
    private String accountId;
    /**
     * Loaded once in onCreate and read by the popup's OK handler; greenDAO's unique() gives null
     * when no row has this account id.
     */
    private WalletEntity walletEntity;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backups);
        ButterKnife.bind(this);
        setTitle("备份账户");
        setDisplayHomeAsUpEnabled(true);
        setStatusBarColor(Color.parseColor(getString(R.color.uabwallet_title)));

        accountId = getIntent().getStringExtra("accountId");
        walletEntity = GreenDaoHelper.getDaoSession().getWalletEntityDao().queryBuilder()
                .where(WalletEntityDao.Properties.AccountId.eq(accountId))
                .build().unique();
    }

    @OnClick({R.id.bt_backups_wallet, R.id.tv_backups_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_backups_wallet:
                showPopup(this);
                break;
            case R.id.tv_backups_course:

                startActivity(new Intent(this, AgreementActivity.class).putExtra("Type", "23"));
                break;
            default:
                break;
        }
    }


    private void showPopup(BackupsActivity backupsActivity) {
        // The method parameter is used only to get the screen metrics for the popup, and it is
        // this same activity.
        final EnterPasswordPopup passwordPopup = new EnterPasswordPopup(this, ToolUtils.getMetric(backupsActivity));
        passwordPopup.showAtLocation(rlBackupsGroup, Gravity.CENTER, 0, 0);
        // The window is dimmed to half alpha while the popup is up; the dismiss listener below
        // sets it back to 1 whenever the popup closes.
        ToolUtils.setBackgroundAlpha(BackupsActivity.this, 0.5f);
        passwordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToolUtils.setBackgroundAlpha(BackupsActivity.this, 1f);
            }
        });
        passwordPopup.setOnOKClickListener(new EnterPasswordPopup.OnOKClickListener() {
            @Override
            public void onClick(String content) {
                // The typed text must equal the stored password exactly.
                if (content.equals(walletEntity.getPassWord())){
                    Intent intent = new Intent(BackupsActivity.this, BackupsSeedParseActivity.class);
                    // fromManage is not put in this intent, so the next screens read it as false
                    // and, after a correct confirmation, open the wallet main screen.
                    intent.putExtra("key", walletEntity.getMnemonic());
                    intent.putExtra("accountId",walletEntity.getAccountId() );
                    startActivity(intent);
                    // Dismissing fires the listener above and restores full alpha, and finishing
                    // then removes this screen from the back stack.
                    passwordPopup.dismiss();
                    finish();
                } else {
                    showShortToast("密码输入不正确");
                }
            }
        });

    }
}
