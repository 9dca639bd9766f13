/*
 * Lets the user enter a contact name, phone, region and street address and submits them as either
 * a shop address or a purchase delivery address, chosen by the "tag" extra. onCreate fills the
 * form from intent extras and builds the province, city and district lists once. The region picker
 * reads those lists by index and stores the matching ids in provinceId, cityId and districtId.
 * Pressing save runs the field check and, if it passes, sends a signed GET to one of two
 * endpoints; a reply code of "000000" closes the screen.
 */
package com.quatetix.mysystem.center.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.SelectRegionBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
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

public class ShopAddressActivity extends AppBaseActivity {

    @BindView(R.id.tv_shopAddress_province)
    TextView mProvince;
    @BindView(R.id.tv_tip)
    TextView mTvTips;
    @BindViews({R.id.et_shopAddress_name, R.id.et_shopAddress_phone})
    List<EditText> mTextList;
    @BindView(R.id.et_shopAddress_detailAddress)
    EditText               et_shopAddress_detailAddress;
    /**
     * Region ids set by the picker; they are null until a region is chosen, and districtId is also
     * set to null when the chosen city has no districts.
     */
    private String         provinceId;
    private String         cityId;
    private String         districtId;
    /**
     * Picker columns, indexed in parallel: provinceList[i], cityList[i][j] and
     * districtList[i][j][k] describe the same entries as regionBean's local list at those indices.
     */
    private List<String>   provinceList;
    private List<ArrayList<String>> cityList;
    private List<ArrayList<ArrayList<String>>> districtList;
    private SelectRegionBean regionBean;
    /**
     * Values passed in by the caller; only the purchase save sends id, and tag decides the title,
     * the tip text and the endpoint.
     */
    private String           id;
    private String           name;
    private String           phone;
    private String           provinces;
    private String           street;
    private String           tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_address);
        setDisplayHomeAsUpEnabled(true);
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        provinces = getIntent().getStringExtra("provinces");
        street = getIntent().getStringExtra("street");
        tag = getIntent().getStringExtra("tag");
        // Only the exact tag "isPurchase" selects purchase mode; any other value, or no tag at
        // all, falls back to shop-address mode.
        if ("isPurchase".equals(tag)){
            setTitle("收货地址");
            mTvTips.setText("请仔细核对产品收货信息是否正确。");
        }else {
            setTitle("店铺地址");
            mTvTips.setText("品牌运营商店铺地址提交后不能修改，请仔细核对填写信息是否正确。");
        }
        // Index 1 is the phone field and index 0 the name field, following the order of the ids in
        // @BindViews.
        mTextList.get(1).setText(phone);
        mTextList.get(0).setText(name);
        if (!isEmpty(provinces)) {
            mProvince.setText(provinces);
        }
        if (!isEmpty(street)) {
            et_shopAddress_detailAddress.setText(street);
        }
        // The lists are built here so they are ready before the first tap on the region field.
        initData();
    }

    /**
     * 初始化三级联动数据
     */
    private void initData() {
        // Turns the region JSON that ToolUtils.getJson returns for "area.json" into the three
        // parallel picker lists. The indices must stay aligned with regionBean, because
        // selectRegion looks up ids there using the same positions.
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        districtList = new ArrayList<>();
        String result = ToolUtils.getJson(this, "area.json");
        Gson gson = new Gson();
        regionBean = gson.fromJson(result, SelectRegionBean.class);
        for (int i = 0; i < regionBean.getLocalList().size(); i++) {
            provinceList.add(regionBean.getLocalList().get(i).getProvinceName());
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int j = 0; j < regionBean.getLocalList().get(i).getRegion().size(); j++) {
                String CityName = regionBean.getLocalList().get(i).getRegion().get(j).getCityName();
                CityList.add(CityName);
                ArrayList<String> City_AreaList = new ArrayList<>();
                // A city without districts gets a single empty-string entry so its third column
                // still has an item at index 0; for example, a province whose two cities have
                // three and zero districts yields [[a, b, c], [""]].
                if (regionBean.getLocalList().get(i).getRegion().get(j).getState() == null || regionBean.getLocalList().get(i).getRegion().get(j).getState().size() == 0) {
                    City_AreaList.add("");
                } else {
                    ArrayList<String> City_areaStrings = new ArrayList<>();
                    for (int k = 0; k < regionBean.getLocalList().get(i).getRegion().get(j).getState().size(); k++) {
                        String AreaName = regionBean.getLocalList().get(i).getRegion().get(j).getState().get(k).getAreaName();
                        City_areaStrings.add(AreaName);
                    }
                    City_AreaList.addAll(City_areaStrings);
                }
                Province_AreaList.add(City_AreaList);
            }
            cityList.add(CityList);
            districtList.add(Province_AreaList);
        }
    }

    /**
     * 保存地址
     */
    private void saveAddress() {
        // Builds the shop-address request; unlike savePurchaseAddress it sends no id and sets no
        // activity result.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        stringMap.put("memberMobile", mTextList.get(1).getText().toString());
        stringMap.put("realName", mTextList.get(0).getText().toString());
        // The three region ids are sent together or not at all, depending on the isEmpty check of
        // each; otherwise the server gets only the text fields.
        if (!(isEmpty(provinceId) || isEmpty(cityId) || isEmpty(districtId))) {
            stringMap.put("provinceId", provinceId);
            stringMap.put("cityId", cityId);
            stringMap.put("areaId", districtId);
        }
        stringMap.put("streetAddress", et_shopAddress_detailAddress.getText().toString());
        // The sign is computed from the map as it stands, so it must be added after every other
        // parameter; a parameter put in later would be sent but not covered by the sign.
        stringMap.put("sign",ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));

        OkGo.<String>get("https://api.shop.example/commonFront/credit/updateCreditInfo.do").params(stringMap).execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only code "000000" counts as saved; any other code shows the server's msg
                    // and keeps the screen open, and a parse failure is only logged.
                    if (jsonObject.getString("code").equals("000000")) {
                        showShortToast("保存成功");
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

    /**
     * Uses the same request shape as saveAddress plus the caller's id, sent to the purchase
     * endpoint; on success it returns RESULT_OK to the calling activity before closing.
     */
    private void savePurchaseAddress() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("id", id);
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        stringMap.put("memberMobile", mTextList.get(1).getText().toString());
        stringMap.put("realName", mTextList.get(0).getText().toString());
        stringMap.put("streetAddress", et_shopAddress_detailAddress.getText().toString());
        if (!(isEmpty(provinceId) || isEmpty(cityId) || isEmpty(districtId))) {
            stringMap.put("provinceId", provinceId);
            stringMap.put("cityId", cityId);
            stringMap.put("areaId", districtId);
        }
        stringMap.put("sign",ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.<String>get("https://api.shop.example/commonFront/quantum/updateQuantumInfo.do").params(stringMap).execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("000000")) {
                        showShortToast("保存成功");
                        setResult(RESULT_OK, new Intent());//回传Result结果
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

    /**
     * Returns true only when name, phone, region text and street are all non-empty. It checks them
     * in that order and shows a message for the first empty one, so at most one message appears
     * per press.
     */
    public boolean isEmpty() {
        boolean valid = true;// 默认验证都通过
        if (mTextList.get(0).getText().toString().equals("")) {
            valid = false;
            showMessage("请输入联系人");
        } else if (mTextList.get(1).getText().toString().equals("")) {
            valid = false;
            showMessage("请输入电话");
        } else if (mProvince.getText().toString().equals("")) {
            valid = false;
            showMessage("请选择省市区");
        } else if (et_shopAddress_detailAddress.getText().toString().equals("")) {
            valid = false;
            showMessage("请输入详细地址");
        }
        return valid;

    }

    @OnClick({R.id.bt_shopAddress_save, R.id.tv_shopAddress_province})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_shopAddress_save:
                // Saving requires the check to pass; the same tag rule as in onCreate picks the
                // endpoint.
                if (isEmpty()) {
                    if ("isPurchase".equals(tag)){
                        savePurchaseAddress();
                    }else {
                        saveAddress();
                    }
                }
                break;
            case R.id.tv_shopAddress_province:
                selectRegion(mProvince);
                hideSoftInput();
                break;
        }
    }

    /**
     * 选择城市
     */
    private void selectRegion(TextView province) {
        // Opens a three-column picker over the parallel lists; the three positions it returns
        // index the same entries in provinceList, cityList, districtList and regionBean.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinceList.get(options1)
                        + cityList.get(options1).get(options2)
                        + districtList.get(options1).get(options2).get(options3);
                // The displayed text is the three names joined with no separator; for a city
                // without districts the third part is the empty placeholder string.
                province.setText(tx);
                provinceId = regionBean.getLocalList().get(options1).getProvinceId();
                cityId = regionBean.getLocalList().get(options1).getRegion().get(options2).getCityId();
                // For a city with no districts, the third position points at the placeholder,
                // which has no counterpart in getState, so districtId is set to null instead of
                // indexing the empty list.
                districtId = (regionBean.getLocalList().get(options1).getRegion().get(options2).getState() == null
                        || regionBean.getLocalList().get(options1).getRegion().get(options2).getState().size() == 0)
                        ? null
                        : regionBean.getLocalList().get(options1).getRegion().get(options2).getState().get(options3).getAreaId();
            }
        })
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(provinceList, cityList, districtList);
        pvOptions.show();
    }
}
