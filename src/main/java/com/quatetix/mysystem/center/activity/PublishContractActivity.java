/*
 * Collects an information-contract form, validates it, uploads the chosen images one at a time,
 * and then either saves a draft or publishes after asking for the account password. The form
 * covers title, task count, reward per task, type, product link or linked product, start and end
 * time, standard, detail and up to five images. onCreate asynchronously fetches the contract id,
 * which uploadProductInfo requires later. Submitting runs check(), then uploadProductInfo, then
 * the uploadpic chain, then enterPassword with publishContract, or saveContract. mImageList and
 * mZipImages are parallel per-image lists, sb gathers the returned image references and mImage
 * tracks upload progress.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.base.BaseModel;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.SelectPicVideoBean;
import com.quatetix.mysystem.bean.SelectProductBean;
import com.quatetix.mysystem.bean.TimeBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.widget.ItemDivider;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.quatetix.mysystem.widget.ToHotelTimePopwindow;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发布信息合约
 */
public class PublishContractActivity extends AppBaseActivity {

    /**
     * Upper bound on selected images; it limits both the count requested from the image selector
     * and the add-click check.
     */
    public static final int IMAGE_SIZE = 5;
    @BindView(R.id.tv_contract_name)
    TextView tv_contract_name;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.et_contract_name)
    EditText et_contract_name;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_uab_number)
    EditText et_uab_number;
    @BindView(R.id.et_minnumber)
    EditText et_minnumber;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.et_stand)
    EditText et_stand;
    @BindView(R.id.et_detail)
    EditText et_detail;
    @BindView(R.id.iv_shop_link)
    ImageView iv_shop_link;
    @BindView(R.id.iv_shop)
    ImageView iv_shop;
    @BindView(R.id.ll_shop_link)
    LinearLayout ll_shop_link;
    @BindView(R.id.et_shop_link)
    EditText et_shop_link;
    @BindView(R.id.ll_minbuynumber)
    LinearLayout ll_minbuynumber;
    @BindView(R.id.root_ll)
    LinearLayout root_ll;
    @BindView(R.id.rv_detail_image)
    MyRecyclerView mRvDetailImage;   //图片视图
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.place_view)
    View place_view;
    /**
     * isSelectLink and isSelectShop start as opposites and are only ever flipped together, so
     * exactly one of them is true at any time (link mode or linked-product mode).
     */
    private boolean isSelectLink = true;
    private boolean isSelectShop = false;
    private ToHotelTimePopwindow popwindow;
    /**
     * The two type options shown by the popup; index 0 is the plain contract and index 1 the
     * product contract, and the popup callback switches on that index.
     */
    private List<TimeBean> datatime = new ArrayList<>();
    private TimePickerView mTimePickerView;
    /**
     * Set by the start and end rows before the picker opens, so the shared picker callback knows
     * which text view to fill.
     */
    private int type;  //0:开始时间  1:结束时间
    /**
     * Lower and upper bounds passed to the time picker's selectable range in selectTime.
     */
    private Calendar mCalendarStart = Calendar.getInstance();
    private Calendar mCalendarEnd = Calendar.getInstance();
    /**
     * Last successfully parsed start time in milliseconds; if the start field cannot be parsed,
     * the previous value (initially 0) is kept.
     */
    private long startDate;
    /**
     * Product chosen in SelectContractActivity; its product id is sent only in linked-product
     * mode.
     */
    private SelectProductBean.ObjBean mTemplateContract;
    /**
     * Filled by getProductId's response; stays null if that request fails, and uploadProductInfo
     * then refuses to submit.
     */
    private String id;
    private BaseModel baseModel;
    /**
     * mImageList and mZipImages stay index-aligned: entries are appended together in
     * onActivityResult and removed together on delete. mZipImages starts with the original paths,
     * and each is later swapped for its compressed file path.
     */
    public List<SelectPicVideoBean> mImageList = new ArrayList<>();   //设置界面图片Bean集合
    public ArrayList<String> mZipImages = new ArrayList<>();   //压缩图片路径
    private AddImageAdapter mAddImageAdapter;
    /**
     * Request code that separates image-selector results from the product-selection result, which
     * uses request code 0.
     */
    public static int REQUEST_IMAGE = 10086;
    /**
     * number and uab_number are also written by the text watchers on every keystroke, so the
     * reward tip can combine both fields; check() overwrites all of these from the views.
     */
    private String name,number,uab_number,s_time,en_time,stand,detail,businessId;
    /**
     * Index into mZipImages of the next image to upload; reset to 0 whenever an upload chain
     * finishes or fails, so the next submit starts from the first image.
     */
    int mImage = 0;
    /**
     * Collects the server's reference for each uploaded image, comma separated; it is cleared
     * before every save or publish attempt.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * Chooses the end of the submit chain: true leads to the password dialog and publishContract,
     * false leads to saveContract.
     */
    private boolean isPublish = true;
    /**
     * Two fixed decimals for reward totals, e.g. 3 tasks × 1.5 gives "4.50".
     */
    private DecimalFormat decimalFormat=new DecimalFormat("#0.00");
    private int index = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_publish_contract);
        init();
        // The request is asynchronous, so id is null until it succeeds; a submit made before then
        // shows the id error.
        getProductId();
        baseModel = new BaseModel();
    }

    /**
     * Posts with no parameters and stores the response's "obj" string as the contract id used by
     * uploadProductInfo and as the productId of image uploads.
     */
    private void getProductId() {
        OkGo.post("http://api.example/front/businessProduct/getProductId").
                execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }


                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getString throws if "obj" is absent; the catch leaves id unchanged.
                            id = jsonObject.getString("obj");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Receives what == 1 from MyRunnable after the compression thread finishes its loop, and
     * refreshes the image grid here so the adapter is touched from the handler's thread instead of
     * the worker.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mAddImageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Must run before selectTime and any view access: it binds the views, builds the type options,
     * sets up the image grid, the picker bounds and the input listeners.
     */
    private void init() {
        businessId=getIntent().getStringExtra("businessId");
        setTitle("发布信息合约");
        setDisplayHomeAsUpEnabled(true);
        // Binding fills every @BindView field; all code below that touches views depends on it.
        ButterKnife.bind(this);

        // The true flag marks the plain contract as the preselected option in the popup.
        TimeBean timeBean = new TimeBean("普通信息合约", true);
        datatime.add(timeBean);
        TimeBean timeBean1 = new TimeBean("商品信息合约", false);
        datatime.add(timeBean1);

        /*详情图片列表*/
        mAddImageAdapter = new AddImageAdapter(this, R.layout.item_add_image, mImageList);
        mAddImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // A click on position mImageList.size(), one past the last image, is treated as the
            // add action; clicks on existing images do nothing here.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击添加图片
                if (mImageList.size() == position) {
                    et_contract_name.requestFocus();
                    place_view.setVisibility(View.GONE);
                    if (mImageList.size() < IMAGE_SIZE) {
                        // Requests only the remaining slots, e.g. with 2 images already chosen the
                        // selector allows 3 more.
                        MultiImageSelector.create()
                                .showCamera(true)
                                .count(IMAGE_SIZE - mImageList.size())
                                .multi()
                                .start(PublishContractActivity.this, REQUEST_IMAGE);
                    } else {
                        showMessage("最多上传" + IMAGE_SIZE + "张图片哟");
                    }
                }
            }
        });
        mAddImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    //点击删除图片
                    mImageList.remove(position);
                    mZipImages.remove(position);
                    mAddImageAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mRvDetailImage.setLayoutManager(new GridLayoutManager(this, 4));
        mRvDetailImage.setItemAnimator(new DefaultItemAnimator());
        mRvDetailImage.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(5));
        mRvDetailImage.setAdapter(mAddImageAdapter);

        // Sets the earliest selectable date to today.
        mCalendarStart.set(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DATE));
        // Calendar months are zero-based, so 11 is December and the latest selectable date is 30
        // December 2099.
        mCalendarEnd.set(2099, 11, 30);

        // Recomputes the deduction tip from both fields, e.g. count "10" and reward "2.5" show
        // 25.00; if either is empty or fails isNumber, the tip shows 0.00.
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stored in the shared field so the reward watcher below can read the latest
                // count.
                number=s.toString();
                if(s.toString().length()>0)
                {
                    // Hides the keyboard spacer as soon as the field has text.
                    place_view.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(uab_number) && isNumber(number) && isNumber(uab_number)) {
                    tv_tip.setText("温馨提示:  发布该任务需扣除" + decimalFormat.format(Double.parseDouble(number) * Double.parseDouble(uab_number)) + "个权益凭证；取消该任务权益凭证则返回该账户");
                } else {
                    tv_tip.setText("温馨提示:  发布该任务需扣除0.00个权益凭证；取消该任务权益凭证则返回该账户");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_uab_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stored in the shared field so the count watcher above can read the latest
                // reward.
                uab_number=s.toString();
                if(s.toString().length()>0)
                {
                    place_view.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(uab_number) && isNumber(number) && isNumber(uab_number)) {
                    tv_tip.setText("温馨提示:  发布该任务需扣除" + decimalFormat.format(Double.parseDouble(number) * Double.parseDouble(uab_number)) + "个权益凭证；取消该任务权益凭证则返回该账户");
                } else {
                    tv_tip.setText("温馨提示:  发布该任务需扣除0.00个权益凭证；取消该任务权益凭证则返回该账户");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // On focus, the spacer below the form is shown and the scroll view is moved down to a
        // fixed offset so the field can sit above the keyboard; losing focus hides the spacer
        // again.
        et_stand.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    place_view.setVisibility(View.VISIBLE);
                    scroll.fling(0);
                    scroll.smoothScrollTo(0, 2500);
                } else {
                    place_view.setVisibility(View.GONE);
                }
            }
        });
        // Same as the standard field but with a smaller fixed scroll offset.
        et_detail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    place_view.setVisibility(View.VISIBLE);
                    scroll.fling(0);
                    scroll.smoothScrollTo(0, 1600);
                } else {
                    place_view.setVisibility(View.GONE);
                }
            }
        });
        // Typing into the standard field hides the spacer again.
        et_stand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().length()>0)
                {
                    place_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Typing into the detail field hides the spacer again.
        et_detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().length()>0)
                {
                    place_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Must follow the calendar setup above, because the picker is built with those dates as
        // its range.
        selectTime();
    }


    @OnClick({R.id.rl_select_contract, R.id.rl_select_type, R.id.iv_shop_link, R.id.iv_shop, R.id.tv_save, R.id.tv_publish, R.id.ll_end_time, R.id.ll_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_contract:
                // 选择关联商品
                Intent intent = new Intent(getApplicationContext(), SelectContractActivity.class);
                intent.putExtra("businessId",businessId);
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_select_type:
                // 选择类型
                showTimePopuWindow();
                break;
            case R.id.iv_shop_link:
                // Clicking the option that is already selected does nothing; otherwise both flags
                // flip, and the minimum-purchase row is visible only in linked-product mode.
                if (!isSelectLink) {
                    iv_shop_link.setImageResource(R.mipmap.ico_redio_h);
                    iv_shop.setImageResource(R.mipmap.ico_redio);
                    isSelectLink = !isSelectLink;
                    isSelectShop = !isSelectShop;
                    if (isSelectShop) {
                        ll_minbuynumber.setVisibility(View.VISIBLE);
                    } else {
                        ll_minbuynumber.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_shop:
                if (!isSelectShop) {
                    iv_shop_link.setImageResource(R.mipmap.ico_redio);
                    iv_shop.setImageResource(R.mipmap.ico_redio_h);
                    isSelectLink = !isSelectLink;
                    isSelectShop = !isSelectShop;
                    if (isSelectShop) {
                        ll_minbuynumber.setVisibility(View.VISIBLE);
                    } else {
                        ll_minbuynumber.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_save:
                //暂存合约
                isPublish=false;
                sb.setLength(0);
                check();
                break;
            case R.id.tv_publish:
                //发布合约
                isPublish=true;
                sb.setLength(0);
                check();
                break;
            case R.id.ll_start_time:
                type = 0;
                // The keyboard is hidden before the picker so it does not cover it.
                showKeyboard(false);
                mTimePickerView.show();
                break;
            case R.id.ll_end_time:
                type = 1;
                showKeyboard(false);
                mTimePickerView.show();
                break;
        }
    }

    /**
     * Snapshots the fields and validates them in order, stopping at the first failure with a
     * toast. Link and linked-product checks apply only while the product-contract section is
     * visible. When all checks pass, it starts the upload flow with the fetched id.
     */
    private void check() {
        name=et_contract_name.getText().toString().trim();
        number = et_number.getText().toString().trim();
        uab_number = et_uab_number.getText().toString().trim();
        s_time = start_time.getText().toString().trim();
        en_time = end_time.getText().toString().trim();
        stand = et_stand.getText().toString().trim();
        detail = et_detail.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showShortToast("请输入任务名称");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            showShortToast("请输入任务数量");
            return;
        }
        if (TextUtils.isEmpty(uab_number)) {
            showShortToast("请输入权益凭证积分");
            return;
        }
        // This section is visible only after choosing the product type in the popup, so plain
        // contracts skip both checks.
        if (ll_shop_link.getVisibility() == View.VISIBLE) {
            if (isSelectLink && TextUtils.isEmpty(et_shop_link.getText().toString())) {
                showShortToast("请输入商品链接");
                return;
            }
            if(isSelectShop&&TextUtils.isEmpty(tv_contract_name.getText().toString()))
            {
                showShortToast("请选择已发布的智能合约");
                return;
            }
        }
        if (TextUtils.isEmpty(s_time)) {
            showShortToast("请输入开始时间");
            return;
        }
        if (TextUtils.isEmpty(en_time)) {
            showShortToast("请输入结束时间");
            return;
        }
        if (TextUtils.isEmpty(stand)) {
            showShortToast("请输入任务标准");
            return;
        }
        // Only in linked-product mode with its row visible must the minimum purchase count be
        // present and greater than zero, e.g. "0" is rejected.
        if (ll_minbuynumber.getVisibility() == View.VISIBLE && isSelectShop && TextUtils.isEmpty(et_minnumber.getText().toString())) {
            showShortToast("请输入任务完成最低购买数量");
            return;
        }
        if (ll_minbuynumber.getVisibility() == View.VISIBLE && isSelectShop && !TextUtils.isEmpty(et_minnumber.getText().toString()) && Integer.parseInt(et_minnumber.getText().toString().trim()) <= 0) {
            showShortToast("任务完成最低购买数量须大于0");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            showShortToast("请输入详细信息");
            return;
        }
        uploadProductInfo(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Product result: the chosen product travels as a Serializable under "data"; a missing
        // object shows an error and keeps any earlier choice.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                mTemplateContract = (SelectProductBean.ObjBean) data.getSerializableExtra("data");
                if (mTemplateContract != null) {
                    tv_contract_name.setText(mTemplateContract.getProductName());
                } else {
                    showMessage("关联商品信息获取失败,请重新获取...");
                }
            }
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            // 获取选择的图片,并进行压缩
            if(data.getStringArrayListExtra("select_result")!=null)
            {
                // Each selected path is added to both lists at once, so mZipImages holds the
                // original path until compression replaces it. Uploads can therefore still use the
                // original file if compression fails or hasn't finished.
                for (int i = 0; i < data.getStringArrayListExtra("select_result").size(); i++) {
                    SelectPicVideoBean selectPicVideoBean = new SelectPicVideoBean();
                    selectPicVideoBean.setPath(data.getStringArrayListExtra("select_result").get(i));
                    selectPicVideoBean.setVideo(false);
                    mImageList.add(selectPicVideoBean);
                    mZipImages.add(data.getStringArrayListExtra("select_result").get(i));
                }
                // Compression runs off the main thread, and what = 1 tells the handler to refresh
                // the grid.
                new Thread(new MyRunnable(data.getStringArrayListExtra("select_result"), mZipImages, 1)).start();
            }
        }
    }

    /*开启线程压缩图片*/
    private class MyRunnable implements Runnable {

        ArrayList<String> images, zipImages;
        int what;

        public MyRunnable(ArrayList<String> images, ArrayList<String> zipImages, int what) {
            this.images = images;
            this.zipImages = zipImages;
            this.what = what;
        }

        @Override
        public void run() {
            try {
                // 逐张压缩图片
                for (int i = 0; i < images.size(); i++) {
                    // Paths containing the placeholder string resource are skipped.
                    if (!images.get(i).contains(APP.getInstance().getString(R.string.glide_plus_icon_string))) {
                        final int size = i;
                        final String path = images.get(i);
                        // ignoreBy(300) leaves files under 300 KB uncompressed, and the filter
                        // below also excludes empty paths and GIFs.
                        Luban.with(PublishContractActivity.this)
                                .load(images.get(i))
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
                                        Log.d("保存/发布智能合约 Bitmap", "Luban filePath Start");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        Log.d("保存/发布智能合约 Bitmap", "Luban filePath Success" + file.getAbsolutePath());
                                        // The slot is found by the original path instead of the
                                        // loop index, so a deletion made in the meantime, which
                                        // shifts positions, cannot put the file in the wrong slot.
                                        // If the path was removed, idx is -1 and nothing is
                                        // written.
                                        int idx = zipImages.indexOf(path);
                                        if (idx >= 0) {
                                            zipImages.set(idx, file.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.d("保存/发布智能合约 Bitmap", "Luban filePath Error" + e);
                                        showMessage("图片压缩失败,请重新选择!");
                                    }
                                }).launch();
                    }
                }
                // 通过handler更新UI
                Message message = new Message();
                message.what = what;
                handler.sendMessage(message);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 商品选择类型
     */
    private void showTimePopuWindow() {
        popwindow = new ToHotelTimePopwindow(PublishContractActivity.this, new ToHotelTimePopwindow.OnItemClick() {
            @Override
            public void onItemClick(int poi, TimeBean data) {
                tv_type.setText(data.getTime());
                if (poi == 1) {
                    ll_shop_link.setVisibility(View.VISIBLE);
                    if (isSelectShop) {
                        ll_minbuynumber.setVisibility(View.VISIBLE);
                    } else {
                        ll_minbuynumber.setVisibility(View.GONE);
                    }
                } else {
                    ll_shop_link.setVisibility(View.GONE);
                    ll_minbuynumber.setVisibility(View.GONE);
                }
            }
        }, datatime);
        popwindow.setAnimationStyle(-1);
        popwindow.showAtLocation(tv_type, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 发布合约
     *
     * @param pwd
     */
    private void publishContract(String pwd) {
        showLoading();
        OkGo.post("http://api.example/front/contract/aotemaiInforamtionDeal/add").
                params("pwd", pwd).
                params("memberId", memberId).
                params("pics", sb.toString()).
                params("type", tv_type.getText().toString().equals("普通信息合约") ? 0 : 1).
                params("supplier", AppPreference.getAppPreference().getString("no", "")).
                params("title", et_contract_name.getText().toString()).
                params("content", et_detail.getText().toString()).
                params("startTime", start_time.getText().toString()).
                params("stopTime", end_time.getText().toString()).
                params("standard", et_stand.getText().toString().trim()).
                params("rewardNum", et_uab_number.getText().toString()).
                params("num", et_number.getText().toString()).
                params("taskNum", et_minnumber.getText().toString()).
                params("rewardSum",decimalFormat.format(Double.parseDouble(et_uab_number.getText().toString())*Double.parseDouble(et_number.getText().toString()))).
                params("productLink",isSelectLink?et_shop_link.getText().toString().trim():"").
                params("productId",isSelectShop&&mTemplateContract!=null?mTemplateContract.getProductId():"").
                execute(new JsonCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            BaseBean resultBean = new Gson().fromJson(s, BaseBean.class);
                            // Success shows the server message and closes the screen; failures
                            // show their message unless it contains the server's
                            // request-in-progress text.
                            if (resultBean.isSuccess()) {
                                showShortToast(resultBean.getMsg());
                                finish();
                            } else {
                                if(!resultBean.getMsg().contains("请求中,请稍候重试"))
                                {
                                    showShortToast(resultBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same fields as publishContract but with no password, posted to the save endpoint, which
     * keeps the contract as a draft; the response handling is the same.
     */
    private void saveContract() {
        showLoading();
        OkGo.post("http://api.example/front/contract/aotemaiInforamtionDeal/save").
                params("memberId", memberId).
                params("pics", sb.toString()).
                params("type", tv_type.getText().toString().equals("普通信息合约") ? 0 : 1).
                params("supplier", AppPreference.getAppPreference().getString("no", "")).
                params("title", et_contract_name.getText().toString()).
                params("content", et_detail.getText().toString()).
                params("startTime", start_time.getText().toString()).
                params("stopTime", end_time.getText().toString()).
                params("standard", et_stand.getText().toString().trim()).
                params("rewardNum", et_uab_number.getText().toString()).
                params("num", et_number.getText().toString()).
                params("taskNum", et_minnumber.getText().toString()).
                params("rewardSum",decimalFormat.format(Double.parseDouble(et_uab_number.getText().toString())*Double.parseDouble(et_number.getText().toString()))).
                params("productLink",isSelectLink?et_shop_link.getText().toString().trim():"").
                params("productId",isSelectShop&&mTemplateContract!=null?mTemplateContract.getProductId():"").
                execute(new JsonCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            BaseBean resultBean = new Gson().fromJson(s, BaseBean.class);
                            if (resultBean.isSuccess()) {
                                showShortToast(resultBean.getMsg());
                                finish();
                            } else {
                                if(!resultBean.getMsg().contains("请求中,请稍候重试"))
                                {
                                    showShortToast(resultBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Entry point after validation, with the loading indicator shown here and dismissed by a later
     * step. Without images it goes straight to the password dialog or the save. Otherwise it
     * starts the upload chain at mImage, using the contract id and the member number from
     * preferences.
     */
    private void uploadProductInfo(String id) {
        if (TextUtils.isEmpty(id)) {
            showMessage("合约Id获取失败,请重新获取...");
        } else {
            showLoading();
            if(mZipImages.size()==0)
            {
                if(isPublish)
                {
                    enterPassword();
                }else {
                    saveContract();
                }
                mImage=0;
            }else {
                String url = "http://api.example/front/contract/aotemaiInforamtionDeal/pic/upload";
                Map<String, String> param = new HashMap<>();
                param.put("productId", id);
                param.put("memberNo", AppPreference.getAppPreference().getString("no", ""));
                param.put("imagePath", "");
                uploadpic(url, param);
            }

        }


    }

    /*上传产品图片*/
    private void uploadpic(final String url, final Map<String, String> param) {
        baseModel.sendPicToServer(url, param, new File(mZipImages.get(mImage)), new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                BaseBean resultBean = new Gson().fromJson(s, BaseBean.class);
                if (resultBean.isSuccess()) {
                    sb.append(resultBean.getObj().toString() + ",");
                    mImage++;
                    if (mImage == mZipImages.size()) {
                        sb.deleteCharAt(sb.lastIndexOf(","));
                        if (isPublish) {
                            enterPassword();
                        } else {
                            saveContract();
                        }
                        // Resets the index so a later submit uploads every image again from the
                        // first one.
                        mImage = 0;
                    } else {
                        uploadpic(url, param);
                    }
                } else {
                    dismissLoading();
                    if(!resultBean.getMsg().contains("请求中,请稍候重试"))
                    {
                        showShortToast(resultBean.getMsg());
                    }
                    mImage = 0;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network error ends the chain the same way, with a generic connection message.
                super.onError(call, response, e);
                dismissLoading();
                showMessage("连接服务器错误");
                mImage = 0;
            }
        });
    }

    /**
     * Shows a non-cancelable password dialog, so only its two buttons close it. Commit requires a
     * non-empty trimmed password, then dismisses the dialog and publishes. Cancel dismisses it,
     * posts "SaveContract" on the default EventBus and hides the loading indicator left by
     * uploadProductInfo.
     */
    public void enterPassword() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_dialog_view, null);
        final EditText pass = (EditText) view.findViewById(R.id.input_password_et);
        final TextView commit = (TextView) view.findViewById(R.id.input_commit_tv);
        final TextView cancel = (TextView) view.findViewById(R.id.input_cancel_tv);
        final CheckBox cbPassword = (CheckBox) view.findViewById(R.id.cb_password);
        // Switches between plain and masked display, then moves the cursor back to the end of the
        // text.
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //如果选中，显示密码
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //否则隐藏密码
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //获取EditText的文字并将光标移动最后一位
                pass.setSelection(getText(pass).length());
            }
        });
        cancel.setVisibility(View.VISIBLE);
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        pass.requestFocus();
        // Asks the input method to open the keyboard on the password field.
        final InputMethodManager inputManager = (InputMethodManager) pass.getContext().getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);

        builder.setTitle("请输入账户密码").setIcon(R.mipmap.logo).setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        commit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String password = pass.getText().toString().trim();
                        if (password.equals("")) {
                            showShortToast("请输入账户密码");
                            return;
                        } else {
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            publishContract(password);
                        }
                    }
                });
        cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        EventBus.getDefault().post("SaveContract");
                        dismissLoading();
                    }
                });
        alertDialog.show();
    }


    /**
     * Accepts whatever Double.parseDouble accepts, e.g. "2.5" and "1e3" are true and "abc" is
     * false; used by the tip watchers before they multiply the two fields.
     */
    private boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Builds the shared date-and-minute picker bounded by the calendars from init. A chosen time
     * before now is rejected. An end time must be strictly after the parsed start, and a start
     * time must be strictly before the end when an end is set. For example, with a start of 10:00,
     * an end of 10:00 is refused.
     */
    private void selectTime() {
        mTimePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //如果选择时间在当前时间 之前  说明不合法
                if (date.before(new Date())) {
                    showShortToast("不能选择当前日期之前的!");
                } else {
                    SimpleDateFormat sdff = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String startText = start_time.getText().toString();
                    try {
                        // An empty start field makes parse throw; the catch keeps the previous
                        // startDate (0 at first), so an end can be chosen before any start.
                        startDate = sdff.parse(startText).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Stays 0 when no end is set yet, and the endDate > 0 test then skips the
                    // start-before-end check.
                    long endDate = 0;
                    try {
                        if (!TextUtils.isEmpty(end_time.getText().toString())) {
                            endDate = sdff.parse(end_time.getText().toString()).getTime();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (type == 1 && startDate >= date.getTime()) {
                        Toast.makeText(PublishContractActivity.this, "必须大于开始时间", Toast.LENGTH_SHORT).show();
                    } else if (type == 0 && endDate > 0 && date.getTime() >= endDate) {
                        Toast.makeText(PublishContractActivity.this, "必须小于结束时间", Toast.LENGTH_SHORT).show();
                    } else {
                        if (type == 0) {
                            start_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                        } else if (type == 1) {
                            end_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                        }
                    }
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(mCalendarStart, mCalendarEnd)
                .build();
        // The picker opens on the current date and time.
        mTimePickerView.setDate(Calendar.getInstance());
    }
}
