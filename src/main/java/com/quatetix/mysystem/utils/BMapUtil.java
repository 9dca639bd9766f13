/*
 * Shows one place as a marker in the Baidu Map app when an installed app can open the intent, and
 * otherwise falls back to the Baidu Map web page in any app that views it, with short toasts to
 * tell the user what happened.
 */
package com.quatetix.mysystem.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 百度地图：在百度地图中标出一个地点。
 */
public class BMapUtil {

    /**
     * 装有百度地图时用它打开标点，否则用浏览器打开百度地图网页标点。
     *
     * @param latitude  纬度（数字或数字字符串）
     * @param longitude 经度
     * @param title     标点名称，如店名
     * @param content   标点说明，如地址
     */
    public static void toBaiduMap(Context context, Object latitude, Object longitude, String title, String content) {
        // The coordinates are joined through their toString, so 31.2 and 121.5 give "31.2,121.5".
        // Title and content are URI-encoded because they may hold spaces or Chinese text.
        String location = latitude + "," + longitude;
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/marker?location=" + location
                + "&title=" + Uri.encode(title) + "&content=" + Uri.encode(content) + "&traffic=off"));
        // resolveActivity returns null when no installed app handles the intent.
        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(mapIntent);
            return;
        }
        Toast.makeText(context, "建议安装百度地图", Toast.LENGTH_SHORT).show();
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://api.map.baidu.com/marker?location=" + location
                + "&title=" + Uri.encode(title) + "&content=" + Uri.encode(content) + "&output=html&src=" + Uri.encode("我的系统")));
        // No resolve check is made for the web page, so the catch covers a device with nothing to
        // open it.
        try {
            context.startActivity(webIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未找到可打开地图的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
