/*
 * Edits the member's payout account: real name, bank account holder, card number, bank name, bank
 * address, and Alipay name and code. The form is prefilled from the locally stored UserInfo for
 * memberId. On submit, checkNull requires the four bank fields and the bank data and Alipay code
 * are posted to the account edit endpoint. Only after the server reports success is every form
 * field written to the local record and the screen closed. A failure leaves the form as it is so
 * the user can retry.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.UserInfo;
import com.quatetix.mysystem.dao.UserInfoDao;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 账户资料
 */
public class CashInfoActivity extends AppBaseActivity {

    @BindView(R.id.et_realname)
    EditText etRealname;
    @BindView(R.id.et_count_name)
    EditText etCountName;
    @BindView(R.id.et_count_number)
    EditText etCountNumber;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_bank_address)
    EditText etBankAddress;
    @BindView(R.id.et_aliy_count_name)
    EditText etAliyCountName;
    @BindView(R.id.et_aliy_count_number)
    EditText etAliyCountNumber;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    /**
     * Local record for memberId loaded in initView. It is null when none is stored, and
     * saveUserInfo then creates one.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_info);
        ButterKnife.bind(this);
        setTitle("账户资料");
        setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {
        // memberId is inherited from AppBaseActivity and is both the lookup key and the "id" sent
        // on submit.
        userInfo = UserInfoDao.getUserById(memberId);
        // With no stored record the fields start empty.
        if (userInfo != null) {
            etRealname.setText(userInfo.getRealeName());
            etCountName.setText(userInfo.getBankAccountRealname());
            etCountNumber.setText(userInfo.getBankAccount());
            etBankName.setText(userInfo.getBankName());
            etBankAddress.setText(userInfo.getBankAddress());
            etAliyCountName.setText(userInfo.getAliyName());
            etAliyCountNumber.setText(userInfo.getAliCode());
        }
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // checkNull has already shown a toast when it returns true, so the handler just stops
        // here.
        if (checkNull()) {
            return;
        }
        String URL = "http://shop-api.example/front/account/edit";
        // The Alipay code is sent even when empty, since checkNull does not require it. The real
        // name and Alipay name are not part of this request.
        OkGo.post(URL)
                .params("id", memberId)
                .params("bankName", etBankName.getText().toString())
                .params("bankAccount", etCountNumber.getText().toString())
                .params("bankAccountRealname", etCountName.getText().toString())
                .params("bankAddress", etBankAddress.getText().toString())
                .params("aliCode", etAliyCountNumber.getText().toString())
                .tag("CashInfo")
                .execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    HttpResultBean resultBean = new Gson().fromJson(s, HttpResultBean.class);
                    // The local copy is updated only after the server accepts, so a rejected edit
                    // leaves the stored data unchanged.
                    if (resultBean.getSuccess()) {
                        showShortToast(resultBean.getMsg());
                        saveUserInfo();
                        finish();
                    } else {
                        // The in-progress retry message is not toasted. Other rejections show the
                        // server message and keep the screen open.
                        if (resultBean.getMsg().contains("请求中,请稍候重试")) {
                        }else {
                            showShortToast(resultBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network or HTTP failures show a generic error and keep the form for another try.
                showShortToast("数据请求失败");
            }
        });
    }

    private void saveUserInfo() {
        // A new record is keyed by memberId so the next initView finds it.
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setId(memberId);
        }
        // Every field is copied from the form, including the two that the request does not send.
        userInfo.setRealeName(etRealname.getText().toString());
        userInfo.setBankAccountRealname(etCountName.getText().toString());
        userInfo.setBankAccount(etCountNumber.getText().toString());
        userInfo.setBankName(etBankName.getText().toString());
        userInfo.setBankAddress(etBankAddress.getText().toString());
        userInfo.setAliyName(etAliyCountName.getText().toString());
        userInfo.setAliCode(etAliyCountNumber.getText().toString());
        UserInfoDao.insertOrReplaceShop(userInfo);
    }

    /**
     * Returns true at the first empty field in this order: bank name, card number, account name,
     * bank address. Only one toast is shown. TextUtils.isEmpty rejects only "", so a value of
     * spaces passes.
     */
    private boolean checkNull() {
        if (TextUtils.isEmpty(etBankName.getText().toString())) {
            showShortToast("银行名称不能为空");
            return true;
        }
        if (TextUtils.isEmpty(etCountNumber.getText().toString())) {
            showShortToast("卡号不能为空");
            return true;
        }
        if (TextUtils.isEmpty(etCountName.getText().toString())) {
            showShortToast("账户姓名不能为空");
            return true;
        }
        if (TextUtils.isEmpty(etBankAddress.getText().toString())) {
            showShortToast("开户行地址不能为空");
            return true;
        }
        return false;
    }
}
