/*
 * Lets a company user fill in and submit enterprise real-name certification: eleven form fields,
 * two license dates, three license photos and an SMS verification code. onCreate reads the "type"
 * extra. For "FAIL" it shows the rejection card, prefills the form from the server through
 * initData and later posts to the update endpoint; otherwise it posts to the first-time
 * certification endpoint. An image tap records a slot number in type and opens the picker, and
 * onActivityResult compresses the chosen photo, shows it and keeps it in mFileList under that
 * slot. Submission runs isEmpty validation, then confirmData posts a signed parameter map plus any
 * picked files, while a 60-second timer throttles code requests.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.CompanyCertificationBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @description :企业实名认证
 */
public class CompanyCertificationActivity extends AppBaseActivity {

    /**
     * The order of this list fixes the indices used everywhere: 0 company name, 1 address, 2 legal
     * person, 3 social credit code, 4 account name, 5 bank, 6 account number, 7 contact name, 8
     * contact phone, 9 SMS code, 10 contact ID number. initData, confirmData, gainVerification and
     * isEmpty all address fields by these numbers, so reordering the ids here silently remaps
     * every field.
     */
    @BindViews({R.id.et_certification_nameValue, R.id.et_certification_addressValue,
            R.id.et_certification_corporationValue, R.id.et_certification_codeValue, R.id.et_certification_accountNameValue,
            R.id.tv_certification_accountBankValue, R.id.et_certification_cardNumValue, R.id.et_certification_contactsValue,
            R.id.et_certification_phoneValue, R.id.et_certification_cenValue, R.id.et_certification_cardCodeValue})
    List<EditText> mEditTexts;
    /**
     * Index 0 shows slot 1 (business license), index 1 slot 2 and index 2 slot 3 (account permit),
     * matching the values given to type in onClick.
     */
    @BindViews({R.id.iv_certification_businessLicense, R.id.iv_certification_originalPicValue, R.id.iv_certification_accountLicenceValue})
    List<ImageView> mImageViews;
    @BindView(R.id.tv_certification_createTimeValue)
    TextView mTVCreateTime;
    @BindView(R.id.tv_certification_overDueTimeValue)
    TextView mTVOverDueTime;
    /**
     * The "get code" button; the timer rewrites its text, colors and enabled state during the
     * countdown.
     */
    @BindView(R.id.tv_certification_gain)
    TextView mTextView;
    //没有通过原因
    @BindView(R.id.vw_certification_reject)
    CardView cardView;
    @BindView(R.id.tv_certification_reject)
    TextView mTVReason;

