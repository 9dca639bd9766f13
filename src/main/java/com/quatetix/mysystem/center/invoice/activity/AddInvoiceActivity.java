/*
 * Lets the user add, edit or delete an invoice title. The "type" extra picks the mode: "01" is
 * edit, which loads the record by id and shows the alter and delete buttons, and "02" is add,
 * which shows the save button. The flag status, where 0 means a tax number and 1 means none, is
 * copied from invoiceType in edit mode or set by the company and person taps. That flag decides
 * which fields isContentEmpty checks and which fields saveInvoiceTitle sends. Each request builds
 * a parameter map, adds a sign over the entries already in it, sends it with OkGo and treats code
 * "000000" as success; add, update and delete then close the activity.
 */
package com.quatetix.mysystem.center.invoice.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.InvoiceInformationBean;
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

import org.json.JSONObject;

/**
 * 类的用途:	添加、修改并删除发票
 */
public class AddInvoiceActivity extends AppBaseActivity {

    @BindView(R.id.bt_addInvoice_save)
    Button mSave; //保存
    @BindView(R.id.rl_addInvoice_type)
    RelativeLayout mRlType; //发票类型(公司\个人)选择布局
    /**
     * Index 0 is the company icon and index 1 the person icon, in the order of the ids; the click
     * handler swaps the selected and unselected drawables by these indexes.
     */
    @BindViews({
            R.id.iv_addInvoice_company,
            R.id.iv_addInvoice_person
    })
    List<ImageView> mImageViews; //发票类型(公司\个人)选择图标
    /**
     * List indexes 0 to 6 follow this id order. getInvoiceTitle, the three request builders and
     * isContentEmpty all reach fields by these positions, so reordering the ids breaks every one
     * of them; indexes 1 to 5 are used only for a title that has a tax number.
     */
    @BindViews({
            R.id.et_addInvoice_title,
            R.id.et_addInvoice_duty,
            R.id.et_addInvoice_address,
            R.id.et_addInvoice_phone,
            R.id.et_addInvoice_bankName,
            R.id.et_addInvoice_bankNum,
            R.id.et_addInvoice_mailbox
    })
    List<EditText> mEditTexts; //发票信息(抬头名称、税号、公司地址、电话号码、开户银行、银行卡号、邮箱)填写框
    @BindView(R.id.ll_addInvoice_content)
    LinearLayout mLayout; //有税号发票(公司)内容布局
    @BindView(R.id.ll_addInvoice_alter)
    LinearLayout mAlter; //修改发票按钮布局

