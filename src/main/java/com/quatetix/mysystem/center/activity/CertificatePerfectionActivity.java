/*
 * Completes a bank account by asking for its opening branch address. The account id, bank name and
 * card number come from the intent extras BankId, BankName and BankNumber, and only the name and
 * number are displayed. On submit a non-empty address is sent with the id and a signature computed
 * from the key-sorted parameters. A response code of "000000" sets RESULT_OK and closes the
 * screen, while any other code shows the server message.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.Bean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 银行信息完善
 */
public class CertificatePerfectionActivity extends AppBaseActivity {

    @BindView(R.id.tv_certification_bankCodeValue)
    TextView mTvCertificationBankCodeValue;
    @BindView(R.id.et_account_opening_branch)
    EditText mEtAccountOpeningBranch;
    @BindView(R.id.et_certification_cardNumValue)
    TextView mTvCertificationCardNumValue;

    /**
     * Account id from the "BankId" extra, sent as "id". It is null if the extra was not supplied.
     */
    private String mId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Setup errors are printed and swallowed instead of ending the activity.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_certificate_perfection);
            ButterKnife.bind(this);
            setDisplayHomeAsUpEnabled(true);
            setTitle("银行信息认证");
            mId = getIntent().getStringExtra("BankId");
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        try {
            mTvCertificationBankCodeValue.setText(getIntent().getStringExtra("BankName"));
            mTvCertificationCardNumValue.setText(getIntent().getStringExtra("BankNumber"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_confirm_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_submit:
                // No request is sent until a branch address has been entered.
                if (isEmpty(getText(mEtAccountOpeningBranch))) {
                    showMessage("开户支行地址不能为空");
                } else {
                    showLoading();
                    Map<String, String> stringMap = new HashMap<>();
                    stringMap.put("id", mId);
                    stringMap.put("bankAddress", getText(mEtAccountOpeningBranch));
                    // The signature is computed after id and bankAddress are in the map and before
                    // "sign" is added, so it covers exactly those two entries.
                    stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
                    OkGo.get("http://mine-api.example/commonFront/account/updateBankAddress.do")
                            .tag("updateBankAddress")
                            .params(stringMap)
                            .execute(new JsonCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        dismissLoading();
                                        Bean bean = gson.fromJson(s, Bean.class);
                                        // Only this exact code counts as success, and any other
                                        // code shows the returned message.
                                        if (bean.getCode().equals("000000")) {
                                            showMessage("银行信息完善成功");
                                            // The empty result intent tells an activity that
                                            // started this screen for a result that the update
                                            // succeeded.
                                            setResult(RESULT_OK, new Intent());
                                            finish();
                                        } else {
                                            showMessage(bean.getMsg());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    // On failure the loading dialog closes without a message and
                                    // the entered address stays for retry.
                                    dismissLoading();
                                }
                            });
                }
                break;
        }
    }
}
