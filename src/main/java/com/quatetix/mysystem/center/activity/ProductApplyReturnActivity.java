/*
 * Collects a refund or return request for the products passed in the Intent: a reason picked from
 * a fixed list, a remark and up to nine photos. Photos picked in the image selector are compressed
 * on a worker thread and inserted before the trailing "+" tile of `dragImages`. A handler message
 * then refreshes the grid. Submitting posts the request first. Only when that succeeds and at
 * least one photo exists does `uploadPic` send the images under the same return id. Completion
 * posts "returnSuccess" on EventBus and finishes the screen.
 */
package com.quatetix.mysystem.center.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.PostArticleImgAdapter;
import com.quatetix.mysystem.adapter.ReturnProductPicAdapter;
import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.ProductBackInfo;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.OnRecyclerItemClickListener;
import com.quatetix.mysystem.widget.ItemDivider;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.hys.utils.AppUtils;
import com.hys.utils.DensityUtils;
import com.hys.utils.ImageUtils;
import com.hys.utils.InitCacheFileUtils;
import com.hys.utils.SdcardUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ProductApplyReturnActivity extends AppBaseActivity {
    /**
     * Directory and subdirectory names that compressed photos are saved under, appended to the SD
     * card path.
     */
    public static final String FILE_DIR_NAME = "com.quatetix.mysystem";
    public static final String FILE_IMG_NAME = "images";
    /**
     * Most photos one request can carry; it bounds the count offered to the image selector.
     */
    public static final int IMAGE_SIZE = 9;

    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.tv_reson)
    TextView tvReson;
    @BindView(R.id.ll_select_reson)
    LinearLayout llSelectReson;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.bt_apply)
    Button btApply;

    private static final int REQUEST_IMAGE = 1002;//拍照或选择图片的请求码requestCode
    private List<ProductBackInfo> productBackInfoList;
    private ReturnProductPicAdapter productPicAdapter;
    private List<String> returnReson;
    /**
     * Paths of the chosen photos, followed by the "+" tile path as the last element. Insertions,
     * removals, the selector count and the upload loop all rely on that tile staying last.
     */
    private ArrayList<String> dragImages;
    private PostArticleImgAdapter postArticleImgAdapter;
    /**
     * Return id, order id and uuid come from the Intent extras. The return id is sent both with
     * the request and with the photo upload.
     */
    private String uploadReturnId, uploadOrderId, uploadUuid;
    /**
     * Return type from the Intent (0 when absent), sent unchanged as returnType.
     */
    private int type;
    /**
     * Zero means no reason is chosen yet. The picker stores its index plus one, so valid values
     * run from 1 to 5.
     */
    int resonCode = 0;
    int start = 0;
    /**
     * Created with the activity so the worker thread has a main-thread target to post to.
     */
    private MyHandler myHandler = new MyHandler(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("申请退款");
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_product_apply_return);
        ButterKnife.bind(this);
        // The unchecked cast yields null when the extra is missing; the product string builder
        // checks for that.
        productBackInfoList = (List<ProductBackInfo>) getIntent().getSerializableExtra("productList");
        uploadReturnId = getIntent().getStringExtra("uploadReturnId");
        uploadUuid = getIntent().getStringExtra("uploadUuid");
        uploadOrderId = getIntent().getStringExtra("uploadOrderId");
        type = getIntent().getIntExtra("type", 0);

        intView();
    }

    private void intView() {
        productPicAdapter = new ReturnProductPicAdapter();
        productPicAdapter.setDataList(productBackInfoList);
        rvGoodsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvGoodsList.setAdapter(productPicAdapter);
        rvGoodsList.addItemDecoration(new ItemDivider().setDividerWith(DpPxUtil.dp2px(this, 5)).setDividerColor(Color.TRANSPARENT));

        /**
         * 选择退货原因
         */
        //选项
        returnReson = new ArrayList<>();
        returnReson.add("质量问题(平台承担运费)");
        returnReson.add("商品与描述不符(平台承担运费)");
        returnReson.add("卖家发错货(平台承担运费)");
        returnReson.add("其他(买家承担运费)");
        returnReson.add("误购（不喜欢/大小不合适）(买家承担运费)");

        // Prepares the image directory before any compressed photo is written into it.
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        dragImages = new ArrayList<>();
        // The "+" tile path starts with the glide_plus_icon_string resource. The contains checks
        // use that prefix to tell the tile from a real photo.
        String plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(this).packageName + "/mipmap" + "/" + R.mipmap.add_picture;
        dragImages.add(plusPath);
        postArticleImgAdapter = new PostArticleImgAdapter(this, dragImages);

        rvPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        rvPhotos.setAdapter(postArticleImgAdapter);
        rvPhotos.addOnItemTouchListener(new OnRecyclerItemClickListener(rvPhotos) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Tapping the tile opens the selector, offering only the free slots. With only the
                // tile present: 9 - 1 + 1 = 9. With three photos (size 4): 9 - 4 + 1 = 6.
                if (dragImages.get(vh.getAdapterPosition()).contains(getString(R.string.glide_plus_icon_string))) {
                    MultiImageSelector.create()
                            .showCamera(true)
                            .count(IMAGE_SIZE - dragImages.size() + 1)
                            .multi()
                            .start(ProductApplyReturnActivity.this, REQUEST_IMAGE);
                } else {
                    // Tapping a photo removes it from the list.
                    dragImages.remove(vh.getAdapterPosition());
                    postArticleImgAdapter.notifyItemRemoved(vh.getAdapterPosition());
                    // Rebinds the new last cell, which is the "+" tile.
                    postArticleImgAdapter.notifyItemChanged(dragImages.size() - 1);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                if (vh.getLayoutPosition() == dragImages.size() - 1) {

                } else {

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Passes the selected paths, the shared list, the handler and add = true to a runnable
            // on a new thread, so compression stays off the main thread.
            new Thread(new ApplicationReturnsActivity.MyRunnable(data.getStringArrayListExtra("select_result"), dragImages, myHandler, true)).start();
        }
    }

    @OnClick({R.id.ll_select_reson, R.id.bt_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_reson:
                showSelect();
                break;
            case R.id.bt_apply:
                // Submission is blocked until a reason has been picked.
                if (resonCode == 0) {
                    showShortToast("请选择退款原因");
                    return;
                }
                showLoading();
                /**
                 * 上传拼接参数
                 */
                applicationReturns();
                break;
        }
    }


    private void showSelect() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvReson.setText(returnReson.get(options1));
                // Stored one-based so that 0 can keep meaning "not chosen"; the second option
                // gives 2.
                resonCode = options1 + 1;
            }
        })
                .setTitleText("原因选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(returnReson);
        // Reopens the wheel on the previous choice: a code of 3 selects index 2, and no choice
        // selects index 0.
        pvOptions.setSelectOptions(resonCode > 0 ? resonCode - 1 : 0);
        pvOptions.show();
    }


    /**
     * 申请退款
     */
    private void applicationReturns() {
        String products = "";
        if (productBackInfoList != null && productBackInfoList.size() > 0) {
            for (int i = 0; i < productBackInfoList.size(); i++) {
                ProductBackInfo backInfo = productBackInfoList.get(i);
                // Each product becomes "productId,propertyId,selectQuantity,id", and entries are
                // joined with "_". For two items: "p1,v1,2,r1_p2,v2,1,r2".
                String product = backInfo.getProductId() + "," + backInfo.getProductPropertyId() + "," + backInfo.getSelectQuantity() + "," + backInfo.getId();
                products += product + "_";
            }
        }
        // The trailing "_" is removed only when something was appended; on an empty string,
        // substring(0, -1) would throw.
        if (products.length() != 0) {
            products = products.substring(0, products.length() - 1);
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", uploadReturnId);
        params.put("orderId", uploadOrderId);
        params.put("products", products);
        params.put("memberId", AppPreference.getAppPreference().getString("memberId", ""));
        params.put("returnType", type + "");
        params.put("returnReason", resonCode + "");
        params.put("remark", etRemark.getText().toString());

        PostRequest request = OkGo.post("https://shop.portal.example/front/orderReturns/add").tag("ApplicationReturns");
        request.params(params).execute(new JsonCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    HttpResultBean data = new Gson().fromJson(s, HttpResultBean.class);

                    if (data.getSuccess()) {
                        // A size above 1 means at least one real photo sits before the tile. The
                        // loading dialog stays up and the button is disabled until the upload
                        // callback finishes.
                        if (dragImages.size() > 1) {
                            btApply.setEnabled(false);
                            uploadPic();
                        } else {
                            dismissLoading();
                            showShortToast(data.getMsg());
                            EventBus.getDefault().post("returnSuccess");
                            finish();
                        }
                    } else {
                        dismissLoading();
                        // A failure message containing this text is not shown as a toast.
                        if (data.getMsg().contains("请求中,请稍候重试")) {

                        } else {
                            showShortToast(data.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    showShortToast("提交结果未知，请稍后查看");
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

    /**
     * 申请成功后上传图片
     */
    private void uploadPic() {
        List<File> fileList = new ArrayList<>();
        // Stops one short of the end so the "+" tile is never uploaded.
        for (int i = 0; i < dragImages.size() - 1; i++) {
            File file = new File(dragImages.get(i));
            fileList.add(file);
        }
        PostRequest request = OkGo.post(API.ReturnPicUpload);
        // Photos go as multipart "files" under the same return id as the request already accepted.
        request.params("memberId", memberId).params("id", uploadReturnId).addFileParams("files", fileList).execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    HttpResultBean data = new Gson().fromJson(s, HttpResultBean.class);
                    if (data.getSuccess()) {

                        showShortToast("申请成功");
                        EventBus.getDefault().post("returnSuccess");
                        finish();
                    } else {
                        if (data.getMsg().contains("请求中,请稍候重试")) {

                        } else {
                            showShortToast(data.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    showShortToast("图片上传结果未知，请稍后查看");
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
     * Compresses picked photos to fit 200dp by 200dp, saves them as timestamp-named JPEGs, and
     * records the new paths. It then sends message 1 so the grid refreshes on the main thread.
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

        //先压缩，再显示
        @Override
        public void run() {
            SdcardUtils sdcardUtils = new SdcardUtils();
            //压缩后保存得地址
            String filePath;
            // The insertion point starts at the tile's index, so new photos land before it and
            // keep their picking order.
            int addIndex = dragImages.size() - 1;

            for (int i = 0; i < images.size(); i++) {
                //不是"+"图标，则进行压缩
                if (!images.get(i).contains(APP.getInstance().getString(R.string.glide_plus_icon_string))) {
                    Bitmap newBitmap = ImageUtils.compressScaleByWH(images.get(i), DensityUtils.dp2px(APP.getInstance().getContext(), 200), DensityUtils.dp2px(APP.getInstance().getContext(), 200));
                    filePath = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("img_%d.jpg", System.currentTimeMillis());
                    ImageUtils.save(newBitmap, filePath, Bitmap.CompressFormat.JPEG, true);
                    // In replace mode each path in `images` is overwritten with its compressed
                    // copy. In add mode the copies go into `dragImages` and the index advances
                    // after each insert.
                    if (!add) {
                        images.set(i, filePath);
                    } else {
                        dragImages.add(addIndex++, filePath);
                    }
                }
            }
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    //解决内存泄漏时便捷写法
    private static class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity is reached only through a weak reference, and a message that arrives
            // after it has been collected is dropped.
            ProductApplyReturnActivity activity = (ProductApplyReturnActivity) reference.get();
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
}
