/*
 * Sends wallet credentials from this wallet to an address the user types, picks from contacts or
 * scans. onCreate reads the sender address, account id, optional recipient and balance from the
 * intent and looks up the stored wallet by account id to show its name. initData then asks the
 * server whether the wallet may transfer and stores the answer in canTransfer, which decides
 * whether the Next button opens the password popup. The popup's OK passes the password to
 * doTransfer. doTransfer posts the signed transfer and on success returns RESULT_OK so the calling
 * screen can reload. onActivityResult fills the recipient field from the contact picker or the QR
 * scanner.
 */
package com.quatetix.mysystem.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.quatetix.mysystem.wallet.custom.ConfimDialog;
import com.quatetix.mysystem.wallet.custom.EnterPasswordPopup;
import com.quatetix.mysystem.wallet.model.WalletResultBean;
import com.quatetix.mysystem.zxing.CaptureActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WalletTransferActivity extends AppBaseActivity {
    /**
     * Request codes that tell the contact picker's result apart from the scanner's in
     * onActivityResult.
     */
    private static final int GET_CONTACT = 10001;
    private static final int GET_CODE = 10002;
    private String fromAddress;
    private String accountId;
    private String toAddress;
    private String money;
    @BindView(R.id.ll_select_person)
    LinearLayout llSelectPerson;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tv_wallet_name)
    TextView tvWalletName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.action_bar_title)
    TextView actionBarTitle;
    @BindView(R.id.action_bar_right_title_iv)
    ImageView actionBarRightTitleIv;
    @BindView(R.id.action_bar_new)
    Toolbar actionBarNew;
    @BindView(R.id.tv_remain)
    TextView tvRemain;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_name)
    TextView tvName;
    private WalletEntity walletEntity;
    /**
     * Stays false until the status check succeeds, so Next does nothing before the reply arrives
     * or after any failure.
     */
    private boolean canTransfer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transfer);
        ButterKnife.bind(this);
        fromAddress = getIntent().getStringExtra("address");
        accountId = getIntent().getStringExtra("accountId");
        toAddress = getIntent().getStringExtra("toAddress");
        money = getIntent().getStringExtra("money");
        // Exactly one stored wallet is expected for this account id, because getName is called on
        // the result without a check.
        walletEntity = GreenDaoHelper.getDaoSession().getWalletEntityDao().queryBuilder().where(WalletEntityDao.Properties.AccountId.eq(accountId))
                .build().unique();
        tvAddress.setText(fromAddress);
        tvWalletName.setText(walletEntity.getName());
        if (!TextUtils.isEmpty(toAddress)) {
            etAddress.setText(toAddress);
        }
        // The balance text is shown exactly as passed in, for example "12.50", with "0.0" when it
        // is absent.
        if (!TextUtils.isEmpty(money)) {
            tvRemain.setText(money);
        } else {
            tvRemain.setText("0.0");
        }
        actionBarNew.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                onBackPressed();
            }
        });
        hideToolBar();
        initData();
    }

    /**
     * Posts a signed status check for this wallet and member, then enables or disables
     * transferring from the reply.
     */
    private void initData() {
        String appVersion = "";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        // String concatenation turns a null accountId into the text "null" rather than dropping
        // the parameter.
        params.put("accountId", "" + accountId);
        // The member number comes from app preferences under "no", or is empty if that key is not
        // set.
        params.put("memberNo", AppPreference.getAppPreference().getString("no", ""));
        params.put("type", "credentials");
        params.put("source", "AURORA");
        params.put("clientType", "ANDROID");
        params.put("clientVS", appVersion);
        // The sign covers only the entries put into the map before this line.
        params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
        showLoading();
        OkGo.<String>post(ARLConfig.walletStatus)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response2) {
                        Log.e("aaaaaaa", response);
                        dismissLoading();
                        WalletResultBean walletResultBean = JSON.parseObject(response, new TypeReference<WalletResultBean>() {
                        });
                        // Success turns on both the flag and the active button background.
                        if (walletResultBean.getCode().equals("000000")) {
                            canTransfer = true;
                            btNext.setBackgroundResource(R.drawable.shape_wallet_brown_bt);
                        } else {
                            // On a refused status, the button is greyed out and the server's
                            // message is shown in a dialog that only closes.
                            canTransfer = false;
                            btNext.setBackgroundResource(R.drawable.shape_wallet_brown_gray);
                            ConfimDialog.Builder builder = new ConfimDialog.Builder(WalletTransferActivity.this);
                            builder.setTitle(walletResultBean.getMsg());
                            builder.setPositiveButton("确定", new
                                    DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                        }
                                    }
                            );

                            builder.create().show();
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                        // A network failure also blocks transferring, until the screen is opened
                        // again.
                        canTransfer = false;
                        btNext.setBackgroundResource(R.drawable.shape_wallet_brown_gray);
                    }
                });
    }

    @OnClick({R.id.ll_select_person, R.id.action_bar_right_title_iv, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_person:
                Intent intent1 = new Intent(getApplicationContext(), LinkmanActivity.class);
                startActivityForResult(intent1, GET_CONTACT);
                break;
            case R.id.action_bar_right_title_iv:
                Intent intent = new Intent(getApplicationContext(), CaptureActivity.class);
                startActivityForResult(intent, GET_CODE);
                break;
            case R.id.bt_next:
                if (canTransfer) {
                    showInputPopup(view);
                }
                break;
        }
    }

    /**
     * Checks that the recipient differs from the sender, then posts the signed transfer using the
     * given password.
     */
    private void doTransfer(String pass) {
        // The comparison is exact text, so an address with an extra space or a different letter
        // case passes the check.
        if (fromAddress.equals(etAddress.getText().toString())) {
            showShortToast("不能自己给自己转账");
        } else {
            String appVersion = "";
            PackageManager pm = getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
                appVersion = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Map<String, String> params = new HashMap<>();
            params.put("accountId", "" + accountId);
            params.put("memberNo", AppPreference.getAppPreference().getString("no", ""));
            params.put("fromAddress", "" + fromAddress);
            params.put("toAddress", etAddress.getText().toString());
            // The amount and the remark are sent exactly as typed.
            params.put("value", etMoney.getText().toString());
            params.put("remark", etRemark.getText().toString());
            params.put("password", pass);
            params.put("source", "AURORA");
            params.put("clientType", "ANDROID");
            params.put("clientVS", appVersion);
            params.put("type", "1");
            // The sign is computed after every other field, the password included, has been put
            // into the map.
            params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
            showLoading();
            OkGo.<String>post(ARLConfig.Send_adealWallet)
                    .params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String response, Call call, okhttp3.Response response2) {
                            Log.e("aaaaaaa", response);
                            dismissLoading();
                            WalletResultBean walletResultBean = JSON.parseObject(response, new TypeReference<WalletResultBean>() {
                            });
                            if (walletResultBean.getCode().equals("000000")) {
                                showShortToast(walletResultBean.getMsg());
                                // RESULT_OK tells the calling wallet screen to reload its list and
                                // balance.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                // A refused transfer leaves the form filled in, so the user can
                                // change it and try again.
                                ConfimDialog.Builder builder = new ConfimDialog.Builder(WalletTransferActivity.this);
                                builder.setTitle(walletResultBean.getMsg());
                                builder.setPositiveButton("确定", new
                                        DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                            }
                                        }
                                );

                                builder.create().show();
                            }
                        }

                        @Override
                        public void onError(Call call, okhttp3.Response response, Exception e) {
                            super.onError(call, response, e);
                            dismissLoading();
                            showShortToast("数据请求失败");
                        }
                    });
        }
    }

    /**
     * Creates a new password popup on each tap, dims the window to half opacity while it is shown,
     * and restores full opacity on dismiss.
     */
    private void showInputPopup(View view) {
        EnterPasswordPopup passwordPopup = new EnterPasswordPopup(this, ToolUtils.getMetric(this));
        passwordPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        ToolUtils.setBackgroundAlpha(this, 0.5f);
        passwordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToolUtils.setBackgroundAlpha(WalletTransferActivity.this, 1.0f);
            }
        });
        // The entered password goes straight into doTransfer; the popup itself does not call the
        // server.
        passwordPopup.setOnOKClickListener(new EnterPasswordPopup.OnOKClickListener() {
            @Override
            public void onClick(String pass) {
                doTransfer(pass);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contact picker returns the address under "address"; if the picker is cancelled, the
        // field is left unchanged.
        if (requestCode == GET_CONTACT) {
            if (resultCode == RESULT_OK) {
                etAddress.setText(data.getStringExtra("address"));
            }
        } else if (requestCode == GET_CODE) {
            if (resultCode == RESULT_OK) {
                // The scanner returns its text under "scan_result"; any other result code shows a
                // scan-failed toast.
                etAddress.setText(data.getStringExtra("scan_result"));
            } else {
                showShortToast("扫码失败");
            }
        }
    }
}
