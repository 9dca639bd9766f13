/*
 * Shows one shop's details. onCreate reads the shop id from the launching intent, builds a
 * presenter and a horizontal picture strip, then asks the presenter to load the data. The
 * presenter answers through refreshUI or onFail. refreshUI stores the returned bean and its
 * picture list, and onClick later needs both for the map jump and the full-screen gallery. Those
 * fields stay null until refreshUI runs, so the location and picture clicks check them first. The
 * location click starts a Baidu Maps app link when that app's data directory exists, and otherwise
 * opens a Baidu web map page.
 */
package com.quatetix.mysystem.coupon.buy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.CouponShopPicAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.CouponShopDetailBean;
import com.quatetix.mysystem.bean.CouponShopPicBean;
import com.quatetix.mysystem.coupon.presenter.CouponShopDetailPresenter;
import com.quatetix.mysystem.coupon.view.CouponShopDetailView;
import com.quatetix.mysystem.photoview.DragPhotoActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店详情
 */

public class CouponShopDetail extends AppBaseActivity implements CouponShopDetailView {
    @BindView(R.id.iv_shop_pic)
    ImageView ivShopPic;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_shop_pics)
    RecyclerView rvShopPics;
    @BindView(R.id.ll_server_info)
    LinearLayout llServerInfo;
    @BindView(R.id.ll_baseinfo)
    LinearLayout llBaseinfo;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.ll_see_all)
    LinearLayout llSeeAll;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    /**
     * Picture list from the last refreshUI. It is null until data arrives, and the gallery click
     * reads it.
     */
    private List<CouponShopPicBean> listShopPictureVo;
    CouponShopDetailPresenter presenter;
    String shopId;
    CouponShopPicAdapter adapter;
    /**
     * Shop bean from the last refreshUI. It is null until data arrives, so the location click
     * checks it before it builds any map link.
     */
    CouponShopDetailBean shopInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);
        setTitle("门店信息");
        setContentView(R.layout.activity_coupon_shop_detail);
        // Binding must follow setContentView so the annotated views exist when initView uses them.
        ButterKnife.bind(this);
        // Null if the caller put no shopId extra; it is passed to the presenter unchanged.
        shopId = getIntent().getStringExtra("shopId");
        presenter = new CouponShopDetailPresenter(this);
        // initView must run before initData because refreshUI writes into the adapter that
        // initView creates.
        initView();
        initData();
    }

    //请求数据
    private void initData() {
        presenter.initData(shopId);
    }

    //初始化界面
    private void initView() {
        adapter = new CouponShopPicAdapter();
        rvShopPics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvShopPics.setAdapter(adapter);
    }

    //请求失败
    @Override
    public void onFail(String msg) {
        showProcess(false);
        showShortToast(msg);
    }

    //刷新界面
    @Override
    public void refreshUI(CouponShopDetailBean obj) {
        // Both fields are kept for onClick. The same list also feeds the adapter below, so the
        // strip and the gallery show the same pictures.
        shopInfo = obj;
        listShopPictureVo = obj.getListShopPictureVo();
        // The bean's thumbnail path is appended to a fixed image host. The default mipmap shows
        // while the image loads, and the decoded resource, not the source, is cached on disk.
        Glide.with(this).load("http://image.example" + obj.getThumbnail()).apply(new RequestOptions().fitCenter().placeholder(R.mipmap.defaul).dontAnimate()).
                apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(ivShopPic);
        tvShopName.setText(obj.getName());
        tvRemark.setText(obj.getRemark());
        tvAddress.setText(obj.getAddress());
        adapter.setDataList(obj.getListShopPictureVo());
    }

    @OnClick({R.id.ll_see_all, R.id.ll_location, R.id.ll_recommend_pic, 2131298757})
    public void onClick(View view) {
        // Any id without a case below falls through the switch and nothing happens.
        int id = view.getId();
        switch (id) {
            case R.id.ll_see_all:
                //暂时查看全部就是退出
                this.finish();
                break;
            case R.id.ll_location:
                //点击后跳转百度地图查看位置信息
                if (shopInfo == null) {
                    showShortToast("暂未获取到服务端信息");
                    return;
                }
                toBaiduMap();
                break;
            case R.id.ll_recommend_pic:
                // With no data yet or an empty picture list, there is nothing to open.
                if (listShopPictureVo == null || listShopPictureVo.size() == 0) {
                    return;
                }
                // Each path gets the same image host as the thumbnail, so the gallery receives
                // full URLs in list order.
                ArrayList<String> pics = new ArrayList<>();
                for (int i = 0; i < listShopPictureVo.size(); i++) {
                    pics.add("http://image.example" + listShopPictureVo.get(i).getPicturePath());
                }
                showPhoto(pics);
                break;

        }
    }

    /**
     * Builds a marker URI from the stored shop's latitude, longitude, name and address. The caller
     * must already have checked that shopInfo is not null.
     */
    private void toBaiduMap() {
        Intent mapIntent = new Intent();
        mapIntent.setData(Uri.parse("baidumap://map/marker?location=" + shopInfo.getLatitude() + "," + shopInfo.getLongitude() + "&title=" + shopInfo.getName() + "&content=" + shopInfo.getAddress() + "&traffic=off"));
        // If the package directory exists, the app link is started. Otherwise a web marker page
        // with the same values, plus output=html and a src parameter, opens through ACTION_VIEW.
        if (isInstallByread("com.baidu.BaiduMap")) {
            startActivity(mapIntent);
            Log.e("baidu", "百度地图客户端已经安装");
        } else {
            String url = "http://api.map.baidu.com/marker?location=" + shopInfo.getLatitude() + "," + shopInfo.getLongitude() + "&title=" + shopInfo.getName() + "&content=" + shopInfo.getAddress() + "&output=html&src=我的系统";
            showShortToast("建议安装百度地图");
            Uri mapUri = Uri.parse(url);
            Intent loction = new Intent("android.intent.action.VIEW", mapUri);
            startActivity(loction);
            Log.e("baidu", "没有安装百度地图客户端");
        }
    }

    /**
     * Returns true only when the package's data directory exists on disk.
     */
    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }
    //查看图片
    private void showPhoto(ArrayList<String> pics) {
        Intent intent = new Intent();
        intent.setClass(this, DragPhotoActivity.class);
        // The URL list goes under the extra key "list", and overridePendingTransition(0, 0) turns
        // off the default switch animation.
        intent.putStringArrayListExtra("list", pics);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }
}
