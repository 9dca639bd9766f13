/*
 * Sends the cart screen's network requests and turns each JSON reply into a callback on the one
 * onCartListener given at construction. Each method builds a GET URL and tags the request "Cart".
 * When type is 1 it uses the shoppingCartEquityVoucherPoints paths, and for any other value the
 * plain cart paths; collecting uses a favorite path. The list call yields a CartBean through
 * onSuccess. Quantity, selection, deletion and select-all all yield a BaseBean through Updata, so
 * the listener gets the same callback for four different actions. onDestroy cancels whatever is
 * still running under the tag.
 */
package com.quatetix.mysystem.tab.model;

import android.text.TextUtils;
import android.util.Log;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.CartBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.tab.model.i.ICartModel;
import com.quatetix.mysystem.tab.present.listener.onCartListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 购物车界面
 */

public class CartModel implements ICartModel {
    /**
     * Receives every result and error of this model. Each callback calls it without a null check,
     * so the constructor argument must not be null.
     */
    private onCartListener listener;

    public CartModel(onCartListener listener) {
        this.listener = listener;
    }

    //商品列表
    @Override
    public void loadCartList(String memberId, int type) {
        // memberId is a path segment and isNew=1 a fixed query. For example, memberId "42" with
        // type 0 gives a path ending /front/cart/list/42?isNew=1.
        final String URL;
        if (type == 1) {
            URL = "http://shop.example/front/shoppingCartEquityVoucherPoints/list/" + memberId + "?isNew=1";
        } else {
            URL = "http://shop.example/front/cart/list/" + memberId + "?isNew=1";
        }
        // The shared "Cart" tag lets onDestroy cancel this request together with every other
        // request this model started.
        GetRequest request = OkGo.get(URL)//地址
                .tag("Cart");
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                // The exception goes only to JsonCallback's onError; the listener just gets a
                // fixed failure text.
                listener.onError("数据请求失败");

            }

            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                // A body that Gson cannot map to CartBean is reported with the same text as a
                // network failure, so the listener cannot tell the two apart.
                try {
                    Gson gson = new Gson();
                    CartBean cartBean = gson.fromJson(s,CartBean.class);
                    listener.onSuccess(cartBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError("数据请求失败");
                }
            }

            // If OkGo delivers a cached body, it is parsed the same way and passed to onSuccess.
            // The listener may then see onSuccess once from cache and again from the network.
            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                Gson gson = new Gson();
                CartBean cartBean = gson.fromJson(s,CartBean.class);
                listener.onSuccess(cartBean);
            }
        });
    }


    //修改数量
    @Override
    public void loadquantity(String quantity, String id, int type) {
        // Both paths take the item id and the new quantity as query parameters; quantity is sent
        // as the caller's string.
        final String URL;
        if (type == 1) {
            URL = "http://shop.example/front/shoppingCartEquityVoucherPoints/add";
        } else {
            URL = "http://shop.example/front/cart/add";
        }
        GetRequest request = OkGo.get(URL)//地址
                .tag("Cart")
                .params("id", id)
                .params("quantity", quantity);
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                listener.onError("数据请求失败");

            }

            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                try {
                    Log.e("修改数量", s);
                    Gson gson = new Gson();
                    // The BaseBean goes to Updata without its success flag being checked, so
                    // deciding whether the change took effect is left to the listener.
                    BaseBean jFBaseBean = gson.fromJson(s, BaseBean.class);
                    listener.Updata(jFBaseBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError("数据请求失败");
                }
            }
        });
    }

    //选择
    @Override
    public void loadselected(String id, String isSelected, String memberId, int type) {
        final String URL;
        if (type == 1) {
            URL = "http://shop.example/front/shoppingCartEquityVoucherPoints/selected";
        } else {
            URL = "http://shop.example/front/cart/selected";
        }
        // Selection is per item: id, isSelected and memberId all travel as query parameters.
        GetRequest request = OkGo.get(URL)//地址
                .tag("Cart")
                .params("id", id)
                .params("isSelected", isSelected)
                .params("memberId", memberId);
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                listener.onError("数据请求失败");

            }

            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                try {
                    Gson gson = new Gson();
                    BaseBean jFBaseBean = gson.fromJson(s, BaseBean.class);
                    listener.Updata(jFBaseBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError("数据请求失败");
                }
            }

        });

    }

    //删除商品
    @Override
    public void loadDelete(String ids, String memberId, int type) {
        // Here memberId and ids are path segments rather than query parameters. For type 0,
        // memberId "42" and ids "7" give a path ending /front/cart/delete/42/7.
        final String URL;
        if (type == 1) {
            URL = "http://shop.example/front/shoppingCartEquityVoucherPoints/delete/" + memberId + "/" + ids;
        } else {
            URL = "http://shop.example/front/cart/delete/" + memberId + "/" + ids;
        }
        GetRequest request = OkGo.get(URL)//地址
                .tag("Cart");
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                listener.onError("数据请求失败");

            }

            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                try {
                    Gson gson = new Gson();
                    BaseBean jFBaseBean = gson.fromJson(s, BaseBean.class);
                    listener.Updata(jFBaseBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError("数据请求失败");
                }
            }

        });
    }

    //收藏
    @Override
    public void loadCollect(String productIds, String memberId, int type) {
        final String URL;

        // The favorite path puts productIds before memberId. For example, productIds "7" and
        // memberId "42" end in /favorite/add/7/42.
        URL = "http://shop.example/front/favorite/add/" + productIds + "/" + memberId;
        GetRequest request = OkGo.get(URL)//地址
                .tag("Cart");
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                listener.onError("数据请求失败");

            }

            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                try {
                    Gson gson = new Gson();
                    BaseBean jFBaseBean = gson.fromJson(s, BaseBean.class);
                    // Unlike the other cart calls, this one reads the success flag itself and
                    // reports through saveSuccess or onError. A parse failure gets the same
                    // failure text as a false flag.
                    if (jFBaseBean.isSuccess()) {
                        listener.saveSuccess("移入收藏夹成功");
                    } else {
                        listener.onError("移入收藏夹失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError("移入收藏夹失败");
                }
            }
        });
    }

    //全选
    @Override
    public void loadselectedAll(String isSelected, String memberId, int type, String shopId) {
        final String URL;
        if (type == 1) {
            // isSelected is a path segment here. For example, memberId "42" and isSelected "1" end
            // in /cart/selectedAll/42/1 for type 0.
            URL = "http://shop.example/front/shoppingCartEquityVoucherPoints/selectedAll/" + memberId + "/" + isSelected;
        } else {
            URL = "http://shop.example/front/cart/selectedAll/" + memberId + "/" + isSelected;
        }
        Map<String, String> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so businessId is added only for a
        // non-empty shopId. Otherwise the map stays empty and no query parameters are sent.
        if (!TextUtils.isEmpty(shopId)) {
            params.put("businessId", shopId);
        }
        GetRequest request = OkGo.get(URL)//地址
                .tag("Cart")
                .params(params);

        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                listener.onError("数据请求失败");

            }

            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                try {
                    Gson gson = new Gson();
                    BaseBean jFBaseBean = gson.fromJson(s, BaseBean.class);

                    listener.Updata(jFBaseBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError("数据请求失败");
                }
            }

        });
    }

    @Override
    public void onDestroy() {
        // Cancels every request still running under the "Cart" tag, whichever method above started
        // it.
        OkGo.getInstance().cancelTag("Cart");
    }
}
