/*
 * Hosts a two-page tabbed screen for applying for service-fee invoices. onCreate sets the layout,
 * the up button and the title, then initView builds the page list and wires the pager and the tabs
 * to it. The first page is for making a new application and the second lists past applications.
 * The tab labels in mTitle are matched to the pages by position, so the two lists must change
 * together.
 */
package com.quatetix.mysystem.center.invoice.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.adapter.BusinessPageAdapter;
import com.quatetix.mysystem.center.audit.ZoomInTransform;
import com.quatetix.mysystem.center.invoice.fragment.ServiceApplyInvoiceFragment;
import com.quatetix.mysystem.center.invoice.fragment.ServiceApplyRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务费发票申请Activity
 */
public class ServiceInvoiceApplyActivity extends AppBaseActivity {

    @BindView(R.id.tl_my_invoice)
    TabLayout mTlMyInvoice;
    @BindView(R.id.vp_my_invoice)
    ViewPager mVpMyInvoice;
    private BusinessPageAdapter mPageAdapter;
    /**
     * Pages are added in the same order as mTitle, because the adapter pairs each page with its
     * label by index.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private String[] mTitle = {"申请发票", "申请记录"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_invoice_apply);
        setDisplayHomeAsUpEnabled(true);
        setTitle("服务费发票自助申请");
        // Runs after setContentView because initView works on the tab and pager fields bound to
        // this layout.
        initView();
    }

    private void initView() {
        try {
            mFragmentList.add(ServiceApplyInvoiceFragment.getInstance());
            mFragmentList.add(ServiceApplyRecordFragment.getInstance());
            mPageAdapter = new BusinessPageAdapter(getSupportFragmentManager(), mFragmentList, mTitle);
            mVpMyInvoice.setAdapter(mPageAdapter);
            mVpMyInvoice.setOffscreenPageLimit(3);
            // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
            // selection and swiping in step, so the adapter must be set first.
            mTlMyInvoice.setupWithViewPager(mVpMyInvoice);
            mVpMyInvoice.setPageTransformer(true, new ZoomInTransform());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
