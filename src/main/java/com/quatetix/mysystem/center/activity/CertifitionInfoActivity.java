/*
 * Shows personal or company verification details, chosen by the "type" intent extra, and lets a
 * personal user submit an account typed into mEtZfb. onCreate binds the views, hides the layout
 * not in use and starts one of two signed GET requests. Its callback parses the JSON with Gson
 * and, on code "000000", fills mTextViews by index with masked values. initData also keeps the
 * parsed response in authenticationInfo, which the bank link and the submit request read later,
 * and it runs again when the bank-details screen returns RESULT_OK for request 888.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.AuthenticationInformationBean;
import com.quatetix.mysystem.bean.Bean;
import com.quatetix.mysystem.bean.CompanyCertificationBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CertifitionInfoActivity extends AppBaseActivity {
    /**
     * Index 0 is the personal layout and 1 the company layout, in the listed order; onCreate hides
     * whichever one does not match type.
     */
    @BindViews({R.id.rl_certification_person, R.id.rl_certifition_company})
    List<RelativeLayout> mLayouts;

    /**
     * Indices follow this list: 0–3 are personal name, phone, card and bank number, 4 is the
     * result text, and 5–10 are company name, legal person, code, bank, contact and contact phone.
     * The callbacks address them only by number, so reordering these ids changes what each field
     * shows.
     */
    @BindViews({R.id.tv_certifitionInfo_nameValue, R.id.tv_certifitionInfo_phoneValue,
            R.id.tv_certifitionInfo_cardValue, R.id.tv_certifitionInfo_bankNumValue,
            R.id.tv_certifitionInfo_result, R.id.tv_certifitionInfo_companyNameValue,
            R.id.tv_certifitionInfo_legalpersonValue, R.id.tv_certifitionInfo_companyCodeValue,
            R.id.tv_certifitionInfo_companyBankValue, R.id.tv_certifitionInfo_companyContactsValue,
            R.id.tv_certifitionInfo_companyPhoneValue})
    List<TextView> mTextViews;

    /**
     * Overwritten in onCreate by the intent extra, which is null when the extra is absent.
     */
    private String type = "";

    @BindView(R.id.rv_certifitionInfo_result)
    ImageView mImageView;

    private Unbinder unbinder;

    /**
     * Null until initData's response parses; the bank link and updateAccountFinanceInfo read its
     * nested data, so both expect initData to have succeeded first.
     */
    private AuthenticationInformationBean authenticationInfo;

    @BindView(R.id.tv_improve_bank_information)
    TextView mTvImproveBankInformation;//完善银行卡信息
    @BindView(R.id.tv_zfb)
    TextView mTvZfb;
    @BindView(R.id.tv_zfb_number)
    TextView mTvZfbNumber;
    @BindView(R.id.et_zfb)
    EditText mEtZfb;
    @BindView(R.id.ll_zfb)
    LinearLayout mLlZfb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type is read before the layout is set, but it is used only after binding, because the
        // branches below touch bound views.
        type = getIntent().getStringExtra("type");
        setContentView(R.layout.activity_certifition_info);
        unbinder = ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        // Comparing from the literal side keeps a null type from throwing; a type that matches
        // neither value leaves both layouts visible and sends no request.
        if ("person".equals(type)) {
            setTitle("实名认证");
            mLayouts.get(1).setVisibility(View.GONE);
            initData();
        } else if ("company".equals(type)) {
            setTitle("企业实名认证");
            // Only the company branch rewrites index 4 and the icon; the personal branch leaves
            // them as the layout defines them.
            mTextViews.get(4).setText("企业已通过实名认证");
            mLayouts.get(0).setVisibility(View.GONE);
            mImageView.setImageResource(R.mipmap.company);
            getCompanyInfo();
        }

    }


    private void getCompanyInfo() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // Both load requests send the stored "no" preference, or an empty string if it is unset,
        // together with memberId.
        params.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        params.put("accountId", memberId);
        // sign is computed from the entries already in the map, sorted by key, and is put last so
        // it is not part of its own input; a parameter added after this line would fall outside
        // the signature.
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        // The tag lets onDestroy cancel this request by name.
        OkGo.<String>get("http://api.app.example/commonFront/company/queryFinanceInfo.do")
                .tag("companyInfo")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Loading is dismissed before parsing, so a failure caught below still
                            // clears the indicator.
                            dismissLoading();
                            CompanyCertificationBean companyCertification = new Gson().fromJson(s, CompanyCertificationBean.class);
                            // Any other code leaves the company fields unchanged and shows
                            // nothing, unlike initData, which shows the server's msg.
                            if (companyCertification.getCode().equals("000000")) {
                                mTextViews.get(5).setText(companyCertification.getData().getCompanyName());//公司名称
                                // Names go through replaceName, and codes, accounts and phones go
                                // through replaceStar, before they are displayed.
                                mTextViews.get(6).setText(ToolUtils.replaceName(companyCertification.getData().getCompanyLegalPerson()));//公司法人
                                String creditCode = companyCertification.getData().getSocialCreditCode();
                                mTextViews.get(7).setText(ToolUtils.replaceStar(creditCode));//信用代码
                                String cardNo = companyCertification.getData().getCompanyBankNo();
                                mTextViews.get(8).setText(ToolUtils.replaceStar(cardNo));//放款账户
                                String conName = companyCertification.getData().getContactRealname();
                                mTextViews.get(9).setText(ToolUtils.replaceName(conName));//账号联系人
                                String conPhone = companyCertification.getData().getContactMobile();
                                mTextViews.get(10).setText(ToolUtils.replaceStar(conPhone));//联系人电话
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // super.onError keeps JsonCallback's own error handling, and this override
                        // only adds hiding the loading indicator.
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    private void initData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        params.put("accountId", memberId);
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        OkGo.<String>get("http://api.app.example/commonFront/account/queryFinanceInfo.do")
                .tag("cecrtificationInfo")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            // Kept in a field rather than a local because onViewClicked and
                            // updateAccountFinanceInfo read it after this callback.
                            authenticationInfo = new Gson().fromJson(s, AuthenticationInformationBean.class);
                            if (authenticationInfo.getCode().equals("000000")) {
                                mTextViews.get(0).setText(ToolUtils.replaceName(authenticationInfo.getData().getAccountInfo().getRealname()));//个人名称
                                String phone = authenticationInfo.getData().getAccountInfo().getAccountMobile();
                                mTextViews.get(1).setText(ToolUtils.replaceStar(phone));//手机号
                                String cardNo = authenticationInfo.getData().getAccountInfo().getIdCardNo();
                                mTextViews.get(2).setText(ToolUtils.replaceStar(cardNo));//身份证号
                                // Only the first bank entry is used. An empty list hides the
                                // improve link and leaves index 3 as it was. A first bank with an
                                // empty bankAddress shows its masked number and the link.
                                // Otherwise the number shows and the link is hidden.
                                if (authenticationInfo.getData().getBankList().isEmpty()) {
                                    mTvImproveBankInformation.setVisibility(View.GONE);
                                } else if (isEmpty(authenticationInfo.getData().getBankList().get(0).getBankAddress())){
                                    String bankNo = authenticationInfo.getData().getBankList().get(0).getBankAcountNo();
                                    mTextViews.get(3).setText(ToolUtils.replaceStar(bankNo));//放款账号
                                    mTvImproveBankInformation.setVisibility(View.VISIBLE);
                                }else{
                                    String bankNo = authenticationInfo.getData().getBankList().get(0).getBankAcountNo();
                                    mTextViews.get(3).setText(ToolUtils.replaceStar(bankNo));//放款账号
                                    mTvImproveBankInformation.setVisibility(View.GONE);
                                }

                              // With an account on file, its masked form is shown; without one,
                              // both labels are hidden and mLlZfb is shown instead.
                              String alipayAccount=  authenticationInfo.getData().getAccountInfo().getAlipayAccount();
                                if (!isEmpty(alipayAccount)) {
                                    mTvZfb.setVisibility(View.VISIBLE);
                                    mTvZfbNumber.setVisibility(View.VISIBLE);
                                    mTvZfbNumber.setText(getAlipayAccount(alipayAccount));
                                } else {
                                    mTvZfb.setVisibility(View.GONE);
                                    mTvZfbNumber.setVisibility(View.GONE);
                                    mLlZfb.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // A non-success code shows the server's message and leaves the
                                // fields as they were.
                                showMessage(authenticationInfo.getMsg());
                            }
                        } catch (Exception e) {
                            dismissLoading();
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    /**
     * Sends the financeAccountId from the last initData response together with the text in mEtZfb,
     * reading authenticationInfo directly. On success it shows a toast and closes the activity;
     * otherwise it shows the server's message in a toast.
     */
    private void updateAccountFinanceInfo() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("financeAccountId", authenticationInfo.getData().getAccountInfo().getFinanceAccountId());
        params.put("alipayAccount", getText(mEtZfb));
        // As in the other requests, sign covers the two entries above and must stay the last put.
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        OkGo.<String>get("http://api.app.example/commonFront/account/updateAccountFinanceInfo.do")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            // Uses the inherited gson instance, whereas the other callbacks build
                            // a new Gson.
                            Bean bean = gson.fromJson(s, Bean.class);
                            if (bean.getCode().equals("000000")) {
                                showShortToast("支付宝账号更新成功!");
                                finish();
                            } else {
                                showShortToast(bean.getMsg());
                            }
                        } catch (Exception e) {
                            dismissLoading();
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // unbind nulls the bound fields, and the two cancelTag calls stop the tagged load requests
        // once the screen is gone.
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        OkGo.getInstance().cancelTag("companyInfo");
        OkGo.getInstance().cancelTag("cecrtificationInfo");
    }


    /**
     * Both ids are routed here through the binding's debounced listeners, and the switch tells
     * them apart.
     */
    @OnClick({R.id.tv_improve_bank_information, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_improve_bank_information:
                // Passes the name, number and id of the first bank entry, so authenticationInfo
                // must hold a non-empty bank list; initData shows this link only when it does.
                // Request code 888 is matched in onActivityResult.
                startActivityForResult(new Intent(this, CertificatePerfectionActivity.class)
                        .putExtra("BankName", authenticationInfo.getData().getBankList().get(0).getBankName())
                        .putExtra("BankNumber", authenticationInfo.getData().getBankList().get(0).getBankAcountNo())
                        .putExtra("BankId", authenticationInfo.getData().getBankList().get(0).getId()), 888);
                break;
            case R.id.bt_submit:
                // An empty entry only shows a toast and sends nothing.
                if (isEmpty(getText(mEtZfb))) {
                    showShortToast("请输入支付宝账号");
                } else {
                    updateAccountFinanceInfo();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 888 reloads the data; leaving the bank screen any other
        // way keeps the current data.
        if (resultCode == RESULT_OK) {
            if (requestCode == 888) {
                initData();
            }
        }

    }



/**
 * Masks every character except the first and last while keeping the length: "abcdef" gives
 * "a****f", a one- or two-character value comes back unchanged, and an empty string gives an empty
 * result.
 */
private String getAlipayAccount(String alipayAccount){
    StringBuilder stringBuilder=new StringBuilder();
    for (int i = 0; i < alipayAccount.length(); i++) {
        char accountChar = alipayAccount.charAt(i);
        if(i==0||i==alipayAccount.length()-1){
            stringBuilder.append(accountChar);
        }else{
            stringBuilder.append("*");
        }
    }
return  stringBuilder.toString();
}
}
