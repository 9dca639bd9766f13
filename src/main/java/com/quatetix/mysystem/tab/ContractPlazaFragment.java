/*
 * Builds the three plaza pages in the order of TITLES, passing each page its index as the filter,
 * and ties the tab strip to the pager. A search, from the keyboard's search action or the search
 * button, hands the entered title to whichever page is shown. Two buttons open the contract
 * information lists with type 0 or 1.
 */
package com.quatetix.mysystem.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.center.plaza.InformationContracActivity;
import com.quatetix.mysystem.center.plaza.PlazaContractFragment;
import com.quatetix.mysystem.home.optimization.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 联卖广场 (tab 2): the plaza's contract lists, one page per filter of PlazaContractFragment
 * (0 all, 1 ongoing, 2 ongoing in my city), a title search over the page shown, and the entries to
 * the ordinary and the product information contract lists.
 */
public class ContractPlazaFragment extends BaseFragment {
    private static final String[] TITLES = {"全部", "进行中", "同城"};

    @BindView(R.id.et_plaza_search)
    EditText mEtSearch;
    @BindView(R.id.tl_plaza)
    TabLayout mTlPlaza;
    @BindView(R.id.vp_plaza)
    ViewPager mVpPlaza;

    /**
     * Same order as TITLES and the pager pages; search relies on that to find the shown page by
     * pager index.
     */
    private List<Fragment> mFragments;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contract_plaza, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mFragments = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            mFragments.add(PlazaContractFragment.instatant(i));
        }
        mVpPlaza.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), Arrays.asList(TITLES), mFragments));
        // With three pages, this limit keeps all of them alive, so switching tabs does not rebuild
        // them.
        mVpPlaza.setOffscreenPageLimit(TITLES.length);
        mTlPlaza.setupWithViewPager(mVpPlaza);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, so other editor actions keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The pages load their own lists when shown.
     */
    @Override
    protected void loadData() {
    }

    private void search() {
        String title = getText(mEtSearch);
        // Empty text shows a toast and sends nothing to the pages.
        if (TextUtils.isEmpty(title)) {
            showShortToast("请输入搜索内容");
            return;
        }
        // The title then goes only to the page on screen, found by pager index. The cast holds
        // because every entry of mFragments is a PlazaContractFragment.
        showKeyboard(false);
        ((PlazaContractFragment) mFragments.get(mVpPlaza.getCurrentItem())).initData(title);
    }

    @OnClick({R.id.tv_plaza_search, R.id.tv_plaza_ordinary, R.id.tv_plaza_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_plaza_search:
                search();
                break;
            case R.id.tv_plaza_ordinary://普通信息合约
                // Both entries open the same activity and differ only in the type extra.
                startActivity(new Intent(mActivity, InformationContracActivity.class).putExtra("type", 0));
                break;
            case R.id.tv_plaza_goods://商品信息合约
                startActivity(new Intent(mActivity, InformationContracActivity.class).putExtra("type", 1));
                break;
            default:
                break;
        }
    }
}
