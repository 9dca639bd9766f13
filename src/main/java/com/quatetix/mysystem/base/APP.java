package com.quatetix.mysystem.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.netease.nim.uikit.api.NimUIKit;
import com.quatetix.mysystem.address.mybean.ProvinceBean;
import com.quatetix.mysystem.greendao.DaoMaster;
import com.quatetix.mysystem.greendao.DaoSession;
import com.quatetix.mysystem.imtest.location.NimLocationProvider;
import com.quatetix.mysystem.imtest.session.SessionHelper;
import com.quatetix.mysystem.proxy.HttpProxy;
import com.quatetix.mysystem.utils.MyUtils;

import org.json.JSONArray;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * The application: sets up the HTTP client (OkGo), the local database (GreenDAO) and the chat
 * session customisation, and loads the province / city / county lists for the region pickers
 * from the asset city.json on a worker thread (isload turns true once they are ready).
 */
public class APP extends Application {
    private static final String TAG = "APP";
    /**
     * Java system property with a backend address such as "http://127.0.0.1:8123". When it is set,
     * every request, Glide's too, goes to that scheme, host and port, keeping its own path and query.
     */
    public static final String BACKEND_PROPERTY = "mysystem.backend";
    private static final String DB_NAME = "mysystem.db";

    private static APP instance;
    private static DaoSession daoSession;

    //省
    public List<ProvinceBean> options1Items = new ArrayList<>();
    //市，按省排列
    public ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    //区县，按省、市排列
    public ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    //地区数据是否加载完成
    public volatile boolean isload = false;
    public PackageInfo pInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        initOkGo();
        setupDatabase();
        SessionHelper.init();
        NimUIKit.setLocationProvider(new NimLocationProvider());
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        }).start();
    }

    public static APP getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    private void initOkGo() {
        // OkGo.init and its settings (retries, timeout, cookies).
        HttpProxy.getInstance().init(this);
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend != null && !backend.trim().isEmpty()) {
            final HttpUrl target = HttpUrl.parse(backend.trim());
            if (target == null) {
                throw new IllegalArgumentException(BACKEND_PROPERTY + " is not an http(s) address: " + backend);
            }
            // A lambda, not an inner class: OkGo's client outlives this Application and must not hold it.
            OkGo.getInstance().addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme())
                        .host(target.host())
                        .port(target.port())
                        .build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
            Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class,
                    new OkHttpUrlLoader.Factory(OkGo.getInstance().getOkHttpClient()));
        }
    }

    /**
     * 配置数据库
     */
    private void setupDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    /**
     * Reads city.json (an array of provinces, each with its cities and their counties) into the
     * three picker lists (without the streets). A province without cities gets one empty city, and a city without
     * counties one empty county, so the three lists stay index-aligned.
     */
    private void initJsonData() {
        try {
            String json = MyUtils.getJson(this, "city.json");
            JSONArray data = new JSONArray(json);
            Gson gson = new Gson();
            List<ProvinceBean> provinces = new ArrayList<>();
            ArrayList<ArrayList<String>> cities = new ArrayList<>();
            ArrayList<ArrayList<ArrayList<String>>> counties = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                ProvinceBean province = gson.fromJson(data.optJSONObject(i).toString(), ProvinceBean.class);
                provinces.add(province);
                ArrayList<String> cityList = new ArrayList<>();
                ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();
                if (province.getCity() == null || province.getCity().size() == 0) {
                    cityList.add("");
                    ArrayList<String> areaList = new ArrayList<>();
                    areaList.add("");
                    provinceAreaList.add(areaList);
                } else {
                    for (ProvinceBean.CityBean city : province.getCity()) {
                        cityList.add(city.getName());
                        ArrayList<String> areaList = new ArrayList<>();
                        if (city.getCounty() == null || city.getCounty().size() == 0) {
                            areaList.add("");
                        } else {
                            for (int d = 0; d < city.getCounty().size(); d++) {
                                areaList.add(city.getCounty().get(d).getName());
                                // the street pickers read the streets from city.json themselves; the app keeps none
                                city.getCounty().get(d).setHometown(null);
                            }
                        }
                        provinceAreaList.add(areaList);
                    }
                }
                cities.add(cityList);
                counties.add(provinceAreaList);
            }
            options1Items = provinces;
            options2Items = cities;
            options3Items = counties;
            isload = true;
        } catch (Exception e) {
            Log.e(TAG, "city.json could not be loaded", e);
        }
    }
}
