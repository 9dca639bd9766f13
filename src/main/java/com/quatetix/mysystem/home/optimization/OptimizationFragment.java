/*
 * Shows a paged, pull-to-refresh product feed in a RecyclerView whose rows are built from server
 * JSON. The mode argument picks the source. RECOMMEND loads a home index on page 1 and an
 * unfiltered product list on later pages. OTHER shows category tabs, then a product list filtered
 * by category id and search title. TEA loads nothing. Rows pile up in mList: page 1 rebuilds it
 * and later pages append through mMoreList. Refresh, load-more, tab clicks and search events all
 * change page, id or title and call initParams, and failed later pages step page back.
 */
package com.quatetix.mysystem.home.optimization;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.QuanTumProductBean;
import com.quatetix.mysystem.bean.TypeBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.center.activity.H5Activity;
import com.quatetix.mysystem.home.SearchActivity;
import com.quatetix.mysystem.home.TimeLimitActivity;
import com.quatetix.mysystem.home.TypeActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.payadvance.NewPayAdvanceActivity;
import com.quatetix.mysystem.tab.TemaiActivity;
import com.quatetix.mysystem.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own refresh and load-more listener and the listener for each adapter click
 * type, so user input reaches the methods below.
 */
public class OptimizationFragment extends BaseFragment implements OnRefreshLoadMoreListener, OptimizationMultiAdapter.OnItemClickListener, OptimizationMultiAdapter.OnHotItemClickListener, OptimizationMultiAdapter.OnProductItemClickListener, OptimizationMultiAdapter.OnBannerItemClickListener, OptimizationMultiAdapter.OnItemTabClickListener {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private OptimizationMultiAdapter mAdapter;
    /**
     * Rows built from responses, given to the adapter at construction and again in setNewData.
     * onRefresh clears it, page-1 conversions append to it, and later pages extend it with
     * mMoreList.
     */
    private LinkedList<OptimizationeHelp> mList = new LinkedList<>();
    /**
     * Holds the single row built for a page after the first. It is cleared before that row is
     * staged, then appended onto mList by postSmartRefresh.
     */
    private List<OptimizationeHelp> mMoreList = new ArrayList<>();
    private Bundle mBundle;
    /**
     * Page number starting at 1 and put in the request URL. It goes up before a load-more request,
     * resets to 1 on refresh, and drops back after a failed later page so the next load-more asks
     * for it again.
     */
    private int page = 1;
    /**
     * Set when the first load starts, so later loadData calls do not request again.
     */
    private boolean isDataLoaded = false;
    private Unbinder mUnbinder;
    /**
     * Search keyword sent as the title query parameter in OTHER mode. Tab clicks and the first
     * load clear it, and search events set it.
     */
    private String title = "";
    /**
     * Last keyword taken from a search event, compared with title so the same search is not
     * repeated.
     */
    private String currentTitle = "";
    /**
     * Preference read in loadData: while it is true the first load is skipped. other() writes it
     * back as false.
     */
    private Boolean isLaze;
    private int mMode;
    /**
     * Category from the arguments, read only in OTHER mode. Its child list supplies the tab rows
     * and keeps the selected state that clicks change.
     */
    private OptimizationTypeEntity mEntity;
    /**
     * Latest tab-selection subscription, disposed in onDestroyView. A newer click replaces it.
     */
    private Disposable mSubscribe;
    /**
     * Sent as productClassId. It starts as the category's id and becomes the id of whichever tab
     * or sub-tab is clicked.
     */
    private String id;
    /**
     * Time in milliseconds when an OTHER request was started, compared with the reply time to
     * choose how the loading dialog is dismissed.
     */
    private long times;

    /**
     * Stores mode and category as fragment arguments so they survive recreation. initView reads
     * them back under the same keys "mode" and "Types".
     */
    public static OptimizationFragment newInstance(@OptimizationMode int mode, OptimizationTypeEntity entity) {
        OptimizationFragment fragment = new OptimizationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putSerializable("Types", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.optimization_fragment, container, false);
        // Binds the @BindView fields. initView uses them, so it must run after this.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;

    }

