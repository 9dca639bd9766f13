/*
 * Shows a paged two-column product grid whose data source depends on the status argument. Statuses
 * 1 to 4 page through a product endpoint, with the page number and size in the path. Status 5
 * queries another endpoint, sending keyword, sort and price filters as query parameters. onCreate
 * maps status to the url and filter fields, and initView wires the adapter for that status plus
 * the load-more listener. loadData, doLoadMore, doRefresh and doSearch each set the shared page
 * counter current before calling one of the two getData overloads. Both callbacks replace the list
 * on page 1, append on later pages, and step current back after a failed later page so the next
 * load-more asks for that page again.
 */
package com.quatetix.mysystem.tab;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.PreferredCommodityAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.OrderByBean;
import com.quatetix.mysystem.bean.SearchResultBean;
import com.quatetix.mysystem.bean.TaoBaoBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.tab.present.i.IMyPresenter;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomePageFragment extends BaseFragment {


    @BindView(R.id.my_recyclerview)
    public RecyclerView myRecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    private View view;
    /**
     * Read once in onCreate. Values 1 to 5 each have a branch there, and any other value leaves
     * url null.
     */
    private int status;

    private boolean isFirst = true;
    private boolean isAllCity = false;
    private String code = "";
    private String activeId = "";
    /**
     * 1-based page number shared by both request paths. Loads raise or reset it before requesting,
     * and failures lower it again but never below 1.
     */
    private int current = 1;
    /**
     * Put into the path by the statuses 1 to 4 request. The status 5 request sends its own literal
     * page_size instead.
     */
    private int size = 20;
    private int page;
    private IMyPresenter presenter;

    private String cityId = "";
    private PreferredCommodityAdapter mPreferredCommodityAdapter;

    private String url;

    private String titleName;
    private String produceType;
    private String isRecommend;
    /**
     * Set by onCreate for statuses 1 and 2, replaced by doSearch, and sent as the sort parameter
     * by the status 5 request when non-empty.
     */
    private String orderBy;
    private int minPrice;//最小价格
    private int maxPrice;//最大价格
    private boolean isMySystem;
    /**
     * Replaced whole by the orderBy list of each successful statuses 1 to 4 response.
     */
    public List<OrderByBean> datas = new ArrayList<>();

    /**
     * The three flags go into the argument bundle so onCreate can read them back, including after
     * Android re-creates the fragment.
     */
    public static HomePageFragment getInstance(int status, boolean isMySystem, boolean isAllCity) {
        HomePageFragment my = new HomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putBoolean("isMySystem", isMySystem);
        bundle.putBoolean("isAllCity", isAllCity);
        my.setArguments(bundle);
        return my;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the bundle set by getInstance, because getArguments() returns null for a fragment
        // created without arguments.
        status = getArguments().getInt("status");
        isAllCity = getArguments().getBoolean("isAllCity", false);
        isMySystem = getArguments().getBoolean("isMySystem");
        // Statuses 1 and 2 share one endpoint and differ only in the filter sent: produceType "2"
        // versus isRecommend "1". Statuses 3 and 4 share another endpoint and set no filter or
        // sort.
        if (status == 1) {
            titleName = "限时特卖";
            url = "http://shop.example/front/product/page";
            produceType = "2";
            orderBy = "createtime:desc";
        } else if (status == 2) {
            titleName = "热推商品";
            url = "http://shop.example/front/product/page";
            isRecommend = "1";
            orderBy = "createtime:desc";
        } else if (status == 3) {
            titleName = "最新商品";
            url = "http://shop.example/front/businessProduct/page";
        } else if (status == 4) {
            url = "http://shop.example/front/businessProduct/page";
            titleName = "推荐商品";
        } else if (status == 5) {
            url = "http://taobao.example:9809/IMFront/taobao/productList.do";
            titleName = "淘宝";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isFirst = true;
        view = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Binding must come before initView, which dereferences myRecyclerview and refresh.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Any exception while wiring the list is logged and swallowed, so the view is still
        // returned.
        try {
            myRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            myRecyclerview.setNestedScrollingEnabled(false);
            // Status 5 uses its own adapter and item layout and gets no divider. The other
            // statuses add a transparent 2dp divider between cells.
            if (status == 5) {
                mResultList = new ArrayList<>();
                mTaoBaoAdapter = new TaoBaoAdapter(mActivity, R.layout.item_taobao_vertical);
                // The clicked bean itself is passed to the detail screen. The log line reads the
                // same item again from the adapter by position.
                mTaoBaoAdapter.setOnItemClickListener((position, bean, view) -> {
                    Log.d("taobao", mTaoBaoAdapter.getDataList().get(position).getShortTitle());
                    Intent intent = new Intent(getActivity(), TaoBaoInfoActivity.class);
                    intent.putExtra("TaoBaoBean", bean);
                    startActivity(intent);
                });
                myRecyclerview.setAdapter(mTaoBaoAdapter);
            } else {
                myRecyclerview.addItemDecoration(new ItemDivider()
                        .setDividerColor(Color.TRANSPARENT)
                        .setDividerWith(DpPxUtil.dp2px(getActivity(), 2)));
                mPreferredCommodityAdapter = new PreferredCommodityAdapter(getActivity(), R.layout.item_first);
                // The cast tells the compiler which listener type the lambda implements. The
                // detail screen gets the product id plus that item's residualQuantity, looked up
                // by position.
                mPreferredCommodityAdapter.setOnItemClickListener((PreferredCommodityAdapter.OnItemClickListener) (productId, position) -> {
                    Intent intent = new Intent(getActivity(), InfoActivity.class);
                    intent.putExtra("productID", productId);
                    intent.putExtra("residualQuantity", mPreferredCommodityAdapter.getDataList().get(position).getResidualQuantity());
                    startActivity(intent);
                });
                myRecyclerview.setAdapter(mPreferredCommodityAdapter);
            }

            // Pull-down refresh is disabled, so the gesture only reaches onLoadMore. doRefresh can
            // still be called directly.
            refresh.setEnableRefresh(false);
            refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Passing null clears any listener left by an earlier external doLoadMore
                    // call.
                    doLoadMore(null);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    doRefresh();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("taobao", e.toString());
        }

    }

    @Override
    public void loadData() {

        // Always restarts at page 1. The spinner is dismissed in both the success and error
        // callbacks of either request.
        showLoading();
        current = 1;
        if (status == 5) {
            getData();
        } else {
            getData(orderBy, minPrice, maxPrice);
        }
    }

    /**
     * Lets a caller of doLoadMore learn when that request has ended, whether it succeeded or
     * failed.
     */
    public interface OnLoadDataListener {
        void onLoadFinish();
    }

    private OnLoadDataListener onLoadDataListener;

    /**
     * The stored listener replaces the previous one. current is advanced before requesting and the
     * callbacks undo it on failure: 3 becomes 4, and an error brings it back to 3.
     */
    public void doLoadMore(OnLoadDataListener onLoadDataListener) {
        this.onLoadDataListener = onLoadDataListener;
        current = current + 1;
        if (status == 5) {
            getData();
        } else {
            getData(orderBy, minPrice, maxPrice);
        }
    }

    /**
     * Resets to page 1 without showing the loading spinner, and keeps the current listener.
     */
    public void doRefresh() {
        current = 1;
        if (status == 5) {
            getData();
        } else {
            getData(orderBy, minPrice, maxPrice);
        }
    }

    private void getData(String orderBy, int minPrice, int maxPrice) {
        // The path carries page and size, so page 2 requests url + "/2/20". cityId is "1" when
        // isAllCity is set, otherwise the saved city, defaulting to an empty string. The tag lets
        // OkGo cancel these requests as a group.
        GetRequest request = OkGo.get(url
                + "/" + current
                + "/" + size)
                .tag("Search")
                .params("cityId", isAllCity ? "1" : AppPreference.getAppPreference().getString("cityId", ""))
                .params("query", 1)
                .params("accountId", memberId)
                .params("produceType", produceType)
                .params("isRecommend", isRecommend)
                .params("isMySystem", isMySystem);
        request.execute(new JsonCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The listener fires before parsing, so it still runs when parsing throws.
                    if (onLoadDataListener != null) {
                        onLoadDataListener.onLoadFinish();
                    }
                    dismissLoading();
                    // finishRefresh runs before any decrement below, so it ends the animation that
                    // matches the page actually requested.
                    finishRefresh();
                    Gson gson = new Gson();
                    Type type = new TypeToken<HttpResultBean<SearchResultBean>>() {
                    }.getType();
                    // The TypeToken keeps the generic SearchResultBean type for Gson. A body that
                    // fails to parse, or a null obj, throws into the catch below.
                    HttpResultBean<SearchResultBean> data = gson.fromJson(s, type);
                    if (data.getSuccess()) {
                        datas = data.getObj().getOrderBy();
                        if (current == 1) {
                            // On page 1, an empty list clears the old items and shows a toast.
                            // A null list skips the size check and goes straight to setDataList.
                            if (data.getObj().getList() != null && data.getObj().getList().size() == 0) {
                                mPreferredCommodityAdapter.setDataList(data.getObj().getList());
                                showShortToast("暂无相关产品");
                            } else {
                                mPreferredCommodityAdapter.setDataList(data.getObj().getList());
                            }
                        } else {
                            // Pages after the first append to the existing items instead of
                            // replacing them.
                            mPreferredCommodityAdapter.addItems(data.getObj().getList());//加载更多
                        }
                    } else {
                        // A failure message containing that fixed retry text is suppressed, and
                        // any other message is toasted.
                        if (!data.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(data.getMsg());
                        }
                        // A failed later page steps back so the next load-more retries the same
                        // page. Page 1 stays at 1.
                        if (current > 1) {
                            current--;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (current > 1) {
                        current--;
                    }
                }
            }

            // Mirrors the success path: ends the spinner and animation, steps back a later page,
            // then notifies the listener last.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                finishRefresh();
                if (current > 1) {
                    current--;
                }
                if (onLoadDataListener != null) {
                    onLoadDataListener.onLoadFinish();
                }

            }

        });
    }

    /**
     * Builds the status 5 query from the fields title, orderBy, minPrice, maxPrice and current
     * rather than from parameters. Results go to mTaoBaoAdapter.
     */
    public void getData() {

        GetRequest request = OkGo.get(url);
        Map<String, String> stringMap = new HashMap<>();
        // An empty search title falls back to a fixed default keyword, so q is always sent.
        if (isEmpty(title))
            stringMap.put("q", "星河");
        else
            stringMap.put("q", title);
        if (!isEmpty(orderBy)) {
            stringMap.put("sort", orderBy);
        }
        // The price range is sent only when min is below max and at least one is positive. Min 0
        // and max 100 sends both; 50 and 50, or 100 and 0, send neither.
        if (minPrice < maxPrice && (minPrice > 0 || maxPrice > 0)) {
            stringMap.put("start_price", String.valueOf(minPrice));
            stringMap.put("end_price", String.valueOf(maxPrice));
        }
        // Page size is a literal here and does not read the size field.
        stringMap.put("page_size", "20");
        stringMap.put("page_no", String.valueOf(current));
        request.params(stringMap).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                finishRefresh();
                dismissLoading();
                if (current > 1) {
                    current--;
                }
                if (onLoadDataListener != null) {
                    onLoadDataListener.onLoadFinish();
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    finishRefresh();
                    if (onLoadDataListener != null) {
                        onLoadDataListener.onLoadFinish();
                    }
                    Log.d("taobao", "开始");
                    TaoBaoBean taoBaoBean = new Gson().fromJson(s, TaoBaoBean.class);
                    Log.d("taobao", "完毕");
                    // When the response reports failure on a later page, current steps back
                    // without a toast. A failed page 1 leaves the shown list untouched.
                    if (taoBaoBean.isSuccess()) {
                        Log.d("taobao", "正确");
                        if (current == 1) {
                            if (taoBaoBean.getResultList() != null && taoBaoBean.getResultList().size() == 0) {
                                mTaoBaoAdapter.setDataList(taoBaoBean.getResultList());
                                showShortToast("暂无相关产品");
                            } else {
                                mTaoBaoAdapter.setDataList(taoBaoBean.getResultList());
                            }
                        } else {
                            mTaoBaoAdapter.addItems(taoBaoBean.getResultList());//加载更多
                        }
                    } else if (current > 1) {
                        current--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("taobao", " 错误信息:" + e);
                    if (current > 1) {
                        current--;
                    }
                }
            }
        });
    }

    /**
     * Created only in the status 5 branch of initView and is null for the other statuses.
     */
    public TaoBaoAdapter mTaoBaoAdapter;
    private List<TaoBaoBean.ResultListBean> mResultList;

    /**
     * Chooses which animation to end from current: page 1 ends pull-refresh, and any later page
     * ends load-more.
     */
    private void finishRefresh() {
        if (current == 1) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadMore();
        }
    }

    /**
     * Search keyword stored by doSearch and read only by the status 5 request.
     */
    private String title = "";

    /**
     * Filters are kept in fields, so later load-more calls reuse them. Resetting current to 1
     * makes the response replace the list instead of appending.
     */
    public void doSearch(String title, String orderBy, int minPrice, int maxPrice) {
        this.title = title;
        this.orderBy = orderBy;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        current = 1;
        getData();
    }
}
