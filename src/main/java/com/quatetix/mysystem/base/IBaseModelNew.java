package com.quatetix.mysystem.base;

import com.quatetix.mysystem.okgo.JsonCallback;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Implementations keep method and tag as state that applies to later requests. With a typed
 * callback, onSuccess gets the response's obj only when its success flag is true.
 */
public interface IBaseModelNew {
    /**
     * 根据接口返回自定义对象结果
     * @param apiInterface 请求地址
     * @param params 请求参数
     * @param callBack 回调
     * @param clazz 对象type
     * @param <T>
     */
    <T> void sendRequestToServerObject(String apiInterface, Map params, final CallBack<T> callBack, final Class<T> clazz);
    /**
     * 根据接口返回自定义对象列表
     * @param apiInterface
     * @param params
     * @param callBack
     * @param clazz 对象列表type
     * @param <T>
     */
    <T> void sendRequestToServerList(String apiInterface, Map params, final CallBack<List<T>> callBack,final Class<T> clazz);
    /**
     * 普通请求结果
     * @param apiInterface
     * @param params
     * @param callBack
     */
    void sendRequestToServer(String apiInterface, Map params, JsonCallback callBack);

    /**
     * @param apiInterface 图片上传地址
     * @param params 请求参数
     * @param file 图片
     * @param callBack 返回对象
     */
    void sendPicToServer(String apiInterface, Map params, File file, JsonCallback callBack);

    /**
     * 设置提交或者上传方式
     * @param method
     */
    void setMethod(RequestMethod method);

    /**
     * 设置tag
     * @param tag
     */
    void setTag(String tag);

    /**
     * 取消网络请求
     * @param tag
     */
    void cancelRequest(String tag);
}