    private void initView() {
        //设置刷新控件监听
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Removes the change animation, so rows refreshed with notifyItemChanged (as tab selection
        // does) redraw without a cross-fade.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        //设置适配器
        mAdapter = new OptimizationMultiAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        //点击item事件
        mAdapter.setOnItemClickListener(this);
        mAdapter.setHotOnItemClickListener(this);
        mAdapter.setOnBannerItemClickListener(this);
        mAdapter.setOnProductItemClickListener(this);
        mAdapter.setOnItemTabClickListener(this);
        // Registered here and unregistered in onDestroyView, so search events only arrive while
        // the view exists.
        EventBus.getDefault().register(this);
        mBundle = getArguments();
        mMode = mBundle.getInt("mode");
        // In OTHER mode the category argument must be present, because its id is read at once.
        if (mMode == OptimizationMode.OTHER) {
            mEntity = (OptimizationTypeEntity) mBundle.getSerializable("Types");
            id = mEntity.getId();
        }
    }


    @Override
    protected void loadData() {
        // Loads at most once per fragment, and only when the isLaze preference is false; otherwise
        // the fragment waits for a refresh.
        isLaze = (Boolean) SharedPreferencesUtils.getInstance().get("isLaze", false);
        if (!isDataLoaded) {
            if (!isLaze) {
                isDataLoaded = true;
                title = "";
                initParams(true);
            }
        }
    }

    private void initParams(boolean isShow) {
        // isShow only controls the page-1 loading dialog in RECOMMEND. OTHER always shows the
        // dialog through other().
        switch (mMode) {
            case OptimizationMode.RECOMMEND:
                recommend(isShow);
                break;
            case OptimizationMode.OTHER:
                // On page 1 the tab rows are built and posted before the request, so they come
                // ahead of the products.
                if (page == 1)
                    convertDataOther(page, OptimizationeHelp.TYPE_CATEGORY_SECOND, mEntity.getListChild());
                // Uri.encode escapes the search text, so spaces or Chinese characters keep the
                // query valid. An empty title sends title= with no value.
                String url = "http://api.shop.example/front/businessProduct/quantum/" + page + "/20?title=" + Uri.encode(title) + "&productClassId=" + id;
                // Read in the response callbacks to decide whether dismissing the dialog is
                // delayed.
                times = System.currentTimeMillis();
                other(url);
                break;
            case OptimizationMode.TEA:
                break;
        }
    }

    private void recommend(boolean isShow) {
        // Page 1 posts to the index endpoint and builds section rows. Later pages hand other() the
        // quantum list URL without title or class filters.
        if (page == 1) {
            //滚动到顶部
            if (mRecyclerView != null)
                mRecyclerView.scrollToPosition(0);
            if (isShow) {
                showLoading();
            }
            OkGo.<String>post("http://api.shop.example/front/product/healthyIndex")
                    .execute(new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (isShow) {
                                dismissLoading();
                            }
                            try {
                                OptimizationBean bean = new Gson().fromJson(s, OptimizationBean.class);
                                // A successful reply with a null obj only shows a toast and ends
                                // the refresh. A failed reply shows the server message.
                                if (bean.isSuccess()) {
                                    OptimizationBean.ObjBean objBean = bean.getObj();
                                    if (objBean != null) {
                                        convertComment(objBean);
                                    } else if (page == 1) {
                                        showShortToast("暂无数据");
                                        if (mSmartRefreshLayout != null)
                                            mSmartRefreshLayout.finishRefresh();
                                    }
                                } else {
                                    showMessage(bean.getMsg());
                                }

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                showMessage(e.getMessage());
                                if (mSmartRefreshLayout != null)
                                    mSmartRefreshLayout.finishRefresh();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            showMessage(e.getMessage());
                            if (mSmartRefreshLayout != null) {
                                // Ends whichever indicator is running, the refresh for page 1 or
                                // the load-more otherwise.
                                if (page == 1) {
                                    mSmartRefreshLayout.finishRefresh();
                                } else {
                                    mSmartRefreshLayout.finishLoadMore();
                                }
                                if (isShow) {
                                    dismissLoading();
                                }

                            }
                        }
                    });
        } else {
            String url = "http://api.shop.example/front/businessProduct/quantum/" + page + "/20";
            System.out.println("url-------------------" + url);
            other(url);
        }

    }

