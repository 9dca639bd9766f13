/*
 * Runs a feedback screen with a text box and a grid of attached images that ends in a "plus" tile.
 * originImages and dragImages are shared by the adapter, the drag callback, the touch listener and
 * MyRunnable. Picked images are shrunk and saved to files on a worker thread. The list edits are
 * then posted to a main-thread handler, followed by message 1, which refreshes the adapter.
 * Submitting sends only the text and the member id; the attached images are not part of the
 * request.
 */
package com.quatetix.mysystem.center.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.PostArticleImgAdapter;
import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.base.BaseModel;
import com.quatetix.mysystem.base.CallBack;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.MyCallBack;
import com.quatetix.mysystem.utils.OnRecyclerItemClickListener;
import com.hys.utils.AppUtils;
import com.hys.utils.DensityUtils;
import com.hys.utils.ImageUtils;
import com.hys.utils.InitCacheFileUtils;
import com.hys.utils.SdcardUtils;
import com.hys.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

public class SuggestionActivity extends AppBaseActivity {

    @BindView(R.id.et_suggestion_content)
    EditText etSuggestionContent;
    @BindView(R.id.suggest_cyclerview)
    RecyclerView rcvImg;
    @BindView(R.id.suggest_submit_tv)
    TextView suggestSubmitTv;
    @BindView(R.id.suggest_control_tv)
    TextView tv;

