/*
 * Lets a member create a wallet by entering a name, a password twice and a hint, and by ticking
 * the agreement box. A click on the create button first runs checkNull, and only if every check
 * passes does creatWallet post the signed form. When the server reply carries the expected code,
 * the returned wallet is saved or replaced in the local greenDAO table and marked as not backed
 * up. Its account id is then stored in preferences and announced on the EventBus before the backup
 * screen opens. Two checkboxes switch each password field between masked and plain text.
 */
package com.quatetix.mysystem.wallet.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.center.activity.AgreementActivity;
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.quatetix.mysystem.wallet.model.WalletResultBean;
import com.quatetix.mysystem.wallet.widget.ChangeTextSpaceView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CreatWalletActivity extends AppBaseActivity {

    @BindView(R.id.action_bar_title_my)
    TextView actionBarTitleMy;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_password_hint)
    EditText etPasswordHint;
    @BindView(R.id.tv_upper)
    CheckBox tvUpper;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.bt_wallet_create)
    Button btWalletCreate;
    @BindView(R.id.tsv_wallet_note)
    ChangeTextSpaceView tsvWalletNote;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cb_password)
    CheckBox mCbPassword;
    @BindView(R.id.cb_new_password)
    CheckBox mCbNewPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_wallet);
        ButterKnife.bind(this);
        //取消toolbar
        hideToolBar();
        //点击创建钱包
        btWalletCreate.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // checkNull returns true when a check failed, so the request is sent only when it
                // returns false.
                if (!checkNull()) {
                    creatWallet();
                }
            }
        });
        //切换密码明文/密文显示
        mCbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the password as plain text, and unchecked masks it again.
                if (b){
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation method moves the cursor, so it is put back at the
                // end of the current text.
                etPassword.setSelection(getText(etPassword).length());
            }
        });
        // The confirmation field has its own toggle, independent of the first one.
        mCbNewPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etNewPassword.setSelection(getText(etNewPassword).length());
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_protocol:
                //协议
                startActivity(new Intent(CreatWalletActivity.this, AgreementActivity.class)
                        .putExtra("Type", "10"));
                break;
        }
    }

    /**
     * 创建钱包
     */
    private void creatWallet() {
        // The three role flags below come from substring tests on this stored string, and an empty
        // default makes all three "false".
        String status = AppPreference.getAppPreference().getString("port_level", "");
        Map<String, String> params = new HashMap<>();
        params.put("memberNo", AppPreference.getAppPreference().getString("no", ""));
        params.put("name", etName.getText().toString());
        params.put("password", etPassword.getText().toString());
        params.put("passwordTip", etPasswordHint.getText().toString());
        params.put("source", "AURORA");
        // For example, a stored "00,02" gives isProvider "true", isServer "false" and isConsumer
        // "true".
        params.put("isProvider", status.contains("00") ? "true" : "false");
        params.put("isServer", status.contains("01") ? "true" : "false");
        params.put("isConsumer", status.contains("02") ? "true" : "false");
        // The sign is added last, so it is computed over every other parameter and not over
        // itself.
        params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
        showLoading();
        // The loading dialog cannot be dismissed while the request runs, and it is closed only in
        // onSuccess or onError.
        dialog.setCancelable(false);
        OkGo.post(ARLConfig.registWallet)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        WalletResultBean walletResultBean = JSON.parseObject(s, new TypeReference<WalletResultBean>() {
                        });
                        // Any other code shows the server's message and leaves the form as it is,
                        // so the user can try again.
                        if (walletResultBean.getCode().equals("000000")) {
                            WalletEntity walletEntity = JSON.parseObject(walletResultBean.getData(), new TypeReference<WalletEntity>() {
                            });
                            // If a row with this account id already exists, its primary key is
                            // reused so that insertOrReplace overwrites it and does not add a
                            // second row.
                            WalletEntity localWallet = GreenDaoHelper.getDaoSession().getWalletEntityDao().queryBuilder()
                                    .where(WalletEntityDao.Properties.AccountId.eq(walletEntity.getAccountId()))
                                    .unique();
                            if (localWallet != null)
                                walletEntity.setId(localWallet.getId());
                            walletEntity.setIsBackUp(false);
                            // The locally entered password is stored with the entity because the
                            // parsed server data is not the source of this field.
                            walletEntity.setPassWord(etPassword.getText().toString());
                            GreenDaoHelper.getDaoSession().getWalletEntityDao().insertOrReplace(walletEntity);
                            // Saving account_id and posting the "Wallet" string let other screens
                            // pick up the new wallet as the current one.
                            AppPreference.getAppPreference().putString("account_id", walletEntity.getAccountId());
                            EventBus.getDefault().post("Wallet");
                            Intent intent = new Intent(CreatWalletActivity.this, BackupsActivity.class);
                            intent.putExtra("accountId", walletEntity.getAccountId());
                            startActivity(intent);
                            // Finishing here keeps Back from returning to a form whose wallet has
                            // already been created.
                            finish();
                        } else {
                            showShortToast(walletResultBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Any network or HTTP failure closes the loading dialog and shows one
                        // generic toast, without the exception's details.
                        dismissLoading();
                        showShortToast("请求失败");
                    }
                });
    }

    /**
     * Checks run in a fixed order: name, both passwords present, passwords equal, agreement
     * ticked. Only the first failing check shows a toast.
     */
    private boolean checkNull() {
        boolean isCheckNull = true;
        if (TextUtils.isEmpty(etName.getText())) {
            showShortToast("账户名称为空！");
        } else if (TextUtils.isEmpty(etPassword.getText()) || TextUtils.isEmpty(etNewPassword.getText())) {
            showShortToast("账户密码为空！");
        } else if (!etPassword.getText().toString().equals(etNewPassword.getText().toString())) {
            showShortToast("两次输入密码不一致！");
        } else if (!tvUpper.isChecked()) {
            showShortToast("请先同意协议！");
        } else {
            isCheckNull = false;
        }
        return isCheckNull;
    }
}
