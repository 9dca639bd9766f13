/*
 * Edits an existing contract identified by the dealId extra: initData fetches its details and
 * fills the form, and the user can switch between a plain and a product contract, pick a product
 * link or a linked product, set start and end times, and keep up to five images. Three parallel
 * lists track the images: mImageList for the grid, mZipImages for what gets uploaded, and
 * moOriginalImages for the server URLs that were loaded. Picked images are compressed on a worker
 * thread and handed back through the handler, and mPendingZip blocks editing and uploading until
 * that finishes. On publish or save, check validates the form, then uploadProductInfo and loadPic
 * upload the images one at a time and collect their ids in sb. After that the code either asks for
 * a password and calls publishContract, or calls saveContract.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.quatetix.mysystem.bean.ServerContractDetailBean;
import com.quatetix.mysystem.bean.TimeBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.widget.ItemDivider;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.quatetix.mysystem.widget.ToHotelTimePopwindow;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hys.utils.ImageUtils;
import com.hys.utils.InitCacheFileUtils;
import com.hys.utils.SdcardUtils;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Needs ButterKnife.bind in onCreate before any bound view is used. initData also needs
 * mAddImageAdapter, which init creates, before its response handler runs.
 */
public class ModfiyContractActivity extends AppBaseActivity {
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.et_contract_name)
    EditText et_contract_name;
    @BindView(R.id.et_uab_number)
    EditText et_uab_number;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.et_stand)
    EditText et_stand;
    @BindView(R.id.rv_detail_image)
    MyRecyclerView mRvDetailImage;
    @BindView(R.id.et_detail)
    EditText et_detail;
    @BindView(R.id.tv_contract_name)
    TextView tv_contract_name;
    @BindView(R.id.iv_shop_link)
    ImageView iv_shop_link;
    @BindView(R.id.iv_shop)
    ImageView iv_shop;
    @BindView(R.id.et_shop_link)
    EditText et_shop_link;
    @BindView(R.id.ll_shop_link)
    LinearLayout ll_shop_link;
    @BindView(R.id.et_minnumber)
    EditText et_minnumber;
    @BindView(R.id.ll_minbuynumber)
    LinearLayout ll_minbuynumber;
    /**
     * Trimmed form values that check reads. The text watchers also update number and uab_number on
     * every keystroke so the tip can be recomputed.
     */
    private String name, number, uab_number, s_time, en_time, stand, detail;
    /**
     * Start time in epoch millis, parsed again from start_time each time a date is picked. If
     * parsing fails it keeps its previous value, which starts at 0.
     */
    private long startDate;
    /**
     * Tells onTimeSelect which field to fill: 0 for the start time, 1 for the end time. It is set
     * just before the picker is shown.
     */
    private int type;
    /**
     * Options for the type popup. Index 0 is the plain contract and index 1 the product contract,
     * and showTimePopuWindow relies on that order.
     */
    private List<TimeBean> datatime = new ArrayList<>();
    private TimePickerView mTimePickerView;
    private Calendar mCalendarStart = Calendar.getInstance();
    private Calendar mCalendarEnd = Calendar.getInstance();
    private AddImageAdapter mAddImageAdapter;
    /**
     * Grid items, holding both loaded server URLs and local picked paths. Its size decides where
     * the add cell sits.
     */
    public List<SelectPicVideoBean> mImageList = new ArrayList<>();
    /**
     * Cap on total images. The selector is asked for IMAGE_SIZE minus the current count, so with 3
     * shown at most 2 more can be picked.
     */
    public static final int IMAGE_SIZE = 5;
    /**
     * Same order as mImageList: server URLs for loaded images, then compressed local file paths
     * for picked ones. loadPic walks it by mImage.
     */
    public LinkedList<String> mZipImages = new LinkedList<>();                  //需要上传的图片列表
    public static final String FILE_DIR_NAME = "com.quatetix.mysystem";        //文件夹目录名字
    public static final String FILE_IMG_NAME = "images";                             //压缩图片目录名字
    /**
     * Request code for the image selector, kept apart from request code 0, which is used for the
     * contract picker.
     */
    public static int REQUEST_IMAGE = 10086;
    /**
     * Server URLs of the images loaded in initData. loadPic sends the entry at mImage as imagePath
     * so those images are not uploaded again as files.
     */
    public ArrayList<String> moOriginalImages = new ArrayList<>();
    /**
     * Index into mZipImages of the next image to upload. It is reset to 0 when a chain finishes or
     * fails, so the next attempt starts from the first image.
     */
    int mImage = 0;
    /**
     * Compression batches not yet reported back. It goes up by one per selector result and down by
     * one in the handler, and while it is above 0, adding, removing and uploading are refused.
     */
    private int mPendingZip = 0;
    /**
     * Comma-joined ids returned by the image uploads, sent as pics. Each publish or save click
     * clears it so ids from an earlier attempt are not sent again.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * dealId identifies the contract being edited. productId comes from the loaded details and is
     * the fallback when no other contract is chosen.
     */
    private String dealId, businessId, productId;
    /**
     * The two product radio choices. Each click handler flips both flags, so they stay opposite as
     * long as they start opposite, which the initial values and initData ensure.
     */
    private boolean isPublish = true, isSelectLink = true, isSelectShop = false;
    /**
     * Two-decimal format for point totals; for example, 3 × 1.5 gives "4.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    /**
     * Set from the SelectContractActivity result. Its product id takes precedence over the loaded
     * productId when the shop option is sent.
     */
    private SelectProductBean.ObjBean mTemplateContract;
    private ToHotelTimePopwindow popwindow;
    private BaseModel baseModel;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what 1 is sent by MyRunnable when compression ends. The compressed paths are
                // added to mZipImages and the adapter is refreshed here on the main thread, not on
                // the worker thread.
                case 1:
                    mZipImages.addAll((List<String>) msg.obj);
                    // Once this batch's paths are in place, the add cell, removal and upload are
                    // allowed again.
                    mPendingZip--;
                    mAddImageAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Pans the window instead of resizing it when the keyboard opens over the long form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_publish_contract);
        setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        // dealId is needed both for the detail request and as the id passed to the upload and save
        // calls.
        dealId = getIntent().getStringExtra("dealId");
        businessId = getIntent().getStringExtra("businessId");
        // The detail request starts first, but its callback uses the adapter and watchers that
        // init sets up right after.
        initData();
        init();
        // Makes sure the folder exists that MyRunnable saves compressed images into.
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        // Used by loadPic to send each image request.
        baseModel = new BaseModel();
    }

    private void init() {
        setTitle("修改合约");
        setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        // The true flag marks the plain contract as the initially highlighted option in the type
        // popup.
        TimeBean time1 = new TimeBean("普通信息合约", true);
        datatime.add(time1);
        TimeBean time2 = new TimeBean("商品信息合约", false);
        datatime.add(time2);
        mAddImageAdapter = new AddImageAdapter(this, R.layout.item_add_image, mImageList);
        mAddImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click at the position just past the last image is treated as the add cell.
                // Other cells do nothing here.
                if (mImageList.size() == position) {
                    if (mPendingZip > 0) {
                        showMessage("图片处理中,请稍候");
                        return;
                    }
                    if (mImageList.size() < IMAGE_SIZE) {
                        // Asks for only the remaining slots; for example, with 2 images it lets
                        // the user pick 3.
                        MultiImageSelector.create().showCamera(true).count(IMAGE_SIZE - mImageList.size()).multi().start(ModfiyContractActivity.this, REQUEST_IMAGE);
                    } else {
                        showMessage("最多上传" + IMAGE_SIZE + "张图片哟");
                    }
                }
            }
        });
        // Deletes the image at position from all three lists so their indexes stay aligned.
        mAddImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Blocked during compression because the handler would later append to mZipImages
                // and shift the positions.
                if (mPendingZip > 0) {
                    showMessage("图片处理中,请稍候");
                    return;
                }
                try {
                    mImageList.remove(position);
                    mZipImages.remove(position);
                    // Loaded images come first in each list, so only positions inside
                    // moOriginalImages remove an original URL. Any index error is caught below and
                    // the grid keeps its old state.
                    if (position < moOriginalImages.size())
                        moOriginalImages.remove(position);
                    mAddImageAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Four-column grid of thumbnails plus the add cell.
        mRvDetailImage.setLayoutManager(new GridLayoutManager(this, 4));
        mRvDetailImage.setItemAnimator(new DefaultItemAnimator());
        mRvDetailImage.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(5));
        mRvDetailImage.setAdapter(mAddImageAdapter);
        // The picker range runs from now to 31 December 2099, since Calendar months are zero-based
        // and 11 is December.
        mCalendarEnd.set(2099, 11, 31);
        // Recomputes the point cost as number × uab_number; for example, 10 and 2.5 give "25.00".
        // If either field is empty the tip shows 0.00.
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cached in the field so the other watcher can multiply by it.
                number = charSequence.toString();
                if (TextUtils.isEmpty(number) || TextUtils.isEmpty(uab_number))
                    tv_tip.setText("温馨提示:  发布该任务需扣除" + decimalFormat.format(0) + "个权益凭证积分；取消该任务权益凭证积分则返回该账户");
                else {
                    tv_tip.setText("温馨提示:  发布该任务需扣除" + decimalFormat.format(Double.parseDouble(number) * Double.parseDouble(uab_number)) + "个权益凭证积分；取消该任务权益凭证积分则返回该账户");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_uab_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                uab_number = charSequence.toString();
                if (TextUtils.isEmpty(number) || TextUtils.isEmpty(uab_number))
                    tv_tip.setText("温馨提示:  发布该任务需扣除" + decimalFormat.format(0) + "个权益凭证积分；取消该任务权益凭证积分则返回该账户");
                else {
                    tv_tip.setText("温馨提示:  发布该任务需扣除" + decimalFormat.format(Double.parseDouble(number) * Double.parseDouble(uab_number)) + "个权益凭证积分；取消该任务权益凭证积分则返回该账户");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Builds the date picker once. Both time rows reuse it, with type telling them apart.
        selectTime();
    }

    @OnClick({R.id.rl_select_type, R.id.rl_select_contract, R.id.iv_shop_link, R.id.iv_shop, R.id.ll_end_time, R.id.ll_start_time, R.id.tv_publish, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_type:
                showTimePopuWindow();
                break;
            case R.id.rl_select_contract:
                // Opens the contract list for this business. The chosen item comes back in
                // onActivityResult under request code 0.
                Intent intent = new Intent(getApplicationContext(), SelectContractActivity.class);
                intent.putExtra("businessId", businessId);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_shop_link:
                // Acts only if the link option is not already chosen. It selects the link option,
                // flips the shop flag off and hides the minimum purchase row.
                if (!isSelectLink) {
                    iv_shop_link.setImageResource(R.mipmap.ico_redio_h);
                    iv_shop.setImageResource(R.mipmap.ico_redio);
                    isSelectLink = !isSelectLink;
                    isSelectShop = !isSelectShop ? true : false;
                    if (isSelectShop) {
                        ll_minbuynumber.setVisibility(View.VISIBLE);
                    } else {
                        ll_minbuynumber.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_shop:
                // Mirror of the link case: selects the shop option and shows the minimum purchase
                // row.
                if (!isSelectShop) {
                    iv_shop_link.setImageResource(R.mipmap.ico_redio);
                    iv_shop.setImageResource(R.mipmap.ico_redio_h);
                    isSelectLink = !isSelectLink;
                    isSelectShop = !isSelectShop ? true : false;
                    if (isSelectShop) {
                        ll_minbuynumber.setVisibility(View.VISIBLE);
                    } else {
                        ll_minbuynumber.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ll_end_time:
                // Hides the keyboard so it does not cover the picker. type sends the picked date
                // to the end field.
                type = 1;
                showKeyboard(false);
                mTimePickerView.show();
                break;
            case R.id.ll_start_time:
                type = 0;
                showKeyboard(false);
                mTimePickerView.show();
                break;
            case R.id.tv_publish:
                // isPublish decides whether a password dialog or a plain save follows the uploads.
                // sb is cleared so only this attempt's ids are sent.
                isPublish = true;
                sb.setLength(0);
                check();
                break;
            case R.id.tv_save:
                isPublish = false;
                sb.setLength(0);
                check();
                break;
        }
    }

    /**
     * Fetches the contract by dealId and fills the form from the first element of obj. All parsing
     * and UI errors are caught and only printed.
     */
    private void initData() {
        showLoading();
        OkGo.post(API.getServiceDetailedVoList)
                .params("dealId", dealId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            ServerContractDetailBean detailBean = new Gson().fromJson(s, ServerContractDetailBean.class);
                            // An empty obj list would throw on get(0). That is caught below, and
                            // loading was already dismissed.
                            if (detailBean.isSuccess() && detailBean.getObj() != null && detailBean.getObj().get(0) != null) {
                                if (detailBean.getObj().get(0).getPhotoList() != null && detailBean.getObj().get(0).getPhotoList().size() > 0) {
                                    for (int i = 0; i < detailBean.getObj().get(0).getPhotoList().size(); i++) {
                                        SelectPicVideoBean selectPicVideoBean = new SelectPicVideoBean();
                                        // Each photo link gets the image host prefix, and the same
                                        // URL goes into all three lists so they start aligned
                                        // index for index.
                                        selectPicVideoBean.setPath("http://images.example" + detailBean.getObj().get(0).getPhotoList().get(i).getLink());
                                        selectPicVideoBean.setVideo(false);
                                        mImageList.add(selectPicVideoBean);
                                        mZipImages.add("http://images.example" + detailBean.getObj().get(0).getPhotoList().get(i).getLink());
                                        moOriginalImages.add("http://images.example" + detailBean.getObj().get(0).getPhotoList().get(i).getLink());
                                    }
                                    mAddImageAdapter.notifyDataSetChanged();
                                }
                                // Kept as the fallback productId for save and publish when the
                                // user does not pick another contract.
                                productId = detailBean.getObj().get(0).getInsideId();
                                et_contract_name.setText(detailBean.getObj().get(0).getTitle());
                                // setText fires the watchers, which also fill the number and
                                // uab_number fields.
                                et_number.setText("" + detailBean.getObj().get(0).getNum());
                                et_uab_number.setText("" + detailBean.getObj().get(0).getRewardSum());
                                if (!TextUtils.isEmpty(et_number.getText().toString()) && !TextUtils.isEmpty(et_uab_number.getText().toString())) {
                                    tv_tip.setText("温馨提示:  发布该任务需扣除" + decimalFormat.format(Double.parseDouble("" + detailBean.getObj().get(0).getNum()) * Double.parseDouble("" + detailBean.getObj().get(0).getRewardSum())) + "个权益凭证积分；取消该任务权益凭证积分则返回该账户");
                                }
                                start_time.setText(detailBean.getObj().get(0).getStartTime());
                                end_time.setText(detailBean.getObj().get(0).getStopTime());
                                et_stand.setText(detailBean.getObj().get(0).getStandard());
                                et_detail.setText(detailBean.getObj().get(0).getDetails());
                                // A contract counts as a product contract when it has either a
                                // product link or an inside id.
                                if (TextUtils.isEmpty(detailBean.getObj().get(0).getProductLink()) && TextUtils.isEmpty(detailBean.getObj().get(0).getInsideId())) {
                                    ll_shop_link.setVisibility(View.GONE);
                                    tv_type.setText("普通信息合约");
                                } else {
                                    tv_type.setText("商品信息合约");
                                    ll_shop_link.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(detailBean.getObj().get(0).getProductLink())) {
                                        et_shop_link.setText(detailBean.getObj().get(0).getProductLink());
                                        iv_shop_link.setImageResource(R.mipmap.ico_redio_h);
                                        iv_shop.setImageResource(R.mipmap.ico_redio);
                                        isSelectLink = true;
                                        isSelectShop = false;
                                        ll_minbuynumber.setVisibility(View.GONE);
                                    }
                                    // If both a link and an inside title are present, this block
                                    // runs second and leaves the shop option selected.
                                    if (!TextUtils.isEmpty(detailBean.getObj().get(0).getInsideTitle())) {
                                        tv_contract_name.setText(detailBean.getObj().get(0).getInsideTitle());
                                        iv_shop_link.setImageResource(R.mipmap.ico_redio);
                                        iv_shop.setImageResource(R.mipmap.ico_redio_h);
                                        isSelectLink = false;
                                        isSelectShop = true;
                                        ll_minbuynumber.setVisibility(View.VISIBLE);
                                        et_minnumber.setText("" + detailBean.getObj().get(0).getTaskNum());
                                    }
                                }
                            } else {
                                showShortToast("暂无数据");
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
     * 选择日期
     */
    private void selectTime() {
        // The listener checks the picked date and writes it to the field chosen by type.
        mTimePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Rejects any moment earlier than now.
                if (date.before(new Date())) {
                    showShortToast("不能选择当前日期之前的!");
                    return;
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String dates = start_time.getText().toString();
                    try {
                        // Reads the current start text each time so the end check uses the latest
                        // start. An empty or malformed start throws ParseException, which is
                        // caught, and startDate keeps its previous value.
                        startDate = formatter.parse(dates).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The end time must be strictly after the start; for example, start 10:00 and
                    // end 10:00 on the same day is rejected.
                    if (type == 1 && startDate >= date.getTime()) {
                        Toast.makeText(ModfiyContractActivity.this, "必须大于开始时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (type == 0)//开始时间
                        start_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                    else if (type == 1)//结束时间
                        end_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(mCalendarStart, mCalendarEnd).build();
        // The picker opens at the current time.
        mTimePickerView.setDate(Calendar.getInstance());
    }

    private void showTimePopuWindow() {
        // Position 1 is the product contract: the link block is shown and the minimum purchase row
        // follows the shop choice. Any other position hides both.
        popwindow = new ToHotelTimePopwindow(this, new ToHotelTimePopwindow.OnItemClick() {
            @Override
            public void onItemClick(int position, TimeBean data) {
                tv_type.setText(data.getTime());
                if (position == 1) {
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
        //显示窗口
        popwindow.setAnimationStyle(-1); //设置动画
        popwindow.showAtLocation(tv_type, Gravity.BOTTOM, 0, 0); //设置窗口显示位置
    }

    /**
     * Trims the fields, checks them in a fixed order, and stops at the first problem with a
     * message. Only a fully valid form goes on to uploadProductInfo.
     */
    private void check() {
        name = et_contract_name.getText().toString().trim();
        number = et_number.getText().toString().trim();
        uab_number = et_uab_number.getText().toString().trim();
        s_time = start_time.getText().toString().trim();
        en_time = end_time.getText().toString().trim();
        stand = et_stand.getText().toString().trim();
        detail = et_detail.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showShortToast("请输入任务名称");
            return;
        } else if (TextUtils.isEmpty(number)) {
            showShortToast("请输入任务数量");
            return;
        } else if (TextUtils.isEmpty(uab_number)) {
            showShortToast("请输入权益凭证积分");
            return;
        } else {
            // Link and linked-contract checks apply only while the product block is shown.
            if (ll_shop_link.getVisibility() == View.VISIBLE) {
                if (isSelectLink && TextUtils.isEmpty(et_shop_link.getText().toString())) {
                    showShortToast("请输入商品链接");
                    return;
                } else if (isSelectShop && TextUtils.isEmpty(tv_contract_name.getText().toString())) {
                    showShortToast("请选择已发布的智能合约");
                    return;
                }
            }
            if (TextUtils.isEmpty(s_time)) {
                showShortToast("请输入开始时间");
                return;
            } else if (TextUtils.isEmpty(en_time)) {
                showShortToast("请输入结束时间");
                return;
            } else if (TextUtils.isEmpty(stand)) {
                showShortToast("请输入任务标准");
                return;
            } else if (ll_minbuynumber.getVisibility() == View.VISIBLE && isSelectShop && TextUtils.isEmpty(et_minnumber.getText().toString())) {
                showShortToast("请输入任务完成最低购买数量");
                return;
            } else if (ll_minbuynumber.getVisibility() == View.VISIBLE && isSelectShop && !TextUtils.isEmpty(et_minnumber.getText().toString()) && Integer.parseInt(et_minnumber.getText().toString().trim()) <= 0) {
                showShortToast("任务完成最低购买数量须大于0");
                return;
            } else if (TextUtils.isEmpty(detail)) {
                showShortToast("请输入详细信息");
                return;
            } else {
                // dealId is what gets passed here, under the parameter name productId.
                uploadProductInfo(dealId);
            }
        }
    }

    /**
     * Refuses to continue without an id or while compression is pending. With no images it goes
     * straight to the password dialog or save, with an empty sb. Otherwise loadPic starts the
     * chain.
     */
    private void uploadProductInfo(String productId) {
        if (TextUtils.isEmpty(productId)) {
            showMessage("合约Id获取失败,请重新获取...");
        } else {
            if (mPendingZip > 0) {
                showMessage("图片处理中,请稍候");
                return;
            }
            showLoading();
            if (mZipImages.size() == 0) {
                if (isPublish)
                    enterPassword();
                else
                    saveContract();
                mImage = 0;
            } else {
                loadPic(productId);
            }
        }
    }

    /**
     * Sends one request per image, starting at mImage, and the success callback calls this again
     * for the next index. For an image that has an original URL at the same index, imagePath
     * carries that URL. Otherwise imagePath is empty and the compressed file is attached. For
     * example, with 2 loaded and 1 new image, indexes 0 and 1 send URLs and index 2 sends the
     * file.
     */
    private void loadPic(String productId) {
        Map<String, String> param = new HashMap<>();
        param.put("productId", productId);
        param.put("memberNo", AppPreference.getAppPreference().getString("no", ""));
        if (moOriginalImages.size() == 0)
            param.put("imagePath", "");
        else if (moOriginalImages.size() < mZipImages.size()) {//添加了新图片
            if (mImage < moOriginalImages.size()) {
                param.put("imagePath", moOriginalImages.get(mImage));
            } else
                param.put("imagePath", "");
        } else if (moOriginalImages.size() == mZipImages.size()) {
            param.put("imagePath", moOriginalImages.get(mImage));
        } else
            param.put("imagePath", "");
        // The local file is attached only when imagePath is empty. Otherwise an empty File is
        // passed.
        baseModel.sendPicToServer("https://service.example/front/contract/aotemaiInforamtionDeal/pic/upload", param, param.get("imagePath").equals("") ? new File(mZipImages.get(mImage)) : new File(""), new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseBean resultBean = new Gson().fromJson(s, BaseBean.class);
                    if (resultBean.isSuccess()) {
                        // Each returned id is appended with a trailing comma; for example,
                        // "a,b,c," becomes "a,b,c" after the last upload.
                        sb.append(resultBean.getObj().toString() + ",");
                        mImage++;
                        // After the last image the chain moves on to publishing or saving, and
                        // mImage is reset for any later attempt.
                        if (mImage == mZipImages.size()) {
                            //去除最后一个逗号
                            sb.deleteCharAt(sb.lastIndexOf(","));
                            if (isPublish)
                                enterPassword();
                            else
                                saveContract();
                            mImage = 0;
                        } else
                            loadPic(productId);
                    } else {
                        // On a failed upload the chain stops and loading is hidden. The server
                        // message is shown unless it is the "request in progress, retry" text.
                        dismissLoading();
                        if (!resultBean.getMsg().contains("请求中,请稍候重试"))
                            showShortToast(resultBean.getMsg());
                        mImage = 0;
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
                mImage = 0;
            }
        });
    }

    /**
     * Posts every form field plus the uploaded image ids under dealId. On success it shows the
     * server message and closes the screen.
     */
    private void saveContract() {
        showLoading();
        OkGo.post("https://service.example/front/contract/aotemaiInforamtionDeal/save")
                .params("memberId", memberId)
                .params("pics", sb.toString())
                .params("id", dealId)
                .params("type", tv_type.getText().toString().equals("普通信息合约") ? 0 : 1)
                .params("supplier", AppPreference.getAppPreference().getString("no", ""))
                .params("title", et_contract_name.getText().toString())
                .params("content", et_detail.getText().toString())
                .params("startTime", start_time.getText().toString())
                .params("stopTime", end_time.getText().toString())
                .params("standard", et_stand.getText().toString().trim())
                .params("rewardNum", et_uab_number.getText().toString())
                .params("num", et_number.getText().toString())
                .params("taskNum", et_minnumber.getText().toString())
                .params("rewardSum", decimalFormat.format(Double.parseDouble(et_uab_number.getText().toString()) * Double.parseDouble(et_number.getText().toString())))
                .params("productLink", isSelectLink ? et_shop_link.getText().toString().trim() : "")
                .params("productId", isSelectShop ? mTemplateContract == null ? productId : mTemplateContract.getProductId() : "")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            BaseBean resultBean = new Gson().fromJson(s, BaseBean.class);
                            if (resultBean.isSuccess()) {
                                showShortToast(resultBean.getMsg());
                                finish();
                            } else {
                                if (!resultBean.getMsg().contains("请求中,请稍候重试"))
                                    showShortToast(resultBean.getMsg());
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

    //发布合约密码弹窗
    public void enterPassword() {
        // Password dialog shown before publishing. It cannot be cancelled by touch or back, so
        // only the commit and cancel buttons close it.
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_dialog_view, null);
        final EditText pass = view.findViewById(R.id.input_password_et);
        final TextView commit = view.findViewById(R.id.input_commit_tv);
        TextView cancel = view.findViewById(R.id.input_cancel_tv);
        CheckBox cbPassword = view.findViewById(R.id.cb_password);
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end after the text is shown or masked.
                pass.setSelection(getText(pass).length());
            }
        });
        cancel.setVisibility(View.VISIBLE);
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        pass.requestFocus();
        // Asks for the keyboard on the password field as soon as the dialog is built.
        InputMethodManager inputManager = (InputMethodManager) pass.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);
        builder.setTitle("请输入账户密码").setIcon(R.mipmap.logo).setView(view);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        //确定
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty password keeps the dialog open. Otherwise the dialog is closed and
                // publishing starts with the trimmed password.
                String password = pass.getText().toString().trim();
                if (password.equals("")) {
                    showShortToast("请输入账户密码");
                } else {
                    if (alertDialog != null)
                        alertDialog.dismiss();
                    publishContract(password);
                }
            }
        });
        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null)
                    alertDialog.dismiss();
                // Cancelling posts the "SaveContract" event on the default EventBus and hides the
                // loading left over from uploadProductInfo.
                EventBus.getDefault().post("SaveContract");
                dismissLoading();
            }
        });
        alertDialog.show();
    }

    /**
     * Same parameters as saveContract plus pwd, sent to the add endpoint. On success it closes the
     * screen.
     */
    private void publishContract(String pwd) {
        showLoading();
        OkGo.post("https://service.example/front/contract/aotemaiInforamtionDeal/add")
                .params("pwd", pwd)
                .params("memberId", memberId)
                .params("id", dealId)
                .params("pics", sb.toString())
                .params("type", tv_type.getText().toString().equals("普通信息合约") ? 0 : 1)
                .params("supplier", AppPreference.getAppPreference().getString("no", ""))
                .params("title", et_contract_name.getText().toString())
                .params("content", et_detail.getText().toString())
                .params("startTime", start_time.getText().toString())
                .params("stopTime", end_time.getText().toString())
                .params("standard", et_stand.getText().toString().trim())
                .params("rewardNum", et_uab_number.getText().toString())
                .params("num", et_number.getText().toString())
                .params("taskNum", et_minnumber.getText().toString())
                .params("rewardSum", decimalFormat.format(Double.parseDouble(et_uab_number.getText().toString()) * Double.parseDouble(et_number.getText().toString())))
                .params("productLink", isSelectLink ? et_shop_link.getText().toString().trim() : "")
                .params("productId", isSelectShop ? mTemplateContract == null ? productId : mTemplateContract.getProductId() : "")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            BaseBean resultBean = new Gson().fromJson(s, BaseBean.class);
                            if (resultBean.isSuccess()) {
                                showShortToast(resultBean.getMsg());
                                finish();
                            } else {
                                if (!resultBean.getMsg().contains("请求中,请稍候重试"))
                                    showShortToast(resultBean.getMsg());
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the contract picker. A null item leaves any earlier choice in
        // mTemplateContract and shows an error.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                mTemplateContract = (SelectProductBean.ObjBean) data.getSerializableExtra("data");
                if (mTemplateContract != null) {
                    tv_contract_name.setText(mTemplateContract.getProductName());
                } else {
                    showMessage("关联商品信息获取失败,请重新获取...");
                }
            }
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {//选择图片
            if (data != null && data.getStringArrayListExtra("select_result") != null) {
                for (int i = 0; i < data.getStringArrayListExtra("select_result").size(); i++) {
                    SelectPicVideoBean selectPicVideoBean = new SelectPicVideoBean();
                    selectPicVideoBean.setPath(data.getStringArrayListExtra("select_result").get(i));
                    selectPicVideoBean.setVideo(false);
                    // The picked paths are shown at once, and their compressed copies are added to
                    // mZipImages later on the main thread once a worker thread has made them. Until
                    // then, mZipImages has fewer entries than mImageList.
                    mImageList.add(selectPicVideoBean);
                }
                // One pending count per selector result, not per image. The handler decrements it
                // once when the batch is done.
                mPendingZip++;
                new Thread(new MyRunnable(data.getStringArrayListExtra("select_result"), mZipImages, 1)).start();
            }
        }
    }

    /**
     * This compresses picked images off the main thread and posts what to the handler with the
     * saved file paths, which the handler appends to the shared upload list.
     */
    private class MyRunnable implements Runnable {
        /**
         * Paths returned by the image selector, in pick order.
         */
        ArrayList<String> images;
        LinkedList<String> zipImages;
        /**
         * Copied into the message. The handler acts only on what 1.
         */
        int what;

        public MyRunnable(ArrayList<String> images, LinkedList<String> zipImages, int what) {
            this.images = images;
            this.zipImages = zipImages;
            this.what = what;
        }

        @Override
        public void run() {
            ArrayList<String> paths = new ArrayList<>();
            try {
                SdcardUtils util = new SdcardUtils();
                for (int i = 0; i < images.size(); i++) {
                    // Paths containing the app's glide_plus_icon_string text are skipped and get
                    // no compressed copy.
                    if (!images.get(i).contains(APP.getInstance().getString(R.string.glide_plus_icon_string))) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;//只是获取尺寸大小
                        // Only fills options.outHeight, without allocating pixels.
                        BitmapFactory.decodeFile(images.get(i), options);
                        // compressScaleByWH gets a width of 640 and the source height read above.
                        Bitmap newBitmap = ImageUtils.compressScaleByWH(images.get(i), 640, options.outHeight);
                        Log.d("TAG", "newBitmap " + getBitmapSize(newBitmap));
                        // Each file is named after the current time in millis inside the folder
                        // made in onCreate.
                        String filePath = util.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("img_%d.jpg", System.currentTimeMillis());
                        ImageUtils.save(newBitmap, filePath, Bitmap.CompressFormat.JPEG, true);
                        paths.add(filePath);
                    }
                }
            } catch (Exception e) {
                // An error ends the loop early, but the message below is still sent with the paths
                // saved so far, so mPendingZip still goes down.
                e.printStackTrace();
            }
            Message message = new Message();
            message.what = what;
            message.obj = paths;
            // Hands the paths to the main thread, where they are appended to mZipImages.
            handler.sendMessage(message);
        }
    }
}