    /**
     * Holds the "type" intent extra; only the value "FAIL" changes behaviour, selecting prefill
     * and the update endpoint.
     */
    private String certificationStatus;
    /**
     * Image slot (1 to 3) that the current picker run fills. onClick sets it before opening the
     * picker and the compression callback reads it. It is 0 before any image tap, and 0 falls into
     * the default branches.
     */
    private int type;
    private static final int REQUEST_IMAGE = 1001;
    /**
     * Compressed files keyed by slot. A later pick for the same slot replaces the earlier file.
     * Only slots picked in this session have entries, so prefilled server images that were not
     * re-picked are not uploaded again.
     */
    private Map<Integer, File> mFileList = new HashMap<>();
    /**
     * Submit endpoint chosen once in onCreate; confirmData posts to it.
     */
    private String path = "";
    /**
     * Record id filled by initData for a rejected application. It stays "" on first-time
     * certification but is still sent as the "id" parameter.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        certificationStatus = getIntent().getStringExtra("type");
        //软键盘弹出时平移布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_company_certification);
        setDisplayHomeAsUpEnabled(true);
        setTitle("企业实名认证");
        // A rejected application reuses its earlier data, so the form is loaded from the server
        // and later sent to the update endpoint instead of the create endpoint.
        if (certificationStatus.equals("FAIL")) {
            //审核不通过
            cardView.setVisibility(View.VISIBLE);
            initData();
            path = "https://api.example/commonFront/company/updateCertificationInfo.do";
        } else {
            path = "https://api.example/commonFront/company/certification.do";
        }
        //联系人身份证号码加限制
        mEditTexts.get(10).setKeyListener(listener);
    }

    /**
     * @description: 初始化数据
     */
    private void initData() {
        // The sign is computed over auroraCode and accountId before "sign" itself is added, so it
        // never covers its own value; the other requests build their sign the same way.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        stringMap.put("accountId", memberId);
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.<String>get("https://api.example/commonFront/company/queryFinanceInfo.do")
                .tag("companyInfo")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            CompanyCertificationBean infoBean;
                            Gson gson = new Gson();
                            infoBean = gson.fromJson(s, CompanyCertificationBean.class);
                            // Only code "000000" fills the form; any other code leaves it empty
                            // without a message, and parse failures are caught below.
                            if (infoBean.getCode().equals("000000")) {
                                // Kept so confirmData can tell the update endpoint which record to
                                // change.
                                id = infoBean.getData().getId();
                                mEditTexts.get(0).setText(infoBean.getData().getCompanyName());
                                mEditTexts.get(1).setText(infoBean.getData().getCompanyAddress());
                                mEditTexts.get(2).setText(infoBean.getData().getCompanyLegalPerson());
                                mEditTexts.get(3).setText(infoBean.getData().getSocialCreditCode());
                                mEditTexts.get(4).setText(infoBean.getData().getCompanyOpenAccountName());
                                mEditTexts.get(5).setText(infoBean.getData().getCompanyBankCode());
                                mEditTexts.get(6).setText(infoBean.getData().getCompanyBankNo());
                                mEditTexts.get(7).setText(infoBean.getData().getContactRealname());
                                mEditTexts.get(8).setText(infoBean.getData().getContactMobile());
                                // Index 9, the SMS code, is not prefilled, so a resubmission still
                                // needs a fresh code.
                                mEditTexts.get(10).setText(infoBean.getData().getContactIdCardNo());
                                mTVCreateTime.setText(infoBean.getData().getLicenseCreateTime());
                                mTVOverDueTime.setText(infoBean.getData().getLicenseOverdueTime());
                                // A null getApprovalContent() is shown as an empty reason.
                                String approvalContent = infoBean.getData().getApprovalContent() == null ? "" : infoBean.getData().getApprovalContent();
                                String rejectReason = "抱歉，您的企业实名认证申请因" + approvalContent + "不符，审核未通过请您修改后重新提交！";
                                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(rejectReason);
                                // The prefix before the reason is 14 characters, so index 13 is
                                // "因". The red span runs from "因" through the reason and the
                                // following "不符". With a two-character reason the span is 13 to
                                // 18, covering 因, the reason and 不符.
                                stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 13, 16 + approvalContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mTVReason.setText(stringBuilder);
                                // If a stored image URL fails to load, the matching placeholder
                                // drawable is shown instead, so the slot never stays blank.
                                Glide.with(CompanyCertificationActivity.this).load(infoBean.getData().getBusinessLicensePath()).apply(new RequestOptions().error(R.mipmap.business_license).centerCrop()).into(mImageViews.get(0));
                                Glide.with(CompanyCertificationActivity.this).load(infoBean.getData().getLegalPersonBusinessLicensePath()).apply(new RequestOptions().error(R.mipmap.original).centerCrop()).into(mImageViews.get(1));
                                Glide.with(CompanyCertificationActivity.this).load(infoBean.getData().getAccountOpenPermitPath()).apply(new RequestOptions().error(R.mipmap.account_license).centerCrop()).into(mImageViews.get(2));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @OnClick({R.id.iv_certification_businessLicense, R.id.iv_certification_originalPicValue,
            R.id.iv_certification_accountLicenceValue, R.id.rl_certification_createTime,
            R.id.rl_certification_overDueTime, R.id.tv_certification_confirm,
            R.id.tv_certification_gain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_certification_businessLicense:
                // type must be set before the picker opens, because the result callback uses it to
                // decide which slot receives the photo.
                type = 1;
                updataHeader();
                break;
            case R.id.iv_certification_originalPicValue:
                type = 2;
                updataHeader();
                break;
            case R.id.iv_certification_accountLicenceValue:
                type = 3;
                updataHeader();
                break;
            case R.id.rl_certification_createTime:
                selectTime(mTVCreateTime);
                hideSoftInput();
                break;
            case R.id.rl_certification_overDueTime:
                selectEndTime(mTVOverDueTime);
                break;
            case R.id.tv_certification_confirm:
                // Passes the id loaded by initData, or "" for a first-time application.
                confirmData(id);
                break;
            case R.id.tv_certification_gain:
                gainVerification();
                break;
            default:
                break;
        }
    }

    /**
     * @description:营业执照到期时间
     */
    private void selectEndTime(View view) {
        // Both calendars start as now; the start keeps today's date (the time of day is
        // untouched), so an overdue date cannot lie in the past.
        Calendar mCalendarStart = Calendar.getInstance();
        Calendar mCalendarEnd = Calendar.getInstance();
        mCalendarStart.set(mCalendarEnd.get(Calendar.YEAR), mCalendarEnd.get(Calendar.MONTH), mCalendarEnd.get(Calendar.DAY_OF_MONTH));//当前时间
        // The month is zero-based, so 11 is December and the latest selectable date is 2050-12-31.
        mCalendarEnd.set(2050, 11, 31);
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Dates are shown as yyyy-MM-dd, and confirmData sends the TextView text as is, so
                // this is also the submitted format.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = sdf.format(date);
                ((TextView) view).setText(time);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)// 默认全部显示
                .setRangDate(mCalendarStart, mCalendarEnd)
                .build();
        // The picker opens on today's date.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

    /**
     * @description:营业执照期限
     */
    private void selectTime(View view) {
        Calendar mCalendarStart = Calendar.getInstance();
        Calendar mCalendarEnd = Calendar.getInstance();
        // Creation dates range from 1978-01-01 up to today, so a license cannot be issued in the
        // future.
        mCalendarStart.set(1978, 0, 1);
        mCalendarEnd.set(mCalendarEnd.get(Calendar.YEAR), mCalendarEnd.get(Calendar.MONTH), mCalendarEnd.get(Calendar.DAY_OF_MONTH));//当前时间
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = sdf.format(date);
                ((TextView) view).setText(time);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)// 默认全部显示
                .setRangDate(mCalendarStart, mCalendarEnd)
                .build();
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

    /**
     * 软键盘监听事件
     */
    KeyListener listener = new NumberKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
            // Digits plus x and X are accepted, which allows ID numbers whose last character is X;
            // every other typed character is dropped.
            return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'x', 'X'};
        }

