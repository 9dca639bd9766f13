/*
 * Screen for withdrawing or refunding a balance to a bank account, with its behaviour chosen by
 * the "type" intent extra. onCreate reads the extras and adjusts the title and widgets for each
 * type. initView works out the cap mMaxBalance and watches the amount field, and every onStart
 * reloads the bank details and the HTML prompt. On confirm, isCheck validates the form; refund
 * types then post a record directly, while withdrawal types fetch a token that getWithdrawToken
 * hands to withdrawalRecord. Separately, an order-detail spreadsheet can be downloaded and opened
 * in an external viewer.
 */
package com.quatetix.mysystem.center.withdrawal;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.AgreementBean;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.Bean;
import com.quatetix.mysystem.bean.CompanyRealBean;
import com.quatetix.mysystem.bean.RealNameBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WithdrawalActivity extends AppBaseActivity {
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.et_withdrawal_amount)
    EditText mEtWithdrawalAmount;
    @BindView(R.id.tv_beyond_balance)
    TextView mTvBeyondBalance;
    @BindView(R.id.tv_withdrawal_name)
    TextView mTvWithdrawalName;
    @BindView(R.id.tv_withdrawal_card_umber)
    TextView mTvWithdrawalCardUmber;
    @BindView(R.id.tv_withdrawal_bank)
    TextView mTvWithdrawalBank;
    @BindView(R.id.wv_system_prompt)
    WebView mWvSystemPrompt;
    @BindView(R.id.ll_pay_password)
    LinearLayout mLlPayPassword;
    @BindView(R.id.et_pay_password)
    EditText mEtPayPassword;
    @BindView(R.id.cb_password)
    CheckBox mCbPassword;
    @BindView(R.id.ll_withdrawal)
    LinearLayout mLlWithdrawal;
    @BindView(R.id.ll_tips)
    LinearLayout mLlTips;
    @BindView(R.id.tv_all_withdrawal)
    TextView mTvAllWithdrawal;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Created on first use by showBankCard and reused afterwards; its item clicks go to
     * onItemClickListener.
     */
    private BankCardPopupWindow mBankCardPopupWindow;
    /**
     * Created empty in initView and refilled in place by getBank with clear and addAll, so the
     * list object given to the popup never changes; the item listener indexes into it by position.
     */
    private List<RealNameBean.DataBean.BankListBean> mBankList;
    /**
     * Account holder name filled by getBank; defaults to "" so it is never null when sent as
     * memberName or restored by the item listener.
     */
    private String mRealname = "";
    private String mBalance = "";
    private String mWithdrawalId = "";
    /**
     * "00" for type 1 and "01" for type 2, otherwise empty; withdrawalRecord sends portType only
     * when it is non-empty.
     */
    private String mPortType = "";
    /**
     * Type code from the intent that selects title, cap rule, endpoints and prompt; onCreate calls
     * equals on it directly, so a missing extra throws NullPointerException.
     */
    private String mType;
    /**
     * 最大提现余额
     */
    private double mMaxBalance;
    private String content = "";
    /**
     * Sent as protAccountId for types 1 and 2 and as businessId when downloading the order
     * details.
     */
    private String mBusinessId;
    /**
     * Base name of the downloaded file; ".xls" is appended and the name also appears in the
     * download toasts.
     */
    private String mFileName = "订单明细";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_withdrawal_deposit);
        setDisplayHomeAsUpEnabled(true);
        // Binding must come after setContentView and before any bound field is used; the type
        // branches and initView below depend on it.
        ButterKnife.bind(this);
        // Must be a number string: initView parses it, and a failure there skips the rest of
        // initView's try block, including the amount watcher.
        mBalance = getIntent().getStringExtra("balance");
        mType = getIntent().getStringExtra("type");
        content = getIntent().getStringExtra("content");
        mBusinessId = getIntent().getStringExtra("businessId");
        // Types: 0 service side, 1 company supply side, 2 personal supply side, 3 and 4 contract
        // balance refund, 5 cash account; each branch only adjusts title and widgets.
        if (mType.equals("0")) {
            setTitle("服务端余额申请提现");
            mLlTips.setVisibility(View.GONE);
        } else if (mType.equals("1")) {
            setTitle("企业供应端余额申请提现");
            mPortType = "00";
            mLlTips.setVisibility(View.VISIBLE);
            // For types 1 and 2 the over-balance warning is GONE, and the amount watcher keeps
            // using GONE for them so the layout collapses.
            mTvBeyondBalance.setVisibility(View.GONE);
        } else if (mType.equals("2")) {
            setTitle("个人供应端余额申请提现");
            mPortType = "01";
            mLlTips.setVisibility(View.VISIBLE);
            mTvBeyondBalance.setVisibility(View.GONE);
        } else if (mType.equals("3") || mType.equals("4")) {
            setTitle("置换合约余额退款");
            mLlTips.setVisibility(View.GONE);
            // Refund types hide the payment password row because isCheck does not require a
            // password for types 3 and 4.
            mLlPayPassword.setVisibility(View.GONE);
            ((Button) findViewById(R.id.btn_confirm)).setText("提交");
            ((TextView) findViewById(R.id.tv_withdrawal)).setText("退款到以下账户：");
            ((TextView) findViewById(R.id.tv_account_balance)).setText("置换合约余额：");
        } else if (mType.equals("5")) {
            setTitle("现金账户提现");
            mLlTips.setVisibility(View.GONE);
            mLlPayPassword.setVisibility(View.GONE);
            // The fill-maximum shortcut is made visible here only for type 5.
            mTvAllWithdrawal.setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.btn_confirm)).setText("确认提现");
        }

        // Runs after the type branches because it reads mType to choose the cap rule.
        initView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        try {
            mBankList = new ArrayList<>();
            // JavaScript is enabled for the agreement HTML that getPrompt loads into this view.
            mWvSystemPrompt.getSettings().setJavaScriptEnabled(true);
            mWvSystemPrompt.getSettings().setDefaultTextEncodingName("utf-8");
            // Transparent so the loaded HTML sits on the surrounding layout background.
            mWvSystemPrompt.setBackgroundColor(Color.TRANSPARENT);
            mTvBalance.setText(mBalance);
            tvContent.setText(content);
            // Types 3, 4 and 5 may use the whole balance; other types are capped at whole
            // hundreds, e.g. balance "1234.56" floors to 1234, 1234/100 = 12.34 floors to 12,
            // times 100 gives 1200.0.
            if (mType.equals("3") || mType.endsWith("4") || mType.endsWith("5")) {
                mMaxBalance = Double.valueOf(mBalance);
            } else {
                mMaxBalance = Math.floor(Math.floor(Double.valueOf(mBalance)) / 100) * 100;
            }
            // The cap is a double, so the hint reads e.g. "1200.0".
            mEtWithdrawalAmount.setHint("本次最多可提现" + mMaxBalance + "元");
            mEtWithdrawalAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Empty text is skipped, so clearing the field leaves the warning in its
                        // current state.
                        if (!isEmpty(s.toString())) {
                            // Only the integer part of the input is compared with the cap, e.g.
                            // "1250.9" becomes 1250, which is above 1200 and shows the warning;
                            // non-numeric text throws and is caught below, leaving the warning
                            // unchanged.
                            if ((int) Math.floor(Math.floor(Float.valueOf(s.toString().trim()))) > mMaxBalance) {
                                mTvBeyondBalance.setVisibility(View.VISIBLE);
                            } else {
                                // Types 1 and 2 collapse the warning with GONE; the others use
                                // INVISIBLE so the warning keeps its space.
                                if (mType.equals("1") || mType.equals("2")) {
                                    mTvBeyondBalance.setVisibility(View.GONE);
                                } else {
                                    mTvBeyondBalance.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mCbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked shows the password as plain text, unchecked masks it again.
                    if (isChecked) {
                        mEtPayPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        mEtPayPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every start, so coming back from another screen refetches the bank details and
        // the prompt.
        initData();
    }

    private void initData() {
        // This loading indicator is closed by getPrompt's callbacks; getBank's callbacks never
        // dismiss it.
        showLoading();
        getBank();
        getPrompt();
    }

    /**
     * 显示银行卡列表
     */
    private void showBankCard() {
        if (mBankCardPopupWindow == null) {
            mBankCardPopupWindow = new BankCardPopupWindow(this, mBankList, onItemClickListener);
            mBankCardPopupWindow.showAtLocation(mLlWithdrawal, Gravity.BOTTOM, 0, 0);
        } else {
            // Only shows the popup when it is not already on screen, so repeated taps do not show
            // it twice.
            if (!mBankCardPopupWindow.isShowing()) {
                mBankCardPopupWindow.showAtLocation(mLlWithdrawal, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    @OnClick({R.id.btn_confirm, R.id.ll_export_detail, R.id.tv_all_withdrawal, 2131298666})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_withdrawal:
                // Writes the cap as text, e.g. "1200.0", which also fires the amount watcher.
                mEtWithdrawalAmount.setText(String.valueOf(mMaxBalance));
                break;
            case R.id.btn_confirm:
                boolean checked = false;
                // isCheck parses the amount with Float or Double.valueOf; non-numeric text throws
                // NumberFormatException, which is caught here, so checked stays false and only the
                // format message is shown.
                try {
                    checked = isCheck();
                } catch (NumberFormatException e) {
                    showMessage("请输入正确的提现金额");
                }
                if (checked) {
                    // Types 3 and 4 submit the refund at once; the other types except 5 first
                    // fetch a token, which is passed on to withdrawalRecord.
                    if (mType.equals("3") || mType.endsWith("4")) {
                        addSubstitutionBalanceRecord();
                    } else {
                        if (!mType.equals("5")){
                            getWithdrawToken();
                        }
                    }
                }
                break;
            case R.id.ll_export_detail:
                getFile();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when every check passes, and shows only the first failing message. The
     * bank fields must already be filled by getBank; refund types then need an amount no larger
     * than the cap, and withdrawal types need an amount of at least 100, within the cap, a
     * multiple of 100 and a payment password.
     */
    private boolean isCheck() {
        boolean canWithdraw = false;
        if (!isEmpty(getText(mTvWithdrawalName)) && !isEmpty(getText(mTvWithdrawalCardUmber)) && !isEmpty(getText(mTvWithdrawalBank))) {
            if (mType.equals("3") || mType.endsWith("4")) {
                if (isEmpty(getText(mEtWithdrawalAmount))) {
                    showMessage("请输入提现金额");
                } else if (Double.valueOf(getText(mEtWithdrawalAmount)) > mMaxBalance) {
                    showMessage("退款金额超限,本次最多可退款" + mMaxBalance + "元");
                } else {
                    canWithdraw = true;
                }
            } else {
                if (isEmpty(getText(mEtWithdrawalAmount))) {
                    showMessage("请输入提现金额");
                } else if (Float.valueOf(getText(mEtWithdrawalAmount)) < 100) {
                    showMessage("提现金额不得低于100元");
                } else if (Float.valueOf(getText(mEtWithdrawalAmount)) > mMaxBalance) {
                    showMessage("提现金额超限,本次最多可提现" + mMaxBalance + "元");
                } else if (Float.valueOf(getText(mEtWithdrawalAmount)) % 100 != 0) {
                    showMessage("提现金额必须是100元或者100元的整数倍,已自动转换哟");
                    mEtWithdrawalAmount.setText(String.valueOf((int) (Math.floor(Math.floor(Float.valueOf(getText(mEtWithdrawalAmount))) / 100) * 100)));
                } else if (isEmpty(getText(mEtPayPassword))) {
                    showMessage("请输入支付密码");
                } else {
                    canWithdraw = true;
                }
            }
        } else {
            // Empty bank fields mean getBank has not filled them yet or failed, so it is called
            // again.
            showMessage("提现银行卡信息获取中,请稍后...");
            getBank();
        }
        return canWithdraw;
    }

    /**
     * 获取Token
     */
    private void getWithdrawToken() {
        try {
            showLoading();
            // The loading dialog cannot be cancelled while the token request and the withdrawal
            // request that follows are running.
            dialog.setCancelable(false);
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
            // The signature is computed over the map's sorted values, so it must be added after
            // every other parameter; a parameter put in later would not be covered.
            stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
            OkGo.<String>post("https://api.example/commonFront/withdraw/getWithdrawToken.do")//
                    .params(stringMap)
                    .execute(new JsonCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            dismissLoading();
                            showMessage("提现Token获取失败,请稍后再试...");
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                Bean bean = new Gson().fromJson(s, Bean.class);
                                // "000000" is the success code checked in every JSON response
                                // here; on success the loading dialog stays open and is closed
                                // later by withdrawalRecord's callbacks.
                                if (bean.getCode().equals("000000")) {
                                    withdrawalRecord(bean.getData().toString());
                                } else {
                                    dismissLoading();
                                    showMessage(bean.getMsg());
                                }
                            } catch (Exception e) {
                                dismissLoading();
                                e.printStackTrace();
                            }

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 置换合约申请退款记录
     */
    private void addSubstitutionBalanceRecord() {
        showLoading();
        // The refund request sends the holder name from mRealname and the amount and card details
        // exactly as shown on screen.
        OkGo.<String>get("http://web.example/front/substitutionBalanceReturn/addSubstitutionBalanceRecord")//
                .params("memberId", memberId)//
                .params("memberNo", memberNo)//
                .params("memberName", mRealname)//
                .params("withdrawMoney", getText(mEtWithdrawalAmount))//
                .params("bankNo", getText(mTvWithdrawalCardUmber))//
                .params("bankName", getText(mTvWithdrawalBank))//
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showShortToast("数据请求失败");
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Dismissed before parsing so that a parse failure still closes the
                            // loading dialog.
                            dismissLoading();
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            // Success closes the screen; on failure, messages containing the
                            // "request in progress, retry later" text are not shown.
                            if (bean.isSuccess()) {
                                showShortToast(bean.getMsg());
                                finish();
                            } else {
                                if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 申请提现
     */
    private void withdrawalRecord(String token) {
        String url;
        // Type 0 posts to the service-side endpoint and every other type posts to the supply-side
        // endpoint.
        if (mType.endsWith("0")) {
            url = "http://api.example/commonFront/withdraw/serverPortApplyWithdraw.do";//服务端申请提现
        } else {
            url = "http://api.example/commonFront/withdraw/supplyPortApplyWithdraw.do";//供应端申请提现
        }
        String protAccountId;
        // Supply-side types 1 and 2 withdraw against the business id passed in; all other types
        // use the member id.
        if (mType.endsWith("1") || mType.endsWith("2")) {
            protAccountId = mBusinessId;
        } else {
            protAccountId = memberId;
        }
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", memberNo);
        stringMap.put("accountId", memberId);
        stringMap.put("auroraName", getText(mTvWithdrawalName));
        stringMap.put("withdrawMoney", getText(mEtWithdrawalAmount));
        stringMap.put("withdrawDepositId", mWithdrawalId);
        stringMap.put("bankNo", getText(mTvWithdrawalCardUmber));
        stringMap.put("bankName", getText(mTvWithdrawalBank));
        if (!isEmpty(mPortType)) {
            stringMap.put("portType", mPortType);
        }
        stringMap.put("executeType", "1");
        stringMap.put("clientToken", token);
        stringMap.put("account", memberNo);
        stringMap.put("protAccountId", protAccountId);
        stringMap.put("type", "0");
        // Account type 13 for type 0 and 12 for every other type.
        stringMap.put("accountType", mType.equals("0") ? "13" : "12");   //服务端（13）  供应端（12）
        stringMap.put("pwd", getText(mEtPayPassword));
        // Signed last, over every parameter above, including the token and the password.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.<String>post(url)//
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showMessage("申请提现失败,请稍后再试...");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Bean bean = new Gson().fromJson(s, Bean.class);
                            // A successful application closes the screen; any other code shows the
                            // server message and leaves the form open.
                            if (bean.getCode().equals("000000")) {
                                dismissLoading();
                                showMessage("提现申请成功");
                                finish();
                            } else {
                                dismissLoading();
                                showMessage(bean.getMsg());
                            }
                        } catch (Exception e) {
                            dismissLoading();
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * 查询银行卡信息
     */
    private void getBank() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        stringMap.put("accountId", AppPreference.getAppPreference().getString("memberId", ""));
        // Signed after both parameters are put, following the same sort-and-encrypt scheme as the
        // other requests.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        // Types 1 and 3 query company finance info and other types query personal account info;
        // onSuccess tests the same condition to choose the response class, so the two must stay in
        // step.
        OkGo.<String>post((mType.equals("1") || mType.equals("3"))
                        ? "http://api.example/commonFront/company/queryFinanceInfo.do"
                        : "http://api.example/commonFront/account/queryFinanceInfo.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only a message is shown here; the loading dialog opened by initData is
                        // left to getPrompt.
                        showMessage("银行卡信息获取失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (mType.equals("1") || mType.equals("3")) {
                                CompanyRealBean companyReal = new Gson().fromJson(s, CompanyRealBean.class);
                                if (companyReal.getCode().equals("000000")) {
                                    if (companyReal.getData() != null) {
                                        // A missing company account name is stored as "" so
                                        // mRealname never holds null.
                                        mRealname = isEmpty(companyReal.getData().getCompanyOpenAccountName()) ? "" : companyReal.getData().getCompanyOpenAccountName();
                                        mTvWithdrawalName.setText(mRealname);
                                        mTvWithdrawalCardUmber.setText(companyReal.getData().getCompanyBankNo());
                                        mTvWithdrawalBank.setText(companyReal.getData().getCompanyBankName());
                                    } else {
                                        showMessage("获取企业实名认证数据为空");
                                    }
                                } else {
                                    showMessage(companyReal.getMsg());
                                }
                            } else {
                                RealNameBean realName = new Gson().fromJson(s, RealNameBean.class);
                                if (realName.getCode().equals("000000")) {
                                    if (realName.getData() != null) {
                                        // Account info is optional; without it the name field
                                        // stays empty and isCheck will not pass.
                                        if (realName.getData().getAccountInfo() != null) {
                                            mRealname = isEmpty(realName.getData().getAccountInfo().getRealname()) ? "" : realName.getData().getAccountInfo().getRealname();
                                            mTvWithdrawalName.setText(mRealname);
                                        }
                                        // Only the personal branch fills mBankList; the first card
                                        // is preselected, with its bank address shown when present
                                        // and its bank name otherwise.
                                        if (realName.getData().getBankList() != null && realName.getData().getBankList().size() > 0) {
                                            mBankList.clear();
                                            mBankList.addAll(realName.getData().getBankList());
                                            mTvWithdrawalCardUmber.setText(mBankList.get(0).getBankAcountNo());
                                            if (isEmpty(mBankList.get(0).getBankAddress())) {
                                                mTvWithdrawalBank.setText(mBankList.get(0).getBankName());
                                            } else {
                                                mTvWithdrawalBank.setText(mBankList.get(0).getBankAddress());
                                            }
                                        }
                                    } else {
                                        showMessage("获取个人实名认证数据为空");
                                    }
                                } else {
                                    showMessage(realName.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取余额说明
     */
    private void getPrompt() {
        String dictCode;
        // Prompt codes: 17 for refund types 3 and 4, 12 for type 1, 13 for types 0, 2 and 5.
        if (mType.equals("3") || mType.endsWith("4")) {
            //置换合约提示
            dictCode = "17";
        } else {
            dictCode = mType.equals("1") ? "12" : "13";
        }
        OkGo.<String>get("http://api.example/commonFront/res_cluster/queryAgreementInfo.do")//
                .params("dictType", "agreement_code")//
                .params("dictCode", dictCode)//
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showMessage("系统提示--获取失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            AgreementBean agreementBean = new Gson().fromJson(s, AgreementBean.class);
                            if (agreementBean.getCode().equals("000000")) {
                                if (agreementBean.getData() != null && !TextUtils.isEmpty(agreementBean.getData().getAgreementContent())) {
                                    // Scales every image to the web view width while keeping its
                                    // aspect ratio.
                                    String style = "<style>img{width:100%;height:auto}</style>";
                                    String loadHtml = "<html>" + style + "<body>" + agreementBean.getData().getAgreementContent() + "</body></html>";
                                    // The base URL lets relative links and images in the agreement
                                    // content resolve.
                                    mWvSystemPrompt.loadDataWithBaseURL("http://web.example", loadHtml, "text/html", "utf-8", null);
                                    mWvSystemPrompt.setVisibility(View.VISIBLE);
                                } else {
                                    showMessage("协议正在编辑中,请耐心等待...");
                                }
                            } else {
                                showMessage(agreementBean.getMsg());
                            }
                            // Dismissed whatever the response code, closing the loading dialog
                            // opened by initData.
                            dismissLoading();
                        } catch (Exception e) {
                            dismissLoading();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills the form from the tapped card; unlike getBank's preselection, it always shows the bank
     * name and never the bank address.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            mBankCardPopupWindow.dismiss();
            mTvWithdrawalName.setText(mRealname);
            mTvWithdrawalCardUmber.setText(mBankList.get(position).getBankAcountNo());
            mTvWithdrawalBank.setText(mBankList.get(position).getBankName());
        }
    };

    /**
     * 获取明细下载文件
     */
    private void getFile() {
        try {
            // A separate progress dialog, independent of the shared loading indicator, tracks the
            // download.
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setTitle("下载文件");
            dialog.setMessage("正在下载...");
            dialog.setMax(100);
            // Both the cancel button and any dismissal cancel requests tagged "filePath", so
            // closing the dialog aborts a running download.
            dialog.setButton("取消", (dialog1, which) -> OkGo.getInstance().cancelTag("filePath"));
            dialog.setCancelable(false);
            dialog.setOnDismissListener(dialog12 -> OkGo.getInstance().cancelTag("filePath"));
            dialog.show();
            // Files are saved under an app folder in external storage, created here if missing.
            String path = Environment.getExternalStorageDirectory().toString() + File.separator + "aurora/file/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            OkGo.<File>get("http://web.example/front/aotemaiBusiness/downBusienssOrderInfo")
                    .tag("filePath")
                    .params("businessId", mBusinessId)
                    .execute(new FileCallback(path, mFileName + ".xls") {
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            try {
                                showLongToast("下载" + mFileName + "成功保存路径：" + file);
                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.addCategory("android.intent.category.DEFAULT");
                                // From Android 7.0 a content URI from the FileProvider with a read
                                // grant is needed; older versions use a plain file URI.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                                    Uri uriForFile = FileProvider.getUriForFile(getApplicationContext(), "com.quatetix.mysystem.provider", file);
                                    intent.setDataAndType(uriForFile, "application/vnd.ms-excel");
                                } else {
                                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                // When no installed app can open the spreadsheet, startActivity
                                // throws, and the catch below shows a toast.
                                startActivity(intent);
                            } catch (Exception e) {
                                showShortToast("没有找到打开该文件的应用程序");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            // Percentage from the byte counts, e.g. 512000 of 1024000 gives 0.5 ×
                            // 100 = 50.
                            int myprogress = (int) (currentSize / (float) totalSize * 100);
                            dialog.setProgress(myprogress);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            dialog.dismiss();
                            showShortToast("下载" + mFileName + "失败");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
