/*
 * Lets a user review a purchased item with up to 500 characters of text, an overall star rating,
 * three sub-scores, and pictures or one video returned to onActivityResult. Returned pictures are
 * appended to list and compressed on a worker thread into zipImages. A returned video is
 * transcoded to a lower bitrate, and its output path is added to zipVideo. Worker threads reach
 * the UI only through MyHandler messages: 1 refreshes the grid, 2 shows the loading dialog and 3
 * hides it. On submit the text and sub-scores are checked, compressed pictures are preferred over
 * originals, and everything goes to AddCommentPresenter, which answers through uploadCommentFail
 * or doCommentSuccess.
 */
package com.quatetix.mysystem.center.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.CommentPicVideoAdapter;
import com.quatetix.mysystem.adapter.PostArticleImgAdapter;
import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.SelectPicVideoBean;
import com.quatetix.mysystem.center.presenter.AddCommentPresenter;
import com.quatetix.mysystem.center.view.AddCommentView;
import com.quatetix.mysystem.utils.MyCallBack;
import com.quatetix.mysystem.widget.RatingBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hys.utils.AppUtils;
import com.hys.utils.DensityUtils;
import com.hys.utils.ImageUtils;
import com.hys.utils.InitCacheFileUtils;
import com.hys.utils.SdcardUtils;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 发表评论
 */
public class AddCommentActivity extends AppBaseActivity implements AddCommentView {


