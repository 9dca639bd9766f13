/*
 * Sets up a tabbed import screen. After binding the views, it builds the three import fragments in
 * tab order and passes them, with tab titles in the same order, to one ViewPagerAdapter. The
 * TabLayout then takes its tabs from that pager.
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
import com.quatetix.mysystem.wallet.fragment.HelpWordImportFragment;
import com.quatetix.mysystem.wallet.fragment.KeystoreImportFragment;
import com.quatetix.mysystem.wallet.fragment.PrivateKeyImportFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 导入账户: the three ways of importing a wallet (mnemonic words, keystore, private key), one tab
 * each; the tab that imports closes this screen.
 */
public class ImportWalletActivity extends AppBaseActivity {

    @BindView(R.id.tl_wallet_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp_wallet_tabs)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_tabs);
        // Binding has to follow setContentView, because it looks the views up in the layout that
        // was just set.
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("导入账户");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HelpWordImportFragment());
        fragments.add(new KeystoreImportFragment());
        fragments.add(new PrivateKeyImportFragment());
        // The title list and the fragment list are built in the same order: mnemonic words,
        // keystore, private key.
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), Arrays.asList("助记词", "Keystore", "私钥"), fragments));
        // A limit of 2 keeps both neighbours of any page alive, so with three pages no page is
        // destroyed while switching and text the user typed stays in place.
        mViewPager.setOffscreenPageLimit(2);
        // This runs after setAdapter so the tabs are created from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
