/*
 * Edits one delivery address: with an `id` extra it loads the saved record and can update or
 * delete it, and without one it creates a new address. A thread started through the handler parses
 * `city.json` into parallel province, city and county lists that feed a three-level picker, and a
 * second picker offers the streets of the chosen county. Picker choices fill `provinceId`,
 * `cityId`, `regionId` and `townId`, and the commit button validates the form and sends everything
 * to `IncreasePresenter`. The city picker stays unavailable until the parse reports success
 * through `isload`.
 */
package com.quatetix.mysystem.address;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.address.mybean.AddressOne;
import com.quatetix.mysystem.address.mybean.DefaultBean;
import com.quatetix.mysystem.address.mybean.DeleteBean;
import com.quatetix.mysystem.address.mybean.IncreaseBean;
import com.quatetix.mysystem.address.mybean.ProvinceBean;
import com.quatetix.mysystem.address.presenter.i.IIncreasePresenter;
import com.quatetix.mysystem.address.presenter.iml.IncreasePresenter;
import com.quatetix.mysystem.address.view.IIncreaseView;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.Validator;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class IncreaseActivity extends AppBaseActivity implements IIncreaseView {


    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.address_name_et)
    EditText addressNameEt;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_phone_et)
    EditText addressPhoneEt;
    @BindView(R.id.address_city_tv)
    TextView addressCityTv;
    @BindView(R.id.address_detaill_et)
    EditText addressDetaillEt;
    @BindView(R.id.address_commit_tv)
    TextView addressCommitTv;
    @BindView(R.id.setting_address_ck)
    CheckBox settingAddressCk;
    @BindView(R.id.address_jd_tv)
    TextView addressJdTv;
    @BindView(R.id.increase_delete_tv)
    TextView increaseDeleteTv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    /**
     * Handler message codes: start the parse, parse finished, parse failed.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Province beans in file order; index i here matches index i in each list below.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    /**
     * `options2Items[i]` holds the city names of province i, and `options2Items_ID` holds the
     * matching ids at the same positions.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items_ID = new ArrayList<>();
    /**
     * `options3Items[i][c]` holds the county names of city c in province i, with
     * `options3Items_ID` parallel. A province or city with no children gets one empty-string
     * entry, so every level has at least one item and the indexes stay aligned.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items_ID = new ArrayList<>();

    /**
     * Streets of the county last picked; replaced on each city pick, and left empty when that
     * county has none or the pick was a placeholder.
     */
    private List<ProvinceBean.CityBean.CountyBean.HometownBean> hometownBeen = new ArrayList<>();

    /**
     * Written only inside the handler; gates the city picker.
     */
    private Boolean isload = false;
    private Thread thread;
    private IIncreasePresenter presenter;
    /**
     * These ids stay null until a city pick or a loaded address sets them; commit refuses to send
     * while `provinceId` is null.
     */
    private String provinceId = null;
    private String cityId = null;
    private String regionId = null;
    private String townId = null;
    private String address = null;
    /**
     * Sent as `y` or `n`; kept in step with the checkbox by its listener.
     */
    private String isDefault = "n";
    private String name = null;
    private String mobile = null;

    /**
     * Processes messages on the thread that created the activity, which lets the parse thread
     * report back through `sendEmptyMessage`.
     */
    @SuppressLint("HandlerLeak")
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check starts the parse thread at most once per activity instance.
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJson();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isload = true;
                    break;

                case MSG_LOAD_FAILED:
                    isload = false;
                    break;
            }
        }
    };
    private String id = null;
    private List<String> homeTown = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_increase);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        // A present id means edit mode: the title, the delete button and the initial load all
        // follow from it.
        id = getIntent().getStringExtra("id");
        if (id != null) {
            setTitle("修改地址");
        } else {
            setTitle("添加地址");
        }
        setDisplayHomeAsUpEnabled(true);
        // Parsing starts before the views are set up; the city picker becomes usable only after
        // `MSG_LOAD_SUCCESS` arrives.
        handle.sendEmptyMessage(MSG_LOAD_DATA);
        initView();
        initData();
    }

    private void initView() {
        if (id != null) {
            increaseDeleteTv.setVisibility(View.VISIBLE);
        }
        presenter = new IncreasePresenter(this);
        // The listener is set before `initData`, so the `setChecked` call in `HandleData` also
        // updates `isDefault`.
        settingAddressCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDefault = "y";
                } else {
                    isDefault = "n";
                }
            }
        });
    }

    private void initData() {
        if (id != null) {
            // Edit mode fetches the stored address; the answer arrives in `HandleData`.
            presenter.getData(id, AppPreference.getAppPreference().getString("memberId", ""));
        }
    }

    /**
     * 市选择
     */
    private void ShowPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                String s = "省:" + options1Items.get(options1).getId() + "市：" + options2Items_ID.get(options1).get(option2) + "县：" + options3Items_ID.get(options1).get(option2).get(options3);
                // The ids are built as `""` plus a value, so a null id becomes the text `null` and
                // a placeholder becomes `""`; the check below tests both forms.
                provinceId = "" + options1Items.get(options1).getId();
                cityId ="" +  options2Items_ID.get(options1).get(option2);
                regionId ="" +  options3Items_ID.get(options1).get(option2).get(options3);
                // A new county invalidates any street chosen before, so the street id, its label
                // and its list are cleared.
                townId = "";
                addressJdTv.setText("");
                hometownBeen = new ArrayList<>();

                addressCityTv.setText(tx);
                // Streets load only for a real city and county. Example: a province with no cities
                // yields `cityId` `""` from its placeholder, the check fails, and `hometownBeen`
                // stays empty, so the street button shows its no-streets toast.
                if (!cityId.equals("null") && !cityId.equals("") && (!regionId.equals("null")) && !regionId.equals("")){
                    hometownBeen = options1Items.get(options1).getCity().get(option2).getCounty().get(options3).getHometown();
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        // The picker indexes the three lists the same way the callback reads them back.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * 街道选择
     */
    private void showView() {
        // `homeTown` is rebuilt from `hometownBeen`, so picker position `options1` names the same
        // street whose id is read from `hometownBeen`.
        homeTown.clear();
        for (int i = 0; i < hometownBeen.size(); i++) {
            // Appending `""` turns a null name into the text `null` instead of failing.
            homeTown.add(hometownBeen.get(i).getName() + "");
        }

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = homeTown.get(options1);
                townId = String.valueOf(hometownBeen.get(options1).getId());
                addressJdTv.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(homeTown);
        pvOptions.show();
    }

    /**
     * Runs on the worker thread, building all the parallel lists in one pass. It then reports
     * success, or failure if anything throws.
     */
    private void initJson() {
        try {
            String json = MyUtils.getJson(this, "city.json");
            ArrayList<ProvinceBean> jsonBean = parseData(json);
            // `options1Items` points at the parsed list itself, so the provinces and the derived
            // lists share positions.
            options1Items = jsonBean;
            for (int i = 0; i < jsonBean.size(); i++) {
                ArrayList<String> CityList = new ArrayList<>();
                ArrayList<String> CityList_ID = new ArrayList<>();

                ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
                ArrayList<ArrayList<String>> Province_AreaList_ID = new ArrayList<>();
                // A province without cities gets one empty city holding one empty county.
                if (jsonBean.get(i).getCity() == null || jsonBean.get(i).getCity().size() == 0) {
                    CityList.add("");
                    CityList_ID.add("");
                    ArrayList<String> City_AreaList = new ArrayList<>();
                    ArrayList<String> City_AreaList_ID = new ArrayList<>();
                    City_AreaList.add("");
                    City_AreaList_ID.add("");
                    Province_AreaList.add(City_AreaList);
                    Province_AreaList_ID.add(City_AreaList_ID);
                } else {
                    for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {
                        String CityName = jsonBean.get(i).getCity().get(c).getName();
                        String CityID = jsonBean.get(i).getCity().get(c).getId();
                        CityList.add(CityName);
                        CityList_ID.add(CityID);

                        ArrayList<String> City_AreaList = new ArrayList<>();
                        ArrayList<String> City_AreaList_ID = new ArrayList<>();
                        // Likewise, a city without counties gets one empty county, so
                        // `options3Items[i][c]` exists for every city c.
                        if (jsonBean.get(i).getCity().get(c).getCounty() == null || jsonBean.get(i).getCity().get(c).getCounty().size() == 0) {
                            City_AreaList.add("");
                            City_AreaList_ID.add("");
                        } else {
                            for (int d = 0; d < jsonBean.get(i).getCity().get(c).getCounty().size(); d++) {
                                String AreaName = jsonBean.get(i).getCity().get(c).getCounty().get(d).getName();
                                String AreaID = jsonBean.get(i).getCity().get(c).getCounty().get(d).getId();
                                City_AreaList.add(AreaName);
                                City_AreaList_ID.add(AreaID);

                            }
                        }
                        Province_AreaList.add(City_AreaList);
                        Province_AreaList_ID.add(City_AreaList_ID);
                    }
                }
                options2Items.add(CityList);
                options2Items_ID.add(CityList_ID);
                options3Items.add(Province_AreaList);
                options3Items_ID.add(Province_AreaList_ID);
            }
            handle.sendEmptyMessage(MSG_LOAD_SUCCESS);
        } catch (Exception e) {
            e.printStackTrace();
            handle.sendEmptyMessage(MSG_LOAD_FAILED);
        }

    }

    /**
     * Converts each element of the JSON array into a `ProvinceBean` with Gson. On any error it
     * returns the provinces parsed so far and posts `MSG_LOAD_FAILED`.
     */
    public ArrayList<ProvinceBean> parseData(String result) {//Gson 解析
        ArrayList<ProvinceBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // `optJSONObject` returns null for a non-object entry, and calling `toString` on
                // that throws, ending the loop.
                ProvinceBean entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handle.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @OnClick({R.id.address_city_tv, R.id.address_commit_tv,R.id.address_jd_tv,R.id.increase_delete_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_city_tv:
                showKeyboard(false);
                // Until the parse has succeeded, a tap only shows a wait-and-retry toast.
                if (isload) {
                    ShowPickerView();
                } else {
                    showShortToast("正在加载城市信息，请稍后重试");
                }
                break;
            case R.id.address_commit_tv:
                // Checks run in this order: name, phone, province pick, detailed address. Each
                // failure shows its own toast and returns without sending.
                name= addressNameEt.getText().toString().trim();
                if (name.equals("")){
                    showShortToast("请输入收货人姓名");
                    return;
                }

                mobile = addressPhoneEt.getText().toString().trim();
                if (!Validator.isMobile(mobile)){
                    showShortToast("联系电话格式不正确");
                    return;
                }
                 if (mobile.equals("")){
                     showShortToast("请输入联系电话");
                     return;
                 }
                if (provinceId == null){
                    showShortToast("请选择您的省市区");
                    return;
                }
                address = addressDetaillEt.getText().toString().trim();
                if (address.equals("")){
                    showShortToast("请输入详细地址");
                    return;
                }
                hideSoftInput();
                showLoading();
                // No id means a new address; otherwise the same record is updated with these
                // fields.
                if (id == null){
                presenter.AddData(AppPreference.getAppPreference().getString("memberId", ""),
                            name,mobile,provinceId,cityId,regionId,townId==null?"":townId,address,isDefault);
                }else {
                presenter.Updata(id,AppPreference.getAppPreference().getString("memberId", ""),
                            name,mobile,provinceId,cityId,regionId,townId==null?"":townId,address,isDefault);
                }
                break;

            case R.id.address_jd_tv:
                showKeyboard(false);
                // Streets can be chosen only after a county pick that produced a non-empty list.
                if (hometownBeen != null && hometownBeen.size() != 0) {
                    showView();
                }else {
                    showShortToast("暂无街道可选");
                }
                break;
            case R.id.increase_delete_tv:
                // Delete acts only in edit mode, the only mode in which its button is made
                // visible.
                if (id != null){
                    presenter.DeleteData(id,memberId);
                }
                break;
        }
    }

    @Override
    public void HandleData(AddressOne bean) {
        dismissLoading();

        // The record fills both the labels and the id fields, so an edit can be committed without
        // reopening the pickers.
        AddressOne.ObjBean be = bean.getObj();
        if (be != null){
            addressCityTv.setText(be.getProvinceName()+be.getCityName()+be.getRegionName());
            addressJdTv.setText(be.getTownName());
            provinceId = String.valueOf(be.getProvinceId());
            cityId = String.valueOf(be.getCityId());
            regionId = String.valueOf(be.getRegionId());
            townId = String.valueOf(be.getTownId());
            addressNameEt.setText(be.getName());
            addressPhoneEt.setText(be.getMobile());
            addressDetaillEt.setText(be.getAddress());
            // `getIsDefault` is expected to be non-null here; only `y` checks the box, and the
            // checkbox listener then sets `isDefault` to match.
            if (be.getIsDefault().equals("y")){
                settingAddressCk.setChecked(true);
            }else {
                settingAddressCk.setChecked(false);
            }
        }

    }

    @Override
    public void onFailed(String msg) {
        // Stops the loading indicator for a failed request and shows the message.
        dismissLoading();
        showShortToast(msg);
    }

    @Override
    public void HandleAddResult(IncreaseBean bean, Boolean result) {
        dismissLoading();
        if (result){
            showShortToast(bean.getMsg());
            finish();
        }else{
            if (!bean.getMsg().contains("请求中,请稍候重试")){
                showShortToast(bean.getMsg());
            }
        }
    }

    @Override
    public void HandleDeleteResult(DeleteBean bean, Boolean result) {
        dismissLoading();
        if (result){
            showShortToast(bean.getMsg());
            finish();
        }else{
            if (!bean.getMsg().contains("请求中,请稍候重试")){
                showShortToast(bean.getMsg());
            }
        }
    }

    @Override
    public void HandleUpdataResult(DefaultBean bean, Boolean result) {
        dismissLoading();
        if (result){
            showShortToast(bean.getMsg());
            finish();
        }else{
            if (!bean.getMsg().contains("请求中,请稍候重试")){
                showShortToast(bean.getMsg());
            }
        }
    }
}
