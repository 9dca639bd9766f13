/*
 * Loads an existing product by id into an edit form and saves the edits through a chain of server
 * calls. The form holds its fields, spec quantities and two image grids. Each grid keeps two
 * lists: display beans for its adapter, and WhetherDelete records that mark each image as kept
 * from the server, newly picked and compressed, or deleted. Once check passes and the user
 * confirms, saving runs in a fixed order: thumbnail upload, carousel uploads and deletes, the main
 * field edit, then new detail image uploads, before posting "SaveContract" and finishing. The
 * counters mOne and mTwo hold back each next step until the last callback of the current one.
 * mContractType, set from the loaded detail, switches titles, visible fields and the price
 * parameters sent.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.view.View;
import android.view.WindowManager;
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
import com.quatetix.mysystem.adapter.SpecificationAdapter;
import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.base.BaseModel;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.FreightModelBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.ModifyBean;
import com.quatetix.mysystem.bean.ProductDetailBean;
import com.quatetix.mysystem.bean.SelectPicVideoBean;
import com.quatetix.mysystem.bean.SpecificationBean;
import com.quatetix.mysystem.bean.WhetherDelete;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.BigDecimalUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.ItemDivider;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.quatetix.mysystem.widget.RelativeSizeTextView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hys.utils.ImageUtils;
import com.hys.utils.InitCacheFileUtils;
import com.hys.utils.SdcardUtils;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.lang.reflect.Type;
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

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 修改商品信息
 */
public class ModifyProductActivity extends AppBaseActivity {

    /**
     * Save button. A tap runs check, and only if nothing is missing does it open the confirm
     * dialog that starts the save chain. Its text is replaced once the detail tells whether this
     * is a self-operated product.
     */
    @BindView(R.id.up_sj)
    Button up_sj;

    @BindView(R.id.et_name)
    EditText et_name;
    /**
     * Looked up by id in onCreate rather than bound. It shows the points value: sale price minus
     * cost price while the user types, or the server's returnUab after loading. check reads it and
     * the edit request sends it as returnUab.
     */
    public EditText tv_uab;
    @BindView(R.id.tv_type)
    TextView tv_type;
    /**
     * Sale price. Its watcher, and the cost price watcher, recompute tv_uab and the deduction
     * sentence whenever both boxes hold text.
     */
    @BindView(R.id.et_spikePrice)
    EditText et_spikePrice;
    @BindView(R.id.et_marketPrice)
    EditText et_marketPrice;
    /**
     * Shows the deduction sentence, the points value times inventory. It is hidden for
     * self-operated products.
     */
    public RelativeSizeTextView tv_deduct_uab;
    @BindView(R.id.et_cost_price)
    EditText et_cost_price;
    /**
     * Shows only the chosen freight template name. The id that is sent is kept in freightId, and
     * the picker sets both from the same index.
     */
    @BindView(R.id.et_free)
    TextView et_free;
    @BindView(R.id.et_detail)
    EditText et_detail;
    /**
     * Weight is checked for emptiness only and sent trimmed as weight.
     */
    @BindView(R.id.et_weight)
    EditText et_weight;
    /**
     * Search keywords. check copies them into keyword, trimmed, with full-width commas turned into
     * ASCII commas.
     */
    @BindView(R.id.et_keyword)
    EditText mKeyword;
    @BindView(R.id.rbtn_not_support)
    RadioButton mRbtnNotSupport;
    @BindView(R.id.rbtn_only_support)
    RadioButton mRbtnOnlySupport;
    @BindView(R.id.rbtn_support)
    RadioButton mRbtnSupport;
    /**
     * Radio group whose checked button maps to isSupport in setListener. The detail load checks
     * the button that matches the server's toFetch value.
     */
    @BindView(R.id.rg_support)
    RadioGroup mRgSupport;
    /**
     * Label of the market price box. It is relabelled for self-operated products, whose price in
     * that box is then also sent as orderGoodsPrice.
     */
    @BindView(R.id.tv_marketPrice)
    TextView tvMarketPrice;
    /**
     * The points row and the divider below are hidden for self-operated products.
     */
    @BindView(R.id.ll_uab)
    LinearLayout mLlUab;
    @BindView(R.id.view)
    View mView;
    /**
     * The subsidy row and its divider are shown only for self-operated products.
     */
    @BindView(R.id.rl_subsidy)
    RelativeLayout mRlSubsidy;
    @BindView(R.id.tv_subsidy)
    TextView mTvSubsidy;
    @BindView(R.id.v_subsidy)
    View mVSubsidy;

    /**
     * Spec list. Its adapter owns the quantity EditTexts that modifyCustomProduct reads at save
     * time.
     */
    @BindView(R.id.recycler_rules)
    MyRecyclerView mRecycleView;

    /**
     * Both buttons are hidden in onCreate, so spec rules cannot be added from this screen.
     */
    @BindView(R.id.btn_add_rules)
    Button btn_add_rules;

    @BindView(R.id.add_moven)
    Button add_moven;


    /**
     * Carousel image grid, backed by mImageListOne.
     */
    @BindView(R.id.rv_add_image)
    RecyclerView mRvAddImage;

