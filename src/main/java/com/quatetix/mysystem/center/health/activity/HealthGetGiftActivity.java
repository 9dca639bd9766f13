/*
 * Shows a screen with two tab strips: a month strip built from a server start month, where each of
 * thirteen monthly tabs (the start month plus twelve) gets a state and a HealthGetGiftFragment
 * page in an auto-height pager, and a product-category strip filled from a catalog request.
 * onCreate fires both network requests, which share one OkGo tag so onDestroy can cancel them
 * together. onCreate also writes a logo image to storage, and the share button stays blocked until
 * that image's path is known. Category tab selections are posted on EventBus and received back by
 * this activity, which reselects tabs from posted beans whose search text is empty. The share
 * popup's buttons route through clickListener to ShareUtils.
 */
package com.quatetix.mysystem.center.health.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.category.ProductCategoryPopupWindow;
import com.quatetix.mysystem.center.health.model.GetGiftMonthEntity;
import com.quatetix.mysystem.center.implantation.entity.ProductCategoryEntity;
import com.quatetix.mysystem.home.optimization.ViewPagerAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AESOperator;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DateUtils;
import com.quatetix.mysystem.utils.ShareUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.AutoHeightViewPager;
import com.quatetix.mysystem.widget.SharePortPopwindow;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HealthGetGiftActivity extends AppBaseActivity {

    @BindView(R.id.tl_receive_gift_treasure)
    TabLayout mTlReceiveEnergyTreasure;//领取能量宝的月份
    @BindView(R.id.ahvp_receive_gift_treasure)
    AutoHeightViewPager mAhvpReceiveEnergyTreasure;
    private SharePortPopwindow sharePortPopwindow;
    private List<String> mTabStateList = new ArrayList<>();//能量宝进行中的月份状态
    private List<String> mTabTimeList = new ArrayList<>();//能量宝的月份
    /**
     * One fragment per entry of mTabStateList, in the same order; mTabStateList, mTabTimeList and
     * this list are index-aligned and are filled only on initData's success path.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Index of the tab whose month equals the current month; it stays 0 when only the start month
     * matches or when no month matches, so tab 0 is preselected in those cases.
     */
    private int mInt = 0;
    /**
     * Scratch holder rebound to whichever tab view is being styled; it keeps no state between
     * calls.
     */
    private HealthGetGiftActivity.ViewHolder mViewHolder;
    /**
     * Set only after the logo JPEG has been written; the share button refuses to open the popup
     * while it is unset.
     */
    private String imgLocalPath;
    private File currentFile;
    @BindView(R.id.tl_tab)
    TabLayout mTlTab;
    private ProductCategoryPopupWindow mProductCategoryPopupWindow;
    /**
     * Category list whose index i matches tab i of mTlTab, because the synthetic first entry is
     * added before the server entries.
     */
    private List<ProductCategoryEntity.ObjBean> mProductCategoryList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_get_gift);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);

        EventBus.getDefault().register(this);

        setTitle("领取礼品");
        setRightTitle("分享好友");
        // Opening the share popup is refused until saveImageToGallery has stored imgLocalPath; the
        // popup gets clickListener to handle its buttons.
        setRightListener(new HealthGetGiftActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (isEmpty(imgLocalPath)) {
                    showMessage("分享图片尚未生成完成,请稍候...");
                    return;
                }
                sharePortPopwindow = new SharePortPopwindow(mActivity, clickListener, 1);
                sharePortPopwindow.showAtLocation(mAhvpReceiveEnergyTreasure, Gravity.BOTTOM, 0, 0);
            }
        });

        initData();

        mProductCategoryList = new ArrayList<>();
        // Loads the child categories of the fixed parent id passed here into mTlTab and into the
        // category popup.
        getProductCategory("1016");

        mTlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stamps the tab index into the bean before posting, so a subscriber can map it
                // back to a tab; this activity's own eventBus method receives the same post.
                mProductCategoryList.get(tab.getPosition()).setPosition(tab.getPosition());
                EventBus.getDefault().post(mProductCategoryList.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Runs synchronously inside onCreate; imgLocalPath stays unset until one of its two writes
        // succeeds.
        saveImageToGallery(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
    }

    /**
     * Receives category beans from the bus, including the ones posted by the tab listener above,
     * and for a bean with empty search text selects the tab at its stored position. Selecting a
     * tab that is already selected only triggers onTabReselected, which is empty, so an echoed
     * post does not loop into another post.
     */
    @Subscribe
    public void eventBus(ProductCategoryEntity.ObjBean bean) {
        if (bean == null) return;
        if (isEmpty(bean.getSearch())) {
            mTlTab.getTabAt(bean.getPosition()).select();
        }
    }

    /**
     * Fetches the start month for the user code stored under "no", then builds the month tabs and
     * pages. The sign is computed over the key-sorted parameters before it is added, so it never
     * covers itself.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        String sign = ToolUtils.encrypt32(ToolUtils.sortValueByKey(params));
        params.put("sign", sign);
        OkGo.<String>post("http://api.shop.example/commonFront/repay/receiveTime.do")
                .tag("HealthGetGiftActivity")
                .params(params)
                .execute(new JsonCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response1) {

                        GetGiftMonthEntity responseInfo = new Gson().fromJson(response, GetGiftMonthEntity.class);
                        // Only code "000000" is handled as success; any other code shows the
                        // server message and leaves the pager without an adapter.
                        if (responseInfo.getCode().equals("000000")) {
                            String currentMonth = DateUtils.getYearMonth();
                            String curStarMonth = responseInfo.getData().getBeginTime();

                            // Both months are parsed with yyyy-MM so they compare at month
                            // granularity: equal means the current month, an earlier month is
                            // unlocked, a later month is still locked.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                            java.util.Date java_date = null;
                            try {
                                java_date = sdf.parse(currentMonth);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            java.util.Date java_data2 = null;
                            try {
                                java_data2 = sdf.parse(curStarMonth);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // The start month always takes index 0, and mInt needs no update here
                            // because it is already 0.
                            mTabTimeList.add(curStarMonth);
                            if (java_date.getTime() == java_data2.getTime()) {
                                mTabStateList.add("领奖进行中");
                            } else if (java_date.getTime() > java_data2.getTime()) {
                                mTabStateList.add("已经解锁");
                            } else {
                                mTabStateList.add("即将解锁");
                            }
                            // Adds the months for offsets 1 to 12 passed to DateUtils.nextMonth.
                            // Example: if the current month is two after the start, tabs 0 and 1
                            // get the unlocked state, tab 2 gets the in-progress state with mInt =
                            // 2, and tabs 3 to 12 get the upcoming state.
                            for (int i = 0; i < 12; i++) {
                                String nextMonth = DateUtils.nextMonth(curStarMonth, i + 1);
                                java.util.Date java_nextmonth = null;
                                try {
                                    java_nextmonth = sdf.parse(nextMonth);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                mTabTimeList.add(nextMonth);
                                if (java_date.getTime() == java_nextmonth.getTime()) {
                                    mTabStateList.add("领奖进行中");
                                    mInt = i + 1;
                                } else if (java_date.getTime() > java_nextmonth.getTime()) {
                                    mTabStateList.add("已经解锁");
                                } else {
                                    mTabStateList.add("即将解锁");
                                }
                            }
                            // One fragment per month, carrying that month's text and state.
                            for (int i = 0; i < mTabStateList.size(); i++) {
                                HealthGetGiftFragment receiveFragment = HealthGetGiftFragment.getInstance(mTabTimeList.get(i), mTabStateList.get(i));
                                mFragmentList.add(receiveFragment);
                            }

                            // The adapter receives mTabStateList alongside the fragments; both
                            // lists have the same length.
                            ViewPagerAdapter viewPagerAdpter = new ViewPagerAdapter(getSupportFragmentManager(), mTabStateList, mFragmentList);

                            mAhvpReceiveEnergyTreasure.setAdapter(viewPagerAdpter);
                            // With thirteen pages, a limit of 12 keeps every page created
                            // whichever one is shown.
                            mAhvpReceiveEnergyTreasure.setOffscreenPageLimit(12);
                            mAhvpReceiveEnergyTreasure.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Forces a fresh measure and layout after each page change, so
                                    // the auto-height pager is measured again for the new page.
                                    mAhvpReceiveEnergyTreasure.requestLayout();
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                            // Creates the tabs from the pager; initTabView must run after this,
                            // since before it getTabAt has no tabs to restyle.
                            mTlReceiveEnergyTreasure.setupWithViewPager(mAhvpReceiveEnergyTreasure);
                            initTabView();
                        } else {
                            showShortToast(responseInfo.getMsg());
                        }

                    }
                });
    }

    /**
     * Replaces each month tab's view with item_tab showing month and state, enlarges and selects
     * the mInt tab and moves the pager there, then keeps selected and unselected styling in sync.
     * Any exception, such as a null tab, is logged and stops the remaining styling.
     */
    private void initTabView() {
        try {
            mViewHolder = null;
            for (int i = 0; i < mTabStateList.size(); i++) {
                TabLayout.Tab tab = mTlReceiveEnergyTreasure.getTabAt(i);
                tab.setCustomView(R.layout.item_tab);
                mViewHolder = new HealthGetGiftActivity.ViewHolder(tab.getCustomView());
                mViewHolder.mTvTabTime.setText(mTabTimeList.get(i));
                mViewHolder.mTvTabState.setText(mTabStateList.get(i));
                if (i == mInt) {
                    mViewHolder.mTvTabTime.setSelected(true);
                    mViewHolder.mTvTabState.setSelected(true);
                    mViewHolder.mTvTabTime.setTextSize(16);
                    mViewHolder.mTvTabState.setTextSize(12);
                    // Moving the pager also selects the matching tab through the
                    // setupWithViewPager link; the styling listener is not attached yet, so the
                    // styling above is applied by hand.
                    mAhvpReceiveEnergyTreasure.setCurrentItem(mInt);
                }
            }
            // Selected tabs get text sizes 16 and 12, unselected ones 14 and 10; a fresh holder is
            // built for each event, so the styling depends only on that tab's own custom view.
            mTlReceiveEnergyTreasure.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mViewHolder = new HealthGetGiftActivity.ViewHolder(tab.getCustomView());
                    mViewHolder.mTvTabTime.setSelected(true);
                    mViewHolder.mTvTabState.setSelected(true);
                    mViewHolder.mTvTabTime.setTextSize(16);
                    mViewHolder.mTvTabState.setTextSize(12);
                    mAhvpReceiveEnergyTreasure.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    mViewHolder = new HealthGetGiftActivity.ViewHolder(tab.getCustomView());
                    mViewHolder.mTvTabTime.setSelected(false);
                    mViewHolder.mTvTabState.setSelected(false);
                    mViewHolder.mTvTabTime.setTextSize(14);
                    mViewHolder.mTvTabState.setTextSize(10);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the category popup under mTlTab only once getProductCategory has created it, and only
     * if it is not already showing.
     */
    @OnClick(R.id.iv_dot_more)
    public void onViewClicked() {
        if (mProductCategoryPopupWindow != null) {
            if (!mProductCategoryPopupWindow.isShowing()) {
                // -1 selects the PopupWindow's default animation.
                mProductCategoryPopupWindow.setAnimationStyle(-1);// 设置动画
                mProductCategoryPopupWindow.showAsDropDown(mTlTab);
            }
        }
    }

    /**
     * Looks up the time and state TextViews inside one item_tab view; callers pass
     * tab.getCustomView(), which initTabView sets.
     */
    class ViewHolder {
        TextView mTvTabTime;
        TextView mTvTabState;

        ViewHolder(View convertView) {
            mTvTabTime = (TextView) convertView.findViewById(R.id.tv_tab_time);
            mTvTabState = (TextView) convertView.findViewById(R.id.tv_tab_state);
        }
    }

    /**
     * 获取商品品类
     */
    private void getProductCategory(String id) {
        // showLoading is paired with dismissLoading on every exit of the callbacks below,
        // including parse failures.
        showLoading();
        String getProductClass = "http://catalog.shop.example/front/product/getProductClassOrderByProductNumberByParentId?productClassId=" + id;
        OkGo.<String>get(getProductClass)
                .tag("HealthGetGiftActivity")
                .execute(new JsonCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response response1) {
                        try {
                            ProductCategoryEntity bean = new Gson().fromJson(response, ProductCategoryEntity.class);
                            if (bean.isSuccess()) {
                                if (bean.getObj() != null && bean.getObj().size() > 0) {
                                    // A synthetic entry with id 0 goes first, so list positions
                                    // line up with tab positions; the server entries follow in the
                                    // order returned.
                                    ProductCategoryEntity.ObjBean objBean0 = new ProductCategoryEntity.ObjBean();
                                    objBean0.setName("全部");
                                    objBean0.setId(0);
                                    mProductCategoryList.add(objBean0);
                                    mProductCategoryList.addAll(bean.getObj());

                                    // Each tab's tag holds its category id, with 0 for the
                                    // synthetic entry.
                                    TabLayout.Tab tab0 = mTlTab.newTab();
                                    tab0.setTag(objBean0.getId());
                                    tab0.setText(objBean0.getName());
                                    mTlTab.addTab(tab0);
                                    for (ProductCategoryEntity.ObjBean objBean : bean.getObj()) {
                                        TabLayout.Tab tab = mTlTab.newTab();
                                        tab.setTag(objBean.getId());
                                        tab.setText(objBean.getName());
                                        mTlTab.addTab(tab);
                                    }
                                }
                                // The popup is created even when the server list was empty, and
                                // then gets an empty list.
                                mProductCategoryPopupWindow = new ProductCategoryPopupWindow(mActivity, mProductCategoryList);
                            } else {
                                String msg = bean.getMsg();
                                // Messages containing the retry-later text are not toasted; all
                                // others are.
                                if (!msg.contains("请求中,请稍候重试")) {
                                    showShortToast(bean.getMsg());
                                }
                            }
                            dismissLoading();
                        } catch (Exception e) {
                            dismissLoading();
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 首先保存图片
    private void saveImageToGallery(Bitmap bmp) {
        //生成路径
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        // The target is the thumbnail folder under the public Pictures directory, created if
        // missing; the file name is the current time in milliseconds plus .jpg, so each launch
        // writes a separate file.
        String dirName = "thumbnail";
        File appDir = new File(root, dirName);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        //文件名为时间
        long timeStamp = System.currentTimeMillis();
        String fileName = timeStamp + ".jpg";
        currentFile = new File(appDir, fileName);

        //获取文件
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // imgLocalPath is assigned only after compress and flush finish without throwing.
            imgLocalPath = currentFile.getPath();    // 保存的路径

        } catch (Exception e) {
            e.printStackTrace();
            // The public Pictures folder can't be written (e.g. storage permission denied): the
            // picture goes to the app's own folder, which needs no permission, so sharing works.
            currentFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
            // This stream is closed by try-with-resources, while the first stream is still closed
            // in the finally block below.
            try (FileOutputStream out = new FileOutputStream(currentFile)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                imgLocalPath = currentFile.getPath();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } finally {
            // fos is null when the FileOutputStream constructor itself threw.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles the share popup's buttons by id: cancel only dismisses, and the two share buttons
     * dismiss and then share to the Wechat or WechatMoments platform.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    case R.id.btn_cancel:
                        if (sharePortPopwindow != null && sharePortPopwindow.isShowing()) {
                            sharePortPopwindow.dismiss();
                        }
                        break;
                    case R.id.ll_wx:
                        if (sharePortPopwindow != null && sharePortPopwindow.isShowing()) {
                            sharePortPopwindow.dismiss();
                        }
                        String type = "6";
                        String nickName = "6492507";
                        String mReadString = "http://wx.shop.example/share/jump?type=" + type + "&pnumber=" + nickName;
                        // The jump URL is encrypted with AESOperator and every '+' is replaced by
                        // a marker, because a raw '+' in a query value is commonly decoded as a
                        // space.
                        String result = AESOperator.getInstance().encrypt(mReadString).replace("+", "_aurora_");
                        String url = "http://share.shop.example/s!sharePage.xhtml?pnumber=" + nickName + "&path=" + result;
                        // The stored logo path is passed as the image; the popup can only have
                        // opened once imgLocalPath was set.
                        ShareUtils.showShare(getApplicationContext(), url, "申请加入我的系统---健康优选", "注册成功之后请及时登录APP参与会员回馈活动！", imgLocalPath, null, Wechat.NAME);
                        break;
                    case R.id.ll_wx_friend:
                        if (sharePortPopwindow != null && sharePortPopwindow.isShowing()) {
                            sharePortPopwindow.dismiss();
                        }
                        String type1 = "6";
                        String nickName1 = "6492507";
                        String mReadString1 = "http://wx.shop.example/share/jump?type=" + type1 + "&pnumber=" + nickName1;
                        String result1 = AESOperator.getInstance().encrypt(mReadString1).replace("+", "_aurora_");
                        String url1 = "http://share.shop.example/s!sharePage.xhtml?pnumber=" + nickName1 + "&path=" + result1;
                        ShareUtils.showShare(getApplicationContext(), url1, "申请加入我的系统---健康优选", "注册成功之后请及时登录APP参与会员回馈活动！", imgLocalPath, null, WechatMoments.NAME);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both requests through their shared tag so pending calls stop after the screen is
        // gone; the unregister pairs with the register in onCreate.
        OkGo.getInstance().cancelTag("HealthGetGiftActivity");

        EventBus.getDefault().unregister(this);
    }
}
