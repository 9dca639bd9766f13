/*
 * Hosts two tabs, invoice titles and application records, as fragments in a ViewPager tied to a
 * TabLayout. A header button opens AddInvoiceActivity with type "02". Views are bound with
 * ButterKnife right after setContentView and before initView uses them, and onPageSelected records
 * the selected tab index in mCurrentPage.
 */
package com.quatetix.mysystem.center.invoice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.adapter.BusinessPageAdapter;
import com.quatetix.mysystem.center.audit.ZoomInTransform;
import com.quatetix.mysystem.center.invoice.fragment.ApplyRecordFragment;
import com.quatetix.mysystem.center.invoice.fragment.InvoiceTitleFragment;

import java.util.ArrayList;
import java.util.List;

public class MyInvoiceActivity extends AppBaseActivity {

    @BindView(R.id.tl_my_invoice)
    TabLayout mTlMyInvoice;
    @BindView(R.id.vp_my_invoice)
    ViewPager mVpMyInvoice;
    private BusinessPageAdapter mPageAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Tab labels, in the same order as the fragments added in initView.
     */
    private String[] mTitle = {"发票抬头", "申请记录"};
    private InvoiceTitleFragment mInvoiceTitleFragment;
    private ApplyRecordFragment mApplyRecordFragment;
    private int mCurrentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoice);
        // Binding must follow setContentView so the views exist to be looked up.
        ButterKnife.bind(this);
        setTitle("我的发票");
        setRightTitle("添加抬头","#FFFFFF");
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyInvoiceActivity.this, AddInvoiceActivity.class).putExtra
                        ("type","02"));
            }
        });
        setDisplayHomeAsUpEnabled(true);
        initView();
        setListener();
        initData();
    }

    private void initView() {
        try {
            mFragmentList.add(InvoiceTitleFragment.getInstance());
            mFragmentList.add(ApplyRecordFragment.getInstance());
            mPageAdapter = new BusinessPageAdapter(getSupportFragmentManager(), mFragmentList, mTitle);
            mVpMyInvoice.setAdapter(mPageAdapter);
            // A limit of 3 exceeds the two pages, so both fragments stay alive when the user
            // switches tabs.
            mVpMyInvoice.setOffscreenPageLimit(3);
            mTlMyInvoice.setupWithViewPager(mVpMyInvoice);
            mVpMyInvoice.setPageTransformer(true, new ZoomInTransform());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListener() {
        mVpMyInvoice.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {

    }
}
