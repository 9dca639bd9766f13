/*
 * Runs a screen where a merchant publishes or edits a product built from a template contract, with
 * the mode chosen by whether a "templateId" extra is present. With no template id it fetches a
 * fresh product id and makes the user pick an associated commodity through
 * AssociatedCommodityActivity. With a template id it loads the existing product into the form. The
 * fields mTemplateContract, id, freightId, isSupport, mMinPrices and mMaxPrices are filled by
 * these loads and pickers, and check() and changeData() read them when the form is submitted. A
 * release confirmed through the password dialog is then shelved by upOrDown(), while a plain save
 * finishes the screen.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.FreightModelBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.ProductDetailBean;
import com.quatetix.mysystem.bean.PropertyBean;
import com.quatetix.mysystem.bean.TemplateContractBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.BigDecimalUtils;
import com.quatetix.mysystem.widget.RelativeSizeTextView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseTemplateContractActivity extends AppBaseActivity {

    @BindView(R.id.tv_uab)
    TextView mTvUab;
    @BindView(R.id.rbtn_only_support)
    RadioButton mRbtnOnlySupport;
    @BindView(R.id.rbtn_support)
    RadioButton mRbtnSupport;
    @BindView(R.id.rbtn_not_support)
    RadioButton mRbtnNotSupport;
    @BindView(R.id.rg_support)
    RadioGroup mRgSupport;
    /**
     * Holds the price data of the chosen commodity. In create mode it stays null until
     * onActivityResult receives a commodity. In edit mode initView sets a blank instance that
     * getProductDetail fills. The price watcher skips the points calculation while it is null.
     */
    private TemplateContractBean.ObjBean.RecordsBean mTemplateContract;
    /**
     * Pickup option sent as "toFetch": 0 for the not-supported button, 1 for only-supported and 2
     * for supported. The radio listener and getProductDetail both write it.
     */
    private int isSupport = 0;
    /**
     * Both bounds are derived as spike price minus a return-points limit. For example, spike 100,
     * maxReturnUab 30 and minReturnUab 10 give a range of 70 to 90. check() rejects any cost
     * outside this inclusive range.
     */
    private double mMinPrices; //最低成本价
    private double mMaxPrices; //最高成本价
    @BindView(R.id.tv_associated_commodity)
    TextView mTvAssociatedCommodity;
    @BindView(R.id.et_commodity_name)
    EditText mEtCommodityName;
    @BindView(R.id.et_commodity_prices)
    EditText mEtCommodityPrices;
    @BindView(R.id.et_commodity_number)
    EditText mEtCommodityNumber;
    @BindView(R.id.ll_associated_commodity)
    LinearLayout mLlAssociatedCommodity;
    @BindView(R.id.ll_commodity_number)
    LinearLayout mLlCommodityNumber;
    @BindView(R.id.tv_deduct_uab)
    RelativeSizeTextView mTvDeductUab;
    @BindView(R.id.ll_deduct_uab)
    LinearLayout mLlDeductUab;
    private String mTemplateId; //模板合约Id
    private String mProductId; //商品id
    private String mBusinessId; //商家id
    @BindView(R.id.et_free)
    TextView mEtFree;
    @BindView(R.id.et_weight)
    EditText et_weight;
    /**
     * beanList and stringList are parallel lists: entry i of stringList is the template name of
     * entry i of beanList. selectProvince relies on this so that one picker index can read both
     * lists.
     */
    private List<FreightModelBean.ObjBean> beanList = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();
    /**
     * Freight template id sent as "freightTemplateId". It comes either from the picker or, in edit
     * mode, from the loaded product detail.
     */
    private String freightId;
    /**
     * Search keywords, refreshed from mKeyword by each check() call before they are sent as
     * "searchKey".
     */
    private String keyword = "";
    @BindView(R.id.et_keyword)
    EditText mKeyword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Reads the same extra that initView later stores in mBusinessId. This copy is used
            // only for the freight template request and the FreightActivity launch.
            businessId = getIntent().getStringExtra("businessId");

            // 解决布局输入法盖住输入框
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            setContentView(R.layout.activity_release_template_contract);
            // Views must be bound before initView and setListener touch them. Any exception thrown
            // during setup is only printed, so the screen can remain partly initialised.
            ButterKnife.bind(this);
            setDisplayHomeAsUpEnabled(true);
            initView();
            setListener();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * The Business id.
     */
    private String businessId;

    /**
     * Picks the mode from the templateId extra and sets the title to match. Create mode requests a
     * new product id. Edit mode loads the product and hides the associated-commodity, quantity and
     * deduction rows, because those inputs are used only when creating.
     */
    private void initView() {
        mBusinessId = getIntent().getStringExtra("businessId");

        //参数
        mProductId = getIntent().getStringExtra("productId");
        mTemplateId = getIntent().getStringExtra("templateId");

        if (TextUtils.isEmpty(mTemplateId)) {
            setTitle("发布模板合约");
            // The id arrives asynchronously, so it can still be empty when the user submits.
            // check() detects this and requests it again.
            getProductId();
        } else {
            setTitle("修改模板合约");
            // The request is issued before the blank RecordsBean below is assigned, and the
            // response handler then writes the loaded prices into that instance.
            getProductDetail(mProductId, mBusinessId);
            mTemplateContract = new TemplateContractBean.ObjBean.RecordsBean();
            mLlAssociatedCommodity.setVisibility(View.GONE);
            mLlCommodityNumber.setVisibility(View.GONE);
            mLlDeductUab.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        mRgSupport.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current checked id rather than the callback argument. An id
                // outside the three known buttons leaves isSupport unchanged.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rbtn_not_support:
                        isSupport = 0;
                        break;
                    case R.id.rbtn_only_support:
                        isSupport = 1;
                        break;
                    case R.id.rbtn_support:
                        isSupport = 2;
                        break;
                }
            }
        });
        // Recomputes the displayed return points and the deduction message each time the cost
        // price text changes.
        mEtCommodityPrices.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    //商品价格输入框限制小数位数
                    judgeAccuracy(editable.toString(), mEtCommodityPrices);
                    //计算权益积分用于显示
                    if (mTemplateContract != null) {
                        if (TextUtils.isEmpty(getText(mEtCommodityPrices))) {
                            mTvUab.setText("");
                        } else {
                            // The return points are computed with BigDecimalUtils.sub from the
                            // commodity's spike price and the entered cost, at scale 2. The result
                            // is stored as text in mTvUab, which later calculations parse back.
                            mTvUab.setText(BigDecimalUtils.sub(mTemplateContract.getSpikePrice() + "", getText(mEtCommodityPrices), 2));
                            // The deduction total also needs a quantity. Until one is entered, the
                            // message shows "?" in place of the number.
                            if (TextUtils.isEmpty(getText(mEtCommodityNumber))) {
                                mTvDeductUab.setEndText("发布该合约需扣除 ? 个权益凭证积分，取消该合约，相应权益凭证积分将返还账户。");
                            } else {
                                // The deduction is the points text multiplied by the quantity
                                // through BigDecimalUtils.mul, at scale 2.
                                mTvDeductUab.setEndText("发布该合约需扣除 " + BigDecimalUtils.mul(getText(mTvUab), getText(mEtCommodityNumber), 2) + " 个权益凭证积分，取消该合约，相应权益凭证积分将返还账户。");
                            }
                        }
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });

        // Keeps the deduction message in step with the quantity. Emptying the field restores the
        // "?" placeholder. If no points have been computed yet, the message is left as it is.
        mEtCommodityNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    //修改积分显示
                    if (TextUtils.isEmpty(editable.toString())) {
                        mTvDeductUab.setEndText("发布该合约需扣除 ? 个权益凭证积分，取消该合约，相应权益凭证积分将返还账户。");
                    } else {
                        if (!TextUtils.isEmpty(getText(mTvUab))) {
                            mTvDeductUab.setEndText("发布该合约需扣除 " + BigDecimalUtils.mul(getText(mTvUab), getText(mEtCommodityNumber), 2) + " 个权益凭证积分，取消该合约，相应权益凭证积分将返还账户。");
                        }
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }

    /**
     * Shows a single-column picker of template names from stringList. The chosen index selects
     * both the displayed name and, from beanList at the same index, the freightId to submit.
     * Exceptions from the selection handler, such as an index missing from beanList, are only
     * printed.
     */
    private void selectProvince() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    mEtFree.setText(stringList.get(options1));
                    freightId = beanList.get(options1).getId();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }).setTitleText("运费模板").
                setDividerColor(Color.BLACK).
                setTextColorCenter(Color.BLACK).
                setContentTextSize(18).
                build();
        pvOptions.setPicker(stringList);
        pvOptions.show();
    }

    //产品id
    private String id;

    /**
     * True for release and false for save. It is set just before addCustomProduct, which uses it
     * for the dialog text. The changeData callbacks read it to decide whether to ask for the
     * password.
     */
    private boolean isUp;

    /**
     * check() returns true when validation fails, so the negation proceeds only with a valid form.
     */
    @OnClick({R.id.btn_release_contract, R.id.btn_save_contract
            , R.id.tv_associated_commodity, R.id.rl_fright})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_release_contract:
                if (!check()) {
                    isUp = true;
                    addCustomProduct();
                }
                break;
            case R.id.btn_save_contract:
                if (!check()) {
                    isUp = false;
                    addCustomProduct();
                }
                break;
            case R.id.rl_fright:
                showKeyboard(false);
                getFreightModel();
                break;
            case R.id.tv_associated_commodity:
                Intent intent = new Intent(this, AssociatedCommodityActivity.class);
                // Request code 0 is the value onActivityResult matches to accept the chosen
                // commodity.
                startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * Accepts only request 0 with RESULT_OK and non-null data. It stores the returned commodity,
     * shows its title, and derives the allowed cost range shown in the price hint. For example,
     * spike 50, maxReturnUab 20 and minReturnUab 5 give a hint of 30.0-45.0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                mTemplateContract = (TemplateContractBean.ObjBean.RecordsBean) data.getSerializableExtra("AssociatedCommodity");
                if (mTemplateContract != null) {
                    mTvAssociatedCommodity.setText(mTemplateContract.getTitle());
                    //进价范围的最低价和最高价
                    mMinPrices = mTemplateContract.getSpikePrice() - mTemplateContract.getMaxReturnUab();
                    mMaxPrices = mTemplateContract.getSpikePrice() - mTemplateContract.getMinReturnUab();
                    mEtCommodityPrices.setHint("价格范围：" + mMinPrices + "-" + mMaxPrices + "元");
                } else {
                    showMessage("关联商品信息获取失败,请重新获取...");
                }
            }
        }
    }

    /**
     * Returns true after showing a toast for the first problem found, and false when the form can
     * be submitted. It has side effects even on failure: it normalises the keyword, and in create
     * mode it can start a new product id request and write the quantity into the commodity's
     * property JSON. Any exception, such as a non-numeric quantity or price, or a property list
     * with no first child, produces a generic error toast and counts as a failure.
     */
    private boolean check() {
        try {
            //请求参数-关键词
            keyword = mKeyword.getText().toString().trim();
            //替换中文"，"为英文","
            if (keyword.contains("，")) {
                // Full-width Chinese commas become ASCII commas, so the keywords reach the server
                // with a single separator.
                keyword = keyword.replace("，", ",");
            }
            // The create-mode checks run only when no product id extra was given.
            if (TextUtils.isEmpty(mProductId)) {
                if (mTemplateContract == null) {
                    showShortToast("请先选择关联商品");
                    return true;
                } else if (TextUtils.isEmpty(id)) {
                    showShortToast("产品Id不能为空,正在重新获取...");
                    getProductId();
                    return true;
                } else if (TextUtils.isEmpty(getText(mEtCommodityNumber))) {
                    showShortToast("请输入商品数量");
                    return true;
                }
                List<PropertyBean> propertyBean = parseJson2List(mTemplateContract.getProperty(), PropertyBean.class);
                if (propertyBean != null) {
                    // Writes the entered quantity as the stock of the first child of the first
                    // property, then serialises the list back. changeData sends the updated JSON
                    // as "propertyJson". A null list, which comes from an empty property string,
                    // skips the update.
                    propertyBean.get(0).getChildPropertys().get(0).setStock(Integer.valueOf(getText(mEtCommodityNumber)));
                    mTemplateContract.setProperty(new Gson().toJson(propertyBean));
                }
                if (TextUtils.isEmpty(getText(mTvAssociatedCommodity))) {
                    showShortToast("请选择关联商品");
                    return true;
                }
            }
            // These checks apply in both modes and run in order, so only the first missing or
            // invalid field is reported.
            if (TextUtils.isEmpty(id)) {
                showShortToast("产品Id不能为空,请重新获取...");
                return true;
            } else if (TextUtils.isEmpty(getText(mTvUab))) {
                showShortToast("请输入消费此商品可获权益凭证个数");
                return true;
            } else if (Float.valueOf(getText(mTvUab)) < 0) {
                showShortToast("权益凭证不能为负哟");
                return true;
            } else if (TextUtils.isEmpty(getText(mEtCommodityName))) {
                showShortToast("请输入商品名称");
                return true;
            } else if (TextUtils.isEmpty(getText(mEtCommodityPrices))) {
                showShortToast("请输入商品价格");
                return true;
            } else if (TextUtils.isEmpty(getText(mEtFree))) {
                showShortToast("请选择运费模板");
                return true;
            } else if (TextUtils.isEmpty(getText(et_weight))) {
                showShortToast("请输入重量");
                return true;
            } else if (Double.valueOf(getText(mEtCommodityPrices)) < mMinPrices || Double.valueOf(getText(mEtCommodityPrices)) > mMaxPrices) {
                showShortToast("请输入正确的商品成本价格");
                return true;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            showShortToast("商品信息有误，请检查后重试");
            return true;
        }
        return false;
    }

    /**
     * Asks for confirmation with wording chosen by isUp ("release" or "save"). The dialog cannot
     * be dismissed by the back key. Only the positive button shows the loading state and sends the
     * data.
     */
    private void addCustomProduct() {
        String action;
        if (isUp) {
            action = "发布";
        } else {
            action = "保存";
        }
        new AlertDialog.Builder(ReleaseTemplateContractActivity.this)
                .setTitle(action + "智能合约")
                .setMessage("是否确认" + action + "新模板合约？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        // The action word is passed on so that the success message can repeat it.
                        changeData(action);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 传入EditText判断小数位数(最多不能超过两位)
     */
    public void judgeAccuracy(String str, EditText editText) {
        if (str.contains(".")) {
            //数字长度-取到小数点索引-1
            if (str.toString().length() - str.toString().indexOf(".") - 1 > 2) {
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                editText.setText(decimalFormat.format(Double.valueOf(str.toString())));
                editText.setSelection(decimalFormat.format(Double.valueOf(str.toString())).length());
                showMessage("价格不能多于两位小数");
            }
        }
    }

    /**
     * 正常状态下输入密码
     */
    public void enterPassword() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ReleaseTemplateContractActivity.this);
        View view = LayoutInflater.from(ReleaseTemplateContractActivity.this).inflate(R.layout.item_dialog_view, null);
        final EditText pass = (EditText) view.findViewById(R.id.input_password_et);
        final TextView commit = (TextView) view.findViewById(R.id.input_commit_tv);
        final TextView cancel = (TextView) view.findViewById(R.id.input_cancel_tv);
        final CheckBox cbPassword = (CheckBox) view.findViewById(R.id.cb_password);

        //密码显示隐藏
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method resets the selection, so the cursor is put
                // back at the end of the text.
                pass.setSelection(getText(pass).length());
            }
        });

        cancel.setVisibility(View.VISIBLE);
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        pass.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) pass.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);

        builder.setTitle("请输入账户密码")
                .setIcon(R.mipmap.logo)
                .setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = pass.getText().toString().trim();
                if (password.equals("")) {
                    showShortToast("请输入账户密码");
                } else {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    upOrDown(password);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                EventBus.getDefault().post("SaveContract");
                finish();
            }
        });
        alertDialog.show();

    }

    /**
     * 上架
     */
    public void upOrDown(String pwd) {
        showLoading();
        OkGo.post("https://api.example/front/businessProduct/editIsShelf")
                .params("businessId", mBusinessId)
                .params("productId", id)
                .params("pwd", pwd)
                .params("isShelf", 1)
                .execute(new JsonCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            final boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // The 3000 ms delay keeps the loading indicator up before the
                                // success toast, the event and finish run.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        try {
                                            dismissLoading();
                                            showShortToast(jsonObject.getString("msg"));
                                            EventBus.getDefault().post("NewContract");
                                            finish();
                                        } catch (Exception e) {
                                            ThrowableExtension.printStackTrace(e);
                                        }
                                    }
                                }, 3000);
                            } else {
                                dismissLoading();
                                // Messages containing the "request in progress, please retry
                                // later" text are suppressed. Any other server message is shown.
                                if (!jsonObject.getString("msg").contains("请求中,请稍候重试")) {
                                    showShortToast(jsonObject.getString("msg"));
                                }
                                finish();
                            }
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                });
    }

    /**
     * 获取产品id
     */
    private void getProductId() {
        OkGo.post("https://api.example/front/businessProduct/getProductId")
                .execute(new JsonCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            id = jsonObject.getString("obj");
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                });
    }

    /**
     * 将JSON串转换成集合存放的是相应的实体
     *
     * @param jsonData JSON字符串
     * @param c        集合相应的类模式
     * @return ArrayList<T>
     * @throws JSONException JSON异常
     */
    public static <T> ArrayList<T> parseJson2List(String jsonData, Class<T> c) throws JSONException {
        ArrayList<T> list = null;
        if (jsonData != null && !"".equals(jsonData)) {
            Gson gson = new Gson();
            list = new ArrayList<>();
            final JSONArray jsonArray = new JSONArray(jsonData.trim());
            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                final JSONObject objItem = (JSONObject) jsonArray.get(i);
                if (objItem != null) {
                    final T objT = gson.fromJson(objItem.toString(), c);
                    list.add(objT);
                }
            }
        }
        return list;
    }

    /**
     * Sends the form to the add endpoint when no template id was given, and to the edit endpoint
     * otherwise. Only the add request carries the current time as "no", the property JSON, and the
     * fixed values isAllowGiveBack 0 and isFreeFreight 1. Both callbacks dismiss the loading state
     * first. On success a release goes on to the password dialog, while a save reports success,
     * posts "SaveContract" and finishes.
     */
    private void changeData(String action) {
        if (TextUtils.isEmpty(mTemplateId)) {
            //调用接口
            OkGo.post("https://api.example/front/businessProduct/addCustomProduct")
                    .params("id", id)
                    .params("templateId", mTemplateContract.getId())
                    .params("title", getText(mEtCommodityName))
                    .params("productClassId", mTemplateContract.getProductClassId())
                    .params("marketPrice", mTemplateContract.getMarketPrice())
                    .params("spikePrice", mTemplateContract.getSpikePrice())
                    .params("costPrice", getText(mEtCommodityPrices))
                    .params("freightTemplateId", freightId)
                    .params("no", System.currentTimeMillis())
                    .params("propertyJson", mTemplateContract.getProperty())
                    .params("businessId", mBusinessId)
                    .params("isAllowGiveBack", 0)
                    .params("isFreeFreight", 1)
                    .params("toFetch", isSupport)
                    .params("returnUab", getText(mTvUab))
                    .params("weight", getText(et_weight))
                    .params("searchKey", keyword)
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
                                JSONObject jsonObject = new JSONObject(s);
                                boolean result = jsonObject.getBoolean("success");
                                if (result) {
                                    if (isUp) {
                                        enterPassword();
                                    } else {
                                        try {
                                            showMessage(action + "成功");
                                            EventBus.getDefault().post("SaveContract");
                                            finish();
                                        } catch (Exception e) {
                                            ThrowableExtension.printStackTrace(e);
                                        }
                                    }
                                } else {
                                    // The screen stays open after a failure so the user can retry.
                                    // The in-progress message is not shown.
                                    if (!jsonObject.getString("msg").contains("请求中,请稍候重试")) {
                                        showShortToast(jsonObject.getString("msg"));
                                    }
                                }
                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                    });
        } else {
            //调用接口
            OkGo.post("https://api.example/front/businessProduct/editBusinessProduct")
                    .params("id", id)
                    .params("templateId", mTemplateContract.getId())
                    .params("title", getText(mEtCommodityName))
                    .params("productClassId", mTemplateContract.getProductClassId())
                    .params("marketPrice", mTemplateContract.getMarketPrice())
                    .params("spikePrice", mTemplateContract.getSpikePrice())
                    .params("costPrice", getText(mEtCommodityPrices))
                    .params("businessId", mBusinessId)
                    .params("returnUab", getText(mTvUab))
                    .params("weight", getText(et_weight))
                    .params("toFetch", isSupport)
                    .params("freightTemplateId", freightId)
                    .params("searchKey", keyword)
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
                                JSONObject jsonObject = new JSONObject(s);
                                boolean result = jsonObject.getBoolean("success");
                                if (result) {
                                    if (isUp) {
                                        enterPassword();
                                    } else {
                                        try {
                                            showMessage(action + "成功");
                                            EventBus.getDefault().post("SaveContract");
                                            finish();
                                        } catch (Exception e) {
                                            ThrowableExtension.printStackTrace(e);
                                        }
                                    }
                                } else {
                                    if (!jsonObject.getString("msg").contains("请求中,请稍候重试")) {
                                        showShortToast(jsonObject.getString("msg"));
                                    }
                                }
                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                    });
        }
    }

    /**
     * 我的商品详情
     */
    public void getProductDetail(String productID, String memberId) {
        OkGo.get("https://api.example/front/product/getDetail/" + productID)
                .tag("Info")
                .params("memberId", memberId)
                .execute(new JsonCallback() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            HttpResultBean firstParse = gson.fromJson(s, HttpResultBean.class);
                            if (firstParse.getSuccess()) {
                                Type type = new TypeToken<HttpResultBean<ProductDetailBean>>() {
                                }.getType();
                                HttpResultBean<ProductDetailBean> bean = gson.fromJson(s, type);
                                id = bean.getObj().getId();
                                mTemplateContract.setProductClassId(Integer.parseInt(bean.getObj().getProductClassId()));
                                // The spike price must be set before the cost price text below,
                                // because setting that text triggers the price watcher, which
                                // reads it.
                                mTemplateContract.setSpikePrice(Double.parseDouble(bean.getObj().getSpikePrice()));
                                mTemplateContract.setMarketPrice(Double.parseDouble(bean.getObj().getMarketPrice()));
                                mTemplateContract.setMaxReturnUab(bean.getObj().getMaxReturnUab());
                                mTemplateContract.setMinReturnUab(bean.getObj().getMinReturnUab());
                                freightId = bean.getObj().getFreightTemplateId();
                                mEtFree.setText(bean.getObj().getFreightTemplateName());
                                et_weight.setText(bean.getObj().getWeight() + "");
                                mEtCommodityName.setText(bean.getObj().getTitle());
                                mEtCommodityPrices.setText(bean.getObj().getConstPrice());
                                // This write comes after the cost price text, so the server's
                                // stored return points replace the value the price watcher just
                                // computed.
                                mTvUab.setText(bean.getObj().getReturnUab() + "");
                                mKeyword.setText(bean.getObj().getSearchKey());
                                mMinPrices = mTemplateContract.getSpikePrice() - mTemplateContract.getMaxReturnUab();
                                mMaxPrices = mTemplateContract.getSpikePrice() - mTemplateContract.getMinReturnUab();
                                mEtCommodityPrices.setHint("价格范围：" + mMinPrices + "-" + mMaxPrices + "元");
                                isSupport = bean.getObj().getToFetch();
                                // Checking the matching radio button also fires the group
                                // listener, which writes the same value back to isSupport. Values
                                // outside 0 to 2 leave the buttons unchanged.
                                switch (isSupport) {
                                    case 0:
                                        mRgSupport.check(mRbtnNotSupport.getId());
                                        break;
                                    case 1:
                                        mRgSupport.check(mRbtnOnlySupport.getId());
                                        break;
                                    case 2:
                                        mRgSupport.check(mRbtnSupport.getId());
                                        break;
                                }
                            } else {
                                showMessage(firstParse.getMsg());
                            }
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showMessage("加载失败!");
                    }

                });
    }

    /**
     * Loads the business's freight templates. A non-empty list refreshes the parallel lists and
     * opens the picker. An empty or missing list offers to open FreightActivity for that business.
     * A server failure toasts its message unless it is the in-progress text.
     */
    private void getFreightModel() {
        showLoading();
        OkGo.get(API.GetFreightModel)
                .params("businessId", businessId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            FreightModelBean modelBean = new Gson().fromJson(s, FreightModelBean.class);
                            if (modelBean.isSuccess()) {
                                if (modelBean.getObj() != null && modelBean.getObj().size() > 0) {
                                    // Both lists are cleared before they are refilled, so the
                                    // picker indices line up with the new response only.
                                    beanList.clear();
                                    stringList.clear();
                                    beanList.addAll(modelBean.getObj());
                                    for (int i = 0; i < modelBean.getObj().size(); i++) {
                                        stringList.add(modelBean.getObj().get(i).getTemplateName());
                                    }
                                    selectProvince();
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ReleaseTemplateContractActivity.this);
                                    builder.setMessage("没有运费模板，是否添加运费模板");
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            startActivity(new Intent(ReleaseTemplateContractActivity.this, FreightActivity.class).putExtra("businessId", businessId));
                                        }
                                    });
                                    builder.create().show();
                                }
                            } else {
                                if (!modelBean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(modelBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            dismissLoading();
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showMessage("运费模板获取失败");
                    }
                });
    }
}
