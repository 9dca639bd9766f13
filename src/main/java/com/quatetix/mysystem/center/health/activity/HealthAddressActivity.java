/*
 * Collects a member's name and phone number and then submits them with a signed GET request. The
 * integer "Type" extra decides what else is collected: a province/city/district plus a street
 * address (0), or an SMS verification code (1). onCreate reads the intent extras and initView
 * fills the fields and shows the matching sections. In mode 0, initData parses the bundled
 * area.json into three parallel lists that initPickerView hands to a three-level picker. Both the
 * toolbar "完成" action and the save button run isEmpty before calling saveAddress or
 * modifyInformation, and a successful response finishes the activity.
 */
package com.quatetix.mysystem.center.health.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.SelectRegionBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.utils.Validator;
import com.quatetix.mysystem.widget.SendSmsTextView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class HealthAddressActivity extends AppBaseActivity {
    @BindView(R.id.et_consignee)
    EditText mEtConsignee;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.sstv_verification_code)
    SendSmsTextView mSstvVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.ll_verification_code)
    LinearLayout mLlVerificationCode;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.ll_region)
    LinearLayout mLlRegion;
    @BindView(R.id.et_detailed_address)
    EditText mEtDetailedAddress;
    @BindView(R.id.ll_detailed_address)
    LinearLayout mLlDetailedAddress;
    @BindView(R.id.tv_system_prompt)
    TextView mTvSystemPrompt;
    /**
     * Parsed contents of area.json; the picker callback looks ids up here by the same positions
     * used to build the three name lists, so its order must match theirs.
     */
    private SelectRegionBean mRegionBean;
    /**
     * Province names; mCityList.get(i) holds the cities of province i and
     * mDistrictList.get(i).get(j) the districts of city j in that province, so all three lists
     * share one index scheme.
     */
    private List<String> mProvinceList;
    private List<ArrayList<String>> mCityList;
    private List<ArrayList<ArrayList<String>>> mDistrictList;
    private OptionsPickerView mOptionsPickerView;
    /**
     * Read from the "Type" extra, defaulting to 1 when absent; any value other than 0 submits
     * through modifyInformation.
     */
    private int mType; //0 设置收货信息 1 修改信息
    /**
     * Record id sent as "id" in both update requests, taken from the "Id" extra and null if that
     * extra is missing.
     */
    private String mId;
    /**
     * Ids from the last picker choice; they stay null until the user picks a region, and
     * saveAddress sends them only when all three are non-empty.
     */
    private String mProvinceId;
    private String mDistrictId;
    private String mCityId;


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Lays the content out under the status bar and draws dark status bar icons to suit the
        // white status bar colour set below; the light-status-bar flag needs API 23, which is why
        // this method carries RequiresApi.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        setContentView(R.layout.activity_health_address);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setStatusBarColor(getColorCompat(R.color.white));
        toolbar_left_back.setImageResource(R.mipmap.ic_arrow_left);
        setRightTitle("完成", getColorCompat(R.color.brightblack));
        // The toolbar action repeats the save button's logic: validate first, then save the
        // address in mode 0 or update the information otherwise.
        setRightListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (isEmpty())
                    if (mType == 0)
                        saveAddress();
                    else
                        modifyInformation();
            }
        });
        // Read before initView, which branches on mType; a missing "Type" falls back to 1, the
        // modify mode.
        mId = getIntent().getStringExtra("Id");
        mType = getIntent().getIntExtra("Type",1);
        initView();
    }

    /**
     * Prefills name and phone from the extras, then shows only the sections for the current mode;
     * region data and the picker are built only in mode 0, so mOptionsPickerView stays null in
     * mode 1.
     */
    private void initView() {
        mEtConsignee.setText(getIntent().getStringExtra("Name"));
        mEtPhoneNumber.setText(getIntent().getStringExtra("Phone"));
        if (mType == 0) {
            setTitle("设置收货信息",getColorCompat(R.color.brightblack));
            mLlRegion.setVisibility(View.VISIBLE);
            mLlDetailedAddress.setVisibility(View.VISIBLE);
            mTvRegion.setText(getIntent().getStringExtra("Provinces"));
            mEtDetailedAddress.setText(getIntent().getStringExtra("Address"));
            initData();
        } else if (mType == 1) {
            setTitle("修改信息",getColorCompat(R.color.brightblack));
            mLlVerificationCode.setVisibility(View.VISIBLE);
            mSstvVerificationCode.setVisibility(View.VISIBLE);
            String phone =getText(mEtPhoneNumber);
            // The prompt masks the middle of the bound number, keeping characters 0–2 and
            // everything from index 7 on: "13812345678" becomes "138****5678".
            if (Validator.isMobile(phone)) {
                mTvSystemPrompt.setVisibility(View.VISIBLE);
                String start = phone.substring(0,3);
                String end = phone.substring(7);
                mTvSystemPrompt.setText("系统提示：您的账号已绑定手机"+start+"****"+end+"，继续操作将替换");
            }

        }
    }

    /**
     * Flattens area.json province by province into the three parallel name lists the picker needs,
     * then builds the picker from them.
     */
    private void initData() {
        mProvinceList = new ArrayList<>();
        mCityList = new ArrayList<>();
        mDistrictList = new ArrayList<>();
        String result = ToolUtils.getJson(this, "area.json");
        Gson gson = new Gson();
        mRegionBean = gson.fromJson(result, SelectRegionBean.class);
        for (int i = 0; i < mRegionBean.getLocalList().size(); i++) {//遍历省
            mProvinceList.add(mRegionBean.getLocalList().get(i).getProvinceName());//添加省数据
            ArrayList<String> CityList = new ArrayList<>(); //该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表
            for (int j = 0; j < mRegionBean.getLocalList().get(i).getRegion().size(); j++) { //遍历市
                String city = mRegionBean.getLocalList().get(i).getRegion().get(j).getCityName();//该市的名称
                CityList.add(city);//添加市数据
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (mRegionBean.getLocalList().get(i).getRegion().get(j).getState() == null || mRegionBean.getLocalList().get(i).getRegion().get(j).getState().size() == 0) {
                    // The single "" entry gives such a city one blank district option, which the
                    // picker callback maps to an empty district id.
                    City_AreaList.add("");
                } else {
                    ArrayList<String> City_areaStrings = new ArrayList<>();
                    for (int k = 0; k < mRegionBean.getLocalList().get(i).getRegion().get(j).getState().size(); k++) {//遍历该市的所有地区数据
                        String area = mRegionBean.getLocalList().get(i).getRegion().get(j).getState().get(k).getAreaName();
                        City_areaStrings.add(area);//添加该地区数据
                    }
                    City_AreaList.addAll(City_areaStrings);
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            mCityList.add(CityList);

            /**
             * 添加地区数据
             */
            mDistrictList.add(Province_AreaList);
        }
        // Must run after the lists are complete, since setPicker receives these same lists.
        initPickerView();
    }

    /**
     * The region text and its arrow both open the picker after hiding the keyboard; the SMS button
     * requests a code only for a valid mobile number.
     */
    @OnClick({R.id.sstv_verification_code, R.id.tv_region, R.id.iv_arrow_right, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow_right:
            case R.id.tv_region:
                showKeyboard(false);
                //选项选择器
                mOptionsPickerView.show();
                break;
            case R.id.sstv_verification_code:
                if (Validator.isMobile(getText(mEtPhoneNumber)))
                    getVerification();
                else
                    showMessage("请输入您正确的手机号码");
                break;
            case R.id.tv_save:
                if (isEmpty())
                    if (mType == 0)
                        saveAddress();
                    else
                        modifyInformation();
                break;
        }
    }

    private void initPickerView() {
        // The callback receives one index per level and uses the same three indices for the
        // display names and for the id lookups in mRegionBean. For example, (2, 0, 3) shows
        // province 2, that province's first city and that city's fourth district.
        mOptionsPickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {//条件选择器
            //返回的分别是三个级别的选中位置
            String tx = mProvinceList.get(options1)
                    + " "
                    + mCityList.get(options1).get(options2)
                    + " "
                    + mDistrictList.get(options1).get(options2).get(options3);
            mProvinceId = mRegionBean.getLocalList().get(options1).getProvinceId();
            mCityId = mRegionBean.getLocalList().get(options1).getRegion().get(options2).getCityId();
            // Same empty-district test as initData: for such a city the only option is the ""
            // placeholder, no area id exists, and the district id is cleared.
            if (mRegionBean.getLocalList().get(options1).getRegion().get(options2).getState() == null || mRegionBean.getLocalList().get(options1).getRegion().get(options2).getState().size() == 0) {
                mDistrictId = "";
            } else {
                mDistrictId = mRegionBean.getLocalList().get(options1).getRegion().get(options2).getState().get(options3).getAreaId();
            }
            mTvRegion.setText(tx);
        })
                .setTitleText("地区选择")
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .build();
        // The three lists become the linked option levels, so their nesting must match index for
        // index.
        mOptionsPickerView.setPicker(mProvinceList, mCityList, mDistrictList);//三级选择器
    }

    /**
     * Returns true only when every check passes, stopping at the first failure and showing its
     * message. Name and a valid mobile number are required in every mode, region text and street
     * address in mode 0, and the verification code in mode 1.
     */
    public boolean isEmpty() {
        if (isEmpty(getText(mEtConsignee))) {
            showMessage("请输入您的姓名");
            return false;
        } else if (!Validator.isMobile(getText(mEtPhoneNumber))) {
            showMessage("请输入您正确的手机号码");
            return false;
        } else {
            if (mType == 0) {
                // This checks the displayed text, which may come from the "Provinces" extra, so it
                // can pass without any picker choice while the region ids are still null.
                if (isEmpty(getText(mTvRegion))) {
                    showMessage("请选择您的收货省市区");
                    return false;
                } else if (isEmpty(getText(mEtDetailedAddress))) {
                    showMessage("请输入您的收货详细地址");
                    return false;
                }
            } else if (mType == 1 ) {
                if (isEmpty(getText(mEtVerificationCode))) {
                    showMessage("请输入您收到的验证码");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取验证码  短信类型，14
     */
    private void getVerification() {
        // The sign is computed over the phone and type entries before "sign" itself is added, so
        // it never covers its own value; the other two requests keep the same order.
        Map<String,String> verificationMap = new HashMap<>();
        verificationMap.put("phone",getText(mEtPhoneNumber));
        verificationMap.put("type","14");
        verificationMap.put("sign",ToolUtils.encrypt32(ToolUtils.sortValueByKey(verificationMap)));
        OkGo.get("https://api.shop.example/commonFront/message/getMessageNumber.do")
                .tag("verification")
                .params(verificationMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code "000000" counts as success and starts the button's
                            // countdown; any other code shows the server's msg, and parse errors
                            // are only printed.
                            if (jsonObject.getString("code").equals("000000")){
                                mSstvVerificationCode.startTime();
                                showShortToast("短信验证码发送成功");
                            }else {
                                showShortToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a failed request the user sees a generic message after the base
                        // callback has run.
                        showMessage("获取验证码失败");
                    }
                });
    }

    /**
     * Sends the mode-0 update: id, name, phone and street address. The three region ids go along
     * only when all are set, so a city whose district id is "" sends no region ids at all.
     */
    private void saveAddress(){
        Map<String,String> stringMap = new HashMap<>();
        stringMap.put("auroraCode",memberNo);
        stringMap.put("id",mId);
        stringMap.put("realName",getText(mEtConsignee));
        stringMap.put("memberMobile",getText(mEtPhoneNumber));
        stringMap.put("streetAddress",getText(mEtDetailedAddress));
        if (!isEmpty(mProvinceId) && !isEmpty(mCityId) && !isEmpty(mDistrictId)) {
            stringMap.put("provinceId", mProvinceId);
            stringMap.put("cityId", mCityId);
            stringMap.put("areaId", mDistrictId);
        }
        // Added last, after the optional region ids, so the signature covers exactly the entries
        // being sent.
        stringMap.put("sign",ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("https://api.shop.example/commonFront/quantum/updateQuantumInfo.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Success closes the screen; an error code keeps it open with the
                            // server message so the user can correct the input and resubmit.
                            if (jsonObject.getString("code").equals("000000")){
                                showShortToast("保存成功");
                                finish();
                            }else {
                                showShortToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures are left to the base JsonCallback; nothing is shown to the user
                    // here.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Sends the mode-1 update to the same endpoint as saveAddress, with the entered SMS code as
     * "messageCode" in place of the street address and region ids.
     */
    private void modifyInformation() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", memberNo);
        stringMap.put("id", mId);
        stringMap.put("realName", getText(mEtConsignee));
        stringMap.put("memberMobile", getText(mEtPhoneNumber));
        stringMap.put("messageCode", getText(mEtVerificationCode));
        // Computed over all fields above before "sign" is inserted.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("https://api.shop.example/commonFront/quantum/updateQuantumInfo.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("000000")) {
                                showShortToast("修改成功");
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
                        super.onError(call, response, e);
                    }
                });
    }

}
