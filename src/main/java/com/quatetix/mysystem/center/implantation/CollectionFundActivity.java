/*
 * Lets a user enter a payment amount, a note and a province/city/district, then submits them as a
 * collection order and opens the payment screen for the order that comes back. onCreate loads the
 * account holder's code, name and phone from the server into three TextViews. It also parses a
 * region file into parallel lists for a three-column picker. The picker writes the chosen names to
 * the area field and the matching ids into provinceId, cityId and districtId. Submitting checks
 * the amount and province, sends those ids with the displayed member fields, and passes the
 * returned order to PayActivity.
 */
package com.quatetix.mysystem.center.implantation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.OrderBean;
import com.quatetix.mysystem.bean.SelectRegionBean;
import com.quatetix.mysystem.center.implantation.entity.AccountEntity;
import com.quatetix.mysystem.center.implantation.entity.CollectionFundEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.PayActivity;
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

public class CollectionFundActivity extends AppBaseActivity {

    @BindView(R.id.et_payment_amount)
    EditText mEtPaymentAmount;
    @BindView(R.id.tv_member_code)
    TextView mTvMemberCode;
    @BindView(R.id.tv_member_name)
    TextView mTvMemberName;
    @BindView(R.id.tv_member_phone)
    TextView mTvMemberPhone;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_note)
    EditText mEtNote;

    /**
     * Parsed region tree, kept so picker positions can be mapped back to ids; provinceList,
     * cityList and districtList mirror it by index (province, then city within province, then
     * district within city).
     */
    private SelectRegionBean regionBean;
    private List<String> provinceList;
    private List<ArrayList<String>> cityList;
    private List<ArrayList<ArrayList<String>>> districtList;
    /**
     * All three stay null until a region is picked; submission only checks provinceId, while
     * cityId and districtId are set in the same callback, districtId possibly to "".
     */
    private String provinceId, cityId, districtId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_fund);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("");
        setLeftTitle("信息植入舱设备代收款");
        setRightTitle("付款明细");
        // The right-hand title opens the payment detail list.
        setRightListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                startActivity(new Intent(mActivity, CollectionFundDetailActivity.class));
            }
        });
        // initView runs first so the amount filter is in place; initData then starts the account
        // request and parses the region file before onCreate returns.
        initView();
        initData();
    }

    private void initView() {

        // The filter caps decimal digits as text is typed; the watcher below handles a lone dot.
        mEtPaymentAmount.setFilters(new InputFilter[]{inputFilter});

        mEtPaymentAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString();
                // A field holding only "." is cleared. The resulting setText calls this watcher
                // again with "", which fails the length check, so it does not loop.
                if (money.length() == 1 && money.equals(".")) {
                    mEtPaymentAmount.setText("");
                }
            }
        });
    }

    private void initData() {
        // The account request runs asynchronously; the region parsing below goes on meanwhile on
        // this thread.
        getPayAccount();

        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        districtList = new ArrayList<>();

        String provinceJsonData = ToolUtils.getJson(this, "area.json");
        Gson gson = new Gson();
        regionBean = gson.fromJson(provinceJsonData, SelectRegionBean.class);
        for (int i = 0; i < regionBean.getLocalList().size(); i++) {
            provinceList.add(regionBean.getLocalList().get(i).getProvinceName());
            // CityList collects this province's city names, and Province_AreaList gets one
            // district list per city, in the same order.
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int j = 0; j < regionBean.getLocalList().get(i).getRegion().size(); j++) {
                String city = regionBean.getLocalList().get(i).getRegion().get(j).getCityName();
                CityList.add(city);
                ArrayList<String> City_AreaList = new ArrayList<>();
                // A city whose state list is null or empty gets a single "" entry so the picker's
                // third column is never empty; selectRegion maps that position back to an empty
                // districtId. E.g. a province with city A (districts d1, d2) and city B (none)
                // yields [A, B] in cityList and [[d1, d2], [""]] in districtList.
                if (regionBean.getLocalList().get(i).getRegion().get(j).getState() != null
                        && regionBean.getLocalList().get(i).getRegion().get(j).getState().size() != 0) {
                    ArrayList<String> City_areaStrings = new ArrayList<>();
                    for (int k = 0; k < regionBean.getLocalList().get(i).getRegion().get(j).getState().size(); k++) {
                        String area = regionBean.getLocalList().get(i).getRegion().get(j).getState().get(k).getAreaName();
                        City_areaStrings.add(area);
                    }
                    City_AreaList.addAll(City_areaStrings);
                } else {
                    City_AreaList.add("");
                }
                Province_AreaList.add(City_AreaList);
            }

            cityList.add(CityList);
            districtList.add(Province_AreaList);
        }
    }

    // Limits the amount to two decimal places
    private InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {

        // Returning null keeps the typed source unchanged; a returned sequence replaces it, so ""
        // rejects the input.
        CharSequence sequence = null;

        // Deletions arrive with an empty source and are never restricted.
        if (!TextUtils.isEmpty(source)) {
            String dValue = dest.toString();
            String[] splitArray = dValue.split("\\.");
            // Only text that already has a dot is limited. "12." splits to one piece, so it counts
            // as having no decimal digits yet.
            if (dValue.contains(".")) {
                String dotValue = splitArray.length > 1 ? splitArray[1] : "";
                int dotIndex = dValue.indexOf(".");
                // Only edits ending after the dot are limited; typing at position 2 of "12.34",
                // where the dot is at index 2, leaves dend equal to dotIndex, so the integer part
                // is unrestricted.
                if (dend > dotIndex) {
                    // room is the number of decimal digits that may still be added, counting any
                    // replaced decimal digits as free. For "12.3", room is 1, so a typed "4" is
                    // kept. For "12.34", room is 0, so a typed "5" is cut to "" and rejected.
                    int room = 2 - dotValue.length() + (dend - Math.max(dstart, dotIndex + 1));
                    // Replacing selected decimals frees their slots: selecting "34" in "12.34"
                    // (dstart 3, dend 5) and typing "56" gives room 2 - 2 + (5 - 3) = 2, so both
                    // digits pass. Input longer than room is cut to its first room characters,
                    // never to a negative length.
                    if (end - start > room) {
                        sequence = source.subSequence(start, start + Math.max(room, 0));
                    }
                }
            }
        }
        return sequence;
    };

    private void getPayAccount() {
        showLoading();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("auroraCode", memberNo);//极光码
        // The sign is computed from the map before the sign entry is put, so it covers only
        // auroraCode; the request then sends both entries.
        paramsMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(paramsMap)));
        OkGo.get("https://api.shop.example/commonFront/warehouse/queryPayAccountInfo.do")
                .params(paramsMap)
                .execute(new JsonCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Loading is dismissed before parsing so a parse failure caught below
                            // does not leave the spinner up.
                            dismissLoading();
                            AccountEntity accountEntity = gson.fromJson(s, AccountEntity.class);
                            // Any code other than "000000" shows the server's message and leaves
                            // the member fields untouched.
                            if (accountEntity.getCode().equals("000000")) {
                                if (accountEntity.getData() != null) {
                                    // These three TextViews are read back on submit as the member
                                    // code, name and phone, so whatever they show here is what
                                    // gets sent.
                                    mTvMemberCode.setText(isEmpty(accountEntity.getData().getAuroraCode()) ? "" : accountEntity.getData().getAuroraCode());
                                    mTvMemberName.setText(isEmpty(accountEntity.getData().getRealName()) ? "" : accountEntity.getData().getRealName());
                                    mTvMemberPhone.setText(isEmpty(accountEntity.getData().getMemberMobile()) ? "" : accountEntity.getData().getMemberMobile());
                                }
                            } else {
                                showShortToast(accountEntity.getMsg());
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

    @OnClick({R.id.tv_area, R.id.tv_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                // Hides the keyboard so it does not cover the picker.
                showKeyboard(false);
                selectRegion();
                break;
            case R.id.tv_determine:
                // Checks run in order, amount first and then region, and only the first failing
                // check is reported.
                if (isEmpty(getText(mEtPaymentAmount))) {
                    showShortToast("请输入付款金额");
                } else if (isEmpty(provinceId)) {
                    showShortToast("请选择省市区");
                } else {
                    showLoading();
                    CollectionFundEntity collectionFundEntity = new CollectionFundEntity();
                    collectionFundEntity.setMemberCode(getText(mTvMemberCode));
                    collectionFundEntity.setMemberName(getText(mTvMemberName));
                    collectionFundEntity.setMemberPhone(getText(mTvMemberPhone));
                    collectionFundEntity.setProvinceId(provinceId);
                    collectionFundEntity.setCityId(cityId);
                    collectionFundEntity.setDistrictId(districtId);
                    collectionFundEntity.setNote(getText(mEtNote));
                    // The member and region details travel as one JSON string in entityJson, next
                    // to money and memberId as separate parameters.
                    String collectionFundJson = gson.toJson(collectionFundEntity);
                    OkGo.get("https://portal.shop.example/front/balance/addImplantation")
                            .tag("addImplantation")
                            .params("money", getText(mEtPaymentAmount))
                            .params("memberId", memberId)
                            .params("entityJson", collectionFundJson)
                            .execute(new JsonCallback() {
                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    dismissLoading();
                                }

                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        dismissLoading();
                                        Gson gson = new Gson();
                                        OrderBean orderBean = gson.fromJson(s, OrderBean.class);
                                        // On success the order number, amount and step go to
                                        // PayActivity and this screen finishes, so going back from
                                        // payment skips the filled form. On failure the server
                                        // message is shown and the form stays for another try.
                                        if (orderBean.isSuccess()) {
                                            Intent intent = new Intent();
                                            intent.setClass(mActivity, PayActivity.class);
                                            intent.putExtra("OrderNo", orderBean.getObj().getOrderNo());
                                            intent.putExtra("PayMoney", orderBean.getObj().getPayMoney());
                                            intent.putExtra("ProductNames", "植入舱设备代收款订单");
                                            intent.putExtra("orderStep", orderBean.getObj().getOrderStep());
                                            intent.putExtra("orderType", 1);
                                            intent.putExtra("isFrom", "isPURCHASE");
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            showShortToast(orderBean.getMsg());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    private void selectRegion() {
        // The callback receives the selected position in each of the three columns; they index the
        // same entries in regionBean because initData built the lists in the same order.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mActivity, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = provinceList.get(options1)
                    + cityList.get(options1).get(options2)
                    + districtList.get(options1).get(options2).get(options3);
            // Names are joined with no separator; for a city without districts the third part is
            // "", so only province and city show.
            mTvArea.setText(tx);
            provinceId = regionBean.getLocalList().get(options1).getProvinceId();
            cityId = regionBean.getLocalList().get(options1).getRegion().get(options2).getCityId();
            // Cities without districts only have an empty placeholder entry
            if (regionBean.getLocalList().get(options1).getRegion().get(options2).getState() == null
                    || regionBean.getLocalList().get(options1).getRegion().get(options2).getState().size() <= options3) {
                districtId = "";
            } else {
                districtId = regionBean.getLocalList().get(options1).getRegion().get(options2).getState().get(options3).getAreaId();
            }
        })
                .setContentTextSize(20)
                .build();
        // The lists are nested: each city list belongs to the province at its index, and each
        // district list to the city at its index.
        pvOptions.setPicker(provinceList, cityList, districtList);//三级选择器
        pvOptions.show();
    }
}