    /**
     * Builds page-1 rows in a fixed order: banner, new-product title, image and list, best-seller
     * title, image and list, then an all-products header and list. Each section is skipped when
     * its data is empty. A section title is added when either its image list or its product list
     * has items, and only the first image is used. Later pages add nothing here.
     */
    private void convertComment(OptimizationBean.ObjBean objBean) {
        if (page == 1) {
            if (objBean.getHealthyPlayImg() != null && objBean.getHealthyPlayImg().size() > 0) {
                OptimizationeHelp bannerEntity = new OptimizationeHelp();
                bannerEntity.setImages(objBean.getHealthyPlayImg());
                bannerEntity.setType(OptimizationeHelp.TYPE_BANNER);
                mList.add(bannerEntity);
            }

            if ((objBean.getNewProducts() != null && objBean.getNewProducts().size() > 0) || (objBean.getHealthyNewImg() != null && objBean.getHealthyNewImg().size() > 0)) {
                //新品上架标题
                OptimizationeHelp newTitleEntity = new OptimizationeHelp();
                newTitleEntity.setType(OptimizationeHelp.TYPE_ONE);
                newTitleEntity.setTitle("新品上架");
                mList.add(newTitleEntity);
                //新品上架图片
                if (objBean.getHealthyNewImg() != null && objBean.getHealthyNewImg().size() > 0) {
                    OptimizationeHelp newImageEntity = new OptimizationeHelp();
                    newImageEntity.setType(OptimizationeHelp.TYPE_TWO);
                    newImageEntity.setSingleImage(objBean.getHealthyNewImg().get(0));
                    mList.add(newImageEntity);

                }
                //新品上架列表
                if (objBean.getNewProducts() != null && objBean.getNewProducts().size() > 0) {
                    List<OptimizationBean.ObjBean.SellWellProductsBean> newProducts = objBean.getNewProducts();
                    OptimizationeHelp newListEntity = new OptimizationeHelp();
                    newListEntity.setType(OptimizationeHelp.TYPE_THREE);
                    newListEntity.setNewList(newProducts);
                    mList.add(newListEntity);
                }
            }
            //热销商品
            if ((objBean.getSellWellProducts() != null && objBean.getSellWellProducts().size() > 0) || (objBean.getHealthySellWellImg() != null && objBean.getHealthySellWellImg().size() > 0)) {
                //热销商品标题
                OptimizationeHelp hotTitleEntity = new OptimizationeHelp();
                hotTitleEntity.setType(OptimizationeHelp.TYPE_ONE);
                hotTitleEntity.setTitle("热销商品");
                mList.add(hotTitleEntity);
                //热销商品图片
                if (objBean.getHealthySellWellImg() != null && objBean.getHealthySellWellImg().size() > 0) {
                    OptimizationeHelp hotImageEntity = new OptimizationeHelp();
                    hotImageEntity.setType(OptimizationeHelp.TYPE_TWO);
                    hotImageEntity.setSingleImage(objBean.getHealthySellWellImg().get(0));
                    mList.add(hotImageEntity);

                }
                //热销商品列表
                if (objBean.getSellWellProducts() != null && objBean.getSellWellProducts().size() > 0) {
                    List<OptimizationBean.ObjBean.SellWellProductsBean> sellWellProducts = objBean.getSellWellProducts();
                    OptimizationeHelp hotListEntity = new OptimizationeHelp();
                    hotListEntity.setType(OptimizationeHelp.TYPE_THREE);
                    hotListEntity.setNewList(sellWellProducts);
                    mList.add(hotListEntity);
                }
            }
            //全部商品
            if (objBean.getManyProducts() != null && objBean.getManyProducts().size() > 0) {
                // The all-products section is two rows: a TYPE_FOUR header with no data, then a
                // TYPE_FIVE row carrying the list.
                List<QuanTumProductBean.ObjBean.ListBean> manyProducts = new ArrayList<>(objBean.getManyProducts());
                OptimizationeHelp manyTitleEntity = new OptimizationeHelp();
                manyTitleEntity.setType(OptimizationeHelp.TYPE_FOUR);
                mList.add(manyTitleEntity);
                OptimizationeHelp manyListEntity = new OptimizationeHelp();
                manyListEntity.setType(OptimizationeHelp.TYPE_FIVE);
                manyListEntity.setOtherList(manyProducts);
                mList.add(manyListEntity);
            }
            // Posts the whole rebuilt mList and ends the refresh.
            postSmartRefresh(page);
        }
    }

