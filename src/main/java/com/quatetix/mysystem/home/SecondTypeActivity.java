/*
 * Shows one product category: a banner, a header image, paged category shortcuts and a two-column
 * product grid that pages through refresh and load-more. Results from SecondTypePresenter arrive
 * in onGetTypeSuccess, which updates the grid every time. It builds the category pages only once,
 * and the banner and header image only on the first page-1 result. The field currentPage is the
 * shared page cursor: refresh resets it to 1, load-more increments it, and a failed load-more
 * rolls it back. initView must run before the first response, so the click listener and the
 * adapter exist when the pages are built.
 */
package com.quatetix.mysystem.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.TwoTypeGoodsAdapter;
import com.quatetix.mysystem.banner.Banner;
import com.quatetix.mysystem.banner.listenner.OnBannerListener;
import com.quatetix.mysystem.banner.loader.GlideImageLoader;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.bean.SearchResultBean;
import com.quatetix.mysystem.bean.SecondTypeBannerBean;
import com.quatetix.mysystem.bean.SecondTypeBean;
import com.quatetix.mysystem.bean.TypeBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.home.presenter.SearchResultPresenter;
import com.quatetix.mysystem.home.presenter.SearchResultPresenterImpl;
import com.quatetix.mysystem.home.presenter.SecondTypePresenter;
import com.quatetix.mysystem.home.presenter.SecondTypePresenterImpl;
import com.quatetix.mysystem.home.typetab.TypePageFragment;
import com.quatetix.mysystem.home.typetab.TypePagerAdapter;
import com.quatetix.mysystem.home.view.SearchResultView;
import com.quatetix.mysystem.home.view.SecondTypeView;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.quatetix.mysystem.widget.ResizableImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both a category presenter and a search presenter; the search callbacks
 * share the same grid and page cursor.
 */
public class SecondTypeActivity extends AppBaseActivity implements SecondTypeView, SearchResultView {

    @BindView(R.id.action_bar_right_title)
    TextView rightTitle;

