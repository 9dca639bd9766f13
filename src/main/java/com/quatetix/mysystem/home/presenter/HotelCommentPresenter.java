/*
 * Posts a product comment with optional pictures. doUploadComment saves the comment fields and
 * starts one upload per picture file. After every upload has returned an id, the comment is sent
 * with those ids joined by commas. Shared fields carry state between calls: picIds collects the
 * returned ids, uploadSize holds how many are expected, and the other fields hold the comment
 * until uploadComment reads them. A failed or unparsable upload cancels requests tagged AddComment
 * and reports an error to the view.
 */
package com.quatetix.mysystem.home.presenter;

import com.quatetix.mysystem.base.BasePresenter;
import com.quatetix.mysystem.base.CallBack;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.OrderHotelBean;
import com.quatetix.mysystem.center.view.AddCommentView;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HotelCommentPresenter extends BasePresenter {
    AddCommentView view ;
    /**
     * Ids returned by picture uploads, in the order their success callbacks arrive. The list is
     * cleared at the start of each doUploadComment.
     */
    List<String> picIds;
    /**
     * Number of ids needed before the comment is sent. The check is for equality, so if any upload
     * fails the comment is not sent.
     */
    int uploadSize;
    String accountId;
    String content;
    String orderItemId;
    String productId;
    int starLevel;
    int targetType;
    int type;
    public HotelCommentPresenter(AddCommentView View){
        view = View;
        picIds = new ArrayList<>();
    }

    /**
     * 上传图片
     * @param pics
     * @param productId
     * @param accountId
     * @param content
     * @param type
     * @param orderItemId
     * @param starLevel
     * @param targetType
     */
    public void doUploadComment(List<File> pics, String productId, String accountId, String content, int type,
                                String orderItemId, int starLevel, int targetType){
        view.showProcess(true);
        picIds.clear();
        this.uploadSize = pics == null ? 0 : pics.size();
        this.productId = productId;
        this.accountId = accountId;
        this.content = content;
        this.type = type ;
        this.orderItemId = orderItemId ;
        this.starLevel = starLevel ;
        this.targetType = targetType ;

        // With no pictures the comment goes out at once. Otherwise uploadComment runs from the
        // upload callback that brings picIds up to uploadSize, not from here.
        if (pics==null||pics.size()==0) {
            uploadComment();
        } else {
            for (int i = 0; i < pics.size(); i++) {
                uploadPic(pics.get(i));
            }
        }
    }

    /**
     * 上传图片
     * @param file
     */
    public void uploadPic(File file){
        String url = "http://shop.example/front/productCommentPicture/upload";
        Map<String, String> params = new HashMap<>();
        // The account id is taken from the stored memberId preference, not from the accountId
        // argument of doUploadComment.
        params.put("accountId", AppPreference.getAppPreference().getString("memberId", ""));
        modelNew.sendPicToServer(url, params, file, new JsonCallback<String>() {
            @Override
            public void onSuccess(String o, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    final HttpResultBean<String> httpResultBean = gson.fromJson(o, new TypeToken<HttpResultBean<String>>() {}.getType());
                    if(httpResultBean.getSuccess()){
                        picIds.add(httpResultBean.getObj());
                        // For example, with three files, the third successful callback brings the
                        // size to 3 and sends the comment.
                        if(picIds.size()==uploadSize){
                            uploadComment();
                        }
                    }else{
                        // The server reported failure, so its own message is passed to the view.
                        modelNew.cancelRequest("AddComment");
                        view.uploadCommentFail(httpResultBean.getMsg());
                    }
                } catch (Exception e) {
                    // Parse errors are printed, and the view is told the upload failed.
                    e.printStackTrace();
                    modelNew.cancelRequest("AddComment");
                    view.uploadCommentFail("连接服务器错误");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a network or HTTP failure, the base handling runs first, then the same cancel
                // and generic error message as a parse failure.
                super.onError(call, response, e);
                modelNew.cancelRequest("AddComment");
                view.uploadCommentFail("连接服务器错误");
            }
        });
    }

    //请求服务器
    private void uploadComment(){
        String url = "http://shop.example/front/orderComment/addComment";
        // The ids are read at this point, so every upload must already have succeeded when this
        // runs.
        String ids = getPicsString();
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId);//商品ID
        params.put("accountId", accountId);//用户id
        params.put("content", content);//评论内容
        params.put("type", type + "");//订单分类
        params.put("orderItemId", orderItemId);//订单详情id
        params.put("starLevel", starLevel + "");//星级数
        params.put("targetType", targetType + "");
        params.put("commentPictureIds", ids);//图片ids
        // The response is parsed as OrderHotelBean, but only the message is passed to the view.
        modelNew.sendRequestToServerObject(url, params, new CallBack<OrderHotelBean>() {
            @Override
            public void onSuccess(OrderHotelBean object, String msg) {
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
        }, OrderHotelBean.class);
    }

    //提取
    private String getPicsString(){
        // Joins the ids with commas and no trailing comma. For example, ids a, b and c become
        // a,b,c.
        String ids = "";
        for (int i = 0; i < picIds.size(); i++) {
            if(i == picIds.size()-1){
                ids = ids + picIds.get(i);
            }else{
                ids = ids + picIds.get(i)+",";
            }
        }
        return ids;
    }
}