    /**
     * Shared request for product-list pages in both modes. It clears the isLaze preference so a
     * later loadData is not skipped, shows the loading dialog, and on page 1 scrolls to the top.
     */
    private void other(String url) {
        SharedPreferencesUtils.getInstance().put("isLaze", false);
        showLoading();
        if (page == 1) {
            if (mRecyclerView != null)
                mRecyclerView.scrollToPosition(0);
        }
        OkGo.<String>post(url)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The elapsed time is in milliseconds and is compared with 6. Only a
                            // reply within 6 ms of times dismisses through a six-second
                            // Flowable.timer on the main thread; any slower reply dismisses at
                            // once.
                            if (System.currentTimeMillis() - times < 6) {
                                Flowable.timer(6, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) {
                                        dismissLoading();
                                    }
                                });
                            } else {
                                dismissLoading();
                            }
                            QuanTumProductBean bean = new Gson().fromJson(s, QuanTumProductBean.class);
                            if (bean.isSuccess() && bean.getObj() != null) {
                                // A non-empty list becomes one TYPE_FIVE row. An empty page 1
                                // shows a toast and redraws whatever rows mList already holds. An
                                // empty later page ends loading with the no-more-data state.
                                if (bean.getObj().getList() != null && bean.getObj().getList().size() > 0) {
                                    convertDataOther(page, OptimizationeHelp.TYPE_FIVE, bean.getObj().getList());
                                } else if (page == 1) {
                                    showShortToast("暂无数据");
                                    mAdapter.notifyDataSetChanged();
                                    if (mSmartRefreshLayout != null)
                                        mSmartRefreshLayout.finishRefresh();
                                } else {
                                    showShortToast("暂无更多数据");
                                    if (mSmartRefreshLayout != null)
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                showShortToast("暂无数据");
                                // A failed or empty reply also undoes the page increment of a
                                // load-more.
                                finishPaging();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            showShortToast(e.getMessage());
                            finishPaging();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Uses the same delay rule as the success path.
                        if (System.currentTimeMillis() - times < 6) {
                            Flowable.timer(6, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) {
                                    dismissLoading();
                                }
                            });
                        } else {
                            dismissLoading();
                        }
                        showShortToast(e.getMessage());
                        if (mSmartRefreshLayout != null) {
                            if (page == 1) {
                                mSmartRefreshLayout.finishRefresh();
                            } else {
                                mSmartRefreshLayout.finishLoadMore();
                            }
                            super.onError(call, response, e);
                        }
                        // Steps back so the failed page is requested again on the next load-more.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }


    /**
     * With TYPE_CATEGORY_SECOND it adds the tab row and, when the tab at mPosition has children, a
     * sub-tab row. Any other type wraps the product list as one row: it is added to mList on page
     * 1 or staged in mMoreList on later pages. The unchecked casts need TypeBean lists for the tab
     * type and product beans otherwise.
     */
    private void convertDataOther(int page, int pageType, List<?> data) {
        if (pageType == OptimizationeHelp.TYPE_CATEGORY_SECOND) {
            if (data != null && data.size() > 0) {
                OptimizationeHelp entity = new OptimizationeHelp();
                entity.setType(pageType);
                List<TypeBean> typeBeanList = (List<TypeBean>) data;
                entity.setCategoryList(typeBeanList);
                mList.add(entity);
                // mPosition is the last clicked tab and is kept across refreshes, so the sub-tab
                // row follows that tab.
                List<TypeBean> listChild = typeBeanList.get(mPosition).getListChild();
                boolean isAdd = false;
                if (listChild != null && listChild.size() > 0) {
                    for (TypeBean typeBean : listChild) {
                        // Example: children [A, B] with no 全部 entry get a selected 全部 at index 0
                        // carrying the parent tab's id, giving [全部, A, B]. A single child [A] is
                        // selected itself instead. The insertion changes the category's own list,
                        // so this check stops a second 全部 on later refreshes and keeps the user's
                        // selection.
                        if (typeBean.getName().equals("全部")) {
                            isAdd = true;
                        }
                    }
                    if (!isAdd && listChild.size() > 1) {
                        TypeBean headTypeBean = new TypeBean();
                        headTypeBean.setName("全部");
                        headTypeBean.setId(typeBeanList.get(mPosition).getId());
                        headTypeBean.setSelect(true);
                        listChild.add(0, headTypeBean);
                    } else if (!isAdd)
                        listChild.get(0).setSelect(true);
                    OptimizationeHelp categoryChildEntity = new OptimizationeHelp();
                    categoryChildEntity.setType(OptimizationeHelp.TYPE_CATEGORY);
                    categoryChildEntity.setFourCategoryList(listChild);
                    mList.add(categoryChildEntity);
                }

            }
        } else {
            List<QuanTumProductBean.ObjBean.ListBean> listBeans = (List<QuanTumProductBean.ObjBean.ListBean>) data;
            OptimizationeHelp entity = new OptimizationeHelp();
            entity.setType(pageType);
            entity.setOtherList(listBeans);
            // Later pages stage the row instead, because postSmartRefresh merges mMoreList into
            // mList itself.
            if (page == 1)
                mList.add(entity);
            else {
                mMoreList.clear();
                mMoreList.add(entity);
            }
        }
        postSmartRefresh(page);
    }

    /**
     * Page 1 gives the adapter the whole mList and ends the refresh. A later page appends
     * mMoreList and notifies only the new range: with 6 rows and one staged row, it notifies
     * position 6, count 1. When the bound layout is null, as after unbinding, nothing is posted.
     */
    private void postSmartRefresh(int page) {
        if (mSmartRefreshLayout != null) {
            if (page == 1) {
                mAdapter.setNewData(mList);
                mSmartRefreshLayout.finishRefresh();
            } else {
                int size = mList.size();
                mList.addAll(mMoreList);
                mAdapter.notifyItemRangeInserted(size, mMoreList.size());
                mSmartRefreshLayout.finishLoadMore();
            }
        }

    }

    /**
     * Ends the running indicator and steps page back after a failed later page so it is retried.
     */
    private void finishPaging() {
        if (mSmartRefreshLayout != null) {
            if (page == 1) {
                mSmartRefreshLayout.finishRefresh();
            } else {
                mSmartRefreshLayout.finishLoadMore();
            }
        }
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, and the failure paths undo this.
        page++;
        initParams(false);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only the visible fragment clears and reloads, so a refresh while hidden leaves its rows
        // as they were. Resetting page to 1 makes each conversion rebuild from the start.
        if (getUserVisibleHint()) {
            mList.clear();
            page = 1;
            initParams(false);
        }

    }

    /**
     * Index of the selected top-level tab. It chooses whose children form the sub-tab row and
     * which child list onItemClick edits.
     */
    private int mPosition = 0;

    @Override
    public void onItemTabClick(int position, TypeBean bean) {
        title = "";
        List<TypeBean> listChild = mEntity.getListChild();
        if (listChild != null && listChild.size() > 0) {
            mSubscribe = Observable.just(listChild).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<List<TypeBean>, List<TypeBean>>() {
                @Override
                public List<TypeBean> apply(List<TypeBean> typeBeans) {
                    for (TypeBean typeBean : typeBeans) {
                        if (typeBean.getName().equals(bean.getName())) {
                            typeBean.setSelect(true);
                            id = bean.getId();
                        } else {
                            typeBean.setSelect(false);
                        }

                    }
                    mAdapter.notifyItemChanged(0);
                    return typeBeans;
                }
            }).subscribe(new Consumer<List<TypeBean>>() {
                @Override
                public void accept(List<TypeBean> typeBeans) {
                    System.out.println("--------->" + id);
                    mPosition = position;
                    mEntity.setListChild(typeBeans);
                    if (mSmartRefreshLayout != null)
                        mSmartRefreshLayout.autoRefresh();
                }
            });
        }
    }

    @Override
    public void onItemClick(View view, TypeBean bean) {
        title = "";
        List<TypeBean> listChild = mEntity.getListChild().get(mPosition).getListChild();
        if (listChild != null && listChild.size() > 0) {
            mSubscribe = Observable.just(listChild).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<List<TypeBean>, List<TypeBean>>() {
                @Override
                public List<TypeBean> apply(List<TypeBean> typeBeans) {
                    List<TypeBean> typeNew = new ArrayList<>();
                    for (TypeBean typeBean : typeBeans) {
                        if (typeBean.getName().equals(bean.getName())) {
                            typeBean.setSelect(true);
                            id = bean.getId();
                        } else {
                            typeBean.setSelect(false);
                        }
                        typeNew.add(typeBean);
                    }
                    mAdapter.notifyItemChanged(1);
                    return typeNew;
                }
            }).subscribe(new Consumer<List<TypeBean>>() {
                @Override
                public void accept(List<TypeBean> typeBeans) {
                    System.out.println("--------->" + id);
                    mEntity.getListChild().get(mPosition).setListChild(typeBeans);
                    if (mSmartRefreshLayout != null)
                        mSmartRefreshLayout.autoRefresh();
                }
            });


        }
    }

    @Override
    public void onHotItemClick(View view, OptimizationBean.ObjBean.SellWellProductsBean bean) {
        jumpActivity(bean.getId(), bean.getGiveNumber());
    }


    @Override
    public void onProItemClick(QuanTumProductBean.ObjBean.ListBean bean) {
        jumpActivity(bean.getId(), bean.getGiveNumber());
    }

    @Override
    public void onBannerItemClick(int position, List<OptimizationBean.ObjBean.HealthyPlayImgBean> banners) {
        String linkAddress = banners.get(position).getLinkAddress();
        Intent intent;
        switch (banners.get(position).getLinkType()) {
            case 1://限时抢
                intent = new Intent(getActivity(), TimeLimitActivity.class);
                startActivity(intent);
                break;
            case 2://预购
                intent = new Intent(getActivity(), NewPayAdvanceActivity.class);
                startActivity(intent);
                break;
            case 3:
                if ("925".equals(linkAddress) || "926".equals(linkAddress) || "927".equals(linkAddress)) {
                    intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("productClassId", linkAddress);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), TypeActivity.class);
                    startActivity(intent);
                }
                break;
            case 4://商品
                intent = new Intent(getActivity(), InfoActivity.class);
                intent.putExtra("productID", linkAddress);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(getActivity(), TemaiActivity.class);
                intent.putExtra("productID", linkAddress);
                startActivity(intent);
                break;
            case 6://H5编辑
                intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("content", linkAddress);
                startActivity(intent);
                break;

        }
    }

    /**
     * 首页商品点击事件
     */
    private void jumpActivity(String productID, int giveNumber) {
        // Opens the detail screen with the id, give number and an isFront flag set to true.
        System.out.println("productID--------->" + productID);
        Intent intent = new Intent(getActivity(), InfoActivity.class);
        intent.putExtra("productID", productID);
        intent.putExtra("givenumber", giveNumber);
        intent.putExtra("isFront", true);
        startActivity(intent);
    }

    //搜索事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SearchEventBus(SearchMessage message) {
        // Runs on the main thread and reacts only to search messages while the fragment is
        // visible. Null content counts as empty, and a keyword equal to the current title is
        // ignored. Otherwise the title is stored and autoRefresh reloads page 1; only OTHER mode
        // sends title in its URL.
        if (message.getTag().equals("SEARCH_MESSAGE") && getUserVisibleHint()) {
            System.out.println("message" + message.getContent());
            currentTitle = message.getContent() == null ? "" : message.getContent();
            if (!currentTitle.equals(title)) {
                title = currentTitle;
                mSmartRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null)
            mUnbinder.unbind();

        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
    }

}
