/*
 * Collects four required form values for account recovery and posts them, with client details and
 * a sign, to the recovery endpoint. A click on the submit button first checks for blank fields and
 * sends the request only when none are blank. A loading indicator covers the request and is
 * dismissed in both callbacks. On the success code the wallet main screen opens with the returned
 * wallet data. The member number is read from app preferences, not from the form.
 */
package com.quatetix.mysystem.wallet;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.quatetix.mysystem.wallet.model.WalletDataBean;
import com.quatetix.mysystem.wallet.model.WalletResultBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FoundWalletActivity extends AppBaseActivity {

    /**
     * Filled in by the generated binding class when ButterKnife.bind runs in onCreate, and null
     * before then.
     */
    @BindView(R.id.et_wallet_name)
    EditText etWalletName;
    @BindView(R.id.et_pass_tip)
    EditText etPassTip;
    @BindView(R.id.et_pass_tip_answer)
    EditText etPassTipAnswer;
    @BindView(R.id.et_new_pass)
    EditText etNewPass;
    @BindView(R.id.bt_wallet_login)
    Button btWalletLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("找回账户");
        setContentView(R.layout.activity_found_wallet);
        // Must come after setContentView, because the binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.bt_wallet_login)
    public void onViewClicked() {
        // checkNull returns true when any field is blank, so in that case nothing is sent.
        if (!checkNull()){
            // Stays empty if the package lookup fails, and the empty string is then sent as
            // clientVS.
            String appVersion = "";
            PackageManager pm = this.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
                appVersion = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Map<String, String> params = new HashMap<String, String>();
            // Read from the preference key "no", with an empty string when nothing is stored.
            final String no = AppPreference.getAppPreference().getString("no", "");
            params.put("memberNo", no);
            params.put("tip", etPassTip.getText().toString());
            params.put("tipAnswer", etPassTipAnswer.getText().toString());
            params.put("password", etNewPass.getText().toString());
            params.put("loginName", etWalletName.getText().toString());
            params.put("source", "AURORA");
            params.put("clientType", "ANDROID");
            params.put("clientVS", appVersion);
            // Computed after every other entry is in the map, so the signing input covers all of
            // them but not the sign itself.
            params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));

            showLoading();
            PostRequest postRequest = OkGo.post(ARLConfig.foundWallet).params(params);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    dismissLoading();
                    WalletResultBean walletResultBean = JSON.parseObject(s, new TypeReference<WalletResultBean>() {});
                    // "000000" is the only code treated as success; any other code just shows the
                    // server's message as a toast.
                    if (walletResultBean.getCode().equals("000000")) {
                        // The data field is itself a JSON string and is parsed in a second step.
                        // The bean travels as an intent extra, so it must be Serializable or
                        // Parcelable for this putExtra call to compile.
                        WalletDataBean walletDataBean = JSON.parseObject(walletResultBean.getData(), new TypeReference<WalletDataBean>() {});
                        Intent intent = new Intent(getApplicationContext(), WalletMainActivity.class);
                        intent.putExtra("WalletDataBean", walletDataBean);
                        startActivity(intent);
                    } else {
                        showShortToast(walletResultBean.getMsg());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    dismissLoading();
                    showShortToast("请求失败");
                }
            });
        }

    }

    /**
     * Returns true and shows a single toast when any of the four fields is null or zero-length;
     * text made only of spaces counts as filled.
     */
    private boolean checkNull(){
        boolean isnull = false;
        if (TextUtils.isEmpty(etNewPass.getText())||TextUtils.isEmpty(etPassTip.getText())
        ||TextUtils.isEmpty(etPassTipAnswer.getText())||TextUtils.isEmpty(etWalletName.getText())){
            showShortToast("您有未填项目！");
            isnull = true;
        }
        return isnull;
    }
}
