/*
 * Builds a tabbed pager of months for the energy treasure screen from one signed request. initData
 * fetches the month list and keeps months with status 0 to 3. It fills two parallel lists, tab
 * labels from the status and the month strings, and makes one fragment per kept month. The pager
 * receives these through ViewPagerAdapter, and the TabLayout is linked to it. initTabView then
 * gives each tab a custom two-line view and opens the month in status 2. Every resume posts a
 * string event on the default EventBus.
 */
package com.quatetix.mysystem.center.health.activity;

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

public class ReceiveEnergyTreasureActivity extends AppBaseActivity {

    @BindView(R.id.tl_receive_energy_treasure)
    TabLayout mTlReceiveEnergyTreasure;
    @BindView(R.id.ahvp_receive_energy_treasure)
    AutoHeightViewPager mAhvpReceiveEnergyTreasure;

    /**
     * Kept in step with the next two lists: index i of each describes the same month, so
     * mTabStateList.size() is used to walk all three.
     */
    private List<String> mTabStateList;
    private List<String> mTabTimeList;
    private List<Fragment> mFragmentList;
    /**
     * Holds whichever tab view was styled last; it is overwritten on every selection and is not
     * tied to one tab.
     */
    private ViewHolder mViewHolder;
    /**
     * Index among the kept months of the last month with status 2; it stays 0 when there is none,
     * so the first tab opens.
     */
    private int mInt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_energy_treasure);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("领取能量宝");

        mTabStateList = new ArrayList<>();
        mTabTimeList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, including the first one right after onCreate.
        EventBus.getDefault().post("ReceiveEnergyTreasure");
    }

    private void initData() {
        Map<String, String> stringMap = new HashMap<>();
        // Signs an empty parameter map, so the request carries only the sign value.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.<String>post("http://api.example/commonFront/active/queryActiveMonthList.do")    // 请求方式和请求url
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            ReceiveDateEntity receiveDate = new Gson().fromJson(s, ReceiveDateEntity.class);
                            if (receiveDate.getCode().equals("000000")) {
                                // If the list is missing or empty nothing is added, and the pager
                                // below is still set up with zero pages.
                                if (receiveDate.getData() != null && receiveDate.getData().getMonthStrList() != null && receiveDate.getData().getMonthStrList().size() > 0) {
                                    // i counts only the months kept, that is those with a status
                                    // listed below.
                                    int i = 0;
                                    for (ReceiveDateEntity.DataBean.MonthStrListBean monthStrList : receiveDate.getData().getMonthStrList()) {
                                        // A status outside 0 to 3 skips the month entirely, so
                                        // mTabStateList and mTabTimeList stay the same length. Tabs and
                                        // fragments follow mTabStateList.
                                        switch (monthStrList.getStatus()) {
                                            case 0:
                                                mTabStateList.add("未解锁");
                                                break;
                                            case 1:
                                                mTabStateList.add("已经解锁");
                                                break;
                                            case 2:
                                                mTabStateList.add("领奖进行中");
                                                // i is the position the tab will get, since skipped
                                                // months do not advance it; e.g. statuses 1, 5, 2
                                                // give tabs 0 and 1 and mInt = 1.
                                                mInt = i;
                                                break;
                                            case 3:
                                                mTabStateList.add("即将解锁");
                                                break;
                                            default:
                                                continue;
                                        }
                                        mTabTimeList.add(monthStrList.getMonthStr());
                                        i++;
                                    }
                                }

                                for (int i = 0; i < mTabStateList.size(); i++) {
                                    // Each fragment is given only its month string.
                                    ReceiveEnergyTreasureFragment receiveEnergyTreasureFragment = ReceiveEnergyTreasureFragment.getInstance(mTabTimeList.get(i));
                                    mFragmentList.add(receiveEnergyTreasureFragment);
                                }

                                ViewPagerAdapter viewPagerAdpter = new ViewPagerAdapter(getSupportFragmentManager(), mTabStateList, mFragmentList);
                                mAhvpReceiveEnergyTreasure.setAdapter(viewPagerAdpter);
                                // A limit of 10 keeps up to 10 pages on each side of the current
                                // one alive, so their fragments are not destroyed when switching
                                // months.
                                mAhvpReceiveEnergyTreasure.setOffscreenPageLimit(10);

                                //监听ViewPager变化 自适应高度
                                mAhvpReceiveEnergyTreasure.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        // A fresh layout pass lets the pager measure its height
                                        // again for the newly shown page.
                                        mAhvpReceiveEnergyTreasure.requestLayout();
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                                //关联Tab和viewpager
                                mTlReceiveEnergyTreasure.setupWithViewPager(mAhvpReceiveEnergyTreasure);
                                //设置自定义tab的view方法
                                initTabView();
                            } else {
                                if(!receiveDate.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(receiveDate.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置自定义tab的view方法
     */
    private void initTabView() {
        try {
            mViewHolder = null;
            for (int i = 0; i < mTabStateList.size(); i++) {
                TabLayout.Tab tab = mTlReceiveEnergyTreasure.getTabAt(i);
                // The custom view replaces the default tab title; each index here is below the
                // page count the tabs were created from.
                tab.setCustomView(R.layout.item_tab);
                mViewHolder = new ViewHolder(tab.getCustomView());
                mViewHolder.mTvTabTime.setText(mTabTimeList.get(i));
                mViewHolder.mTvTabState.setText(mTabStateList.get(i));
                //设置默认选择
                if (i == mInt) {
                    mViewHolder.mTvTabTime.setSelected(true);
                    mViewHolder.mTvTabState.setSelected(true);
                    mViewHolder.mTvTabTime.setTextSize(16);
                    mViewHolder.mTvTabState.setTextSize(12);
                    mAhvpReceiveEnergyTreasure.setCurrentItem(mInt);
                }
            }

            //添加tab选择监听
            mTlReceiveEnergyTreasure.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // 选中
                    mViewHolder = new ViewHolder(tab.getCustomView());
                    mViewHolder.mTvTabTime.setSelected(true);
                    mViewHolder.mTvTabState.setSelected(true);
                    mViewHolder.mTvTabTime.setTextSize(16);
                    mViewHolder.mTvTabState.setTextSize(12);
                    mAhvpReceiveEnergyTreasure.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // 未选中
                    mViewHolder = new ViewHolder(tab.getCustomView());
                    mViewHolder.mTvTabTime.setSelected(false);
                    mViewHolder.mTvTabState.setSelected(false);
                    mViewHolder.mTvTabTime.setTextSize(14);
                    mViewHolder.mTvTabState.setTextSize(10);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // 已经选中后再次点击
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the two text views inside one tab's custom view; a new holder is made on each call,
     * so it caches nothing.
     */
    class ViewHolder {
        TextView mTvTabTime;
        TextView mTvTabState;

        ViewHolder(View view) {
            mTvTabTime = (TextView) view.findViewById(R.id.tv_tab_time);
            mTvTabState = (TextView) view.findViewById(R.id.tv_tab_state);
        }
    }
}