    /**
     * Detail image grid, backed by mImageListTwo.
     */
    @BindView(R.id.rv_detail_image)
    RecyclerView mRvDetailImage;
    /**
     * Carousel grid adapter. Its item click opens the picker and its child click deletes an image.
     * The handler redraws it for message 1.
     */
    private AddImageAdapter mAddImageAdapterOne;
    /**
     * Detail grid adapter, wired the same way as the carousel one. The handler redraws it for
     * message 2.
     */
    private AddImageAdapter mAddImageAdapterTwo;
    /**
     * 0, 1 or 2, matching the three radio buttons in order. It is sent as toFetch.
     */
    private int isSupport = 0;
    /**
     * Set from the detail and replaced by the result of the type picker. It is sent as
     * productClassId.
     */
    private String productClassId = "";
    private String businessId = "";
    private String productId = "";
    /**
     * Pattern "#0.00" always writes one integer digit and two decimals, so 0.5 becomes "0.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    private SpecificationAdapter specificationAdapter;
    /**
     * These request codes tell the picker results apart in onActivityResult. SELECT_TYPE is for
     * the type picker.
     */
    public static int REQUEST_IMAGE_ONE = 10086;
    public static int REQUEST_IMAGE_TWO = 10087;
    public static int SELECT_TYPE = 10088;
    /**
     * Cap on images per grid. Each picker call asks for only the remaining slots.
     */
    public static final int IMAGE_SIZE = 5;
    /**
     * These two names form the cache folder created in onCreate and the path where a downloaded
     * thumbnail is saved.
     */
    public static final String FILE_DIR_NAME = "com.quatetix.mysystem";
    public static final String FILE_IMG_NAME = "images";
    /**
     * Display lists read by the grid adapters. A delete always removes the tapped entry here,
     * while the record lists may keep a flagged entry, so the two lists can differ in length.
     */
    public List<SelectPicVideoBean> mImageListOne = new ArrayList<>();
    public List<SelectPicVideoBean> mImageListTwo = new ArrayList<>();

    /**
     * Records that drive saving. A record with path set is a server image, and one with newPath
     * set is a local compressed file. Deleting a server image only flags it, so a delete request
     * with its id can be sent. Deleting a new image drops its record.
     */
    public ArrayList<WhetherDelete> mBgImagesOne = new ArrayList<>();
    public ArrayList<WhetherDelete> mBgImagesTwo = new ArrayList<>();

    /**
     * Index into mSubsidyList. The subsidy picker stores its row here, and the edit request sends
     * it as giveNumber for self-operated products only.
     */
    private int mGiveNumber;          // 服务端返回的补贴档位
    private List<String> mSubsidyList;  // 补贴档位列表

    /**
     * beanList and stringList are filled together from one response, so a picker row index picks
     * the same template in both.
     */
    private List<FreightModelBean.ObjBean> beanList = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();
    /**
     * Template id sent as freightTemplateId. It is set by the detail load or the template picker.
     */
    private String freightId;
    /**
     * mOne counts carousel records already handled in modifyBroadcastProduct, and mTwo counts
     * detail records in uploadProductInfo. Each step ends when its count equals its record list
     * size.
     */
    int mOne = 0;
    int mTwo = 0;
    /**
     * Spec groups from the detail, shared by reference with specificationAdapter.
     */
    private List<SpecificationBean.ObjBean.ListProductPropertyBean> propertyBeans = new ArrayList<>();
    /**
     * Rebuilt from the adapter's EditTexts at each save and sent as propertyJson.
     */
    private List<ModifyBean> modifyBeans = new ArrayList<>();
    private String keyword = "";
    /**
     * Sum of every child spec quantity in the detail. It multiplies the points value in the
     * deduction sentence.
     */
    public int inventory;             //库存
    /**
     * Set to 1 when the detail marks the product as self-operated.
     */
    private int mContractType = 0;   // 默认为智能合约


