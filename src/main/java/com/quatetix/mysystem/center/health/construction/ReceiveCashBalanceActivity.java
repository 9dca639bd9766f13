/*
 * Shows a cash-balance screen. The "Type" extra chooses the title and one of two endpoints, and
 * the screen lays out one tab per month returned by that endpoint. onCreate sets mUrl before
 * initData posts a signed request. On success, the response fills two parallel lists, the month
 * status labels and the month strings. These then give one fragment per month, a ViewPagerAdapter,
 * the TabLayout link, and finally custom tab views through initTabView. initTabView must run after
 * setupWithViewPager, because it reads the tabs that call creates. The tab sitting at the "领奖进行中"
 * status is selected at the start.
 */
package com.quatetix.mysystem.center.health.construction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.health.model.ReceiveDateEntity;
import com.quatetix.mysystem.home.optimization.ViewPagerAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.AutoHeightViewPager;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 领取现金余额界面
 */
public class ReceiveCashBalanceActivity extends AppBaseActivity {
    @BindView(R.id.tl_receive_energy_treasure)
    TabLayout mTlReceiveEnergyTreasure;
    @BindView(R.id.ahvp_receive_energy_treasure)
    AutoHeightViewPager mAhvpReceiveEnergyTreasure;
    /**
     * Index-aligned with mTabTimeList: position i in both lists describes the same month. Both are
     * appended to only in onSuccess and never cleared, and initData is called only from onCreate.
     */
    private List<String> mTabStateList = new ArrayList<>();
    private List<String> mTabTimeList = new ArrayList<>();
    /**
     * One fragment per tab, in the same order as the two month lists.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Scratch holder that is reassigned for each tab and on every tab event. It never belongs to
     * one particular tab.
     */
    private ViewHolder mViewHolder;
    /**
     * 用于记录当前显示的月份状态为"领奖进行中"的Tab
     */
    private int mInt;
    /**
     * Stays null when "Type" is neither 0 nor 1.
     */
    private String mUrl;
    private int mType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_energy_treasure);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        // Defaults to 0 when the extra is absent, which picks the sales-subsidy title and
        // endpoint.
        mType = getIntent().getIntExtra("Type", 0);
        if (mType == 0) {
            setTitle("领取销售补贴余额");
            mUrl = "http://api.sample-host.example/commonFront/repay/queryReceiveMonthStrList.do";
        } else if (mType == 1) {
            setTitle("领取热销产品补贴余额");
            mUrl = "http://api.sample-host.example/commonFront/erect/queryActiveMonthList.do";
        }
        // Must come after mUrl is assigned above, because initData posts to mUrl.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts the string "ReceiveCashBalance" on the default EventBus every time the screen
        // resumes, so String subscribers receive it on each return to this screen, not only the
        // first time it is shown.
        EventBus.getDefault().post("ReceiveCashBalance");
    }

    private void initData() {
        // The map is still empty when the signature is computed, so the only parameter posted is
        // sign itself.
        Map<String, String> stringMap = new HashMap<>();
        //参数按key排序后生成签名
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.<String>post(mUrl)
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            ReceiveDateEntity receiveDateEntity = new Gson().fromJson(s, ReceiveDateEntity.class);
                            // "000000" is the success code. On any other code, the server message
                            // is shown as a toast unless it contains the busy-retry text.
                            if (receiveDateEntity.getCode().equals("000000")) {
                                if (receiveDateEntity.getData() != null) {
                                    if (receiveDateEntity.getData().getMonthStrList() != null) {
                                        if (receiveDateEntity.getData().getMonthStrList().size() > 0) {
                                            // i follows each tab's index so mInt can record the
                                            // tab whose status is 2. If several entries have
                                            // status 2, the last one wins. If none has it, mInt
                                            // stays 0 and the first tab is highlighted.
                                            int i = 0;
                                            for (ReceiveDateEntity.DataBean.MonthStrListBean bean : receiveDateEntity.getData().getMonthStrList()) {
                        /*0--未解锁，
                        1--已经解锁，
                        2--领奖进行中，
                        3--即将解锁*/
                                                switch (bean.getStatus()) {
                                                    case 0:
                                                        mTabStateList.add("未解锁");
                                                        break;
                                                    case 1:
                                                        mTabStateList.add("已经解锁");
                                                        break;
                                                    case 2:
                                                        mTabStateList.add("领奖进行中");
                                                        mInt = i;
                                                        break;
                                                    case 3:
                                                        mTabStateList.add("即将解锁");
                                                        break;
                                                    default:
                                                        continue;
                                                }
                                                // The month string is added only after a status
                                                // label was added, which keeps the two lists the
                                                // same length.
                                                mTabTimeList.add(bean.getMonthStr());
                                                i++;
                                            }
                                        }
                                    }
                                }
                                // If the month list was null or empty, this loop does nothing and
                                // the pager is given an adapter with no pages.
                                for (int i = 0; i < mTabStateList.size(); i++) {
                                    //根据月份及各月的状态将对应月份数据的Fragment添加到ViewPager数据源中
                                    ReceiveCashBalanceFragment receiveCashBalanceFragment = ReceiveCashBalanceFragment.getInstance(mType, mTabTimeList.get(i));
                                    mFragmentList.add(receiveCashBalanceFragment);
                                }
                                // The tab titles passed here are the status labels. initTabView
                                // later replaces each tab's display with a custom view.
                                ViewPagerAdapter viewPagerAdpter = new ViewPagerAdapter(getSupportFragmentManager(), mTabStateList, mFragmentList);
                                mAhvpReceiveEnergyTreasure.setAdapter(viewPagerAdpter);
                                // Keeps up to 10 pages on each side of the current one alive, so
                                // swiping between months does not rebuild their fragments.
                                mAhvpReceiveEnergyTreasure.setOffscreenPageLimit(10);
                                mAhvpReceiveEnergyTreasure.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        // Asks the pager to measure and lay out again whenever a
                                        // page is selected, so its height can follow the newly
                                        // shown page.
                                        mAhvpReceiveEnergyTreasure.requestLayout();
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                                // Creates one tab per adapter page and links selection both ways.
                                // It must run before initTabView, which fetches those tabs by
                                // index.
                                mTlReceiveEnergyTreasure.setupWithViewPager(mAhvpReceiveEnergyTreasure);
                                initTabView();
                            } else {
                                if (!receiveDateEntity.getMsg().contains("请求中,请稍候重试")){
                                    showShortToast(receiveDateEntity.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only defers to JsonCallback's error handling; no tab or fragment is
                        // created on failure.
                        super.onError(call, response, e);
                    }

                });

    }

    /**
     * Gives every tab the item_tab custom view with its month and status text, then attaches the
     * listener that restyles tabs on selection changes.
     */
    private void initTabView() {
        try {
            mViewHolder = null;
            for (int i = 0; i < mTabStateList.size(); i++) {
                TabLayout.Tab tab = mTlReceiveEnergyTreasure.getTabAt(i);
                tab.setCustomView(R.layout.item_tab);
                mViewHolder = new ViewHolder(tab.getCustomView());
                mViewHolder.mTvTabTime.setText(mTabTimeList.get(i));
                mViewHolder.mTvTabState.setText(mTabStateList.get(i));
                // The highlight is applied by hand here because the selection listener is added
                // only after the loop. For example, statuses [1, 1, 2, 3] give mInt = 2, so the
                // third tab is drawn at 16/12 sp and the pager moves to page 2.
                if (i == mInt) {
                    mViewHolder.mTvTabTime.setSelected(true);
                    mViewHolder.mTvTabState.setSelected(true);
                    mViewHolder.mTvTabTime.setTextSize(16);
                    mViewHolder.mTvTabState.setTextSize(12);
                    mAhvpReceiveEnergyTreasure.setCurrentItem(mInt);
                }
            }
            mTlReceiveEnergyTreasure.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    //当Tab被选中的时候增大Tab的text大小，改变text和状态的颜色
                    mViewHolder = new ViewHolder(tab.getCustomView());
                    mViewHolder.mTvTabTime.setSelected(true);
                    mViewHolder.mTvTabState.setSelected(true);
                    mViewHolder.mTvTabTime.setTextSize(16);
                    mViewHolder.mTvTabState.setTextSize(12);
                    mAhvpReceiveEnergyTreasure.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    //当Tab未被选中的时候减小Tab的text大小，改变text和状态的颜色
                    mViewHolder = new ViewHolder(tab.getCustomView());
                    mViewHolder.mTvTabTime.setSelected(false);
                    mViewHolder.mTvTabState.setSelected(false);
                    // The unselected sizes of 14/10 sp undo the 16/12 sp applied on selection.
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
     * 用于储存Tab的相关控件
     */
    class ViewHolder {
        TextView mTvTabTime;
        TextView mTvTabState;

        ViewHolder(View tabView) {
            mTvTabTime = tabView.findViewById(R.id.tv_tab_time);
            mTvTabState = tabView.findViewById(R.id.tv_tab_state);
        }

    }

}
