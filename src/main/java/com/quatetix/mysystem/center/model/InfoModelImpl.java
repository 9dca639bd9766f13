/*
 * Sends the product-detail, add-to-cart, favorite add/remove and cart-count requests through OkGo
 * and reports each outcome to the InfoListener given to the constructor. Every request carries the
 * tag "Info", which lets onDestroy cancel whatever is still in flight with a single call. Replies
 * are parsed with Gson into HttpResultBean, and its success flag picks the listener's success or
 * fail callback. Transport errors and parse exceptions become fixed failure messages. The detail
 * and cart-count requests also handle cached bodies in onCacheSuccess, which repeats the parsing
 * but only prints parse exceptions.
 */
package com.quatetix.mysystem.center.model;

import android.util.Log;

import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.ProductDetailBean;
import com.quatetix.mysystem.center.listener.InfoListener;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class InfoModelImpl implements InfoModel{

    /**
     * Receives every result. It is set once in the constructor and dereferenced in each callback
     * without a null check, so it must be non-null before any request is started.
     */
    InfoListener listener;

    public InfoModelImpl(InfoListener listener) {
        this.listener = listener;
}

    @Override
    public void onDestroy() {
        // cancelTag works on OkGo's shared instance, so this cancels every pending request tagged
        // "Info", including ones started elsewhere with the same tag. A request started after this
        // call is not affected.
        OkGo.getInstance().cancelTag("Info");
    }

    @Override
    public void getProductDetail(String productID,String memberId,boolean isFront) {
        // productID is appended as the last path segment, while memberId and isFront travel as
        // query parameters of the GET.
        OkGo.<String>get("http://api.example/front/product/getDetail/"+productID)
                .tag("Info")
                .params("memberId",memberId)
                .params("isFront",isFront)
                    .execute(new JsonCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                Log.e("详情",s);
                                Gson gson = new Gson();
                                // The body is parsed twice. This untyped pass only reads success
                                // and msg, and the second pass, done only on success, uses the
                                // full generic type so that getObj yields a ProductDetailBean.
                                HttpResultBean httpResultBean = gson.fromJson(s,HttpResultBean.class);
                                if (httpResultBean.getSuccess()){
                                    // The anonymous TypeToken subclass keeps the type argument
                                    // that erasure would drop. Parsed with HttpResultBean.class
                                    // alone, Gson would leave obj as a generic map.
                                    Type type = new TypeToken<HttpResultBean<ProductDetailBean>>(){}.getType();
                                    HttpResultBean<ProductDetailBean> httpResultBean2 = gson.fromJson(s,type);
                                    listener.onGetInfoSuccess(httpResultBean2.getObj());
                                }else {
                                    listener.onGetInfoFail(httpResultBean.getMsg());
                                }
                            }catch (Exception e){
                                // Any exception in parsing or in the listener call ends here. For
                                // example, an empty body makes fromJson return null, so getSuccess
                                // throws and the listener receives the fixed failure message
                                // instead.
                                listener.onGetInfoFail("加载失败");
                                e.printStackTrace();
                            }
                        }

                        // Runs when OkGo delivers a cached body, which can happen in addition to
                        // onSuccess, so the listener may be told about the same product twice.
                        // Unlike onSuccess, a parse exception here is only printed and the
                        // listener is not notified.
                        @Override
                        public void onCacheSuccess(String s, Call call) {
                            super.onCacheSuccess(s, call);
                            try {
                            Log.e("详情",s);
                            Gson gson = new Gson();
                            HttpResultBean httpResultBean = gson.fromJson(s,HttpResultBean.class);
                            if (httpResultBean.getSuccess()){
                                Type type = new TypeToken<HttpResultBean<ProductDetailBean>>(){}.getType();
                                HttpResultBean<ProductDetailBean> httpResultBean2 = gson.fromJson(s,type);
                                listener.onGetInfoSuccess(httpResultBean2.getObj());
                            }else {
                                listener.onGetInfoFail(httpResultBean.getMsg());
                            }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        // Called for transport or HTTP failures. The base handling runs first,
                        // then the listener gets a fixed message rather than anything taken from
                        // the response.
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            listener.onGetInfoFail("加载失败");
                        }
                    });
    }

    @Override
    public void getProductDetailVirtual(String productID,String memberId,String businessId, boolean isFront) {
        OkGo.<String>get("http://api.example/front/product/getDetail/"+productID)
                .tag("Info")
                .params("memberId",memberId)
                .params("businessId",businessId)
                .params("isFront",isFront)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            HttpResultBean httpResultBean = gson.fromJson(s,HttpResultBean.class);
                            if (httpResultBean.getSuccess()){
                                Type type = new TypeToken<HttpResultBean<ProductDetailBean>>(){}.getType();
                                HttpResultBean<ProductDetailBean> httpResultBean2 = gson.fromJson(s,type);
                                listener.onGetInfoSuccess(httpResultBean2.getObj());
                            }else {
                                listener.onGetInfoFail(httpResultBean.getMsg());
                            }
                        }catch (Exception e){
                            listener.onGetInfoFail("加载失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        try{
                            Gson gson = new Gson();
                            HttpResultBean httpResultBean = gson.fromJson(s,HttpResultBean.class);
                            if (httpResultBean.getSuccess()){
                                Type type = new TypeToken<HttpResultBean<ProductDetailBean>>(){}.getType();
                                HttpResultBean<ProductDetailBean> httpResultBean2 = gson.fromJson(s,type);
                                listener.onGetInfoSuccess(httpResultBean2.getObj());
                            }else {
                                listener.onGetInfoFail(httpResultBean.getMsg());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onGetInfoFail("加载失败");
                    }
                });
    }

    @Override
    public void loadAdd(int productType,String count, String productId, String productPropertyId,String shopId,String memberId) {
        // The endpoint depends only on productType: for example, 24 posts to the voucher cart and
        // 5 to the ordinary cart. getCartCount uses the same 23/24 test, so a count read back
        // matches the cart written here.
        String url;
        // product types 23 and 24 go to the equity voucher points cart
        if (productType == 23||productType==24){
            url = "http://api.example/front/shoppingCartEquityVoucherPoints/add";
        }else{
            url = "http://api.example/front/cart/add";
        }
        // A POST whose params are sent as form fields. count is forwarded as the quantity string
        // without any check, and shopId and productPropertyId are passed through unchanged.
        OkGo.<String>post(url)
                .tag("Info")
                .params("productId",productId)
                .params("quantity",count)
                .params("productPropertyId",productPropertyId)
                .params("shopId",shopId)
                .params("memberId",memberId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onAddCartFail("加载失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            HttpResultBean httpResultBean = gson.fromJson(s, HttpResultBean.class);
                            if (httpResultBean.getSuccess()){
                                // On success only the server's message is handed on; no cart data
                                // is read from the reply.
                                listener.onAddCartSuccess(httpResultBean.getMsg());
                            }else {
                                listener.onAddCartFail(httpResultBean.getMsg());
                            }
                        }catch (Exception e){
                            listener.onAddCartFail("加载失败");
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void addSave(String productID, String memberId) {
        // Both ids are path segments here, productID before memberId, with no query parameters and
        // no URL encoding.
        OkGo.<String>get("http://api.example/front/favorite/add//"+productID+"/"+memberId)
                .tag("Info")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                        Log.e("详情",s);
                        Gson gson = new Gson();
                        // A TypeToken of the raw HttpResultBean is the same as passing the class.
                        // Only success and msg are read, so the shape of obj does not matter.
                        Type type = new TypeToken<HttpResultBean>(){}.getType();
                        HttpResultBean httpResultBean2 = gson.fromJson(s,type);
                        if (httpResultBean2.getSuccess()){
                            listener.onAddSaveSuccess(httpResultBean2.getMsg());
                        }else {
                            listener.onAddSaveFail(httpResultBean2.getMsg());
                        }
                        }catch (Exception e){
                            listener.onAddSaveFail("加载失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onAddSaveFail("加载失败");
                    }
                });
    }

    @Override
    public void deleteSave(String productID, String memberId) {
        // The path is API.CollectDeleteByProduct followed by memberId and then productID, the
        // reverse of the order used in addSave.
        OkGo.<String>get(API.CollectDeleteByProduct+ memberId+"/"+productID)
                .tag("Info")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResultBean>(){}.getType();
                            HttpResultBean httpResultBean2 = gson.fromJson(s,type);
                            if (httpResultBean2.getSuccess()){
                                listener.onDeleteSaveSuccess(httpResultBean2.getMsg());
                            }else {
                                listener.onDeleteSaveFail(httpResultBean2.getMsg());                            }
                        }catch (Exception e){
                            listener.onDeleteSaveFail("加载失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onDeleteSaveFail("加载失败");
                    }
                });
    }

    @Override
    public void getCartCount(String memberId, int productType) {
        String url;
        if (productType==23||productType==24){
            url = API.CertificateGetCartCount+"/"+memberId;
        }else{
            url = API.GetCartCount+"/"+memberId;
        }
        OkGo.<String>get(url)
                .tag("Info")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            // obj is typed as String, so the count reaches onGetCartCountSuccess
                            // as text, and any numeric conversion is left to the listener.
                            Type type = new TypeToken<HttpResultBean<String>>(){}.getType();
                            HttpResultBean<String> httpResultBean2 = gson.fromJson(s,type);
                            if (httpResultBean2.getSuccess()){
                                listener.onGetCartCountSuccess(httpResultBean2.getObj());
                            }else {
                                listener.onGetCartCountFail(httpResultBean2.getMsg());
                            }
                        }catch (Exception e){
                            // This request reports its own cart-count failure message rather than
                            // the generic one used elsewhere in the class.
                            listener.onGetCartCountFail("请求购物车数量失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        try {
                        Gson gson = new Gson();
                        Type type = new TypeToken<HttpResultBean<String>>(){}.getType();
                        HttpResultBean<String> httpResultBean2 = gson.fromJson(s,type);
                        // For a cached body only a success is reported. A false success flag and
                        // parse exceptions are dropped, leaving the network reply to report any
                        // failure.
                        if (httpResultBean2.getSuccess()){
                            listener.onGetCartCountSuccess(httpResultBean2.getObj());
                        }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onGetCartCountFail("请求购物车数量失败");
                    }
                });
    }
}
