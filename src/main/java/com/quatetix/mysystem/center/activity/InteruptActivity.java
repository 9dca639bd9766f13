/*
 * Shows the progress of a return or exchange request and lets the user attach a text note, images
 * and one short video to it. On start it reads order and product ids from the launching intent,
 * fills the price and stage indicator, and fetches the progress list, whose first entry supplies
 * the returnInfoId that every later upload is tied to. Picked images and the picked video are
 * compressed on background threads into local files whose paths collect in zipImages and zipVideo.
 * A weak-reference Handler carries list updates and loading-dialog changes back to the UI thread.
 * Pressing commit runs a chain of callbacks: the video upload first if one was picked, then images
 * one at a time, then the note request, after which selection state is cleared and progress is
 * fetched again.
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
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.NewReturnProgressAdapter;
import com.quatetix.mysystem.adapter.PicVideoAdapter;
import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.base.BaseModel;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.ReturnBean;
import com.quatetix.mysystem.bean.SelectPicVideoBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.widget.SegmentControl;
import com.google.gson.Gson;
import com.hys.utils.DensityUtils;
import com.hys.utils.ImageUtils;
import com.hys.utils.SdcardUtils;
import com.lzy.okgo.OkGo;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Selection state lives in fields shared by the UI thread, the compression threads and the network
 * callbacks: list feeds the grid adapter, the zip lists hold compressed output, and the counters
 * decide which upload path commit takes.
 */
