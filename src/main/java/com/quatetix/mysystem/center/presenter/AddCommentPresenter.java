/*
 * Submits a product review as a chain of uploads. An optional video goes first, then the pictures
 * one at a time, then the comment itself, which carries the ids those uploads returned. Both
 * doUploadComment overloads reset the shared state (index, picIds, videoId, picsList) and copy the
 * review fields into instance fields that uploadComment reads later. Each upload callback starts
 * the next step only when it succeeds. Any failure cancels requests tagged "AddComment" and
 * reports to the view through uploadCommentFail, and the progress indicator is turned off only
 * when the comment succeeds.
 */
package com.quatetix.mysystem.center.presenter;

import android.text.TextUtils;

import com.quatetix.mysystem.base.BasePresenter;
import com.quatetix.mysystem.base.CallBack;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.center.view.AddCommentView;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddCommentPresenter extends BasePresenter {
    String productId;
    String accountId;
    String content;
    int type;
    int targetType;
    int uploadSize;//待上传图片张数
    /**
     * Server ids of uploaded pictures in upload order; getPicsString joins them into the
     * commentPictureIds parameter.
     */
    List<String> picIds;
    AddCommentView view;
    String orderItemId;
    int starLevel;
    /**
     * Position in picsList of the next picture to send, and also the number of pictures uploaded
     * so far.
     */
    private int index = 0;
    private List<File> picsList;

    /**
     * Left empty unless the video upload returns an id, and sent as-is in the videoId parameter.
     */
    String videoId = "";
    private int scoreProductDescriptionLevel;//商品描述
    private int scoreBusinessServiceLevel;//商家服务
    private int scoreLogisticsLevel;//物流服务


    /**
     * picIds is created once here and then only cleared, so every request reuses the same list.
     */
    public AddCommentPresenter(AddCommentView View) {
        view = View;
        picIds = new ArrayList<>();
    }

    //上传评论
    public void doUploadComment(List<File> pics, String productId, String accountId, String
            content, int type, String orderItemId, int starLevel, int targetType, int goodStar, int businessStar, int logisticsStar) {
        view.showProcess(true);
        // uploadPic compares this with index to find the last picture; a null list counts as zero
        // pictures.
        uploadSize = pics == null ? 0 : pics.size();
        // Resetting here keeps ids and the video id of an earlier submit from leaking into this
        // one.
        index = 0;
        picIds.clear();
        videoId = "";
        picsList = pics;
        this.productId = productId;
        this.accountId = accountId;
        this.content = content;
        this.type = type;
        this.orderItemId = orderItemId;
        this.starLevel = starLevel;
        this.targetType = targetType;
        this.scoreProductDescriptionLevel = goodStar;
        this.scoreBusinessServiceLevel = businessStar;
        this.scoreLogisticsLevel = logisticsStar;


        if (pics == null || pics.size() == 0) {
            //无图，直接上传评论
            uploadComment();
        } else {
            // index is 0 at this point, so this sends the first picture; uploadPic's callback
            // sends the rest.
            uploadPic(pics.get(index));
        }
    }

    //上传评论
    public void doUploadComment(List<File> pics, String productId, String accountId, String
            content, int type, String orderItemId, int starLevel, int targetType, String videoPath, int goodStar, int businessStar, int logisticsStar) {
        view.showProcess(true);
        uploadSize = pics == null ? 0 : pics.size();
        index = 0;
        picIds.clear();
        videoId = "";
        picsList = pics;
        this.productId = productId;
        this.accountId = accountId;
        this.content = content;
        this.type = type;
        this.orderItemId = orderItemId;
        this.starLevel = starLevel;
        this.targetType = targetType;
        this.scoreProductDescriptionLevel = goodStar;
        this.scoreBusinessServiceLevel = businessStar;
        this.scoreLogisticsLevel = logisticsStar;

        // Without a video this behaves like the other overload. With one, the video goes first and
        // hasPic tells its callback whether to go on to the pictures or straight to the comment.
        // For example, a video and 2 pictures run uploadVideo, uploadPic(0), uploadPic(1), then
        // uploadComment.
        if (TextUtils.isEmpty(videoPath)) {
            if (pics == null || pics.size() == 0) {
                uploadComment();
            } else {
                uploadPic(pics.get(index));
            }
        } else if (pics == null || pics.size() == 0) {
            uploadVideo(new File(videoPath), false, pics);
        } else {
            uploadVideo(new File(videoPath), true, pics);
        }
    }

    /**
     * Sends one picture, using the member id stored in preferences (empty if none), not the
     * accountId field. On success it records the returned id and either sends the next picture or
     * submits the comment.
     */
    public void uploadPic(File file) {
        String url = "https://api.shop.example/front/productCommentPicture/upload";
        Map<String, String> param = new HashMap<>();
        param.put("accountId", AppPreference.getAppPreference().getString("memberId", ""));

        modelNew.sendPicToServer(url, param, file, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    BaseBean resultBean = gson.fromJson(s, BaseBean.class);
                    if (resultBean.isSuccess()) {
                        // Incremented before the check, so with 3 pictures the third success gives
                        // index 3, which equals uploadSize and triggers uploadComment.
                        index++;
                        picIds.add(resultBean.getObj().toString());
                        if (index == uploadSize) {
                            uploadComment();
                        } else {
                            uploadPic(picsList.get(index));
                        }
                    } else {
                        // The chain stops here; picIds keeps any ids already collected until the
                        // next doUploadComment clears them.
                        modelNew.cancelRequest("AddComment");
                        view.uploadCommentFail(resultBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    modelNew.cancelRequest("AddComment");
                    view.uploadCommentFail("连接服务器错误");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                modelNew.cancelRequest("AddComment");
                view.uploadCommentFail("连接服务器错误");
            }
        });
    }

    /**
     * pics is used only to read the first picture when hasPic is true.
     */
    public void uploadVideo(File file, boolean hasPic, List<File> pics) {
        String url = "https://api.shop.example/front/video/uploadVideo";
        Map<String, String> param = new HashMap<>();
        param.put("accountId", AppPreference.getAppPreference().getString("memberId", ""));

        modelNew.sendPicToServer(url, param, file, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    BaseBean resultBean = gson.fromJson(s, BaseBean.class);
                    // A null obj is treated as a failure instead of reaching toString.
                    if (resultBean.isSuccess() && resultBean.getObj() != null) {
                        videoId = resultBean.getObj().toString();
                        // The chain continues only when the returned id is non-empty; hasPic picks
                        // the next step.
                        if (TextUtils.isEmpty(videoId) != true&&!hasPic) {
                            uploadComment();
                        }else if (TextUtils.isEmpty(videoId) != true&&hasPic) {
                            // index is still 0 from doUploadComment, so this begins the picture
                            // chain.
                            uploadPic(pics.get(index));
                        }
                    } else {
                        modelNew.cancelRequest("AddComment");
                        view.uploadCommentFail(resultBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    modelNew.cancelRequest("AddComment");
                    view.uploadCommentFail("连接服务器错误");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                modelNew.cancelRequest("AddComment");
                view.uploadCommentFail("连接服务器错误");
            }
        });
    }

    //图片上传完成，上传评论
    private void uploadComment() {
        String url = "https://api.shop.example/front/orderComment/addComment";
        // Empty when no pictures were uploaded.
        String commentPictureIds = getPicsString();
        Map<String, String> param = new HashMap<>();
        param.put("productId", productId);
        param.put("accountId", accountId);
        param.put("content", content);
        // The parameter map holds strings, so the int fields are turned into text here and below.
        param.put("type", "" + type);
        param.put("orderItemId", orderItemId);
        param.put("starLevel", "" + starLevel);
        param.put("targetType", "" + targetType);
        param.put("commentPictureIds", commentPictureIds);
        // Empty string when there was no video.
        param.put("videoId", videoId);
        param.put("scoreProductDescriptionLevel", String.valueOf(scoreProductDescriptionLevel));
        param.put("scoreBusinessServiceLevel", String.valueOf(scoreBusinessServiceLevel));
        param.put("scoreLogisticsLevel", String.valueOf(scoreLogisticsLevel));


        // Object.class is passed as the result type; onSuccess hides the progress indicator and
        // passes the server message to the view, swallowing any exception the view throws.
        modelNew.sendRequestToServerObject(url, param, new CallBack<Object>() {
            @Override
            public void onSuccess(Object result, String msg) {
                try {
                    view.showProcess(false);
                    view.doCommentSuccess(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                view.uploadCommentFail(msg);

            }
        }, Object.class);
    }

    /**
     * Joins ids with commas and no trailing comma, for example [a, b, c] gives "a,b,c" and an
     * empty list gives "".
     */
    private String getPicsString() {
        String ids = "";
        for (int i = 0; i < picIds.size(); i++) {
            if (i == picIds.size() - 1) {
                ids += (picIds.get(i));
            } else {
                ids += (picIds.get(i) + ",");
            }
        }
        return ids;
    }
}
