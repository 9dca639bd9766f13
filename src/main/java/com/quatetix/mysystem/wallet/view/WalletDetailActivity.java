/*
 * Shows one locally stored wallet account and carries out the actions on it. onCreate looks up the
 * WalletEntity in the GreenDao store by the accountId extra and fills the header from that entity
 * plus the money extra. onResume hides the backup button once the entity is marked as backed up.
 * Exporting a private key, keystore or mnemonic, and deleting the account, all go through a
 * password popup and then exportPrivateKey, which posts a signed request to the exportKey
 * endpoint. The type and isDelete fields, set by the click handler before the popup opens, decide
 * what is done with the value the server returns.
 */
package com.quatetix.mysystem.wallet.view;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.quatetix.mysystem.wallet.custom.DeleteWalletEnterPasswordPopup;
import com.quatetix.mysystem.wallet.custom.EnterPasswordPopup;
import com.quatetix.mysystem.wallet.custom.HelpWordsPop;
import com.quatetix.mysystem.wallet.custom.PrivateKeyShowPop;
import com.quatetix.mysystem.wallet.model.ValueBean;
import com.quatetix.mysystem.wallet.model.WalletResultBean;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WalletDetailActivity extends AppBaseActivity {

    private String walletName;
    @BindView(R.id.iv_head)
    CustomShapeImageView ivHead;
    @BindView(R.id.tv_wallet_name)
    TextView tvWalletName;
    @BindView(R.id.tv_remain_money)
    TextView tvRemainMoney;
    @BindView(R.id.bt_back_up)
    Button btBackUp;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_export_private_key)
    LinearLayout llExportPrivateKey;
    @BindView(R.id.ll_export_keystore)
    LinearLayout llExportKeystore;
    @BindView(R.id.ll_change_pass)
    LinearLayout llChangePass;
    @BindView(R.id.bt_delete)
    Button btDelete;

    /**
     * Comes from the launching intent and is the key for the single WalletEntity lookup in
     * onCreate.
     */
    private String accountId;
    private String money;
    private WalletEntity walletEntity;
    /**
     * Export kind sent as the "type" parameter and read again when the response arrives; the click
     * handler sets it to "privateKey", "keystore" or "mnemonic".
     */
    private String type;
    /**
     * Read only when type is "privateKey": true means the returned key confirms removal of the
     * account, false means the key is shown to the user.
     */
    private boolean isDelete;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_wallet_detail);
            ButterKnife.bind(this);
            walletName = getIntent().getStringExtra("walletName");
            setTitle("账户详情");
            setStatusBarColor(Color.parseColor(getString(R.color.uabwallet_title)));
            setDisplayHomeAsUpEnabled(true);
            accountId = getIntent().getStringExtra("accountId");
            money = getIntent().getStringExtra("money");
            // unique() returns the one matching row, or null when none matches; greenDAO throws if
            // more than one row has this accountId. With null, the walletEntity calls in initView
            // throw, the catch below prints the exception, and the view fields stay unfilled.
            walletEntity = GreenDaoHelper.getDaoSession().getWalletEntityDao().queryBuilder().where(WalletEntityDao.Properties.AccountId.eq(accountId)).build().unique();
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Runs on every return to this screen, so coming back from the backup flow hides the
            // button once the stored flag is set. A null walletEntity throws here, and the
            // exception is caught and printed.
            if (walletEntity.getIsBackUp()) {
                btBackUp.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void initView() {
        // The avatar URL is a fixed host joined with the "head_img" preference path, and the
        // placeholder drawable is shown until the image loads.
        Glide.with(this).load("http://image.app.example" + AppPreference.getAppPreference().getString("head_img", ""))
                .apply(new RequestOptions().placeholder(R.drawable.icon_head_ka))
                .into(ivHead);
        tvRemainMoney.setText("余额：" + money);
        tvAddress.setText(walletEntity.getAddress());
        tvWalletName.setText(walletEntity.getName());
    }

    @OnClick({R.id.ll_synchronous_wallet, R.id.bt_back_up, R.id.ll_change_pass, R.id.bt_delete, R.id.ll_export_private_key, R.id.ll_export_keystore, R.id.ll_export_mnemonic})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.ll_synchronous_wallet://同步我的资产
                // The loading indicator is dismissed in both callbacks; the "synchronize" tag lets
                // this request be cancelled through OkGo by that tag.
                showLoading();
                OkGo.<String>get("http://sync.app.example/appNew!validateMemberWasSychronizedUab.xhtml")
                        .tag("synchronize")
                        .params("number", AppPreference.getAppPreference().getString("no", ""))
                        .params("appKey", API.appKey)
                        .execute(new JsonCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    dismissLoading();
                                    JSONObject jsonObject = new JSONObject(s);
                                    // A count of "1" only shows a message and "0" opens the
                                    // synchronize screen, while any other value does nothing. A
                                    // body without "count" makes getString throw, and the catch
                                    // prints the exception.
                                    String count = jsonObject.getString("count");
                                    //"1" 已同步  "0" 未同步
                                    if (count.equals("1")) {
                                        showMessage("您已同步,无需再次同步");
                                    } else if (count.equals("0")) {
                                        startActivity(new Intent(WalletDetailActivity.this, SynchronizeEquitiesActivity.class));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                dismissLoading();
                            }
                        });
                break;
            case R.id.bt_back_up:
                // The backup screen receives the stored mnemonic, the account id and
                // fromManage=true.
                Intent intent = new Intent(this, BackupsSeedParseActivity.class);
                intent.putExtra("key", walletEntity.getMnemonic());
                intent.putExtra("accountId", walletEntity.getAccountId());
                intent.putExtra("fromManage",true);
                startActivity(intent);
                break;
            case R.id.ll_change_pass:
                startActivity(new Intent(this, WalletChangePasswordActivity.class));
                break;
            case R.id.bt_delete:
                // Removal reuses the private-key export: the account is only deleted locally after
                // the server accepts the password and returns the key. A confirmation dialog comes
                // first, and its positive button opens the password popup.
                type = "privateKey";
                isDelete = true;
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("移除当前账户")//set title of dialog.
                        .setIcon(R.mipmap.logo)//logo of dialog.
                        .setMessage("即将移除当前账户，请确保该账户已备份？")//显示的message.
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showDeletePopup(view);
                            }
                        })
                        .setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                dialog.create().show();
                break;
            case R.id.ll_export_private_key:
                type = "privateKey";
                isDelete = false;
                showInputPopup(view);
                break;
            case R.id.ll_export_keystore:
                // The keystore and mnemonic paths leave isDelete as it is; the response handler
                // reads isDelete only for "privateKey".
                type = "keystore";
                showInputPopup(view);
                break;
            case R.id.ll_export_mnemonic:
                type = "mnemonic";
                showInputPopup(view);
                break;
        }
    }




    /**
     * Opens the password popup for removal, centred over the clicked view, and dims the activity
     * to 0.5 alpha until the popup is dismissed. An empty password only shows a toast; any other
     * text goes to exportPrivateKey with type already set to "privateKey".
     */
    private void showDeletePopup(View view) {
        DeleteWalletEnterPasswordPopup enterPasswordPopup = new DeleteWalletEnterPasswordPopup(this, ToolUtils.getMetric(this));
        enterPasswordPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        ToolUtils.setBackgroundAlpha(this, 0.5f);
        enterPasswordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToolUtils.setBackgroundAlpha(WalletDetailActivity.this, 1.0f);
            }
        });
        enterPasswordPopup.setOnOKClickListener(new DeleteWalletEnterPasswordPopup.OnOKClickListener() {
            @Override
            public void onClick(String text) {
                showKeyboard(false);
                if (TextUtils.isEmpty(text)) {
                    showShortToast("密码不能为空");
                } else {
                    exportPrivateKey(text);
                }
            }
        });


    }

    /**
     * Same flow as showDeletePopup but with EnterPasswordPopup, used by the three export actions;
     * type must already be set, because exportPrivateKey sends it unchanged.
     */
    private void showInputPopup(View view) {
        EnterPasswordPopup enterPasswordPopup = new EnterPasswordPopup(this, ToolUtils.getMetric(this));
        enterPasswordPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        ToolUtils.setBackgroundAlpha(this, 0.5f);
        enterPasswordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToolUtils.setBackgroundAlpha(WalletDetailActivity.this, 1.0f);
            }
        });
        enterPasswordPopup.setOnOKClickListener(new EnterPasswordPopup.OnOKClickListener() {
            @Override
            public void onClick(String text) {
                showKeyboard(false);
                if (TextUtils.isEmpty(text)) {
                    showShortToast("密码不能为空");
                } else {
                    exportPrivateKey(text);
                }
            }
        });
    }

    /**
     * Shows the returned mnemonic in a popup centred over the window of tvWalletName, with the
     * same dim-and-restore handling of the background.
     */
    private void showHelpWordsPopup(String value) {
        HelpWordsPop privateKeyShowPop = new HelpWordsPop(this, value, ToolUtils.getMetric(this));
        privateKeyShowPop.showAtLocation(tvWalletName, Gravity.CENTER, 0, 0);
        ToolUtils.setBackgroundAlpha(this, 0.5f);
        privateKeyShowPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToolUtils.setBackgroundAlpha(WalletDetailActivity.this, 1.0f);
            }
        });
    }


    /**
     * Shows the returned private key in the same way as showHelpWordsPopup, through
     * PrivateKeyShowPop.
     */
    private void showPrivateKeyPopup(String value) {
        PrivateKeyShowPop privateKeyShowPop = new PrivateKeyShowPop(this, value, ToolUtils.getMetric(this));
        privateKeyShowPop.showAtLocation(tvWalletName, Gravity.CENTER, 0, 0);
        ToolUtils.setBackgroundAlpha(this, 0.5f);
        privateKeyShowPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToolUtils.setBackgroundAlpha(WalletDetailActivity.this, 1.0f);
            }
        });
    }

    /**
     * Builds the form from the account address, the entered password, the current type and a fixed
     * source, then adds a sign computed from those four entries, so sign must stay the last put.
     * On a "000000" code, the data string is parsed as ValueBean and its value is handled
     * according to type.
     */
    private void exportPrivateKey(String pass) {
        Map<String, String> map = new HashMap<>();
        map.put("address", walletEntity.getAddress());
        map.put("password", pass);
        map.put("type", type);
        map.put("source", "AURORA");
        map.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(map)));
        showLoading();
        OkGo.<String>post(ARLConfig.exportKey)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        WalletResultBean walletResultBean = JSON.parseObject(s, new TypeReference<WalletResultBean>() {
                        });
                        if (walletResultBean.getCode().equals("000000")) {
                            ValueBean valueBean = JSON.parseObject(walletResultBean.getData(), new TypeReference<ValueBean>() {
                            });
                            // The type field is read here, inside the response callback, and picks
                            // one of three ways to use the value: open the keystore screen, remove
                            // the account or show the key, or show the mnemonic.
                            if (type.equals("keystore")) {
                                //导出keystore
                                Intent intent = new Intent(WalletDetailActivity.this, ShowKeyStoreActivity.class);
                                intent.putExtra("keystore",valueBean.getValue());
                                startActivity(intent);
                            } else if (type.equals("privateKey")) {
                                if (isDelete) {
                                    //移除账户
                                    GreenDaoHelper.getDaoSession().getWalletEntityDao().delete(walletEntity);
                                    EventBus.getDefault().post("DELETE_WALLET");
                                    WalletDetailActivity.this.finish();
                                } else {
                                    //导出私钥
                                    showPrivateKeyPopup(valueBean.getValue());
                                }

                            } else if (type.equals("mnemonic")) {
                                showHelpWordsPopup(valueBean.getValue());

                            }
                        } else {
                            // On any non-success code the server message is shown and nothing
                            // local changes, so a wrong password during removal keeps the account.
                            showShortToast(walletResultBean.getMsg());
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


}
