/*
 * Shows a two-page tabbed list of service contracts, each page a ServiceContractFinishFragment,
 * under a title bar that can switch into a search box. onCreate binds the views and attaches the
 * listeners once, while onStart rebuilds the fragments and the adapter on every start. The shared
 * field status holds the selected page index. It decides which of the two fragments a search query
 * goes to, so the page listener must keep it in sync before any search runs.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.adapter.BusinessPageAdapter;
import com.quatetix.mysystem.center.fragment.ServiceContractFinishFragment;
import com.quatetix.mysystem.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceContractManagerActivity extends AppCompatActivity {
    @BindView(R.id.tb_service_title)
    TabLayout mLayout;
    @BindView(R.id.vp_service_content)
    ViewPager mViewPager;
    @BindView(R.id.tv_service_title)
    TextView mTextView;
    @BindView(R.id.tv_service_search)
    TextView mTextViewSearch;
    @BindView(R.id.et_service_serchContent)
    EditText mEditText;
    @BindView(R.id.iv_service_search)
    ImageView mImageView;

    private BusinessPageAdapter pageAdapter;
    private String[] stringLists;
    private List<Fragment> fragmentList;
    private ServiceContractFinishFragment fragment;
    /**
     * Index of the selected ViewPager page, 0 or 1 with the two fragments below. It starts at 0
     * and is not reset by onStart, so initData reopens the page that was last selected.
     */
    private int status;
    private ServiceContractFinishFragment finishFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_contract);
        // Binding must happen before setListener, which dereferences mEditText and mViewPager.
        ButterKnife.bind(this);
        ToolUtils.setWindowStatusBarColor(this,R.color.tab_tv);
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, so the fragment list and the adapter are
        // rebuilt each time the activity becomes visible.
        initData();
    }

    private void setListener() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only when the field has just become empty: the bar switches from search
                // mode back to title mode, and the current page is searched with an empty string.
                // For example, deleting the last character of "abc" on page 1 calls
                // finishFragment.searchContent(""). Edits that leave text in the field do nothing
                // here, so searching waits for the search button.
                if (mEditText.getText().toString().equals("")) {
                    mTextView.setVisibility(View.VISIBLE);
                    mEditText.setVisibility(View.GONE);
                    mTextViewSearch.setVisibility(View.GONE);
                    mImageView.setVisibility(View.VISIBLE);
                    if (status == 0) {
                       fragment.searchContent(mEditText.getText().toString());
                    } else if (status == 1) {
                        finishFragment.searchContent(mEditText.getText().toString());
                    }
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
                // Keeps status matching the visible tab so that searches reach the fragment on
                // screen.
                status = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        // The tab titles are handed to BusinessPageAdapter together with the fragment list.
        stringLists = getResources().getStringArray(R.array.service_navigation_title);
        fragmentList = new ArrayList<>();
        // Page 0 holds fragment and page 1 holds finishFragment. This order of adds is what makes
        // status 0 and 1 route searches to those two fields.
        fragment = ServiceContractFinishFragment.newInstance(0);
        fragmentList.add(fragment);
        finishFragment=ServiceContractFinishFragment.newInstance(4);
        fragmentList.add(finishFragment);
        // The TabLayout follows the pager's adapter, so its tabs are filled once setAdapter runs
        // below.
        mLayout.setupWithViewPager(mViewPager);
        pageAdapter = new BusinessPageAdapter(getSupportFragmentManager(), fragmentList, stringLists);
        mViewPager.setAdapter(pageAdapter);
        // A limit of 2 covers the one other page, so both fragments stay alive and either can
        // receive a searchContent call.
        mViewPager.setOffscreenPageLimit(2);
        // Reopens the page recorded in status after the adapter has been replaced.
        mViewPager.setCurrentItem(status);
    }

    @OnClick({R.id.iv_service_back, R.id.iv_service_search, R.id.tv_service_title, R.id.tv_service_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_service_back:
                finish();
                break;
            case R.id.iv_service_search:
                // Switches the bar into search mode: the title and the search icon hide, while the
                // input and its search button show. The text watcher reverses this when the field
                // is cleared.
                mTextView.setVisibility(View.GONE);
                mEditText.setVisibility(View.VISIBLE);
                mTextViewSearch.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.GONE);
                break;
            // Title clicks reach this method but take no action.
            case R.id.tv_service_title:
                break;
            case R.id.tv_service_search:
                // An empty query only shows a toast. Otherwise the text goes to the fragment of
                // the current page, chosen by status.
                if (TextUtils.isEmpty(mEditText.getText().toString())) {
                    Toast.makeText(this, "搜索内容为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (status == 0) {
                        fragment.searchContent(mEditText.getText().toString());
                    } else if (status == 1) {
                        finishFragment.searchContent(mEditText.getText().toString());
                    }
                }
                break;
        }
    }
}
