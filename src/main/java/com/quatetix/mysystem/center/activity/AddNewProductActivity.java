/*
 * Runs the screen where a merchant enters a new product or contract, picks images, a category, a
 * freight template and specs, and then saves or publishes it. Submitting is a chain of server
 * calls linked by callbacks. The product record is created first, then the first compressed main
 * image is sent as the thumbnail, then each main image and each detail image one at a time. At the
 * end the screen either closes after saving or opens a password dialog that shelves the product.
 * Every request uses the product id fetched when the screen opens, and contractType 1 swaps
 * labels, hides the points views and shows a subsidy picker.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.ParentRulesAdapter;
import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.base.BaseModel;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.FreightModelBean;
import com.quatetix.mysystem.bean.PropertyBean;
import com.quatetix.mysystem.bean.PropertyBean.ChildPropertysBean;
import com.quatetix.mysystem.bean.PropertyBean.ParentPropertyBean;
import com.quatetix.mysystem.bean.SelectPicVideoBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.BigDecimalUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.ItemDivider;
import com.quatetix.mysystem.widget.RelativeSizeTextView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.hys.utils.InitCacheFileUtils;
import com.hys.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Each image grid keeps two lists: a display list and a list of compressed file paths at matching
 * positions. The upload chain reads only the compressed lists.
 */
public class AddNewProductActivity extends AppBaseActivity {

    @BindView(R.id.add_moven)
    Button add_moven;

    @BindView(R.id.up_sj)
    Button up_sj;

    @BindView(R.id.btn_add_rules)
    Button btn_add_rules;

