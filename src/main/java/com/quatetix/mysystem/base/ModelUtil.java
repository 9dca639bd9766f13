/*
 * Static request helpers that share one BaseModel, so its default GET method and null tag apply to
 * every call.
 */
package com.quatetix.mysystem.base;

import com.quatetix.mysystem.bean.CouponListBean;
import com.quatetix.mysystem.utils.AppPreference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//M层
public class ModelUtil {

    private static IBaseModelNew baseModelNew =new BaseModel();

    /**
     * 获取优惠券列表
     */
    public static void getCouponList(int startSize, int getCount, String classType, String cityId, CallBack<List<CouponListBean>> callBack){
        Map<String, String> params = new HashMap<>();
        params.put("productClassId", classType + "");
        // Sends "0" when no coordinate has been stored.
        params.put("longitude", AppPreference.getAppPreference().getString("longitude", "0"));
        params.put("latitude", AppPreference.getAppPreference().getString("latitude", "0"));
        // startSize and getCount go into the path, so 0 and 10 give .../page/0/10.
        baseModelNew.sendRequestToServerList("http://api.example/front/coupon/page/" + startSize + "/" + getCount, params, callBack, CouponListBean.class);
    }

}
