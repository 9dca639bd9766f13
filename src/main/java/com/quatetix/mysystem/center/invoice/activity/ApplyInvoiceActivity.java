/*
 * Lets the user request an invoice for the withdrawal records whose ids arrive in the "ids" intent
 * extra. On creation it asks the server for the amount, invoice title and issuer type. It also
 * parses the bundled area.json into three parallel lists that feed a province/city/district
 * picker. Taps switch between electronic delivery (email) and paper delivery (postal address),
 * collapse or expand the detail rows, or submit. On submit, isEmpty validates the form first, then
 * a signed form post is sent; for paper invoices it carries the region ids that the picker
 * callback stored.
 */
package com.quatetix.mysystem.center.invoice.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.SelectRegionBean;
import com.quatetix.mysystem.center.invoice.bean.InvoiceInfoBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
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

//申请发票
public class ApplyInvoiceActivity extends AppBaseActivity {
    @BindView(R.id.et_apply_duty)
    EditText mTvDuty;
    @BindView(R.id.tv_apply_content)
    TextView mTvContent;
    @BindView(R.id.tv_apply_type)
    TextView mTvType;
    @BindView(R.id.et_apply_phone)
    EditText mPhone;
    @BindView(R.id.tv_apply_region)
    TextView mRegion;
    @BindView(R.id.et_apply_detailAddress)
    EditText mDetailAddress;
    @BindView(R.id.et_apply_receiver)
    EditText mReceiver;
    @BindView(R.id.et_apply_mailbox)
    EditText mEtMailbox;
    @BindView(R.id.tv_apply_detail)
    TextView mDetail;
    @BindView(R.id.ll_apply_duty)
    LinearLayout mDuty;
    @BindView(R.id.ll_apply_type)
    LinearLayout mType;
    @BindView(R.id.ll_apply_content)
    LinearLayout mContent;
    @BindView(R.id.vw_lineOne)
    View mLineOne;
    @BindView(R.id.vw_lineTwo)
    View mLineTwo;
    @BindView(R.id.vw_lineThree)
    View mLineThree;
    @BindView(R.id.vw_lineFour)
    View mFour;
    @BindView(R.id.et_apply_remark)
    EditText mEtRemark;
    @BindView(R.id.ll_apply_remark)
    LinearLayout mRemark;
    @BindView(R.id.tv_apply_money)
    TextView mMonty;//开票金额
    @BindView(R.id.tv_apply_rise)
    TextView mRise;//发票抬头
    @BindView(R.id.ll_apply_info)
    LinearLayout mInfo;
    @BindView(R.id.ll_apply_mailbox)
    LinearLayout mMailbox;
    @BindView(R.id.rl_apply_paper)
    RelativeLayout mPaper;
    @BindView(R.id.rl_apply_electronic)
    RelativeLayout mElectronic;
    @BindView(R.id.tv_apply_electronic)
    TextView mTvElectronic;//电子文件
    @BindView(R.id.tv_apply_eleHint)
    TextView mElecHint;//电子文件提示
    @BindView(R.id.tv_apply_paper)
    TextView mTvPaper;//纸质文件
    @BindView(R.id.tv_apply_paperHint)
    TextView mPaperfreight;//纸质文件freight
    /**
     * Starts false, so the first tap on the detail toggle takes the hide branch and shows the
     * right arrow; after that each tap flips it.
     */
    private boolean isDetail;
    /**
     * Filled from the server's serviceCharge and stays 0.0 until that response arrives; submitting
     * earlier would send "0.0".
     */
    private double totalMoney;
    /**
     * Stays "" unless the server reports exactly "00" or "01"; any other code leaves both this
     * field and the type label untouched.
     */
    private String portType="";//开票类型 00指企业单位  01指个人
    /**
     * Defaults to "00", matching the electronic option that the email-only validation and
     * submission branches assume until the user taps paper.
     */
    private String invoiceType="00";//发票类型  00指电子文件  01指纸质发票
    private String freight="";//运费




