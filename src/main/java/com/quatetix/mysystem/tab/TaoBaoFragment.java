/*
 * Lists products fetched page by page from a remote search service in a pull-to-refresh list, and
 * opens a detail screen for a tapped item. getData builds the query from the shared fields title,
 * orderBy, minPrice, maxPrice and current, then sends an asynchronous request. Its callback
 * replaces the list for page 1 and appends for later pages. Pull-to-refresh and doSearch reset
 * current to 1 and load-more raises it. A failed or rejected answer lowers it again, so the next
 * load-more retries the same page. Views must be bound in onCreateView before initView runs in
 * onViewCreated.
 */
package com.quatetix.mysystem.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.TaoBaoBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TaoBaoFragment extends BaseFragment {


    @BindView(R.id.coll_cyclerview)
    public RecyclerView collCyclerview;
    @BindView(R.id.coll_refresh)
    TwinklingRefreshLayout collRefresh;
    private View view;
    public TaoBaoAdapter mTaoBaoAdapter;
    /**
     * Page number to request next, changed only on the UI thread; each callback compares its own
     * page against it to spot answers that were overtaken.
     */
    public int current = 1;
    private List<TaoBaoBean.ResultListBean> mResultList;
    /**
     * Search text; when empty, getData falls back to a fixed default query.
     */
    private String title = "";

    /**
     * Sent as the sort parameter only when it is not empty.
     */
    private String orderBy;

    // 价格区间最小值
    private int minPrice;

    // 价格区间最大值
    private int maxPrice;


    /**
     * Stores the title in the arguments and onCreate reads it back, so the fragment has to be made
     * through this method or getArguments() is null there.
     */
    public static TaoBaoFragment getIntace(String strArg) {
        TaoBaoFragment fragment = new TaoBaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", strArg);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_collect, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    protected void loadData() {
        // Fetches whatever page current points to, which is page 1 on a fresh fragment.
        getData();
    }

    private void initView() {
        mResultList = new ArrayList<>();
        mTaoBaoAdapter = new TaoBaoAdapter(mActivity, R.layout.item_taobao_horizontal);
        collCyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The bean handed to the listener travels as the "TaoBaoBean" extra, the same key
        // TaoBaoInfoActivity reads it back under.
        mTaoBaoAdapter.setOnItemClickListener((position, bean, view) -> {
            Log.d("taobao", mTaoBaoAdapter.getDataList().get(position).getShortTitle());
            Intent intent = new Intent(getActivity(), TaoBaoInfoActivity.class);
            intent.putExtra("TaoBaoBean", bean);
            startActivity(intent);

        });
        collCyclerview.setAdapter(mTaoBaoAdapter);
        collRefresh.setTargetView(collCyclerview);
        collRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh always restarts at page 1, so its answer replaces the whole list.
                current = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                current++;
                getData();
            }
        });
    }

    public void doSearch(String searchWord, String orderBy, int minPrice, int maxPrice) {
        title = searchWord;
        this.orderBy = orderBy;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.current = 1;
        getData();

    }

    public void getData() {
        Map<String, String> maps = new HashMap<>();
        if (isEmpty(title)) {
            maps.put("q", "示例");
        } else {
            maps.put("q", title);
        }

        if (!isEmpty(orderBy)) {
            maps.put("sort", orderBy);
        }
        // The range is sent only when min is below max and at least one of them is positive: 0 to
        // 100 is sent, 50 to 50 is not, and -5 to 0 is not.
        if(minPrice < maxPrice && ( minPrice >0 ||maxPrice >0)) {
            maps.put("start_price", String.valueOf(minPrice));
            maps.put("end_price", String.valueOf(maxPrice));
        }

        // Each page holds 20 items, and page_no is the page being asked for.
        maps.put("page_size", "20");
        maps.put("page_no", String.valueOf(current));
        // Snapshot of the page this request is for, because current may change before the answer
        // arrives.
        final int page = current;
        OkGo.<String>get("http://shop.example:9809/IMFront/taobao/productList.do")
                .params(maps)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (isStale(page)) {
                            return;
                        }
                        finishRefresh();
                        dismissLoading();
                        // Undoes the load-more increment so the next load-more asks for the same
                        // page again: a failed page 3 sets current back to 2, and the next
                        // load-more requests 3 again.
                        if (current > 1) {
                            current--;
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (isStale(page)) {
                            return;
                        }
                        try {
                            // Both indicators are stopped before parsing, so they stop even if
                            // parsing throws.
                            dismissLoading();
                            finishRefresh();
                            Log.d("taobao", "开始");
                            Gson gson = new Gson();
                            TaoBaoBean bean = gson.fromJson(s, TaoBaoBean.class);
                            Log.d("taobao", "完毕");
                            if (bean.isSuccess()) {
                                Log.d("taobao", "正确");
                                // If page 1 comes back as an empty non-null list, the adapter is
                                // emptied and a toast is shown.
                                if (current == 1) {
                                    if (bean.getResultList() != null && bean.getResultList().size() == 0) {
                                        mTaoBaoAdapter.setDataList(bean.getResultList());
                                        showShortToast("暂无相关产品");
                                    } else {
                                        mTaoBaoAdapter.setDataList(bean.getResultList());
                                    }
                                } else {
                                    // Pages after the first are appended to what the adapter
                                    // already holds.
                                    mTaoBaoAdapter.addItems(bean.getResultList());
                                }

                            } else if (current > 1) {
                                // A reply flagged as unsuccessful rolls the page back the same way
                                // as a failure.
                                current--;
                            }
                        } catch (Exception e) {
                            // Any parsing or binding error is only logged, and the page is rolled
                            // back.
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
     * An answer for a page that a refresh or a search has replaced only stops its own indicator.
     */
    private boolean isStale(int page) {
        // Example: a load-more for page 3 is pending when the user pulls to refresh, which sets
        // current to 1. The page-3 answer then arrives here, stops the load-more indicator and is
        // dropped.
        if (page == current) {
            return false;
        }
        if (page == 1) {
            collRefresh.finishRefreshing();
        } else {
            collRefresh.finishLoadmore();
        }
        return true;
    }

    /**
     * Stops the indicator that matches the current page. Callers run it only after the staleness
     * check, so current still equals the page that was answered.
     */
    private void finishRefresh() {
        if (current == 1) {
            collRefresh.finishRefreshing();
        } else {
            collRefresh.finishLoadmore();
        }
    }


}
