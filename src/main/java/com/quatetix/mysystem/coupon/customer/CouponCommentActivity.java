/*
 * Lets a customer rate a coupon order, write a comment and attach up to nine pictures, then hands
 * them to AddCommentPresenter for upload. The picture grid is backed by dragImages, whose last
 * entry is a plus placeholder: tapping it opens a multi-image picker, and tapping a picture
 * removes it. Picked images are shrunk and saved as JPEG files on a worker thread, then inserted
 * before the placeholder on the main thread, and the grid is refreshed. Submit sends every path
 * except the placeholder, together with the rating and the text. The presenter reports back
 * through uploadCommentFail or doCommentSuccess.
 */
package com.quatetix.mysystem.coupon.customer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.PostArticleImgAdapter;
import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.MyCouponListBean;
import com.quatetix.mysystem.center.presenter.AddCommentPresenter;
import com.quatetix.mysystem.center.view.AddCommentView;
import com.quatetix.mysystem.utils.OnRecyclerItemClickListener;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.quatetix.mysystem.widget.RatingBar;
import com.hys.utils.AppUtils;
import com.hys.utils.DensityUtils;
import com.hys.utils.ImageUtils;
import com.hys.utils.InitCacheFileUtils;
import com.hys.utils.SdcardUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class CouponCommentActivity extends AppBaseActivity implements AddCommentView {
    @BindView(R.id.coupon_iv)
    CustomShapeImageView couponIv;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.ratting)
    RatingBar ratting;
    @BindView(R.id.et_suggestion_content)
    EditText etSuggestionContent;
    @BindView(R.id.suggest_cyclerview)
    RecyclerView suggestCyclerview;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.suggest_submit_tv)
    TextView suggestSubmitTv;
    /**
     * Pictures are saved in FILE_DIR_NAME/FILE_IMG_NAME under the SD card path; initView prepares
     * that folder and MyRunnable writes into it.
     */
    public static final String FILE_DIR_NAME = "com.quatetix.mysystem";
    public static final String FILE_IMG_NAME = "images";
    /**
     * Upper limit on attached pictures, not counting the plus entry.
     */
    public static final int IMAGE_SIZE = 9;
    private static final int REQUEST_IMAGE = 1002;
    private MyCouponListBean CouponOrder;
    /**
     * Shared by the adapter and MyRunnable, and changed only on the main thread, including the
     * inserts that MyRunnable posts through myHandler.
     */
    private ArrayList< String> dragImages;
    private PostArticleImgAdapter postArticleImgAdapter;
    private AddCommentPresenter addCommentPresenter;
    /**
     * Created along with the activity on the main thread, so it posts to the main thread's looper.
     */
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Star count from the rating bar, truncated to an int (3.5 becomes 3); it stays 0 if the user
     * never touches the bar.
     */
    int start = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //如果输入法在窗口上已经显示，则创建Activity时隐藏输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_coupon_comment);
        ButterKnife.bind(this);
        setTitle("评价");
        setDisplayHomeAsUpEnabled(true);
        // CouponOrder supplies the coupon id and the order item id used on submit.
        CouponOrder = (MyCouponListBean) getIntent().getSerializableExtra("CouponOrder");
        addCommentPresenter = new AddCommentPresenter(this);
        initView();
    }

    private void initView() {
        ratting.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                    @Override
                    public void onRatingChange(float RatingCount) {
                        start = (int) RatingCount;
                    }
                }
        );
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        dragImages = new ArrayList<>();
        // Path of the plus icon, built from the marker string, the package name and the mipmap id.
        // The marker is how taps and the compressor tell the icon apart from real pictures.
        String plusPath =
                this.getString(R.string.glide_plus_icon_string)
                        + AppUtils.getPackageInfo(this).packageName
                + "/mipmap/" + R.mipmap.add_picture;
        // The plus entry is added first and stays last, because new pictures are always inserted
        // before it.
        dragImages.add(plusPath);
        postArticleImgAdapter = new PostArticleImgAdapter(this, dragImages);
        suggestCyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        suggestCyclerview.setAdapter(postArticleImgAdapter);
        suggestCyclerview.addOnItemTouchListener(new OnRecyclerItemClickListener(suggestCyclerview) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (dragImages.get(vh.getAdapterPosition()).contains(CouponCommentActivity.this.getString(R.string.glide_plus_icon_string))) {
                    // The picker allows only the free slots: with two pictures plus the plus
                    // entry, size is 3 and count is 9 - 3 + 1 = 7.
                    MultiImageSelector.create()
                            .showCamera(true)
                            .count(IMAGE_SIZE - dragImages.size() + 1)
                            .multi()
                            .start(CouponCommentActivity.this, REQUEST_IMAGE);
                } else {
                    // Removing a picture shifts the later ones down; the last item, the plus
                    // entry, is then refreshed.
                    dragImages.remove(vh.getAdapterPosition());
                    postArticleImgAdapter.notifyItemRemoved(vh.getAdapterPosition());
                    postArticleImgAdapter.notifyItemChanged(dragImages.size() - 1);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                if (vh.getLayoutPosition() != dragImages.size() - 1) {
                }

            }
        });

    }

    @Override
    public void uploadCommentFail(String msg) {
        dismissLoading();
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }

    @Override
    public void doCommentSuccess(String msg) {
        showShortToast(msg);
        finish();
    }

    /**
     * Static and holding only a weak reference, so a pending message does not keep a finished
     * activity alive; once the activity is collected, the message does nothing.
     */
    private static class MyHandler extends Handler {

        private WeakReference< Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CouponCommentActivity activity = (CouponCommentActivity) reference.get();
            if (activity != null) {
                switch (msg.what) {
                    // what 1 means new pictures were inserted and the grid must redraw.
                    case 1:
                        activity.postArticleImgAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picker started in onItemClick are handled, and a cancelled pick
        // changes nothing.
        if (requestCode != REQUEST_IMAGE) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            // Compression reads and writes files, so it runs on a new thread instead of the main
            // thread.
            new Thread(new MyRunnable(
                    data.getStringArrayListExtra("select_result"),
                    dragImages, myHandler, true)).start();
        }
    }

    /**
     * Static and holding only the lists and the handler, so the worker thread keeps no reference
     * to the activity.
     */
    static class MyRunnable implements Runnable {
        ArrayList< String> images;
        ArrayList< String> dragImages;
        Handler handler;
        /**
         * When true, compressed paths are collected and inserted into dragImages. When false, each
         * path in images is replaced in place and nothing is inserted.
         */
        boolean add;

        public MyRunnable(ArrayList< String> images, ArrayList< String> dragImages,
                          Handler handler, boolean add) {
            this.images = images;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = add;
        }

        @Override
        public void run() {
            SdcardUtils sdcardUtils = new SdcardUtils();
            //添加操作要在+号前面进行
            final List< String> compressed = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                // Skips the plus entry if it was passed in.
                if (!images.get(i).contains(APP.getInstance().getString(R.string.glide_plus_icon_string))) {
                    // Each picture is scaled to fit 200 dp by 200 dp, converted to pixels for the
                    // current screen.
                    Bitmap newBitmap = ImageUtils.compressScaleByWH(images.get(i), DensityUtils.dp2px(APP.getInstance().getContext(), 200), DensityUtils.dp2px(APP.getInstance().getContext(), 200));
                    // The file name is built from the current time in milliseconds, as
                    // img_<millis>.jpg.
                    String filePath = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/"
                            + String.format("img_%d.jpg", System.currentTimeMillis());
                    ImageUtils.save(newBitmap, filePath, Bitmap.CompressFormat.JPEG, true);
                    //更换为压缩后的图片
                    if (!add) {
                        images.set(i, filePath);
                    } else {
                        compressed.add(filePath);
                    }
                }
            }
            // The list is changed on the handler's thread, not on the worker, because the adapter
            // reads it there.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Inserting at size - 1 keeps the plus entry last: [a, plus] with new files x
                    // and y becomes [a, x, y, plus].
                    dragImages.addAll(dragImages.size() - 1, compressed);
                    Message message = new Message();
                    message.what = 1;
                    // dispatchMessage calls handleMessage directly on this thread instead of
                    // queuing the message.
                    handler.dispatchMessage(message);
                }
            });
        }
    }

    @OnClick(R.id.suggest_submit_tv)
    public void onClick() {
        List< File> fileList = new ArrayList<>();
        String content = etSuggestionContent.getText().toString();
        // The loop stops before the last entry, so the plus path is never sent as a file; with
        // only the plus entry present, the list is empty.
        for (int i = 0; i < dragImages.size() - 1; i++) {
            File file = new File(dragImages.get(i));
            fileList.add(file);
        }
        // The coupon id and order item id come from the intent's CouponOrder, and the star count
        // comes from start; the other numbers are passed as they stand.
        addCommentPresenter.doUploadComment(fileList, CouponOrder.getOrderItemCouponVo().getCouponId(), memberId, content, 1,
                CouponOrder.getOrderItemCouponVo().getId(), start, 2, 1, 1, 1);
    }
}