    private PostArticleImgAdapter postArticleImgAdapter;
    private ItemTouchHelper itemTouchHelper;
    private Context context;
    private ArrayList<String> originImages;//保存原始数据
    private ArrayList<String> dragImages;//拖动数据
    /**
     * Upper limit on tiles, with the plus tile counted while it is shown.
     */
    public static final int IMAGE_SIZE = 9;
    public static final String FILE_DIR_NAME = "com.quatetix.mysystem";
    public static final String FILE_IMG_NAME = "images";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        ButterKnife.bind(this);
        setTitle("意见反馈");
        setDisplayHomeAsUpEnabled(true);
        initView();
        initData();
    }

    private void initView() {
        context = getApplicationContext();
        originImages = new ArrayList<>();
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        // The plus tile's path starts with the glide_plus_icon_string resource. Other code checks
        // for that prefix with contains() to tell the tile apart from real images.
        String plusPath = getString(R.string.glide_plus_icon_string)
                + AppUtils.getPackageInfo(this).packageName
                + "/mipmap/" + R.mipmap.add_picture;
        dragImages = new ArrayList<>();
        originImages.add(plusPath);
        dragImages.addAll(originImages);
        // Starts with add=false over dragImages itself. The plus tile is its only entry and is
        // skipped, so this run only sends the refresh message.
        new Thread(new MyRunnable(dragImages, originImages, dragImages, myHandler, false)).start();
    }


    private void initData() {
        postArticleImgAdapter = new PostArticleImgAdapter(context, dragImages);
        // Four columns, scrolling vertically.
        rcvImg.setLayoutManager(new StaggeredGridLayoutManager(4,
                OrientationHelper.VERTICAL));
        rcvImg.setAdapter(postArticleImgAdapter);
        MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter, dragImages, originImages);
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(rcvImg);
        //点击添加图片
        rcvImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rcvImg) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (originImages.get(vh.getAdapterPosition()).
                        contains(getString(R.string.glide_plus_icon_string))) {
                    // Asks for only as many images as fit. With three images plus the tile, size
                    // is 4, so 9 - 4 + 1 = 6 more may be picked.
                    MultiImageSelector.create().showCamera(true)
                            .count(IMAGE_SIZE - originImages.size() + 1)
                            .multi().start(SuggestionActivity.this, REQUEST_IMAGE);
                } else {
                    ToastUtils.getInstance().show(APP.getInstance().getContext(), "预览图片");
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // The last position holds the plus tile, so a long press there does not start a
                // drag; this keeps the tile at the end.
                if (vh.getLayoutPosition() != dragImages.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });
        // While a drag is in progress, the control TextView is shown. Its text and background
        // change with the delete flag that MyCallBack reports, and the view is hidden again when
        // the drag ends.
        myCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean delete) {
                if (delete) {
                    tv.setBackgroundResource(R.color.tab_tv);
                    tv.setText(getResources().getString(R.string.post_delete_tv_s));
                } else {
                    tv.setText(getResources().getString(R.string.post_delete_tv_d));
                    tv.setBackgroundResource(R.color.light_red);
                }
            }

            @Override
            public void dragState(boolean start) {
                if (start) {
                    tv.setVisibility(View.VISIBLE);
                } else {
                    //拖动完成
                    tv.setVisibility(View.GONE);
                }
            }
        });
    }

    private static final int REQUEST_IMAGE = 1002;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Paths from the selector's "select_result" extra are processed off the main thread
            // with add=true, so they are inserted before the plus tile.
            new Thread(new MyRunnable(data.getStringArrayListExtra(
                    "select_result"), originImages, dragImages,
                    myHandler, true)).start();

        }
    }

    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it by
     * the worker thread run on the main thread, where the lists and adapter are touched.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Static and holding only a WeakReference, so queued messages do not keep a destroyed activity
     * alive; if the activity is gone, the message is ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SuggestionActivity injectActivity = (SuggestionActivity) reference.get();
            if (injectActivity != null) {
                switch (msg.what) {
                    case 1:
                        // Runnables posted earlier by MyRunnable are queued ahead of this message,
                        // so the adapter refreshes after the list edits are applied.
                        injectActivity.postArticleImgAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }


    static class MyRunnable implements Runnable {

        ArrayList<String> images;
        ArrayList<String> originImages;
        ArrayList<String> dragImages;
        Handler handler;
        boolean add;

        public MyRunnable(ArrayList<String> images, ArrayList<String> originImages,
                          ArrayList<String> dragImages, Handler handler, boolean add) {
            this.images = images;
            this.originImages = originImages;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = add;
        }

        @Override
        public void run() {
            SdcardUtils sdcardUtils = new SdcardUtils();
            // New images go in at the current plus-tile position, which is then raised. For
            // example, [a, plus] gives index 1, and two picks land at 1 and 2, giving [a, x, y,
            // plus].
            int index = originImages.size() - 1;
            for (int i = 0; i < images.size(); i++) {
                if (!images.get(i).contains(APP.getInstance().getString(R.string.glide_plus_icon_string))) {
                    // Each non-plus entry is scaled to fit 100dp by 100dp and written as a JPEG
                    // under the app's image folder, named from the current time in milliseconds.
                    Bitmap newBitmap = ImageUtils.compressScaleByWH(
                            images.get(i),
                            DensityUtils.dp2px(APP.getInstance().getContext(), 100.0F),
                            DensityUtils.dp2px(APP.getInstance().getContext(), 100.0F));
                    String filePath = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" +
                            FILE_IMG_NAME + "/" + String.format("img_%d.jpg", System.currentTimeMillis());
                    ImageUtils.save(newBitmap, filePath, Bitmap.CompressFormat.JPEG, true);
                    final String path = filePath;
                    // With add=false, entry i of images is replaced with the saved path; with
                    // add=true, the path is inserted into both lists at the same position.
                    if (!add) {
                        final int pos = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                images.set(pos, path);
                            }
                        });
                    } else {
                        final int pos = index++;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dragImages.add(pos, path);
                                originImages.add(pos, path);
                            }
                        });
                    }
                }
            }
            // Sent once, after all edits have been posted, so the grid is redrawn a single time
            // per batch.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    @OnClick(R.id.suggest_submit_tv)
    public void onViewClicked() {
        // Blank or whitespace-only text is rejected before any request is made.
        if (etSuggestionContent.getText().toString().trim().equals("")) {
            showShortToast("请输入意见");
        } else {
            showLoading();
            BaseModel model = new BaseModel();
            Map<String, String> map = new HashMap<>();
            map.put("content", etSuggestionContent.getText().toString());
            // memberId is not declared here, so it comes from the base class.
            map.put("member", memberId);
            model.sendRequestToServerObject(API.FeedbackAdd, map, new CallBack<Object>() {
                @Override
                public void onSuccess(Object object, String msg) {
                    dismissLoading();
                    showShortToast("提交成功");
                    // The screen closes only on success; on failure the server's message is shown
                    // and the typed text is kept.
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    dismissLoading();
                    showShortToast(msg);
                }
            }, Object.class);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued list edits and refresh messages so that none of them run against this
        // activity after it is destroyed.
        myHandler.removeCallbacksAndMessages(null);
    }
}
