/*
 * Moves a balance of one of three credential kinds from the user's wallet to another address.
 * onCreate takes the kind, balance and addresses from the launching Intent and loads the wallet
 * row for the member number in the "no" preference. initData then asks the wallet-status endpoint
 * whether that kind may be sent, and the answer sets canTransfer and the next button's look. The
 * destination can be typed, picked from contacts or scanned, and tv_name switches kind, which
 * re-runs the check. bt_next opens a password popup whose OK sends a signed request to one of two
 * transfer endpoints chosen by numbers; success closes the screen with RESULT_OK.
 */
package com.quatetix.mysystem.wallet.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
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
import com.quatetix.mysystem.bean.ContractEntity;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.greendao.ContractEntityDao;
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.quatetix.mysystem.wallet.LinkmanActivity;
import com.quatetix.mysystem.wallet.custom.ConfimDialog;
import com.quatetix.mysystem.wallet.custom.EnterPasswordPopup;
import com.quatetix.mysystem.wallet.model.WalletResultBean;
import com.quatetix.mysystem.zxing.CaptureActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EquityUnitsTransferActivity extends AppBaseActivity {
    /**
     * Display name of the current credential kind; it is shown in the toolbar title and tv_name,
     * and changeType replaces it.
     */
    String title;
    /**
     * Balance text shown in tvRemain; it comes from the Intent at first, and after changeType from
     * the local ContractEntity row, or null when no row matches.
     */
    String money;
    /**
     * The wallet's own address; it is sent as the sender and compared with the destination field
     * so a transfer to the same address is refused before any request.
     */
    String address;
    /**
     * Kind code that picks the request path: "00001" and "00002" use the typed status check and
     * the credentialsFromTo transfer, while any other value (changeType sets "00000") uses the
     * active path.
     */
    String numbers;
    String name;
    /**
     * 权益凭证类型
     */
    String type;
    /**
     * Optional destination passed in by the caller, written into etAddress by initView.
     */
    String toAddress;
    @BindView(R.id.ll_select_person)
    LinearLayout llSelectPerson;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_remain)
    TextView tvRemain;
    @BindView(R.id.tv_wallet_name)
    TextView tvWalletName;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * Wallet row for the signed-in member; its account id and name feed the requests, the
     * ContractEntity lookup and tvWalletName.
     */
    private WalletEntity walletEntity;
    /**
     * Request code for the contact picker; onActivityResult reads the "address" extra for it.
     */
    private static final int GET_CONTACT = 10001;
    /**
     * Request code for the code scanner; onActivityResult reads the "scan_result" extra for it.
     */
    private static final int GET_CODE = 10002;
    private int RequestCode = 10001;
    /**
     * Gate for bt_next, false until a status check returns "000000"; while a new check is pending
     * after changeType it keeps its previous value.
     */
    private boolean canTransfer = false;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.action_bar_new)
    Toolbar actionBarNew;
    @BindView(R.id.action_bar_title)
    TextView actionBarTitle;
    @BindView(R.id.action_bar_right_title_iv)
    ImageView actionBarRightTitleIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equity_units_transfer);
        // Binding must come before initView and the network callbacks, which all touch the bound
        // views.
        ButterKnife.bind(this);
        hideToolBar();
        title = getIntent().getStringExtra("title");
        money = getIntent().getStringExtra("money");
        address = getIntent().getStringExtra("address");
        numbers = getIntent().getStringExtra("numbers");
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");
        toAddress = getIntent().getStringExtra("toAddress");
        // Takes the first wallet whose MemberNo equals the stored "no" preference; with no
        // matching row, get(0) throws and the screen does not start. This lookup runs before
        // initView and initData because both read walletEntity.
        walletEntity = GreenDaoHelper.getDaoSession().getWalletEntityDao().queryBuilder().where(WalletEntityDao.Properties.MemberNo.eq(AppPreference.getAppPreference().getString("no", ""))).build().list().get(0);
        initView();
        initData();
    }

    /**
     * Picks the status check by kind code; it runs on create and again after every changeType.
     */
    private void initData() {
        if (numbers.equals("00001") || numbers.equals("00002")) {
            canTransferUnActiveOrContribute();
        } else {
            canTransferActive();
        }
    }

    /**
     * Asks walletStatus whether active credentials may be sent; unlike the other check it sends
     * the fixed type "credentials" rather than the type field.
     */
    private void canTransferActive() {
        String appVersion = "";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            // If the package lookup fails, clientVS is sent as an empty string.
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("accountId", "" + walletEntity.getAccountId());
        params.put("memberNo", AppPreference.getAppPreference().getString("no", ""));
        params.put("type", "credentials");
        params.put("source", "AURORA");
        params.put("clientType", "ANDROID");
        params.put("clientVS", appVersion);
        // The sign is an MD5 of a string built by StringUtils.walletValueByKey over the other
        // params, so it must be added last; any param put after this line would be left out of the
        // signature.
        params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
        showLoading();
        OkGo.<String>post(ARLConfig.walletStatus)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("aaaaaaa", s);
                        dismissLoading();
                        WalletResultBean walletResultBean = JSON.parseObject(s, new TypeReference<WalletResultBean>() {
                        });
                        // "000000" is the success code checked by every request in this screen.
                        if (walletResultBean.getCode().equals("000000")) {
                            canTransfer = true;
                            // The brown background marks the button as usable; the gray one below
                            // marks it as blocked.
                            btNext.setBackgroundResource(R.drawable.shape_wallet_brown_bt);
                        } else {
                            canTransfer = false;
                            btNext.setBackgroundResource(R.drawable.shape_wallet_brown_gray);
                            // On a refusal the server's message is shown as the dialog title and
                            // the button stays blocked.
                            ConfimDialog.Builder builder = new ConfimDialog.Builder(EquityUnitsTransferActivity.this);
                            builder.setTitle(walletResultBean.getMsg());
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                        // A network failure also blocks the button, so no transfer can start on an
                        // unknown status.
                        canTransfer = false;
                        btNext.setBackgroundResource(R.drawable.shape_wallet_brown_gray);
                    }


                });
    }

    /**
     * Same status check as canTransferActive, but it sends the current type field, so the server
     * judges the inactive or contribution balance.
     */
    private void canTransferUnActiveOrContribute() {
        String appVersion = "";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("accountId", "" + walletEntity.getAccountId());
        params.put("memberNo", AppPreference.getAppPreference().getString("no", ""));
        params.put("type", type);
        params.put("source", "AURORA");
        params.put("clientType", "ANDROID");
        params.put("clientVS", appVersion);
        params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
        showLoading();
        OkGo.<String>post(ARLConfig.walletStatus)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("aaaaaaa", s);
                        dismissLoading();
                        WalletResultBean walletResultBean = JSON.parseObject(s, new TypeReference<WalletResultBean>() {
                        });
                        if (walletResultBean.getCode().equals("000000")) {
                            canTransfer = true;
                            btNext.setBackgroundResource(R.drawable.shape_wallet_brown_bt);
                        } else {
                            canTransfer = false;
                            btNext.setBackgroundResource(R.drawable.shape_wallet_brown_gray);
                            ConfimDialog.Builder builder = new ConfimDialog.Builder(EquityUnitsTransferActivity.this);
                            builder.setTitle(walletResultBean.getMsg());
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                        canTransfer = false;
                        btNext.setBackgroundResource(R.drawable.shape_wallet_brown_gray);
                    }


                });
    }

    /**
     * Fills the header and fields from the Intent values; walletEntity must already be loaded.
     */
    private void initView() {
        actionBarNew.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                onBackPressed();
            }
        });
        // For example, title "个人贡献值" gives the toolbar text "个人贡献值转账".
        actionBarTitle.setText(String.format("%s转账", title));
        tvRemain.setText(money);
        tvWalletName.setText(walletEntity.getName());
        tvAddress.setText(address);
        tvName.setText(title);
        etAddress.setText(toAddress);

    }

    /**
     * One handler for the scan icon, contact picker, kind selector and next button, told apart by
     * view id.
     */
    @OnClick({R.id.tv_name, R.id.action_bar_right_title_iv, R.id.ll_select_person, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_right_title_iv:
                Intent codeIntent = new Intent(getApplicationContext(), CaptureActivity.class);
                // The result comes back through onActivityResult under GET_CODE.
                startActivityForResult(codeIntent, GET_CODE);
                break;
            case R.id.ll_select_person:
                Intent intent = new Intent(getApplicationContext(), LinkmanActivity.class);
                startActivityForResult(intent, GET_CONTACT);
                break;
            case R.id.tv_name:
                // The option order matters: the chosen index goes straight to changeType, where 0,
                // 1 and 2 map to the active, inactive and contribution kinds.
                final String[] options = {"可用权益凭证积分", "待激活权益凭证积分", "个人贡献值"};
                android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);
                // A checked item of -1 opens the list with nothing preselected; choosing an item
                // applies it and closes the dialog.
                alertDialog.setSingleChoiceItems(options, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        changeType(which);
                        dialog.dismiss();
                    }
                })
                        .create().show();
                break;
            case R.id.bt_next:
                // While the status check has not passed, a tap does nothing and shows no message.
                if (canTransfer) {
                    showInputPopup(view);
                }
                break;
        }
    }

    /**
     * Switches kind, reloads its balance from the local database and re-runs the status check. For
     * example, which = 1 sets type "inactive", numbers "00001" and the title "待激活权益凭证积分", then
     * looks up the ContractEntity with this account id and numbers "00001". An index outside 0 to
     * 2 keeps the old fields but still repeats the lookup and the check.
     */
    private void changeType(int which) {
        switch (which) {
            case 0:
                type = "active";
                numbers = "00000";
                title = "可用权益凭证积分";
                break;
            case 1:
                type = "inactive";
                numbers = "00001";
                title = "待激活权益凭证积分";
                break;
            case 2:
                type = "contribution";
                numbers = "00002";
                title = "个人贡献值";
                break;
            default:
                break;
        }
        // unique() gives null when no row matches, which is handled on the next line.
        ContractEntity unique = GreenDaoHelper.getDaoSession().getContractEntityDao().queryBuilder().where(ContractEntityDao.Properties.AccountId.eq(walletEntity.getAccountId()), ContractEntityDao.Properties.Numbers.eq(numbers)).unique();
        money = unique == null ? null : unique.getBalance();
        // With no stored row, the label shows "0.00" while money stays null.
        tvRemain.setText(money == null ? "0.00" : money);
        tvName.setText(title);
        // The address fields are not reset, so a destination already entered carries over to the
        // new kind.
        initData();
    }

    /**
     * Routes the confirmed password to the transfer call that matches the current kind code, using
     * the same split as initData.
     */
    private void doTransfer(String pass) {
        if (numbers.equals("00001") || numbers.equals("00002")) {
            doUnActiveOrContriTransfer(pass);
        } else {
            doActiveTransfer(pass);
        }
    }

    /**
     * Sends an inactive or contribution credential transfer to credentialsFromTo; the amount and
     * remark go as raw field text.
     */
    private void doUnActiveOrContriTransfer(String pass) {
        // The check is an exact string match with no trimming, so the same address with extra
        // spaces passes it.
        if (address.equals(etAddress.getText().toString())) {
            showShortToast("不能自己给自己转账");
            return;
        }
        String appVersion = "";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("numbers", "" + numbers);
        params.put("formAddress", "" + address);
        params.put("toAddress", etAddress.getText().toString());
        params.put("value", etMoney.getText().toString());
        params.put("credentialsType", type);
        // The password is part of the signed params, so it goes into the MD5 input as well as the
        // request body.
        params.put("password", pass);
        params.put("remark", etRemark.getText().toString());
        params.put("source", "AURORA");
        params.put("clientType", "ANDROID");
        params.put("clientVS", appVersion);
        params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
        showLoading();
        OkGo.<String>post(ARLConfig.credentialsFromTo)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("aaaaaaa", s);
                        dismissLoading();
                        WalletResultBean walletResultBean = JSON.parseObject(s, new TypeReference<WalletResultBean>() {
                        });
                        if (walletResultBean.getCode().equals("000000")) {
                            showShortToast(walletResultBean.getMsg());
                            // RESULT_OK lets the launching screen know a transfer went through
                            // before this one closes.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // A refusal keeps the screen open with the server message, so the user
                            // can correct the input and confirm again.
                            ConfimDialog.Builder builder = new ConfimDialog.Builder(EquityUnitsTransferActivity.this);
                            builder.setTitle(walletResultBean.getMsg());
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network error only a toast is shown; canTransfer is left unchanged.
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                    }
                });
    }


    /**
     * Sends an active-credential transfer to Send_adealWallet. Unlike the other path it sends
     * accountId, fromAddress and a fixed type "1" instead of numbers and credentialsType.
     */
    private void doActiveTransfer(String pass) {
        if (address.equals(etAddress.getText().toString())) {
            showShortToast("不能自己给自己转账");
            return;
        }
        String appVersion = "";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("accountId", "" + walletEntity.getAccountId());
        params.put("fromAddress", "" + address);
        params.put("toAddress", etAddress.getText().toString());
        params.put("value", etMoney.getText().toString());
        params.put("remark", etRemark.getText().toString());
        params.put("password", pass);
        params.put("source", "AURORA");
        params.put("clientType", "ANDROID");
        params.put("clientVS", appVersion);
        params.put("type", "1");
        // As in every request here, the sign is computed after all other params are in the map.
        params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
        showLoading();
        OkGo.<String>post(ARLConfig.Send_adealWallet)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("aaaaaaa", s);
                        dismissLoading();
                        WalletResultBean walletResultBean = JSON.parseObject(s, new TypeReference<WalletResultBean>() {
                        });
                        if (walletResultBean.getCode().equals("000000")) {
                            showShortToast(walletResultBean.getMsg());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ConfimDialog.Builder builder = new ConfimDialog.Builder(EquityUnitsTransferActivity.this);
                            builder.setTitle(walletResultBean.getMsg());
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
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

    /**
     * Shows the password popup centred over the tapped view and dims the window to half alpha
     * while it is open.
     */
    private void showInputPopup(View view) {
        EnterPasswordPopup passwordPopup = new EnterPasswordPopup(EquityUnitsTransferActivity.this, ToolUtils.getMetric(EquityUnitsTransferActivity.this));
        passwordPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        ToolUtils.setBackgroundAlpha(EquityUnitsTransferActivity.this, 0.5f);
        passwordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full alpha however the popup is closed.
                ToolUtils.setBackgroundAlpha(EquityUnitsTransferActivity.this, 1f);
            }
        });
        passwordPopup.setOnOKClickListener(new EnterPasswordPopup.OnOKClickListener() {
            @Override
            public void onClick(String pass) {
                // The entered password starts the transfer; the same-address check and the request
                // happen only after this point.
                doTransfer(pass);
            }
        });
    }

    /**
     * Fills etAddress from the contact picker or the scanner; data is read only when the result is
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_CONTACT) {
            if (resultCode == RESULT_OK) {
                // A cancelled contact pick leaves the field unchanged and shows nothing.
                etAddress.setText(data.getStringExtra("address"));
            }
        } else if (requestCode == GET_CODE) {
            if (resultCode == RESULT_OK) {
                String scanResult = data.getStringExtra("scan_result");
                etAddress.setText(scanResult);
            } else {
                // Any scan result other than RESULT_OK, including a cancel, shows the scan-failed
                // toast.
                showShortToast("扫码失败");
            }
        }
    }
}
