/*
 * Shows the details of one withdrawal. onCreate reads the withdrawal id from the launching Intent,
 * sets the layout and title, then calls initData. initData sends a signed GET request with that
 * id, and Gson parses the JSON reply into WithdrawDetailBean. When the code is "000000", the
 * reply's data fills the ten bound text views; for any other code the server's message is shown.
 * Any exception while parsing or reading fields is caught and reported as a data parsing failure.
 */
package com.quatetix.mysystem.center.invoice.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.invoice.bean.WithdrawDetailBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 提现详情Activity
 */
public class WithdrawDetailActivity extends AppBaseActivity {

    @BindView(R.id.tv_withdraw_applyMoney)
    TextView mApplyMoney;
    @BindView(R.id.tv_withdraw_serviceCharge)
    TextView mServiceCharge;
    @BindView(R.id.tv_withdraw_company)
    TextView mCompany;
    @BindView(R.id.tv_withdraw_bankNo)
    TextView mBankNo;
    @BindView(R.id.tv_withdraw_bankName)
    TextView mBankName;
    @BindView(R.id.tv_withdraw_accountMoney)
    TextView mAccountMoney;
    @BindView(R.id.tv_withdraw_number)
    TextView mNumber;
    @BindView(R.id.tv_withdraw_money)
    TextView mMoney;
    @BindView(R.id.tv_withdraw_success)
    TextView mSuccess;
    @BindView(R.id.tv_withdraw_time)
    TextView mApplyTime;
    /**
     * Withdrawal id from the Intent extra "id"; getStringExtra gives null if the caller did not
     * pass it.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData runs, because the request parameters are built from it.
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.activity_withdraw_detail);
        setDisplayHomeAsUpEnabled(true);
        setTitle("提现详情");
        initData();
    }

    /**
     * 请求数据
     */
    private void initData() {
        // The sign is computed over the parameters before "sign" itself is added, so it covers
        // only "id".
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // 按键排序拼接参数值
        String signValue = ToolUtils.sortValueByKey(map);
        // 生成签名
        signValue = ToolUtils.encrypt32(signValue);
        map.put("sign", signValue);
        // Both id and sign go out as request parameters, and onSuccess receives the raw reply body
        // as a string.
        OkGo.get("http://api.invoice-service.example/commonFront/withdraw/querySupplyWithdrawInfo.do")
                .params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            WithdrawDetailBean bean = new Gson().fromJson(s, WithdrawDetailBean.class);
                            // A null code or a null approval status throws here and ends in the
                            // catch below, which shows the parsing-failure message.
                            if (bean.getCode().equals("000000")) {
                                // SUCCESS, FAIL and ING map to the success, failure and
                                // under-review texts. Any other status leaves mSuccess as the
                                // layout set it.
                                if (bean.getData().getApprovalStatus().equals("SUCCESS")) {
                                    mSuccess.setText("提现成功");
                                } else if (bean.getData().getApprovalStatus().equals("FAIL")) {
                                    mSuccess.setText("提现失败");
                                } else if (bean.getData().getApprovalStatus().equals("ING")) {
                                    mSuccess.setText("提现审核中");
                                }
                                // The same amount is shown twice: bare here, and with the yuan
                                // unit in mApplyMoney.
                                mMoney.setText(bean.getData().getWithdrawMoney() + "");
                                mApplyTime.setText(ToolUtils.dateToStringhms(bean.getData().getCreateTime()));
                                mApplyMoney.setText(bean.getData().getWithdrawMoney() + "元");
                                mServiceCharge.setText(bean.getData().getServiceCharge() + "元");
                                mCompany.setText(bean.getData().getAuroraName());
                                // The bank number is shown as returned by ToolUtils.replaceStar,
                                // not as received.
                                mBankNo.setText(ToolUtils.replaceStar(bean.getData().getBankNo()));
                                mBankName.setText(bean.getData().getBankName());
                                mAccountMoney.setText(bean.getData().getAccountingMoney() + "元");
                                mNumber.setText(bean.getData().getId());
                            } else {
                                // For a non-success code, only the server's message is shown and
                                // none of the fields are filled.
                                showMessage(bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage("数据解析失败");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Request errors are handled only by JsonCallback itself; nothing on this
                        // screen changes.
                        super.onError(call, response, e);
                    }
                });
    }

}