        @Override
        public int getInputType() {
            // TYPE_CLASS_PHONE asks the keyboard for a phone-style pad, while getAcceptedChars
            // still does the filtering.
            return InputType.TYPE_CLASS_PHONE;
        }
    };

    /**
     * Counts down 60 seconds, ticking once a second, to stop repeated code requests.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining milliseconds are divided down to whole seconds, so 45300 ms shows
            // "重新发送45s".
            mTextView.setText("重新发送" + (millisUntilFinished / 1000) + "s");
            mTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.toolbar_textcolor));
            mTextView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.tab_unselect));
            // The button stays disabled on every tick until onFinish enables it again.
            mTextView.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the button's enabled state, label, text color and background shape.
            mTextView.setEnabled(true);
            mTextView.setText("获取验证码");
            mTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.tab_tv));
            mTextView.setBackgroundResource(R.drawable.certification_gaincen_shape);
        }
    };

    /**
     * @description: 获取验证码
     */
    private void gainVerification() {
        // Moves focus to the code field (index 9) so the user can type the code right after
        // requesting it.
        mEditTexts.get(9).setFocusable(true);
        mEditTexts.get(9).setFocusableInTouchMode(true);
        mEditTexts.get(9).requestFocus();
        // Only an empty phone field is rejected; the number's format is not checked here.
        if (!TextUtils.isEmpty("" + mEditTexts.get(8).getText().toString())) {
            // The countdown starts before the request is sent and keeps running even if the
            // request fails.
            timer.start();
            Map<String, String> verificationMap = new HashMap<>();
            verificationMap.put("phone", "" + mEditTexts.get(8).getText().toString());
            verificationMap.put("type", "11");
            // The sign covers phone and type only; "source" is added afterwards, so it is sent but
            // not signed.
            verificationMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(verificationMap)));
            verificationMap.put("source", "WDXT");
            OkGo.<String>get("https://api.example/commonFront/message/getMessageNumber.do")
                    .tag("verification")
                    .params(verificationMap)
                    .execute(new JsonCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // A success response is silent; any other code shows the server's
                                // "msg".
                                if (!code.equals("000000")) {
                                    showMessage(dataJson.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            showMessage("获取验证码失败");
                        }
                    });
        } else {
            showMessage("联系人电话为空");
        }


    }


    /**
     * @description: 提交数据
     */
    private void confirmData(String id) {
        // isEmpty returns true when validation passes, so the request is built only for a
        // complete, valid form.
        if (isEmpty()) {
            showLoading();
            Map<String, String> certificationMap = new HashMap<>();
            certificationMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
            certificationMap.put("accountId", memberId);
            certificationMap.put("id",id);
            certificationMap.put("companyName", mEditTexts.get(0).getText().toString());
            certificationMap.put("companyAddress", mEditTexts.get(1).getText().toString());
            certificationMap.put("companyLegalPerson", mEditTexts.get(2).getText().toString());
            certificationMap.put("socialCreditCode", mEditTexts.get(3).getText().toString());
            certificationMap.put("companyOpenAccountName", mEditTexts.get(4).getText().toString());
            certificationMap.put("companyBankCode", mEditTexts.get(5).getText().toString());
            certificationMap.put("companyBankNo", mEditTexts.get(6).getText().toString());
            certificationMap.put("contactRealname", mEditTexts.get(7).getText().toString());
            certificationMap.put("contactMobile", mEditTexts.get(8).getText().toString());
            certificationMap.put("messageCode", mEditTexts.get(9).getText().toString());
            certificationMap.put("contactIdCardNo", mEditTexts.get(10).getText().toString());
            certificationMap.put("licenseCreateTime", mTVCreateTime.getText().toString());
            certificationMap.put("licenseOverdueTime", mTVOverDueTime.getText().toString());
            // The sign covers every text parameter above. Files are added to the request after
            // this line and are not part of the signed string.
            certificationMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(certificationMap)));
            PostRequest postRequest = OkGo.<String>post(path)
                    .tag("certification")
                    .params(certificationMap);
            // Slot keys map to the server's part names: 1 business license, 2 legal-person
            // license, 3 account-open permit. Null entries are skipped.
            for (Map.Entry<Integer, File> entry : mFileList.entrySet()) {
                if (entry.getValue() != null) {
                    switch (entry.getKey()) {
                        case 1:
                            postRequest.params("businessLicenseFile", entry.getValue());
                            break;
                        case 2:
                            postRequest.params("legalPersonBusinessLicenseFile", entry.getValue());
                            break;
                        case 3:
                            postRequest.params("accountOpenPermitFile", entry.getValue());
                            break;
                        default:
                            break;
                    }
                }
            }
            postRequest.execute(new JsonCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    dismissLoading();
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        // On "000000" the user is told the application is pending and the screen
                        // closes; any other code shows the server message and keeps the form for
                        // editing.
                        if (code.equals("000000")) {
                            showMessage("已提交审核，请耐心等待...");
                            finish();
                        } else {
                            showMessage(dataJson.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // The loading indicator is dismissed on network errors too, so it does not
                    // stay on screen.
                    dismissLoading();
                }
            });
        }
    }

    /**
     * @description: 点击图片弹出选择框
     */
    private void updataHeader() {
        // Opens the picker for a single image with a camera option; the result arrives in
        // onActivityResult under REQUEST_IMAGE.
        MultiImageSelector.create()
                .showCamera(true) // show camera or not. true by default
                .count(1) // max select image size, 9 by default. used width #.multi()
                .multi() // multi mode, default mode;
                .start(this, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled picker, is ignored.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            ArrayList<String> images = data
                    .getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            // Only the first path is used, since the picker allows one image. ignoreBy(300) leaves
            // images under 300 KB uncompressed.
            Luban.with(this).load(images.get(0)).ignoreBy(300)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Empty paths and .gif files are excluded from compression.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用，可以在方法内启动 loading UI
                            Log.d("个人实名认证 Bitmap", "Luban filePath Start");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            Log.d("个人实名认证 Bitmap", "Luban filePath Success" + file.getAbsolutePath());
                            // Slot 1, 2 or 3 selects the image view at index 0, 1 or 2 for the
                            // preview.
                            switch (type) {
                                case 1:
                                    uploadHeadImg(file, mImageViews.get(0));
                                    break;
                                case 2:
                                    uploadHeadImg(file, mImageViews.get(1));
                                    break;
                                case 3:
                                    uploadHeadImg(file, mImageViews.get(2));
                                    break;
                                default:
                                    break;
                            }
                            // The compressed file replaces any earlier file for the same slot, and
                            // confirmData uploads it.
                            mFileList.put(type, file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过出现问题时调用
                            Log.d("个人实名认证 Bitmap", "Luban filePath Error" + e);
                            // On failure mFileList is not touched, so an earlier file for that
                            // slot is still submitted.
                            showMessage("图片压缩失败,请重新选择!");
                        }
                    }).launch();
        }
    }

    /**
     * @description: 显示所选图片
     */
    private void uploadHeadImg(File file, ImageView header) {
        // Shows the local file only, with no network upload. Glide loads asynchronously, so the
        // loading indicator is dismissed right after the load is queued, not when the image
        // appears.
        showLoading();
        Glide.with(getApplicationContext())
                .load(file)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.mipmap.logo))
                .into(header);
        dismissLoading();
    }

    /**
     * @description: 校验
     */
    public boolean isEmpty() {
        // Fields are checked in on-screen order, with the two dates between the credit code and
        // the account name. The first empty one shows its message and returns false. The image
        // slots are not checked.
        if (TextUtils.isEmpty(mEditTexts.get(0).getText())) {
            showMessage("企业全称不能为空");
            return false;
        } else if (TextUtils.isEmpty(mEditTexts.get(1).getText())) {
            showMessage("企业地址不能为空");
            return false;
        } else if (TextUtils.isEmpty(mEditTexts.get(2).getText())) {
            showMessage("企业法人不能为空");
            return false;
        } else if (TextUtils.isEmpty(mEditTexts.get(3).getText())) {
            showMessage("统一社会信用代码不能为空");
            return false;
        } else if (TextUtils.isEmpty(mTVCreateTime.getText())) {
            showMessage("营业执照申请时间不能为空");
            return false;
        } else if (TextUtils.isEmpty(mTVOverDueTime.getText())) {
            showMessage("营业执照过期时间不能为空");
            return false;
        } else if (TextUtils.isEmpty(mEditTexts.get(4).getText())) {
            showMessage("开户名称不能为空");
            return false;
        } else if (TextUtils.isEmpty(mEditTexts.get(5).getText())) {
            showMessage("开户银行不能为空");
            return false;
        } else if (TextUtils.isEmpty(mEditTexts.get(6).getText())) {
            showMessage("对公银行账号不能为空");
            return false;
        } else if (TextUtils.isEmpty(mEditTexts.get(7).getText())) {
            showMessage("联系人姓名不能为空");
            return false;
        } else if (TextUtils.isEmpty(mEditTexts.get(8).getText())) {
            showMessage("联系人电话不能为空");
            return false;
        } else if (TextUtils.isEmpty(mEditTexts.get(9).getText())) {
            showMessage("验证码不能为空");
            return false;
        } else if (TextUtils.isEmpty(mEditTexts.get(10).getText())) {
            showMessage("证件号码为空");
            return false;
        } else {
            // Once every field is present, the ID number must also pass personIdValidation before
            // the form counts as valid.
            if (!ToolUtils.personIdValidation(mEditTexts.get(10).getText().toString())) {
                showMessage("不规则身份证号");
                return false;
            }
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops later ticks from touching this screen's views. The
        // "verification", "companyInfo" and "certification" request tags are cancelled here.
        timer.cancel();
        OkGo.getInstance().cancelTag("verification");
        OkGo.getInstance().cancelTag("companyInfo");
        OkGo.getInstance().cancelTag("certification");
    }
}
