/*
 * Collects a written completion description plus up to five picked images and submits them in one
 * multipart post to API.TaskConfirm with the fixed status "4". The grid adapter renders
 * mImageListTwo. A tap one position past the last image opens the multi-image picker for the
 * remaining slots, and a child tap removes the tapped image. onActivityResult appends the picked
 * paths and then compresses each one asynchronously, writing the compressed file's path back into
 * the same bean. After a successful submit the screen posts "finish" on EventBus and closes.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.SelectPicVideoBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.widget.ItemDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TaskFinishApplyActivity extends AppBaseActivity {

    @BindView(R.id.rv_store_images)
    RecyclerView mImages;
    private GridLayoutManager gridLayoutManagerOne;

    @BindView(R.id.btn_confirm_submit)
    Button mBtnConfirmSubmit;

    @BindView(R.id.et_taskApply_content)
    EditText mEditTextMessage;

    /**
     * Upper limit on images per submission; it bounds both the picker count and the add-cell
     * check.
     */
    public static final int IMAGE_SIZE = 5;

    private AddImageAdapter mAddImageAdapterTwo;
    /**
     * Backing list passed to the adapter, appended to by the picker result handler and read by the
     * upload loop in taskConfirm.
     */
    public List<SelectPicVideoBean> mImageListTwo = new ArrayList<>();
    /**
     * Task identifier read from the "id" intent extra in onCreate and sent as the "id" form field.
     */
    private String id = "";
    /**
     * Request code that onActivityResult matches to recognise this screen's picker result.
     */
    public static final int REQUEST_IMAGE_TWO = 10087;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_finish_apply);
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default.
        id=getIntent().getStringExtra("id");
        setDisplayHomeAsUpEnabled(true);
        setTitle("任务完成申请");
        setListener();

        mBtnConfirmSubmit.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        mAddImageAdapterTwo = new AddImageAdapter(this, R.layout.item_add_image, mImageListTwo);
        mAddImageAdapterTwo.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position equal to the list size lies one past the last image, so it is treated
                // as the add cell; taps on image cells fall through and do nothing here.
                if (mImageListTwo.size() == position) { //点击的是最后一张
                    if (mImageListTwo.size() < IMAGE_SIZE) { //当前是否已经大于等于图片最大数量
                        // The picker is capped at the free slots, e.g. with 2 images already
                        // chosen it allows 5 - 2 = 3 more.
                        MultiImageSelector.create().showCamera(true).count(IMAGE_SIZE - mImageListTwo.size())
                                .multi().start(TaskFinishApplyActivity.this, REQUEST_IMAGE_TWO);
                    } else {
                        showMessage("最多上传" + IMAGE_SIZE + "张图片哟");
                    }
                }
            }
        });

        mAddImageAdapterTwo.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Removes the image at the tapped position and redraws the grid; an exception
                    // from the removal is only printed.
                    mImageListTwo.remove(position);
                    mAddImageAdapterTwo.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Four columns per row, separated by transparent dividers of width 5, so images keep a gap
        // without a visible line.
        gridLayoutManagerOne = new GridLayoutManager(this, 4);
        mImages.setLayoutManager(gridLayoutManagerOne);
        mImages.setItemAnimator(new DefaultItemAnimator());
        mImages.addItemDecoration(new ItemDivider()
                .setDividerColor(Color.TRANSPARENT).setDividerWith(5));

        mImages.setAdapter(mAddImageAdapterTwo);
    }

    @OnClick({R.id.btn_confirm_submit, })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_submit:
                taskConfirm();
                break;
        }
    }

    /**
     * Despite its name, returns true only when the input is complete: a non-empty description and
     * at least one image. The description is checked first, so at most one prompt shows per call.
     */
    public boolean isEmpty() {
        boolean isInitComplete = false;
        if (TextUtils.isEmpty(mEditTextMessage.getText().toString())) {
            showMessage("请输入任务完成描述");
        } else if (mImageListTwo == null || mImageListTwo.size() == 0) {
            showMessage("请提交任务凭证");
        } else {
            isInitComplete = true;
        }
        return isInitComplete;
    }

    private void taskConfirm() {
        if (isEmpty()) {
            showLoading();
            // The request carries id, message and the fixed status "4", followed by one file part
            // per image added below.
            PostRequest postRequest = OkGo.<String>post(API.TaskConfirm)
                    .params("id",id)
                    .params("message",mEditTextMessage.getText().toString())
                    .params("status","4");

            // Parts are keyed by index, e.g. three images upload as a0, a1 and a2. Each part uses
            // the bean's current path: the compressed file once Luban has finished with it,
            // otherwise the originally picked file.
            for (int i = 0; i <mImageListTwo.size(); i++) {
                SelectPicVideoBean selectPicVideoBean = mImageListTwo.get(i);
                postRequest.params("a" + i, new File(selectPicVideoBean.getPath()));// 这里上传的是图片
            }

            postRequest.execute(new JsonCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // Loading is dismissed before parsing, so a parse failure does not leave the
                    // dialog showing.
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // On success the "finish" event is posted before this screen closes. The
                        // msg check below still runs, so the server's message is toasted on
                        // success as well as on failure, except when it contains the listed busy
                        // text.
                        if(jsonObject.getBoolean("success")){
                            EventBus.getDefault().post("finish");
                            finish();
                        }
                        if (!jsonObject.getString("msg").contains("请求中,请稍候重试")){
                            showShortToast(jsonObject.getString("msg"));
                        }
                    }catch (Exception e){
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only confirmed results from this screen's picker are handled; a cancelled pick leaves
        // the list unchanged.
        if (requestCode == REQUEST_IMAGE_TWO && resultCode == RESULT_OK) {
            if (data != null && data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT) != null) {
                for (int i = 0; i < data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT).size(); i++) {
                    // The bean is added before compression starts, so grid order matches pick
                    // order; it is final so the compression callback can later update its path.
                    final SelectPicVideoBean selectPicVideoBean = new SelectPicVideoBean();
                    selectPicVideoBean.setPath(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT).get(i));
                    selectPicVideoBean.setVideo(false);
                    mImageListTwo.add(selectPicVideoBean);

                    // Luban compresses asynchronously; ignoreBy(300) sets the size threshold below
                    // which a file is left as is, and the filter skips empty paths and GIFs, which
                    // keep their original path.
                    Luban.with(this).load(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT).get(i)).ignoreBy(300).
                            filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            }).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            Log.d("供应端管理 Bitmap", "Luban filePath Start");

                        }

                        @Override
                        public void onSuccess(File file) {
                            Log.d("供应端管理 Bitmap", "Luban filePath Success" + file.getAbsolutePath() + "\n" +
                                    "Size:" + file.length());
                            // Swaps the bean's path to the compressed file; this runs after the
                            // grid refresh below, so the new path is used by the upload loop in
                            // taskConfirm and by any later redraw.
                            selectPicVideoBean.setPath(file.getAbsolutePath());

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("供应端管理", "Luban filePath Error" + e);
                            // On failure the bean keeps its original path and stays in the list;
                            // the message asks the user to pick again.
                            showMessage("图片压缩失败,请重新选择!");
                        }
                    }).launch();


                }
                // Runs once after every picked image has been appended, before the asynchronous
                // compressions complete.
                mAddImageAdapterTwo.notifyDataSetChanged();
            }
        }
    }
}
