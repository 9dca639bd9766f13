/*
 * Runs the supply-side management screen, where a member either creates a supply-side application
 * or edits an existing one. Launch extra "status" picks the mode: 0 starts an empty form that
 * submits through openShop, while 1 or 2 first loads the saved record in getData and submits
 * through editStoreName after a confirmation dialog. The fields mPortType and isPortType decide
 * between the individual and enterprise layouts, and they also decide which fields are checked and
 * sent. A region picker built from a bundled area JSON and an industry picker fed by a network
 * request fill the IDs that go into both submit maps. Two image flows run alongside: three
 * single-image slots tracked in mFileList, and a grid of up to ten licence images kept as a
 * display list plus a matching upload-path list.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.IndustryBean;
import com.quatetix.mysystem.bean.SelectPicVideoBean;
import com.quatetix.mysystem.bean.SelectRegionBean;
import com.quatetix.mysystem.bean.StoreBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.quatetix.mysystem.widget.ItemDivider;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.hys.utils.ImageUtils;
import com.hys.utils.SdcardUtils;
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

import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class StoreManagerActivity extends AppBaseActivity {

    /**
     * Request code for the three single-image slots (logo and the two ID-card sides), which all
     * share one picker result path in onActivityResult.
     */
    private final static int REQUEST_IMAGE = 1001;
    /**
     * Request code for the multi-image licence grid, kept apart from REQUEST_IMAGE so
     * onActivityResult can tell the two flows apart.
     */
    public static final int REQUEST_IMAGE_TWO = 10087;
    /**
     * Upper bound on licence images; the grid's picker is asked for only the remaining count, so
     * eight images already present allows two more.
     */
    public static final int IMAGE_SIZE = 10;
    /**
     * Sub-folder used with FILE_DIR_NAME to build the local path where downloaded licence images
     * are saved as PNG files.
     */
    public static final String FILE_IMG_NAME = "images";
    public static final String FILE_DIR_NAME = "com.quatetix.mysystem";

    /**
     * Bound in declaration order, so the indexes used throughout are fixed: 0 member code, 1 ID
     * card number, 2 company name, 3 legal person or real name, 4 registered capital, 5 actual
     * manager, 6 manager phone, 7 main business, 8 competitive advantage, 9 remark, 10 referrer
     * code, 11 supply-side name. Reordering the ID list shifts every get(n) call below.
     */
    @BindViews({R.id.et_store_code, R.id.et_store_identityCard,
            R.id.et_store_companyName, R.id.et_store_legalperson, R.id.et_store_capital,
            R.id.et_store_custodian, R.id.et_store_phone, R.id.et_store_business,
            R.id.et_store_advantage, R.id.et_store_remark, R.id.et_store_referrerCode, R.id.et_store_supplyName})
    List<EditText> mEditTexts;

    //标记图片的位置（1形象图 2身份证正面 3身份证反面）
    private Map<Integer, File> mFileList = new HashMap<>();
    /**
     * Keys are the same 1–3 values held in type, and a new pick for a slot overwrites the previous
     * file; both submit methods map key 1 to "logoImage", 2 to "frontImage" and 3 to
     * "reverseImage".
     */
    private Map<String, File> mStringFileList = new HashMap<>();

    @BindView(R.id.iv_store_pic)
    CustomShapeImageView mImageView;
    @BindView(R.id.tv_store_time)
    TextView mTvTime;
    @BindView(R.id.pic_sfz_z)
    ImageView pic_sfz_z;
    @BindView(R.id.pic_sfz_f)
    ImageView pic_sfz_f;
    @BindView(R.id.tv_store_region)
    TextView mTvRegion;
    @BindView(R.id.tv_start_period_term)
    TextView mTvStartPeriodTerm;
    @BindView(R.id.tv_end_period_term)
    TextView mTvEndPeriodTerm;

    @BindView(R.id.et_customer_service_phone)
    EditText mEtCustomerServicePhone;
    private Unbinder unbinder;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    @BindView(R.id.rv_store_images)
    MyRecyclerView myRecyclerView;
    private AddImageAdapter mAddImageAdapterTwo;
    /**
     * Display beans for the licence grid; index i here must line up with index i in mZipImagesTwo,
     * since removal and compression callbacks use one index for both lists.
     */
    public List<SelectPicVideoBean> mImageListTwo = new ArrayList<>();
    /**
     * File paths actually uploaded as "abc0", "abc1", and so on; a path starts as the picked
     * original and is swapped for the compressed file once Luban finishes.
     */
    public ArrayList<String> mZipImagesTwo = new ArrayList<>();
    private GridLayoutManager gridLayoutManagerOne;
    @BindView(R.id.vw_certification_reject)
    CardView cardView;
    @BindView(R.id.tv_certification_reject)
    TextView mTVReject;
    @BindView(R.id.ll_personal_supply_side)
    LinearLayout mLlPersonalSupplySide;
    @BindView(R.id.tv_personal_supply_side)
    TextView mTvPersonalSupplySide;
    @BindView(R.id.tv_personal_template)
    TextView mTvPersonalTemplate;
    @BindView(R.id.ll_enterprise_supply_side)
    LinearLayout mLlEnterpriseSupplySide;
    @BindView(R.id.tv_enterprise_supply_side)
    TextView mTvEnterpriseSupplySide;
    @BindView(R.id.tv_enterprise_all)
    TextView mTvEnterpriseAll;
    @BindView(R.id.tv_subordinate_industry)
    TextView mTvSubordinateIndustry;
    @BindView(R.id.tv_store_legalperson)
    TextView mTvStoreLegalperson; //法人代表字样
    @BindView(R.id.ll_enterprise)
    LinearLayout mLlEnterprise; //企业信息
    @BindView(R.id.et_noutoasiakas_address)
    EditText mEtNoutoasiakasAddress;
    @BindView(R.id.et_social_credit_code)
    EditText mEtSocialCreditCode; //统一社会信用代码
    @BindView(R.id.tv_start_business_term)
    TextView mTvStartBusinessTerm;
    @BindView(R.id.tv_end_business_term)
    TextView mTvEndBusinessTerm;

    /**
     * Filled by getBelongsIndustry in the same loop as mIndustryStrList, so a picker index into
     * the name list also indexes the matching bean here.
     */
    private List<IndustryBean.DataBean.IndustryDTOListBean> mIndustryList; //行业集合
    private List<String> mIndustryStrList;
    /**
     * Industry ID sent as "industryId"; set from the loaded record in getData or from the industry
     * picker.
     */
    private String mIndustry;

    private SelectRegionBean regionBean;
    /**
     * Three aligned picker levels built in initData: provinceList[i], cityList[i][j] and
     * districtList[i][j][k] follow the same i/j/k indexes as regionBean's nested lists, which
     * selectRegion relies on to turn picker positions back into IDs.
     */
    private List<String> provinceList;
    private List<ArrayList<String>> cityList;
    private List<ArrayList<ArrayList<String>>> districtList;
    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * Copied from the launch extra in onCreate; 0 means create, while 1 or 2 means edit an
     * existing record.
     */
    private int status;
    /**
     * Server-side record ID from getData; editStoreName refuses to submit while it is empty.
     */
    private String id;
    /**
     * Which single-image slot the next REQUEST_IMAGE result belongs to (1 logo, 2 ID front, 3 ID
     * back); onClick sets it just before opening the picker.
     */
    private int type = 1;
    private StoreBean bean;
    private List<StoreBean.ObjBean.BusinessSupplyBean.ObjBeanSupply.
            LsBuinessLicenceDTOListEntityBean> mListEntityBeans = new ArrayList<>();
    /**
     * Referrer code as loaded from the server, so editStoreName can send "parentAuroraCode" only
     * when the user changed it.
     */
    private String mParentAuroraCode = "";

    /**
     * Supply-side type sent as "portType": "00" selects the enterprise form with its extra fields,
     * and the individual option sets "01".
     */
    private String mPortType = "00";
    /**
     * True while the enterprise option is active or an upgrade to enterprise is pending; it forces
     * the enterprise checks and fields even when mPortType is not "00", and editStoreName then
     * sends upgradeStatus "ING".
     */
    private boolean isPortType = false;
    /**
     * Lower and upper bounds for every date picker; initData sets their values.
     */
    private Calendar mCalendarStart = Calendar.getInstance();
    private Calendar mCalendarEnd = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Pan mode keeps the focused field in view by shifting the window instead of resizing
            // the long form.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            setContentView(R.layout.activity_store_manager);
            unbinder = ButterKnife.bind(this);
            setDisplayHomeAsUpEnabled(true);
            // A missing extra reads as 0, which opens the screen in create mode.
            status = getIntent().getIntExtra("status", 0);
            setTitle("供应端管理");
            // initData must run first because the region lists and picker date bounds it builds
            // are used by later clicks, and setListener must install the grid adapter before
            // getData's background thread adds licence images to it.
            initData();
            setListener();
            // Only edit mode fetches the saved record; status values other than 0, 1 and 2 keep
            // the default button text and load nothing.
            if (status == 1 || status == 2) {
                btn_commit.setText("修改");
                getData();
            } else if (status == 0) {
                btn_commit.setText("提交");
            }
            // Created after getData is called, which is fine because getData's callback runs
            // later, but they must exist before getBelongsIndustry's callback appends to them.
            mIndustryList = new ArrayList<>();
            mIndustryStrList = new ArrayList<>();
            // Pre-fills the member code from the stored preference "no"; the same value is sent as
            // memberNo in getData.
            mEditTexts.get(0).setText(AppPreference.getAppPreference().getString("no", ""));
            getBelongsIndustry();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Wires the licence-image grid: tapping the cell just past the last image opens a multi-select
     * picker for the remaining slots, and tapping an item's child view removes that image. The
     * grid uses four columns with transparent five-unit dividers.
     */
    private void setListener() {
        mAddImageAdapterTwo = new AddImageAdapter(this, R.layout.item_add_image, mImageListTwo);
        mAddImageAdapterTwo.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position equal to the list size is the cell after the last image; taps on
                // existing images do nothing here.
                if (mImageListTwo.size() == position) {
                    if (mImageListTwo.size() < IMAGE_SIZE) {
                        MultiImageSelector.create()
                                .showCamera(true)
                                .count(IMAGE_SIZE - mImageListTwo.size())
                                .multi()
                                .start(StoreManagerActivity.this, REQUEST_IMAGE_TWO);
                    } else {
                        showMessage("最多上传" + IMAGE_SIZE + "张图片哟");
                    }
                }
            }
        });
        mAddImageAdapterTwo.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Removes the same index from both parallel lists so the display entry and its
                    // upload path stay paired; the bounds check protects against the path list
                    // being shorter, for example after a failed download in getData left no path
                    // for that entry.
                    mImageListTwo.remove(position);
                    mAddImageAdapterTwo.notifyDataSetChanged();
                    if (position < mZipImagesTwo.size()) {
                        mZipImagesTwo.remove(position);
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
        gridLayoutManagerOne = new GridLayoutManager(this, 4);
        myRecyclerView.setLayoutManager(gridLayoutManagerOne);
        myRecyclerView.setItemAnimator(new DefaultItemAnimator());
        myRecyclerView.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(5));
        myRecyclerView.setAdapter(mAddImageAdapterTwo);
    }

    /**
     * Parses the bundled "area.json" into regionBean and flattens it into the three aligned picker
     * lists, then sets the date-picker bounds.
     */
    private void initData() {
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
                String city = regionBean.getLocalList().get(i).getRegion().get(j).getCityName();
                CityList.add(city);

                ArrayList<String> City_AreaList = new ArrayList<>();

                // A city with no district list still gets one empty-string district, so the
                // picker's third column has an item at index 0; selectRegion maps that case back
                // to an empty districtId.
                if (regionBean.getLocalList().get(i).getRegion().get(j).getState() != null &&
                        regionBean.getLocalList().get(i).getRegion().get(j).getState().size() != 0) {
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
        // Calendar months are zero-based, so the month arguments 1 and 11 mean the second and
        // twelfth months.
        mCalendarStart.set(1975, 1, 1);
        mCalendarEnd.set(2099, 11, 30);
    }

    /**
     * Loads the saved supply-side record for edit mode and fills the form from it. The response's
     * port entity fills the fields, IDs, images and rejection notice, then the individual or
     * enterprise layout is chosen, and for the enterprise layout the saved licence images are
     * downloaded in the background into both grid lists. Loading is dismissed on every exit path,
     * including parse exceptions.
     */
    private void getData() {
        showLoading();
        // Identifies the member by memberId from the base activity and by the stored member
        // number.
        PostRequest postRequest = OkGo.post("http://portal.example/front/aotemaiBusiness/businessMain")
                .params("memberId", memberId)
                .params("memberNo", AppPreference.getAppPreference().getString("no", ""));

        postRequest.execute(new JsonCallback() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                dismissLoading();
                super.onError(call, response, e);
            }

            @SuppressLint({"NewApi", "SetTextI18n"})
            @Override
            public void onSuccess(String result, Call call, Response response) {
                try {
                    bean = new Gson().fromJson(result, StoreBean.class);
                    // A null obj means the server returned no record; the else branch then shows
                    // the server message.
                    if (bean.getObj() != null) {
                        StoreBean.ObjBean.BusinessSupplyBean.ObjBeanSupply.
                                ResClusterPortDTOEntityBean memberBean = bean
                                .getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity();
                        if (memberBean != null) {
                            //身份证号码
                            mEditTexts.get(1).setText(memberBean.getIdCardNo() == null ? "" : memberBean.getIdCardNo());
                            mEditTexts.get(3).setText(isEmpty(memberBean.getLegalPerson()) ? "" : memberBean.getLegalPerson());
                            // A referrer code that is already set locks the field and is
                            // remembered, so editStoreName can tell whether it was changed.
                            if (!TextUtils.isEmpty(memberBean.getParentAuroraCode())) {
                                mEditTexts.get(10).setEnabled(false);
                                mEditTexts.get(10).setText(memberBean.getParentAuroraCode());
                                mParentAuroraCode = getText(mEditTexts.get(10));
                            }
                            // Without an ID editStoreName cannot submit, so the user is told to
                            // re-enter the screen.
                            if (TextUtils.isEmpty(memberBean.getId())) {
                                showMessage("端口id获取失败,请退出该界面,重新进入");
                            } else {
                                id = memberBean.getId();
                            }
                            if (TextUtils.isEmpty(memberBean.getIndustryId())) {
                                showMessage("所属行业Id获取失败,请重新选择所属行业");
                            } else {
                                mIndustry = memberBean.getIndustryId();

                                if (!TextUtils.isEmpty(memberBean.getIndustryName())) {
                                    mTvSubordinateIndustry.setText(memberBean.getIndustryName());
                                }
                            }

                            mEditTexts.get(9).setText(isEmpty(memberBean.getRemark()) ? "" : memberBean.getRemark());
                            mEditTexts.get(11).setText(isEmpty(memberBean.getResClusterName()) ? "" : memberBean.getResClusterName());

                            //身份证有效期
                            mTvStartPeriodTerm.setText(isEmpty(memberBean.getIdCardStartTime()) ? "" : memberBean.getIdCardStartTime().substring(0, 10));
                            mTvEndPeriodTerm.setText(isEmpty(memberBean.getIdCardEndTime()) ? "" : memberBean.getIdCardEndTime().substring(0, 10));
                            mEditTexts.get(6).setText(isEmpty(memberBean.getActualManagerMobile()) ? "" : memberBean.getActualManagerMobile());

                            mEtCustomerServicePhone.setText(isEmpty(memberBean.getCustomerServicePhone()) ? "" : memberBean.getCustomerServicePhone());

                            // Region text is the plain concatenation of the three names, matching
                            // the format selectRegion writes; the three IDs are kept for
                            // submission.
                            mTvRegion.setText(memberBean.getProvinceName() + memberBean.getCityName() + memberBean.getAreaName());
                            provinceId = memberBean.getProvinceId();
                            cityId = memberBean.getCityId();
                            districtId = memberBean.getAreaId();
                            mEtNoutoasiakasAddress.setText(memberBean.getPickUpAddress());

                            // Shows the rejection card when first-level approval failed, or when
                            // it passed and second-level approval failed; any other status leaves
                            // the card as laid out.
                            if (memberBean.getApproval1Status().equals("FAIL")) {
                                cardView.setVisibility(View.VISIBLE);
                                String rejectReason = "抱歉，您的供应端申请因" + memberBean.getApproval1Cause() + "不符，审核未通过请您修改后重新提交！";
                                SpannableStringBuilder stringBuilder =
                                        new SpannableStringBuilder(rejectReason);
                                // The prefix before the cause is 11 characters, so the span starts
                                // right at the cause; its end, 14 plus the cause length, also
                                // covers the following two-character "不符" and the comma after it.
                                // A 4-character cause, for example, colours indexes 11 to 17.
                                stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 11,
                                        14 + memberBean.getApproval1Cause().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mTVReject.setText(stringBuilder);
                            } else if (memberBean.getApproval1Status().equals("SUCCESS") &&
                                    memberBean.getApproval2Status().equals("FAIL")) {
                                cardView.setVisibility(View.VISIBLE);
                                String rejectReason = "抱歉，您的供应端申请因" + memberBean.getApproval2Cause() + "不符，审核未通过请您修改后重新提交！";
                                SpannableStringBuilder stringBuilder =
                                        new SpannableStringBuilder(rejectReason);
                                stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 11,
                                        14 + memberBean.getApproval2Cause().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mTVReject.setText(stringBuilder);
                            }
                        }
                        if (memberBean != null) {
                            // Each image path is appended to the image host; a failed load shows
                            // the default image, which still leaves a drawable in the view for
                            // isAllFilled's non-null checks.
                            Glide.with(getApplicationContext()).load("http://img.example/" + memberBean.getLogoImage())
                                    .apply(new RequestOptions().error(R.mipmap.defaul))
                                    .into(mImageView);
                            Glide.with(getApplicationContext()).load("http://img.example/" + memberBean.getCardFrontImg())
                                    .apply(new RequestOptions().error(R.mipmap.defaul))
                                    .into(pic_sfz_z);
                            Glide.with(getApplicationContext()).load("http://img.example/" + memberBean.getCardReverseImg())
                                    .apply(new RequestOptions().error(R.mipmap.defaul))
                                    .into(pic_sfz_f);
                            mPortType = bean.getObj().getBusinessSupply().getObj().getResClusterPortDTOEntity().getPortType();
                        }
                        // Individual layout is used only when the saved type is not "00", a record
                        // exists, and no enterprise upgrade has failed; everything else shows the
                        // enterprise layout.
                        if (!mPortType.equals("00") && memberBean != null && !bean.getObj().getBusinessSupply().getObj().
                                getResClusterPortDTOEntity().getUpgradeStatus().equals("FAIL")) {
                            isPortType = false;
                            mLlEnterpriseSupplySide.setBackgroundResource(R.drawable.bg_iron);
                            mTvEnterpriseSupplySide.setTextColor(ContextCompat.getColor(mActivity, R.color.brightblack));
                            mTvEnterpriseAll.setTextColor(ContextCompat.getColor(mActivity, R.color.elegantgray));
                            mTvEnterpriseSupplySide.setText("升级为企业供应端");
                            mLlPersonalSupplySide.setBackgroundResource(R.drawable.bg_red);
                            mTvPersonalSupplySide.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                            mTvPersonalTemplate.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                            mLlEnterprise.setVisibility(View.GONE);
                            mTvStoreLegalperson.setText("真实姓名");
                        } else {
                            mLlEnterpriseSupplySide.setBackgroundResource(R.drawable.bg_red);
                            mTvEnterpriseSupplySide.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                            mTvEnterpriseAll.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                            mLlPersonalSupplySide.setBackgroundResource(R.drawable.bg_iron);
                            mTvPersonalSupplySide.setTextColor(ContextCompat.getColor(mActivity, R.color.brightblack));
                            mTvPersonalTemplate.setTextColor(ContextCompat.getColor(mActivity, R.color.elegantgray));
                            mLlEnterprise.setVisibility(View.VISIBLE);
                            // In the enterprise layout both type toggles are disabled, so a saved
                            // enterprise record cannot switch back to individual from this screen.
                            mLlEnterpriseSupplySide.setEnabled(false);
                            mLlPersonalSupplySide.setEnabled(false);
                            // A failed upgrade keeps the enterprise form and marks isPortType, so
                            // a resubmit sends the enterprise fields again with upgradeStatus
                            // "ING".
                            if (memberBean != null && bean.getObj().getBusinessSupply().getObj().
                                    getResClusterPortDTOEntity().getUpgradeStatus().equals("FAIL")) {
                                isPortType = true;
                                mTvEnterpriseSupplySide.setText("升级为企业供应端");
                            }
                            // Clearing both lists before the background load keeps the display and
                            // upload lists at the same length and order.
                            mImageListTwo.clear();
                            mZipImagesTwo.clear();
                            mListEntityBeans.addAll(bean.getObj().
                                    getBusinessSupply().getObj().getLsBuinessLicenceDTOListEntity());
                            // Glide's submit().get() blocks, so each licence image is downloaded
                            // on a separate thread, saved locally as a PNG, and collected in
                            // temporary lists that are handed to the UI thread in one step.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        final List<SelectPicVideoBean> images = new ArrayList<>();
                                        final List<String> zipImages = new ArrayList<>();
                                        for (int i = 0; i < mListEntityBeans.size(); i++) {
                                            SelectPicVideoBean selectPicVideoBean = new SelectPicVideoBean();
                                            selectPicVideoBean.setPath("http://img.example/" +
                                                    mListEntityBeans.get(i).getLicenseImgPath());
                                            selectPicVideoBean.setVideo(false);
                                            Bitmap newBitmap = null;
                                            try {
                                                newBitmap = Glide.with(StoreManagerActivity.this)
                                                        .asBitmap()
                                                        .load("http://img.example/" + mListEntityBeans.get(i).getLicenseImgPath())
                                                        .apply(new RequestOptions().error(R.mipmap.defaul).centerCrop())
                                                        .submit()
                                                        .get();
                                            } catch (Exception e) {
                                                ThrowableExtension.printStackTrace(e);
                                            }
                                            SdcardUtils sdcardUtils = new SdcardUtils();
                                            // The current time in milliseconds names each file,
                                            // giving a distinct name per saved image unless two
                                            // saves fall in the same millisecond.
                                            String imgName = String.format("img_%d.png", System.currentTimeMillis());
                                            String filePath = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + imgName;
                                            // An image is kept only if saving succeeds, so the
                                            // display and path lists always grow together; a
                                            // failed download or save leaves that licence out of
                                            // both.
                                            if (ImageUtils.save(newBitmap, filePath, Bitmap.CompressFormat.PNG, false)) {
                                                images.add(selectPicVideoBean);
                                                zipImages.add(filePath);
                                            }
                                        }
                                        // Adapter-backed lists are changed only on the UI thread,
                                        // after every image has been processed.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mImageListTwo.addAll(images);
                                                mZipImagesTwo.addAll(zipImages);
                                                mAddImageAdapterTwo.notifyDataSetChanged();
                                            }
                                        });
                                    } catch (Exception e) {
                                        ThrowableExtension.printStackTrace(e);
                                    }
                                }
                            }).start();
                            if (memberBean != null) {
                                //企业名称
                                mEditTexts.get(2).setText(isEmpty(memberBean.getCompanyName()) ? "" : memberBean.getCompanyName());
                                //注册资本
                                mEditTexts.get(4).setText(String.valueOf(memberBean.getRegisteredCapital()));
                                //实际经营管理人
                                mEditTexts.get(5).setText(isEmpty(memberBean.getActualManager()) ? "" : memberBean.getActualManager());
                                mEditTexts.get(7).setText(isEmpty(memberBean.getMainBusiness()) ? "" : memberBean.getMainBusiness());
                                mEditTexts.get(8).setText(isEmpty(memberBean.getCompetitiveAdvantage()) ? "" : memberBean.getCompetitiveAdvantage());
                                mTvTime.setText(isEmpty(memberBean.getFoundTime()) ? "" : memberBean.getFoundTime().substring(0, 10));
                                mEtSocialCreditCode.setText(isEmpty(memberBean.getUnifiedSocialCreditCode()) ? "" : memberBean.getUnifiedSocialCreditCode());
                                mTvStartBusinessTerm.setText(isEmpty(memberBean.getBusinessStartTime()) ? "" : memberBean.getBusinessStartTime().substring(0, 10));
                                mTvEndBusinessTerm.setText(isEmpty(memberBean.getBusinessEndTime()) ? "" : memberBean.getBusinessEndTime().substring(0, 10));
                                // Once a recheck is marked "Y", the credit code field is locked.
                                if (memberBean.getRecheckStatus().equals("Y")) {
                                    mEtSocialCreditCode.setEnabled(false);
                                }
                            }
                            mTvStoreLegalperson.setText("法人代表");
                        }
                    } else {
                        // A server reply containing the "request in progress, retry later" text is
                        // not shown to the user; any other message is.
                        if (!bean.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(bean.getMsg());
                        }
                    }
                    dismissLoading();

                } catch (Exception e) {
                    dismissLoading();
                    ThrowableExtension.printStackTrace(e);
                }

            }
        });
    }

    /**
     * Fetches the industry list used by showIndustry; on the success code "000000" it appends each
     * industry bean and its name to the two aligned lists, otherwise it shows the server message.
     */
    private void getBelongsIndustry() {
        Map<String, String> protMap = new HashMap<>();
        // The signature is computed over the sorted parameters before "sign" is added, so the
        // signature key itself is not part of what gets signed.
        String sign = ToolUtils.encrypt32(ToolUtils.sortValueByKey(protMap));
        protMap.put("sign", sign);
        PostRequest postRequest = OkGo.post("http://api.example/commonFront/supply_side/queryIndustryList.do")
                .params(protMap);
        postRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                try {
                    IndustryBean industry = new Gson().fromJson(result, IndustryBean.class);
                    if (industry.getCode().equals("000000")) {
                        mIndustryList.addAll(industry.getData().getIndustryDTOList());
                        for (IndustryBean.DataBean.IndustryDTOListBean listBean : mIndustryList) {
                            mIndustryStrList.add(listBean.getIndustryName());
                        }
                    } else {
                        showMessage(industry.getMsg());
                    }

                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }

            }
        });
    }

    /**
     * Linear search through every province and city for a district ID; returns the district name,
     * or an empty string when no district matches.
     */
    public String getAreaName(String areaId) {
        for (int i = 0; i < regionBean.getLocalList().size(); i++) {
            for (int j = 0; j < regionBean.getLocalList().get(i).getRegion().size(); j++) {
                // Unlike initData, this loop calls getState() on every city without a null check.
                for (int k = 0; k < regionBean.getLocalList().get(i).getRegion().get(j).getState().size(); k++) {
                    if (regionBean.getLocalList().get(i).getRegion().get(j).getState().get(k).getAreaId().
                            equals(areaId))
                        return regionBean.getLocalList().get(i).getRegion().get(j).getState().get(k).getAreaName();
                }
            }
        }
        return "";
    }

    /**
     * Linear search over every province's cities; returns the first city whose ID matches, or an
     * empty string.
     */
    public String getCityName(String cityId) {
        for (int i = 0; i < regionBean.getLocalList().size(); i++) {
            for (int j = 0; j < regionBean.getLocalList().get(i).getRegion().size(); j++) {
                if (regionBean.getLocalList().get(i).getRegion().get(j).getCityId().
                        equals(cityId))
                    return regionBean.getLocalList().get(i).getRegion().get(j).getCityName();
            }
        }
        return "";
    }

    /**
     * Compares with provinceId as the receiver, so a null argument throws instead of returning an
     * empty string.
     */
    public String getProvinceName(String provinceId) {
        for (int i = 0; i < regionBean.getLocalList().size(); i++) {
            if (provinceId.equals(regionBean.getLocalList().get(i).getProvinceId())) {
                return regionBean.getLocalList().get(i).getProvinceName();
            }
        }
        return "";
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.rl_store_pic, R.id.pic_sfz_z, R.id.pic_sfz_f, R.id.btn_commit,
            R.id.tv_store_time, R.id.tv_start_period_term, R.id.tv_end_period_term,
            R.id.rl_store_region, R.id.ll_personal_supply_side, R.id.ll_enterprise_supply_side,
            R.id.rl_subordinate_industry, R.id.tv_start_business_term, R.id.tv_end_business_term})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_store_pic:
                //供应端形象图
                type = 1;
                updataHeader();
                break;
            case R.id.ll_enterprise_supply_side: //企业供应端
                // Unless the toggle is in its "upgrade to enterprise" state, choosing enterprise
                // switches the type to "00"; during an upgrade mPortType keeps its saved value and
                // only isPortType marks the enterprise form.
                if (!getText(mTvEnterpriseSupplySide).equals("升级为企业供应端")) {
                    mPortType = "00";
                }
                isPortType = true;
                mLlEnterpriseSupplySide.setBackgroundResource(R.drawable.bg_red);
                mTvEnterpriseSupplySide.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                mTvEnterpriseAll.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                mLlPersonalSupplySide.setBackgroundResource(R.drawable.bg_iron);
                mTvPersonalSupplySide.setTextColor(ContextCompat.getColor(mActivity, R.color.brightblack));
                mTvPersonalTemplate.setTextColor(ContextCompat.getColor(mActivity, R.color.elegantgray));
                mLlEnterprise.setVisibility(View.VISIBLE);
                // Re-enables the credit code field, which getData may have locked after a recheck.
                mEtSocialCreditCode.setEnabled(true);
                mTvStoreLegalperson.setText("法人代表");
                break;
            case R.id.ll_personal_supply_side: //个体供应端
                // Choosing individual resets both flags, so isAllFilled and the submit methods
                // skip every enterprise field.
                mPortType = "01";
                isPortType = false;
                mLlEnterpriseSupplySide.setBackgroundResource(R.drawable.bg_iron);
                mTvEnterpriseSupplySide.setTextColor(ContextCompat.getColor(mActivity, R.color.brightblack));
                mTvEnterpriseAll.setTextColor(ContextCompat.getColor(mActivity, R.color.elegantgray));
                mLlPersonalSupplySide.setBackgroundResource(R.drawable.bg_red);
                mTvPersonalSupplySide.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                mTvPersonalTemplate.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                mLlEnterprise.setVisibility(View.GONE);
                mTvStoreLegalperson.setText("真实姓名");
                break;
            case R.id.pic_sfz_z:
                type = 2;
                updataHeader();
                break;
            case R.id.pic_sfz_f:
                type = 3;
                updataHeader();
                break;
            case R.id.btn_commit:
                // Nothing is submitted until every required field passes; create mode submits at
                // once, while edit mode asks first because an edit closes the supply side pending
                // review.
                if (isAllFilled()) {
                    if (status == 0)
                        openShop();
                    else if (status == 1 || status == 2) {
                        new AlertDialog.Builder(this)
                                .setMessage("一旦修改资料,供应端会暂时关闭,需要重新审核,是否确认修改")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        editStoreName();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();
                    }
                }
                break;
            case R.id.rl_store_region:
                selectRegion(mTvRegion);
                // The soft keyboard is hidden after each picker opens, so the picker isn't
                // covered.
                hideSoftInput();
                break;
            case R.id.rl_subordinate_industry: //所属行业
                showKeyboard(false);
                showIndustry();
                break;
            case R.id.tv_store_time:
                selectTime(mTvTime);
                hideSoftInput();
                break;
            case R.id.tv_end_business_term: //营业执照结束时间
                selectTime(mTvEndBusinessTerm);
                hideSoftInput();
                break;
            case R.id.tv_end_period_term:
                selectTime(mTvEndPeriodTerm);
                hideSoftInput();
                break;
            case R.id.tv_start_business_term://营业执照开始时间
                selectTime(mTvStartBusinessTerm);
                hideSoftInput();
                break;
            case R.id.tv_start_period_term:
                selectTime(mTvStartPeriodTerm);
                hideSoftInput();
                break;
        }
    }

    /**
     * Shows a three-level region picker over the aligned lists and writes the chosen names into
     * the text view and the three IDs into provinceId, cityId and districtId.
     */
    private void selectRegion(TextView mTvRegion) {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String regionText = provinceList.get(options1)
                        + cityList.get(options1).get(options2)
                        + districtList.get(options1).get(options2).get(options3);
                mTvRegion.setText(regionText);
                provinceId = regionBean.getLocalList().get(options1).getProvinceId();
                cityId = regionBean.getLocalList().get(options1).getRegion().get(options2).getCityId();
                // Mirrors initData's placeholder: a city without districts yields an empty
                // districtId, and only then is the third-level option index not used for an ID
                // lookup.
                districtId = (regionBean.getLocalList().get(options1).getRegion().get(options2).getState() == null
                        || regionBean.getLocalList().get(options1).getRegion().get(options2).getState().size() == 0)
                        ? "" : regionBean.getLocalList().get(options1).getRegion().get(options2).getState().get(options3).getAreaId();
            }
        }).setContentTextSize(20).build();
        pickerView.setPicker(provinceList, cityList, districtList);
        pickerView.show();
    }

    /**
     * Shows a year-month-day picker limited to mCalendarStart–mCalendarEnd, starts it at today,
     * and writes the chosen date into the given view.
     */
    private void selectTime(final TextView tv) {
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // SimpleDateFormat prints the full year for a pattern that is not exactly two y's,
                // so "yyy" gives the same four-digit year as "yyyy".
                String time = new SimpleDateFormat("yyy-MM-dd").format(date);
                tv.setText(time);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(mCalendarStart, mCalendarEnd)
                .build();
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

    /**
     * Builds the create request from the form, adds the licence images and the chosen slot images
     * as files, and posts it; on the success code "000000" the screen closes, and the server
     * message is shown in every parsed reply.
     */
    private void openShop() {
        Map<String, String> protMap = new HashMap<>();
        protMap.put("auroraCode", mEditTexts.get(0).getText().toString()); //砸蛋编号
        protMap.put("idCardNo", mEditTexts.get(1).getText().toString()); //身份证号
        protMap.put("legalPerson", mEditTexts.get(3).getText().toString());//法人代表
        protMap.put("parentAuroraCode", mEditTexts.get(10).getText().toString());
        protMap.put("idCardStartTimeStr", getText(mTvStartPeriodTerm)); //身份证开始时间
        protMap.put("idCardEndTimeStr", getText(mTvEndPeriodTerm)); //身份证结束时间
        protMap.put("resClusterName", mEditTexts.get(11).getText().toString()); //供应端名称
        protMap.put("remark", mEditTexts.get(9).getText().toString());
        protMap.put("actualManagerMobile", mEditTexts.get(6).getText().toString());
        protMap.put("customerServicePhone", getText(mEtCustomerServicePhone));
        protMap.put("provinceId", provinceId); //省
        protMap.put("cityId", cityId); //市
        protMap.put("areaId", districtId); //区
        protMap.put("industryId", mIndustry); //行业id
        protMap.put("portType", mPortType); //供应商类型
        protMap.put("pickUpAddress", getText(mEtNoutoasiakasAddress));
        // Enterprise fields are sent only when the type is "00"; unlike editStoreName, isPortType
        // is not considered here.
        if (mPortType.equals("00")) {
            protMap.put("companyName", mEditTexts.get(2).getText().toString());
            protMap.put("foundTimeStr", mTvTime.getText().toString());
            protMap.put("registeredCapital", mEditTexts.get(4).getText().toString());
            protMap.put("actualManager", mEditTexts.get(5).getText().toString());
            protMap.put("mainBusiness", mEditTexts.get(7).getText().toString());
            protMap.put("competitiveAdvantage", mEditTexts.get(8).getText().toString());
            protMap.put("unifiedSocialCreditCode", getText(mEtSocialCreditCode)); //统一社会信用代码
            protMap.put("businessStartTimeStr", getText(mTvStartBusinessTerm)); //营业执照开始时间
            protMap.put("businessEndTimeStr", getText(mTvEndBusinessTerm)); //营业执照结束时间
        }

        showLoading();
        PostRequest postRequest = OkGo.post("https://api.example/commonFront/res_cluster/insertResCluster.do")
                .params(protMap);
        // Licence files go up under indexed keys in grid order, so three images become "abc0",
        // "abc1" and "abc2"; paths still waiting on compression are sent as the original picked
        // file.
        for (int i = 0; i < mZipImagesTwo.size(); i++) {
            postRequest.params("abc" + i,
                    new File(mZipImagesTwo.get(i)));
        }

        // Only slots the user picked this session are in mFileList, so unchanged images are not
        // re-uploaded.
        for (Map.Entry<Integer, File> entry : mFileList.entrySet()) {
            if (entry.getValue() != null) {
                switch (entry.getKey()) {
                    case 1:
                        postRequest.params("logoImage", entry.getValue());
                        break;
                    case 2:
                        postRequest.params("frontImage", entry.getValue());
                        break;
                    case 3:
                        postRequest.params("reverseImage", entry.getValue());
                        break;
                }
            }
        }

        postRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                showMessage("创建失败--onError");
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("code").equals("000000")) {
                        finish();
                    }
                    showMessage(jsonObject.getString("msg"));
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });


    }

    /**
     * Opens the image picker for one image with the camera option; the result comes back under
     * REQUEST_IMAGE and is routed by the current type.
     */
    private void updataHeader() {
        MultiImageSelector.create()
                .showCamera(true)//显示相机
                .count(1)//单选
                .multi()
                .start(StoreManagerActivity.this, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_TWO) {
            if (resultCode == RESULT_OK && data != null && data
                    .getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT) != null) {
                for (int i = 0; i < data
                        .getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT).size(); i++) {
                    final SelectPicVideoBean selectPicVideoBean = new SelectPicVideoBean();
                    selectPicVideoBean.setPath(data
                            .getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT).get(i));
                    selectPicVideoBean.setVideo(false);
                    // The bean and its path are appended together so both lists keep the same
                    // index; the Luban callbacks locate the entry again by the bean's identity,
                    // because earlier entries may have been removed in the meantime.
                    mImageListTwo.add(selectPicVideoBean);
                    mZipImagesTwo.add(data
                            .getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT).get(i));
                    Luban.with(this).load(data
                            .getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT).get(i))
                            .ignoreBy(300)
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {

                                @Override
                                public void onStart() {
                                    Log.d("供应端管理 Bitmap", "Luban filePath Start");
                                }

                                @Override
                                public void onSuccess(File file) {
                                    Log.d("供应端管理 Bitmap", "Luban filePath Success" + file.getAbsolutePath() + "\nSize:" + file.length());
                                    // indexOf finds the current position of this exact bean; if
                                    // the user already removed it, the index is -1 and nothing is
                                    // replaced.
                                    int index = mImageListTwo.indexOf(selectPicVideoBean);
                                    if (index >= 0 && index < mZipImagesTwo.size()) {
                                        mZipImagesTwo.set(index, file.getAbsolutePath());
                                    }
                                    Log.d("供应端管理 Bitmap", "Luban filePath size" + mZipImagesTwo.size());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.d("供应端管理", "Luban filePath Error" + e);
                                    // A failed compression drops the entry from both lists, so the
                                    // grid never keeps an image without a usable path.
                                    int index = mImageListTwo.indexOf(selectPicVideoBean);
                                    if (index >= 0 && index < mZipImagesTwo.size()) {
                                        mImageListTwo.remove(index);
                                        mZipImagesTwo.remove(index);
                                        mAddImageAdapterTwo.notifyDataSetChanged();
                                    }
                                    showMessage("图片压缩失败,请重新选择!");
                                }
                            }).launch();
                }
                mAddImageAdapterTwo.notifyDataSetChanged();
            }
        }
        // Single-slot picks are only read when RESULT_OK, and only the first returned path is
        // used, since the picker was limited to one image.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            ArrayList<String> images = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            Luban.with(this).load(images.get(0))
                    .ignoreBy(300)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {

                        @Override
                        public void onStart() {
                            Log.d("供应端管理 Bitmap", "Luban filePath Start");
                        }

                        @Override
                        public void onSuccess(File file) {
                            Log.d("供应端管理 Bitmap", "Luban filePath Success" + file.getAbsolutePath());
                            // Routes the compressed file by type: 1 to the logo view, 2 to the ID
                            // front and 3 to the ID back, then stores it under the same key for
                            // upload.
                            switch (type) {
                                case 1:
                                    uploadHeadImg(file, mImageView);
                                    break;
                                case 2:
                                    uploadHeadImg(file, pic_sfz_z);
                                    break;
                                case 3:
                                    uploadHeadImg(file, pic_sfz_f);
                                    break;
                            }
                            mFileList.put(type, file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("供应端管理", "Luban filePath Error" + e);
                            showMessage("图片压缩失败,请重新选择!");
                        }
                    }).launch();
        }
    }


    /**
     * Displays the picked file in the target view; the file is only uploaded later with the submit
     * request, through mFileList.
     */
    private void uploadHeadImg(File file, ImageView iv) {
        showLoading();
        // Glide loads asynchronously, so the loading indicator shown just before is dismissed
        // right away rather than when the image appears.
        Glide.with(getApplicationContext()).load(file)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().
                        placeholder(R.mipmap.logo))
                .into(iv);
        dismissLoading();
    }

    /**
     * Edit-mode submit: it needs the record ID from getData, sends the same base fields as
     * openShop plus the ID, adds enterprise fields for type "00" or a pending upgrade, attaches
     * the slot images and licence files, and closes the screen on the success code "000000".
     */
    private void editStoreName() {
        if (TextUtils.isEmpty(id)) {
            showMessage("端口id未获取,无法修改");
        } else {
            Map<String, String> protMap = new HashMap<>();
            protMap.put("id", id);
            protMap.put("auroraCode", mEditTexts.get(0).getText().toString());
            protMap.put("idCardNo", mEditTexts.get(1).getText().toString());
            // The comparison is with the loaded code, so an unchanged referrer code is left out of
            // the request and only an edited one is sent.
            if (!mParentAuroraCode.equals(getText(mEditTexts.get(10))))//如果供应端修改后未修改邀请人编码，该参数不参与传值
                protMap.put("parentAuroraCode", mEditTexts.get(10).getText().toString());
            protMap.put("resClusterName", mEditTexts.get(11).getText().toString()); //供应端名称
            protMap.put("remark", mEditTexts.get(9).getText().toString());
            protMap.put("idCardStartTimeStr", getText(mTvStartPeriodTerm)); //身份证开始时间
            protMap.put("idCardEndTimeStr", getText(mTvEndPeriodTerm)); //身份证结束时间
            protMap.put("legalPerson", mEditTexts.get(3).getText().toString());
            protMap.put("actualManagerMobile", mEditTexts.get(6).getText().toString());
            protMap.put("customerServicePhone", getText(mEtCustomerServicePhone));
            protMap.put("provinceId", provinceId);
            protMap.put("cityId", cityId);
            protMap.put("areaId", districtId); //区
            protMap.put("industryId", mIndustry); //行业id
            protMap.put("portType", mPortType); //供应商类型
            protMap.put("pickUpAddress", getText(mEtNoutoasiakasAddress));
            // Enterprise fields are sent for type "00" and also during an upgrade, when mPortType
            // may still hold the individual value.
            if (mPortType.equals("00") || isPortType) {
                protMap.put("companyName", mEditTexts.get(2).getText().toString());
                protMap.put("foundTimeStr", mTvTime.getText().toString()); //成立时间
                protMap.put("registeredCapital", mEditTexts.get(4).getText().toString());
                protMap.put("actualManager", mEditTexts.get(5).getText().toString());
                protMap.put("mainBusiness", mEditTexts.get(7).getText().toString());
                protMap.put("competitiveAdvantage", mEditTexts.get(8).getText().toString());
                protMap.put("unifiedSocialCreditCode", getText(mEtSocialCreditCode)); //统一社会信用代码
                protMap.put("businessStartTimeStr", getText(mTvStartBusinessTerm)); //营业执照开始时间
                protMap.put("businessEndTimeStr", getText(mTvEndBusinessTerm)); //营业执照结束时间
            }
            if (isPortType) {
                protMap.put("upgradeStatus", "ING");
            }
            showLoading();
            PostRequest request = OkGo.post("https://api.example/commonFront/res_cluster/updateResCluster.do")
                    .params(protMap);
            for (Map.Entry<Integer, File> entry : mFileList.entrySet()) {
                if (entry.getValue() != null) {
                    switch (entry.getKey()) {
                        case 1:
                            request.params("logoImage", entry.getValue());
                            break;
                        case 2:
                            request.params("frontImage", entry.getValue());
                            break;
                        case 3:
                            request.params("reverseImage", entry.getValue());
                            break;
                    }
                }
            }
            // Every current licence path is sent again, including images that getData downloaded
            // from the server and saved locally.
            int size = mZipImagesTwo.size();
            for (int i = 0; i < size; i++) {
                request.params("abc" + i,
                        new File(mZipImagesTwo.get(i)));
            }
            request.execute(new JsonCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    dismissLoading();
                    showShortToast("数据请求失败");
                }

                @Override
                public void onSuccess(String result, Call call, Response response) {
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("code").equals("000000")) {
                            finish();
                        }
                        ToolUtils.showShortToast(StoreManagerActivity.this, jsonObject.getString("msg"), false);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            });
        }
    }

    /**
     * Checks required input in a fixed order and stops at the first failure, showing its message
     * and returning false. Image slots count as filled when their view holds any drawable, so
     * images loaded in edit mode pass without a new pick. Enterprise fields are required only for
     * type "00" or a pending upgrade.
     */
    private boolean isAllFilled() {
        if (mImageView.getDrawable() == null) {
            ToolUtils.showShortToast(this, "供应端形象图不能为空", false);
            return false;
        } else if (!isEmpty(getText(mEditTexts.get(10))) && getText(mEditTexts.get(10)).equals(getText(mEditTexts.get(0)))) {
            ToolUtils.showShortToast(this, "推荐人编号不能为自己", false);
            return false;
        } else if (TextUtils.isEmpty(mEditTexts.get(11).getText().toString())) {
            ToolUtils.showShortToast(this, "供应端名称不能为空", false);
            return false;
        } else if (TextUtils.isEmpty(mEditTexts.get(0).getText().toString())) {
            ToolUtils.showShortToast(this, "砸蛋编号不能为空", false);
            return false;

        } else if (TextUtils.isEmpty(mEditTexts.get(1).getText().toString())) {
            ToolUtils.showShortToast(this, "身份证号不能为空", false);
            return false;
        } else if (pic_sfz_z.getDrawable() == null) {
            ToolUtils.showShortToast(this, "身份证正面不能为空", false);
            return false;
        } else if (pic_sfz_f.getDrawable() == null) {
            ToolUtils.showShortToast(this, "身份证反面不能为空", false);
            return false;
        } else if (isEmpty(getText(mTvStartPeriodTerm)) || isEmpty(getText(mTvEndPeriodTerm))) {
            showMessage("请选择正确的身份证有效期");
            return false;
        } else if (TextUtils.isEmpty(mEditTexts.get(6).getText().toString())) {
            ToolUtils.showShortToast(this, "管理人电话不能为空", false);
            return false;
        } else if (isEmpty(getText(mEtCustomerServicePhone))) {
            showMessage("客服电话不能为空");
            return false;
        } else if (TextUtils.isEmpty(mTvRegion.getText().toString())) {
            ToolUtils.showShortToast(this, "所在地区不能为空", false);
            return false;
        } else if (TextUtils.isEmpty(getText(mTvSubordinateIndustry))) {
            ToolUtils.showShortToast(this, "所属行业不能为空", false);
            return false;
        } else if (TextUtils.isEmpty(getText(mEtNoutoasiakasAddress))) {
            ToolUtils.showShortToast(this, "供应端自提地址不能为空", false);
            return false;
        } else if (TextUtils.isEmpty(mEditTexts.get(3).getText().toString())) {
            // The message reuses the label's current text, so it names either the legal person or
            // the real name to match the active layout.
            ToolUtils.showShortToast(this, getText(mTvStoreLegalperson) + "不能为空", false);
            return false;
        } else if (mPortType.equals("00") || isPortType) {
            if (TextUtils.isEmpty(mEditTexts.get(2).getText().toString())) {
                ToolUtils.showShortToast(this, "企业名称不能为空", false);
                return false;
            } else if (TextUtils.isEmpty(mTvTime.getText().toString())) {
                ToolUtils.showShortToast(this, "成立时间不能为空", false);
                return false;
            } else if (TextUtils.isEmpty(mEditTexts.get(4).getText().toString())) {
                ToolUtils.showShortToast(this, "注册资本不能为空", false);
                return false;
            } else if (TextUtils.isEmpty(mEditTexts.get(5).getText().toString())) {
                ToolUtils.showShortToast(this, "实际经营管理人不能为空", false);
                return false;
            } else if (TextUtils.isEmpty(mEditTexts.get(7).getText().toString())) {
                ToolUtils.showShortToast(this, "主营业务不能为空", false);
                return false;
            } else if (TextUtils.isEmpty(mEditTexts.get(8).getText().toString())) {
                ToolUtils.showShortToast(this, "竞争优势不能为空", false);
                return false;
            } else if (isEmpty(getText(mTvStartBusinessTerm)) || isEmpty(getText(mTvEndBusinessTerm))) {
                showMessage("请选择正确的营业期限");
                return false;
            } else if (isEmpty(getText(mEtSocialCreditCode))) {
                showMessage("社会信用代码不能为空");
                return false;
            }
        }
        return true;
    }

    /**
     * 显示行业
     */
    private void showIndustry() {
        // options1 indexes both industry lists because they were filled in the same order; the
        // chosen industry's ID goes to mIndustry and its name to the label that isAllFilled
        // checks.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (mIndustryList.get(options1) != null) {
                    mIndustry = mIndustryList.get(options1).getId();
                    mTvSubordinateIndustry.setText(mIndustryList.get(options1).getIndustryName());
                }
            }
        })
                .setTitleText("所属行业")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        // Shows one level of industry names; the list stays empty until getBelongsIndustry's reply
        // has arrived.
        pvOptions.setPicker(mIndustryStrList);//一级选择器
        pvOptions.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate; the null check covers an onCreate
        // that threw before binding.
        if (unbinder != null)
            unbinder.unbind();
    }
}
