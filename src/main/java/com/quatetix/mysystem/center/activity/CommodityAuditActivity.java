/*
 * Lists goods under qualification review in three tabs of CommodityAuditFragment: all, approved
 * ("Y") and rejected ("N"). A search text and a product class chosen in SelectTypeActivity form
 * the filter. refreshFragment passes them to whichever tab is selected. It runs when the search
 * icon is tapped with text present, when the search field becomes empty, and when a class is
 * returned.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.adapter.BusinessPageAdapter;
import com.quatetix.mysystem.center.fragment.CommodityAuditFragment;
import com.quatetix.mysystem.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 商品列表
 */
public class CommodityAuditActivity extends AppBaseActivity {
    @BindView(R.id.tv_commodityAudit_classify)
    TextView mTextView;
    @BindView(R.id.tb_commodityAudit_title)
    TabLayout mLayout;
    @BindView(R.id.vp_commodityAudit_content)
    ViewPager mViewPager;
    @BindView(R.id.iv_commodityAudit_search)
    ImageView mImageView;
    @BindView(R.id.et_commodityAudit_search)
    EditText mEditTextSearch;

    /**
     * Request code used to match the class picker's result in onActivityResult.
     */
    public static int SELECT_TYPE = 10088;// 审核分类

    private Unbinder unbinder;
    private CommodityAuditFragment auditFragmentAll;
    private CommodityAuditFragment auditFragmentPass;
    private CommodityAuditFragment auditFragmentUnPass;

    /**
     * Stays empty until a class is picked. After that it is reused by every later search.
     */
    private String productClassId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_audit);
        unbinder = ButterKnife.bind(this);
        setTitle("审核商品资质");
        setDisplayHomeAsUpEnabled(true);
        initData();
        setListener();
    }

    private void setListener() {

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit but refreshes only once the field is empty. That drops the
                // text filter and keeps the class filter.
                if (TextUtils.isEmpty(mEditTextSearch.getText().toString())) {
                    refreshFragment();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Starts at 0, matching the pager's first tab. refreshFragment relies on it to
                // pick the target fragment.
                selectPisition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private BusinessPageAdapter pageAdapter;
    private String[] stringLists;// 标题
    private int selectPisition;// 页面选中位置
    private List<Fragment> fragmentList;

    private void initData() {
        // Titles are matched by index with the three fragments added below.
        stringLists = getResources().getStringArray(R.array.commodity_audit);
        fragmentList = new ArrayList<>();
        // 1.全部
        auditFragmentAll = CommodityAuditFragment.newInstance(0, "");
        fragmentList.add(auditFragmentAll);
        // 2.审核通过
        auditFragmentPass = CommodityAuditFragment.newInstance(1, "Y");
        fragmentList.add(auditFragmentPass);
        // 3.审核未通过
        auditFragmentUnPass = CommodityAuditFragment.newInstance(2, "N");
        fragmentList.add(auditFragmentUnPass);
        pageAdapter = new BusinessPageAdapter(getSupportFragmentManager(), fragmentList, stringLists);
        mViewPager.setAdapter(pageAdapter);
        mLayout.setupWithViewPager(mViewPager);
    }

    @OnClick({R.id.iv_commodityAudit_search, R.id.tv_commodityAudit_classify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_commodityAudit_search:
                if (TextUtils.isEmpty(mEditTextSearch.getText())) {
                    ToolUtils.showShortToast(CommodityAuditActivity.this, "搜索内容为空", false);
                } else {
                    refreshFragment();
                }
                break;
            case R.id.tv_commodityAudit_classify:
                Intent intent = new Intent(getApplicationContext(), SelectTypeActivity.class);
                // Type 0 is passed to the picker; its result returns a display label under "type"
                // and a class id under "id".
                intent.putExtra("Type", 0);
                startActivityForResult(intent, SELECT_TYPE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick fails the RESULT_OK check and leaves the label and filter unchanged.
        if (requestCode == SELECT_TYPE && resultCode == RESULT_OK) {
            mTextView.setText(data.getStringExtra("type"));
            productClassId = data.getStringExtra("id");
            refreshFragment();
        }
    }

    /**
     * Only the selected tab is refreshed. The other two keep their previous results.
     */
    private void refreshFragment() {
        if (selectPisition == 0) {
            auditFragmentAll.getSearchContent(productClassId, mEditTextSearch.getText().toString());
        } else if (selectPisition == 1) {
            auditFragmentPass.getSearchContent(productClassId, mEditTextSearch.getText().toString());
        } else if (selectPisition == 2) {
            auditFragmentUnPass.getSearchContent(productClassId, mEditTextSearch.getText().toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the ButterKnife view bindings made in onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
