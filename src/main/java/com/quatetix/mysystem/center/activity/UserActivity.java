/*
 * Shows the account profile: nickname, signature and avatar, all read from the account-info
 * endpoint for memberId. The avatar is fetched once in onCreate, while the text fields are fetched
 * on every onResume so they update after returning from ChangeUserInfoActivity; on first start
 * both requests run. Tapping the head row opens the image picker for one image. The chosen image
 * is scaled, saved as a JPEG and uploaded, and on success the saved file is shown as the new
 * avatar without refetching. The nickname and signature rows open ChangeUserInfoActivity with the
 * current text.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.CenterInfoBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hys.utils.DensityUtils;
import com.hys.utils.ImageUtils;
import com.hys.utils.SdcardUtils;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Call;
import okhttp3.Response;

public class UserActivity extends AppBaseActivity {

    @BindView(R.id.icon_right_iv)
    ImageView iconRightIv;
    @BindView(R.id.setting_my_head)
    CustomShapeImageView settingMyHead;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.user_alins_tv)
    TextView userAlinsTv;
    @BindView(R.id.rl_nick_name)
    RelativeLayout rlNickName;
    @BindView(R.id.user_sign_tv)
    TextView userSignTv;
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;
    /**
     * Request code that ties the picker result back to the avatar flow.
     */
    private static final int REQUEST_IMAGE = 1001;
    /**
     * Together with FILE_IMG_NAME this forms the folder under the storage root where scaled
     * avatars are saved.
     */
    public static final String FILE_DIR_NAME = "com.quatetix.mysystem";
    public static final String FILE_IMG_NAME = "imags";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);
        setTitle("个人信息");
        setDisplayHomeAsUpEnabled(true);
        refreshImageData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so edits made elsewhere show when the user comes
        // back.
        refreshBaseData();
    }

    /**
     * Fetches account info and fills in the nickname and signature; nothing changes when success
     * is false or obj is null.
     */
    public void refreshBaseData() {
        showLoading();
        // memberId is not declared in this class and is inherited from the base activity; it is
        // appended as the last path segment.
        String url = "https://api.example/front/account/getAccountInfo/" + memberId;
        // The "centerinfo" tag groups this screen's requests under one key, so OkGo can cancel
        // them together by tag.
        OkGo.<String>post(url)
                .tag("centerinfo")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        CenterInfoBean centerInfoBean = new Gson().fromJson(s, CenterInfoBean.class);
                        if (centerInfoBean.isSuccess()) {
                            if (centerInfoBean.getObj() != null) {
                                CenterInfoBean.ObjBean centerInfoObj = centerInfoBean.getObj();
                                userAlinsTv.setText(centerInfoObj.getAccountNickName());
                                userSignTv.setText(centerInfoObj.getSelfSummary());

                            }
                        }
                    }
                });
    }

    /**
     * Sends the same request as refreshBaseData but uses only the avatar: headImag is appended to
     * the image base address and loaded with Glide.
     */
    public void refreshImageData() {
        showLoading();
        String url = "https://api.example/front/account/getAccountInfo/" + memberId;
        OkGo.<String>post(url)
                .tag("centerinfo")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            CenterInfoBean centerInfoBean = new Gson().fromJson(s, CenterInfoBean.class);
                            if (centerInfoBean.isSuccess()) {
                                if (centerInfoBean.getObj() != null) {
                                    CenterInfoBean.ObjBean centerInfoObj = centerInfoBean.getObj();
                                    // The application context ties the load to the app rather than
                                    // to this activity; RESOURCE caching keeps the decoded,
                                    // cropped result on disk, and the logo shows until the image
                                    // arrives.
                                    Glide.with(getApplicationContext())
                                            .load("https://img.example" + centerInfoObj.getHeadImag())
                                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
                                                    .placeholder(R.mipmap.logo))
                                            .into(settingMyHead);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * count(1) limits the picker to a single image.
     */
    private void updataHeader() {
        MultiImageSelector.create()
                .showCamera(true) // 显示相机
                .count(1) // 最大选择图片数量
                .multi() // 多选模式
                .single() // 单选模式
                .start(this, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "回调了");
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Only the first path is used, because the picker allows one image.
            ArrayList<String> images = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            Log.e("Result", images.get(0));
            SdcardUtils sdcardUtils = new SdcardUtils();
            String rootDir = sdcardUtils.getSDPATH();
            // Decodes the picked image scaled to 100dp by 100dp in pixels, e.g. 300 by 300 on a
            // 3x-density screen.
            Bitmap bitmap = ImageUtils.compressScaleByWH(images.get(0), DensityUtils.dp2px(APP.getInstance().getContext(), 100),
                    DensityUtils.dp2px(APP.getInstance().getContext(), 100));
            // Builds rootDir + "com.quatetix.mysystem/imags/img_<millis>.jpg"; the millisecond
            // timestamp gives each save its own file name.
            String imgPath = rootDir + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("img_%d.jpg",
                    System.currentTimeMillis());
            ImageUtils.save(bitmap, imgPath, Bitmap.CompressFormat.JPEG, true);
            // The file just written is uploaded under the current memberId.
            uploadHeadImg(new File(imgPath), memberId);
        }
    }

    private void uploadHeadImg(File file, String loginId) {
        showLoading();
        // Posts id and the image file as form parts.
        OkGo.<String>post("https://api.example/front/account/upload")
                .tag("centerinfo")
                .params("id", loginId)
                .params("file", file)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                            // On success the local file is shown directly instead of being
                            // reloaded from the server, so the avatar changes at once.
                            if (baseBean.isSuccess()) {
                                showShortToast(baseBean.getMsg());
                                Glide.with(UserActivity.this)
                                        .load(file)
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
                                                .placeholder(R.mipmap.logo))
                                        .into(settingMyHead);
                            }else {
                            // Server messages that contain the listed busy text are not toasted.
                            if (!baseBean.getMsg().contains("请求中,请稍候重试")) {
                                showShortToast(baseBean.getMsg());

                            }
                        }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.rl_head, R.id.rl_nick_name, R.id.rl_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                updataHeader();
                break;
            case R.id.rl_nick_name:
                // type 1 marks a nickname edit and type 2 a signature edit; the currently
                // displayed text is passed as value.
                Intent intent=new Intent(UserActivity.this,ChangeUserInfoActivity.class);
                intent.putExtra("title","我的系统昵称");
                intent.putExtra("type",1);
                intent.putExtra("value",userAlinsTv.getText().toString());
                startActivity(intent);
                break;
            case R.id.rl_sign:
                Intent intent1=new Intent(UserActivity.this,ChangeUserInfoActivity.class);
                intent1.putExtra("title","个性签名");
                intent1.putExtra("type",2);
                intent1.putExtra("value",userSignTv.getText().toString());
                startActivity(intent1);
                break;
        }
    }
}
