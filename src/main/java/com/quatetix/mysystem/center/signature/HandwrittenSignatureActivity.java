/*
 * Collects a signer's name, ID number and region-plus-street address with a handwritten signature,
 * checks them against the account's real-name record, and posts them to a signing endpoint. The
 * real-name record is fetched on every resume and held in a field that the form check reads. On
 * upload the signature bitmap is shrunk, flattened onto white and written to a PNG file. A prompt
 * text is then fetched and shown in a dialog, and only confirming it sends the form fields plus
 * that file. The region picker's choice fills the address text and the province, city and district
 * ID fields that the upload sends.
 */
package com.quatetix.mysystem.center.signature;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.base.BaseResponse;
import com.quatetix.mysystem.bean.AuthenticationInformationBean;
import com.quatetix.mysystem.bean.SelectRegionBean;
import com.quatetix.mysystem.center.signature.widget.SignatureView;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 手写签名
 */
public class HandwrittenSignatureActivity extends AppBaseActivity {


    /**
     * Shows memberNo, which onCreate sets and which also keys both network requests.
     */
    @BindView(R.id.tv_code)
    TextView mTvCode;
    //姓名
    @BindView(R.id.et_name)
    EditText mEtName;
    //身份证号
    @BindView(R.id.et_id_number)
    EditText mEtIdNumber;
    //地址
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    //详细地址
    @BindView(R.id.et_detailed_address)
    EditText mEtDetailedAddress;
    //签名清空
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    //签名
    @BindView(R.id.sv_handwritten_signature)
    SignatureView mSvHandwrittenSignature;
    //上传
    @BindView(R.id.btn_upload)
    Button mBtnUpload;

    //----------------------------------------------------------------------------------------
    private OptionsPickerView mOptionsPickerView;
    /**
     * Parsed content of the bundled area.json, kept so the picker callback can map wheel indexes
     * back to region IDs.
     */
    private SelectRegionBean mRegionBean;
    /**
     * The next three lists are parallel and indexed as [province][city][district], the shape
     * OptionsPickerView.setPicker takes for its three wheels.
     */
    private List<String> mProvinceList;
    private List<ArrayList<String>> mCityList;
    private List<ArrayList<ArrayList<String>>> mDistrictList;

    //省、市、县ID
    private String mProvinceId;
    /**
     * Set only by the picker callback; the district ID is an empty string when the chosen city has
     * no districts.
     */
    private String mCityId;
    private String mDistrictId;

    /**
     * All setup runs inside one try, so an exception in any step skips the later ones and leaves
     * the screen partly set up instead of crashing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_handwritten_signature);
            ButterKnife.bind(this);
            setDisplayHomeAsUpEnabled(true);
            setTitle("签署协议");
            mTvCode.setText(memberNo);

            initView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-fetches the real-name record on every resume, so the form check compares against the
     * latest server data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAuthenticationInformation();
    }

    /**
     * Clear and upload stay disabled until SignatureView reports a stroke through onSigned, and
     * are disabled again by onClear.
     */
    private void initView() {
        mTvClear.setEnabled(false);
        mBtnUpload.setEnabled(false);
        mSvHandwrittenSignature.setOnSignedListener(new SignatureView.OnSignedListener() {
            @Override
            public void onSigned() {
                mTvClear.setEnabled(true);
                mBtnUpload.setEnabled(true);
            }

            @Override
            public void onClear() {
                mTvClear.setEnabled(false);
                mBtnUpload.setEnabled(false);
            }
        });
    }

