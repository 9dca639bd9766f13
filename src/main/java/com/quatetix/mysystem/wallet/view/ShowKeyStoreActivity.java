/*
 * Reads the keystore string from the launching intent once and gives the same value to both
 * fragments, one per tab. The fragments go into a ViewPagerAdapter, and the TabLayout mirrors its
 * pages.
 */
package com.quatetix.mysystem.wallet.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.home.optimization.ViewPagerAdapter;
import com.quatetix.mysystem.wallet.fragment.KeystoreCodeFragment;
import com.quatetix.mysystem.wallet.fragment.KeystoreFileFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 导出Keystore: the exported keystore (extra keystore) as text to copy and as a QR code.
 */
public class ShowKeyStoreActivity extends AppBaseActivity {

    @BindView(R.id.tl_wallet_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp_wallet_tabs)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_tabs);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("导出Keystore");
        // A missing extra gives null, and that null is passed unchanged to both fragments.
        String keystore = getIntent().getStringExtra("keystore");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(KeystoreFileFragment.newInstance(keystore));
        fragments.add(KeystoreCodeFragment.newInstance(keystore));
        // No offscreen limit is set here; with only two pages, the default limit of one keeps both
        // pages alive.
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), Arrays.asList("Keystore文件", "二维码"), fragments));
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
