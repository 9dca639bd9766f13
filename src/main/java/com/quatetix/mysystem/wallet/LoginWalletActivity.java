/*
 * Lets a user sign in to a wallet account with a name and password, or open the wallet-recovery or
 * wallet-creation screens. All three actions arrive through onViewClicked, which the view binding
 * wires to the three clickable views. A login first checks both fields with checkNull, then builds
 * a signed parameter map and posts it with OkGo. A successful reply is parsed into a
 * WalletDataBean and handed to WalletMainActivity, while any other reply or a network error only
 * shows a toast.
 */
package com.quatetix.mysystem.wallet;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.StatusBarUtils;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.quatetix.mysystem.wallet.model.WalletDataBean;
import com.quatetix.mysystem.wallet.model.WalletResultBean;
import com.quatetix.mysystem.wallet.view.CreatWalletActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LoginWalletActivity extends AppBaseActivity {


    @BindView(R.id.et_wallet_name)
    EditText etWalletName;
    @BindView(R.id.et_wallet_pass)
    EditText etWalletPass;
    @BindView(R.id.bt_wallet_login)
    Button btWalletLogin;
    @BindView(R.id.tv_find_wallet)
    TextView tvFindWallet;
    @BindView(R.id.bt_register)
    Button btRegister;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_wallet);
        ButterKnife.bind(this);

        // The status bar is tinted with the wallet title colour and switched to dark mode, and the
        // base activity's toolbar is hidden.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.uabwallet_title);
        StatusBarUtils.StatusBarDarkMode(getWindow());

        hideToolBar();
    }

    /**
     * Returns true when either the name or the password field is empty, so the login branch runs
     * only when both hold text; whitespace-only input counts as non-empty.
     */
    private boolean checkNull() {
        if (TextUtils.isEmpty(etWalletName.getText()) || TextUtils.isEmpty(etWalletPass.getText())) {
            return true;
        } else
            return false;
    }

    @OnClick({R.id.bt_wallet_login, R.id.tv_find_wallet, R.id.bt_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_find_wallet:
                startActivity(new Intent(this, FoundWalletActivity.class));
                break;
            case R.id.bt_register:
                startActivity(new Intent(this, CreatWalletActivity.class));
                break;
            case R.id.bt_wallet_login:
                // With an empty field the click does nothing and shows no message.
                if (!checkNull()) {
                    String appVersion = "";
                    PackageManager pm = getPackageManager();
                    // If the package lookup fails, appVersion stays as the empty string and is
                    // still sent as clientVS.
                    try {
                        PackageInfo pi = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
                        appVersion = pi.versionName;
                    } catch (PackageManager.NameNotFoundException e) {

                        e.printStackTrace();
                    }
                    Map<String, String> params = new HashMap<>();
                    // memberNo comes from the stored preference "no" and falls back to an empty
                    // string when no member is stored.
                    params.put("memberNo", AppPreference.getAppPreference().getString("no", ""));
                    params.put("loginName", etWalletName.getText().toString());
                    params.put("loginPassword", etWalletPass.getText().toString());
                    params.put("source", "AURORA");
                    params.put("clientType", "ANDROID");
                    params.put("clientVS", appVersion);
                    // The sign entry is computed from the map as it stands, which at this point
                    // holds only the six entries above, so it must stay the last put before the
                    // request.
                    params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
                    showLoading();
                    OkGo.<String>post(ARLConfig.loginWallet).params(params).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            dismissLoading();
                            Log.e("ssssssss", s);
                            WalletResultBean resultBean = JSON.parseObject(s, new TypeReference<WalletResultBean>() {
                            });
                            // Only the code "000000" is treated as success; its data field is a
                            // JSON string that is parsed a second time into a WalletDataBean.
                            if (resultBean.getCode().equals("000000")) {
                                WalletDataBean dataBean = JSON.parseObject(resultBean.getData(), new TypeReference<WalletDataBean>() {
                                });
                                Intent intent = new Intent(getApplicationContext(), WalletMainActivity.class);
                                // The bean travels as the "WalletDataBean" extra, so it must be
                                // Parcelable or Serializable for putExtra to accept it.
                                intent.putExtra("WalletDataBean", dataBean);
                                startActivity(intent);
                            } else {
                                // Any other code shows the server's msg and keeps the user on this
                                // screen to retry.
                                showShortToast(resultBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);


                            // Network or HTTP failures fall back to a fixed failure toast instead
                            // of a server message.
                            showShortToast("请求失败");
                        }
                    });
                }
                break;
        }
    }
}