    /**
     * Builds the picker lists from area.json; a null or empty getLocalList or getRegion list
     * throws here, and onCreate's catch then skips initPickerView.
     */
    private void initData() {
        mProvinceList = new ArrayList<>();
        mCityList = new ArrayList<>();
        mDistrictList = new ArrayList<>();
        String result = ToolUtils.getJson(this, "area.json");
        Gson gson = new Gson();
        mRegionBean = gson.fromJson(result, SelectRegionBean.class);
        for (int i = 0; i < mRegionBean.getLocalList().size(); i++) {
            //获取省份数据
            mProvinceList.add(mRegionBean.getLocalList().get(i).getProvinceName());
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int j = 0; j < mRegionBean.getLocalList().get(i).getRegion().size(); j++) {
                String city = mRegionBean.getLocalList().get(i).getRegion().get(j).getCityName();
                CityList.add(city);
                ArrayList<String> City_AreaList = new ArrayList<>();
                // A city with no districts still gets one empty entry, so the third wheel has a
                // valid index 0 and the picker callback can read its item.
                if (mRegionBean.getLocalList().get(i).getRegion().get(j).getState() == null || mRegionBean.getLocalList().get(i).getRegion().get(j).getState().size() == 0) {
                    City_AreaList.add("");
                } else {
                    ArrayList<String> city_areaStrings = new ArrayList<>();
                    for (int k = 0; k < mRegionBean.getLocalList().get(i).getRegion().get(j).getState().size(); k++) {
                        String area = mRegionBean.getLocalList().get(i).getRegion().get(j).getState().get(k).getAreaName();
                        city_areaStrings.add(area);
                    }
                    City_AreaList.addAll(city_areaStrings);
                }
                Province_AreaList.add(City_AreaList);
            }
            mCityList.add(CityList);
            mDistrictList.add(Province_AreaList);
        }
        initPickerView();
    }

    /**
     * The callback receives the three wheel indexes, e.g. (2, 0, 3) means the third province, its
     * first city and that city's fourth district.
     */
    private void initPickerView() {
        mOptionsPickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
                    String tx = mProvinceList.get(options1) + " "
                            + mCityList.get(options1).get(options2) + " "
                            + mDistrictList.get(options1).get(options2).get(options3);
                    //省份
                    mProvinceId = mRegionBean.getLocalList().get(options1).getProvinceId();
                    //城市
                    mCityId = mRegionBean.getLocalList().get(options1).getRegion().get(options2).getCityId();
                    //地区
                    if (mRegionBean.getLocalList().get(options1).getRegion().get(options2).getState() == null || mRegionBean.getLocalList().get(options1).getRegion().get(options2).getState().size() == 0) {
                        // Mirrors the empty-district case in initData: the wheel showed the
                        // placeholder "" there, so no area ID exists to read.
                        mDistrictId = "";
                    } else {
                        mDistrictId = mRegionBean.getLocalList().get(options1).getRegion().get(options2).getState().get(options3).getAreaId();
                    }
                    //设置显示地址
                    mTvAddress.setText(tx);
                })
                .setTitleText("地区选择")//标题
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(18)//设置滚轮文字大小
                .setOutSideCancelable(false)//点击外部不关闭
                .build();
        // The lists must already be filled by initData; setPicker reads them as given.
        mOptionsPickerView.setPicker(mProvinceList, mCityList, mDistrictList);//三级选择器
    }

    /**
     * Upload runs validate, compress, save, then showNoCertification; the actual POST happens
     * later only when the dialog is confirmed.
     */
    @OnClick({R.id.btn_upload, R.id.tv_address, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_upload://签名
                if (isEmpty()) {
                    showLoading();
                    Bitmap signatureBitmap = mSvHandwrittenSignature.getSignatureBitmap();
                    //保存图片到本地并上传
                    signatureBitmap = compressScale(signatureBitmap);
                    if (addSignatureToGallery(signatureBitmap)) {
                        showNoCertification();
                    } else {
                        dismissLoading();
                        showShortToast("保存签名失败，请稍后再试！");
                    }
                }
                break;
            case R.id.tv_clear://清除
                mSvHandwrittenSignature.clear();
                break;
            case R.id.tv_address://地区
                showKeyboard(false);
                mOptionsPickerView.show();
                break;
        }
    }

    /**
     * Returns true only when every check passes, despite its name, and shows the first failing
     * message. A missing real-name record triggers a re-fetch and returns false, so the user must
     * tap again once it arrives. Name must match the record exactly; the ID number is compared
     * ignoring case, so a trailing x matches X.
     */
    public boolean isEmpty() {
        boolean valid = false;

        if (mAuthenticationInformation == null) {
            showShortToast("个人实名验证信息为空,正在尝试重新获取,请稍后再试！");
            getAuthenticationInformation();
        } else if (isEmpty(getText(mEtName))) {
            showMessage("请输入您的姓名");
        } else if (mAuthenticationInformation != null && !mAuthenticationInformation.getData().getAccountInfo().getRealname().equals(getText(mEtName))) {
            showLongToast("请输入您个人实名验证中的姓名");
        } else if (isEmpty(getText(mEtIdNumber))) {
            showMessage("请输入身份证件号码");
        } else if (mAuthenticationInformation != null && !mAuthenticationInformation.getData().getAccountInfo().getIdCardNo().equalsIgnoreCase(getText(mEtIdNumber))) {
            showLongToast("请输入您个人实名验证中的身份证号码");
        } else if (isEmpty(getText(mTvAddress))) {
            showMessage("请选择您的联系地址省市区");
        } else if (isEmpty(getText(mEtDetailedAddress))) {
            showMessage("请输入您的联系详细地址");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 上传签名图片
     */
    @SuppressLint("SetTextI18n")
    public void uploadSignature() {
        // Relies on addSignatureToGallery having set photo and on the picker having set the region
        // IDs.
        Map<String, String> stringMaps = new HashMap<>();
        stringMaps.put("auroraCode", memberNo);
        stringMaps.put("signName", getText(mEtName));//签约人姓名
        stringMaps.put("signIdCard", getText(mEtIdNumber));//签约人身份证
        stringMaps.put("signProvinceId", mProvinceId);//省份id
        stringMaps.put("signCityId", mCityId);//城市id
        stringMaps.put("signAreaId", mDistrictId);//地区id
        stringMaps.put("signAddress", getText(mEtDetailedAddress));//详细地址
        // The sign value is computed from the seven fields above and must be added last so it is
        // not part of its own input; signImg is added afterwards and is not covered by it.
        stringMaps.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMaps)));


        PostRequest postRequest = OkGo.post("https://api.signing-service.example/commonFront/quantum/updateAgreeSign.do").params(stringMaps);
        postRequest.params("signImg", photo);
        postRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @Override
            public void onSuccess(String ss, Call call, Response response) {
                dismissLoading();
                BaseResponse baseResponse = new Gson().fromJson(ss, BaseResponse.class);
                // Code "000000" is the only success value; it returns RESULT_OK to the caller and
                // closes this screen.
                if (baseResponse.getCode().equals("000000")) {
                    showShortToast("上传成功");
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    showShortToast(baseResponse.getMsg());
                }
            }
        });
    }

    /**
     * Drawing the signature over a white-filled ARGB_8888 canvas turns transparent pixels white in
     * the saved image. For PNG the quality argument 80 has no effect since that format is
     * lossless.
     */
    public void saveBitmap(Bitmap bitmap, File photo) throws IOException {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newBitmap);
        cv.drawColor(Color.WHITE);
        cv.drawBitmap(bitmap, 0, 0, null);

        OutputStream outputStream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream);
        outputStream.close();
    }

    /**
     * Set by addSignatureToGallery and read by uploadSignature as the signImg parameter, so saving
     * must happen before uploading.
     */
    private File photo;

    /**
     * 保存签名到本地
     */
    public boolean addSignatureToGallery(Bitmap signature) {
        // Writes to a fixed name in the app's external files "signature" folder, so each save
        // overwrites the last. If getExternalFilesDir returns null or the write fails, the
        // exception is caught and false is returned. The media scanner broadcast lets the system
        // index the new file.
        boolean result = false;
        try {
            photo = new File(getExternalFilesDir("signature").getAbsolutePath(), "HandwrittenSignature.png");
            saveBitmap(signature, photo);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(photo);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
            result = true;
        } catch (Exception e) {
            dismissLoading();
            e.printStackTrace();
        }
        return result;
    }

    /*
     * 压缩图片
     *
     * @param image 原图
     *
     * @return Bitmap 压缩后的图片
     */
    public Bitmap compressScale(Bitmap image) {
        // Encodes to JPEG at 100, and if the result exceeds 1024 KB (integer division, so
        // 1,048,576 bytes stays), re-encodes at 50. It then reads only the size and picks an
        // integer sample factor against 720 wide or 1280 high. For 1440x900, width leads and be =
        // (int)(1440/720) = 2, halving both sides; a square image matches neither branch and keeps
        // be = 1.
        Bitmap bitmap = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            //第一次压缩，质量为100即原来的质量
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            //将第一次压缩得到的结果判断大小，如果大于1M就再次压缩
            if (baos.toByteArray().length / 1024 > 1024) {
                //重置baos即让下一次的写入覆盖之前的内容

                baos.reset();
                //同样的方法进行压缩50%，压缩的结果放在baos中
                image.compress(Bitmap.CompressFormat.JPEG, 50, baos);


            }

            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            newOpts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);
            newOpts.inJustDecodeBounds = false;
            int w = newOpts.outWidth;
            int h = newOpts.outHeight;
            // 设置想要的大小
            float hh = 1280f;// 这里设置高度为1280f
            float ww = 720f;// 这里设置宽度为720f
            // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
            int be = 1;// be=1表示不缩放
            if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
                be = (int) (newOpts.outWidth / ww);
            } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
                be = (int) (newOpts.outHeight / hh);
            }
            // Values below 1 are not used as a sample factor, so the decode keeps full size in
            // that case.
            if (be <= 0)
                be = 1;
            newOpts.inSampleSize = be;// 设置缩放比例
            //把压缩的内容写入bitmap
            bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);

        } catch (Exception e) {
            dismissLoading();
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 未认证提示
     */
    private void showNoCertification() {
        // Shows the server's "obj" text for key "Signature" when "success" is true, else a
        // built-in notice. Confirming dismisses the dialog and starts the upload with loading
        // shown; the close icon only dismisses, leaving the signature saved but not sent.
        try {
            OkGo.get("http://config.member-portal.example/front/member/getValueByKey")
                    .params("key", "Signature")
                    .execute(new JsonCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                dismissLoading();
                                JSONObject jsonObject = new JSONObject(s);
                                String msg = "";
                                if (jsonObject.getBoolean("success")) {
                                    msg = jsonObject.getString("obj");
                                } else {
                                    msg = "为了保障您的合法权益，同时也为了给您提供更加便捷流畅的购物体验和服务，请签写真实准确的信息。";
                                }
                                // mActivity comes from the base class and serves as the dialog's
                                // context.
                                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                builder.setCancelable(false);
                                final View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_no_certification, null);//引入自定义布局
                                Button mBtnImmediatelyCertification = (Button) view.findViewById(R.id.btn_immediately_certification);//确认
                                ImageView mIvFork = (ImageView) view.findViewById(R.id.iv_fork);//取消
                                TextView tvSystemPrompt = (TextView) view.findViewById(R.id.tv_system_prompt);//系统提示
                                tvSystemPrompt.setText(msg);
                                mBtnImmediatelyCertification.setText("确认");
                                android.support.v7.app.AlertDialog dialog = builder.create();
                                dialog.show();
                                // The custom view is set on the window after the first show, and
                                // the transparent background lets the layout's own shape show.
                                Window window = dialog.getWindow();
                                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                window.setContentView(view);//引入布局
                                //确认后上传签名
                                mBtnImmediatelyCertification.setOnClickListener(v -> {
                                    dialog.dismiss();
                                    showLoading();
                                    uploadSignature();
                                });
                                //取消
                                mIvFork.setOnClickListener(v -> dialog.dismiss());
                                dialog.show();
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断是否为身份证的标准
    public static boolean isCardID(String sSrc) {
        // Returns true only for a full match of either 18 characters (last may be X or x) or 15
        // digits; a null input makes Pattern.matcher throw, which is caught and yields false.
        boolean flag = false;
        try {
            String regex = "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$|" +
                    "(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
            // 假设18位身份证号码:41000119910101123X  410001 19910101 123X
            // ^开头
            // [1-9] 第一位1-9中的一个      4
            // \\d{5} 五位数字           10001（前六位省市县地区）
            // (18|19|([23]\\d))         19（年份前两位，取值范围18xx-39xx年）
            // \\d{2}                    91（年份）
            // ((0[1-9])|(10|11|12))     01（月份）
            // (([0-2][1-9])|10|20|30|31)01（日期）
            // \\d{3} 三位数字            123（第十七位奇数代表男，偶数代表女）
            // [0-9Xx] 0123456789Xx其中的一个 X（第十八位为校验值）
            // $结尾

            // 假设15位身份证号码:410001910101123  410001 910101 123
            // ^开头
            // [1-9] 第一位1-9中的一个      4
            // \\d{5} 五位数字           10001（前六位省市县地区）
            // \\d{2}                    91（年份）
            // ((0[1-9])|(10|11|12))     01（月份）
            // (([0-2][1-9])|10|20|30|31)01（日期）
            // \\d{3} 三位数字            123（第十五位奇数代表男，偶数代表女），15位身份证不含X
            // $结尾
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(sSrc);
            flag = m.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    //---------------------------------------- 身份证判断------------------------------------------------
    // 最后一位（第十八位）校验码的计算方法：
    // 1.将前面的身份证号码17位数分别乘以不同的系数。从第一位到第十七位的系数分别为：7－9－10－5－8－4－2－1－6－3－7－9－10－5－8－4－2
    // 2.将这17位数字和系数相乘的结果相加。
    // 3.用加出来和除以11，看余数是多少
    // 4.余数只可能有0－1－2－3－4－5－6－7－8－9－10这11个数字。其分别对应的最后一位身份证的号码为1－0－X －9－8－7－6－5－4－3－2
    // 5.通过上面得知如果余数是2，就会在身份证的第18位数字上出现罗马数字的Ⅹ，假设余数为3，则第18位为9
    // 6.再例如：如果余数是10，身份证的最后一位号码就是2

    //验证方法是取下列系数组，每位数字对应下列系数，乘积累加后除11得余数，按下列顺序找到最后一位验证码。
    //系数：7 9 10 5 8 4 2 1 6 3 7 9 10 5 8 4 2
    public static int[] ID_XI_SHU = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    //验证码：1 0 X 9 8 7 6 5 4 3 2
    public static String[] ID_JIAO_YAN = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};

    /**
     * Multiplies each of the first length-1 characters by the weight at the same index, sums,
     * takes the sum mod 11 and compares the mapped check character to the last one,
     * case-insensitively. It expects an 18-character string of digits with an optional final X: a
     * non-digit in the first 17 throws NumberFormatException, and more than 18 characters runs
     * past the 17 weights.
     */
    public boolean calculIDLast(String ID) {
        boolean flag = false;
        char[] chars = ID.toCharArray();
        int calculLast = 0;
        for (int i = 0; i < chars.length - 1; i++) {
            int digit = Integer.parseInt(chars[i] + "");
            calculLast += (digit * ID_XI_SHU[i]);
        }
        Log.i("calculLast==", calculLast + "");
        // The sum is non-negative, so the remainder is always 0 to 10 and indexes ID_JIAO_YAN
        // within bounds.
        int remainder = calculLast % 11;
        String expectedLast = ID_JIAO_YAN[remainder];
        String lastValue = chars[chars.length - 1] + "";
        if (expectedLast.toUpperCase().equals(lastValue.toUpperCase())) {
            flag = true;
        }
        return flag;
    }

    /**
     * Stays null until a fetch succeeds with code "000000" and both a real name and an ID number
     * present; isEmpty treats null as a reason to fetch again.
     */
    private AuthenticationInformationBean mAuthenticationInformation = null;

    /**
     * 获取用户实名信息
     */
    private void getAuthenticationInformation() {
        // The sign value covers only auroraCode and accountId, and is put last so it is not part
        // of its own input.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", memberNo);
        stringMap.put("accountId", memberId);
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("http://api.signing-service.example/commonFront/account/queryFinanceInfo.do")
                .tag("certifitionInfo")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            AuthenticationInformationBean authenticationInformation = new Gson().fromJson(s, AuthenticationInformationBean.class);
                            if (authenticationInformation.getCode().equals("000000")) {
                                if (authenticationInformation.getData().getAccountInfo().getRealname() != null && authenticationInformation.getData().getAccountInfo().getIdCardNo() != null) {
                                    mAuthenticationInformation = authenticationInformation;
                                }
                            } else {
                                // A non-success code leaves any record stored earlier unchanged
                                // and only shows the server's message.
                                showShortToast(authenticationInformation.getMsg());
                            }
                        } catch (Exception e) {
                            // A parse failure or a null in the data chain lands here and also
                            // leaves the stored record as it was.
                            dismissLoading();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showShortToast("获取个人实名验证信息失败,请稍后再试！");
                    }
                });
    }
}