    /**
     * Redraws a grid on the main thread: what 1 for the carousel, what 2 for the detail grid. The
     * detail load and MyRunnable post to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mAddImageAdapterOne.notifyDataSetChanged();
                    break;
                case 2:
                    mAddImageAdapterTwo.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Its sendPicToServer posts one file, or none for a delete, with form params for every image
     * request here.
     */
    private BaseModel baseModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Pan mode keeps the focused box visible by shifting the window instead of resizing
            // the long form.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            setContentView(R.layout.add_new_product_layout);
            setTitle("修改合约");
            ButterKnife.bind(this);
            setDisplayHomeAsUpEnabled(true);
            // These two views are fetched by hand after ButterKnife binds the rest.
            tv_deduct_uab = findViewById(R.id.tv_deduct_uab);
            tv_uab = findViewById(R.id.tv_uab);
            // Creates the image folder before any thumbnail download tries to save into it.
            InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
            // initView must run before getProductDetail, because the detail callbacks write into
            // adapters and lists created or bound there.
            initView();
            baseModel = new BaseModel();
            businessId = getIntent().getStringExtra("businessId");
            productId = getIntent().getStringExtra("productId");
            memberId = AppPreference.getAppPreference().getString("memberId", "");
            // If either extra is missing, no detail is loaded and the form stays empty.
            if (!TextUtils.isEmpty(businessId) && !TextUtils.isEmpty(productId)) {
                getProductDetail(productId, businessId);
            }
            btn_add_rules.setVisibility(View.GONE);
            add_moven.setVisibility(View.GONE);
            setListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListener() {
        mRgSupport.setOnCheckedChangeListener((group, checkedId) -> {
            // The group's current checked id decides the value. An id outside the three buttons
            // leaves isSupport unchanged.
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
        });
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(manager);
        // The adapter gets propertyBeans by reference, so the detail load only needs to fill that
        // list and notify.
        specificationAdapter = new SpecificationAdapter(R.layout.specification_item_layout, propertyBeans, this, inventory);
        mRecycleView.setAdapter(specificationAdapter);
        try {


            mAddImageAdapterOne = new AddImageAdapter(this, R.layout.item_add_image, mImageListOne);
            mAddImageAdapterOne.setOnItemClickListener((adapter, view, position) -> {
                // A tap whose position equals the list size falls on the tile after the last
                // image, which opens the picker. With 2 images shown and a cap of 5, the picker
                // allows 3 more.
                if (mImageListOne.size() == position) {
                    if (mImageListOne.size() < IMAGE_SIZE) {
                        MultiImageSelector.create()
                                .showCamera(true) // 是否显示相机
                                .count(IMAGE_SIZE - mImageListOne.size()) // 最大选择图片数量
                                .multi() // 多选模式
                                .start(this, REQUEST_IMAGE_ONE);
                    } else {
                        showMessage("最多上传" + IMAGE_SIZE + "张图片哟");
                    }
                }
            });
            // Child click deletes the image at position. Its matching record is found first,
            // because the display bean holds only a path.
            mAddImageAdapterOne.setOnItemChildClickListener((adapter, view, position) -> {
                try {

                    // Only records not yet deleted are compared. The loop breaks right after it
                    // changes the list, so removing inside the for-each does not hit the next
                    // iteration.
                    for (WhetherDelete whetherDelete : mBgImagesOne) {
                        if (!whetherDelete.isDelete()) {
                            if (TextUtils.isEmpty(whetherDelete.getPath())) {
                                // A record without a server path is a new local image. It is
                                // dropped outright because the server never had it.
                                if (whetherDelete.getNewPath().equals(mImageListOne.get(position).getPath())) {
                                    mBgImagesOne.remove(whetherDelete);
                                    break;
                                }
                            } else {
                                // A server image stays in the list flagged as deleted, so
                                // modifyBroadcastProduct can send a delete with its id.
                                if (whetherDelete.getPath().equals(mImageListOne.get(position).getPath())) {
                                    whetherDelete.setDelete(true);
                                    break;
                                }
                            }
                        }
                    }
                    // The display entry is removed whether or not a record matched.
                    mImageListOne.remove(position);
                    mAddImageAdapterOne.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
            // Four columns, with transparent 5-unit spacing between cells.
            GridLayoutManager gridLayoutManagerOne = new GridLayoutManager(this, 4);
            mRvAddImage.setLayoutManager(gridLayoutManagerOne);
            mRvAddImage.setItemAnimator(new DefaultItemAnimator());
            mRvAddImage.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(5));
            mRvAddImage.setAdapter(mAddImageAdapterOne);

            // The detail grid follows the same add and delete rules, but with REQUEST_IMAGE_TWO
            // and its own lists.
            mAddImageAdapterTwo = new AddImageAdapter(this, R.layout.item_add_image, mImageListTwo);
            mAddImageAdapterTwo.setOnItemClickListener((adapter, view, position) -> {
                if (mImageListTwo.size() == position) {
                    if (mImageListTwo.size() < IMAGE_SIZE) {
                        MultiImageSelector.create()
                                .showCamera(true) // 是否显示相机
                                .count(IMAGE_SIZE - mImageListTwo.size()) // 最大选择图片数量
                                .multi() // 多选模式
                                .start(this, REQUEST_IMAGE_TWO);
                    } else {
                        showMessage("最多上传" + IMAGE_SIZE + "张图片哟");
                    }
                }
            });
            mAddImageAdapterTwo.setOnItemChildClickListener((adapter, view, position) -> {
                try {
                    for (WhetherDelete whetherDelete : mBgImagesTwo) {
                        if (!whetherDelete.isDelete()) {
                            if (TextUtils.isEmpty(whetherDelete.getPath())) {
                                if (whetherDelete.getNewPath().equals(mImageListTwo.get(position).getPath())) {
                                    mBgImagesTwo.remove(whetherDelete);
                                    break;
                                }
                            } else {
                                if (whetherDelete.getPath().equals(mImageListTwo.get(position).getPath())) {
                                    whetherDelete.setDelete(true);
                                    break;
                                }
                            }
                        }
                    }
                    mImageListTwo.remove(position);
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
            // 输入框小数位 最多输入小数点后两位,修改销售价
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
                        // judgeAccuracy may rewrite the text. That enters this watcher once more
                        // with at most two decimals, so it does not loop.
                        judgeAccuracy(s.toString(), et_spikePrice);
                        // Both boxes must hold text. Otherwise tv_uab keeps its last value.
                        if (!TextUtils.isEmpty(getText(et_spikePrice)) && !TextUtils.isEmpty(getText(et_cost_price))) {
                            // For example, sale 100 and cost 60 put 40 in tv_uab, with 2 passed as
                            // the scale argument.
                            tv_uab.setText(BigDecimalUtils.sub(getText(et_spikePrice), getText(et_cost_price), 2));
                            // The sentence multiplies the points value by inventory. With 40 and
                            // an inventory of 3, the amount is 120.
                            tv_deduct_uab.setEndText("发布该合约需扣除 " + BigDecimalUtils.mul(getText(tv_uab), String.valueOf(inventory),2)
                                    + " 个权益凭证积分，取消该合约，相应权益凭证将返还账户。");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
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

                    // Market price only gets the two-decimal limit. It does not take part in the
                    // points value.
                    judgeAccuracy(s.toString(), et_marketPrice);
                }
            });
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
                        // Same recomputation as the sale price watcher, so editing either price
                        // updates tv_uab.
                        judgeAccuracy(s.toString(), et_cost_price);
                        if (!TextUtils.isEmpty(getText(et_spikePrice)) && !TextUtils.isEmpty(getText(et_cost_price))) {
                            tv_uab.setText(BigDecimalUtils.sub(getText(et_spikePrice), getText(et_cost_price), 2));
                            tv_deduct_uab.setEndText("发布该合约需扣除 " + BigDecimalUtils.mul(getText(tv_uab), String.valueOf(inventory),2)
                                    + " 个权益凭证，取消该合约，相应权益凭证将返还账户。");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*判断小数点后的位数（最多两位小数）*/
    public void judgeAccuracy(String s, EditText editText) {
        // Counts the characters after the first dot. "1.239" gives 6 - 1 - 1 = 3, which is more
        // than two, so the box becomes "1.24" with the cursor at the end and a toast. Text without
        // a dot is never changed.
        if (s.contains(".")) {
            if (s.toString().length() - (s.toString().indexOf(".")) - 1 > 2) {
                String result = decimalFormat.format(Double.valueOf(s.toString()));
                editText.setText(result);
                editText.setSelection(result.length());
                ToolUtils.showShortToast(this, "价格不能多于两位小数", false);
            }
        }
    }


    @OnClick({R.id.up_sj, R.id.tv_type, R.id.rl_fright, R.id.tv_subsidy})
    public void onViewClicked(View view) {
        // Dispatches the four bound click targets.
        switch (view.getId()) {
            case R.id.up_sj:
                // check returns true when something is missing or invalid, so only false lets the
                // save go on.
                if (!check()) {
                    modifyThumbnail();
                }
                break;
            case R.id.tv_type:
                // Passes the current contract type as the Type extra. The chosen name and id come
                // back in onActivityResult under SELECT_TYPE.
                Intent intent = new Intent(this.getApplicationContext(), SelectTypeActivity.class);
                intent.putExtra("Type", mContractType);
                startActivityForResult(intent, SELECT_TYPE);
                break;
            case R.id.rl_fright:
                // Templates are fetched again on every tap, and the picker opens only after they
                // arrive.
                getFreightModel();
                break;
            case R.id.tv_subsidy:
                // 补贴档位
                selectSubsidy();
                break;
        }
    }


    /**
     * Returns true when the form is incomplete. It shows a message for the first failing check, in
     * field order, then for the image lists, then for details, freight and weight.
     */
    private boolean check() {
        boolean isDeleteOne = true;
        boolean isDeleteTwo = true;
        keyword = mKeyword.getText().toString().trim();
        // For example, "tea，green" becomes "tea,green" before it is sent as searchKey.
        if (keyword.contains("，")) {
            keyword = keyword.replace("，", ",");
        }
        if (TextUtils.isEmpty(getText(et_name))) {
            showShortToast("请输入商品名称");
        } else if (TextUtils.isEmpty(getText(tv_type))) {
            showShortToast("请选择商品分类");
        } else if (TextUtils.isEmpty(getText(et_spikePrice))) {
            showShortToast("请输入销售价");
        } else if (TextUtils.isEmpty(getText(et_marketPrice))) {
            showShortToast("请输入市场价");
        } else if (TextUtils.isEmpty(getText(et_cost_price))) {
            showShortToast("请输入成本价");
        } else if (Float.valueOf(getText(tv_uab)) < 0) {
            showShortToast("权益凭证不能为负哟");
        } else {
            // The carousel needs at least one record not flagged as deleted. New images count,
            // since their records are never flagged.
            for (WhetherDelete whetherDelete : mBgImagesOne) {
                if (!whetherDelete.isDelete()) {
                    isDeleteOne = false;
                    break;
                }
            }
            if (isDeleteOne) {
                showMessage("请选择商品图片");
                return true;
            }
            // The detail grid follows the same rule.
            for (WhetherDelete whetherDelete : mBgImagesTwo) {
                if (!whetherDelete.isDelete()) {
                    isDeleteTwo = false;
                    break;
                }
            }
            if (isDeleteTwo) {
                showMessage("请选择商品详情图片");
                return true;
            } else if (TextUtils.isEmpty(getText(et_detail))) {
                showShortToast("请输入商品详情");
                return true;
            } else if (TextUtils.isEmpty(getText(et_free))) {
                showShortToast("请选择运费模板");
                return true;
            } else if (TextUtils.isEmpty(getText(et_weight))) {
                showShortToast("请输入重量");
                return true;
            }
            // Every check passed.
            return false;
        }
        return true;
    }

    /**
     * Confirms the save. The title and message wording follow mContractType, and only the positive
     * button starts the chain.
     */
    private void modifyThumbnail() {
        String target = "";
        String content = "";
        if (mContractType == 0) {
            target = "智能合约";
            content = "新合约？";
        } else if (mContractType == 1) {
            target = "自营产品";
            content = "新自营产品？";
        }
        new AlertDialog.Builder(this)
                .setTitle("修改" + target)
                .setMessage("是否确认修改" + content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            showLoading();
                            String url = "http://api.example/front/businessProduct/uploadThumbnail";
                            // The thumbnail request carries only productId and the image file.
                            Map<String, String> param = new HashMap<>();
                            param.put("productId", productId);
                            String thumbnailPath = "";
                            // The loop overwrites on each record still present, so the last one
                            // becomes the thumbnail. It uses newPath for a new image and the
                            // server path otherwise.
                            for (WhetherDelete whetherDelete : mBgImagesOne) {
                                if (!whetherDelete.isDelete()) {
                                    if (TextUtils.isEmpty(whetherDelete.getPath())) {
                                        thumbnailPath = whetherDelete.getNewPath();
                                    } else {
                                        thumbnailPath = whetherDelete.getPath();
                                    }
                                }
                            }
                            // A new image is already a local file and is uploaded directly. A
                            // server image is a URL, so it is fetched first.
                            if (new File(thumbnailPath).exists()) {
                                changeImageOne(url, param, thumbnailPath);
                            } else {
                                // 网络图片先下载保存到本地再上传
                                Bitmap bitmap = Glide.with(ModifyProductActivity.this)
                                        .asBitmap()
                                        .load(thumbnailPath)
                                        .apply(new RequestOptions()
                                                .centerCrop())
                                        .submit(200, 200)
                                        .get();
                                // The file name carries the current time in milliseconds, so
                                // repeated saves do not overwrite each other.
                                String savePath = new SdcardUtils().getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("img_%d.png", System.currentTimeMillis());
                                boolean isSaved = ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.PNG, true);
                                // If saving fails, the thumbnail upload is skipped and the
                                // carousel step still runs.
                                if (isSaved) {
                                    changeImageOne(url, param, savePath);
                                } else {
                                    modifyBroadcastProduct();
                                }
                            }
                        } catch (Exception e) {
                            // Any failure in this block skips the thumbnail and goes on with the
                            // carousel step.
                            modifyBroadcastProduct();
                            e.printStackTrace();
                        }
                    }

                    // Uploads the thumbnail. Only a success response moves the chain on, and a
                    // failure or network error ends it with the loading indicator dismissed.
                    private void changeImageOne(String url, Map<String, String> param, String imagePath) {
                        baseModel.sendPicToServer(url, param, new File(imagePath),
                                new JsonCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            BaseBean resultBean = new Gson().fromJson(s, BaseBean.class);
                                            if (resultBean.isSuccess()) {
                                                modifyBroadcastProduct();
                                            } else {
                                                dismissLoading();
                                                // The server's "request in progress" message is not
                                                // shown as a toast. Any other failure message is.
                                                if (!resultBean.getMsg().contains("请求中,请稍候重试")) {
                                                    showShortToast(resultBean.getMsg());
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
                                        showMessage("连接服务器错误");
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {

                })
                .setCancelable(false)
                .show();
    }
    /**
     * Sends one request per carousel record that changed, deleting flagged server images and
     * uploading new files, and counts unchanged records on the spot. The last successful callback,
     * or the case with nothing to send, starts modifyCustomProduct.
     */
    private void modifyBroadcastProduct() {
        showLoading();
        boolean isBroadcastProduct = true;
        // Each pass builds its own params, because the requests run concurrently.
        for (WhetherDelete whetherDelete : mBgImagesOne) {
            String url = "http://api.example/front/businessProduct/uploadBroadcastProduct";
            Map<String, String> param = new HashMap<>();
            param.put("productId", productId);
            // A delete sends the record's id and isDelete=1 with no file.
            if (whetherDelete.isDelete()) {
                param.put("productPictureId", whetherDelete.getId());
                param.put("isDelete", "1");
            } else {
                // An unchanged server image has no newPath. It is counted before any callback can
                // run, so the callbacks only need to add the uploads.
                if (TextUtils.isEmpty(whetherDelete.getNewPath())) {
                    mOne++;
                    continue;
                }
            }
            // A request goes out for this record, so the completion check moves to the callbacks.
            isBroadcastProduct = false;
            // A file is attached only for uploads. Deletes pass null.
            baseModel.sendPicToServer(url, param,
                    TextUtils.isEmpty(param.get("isDelete")) ? new File(whetherDelete.getNewPath()) : null,
                    new JsonCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                BaseBean resultBean = new Gson().fromJson(s, BaseBean.class);
                                if (resultBean.isSuccess()) {
                                    Log.d("GAT", "添加产品轮播图: " + resultBean.getMsg());
                                    mOne++;
                                    // For example, with 4 records of which 2 are unchanged, the
                                    // loop leaves mOne at 2 and the two successes bring it to 4,
                                    // which starts modifyCustomProduct.
                                    if (mOne == mBgImagesOne.size()) {
                                        modifyCustomProduct();
                                        mOne = 0;
                                    }
                                } else {
                                    dismissLoading();
                                    if (!resultBean.getMsg().contains("请求中,请稍候重试")) {
                                        showShortToast(resultBean.getMsg());
                                    }
                                    // A failed response resets the count and the chain stops here.
                                    // Saving again starts from the thumbnail.
                                    mOne = 0;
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
                            showMessage("连接服务器错误");
                            mOne = 0;
                        }
                    });
        }
        // No record needed a request, so the next step runs at once.
        if (isBroadcastProduct) {
            Log.d("GAT", "添加产品轮播图: 无更改");
            modifyCustomProduct();
            mOne = 0;
        }
    }

    /**
     * Sends the form fields in one edit request. It includes the spec quantities as JSON and the
     * relative paths of the detail images that stay. On success, uploadProductInfo adds the new
     * detail images.
     */
    private void modifyCustomProduct() {
        showLoading();
        List<String> list = new ArrayList<>();
        // Keeps the old relative path of each detail image that is neither deleted nor new.
        // Deleted detail images are only left out of this list, and no request names them.
        for (WhetherDelete whetherDelete : mBgImagesTwo) {
            if (!whetherDelete.isDelete()) {
                if (TextUtils.isEmpty(whetherDelete.getNewPath())) {
                    list.add(whetherDelete.getOldPath());
                }
            }
        }
        try {
            // Builds one ModifyBean per parent spec id, holding the child spec id to quantity
            // pairs taken from the adapter's EditTexts. A save tried again starts afresh.
            modifyBeans.clear();
            Map<String, Map<String, EditText>> viewMapMap = specificationAdapter.getLayoutMapMap();
            for (Map.Entry<String, Map<String, EditText>> entry : viewMapMap.entrySet()) {
                ModifyBean modifyBean = new ModifyBean();
                ModifyBean.ParentPropertyBean parentPropertyBean = new ModifyBean.ParentPropertyBean();
                parentPropertyBean.setId(entry.getKey());
                Map<String, EditText> editTextMap = entry.getValue();
                List<ModifyBean.ChildPropertysBean> childPropertysBeans = new ArrayList<>();
                for (Map.Entry<String, EditText> textEntry : editTextMap.entrySet()) {
                    ModifyBean.ChildPropertysBean childPropertysBean = new ModifyBean.ChildPropertysBean();
                    childPropertysBean.setId(textEntry.getKey());
                    childPropertysBean.setProductId(productId);
                    // Integer.parseInt throws on an empty or non-numeric quantity. The catch
                    // then tells the user and nothing is sent.
                    childPropertysBean.setQuantity(Integer.parseInt(textEntry.getValue().getText().toString()));
                    childPropertysBeans.add(childPropertysBean);
                }
                modifyBean.setChildPropertys(childPropertysBeans);
                modifyBean.setParentProperty(parentPropertyBean);
                modifyBeans.add(modifyBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
            showShortToast("请输入正确的数量");
            return;
        }
        // Serialises the beans built above. An empty map gives "[]".
        String json = new Gson().toJson(modifyBeans);
        String url = "http://api.example/front/businessProduct/editBusinessProduct";
        Map<String, String> param = new HashMap<>();
        param.put("businessId", businessId);
        param.put("id", productId);
        param.put("title", getText(et_name));
        param.put("productClassId", productClassId);
        // Self-operated products send the market price box, labelled as order price, as both
        // orderGoodsPrice and marketPrice, plus the subsidy index. Other products send only
        // marketPrice.
        if (mContractType == 1) {
            param.put("orderGoodsPrice", et_marketPrice.getText().toString().trim());
            param.put("marketPrice", et_marketPrice.getText().toString().trim());
            param.put("giveNumber", String.valueOf(mGiveNumber));
        } else {
            param.put("marketPrice", et_marketPrice.getText().toString().trim());
        }
        param.put("spikePrice", getText(et_spikePrice));
        param.put("costPrice", getText(et_cost_price));
        param.put("content", getText(et_detail));
        param.put("returnUab", getText(tv_uab));
        param.put("freightTemplateId", freightId);
        // 0, 1 or 2 from the radio group.
        param.put("toFetch", String.valueOf(isSupport));
        param.put("weight", et_weight.getText().toString().trim());
        if (json == null) {
            json = "";
        }
        param.put("propertyJson", json);
        param.put("searchKey", keyword);
        // imagePathJson is sent only when at least one server detail image remains.
        if (list.size() > 0) {
            String imagePathJson = new Gson().toJson(list);
            param.put("imagePathJson", imagePathJson);
        }
        OkGo.post(url).params(param).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                    // Only a success response goes on to the detail image uploads. Otherwise the
                    // server message is shown and the chain ends.
                    if (bean.isSuccess()) {
                        uploadProductInfo();
                    } else {
                        if (!bean.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(bean.getMsg());
                        }
                    }
                    dismissLoading();
                } catch (Exception e) {
                    dismissLoading();
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Uploads each new detail image and counts deleted and unchanged records without a request.
     * When the count reaches the list size, it shows success, posts "SaveContract" on EventBus and
     * closes.
     */
    private void uploadProductInfo() {
        showLoading();
        boolean isUploadProductInfo = true;
        for (WhetherDelete whetherDelete : mBgImagesTwo) {
            String url = "http://api.example/front/businessProduct/uploadProductInfo";
            Map<String, String> param = new HashMap<>();
            param.put("productId", productId);
            // Deleted detail images need no request, because the edit request already left them
            // out of imagePathJson.
            if (whetherDelete.isDelete()) {
                mTwo++;
                continue;
            } else {
                if (TextUtils.isEmpty(whetherDelete.getNewPath())) {
                    mTwo++;
                    continue;
                }
            }
            isUploadProductInfo = false;
            // Only new local files reach this upload.
            baseModel.sendPicToServer(url, param, new File(whetherDelete.getNewPath()),
                    new JsonCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                BaseBean resultBean = new Gson().fromJson(s, BaseBean.class);
                                if (resultBean.isSuccess()) {
                                    mTwo++;
                                    Log.d("GAT", "添加产品详情图片: " + resultBean.getMsg());
                                    // The last success closes the screen. For example, with 3
                                    // records of which 1 is new, the loop counts 2 and this
                                    // callback reaches 3.
                                    if (mTwo == mBgImagesTwo.size()) {
                                        new Handler().postAtTime(() -> {
                                            dismissLoading();
                                            showShortToast("修改成功");
                                            // 通知合约已保存
                                            EventBus.getDefault().post("SaveContract");
                                            finish();
                                        }, 3000);
                                        mTwo = 0;
                                    }
                                } else {
                                    dismissLoading();
                                    if (!resultBean.getMsg().contains("请求中,请稍候重试")) {
                                        showShortToast(resultBean.getMsg());
                                    }
                                    // A failure resets the count and leaves the screen open so the
                                    // user can try again.
                                    mTwo = 0;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            dismissLoading();
                            showMessage("连接服务器错误");
                            mTwo = 0;
                        }
                    });
        }
        // No new detail images, so the save ends here.
        if (isUploadProductInfo) {
            Log.d("GAT", "添加产品详情图片: 无更改");
            showShortToast("修改成功");
            // 通知合约已保存
            EventBus.getDefault().post("SaveContract");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both image requests read the picker's "select_result" path list. A cancelled pick or a
        // missing list does nothing.
        if (requestCode == REQUEST_IMAGE_ONE && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.getStringArrayListExtra("select_result") != null) {

                    // Compression runs off the main thread. Each compressed image is appended to
                    // the given image list and record list on the main thread, and the matching
                    // grid redraws there.
                    new Thread(new MyRunnable(mImageListOne, data.getStringArrayListExtra("select_result"), mBgImagesOne, 1)).start();
                }
            }
        } else if (requestCode == REQUEST_IMAGE_TWO && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.getStringArrayListExtra("select_result") != null) {

                    // Same as above for the detail grid. The what value 2 picks that grid's
                    // adapter and handler message.
                    new Thread(new MyRunnable(mImageListTwo, data.getStringArrayListExtra("select_result"), mBgImagesTwo, 2)).start();
                }
            }
        } else if (requestCode == SELECT_TYPE && resultCode == RESULT_OK) {
            // The type picker returns the class name to show and the id sent as productClassId.
            tv_type.setText(data.getStringExtra("type"));
            productClassId = data.getStringExtra("id");

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取商品信息
     */
    public void getProductDetail(String productID, String memberId) {
        // The product id goes in the path, and the second argument goes as the memberId query
        // parameter.
        String url = "http://api.example/front/product/getDetail/" + productID;
        OkGo.get(url)
                .tag("Info")
                .params("memberId", memberId)
                .execute(new JsonCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            // Parses the same JSON twice. This pass gives the spec groups and the
                            // self-operated flag, and the second, typed pass fills the form.
                            SpecificationBean bean = gson.fromJson(s, SpecificationBean.class);
                            if (bean.isSuccess()) {
                                // Appends to the list the spec adapter already holds, then redraws
                                // it.
                                propertyBeans.addAll(bean.getObj().getListProductProperty());
                                specificationAdapter.notifyDataSetChanged();
                                // 自营产品
                                if (bean.getObj().isImplantationProduct()) {
                                    // Switches the screen to self-operated mode. The points views
                                    // are hidden and the subsidy row is shown.
                                    mContractType = 1;
                                    setTitle("修改自营产品");
                                    up_sj.setText("修改自营产品");
                                    tvMarketPrice.setText("订货价");
                                    mLlUab.setVisibility(View.GONE);
                                    mView.setVisibility(View.GONE);
                                    tv_deduct_uab.setVisibility(View.GONE);
                                    mRlSubsidy.setVisibility(View.VISIBLE);
                                    mVSubsidy.setVisibility(View.VISIBLE);
                                    mSubsidyList = new ArrayList<>();
                                    // Subsidy labels come from a string array. The server's
                                    // giveNumber is used as an index into it, so it must be within
                                    // the array.
                                    mSubsidyList = Arrays.asList(getResources().getStringArray(R.array.subsidy));
                                    mGiveNumber = bean.getObj().getGiveNumber();
                                    mTvSubsidy.setText(mSubsidyList.get(mGiveNumber));
                                } else {
                                    setTitle("修改智能合约");
                                    up_sj.setText("修改智能合约");
                                }
                            }
                            // The second parse decides success on its own, separately from the
                            // first.
                            HttpResultBean firstParse = gson.fromJson(s, HttpResultBean.class);
                            if (firstParse.getSuccess()) {
                                Type type = new TypeToken<HttpResultBean<ProductDetailBean>>() {
                                }.getType();                                                //解析数据
                                HttpResultBean<ProductDetailBean> result = gson.fromJson(s, type);
                                // Image records are built on the main thread, since the grid's
                                // adapter reads these lists, and the grid is refreshed through
                                // the handler.
                                runOnUiThread(() -> {
                                    try {
                                        // 解析合约图片，生成图片list
                                        for (int i = 0; i < result.getObj().getListFocusPicture().size(); i++) {

                                            WhetherDelete whetherDelete = new WhetherDelete();
                                            // The id is kept so the image can be deleted later.
                                            // The picture path is joined to the image host prefix
                                            // for both the record and the display bean.
                                            whetherDelete.setId(result.getObj().getListFocusPicture().get(i).getId());
                                            whetherDelete.setPath("http://image.example" + result.getObj().getListFocusPicture().get(i).getPicturePath());
                                            whetherDelete.setDelete(false);
                                            mBgImagesOne.add(whetherDelete);

                                            SelectPicVideoBean selectPicVideoBean = new SelectPicVideoBean();
                                            selectPicVideoBean.setPath("http://image.example" + result.getObj().getListFocusPicture().get(i).getPicturePath());
                                            selectPicVideoBean.setVideo(false);
                                            mImageListOne.add(selectPicVideoBean);
                                        }
                                        // Redraws the carousel grid through the handler once all
                                        // server images are appended.
                                        Message message = new Message();
                                        message.what = 1;
                                        handler.sendMessage(message);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                });

                                // 解析合约详情图片转成list + 解析详情文字
                                String content = result.getObj().getContent();
                                if (!TextUtils.isEmpty(content)) {
                                    // Text before the first "<" is the description. Detail images
                                    // are loaded only when the content holds a "<". For example,
                                    // "Soft cotton<img...>" shows "Soft cotton".
                                    if (content.indexOf("<") == -1) {
                                        et_detail.setText(content);
                                    } else {
                                        et_detail.setText(content.substring(0, content.indexOf("<")));
                                        runOnUiThread(() -> {
                                            try {
                                                List<String> detailsImagePath = result.getObj().getDetailsImagePath();
                                                for (int i = 0; i < detailsImagePath.size(); i++) {

                                                    WhetherDelete whetherDelete = new WhetherDelete();

                                                    whetherDelete.setPath("http://image.example" + result.getObj().getDetailsImagePath().get(i));
                                                    // The raw path is kept as oldPath, so
                                                    // modifyCustomProduct can send it back unchanged in
                                                    // imagePathJson.
                                                    whetherDelete.setOldPath(result.getObj().getDetailsImagePath().get(i));
                                                    whetherDelete.setDelete(false);
                                                    mBgImagesTwo.add(whetherDelete);

                                                    SelectPicVideoBean selectPicVideoBean = new SelectPicVideoBean();
                                                    selectPicVideoBean.setPath("http://image.example" + result.getObj().getDetailsImagePath().get(i));
                                                    selectPicVideoBean.setVideo(false);
                                                    mImageListTwo.add(selectPicVideoBean);
                                                }
                                                Message message = new Message();
                                                message.what = 2;
                                                handler.sendMessage(message);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        });
                                    }
                                }
                                // 合约基本信息
                                // 合约名称
                                et_name.setText(result.getObj().getTitle());
                                // 合约分类
                                productClassId = String.valueOf(result.getObj().getProductClassId());
                                // Sets the class name for display. The id has just been stored for
                                // the request.
                                tv_type.setText(result.getObj().getProductClassName());
                                // 合约价格
                                et_spikePrice.setText(result.getObj().getSpikePrice());
                                // Setting the prices runs their watchers. Once cost is set, tv_uab
                                // is computed from the prices and then replaced by the server's
                                // returnUab below.
                                et_marketPrice.setText(result.getObj().getMarketPrice());
                                et_cost_price.setText(result.getObj().getConstPrice());
                                // 权益积分、运费模板
                                tv_uab.setText(String.valueOf(result.getObj().getReturnUab()));
                                // Template id and name come from the same detail, keeping
                                // freightId and the shown name in step.
                                freightId = result.getObj().getFreightTemplateId();
                                et_free.setText(result.getObj().getFreightTemplateName());
                                et_weight.setText(result.getObj().getWeight() + "");
                                mKeyword.setText(result.getObj().getSearchKey());

                                // Checks the radio button for the stored value. Values other than
                                // 0 to 2 leave the group as it was.
                                isSupport = result.getObj().getToFetch();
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
                                // 计算需要积分冻结数量
                                for (int i = 0; i < result.getObj().getListProductProperty().size(); i++) {
                                    // Adds every child quantity of every group. Groups holding 3
                                    // and 2, and 5, give an inventory of 10.
                                    for (int j = 0; j < result.getObj().getListProductProperty().get(i).getListProductProperty().size(); j++) {
                                        inventory += result.getObj().getListProductProperty().get(i).getListProductProperty().get(j).getQuantity();
                                    }
                                }
                                // Multiplies as floats here, not through BigDecimalUtils. A
                                // returnUab of 1.5 with inventory 10 shows 15.0.
                                tv_deduct_uab.setEndText("发布该合约需扣除 " + Float.valueOf(getText(tv_uab)) * inventory + " 个权益凭证，取消该合约，相应权益凭证将返还账户。");
                            } else {
                                // A failed typed parse leaves the form empty and only shows a
                                // message.
                                showMessage("合约信息获取失败,请稍后再试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network failure shows a message, and the form stays as it is.
                        showMessage("加载失败!");
                    }
                });
    }


    /**
     * Compresses picked images on a worker thread. Each result is added to one grid's display list
     * and record list as a new image. what picks the adapter to redraw and the handler message.
     */
    private class MyRunnable implements Runnable {
        List<SelectPicVideoBean> imagesList;
        ArrayList<String> images;
        ArrayList<WhetherDelete> zipImages;

        int what;

        /**
         * Holds references to the activity's lists, so results land in the grid named by what.
         */
        public MyRunnable(List<SelectPicVideoBean> imagesList, ArrayList<String> images, ArrayList<WhetherDelete> zipImages, int what) {
            this.imagesList = imagesList;
            this.images = images;
            this.zipImages = zipImages;
            this.what = what;
        }

        @Override
        public void run() {

            for (int i = 0; i < images.size(); i++) {
                // Paths containing the plus icon string resource are not images and are skipped.
                if (!images.get(i).contains(APP.getInstance().getString(R.string.glide_plus_icon_string))) {
                    Luban.with(ModifyProductActivity.this)
                            .load(images.get(i))                                   //传入要压缩的图片
                            .ignoreBy(300)                                  //设置多少kb以下不压缩
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    // Returns false for an empty path or a .gif file, which tells
                                    // Luban not to compress those.
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    //  压缩开始前调用
                                    Log.d("修改智能合约 Bitmap", "Luban filePath Start");
                                }

                                @Override
                                public void onSuccess(File file) {
                                    //  压缩成功后调用，返回压缩后的图片文件
                                    Log.d("修改智能合约 Bitmap", "Luban filePath Success" + file.getAbsolutePath());

                                    // Adds a display bean and a new-image record with the same
                                    // path, so a later delete can match them by path.
                                    SelectPicVideoBean selectPicVideoBean = new SelectPicVideoBean();
                                    selectPicVideoBean.setPath(file.getAbsolutePath());
                                    selectPicVideoBean.setVideo(false);
                                    imagesList.add(selectPicVideoBean);
                                    WhetherDelete whetherDelete = new WhetherDelete();
                                    whetherDelete.setDelete(false);
                                    whetherDelete.setNewPath(file.getAbsolutePath());
                                    zipImages.add(whetherDelete);
                                    (what == 1 ? mAddImageAdapterOne : mAddImageAdapterTwo).notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    Log.d("修改智能合约 Bitmap", "Luban filePath Error" + e);
                                    // A failed image is not added. The others still go through.
                                    showMessage("图片压缩失败,请重新选择!");
                                }
                            }).launch();    //启动压缩
                }

            }
            // The handler message reuses what, so 1 redraws the carousel and 2 the detail grid.
            Message message = new Message();
            message.what = what;
            // A last redraw a second later; each compressed image already redraws its grid in
            // onSuccess (on the main thread), where it is added.
            handler.sendMessageDelayed(message, 1000);
        }
    }

    /*获取运费模板*/
    private void getFreightModel() {
        // Loads this business's freight templates. It opens the picker when there are templates,
        // or offers to create one when there are none.
        showLoading();
        String url = API.GetFreightModel;
        OkGo.get(url)
                .tag("freightModel")
                .params("businessId", businessId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            FreightModelBean modelBean = new Gson().fromJson(s, FreightModelBean.class);
                            if (modelBean.isSuccess()) {
                                if (modelBean.getObj() != null && modelBean.getObj().size() > 0) {
                                    // Both lists are cleared and refilled together, which keeps
                                    // their indexes aligned.
                                    beanList.clear();
                                    stringList.clear();
                                    beanList.addAll(modelBean.getObj());
                                    for (int i = 0; i < modelBean.getObj().size(); i++) {
                                        stringList.add(modelBean.getObj().get(i).getTemplateName());
                                    }
                                    selectProvince();
                                } else {
                                    // With no templates, the user can open FreightActivity for
                                    // this business. The form keeps its current template.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ModifyProductActivity.this);
                                    builder.setMessage("没有运费模板，是否添加运费模板");
                                    builder.setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss()
                                    ).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            //添加运费模板
                                            startActivity(new Intent(ModifyProductActivity.this, FreightActivity.class).putExtra("businessId", businessId));
                                        }
                                    });
                                    builder.create().show();
                                }

                            } else {
                                // The server's "request in progress" message is not shown. Other
                                // failure messages are.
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

    /*运费模板*/
    private void selectProvince() {
        // The picked row index selects the name and the id from the two aligned lists.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            try {
                et_free.setText(stringList.get(options1));
                freightId = beanList.get(options1).getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).setTitleText("运费模板").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        // Single-level picker over the template names.
        pvOptions.setPicker(stringList);//一级选择器
        pvOptions.show();
    }

    /*补贴档位*/
    private void selectSubsidy() {
        // The picked row index becomes mGiveNumber, the same index the detail load uses to show
        // the label.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            try {
                mTvSubsidy.setText(mSubsidyList.get(options1));
                mGiveNumber = options1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).setTitleText("运费模板").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        // mSubsidyList is filled only for self-operated products, the only ones whose subsidy row
        // is visible.
        pvOptions.setPicker(mSubsidyList);//一级选择器
        pvOptions.show();
    }

}