    @BindView(R.id.recycler_rules)
    RecyclerView recycler_rules;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_spikePrice)
    EditText et_spikePrice;

    @BindView(R.id.et_marketPrice)
    EditText et_marketPrice;

    @BindView(R.id.et_cost_price)
    EditText et_cost_price;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.ll_uab)
    LinearLayout mLlUab;

    @BindView(R.id.rv_detail_image)
    RecyclerView mRvDetailImage;

    @BindView(R.id.rv_add_image)
    RecyclerView mRvAddImage;

    @BindView(R.id.et_detail)
    EditText et_detail;

    @BindView(R.id.tv_marketPrice)
    TextView tvMarketPrice;

    @BindView(R.id.rbtn_not_support)
    RadioButton mRbtnNotSupport;

    @BindView(R.id.rbtn_only_support)
    RadioButton mRbtnOnlySupport;

    @BindView(R.id.rbtn_support)
    RadioButton mRbtnSupport;

    @BindView(R.id.rg_support)
    RadioGroup mRgSupport;

    @BindView(R.id.tv_uab)
    EditText tv_uab;

    @BindView(R.id.tv_deduct_uab)
    RelativeSizeTextView tv_deduct_uab;

    @BindView(R.id.view)
    View mView;

    @BindView(R.id.et_weight)
    EditText et_weight;

    @BindView(R.id.et_free)
    TextView et_free;

    @BindView(R.id.et_keyword)
    EditText mKeyword;

    @BindView(R.id.rl_subsidy)
    RelativeLayout mRlSubsidy;

    @BindView(R.id.v_subsidy)
    View mVSubsidy;

    @BindView(R.id.tv_subsidy)
    TextView mTvSubsidy;

    /**
     * Renders list as the spec-group rows. The rows are refreshed after check prunes the list and
     * after btn_add_rules appends to it.
     */
    private ParentRulesAdapter parentRulesAdapter;
    /**
     * Spec groups. Each group has one parent spec and a list of child specs with a name and a
     * stock. check prunes this list, setUab totals its stock and Gson turns it into propertyJson.
     */
    private ArrayList<PropertyBean> list;
    /**
     * Set once the server accepts the product record. A later save or publish then skips the
     * confirm dialog and the create request and goes straight to the image uploads for the same
     * id.
     */
    private boolean isAdd;
    /**
     * True when the publish button started the chain. uploadProductInfo reads it at the end to
     * choose between the password dialog and a plain save.
     */
    private boolean isUp;
    /**
     * Follows the radio group: rbtn_not_support is 0, rbtn_only_support is 1 and rbtn_support is
     * 2. The value is sent as toFetch.
     */
    private int isSupport = 0;
    private BaseModel baseModel;
    /**
     * JSON of the pruned spec list, built in check and sent as propertyJson.
     */
    private String property;
    /**
     * Category id returned by SelectTypeActivity. It stays an empty string until a type is picked,
     * because check tests only the shown name in tv_type.
     */
    private String productClassId = "";
    /**
     * Total stock over every child spec. setUab recomputes it on each call and multiplies it into
     * the deduction text.
     */
    private int inventory;
    /**
     * Id of the chosen freight template, set by the picker in selectProvince. It stays null until
     * a choice is made, because check tests only the text of et_free.
     */
    private String freightId;
    /**
     * Product id from getProductId. It is sent as productId or id by the create, upload and shelve
     * requests.
     */
    private String id;
    private String businessId = "";
    /**
     * Read from the intent with 0 as default. A value of 1 switches the form into self-run product
     * mode in initView, addCustomProduct and the dialog wording.
     */
    private int mContractType;
    /**
     * The pattern keeps at least one integer digit and exactly two decimals, so 1.999 formats as
     * 2.00 and .5 as 0.50.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    /**
     * Index picked in the subsidy picker and sent as giveNumber. It is 0 until a choice is made.
     */
    private int mGiveNumber;
    private List<String> mSubsidyList;

    /**
     * Request codes that let onActivityResult tell the main-image picker, the detail-image picker
     * and the category screen apart.
     */
    public static int REQUEST_IMAGE_ONE = 10086;
    public static int REQUEST_IMAGE_TWO = 10087;
    public static int SELECT_TYPE = 10088;

    private AddImageAdapter mAddImageAdapterOne;
    private AddImageAdapter mAddImageAdapterTwo;

    /**
     * Display lists for the main-image grid and the detail-image grid. Entries are added as soon
     * as the picker returns.
     */
    public List<SelectPicVideoBean> mImageListOne = new ArrayList<>();
    public List<SelectPicVideoBean> mImageListTwo = new ArrayList<>();

    /**
     * Paths of the compressed files, filled by MyRunnable's compression callbacks. Only these
     * lists are checked in check and uploaded.
     */
    public ArrayList<String> mZipImagesOne = new ArrayList<>();
    public ArrayList<String> mZipImagesTwo = new ArrayList<>();

    /**
     * Position of the next image to upload in the main and detail chains. Each counter is reset to
     * 0 when its chain ends or fails, so a retry starts again at the first image.
     */
    int mOne = 0;
    int mTwo = 0;

    public static final String FILE_IMG_NAME = "images";
    public static final String FILE_DIR_NAME = "com.quatetix.mysystem";
    /**
     * Maximum number of images in each grid. It also caps how many images the picker may return.
     */
    public static final int IMAGE_SIZE = 5;

    /**
     * Freight templates and their names, kept in the same order. The index picked in
     * selectProvince looks up both lists.
     */
    private List<FreightModelBean.ObjBean> beanList = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();
    /**
     * Search keywords taken from mKeyword in check, with full-width commas turned into ASCII
     * commas. Sent as searchKey.
     */
    private String keyword = "";

    /**
     * Created with the activity on the main thread, so handleMessage runs there. MyRunnable's
     * worker thread sends what 1 or 2 here so the matching grid adapter is notified on the UI
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mAddImageAdapterOne.notifyDataSetChanged();
                    break;
                case 2:
                    mAddImageAdapterTwo.notifyDataSetChanged();
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window so the focused field stays visible above the soft keyboard, instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.add_new_product_layout);
        // The business id is sent with the create, shelve and freight-template requests. It is
        // null if the starting intent has no such extra.
        businessId = getIntent().getStringExtra("businessId");
        mContractType = getIntent().getIntExtra("contractType", 0);
        // Binding has to come before initView, which uses the bound views right away.
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        initView();
        // Fetching the id early means it is usually ready when the user submits. addCustomProduct
        // asks again if it is still empty.
        getProductId();
        baseModel = new BaseModel();
        // Setting this after initView has registered the listener runs that listener once, so
        // isSupport agrees with the checked button.
        mRgSupport.check(mRbtnNotSupport.getId());
    }

    /**
     * Sets up the mode-specific labels, the starting spec row, both image grids, the price
     * watchers and the pick-up radio group. Any exception is logged and the rest of the setup is
     * skipped.
     */
    private void initView() {
        try {
            // Self-run product mode. The market price label becomes the order price, the points
            // row and deduction text are hidden, and the subsidy row is shown.
            if (mContractType == 1) {
                setTitle("发布健康优选专区自营产品");
                add_moven.setText("保存产品");
                up_sj.setText("发布产品");
                tvMarketPrice.setText("订货价");

                mLlUab.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
                tv_deduct_uab.setVisibility(View.GONE);
                mRlSubsidy.setVisibility(View.VISIBLE);
                mVSubsidy.setVisibility(View.VISIBLE);

                mSubsidyList = new ArrayList<>();
                // Fixed-size list of subsidy labels from resources. The index picked from it in
                // selectSubsidy becomes mGiveNumber.
                mSubsidyList = Arrays.asList(getResources().getStringArray(R.array.subsidy));

            } else {
                setTitle("发布新合约");
            }

            list = new ArrayList<>();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recycler_rules.setLayoutManager(layoutManager);
            parentRulesAdapter = new ParentRulesAdapter(this, R.layout.add_product_rules_layout, list);
            recycler_rules.setAdapter(parentRulesAdapter);

            // Starts with one empty spec group that holds one empty child, so the form shows a row
            // to fill in.
            PropertyBean propertyBean = new PropertyBean();
            propertyBean.setParentProperty(new ParentPropertyBean());
            List<ChildPropertysBean> childBeanList = new ArrayList<>();
            ChildPropertysBean childBean = new ChildPropertysBean();
            childBeanList.add(childBean);
            propertyBean.setChildPropertys(childBeanList);
            list.add(propertyBean);
            parentRulesAdapter.notifyDataSetChanged();

            mAddImageAdapterOne = new AddImageAdapter(this, R.layout.item_add_image, mImageListOne);
            // Only a click at a position equal to the image count, one past the last image, opens
            // the picker. For example, with 3 images a click at position 3 asks for at most 5 - 3
            // = 2 more.
            mAddImageAdapterOne.setOnItemClickListener((adapter, view, position) -> {
                if (mImageListOne.size() == position) {
                    if (mImageListOne.size() < IMAGE_SIZE) {
                        MultiImageSelector.create()
                                .showCamera(true)
                                .count(IMAGE_SIZE - mImageListOne.size())
                                .multi()
                                .start(AddNewProductActivity.this, REQUEST_IMAGE_ONE);
                    } else {
                        showMessage("最多上传5张图片哟");
                    }
                }
            });
            // Removes the same position from the display list and the compressed list so the two
            // stay aligned. Any exception from either remove is logged.
            mAddImageAdapterOne.setOnItemChildClickListener((adapter, view, position) -> {
                try {
                    mImageListOne.remove(position);
                    mZipImagesOne.remove(position);
                    mAddImageAdapterOne.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Four columns with a transparent 5-wide divider. The detail grid below uses the same
            // layout.
            GridLayoutManager gridLayoutManagerOne = new GridLayoutManager(this, 4);
            mRvAddImage.setLayoutManager(gridLayoutManagerOne);
            mRvAddImage.setItemAnimator(new DefaultItemAnimator());
            mRvAddImage.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(5));
            mRvAddImage.setAdapter(mAddImageAdapterOne);

            mAddImageAdapterTwo = new AddImageAdapter(this, R.layout.item_add_image, mImageListTwo);
            mAddImageAdapterTwo.setOnItemClickListener((adapter, view, position) -> {
                if (mImageListTwo.size() == position) {
                    if (mImageListTwo.size() < IMAGE_SIZE) {
                        MultiImageSelector.create()
                                .showCamera(true)
                                .count(IMAGE_SIZE - mImageListTwo.size())
                                .multi()
                                .start(AddNewProductActivity.this, REQUEST_IMAGE_TWO);
                    } else {
                        showMessage("最多上传5张图片哟");
                    }
                }
            });
            mAddImageAdapterTwo.setOnItemChildClickListener((adapter, view, position) -> {
                try {
                    mImageListTwo.remove(position);
                    mZipImagesTwo.remove(position);
                    mAddImageAdapterTwo.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            GridLayoutManager gridLayoutManagerTwo = new GridLayoutManager(this, 4);
            mRvDetailImage.setLayoutManager(gridLayoutManagerTwo);
            mRvDetailImage.setItemAnimator(new DefaultItemAnimator());
            mRvDetailImage.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(5));
            mRvDetailImage.setAdapter(mAddImageAdapterTwo);

            // A change to the sale price is first trimmed to two decimals, then setUab recomputes
            // the points and the deduction text.
            et_spikePrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @SuppressLint("SetTextI18n")
                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        judgeAccuracy(s.toString(), et_spikePrice);
                        setUab();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // A change to the market price is only trimmed to two decimals. It does not affect the
            // points.
            et_marketPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @SuppressLint("SetTextI18n")
                @Override
                public void afterTextChanged(Editable s) {
                    judgeAccuracy(s.toString(), et_marketPrice);
                }
            });

            // A change to the cost price is trimmed to two decimals, then setUab recomputes the
            // points.
            et_cost_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @SuppressLint("SetTextI18n")
                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        judgeAccuracy(s.toString(), et_cost_price);
                        setUab();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Reads the checked id from the group, not from checkedId, and maps it to isSupport.
            // An unknown id keeps the previous value.
            mRgSupport.setOnCheckedChangeListener((group, checkedId) -> {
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
                    default:
                        break;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until both the sale price and the cost price are non-empty. Exceptions from the
     * helpers, for example on text that is not a number, are logged and the shown values stay as
     * they were.
     */
    public void setUab() {
        try {
            if (!TextUtils.isEmpty(getText(et_spikePrice)) && !TextUtils.isEmpty(getText(et_cost_price))) {
                // Example: two groups whose children have stocks 3 and 5, and 2, give inventory
                // 10. The total is rebuilt from zero on each call, so removed rows stop counting.
                inventory = 0;
                for (PropertyBean propertyBean : list) {
                    for (ChildPropertysBean childPropertysBean : propertyBean.getChildPropertys()) {
                        inventory += childPropertysBean.getStock();
                    }
                }
                // Fills tv_uab from BigDecimalUtils.sub applied to the sale price and the cost
                // price with scale 2. check later rejects a negative value here.
                tv_uab.setText(BigDecimalUtils.sub(getText(et_spikePrice), getText(et_cost_price), 2));

                // The deduction figure is BigDecimalUtils.mul of the tv_uab text and the total
                // stock with scale 2, shown inside the fixed sentence.
                tv_deduct_uab.setEndText("发布该合约需扣除 " + BigDecimalUtils.mul(getText(tv_uab), String.valueOf(inventory), 2) + " 个权益凭证积分，取消该合约，相应权益凭证积分将返还账户。");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when more than two characters follow the dot. For example, "1.999" has three, so
     * it becomes "2.00". Setting the text fires the watcher again, but the new text has exactly
     * two decimals, so the second pass changes nothing.
     */
    public void judgeAccuracy(String s, EditText editText) {
        if (s.contains(".")) {
            if (s.toString().length() - s.toString().indexOf(".") - 1 > 2) {
                String result = decimalFormat.format(Double.valueOf(s.toString()));
                editText.setText(result);
                // Puts the cursor at the end, because setText would otherwise move it to the
                // start.
                editText.setSelection(result.length());
                ToolUtils.showShortToast(this, "价格不能多于两位小数", false);
            }
        }
    }


    /**
     * Dispatches the bound clicks: save, publish, add spec group, pick category, pick freight
     * template and pick subsidy.
     */
    @OnClick({R.id.add_moven, R.id.up_sj, R.id.btn_add_rules, R.id.ll_select_type, R.id.rl_fright, R.id.tv_subsidy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_moven:
                //保存新产品
                add_moven.setFocusable(true);
                add_moven.setFocusableInTouchMode(true);
                add_moven.requestFocus();

                // check returns true when input is invalid and has already shown the reason, so
                // the chain starts only on false. isUp is set before the call so the end of the
                // upload chain knows which button was used.
                if (!check()) {
                    isUp = false;
                    addCustomProduct(isUp); // 添加并判断是否要上传
                }
                break;
            case R.id.up_sj:
                //发布新产品
                up_sj.setFocusable(true);
                up_sj.setFocusableInTouchMode(true);
                up_sj.requestFocus();

                if (!check()) {
                    isUp = true;
                    addCustomProduct(isUp); // 添加并判断是否要上传
                }
                break;
            case R.id.btn_add_rules:
                //添加规则
                boolean isExist = false;
                // Every existing rule needs a parent name before another rule may be added.
                // isExist stays false only when the list is empty, and then a first rule is added.
                for (PropertyBean propertyBean : list) {
                    if (TextUtils.isEmpty(propertyBean.getParentProperty().getName())) {
                        ToastUtils.getInstance().show(this, "请输入完整的商品父级规格,才能继续添加规格哟");
                        return;
                    }
                    isExist = true;
                }

                if (isExist || list.isEmpty()) {
                    PropertyBean ruleBean = new PropertyBean();
                    ruleBean.setParentProperty(new ParentPropertyBean());
                    List<ChildPropertysBean> childBeanList = new ArrayList<>();
                    ChildPropertysBean childBean = new ChildPropertysBean();
                    childBeanList.add(childBean);
                    ruleBean.setChildPropertys(childBeanList);
                    list.add(ruleBean);
                    // 刷新新增子对象
                    parentRulesAdapter.notifyItemInserted(list.size() - 1);
                }
                break;
            case R.id.ll_select_type:
                // The category screen receives the contract type. Its result comes back in
                // onActivityResult under SELECT_TYPE.
                Intent intent = new Intent(getApplicationContext(), SelectTypeActivity.class);
                intent.putExtra("Type", mContractType);
                startActivityForResult(intent, SELECT_TYPE);
                break;
            case R.id.rl_fright:
                // Loads the templates first. The picker opens only after they arrive.
                getFreightModel();
                break;
            case R.id.tv_subsidy:
                selectSubsidy();
                break;
        }
    }

    /**
     * 检测输入的合法性
     *
     * @return 输入不合法时返回 true
     */
    private boolean check() {
        // Validates in a fixed order and stops at the first failure with a message. The spec
        // pruning runs only after the name and category pass, and it changes list even if a later
        // check fails.
        try {
            String name = et_name.getText().toString().trim();
            String spikePrice = et_spikePrice.getText().toString().trim();
            String marketPrice = et_marketPrice.getText().toString().trim();
            String cost_price = et_cost_price.getText().toString().trim();
            String detali = et_detail.getText().toString().trim();
            String freight = et_free.getText().toString().trim();
            String weight = et_weight.getText().toString().trim();

            // Full-width commas are turned into ASCII commas so the keywords reach the server with
            // a single separator.
            keyword = mKeyword.getText().toString().trim();
            if (keyword.contains("，")) {
                keyword = keyword.replace("，", ",");
            }

            if (TextUtils.isEmpty(name)) {
                showShortToast("请输入商品名称");
                return true;
            }

            if (TextUtils.isEmpty(tv_type.getText().toString())) {
                showShortToast("请选择商品分类");
                return true;
            }

            // Shallow copy used only to compare sizes. Only whole-group removals change the size;
            // removing single children does not trigger the corrected-spec message.
            ArrayList<PropertyBean> rulesBeforePruning = new ArrayList<>(list);

            // 删除名称为空或库存不大于0的子规格,只剩这一个子规格时删除整个规格
            for (int i = list.size() - 1; i >= 0; i--) {
                // Both levels are walked from the end so that removing an entry does not shift the
                // entries still to be visited.
                if (list.get(i).getChildPropertys() != null) {
                    for (int j = list.get(i).getChildPropertys().size() - 1; j >= 0; j--) {
                        if (TextUtils.isEmpty(list.get(i).getChildPropertys().get(j).getName())
                                || list.get(i).getChildPropertys().get(j).getStock() <= 0) {
                            // When the failing child is the only one in its group, the whole group
                            // is dropped instead of leaving an empty group.
                            if (list.get(i).getChildPropertys().size() == 1)
                                list.remove(i);
                            else
                                list.get(i).getChildPropertys().remove(list.get(i).getChildPropertys().get(j));
                        }
                    }
                }
            }
            if (rulesBeforePruning.size() != list.size()) {
                showShortToast("规格已修正");
            }
            // The rows are refreshed and the points recomputed because pruning may have removed
            // stock from the total.
            parentRulesAdapter.notifyDataSetChanged();
            setUab();

            // The JSON is built from the pruned list. An empty list counts as no specs even though
            // Gson would still produce "[]".
            property = new Gson().toJson(list);
            if (list.isEmpty() || TextUtils.isEmpty(property)) {
                showShortToast("请输入规格");
                return true;
            }
            if (TextUtils.isEmpty(spikePrice)) {
                showShortToast("请输入销售价");
                return true;
            }
            if (TextUtils.isEmpty(marketPrice)) {
                showShortToast("请输入市场价");
                return true;
            }
            if (TextUtils.isEmpty(cost_price)) {
                showShortToast("请输入成本价");
                return true;
            }

            // Float.valueOf throws on an empty or non-numeric tv_uab, and the catch below then
            // reports the input as invalid.
            if (Float.valueOf(getText(tv_uab)) < 0) {
                showShortToast("权益凭证积分不能为负哟");
                return true;
            }
            // Only the compressed lists are tested, so an image that is shown but whose
            // compression has not yet added a path does not count here.
            if (mZipImagesOne == null || mZipImagesOne.size() == 0) {
                showMessage("请选择商品图片");
                return true;
            }
            if (mZipImagesTwo == null || mZipImagesTwo.size() == 0) {
                showMessage("请选择商品详情图片");
                return true;
            }
            if (TextUtils.isEmpty(detali)) {
                showShortToast("请输入商品详情");
                return true;
            }

            // The template is tested through its shown name in et_free, not through freightId.
            if (TextUtils.isEmpty(freight)) {
                showMessage("请选择运费模板");
                return true;
            }
            if (TextUtils.isEmpty(weight)) {
                showMessage("请输入重量");
                return true;
            }
        } catch (Exception e) {
            // Any exception during validation is treated as invalid input so the chain does not
            // start.
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * 上传商品主图片(第一张)
     */
    private void uploadThumbnail() {
        // First step after the product record exists. It sends the first compressed main image as
        // the thumbnail, and on success hands over to the carousel uploads with the loading
        // indicator still shown.
        showLoading();
        String url = "https://api.example/front/businessProduct/uploadThumbnail";
        Map<String, String> param = new HashMap<>();
        param.put("productId", id);

        // Both callers call this only when mZipImagesOne has at least one entry, so index 0
        // exists.
        baseModel.sendPicToServer(url, param, new File(mZipImagesOne.get(0)), new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean result = jsonObject.getBoolean("success");
                    if (result) {
                        uploadBroadcastProduct();
                    } else {
                        dismissLoading();
                        // Server messages that contain the in-progress retry text are not shown.
                        // Every other failure message is shown as a toast. The same filter is used
                        // in the other callbacks.
                        if (!jsonObject.getString("msg").contains("请求中,请稍候重试")){
                            showShortToast(jsonObject.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    dismissLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                showMessage("连接服务器错误");
            }
        });
    }

    /**
     * 逐张上传商品轮播图片
     */
    private void uploadBroadcastProduct() {
        // Sends one carousel image per request and calls itself from the success callback until
        // all main images are sent. Index 0 is sent again here, so the thumbnail image also
        // becomes the first carousel image.
        showLoading();
        String url = "https://api.example/front/businessProduct/uploadBroadcastProduct";
        Map<String, String> param = new HashMap<>();
        param.put("productId", id);

        // Example with 3 images: mOne goes 0, 1, 2 across three requests. After the third success
        // it equals 3, so the detail uploads start and the counter goes back to 0.
        if (mOne < mZipImagesOne.size()) {
            baseModel.sendPicToServer(url, param, new File(mZipImagesOne.get(mOne)), new JsonCallback() {
                @Override
                public void onSuccess(String s, Call call, okhttp3.Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        boolean result = jsonObject.getBoolean("success");
                        if (result) {
                            mOne += 1;
                            if (mOne == mZipImagesOne.size()) {
                                uploadProductInfo();
                                mOne = 0;
                            } else {
                                uploadBroadcastProduct();
                            }
                        } else {
                            dismissLoading();
                            if (!jsonObject.getString("msg").contains("请求中,请稍候重试")) {
                                showShortToast(jsonObject.getString("msg"));
                            }
                            // A rejected image stops the chain and resets the counter. Since isAdd
                            // is already true, the next tap restarts from the thumbnail.
                            mOne = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, okhttp3.Response response, Exception e) {
                    super.onError(call, response, e);
                    dismissLoading();
                    showMessage("连接服务器错误");
                    mOne = 0;
                }
            });
        } else {
            // Reached only if the counter already points past the last image. The chain goes
            // straight on to the detail images.
            uploadProductInfo();
            mOne = 0;
        }
    }

    /**
     * 逐张上传详情图片
     */
    private void uploadProductInfo() {
        // Sends the detail images one per request in the same way, using mTwo. After the last one
        // it either asks for the password to shelve the product (publish) or reports the save and
        // closes.
        showLoading();
        String url = "https://api.example/front/businessProduct/uploadProductInfo";
        Map<String, String> param = new HashMap<>();
        param.put("productId", id);

        if (mTwo < mZipImagesTwo.size()) {
            baseModel.sendPicToServer(url, param, new File(mZipImagesTwo.get(mTwo)), new JsonCallback() {
                @Override
                public void onSuccess(String s, Call call, okhttp3.Response response) {
                    try {
                        Gson gson = new Gson();
                        // Unlike the earlier steps, the reply is read through BaseBean and not
                        // JSONObject.
                        BaseBean resultBean = gson.fromJson(s, BaseBean.class);
                        if (resultBean.isSuccess()) {
                            mTwo += 1;
                            Log.d("Bitmap", "添加产品详情图片" + mTwo);
                            if (mTwo == mZipImagesTwo.size()) {
                                // Publish goes on to the password dialog. Save waits 3000 ms,
                                // posts the SaveContract event, shows a message and closes the
                                // screen.
                                if (isUp) {
                                    dismissLoading();
                                    enterPassword();
                                } else {
                                    new Handler().postDelayed(() -> {
                                        dismissLoading();
                                        EventBus.getDefault().post("SaveContract");
                                        showMessage("保存成功");
                                        finish();
                                    }, 3000);
                                }
                                mTwo = 0;
                            } else {
                                uploadProductInfo();
                            }
                        } else {
                            dismissLoading();
                            if (!resultBean.getMsg().contains("请求中,请稍候重试")) {
                                showShortToast(resultBean.getMsg());
                            }
                            mTwo = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, okhttp3.Response response, Exception e) {
                    super.onError(call, response, e);
                    dismissLoading();
                    showMessage("连接服务器错误");
                    mTwo = 0;
                }
            });
        } else {
            // Reached when there are no detail images left at this index. It takes the same
            // publish-or-save path as the last successful upload.
            if (isUp) {
                dismissLoading();
                enterPassword();
            } else {
                new Handler().postDelayed(() -> {
                    dismissLoading();
                    EventBus.getDefault().post("SaveContract");
                    showMessage("保存成功");
                    finish();
                }, 3000);
            }
            mTwo = 0;
        }
    }

    /**
     * 上架商品
     *
     * @param id  商品id
     * @param pwd 操作密码
     */
    public void upOrDown(String id, String pwd) {
        // Asks the server to shelve the product with isShelf set to 1, the business id and the
        // entered password. The screen closes on both success and rejection.
        showLoading();
        PostRequest request = OkGo.post("https://api.example/front/businessProduct/editIsShelf")
                .params("businessId", businessId)
                .params("productId", id)
                .params("pwd", pwd)
                .params("isShelf", 1);
        request.execute(new JsonCallback() {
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
                    boolean success = jsonObject.getBoolean("success");

                    if (success) {
                        // On success the screen waits 3000 ms, then shows the server message,
                        // posts NewContract and closes. The loading indicator stays up during the
                        // wait.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    dismissLoading();
                                    showShortToast(jsonObject.getString("msg"));
                                    EventBus.getDefault().post("NewContract");
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 3000);

                    } else {
                        dismissLoading();
                        if (!jsonObject.getString("msg").contains("请求中,请稍候重试")) {
                            showShortToast(jsonObject.getString("msg"));
                        }
                        // A rejected shelve request still closes the screen. The product record
                        // and its images were already stored by the earlier steps.
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取商品id
     */
    private void getProductId() {
        // Requests a new product id when the screen opens. An error is toasted, and id stays null
        // until a reply arrives. Every later request on this screen sends this id.
        PostRequest request = OkGo.post("https://api.example/front/businessProduct/getProductId");
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showShortToast("商品id获取失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The reply's obj field is read as the id string. A reply without it throws,
                    // the error is logged and id keeps its previous value.
                    id = jsonObject.getString("obj");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加商品
     *
     * @param isUp 是否要立即上架
     */
    private void addCustomProduct(boolean isUp) {
        // Without an id nothing can be created, so the user is told, a new id is requested, and
        // the tap has to be repeated.
        if (TextUtils.isEmpty(id)) {
            showShortToast("商品id获取失败");
            getProductId();
            return;
        }
        // After a successful create only the uploads are repeated, so a retry neither asks again
        // nor creates a second record.
        if (isAdd) {
            if (mZipImagesOne != null && mZipImagesOne.size() > 0) {
                uploadThumbnail();
            } else {
                dismissLoading();
                showMessage("请选择商品图片");
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String action = "";
            String target = "";
            String content = "";
            // The dialog wording is built from the button that was used and the contract type. A
            // type other than 0 or 1 leaves target and content empty.
            if (isUp) {
                action = "发布";
            } else {
                action = "保存";
            }
            if (mContractType == 0) {
                target = "智能合约";
                content = "新合约？";
            } else if (mContractType == 1) {
                target = "自营产品";
                content = "新自营产品？";
            }
            String finalTarget = target;
            String finalContent = content;
            String finalAction = action;
            builder.setTitle(finalAction + finalTarget)//设置对话框标题
                    .setMessage("是否确认" + finalAction + finalContent)//设置显示的内容
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮

                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                            // Confirming sends the whole form in one create request. Field values
                            // are read now, after check has already pruned the specs and built
                            // property.
                            showLoading();
                            Map<String, String> stringMap = new HashMap<>();
                            stringMap.put("id", id);
                            stringMap.put("title", et_name.getText().toString().trim());
                            stringMap.put("productClassId", productClassId);
                            // Self-run products send the market-price field twice, as
                            // orderGoodsPrice and marketPrice, plus the subsidy index. Other
                            // contracts send only marketPrice.
                            if (mContractType == 1) {
                                //自营产品
                                stringMap.put("orderGoodsPrice", et_marketPrice.getText().toString().trim());
                                stringMap.put("marketPrice", et_marketPrice.getText().toString().trim());
                                stringMap.put("giveNumber", String.valueOf(mGiveNumber));
                            } else {
                                stringMap.put("marketPrice", et_marketPrice.getText().toString().trim());
                            }
                            stringMap.put("spikePrice", et_spikePrice.getText().toString().trim());
                            stringMap.put("costPrice", et_cost_price.getText().toString().trim());
                            stringMap.put("freightTemplateId", freightId);
                            // The current time in milliseconds is sent as the product number.
                            stringMap.put("no", String.valueOf(System.currentTimeMillis()));
                            stringMap.put("propertyJson", property);
                            stringMap.put("businessId", businessId);
                            stringMap.put("content", et_detail.getText().toString().trim());
                            // Returns are always sent as not allowed and free shipping as enabled,
                            // whatever the form shows.
                            stringMap.put("isAllowGiveBack", "0");//是否允许退货 0：否 1：是
                            stringMap.put("isFreeFreight", "1"); //是否免费包邮 0：否 1：是
                            stringMap.put("toFetch", String.valueOf(isSupport));
                            stringMap.put("weight", et_weight.getText().toString().trim());
                            // The points value is sent as the text of tv_uab, which setUab filled.
                            stringMap.put("returnUab", tv_uab.getText().toString().trim());
                            stringMap.put("searchKey", keyword);

                            PostRequest request = OkGo.post("https://api.example/front/businessProduct/addCustomProduct")
                                    .params(stringMap);

                            request.execute(new JsonCallback() {
                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            dismissLoading();
                                        }

                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            try {

                                                JSONObject jsonObject = new JSONObject(s);
                                                boolean result = jsonObject.getBoolean("success");
                                                if (result) {
                                                    // Marking the record as created before the uploads
                                                    // means a failed upload can be retried without
                                                    // creating the product again.
                                                    isAdd = true;
                                                    if (mZipImagesOne != null && mZipImagesOne.size() > 0) {
                                                        uploadThumbnail();
                                                    } else {
                                                        dismissLoading();
                                                        showMessage("请选择商品图片");
                                                    }
                                                } else {
                                                    dismissLoading();
                                                    if (!jsonObject.getString("msg").contains("请求中,请稍候重试")) {
                                                        showShortToast(jsonObject.getString("msg"));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // A reply that cannot be parsed only hides the
                                                // loading indicator, without a message.
                                                dismissLoading();
                                            }
                                        }
                                    });

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮

                        public void onClick(DialogInterface dialog, int which) {//响应事件
                        }

                    }).setCancelable(false).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For each image picker, the returned paths are added to the display list at once and
        // handed to a worker thread for compression. A category result fills the shown name and
        // productClassId.
        if (requestCode == REQUEST_IMAGE_ONE && resultCode == RESULT_OK) {
            if ((data != null) && (data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT) != null)) {
                for (int i = 0; i < data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT).size(); i++) {
                    SelectPicVideoBean selectPicVideoBean = new SelectPicVideoBean();
                    selectPicVideoBean.setPath(data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT).get(i));
                    selectPicVideoBean.setVideo(false);
                    mImageListOne.add(selectPicVideoBean);
                }

                // Compression runs off the main thread. The compressed paths are added to
                // mZipImagesOne later, from the callbacks.
                new Thread(new MyRunnable(data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT),
                        mZipImagesOne, 1)).start();
            }
        } else if (requestCode == REQUEST_IMAGE_TWO && resultCode == RESULT_OK) {
            if ((data != null) && (data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT) != null)) {
                for (int i = 0; i < data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT).size(); i++) {
                    SelectPicVideoBean selectPicVideoBean = new SelectPicVideoBean();
                    selectPicVideoBean.setPath(data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT).get(i));
                    selectPicVideoBean.setVideo(false);
                    mImageListTwo.add(selectPicVideoBean);
                }

                new Thread(new MyRunnable(data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT),
                        mZipImagesTwo, 2)).start();
            }
        } else if (requestCode == SELECT_TYPE && resultCode == RESULT_OK) {
            // Only results with RESULT_OK reach here, so a cancelled category screen leaves the
            // earlier choice in place.
            tv_type.setText(data.getStringExtra("type"));
            productClassId = data.getStringExtra("id");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 压缩图片
     */
    private class MyRunnable implements Runnable {
        /**
         * images are the picked paths, zipImages is the compressed list to fill, and what is the
         * handler code (1 for main images, 2 for detail images).
         */
        ArrayList<String> images;
        ArrayList<String> zipImages;
        int what;

        public MyRunnable(ArrayList<String> images, ArrayList<String> zipImages, int what) {
            this.images = images;
            this.zipImages = zipImages;
            this.what = what;
        }


        @Override
        public void run() {
            try {
                for (int i = 0; i < images.size(); i++) {
                    // Paths that contain the placeholder string from resources are skipped, so
                    // only real picks are compressed.
                    if (!images.get(i).contains(APP.getInstance().getString(R.string.glide_plus_icon_string))) {
                        final int j = i;
                        // Luban leaves files under 300 KB uncompressed, and the filter keeps GIFs
                        // and empty paths out of compression. Each onSuccess adds one path to the
                        // target compressed list.
                        Luban.with(AddNewProductActivity.this)
                                .load(images.get(i))     //传入要压缩的图片
                                .ignoreBy(300)          //忽略不压缩图片的大小
                                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))   //过滤不压缩格式
                                .setCompressListener(new OnCompressListener() { //设置回调
                                    @Override
                                    public void onStart() {
                                        Log.d("保存/发布智能合约 Bitmap", "Luban filePath Start");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        Log.d("保存/发布智能合约 Bitmap", "Luban filePath Success" + file.getAbsolutePath());
                                        zipImages.add(file.getAbsolutePath());
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.d("保存/发布智能合约 Bitmap", "Luban filePath Error" + e);
                                        showMessage("图片压缩失败,请重新选择!");
                                    }
                                }).launch();    //启动压缩
                    }
                }
                // Sent once all compressions are launched, to refresh the matching grid on the UI
                // thread.
                Message message = new Message();
                message.what = what;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 输入密码弹出框
     */
    public void enterPassword() {
        // Runs after every image is uploaded for a publish. Confirming with a non-empty password
        // shelves the product, while cancelling keeps it saved but not shelved and closes the
        // screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(AddNewProductActivity.this);
        View view = LayoutInflater.from(AddNewProductActivity.this).inflate(R.layout.item_dialog_view, null);
        final EditText pass = (EditText) view.findViewById(R.id.input_password_et);//密码
        TextView commit = (TextView) view.findViewById(R.id.input_commit_tv);
        TextView cancel = (TextView) view.findViewById(R.id.input_cancel_tv);
        cancel.setVisibility(View.VISIBLE);
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        pass.requestFocus();
        // Asks for the soft keyboard so the password can be typed at once.
        InputMethodManager inputManager = (InputMethodManager) pass.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);
        builder.setTitle("请输入账户密码").setIcon(R.mipmap.logo).setView(view);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = pass.getText().toString().trim();
                // An empty password keeps the dialog open. Cancelling is turned off, so only the
                // two buttons close it.
                if (password.equals("")) {
                    showShortToast("请输入账户密码");
                } else {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    upOrDown(id, password);
                }
            }
        });

        // The product is already saved at this point, so cancelling posts SaveContract as a save
        // would, then closes.
        cancel.setOnClickListener(v -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            EventBus.getDefault().post("SaveContract");
            finish();
        });

        alertDialog.show();
    }

    /**
     * 获取运费列表
     */
    private void getFreightModel() {
        // Loads the business's freight templates. A non-empty list opens the picker, and an empty
        // list offers to open FreightActivity to create one.
        showLoading();
        GetRequest request = OkGo.get(API.GetFreightModel)
                .params("businessId", businessId);
        request.execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The loading indicator is hidden before parsing, so a failed parse leaves no
                    // spinner behind.
                    dismissLoading();
                    FreightModelBean modelBean = new Gson().fromJson(s, FreightModelBean.class);
                    if (modelBean.isSuccess()) {
                        if (modelBean.getObj() != null && modelBean.getObj().size() > 0) {
                            // Both lists are cleared before refilling so repeated taps do not
                            // stack duplicates, and their indices stay matched to each other.
                            beanList.clear();
                            stringList.clear();
                            beanList.addAll(modelBean.getObj());
                            for (int i = 0; i < modelBean.getObj().size(); i++) {
                                stringList.add(modelBean.getObj().get(i).getTemplateName());
                            }
                            selectProvince();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(AddNewProductActivity.this);
                            builder.setMessage("没有运费模板，是否添加运费模板");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startActivity(new Intent(AddNewProductActivity.this, FreightActivity.class)
                                            .putExtra("businessId", businessId));
                                }
                            });
                            builder.create().show();
                        }
                    } else {
                        // A failed reply shows its message, except the in-progress retry text.
                        if (!modelBean.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(modelBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * 选择运费模板
     */
    private void selectProvince() {
        // Shows the template names. The picked index sets both the shown name and freightId from
        // the two matching lists.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(AddNewProductActivity.this, (options1, options2, options3, v) -> {
            try {
                et_free.setText(stringList.get(options1));
                freightId = beanList.get(options1).getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).setTitleText("运费模板")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(stringList);

        pvOptions.show();
    }

    /**
     * 选择补贴
     */
    private void selectSubsidy() {
        // Shows the subsidy labels loaded in initView for contract type 1, where the subsidy row
        // is visible. The picked index is kept as mGiveNumber, so the first label is sent as 0.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(AddNewProductActivity.this, (options1, options2, options3, v) -> {
            try {
                mTvSubsidy.setText(mSubsidyList.get(options1));
                mGiveNumber = options1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).setTitleText("补贴")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(mSubsidyList);

        pvOptions.show();
    }

}
