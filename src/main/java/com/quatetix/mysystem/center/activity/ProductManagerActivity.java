/*
 * Hosts two contract list pages in tabs, sharing one title search box. init builds two
 * ProductManagerFragment instances for types 1 and 0, gives them to the pager with the tab titles,
 * and tracks the selected page in currentPage. A search from the keyboard action or from the
 * search icon reloads only the fragment on the current page, which can read the typed text through
 * the public sTitle field. EventBus string events and page changes call setType on the matching
 * fragment; the activity registers with EventBus in onCreate and unregisters in onDestroy.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.adapter.BusinessPageAdapter;
import com.quatetix.mysystem.center.fragment.ProductManagerFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductManagerActivity extends AppBaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.et_title)
    EditText et_title;
    ProductManagerFragment productManagerFragment;
    ProductManagerFragment productManagerFragmentMoven;
    /**
     * Static handle to this screen's root layout so other code can reach it; onDestroy clears it
     * only while it still points at this instance's view, so a newer instance's layout is kept.
     */
    public static LinearLayout mLayout;
    private List<Fragment> list = new ArrayList<>();
    private BusinessPageAdapter adapter;
    /**
     * Tab titles in pager order: index 0 pairs with the type-1 fragment and index 1 with the
     * type-0 fragment.
     */
    private String[] title = new String[]{"已发布的合约","已保存的合约"};
    private String businessId;
    /**
     * Index of the selected tab, used to choose which fragment a search reloads.
     */
    private int currentPage = 0;
    /**
     * Trimmed search text, updated by the TextWatcher after every edit.
     */
    public String sTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_manager);
        ButterKnife.bind(this);
        mLayout = (LinearLayout) findViewById(R.id.ll_product_layout);
        setTitle("智能合约管理");
        setDisplayHomeAsUpEnabled(true);
        setRightTitle("发布", "#ffffff");
        // Registration is needed for onMessageEvent to receive posts; it is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        businessId = getIntent().getStringExtra("businessId");
        // The right-hand toolbar button opens the add screen, passing on businessId and the
        // portType extra this activity received.
        setRightListener((v) -> startActivity(new Intent(getApplicationContext(), AddProductActivity.class)
                .putExtra("businessId",businessId)
                .putExtra("portType",getIntent().getStringExtra("portType"))));
        //将软键盘设置为不显示
        showKeyboard(false);
        init();
        showKeyboard(false);
    }

    @Subscribe
    public void onMessageEvent(String event) {
        // "SaveContract" targets the second-page fragment (type 0) and "NewContract" the first
        // (type 1); any other string is ignored.
        if (event.equals("SaveContract")){
            productManagerFragmentMoven.setType(0);
        }else if (event.equals("NewContract")) {
            productManagerFragment.setType(1);
        }
    }

    private void init() {
        // The first argument sets each fragment's type: 1 for the first tab and 0 for the second,
        // matching the order of title.
        productManagerFragment = ProductManagerFragment.getInstance(1,businessId);
        productManagerFragmentMoven = ProductManagerFragment.getInstance(0,businessId);
        list.add(productManagerFragment);
        list.add(productManagerFragmentMoven);
        adapter = new BusinessPageAdapter(getSupportFragmentManager(), list, title);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Re-applies the page's own type on each selection, so switching to tab 1 sets
                // type 0 on its fragment.
                if (position == 0) {
                    productManagerFragment.setType(1);
                } else if (position == 1) {
                    productManagerFragmentMoven.setType(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                sTitle = editable.toString().trim();
            }
        });

        et_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The empty check uses the raw text, while sTitle holds the trimmed text.
                    if (TextUtils.isEmpty(et_title.getText().toString())) {
                        showShortToast("请输入名称后再试");
                    } else {
                        showKeyboard(false);
                        if (currentPage == 0) {
                            productManagerFragment.getData();
                        } else {
                            productManagerFragmentMoven.getData();
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }


    @OnClick(R.id.iv_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Same rule as the keyboard search action: empty input shows a toast, otherwise
                // the current page's fragment reloads.
                if (TextUtils.isEmpty(et_title.getText().toString())) {
                    showShortToast("请输入名称后再试");
                } else {
                    showKeyboard(false);
                    if (currentPage == 0) {
                        productManagerFragment.getData();
                    } else {
                        productManagerFragmentMoven.getData();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Compares against this instance's view so that a static reference set by another instance
        // is kept.
        if (mLayout == findViewById(R.id.ll_product_layout)) {
            mLayout = null;
        }
    }
}
