/*
 * Shows one supply-side qualification application for review and sends the reviewer's pass or
 * reject decision. onCreate reads the cluster id and approval status from the launching intent,
 * initView hides the sections that do not fit that status, and initData loads the details over a
 * signed POST and fills the header fields and licence image grid. A button press first checks the
 * real-name certification status, which is cached in preferences and otherwise fetched from the
 * server, and then opens a confirm dialog (pass) or a reason dialog (reject). Both dialogs end in
 * submitAudit(String), which on success closes the screen and posts a status-specific string on
 * the default EventBus.
 */
package com.quatetix.mysystem.center.audit;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.Bean;
import com.quatetix.mysystem.center.activity.CertificationAcitivity;
import com.quatetix.mysystem.center.plaza.DetailImageAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.photoview.DragPhotoActivity;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DateUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.ItemDivider;
import com.quatetix.mysystem.widget.MessageDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AuditSupplyDetailActivity extends AppBaseActivity {

    @BindView(R.id.iv_supply_side)
    ImageView mIvSupplySide;
    @BindView(R.id.tv_supply_side)
    TextView mTvSupplySide;
    @BindView(R.id.tv_belongs_industry)
    TextView mTvBelongsIndustry;
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;
    @BindView(R.id.tv_enterprise_name)
    TextView mTvEnterpriseName;
    @BindView(R.id.tv_legal_representative)
    TextView mTvLegalRepresentative;
    @BindView(R.id.tv_established_time)
    TextView mTvEstablishedTime;
    @BindView(R.id.tv_registered_capital)
    TextView mTvRegisteredCapital;
    @BindView(R.id.tv_actual_operation_manager)
    TextView mTvActualOperationManager;
    @BindView(R.id.tv_main_business)
    TextView mTvMainBusiness;
    @BindView(R.id.tv_competitive_advantage)
    TextView mTvCompetitiveAdvantage;
    @BindView(R.id.rv_business_qualification)
    RecyclerView mRvBusinessQualification;
    @BindView(R.id.tv_audit_result)
    TextView mTvAuditResult;
    @BindView(R.id.tv_audit_time)
    TextView mTvAuditTime;
    @BindView(R.id.tv_audit_cause)
    TextView mTvAuditCause;
    @BindView(R.id.tv_through_number)
    TextView mTvThroughNumber;
    @BindView(R.id.tv_not_through_number)
    TextView mTvNotThroughNumber;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.ll_audit_result)
    LinearLayout mLlAuditResult;
    @BindView(R.id.ll_audit_time)
    LinearLayout mLlAuditTime;
    @BindView(R.id.ll_cause)
    LinearLayout mLlCause;
    @BindView(R.id.ll_audit_action)
    LinearLayout mLlAuditAction;


    /**
     * Raw approveStatus extra; initView only acts on "00", "01" and "02", so any other value
     * leaves every section visible and keeps the default refresh event.
     */
    private String mApproveStatus;
    private String mResClusterId;
    /**
     * String posted on EventBus after a successful submission; initView replaces the default with
     * one matching the approval status the screen was opened with.
     */
    private String mListRefreshEvent = "NotAudit";
    private List<String> mPhotoList;
    private DetailImageAdapter mDetailImageAdapter;
    /**
     * Records which button started the flow, so the asynchronous certification check in
     * isCertification can resume the same branch once the status comes back as SUCCESS.
     */
    private boolean isThrough;
    private MessageDialog messageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_supply_detail);
        ButterKnife.bind(this);
        setTitle("供应端资质审核");
        setDisplayHomeAsUpEnabled(true);
        // Both extras are read before initView and initData run, because the layout switch needs
        // the status and the detail request needs the id.
        mResClusterId = getIntent().getStringExtra("resClusterId");
        mApproveStatus = getIntent().getStringExtra("approveStatus");
        initView();
        initData();
    }

    private void initView() {
        try {

            // For "00" the result, time and cause rows are hidden and the action buttons stay; for
            // "01" only the cause and action rows are hidden; for "02" only the action row is
            // hidden, so a rejected entry still shows its reason.
            switch (mApproveStatus) {
                case "00":
                    //未审核
                    mLlAuditResult.setVisibility(View.GONE);
                    mLlAuditTime.setVisibility(View.GONE);
                    mLlCause.setVisibility(View.GONE);
                    mListRefreshEvent = "NotAudit";
                    break;
                case "01":
                    //审核通过
                    mLlCause.setVisibility(View.GONE);
                    mLlAuditAction.setVisibility(View.GONE);
                    mTvAuditResult.setText("审核通过");
                    mListRefreshEvent = "Approved";
                    break;
                case "02":
                    //未通过
                    mLlAuditAction.setVisibility(View.GONE);
                    mTvAuditResult.setText("审核未通过");
                    mListRefreshEvent = "AuditFailed";
                    break;
            }
            mPhotoList = new ArrayList<>();
            // Licence thumbnails are laid out four per row, with transparent 5-unit dividers used
            // only as spacing.
            mRvBusinessQualification.setLayoutManager(new GridLayoutManager(this, 4));
            mRvBusinessQualification.setItemAnimator(new DefaultItemAnimator());
            mRvBusinessQualification.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(5));
            // The adapter is built over mPhotoList, which initData later appends to before calling
            // notifyDataSetChanged.
            mDetailImageAdapter = new DetailImageAdapter(this, R.layout.item_detail_image, mPhotoList);
            mRvBusinessQualification.setAdapter(mDetailImageAdapter);
            mDetailImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ArrayList<String> list = new ArrayList<>();
                    // Stored paths are relative, so the image host prefix is added here, and the
                    // viewer gets a one-element list holding only the tapped image.
                    list.add("http://img.shop.example" + mPhotoList.get(position));
                    showPhoto(list);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPhoto(ArrayList<String> pics) {
        Intent intent = new Intent();
        intent.setClass(this, DragPhotoActivity.class);
        intent.putStringArrayListExtra("list", pics);
        startActivityForResult(intent, 1001);
        // Passing 0 for both animations opens the photo viewer without the normal activity
        // transition.
        overridePendingTransition(0, 0);
    }

    private void initData() {
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        // The account number saved under "no" identifies the reviewer; when it is absent an empty
        // string is sent.
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        stringMap.put("resClusterId", mResClusterId);
        // The sign is computed over the key-sorted values of the entries already in the map, so it
        // must be put last; adding any parameter after this line would leave it out of the
        // signature.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        PostRequest stringPostRequest = OkGo.post("http://api.shop.example/commonFront/supply_side/querySupplySideInfo.do");
        stringPostRequest.params(stringMap).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                try {
                    // The loading indicator is dismissed before parsing, so it closes even when
                    // the body fails to parse and the catch block swallows the error.
                    dismissLoading();
                    Gson gson = new Gson();
                    AuditSupplyDetailBean auditSupplyDetailBean = gson.fromJson(result, AuditSupplyDetailBean.class);
                    // Only code "000000" counts as success; any other code shows the server's msg.
                    // A success with null data shows a no-details message instead.
                    if (auditSupplyDetailBean.getCode().equals("000000")) {
                        if (auditSupplyDetailBean.getData() != null) {
                            if (auditSupplyDetailBean.getData().getResClusterPortDTO() != null) {
                                AuditSupplyDetailBean.DataBean.ResClusterPortDTOBean resClusterPortDTO = auditSupplyDetailBean.getData().getResClusterPortDTO();
                                displayData(resClusterPortDTO);
                            }
                            // Each licence's image path is appended in server order, so a response
                            // with three licences adds three tiles; an empty or null list leaves
                            // the grid untouched.
                            if (auditSupplyDetailBean.getData().getLsBuinessLicenceDTOS() != null && auditSupplyDetailBean.getData().getLsBuinessLicenceDTOS().size() > 0) {
                                for (AuditSupplyDetailBean.DataBean.LsBuinessLicenceDTOSBean listBean : auditSupplyDetailBean.getData().getLsBuinessLicenceDTOS()) {
                                    mPhotoList.add(listBean.getLicenseImgPath());
                                }
                                mDetailImageAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showMessage("暂无详细信息");
                        }
                    } else {
                        showMessage(auditSupplyDetailBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies each DTO field into its view. Text fields fall back to an empty string, and the name
     * falls back to a fixed label, when isEmpty reports them empty. Dates go through
     * DateUtils.times, the capital gets a unit suffix, and the area is province, city and district
     * joined with no separator. The whole body shares one try block, so an exception part way
     * stops the remaining fields from being set.
     */
    @SuppressLint("SetTextI18n")
    private void displayData(AuditSupplyDetailBean.DataBean.ResClusterPortDTOBean supplyDetail) {
        try {
            //供应端logo
            Glide.with(this)
                    .load("http://img.shop.example" + supplyDetail.getLogoImage())
                    .apply(new RequestOptions().error(R.mipmap.logo))
                    .into(mIvSupplySide);

            //供应端名称
            mTvSupplySide.setText(isEmpty(supplyDetail.getResClusterName()) ? "我的系统" : supplyDetail.getResClusterName());
            //所属行业
            mTvBelongsIndustry.setText(isEmpty(supplyDetail.getIndustryName()) ? "" : supplyDetail.getIndustryName());
            //申请时间
            mTvApplyTime.setText(DateUtils.times(supplyDetail.getCreateTime()));
            //企业名
            mTvEnterpriseName.setText(isEmpty(supplyDetail.getCompanyName()) ? "" : supplyDetail.getCompanyName());
            //法人
            mTvLegalRepresentative.setText(isEmpty(supplyDetail.getLegalPerson()) ? "" : supplyDetail.getLegalPerson());
            //成立时间
            mTvEstablishedTime.setText(DateUtils.times(supplyDetail.getFoundTime()));
            //注册资金
            mTvRegisteredCapital.setText(supplyDetail.getRegisteredCapital() + "万元");
            //实际经营人
            mTvActualOperationManager.setText(isEmpty(supplyDetail.getActualManager()) ? "" : supplyDetail.getActualManager());
            //主营业务
            mTvMainBusiness.setText(isEmpty(supplyDetail.getMainBusiness()) ? "" : supplyDetail.getMainBusiness());
            //竞争优势
            mTvCompetitiveAdvantage.setText(isEmpty(supplyDetail.getCompetitiveAdvantage()) ? "" : supplyDetail.getCompetitiveAdvantage());
            //审核结果通过结果
            mTvThroughNumber.setText(String.valueOf(supplyDetail.getIsPassCount()));
            //审核结果未通过结果
            mTvNotThroughNumber.setText(String.valueOf(supplyDetail.getIsNotPassCount()));
            //审核 时间
            mTvAuditTime.setText(DateUtils.times(supplyDetail.getCommentTime()));
            //审核原因
            mTvAuditCause.setText(isEmpty(supplyDetail.getCommentContent()) ? "" : supplyDetail.getCommentContent());
            //所在地区
            mTvArea.setText(supplyDetail.getProvinceName() + supplyDetail.getCityName() + supplyDetail.getAreaName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_not_through, R.id.btn_through})
    public void onClick(View view) {
        try {
            // Both branches use the same gate: if the cached preference already reads SUCCESS the
            // dialog opens at once, otherwise isCertification queries the server and decides later
            // using isThrough.
            switch (view.getId()) {
                case R.id.btn_through:
                    //通过
                    isThrough = true;
                    // Any cached value other than SUCCESS, including the empty default on first
                    // use, falls through to the server query instead of blocking outright.
                    if (AppPreference.getAppPreference().getString("isCertification", "").equals("SUCCESS")) {
                        //已实名认证
                        submitAudit();
                    } else {
                        isCertification();
                    }
                    break;
                case R.id.btn_not_through:
                    isThrough = false;
                    //未通过
                    if (AppPreference.getAppPreference().getString("isCertification", "").equals("SUCCESS")) {
                        //已实名认证
                        submitAuditEdit();
                    } else {
                        isCertification();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the review decision. The content argument carries both the reason and the outcome: an
     * empty string from the confirm dialog means pass, and the non-empty text from the reason
     * dialog means reject.
     */
    private void submitAudit(String content) {
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        stringMap.put("resClusterId", mResClusterId);
        stringMap.put("memberId", memberId);
        stringMap.put("content", content);
        // For example, submitAudit("") sends isPass=Y with empty content, while
        // submitAudit("资料不全") sends isPass=N together with that reason.
        stringMap.put("isPass", isEmpty(content) ? "Y" : "N");
        // As in initData, the sign is computed only after every other parameter is in the map.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        PostRequest stringPostRequest = OkGo.post("http://api.shop.example/commonFront/supply_side/addCommentInfo.do");
        stringPostRequest.params(stringMap).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                try {
                    dismissLoading();
                    Gson gson = new Gson();
                    Bean bean = gson.fromJson(result, Bean.class);
                    if (bean.getCode().equals("000000")) {
                        showMessage("提交成功");
                        // The activity is finished before the event is posted; the post does not
                        // depend on this activity still being shown, so it still goes out.
                        finish();
                        EventBus.getDefault().post(mListRefreshEvent);
                    } else {
                        showMessage(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the account's certification status with a signed GET and caches it under
     * "isCertification", so once it reads SUCCESS later presses skip this request. A status of
     * NOTAPPLIED or FAIL offers the certification screen, ING only shows a message, and SUCCESS
     * resumes the pending action.
     */
    private void isCertification() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        // The request is tagged so OkGo can cancel it by that tag.
        GetRequest request = OkGo.get("http://api.shop.example/commonFront/account/queryCertificationStatus.do").tag("isCertification");
        request.params(stringMap).execute(new JsonCallback() {

            @Override
            public void onSuccess(String result, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("code").equals("000000")) {
                        String status = jsonObject.getJSONObject("data").getString("accountApplyStatus");
                        // The status is cached before the switch, so even an unhandled value
                        // replaces the previous cache and sends the next button press back through
                        // this query.
                        AppPreference.getAppPreference().putString("isCertification", status);
                        // Status values not listed here match no case, so the press ends with no
                        // dialog and no message.
                        switch (status) {
                            case "NOTAPPLIED":
                                //未申请
                                String content = "还没有实名认证，是否进行实名认证？";
                                showCertificationDialog(content);
                                break;
                            case "ING":
                                //审核中
                                showMessage("实名认证正在审核中...");
                                break;
                            case "FAIL":
                                //未通过
                                String reapply = "实名认证失败，是否重新进行实名认证？";
                                showCertificationDialog(reapply);
                                break;
                            case "SUCCESS":
                                //已认证
                                if (isThrough) {
                                    submitAudit();
                                } else {
                                    submitAuditEdit();
                                }
                                break;
                        }
                    } else {
                        showMessage(String.valueOf(jsonObject.get("msg")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network or parse failures only show a generic message; the pending decision is
                // dropped and the user has to press the button again.
                showMessage("服务器数据异常");
            }
        });
    }

    /**
     * Shows a two-button prompt whose text is passed in, so one dialog serves both the not-applied
     * and the failed status. Choosing certify opens the certification screen using the application
     * context; nothing here resubmits the review after the user comes back.
     */
    private void showCertificationDialog(String content) {
        try {
            MessageDialog.Builder build = new MessageDialog.Builder(this);//初始化警告对话框
            // Only the text comes from the caller; the title and both button labels are fixed.
            build.setMessage(content).setTitle("实名认证")//设置标题
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {//设置取消按钮
                        public void onClick(DialogInterface dialog, int which) {
                            //点击后的监听逻辑
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("实名认证", new DialogInterface.OnClickListener() {//设置确定按钮
                        public void onClick(DialogInterface dialog, int which) {
                            //点击后的监听逻辑
                            dialog.dismiss();
                            //进入实名认证界面
                            Intent intent = new Intent(getApplicationContext(), CertificationAcitivity.class);
                            startActivity(intent);
                        }
                    });
            //创建警告对话框
            messageDialog = build.create();
            //设置点击对话框外部不能取消对话框
            messageDialog.setCanceledOnTouchOutside(false);
            //把警告对话框显示出来
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the reviewer to confirm a pass using a custom confirm layout. Confirming dismisses the
     * dialog and calls submitAudit with an empty string, which the request turns into isPass=Y;
     * cancelling only dismisses.
     */
    public void submitAudit() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_dialog_confirm, null);
            TextView commit = view.findViewById(R.id.tv_sure);
            TextView cancel = view.findViewById(R.id.tv_cancle);
            builder.setView(view);
            final AlertDialog alertDialog = builder.create();
            // The dialog cannot be dismissed with back, so it closes only through its two buttons.
            alertDialog.setCancelable(false);
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    submitAudit("");
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Collects a rejection reason in an input dialog before submitting. The field is focused and
     * the keyboard is requested before the dialog is shown, so the reviewer can type at once.
     */
    public void submitAuditEdit() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_dialog_edittext, null);
            final EditText editText = view.findViewById(R.id.et_input_content);
            TextView commit = view.findViewById(R.id.tv_sure);
            TextView cancel = view.findViewById(R.id.tv_cancle);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            showKeyboard(true);
            builder.setView(view);
            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = editText.getText().toString().trim();
                    // The input is trimmed first, so whitespace-only text counts as empty; the
                    // dialog then stays open with a toast instead of sending a rejection without a
                    // reason.
                    if (content.equals("")) {
                        showShortToast("请输入审核不通过原因");
                    } else {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        // A non-empty reason makes submitAudit send isPass=N with this text as
                        // content.
                        submitAudit(content);
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null) {
                        // The keyboard opened for the input is hidden before the dialog closes on
                        // cancel.
                        showKeyboard(false);
                        alertDialog.dismiss();
                    }
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
