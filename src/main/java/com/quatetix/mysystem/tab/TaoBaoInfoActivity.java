/*
 * Shows the detail screen for one product, taken from the "TaoBaoBean" extra: an image banner
 * sized to the screen width, several text fields and a buy button. The buy button opens the item
 * in a shopping app when that app's package is installed, and otherwise opens the item's web page.
 * Tapping the banner opens all images full screen.
 */
package com.quatetix.mysystem.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.banner.Banner;
import com.quatetix.mysystem.banner.loader.InfoBannerLoader;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.TaoBaoBean;
import com.quatetix.mysystem.photoview.DragPhotoActivity;

import java.util.ArrayList;

public class TaoBaoInfoActivity extends AppBaseActivity {


    @BindView(R.id.banner_taobao)
    Banner mBannerTaobao;
    @BindView(R.id.tv_taobao_title)
    TextView mTvTaobaoTitle;
    @BindView(R.id.tv_taobao_pice)
    TextView mTvTaobaoPice;
    @BindView(R.id.tv_taobao_boss)
    TextView mTvTaobaoBoss;
    @BindView(R.id.tv_taobao_point_origin)
    TextView mTvTaobaoPointOrigin;
    @BindView(R.id.tv_taobao_info)
    TextView mTvTaobaoInfo;
    private TaoBaoBean.ResultListBean mResultListBean;
    ArrayList<String> mPaths = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place when the base class's own
        // creation work runs.
        setIsFullScreen(true);
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_taobao_info);
        ButterKnife.bind(this);
        // Null when the extra is missing; initView and the buy button both check for that.
        mResultListBean = (TaoBaoBean.ResultListBean) getIntent().getSerializableExtra("TaoBaoBean");
        initView();
    }

    private void initView() {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The banner height is three quarters of the screen width: a screen 1080 pixels wide
            // gives 3240 / 4.0 = 810 pixels.
            double height = (3 * metrics.widthPixels / 4.0f);
            ViewGroup.LayoutParams linearParams = mBannerTaobao.getLayoutParams();
            linearParams.height = (int) height;
            linearParams.width = metrics.widthPixels;

            mBannerTaobao.setLayoutParams(linearParams);

            if (mResultListBean != null) {
                // The image list is copied into mPaths, which the banner shows and the click
                // handler passes on.
                mPaths.addAll(mResultListBean.getSmallImages());
                mBannerTaobao
                        .setImages(mPaths)
                        .setImageLoader(new InfoBannerLoader(this))
                        .setOnBannerListener(position -> showPhoto(mPaths))
                        .start();
                mTvTaobaoTitle.setText(mResultListBean.getShortTitle());
                mTvTaobaoPice.setText(mResultListBean.getZkFinalPrice());
                mTvTaobaoBoss.setText(mResultListBean.getShopTitle());
                mTvTaobaoPointOrigin.setText(mResultListBean.getProvcity());
                mTvTaobaoInfo.setText(mResultListBean.getTitle());
            }

        } catch (Exception e) {
            // Any failure here is only logged, and the screen keeps whatever was set before it.
            e.printStackTrace();
            Log.d("taobao", e.toString());
        }

    }


    @OnClick({R.id.fab_taobao, R.id.btn_go_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_taobao:
                finish();
                break;
            case R.id.btn_go_buy:
                // Without a product, the buy button does nothing.
                if (mResultListBean == null) {
                    break;
                }
                if (isPkgInstalled(this, "com.taobao.taobao")) {
                    Log.d("taobao", "有客户端");
                    // The app is opened through its own URI scheme with the item id, and the web
                    // URL below carries the same id for the browser route.
                    String tmAn = "taobao://item.taobao.com/item.htm?id=" + mResultListBean.getItemId();
                    totianmao(tmAn);
                } else {
                    Log.d("taobao", "无客户端");
                    String aliwap = "https://item.taobao.com/item.htm?id=" + mResultListBean.getItemId();
                    gotoShop(this, aliwap);
                }

                break;
        }
    }


    /**
     * 显示大图
     */
    private void showPhoto(ArrayList<String> pics) {
        Intent intent = new Intent();
        intent.setClass(mActivity, DragPhotoActivity.class);
        // The images go under the "list" extra, and overridePendingTransition(0, 0) turns off the
        // switch animation.
        intent.putStringArrayListExtra("list", pics);
        startActivityForResult(intent, 1001);
        overridePendingTransition(0, 0);

    }


    /**
     * Reports whether a package is installed: getPackageInfo throws NameNotFoundException when it
     * is not, which leaves pi null.
     */
    public static boolean isPkgInstalled(Context context, String taobaoPkgName) {
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(taobaoPkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi != null;
    }

    public void totianmao(String tbPath) {
        Intent intent = new Intent();
        intent.setAction("Android.intent.action.VIEW");//这里的意思就是你想要响应用户的什么操作
        Uri uri = Uri.parse(tbPath);
        intent.setData(uri);
        // Names one fixed activity class inside that package, so the intent goes straight to it
        // without a chooser.
        intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
        startActivity(intent);
    }


    /**
     * Opens the URL with whatever app handles a VIEW intent for it; when no app does, the
     * exception from startActivity is caught and logged.
     */
    public static void gotoShop(Activity activity, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri contentUrl = Uri.parse(url);

            intent.setData(contentUrl);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("taobao", e.toString());
        }


    }


}
