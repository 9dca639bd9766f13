/*
 * Lets the user pick a point on a map and send it back through a callback. Once the map loads, the
 * first device location fix centres the map, places a marker pinned to screen centre and stops
 * locating. Each time panning ends, the marker hops and the new map centre is reverse geocoded.
 * Both paths write the shared address field and an info window, and the send action hands the
 * marker position and that address to the static callback, then closes the screen.
 */
package com.quatetix.mysystem.imtest.location.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.utils.LocationService;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * 地图选点
 */
public class LocationAmapActivity extends AppBaseActivity implements OnGetGeoCoderResultListener, BDLocationListener {

    /**
     * This is static so that start can hand it over before the activity exists; it holds whatever
     * the most recent start call passed.
     */
    private static LocationProvider.Callback callback;
    /**
     * This is the entry point: it stores the callback the send action will call, then launches
     * this screen.
     */
    public static void start(Context context, LocationProvider.Callback callback1) {
        callback = callback1;
        Intent intent = new Intent();
        intent.setClass(context,LocationAmapActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.baidu_mapview)
    MapView mMapView;
    BitmapDescriptor bdLocat = BitmapDescriptorFactory.fromResource(R.drawable.pin);
    LocationService locationService;
    GeoCoder mSearch = null;
    private BaiduMap mBaiduMap;
    private Marker mMarker;
    private LatLng llMapCenter;
    /**
     * Screen pixel of the map centre, captured once together with the marker; the hop animation
     * starts and ends here.
     */
    private Point mScreenCenterPoint;
    /**
     * Address to send; while it is null, sending is refused with a toast.
     */
    String address;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);
        setTitle("地图位置");
        setRightTitle("发送","#ffffff");
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending needs both a marker and an address, so it is refused until the first
                // location fix and again after a failed reverse geocode clears the address. The
                // callback takes longitude before latitude.
                if (mMarker!=null) {
                    if (address != null) {
                        callback.onSuccess(mMarker.getPosition().longitude, mMarker.getPosition().latitude, address);
                        finish();
                    } else {
                        showShortToast("未获取到位置信息");
                    }
                }else{
                    showShortToast("未获取到位置信息");
                }
            }
        });
        setContentView(R.layout.activity_show_location);
        ButterKnife.bind(this);
        locationService = new LocationService(getApplicationContext());
        //初始化地理编码检索对象
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mBaiduMap = mMapView.getMap();
        // Locating starts only once the map has loaded, so the first fix, and with it initOverlay,
        // always comes after loading.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                locationService.start();
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // This runs after every pan or zoom ends; before the first fix there is no marker
                // and nothing happens. The reverse geocode is started from the animation's end
                // listener, not here.
                if (mMarker != null) {
                    mMarker.setAnimation(getTransformationPoint());
                    mMarker.startAnimation();
                }
            }
        });
        locationService.registerListener(this);

    }

    /**
     * Builds a hop for the marker, from the centre pixel up 100 pixels and back, with a duration
     * of 500 and one restart repeat. Its end listener reads the map centre and starts a reverse
     * geocode whose answer arrives in onGetReverseGeoCodeResult. It returns null only when no
     * centre pixel is known, which does not happen where it is called, because mScreenCenterPoint
     * is set together with mMarker.
     */
    private Animation getTransformationPoint() {
        Transformation transformation;
        if (mScreenCenterPoint != null) {
            Point to = new Point(mScreenCenterPoint.x, mScreenCenterPoint.y - 100);
            transformation = new Transformation(mScreenCenterPoint, to, mScreenCenterPoint);
            transformation.setDuration(500);
            transformation.setRepeatMode(Animation.RepeatMode.RESTART);
            transformation.setRepeatCount(1);
            transformation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    if (mBaiduMap.getMapStatus() != null) {
                        llMapCenter = mBaiduMap.getMapStatus().target;
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                                .location(llMapCenter));
                    }
                }

                @Override
                public void onAnimationCancel() {

                }

                @Override
                public void onAnimationRepeat() {

                }
            });
        } else {
            transformation = null;
        }
        return transformation;
    }

    /**
     * 初始化覆盖物
     */
    private void initOverlay() {
        // The marker is created only once and is pinned to the centre pixel, so it stays in the
        // middle of the screen while the map pans beneath it.
        if (mBaiduMap.getMapStatus()!=null&&mMarker == null) {
            llMapCenter = mBaiduMap.getMapStatus().target;
            mScreenCenterPoint = mBaiduMap.getProjection().toScreenLocation(llMapCenter);
            MarkerOptions ooF = new MarkerOptions().position(llMapCenter).icon(bdLocat).perspective(true).
                    fixedScreenPosition(mScreenCenterPoint);
            mMarker = (Marker) (mBaiduMap.addOverlay(ooF));
        }
        // Zoom 16 is applied on every call, not just when the marker is created.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16);
        mBaiduMap.setMapStatus(msu);
    }

    @Override
    protected void onPause() {
        //在activity执行onPause时执行mMapView. onPause ()
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        //在activity执行onResume时执行mMapView. onResume ()
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        // Teardown order: location updates are stopped and detached first so no further fix
        // reaches this activity, the marker animation is cancelled before the map view is
        // destroyed, and the pin image is recycled last.
        locationService.stop();
        locationService.unregisterListener(this); //注销掉监听
        if (mMarker != null) {
            mMarker.cancelAnimation();
        }
        mMapView.onDestroy();
        mSearch.destroy();
        if (mMarker != null) {
            mMarker.remove();
        }
        super.onDestroy();
        bdLocat.recycle();

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        // On failure the address is cleared, which also blocks sending until a later lookup
        // succeeds.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showShortToast("抱歉，未能检索到地址，请换个位置试试");
            mBaiduMap.hideInfoWindow();
            address = null;
            return;
        }
        //获取反向地理编码结果
        mBaiduMap.hideInfoWindow();
        // This replaces any address from the location fix, so the send action uses the address of
        // the current map centre.
        address = result.getAddress();
        //创建InfoWindow展示的view
        Button button = new Button(getApplicationContext());
        button.setBackgroundResource(R.drawable.popup);
        button.setText(address);
        button.setTextColor(Color.BLACK);
        //定义用于显示该InfoWindow的坐标点
        LatLng ll = result.getLocation();
        //创建 InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), ll, -187, null);
        //显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);

    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null location is ignored and locating keeps running; otherwise the fix recentres the
        // map, creates the marker and finally stops the service, so later moves rely on reverse
        // geocoding alone.
        if (null != location) {
            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
            //地图移动到我的位置
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
            mBaiduMap.setMapStatus(u);
            initOverlay();
            mBaiduMap.hideInfoWindow();
            // If the fix carries no address text this is null, and sending stays refused until a
            // reverse geocode succeeds.
            address = location.getAddrStr();
            //创建InfoWindow展示的view
            Button button = new Button(getApplicationContext());
            button.setBackgroundResource(R.drawable.popup);
            button.setText(address);
            button.setTextColor(Color.BLACK);
            //定义用于显示该InfoWindow的坐标点
            LatLng ll = point;
            //创建 InfoWindow , 传入 view， 地理坐标， y 轴偏移量
            InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), ll, -187, null);
            //显示InfoWindow
            mBaiduMap.showInfoWindow(mInfoWindow);
            locationService.stop();
        }
    }
}
