/*
 * Lets a user apply to return, refund or exchange goods from one order and attach up to nine
 * photos. onCreate reads the order id and order object from the intent, builds the photo grid and
 * the type and reason spinners, then shows the agreement text. Ticking the agreement and pressing
 * the apply button swaps to the form and fetches the order's items. Submitting sends the form, and
 * only after the server accepts it are photos posted against the record id it returned. Picked
 * photos are compressed on a worker thread and handed to the main thread through a weak-reference
 * handler; dragImages always ends with the add-photo placeholder, which every index calculation
 * assumes.
 */
package com.quatetix.mysystem.center.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.PostArticleImgAdapter;
import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ApplicationReturnBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.InteruptBean;
import com.quatetix.mysystem.bean.OrderClass;
import com.quatetix.mysystem.bean.ProductBackInfo;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.OnRecyclerItemClickListener;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hys.utils.AppUtils;
import com.hys.utils.DensityUtils;
import com.hys.utils.ImageUtils;
import com.hys.utils.InitCacheFileUtils;
import com.hys.utils.SdcardUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.Response;

public class ApplicationReturnsActivity extends AppBaseActivity {

    @BindView(R.id.order_goods_name)
    TextView orderGoodsName;
    @BindView(R.id.et_product_number)
    EditText etProductNumber;
    @BindView(R.id.sp_apply_type)
    Spinner spApplyType;
    @BindView(R.id.sp_apply_reson)
    Spinner spApplyReson;
    @BindView(R.id.ordernumbered)
    TextView ordernumbered;
    @BindView(R.id.upload)
    Button upload;
    @BindView(R.id.include)
    LinearLayout include;
    @BindView(R.id.bt_see_or_apply)
    Button btSeeOrApply;
    @BindView(R.id.cb_is_agree)
    CheckBox cbIsAgree;
    @BindView(R.id.suggest_cyclerview)
    MyRecyclerView suggestCyclerview;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.tv_back_content)
    TextView tvBackContent;

    /**
     * Mirrors the agreement checkbox through its listener; the apply button reads
     * cbIsAgree.isChecked() directly instead of this flag.
     */
    private boolean checked = false;
    /**
     * Order id from the "orderid" extra; it is shown in ordernumbered and appended to the addUI
     * URL.
     */
    private String id;
    private OrderClass orderInfo;
    List<InteruptBean> history;
    ArrayAdapter<String> productNameAdapter;
    ArrayAdapter<String> returnTypeAdapter;
    ArrayAdapter<String> resonAdapter;
    @BindView(R.id.sp_product_select)
    Spinner spProductSelect;

    /**
     * Spinner labels, index-aligned with returnInfoList once loaded, so a spinner position can be
     * used directly as a list index.
     */
    List<String> productNameList = new ArrayList<>();
    List<Integer> productNumberList = new ArrayList<>();
    List<ProductBackInfo> returnInfoList;
    String productName = "";

    List<String> returnType = new ArrayList<>();
    List<String> returnReson = new ArrayList<>();
    List<String> changeReson = new ArrayList<>();


    /**
     * One-based position in returnType; the default 1 matches the first entry, which is selected
     * initially.
     */
    int returnTypeCode = 1;
    int returnResonCode = 0;
    int changeResonCode = 0;
    /**
     * One-based position in whichever reason list is currently bound to spApplyReson.
     */
    int resonCode = 1;

    /**
     * Item chosen for the request; it stays null until the item list loads, which the upload click
     * checks before submitting.
     */
    ProductBackInfo backProduck;

    int start = 0;
    /* 图片集*/
    private ArrayList<String> dragImages;
    private PostArticleImgAdapter postArticleImgAdapter;
    public static final int IMAGE_SIZE = 9;// 可选择的图片张数
    private static final int REQUEST_IMAGE = 1002;
    public static final String FILE_DIR_NAME = "com.quatetix.mysystem";// 图片文件夹名称
    public static final String FILE_IMG_NAME = "images"; // 图片子文件夹名称
    /**
     * These three values come from the addUI response and are echoed back in the add request;
     * uploadId also keys the photo upload.
     */
    private String uploadOrderId;
    private String uploadUuid;
    private String uploadId;
    /**
     * Built during construction on the main thread, so it posts to the main looper.
     */
    private MyHandler myHandler = new MyHandler(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("申请退换货");
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.appliy_return_activity);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("orderid");
        Log.e("orderID", id);
        orderInfo = (OrderClass) getIntent().getSerializableExtra("orderinfo");
        // initView must run first: it hides the agreement checkbox, and getBackContent in initData
        // shows it again.
        initView();
        initData();
    }

    private void initView() {
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        dragImages = new ArrayList<>();
        // The path starts with the glide_plus_icon_string prefix, which is how the click handler
        // and MyRunnable tell the placeholder from real photo paths.
        String plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(this).packageName + "/mipmap/" + R.mipmap.add_picture;
        dragImages.add(plusPath);
        postArticleImgAdapter = new PostArticleImgAdapter(this, dragImages);
        // Four columns; nested scrolling is off so the grid moves with the enclosing ScrollView.
        suggestCyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        suggestCyclerview.setAdapter(postArticleImgAdapter);
        suggestCyclerview.setNestedScrollingEnabled(false);

        suggestCyclerview.addOnItemTouchListener(new OnRecyclerItemClickListener(suggestCyclerview) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Tapping the placeholder opens the picker; tapping any other tile removes that
                // photo.
                if (dragImages.get(vh.getAdapterPosition()).contains(getString(R.string.glide_plus_icon_string))) {
                    MultiImageSelector selector = MultiImageSelector.create();
                    selector.showCamera(true);
                    // Remaining slots, with the placeholder not counted: with only the placeholder
                    // (size 1) the picker allows 9; with three photos plus placeholder (size 4) it
                    // allows 6.
                    selector.count(IMAGE_SIZE - dragImages.size() + 1);
                    selector.multi();
                    selector.start(ApplicationReturnsActivity.this, REQUEST_IMAGE);
                } else {
                    dragImages.remove(vh.getAdapterPosition());
                    postArticleImgAdapter.notifyItemRemoved(vh.getAdapterPosition());
                    // Rebinds the last tile, the placeholder, after the removal shifts positions.
                    postArticleImgAdapter.notifyItemChanged(dragImages.size() - 1);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                if (vh.getLayoutPosition() != dragImages.size() - 1) {
                }
            }
        });


        // List order defines the returnType code sent to the server, 1 through 6.
        returnType.add("仅退款");
        returnType.add("退货退款");
        returnType.add("换货");
        returnType.add("全部退货");
        returnType.add("全部换货");
        returnType.add("全部仅退款");

        returnReson.add("质量问题(平台承担运费)");
        returnReson.add("商品与描述不符(平台承担运费)");
        returnReson.add("卖家发错货(平台承担运费)");
        returnReson.add("其他(买家承担运费)");
        returnReson.add("误购（不喜欢/大小不合适）(买家承担运费)");

        changeReson.add("误购（不喜欢/大小不合适）");
        changeReson.add("卖家发错货");
        changeReson.add("质量问题");
        changeReson.add("商品与描述不符");
        changeReson.add("其他");


        returnTypeAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, returnType);
        //为适配器设置下拉列表下拉时的菜单样式。
        returnTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spApplyType.setAdapter(returnTypeAdapter);
        spApplyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example choosing "换货" at position 2 sends returnType 3.
                returnTypeCode = position + 1;
                // Swapping the reason adapter starts a new list, so the code is reset to match its
                // first entry.
                resonCode = 1;

                // Positions 0, 1, 3 and 5 are refund types and use the reasons with freight notes;
                // 2 and 4 are exchanges and use changeReson.
                if (position == 0 || position == 1 || position == 3 || position == 5) {
                    resonAdapter = new ArrayAdapter<>(ApplicationReturnsActivity.this, R.layout.simple_spinner_item, returnReson);
                    resonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spApplyReson.setAdapter(resonAdapter);
                } else {
                    resonAdapter = new ArrayAdapter<>(ApplicationReturnsActivity.this, R.layout.simple_spinner_item, changeReson);
                    resonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spApplyReson.setAdapter(resonAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("notion", "returnTypeAdapter");

            }
        });

        // Initial reason list matches the default type at position 0.
        resonAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, returnReson);
        resonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spApplyReson.setAdapter(resonAdapter);

        spApplyReson.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                resonCode = position + 1;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("notion", "resonAdapter");
            }
        });

        // Hidden until getBackContent has filled in the agreement text.
        cbIsAgree.setVisibility(View.GONE);

        ordernumbered.setText(id);

        cbIsAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checked = true;

                } else {
                    checked = false;

                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled; the chosen paths are compressed off the main
        // thread and appended to dragImages.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            new Thread(new MyRunnable(data.getStringArrayListExtra("select_result"),
                    dragImages, myHandler, true)).start();
        }
    }

    private void initData() {
        getBackContent();

    }

    private void getBackContent() {
        Log.e("content", "退换货协议");
        // Agreement text is set locally rather than fetched.
        tvBackContent.setText("客户购买我的系统旗下品牌服装7日内（含7日，自客户收到商品之日起计算），在保证商品完好的前提下，可无理由退货。（部分商品除外，详情请见各商品细则）\n" +
                "\n" +
                "在你签收商品之日起的7天之内，我们为你提供七天无理由放心退换服务\n" +
                "\n" +
                "1、商品外包装完整，相关附（配）件齐全；（若有）要求吊牌完整；\n" +
                "\n" +
                "2、商品无显著穿着、无洗涤、无沾染化妆品（如口红、香水等）、无破损等痕迹；\n" +
                "\n" +
                "3、一张订单中有多件商品，可以办理1件或多件商品退货；\n" +
                "\n" +
                "在你签收商品之日起的7天之内，我们为你提供七天无理由放心退服务，但以下情形将不能退货，退换货须知：\n" +
                "\n" +
                "1、非品质商城销售的服装，或有明显使用痕迹影响二次销售的商品；\n" +
                "\n" +
                "2、内衣属个人贴身衣物，基于安全及健康的考虑，非质量问题不予退货；\n" +
                "\n" +
                "3、经穿着洗涤，遭污染，遭破坏等、影响二次销售的商品；\n" +
                "\n" +
                "4、已修改加工后的商品；\n" +
                "\n" +
                "5、真丝类商品在发货前均已严格检验质量，此类商品极易损坏，因此如果您订购此类商品请务必接受商品时现成检验商品的质量，如有问题请立即与在线客服联系；\n" +
                "\n" +
                "6、返还商品时，请保持退货的商品、商品标签、价格牌、包装等完整无缺,退回商品的时候连同我们发出的包装盒及商品出库单一同寄回，否则一律不予受理；\n" +
                "\n" +
                "7、套装中的商品不可以部分退换货；\n" +
                "\n" +
                "注：若寄回商品不符合上述7天无理由退换情形，无法处理退换货，退换商品将原路退回至您的收货地址，退换货的运费将由买家承担；如商品存在质量问题，退换+货的运费将由本公司承担。具体详情，请咨询客服。退换货请务必使用快递寄回，到付或平邮一律不接受，请在包装里留纸条注明您退换货原因。（发送后请将快递+单号及快递公司告知客服）\n");
        cbIsAgree.setVisibility(View.VISIBLE);

    }


    @OnClick({R.id.upload, R.id.bt_see_or_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_see_or_apply:
                // The form panel and item request are only reached after the agreement is ticked;
                // otherwise a prompt is shown.
                if (cbIsAgree.isChecked()) {
                    include.setVisibility(View.GONE);
                    scrollview.setVisibility(View.VISIBLE);
                    if (scrollview.getVisibility() == View.VISIBLE) {
                        showReturnPruductInfo();
                        showReturnHistory();
                    }
                } else {
                    showShortToast("请阅读退款协议");
                }


                break;
            case R.id.upload:
                // Guards against submitting before the item list has loaded, since
                // applicationReturns dereferences backProduck.
                if (backProduck == null) {
                    showShortToast("请选择商品");
                    return;
                }
                showLoading();
                hideSoftInput();
                applicationReturns();
                break;
        }
    }

    private void showReturnHistory() {
    }

    private void showReturnPruductInfo() {
        showLoading();
        // Fetches the items of this order plus the ids that the add request must echo back.
        String url = "http://mysystem.example/front/orderReturns/addUI/" + id;

        OkGo.get(url)
                .tag("ApplicationReturns")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {

                        try {
                            dismissLoading();
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResultBean<ApplicationReturnBean>>() {
                            }.getType();
                            HttpResultBean<ApplicationReturnBean> data
                                    = gson.fromJson(body, type);
                            // On failure the server message is shown, except the "request in
                            // progress, retry" message, which is suppressed here and in both later
                            // callbacks.
                            if (data.getSuccess()) {
                                uploadOrderId = data.getObj().getOrderId();
                                uploadUuid = data.getObj().getUuid();
                                uploadId = data.getObj().getId();


                                List<ProductBackInfo> list = data.getObj().getOrderItemVos();
                                ProductBackInfo allInfo = new ProductBackInfo();
                                allInfo.setProductId("0");
                                allInfo.setProductName("全部产品");
                                int total = 0;
                                // Sums quantities and builds labels; items of 2 and 3 pieces give
                                // labels "A(2件)" and "B(3件)" and a total of 5.
                                for (ProductBackInfo productBackInfo : list) {
                                    total = total + productBackInfo.getQuantity();

                                    productName = productName + productBackInfo.getProductName() + " ";
                                    productNameList.add(productBackInfo.getProductName() + "(" + productBackInfo.getQuantity() + "件" + ")");
                                }

                                orderGoodsName.setText(productName);

                                allInfo.setQuantity(total);
                                // The synthetic all-products entry is inserted at index 0 in both
                                // the label list and the item list so their positions stay
                                // aligned.
                                productNameList.add(0, "全部产品（" + total + "件)");
                                productNumberList.add(0, total);
                                list.add(0, allInfo);

                                returnInfoList = list;
                                // Defaults the selection to the all-products entry, matching the
                                // spinner's first row.
                                backProduck = returnInfoList.get(0);
                                showReturnPruductSpinner();
                            } else {
                                if (!data.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(data.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Loading is dismissed on error as on success, so the spinner never stays
                        // up.
                        dismissLoading();
                        super.onError(call, response, e);
                        showShortToast("加载失败");
                    }
                });
    }

    private void showReturnPruductSpinner() {
        // Called only after returnInfoList is set, because the listener indexes into it by
        // position.
        productNameAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, productNameList);
        //为适配器设置下拉列表下拉时的菜单样式。
        productNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProductSelect.setAdapter(productNameAdapter);
        spProductSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                backProduck = returnInfoList.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops in-flight requests tagged "ApplicationReturns" so their callbacks do not touch a
        // destroyed activity.
        OkGo.getInstance().cancelTag("ApplicationReturns");
    }

    /**
     * Builds the return request from the ids saved by showReturnPruductInfo and the current form
     * fields; it is sent as query parameters.
     */
    private void applicationReturns() {
        Map<String, String> params = new HashMap<>();
        params.put("id", uploadId);
        params.put("uuid", uploadUuid);
        params.put("orderId", uploadOrderId);

        // For the all-products entry this is whatever id the synthetic object carries, since only
        // productId, name and quantity were set on it.
        params.put("orderItemId", backProduck.getId());
        params.put("memberId", AppPreference.getAppPreference().getString("memberId", ""));
        // Quantity is sent as raw text without local validation.
        params.put("quantity", etProductNumber.getText().toString());
        params.put("returnType", returnTypeCode + "");
        params.put("returnReason", resonCode + "");
        params.put("remark", remark.getText().toString());

        OkGo.get("http://mysystem.example/front/orderReturns/add")
                .tag("ApplicationReturns")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            dismissLoading();
                            Gson gson = new Gson();
                            HttpResultBean data = gson.fromJson(body, HttpResultBean.class);
                            if (data.getSuccess()) {
                                // A size above 1 means at least one real photo besides the
                                // placeholder; photos are only uploaded after the return record
                                // exists, because the upload is keyed by uploadId.
                                if (dragImages.size() > 1) {
                                    uploadPic();
                                } else {
                                    dismissLoading();
                                    showShortToast(data.getMsg());
                                    finish();
                                }

                            } else {
                                dismissLoading();
                                if (!data.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(data.getMsg());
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
                        showShortToast("请重新选择退换货申请类型");

                    }
                });

    }

    private void uploadPic() {
        List<File> fileList = new ArrayList<>();

        // 最后一项是添加图片的占位图，不上传
        for (int i = 0; i < dragImages.size() - 1; i++) {
            File file = new File(dragImages.get(i));
            fileList.add(file);
        }

        // Multipart POST with every photo under the "files" key, tied to the new return record by
        // id.
        PostRequest stringPostRequest = OkGo.post(API.ReturnPicUpload)
                .params("memberId", memberId).params("id", uploadId)
                .addFileParams("files", fileList);

        stringPostRequest.execute(new JsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    dismissLoading();
                    Gson gson = new Gson();
                    HttpResultBean data = gson.fromJson(body, HttpResultBean.class);
                    // Success here finishes the whole flow; on failure the activity stays open
                    // with the form intact.
                    if (data.getSuccess()) {
                        showShortToast("申请成功");
                        finish();

                    } else {
                        if (!data.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(data.getMsg());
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
                showShortToast("图片上传失败");

            }
        });

    }

    /**
     * Holds the activity weakly so a queued message does not keep a finished activity alive;
     * messages arriving after it is collected are dropped.
     */
    private static class MyHandler extends Handler {

        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // what 1 means MyRunnable has finished adding compressed photos, so the grid is
            // redrawn once.
            ApplicationReturnsActivity activity = (ApplicationReturnsActivity) reference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        activity.postArticleImgAdapter.notifyDataSetChanged();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Compresses picked images on a background thread; with add true the results are appended to
     * dragImages on the handler's thread, otherwise the paths in images are replaced in place.
     */
    static class MyRunnable implements Runnable {
        ArrayList<String> images;
        ArrayList<String> dragImages;
        Handler handler;
        boolean add;

        public MyRunnable(ArrayList<String> images, ArrayList<String> dragImages, Handler handler, boolean add) {
            this.images = images;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = add;
        }

        @Override
        public void run() {
            SdcardUtils sdcardUtils = new SdcardUtils();

            // 新图片插在末尾的添加占位图之前
            int addIndex = dragImages.size() - 1;

            for (int i = 0; i < images.size(); i++) {
                // Skips entries that are the placeholder itself.
                if (!images.get(i).contains(APP.getInstance().getString(R.string.glide_plus_icon_string))) {
                    // Scales the image to fit a 200 dp by 200 dp box before saving, so uploads
                    // stay small.
                    Bitmap newBitmap = ImageUtils.compressScaleByWH(images.get(i),
                            DensityUtils.dp2px(APP.getInstance().getContext(), 200),
                            DensityUtils.dp2px(APP.getInstance().getContext(), 200));
                    // File name uses the current millisecond, under the directory created by
                    // initImgDir in initView.
                    String filePath = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("img_%d.jpg", System.currentTimeMillis());
                    ImageUtils.save(newBitmap, filePath, Bitmap.CompressFormat.JPEG, true);

                    if (!add) {
                        images.set(i, filePath);
                    } else {
                        // The list is changed on the handler's thread, not here; inserting at size
                        // minus one keeps the placeholder last, so [a, plus] becomes [a, new,
                        // plus].
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dragImages.add(dragImages.size() - 1, filePath);
                            }
                        });
                    }
                }
            }

            // Sent after all posts, so the handler's queue runs every insertion before the refresh
            // message.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }
}
