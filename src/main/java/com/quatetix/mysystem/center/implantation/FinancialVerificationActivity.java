/*
 * Shows a summary screen that works as financial reconciliation (0) or performance statistics (1),
 * chosen by the "State" intent extra, and can export a spreadsheet for a chosen time range.
 * onCreate binds the views and picks the title and export URL. initView then builds the time
 * picker with yesterday as the default range and loads the summary counts. Tapping a time field
 * records which field is being edited in mType before it shows the shared picker. Export first
 * posts a signed check request; only if the server answers with the success code does it download
 * the file from the state-chosen URL and open it with a viewer app.
 */
package com.quatetix.mysystem.center.implantation;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.base.BaseResponse;
import com.quatetix.mysystem.center.implantation.entity.FinancialVerificationEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.DateUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 财务对账
 */

public class FinancialVerificationActivity extends AppBaseActivity{

    @BindView(R.id.tv_starting_time)
    TextView mTvStartingTime;//开始时间
    @BindView(R.id.tv_deadline)
    TextView mTvDeadline;//截止时间
    @BindView(R.id.tv_family_number)
    TextView mTvFamilyNumber;//家庭编号数量
    @BindView(R.id.tv_member_number)
    TextView mTvMemberNumber;//会员卡片数量
    @BindView(R.id.tv_top_up_total_amount)
    TextView mTvTopUpTotalAmount;//充值总金额
    /**
     * The fields are written with this one format, and the start time is parsed back from its
     * text, so any text set into that field must match this pattern.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//自定义时间格式
    /**
     * 0 sends the picker result to the start field and 1 to the deadline field; onViewClicked sets
     * it before each show.
     */
    private int mType;//标识确定开始时间还是截止时间
    /**
     * Refreshed from the start field's text on every picker confirm, not only when the start
     * changes.
     */
    private long mStartDate;//开始时间时间戳
    @BindView(R.id.ll_yesterday)
    LinearLayout mLlYesterday;
    private int mState;//状态.0:财务对账,1:业绩统计
    private String mUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_verification);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        // A missing extra defaults to 0. Any value other than 0 or 1 leaves mUrl null and keeps
        // the default title.
        mState = getIntent().getIntExtra("State", 0);
        if (mState == 0) {
            setTitle("财务对账");
            // The yesterday row is made visible only in reconciliation mode; otherwise it keeps
            // its layout visibility.
            mLlYesterday.setVisibility(View.VISIBLE);
            mUrl = "http://api.sample-backend.example/commonFront/warehouse/excel.do";
        } else if (mState == 1) {
            setTitle("业绩统计");
            mUrl = "http://api.sample-backend.example/commonFront/warehouse/excelServiceExcelData.do";
        }
        // Must run after ButterKnife.bind, because selectTime writes into the bound text views and
        // creates the picker that click handling uses.
        initView();
    }

    private void initView() {
        // The picker must exist before any time field is tapped, since onViewClicked calls show on
        // it directly.
        selectTime();//点击选择时间代码封装
        showLoading();
        getData();
    }

    @OnClick({R.id.tv_starting_time, R.id.tv_deadline, R.id.tv_export_subsidiary})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_starting_time://点击选择开始时间
                mType = 0;
                mTimePickerView.show();
                break;
            case R.id.tv_deadline://点击选择结束时间
                mType = 1;
                mTimePickerView.show();
                break;
            case R.id.tv_export_subsidiary://导出对账明细
                // Export needs both bounds, because the check request and the download both send
                // the field text as it stands.
                if (isEmpty(getText(mTvStartingTime))) {
                    showShortToast("请选择起始时间");
                } else if (isEmpty(getText(mTvDeadline))) {
                    showShortToast("请选择截止时间");
                } else {
                    showLoading();
                    getFile();
                }
                break;
            default:
                break;
        }
    }

    private TimePickerView mTimePickerView;

    private void selectTime() {
        Calendar mCalendarStart = Calendar.getInstance();
        Calendar mCalendarEnd = Calendar.getInstance();
        // Both defaults come from DateUtils, giving the start and the end of yesterday.
        mTvStartingTime.setText(mSimpleDateFormat.format(DateUtils.getTimeOfYesterdayStart()));//开始时间默认值
        mTvDeadline.setText(mSimpleDateFormat.format(DateUtils.getTimeOfYesterdayEnd()));//截止时间默认值
        //时间选择范围
        mCalendarStart.set(2018, 10, 1);
        // As with the start bound above, the month argument is zero-based, so 11 is the twelfth
        // month. The two calendars bound what the picker lets the user select.
        mCalendarEnd.set(2099, 11, 31);
        mTimePickerView = new TimePickerView.Builder(mActivity, (date, v) -> {
            try {
                // Example: with the start field at yesterday 00:00:00, picking a deadline earlier
                // than that shows the error and leaves the deadline unchanged. Only a deadline
                // pick is compared; a start pick is applied without checking it against the
                // deadline.
                mStartDate = mSimpleDateFormat.parse(getText(mTvStartingTime)).getTime();
                if (mType == 1 && mStartDate > date.getTime()) {
                    showMessage("结束时间必须大于开始时间/当前时间!");
                } else {
                    if (mType == 0) {
                        mTvStartingTime.setText(mSimpleDateFormat.format(date));
                    } else if (mType == 1) {
                        mTvDeadline.setText(mSimpleDateFormat.format(date));
                    }
                }
            } catch (Exception e) {
                // If the start text fails to parse, the error is only printed and the picked date
                // is applied to neither field.
                e.printStackTrace();
            }
        }).setType(TimePickerView.Type.ALL).setRangDate(mCalendarStart, mCalendarEnd).build();
        // Opens the picker at the current time, not at either field's value.
        mTimePickerView.setDate(Calendar.getInstance());
    }

    /**
     * 财务对账
     */
    private void getData() {
        Map<String, String> stringMap = new HashMap();
        stringMap.put("warehouseAuroraCode", memberNo);
        // The sign is computed over the map's values ordered by key, before "sign" itself is
        // added, so the sign is never part of its own input.
        String finalSign = ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap));
        stringMap.put("sign", finalSign);
        PostRequest request = OkGo.post("http://api.sample-backend.example/commonFront/warehouse/statisticsAccount.do").params(stringMap);
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a network failure only the spinner is hidden, and the count fields keep
                // whatever text they had.
                dismissLoading();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    FinancialVerificationEntity financialVerificationEntity = new Gson().fromJson(s, FinancialVerificationEntity.class);
                    // "000000" is treated as success. Any other code shows the server message,
                    // except a message containing the in-progress retry text, which is dropped
                    // silently. A null code or null data throws here and is only printed by the
                    // catch below.
                    if (financialVerificationEntity.getCode().equals("000000")) {
                        // The family number field gets memberNum, the member card field gets
                        // memberCardNum and the total gets rechargeTotal, each shown as plain
                        // text.
                        mTvFamilyNumber.setText(String.valueOf(financialVerificationEntity.getData().getMemberNum()));
                        mTvMemberNumber.setText(String.valueOf(financialVerificationEntity.getData().getMemberCardNum()));
                        mTvTopUpTotalAmount.setText(String.valueOf(financialVerificationEntity.getData().getRechargeTotal()));
                    } else if (!financialVerificationEntity.getMsg().contains("请求中,请稍候重试")) {
                        showShortToast(financialVerificationEntity.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 导出对账明细
     */
    private void getFile() {
        try {
            // Uses the same signing scheme as getData, but over the member code and both time
            // strings, so the sign covers the exact field text.
            Map<String, String> stringMap = new HashMap();
            stringMap.put("warehouseAuroraCode", memberNo);
            stringMap.put("beginTime", getText(mTvStartingTime));
            stringMap.put("endTime", getText(mTvDeadline));
            String finalSign = ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap));
            stringMap.put("sign", finalSign);
            // This request only checks whether the export may be made; the file itself is fetched
            // afterward.
            PostRequest request = OkGo.post("http://api.sample-backend.example/commonFront/warehouse/checkStatisticsAble.do").params(stringMap);
            request.execute(new JsonCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    dismissLoading();
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        // Hides the spinner started by the click; the progress dialog created
                        // below takes over.
                        dismissLoading();
                        BaseResponse baseResponse = new Gson().fromJson(s, BaseResponse.class);
                        if (baseResponse.getCode().equals("000000")) {
                            //创建一个progressdialog
                            final ProgressDialog dialog = new ProgressDialog(mActivity);
                            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            dialog.setTitle("下载文件");
                            dialog.setMessage("正在下载...");
                            dialog.setMax(100);
                            // The cancel button and the dismiss listener both cancel by the
                            // "filePath" tag, which is set on the download request below.
                            // Dismissing the dialog after success or failure therefore also runs
                            // this cancel.
                            dialog.setButton("取消", (dialog1, which) ->
                                    OkGo.getInstance().cancelTag("filePath"));
                            // Back cannot close the dialog, so only the button or the callbacks
                            // below dismiss it.
                            dialog.setCancelable(false);
                            dialog.setOnDismissListener(dialog2 -> OkGo.getInstance().cancelTag("filePath"));
                            dialog.show();
                            // The download folder sits under external storage and is created with
                            // its parent folders if it is absent.
                            String path = Environment.getExternalStorageDirectory().toString() + File.separator + "aurora/file/";
                            File file = new File(path);
                            if (!file.exists()) file.mkdirs();
                            // Reuses stringMap, which still holds the sign, so the download sends
                            // the same signed parameters as the check. mUrl is the one chosen in
                            // onCreate from mState, and the tag ties this request to the dialog's
                            // cancel actions.
                            GetRequest request = OkGo.get(mUrl).params(stringMap).tag("filePath");
                            //注意此文件类进度监听需要注意回调是主线程还是子线程
                            request.execute(new FileCallback(path, "财务对账.xlsx") {
                                @Override
                                public void onSuccess(File file, Call call, Response response) {
                                    //文件下载成功
                                    try {
                                        showLongToast("下载对账明细成功");
                                        dialog.dismiss();
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        Uri uri;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            uri = FileProvider.getUriForFile(getApplicationContext(), "com.quatetix.mysystem.provider", file);
                                            intent.setDataAndType(uri, "application/vnd.ms-excel");
                                        } else {
                                            uri = Uri.fromFile(file);
                                            intent.setDataAndType(uri, "application/vnd.ms-excel");
                                            // Below N a plain file URI is used, and NEW_TASK is
                                            // added to the intent.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        }
                                        // If no app handles the spreadsheet type, startActivity
                                        // throws and the catch shows the no-app toast.
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        showShortToast("没有找到打开该文件的应用程序");
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                                    //这里回调下载进度
                                    int myprogress = (int) ((float) currentSize / (float) totalSize * 100);
                                    dialog.setProgress(myprogress);
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    dialog.dismiss();
                                    // The dismiss also cancels the tagged request through the
                                    // dialog's dismiss listener.
                                    showShortToast("下载对账明细失败");
                                }
                            });
                        } else if (!baseResponse.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(baseResponse.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building or sending the check request is only printed.
            e.printStackTrace();
        }
    }
}
