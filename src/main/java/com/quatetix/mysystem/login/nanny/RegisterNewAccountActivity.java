/*
 * Collects a new member's name, phone, region, street, address and password, then registers the
 * account under the current memberId. On create, a Handler message starts one background thread
 * that reads city.json from assets and flattens it into parallel name and id lists for a
 * three-level province/city/district picker. A success message back on the handler marks the data
 * loaded and builds that picker. Picking a district stores its ids and its street list, which a
 * separate street picker shows. The SMS button requests a code for the entered phone, and the
 * register button validates every field before sending.
 */
package com.quatetix.mysystem.login.nanny;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.address.mybean.ProvinceBean;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.Validator;
import com.quatetix.mysystem.widget.SendSmsTextView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;

public class RegisterNewAccountActivity extends AppBaseActivity {
    @BindView(R.id.et_account_name)
    EditText mEtAccountName;
    @BindView(R.id.et_account_phone)
    EditText mEtAccountPhone;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_street)
    TextView mTvStreet;
    @BindView(R.id.et_detail_address)
    EditText mEtDetailAddress;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;
    @BindView(R.id.et_confirm_password)
    EditText mEtConfirmPassword;
    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode;
    @BindView(R.id.sst_phone_code)
    SendSmsTextView mSstPhoneCode;

    /**
     * Handler message codes: start loading the region data, loading finished, loading failed.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Holds the loader thread; the null check in the handler keeps a repeated MSG_LOAD_DATA from
     * starting a second one.
     */
    private Thread thread;

    private OptionsPickerView mOptionsPickerView;
    /**
     * Filled by initJson on the loader thread: index i is province i, [i][c] its city c, and
     * [i][c][d] that city's district d; the _ID lists hold the ids at the same positions as the
     * names.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items_ID = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items_ID = new ArrayList<>();
    /**
     * Streets of the district picked last; stays empty until a district with non-empty city and
     * district ids is picked.
     */
    private List<ProvinceBean.CityBean.CountyBean.HometownBean> hometownBeen = new ArrayList<>();
    private List<String> homeTown = new ArrayList<>();
    /**
     * Ids sent with the registration; they stay null until a region is picked, and isEmpty()
     * checks mProvinceId for that.
     */
    private String mProvinceId, mCityId, mDistrictId, mStreetId;
    /**
     * Set on the main thread by the handler; blocks opening the region picker before the data is
     * ready.
     */
    private Boolean isload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new_account);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("注册新账号");
        // Loading goes through the handler so that the thread start and the later picker build
        // both happen in handleMessage.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @OnClick({R.id.btn_register, R.id.tv_area, R.id.tv_street, R.id.sst_phone_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sst_phone_code:
                // A code is requested only for a number Validator accepts as a mobile number.
                if (Validator.isMobile(getText(mEtAccountPhone))) {
                    getVerification();
                } else {
                    showMessage("请输入正确的手机号码");
                }
                break;
            case R.id.tv_area:
                showKeyboard(false);
                // mOptionsPickerView is built only on MSG_LOAD_SUCCESS, so without this check
                // show() would be called on null.
                if (isload) {
                    mOptionsPickerView.show();
                } else {
                    showShortToast("正在加载城市信息，请稍后重试");
                }
                break;
            case R.id.tv_street:
                showKeyboard(false);
                showStreet();
                break;
            case R.id.btn_register:
                // isEmpty() returns true when every field passes, so register runs only for a
                // complete form.
                if (isEmpty()) {
                    register();
                }
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void getVerification() {
        showLoading();
        String url = "http://mysystem.example/front/member/sendSmsCodeForRegist/" + getText(mEtAccountPhone);
        OkGo.get(url).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                showMessage("验证码获取失败");
            }

            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    dismissLoading();
                    HttpResultBean resultBean = new Gson().fromJson(body, HttpResultBean.class);
                    if (resultBean.getSuccess()) {
                        // The resend countdown on the SMS view starts only after the server
                        // reports success.
                        mSstPhoneCode.startTime();
                        showMessage("发送成功");
                    } else {
                        showMessage(resultBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void register() {
        showLoading();
        // All form values and the picked region ids go as query parameters of one GET; townId is
        // an empty string when a region but no street was picked.
        OkGo.get("https://mysystem.example/front/member/registerAndAddress")
                .params("memberId", memberId)
                .params("name", getText(mEtAccountName))
                .params("mobile", getText(mEtAccountPhone))
                .params("code", getText(mEtPhoneCode))
                .params("password", getText(mEtLoginPassword))
                .params("repassword", getText(mEtConfirmPassword))
                .params("provinceId", mProvinceId)
                .params("cityId", mCityId)
                .params("regionId", mDistrictId)
                .params("townId", mStreetId)
                .params("address", getText(mEtDetailAddress))
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showMessage("注册失败");
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            dismissLoading();
                            HttpResultBean resultBean = new Gson().fromJson(body, HttpResultBean.class);
                            if (resultBean.getSuccess()) {
                                showMessage("注册成功");
                                // Returns to the previous screen; when that is
                                // AccountNannyActivity, its onResume reloads the account list.
                                finish();
                            } else {
                                showMessage(resultBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds the region picker from the lists initJson filled; it is called only from the handler
     * after MSG_LOAD_SUCCESS, and by then every parent has at least one child entry.
     */
    private void initPickerView() {
        //条件选择器
        mOptionsPickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            mProvinceId = options1Items.get(options1).getId() + "";
            // Ids come from the _ID lists at the same indexes as the selected names; for example
            // options1 = 2, options2 = 0, options3 = 1 takes options2Items_ID[2][0] as the city
            // and options3Items_ID[2][0][1] as the district.
            mCityId = options2Items_ID.get(options1).get(options2) + "";
            mDistrictId = options3Items_ID.get(options1).get(options2).get(options3) + "";
            // A new region invalidates any street picked before, so the street id is cleared and
            // must be picked again.
            mStreetId = "";
            String tx = options1Items.get(options1).getPickerViewText()
                    + options2Items.get(options1).get(options2)
                    + options3Items.get(options1).get(options2).get(options3);
            mTvArea.setText(tx);
            // 换一个新列表，避免清空上次所选区县自身的街道数据
            hometownBeen = new ArrayList<>();
            // Placeholder entries from initJson have empty ids, so for a province without cities
            // hometownBeen stays empty and the street picker refuses to open.
            if (!isEmpty(mCityId) && !isEmpty(mDistrictId)) {
                hometownBeen = options1Items.get(options1).getCity().get(options2).getCounty().get(options3).getHometown();
            }
        })
                .setTitleText("地区选择")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .build();
        mOptionsPickerView.setPicker(options1Items, options2Items, options3Items);
    }

    private void showStreet() {
        // homeTown is rebuilt from hometownBeen on each call so its positions match hometownBeen
        // for the id lookup in the listener.
        homeTown.clear();
        if (hometownBeen.size() <= 0) {
            showShortToast("请先选择所在地区");
        } else {
            for (int i = 0; i < hometownBeen.size(); i++) {
                // Appending "" turns a null name into the text null rather than passing null to
                // the picker.
                homeTown.add(hometownBeen.get(i).getName() + "");
            }
            //条件选择器
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 is the position in homeTown, which is also the position in
                    // hometownBeen.
                    mStreetId = hometownBeen.get(options1).getId() + "";
                    mTvStreet.setText(homeTown.get(options1));
                }
            }).setTitleText("街道选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .setOutSideCancelable(false)
                    .build();
            pvOptions.setPicker(homeTown);
            pvOptions.show();
        }
    }

    /**
     * 非空判断
     */
    public boolean isEmpty() {
        // Checks run in form order and stop at the first failure, showing its message; for
        // example, with a name and a valid phone but no region picked, the third branch shows its
        // message and false is returned.
        boolean result = false;
        if (isEmpty(getText(mEtAccountName))) {
            showMessage("请输入会员姓名");
        } else if (!Validator.isMobile(getText(mEtAccountPhone))) {
            showMessage("请输入正确的手机号码");
        } else if (isEmpty(mProvinceId)) {
            showMessage("请选择会员所在地区");
        } else if (isEmpty(getText(mEtDetailAddress))) {
            showMessage("请输入会员所在详细地址");
        } else if (isEmpty(getText(mEtLoginPassword))) {
            showMessage("请输入登录密码");
        } else if (!getText(mEtLoginPassword).equals(getText(mEtConfirmPassword))) {
            showMessage("两次输入密码不一致");
        } else if (isEmpty(getText(mEtPhoneCode))) {
            showMessage("请输入验证码");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 省市县三级联动
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_DATA:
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
                    // Building the picker only after loading succeeds means it sees the fully
                    // filled lists.
                    initPickerView();
                    break;
                case MSG_LOAD_FAILED:
                    isload = false;
                    break;
            }
        }
    };

    private void initJson() {
        try {
            // Runs on the loader thread and reads the whole asset as one string.
            String json = MyUtils.getJson(mActivity, "city.json");//获取assets目录下的json文件数据
            ArrayList<ProvinceBean> jsonBean = parseData(json);//用Gson 转成实体
            // options1Items is replaced while the other lists are appended to, so each level gets
            // one entry per province in the same order.
            options1Items = jsonBean;
            for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
                ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                ArrayList<String> CityList_ID = new ArrayList<>();//该省的城市id列表（第二级）
                ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
                ArrayList<ArrayList<String>> Province_AreaList_ID = new ArrayList<>();//该省的所有地区id列表（第三级）
                // A province without cities still gets one empty city and one empty district, so
                // every index the picker can return exists in all lists.
                if (jsonBean.get(i).getCity() != null && jsonBean.get(i).getCity().size() != 0) {
                    for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                        String CityName = jsonBean.get(i).getCity().get(c).getName();
                        String CityID = jsonBean.get(i).getCity().get(c).getId();
                        CityList.add(CityName);//添加城市
                        CityList_ID.add(CityID);//添加城市ID
                        ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                        ArrayList<String> City_AreaList_ID = new ArrayList<>();//该城市的所有地区id列表
                        if (jsonBean.get(i).getCity().get(c).getCounty() != null && jsonBean.get(i).getCity().get(c).getCounty().size() != 0) {
                            for (int d = 0; d < jsonBean.get(i).getCity().get(c).getCounty().size(); d++) {
                                String AreaName = jsonBean.get(i).getCity().get(c).getCounty().get(d).getName();
                                String AreaID = jsonBean.get(i).getCity().get(c).getCounty().get(d).getId();
                                City_AreaList.add(AreaName);//添加该城市所有地区数据
                                City_AreaList_ID.add(AreaID);//添加该城市所有地区id数据
                            }
                        } else {
                            // A city without districts gets one empty district entry for the same
                            // reason.
                            City_AreaList.add("");
                            City_AreaList_ID.add("");
                        }
                        Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                        Province_AreaList_ID.add(City_AreaList_ID);//添加该省所有地区id数据
                    }
                } else {
                    CityList.add("");
                    CityList_ID.add("");
                    ArrayList<String> City_AreaList = new ArrayList<>();
                    ArrayList<String> City_AreaList_ID = new ArrayList<>();
                    City_AreaList.add("");
                    City_AreaList_ID.add("");
                    Province_AreaList.add(City_AreaList);
                    Province_AreaList_ID.add(City_AreaList_ID);
                }
                options2Items.add(CityList);
                options2Items_ID.add(CityList_ID);
                options3Items.add(Province_AreaList);
                options3Items_ID.add(Province_AreaList_ID);
            }
            // Sent once the loop completes; an exception anywhere above sends MSG_LOAD_FAILED
            // instead.
            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
    }

    /**
     * Parses the top-level JSON array one element at a time into ProvinceBean; on an error it
     * sends MSG_LOAD_FAILED and returns the provinces parsed before the error, possibly none.
     */
    public ArrayList<ProvinceBean> parseData(String result) {//Gson 解析
        ArrayList<ProvinceBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // An element that is not an object makes optJSONObject return null, and the
                // resulting exception ends parsing at that element.
                ProvinceBean entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }
}
