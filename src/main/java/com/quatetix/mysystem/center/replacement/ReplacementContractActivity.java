/*
 * Lets the user enter an amount for the replacement contract, agree to the terms and pay for it,
 * and also starts a refund-withdrawal request from the title bar. Confirming runs a chain of
 * steps: a wallet check, then order creation, then PayActivity opened for a result, and whatever
 * that activity returns closes this screen. The balance and port type arrive as intent extras and
 * are only passed on to the withdrawal screen. A loading dialog opened before the wallet check
 * stays up through order creation and is closed by whichever response ends the chain.
 */
package com.quatetix.mysystem.center.replacement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.ProduceOrderBean;
import com.quatetix.mysystem.center.activity.AgreementActivity;
import com.quatetix.mysystem.center.withdrawal.WithdrawalActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.PayActivity;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class ReplacementContractActivity extends AppBaseActivity {

    @BindView(R.id.et_replacement_money)
    EditText mEtReplacementMoney;
    @BindView(R.id.et_replacement_voucher)
    EditText mEtReplacementVoucher;
    @BindView(R.id.cb_agree_agreement)
    CheckBox mCheckBox;
    @BindView(R.id.tv_confim)
    TextView mTvConfim;
    /**
     * Balance extra as received, possibly null; it is forwarded unchanged to the withdrawal
     * screen.
     */
    private String mBalance;//余额
    /**
     * PortType extra, read only when choosing the withdrawal type in recordCount.
     */
    private String mPortType;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacement_contract);
        // Binding has to happen before setListener, which dereferences the bound views.
        ButterKnife.bind(this);

        setDisplayHomeAsUpEnabled(true);
        setTitle("置换智能合约服务");

        mBalance = getIntent().getStringExtra("Balance");
        mPortType = getIntent().getStringExtra("PortType");

        setRightTitle("申请退款", "#ffffff");
        // The right-title action does not open withdrawal directly; recordCount first asks the
        // server whether a refund is still pending.
        setRightListener((View v) -> {
            //是否已有申请记录
            recordCount();
        });
        setListener();
    }

    private void setListener() {

        mEtReplacementMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After each edit of the amount, the voucher field is overwritten with the same
                // text, so typing 100 makes the voucher read 100 as well.
                mEtReplacementVoucher.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Checking the agreement enables the confirm view with the red background; unchecking
        // disables it and turns it gray.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                //是否选中了协议
                if (isChecked) {
                    mTvConfim.setEnabled(true);
                    mTvConfim.setBackground(getDrawable(R.drawable.shape_red_button));
                } else {
                    mTvConfim.setEnabled(false);
                    mTvConfim.setBackground(getDrawable(R.drawable.shape_gray_button));
                }
            }
        });
    }

    /**
     * Both clickable views share this handler and are told apart by their id.
     */
    @OnClick({R.id.tv_supply_side_agreement, R.id.tv_confim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks run in order: agreement first, then a non-empty amount. Only emptiness is
            // tested, so the amount text goes to the server exactly as typed.
            case R.id.tv_confim:
                //是否选中了协议
                if (!mCheckBox.isChecked()) {
                    ToolUtils.showShortToast(mActivity, "您还没有同意协议", false);
                    return;
                }

                //获取置换合约的金额是否填写了
                if (TextUtils.isEmpty(mEtReplacementMoney.getText().toString())) {
                    ToolUtils.showShortToast(mActivity, "置换金额为空", false);
                    return;
                }

                // Opened here and left open when the wallet check succeeds, so one dialog spans
                // both this request and produceOrder.
                showLoading();

                // The wallet check is keyed by the stored member number, which falls back to an
                // empty string when none is saved.
                OkGo.<String>get("https://api.example/front/order/isWallet")
                        .tag("IsWallet")
                        .params("memberNo", AppPreference.getAppPreference().getString("no", ""))
                        .execute(new JsonCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    HttpResultBean httpResultBean;
                                    httpResultBean = new Gson().fromJson(s, HttpResultBean.class);
                                    // On success the dialog stays up and produceOrder takes over.
                                    // It closes the dialog when its own response arrives.
                                    if (httpResultBean.getSuccess()) {//钱包可以操作
                                        produceOrder();
                                    } else {
                                        dismissLoading();
                                        // A message containing the in-progress text is dropped
                                        // without a toast; the dialog has already been closed just
                                        // above.
                                        if (httpResultBean.getMsg().contains("请求中,请稍候重试")) {

                                        } else {
                                            showShortToast(httpResultBean.getMsg());
                                        }
                                    }
                                } catch (Exception e) {
                                    // A malformed body or a null msg ends here; the dialog is
                                    // closed and an error message is shown.
                                    e.printStackTrace();
                                    dismissLoading();
                                    showMessage("连接服务器失败");
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                dismissLoading();
                                showMessage("连接服务器失败");
                            }
                        });


                break;
            case R.id.tv_supply_side_agreement:
                //协议
                startActivity(new Intent(mActivity, AgreementActivity.class)
                        .putExtra("Type", "00"));

                break;
        }
    }

    //生成订单
    private void produceOrder() {
        // Creates an order for the typed amount. The request uses the inherited memberId, and on
        // success the order number and amount are handed to PayActivity.
        OkGo.<String>get(API.ProduceOrder)
                .tag("produceOrder")
                .params("memberId", memberId)
                .params("money", mEtReplacementMoney.getText().toString())
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Closing the dialog before parsing means it closes even when parsing
                            // throws and the catch below runs.
                            dismissLoading();
                            ProduceOrderBean returnObject;

                            returnObject = new Gson().fromJson(s, ProduceOrderBean.class);
                            if (returnObject.isSuccess()) {
                                Intent intent = new Intent(mActivity, PayActivity.class);
                                // A null order number is sent as an empty string. A null obj would
                                // throw and end in the catch with the order-failed toast.
                                intent.putExtra("OrderNo", returnObject.getObj().getOrderNo() == null ? "" : returnObject.getObj().getOrderNo());
                                intent.putExtra("PayMoney", mEtReplacementMoney.getText().toString());
                                intent.putExtra("ProductNames", "置换合约");
                                intent.putExtra("orderType", 1);
                                // Request code 1; onActivityResult closes this screen whatever
                                // comes back.
                                startActivityForResult(intent, 1);
                            } else {
                                // The in-progress message is ignored here too; any other failure
                                // message is shown as a toast.
                                if (returnObject.getMsg().contains("请求中,请稍候重试")) {

                                } else {
                                    ToolUtils.showShortToast(mActivity, returnObject.getMsg(), false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToolUtils.showShortToast(mActivity, "生成订单失败", false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        ToolUtils.showShortToast(mActivity, "生成订单失败", false);
                    }
                });
    }

    //是否有申请记录存在
    private void recordCount() {
        showLoading();

        // Asks how many refund requests are still pending for this member, sending both the member
        // number and the member id.
        OkGo.<String>get("https://api.example/front/substitutionBalanceReturn/recordCount")
                .tag("recordCount")
                .params("memberNo", memberNo)
                .params("memberId", memberId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Dismissed first, so the dialog closes on every parsed or unparsed
                            // success response.
                            dismissLoading();
                            BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                if (baseBean.getObj() != null) {
                                    // The pending count is read as a double. A value of 0 or
                                    // below, e.g. 0.0, opens withdrawal, while 2.0 shows the
                                    // pending-refund toast. A null obj shows the server message
                                    // instead.
                                    if ((double) baseBean.getObj() <= 0) {
                                        //可以去提现
                                        if (mPortType.equals("00")) {
                                            startActivity(new Intent(mActivity, WithdrawalActivity.class)
                                                    .putExtra("balance", mBalance)
                                                    .putExtra("type", "3"));
                                        } else {
                                            startActivity(new Intent(mActivity, WithdrawalActivity.class)
                                                    .putExtra("balance", mBalance)
                                                    .putExtra("type", "4"));
                                        }
                                    } else {
                                        //还有未审核退款存在
                                        showShortToast("您当前还有未审核退款的订单，暂无法提交");
                                    }
                                } else {
                                    showShortToast(baseBean.getMsg());
                                }
                            } else {
                                // A failure whose message contains the in-progress text is
                                // skipped; other failure messages are shown.
                                if (baseBean.getMsg().contains("请求中,请稍候重试")) {

                                } else {
                                    showShortToast(baseBean.getMsg());
                                }
                            }

                        } catch (Exception e) {
                            // Parse failures are only logged; no message reaches the user.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("获取是否已有申请退款记录存在失败,请稍后再试.....");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result closes this screen, including a cancelled payment, because neither
        // requestCode nor resultCode is checked.
        finish();
    }
}
