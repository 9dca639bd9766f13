/*
 * Shows the details of one information contract and lets the user claim it, share it, show it as a
 * QR code, or chat with the supplier's service account. The contract id and type come from the
 * launching intent. onStart fetches the detail each time the screen becomes visible, fills the
 * views from the first returned record, and then looks up the service IM account for that record's
 * supplier. Claiming posts to the server and, on success, closes the screen and posts an EventBus
 * event. Sharing first saves a thumbnail on a worker thread, then hands off to a main-thread
 * Handler that opens the share panel. The QR dialog encodes the same encrypted share link with
 * ZXing.
 */
package com.quatetix.mysystem.center.plaza;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.IMInfoBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.imtest.activity.P2PMessageActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.photoview.DragPhotoActivity;
import com.quatetix.mysystem.utils.AESOperator;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DateUtils;
import com.quatetix.mysystem.utils.IMLoginUtils;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.ShareUtils;
import com.quatetix.mysystem.utils.glide.GlideCircleTransform;
import com.quatetix.mysystem.widget.ItemDivider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lzy.okgo.OkGo;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 信息合约详情
 */
public class InformationContractDetailActivity extends AppBaseActivity {
    /**
     * Views bound by ButterKnife in onCreate; none of them may be touched before ButterKnife.bind
     * runs.
     */
    @BindView(R.id.rv_detail_image)
    RecyclerView mRvDetailImage;
    @BindView(R.id.tv_contract_title)
    TextView mTvContractTitle;
    @BindView(R.id.tv_reward_uab)
    TextView mTvRewardUab;
    @BindView(R.id.tv_time_limit)
    TextView mTvTimeLimit;
    @BindView(R.id.tv_total_number)
    TextView mTvTotalNumber;
    @BindView(R.id.tv_surplus_number)
    TextView mTvSurplusNumber;
    @BindView(R.id.tv_standard_content)
    TextView mTvStandardContent;
    @BindView(R.id.tv_get_number)
    TextView mTvGetNumber;
    @BindView(R.id.tv_get_task)
    TextView mTvGetTask;
    @BindView(R.id.tv_complete_number)
    TextView mTvCompleteNumber;
    @BindView(R.id.iv_task_state)
    ImageView mIvTasksState;
    @BindView(R.id.iv_supply_side)
    ImageView mIvSupplySide;
    @BindView(R.id.tv_supply_side)
    TextView mTvSupplySide;
    @BindView(R.id.tv_supply_phone)
    TextView mTvSupplyPhone;
    @BindView(R.id.tv_product_link)
    TextView mTvProductLink;
    @BindView(R.id.tv_detailed_information)
    TextView mTvDetailedInformation;
    @BindView(R.id.ll_product_link)
    LinearLayout mLlProductLink;
    @BindView(R.id.iv_product_link)
    ImageView mIvProductLink;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;
    @BindView(R.id.tv_single_minimum)
    TextView mTvSingleMinimum;
    @BindView(R.id.ll_link)
    LinearLayout mLlLink;
    @BindView(R.id.tv_ercode)
    TextView mErCode;