    private String type; //发票操作类型(01:修改发票、02:添加发票)
    /**
     * In add mode this stays at its default of 0 until the user taps a type; in edit mode onCreate
     * copies it from invoiceType.
     */
    private int status; //保存或修改发票信息类型(0:有税号、1:无税号)
    /**
     * Comes from an intent extra that defaults to 0 when absent; alterInvoiceInfo uses this field,
     * not status, to decide which company fields to send.
     */
    private int invoiceType; //发票类型(0:有税号、1:无税号)
    /**
     * Sent as invoiceTitleId by the query and the delete, and as id by the update;
     * saveInvoiceTitle does not send it.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        invoiceType = getIntent().getIntExtra("invoiceType", 0);

        //软键盘不会遮挡输入框
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_add_invoice);
        if ("01".equals(type)) { //修改发票, 查询发票信息
            setTitle("修改抬头");
            mAlter.setVisibility(View.VISIBLE);
            mSave.setVisibility(View.GONE);
            mRlType.setVisibility(View.GONE);
            // The type selector is hidden in edit mode, so status can only mirror the stored type
            // here.
            status = invoiceType;
            if (invoiceType == 0) { //有税号(公司),显示有税号的布局
                mLayout.setVisibility(View.VISIBLE);
            } else if (invoiceType == 1) { //无税号(个人),隐藏有税号的布局
                mLayout.setVisibility(View.GONE);
            }
            // The fields are filled asynchronously when the query returns; until then they keep
            // the layout's contents.
            getInvoiceTitle();
        } else if ("02".equals(type)) {
            setTitle("添加抬头");
            mAlter.setVisibility(View.GONE);
            mSave.setVisibility(View.VISIBLE);
        }
        setDisplayHomeAsUpEnabled(true);
    }

    /**
     * 查询发票详细信息
     */
    private void getInvoiceTitle() {
        Map<String, String> map = new HashMap<>();
        map.put("invoiceTitleId", id);
        // The sign is added after invoiceTitleId, so it is computed over that entry only. Every
        // request follows this pattern, so a key put after the sign line would be sent but not
        // signed.
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
        OkGo.get("https://api.shop.example/commonFront/invoice/queryInvoiceInfo.do")
                .params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // A parse failure, or a null code or data, throws into the catch
                            // below; the fields then stay unchanged and no message is shown.
                            InvoiceInformationBean bean = new Gson().fromJson(s,InvoiceInformationBean.class);
                            if (bean.getCode().equals("000000")){
                                // For a person title the company fields are filled too, but they
                                // stay hidden inside mLayout.
                                mEditTexts.get(0).setText(bean.getData().getInvoiceTitle());
                                mEditTexts.get(1).setText(bean.getData().getInvoiceCode());
                                mEditTexts.get(2).setText(bean.getData().getCompanyAddress());
                                mEditTexts.get(3).setText(bean.getData().getCompanyPhone());
                                mEditTexts.get(4).setText(bean.getData().getCompanyBankName());
                                mEditTexts.get(5).setText(bean.getData().getCompanyBankAccountNo());
                                mEditTexts.get(6).setText(bean.getData().getReceiveEmail());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the base handling runs here; the query shows no loading indicator,
                        // so there is none to dismiss.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * One handler serves five ids. The company and person cases change only the icons, mLayout's
     * visibility and status; save and alter validate first, and delete sends its request at once.
     */
    @OnClick({R.id.ll_addInvoice_company, R.id.ll_addInvoice_person, R.id.bt_addInvoice_save, R.id.bt_addInvoice_delete, R.id.bt_addInvoice_alter})
    public void onClik(View view) {
        switch (view.getId()) {
            case R.id.ll_addInvoice_company: //公司发票选择
                hideSoftInput();
                mImageViews.get(0).setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.invoice_select));
                mImageViews.get(1).setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.invoice_unselect));
                mLayout.setVisibility(View.VISIBLE);
                // Status 0 makes isContentEmpty require the tax and bank fields and makes
                // saveInvoiceTitle send them.
                status = 0;
                break;
            case R.id.ll_addInvoice_person: //个人发票选择
                hideSoftInput();
                mImageViews.get(0).setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.invoice_unselect));
                mImageViews.get(1).setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.invoice_select));
                mLayout.setVisibility(View.GONE);
                // Status 1 skips indexes 1 to 5 both in validation and in the saved request; text
                // already typed there stays on screen but is not sent.
                status = 1;
                break;
            case R.id.bt_addInvoice_save: //保存发票
                // isContentEmpty returns true when the input is complete, so the request runs only
                // after every check passes.
                if (isContentEmpty()) { //保存,调用保存发票接口
                    saveInvoiceTitle();
                }
                break;
            case R.id.bt_addInvoice_delete: //删除发票
                // Deletion has no validation or confirmation step.
                deleteInvoiceInfo();
                break;
            case R.id.bt_addInvoice_alter: //修改发票
                if (isContentEmpty()) { //修改,调用修改发票接口
                    alterInvoiceInfo();
                }
                break;
        }
    }

    /**
     * 删除发票信息抬头
     */
    private void deleteInvoiceInfo() {
        // The indicator is dismissed in both onSuccess and onError, so every callback outcome
        // clears it.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("invoiceTitleId", id);
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
        OkGo.get("https://api.shop.example/commonFront/invoice/deleteInvoiceInfo.do")
                .params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only "000000" counts as success. A missing code key throws
                            // JSONException, which is caught below with the indicator already
                            // dismissed but no message shown.
                            if (jsonObject.getString("code").equals("000000")) {
                                showMessage("删除成功");
                                finish();
                            } else {
                                showMessage("删除失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showMessage("删除失败");
                    }
                });
    }

    /**
     * 修改发票信息抬头
     */
    private void alterInvoiceInfo() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("invoiceTitle", mEditTexts.get(0).getText().toString());
        map.put("receiveEmail", mEditTexts.get(6).getText().toString());
        // The fields are chosen by invoiceType, not status. In edit mode onCreate copies
        // invoiceType into status and hides the type selector, so the two hold the same value.
        map.put("invoiceType", invoiceType + "");
        if (invoiceType == 0) {
            map.put("invoiceCode", mEditTexts.get(1).getText().toString());
            map.put("companyAddress", mEditTexts.get(2).getText().toString());
            map.put("companyPhone", mEditTexts.get(3).getText().toString());
            map.put("companyBankName", mEditTexts.get(4).getText().toString());
            map.put("companyBankAccountNo", mEditTexts.get(5).getText().toString());
        }
        // The sign is added last here, so it covers every field put above.
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
        OkGo.get("https://api.shop.example/commonFront/invoice/updateInvoiceInfo.do")
                .params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("000000")) {
                                showMessage("修改成功");
                                finish();
                            } else {
                                showMessage("修改失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showMessage("修改失败");
                    }
                });
    }

    /**
     * 共同保存发票信息抬头
     */
    private void saveInvoiceTitle() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // auroraCode is read from the stored preference "no" and is an empty string when that
        // preference is unset.
        map.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        map.put("invoiceTitle", mEditTexts.get(0).getText().toString());
        map.put("receiveEmail", mEditTexts.get(6).getText().toString());
        // Concatenating with "" turns status 0 or 1 into the text "0" or "1".
        map.put("invoiceType", status + "");
        if (status == 0) {
            map.put("invoiceCode", mEditTexts.get(1).getText().toString());
            map.put("companyAddress", mEditTexts.get(2).getText().toString());
            map.put("companyPhone", mEditTexts.get(3).getText().toString());
            map.put("companyBankName", mEditTexts.get(4).getText().toString());
            map.put("companyBankAccountNo", mEditTexts.get(5).getText().toString());
        }
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
        OkGo.get("https://api.shop.example/commonFront/invoice/insertInvoiceInfo.do")
                .params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The same success rule applies: any code other than "000000" shows
                            // the failure message and keeps the screen open.
                            if (jsonObject.getString("code").equals("000000")) {
                                showMessage("添加成功");
                                finish();
                            } else {
                                showMessage("添加失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showMessage("添加失败");
                    }
                });
    }

    /**
     * 检查输入内容是否完整
     */
    private boolean isContentEmpty() {
        // The checks run in a fixed order and return at the first failure, so only one message
        // shows: the title first, then for status 0 the tax number, address, phone, bank and
        // account, then the email's presence and format.
        if (isEmpty(mEditTexts.get(0).getText().toString())) {
            showMessage("请输入抬头名称");
            return false;
        }
        if (status == 0) { //有税号,公司信息都不能为空
            if (isEmpty(mEditTexts.get(1).getText().toString())) {
                showMessage("请输入税号");
                return false;
            } else if (isEmpty(mEditTexts.get(2).getText().toString())) {
                showMessage("请输入公司地址");
                return false;
            } else if (isEmpty(mEditTexts.get(3).getText().toString())) {
                showMessage("请输入电话号码");
                return false;
            } else if (isEmpty(mEditTexts.get(4).getText().toString())) {
                showMessage("请输入开户银行");
                return false;
            } else if (isEmpty(mEditTexts.get(5).getText().toString())) {
                showMessage("请输入银行卡号");
                return false;
            }
        }
        //邮箱不能为空且格式必须正确
        if (isEmpty(mEditTexts.get(6).getText().toString())) {
            showMessage("请输入邮箱");
            return false;
        } else if (!ToolUtils.mailBox(mEditTexts.get(6).getText().toString())) {
            showMessage("请输入格式正确的邮箱");
            return false;
        }
        // Reaching this line means every required field passed, which is the only path that
        // returns true.
        return true;
    }
}
