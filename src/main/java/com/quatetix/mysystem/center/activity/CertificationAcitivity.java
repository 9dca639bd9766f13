/*
 * Runs the real-name certification screen: it loads the account's saved finance details and the
 * list of selectable banks, lets the user pick front and back ID photos, a validity date and a
 * bank, sends an SMS code, and posts everything as one signed multipart request. onCreate starts
 * two GET requests whose callbacks fill the form fields and the parallel lists codeListBeans and
 * bankNames. Photo picking passes through onActivityResult and Luban compression into mFileList,
 * keyed by the side chosen in the field type. Submission runs only after isEmpty returns true, and
 * onDestroy cancels the timer and every request tag used here.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.AuthenticationInformationBean;
import com.quatetix.mysystem.bean.BankCodeBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.bigkoo.pickerview.OptionsPickerView;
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

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Every request sent here carries a "sign" value made by sorting the map's values by key and
 * passing them to ToolUtils.encrypt32, so the sign must always be computed after the fields it
 * should cover have been put in.
 */
public class CertificationAcitivity extends AppBaseActivity {

    @BindView(R.id.tv_certification_gain)
    TextView mTextView;

    @BindView(R.id.tv_certification_validityValue)
    TextView mRTVValidity;

    /**
     * The list order follows the ids: 0 phone, 1 SMS code, 2 real name, 3 ID number, 4 bank card
     * number; every get(n) in this class depends on that order.
     */
    @BindViews({R.id.et_certification_phoneValue, R.id.et_certification_cenValue,
            R.id.et_certification_nameValue, R.id.et_certification_numValue, R.id.et_certification_cardNumValue})
    List<EditText> mEditTexts;

    @BindView(R.id.et_zfb)
    EditText mEtZfb;
    @BindView(R.id.et_account_opening_branch)
    EditText mEtAccountOpeningBranch;

    private Unbinder unbinder;

    @BindView(R.id.tv_certification_bankCodeValue)
    TextView mTVBankCode;

    @BindView(R.id.pic_sfz_z)
    ImageView pic_sfz_z;

    @BindView(R.id.pic_sfz_f)
    ImageView pic_sfz_f;

    /**
     * Which ID side the next picked image belongs to: 1 for the front photo, 2 for the back; it is
     * set on click and read later in the compression callback.
     */
    private int type;
    private int REQUEST_IMAGE = 1001;
    private String bankCode;

    /**
     * Compressed photos keyed by side (1 or 2); put replaces an earlier file for the same side, so
     * the map never holds more than two entries.
     */
    private Map<Integer, File> mFileList = new HashMap<>();
    /**
     * Kept index-aligned with bankNames, because the picker returns one index that is used against
     * both lists.
     */
    private List<BankCodeBean.DataBean.BankCodeListBean> codeListBeans = new ArrayList<>();
    private List<String> bankNames = new ArrayList<>();

