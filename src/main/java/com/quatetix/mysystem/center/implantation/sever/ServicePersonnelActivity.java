/*
 * Form screen that adds or edits a warehouse service person or entry member, with the mode chosen
 * by the integer ServiceType extra read in onCreate. initView uses that mode to pick the endpoint
 * in mUrl and the title, and for edits it prefills the fields from intent extras and locks the
 * member number. Pressing save checks the three fields. Adds first pass through a confirmation
 * dialog, while edits post straight away; saveSuccessfully posts a signed form to mUrl and closes
 * the screen with RESULT_OK when the reply code is 000000. Type 1 also offers a delete action
 * that, after a confirm dialog, sends a signed GET and closes the screen the same way.
 */
package com.quatetix.mysystem.center.implantation.sever;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.utils.Validator;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 添加服务人员界面
 */

public class ServicePersonnelActivity extends AppBaseActivity {

    @BindView(R.id.et_service_name)
    EditText mEtServiceName;
    @BindView(R.id.et_service_number)
    EditText mEtServiceNumber;
    @BindView(R.id.et_service_phone)
    EditText mEtServicePhone;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_service_number)
    TextView mTvServiceNumber;
    @BindView(R.id.tv_service_phone)
    TextView mTvServicePhone;

    /**
     * Values 0 to 3 select add service person, edit service person, add entry member and edit
     * entry member; any other value leaves mUrl unset.
     */
    private int mType; //接收的操作类型
    /**
     * Set only in initView and used only by saveSuccessfully; the delete request has its own fixed
     * endpoint.
     */
    private String mUrl;//请求保存的接口

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_personnel);
        // Binding must come before initView, because initView writes to the bound view fields.
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        // A missing extra defaults to 0, so a launch without it opens in add-service-person mode.
        mType = getIntent().getIntExtra("ServiceType", 0);
        initView();
    }

    private void initView() {
        if (mType == 0) {//添加服务人员
            mUrl = "http://api.service.example/commonFront/warehouse/addWarehouseService.do";
            setTitle("添加服务人员");
        } else if (mType == 1) {//编辑服务人员

            mUrl = "http://api.service.example/commonFront/warehouse/updateWarehouseService.do";
            setTitle("编辑服务人员");
            setRightTitle("删除");
            // Only type 1 gets the delete action in the title bar; type 3 edits have no delete.
            setRightListener(v -> deletePrompt());

            mTvServiceName.setTextColor(getColorCompat(R.color.elegantgray));
            mTvServiceNumber.setTextColor(getColorCompat(R.color.elegantgray));
            mTvServicePhone.setTextColor(getColorCompat(R.color.elegantgray));

            // Null or empty extras are written as an empty string.
            mEtServiceName.setText(isEmpty(getIntent().getStringExtra("ServiceName")) ? "" : getIntent().getStringExtra("ServiceName"));
            mEtServiceNumber.setText(isEmpty(getIntent().getStringExtra("ServiceNumber")) ? "" : getIntent().getStringExtra("ServiceNumber"));
            mEtServicePhone.setText(isEmpty(getIntent().getStringExtra("ServicePhone")) ? "" : getIntent().getStringExtra("ServicePhone"));
            // The member number identifies the record being edited, so it is locked:
            // saveSuccessfully sends it as auroraCode and deleteWarehouseService sends it as
            // delAuroraCode.
            mEtServiceNumber.setEnabled(false);
        } else if (mType == 2) {//添加录入员

            // Types 2 and 3 share one endpoint that both inserts and updates an entry member.
            mUrl = "http://api.service.example/commonFront/warehouse/insertOrUpdateEntryMember.do";
            setTitle("添加录入员");

        } else if (mType == 3) {//编辑录入员

            mUrl = "http://api.service.example/commonFront/warehouse/insertOrUpdateEntryMember.do";
            setTitle("编辑录入员");
            mTvServiceName.setTextColor(getColorCompat(R.color.elegantgray));
            mTvServiceNumber.setTextColor(getColorCompat(R.color.elegantgray));
            mTvServicePhone.setTextColor(getColorCompat(R.color.elegantgray));

            mEtServiceName.setText(isEmpty(getIntent().getStringExtra("ServiceName")) ? "" : getIntent().getStringExtra("ServiceName"));
            mEtServiceNumber.setText(isEmpty(getIntent().getStringExtra("ServiceNumber")) ? "" : getIntent().getStringExtra("ServiceNumber"));
            mEtServicePhone.setText(isEmpty(getIntent().getStringExtra("ServicePhone")) ? "" : getIntent().getStringExtra("ServicePhone"));
            mEtServiceNumber.setEnabled(false);
        }

    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        // Checks run in order and stop at the first failure: name, then member number, then a
        // phone that Validator.isMobile accepts. For example, a filled name and number with an
        // empty phone shows only the phone message.
        if (isEmpty(getText(mEtServiceName))) {
            showMessage("请输入姓名");
        } else if (isEmpty(getText(mEtServiceNumber))) {
            showMessage("请输入会员编号");
        } else if (!Validator.isMobile(getText(mEtServicePhone))) {
            showMessage("请输入正确的联系电话");
        } else if (mType == 0 || mType == 2) {
            showDialog();
        } else {
            saveSuccessfully();
        }
    }

    private void saveSuccessfully() {
        Map<String, String> map = new HashMap<>();
        // warehouseAuroraCode comes from memberNo, and auroraCode is the entered member number, or
        // the locked prefilled one in edit modes.
        map.put("warehouseAuroraCode", memberNo);
        map.put("auroraCode", getText(mEtServiceNumber));
        map.put("realName", getText(mEtServiceName));
        map.put("memberMobile", getText(mEtServicePhone));
        // The sign is computed from the entries already in the map, so it must be put last; any
        // parameter added after this line would not be covered by it.
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));

        OkGo.post(mUrl)
                .params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Loading is dismissed before parsing, so it also closes when the body
                            // is not valid JSON; parse errors are only printed and the screen
                            // stays open.
                            dismissLoading();
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code 000000 counts as success; any other code shows the
                            // server's msg text and keeps the form open for correction.
                            if (jsonObject.getString("code").equals("000000")) {
                                showShortToast("保存成功");
                                // Tells the launching activity that the save succeeded before this
                                // screen closes.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showShortToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The parent callback handles the error first, then loading is dismissed
                        // so the user can press save again.
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    /**
     * 删除提示
     */
    public void deletePrompt() {
        // Builds a non-cancelable confirm dialog from a custom layout; if building it throws, the
        // exception is printed and no dialog appears.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_dialog_confirm, null);
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            TextView content = (TextView) view.findViewById(R.id.tv_content);
            TextView sure = (TextView) view.findViewById(R.id.tv_sure);
            TextView cancel = (TextView) view.findViewById(R.id.tv_cancle);

            title.setText("系统提示");
            content.setText("信息删除将不可恢复，是否确认删除！");
            sure.setText("确认删除");
            sure.setTextColor(getColorCompat(R.color.white));
            sure.setBackgroundColor(getColorCompat(R.color.red));
            cancel.setText("再想想");
            cancel.setTextColor(getColorCompat(R.color.red));

            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // The layout is set on the window after show(), once AlertDialog has built its own
            // content, and the transparent background leaves only the custom layout's own
            // background drawn.
            Window window = alertDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(view);
            // The dialog is dismissed before the delete request starts; the request's callback
            // finishes the screen on success.
            sure.setOnClickListener(v -> {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                deleteWarehouseService();
            });
            cancel.setOnClickListener(v -> {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteWarehouseService() {
        Map<String, String> map = new HashMap<>();
        // The record is identified by the locked member number, sent as delAuroraCode; sign is
        // again put last so that it covers both entries.
        map.put("warehouseAuroraCode", memberNo);
        map.put("delAuroraCode", getText(mEtServiceNumber));
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));

        // A GET request, so the signed parameters travel in the query string.
        OkGo.get("http://api.service.example/commonFront/warehouse/delWarehouseService.do")
                .params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            JSONObject jsonObject = new JSONObject(s);
                            // Success handling mirrors saveSuccessfully, except that a failure msg
                            // is shown as a long toast.
                            if (jsonObject.getString("code").equals("000000")) {
                                showShortToast("删除成功");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showLongToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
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
     * Shows the entered values for review in the add modes before anything is sent.
     */
    private void showDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_dialog_member, null);
            TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
            TextView tvIdentity = (TextView) view.findViewById(R.id.tv_identity);
            TextView tvMemberName = (TextView) view.findViewById(R.id.tv_member_name);
            TextView tvMemberNumber = (TextView) view.findViewById(R.id.tv_member_number);
            TextView tvMemberPhone = (TextView) view.findViewById(R.id.tv_member_phone);
            LinearLayout llService = (LinearLayout) view.findViewById(R.id.ll_service);
            // The ll_service section is hidden in both add modes.
            llService.setVisibility(View.GONE);
            TextView commit = (TextView) view.findViewById(R.id.tv_sure);
            TextView cancel = (TextView) view.findViewById(R.id.tv_cancle);

            // Only types 0 and 2 reach this dialog, so these two branches cover every caller.
            if (mType == 0) {//服务人员
                tvStatus.setText("您当前添加的服务人员信息如下，请仔细核对完再提交！");
                tvIdentity.setText("服务人员信息如下：");
            } else if (mType == 2) {//录入人员
                tvStatus.setText("您当前添加的录入人员信息如下，请仔细核对完再提交！");
                tvIdentity.setText("录入人员信息如下：");
            }

            tvMemberName.setText(getText(mEtServiceName));
            tvMemberNumber.setText(getText(mEtServiceNumber));
            tvMemberPhone.setText(getText(mEtServicePhone));

            builder.setView(view);
            AlertDialog alertDialog = builder.create();
            // Back presses and outside taps cannot close it; only the two buttons do.
            alertDialog.setCancelable(false);
            commit.setOnClickListener(v -> {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Loading is shown before the request, and saveSuccessfully's callbacks dismiss
                // it.
                showLoading();
                saveSuccessfully();
            });
            cancel.setOnClickListener(v -> {
                alertDialog.dismiss();
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