    /**
     * Id of the contract shown, read once from the intent. Loading, claiming and both share links
     * depend on it, and loading and claiming are refused with a message when it is empty.
     */
    private String mInformationContractId;
    /**
     * Holds mPhotoList itself, so clearing and refilling that list and then calling
     * notifyDataSetChanged updates the grid.
     */
    private DetailImageAdapter mDetailImageAdapter;
    /**
     * Relative image paths from the detail response; each user of a path prefixes it with the
     * image host before loading it.
     */
    private ArrayList<String> mPhotoList;
    private String mCustomerServicePhone;
    /**
     * 0 hides the product-link row and the QR button in initView; any other value shows them. It
     * defaults to 0 when the extra is absent.
     */
    private int mInformationContractType;
    /**
     * Null until getDate succeeds. The share and QR handlers check it for null, so those actions
     * are refused until the detail has loaded.
     */
    private InformationContractDetailBean.ObjBean mInformationContractDetail;
    /**
     * Filled asynchronously by getServiceIMAccount. While it is still null, the customer-service
     * button reports that no service is available.
     */
    private String serviceIMAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_contract_detail);
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("信息合约详情");
        // The extras are read before initView, because initView picks the visibility of the link
        // and QR views from the type.
        mInformationContractId = getIntent().getStringExtra("InformationContractId");
        mInformationContractType = getIntent().getIntExtra("InformationContractType", 0);
        initView();
    }

    private void initView() {
        try {
            // Type 0 hides the product-link block and the QR code button; every other type shows
            // both.
            if (mInformationContractType == 0) {
                mLlLink.setVisibility(View.GONE);
                mErCode.setVisibility(View.GONE);
            } else {
                mLlLink.setVisibility(View.VISIBLE);
                mErCode.setVisibility(View.VISIBLE);
            }
            // Four-column grid; the transparent divider only adds a 5-unit gap between thumbnails.
            mRvDetailImage.setLayoutManager(new GridLayoutManager(this, 4));
            mRvDetailImage.setItemAnimator(new DefaultItemAnimator());
            mRvDetailImage.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT)
                    .setDividerWith(5));
            mPhotoList = new ArrayList<>();
            mDetailImageAdapter = new DetailImageAdapter(this, R.layout.item_detail_image, mPhotoList);
            // A tap opens the full-screen viewer with a one-element list, built from the tapped
            // item's path with the image host prefixed, so the viewer shows just that image.
            mDetailImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add("http://images.example" + mPhotoList.get(position));
                    showPhoto(arrayList);
                }
            });
            mRvDetailImage.setAdapter(mDetailImageAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading here rather than in onCreate refreshes the counts and the claimed state each time
     * the user comes back to this screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(mInformationContractId)) {
            getDate();
        } else {
            showMessage("信息合约Id获取失败,请退出界面重新进入..");
        }
    }

    /**
     * One handler serves the four buttons and dispatches on the view id.
     */
    @OnClick({R.id.tv_get_task, R.id.tv_share, R.id.tv_ercode, R.id.iv_customer_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_task:
                try {
                    // Asks for confirmation first. The id is checked again inside the positive
                    // button, so an empty id shows a message instead of sending a request. The
                    // dialog is not cancelable, so the user must pick one of the buttons.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this)
                            .setTitle("领取任务")
                            .setMessage("是否确认领取该任务？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!TextUtils.isEmpty(mInformationContractId)) {
                                        getTask();
                                    } else {
                                        showMessage("信息合约Id获取失败,请退出界面重新进入..");
                                    }
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setCancelable(false);
                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_share:
                // Sharing needs the loaded detail and a haveReceive count above zero, that is, a
                // contract the user has already claimed.
                if (mInformationContractDetail != null && mInformationContractDetail.getHaveReceive() > 0) {
                    // Read on the main thread before the worker starts. A contract with no photos
                    // falls back to the bundled logo below.
                    final String firstPhoto = mPhotoList.size() > 0 ? mPhotoList.get(0) : null;
                    // Glide's submit().get() blocks until the bitmap is ready, so the download
                    // runs on its own thread. Each failure path sends message 300, which the
                    // Handler turns into an error message on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (firstPhoto != null) {
                                    // Fetches a 100 by 100 bitmap to serve as the share thumbnail;
                                    // saveImageToGallery writes it and then signals the Handler
                                    // with 200.
                                    Bitmap image = Glide.with(getApplication()).asBitmap()
                                            .load("http://images.example" + firstPhoto)
                                            .submit(100, 100)
                                            .get();
                                    if (image != null) {
                                        saveImageToGallery(image);
                                    } else {
                                        handler.sendEmptyMessage(300);
                                    }
                                } else {
                                    Bitmap image = Glide.with(getApplication()).asBitmap()
                                            .load(R.mipmap.logo)
                                            .submit(100, 100)
                                            .get();
                                    if (image != null) {
                                        saveImageToGallery(image);
                                    } else {
                                        handler.sendEmptyMessage(300);
                                    }
                                }
                            } catch (Exception e) {
                                handler.sendEmptyMessage(300);
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    showMessage("您还没有领取该合约,无法分享哟!");
                }
                break;
            case R.id.tv_ercode:
                // The QR code follows the same rule as sharing: it is only shown for a loaded
                // contract that the user has already claimed.
                if (mInformationContractDetail != null && mInformationContractDetail.getHaveReceive() > 0) {
                    showQrCode();
                } else {
                    showMessage("您还没有领取该任务！");
                }
                break;
            case R.id.iv_customer_service:
                // An empty account means either that the lookup has not finished or that the
                // supplier has no service account.
                if (!TextUtils.isEmpty(serviceIMAccount)) {
                    String imAccount = AppPreference.getAppPreference().getString("im_account", "");
                    // The stored own IM account is compared with the service account, so a
                    // supplier viewing their own contract cannot open a chat with themselves.
                    if (imAccount.equals(serviceIMAccount)) {
                        showShortToast("不能自己给自己发信息");
                    } else {
                        // The IM login has to succeed before the peer-to-peer chat with the
                        // service account can be opened; a failed login only shows a toast.
                        IMLoginUtils.doIMLogin(new IMLoginUtils.IMLoginResult() {

                            @Override
                            public void onSuccess() {
                                P2PMessageActivity.start(InformationContractDetailActivity.this, serviceIMAccount, NimUIKit.getCommonP2PSessionCustomization(), null, true);
                            }

                            @Override
                            public void onFail(String msg) {
                                showShortToast("聊天功能暂时无法使用，请联系客服！");
                            }
                        });
                    }
                } else {
                    showShortToast("该商家暂未开通客服功能");
                }
                break;
        }
    }

    /**
     * Builds the same share target as the Handler's share step and shows it as a QR code in a
     * dialog, with a button that saves the image.
     */
    private void showQrCode() {
        try {
            String type = "3";
            String h5Address = "http://share.example";
            String pnumber = AppPreference.getAppPreference().getString("no", "");
            // The plain target carries type 3, the contract id and the user's stored "no" value as
            // pnumber. It is then AES-encrypted and placed in the page URL's path parameter.
            String aimUrl = h5Address + "/share/jump?type=" + type + "&id=" + mInformationContractId + "&pnumber=" + pnumber;
            String encrypt = AESOperator.getInstance().encrypt(aimUrl);
            // A literal '+' in a query string is decoded as a space, so each '+' in the encrypted
            // text is swapped for a token before it goes into the URL.
            encrypt = encrypt.replace("+","_brand_");
            String requestUrl = "http://page.example/s!sharePage.xhtml" + "?pnumber=" + pnumber + "&path=" + encrypt;
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_qr_code, null);
            ImageView ivQrCode = view.findViewById(R.id.iv_qr_code);
            TextView goodsName = view.findViewById(R.id.tv_goods_name);
            TextView downloadQrCode = view.findViewById(R.id.tv_download_qr_code);
            // The QR bitmap is 230dp square, converted to pixels for this screen, with black
            // modules on white.
            Bitmap bitmap = syncEncodeQRCode(requestUrl, BGAQRCodeUtil.dp2px(this, 230), Color.BLACK, Color.WHITE);
            ivQrCode.setImageBitmap(bitmap);
            goodsName.setText(mInformationContractDetail.getTitle());
            builder.setView(view);
            android.app.AlertDialog alertDialog = builder.create();
            downloadQrCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the QR bitmap as JPEG under a codepicture folder in external storage.
                    // The file name comes from the stored "number" value, so a new save overwrites
                    // the previous file for the same user.
                    File appDir = new File(Environment.getExternalStorageDirectory(), "codepicture");
                    if (!appDir.exists()) {
                        appDir.mkdir();
                    }
                    String fileName = AppPreference.getAppPreference().getString("number", "Brand") + ".jpg";
                    File file = new File(appDir, fileName);
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        showMessage("图片已保存到:" + appDir.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage("保存失败");
                    }

                    try {
                        // 其次把文件插入到系统图库
                        MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // 最后通知图库更新
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    // After saving, the dialog is dismissed and the bitmap is recycled, so the
                    // bitmap must not be drawn again once this point is reached.
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                        bitmap.recycle();
                    }
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ZXing hints shared by every call of syncEncodeQRCode: UTF-8 text, the highest
     * error-correction level (H), and no quiet-zone margin.
     */
    public static final Map<EncodeHintType, Object> HINTS = new EnumMap<>(EncodeHintType.class);

    static {
        HINTS.put(EncodeHintType.CHARACTER_SET, "utf-8");
        HINTS.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        HINTS.put(EncodeHintType.MARGIN, 0);
    }

    /**
     * 同步方式生成普通二维码
     * @param customStr  生成的数据
     * @param widthPix  生成的二维码宽度
     * @param foregroundColor 二维码的颜色
     * @param backgroundColor 二维码的背景
     * @return 二维码Bitmap对象
     */
    public static Bitmap syncEncodeQRCode(String customStr, int widthPix, int foregroundColor, int backgroundColor) {
        Bitmap resultBitmap = null;
        try {
            // Asks ZXing for a square widthPix by widthPix matrix. Any encoding error is caught
            // below and the method returns null.
            BitMatrix matrix = new MultiFormatWriter().encode(customStr, BarcodeFormat.QR_CODE, widthPix, widthPix, HINTS);
            int[] pixels = new int[widthPix * widthPix];
            // Fills one ARGB value per pixel, row by row. For example, with widthPix 3 the array
            // has 9 entries, and x=2, y=1 lands at index 1*3+2 = 5.
            for (int y = 0; y < widthPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = foregroundColor;
                    } else {
                        pixels[y * widthPix + x] = backgroundColor;
                    }
                }
            }

            resultBitmap = Bitmap.createBitmap(widthPix, widthPix, Bitmap.Config.ARGB_8888);
            resultBitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, widthPix);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultBitmap;
    }

    /**
     * Claims the contract for the user stored under "no". The server's message is always shown; on
     * success the screen closes and the string "GetTask" is posted on EventBus for any subscriber
     * that reacts to a claim.
     */
    private void getTask() {
        showLoading();
        OkGo.<String>post(API.getTask)
                .params("consumerId", AppPreference.getAppPreference().getString("no", ""))
                .params("deal", mInformationContractId)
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
                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                            showMessage(baseBean.getMsg());
                            if (baseBean.isSuccess()) {
                                // The screen is finished before the event is posted, so
                                // subscribers see the claim after this screen has started closing.
                                InformationContractDetailActivity.this.finish();
                                EventBus.getDefault().post("GetTask");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the detail for this contract, passing the stored user number so the server can report
     * whether this user has already claimed it.
     */
    private void getDate() {
        showLoading();
        OkGo.<String>post(API.getServiceDetailedVoList)
                .params("dealId", mInformationContractId)
                .params("consumerHave", AppPreference.getAppPreference().getString("no", ""))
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
                            InformationContractDetailBean informationContractDetail = new Gson().fromJson(s, InformationContractDetailBean.class);
                            if (informationContractDetail.isSuccess()) {
                                // Only the first record of the returned list is used. An empty or
                                // missing list leaves the views unchanged.
                                if (informationContractDetail.getObj() != null && informationContractDetail.getObj().size() > 0) {
                                    mInformationContractDetail = informationContractDetail.getObj().get(0);
                                    initDate(mInformationContractDetail);
                                    // The service lookup starts only after a detail loads, because
                                    // it needs the record's supplier value.
                                    getServiceIMAccount(mInformationContractDetail.getSupplier());
                                }
                            } else {
                                // Failure messages that contain the request-in-progress text are
                                // not shown; every other failure message is shown as a toast.
                                if (!informationContractDetail.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(informationContractDetail.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取客服IM账号
    private void getServiceIMAccount(String no){
        // The sign is computed over the map while it holds only businessAuroraCode, and is then
        // added to the same map, so the sign is never part of its own input.
        Map<String,String> stringMap = new HashMap<>();
        stringMap.put("businessAuroraCode",no);
        stringMap.put("sign", MyUtils.encrypt32(MyUtils.sortValueByKeyIM(stringMap)));
        OkGo.<String>post("http://im.example/IMFront//yunxin/queryWaiter.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.d("im",s);
                        IMInfoBean imInfoBean = new Gson().fromJson(s, IMInfoBean.class);
                        if (imInfoBean != null){
                            // Only the code "000000" stores the returned account. Any other code,
                            // or an empty response, leaves serviceIMAccount as it was.
                            if (imInfoBean.getCode().equals("000000")){
                                serviceIMAccount = imInfoBean.getData().getAccid();
                            }
                        }
                    }
                });
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    private void initDate(InformationContractDetailBean.ObjBean informationContractDetail) {
        try {
            // A claimed contract disables the claim button. The sold-out check runs second, so
            // when both apply, the button shows the sold-out label.
            if (informationContractDetail.getHaveReceive() > 0) {
                mTvGetTask.setBackgroundResource(R.color.color_999999);
                mTvGetTask.setEnabled(false);
                mTvGetTask.setText("已领取");
            }
            if (informationContractDetail.getSurplus() == 0) {
                mTvGetTask.setBackgroundResource(R.color.color_999999);
                mTvGetTask.setEnabled(false);
                mTvGetTask.setText("已领完");
            }
            mTvContractTitle.setText(informationContractDetail.getTitle());
            mTvRewardUab.setText(informationContractDetail.getRewardSum() + "个权益凭证积分");
            mTvTimeLimit.setText(informationContractDetail.getStartTime() + " 至 " + informationContractDetail.getStopTime());
            mTvTotalNumber.setText(informationContractDetail.getNum() + "份");
            mTvSurplusNumber.setText(String.valueOf(informationContractDetail.getSurplus()));
            mTvStandardContent.setText(informationContractDetail.getStandard());
            mTvGetNumber.setText(String.valueOf(informationContractDetail.getReceive()));
            mTvCompleteNumber.setText(String.valueOf(informationContractDetail.getComplete()));
            // Compares the two times as strings, which orders them correctly only when both use
            // the same fixed-width, most-significant-first format. A start time that is still
            // ahead selects the upcoming icon; otherwise the ongoing icon is used.
            if (DateUtils.getCurrentTime().compareTo(informationContractDetail.getStartTime()) < 0) {
                mIvTasksState.setImageResource(R.mipmap.ic_about_begin);
            } else {
                mIvTasksState.setImageResource(R.mipmap.ic_ongoing_round);
            }
            Glide.with(this).load("http://images.example" + informationContractDetail.getHeadImage())
                    .apply(new RequestOptions()
                            .error(R.mipmap.shop_default)
                            .placeholder(R.mipmap.shop_default)
                            .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new GlideCircleTransform())))
                    .into(mIvSupplySide);
            // Falls back to a fixed display name when the supplier nickname is empty.
            mTvSupplySide.setText(isEmpty(informationContractDetail.getNickName()) ? "我的系统" : informationContractDetail.getNickName());
            mTvSupplyPhone.setText("联系电话：" + informationContractDetail.getMobile());
            // Three cases: no external link but an inside product shows a tappable product card;
            // no link and no inside product only hides the minimum-quantity line; an external link
            // shows it as clickable text.
            if (TextUtils.isEmpty(informationContractDetail.getProductLink())) {
                if (!TextUtils.isEmpty(informationContractDetail.getInsideId())) {
                    mTvProductLink.setVisibility(View.GONE);
                    mLlProductLink.setVisibility(View.VISIBLE);
                    mTvSingleMinimum.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load("http://images.example" + informationContractDetail.getInsidePhoto())
                            .apply(new RequestOptions()
                                    .error(R.mipmap.logo))
                            .into(mIvProductLink);
                    mTvProductName.setText(informationContractDetail.getInsideTitle());
                    mTvProductPrice.setText("¥ " + informationContractDetail.getInsidePrice());
                    // The card and its image both open InfoActivity with the inside product id, so
                    // a tap on either part leads to the same page.
                    mLlProductLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), InfoActivity.class);
                            intent.putExtra("productID", informationContractDetail.getInsideId());
                            startActivity(intent);
                        }
                    });
                    mIvProductLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), InfoActivity.class);
                            intent.putExtra("productID", informationContractDetail.getInsideId());
                            startActivity(intent);
                        }
                    });
                    mTvSingleMinimum.setText("单次任务最低购买数量：" + informationContractDetail.getTaskNum());
                } else {
                    mTvSingleMinimum.setVisibility(View.GONE);
                }
            } else {
                mTvProductLink.setVisibility(View.VISIBLE);
                mLlProductLink.setVisibility(View.GONE);
                String productLink = informationContractDetail.getProductLink();
                if (!productLink.startsWith("http://") && !productLink.startsWith("https://")) {
                    productLink = "http://" + productLink;
                    informationContractDetail.setProductLink(productLink);
                }
                mTvProductLink.setText(informationContractDetail.getProductLink());
                // Linkify turns the text into links, and LinkMovementMethod makes those links
                // respond to taps.
                mTvProductLink.setAutoLinkMask(Linkify.ALL);
                mTvProductLink.setMovementMethod(LinkMovementMethod.getInstance());
            }
            mTvDetailedInformation.setText(informationContractDetail.getDetails());
            // The photo list is replaced only when the response has photos, so an empty list keeps
            // the thumbnails already shown.
            if (informationContractDetail.getPhotoList() != null && informationContractDetail.getPhotoList().size() > 0) {
                mPhotoList.clear();
                for (InformationContractDetailBean.ObjBean.PhotoListBean photoList : informationContractDetail.getPhotoList()) {
                    mPhotoList.add(photoList.getLink());
                }
                mDetailImageAdapter.notifyDataSetChanged();
            }
            mCustomerServicePhone = informationContractDetail.getCustomerServicePhone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread and receives the result of the share thread: 200 means a thumbnail
     * was saved and the share panel should open, and 300 means fetching the thumbnail failed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                try {
                    String type = "3";
                    String pnumber = AppPreference.getAppPreference().getString("no", "");
                    // Builds the same encrypted share link as showQrCode: type 3, the contract id
                    // and the stored user number, AES-encrypted with '+' replaced by the token.
                    String aimUrl = "http://share.example/share/jump?type=" + type + "&id=" + mInformationContractId + "&pnumber=" + pnumber;
                    String encrypt = AESOperator.getInstance().encrypt(aimUrl);
                    encrypt = encrypt.replace("+","_brand_");
                    String requestUrl = "http://page.example/s!sharePage.xhtml" + "?pnumber=" + pnumber + "&path=" + encrypt;
                    // The share body is the detailed-information text, or an empty string when
                    // that view has no text.
                    String content = "";
                    if (!TextUtils.isEmpty(getText(mTvDetailedInformation))) {
                        content = getText(mTvDetailedInformation);
                    }
                    // Shares with the contract title plus a suffix, the body text and the
                    // thumbnail path that saveImageToGallery recorded. Only completion and error
                    // are reported to the user; a cancel shows nothing.
                    ShareUtils.showShare(getApplicationContext(), requestUrl,
                            getText(mTvContractTitle) + " -我的系统", content,
                            imgLocalPath, new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    InformationContractDetailActivity.this.showShortToast("分享成功");
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    InformationContractDetailActivity.this.showShortToast("分享失败");
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {

                                }
                            }, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 300) {
                showMessage("分享图片获取失败,请稍后再试...");
            }
        }
    };

    /**
     * The zero animations make the viewer open without a transition.
     */
    private void showPhoto(ArrayList<String> pics) {
        try {
            Intent intent = new Intent();
            intent.setClass(this, DragPhotoActivity.class);
            intent.putStringArrayListExtra("list", pics);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Path of the last thumbnail written by saveImageToGallery; the share step reads it when
     * message 200 arrives.
     */
    private String imgLocalPath = "";

    //保存bitmap到相册
    private void saveImageToGallery(Bitmap bmp) {
        try {
            File appDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsoluteFile(), "thumbnail");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName); // 保存的图片文件。
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                // Records the path only after compress and flush return, so a failed write leaves
                // the previous value in place.
                imgLocalPath = file.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Sent from finally, so message 200 goes out whether or not the write succeeded,
                // and the share step then uses whatever path is recorded.
                handler.sendEmptyMessage(200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
