/*
 * Hosts three tabbed lists of supply-side information contracts (published, saved, ended) and
 * sends a keyword search to whichever tab is showing. onCreate reads the businessId extra and sets
 * up the toolbar with a publish action that opens PublishContractActivity. init then builds the
 * three fragments, pages them through a BusinessPageAdapter and links the TabLayout to the
 * ViewPager. A page-change listener records the selected index in currentPage, and the search icon
 * uses it to pick which fragment's initData receives the trimmed query.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.adapter.BusinessPageAdapter;
import com.quatetix.mysystem.center.fragment.SupplyContractFinishFragment;
import com.quatetix.mysystem.center.fragment.SupplyContractPublicFragment;
import com.quatetix.mysystem.center.fragment.SupplyContractSaveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应端信息合约管理
 */
public class SupplyContractManagerActivity extends AppBaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Fragment order here must match the title array, since index i of each is shown together and
     * currentPage is matched against these same indices.
     */
    private List<Fragment> list = new ArrayList<>();
    private String[] title = {"已发布", "已保存", "已结束"};
    private SupplyContractPublicFragment supplyContractPublicFragment;
    private SupplyContractSaveFragment supplyContractSaveFragment;
    private SupplyContractFinishFragment supplyContractFinishFragment;
    private BusinessPageAdapter adapter;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.et_title)
    EditText et_title;
    /**
     * Index of the visible tab; stays 0 until the user changes page, which matches the first tab
     * shown.
     */
    private int currentPage;
    /**
     * Public, and may be null if the launching Intent carried no businessId extra.
     */
    public String businessId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_contract);
        // Binding must come after setContentView so the annotated ids exist in the inflated
        // layout.
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        businessId = getIntent().getStringExtra("businessId");

        setTitle("供应端信息合约管理");
        setRightTitle("发布", "#ffffff");
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PublishContractActivity.class);
                // A missing businessId is passed on as an empty string rather than null.
                intent.putExtra("businessId", businessId == null ? "" : businessId);
                startActivity(intent);
            }
        });
        init();
    }

    private void init() {
        supplyContractPublicFragment = new SupplyContractPublicFragment();
        supplyContractSaveFragment = new SupplyContractSaveFragment();
        supplyContractFinishFragment = new SupplyContractFinishFragment();
        list.add(supplyContractPublicFragment);
        list.add(supplyContractSaveFragment);
        list.add(supplyContractFinishFragment);

        adapter = new BusinessPageAdapter(getSupportFragmentManager(), list, title);
        viewpager.setAdapter(adapter);
        // setupWithViewPager takes its tab labels from the adapter, so the adapter has to be set
        // first.
        tablayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input trims to empty and is rejected with a toast before any
                // fragment is queried.
                String content = et_title.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showShortToast("请输入搜索内容");
                    return;
                }
                // There is no default branch, so an index outside 0 to 2 runs no search.
                switch (currentPage) {
                    case 0:
                        supplyContractPublicFragment.initData(content);
                        break;
                    case 1:
                        supplyContractSaveFragment.initData(content);
                        break;
                    case 2:
                        supplyContractFinishFragment.initData(content);
                        break;
                }
            }
        });


    }
}