    @BindView(R.id.suggest_submit_tv)
    TextView suggestSubmitTv;
    @BindView(R.id.recycler_pic_video)
    RecyclerView recycler_pic_video;
    @BindView(R.id.ratting)
    RatingBar ratting;
    @BindView(R.id.rating_good)
    RatingBar rating_good;
    @BindView(R.id.rating_business)
    RatingBar rating_business;
    @BindView(R.id.rating_logistics)
    RatingBar rating_logistics;
    @BindView(R.id.img_product)
    ImageView img_product;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_speak)
    TextView tv_speak;
    public int maxPicNumber = 5;//默认最大选的图片数字是5
    /**
     * Grows by the size of each returned picture batch and is not reset here, so two picks of 3
     * pictures give 6.
     */
    public int selectPicNumber = 0;//默认选中图片数量是0
    /**
     * Set to 1 once a video passes the length check; onViewClicked uses any nonzero value to
     * choose the presenter overload that carries a video path.
     */
    public int selectVideoNumber = 0;//默认选中视频数量是0
    //原始数据,用于选择原图的时候数据展示
    public List<SelectPicVideoBean> list = new ArrayList<>();
    //压缩后的图片数据
    public ArrayList<String> zipImages = new ArrayList<>();
    public static final String FILE_DIR_NAME = "com.quatetix.mysystem";//文件夹名称
    public static final String FILE_IMG_NAME = "images";//文件夹名称
    public static final String FILE_VIDEO_NAME = "video";//文件夹名称
    private CommentPicVideoAdapter picVideoAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * After initView, holds only the add-button icon path; dragImages starts as a copy of it.
     */
    private ArrayList<String> originImages;//原始数据，用于展示
    private ArrayList<String> dragImages;//移动后的数据，编辑后的顺序
    private Context context;
    /**
     * Sub-scores from the three lower rating bars; each stays 0 until its bar is touched, and
     * submit refuses to send while any is 0.
     */
    private int scoreProductDescriptionLevel, scoreBusinessServiceLevel, scoreLogisticsLevel;
    private String productId, orderItemId;
    private AddCommentPresenter addCommentPresenter;
    public ArrayList<String> selectImages = new ArrayList<>();
    private PostArticleImgAdapter postArticleImgAdapter;
    public static final int IMAGE_SIZE = 9;//允许选择的最大照片数量
    /**
     * Relative image path from the launching intent, appended to the image host to show the
     * product picture.
     */
    private String thumbnail;
    public static int REQUEST_VIDEO_CODE = 10000;
    public static int REQUEST_IMAGE = 10086;
    public static int RESULT_SPEECH = 10010;
    /**
     * Overall rating from the top bar, passed to the presenter unchanged; 0 until the bar is
     * touched.
     */
    int start = 0;
    private boolean isAdd = false;
    // 视频码率档位
    public final static int[] ENCODING_BITRATE_LEVEL_ARRAY = {500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000,
            2000 * 1000, 2500 * 1000, 4000 * 1000, 8000 * 1000};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_add_comment);
        // Binding must come before initView, which touches every bound view.
        ButterKnife.bind(this);

        setTitle("发表评价");
        setDisplayHomeAsUpEnabled(true);

        addCommentPresenter = new AddCommentPresenter(this);

        // The extras are read before initView, which needs thumbnail to build the product image
        // address.
        productId = getIntent().getStringExtra("productId");
        orderItemId = getIntent().getStringExtra("orderItemId");
        thumbnail = getIntent().getStringExtra("thumbnail");

        initView();
        initData();
    }


    private void initView() {
        // A failed load falls back to the default mipmap, and fitCenter keeps the whole picture
        // visible inside the view.
        Glide.with(getApplicationContext()).load("http://image.shop.example" + thumbnail).
                apply(new RequestOptions().error(R.mipmap.defaul).fitCenter())
                .into(img_product);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recycler_pic_video.setLayoutManager(gridLayoutManager);
        picVideoAdapter = new CommentPicVideoAdapter(this);
        recycler_pic_video.setAdapter(picVideoAdapter);
        // MyCallBack receives these list objects themselves, so it sees later changes made to them
        // but not a field that is later pointed at a new list.
        MyCallBack myCallBack = new MyCallBack(picVideoAdapter, zipImages, selectImages);
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(recycler_pic_video);
        context = getApplicationContext();
        // Only the top bar feeds start; a full 5-star rating also queues message 4 for 5000 ms
        // later, and onDestroy clears it if the screen closes first.
        ratting.setOnRatingChangeListener(RatingCount -> {
            start = (int) RatingCount;
            if (start == 5) {
                myHandler.sendEmptyMessageDelayed(4, 5000);
            }
        });
        rating_good.setOnRatingChangeListener(RatingCount -> {
            scoreProductDescriptionLevel = (int) RatingCount;
        });
        rating_business.setOnRatingChangeListener(RatingCount -> {
            scoreBusinessServiceLevel = (int) RatingCount;
        });
        rating_logistics.setOnRatingChangeListener(RatingCount -> {
            scoreLogisticsLevel = (int) RatingCount;
        });

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the characters left out of 500; for example, 120 typed shows 380. Past 500
                // the label keeps the last value shown, because nothing here truncates the text.
                if (s.length() <= 500) {
                    tv_speak.setText("" + (500 - s.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        originImages = new ArrayList<>();
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);//初始化路径
        //添加按钮的图标路径
        String plusPath = getString(R.string.glide_plus_icon_string)
                + AppUtils.getPackageInfo(this).packageName + "/mipmap/" + R.mipmap.add_picture;
        dragImages = new ArrayList<>();
        // The icon path is the only entry; MyRunnable skips any path containing the same
        // glide_plus_icon_string prefix, so the icon is never compressed.
        originImages.add(plusPath);
        dragImages.addAll(originImages);
    }

    private void initData() {

    }


    /**
     * Handles the two picker results: a video is checked for length, recorded and sent to be
     * transcoded, and pictures are appended and sent to be compressed. Other request codes do
     * nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_VIDEO_CODE) {
            if (resultCode == RESULT_OK) {
                //得到数据
                Uri uri = data.getData();
                ContentResolver cr = this.getContentResolver();
                // Queries the returned URI with all columns; each getColumnIndexOrThrow below
                // throws if the provider lacks that MediaStore video column.
                Cursor cursor = cr
                        .query(uri, null, null,
                                null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {//判断游标是否为空
                        // 视频ID
                        int id = cursor.getInt(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        // 视频名称
                        String title = cursor
                                .getString(cursor
                                        .getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        // 视频的路径
                        String path = cursor.getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        // 视频时长
                        int duration = cursor
                                .getInt(cursor
                                        .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        // DURATION is in milliseconds and integer division drops the remainder, so
                        // 15999 ms gives 15 and passes, while 16000 ms gives 16 and is rejected.
                        // The cursor is closed here because this return skips the close further
                        // down.
                        if ((duration / 1000) > 15) {
                            showShortToast("视频时间不能超过15秒!");
                            cursor.close();
                            return;
                        }
                        // 视频大小
                        long size = cursor
                                .getLong(cursor
                                        .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        // 视频文件路径
                        String url = cursor
                                .getString(cursor
                                        .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        // 获取视频ID
                        int imageId = cursor
                                .getInt(cursor
                                        .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        Bitmap bitmap;
                        // 使用ContentResolver查询视频缩略图
                        bitmap = MediaStore.Video.Thumbnails
                                .getThumbnail(cr, imageId,
                                        MediaStore.Images.Thumbnails.MINI_KIND, null);
                        Bitmap bitmap1 = ThumbnailUtils.createVideoThumbnail(url,
                                MediaStore.Images.Thumbnails.MINI_KIND);
                        //将bitmap格式化为数据适配器能识别的格式
                        Bitmap bitmap2 = ThumbnailUtils.extractThumbnail(bitmap, 80, 80,
                                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                        // The video enters list under its original path; the compressed copy
                        // appears only in zipVideo, and only after transcoding succeeds.
                        SelectPicVideoBean selectPicVideoBean = new SelectPicVideoBean();
                        selectPicVideoBean.setPath(url);
                        selectPicVideoBean.setVideo(true);
                        list.add(selectPicVideoBean);
                        selectVideoNumber = 1;
                        picVideoAdapter.setData(list);
                        // Transcoding is started from a worker thread; MyRunnable first sends
                        // message 2 so the loading dialog is up while it runs.
                        new Thread(new MyRunnable(path, true)).start();
                    }
                    cursor.close();
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The picker returns paths in the select_result extra. A missing extra skips
                // compression but still refreshes the grid below.
                if (data != null && data.getStringArrayListExtra("select_result") != null) {
                    for (int i = 0; i < data.getStringArrayListExtra("select_result").size(); i++) {
                        SelectPicVideoBean selectPicVideoBean = new SelectPicVideoBean();
                        selectPicVideoBean.setPath(data.getStringArrayListExtra("select_result").get(i));
                        selectPicVideoBean.setVideo(false);
                        list.add(selectPicVideoBean);
                    }
                    // From here selectImages refers only to the latest batch, while list and
                    // selectPicNumber keep accumulating across picks.
                    selectImages = data.getStringArrayListExtra("select_result");
                    selectPicNumber += data.getStringArrayListExtra("select_result").size();
                    // With add set to true and zipImages as the target list, compressed paths are
                    // inserted into zipImages, and message 1 refreshes the grid once the batch is
                    // done.
                    new Thread(new MyRunnable(selectImages, zipImages, myHandler, true)).start();

                }
                picVideoAdapter.setData(list);
            }
        }
    }

    //    压缩视频资源
    public void compressVideoResouce(Context mContext, String filepath) {
        // Reads the source size through MediaMetadataRetriever, then transcodes to a timestamped
        // mp4 under the video folder at that same width and height, so only the lower bitrate
        // shrinks the file. A null or empty path returns before any work.
        if (TextUtils.isEmpty(filepath)) {
            return;
        }
        //        1、创建转码器
        PLShortVideoTranscoder mShortVideoTranscoder = new PLShortVideoTranscoder(mContext, filepath,
                new SdcardUtils().getSDPATH() + FILE_DIR_NAME + "/" + FILE_VIDEO_NAME + "/" + String.format("video_%d.mp4", System.currentTimeMillis()));
        //2、计算视频码率
        //1）考虑因素：分辨率：低->高     压缩比：低->高          压缩速度:快->慢
        //2）encodingbitratelevel的等级越高，则编码后视频的体积越大
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        // The dimensions are kept as strings and parsed at the transcode call; the retriever is
        // released as soon as the three values have been read.
        retr.setDataSource(filepath);
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 视频高度
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 视频宽度
        String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);// 视频旋转方向
        try {
            retr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Level 6 indexes ENCODING_BITRATE_LEVEL_ARRAY and gives 2500 * 1000 = 2,500,000; valid
        // levels run from 0 to 8.
        int encodingbitratelevel = 6;//0~8
        //目标视频宽度、目标视频高度
        mShortVideoTranscoder.transcode(Integer.parseInt(width), Integer.parseInt(height), getEncodingBitrateLevel(encodingbitratelevel), false, new PLVideoSaveListener() {
            //进度
            @Override
            public void onProgressUpdate(float progress) {
            }

            //            成功返回
            @Override
            public void onSaveVideoSuccess(String path) {
                // Message 3 hides the dialog that message 2 showed. Success, failure and cancel
                // each send it, so the dialog closes whichever callback fires. The path is kept
                // for submit, which reads only the first entry of zipVideo.
                myHandler.sendEmptyMessage(3);
                zipVideo.add(path);
            }

            //            失败返回
            @Override
            public void onSaveVideoFailed(final int errorCode) {
                myHandler.sendEmptyMessage(3);
                // runOnUiThread puts the toast on the main thread, in the same way that the
                // dismiss goes through the handler.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (errorCode) {
                            case 8:
                            case 13:
                            case 14:
                                showShortToast("视频压缩失败,稍后再试");
                                break;
                            default:
                                showShortToast("视频压缩失败,稍后再试");
                                break;
                        }
                    }
                });
            }

            //            取消返回
            @Override
            public void onSaveVideoCanceled() {
                myHandler.sendEmptyMessage(3);
            }
        });
    }

    //查询当前选择等级
    private int getEncodingBitrateLevel(int mEncodingBitrateLevel) {
        // Indexes the table directly, so a level outside 0 to 8 throws
        // ArrayIndexOutOfBoundsException.
        return ENCODING_BITRATE_LEVEL_ARRAY[mEncodingBitrateLevel];
    }

    //子线程压缩图片或视频
    class MyRunnable implements Runnable {
        /**
         * The constructor chooses the mode. The video constructor sets only the path and
         * isZipVideo. The picture constructor sets the lists, the handler and add, and leaves
         * isZipVideo at its default of false, which sends run into the picture branch.
         */
        private String orginVideoPath;
        private boolean isZipVideo;
        ArrayList<String> images;
        /**
         * Receives the compressed paths when add is true; onActivityResult passes zipImages here,
         * not the activity's own dragImages field.
         */
        ArrayList<String> dragImages;
        Handler handler;
        boolean add;

        public MyRunnable(ArrayList<String> images, ArrayList<String> dragImages, Handler handler, boolean add) {
            this.images = images;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = add;
        }

        // 压缩视频
        public MyRunnable(String orginVideoPath, boolean isZipVideo) {
            this.isZipVideo = isZipVideo;
            this.orginVideoPath = orginVideoPath;
        }

        @Override
        public void run() {
            // Message 2 is posted before transcoding begins on this worker thread, so the dialog
            // covers the whole run.
            if (isZipVideo) {
                myHandler.sendEmptyMessage(2);
                compressVideoResouce(AddCommentActivity.this, orginVideoPath);
            } else {//压缩图片
                SdcardUtils sdcardUtils = new SdcardUtils();
                for (int i = 0; i < images.size(); i++) {
                    // Entries containing the add-button prefix are skipped. Each remaining picture
                    // is scaled by compressScaleByWH with 200 dp converted to pixels for both
                    // width and height, then saved as a JPEG named by the current millisecond.
                    if (!images.get(i).contains(APP.getInstance().getString(R.string.glide_plus_icon_string))) {
                        //  1.压缩图片
                        Bitmap newBitmap = ImageUtils.compressScaleByWH(images.get(i), DensityUtils.dp2px(APP.getInstance().getContext(), 200), DensityUtils.dp2px(APP.getInstance().getContext(), 200));
                        //2.保存到本地图片,并更新数据
                        //1）构建以时间戳命名的图片文件路径
                        String filePath = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("img_%d.jpg", System.currentTimeMillis());
                        //2）保存当前压缩图片为当前文件目录
                        ImageUtils.save(newBitmap, filePath, Bitmap.CompressFormat.JPEG, true);
                        // With add false, the original path in images is replaced in place. With
                        // add true, the new path is inserted at the same index i in the target
                        // list while holding its lock, so the submit loop, which locks that same
                        // list, cannot read it mid-insert.
                        if (!add) {
                            images.set(i, filePath);
                        } else {
                            synchronized (dragImages) {
                                dragImages.add(i, filePath);
                            }
                        }
                    }
                }
                // Sent once after the whole batch, so the grid is refreshed a single time on the
                // main thread.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);

            }
        }
    }


    /**
     * 弱引用的Handler.防止内存泄漏
     */
    private static class MyHandler extends Handler {
        /**
         * handleMessage checks get() for null and drops the message once the activity has been
         * collected.
         */
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            this.reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AddCommentActivity activity = (AddCommentActivity) reference.get();
            if (activity != null) {
                //UI数据的改变必须在主线程中进行
                switch (msg.what) {
                    case 1://刷新列表
                        activity.picVideoAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        activity.showLoading("视频压缩处理中");
                        break;
                    case 3:
                        activity.dismissLoading();
                        break;
                }
            }
        }
    }

    /**
     * As a field initializer it runs before onCreate despite its position, so it exists before any
     * listener or worker thread uses it.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * The submit button and the counter text both route here, but only suggest_submit_tv has a
     * case, so a tap on tv_speak does nothing.
     */
    @OnClick({R.id.suggest_submit_tv, R.id.tv_speak})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.suggest_submit_tv:
                List<File> fileList = new ArrayList<>();
                // Checks run in the order text, description score, service score, logistics score;
                // the first failure shows its toast and stops submission.
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showShortToast("请输入你的心得");
                    return;
                }
                if (scoreProductDescriptionLevel <= 0) {
                    showShortToast("请对商品描述进行评价");
                    return;
                }
                if (scoreBusinessServiceLevel <= 0) {
                    showShortToast("请对卖家服务进行评价");
                    return;
                }
                if (scoreLogisticsLevel <= 0) {
                    showShortToast("请对物流信息进行评价");
                    return;
                }
                // Compressed pictures are preferred. While none exist yet, for example if
                // compression is still running, the original picture paths from list are uploaded
                // instead, and the video entry is skipped.
                if (zipImages.size() > 0) {
                    synchronized (zipImages) {
                        for (int i = 0; i < zipImages.size(); i++) {
                            File file = new File(zipImages.get(i));
                            fileList.add(file);
                        }
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (!list.get(i).isVideo()) {
                            File file = new File(list.get(i).getPath());
                            fileList.add(file);
                        }
                    }
                }

                //评论
                if (selectVideoNumber == 0) {
                    // With no video picked, the overload without a video path is used.
                    addCommentPresenter.doUploadComment(fileList, productId, memberId, content, 1, orderItemId, start, 1,
                            scoreProductDescriptionLevel, scoreBusinessServiceLevel, scoreLogisticsLevel);
                } else {
                    // Passes the first transcoded path, or an empty string if transcoding has not
                    // succeeded yet because it is still running, failed or was cancelled.
                    addCommentPresenter.doUploadComment(fileList, productId, memberId, content, 1, orderItemId, start, 1,
                            zipVideo.size() > 0 ? zipVideo.get(0) : "",
                            scoreProductDescriptionLevel, scoreBusinessServiceLevel, scoreLogisticsLevel);
                }
                break;

        }
    }

    /**
     * Hides the loading dialog and shows the server message, except messages containing the
     * in-progress retry text, which are dropped without a toast.
     */
    @Override
    public void uploadCommentFail(String msg) {
        dismissLoading();
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }

    }

    /**
     * Shows the presenter's message, then closes this screen.
     */
    @Override
    public void doCommentSuccess(String msg) {
        showShortToast(msg);
        finish();
    }

    /**
     * Removes every pending message and callback, including the delayed one from a 5-star rating,
     * so none of them is handled after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Paths of successfully transcoded videos, appended by the transcoder callback; like
     * myHandler, it is set before onCreate runs despite being declared last.
     */
    public ArrayList<String> zipVideo = new ArrayList<>();
}
