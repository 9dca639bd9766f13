/*
 * Shows one location received through the launching intent. It places a pin with a grow animation
 * at the given coordinates, centres the map on it at zoom 14, and shows an info window with the
 * address above the pin. Implementing LocationExtras only brings its key constants into scope;
 * after onCreate, the remaining methods only pass lifecycle steps to the map view.
 */
package com.quatetix.mysystem.imtest.location.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

public class NavigationAmapActivity extends AppBaseActivity implements LocationExtras {

    @BindView(R.id.baidu_mapview)
    MapView baiduMapview;
    BitmapDescriptor bdDes = BitmapDescriptorFactory.fromResource(R.drawable.pin);
    private LatLng desLatLng;
    private String desAddressInfo;
    private BaiduMap mBaiduMap;
    private InfoWindow mInfoWindow;
    private Marker mMarkerDes;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);
        setTitle("地图定位");
        setContentView(R.layout.activity_show_location);
        ButterKnife.bind(this);
        mBaiduMap = baiduMapview.getMap();
        // Zoom is set before showLocation recentres the map, so the map opens at zoom 14 around
        // the destination.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.setMapStatus(msu);
        showLocation();
    }

    private void showLocation() {
        Intent intent = getIntent();
        // A missing extra gives -100, which for latitude lies outside the valid range of -90 to
        // 90.
        double desla = intent.getDoubleExtra(LATITUDE,-100);
        double deslo = intent.getDoubleExtra(LONGITUDE,-100);
        desLatLng=new LatLng(desla,deslo);
        desAddressInfo = intent.getStringExtra(ADDRESS);
        // Null and empty addresses both fall back to placeholder text, so the info window is never
        // blank.
        if (TextUtils.isEmpty(desAddressInfo)){
            desAddressInfo="暂未获取到位置信息";
        }
        MarkerOptions ooDes = new MarkerOptions().position(desLatLng).icon(bdDes)
                .zIndex(0).draggable(false);
        //生长动画
        ooDes.animateType(MarkerOptions.MarkerAnimateType.grow);
        mMarkerDes = (Marker) (mBaiduMap.addOverlay(ooDes));
        //地图定位到目的地
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(desLatLng);
        mBaiduMap.setMapStatus(u);
        Button button = new Button(getApplicationContext());
        button.setBackgroundResource(R.drawable.popup);
        button.setText(desAddressInfo);
        button.setTextColor(Color.BLACK);
        //定义用于显示该InfoWindow的坐标点
        LatLng ll = mMarkerDes.getPosition();
        //创建 InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), ll, -57, null);
        //显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    @Override
    protected void onResume() {
        // The map view is resumed here and paused below before the base class handles each
        // lifecycle step.
        baiduMapview.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        baiduMapview.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before super.onDestroy, and the pin image is recycled only
        // afterwards.
        baiduMapview.onDestroy();
        super.onDestroy();
        bdDes.recycle();
    }
}