    // 计时器
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            mTextView.setText("重新发送" + millisUntilFinished / 1000 + "s");
            mTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.toolbar_textcolor));
            mTextView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.tab_unselect));
            mTextView.setEnabled(false);

        }

        @Override
        public void onFinish() {
            mTextView.setEnabled(true);
            mTextView.setText("获取验证码");
            mTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.tab_tv));
            mTextView.setBackgroundResource(R.drawable.certification_gaincen_shape);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
          避免输入框突兀地上移:
         */
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_certification_acitivity);
        unbinder = ButterKnife.bind(this);
        setTitle("实名认证");

        // Restricts the ID number field to digits and x/X; the listener field is already set here
        // because instance initializers run before onCreate.
        mEditTexts.get(3).setKeyListener(listener);
        setDisplayHomeAsUpEnabled(true);
        // The bank list and the saved details load in parallel, so the picker may open with an
        // empty list if the user taps before the bank request returns.
        getBankCode();
        initData();
    }

    /**
     * Fetches the account's stored certification data and prefills the form on code "000000";
     * otherwise the server message is shown.
     */
    private void initData() {

        showLoading();
        final Map<String, String> stringMap = new HashMap<String, String>();
        // The sign is computed over auroraCode and accountId only, after both are put into the
        // map.
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        stringMap.put("accountId", memberId);
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("https://api.example/commonFront/account/queryFinanceInfo.do")
                .tag("cecrtificationInfo")
                .params(stringMap)
                .execute(new com.quatetix.mysystem.okgo.JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            AuthenticationInformationBean authenticationInfo = new Gson().fromJson(s, AuthenticationInformationBean.class);
                            if (authenticationInfo.getCode().equals("000000")) {

                                mEditTexts.get(0).setText(authenticationInfo.getData().getAccountInfo().getAccountMobile());

                                mEditTexts.get(2).setText(authenticationInfo.getData().getAccountInfo().getRealname());
                                mEditTexts.get(3).setText(authenticationInfo.getData().getAccountInfo().getIdCardNo());
                                mRTVValidity.setText(authenticationInfo.getData().getAccountInfo().getValidityTime());

                                // Only the first bank entry is used; if the list is empty, get(0)
                                // throws, the catch logs it, and the bank fields and bankCode stay
                                // unset while the earlier fields are already filled.
                                mEditTexts.get(4).setText(authenticationInfo.getData().getBankList().get(0).getBankAcountNo());
                                mEtAccountOpeningBranch.setText(authenticationInfo.getData().getBankList().get(0).getBankAddress());
                                mTVBankCode.setText(authenticationInfo.getData().getBankList().get(0).getBankName());
                                bankCode = authenticationInfo.getData().getBankList().get(0).getBankCode();
                            } else {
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
     * Loads the selectable banks; on success each entry is appended to codeListBeans and its name
     * to bankNames in the same order, so index i names the bank whose code sits at index i.
     * Failures leave both lists unchanged.
     */
    private void getBankCode() {

        Map<String, String> stringMap = new HashMap<String, String>();
        // The map is still empty here, so the sign covers no fields.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("https://api.example/commonFront/bank/querySysBankTypeList.do")
                .tag("bankCode")
                .params(stringMap)
                .execute(new com.quatetix.mysystem.okgo.JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            BankCodeBean codeBean = new Gson().fromJson(s, BankCodeBean.class);
                            if (codeBean.getCode().equals("000000")) {
                                codeListBeans.addAll(codeBean.getData().getBankCodeList());
                                for (int i = 0; i < codeBean.getData().getBankCodeList().size(); i++) {
                                    bankNames.add(codeBean.getData().getBankCodeList().get(i).getBankName());
                                }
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

    @OnClick({R.id.pic_sfz_f, R.id.pic_sfz_z, R.id.rl_certification_bankCodeKey, R.id.tv_certification_confirm, R.id.tv_certification_gain, R.id.tv_certification_validityValue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pic_sfz_z:
                type = 1;
                updataHeader();
                break;
            case R.id.pic_sfz_f:
                type = 2;
                updataHeader();
                break;
            case R.id.rl_certification_bankCodeKey:
                showBankCode();
                break;
            case R.id.tv_certification_gain:

                // Moves focus to the SMS code field so the user can type the code as soon as it
                // arrives.
                mEditTexts.get(1).setFocusable(true);
                mEditTexts.get(1).setFocusableInTouchMode(true);
                mEditTexts.get(1).requestFocus();

                if (!TextUtils.isEmpty(mEditTexts.get(0).getText().toString() + "")) {
                    boolean isPhoneNum = ToolUtils.phoneLegal(mEditTexts.get(0).getText().toString().trim());
                    if (!isPhoneNum) {
                        showMessage("请输入格式正确的手机号");
                        return;
                    }
                    // The countdown starts before the request goes out, so the button stays
                    // disabled for the full 60 s whether or not the code is actually sent.
                    timer.start();
                    /**
                     * 获取验证码
                     */
                    Map<String, String> verificationMap = new HashMap<String, String>();
                    verificationMap.put("phone", mEditTexts.get(0).getText().toString().trim());
                    verificationMap.put("type","10");
                    // The sign is taken over phone and type; "source" is put in after it, so it
                    // travels with the request but is not part of the signed values.
                    verificationMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(verificationMap)));
                    verificationMap.put("source","WDXT");

                    OkGo.get("https://api.example/commonFront/message/getMessageNumber.do")
                            .tag("verification")
                            .params(verificationMap)
                            .execute(new com.quatetix.mysystem.okgo.JsonCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        // Only a non-"000000" code produces feedback; a successful
                                        // send shows nothing beyond the running countdown.
                                        if (!jsonObject.getString("code").equals("000000")) {
                                            showMessage(jsonObject.getString("msg"));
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
                    showMessage("手机号码为空");
                }

                break;
            case R.id.tv_certification_validityValue:
                selectTime();
                hideSoftInput();
                break;
            case R.id.tv_certification_confirm:
                // isEmpty returns true only when every field check passes, so the request is built
                // only for a complete form.
                if (isEmpty()) {
                    showLoading();
                    Map<String, String> certificationMap = new HashMap<String, String>();
                    certificationMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
                    certificationMap.put("accountId", memberId);
                    certificationMap.put("accountMobile", mEditTexts.get(0).getText().toString().trim());
                    certificationMap.put("idCardNo", mEditTexts.get(3).getText().toString());
                    certificationMap.put("messageCode", mEditTexts.get(1).getText().toString());
                    certificationMap.put("realname", mEditTexts.get(2).getText().toString());
                    certificationMap.put("validityTime", mRTVValidity.getText().toString());

                    certificationMap.put("bankAcountNo", mEditTexts.get(4).getText().toString());
                    certificationMap.put("bankAddress", getText(mEtAccountOpeningBranch));
                    // bankCode comes either from the prefilled data or from the bank picker; if
                    // neither ran it is still null when put into the map.
                    certificationMap.put("bankCode", bankCode);
                    certificationMap.put("alipayAccount", getText(mEtZfb));
                    // The sign is computed after all text fields are in the map, and the photo
                    // files added below are not part of it.
                    certificationMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(certificationMap)));
                    PostRequest postRequest = OkGo.post("https://api.example/commonFront/account/certification.do")
                            .tag("confirm")
                            .params(certificationMap);

                    // Each stored photo is sent as a multipart file under the name matching its
                    // side: key 1 as cardImg1File, key 2 as cardImg2File.
                    for (Map.Entry<Integer, File> entry : mFileList.entrySet()) {

                        if (entry.getValue() != null) {
                            switch (entry.getKey()) {
                                case 1:
                                    postRequest.params("cardImg1File", entry.getValue());
                                    break;
                                case 2:
                                    postRequest.params("cardImg2File", entry.getValue());
                                    break;
                            }
                        }
                    }

                    postRequest.execute(new com.quatetix.mysystem.okgo.JsonCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            dismissLoading();
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getString("code").equals("000000")) {

                                    showMessage("认证成功");

                                    // Records the certified state in preferences before closing
                                    // the screen, for other screens to read.
                                    AppPreference.getAppPreference().putString("isCertification", "SUCCESS");
                                    finish();

                                } else {
                                    showMessage(jsonObject.getString("msg"));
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
                break;
        }
    }

    // 选择证件照
    private void updataHeader() {
        // Opens the image selector limited to one picture with a camera option; the result returns
        // to onActivityResult under REQUEST_IMAGE.
        MultiImageSelector.create()
                .showCamera(true)
                .count(1)
                .multi()
                .start(this, REQUEST_IMAGE);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //压缩本地图片
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Only the first selected path is used, which matches the count(1) limit set when the
            // selector was opened.
            ArrayList<String> images = data.getStringArrayListExtra("select_result");

            Luban.with(this)
                    .load(images.get(0))
                    .ignoreBy(300)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Empty paths and GIF files are excluded from compression, so an
                            // animated GIF is not re-encoded.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            Log.d("个人实名认证 Bitmap", "Luban filePath" + " Start");
                        }

                        @Override
                        public void onSuccess(File file) {
                            Log.d("个人实名认证 Bitmap", "Luban filePath" + " Success" + file.getAbsolutePath());
                            // type still holds the side chosen when the picker was opened, which
                            // decides both the target ImageView and the map key below.
                            switch (type) {
                                case 1:
                                    uploadHeadImg(file, pic_sfz_z);
                                    break;
                                case 2:
                                    uploadHeadImg(file, pic_sfz_f);
                                    break;
                            }
                            // Stored after display so the submit step can attach the newest file
                            // for this side, replacing any earlier one.
                            mFileList.put(type, file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("个人实名认证 Bitmap", "Luban filePath" + " Error" + e);
                            showMessage("图片压缩失败,请重新选择!");
                        }
                    }).launch();
        }
    }

    // 显示选中的证件照
    private void uploadHeadImg(File file, ImageView imageView) {
        showLoading();
        //显示图片到页面
        Glide.with(getApplicationContext())
                //传递file
                .load(file)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//设置缓存策略
                        .centerCrop()
                        .placeholder(R.mipmap.logo))
                .into(imageView);
        // Glide loads asynchronously, so this runs as soon as the request is queued, not when the
        // image has finished drawing.
        dismissLoading();
    }

    // 选择银行
    private void showBankCode() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                try {
                    // The surrounding catch absorbs an index outside the lists, leaving the
                    // previous selection in place.
                    if (codeListBeans.get(options1) != null) {
                        bankCode = codeListBeans.get(options1).getBankCode();
                        mTVBankCode.setText(bankNames.get(options1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(bankNames);//条件选择器
        pvOptions.show();
    }

    // 选择时间
    private void selectTime() {
        Calendar mCalendarStart = Calendar.getInstance();
        Calendar mCalendarEnd = Calendar.getInstance();

        // Only year, month and day are reset, so the start keeps the current time of day.
        mCalendarStart.set(mCalendarEnd.get(Calendar.YEAR), mCalendarEnd.get(Calendar.MONTH), mCalendarEnd.get(Calendar.DATE));
        // Calendar 的月份从 0 开始, 11 即 12 月
        mCalendarEnd.set(2050, 11, 31);

        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                mRTVValidity.setText(time);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(mCalendarStart, mCalendarEnd)
                .build();

        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

    // 判断信息是否为空
    public boolean isEmpty() {
        if (TextUtils.isEmpty(mEditTexts.get(2).getText())) {
            showMessage("真实姓名为空");
            return false;
        } else if (TextUtils.isEmpty(mEditTexts.get(3).getText())) {
            showMessage("证件号码为空");
            return false;
        } else if (!ToolUtils.personIdValidation(mEditTexts.get(3).getText().toString())) {
            showMessage("不规则身份证号");
            return false;
        } else if (TextUtils.isEmpty(mRTVValidity.getText())) {
            showMessage("证件有效期为空");
            return false;
        } else {

            // With no photo chosen at all, the form is rejected here.
            if (mFileList.size() == 0) {
                showMessage("证件照为空");
                return false;
            } else {

                // With exactly one photo stored, the loop rejects it either way: key 1 passes the
                // first test but fails the second, and key 2 fails the first, so both sides must
                // be chosen. With two photos this block is skipped.
                if (mFileList.size() == 1) {
                    for (Map.Entry<Integer, File> entry : mFileList.entrySet()) {
                        if (entry.getValue() != null) {
                            if (entry.getKey() == 1) {

                            } else {
                                showMessage("身份证正面照为空");
                                return false;
                            }

                            if (entry.getKey() == 2) {

                            } else {
                                showMessage("身份证反面照为空");
                                return false;
                            }
                        }
                    }
                }
            }

            if (TextUtils.isEmpty(mEditTexts.get(4).getText())) {
                showMessage("银行卡号为空");
                return false;
            } else if (TextUtils.isEmpty(getText(mEtAccountOpeningBranch))) {
                showMessage("开户支行不能为空");
                return false;
            } else {
                if (TextUtils.isEmpty(mEditTexts.get(0).getText())) {
                    showMessage("手机号码为空");
                    return false;
                } else {
                    boolean isPhoneNum = ToolUtils.phoneLegal(mEditTexts.get(0).getText().toString().trim());

                    if (!isPhoneNum) {
                        showMessage("请输入格式正确的手机号");
                        return false;
                    } else {

                        if (TextUtils.isEmpty(mEditTexts.get(1).getText())) {
                            showMessage("验证码为空");
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    //身份证键盘
    KeyListener listener = new NumberKeyListener() {
        protected char[] getAcceptedChars() {//允许输入的字符
            return new char[]{
                    '0', '1', '2', '3', '4', '5', '6',
                    '7', '8', '9', 'x', 'X'
            };
        }

        // Reports the phone input class so the soft keyboard opens with a numeric-style layout.
        public int getInputType() {
            return android.text.InputType.TYPE_CLASS_PHONE;
        }
    };

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Cancelling the timer stops onTick from touching the button after the view bindings are
        // released below.
        timer.cancel();
        if (unbinder != null) {
            unbinder.unbind();
        }

        // Cancels every request tag started by this screen, so no callback runs against the
        // destroyed activity.
        OkGo.getInstance().cancelTag("verification");
        OkGo.getInstance().cancelTag("confirm");
        OkGo.getInstance().cancelTag("bankCode");
        OkGo.getInstance().cancelTag("cecrtificationInfo");

    }
}
