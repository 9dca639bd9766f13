/*
 * Shows a tabbed pager of categories fetched by a presenter, opening on the tab whose id matches
 * the activeId extra. onCreate creates the presenter with this activity as its view and calls
 * loadData once. The presenter answers through HandleData or onError. HandleData builds the
 * fragment adapter and links the tab bar. It then listens for page changes so that each selected
 * MyFragment loads its data.
 */
package com.quatetix.mysystem.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.MyAdapter;
import com.quatetix.mysystem.base.BaseActivity;
import com.quatetix.mysystem.bean.TemaiListBean;
import com.quatetix.mysystem.center.activity.CollectActivity;
import com.quatetix.mysystem.home.SearchActivity;
import com.quatetix.mysystem.tab.present.i.ITemaiPresenter;
import com.quatetix.mysystem.tab.present.iml.TemaiPresenter;
import com.quatetix.mysystem.tab.view.ITemaiView;

import java.util.List;

public class TemaiActivity extends BaseActivity implements ITemaiView {
    private ITemaiPresenter presenter;
    @BindView(R.id.tm_save_iv)
    ImageView tmSaveIv;
    @BindView(R.id.tm_search_iv)
    ImageView tmSearchIv;
    @BindView(R.id.temai_tablayout)
    TabLayout temaiTablayout;
    @BindView(R.id.temai_viewpager)
    ViewPager temaiViewpager;
    private List<TemaiListBean.ObjBean> list;
    /**
     * Keeps loadData from asking the presenter more than once.
     */
    private boolean isFirst = true;
    private MyAdapter adapter;


    // 跳转到哪个 活动
    private int activeId;

    private int status;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TemaiPresenter(this);
        setContentView(R.layout.fragment_temai);
        ButterKnife.bind(this);
        // Both extras default to 0 when the intent lacks them.
        status = getIntent().getIntExtra("status", 0);
        activeId = getIntent().getIntExtra("activeId", 0);
        loadData();
    }

    protected void loadData() {
        if (isFirst) {
            presenter.getData();
            isFirst = false;
        }
    }

    @OnClick({R.id.tm_save_iv, R.id.tm_search_iv, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tm_save_iv:
                startActivity(new Intent(this, CollectActivity.class));
                break;
            case R.id.tm_search_iv:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }


    @Override
    public void HandleData(TemaiListBean bean) {
        // When the reply is not a success or its list is null, nothing is built and the pager
        // stays empty.
        if (bean.isSuccess()) {
            list = bean.getObj();
            // Starts on the first tab when no id matches: for ids 5, 8 and 12 with activeId 8 the
            // loop picks page 1, and with activeId 9 it stays at 0.
            int page = 0;
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() == activeId) {
                        page = i;
                        break;
                    }
                }
                adapter = new MyAdapter(getSupportFragmentManager());
                // Keeps up to three pages on each side of the current one alive.
                temaiViewpager.setOffscreenPageLimit(3);
                adapter.setData(list, page);
                temaiViewpager.setAdapter(adapter);
                temaiTablayout.setupWithViewPager(temaiViewpager);
                // Five or more tabs scroll, while four or fewer share the bar's width.
                if (list.size() > 4) {
                    temaiTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    temaiTablayout.setTabMode(TabLayout.MODE_FIXED);
                }
                // Set before the listener is added, so the starting page is not announced to it;
                // the adapter already received that page through setData.
                temaiViewpager.setCurrentItem(page);
                // 监听页面切换
                temaiViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Every adapter item must be a MyFragment, or this cast throws.
                        MyFragment item = (MyFragment) adapter.getItem(position);
                        item.setLoadPosition(position);
                        item.loadData();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

            }
        }
    }

    @Override
    public void onError(String msg) {
        // The presenter's error text is shown to the user as it is.
        showMessage(msg);
    }
}
