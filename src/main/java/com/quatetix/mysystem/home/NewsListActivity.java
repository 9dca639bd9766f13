/*
 * Paged news list with pull-to-refresh and load-more. initData resets to page 1 and replaces the
 * adapter's data, while loadMore advances currentPage before requesting and appends the results.
 * Each failure path ends the matching refresh or load-more animation, and a failed load-more rolls
 * currentPage back. Tapping an item opens NewsContentActivity with the item's url and id. Every
 * request is tagged "NewsList", and that tag is cancelled in onDestroy.
 */
package com.quatetix.mysystem.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.NewsAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.NewsBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewsListActivity extends AppBaseActivity {

    @BindView(R.id.rv_message_list)
    RecyclerView rvMessageList;
    NewsAdapter messageAdapter;

    /**
     * Pages are 1-based and both values go into the request path, so page 3 requests
     * ".../page/3/20".
     */
    int pageSize = 20;
    int currentPage = 1;
    /**
     * memberId from preferences, or an empty string when none is stored.
     */
    String accountId = "";
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        setTitle("系统资讯列表");
        setDisplayHomeAsUpEnabled(true);
        accountId = AppPreference.getAppPreference().getString("memberId", "");
        initView();
        initData();
    }

    /**
     * Resetting to page 1 first means a pull-to-refresh after several load-mores starts over and
     * replaces the whole list.
     */
    private void initData() {
        currentPage = 1;

        // POST without a body; the page and size travel only in the path.
        OkGo.<HttpResultBean<List<NewsBean>>>post("http://backend.example/front/news/page/" + currentPage + "/" + pageSize)
                .tag("NewsList")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResultBean<List<NewsBean>>>() {
                            }.getType();
                            HttpResultBean<List<NewsBean>> data = gson.fromJson(s, type);
                            if (data.getSuccess()) {
                                doRefresh(data.getObj());
                            } else {
                                refreshFail(data.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            refreshFail("加载失败");
                        }

                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResultBean<List<NewsBean>>>() {
                            }.getType();
                            HttpResultBean<List<NewsBean>> data = gson.fromJson(s, type);
                            if (data.getSuccess()) {
                                doRefresh(data.getObj());
                            } else {
                                refreshFail(data.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        refreshFail("加载失败");
                    }
                });
    }

    /**
     * Ends the refresh animation; any message containing the busy text is not toasted, and every
     * other message is shown.
     */
    private void refreshFail(String msg) {
        dismissLoading();
        refresh.finishRefreshing();
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }

    /**
     * Undoes loadMore's increment so the next attempt asks for the same page: from page 2,
     * loadMore moves to 3, a failure restores 2, and the retry asks for 3 again. A null message is
     * tolerated and not toasted.
     */
    private void loadMoreFail(String msg) {
        dismissLoading();
        refresh.finishLoadmore();
        currentPage--;
        if (msg != null && !msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }

    private void initView() {
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMore();
            }
        });

        messageAdapter = new NewsAdapter();
        // Only url and id are passed, so NewsContentActivity reads its "type" extra as 0.
        messageAdapter.setOnItemsClickListener(new NewsAdapter.onItemClickListener() {

            @Override
            public void onClick(View view, int position, String url, String id) {
                Intent intent = new Intent(NewsListActivity.this, NewsContentActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        rvMessageList.setLayoutManager(new LinearLayoutManager(this));
        // A transparent 2dp divider serves only as spacing between rows.
        rvMessageList.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT)
                .setDividerWith(DpPxUtil.dp2px(this, 2)));
        rvMessageList.setAdapter(messageAdapter);
    }

    /**
     * currentPage is raised before the request so the URL carries the next page; unlike initData,
     * no cache callback is handled here.
     */
    private void loadMore() {
        currentPage++;
        OkGo.<HttpResultBean<List<NewsBean>>>post("http://backend.example/front/news/page/" + currentPage + "/" + pageSize)
                .tag("NewsList")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("message", s);
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResultBean<List<NewsBean>>>() {
                            }.getType();
                            HttpResultBean<List<NewsBean>> data = gson.fromJson(s, type);
                            if (data.getSuccess()) {
                                doLoadMore(data.getObj());
                            } else {
                                loadMoreFail(data.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadMoreFail("加载失败");
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        loadMoreFail("加载失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag("NewsList");
    }

    /**
     * Replaces the adapter's contents, whereas doLoadMore appends to them; both end their own
     * animation.
     */
    private void doRefresh(List<NewsBean> obj) {
        dismissLoading();
        refresh.finishRefreshing();
        messageAdapter.setDataList(obj);
    }

    private void doLoadMore(List<NewsBean> obj) {
        dismissLoading();
        refresh.finishLoadmore();
        messageAdapter.addItems(obj);
    }
}