    /**
     * Read once in onCreate; it is sent as "ids" to the query endpoint and as "withdrawId" to the
     * submit endpoint.
     */
    private String ids;
    private SelectRegionBean regionBean;
    /**
     * The three lists are parallel and indexed [province][city][district], the shape the picker
     * expects; the same indices also address regionBean's local list when the picker resolves ids.
     */
    private List<String> provinceList;
    private List<ArrayList<String>> cityList;
    private List<ArrayList<ArrayList<String>>> districtList;
    /**
     * The three ids are null until the user confirms a region in the picker; a paper submission
     * sends whatever they hold at that moment.
     */
    private String provinceId;
    private String cityId;
    private String districtId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window so the focused field stays visible instead of resizing the
        // layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_apply_invoice);
        setDisplayHomeAsUpEnabled(true);
        // Must be read before initData, because getInvoiceInfo puts this value into its request
        // map.
        ids = getIntent().getStringExtra("ids");
        setTitle("申请发票");
        initData();
    }

    /**
     * The invoice request only starts here and returns asynchronously, so the region lists are
     * parsed while it is in flight.
     */
    private void initData() {
        getInvoiceInfo();
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        districtList = new ArrayList<>();
        String result = ToolUtils.getJson(this, "area.json");
        Gson gson = new Gson();
        regionBean = gson.fromJson(result, SelectRegionBean.class);
        // Walks every province, then each of its cities, then each city's districts, appending
        // names in the same order as regionBean's local list.
        for (int i = 0; i < regionBean.getLocalList().size(); i++) {
            provinceList.add(regionBean.getLocalList().get(i).getProvinceName());
            ArrayList<String> CityList=new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int j = 0; j < regionBean.getLocalList().get(i).getRegion().size(); j++) {
                String city=regionBean.getLocalList().get(i).getRegion().get(j).getCityName();
                CityList.add(city);
                ArrayList<String> City_AreaList = new ArrayList<>();
                // A city with a null or empty district list gets a single "" entry, so the
                // picker's third column always has an index 0. For example, a province with a city
                // of districts a, b, c and a city with none yields [[a,b,c],[""]].
                if (regionBean.getLocalList().get(i).getRegion().get(j).getState()==null||regionBean.getLocalList().get(i).getRegion().get(j).getState().size()==0){
                    City_AreaList.add("");
                }else {
                    ArrayList<String> City_areaStrings=new ArrayList<>();
                    for (int k = 0; k < regionBean.getLocalList().get(i).getRegion().get(j).getState().size(); k++) {
                        String area=regionBean.getLocalList().get(i).getRegion().get(j).getState().get(k).getAreaName();
                        City_areaStrings.add(area);
                    }
                    City_AreaList.addAll(City_areaStrings);
                }
                Province_AreaList.add(City_AreaList);
            }
            cityList.add(CityList);
            districtList.add(Province_AreaList);
        }
    }

    private void getInvoiceInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        // The signature is computed over a map that holds only "ids", before "sign" itself is
        // added.
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
        OkGo.post("http://api.invoice-service.example/commonFront/withdraw/querySupplyWithdrawMoney.do").params(map).execute(new JsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    InvoiceInfoBean infoBean = new Gson().fromJson(body, InvoiceInfoBean.class);
                    // Only code "000000" updates the screen; any other code is ignored without a
                    // message.
                    if (infoBean.getCode().equals("000000")) {
                        // The amount is shown with the currency suffix, e.g. 12.5 becomes "12.5元",
                        // while the raw double is kept for submission.
                        mMonty.setText(infoBean.getData().getServiceCharge() + "元");
                        totalMoney = infoBean.getData().getServiceCharge();
                        mRise.setText(infoBean.getData().getAuroraName());
                        if (infoBean.getData().getPortType().equals("00")){
                            mTvType.setText("企业单位");
                            portType=infoBean.getData().getPortType();
                        }else if (infoBean.getData().getPortType().equals("01")){
                            mTvType.setText("个人");
                            portType=infoBean.getData().getPortType();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("获取发票信息失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the callback's default error handling runs; no message is shown here.
                super.onError(call, response, e);
            }
        });
    }

    @OnClick({R.id.tv_apply_region, R.id.tv_apply_detail, R.id.bt_apply_submit, R.id.rl_apply_paper, R.id.rl_apply_electronic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_apply_submit://申请
                submitInvoiceContent();
                break;
            // Electronic mode hides the postal block, shows the email row, gives this option the
            // selected background and highlighted text colours, and dims the paper option.
            case R.id.rl_apply_electronic://电子文件
                invoiceType="00";
                mInfo.setVisibility(View.GONE);
                mMailbox.setVisibility(View.VISIBLE);
                mElectronic.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.electronic_back));
                mPaper.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.paper_back));
                mTvElectronic.setTextColor(ContextCompat.getColor(mActivity,R.color.tab_tv));
                mElecHint.setTextColor(ContextCompat.getColor(mActivity,R.color.tip_text));
                mTvPaper.setTextColor(ContextCompat.getColor(mActivity,R.color.tip_text));
                mPaperfreight.setTextColor(ContextCompat.getColor(mActivity,R.color.CS_BABABA));
                break;
            // The mirror of the electronic branch: the postal block is shown, the email row is
            // hidden, and the backgrounds and colours are swapped.
            case R.id.rl_apply_paper://纸质文件
                invoiceType="01";
                mInfo.setVisibility(View.VISIBLE);
                mMailbox.setVisibility(View.GONE);
                mElectronic.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.paper_back));
                mPaper.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.electronic_back));
                mTvElectronic.setTextColor(ContextCompat.getColor(mActivity,R.color.tip_text));
                mElecHint.setTextColor(ContextCompat.getColor(mActivity,R.color.CS_BABABA));
                mTvPaper.setTextColor(ContextCompat.getColor(mActivity,R.color.tab_tv));
                mPaperfreight.setTextColor(ContextCompat.getColor(mActivity,R.color.tip_text));


                break;
            case R.id.tv_apply_region://选择区域
                selectRegion(mRegion);
                // The keyboard is hidden after the picker is shown, so it does not cover the
                // wheels.
                hideSoftInput();
                break;
            case R.id.tv_apply_detail:
                Drawable drawable;
                // When isDetail is true the rows are shown again; otherwise the duty, type,
                // content and remark rows and their separator lines are hidden.
                if (isDetail) {
                    drawable = ContextCompat.getDrawable(mActivity, R.mipmap.arrow_down);
                    mDuty.setVisibility(View.VISIBLE);
                    mType.setVisibility(View.VISIBLE);
                    mContent.setVisibility(View.VISIBLE);
                    mLineOne.setVisibility(View.VISIBLE);
                    mLineTwo.setVisibility(View.VISIBLE);
                    mLineThree.setVisibility(View.VISIBLE);
                    mRemark.setVisibility(View.VISIBLE);
                    mFour.setVisibility(View.VISIBLE);
                } else {
                    drawable = ContextCompat.getDrawable(mActivity, R.mipmap.arrow_right);
                    mDuty.setVisibility(View.GONE);
                    mType.setVisibility(View.GONE);
                    mContent.setVisibility(View.GONE);
                    mLineOne.setVisibility(View.GONE);
                    mLineTwo.setVisibility(View.GONE);
                    mLineThree.setVisibility(View.GONE);
                    mRemark.setVisibility(View.GONE);
                    mFour.setVisibility(View.GONE);
                }
                isDetail = !isDetail;
                // Bounds must be set before setCompoundDrawables, which draws nothing for a
                // drawable with empty bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mDetail.setCompoundDrawables(null, null, drawable, null);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when the form may be submitted. The tax number is always required. After
     * that, only the fields for the current invoiceType are checked, in display order, and the
     * first failure shows its message and returns false. An invoiceType other than "00" or "01"
     * passes once the tax number is present.
     */
    public boolean isEmpty(){
        boolean isSubmit=false;
        if (TextUtils.isEmpty(mTvDuty.getText().toString())){
            showMessage("请输入税号");
        }else {
            if (invoiceType.equals("00")){
                if (TextUtils.isEmpty(mEtMailbox.getText().toString())){
                    showMessage("请输入电子邮箱");
                    return isSubmit;
                }
                if (!ToolUtils.mailBox(mEtMailbox.getText().toString())){
                    showMessage("请输入格式正确的邮箱");
                    return isSubmit;
                }
            }else if (invoiceType.equals("01")){
                if (TextUtils.isEmpty(mReceiver.getText().toString())){
                    showMessage("请输入收件人");
                    return isSubmit;
                }
                if (TextUtils.isEmpty(mPhone.getText().toString())){
                    showMessage("请输入联系电话");
                    return isSubmit;
                }
                if (!MyUtils.validatePhone(mPhone.getText().toString())){
                    showMessage("请输入格式正确的联系电话");
                    return isSubmit;
                }
                // The region label is filled only by the picker callback, so this check in effect
                // requires that a region was chosen.
                if (TextUtils.isEmpty(mRegion.getText().toString())){
                    showMessage("请输入地区");
                    return isSubmit;
                }
                if (TextUtils.isEmpty(mDetailAddress.getText().toString())){
                    showMessage("请输入详细地址");
                    return isSubmit;
                }
            }
            isSubmit=true;
        }
        return isSubmit;
    }

    private void submitInvoiceContent() {
        if (isEmpty()){
            showLoading();
            Map<String, String> map = new HashMap<>();
            // The account code comes from the "no" preference and falls back to "" when it is
            // absent.
            map.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
            map.put("withdrawId", ids);
            map.put("invoiceType", invoiceType);
            // Concatenation turns the double into its Java string form, e.g. 12.5 becomes "12.5".
            map.put("invoiceMoney", totalMoney + "");//开票金额
            map.put("invoiceTitle",mRise.getText().toString());//发票抬头
            map.put("portType", portType);//开票类型 00指企业单位  01指个人
            map.put("dutyParagraph",mTvDuty.getText().toString());//税号
            map.put("invoiceContent",mTvContent.getText().toString());//开票内容
            // The remark is optional and is left out of the map entirely when empty, so it also
            // takes no part in the signature.
            if (!TextUtils.isEmpty(mEtRemark.getText().toString())){
                map.put("remark",mEtRemark.getText().toString());//备注
            }
            // Only the delivery fields for the chosen type are sent: email for electronic,
            // recipient, phone, region ids and address for paper.
            if (invoiceType.equals("00")){
                map.put("userEmail", mEtMailbox.getText().toString());
            }else if (invoiceType.equals("01")){
                map.put("userName", mReceiver.getText().toString());//姓名
                map.put("userMobile",mPhone.getText().toString());//联系电话
                map.put("provinceId", provinceId);//省id
                map.put("cityId", cityId);//市id
                map.put("areaId", districtId);//区id
                map.put("userAddress",mDetailAddress.getText().toString());//详细地址
            }
            // The sign must be added last, because it is computed from the key-sorted values
            // already in the map; any parameter put after this line would not be covered.
            map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
            OkGo.post("http://api.invoice-service.example/commonFront/poundage/insertPoundageInvoiceInfo.do").params(map).execute(new JsonCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    // Loading is dismissed before parsing, so the spinner clears even if the body
                    // is not valid JSON.
                    dismissLoading();
                    try {
                        JSONObject jsonObject=new JSONObject(body);
                        if (jsonObject.getString("code").equals("000000")){
                            // The screen closes only on "000000", but the server's msg is shown in
                            // every case that parses.
                            finish();
                        }
                        showMessage(jsonObject.getString("msg"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage("提交失败");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Clears the spinner on a network or HTTP failure, in addition to the
                    // callback's default handling.
                    dismissLoading();
                }
            });
        }

    }


    /**
     * Shows a three-column wheel fed by the parallel lists. On confirm, the label gets the
     * province, city and district names joined without separators, and the matching ids are
     * resolved from regionBean using the same indices.
     */
    private void selectRegion(final TextView mTvRegion) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int option3, View v) {
                // For a city without districts option3 is 0 on the "" placeholder, so the label
                // ends with the city name.
                String tx = provinceList.get(options1)
                        + cityList.get(options1).get(options2)
                        + districtList.get(options1).get(options2).get(option3);
                mTvRegion.setText(tx);
                provinceId = regionBean.getLocalList().get(options1).getProvinceId();
                cityId = regionBean.getLocalList().get(options1).getRegion().get(options2).getCityId();
                // cities without districts only have the "" placeholder entry
                if (regionBean.getLocalList().get(options1).getRegion().get(options2).getState() != null
                        && regionBean.getLocalList().get(options1).getRegion().get(options2).getState().size() != 0) {
                    districtId = regionBean.getLocalList().get(options1).getRegion().get(options2).getState().get(option3).getAreaId();
                } else {
                    districtId = "";
                }
            }
        })
                .setContentTextSize(20).build();
        // All three lists are passed together so that the picker links each column to the
        // selection in the one before it.
        pvOptions.setPicker(provinceList, cityList, districtList);
        pvOptions.show();
    }

}
