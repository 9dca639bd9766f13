/*
 * Shows a business's orders as four swipeable tabs, each a VirtualOrderFragment created with the
 * businessId from the launching intent and a status code. A ViewPager holds the fragments and a
 * TabLayout is linked to it. The same businessId is forwarded when the search button opens
 * SearchOrderActivity.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.adapter.BusinessPageAdapter;
import com.quatetix.mysystem.center.fragment.VirtualOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderManagerActivity extends AppBaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Titles are matched to the fragment list by position, so this order must stay in step with
     * the list.add calls in initView.
     */
    private String[] title_top = new String[]{"全部", "待发货", "已发货", "退货/款"};
    private List<Fragment> list = new ArrayList<>();
    private BusinessPageAdapter pageAdapter;
    /**
     * Updated only by onPageSelected, so it stays 0 until the user changes page.
     */
    private int indexPage = 0;
    private String businessId;

    private VirtualOrderFragment fragment1;
    private VirtualOrderFragment fragment2;
    private VirtualOrderFragment fragment3;
    private VirtualOrderFragment fragment4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);
        hiddleTopAction();
        ButterKnife.bind(this);
        // Null if the launching intent lacks the "businessId" extra. It is passed on to the
        // fragments and to the search screen unchanged.
        businessId=getIntent().getStringExtra("businessId");
        initView();
    }

    private void initView() {
        // Status codes are 0, 2, 3 and 8. fragment4 (code 3) is added third and fragment3 (code 8)
        // fourth, so the tabs map as "全部"→0, "待发货"→2, "已发货"→3, "退货/款"→8.
        fragment1 = VirtualOrderFragment.getIntace(businessId,0);
        fragment2 = VirtualOrderFragment.getIntace(businessId,2);
        fragment4 = VirtualOrderFragment.getIntace(businessId,3);
        fragment3 = VirtualOrderFragment.getIntace(businessId,8);

        list.add(fragment1);
        list.add(fragment2);
        list.add(fragment4);
        list.add(fragment3);
        pageAdapter = new BusinessPageAdapter(getSupportFragmentManager(), list, title_top);
        viewpager.setAdapter(pageAdapter);
        // Builds the tabs from the adapter's pages, so it has to run after setAdapter.
        tablayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indexPage = position;
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(getApplicationContext(), SearchOrderActivity.class);
                intent.putExtra("businessId",businessId);
                startActivity(intent);
                break;
        }
    }

}
