package com.quatetix.mysystem.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.SearchGoodsAdapter;
import com.quatetix.mysystem.base.BaseActivity;
import com.quatetix.mysystem.bean.OrderByBean;
import com.quatetix.mysystem.bean.SearchResultBean;
import com.quatetix.mysystem.center.adapter.BusinessPageAdapter;
import com.quatetix.mysystem.center.fragment.GoodsFragment;
import com.quatetix.mysystem.center.fragment.ShopFragment;
import com.quatetix.mysystem.home.presenter.SearchResultPresenter;
import com.quatetix.mysystem.home.presenter.SearchResultPresenterImpl;
import com.quatetix.mysystem.home.view.SearchResultView;
import com.quatetix.mysystem.tab.TaoBaoFragment;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.widget.ItemDivider;
import com.quatetix.mysystem.widget.OrderByPopwindow;
import com.quatetix.mysystem.widget.SearchSelectPopwindow;
import com.hys.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NewSearchResultActivity extends BaseActivity implements SearchResultView {

    SearchResultPresenter presenter;
    SearchGoodsAdapter searchGoodsAdapter;
    int type = 0;
    @BindView(R.id.rv_type)
    TextView rvType;
    String content;
    int currentPage = 1;
    int pageSize = 20;
    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;
    ItemDivider gridItemDivider;
    ItemDivider listItemDivider;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_order_all)
    TextView tvOrderAll; //综合
    @BindView(R.id.tv_order_sell)
    TextView tvOrderSell;//销量
    @BindView(R.id.tv_sx)
    TextView tvSx; //筛选
    private String orderBy;
    private int maxPrice;
    private int minPrice;
    int orderSelectPosition = 0;
    List<OrderByBean> datas = new ArrayList<>();
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    private GoodsFragment goodsFragment;
    private ShopFragment shopFragment;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private String[] title_top = {"商品", "供应端", "淘宝"};
    //选项卡界面
    private List<Fragment> list = new ArrayList<>();
    //ViewPager适配器
    private BusinessPageAdapter pageAdapter;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_et_search)
    EditText searchEtSearch;
    @BindView(R.id.search_home_menu_iv)
    ImageView searchHomeMenuIv;
    private int indexPage = 0;
    private TaoBaoFragment taoBaoFragment;
    private int position;
    String cityId;
    String title;
    String isFrom;
    String productClassId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_home_search_result);
        hideToolBar();
        ButterKnife.bind(this);
        presenter = new SearchResultPresenterImpl(this);
        title = getIntent().getStringExtra("title");
        isFrom = getIntent().getStringExtra("isFrom");
        productClassId = getIntent().getStringExtra("productClassId");
        cityId = AppPreference.getAppPreference().getString("cityId", "");
        initView();
        if ("925".equals(productClassId)) {
            content = "轻奢";
        } else if ("926".equals(productClassId)) {
            content = "天上人间";
        } else if ("927".equals(productClassId)) {
            content = "奥若拉";
        }
    }


    private void initView() {
        goodsFragment = GoodsFragment.getIntace(title, productClassId, isFrom);
        shopFragment = ShopFragment.getIntace(title, productClassId, isFrom);
        list.add(goodsFragment);
        list.add(shopFragment);
        taoBaoFragment = TaoBaoFragment.getIntace(title);
        list.add(taoBaoFragment);
        //ViewPager设置适配器
        pageAdapter = new BusinessPageAdapter(getSupportFragmentManager(), list, title_top);
        viewpager.setAdapter(pageAdapter);
        //TableLayout设置ViewPager
        tablayout.setupWithViewPager(viewpager);
        searchEtSearch.setText(title);
        linearLayoutManager = new LinearLayoutManager(NewSearchResultActivity.this);
        gridLayoutManager = new GridLayoutManager(NewSearchResultActivity.this, 2);
        //初始化适配器
        searchGoodsAdapter = new SearchGoodsAdapter(NewSearchResultActivity.this, R.layout.item_first_linearlayout);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indexPage = position;
                if (position == 0) {
                    llOrder.setVisibility(View.VISIBLE);
                    searchEtSearch.setHint("搜商品");
                } else if (position == 1) {
                    llOrder.setVisibility(View.GONE);
                    searchEtSearch.setHint("搜供应端");
                } else if (position == 2) {
                    llOrder.setVisibility(View.VISIBLE);
                    searchEtSearch.setHint("搜淘宝");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 返回键回退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intentr = new Intent();
            intentr.putExtra("isFinish", 1);
            setResult(RESULT_OK, intentr);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        return false;
    }

    @OnClick({R.id.search_et_search, R.id.tv_sx, R.id.tv_order_all, R.id.tv_order_sell, R.id.rv_type, R.id.search_tv, R.id.search_home_menu_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_et_search:
                Intent intent = new Intent();
                intent.putExtra("title", title);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.rv_type:
                if (indexPage == 2) {
                    if (!(taoBaoFragment.collCyclerview.getLayoutManager() instanceof GridLayoutManager)) {
                        position = ((LinearLayoutManager) taoBaoFragment.collCyclerview.getLayoutManager()).findFirstVisibleItemPosition();
                        taoBaoFragment.collCyclerview.setLayoutManager(new GridLayoutManager(NewSearchResultActivity.this, 2));
                        taoBaoFragment.mTaoBaoAdapter.setResLayoutId(R.layout.item_taobao_vertical);
                    } else {
                        position = ((GridLayoutManager) taoBaoFragment.collCyclerview.getLayoutManager()).findFirstVisibleItemPosition();
                        taoBaoFragment.collCyclerview.setLayoutManager(new LinearLayoutManager(NewSearchResultActivity.this));
                        taoBaoFragment.mTaoBaoAdapter.setResLayoutId(R.layout.item_taobao_horizontal);
                    }
                    taoBaoFragment.collCyclerview.setAdapter(taoBaoFragment.mTaoBaoAdapter);
                    taoBaoFragment.collCyclerview.scrollToPosition(position);
                } else {

                    if (!(goodsFragment.collCyclerview.getLayoutManager() instanceof GridLayoutManager)) {
                        position = ((LinearLayoutManager) goodsFragment.collCyclerview.getLayoutManager()).findFirstVisibleItemPosition();
                        goodsFragment.collCyclerview.setLayoutManager(new GridLayoutManager(NewSearchResultActivity.this, 2));
                        goodsFragment.searchGoodsAdapter.setResLayoutId(R.layout.search_goods_item_grid);
                    } else {
                        position = ((GridLayoutManager) goodsFragment.collCyclerview.getLayoutManager()).findFirstVisibleItemPosition();
                        goodsFragment.collCyclerview.setLayoutManager(new LinearLayoutManager(NewSearchResultActivity.this));
                        goodsFragment.searchGoodsAdapter.setResLayoutId(R.layout.search_goods_item);
                    }
                    goodsFragment.collCyclerview.setAdapter(goodsFragment.searchGoodsAdapter);
                    goodsFragment.collCyclerview.scrollToPosition(position);
                }
                break;
            case R.id.search_tv:
                if (indexPage == 2) {
                    taoBaoFragment.doSearch(title, "", 0, 0);
                } else {
                    currentPage = 1;
                    if (indexPage == 0) {
                        goodsFragment.doSearch(productClassId, title, orderBy, minPrice, maxPrice, currentPage, pageSize, cityId);
                    }else{
                        shopFragment.initData(title);
                    }
                }
                break;
            case R.id.search_home_menu_iv:
                Intent intentr = new Intent();
                intentr.putExtra("isFinish", 1);
                setResult(RESULT_OK, intentr);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.tv_order_all:
                showOrderPop();
                break;
            case R.id.tv_order_sell:
                if (indexPage == 2) {
                    taoBaoFragment.doSearch(title, "total_sales_des", 0, 0);
                } else {
                    //销量
                    orderSelectPosition = 1;
                    tvOrderAll.setTextColor(Color.parseColor(getString(R.color.text_gray)));
                    tvOrderSell.setTextColor(Color.parseColor(getString(R.color.text_light_red)));
                    currentPage = 1;
                    orderBy = "sales:desc";
                    goodsFragment.doSearch(productClassId, title, orderBy, minPrice, maxPrice, currentPage, pageSize, cityId);
                }
                break;
            case R.id.tv_sx:
                //筛选
                showSelectPop();
                break;
        }
    }

    private void showSelectPop() {
        SearchSelectPopwindow pop = new SearchSelectPopwindow(this);
        pop.showAtLocation(llOrder, Gravity.RIGHT, 0, 0);
        pop.setOnResetButtonClickListener(() -> {
            if (indexPage == 2) {
                taoBaoFragment.doSearch(title, "", 0, 0);
            } else {
                currentPage = 1;
                minPrice = 0;
                maxPrice = 0;
                goodsFragment.doSearch(productClassId, title, orderBy, minPrice, maxPrice, currentPage, pageSize, cityId);
            }
        });
        pop.setOnConfimButtonClickListener((mminPrice, mmaxPrice) -> {
            currentPage = 1;
            minPrice = mminPrice;
            maxPrice = mmaxPrice;
            if (indexPage == 2) {
                taoBaoFragment.doSearch(title, "total_sales_des", minPrice, maxPrice);
            } else {
                goodsFragment.doSearch(productClassId, title, orderBy, minPrice, maxPrice, currentPage, pageSize, cityId);
            }
        });
    }

    private void showOrderPop() {
        OrderByPopwindow pop = new OrderByPopwindow(this, (position, orderByBean) -> {
            //综合
            orderSelectPosition = 0;
            tvOrderAll.setTextColor(Color.parseColor(getString(R.color.text_light_red)));
            tvOrderAll.setText(orderByBean.getName());
            tvOrderSell.setTextColor(Color.parseColor(getString(R.color.text_gray)));
            currentPage = 1;
            if (indexPage == 2) {
                switch (orderByBean.getName()) {
                    case "综合排序":
                    case "好评数":
                    case "新品上市时间":
                        taoBaoFragment.doSearch(title, "", 0, 0);
                        break;
                    case "价格升序":
                        taoBaoFragment.doSearch(title, "price_asc", 0, 0);
                        break;
                    case "价格降序":
                        taoBaoFragment.doSearch(title, "price_des", 0, 0);
                        break;
                    case "销量":
                        taoBaoFragment.doSearch( title, "total_sales_des", 0, 0);
                        break;
                }
            } else {
                orderBy = orderByBean.getCode();
                goodsFragment.doSearch(productClassId, title, orderBy, minPrice, maxPrice, currentPage, pageSize, cityId);
            }

        }, goodsFragment.datas);
        pop.setAnimationStyle(0);
        pop.showAsDropDown(llOrder);
    }


    /**
     * 搜索失败
     */
    @Override
    public void onSearchFail(String message) {
        dismissLoading();
        if (!message.contains("请求中,请稍候重试")) {
            showShortToast(message);
        }
    }

    /**
     * 搜索成功
     */
    @Override
    public void onSearchSuccess(SearchResultBean searchResultBean) {
        dismissLoading();
        datas = searchResultBean.getOrderBy();
        if (currentPage == 1) {

            if (searchResultBean.getList() != null && searchResultBean.getList().size() == 0) {
                ToastUtils.getInstance().show(getApplicationContext(), "暂无相关产品");
            }else{
                searchGoodsAdapter.setDataList(searchResultBean.getList());
            }
        } else {
            searchGoodsAdapter.addItems(searchResultBean.getList());
        }
    }

}
