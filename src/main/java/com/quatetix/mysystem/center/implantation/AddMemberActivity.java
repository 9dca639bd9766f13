/*
 * Runs one screen that adds or edits a member record of several kinds, chosen by the "MemberType"
 * extra read in initView. That type picks the endpoint, the visible fields, the checks in isEmpty,
 * the request fields in addMember and the text of the confirmation dialog. A save tap flows
 * through isEmpty, then showDialog, then either getServicer(1) or addMember straight away. The
 * exclusive service person comes from a server lookup or from ServicePersonnelManagementActivity
 * through onActivityResult, and it is kept in mServicePersonnel, which validation, the dialog and
 * the request all read. Level and agent lookups fill state that the card-member submit later
 * sends.
 */
package com.quatetix.mysystem.center.implantation;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.feedbackmanager.FeedbackSearchMessage;
import com.quatetix.mysystem.center.health.model.HealthEntity;
import com.quatetix.mysystem.center.implantation.entity.AccountEntity;
import com.quatetix.mysystem.center.implantation.entity.ImplantLevelEntity;
import com.quatetix.mysystem.center.implantation.entity.ImplantOperationEntity;
import com.quatetix.mysystem.center.implantation.sever.ServicePersonnelEntity;
import com.quatetix.mysystem.center.implantation.sever.ServicePersonnelManagementActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.utils.Validator;
import com.quatetix.mysystem.widget.ComfimDialog;
import com.quatetix.mysystem.widget.SendSmsTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AddMemberActivity extends AppBaseActivity {
    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode;
    @BindView(R.id.sst_phone_code)
    SendSmsTextView mSstPhoneCode;
    @BindView(R.id.ll_phone_code)
    LinearLayout mLlPhoneCode;
    @BindView(R.id.ll_builder_information)
    LinearLayout mLlBuilderInformation;
    @BindView(R.id.ll_company_name)
    LinearLayout mLlCompanyName;
    @BindView(R.id.ll_dealer)
    LinearLayout mLlDealer;
    @BindView(R.id.ll_shareholder)
    LinearLayout mLlShareholder;
    @BindView(R.id.ll_top_up_amount)
    LinearLayout mLlTopUpAmount;
    @BindView(R.id.tv_agent)
    TextView mTvAgent;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.rl_agent)
    RelativeLayout mRlAgent;
    @BindView(R.id.tv_member_level)
    TextView mTvMemberLevel;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.et_top_up_amount)
    EditText mEtTopUpAmount;
    @BindView(R.id.rl_service_name)
    RelativeLayout mRlServiceName;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.rl_member_level)
    RelativeLayout mRlMemberLevel;
    @BindView(R.id.cb_shareholder)
    RadioButton mCbShareholder;
    @BindView(R.id.cb_not_shareholder)
    RadioButton mCbNotShareholder;
    @BindView(R.id.cb_dealer)
    RadioButton mCbDealer;
    @BindView(R.id.cb_not_dealer)
    RadioButton mCbNotDealer;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.et_member_name)
    EditText mEtMemberName;
    @BindView(R.id.et_member_number)
    EditText mEtMemberNumber;
    @BindView(R.id.et_member_phone)
    EditText mEtMemberPhone;
    @BindView(R.id.ll_principal_phone)
    LinearLayout mLlPrincipalPhone;
    @BindView(R.id.tv_principal_phone)
    TextView mTvPrincipalPhone;
    private int mMemberType = 0;//0：家庭健康礼包；1：会员卡；2：修改家庭健康礼包；3：修改会员卡；4：操作员；5：大宗；6：修改大宗；7：资深回馈；8:经销商添加
    /**
     * Endpoint picked once in initView from mMemberType and used only by addMember; for a type
     * outside 0 to 8 it stays null.
     */
    private String mUrl;
    /**
     * Set only for the edit types 2, 3 and 6, from the "MemberId" extra, and sent as "id" so the
     * server knows which record to change.
     */
    private String memberId;
    private PopupWindow mPopWindow;
    /**
     * Label of the level chosen in the popup, sent as "levelLabel"; it changes together with the
     * level text that isEmpty checks for type 1.
     */
    private String mLevelConfig;
    /**
     * Created in getLevelConfigList and filled in place by its callback; the popup adapter is
     * built on this same list, so it shows whatever has arrived by the time the popup opens.
     */
    private List<ImplantLevelEntity.DataBean.LevelConfigDTOListBean> mLevelConfigList;
    /**
     * True when the current service person came from the server's existing binding in
     * getServicer(0), false when the user has to pick one; getServicer(1) uses it to decide
     * whether a vanished binding must be re-chosen.
     */
    private boolean isServicePersonnel;

    /**
     * The three flags are kept as "Y"/"N" strings because addMember sends them as they are;
     * isQuantum is set only by the agent lookup and the member-number watcher.
     */
    private String isShareholder = "N";
    private String isDealer = "N";
    private String isQuantum = "N";

    /**
     * Holds the bound service person's name and code; it may become null after onActivityResult,
     * which isEmpty checks before reading the code.
     */
    private ServicePersonnelEntity.DataBean.MemberListBean mServicePersonnel;
    @BindView(R.id.et_builder_name)
    EditText mEtBuilderName;
    @BindView(R.id.et_builder_number)
    EditText mEtBuilderNumber;
    @BindView(R.id.et_builder_phone)
    EditText mEtBuilderPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        // Binding has to run after setContentView and before initView, because initView reads and
        // changes the bound views at once.
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {
        // Starts with an empty holder so the edit types can fill it from extras, and so isEmpty
        // can read the code without a null check before any choice is made.
        mServicePersonnel = new ServicePersonnelEntity.DataBean.MemberListBean();
        Intent intent = getIntent();
        // A missing extra falls back to 0, the family health pack add mode.
        mMemberType = intent.getIntExtra("MemberType", 0);
        if (mMemberType == 0) {
            setTitle("添加家庭健康礼包会员");
            mUrl = "https://api.member.example/commonFront/warehouse/addWarehouseMember.do";
        } else if (mMemberType == 1) {
            setTitle("添加会员卡会员");
            mUrl = "https://api.member.example/commonFront/warehouse/insertMemberCard.do";
            mLlShareholder.setVisibility(View.VISIBLE);
            mLlDealer.setVisibility(View.VISIBLE);
            mLlTopUpAmount.setVisibility(View.VISIBLE);
            mRlMemberLevel.setVisibility(View.VISIBLE);
            mRlAgent.setVisibility(View.VISIBLE);
            getLevelConfigList();
        } else if (mMemberType == 2 || mMemberType == 3 || mMemberType == 6) {
            memberId = intent.getStringExtra("MemberId");
            // Principal phone is shown only in edit modes; it is the number the SMS code goes to
            // and is sent back as "warehouseMobile".
            mTvPrincipalPhone.setText(isEmpty(intent.getStringExtra("WarehouseMobile")) ? "" : intent.getStringExtra("WarehouseMobile"));
            setTitle("修改会员信息");
            mBtnAdd.setText("修改");
            mLlPrincipalPhone.setVisibility(View.VISIBLE);
            mLlPhoneCode.setVisibility(View.VISIBLE);
            if (mMemberType == 2) {
                mUrl = "https://api.member.example/commonFront/warehouse/updateWarehouseMember.do";
            } else if (mMemberType == 3) {
                mUrl = "https://api.member.example/commonFront/warehouse/updateMemberCard.do";
            } else if (mMemberType == 6) {
                mUrl = "https://api.member.example/commonFront/warehouse/updateBulkCard.do";
                mLlCompanyName.setVisibility(View.VISIBLE);
                mEtCompanyName.setText(isEmpty(intent.getStringExtra("CompanyName")) ? "" : intent.getStringExtra("CompanyName"));
            }
            // Missing or empty extras show as empty text instead of the word null.
            mEtMemberName.setText(isEmpty(intent.getStringExtra("MemberName")) ? "" : intent.getStringExtra("MemberName"));
            mEtMemberNumber.setText(isEmpty(intent.getStringExtra("MemberNumber")) ? "" : intent.getStringExtra("MemberNumber"));
            mEtMemberPhone.setText(isEmpty(intent.getStringExtra("MemberPhone")) ? "" : intent.getStringExtra("MemberPhone"));
            // Loading the current service person from extras lets an edit submit the existing
            // serviceCode without making the user pick again.
            mServicePersonnel.setRealName(intent.getStringExtra("ServiceName"));
            mServicePersonnel.setAuroraCode(intent.getStringExtra("ServiceNumber"));
            mTvServiceName.setText(mServicePersonnel.getRealName());
        } else if (mMemberType == 4) {
            setTitle("操作员管理");
            mUrl = "https://api.member.example/commonFront/warehouse/insertOrUpdateOperator.do";
            mRlServiceName.setVisibility(View.GONE);
            // Loading is shown before getOperator, and its callback closes it on success, on error
            // and on a parse exception.
            showLoading();
            getOperator();
        } else if (mMemberType == 5) {
            setTitle("添加大宗会员");
            mUrl = "https://api.member.example/commonFront/warehouse/addBulkCardMember.do";
            mLlCompanyName.setVisibility(View.VISIBLE);
        } else if (mMemberType == 7) {
            setTitle("添加资深回馈会员");
            mUrl = "https://api.member.example/commonFront/repay/addRepayAccount.do";
            mRlServiceName.setVisibility(View.GONE);
        } else if (mMemberType == 8) {
            setTitle("添加区域经销商");
            mUrl = "https://api.member.example/commonFront/repay/insertOrUpdateDealer.do";
            mRlServiceName.setVisibility(View.GONE);
            mLlBuilderInformation.setVisibility(View.VISIBLE);
        }
        //设置金额输入框输入规则
        mEtTopUpAmount.setFilters(new InputFilter[]{inputFilter});
        mEtTopUpAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String amount = s.toString();
                // A field holding only "." is emptied; the setText call fires this watcher again
                // with "", which does nothing.
                if (amount.length() == 1 && amount.equals(".")) {
                    mEtTopUpAmount.setText("");
                }
            }
        });
        // Only the card-member mode looks up agent details from the member number.
        if (mMemberType == 1) {
            mEtMemberNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Under seven characters the agent display and isQuantum are reset; from seven
                    // on, each change starts a new getAgent request, so typing "1234567" then
                    // "12345678" queries twice.
                    if (isEmpty(s.toString()) || s.toString().length() < 7) {
                        mTvAgent.setText("");
                        mTvAddress.setText("");
                        mTvNo.setVisibility(View.VISIBLE);
                        isQuantum = "N";
                    } else {
                        if (s.toString().length() >= 7) {
                            getAgent();
                        }
                    }
                }
            });
        }
    }

    /**
     * 输入规则，小数点后面两位
     */
    private InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
        if (!TextUtils.isEmpty(source)) {
            String dValue = dest.toString();
            // Splitting on the escaped dot gives the existing decimals; for "12." the split yields
            // only ["12"], so dotValue becomes "" and two digits are still allowed.
            String[] splitArray = dValue.split("\\.");
            if (dValue.contains(".")) {
                String dotValue = splitArray.length > 1 ? splitArray[1] : "";
                //获取到点的位置
                int dotIndex = dValue.indexOf(".");
                // Limits apply only when the edit ends after the dot, so digits typed before the
                // dot are never cut.
                if (dend > dotIndex) {
                    //只能输入小数点后两位
                    int room = 2 - dotValue.length() + (dend - Math.max(dstart, dotIndex + 1));
                    if (end - start > room) {
                        // Math.max keeps the end index from going below start when room is
                        // negative, giving an empty result that blocks the input.
                        return source.subSequence(start, start + Math.max(room, 0));
                    }
                }
            }
        }
        return null;
    };

    @OnClick({R.id.btn_add, R.id.cb_shareholder, R.id.cb_not_shareholder, R.id.rl_service_name, R.id.tv_member_level, R.id.cb_dealer, R.id.cb_not_dealer, R.id.sst_phone_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                //点击保存按钮
                if (isEmpty()) {
                    showDialog();
                }
                break;
            case R.id.cb_shareholder:
                // Each choice sets its flag and unchecks the opposite button by hand, so each
                // yes/no pair acts as a single choice.
                isShareholder = "Y";
                mCbNotShareholder.setChecked(false);
                break;
            case R.id.cb_not_shareholder:
                isShareholder = "N";
                mCbShareholder.setChecked(false);
                break;
            case R.id.rl_service_name:
                //查询专属服务人员
                if (isEmpty(getText(mEtMemberNumber))) {
                    showMessage("请输入会员编号");
                } else {
                    // Types 0, 1 and 5 first ask the server whether the member number already has
                    // a bound service person; other types go straight to the picker, whose answer
                    // comes back in onActivityResult under request code 100.
                    if (mMemberType == 0 || mMemberType == 1 || mMemberType == 5) {
                        showLoading();
                        getServicer(0);
                    } else {
                        startActivityForResult(new Intent(mActivity, ServicePersonnelManagementActivity.class)
                                .putExtra("ServiceManagementType", 1), 100);
                    }
                }
                break;
            case R.id.cb_dealer:
                isDealer = "Y";
                mCbNotDealer.setChecked(false);
                break;
            case R.id.cb_not_dealer:
                isDealer = "N";
                mCbDealer.setChecked(false);
                break;
            case R.id.tv_member_level:
                // The keyboard is hidden first so the bottom popup is not covered.
                showKeyboard(false);
                showPopupWindow();
                break;
            case R.id.sst_phone_code:
                //点击获取验证码按钮
                if (!Validator.isMobile(getText(mTvPrincipalPhone))) {
                    showShortToast("请输入正确的手机号");
                } else {
                    showLoading();
                    sendSMS();
                }
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its message and returns false; types
     * 2, 3, 4, 6 and 7 need only the name, number and a valid member phone.
     */
    public boolean isEmpty() {
        if (isEmpty(getText(mEtMemberName))) {
            showMessage("请输入会员姓名");
        } else if (isEmpty(getText(mEtMemberNumber))) {
            showMessage("请输入会员编号");
        } else if (!Validator.isMobile(getText(mEtMemberPhone))) {
            showMessage("请输入会员正确的联系电话");
        } else if (mMemberType == 0 || mMemberType == 1 || mMemberType == 5) {
            // The service person is required only for types 0, 1 and 5, and an empty code counts
            // as not chosen even if a name is shown.
            if (mServicePersonnel == null || isEmpty(mServicePersonnel.getAuroraCode())) {
                showMessage("请选择绑定专属服务人员");
            } else if (mMemberType == 1 && isEmpty(getText(mTvMemberLevel))) {
                showMessage("请选择会员等级");
            } else if (mMemberType == 5 && isEmpty(getText(mEtCompanyName))) {
                showMessage("请输入合作方名称");
            } else {
                return true;
            }
        } else if (mMemberType == 8) {
            if (isEmpty(getText(mEtBuilderName))) {
                showMessage("请输入建设人姓名");
            } else if (isEmpty(getText(mEtBuilderNumber))) {
                showMessage("请输入建设人编号");
            } else if (!Validator.isMobile(getText(mEtBuilderPhone))) {
                showMessage("请输入建设人正确的联系电话");
            } else if (getText(mEtMemberNumber).equals(getText(mEtBuilderNumber))) {
                showMessage("系统提示：经销商与推荐人不可为同一人，请重新输入！");
            } else {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * 获取会员等级
     */
    private void getLevelConfigList() {
        // The list is replaced before the request, and the response is appended to it in the
        // callback; a failed or empty response leaves it empty, so the popup then shows no levels.
        mLevelConfigList = new ArrayList<>();
        Map<String, String> stringMap = new HashMap<>();
        // Like the other requests here, the "sign" value is computed from the parameters already
        // in the map, sorted by key, and is added last.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("http://api.member.example/commonFront/warehouse/queryLevelConfigList.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            ImplantLevelEntity implantLevel = gson.fromJson(s, ImplantLevelEntity.class);
                            // The list is filled only when the returned code matches the value
                            // checked here; any other code shows the server's msg.
                            if (implantLevel.getCode().equals("000000")) {
                                if (implantLevel.getData().getLevelConfigDTOList() != null && implantLevel.getData().getLevelConfigDTOList().size() > 0)
                                    mLevelConfigList.addAll(implantLevel.getData().getLevelConfigDTOList());
                            } else {
                                showShortToast(implantLevel.getMsg());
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
     * 查询操作员
     */
    private void getOperator() {
        Map<String, String> stringMap = new HashMap<>();
        // memberNo is sent as the warehouse code so the server returns that warehouse's current
        // operator.
        stringMap.put("warehouseAuroraCode", memberNo);
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("http://api.member.example/commonFront/warehouse/queryOperator.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            ImplantOperationEntity implantOperation = gson.fromJson(s, ImplantOperationEntity.class);
                            if (implantOperation.getCode().equals("000000")) {
                                // An empty operator code means none is set yet, and the form stays
                                // open for adding.
                                if (!isEmpty(implantOperation.getData().getAuroraCode())) {
                                    mEtMemberName.setText(implantOperation.getData().getRealName());
                                    mEtMemberNumber.setText(implantOperation.getData().getAuroraCode());
                                    mEtMemberPhone.setText(implantOperation.getData().getMemberMobile());
                                    // An existing operator is shown read-only with the save button
                                    // hidden until the right-hand "编辑" action is tapped.
                                    mEtMemberName.setEnabled(false);
                                    mEtMemberNumber.setEnabled(false);
                                    mEtMemberPhone.setEnabled(false);
                                    mBtnAdd.setVisibility(View.GONE);
                                    setRightTitle("编辑", "#ffffff");
                                    // Tapping edit unlocks the fields and sets the button text to
                                    // "确定"; addMember's success branch reads that text to tell an
                                    // update from an add.
                                    setRightListener(v -> {
                                        setRightTitle("");
                                        mEtMemberName.setEnabled(true);
                                        mEtMemberNumber.setEnabled(true);
                                        mEtMemberPhone.setEnabled(true);
                                        mBtnAdd.setText("确定");
                                        mBtnAdd.setVisibility(View.VISIBLE);
                                    });
                                }
                            } else {
                                showShortToast(implantOperation.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoading();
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
     * 添加会员
     */
    private void addMember() {
        // Loading is shown here and closed in each callback path, including a JSON parse
        // exception.
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("realName", getText(mEtMemberName));
        stringMap.put("memberMobile", getText(mEtMemberPhone));
        // All member and card types send the member code, service code and warehouse code; the
        // edit types add the record id, principal phone and SMS code, and the bulk types add the
        // company name.
        if (mMemberType == 0 || mMemberType == 1 || mMemberType == 2 || mMemberType == 3 || mMemberType == 5 || mMemberType == 6) {
            stringMap.put("auroraCode", getText(mEtMemberNumber));
            stringMap.put("serviceCode", mServicePersonnel.getAuroraCode());
            stringMap.put("warehouseAuroraCode", memberNo);
            if (mMemberType == 2 || mMemberType == 3 || mMemberType == 6) {
                stringMap.put("id", memberId);
                stringMap.put("warehouseMobile", getText(mTvPrincipalPhone));
                stringMap.put("msgCode", getText(mEtPhoneCode));
            }
            if (mMemberType == 5 || mMemberType == 6) {
                stringMap.put("companyName", getText(mEtCompanyName));
            }
        } else if (mMemberType == 4) {
            stringMap.put("warehouseAuroraCode", memberNo);
            stringMap.put("operatorAuroraCode", getText(mEtMemberNumber));
        } else if (mMemberType == 7) {
            stringMap.put("auroraCode", getText(mEtMemberNumber));
            stringMap.put("shareholderAuroraCode", memberNo);
        } else if (mMemberType == 8) {
            stringMap.put("auroraCode", getText(mEtMemberNumber));
            stringMap.put("warehouseAuroraCode", memberNo);
            stringMap.put("recommendAuroraCode", getText(mEtBuilderNumber));
            stringMap.put("recommendMobile", getText(mEtBuilderPhone));
            stringMap.put("recommendRealName", getText(mEtBuilderName));
        }
        // Only card members send the shareholder, dealer and agent flags, the chosen level label
        // and the top-up amount, which may be empty text.
        if (mMemberType == 1) {
            stringMap.put("isPartner", isShareholder);
            stringMap.put("isDealers", isDealer);
            stringMap.put("isQuantum", isQuantum);
            stringMap.put("levelLabel", mLevelConfig);
            stringMap.put("accountPrice", getText(mEtTopUpAmount));
        }
        // The sign has to be added after every other field, because it is computed from the map as
        // it stands at this point; a field put in later would not be covered by it.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get(mUrl)
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("000000")) {
                                Intent intent = new Intent();
                                // Add types post a refresh event on EventBus; operator mode has no
                                // fixed type of action, so it picks its message from the button
                                // text set in getOperator.
                                if (mMemberType == 0 || mMemberType == 1 || mMemberType == 5 || mMemberType == 7 || mMemberType == 8) {
                                    EventBus.getDefault().post(new FeedbackSearchMessage("refresh"));
                                    showShortToast("添加成功");
                                } else if (mMemberType == 2 || mMemberType == 3 || mMemberType == 6) {
                                    showShortToast("修改成功");
                                } else if (mBtnAdd.getText().equals("添加")) {
                                    showShortToast("添加成功");
                                } else if (mBtnAdd.getText().equals("确定")) {
                                    showShortToast("修改成功");
                                }
                                // RESULT_OK with an empty intent only tells the caller something
                                // changed, and the screen closes.
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // A failed edit opens the showNo dialog, which closes the screen
                                // when dismissed; other failures only show a toast and keep the
                                // form.
                                if (mMemberType == 2 || mMemberType == 3 || mMemberType == 6) {
                                    showNo(jsonObject.getString("msg"));
                                } else {
                                    showShortToast(jsonObject.getString("msg"));
                                }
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
     * 根据会员卡编号查询服务人员编号、查询服务人员
     */
    private void getServicer(int type) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", getText(mEtMemberNumber));
        // The "type" value follows the member mode; this method is called only for modes 0, 1 and
        // 5, so one of the three branches applies.
        if (mMemberType == 0) {
            stringMap.put("type", "2");
        } else if (mMemberType == 1) {
            stringMap.put("type", "1");
        } else if (mMemberType == 5) {
            stringMap.put("type", "4");
        }
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("https://api.member.example/commonFront/warehouse/queryServiceCodeByCardCode.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Loading is closed first because the type 1 path may call addMember,
                            // which shows its own loading.
                            dismissLoading();
                            AccountEntity accountEntity = gson.fromJson(s, AccountEntity.class);
                            if (accountEntity.getCode().equals("000000")) {
                                if (type == 0) {
                                    // No data, service code or name counts as no binding, and the
                                    // user is sent to the picker with request code 100.
                                    if (accountEntity.getData() == null || isEmpty(accountEntity.getData().getServiceCode()) || isEmpty(accountEntity.getData().getRealName())) {
                                        isServicePersonnel = false;
                                        startActivityForResult(new Intent(mActivity, ServicePersonnelManagementActivity.class).putExtra("ServiceManagementType", 1), 100);
                                    } else {
                                        // An existing binding is taken as the service person and
                                        // the flag records that it came from the server.
                                        isServicePersonnel = true;
                                        showLongToast(getText(mEtMemberNumber) + " 该用户已绑定专属服务人员");
                                        mServicePersonnel.setRealName(accountEntity.getData().getRealName());
                                        mServicePersonnel.setAuroraCode(accountEntity.getData().getServiceCode());
                                        mTvServiceName.setText(accountEntity.getData().getRealName());
                                    }
                                } else if (type == 1) {
                                    // If the server now reports no binding but the selection came
                                    // from an earlier binding, it is cleared and the user must
                                    // pick again; a person picked by hand is submitted as it is.
                                    if (accountEntity.getData() == null || isEmpty(accountEntity.getData().getServiceCode()) || isEmpty(accountEntity.getData().getRealName())) {
                                        if (isServicePersonnel) {
                                            mServicePersonnel = new ServicePersonnelEntity.DataBean.MemberListBean();
                                            mTvServiceName.setText("");
                                            showShortToast("请选择绑定专属服务人员");
                                            isServicePersonnel = false;
                                        } else {
                                            addMember();
                                        }
                                    } else {
                                        // A binding reported by the server replaces any
                                        // hand-picked person before the submit, so the request
                                        // carries the server's service code.
                                        mServicePersonnel.setRealName(accountEntity.getData().getRealName());
                                        mServicePersonnel.setAuroraCode(accountEntity.getData().getServiceCode());
                                        mTvServiceName.setText(accountEntity.getData().getRealName());
                                        addMember();
                                    }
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

    /**
     * 添加会员卡会员获取代理商信息
     */
    private void getAgent() {
        // Sent as a POST, unlike the other lookups here, with only the member code and sign.
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", getText(mEtMemberNumber));
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.post("https://api.member.example/commonFront/quantum/queryQuantumInfo.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            HealthEntity health = gson.fromJson(s, HealthEntity.class);
                            if (health.getCode().equals("000000")) {
                                // The street address decides the outcome: without it the agent
                                // display is reset and isQuantum is "N"; with it the name and a
                                // combined province, city, area and street line are shown and
                                // isQuantum is "Y".
                                if (health.getData() == null || isEmpty(health.getData().getStreetAddress())) {
                                    mTvAgent.setText("");
                                    mTvAddress.setText("");
                                    mTvNo.setVisibility(View.VISIBLE);
                                    isQuantum = "N";
                                } else {
                                    mTvNo.setVisibility(View.GONE);
                                    mTvAgent.setText(isEmpty(health.getData().getRealName()) ? "" : health.getData().getRealName());
                                    mTvAddress.setText("所在地：" + health.getData().getProvinceName() + health.getData().getCityName() + health.getData().getAreaName() + health.getData().getStreetAddress());
                                    isQuantum = "Y";
                                }
                            } else {
                                showShortToast(health.getMsg());
                            }
                            // Loading is closed after any successful response, whatever its code,
                            // and again in the catch block.
                            dismissLoading();
                        } catch (Exception e) {
                            dismissLoading();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("网络异常,请稍后再试!" + e);
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void sendSMS() {
        Map<String, String> verificationMap = new HashMap<>();
        verificationMap.put("phone", getText(mTvPrincipalPhone));
        // The "type" value is fixed for this SMS request and is sent to the server as it is.
        verificationMap.put("type", "15");
        verificationMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(verificationMap)));
        OkGo.get("https://api.member.example/commonFront/message/getMessageNumber.do")
                .params(verificationMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("000000")) {
                                // The send-code view's startTime is called only after the server
                                // accepts the request.
                                mSstPhoneCode.startTime();
                                showShortToast("获取验证码成功");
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
                        dismissLoading();
                        showMessage("获取验证码失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker started with request code 100 is handled; other
        // results leave the current service person as it was.
        if (resultCode == RESULT_OK && requestCode == 100) {
            try {
                // The returned person replaces the holder as a whole and may be null, which
                // isEmpty later treats as not chosen; isServicePersonnel is not changed here.
                mServicePersonnel = (ServicePersonnelEntity.DataBean.MemberListBean) data.getSerializableExtra("ServicePersonnel");
                if (mServicePersonnel == null) {
                    showShortToast("获取专属服务人员失败,请重新获取...");
                } else {
                    mTvServiceName.setText(mServicePersonnel.getRealName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 选择框
     */
    @SuppressLint("InflateParams")
    private void showPopupWindow() {
        // A new popup and adapter are built on each tap, but they share mLevelConfigList, so the
        // loaded levels are not fetched again.
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_recyclerview, null);
        mPopWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
        LevelAdapter mLevelAdapter = new LevelAdapter(R.layout.item_level_text, mLevelConfigList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mLevelAdapter);
        // Choosing a row sets both the shown level name and the label sent later, then closes the
        // popup.
        mLevelAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_level:
                    mTvMemberLevel.setText(mLevelConfigList.get(position).getLevelName());
                    mLevelConfig = mLevelConfigList.get(position).getLevelLabel();
                    mPopWindow.dismiss();
                    break;
                default:
                    break;
            }
        });
        // 设置PopupWindow以外部分的背景颜色  有一种变暗的效果
        ColorDrawable dw = new ColorDrawable(0x80000000);
        mPopWindow.setBackgroundDrawable(dw);
        mPopWindow.setAnimationStyle(R.style.BottomPopupWindow);
        // Outside taps do not close the popup, so it closes through a row choice or a back press.
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.showAtLocation(mBtnAdd, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Binds each level's name into the row and registers the text view for child clicks, which the
     * popup's item-child listener needs before it can fire.
     */
    private class LevelAdapter extends BaseQuickAdapter<ImplantLevelEntity.DataBean.LevelConfigDTOListBean, BaseViewHolder> {

        public LevelAdapter(int layoutResId, @Nullable List<ImplantLevelEntity.DataBean.LevelConfigDTOListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImplantLevelEntity.DataBean.LevelConfigDTOListBean item) {
            helper.setText(R.id.tv_level, isEmpty(item.getLevelName()) ? "" : item.getLevelName())
                    .addOnClickListener(R.id.tv_level);
        }
    }

    /**
     * Builds a read-only summary of the current form values for the user to confirm, with rows and
     * wording chosen by mMemberType.
     */
    private void showDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_dialog_member, null);
            TextView tvStatus = view.findViewById(R.id.tv_status);
            TextView tvIdentity = view.findViewById(R.id.tv_identity);
            TextView tvMemberName = view.findViewById(R.id.tv_member_name);
            TextView tvMemberNumber = view.findViewById(R.id.tv_member_number);
            TextView tvMemberPhone = view.findViewById(R.id.tv_member_phone);
            TextView tvServiceName = view.findViewById(R.id.tv_service_name);
            TextView commit = view.findViewById(R.id.tv_sure);
            TextView cancel = view.findViewById(R.id.tv_cancle);
            if (mMemberType == 0) {
                //会员是家庭健康礼包
                tvIdentity.setText("家庭健康礼包会员信息如下：");
            } else if (mMemberType == 1) {
                //会员是会员卡会员
                tvIdentity.setText("会员卡会员信息如下：");
                LinearLayout llMember = view.findViewById(R.id.ll_member);
                llMember.setVisibility(View.VISIBLE);
                TextView tvShareholder = view.findViewById(R.id.tv_shareholder);
                TextView tvAgent = view.findViewById(R.id.tv_agent);
                TextView tvTopUpAmount = view.findViewById(R.id.tv_top_up_amount);
                TextView tvMemberLevel = view.findViewById(R.id.tv_member_level);
                if (isShareholder.equals("Y")) {
                    tvShareholder.setText("是");
                } else {
                    tvShareholder.setText("否");
                }
                // The agent row shows the looked-up name and address only when getAgent set
                // isQuantum to "Y".
                if (isQuantum.equals("Y")) {
                    tvAgent.setText(getText(mTvAgent) + "   " + getText(mTvAddress));
                } else {
                    tvAgent.setText("否");
                }
                tvTopUpAmount.setText(getText(mEtTopUpAmount));
                tvMemberLevel.setText(getText(mTvMemberLevel));
            } else if (mMemberType == 4) {
                //会员是操作员
                tvIdentity.setText("操作员信息如下：");
                LinearLayout llService = view.findViewById(R.id.ll_service);
                // Operator, senior feedback and dealer modes hide the service row because none of
                // them use a service person.
                llService.setVisibility(View.GONE);
            } else if (mMemberType == 2 || mMemberType == 3 || mMemberType == 6) {
                //修改家庭健康礼包、会员卡或大宗会员
                tvStatus.setText("您只有一次修改会员信息的机会，请仔细核对会员信息是否正确，确认提交之后将不能再次更改！");
                tvIdentity.setText("修改后的会员信息如下：");
                cancel.setText("取消");
            } else if (mMemberType == 5) {
                //大宗会员
                tvIdentity.setText("大宗会员信息如下：");
                LinearLayout llPartnerName = view.findViewById(R.id.ll_partner_name);
                llPartnerName.setVisibility(View.VISIBLE);
                TextView tvPartnerName = view.findViewById(R.id.tv_partner_name);
                tvPartnerName.setText(getText(mEtCompanyName));
            } else if (mMemberType == 7) {
                //资深回馈会员
                tvIdentity.setText("资深回馈会员信息如下：");
                LinearLayout llService = view.findViewById(R.id.ll_service);
                llService.setVisibility(View.GONE);
            } else if (mMemberType == 8) {
                //经销商
                tvStatus.setText("您当前添加的经销商信息如下，请仔细核对完再提交，提交成功后不可再次修改！");
                tvIdentity.setText("经销商信息如下：");
                LinearLayout llService = view.findViewById(R.id.ll_service);
                llService.setVisibility(View.GONE);
                LinearLayout llBuilderInformation = view.findViewById(R.id.ll_builder_information);
                llBuilderInformation.setVisibility(View.VISIBLE);
                TextView tvBuilderName = view.findViewById(R.id.tv_builder_name);
                TextView tvBuilderNumber = view.findViewById(R.id.tv_builder_number);
                TextView tvBuilderPhone = view.findViewById(R.id.tv_builder_phone);
                tvBuilderName.setText(getText(mEtBuilderName));
                tvBuilderNumber.setText(getText(mEtBuilderNumber));
                tvBuilderPhone.setText(getText(mEtBuilderPhone));
            }
            tvMemberName.setText(getText(mEtMemberName));
            tvMemberNumber.setText(getText(mEtMemberNumber));
            tvMemberPhone.setText(getText(mEtMemberPhone));
            tvServiceName.setText(getText(mTvServiceName));
            builder.setView(view);
            AlertDialog alertDialog = builder.create();
            // The dialog cannot be cancelled with back or an outside tap, so only its two buttons
            // close it.
            alertDialog.setCancelable(false);
            commit.setOnClickListener(v -> {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Types 0, 1 and 5 re-check the service binding through getServicer(1), which then
                // calls addMember; other types submit at once.
                if (mMemberType == 0 || mMemberType == 1 || mMemberType == 5) {
                    getServicer(1);
                } else {
                    addMember();
                }
            });
            cancel.setOnClickListener(v -> alertDialog.dismiss());
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the server's failure message; closing the dialog in any way finishes the activity, so
     * a failed edit leaves the screen.
     */
    private void showNo(String msg) {
        ComfimDialog dialog = new ComfimDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setTitle("系统提示")
                .setMessage(msg)
                .create();
        dialog.show();
        // The dismiss listener is set after show, and it still runs when the dialog is closed
        // later.
        dialog.setOnDismissListener(dialog1 -> finish());
    }
}
