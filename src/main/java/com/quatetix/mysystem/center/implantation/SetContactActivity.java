/*
 * Lets the user edit a contact name, mobile number, region and street address, then saves them to
 * the server. onCreate binds the views and prefills them from an optional Administrator extra. It
 * then loads a bundled area.json into parallel province, city and district lists that feed a
 * three-level picker. Choosing in the picker fills the region text and the three region IDs.
 * Tapping save runs the field checks and, only when all of them pass, sends a signed GET request
 * that finishes with RESULT_OK on a success code.
 */
package com.quatetix.mysystem.center.implantation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.SelectRegionBean;
import com.quatetix.mysystem.center.implantation.entity.InformationAdministratorEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.utils.Validator;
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

public class SetContactActivity extends AppBaseActivity {

    @BindView(R.id.et_consignee)
    EditText mEtConsignee;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.et_detailed_address)
    EditText mEtDetailedAddress;
    private OptionsPickerView mOptionsPickerView;
    private List<String> mProvinceList;
    private List<ArrayList<String>> mCityList;
    private List<ArrayList<ArrayList<String>>> mDistrictList;
    private SelectRegionBean mRegionBean;
    private String mProvinceId;
    private String mCityId;
    private String mDistrictId;
    private InformationAdministratorEntity mAdministrator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_contact);
        // Binding must come before initView, which writes into the bound fields.
        ButterKnife.bind(this);

        setDisplayHomeAsUpEnabled(true);
        setTitle("设置信息植入舱联系信息");
        // May be null when the extra is missing, and initView then leaves every field blank.
        mAdministrator = (InformationAdministratorEntity) getIntent().getSerializableExtra("Administrator");

        initView();
        initData();
    }

    private void initView() {
        if (mAdministrator != null){
            mEtConsignee.setText(isEmpty(mAdministrator.getData().getRealName())?"":mAdministrator.getData().getRealName());
            mEtPhoneNumber.setText(isEmpty(mAdministrator.getData().getMemberMobile())?"":mAdministrator.getData().getMemberMobile());
            // The region text is built only when the province name is present, and it joins the
            // province, city and area names with no separator. No region IDs are set here, so they
            // stay null until the picker is used.
            mTvRegion.setText(isEmpty(mAdministrator.getData().getProvinceName())?"":mAdministrator.getData().getProvinceName()+mAdministrator.getData().getCityName()+mAdministrator.getData().getAreaName());
            mEtDetailedAddress.setText(isEmpty(mAdministrator.getData().getStreetAddress())?"":mAdministrator.getData().getStreetAddress());
        }
    }

    private void initData() {
        mProvinceList = new ArrayList<>();
        mCityList = new ArrayList<>();
        mDistrictList = new ArrayList<>();

        String areaJson = ToolUtils.getJson(this, "area.json");
        Gson gson = new Gson();
        mRegionBean = gson.fromJson(areaJson, SelectRegionBean.class);

        // For each province, index i of mProvinceList, mCityList and mDistrictList refers to that
        // province, and index j inside it refers to the same city. This lets the picker's
        // positions map straight back into mRegionBean.
        for (int i = 0; i < mRegionBean.getLocalList().size(); i++) {
            mProvinceList.add(mRegionBean.getLocalList().get(i).getProvinceName());

            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int j = 0; j < mRegionBean.getLocalList().get(i).getRegion().size(); j++) {
                String city = mRegionBean.getLocalList().get(i).getRegion().get(j).getCityName();
                CityList.add(city);

                ArrayList<String> City_AreaList = new ArrayList<>();
                if (mRegionBean.getLocalList().get(i).getRegion().get(j).getState() != null && mRegionBean.getLocalList().get(i).getRegion().get(j).getState().size() != 0) {
                    ArrayList<String> City_areaStrings = new ArrayList<>();
                    for (int k = 0; k < mRegionBean.getLocalList().get(i).getRegion().get(j).getState().size(); k++) {
                        String area = mRegionBean.getLocalList().get(i).getRegion().get(j).getState().get(k).getAreaName();
                        City_areaStrings.add(area);
                    }
                    City_AreaList.addAll(City_areaStrings);
                } else {
                    // A city with no districts gets a single empty entry so the third wheel still
                    // has one item. For example, if city 2 of province 0 has a null state list,
                    // mDistrictList.get(0).get(2) holds just the empty string.
                    City_AreaList.add("");
                }
                Province_AreaList.add(City_AreaList);
            }
            mCityList.add(CityList);
            mDistrictList.add(Province_AreaList);
        }
        //获取option选择器的Picker实例
        initPickerView();
    }

    private void initPickerView() {
        mOptionsPickerView = new OptionsPickerView.Builder(SetContactActivity.this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = mProvinceList.get(options1) + " " +
                    mCityList.get(options1).get(option2) + " " +
                    mDistrictList.get(options1).get(option2).get(options3);

            // IDs are read from mRegionBean with the same indices used for the names, which works
            // because initData built the lists in the bean's order.
            mProvinceId = mRegionBean.getLocalList().get(options1).getProvinceId();
            mCityId = mRegionBean.getLocalList().get(options1).getRegion().get(option2).getCityId();
            // When the city has no districts, options3 points at the empty placeholder, so the
            // district ID becomes the empty string instead of indexing into the state list.
            // saveAddress then sends none of the three IDs.
            mDistrictId = (mRegionBean.getLocalList().get(options1).getRegion().get(option2).getState() == null
                    || mRegionBean.getLocalList().get(options1).getRegion().get(option2).getState().size() == 0)
                    ? "" : mRegionBean.getLocalList().get(options1).getRegion().get(option2).getState().get(options3).getAreaId();
            mTvRegion.setText(tx);
        })
                .setTitleText("地区选择") //标题文字
                .setDividerColor(Color.GRAY) //设置分割线的颜色
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .build();
        //三级选择器
        mOptionsPickerView.setPicker(mProvinceList, mCityList, mDistrictList);
    }

    @OnClick({R.id.tv_save, R.id.tv_region, R.id.iv_arrow_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                if (isEmpty()) saveAddress();
                break;
            case R.id.iv_arrow_right:
            case R.id.tv_region:
                // Closes the soft keyboard before the picker opens.
                showKeyboard(false);
                mOptionsPickerView.show();
                break;
        }
    }

    /**
     * Returns true only when every field passes. It checks, in order, the name, the mobile format
     * through Validator.isMobile, the region text and the street address. The first failing check
     * shows its message and stops.
     */
    public boolean isEmpty(){
        boolean result = false;
        if (isEmpty(getText(mEtConsignee))) {
            showMessage("请输入您的姓名");
        } else if (!Validator.isMobile(getText(mEtPhoneNumber))) {
            showMessage("请输入您正确的手机号码");
        } else if (isEmpty(getText(mTvRegion))) {
            showMessage("请选择您所在地区的省市区");
        } else if (isEmpty(getText(mEtDetailedAddress))) {
            showMessage("请输入您所在地区的详细地址");
        }else {
            result = true;
        }
        return result;
    }

    /**
     * @Description 保存设置
     */
    private void saveAddress() {
        Map<String, String> stringMap = new HashMap<>();
        // memberNo is not declared in this class, so it comes from the base activity.
        stringMap.put("auroraCode", memberNo);
        stringMap.put("realName", getText(mEtConsignee));
        stringMap.put("memberMobile", getText(mEtPhoneNumber));
        stringMap.put("streetAddress", getText(mEtDetailedAddress));
        // The three IDs are sent together or not at all, and only when the picker set all three to
        // non-empty values. A prefilled region that was never picked again sends none of them, and
        // so does a city without districts.
        if (!isEmpty(mProvinceId) && !isEmpty(mCityId) && !isEmpty(mDistrictId)) {
            stringMap.put("provinceId", mProvinceId);
            stringMap.put("cityId", mCityId);
            stringMap.put("areaId", mDistrictId);
        }
        // The signature is computed last, over every parameter already in the map sorted by key. A
        // parameter added after this line would fall outside the signature.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("https://api.shop.example/commonFront/warehouse/updateWarehouse.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only the code 000000 counts as success. Any other code shows the
                            // server's msg text and keeps the screen open.
                            if (jsonObject.getString("code").equals("000000")) {
                                showShortToast("保存成功");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showShortToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // Parse failures, such as a missing code or msg key, are only logged,
                            // so the user gets no feedback.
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