public class InteruptActivity extends AppBaseActivity {
    /**
     * Request code matched in onActivityResult for a video picked from the media store; the
     * result's data Uri is queried for the file path and duration.
     */
    public static int REQUEST_VIDEO_CODE = 10000;//视频选择回调
    /**
     * Request code for the image picker; its result carries the chosen paths in the select_result
     * string-list extra.
     */
    public static int REQUEST_IMAGE = 10086;//图片选择回调
    @BindView(R.id.recycler_pic_video)
    RecyclerView recycler_pic_video;
    @BindView(R.id.segment_control)
    SegmentControl segmentControl;
    @BindView(R.id.img_up_down)
    ImageView img_up_down;
    @BindView(R.id.ll_supplementary_instruction)
    LinearLayout ll_supplementary_instruction;
    @BindView(R.id.ll_supplement)
    RelativeLayout mLlSupplement;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.price)
    TextView tv_price;
    @BindView(R.id.rv_return_list)
    RecyclerView rvReturnList;
    /**
     * Tracks whether the supplementary-instruction panel is open; the img_up_down click flips it
     * and swaps the arrow icon to match.
     */
    private boolean isShowSupplementary = false;
    private PicVideoAdapter picVideoAdapter;
    private NewReturnProgressAdapter newReturnProgressAdapter;
    public int maxPicNumber = 5;
    public int selectPicNumber = 0;
    public int selectVideoNumber = 0;
    /**
     * Backing list for the picture/video grid; video and image entries are appended in pick order
     * and cleared after a successful commit.
     */
    public List<SelectPicVideoBean> list = new ArrayList<>();
    /**
     * Paths of compressed JPEGs written by MyRunnable; commit uploads these files, not the
     * originals the user picked.
     */
    public ArrayList<String> zipImages = new ArrayList<>();
    /**
     * Output paths from the video transcoder; filled only on transcode success, and commit uploads
     * only the first entry.
     */
    public ArrayList<String> zipVideo = new ArrayList<>();
    /**
     * Holds only the most recent image-picker result; each new pick replaces it, while
     * selectPicNumber keeps a running total.
     */
    public ArrayList<String> selectImages = new ArrayList<>();
    // 文件存储
    public static final String FILE_IMG_NAME = "images";//文件名
    public static final String FILE_VIDEO_NAME = "video";//文件名
    public static final String FILE_DIR_NAME = "com.quatetix.mysystem";//文件夹名
    /**
     * Stage code from the intent, expected as "1" through "6"; initView maps it onto the segment
     * control.
     */
    String progress;
    String auditTime, auditorName;
    /**
     * returnInfoId stays empty until a progress response contains at least one entry; uploads and
     * the note request send it as their id, and the supplement panel is hidden while it is empty.
     * videoId is set by a successful video upload.
     */
    private String returnInfoId = "", content, videoId = "";
    /**
     * Ids returned by each successful image upload, in upload order; its size is compared with
     * selectPicNumber to end an upload chain.
     */
    private List<String> pics = new ArrayList<>();
    String orderId, returnId, productPropertyId, productId, money;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Everything, including super.onCreate, sits in one try, so a setup failure is printed
        // instead of crashing and the screen stays partly initialised.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_interupt_new);
            ButterKnife.bind(this);
            setTitle("退换货进度");
            setDisplayHomeAsUpEnabled(true);
            // Extras are read before initView and returnProgress because initView uses money and
            // progress, and the progress request sends orderId, productId and productPropertyId.
            auditTime = getIntent().getStringExtra("auditTime");
            auditorName = getIntent().getStringExtra("auditorName");
            progress = getIntent().getStringExtra("progress");
            returnId = getIntent().getStringExtra("returnId");

            orderId = getIntent().getStringExtra("orderId");
            productPropertyId = getIntent().getStringExtra("propertyid");
            productId = getIntent().getStringExtra("productid");
            money = getIntent().getStringExtra("price");
            initView();
            returnProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the progress list for this order item; called on create and again after a note is
     * accepted, so the new entry shows.
     */
    private void returnProgress() {
        showLoading();
        String url = API.ReturnShowProgress;
        // memberId comes from preferences and is sent as an empty string when none is stored.
        OkGo.get(url)
                .tag("pay")
                .params("memberId",
                        AppPreference.getAppPreference().getString("memberId", ""))
                .params("orderId", orderId)
                .params("productId", productId)
                .params("productPropertyId", productPropertyId)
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
                            Gson gson = new Gson();
                            ReturnBean resultBean = gson.fromJson(s, ReturnBean.class);
                            // A response without obj leaves the screen unchanged; a non-empty
                            // progress list replaces the adapter data and supplies returnInfoId
                            // from its first element.
                            if (resultBean != null && resultBean.getObj() != null) {
                                tv_date.setText(resultBean.getObj().getCreateTime());
                                if (resultBean.getObj().getProgress() != null && resultBean.getObj().getProgress().size() > 0) {
                                    returnInfoId = resultBean.getObj().getProgress().get(0).getReturnInfoId();
                                    newReturnProgressAdapter.setDataList(resultBean.getObj().getProgress());
                                }
                                // The supplement panel, from which uploads start, is shown only
                                // once a returnInfoId is known, since every upload request is
                                // keyed by it. If a later refresh returns no progress, the
                                // previous id is kept.
                                if (TextUtils.isEmpty(returnInfoId)) {
                                    mLlSupplement.setVisibility(View.GONE);
                                } else {
                                    mLlSupplement.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 按钮点击事件监听
     *
     * @param view
     */
    @OnClick({R.id.img_up_down, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // The note is trimmed, so whitespace-only input counts as empty and nothing is
                // uploaded.
                content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showShortToast("请输入补充退换说明");
                } else {
                    /**
                     * 有视频时先上传视频, 成功后获取videoId, 再逐张上传图片;
                     * 所有图片都上传成功后再上传补充说明
                     */
                    List<File> files = new ArrayList<>();
                    // Each compressed image path becomes a File for the no-video path; the video
                    // path passes the string list instead, and uploadPic builds the Files itself.
                    if (zipImages.size() > 0) {
                        for (int i = 0; i < zipImages.size(); i++) {
                            File file = new File(zipImages.get(i));
                            files.add(file);
                        }
                    }
                    // selectVideoNumber is 1 as soon as a video is picked, even while it is still
                    // compressing, so a video must have finished transcoding into zipVideo before
                    // anything is sent.
                    if (selectVideoNumber == 0) {
                        noVideoInstruction(files);
                    } else {
                        if (zipVideo.size() == 0) {
                            showShortToast("视频没有压缩成功,请重新选择试试");
                        } else {
                            final File file = new File(zipVideo.get(0));
                            // The second argument tells uploadVideo whether to continue with image
                            // uploads once the video id comes back.
                            uploadVideo(file, zipImages.size() != 0, zipImages);
                        }
                    }
                }

                break;
            case R.id.img_up_down:
                // Each tap flips the panel between shown and hidden and sets the arrow icon to
                // match the new state.
                if (!isShowSupplementary) {
                    ll_supplementary_instruction.setVisibility(View.VISIBLE);
                    img_up_down.setImageResource(R.mipmap.ico_accounts_jts);
                    isShowSupplementary = true;
                } else {
                    ll_supplementary_instruction.setVisibility(View.GONE);
                    img_up_down.setImageResource(R.mipmap.ico_accounts_jtx);
                    isShowSupplementary = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * With no images the note goes straight to the server; otherwise the loading dialog opens here
     * and uploadPics closes it when its chain ends or fails.
     */
    private void noVideoInstruction(List<File> files) {
        if (files.size() == 0) {
            uploadComment();
        } else {
            showLoading();
            uploadPics(files);
        }
    }
    /**
     * Index of the next file uploadPics sends; reset to 0 when the chain finishes or any upload
     * fails, so a later commit starts again from the first file.
     */
    int mFileSize = 0;
    /**
     * Uploads files[mFileSize] with returnInfoId as a form field, then recurses from the success
     * callback. Example with selectPicNumber 3 and three files: indices 0, 1 and 2 are sent in
     * turn, pics reaches 3 on the third success, and uploadComment runs. If mFileSize is already
     * at files.size(), nothing is sent.
     */
    private void uploadPics(List<File> files) {
        String url = "https://app.example/front/orderReturnApprovalInformation/upload";
        Map<String, String> map = new HashMap<>();
        map.put("returnInfoId", returnInfoId);
        if (mFileSize < files.size()) {
            new BaseModel().sendPicToServer(url, map, files.get(mFileSize), new JsonCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        Gson gson = new Gson();
                        BaseBean resultBean = gson.fromJson(s, BaseBean.class);
                        // A rejected upload clears pics and the cursor, so a retry re-uploads
                        // every image, not only the remaining ones.
                        if (resultBean.isSuccess()) {
                            mFileSize++;
                            pics.add(resultBean.getObj().toString());
                            // The chain ends when the number of uploaded image ids equals
                            // selectPicNumber or when the cursor reaches files.size(). Each
                            // success raises mFileSize and calls uploadPics again, so images go up
                            // one at a time in list order.
                            if (pics.size() == selectPicNumber || mFileSize >= files.size()) {
                                dismissLoading();
                                uploadComment();
                                mFileSize = 0;
                            } else {
                                uploadPics(files);
                            }
                        } else {
                            mFileSize = 0;
                            pics.clear();
                            // Server messages containing the busy, retry-later text are not
                            // toasted; any other failure message is.
                            if (!resultBean.getMsg().contains("请求中,请稍候重试")) {
                                showShortToast(resultBean.getMsg());
                            }
                            dismissLoading();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // A network error resets the same state as a rejected upload, and the
                    // exception message is toasted.
                    mFileSize = 0;
                    pics.clear();
                    dismissLoading();
                    showShortToast(e.getMessage());
                }
            });
        }
    }
    /**
     * Cursor for uploadPic, kept apart from mFileSize so the video-first path and the image-only
     * path never share an index.
     */
    int mStringSize = 0;
    /**
     * Same one-at-a-time chain as uploadPics, but it takes path strings and wraps each in a File;
     * it runs only after a video upload has returned an id, so the note sent at the end carries
     * that videoId.
     */
    private void uploadPic(List<String> files) {
        String url = "https://app.example/front/orderReturnApprovalInformation/upload";
        Map<String, String> map = new HashMap<>();
        map.put("returnInfoId", returnInfoId);
        if(mStringSize < files.size()) {
            new BaseModel().sendPicToServer(url, map, new File(files.get(mStringSize)), new JsonCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        Gson gson = new Gson();
                        BaseBean resultBean = gson.fromJson(s, BaseBean.class);
                        if (resultBean.isSuccess()) {
                            mStringSize++;
                            pics.add(resultBean.getObj().toString());
                            // Example with one video and two images: uploads 0 and 1 run, pics
                            // reaches 2, which equals selectPicNumber, and the note request
                            // follows.
                            if (pics.size() == selectPicNumber || mStringSize >= files.size()) {
                                dismissLoading();
                                uploadComment();
                                mStringSize = 0;
                            } else {
                                uploadPic(files);
                            }
                        } else {
                            // On rejection the state is reset as in uploadPics; selectVideoNumber
                            // stays 1, so the next commit uploads the video again and replaces
                            // videoId.
                            if (!resultBean.getMsg().contains("请求中,请稍候重试")) {
                                showShortToast(resultBean.getMsg());
                            }
                            dismissLoading();
                            mStringSize = 0;
                            pics.clear();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    mStringSize = 0;
                    pics.clear();
                    dismissLoading();
                    showShortToast(e.getMessage());
                }
            });
        }
    }

    /**
     * Uploads the transcoded video with the member id as accountId. The returned obj becomes
     * videoId; with hasPic false the note is sent at once, otherwise the image chain starts at
     * mStringSize. An empty id or a rejected upload ends the chain with no note sent.
     */
    private void uploadVideo(final File file, final boolean hasPic, final List<String> files) {
        showLoading();
        String url = "https://app.example/front/video/uploadVideo";
        Map<String, String> map = new HashMap<>();
        map.put("accountId", AppPreference.getAppPreference().getString("memberId", ""));
        new BaseModel().sendPicToServer(url, map, file, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The dialog closes on every response and is opened again only when image
                    // uploads follow, since uploadPic does not open it itself.
                    dismissLoading();
                    Gson gson = new Gson();
                    BaseBean resultBean = gson.fromJson(s, BaseBean.class);
                    if (resultBean.isSuccess() && resultBean.getObj() != null) {
                        videoId = resultBean.getObj().toString();
                        if (!TextUtils.isEmpty(videoId) && !hasPic) {
                            uploadComment();
                        } else if (!TextUtils.isEmpty(videoId) && hasPic) {
                            showLoading();
                            uploadPic(files);
                        }
                    } else {
                        if (!resultBean.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(resultBean.getMsg());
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
                showShortToast(e.getMessage());
            }
        });
    }

    /**
     * Sends the note as a GET with returnInfoId as id, the trimmed content and videoId, which is
     * empty unless a video upload has succeeded.
     */
    private void uploadComment() {
        showLoading();
        String url = "https://app.example/front/orderReturnApprovalInformation/returnApprovalInfor";
        OkGo.get(url)
                .tag("pay")
                .params("id", returnInfoId)
                .params("content", content)
                .params("videoId", videoId)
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
                            Gson gson = new Gson();
                            BaseBean resultBean = gson.fromJson(s, BaseBean.class);
                            // On success every selection field is reset and the grid emptied so
                            // the next commit starts clean, and returnProgress refreshes the list
                            // to show the new entry.
                            if (resultBean != null && resultBean.isSuccess()) {
                                showShortToast(resultBean.getMsg());
                                returnProgress();
                                selectPicNumber = 0;
                                selectVideoNumber = 0;
                                list.clear();
                                zipImages.clear();
                                zipVideo.clear();
                                selectImages.clear();
                                pics.clear();
                                picVideoAdapter.setData(list);
                                et_content.setText("");
                            } else if (!resultBean.getMsg().contains("请求中,请稍候重试")) {
                                showShortToast(resultBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Handles both pickers: a video pick adds one grid entry and starts transcoding on a new
     * thread, an image pick appends one entry per path and starts compressing them on a new
     * thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_VIDEO_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Only the first row of the media-store query is used; the file path comes from
                // its DATA column.
                Uri uri = data.getData();
                ContentResolver cr = this.getContentResolver();
                Cursor cursor = cr.query(uri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // 获取视频id
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        // 获取视频标题
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        // 获取视频文件? (也是文件路径)
                        final String video_Path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        // 获取视频时间? (毫秒表示 需要转成秒)
                        int video_time = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        // Duration is in milliseconds and integer division truncates, so 15999 ms
                        // gives 15 and is accepted, while 16000 ms gives 16 and is rejected; the
                        // cursor is closed before the early return.
                        int videoSeconds = video_time / 1000;
                        if (videoSeconds > 15) {
                            showShortToast("视频时间不能超过15秒!");
                            cursor.close();
                            return;
                        }
                        // 获取视频大小(通过字节byte计算)
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        String videoFilePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        int videoID = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        Bitmap bm = MediaStore.Video.Thumbnails.getThumbnail(cr, videoID,
                                MediaStore.Video.Thumbnails.MINI_KIND, null);
                        ThumbnailUtils.createVideoThumbnail(videoFilePath,
                                MediaStore.Video.Thumbnails.MINI_KIND);
                        ThumbnailUtils.extractThumbnail(bm, 80, 80,
                                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                        // The grid entry shows the original file path; the upload later uses the
                        // transcoded copy in zipVideo.
                        SelectPicVideoBean selectPicVideoBean = new SelectPicVideoBean();
                        selectPicVideoBean.setPath(videoFilePath);
                        selectPicVideoBean.setVideo(true);
                        list.add(selectPicVideoBean);
                        // Assigned rather than incremented, so the count stays at one however many
                        // videos are picked.
                        selectVideoNumber = 1;
                        picVideoAdapter.setData(list);
                        // Transcoding runs off the UI thread; until it finishes and zipVideo holds
                        // a path, commit only shows a toast.
                        new Thread(new MyRunnable(video_Path, true)).start();
                    }
                    cursor.close();
                }
            }
            super.onActivityResult(requestCode, resultCode, data);

        } else if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (data.getStringArrayListExtra("select_result") != null) {
                        // Each path becomes an image entry in list, after any entries already
                        // there.
                        for (int i = 0; i < data.getStringArrayListExtra("select_result").size(); i++) {
                            SelectPicVideoBean selectPicVideoBean = new SelectPicVideoBean();
                            selectPicVideoBean.setPath(data.getStringArrayListExtra("select_result")
                                    .get(i));
                            selectPicVideoBean.setVideo(false);
                            list.add(selectPicVideoBean);
                        }
                        selectImages = data.getStringArrayListExtra("select_result");
                        // Running total of picked images across picks; the upload chains stop once
                        // pics holds this many ids.
                        selectPicNumber = selectPicNumber + data.getStringArrayListExtra("select_result").size();
                        // add is true, so compressed paths are inserted into zipImages through the
                        // handler rather than replacing the picker paths; the grid is refreshed
                        // now with the originals and again when message 1 arrives.
                        new Thread(new MyRunnable(selectImages, zipImages, myHandler, true)).start();//压缩图片
                        picVideoAdapter.setData(list);
                    }
                }
            }
        }
    }

    /**
     * Background worker with two modes chosen by constructor: the four-argument form compresses
     * images, and the two-argument form sets isZipVideo and transcodes a video.
     */
    class MyRunnable implements Runnable {

        ArrayList<String> images;
        ArrayList<String> dragImages;
        Handler handler;
        boolean add;
        private String orginVideoPath;
        private boolean isZipVideo;

        /**
         * isZipVideo keeps its default false with this constructor, so run takes the image branch.
         */
        public MyRunnable(ArrayList<String> images, ArrayList<String> dragImages, Handler handler, boolean add) {
            this.images = images;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = add;
        }

        public MyRunnable(String orginVideoPath, boolean isZipVideo) {
            this.isZipVideo = isZipVideo;
            this.orginVideoPath = orginVideoPath;
        }

        @Override
        public void run() {
            if (isZipVideo) {
                // Message 2 opens the compression dialog on the UI thread before the transcode
                // starts; the transcoder's listener later sends message 3 to close it.
                myHandler.sendEmptyMessage(2);
                compressVideoResouce(InteruptActivity.this, orginVideoPath);
            } else {
                SdcardUtils sdcardUtils = new SdcardUtils();
                Bitmap newBitmap = null;
                for (int i = 0; i < images.size(); i++) {
                    // Paths containing the plus-icon resource string are skipped, so a placeholder
                    // tile is never compressed.
                    if (!images.get(i).contains(APP.getInstance().getString(R.string.glide_plus_icon_string))) {
                        // Each image is scaled to fit a 200 by 200 dp box, converted to pixels for
                        // the current density, and saved as a JPEG named from the current time in
                        // milliseconds under the images folder.
                        newBitmap = ImageUtils.compressScaleByWH(images.get(i),
                                DensityUtils.dp2px(APP.getInstance().getContext(), 200),
                                DensityUtils.dp2px(APP.getInstance().getContext(), 200));
                        String imgPath = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/"
                                + String.format("img_%d.jpg", System.currentTimeMillis());
                        ImageUtils.save(newBitmap, imgPath, Bitmap.CompressFormat.JPEG, true);
                        if (!add) { // 不是添加是对原图进行更改
                            images.set(i, imgPath); // 将选取的图片的原图改为压缩的图
                        } else {
                            // The insert is posted to the handler so zipImages changes only on the
                            // handler's thread, and index i keeps compressed paths in the same
                            // order as the picked ones.
                            final int index = i;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dragImages.add(index, imgPath);
                                }
                            });
                        }
                    }
                }
                // Message 1 is sent after the loop through the same handler as the posted inserts,
                // so they all run before the grid is refreshed.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Created during field initialisation on the UI thread, so its messages and posted runnables
     * run there.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Static with a weak reference so queued messages do not keep a finished activity alive; when
     * the reference is cleared the message is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            InteruptActivity activity = (InteruptActivity) reference.get();
            if (activity != null) {
                // Codes: 1 refreshes the grid after image compression, 2 opens the loading dialog
                // with the compression text, 3 closes it; other codes are ignored.
                switch (msg.what) {
                    case 1:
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
     * Sets the price label, a four-column grid for picked media, the vertical progress list and
     * the stage shown on the segment control.
     */
    private void initView() {
        try {
            tv_price.setText("¥" + money);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            recycler_pic_video.setLayoutManager(gridLayoutManager);
            picVideoAdapter = new PicVideoAdapter(InteruptActivity.this);
            recycler_pic_video.setAdapter(picVideoAdapter);
            picVideoAdapter.setData(list);
            newReturnProgressAdapter = new NewReturnProgressAdapter();
            rvReturnList.setLayoutManager(new LinearLayoutManager(this));
            rvReturnList.setAdapter(newReturnProgressAdapter);
            segmentControl.setCanClick(false);
            int stageIndex = -1;
            // The progress extra "1" to "6" maps to 0 to 5. Any other value leaves stageIndex at -1, and
            // the segment control keeps its default index.
            switch (progress) {
                case "1":
                    stageIndex = 0;
                    break;
                case "2":
                    stageIndex = 1;
                    break;
                case "3":
                    stageIndex = 2;
                    break;
                case "4":
                    stageIndex = 3;
                    break;
                case "5":
                    stageIndex = 4;
                    break;
                case "6":
                    stageIndex = 5;
                    break;
            }
            // Six stages fold onto four segments: 0 and 1 go to segment 0, 2 and 3 to segment 1, 4
            // to 2, and 5 to 3. Example: progress "4" gives stageIndex 3 and segment 1. A null
            // progress makes the string switch throw, and the catch leaves the adapters set but
            // the segment unset.
            switch (stageIndex) {
                case 0:
                    segmentControl.setProcessIndex(0);
                    break;
                case 1:
                    segmentControl.setProcessIndex(0);
                    break;
                case 2:
                    segmentControl.setProcessIndex(1);
                    break;
                case 3:
                    segmentControl.setProcessIndex(1);
                    break;
                case 4:
                    segmentControl.setProcessIndex(2);
                    break;
                case 5:
                    segmentControl.setProcessIndex(3);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频压缩
     *
     * @param mContext
     * @param filepath
     */
    public void compressVideoResouce(Context mContext, String filepath) {
        // Transcodes filepath into a timestamped MP4 under the video folder at the source's width
        // and height, using bitrate level 6; it runs on MyRunnable's thread, and an empty path
        // returns without transcoding.
        if (!TextUtils.isEmpty(filepath)) {
            final PLShortVideoTranscoder mShortVideoTranscoder = new PLShortVideoTranscoder(mContext, filepath,
                    new SdcardUtils().getSDPATH() + FILE_DIR_NAME + "/" + FILE_VIDEO_NAME + "/"
                            + String.format("video_%d.mp4", System.currentTimeMillis()));
            // Width and height are read from the source metadata, and the retriever is released
            // before transcoding starts.
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(filepath);
            String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 视频高度
            String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 视频宽度
            retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);// 视频旋转方向
            try {
                retr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Index 6 selects 2_500 * 1000, which is 2,500,000 bits per second, from
            // ENCODING_BITRATE_LEVEL_ARRAY.
            int transcodingBitrateLevel = 6;
            mShortVideoTranscoder.transcode(Integer.parseInt(width), Integer.parseInt(height),
                    getEncodingBitrateLevel(transcodingBitrateLevel), false, new PLVideoSaveListener() {
                        @Override
                        public void onSaveVideoSuccess(String s) {
                            // The output path is added to zipVideo only here, and that is what
                            // lets commit upload a video.
                            myHandler.sendEmptyMessage(3);
                            zipVideo.add(s);
                        }

                        @Override
                        public void onSaveVideoFailed(final int errorCode) {
                            // runOnUiThread moves the toast onto the UI thread; codes 8, 13, 14
                            // and all others show the same text.
                            myHandler.sendEmptyMessage(3);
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

                        @Override
                        public void onSaveVideoCanceled() {
                            myHandler.sendEmptyMessage(3);
                        }

                        @Override
                        public void onProgressUpdate(float v) {
                        }
                    });
        }
    }

    /**
     * Bitrates in bits per second from 500,000 to 8,000,000, read by getEncodingBitrateLevel;
     * there are nine entries, so valid positions are 0 to 8.
     */
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = new int[]{
            500 * 1000, 800 * 1000, 1 * 1000 * 1000, 1_200 * 1000,
            1_600 * 1000, 2 * 1000 * 1000, 2_500 * 1000,
            4 * 1000 * 1000, 8 * 1000 * 1000
    };

    /**
     * Any position outside 0 to 8 throws ArrayIndexOutOfBoundsException.
     */
    private int getEncodingBitrateLevel(int position) {
        return ENCODING_BITRATE_LEVEL_ARRAY[position];
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages and posted inserts so none of them touch the grid or dialog after
        // the activity is gone.
        myHandler.removeCallbacksAndMessages(null);
    }
}
