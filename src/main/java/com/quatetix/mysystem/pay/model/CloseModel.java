/*
 * Sends the requests for the order-confirmation flow through OkGo and reports each outcome to the
 * single listener given at construction. The product-loading calls, which are cart based or single
 * product, parse the reply into a CloseBean and also keep the raw businessProductMap object as
 * JSON text; they report failures through onGetProductInfoFail. The order-creating calls and the
 * freight query report failures through onError. Each success callback checks the reply's success
 * flag, then either hands on the parsed bean or passes on the server's msg. Every request carries
 * the tag close, so a single onDestroy call cancels all of them while they are still pending.
 */
package com.quatetix.mysystem.pay.model;

import android.content.Context;
import android.util.Log;

import com.quatetix.mysystem.bean.CloseBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.OrderBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.model.i.ICloseModel;
import com.quatetix.mysystem.pay.presenter.listener.onCloseListener;
import com.quatetix.mysystem.utils.API;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class CloseModel implements ICloseModel{
    /**
     * Receives every result and failure; callbacks reach it after the calling method has returned,
     * until onDestroy cancels the pending requests.
     */
    private onCloseListener listener;
    public CloseModel(onCloseListener listener){
        this.listener=listener;
    }
    /**
     * Loads confirmation data for the cart lines in cartIds, which is sent as one string parameter
     * together with memberId.
     */
    @Override
    public void loadProduct(String cartIds,String memberId) {
        OkGo.get("https://shop.example/front/order/toOrderNew")
                .tag("close")
                .params("cartIds",cartIds)
                .params("memberId",memberId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Transport or HTTP failures give the listener only a fixed message, never
                        // the exception itself.
                        listener.onGetProductInfoFail("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Gson fills the typed bean; an empty body makes fromJson return null,
                            // and the NullPointerException that follows lands in the catch below
                            // as a parse failure.
                            CloseBean bean = new Gson().fromJson(s, CloseBean.class);
                            if(bean.isSuccess()){
                                // The reply is parsed a second time with org.json to pull
                                // obj.businessProductMap out as raw JSON text, which the bean then
                                // holds beside its typed fields. If obj or businessProductMap is
                                // missing, getJSONObject throws a JSONException, and the listener
                                // gets the parse-failure message instead of onSucess.
                                JSONObject json = new JSONObject(s);
                                JSONObject objJson = json.getJSONObject("obj");
                                JSONObject businessProductMapJson = objJson.getJSONObject("businessProductMap");
                                bean.getObj().setBusinessProductMapJson(String.valueOf(businessProductMapJson));
                                listener.onSucess(bean);
                            } else {
                                // When the success flag is false, the server's own msg is passed
                                // on unchanged.
                                listener.onGetProductInfoFail(bean.getMsg());
                            }
                        }catch (Exception e){
                            listener.onGetProductInfoFail("json数据解析异常");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Creates an order from cart lines at the addNew endpoint. It sends the address, invoice,
     * remark, pickup-store, freight and payment fields, with describeMap passed as given and ids
     * sent under the logistics key.
     */
    @Override
    public void loadOrder(Context context,String describeMap,
                          String invoiceTitleId, String invoiceRecordType, String remark,
                          String invoiceStatus, String cartIds,String memberId,
                          String addressId,String freeMoney,String cityId,int payMethod,
                          int orderType,String accountNo,
                          String storeAddressId,String ids) {
        OkGo.post("https://shop.example/front/order/addNew")
                .tag("close")
                .params("cartIds",cartIds)
                .params("memberId",memberId)
                .params("addressId",addressId)
                .params("freeMoney",freeMoney)
                .params("payMethod",payMethod)
                .params("orderType",orderType)
                .params("accountNo",accountNo)
                .params("cityId",cityId)
                .params("invoiceTitleId",invoiceTitleId)
                .params("invoiceRecordType",invoiceRecordType)
                .params("remark",remark)
                .params("invoiceStatus",invoiceStatus)
                .params("storeAddressId",storeAddressId)
                .params("describeMap", describeMap)
                .params("logistics", ids)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Order creation reports its failures through onError, unlike the
                        // product-loading calls, which use onGetProductInfoFail.
                        listener.onError("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // OrderBean is parsed directly, and its success flag alone decides
                            // between onOrder and the server msg.
                            OrderBean bean = new Gson().fromJson(s, OrderBean.class);
                            if(bean.isSuccess()){
                                listener.onOrder(bean);
                            } else {
                                listener.onError(bean.getMsg());
                            }
                        }catch (Exception e){
                            // A malformed or empty reply, or an exception from the listener's
                            // onOrder, ends here.
                            listener.onError("Json数据异常...");
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Uses the same endpoint as loadOrder but sends no addressId, invoice fields, remark or
     * storeAddressId; only cart, member, account, freight, payment, order type, city, logistics
     * and describeMap values go out.
     */
    @Override
    public void loadServerOrder(Context context, String describeMap, String cartIds, String memberId, String accountNo, String freeMoney, String cityId, int payMethod, int orderType, String ids) {
        OkGo.post("https://shop.example/front/order/addNew")
                .tag("close")
                .params("cartIds",cartIds)
                .params("memberId",memberId)
                .params("accountNo",accountNo)
                .params("freeMoney",freeMoney)
                .params("payMethod",payMethod)
                .params("orderType",orderType)
                .params("cityId",cityId)
                .params("logistics", ids)
                .params("describeMap", describeMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("生成订单","onError");
                        listener.onError("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The raw reply is logged before parsing, so a bad body shows up in the
                        // log even when only a generic message reaches the listener.
                        Log.e("生成订单","onSuccess："+s);
                        try {
                            OrderBean bean = new Gson().fromJson(s, OrderBean.class);
                            if(bean.isSuccess()){
                                listener.onOrder(bean);
                            } else {
                                listener.onError(bean.getMsg());
                            }
                        }catch (Exception e){
                            listener.onError("Json数据异常...");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads confirmation data for one product bought directly, identified by productId and
     * propertyId, with count sent under the quantity key.
     */
    @Override
    public void getProductFromInfo(String productId, String propertyId, String count,String memberId) {
        OkGo.post("https://shop.example/front/order/nowOrderNew")
                .tag("close")
                .params("productId",productId)
                .params("propertyId",propertyId)
                .params("memberId",memberId)
                .params("quantity",count)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onGetProductInfoFail("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            // The reply is first read as a plain HttpResultBean only to check
                            // success and read msg. It is then parsed again as a CloseBean, and a
                            // third time with org.json, so all three parses work on the same
                            // string s.
                            HttpResultBean result = gson.fromJson(s, HttpResultBean.class);
                            if(result.getSuccess()){
                                CloseBean bean = gson.fromJson(s, CloseBean.class);
                                JSONObject json = new JSONObject(s);
                                JSONObject objJson = json.getJSONObject("obj");
                                JSONObject businessProductMapJson = objJson.getJSONObject("businessProductMap");
                                // As in loadProduct, a missing obj or businessProductMap throws,
                                // and the listener gets the parse-failure message rather than
                                // onSucess.
                                bean.getObj().setBusinessProductMapJson(String.valueOf(businessProductMapJson));
                                listener.onSucess(bean);
                            } else {
                                // A false success flag forwards the msg from the generic result,
                                // not from the CloseBean.
                                listener.onGetProductInfoFail(result.getMsg());
                            }

                        }catch (Exception e){
                            listener.onGetProductInfoFail("json数据解析异常");
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Sends the same request as getProductFromInfo plus businessId, and handles the reply the same
     * way.
     */
    @Override
    public void getProductFromInfoVirtual(String productId, String propertyId, String count, String memberId, String businessId) {
        OkGo.post("https://shop.example/front/order/nowOrderNew")
                .tag("close")
                .params("productId",productId)
                .params("propertyId",propertyId)
                .params("memberId",memberId)
                .params("quantity",count)
                .params("businessId",businessId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onGetProductInfoFail("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            HttpResultBean result = gson.fromJson(s, HttpResultBean.class);
                            if(result.getSuccess()){
                                CloseBean bean = gson.fromJson(s, CloseBean.class);
                                JSONObject json = new JSONObject(s);
                                JSONObject objJson = json.getJSONObject("obj");
                                JSONObject businessProductMapJson = objJson.getJSONObject("businessProductMap");
                                bean.getObj().setBusinessProductMapJson(String.valueOf(businessProductMapJson));
                                listener.onSucess(bean);
                            } else {
                                listener.onGetProductInfoFail(result.getMsg());
                            }

                        }catch (Exception e){
                            listener.onGetProductInfoFail("json数据解析异常");
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Creates an order for a single product at the addNowNew endpoint. Here the text goes under
     * the describe key, not describeMap, and ids goes under logistics, along with address, pickup
     * store, invoice and payment fields.
     */
    @Override
    public void getInfoOrder(Context context, String invoiceTitleId, String invoiceRecordType,
                             String remark, String describe,
                             String invoiceStatus, String productId, String propertyId,
                             String quantity,String memberId,
                             String addressId,String freeMoney,String cityId,int payMethod,
                             int orderType,String accountNo,
                             String businessId, String storeAddressId, String ids) {
        // The labels and values are concatenated with no separator, so productId 5 and propertyId
        // 7 log as productId：5propertyId：7quantity and so on.
        Log.e("请求订单参数","productId："+productId+
        "propertyId："+propertyId+
        "quantity"+quantity+
        "memberId"+memberId+
        "addressId"+addressId+
        "cityId"+cityId);
        OkGo.post("https://shop.example/front/order/addNowNew")
                .tag("close")
                .params("productId",productId)
                .params("propertyId",propertyId)
                .params("quantity",quantity)
                .params("memberId",memberId)
                .params("payMethod",payMethod)
                .params("orderType",orderType)
                .params("accountNo",accountNo)
                .params("addressId",addressId)
                .params("invoiceTitleId",invoiceTitleId)
                .params("invoiceRecordType",invoiceRecordType)
                .params("remark",remark)
                .params("invoiceStatus",invoiceStatus)
                .params("businessId", businessId)
                .params("cityId", cityId)
                .params("storeAddressId", storeAddressId)
                .params("describe", describe)
                .params("logistics", ids)
                .execute(new JsonCallback() {
                    // As with every order call, network failures go to onError with a fixed
                    // message.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onError("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The reply handling matches loadOrder: the success flag picks
                            // onOrder, otherwise the server msg goes to onError.
                            OrderBean bean = new Gson().fromJson(s, OrderBean.class);
                            if(bean.isSuccess()){
                                listener.onOrder(bean);
                            } else {
                                listener.onError(bean.getMsg());
                            }
                        }catch (Exception e){
                            listener.onError("Json数据异常...");
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Sends the same parameter set as getInfoOrder to the same endpoint, without the log line;
     * only the order in which cityId and businessId are added differs.
     */
    @Override
    public void getInfoOrderVirtual(Context context, String invoiceTitleId, String invoiceRecordType,
                                    String remark, String describe, String invoiceStatus,
                                    String productId, String propertyId, String quantity,
                                    String memberId, String addressId, String freeMoney, String cityId,
                                    int payMethod, int orderType, String accountNo, String businessId,
                                    String storeAddressId, String ids) {
        OkGo.post("https://shop.example/front/order/addNowNew")
                .tag("close")
                .params("productId",productId)
                .params("propertyId",propertyId)
                .params("quantity",quantity)
                .params("memberId",memberId)
                .params("payMethod",payMethod)
                .params("orderType",orderType)
                .params("accountNo",accountNo)
                .params("addressId",addressId)
                .params("cityId", cityId)
                .params("businessId", businessId)
                .params("invoiceTitleId",invoiceTitleId)
                .params("invoiceRecordType",invoiceRecordType)
                .params("remark",remark)
                .params("invoiceStatus",invoiceStatus)
                .params("storeAddressId", storeAddressId)
                .params("describe", describe)
                .params("logistics", ids)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onError("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The parsing and the routing to onOrder or onError are identical to
                            // getInfoOrder.
                            OrderBean bean = new Gson().fromJson(s, OrderBean.class);
                            if(bean.isSuccess()){
                                listener.onOrder(bean);
                            } else {
                                listener.onError(bean.getMsg());
                            }
                        }catch (Exception e){
                            listener.onError("Json数据异常...");
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Creates a single-product order at addNowNew without address, invoice, remark, store or
     * describe fields; it sends only the product, member, payment, account, city and logistics
     * values.
     */
    @Override
    public void getServerInfoOrder(Context context, String productId, String propertyId,
                             String quantity,String memberId,
                             String accountNo,String freeMoney,String cityId,int payMethod,
                             int orderType, String ids) {
        Log.e("请求订单参数","productId："+productId+
                "propertyId："+propertyId+
                "quantity"+quantity+
                "memberId"+memberId+
                "addressId"+accountNo+
                "cityId"+cityId);
        OkGo.post("https://shop.example/front/order/addNowNew")
                .tag("close")
                .params("productId",productId)
                .params("propertyId",propertyId)
                .params("quantity",quantity)
                .params("memberId",memberId)
                .params("payMethod",payMethod)
                .params("orderType",orderType)
                .params("accountNo",accountNo)
                .params("cityId", cityId)
                .params("logistics", ids)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The exception message is logged here, but the listener still receives
                        // only the fixed request-failure text.
                        Log.e("生成订单","onError"+e.getMessage());
                        listener.onError("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("生成订单","onSuccess："+s);
                        try {
                            OrderBean bean = new Gson().fromJson(s, OrderBean.class);
                            if(bean.isSuccess()){
                                listener.onOrder(bean);
                            } else {
                                listener.onError(bean.getMsg());
                            }
                        }catch (Exception e){
                            listener.onError("Json数据异常...");
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Asks for the freight amount. orderMoney, weight, provinceId and cityId are appended as path
     * segments after API.FreeMoneyGet, and the three ints are added as request params. The double
     * becomes text through Java concatenation, so 10 turns into 10.0 and 12.5 stays 12.5. For
     * weight 2, province 11 and city 1101 the path therefore ends in 10.0/2/11/1101.
     */
    @Override
    public void getfreeMoney(double orderMoney, String weight, String provinceId, String cityId,int isOrderForm,int orderFormPCId,int memberLevel) {
        OkGo.get(API.FreeMoneyGet+orderMoney+"/"+weight+"/"+provinceId+"/"+cityId)
                .params("isOrderForm",isOrderForm)
                .params("orderFormPCId",orderFormPCId)
                .params("memberLevel",memberLevel)
                .tag("close")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onError("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // A TypeToken keeps the generic argument String at runtime, which a
                            // plain HttpResultBean.class would lose, so obj is read as text and
                            // handed to getFreeMoneySuccess as is.
                            Type type = new TypeToken<HttpResultBean<String>>(){}.getType();
                            HttpResultBean<String> httpResultBean=new Gson().fromJson(s,type);
                            if (httpResultBean.getSuccess()){
                                listener.getFreeMoneySuccess(httpResultBean.getObj());
                            }else{
                                // Freight failures use onError, the same channel as order
                                // creation, so the listener cannot tell the two apart by which
                                // method is called.
                                listener.onError(httpResultBean.getMsg());
                            }
                        } catch (Exception e) {
                            listener.onError("Json数据异常...");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Places a single-product order at addNowNew with orderType fixed to the string "4". No
     * payMethod, accountNo, logistics, store or describe value is sent, only the product, address,
     * city and invoice fields.
     */
    @Override
    public void getAdvancePayOrderInfo(Context context, String invoiceTitleId, String invoiceRecordType, String remark,
                                       String invoiceStatus, String productId, String propertyId, String quantity, String memberId,
                                       String addressId, String freeMoney, String cityId) {
        Log.e("请求订单参数","productId："+productId+
                "propertyId："+propertyId+
                "quantity"+quantity+
                "memberId"+memberId+
                "addressId"+addressId+
                "cityId"+cityId);
        OkGo.post("https://shop.example/front/order/addNowNew")
                .tag("close")
                .params("productId",productId)
                .params("propertyId",propertyId)
                .params("quantity",quantity)
                .params("memberId",memberId)
                .params("addressId",addressId)
                .params("cityId",cityId)
                .params("orderType","4")
                .params("invoiceTitleId",invoiceTitleId)
                .params("invoiceRecordType",invoiceRecordType)
                .params("remark",remark)
                .params("invoiceStatus",invoiceStatus)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The exception message is logged, while the listener gets the fixed
                        // request-failure text.
                        Log.e("生成订单","onError"+e.getMessage());
                        listener.onError("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("生成订单","onSuccess："+s);
                        try {
                            // The handling of success, server msg and parse failure is the same as
                            // in the other order calls.
                            OrderBean bean = new Gson().fromJson(s, OrderBean.class);
                            if(bean.isSuccess()){
                                listener.onOrder(bean);
                            } else {
                                listener.onError(bean.getMsg());
                            }
                        }catch (Exception e){
                            listener.onError("Json数据异常...");
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Cancels, through OkGo's tag lookup, every pending request tagged close. Because each method
     * here uses that tag, one call stops them all, while requests started afterwards run normally.
     */
    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag("close");
    }
}