    @BindView(R.id.vp_view)
    ViewPager vpView;
    @BindView(R.id.dot_layout)
    LinearLayout dotLayout;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.iv_title)
    ResizableImageView ivTitle;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Holds one TypePageFragment per pager page; it is built in initTypePage, and its size sets
     * how many dots are drawn.
     */
    private TypePagerAdapter adapter;
    private List<Fragment> list;
    /**
     * Buffer for the categories of the page being filled; it is replaced with a new list after
     * every full page of five.
     */
    List<TypeBean> datas;
    TwoTypeGoodsAdapter goodsAdapter;
    TypeBean typeBean;
    String cityId;
    /**
     * Cleared after the first page-1 result, so later refreshes keep the banner and header image
     * already shown.
     */
    private boolean isFirstPic = true;
    TypePageFragment.OnTypeClickListener onTypeClickListener;
    /**
     * 搜索的接口
     **/
    SearchResultPresenter Searchpresenter;

    String typeId;
    String typeName;
    /**
     * Page cursor sent with every category request, starting at 1; page 1 replaces the grid and
     * higher pages append to it.
     */
    int currentPage = 1;
    int pageSize = 10;
    SecondTypePresenter presenter;
    boolean isLoadFirst = true;
    /**
     * Set after the first successful response, so the category pager and its dots are built only
     * once.
     */
    boolean isTypeInit = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_type);
        setDisplayHomeAsUpEnabled(true);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        // typeName sets the title, and typeId is sent with every category request.
        typeId = getIntent().getStringExtra("typeId");
        typeName = getIntent().getStringExtra("typeName");
        // A name containing this keyword gets a fixed zone title instead of the name itself.
        if (typeName.contains("健康")) {
            setTitle("健康优选专区");
        }else {
            setTitle(typeName);
        }

        presenter = new SecondTypePresenterImpl(this);
        Searchpresenter = new SearchResultPresenterImpl(this);
        // The city id comes from preferences, or is empty when none is stored, and is sent with
        // each request.
        cityId = AppPreference.getAppPreference().getString("cityId", "");
        initView();
        initData();
    }

    private void initView() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Banner height is 5/12 of the screen width; for example, a 1080 px wide screen gives a
        // 450 px tall banner.
        double height = metrics.widthPixels * 0.4166666666666667;
        ViewGroup.LayoutParams layoutParams = homeBanner.getLayoutParams();
        layoutParams.height = (int) height;
        homeBanner.setLayoutParams(layoutParams);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The cursor advances before the request, and onGetTypeFail undoes this if the
                // request fails: page 3 failing drops the cursor back to 2, so the next load-more
                // asks for 3 again.
                currentPage++;
                presenter.getTypeData(currentPage, pageSize, typeId, cityId);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                showLoading();
                // A refresh restarts at page 1, so the response replaces the grid instead of
                // appending to it.
                currentPage = 1;
                presenter.getTypeData(currentPage, pageSize, typeId, cityId);
            }
        });
        // Created here, before any response arrives, because initTypePage attaches it to each
        // category page fragment.
        onTypeClickListener = new TypePageFragment.OnTypeClickListener() {
            @Override
            public void onTypeClick(TypeBean data) {
                Intent intent = new Intent(SecondTypeActivity.this, SearchActivity.class);
                intent.putExtra("productClassId", data.getId());
                startActivity(intent);
            }
        };
        goodsAdapter = new TwoTypeGoodsAdapter();
        goodsAdapter.setOnItemClickListener(new TwoTypeGoodsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, String productID, View view) {
                Intent intent = new Intent(SecondTypeActivity.this, InfoActivity.class);
                intent.putExtra("productID", productID);
                startActivity(intent);
            }
        });
        rvGoodsList.setLayoutManager(new GridLayoutManager(this, 2));
        rvGoodsList.setAdapter(goodsAdapter);
        // With nested scrolling off, the grid does not take part in nested-scroll dispatch with a
        // scrolling parent.
        rvGoodsList.setNestedScrollingEnabled(false);
        rvGoodsList.addItemDecoration(new ItemDivider().setDividerWith(DpPxUtil.dp2px(this, 2)).setDividerColor(Color.TRANSPARENT));
        rightTitle.setVisibility(View.VISIBLE);
        // The right title shows only the search icon, drawn at its end; tapping it opens search
        // with no extras.
        rightTitle.setText("");
        rightTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ico_tm_search_white, 0);
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SecondTypeActivity.this, SearchActivity.class));
            }
        });
    }

    private void initData() {
        showLoading();
        // The first request asks for page 1 with the default page size of 10.
        presenter.getTypeData(currentPage, pageSize, typeId, cityId);
    }


    /**
     * Needs list to be built first. A single page hides the dots; otherwise one 15 by 15 px dot is
     * added per page, each after the first with a 5 px left margin. The selector background shows
     * which dot is selected.
     */
    private void initDots() {
        if (list.size() == 1) {
            dotLayout.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < list.size(); i++) {
                View view = new View(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
                if (i != 0) {
                    params.leftMargin = 5;
                }
                view.setLayoutParams(params);
                view.setBackgroundResource(R.drawable.selector_type_dot);
                dotLayout.addView(view);
            }
        }


    }

    private void updateIntroAndDot() {
        // This local shadows the paging cursor field; it is the pager's visible page index, and
        // only the dot with that index is marked selected.
        int currentPage = vpView.getCurrentItem();
        for (int k = 0; k < dotLayout.getChildCount(); k++) {
            dotLayout.getChildAt(k).setSelected(k == currentPage);
        }
    }

    @Override
    public void onGetTypeSuccess(SecondTypeBean obj) {
        dismissLoading();
        // The grid updates on every response, while the flags below keep load-more and refresh
        // from rebuilding the pager or restarting the banner.
        initProductList(obj);
        if (!isTypeInit) {
            initTypePage(obj);
            isTypeInit = true;
        }
        // Runs only for the first page-1 response, since isFirstPic is then cleared.
        if (currentPage == 1 && isFirstPic) {
            initBanner(obj);
            initIndexPic(obj);
            isFirstPic = false;
        }
    }

    private void initIndexPic(SecondTypeBean obj) {
        SecondTypeBannerBean data = obj.getIndexImgVo();
        // The picture path is appended to the image host. The application context ties the request
        // to the app rather than to this activity, and RESOURCE caching keeps the decoded,
        // transformed image on disk.
        Glide.with(getApplication())
                .load("http://image.shop.example" + (data == null ? "" : obj.getIndexImgVo().getPicture()))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter())
                .into(ivTitle);
    }

    private void initProductList(SecondTypeBean obj) {
        List<GoodsListBean> productList = obj.getListProductFrontVo();
        // Page 1 ends the refresh animation and replaces the data; any other page ends load-more
        // and appends.
        if (currentPage == 1) {
            refresh.finishRefreshing();
            goodsAdapter.setDataList(productList);
        } else {
            refresh.finishLoadmore();
            goodsAdapter.addItems(productList);
        }
    }

    private void initBanner(SecondTypeBean obj) {
        List<String> path = new ArrayList<>();
        // With no banner images, a single empty path is used so the banner still gets one item.
        if (obj.getListIndexImgVo() == null || obj.getListIndexImgVo().size() == 0) {
            path.add("");
        } else {
            for (int i = 0; i < obj.getListIndexImgVo().size(); i++) {
                // Each banner URL is the image host followed by the picture path from the
                // response.
                path.add("http://image.shop.example" + obj.getListIndexImgVo().get(i).getPicture());
            }
        }
        homeBanner.setImages(path)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {

                    }
                })
                .start();
    }

    /**
     * Splits the categories into pager pages of five; for example, 12 categories give pages of 5,
     * 5 and 2. With an exact multiple such as 10, the last item closes a full page, so no empty
     * page is added. A null or empty list builds nothing, so the pager and dots stay empty.
     */
    private void initTypePage(SecondTypeBean obj) {
        List<TypeBean> typeBeanList = obj.getListProductClassVo();
        if (typeBeanList != null && typeBeanList.size() > 0) {
            list = new ArrayList<>();
            datas = new ArrayList<>();
            int page = 0;
            // five categories per page
            for (int i = 0; i < typeBeanList.size(); i++) {
                datas.add(typeBeanList.get(i));
                // Every fifth item closes a page and starts a fresh buffer; the else branch
                // flushes a partial last page.
                if ((i + 1) % 5 == 0) {
                    TypePageFragment onepage = TypePageFragment.getInstance(page, 5, datas);
                    onepage.setOnTypeClickListener(onTypeClickListener);
                    list.add(onepage);
                    datas = new ArrayList<>();
                } else if (i == typeBeanList.size() - 1) {
                    TypePageFragment lastpage = TypePageFragment.getInstance(page, 5, datas);
                    lastpage.setOnTypeClickListener(onTypeClickListener);
                    list.add(lastpage);
                }
            }
            initDots();
            // Keeps up to four pages on each side of the current one alive, so swiping among them
            // does not recreate the fragments.
            vpView.setOffscreenPageLimit(4);
            adapter = new TypePagerAdapter(getSupportFragmentManager(), list, this);
            vpView.setAdapter(adapter);
            vpView.setCurrentItem(0);
            // The page listener is attached only after this call, so the first page's dot is
            // selected here directly.
            updateIntroAndDot();
            vpView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Each page selection re-marks the dots to match the new page.
                    updateIntroAndDot();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    @Override
    public void onGetTypeFail(String msg) {
        dismissLoading();
        // Only a load-more is rolled back, so the next attempt asks for the same page again; page
        // 1 stays at 1.
        if (currentPage > 1) {
            currentPage--;
        }
        // Both animations are ended because the failure may come from either a refresh or a
        // load-more.
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        // A message containing this in-progress text is not shown; every other message is toasted.
        if (msg.contains("请求中,请稍候重试")) {
        } else {
            showShortToast(msg);
        }
    }

    @Override
    public void onSearchFail(String message) {
        dismissLoading();
        showShortToast(message);
        refresh.finishRefreshing();
        refresh.finishLoadmore();
    }

    @Override
    public void onSearchSuccess(SearchResultBean searchResultBean) {
        dismissLoading();
        // Search results follow the same rule as category results: page 1 replaces the grid and
        // later pages append.
        if (currentPage == 1) {
            refresh.finishRefreshing();
            goodsAdapter.setDataList(searchResultBean.getList());
        } else {
            refresh.finishLoadmore();
            goodsAdapter.addItems(searchResultBean.getList());
        }
    }
}
