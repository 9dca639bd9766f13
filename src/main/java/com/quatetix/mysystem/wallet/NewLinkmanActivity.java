/*
 * Adds a contact, a name plus an address, to the signed-in member's wallet on the server. onCreate
 * looks up the member's stored WalletEntity and keeps its accountId, which the save action later
 * sends with the two text fields in a signed OkGo post. The QR icon opens CaptureActivity for a
 * result, and onActivityResult writes the scanned text into the address field. A successful save
 * closes the screen; any other outcome shows a toast and keeps it open.
 */
package com.quatetix.mysystem.wallet;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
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
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.quatetix.mysystem.wallet.model.WalletResultBean;
import com.quatetix.mysystem.zxing.CaptureActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NewLinkmanActivity extends AppBaseActivity {

    @BindView(R.id.action_bar_new)
    Toolbar actionBarNew;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.action_bar_right_title_iv)
    TextView actionBarRightTitleIv;
    @BindView(R.id.action_bar_title)
    TextView actionBarTitle;
    /**
     * Compared in onActivityResult to recognise the result coming back from the scanner launch.
     */
    private int RequestCode = 10001;
    /**
     * Stays null when no wallet entity matches the member, and is then sent as the text "null"
     * because of the string concatenation in the request.
     */
    private String accountId;
    private WalletEntity walletEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_linkman);
        ButterKnife.bind(this);
        // Back navigation hides the soft keyboard before leaving the screen.
        actionBarNew.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                onBackPressed();
            }
        });
        hideToolBar();
        // greenDAO's unique() returns null when no row has this member number and throws when more
        // than one does, so at most one wallet per member is expected.
        walletEntity = GreenDaoHelper.getDaoSession().getWalletEntityDao()
                .queryBuilder().where(WalletEntityDao.Properties.MemberNo.eq(AppPreference.getAppPreference().getString("no", "")))
                .build().unique();
        if (walletEntity != null) {
            accountId = walletEntity.getAccountId();

        }
    }

    @OnClick({R.id.iv_qr_code, R.id.action_bar_right_title_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qr_code:
                startActivityForResult(new Intent(getApplicationContext(), CaptureActivity.class), RequestCode);

                break;
            case R.id.action_bar_right_title_iv:
                // The save action runs no emptiness check, so blank name or address fields are
                // posted as empty strings.
                String appVersion = "";
                PackageManager pm = getPackageManager();
                try {
                    PackageInfo pi = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
                    appVersion = pi.versionName;
                } catch (PackageManager.NameNotFoundException e) {

                    e.printStackTrace();
                }


                Map<String, String> params = new HashMap<String, String>();
                params.put("accountId", accountId + "");
                params.put("contractName", etName.getText().toString());
                params.put("contractAddress", etAddress.getText().toString());
                params.put("source", "AURORA");
                params.put("clientType", "ANDROID");
                params.put("clientVS", appVersion);
                // The sign is computed over the map as it stands, so it must stay after the six
                // entries it covers.
                params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));

                OkGo.<String>post(ARLConfig.addContact).params(params).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("ssssssss", s);
                        WalletResultBean resultBean = JSON.parseObject(s, new TypeReference<WalletResultBean>() {
                        });
                        // On code "000000" the server's msg is shown and the activity finishes;
                        // otherwise the same msg is shown and the form stays for editing.
                        if (resultBean.getCode().equals("000000")) {
                            showShortToast(resultBean.getMsg());
                            finish();
                        } else {
                            showShortToast(resultBean.getMsg());

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);


                        showShortToast("请求失败");
                    }
                });


                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored; a cancelled or failed scan only shows a
        // toast and leaves the address field untouched.
        if (requestCode == RequestCode) {
            if (resultCode == RESULT_OK) {
                // The scanner is expected to return its text under the "scan_result" extra.
                etAddress.setText(data.getStringExtra("scan_result"));
            } else {
                showShortToast("扫码失败");

            }


        }
    }
}
