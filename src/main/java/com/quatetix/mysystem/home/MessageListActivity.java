/*
 * A paged list of messages for the signed-in member, with pull-to-refresh and load-more. initData
 * requests page 1 and replaces the adapter's data, while loadMore advances currentPage, requests
 * that page and appends it. A failed load-more steps the page back so the next attempt asks for
 * the same page. Both POST to the same paged URL with the member id only for message types 1 and
 * 2. Tapping an item fires a mark-read request and opens the news or order detail. Every request
 * uses the "MessageList" tag, which onDestroy cancels.
 */
package com.quatetix.mysystem.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.MessageAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.MessageBean;
import com.quatetix.mysystem.center.activity.OrderDetailActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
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

public class MessageListActivity extends AppBaseActivity {
    @BindView(R.id.rv_message_list)
    RecyclerView rvMessageList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Items per page, sent as the last path segment of the page URL.
     */
    int pageSize = 20;
    /**
     * 1-based page number: refresh resets it to 1, load-more increments it before requesting, and
     * loadMoreFail decrements it again.
     */
    int currentPage = 1;
    MessageAdapter messageAdapter;
    /**
     * Member id from preferences, or "" when none is stored; it is also used in the mark-read URL.
     */
    String accountId="";
    /**
     * Comes from the "messageType" extra and defaults to 0; it is sent as the "type" parameter.
     */
    int messageType ;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        setTitle("消息列表");
        setDisplayHomeAsUpEnabled(true);
        accountId = AppPreference.getAppPreference().getString("memberId", "");
         messageType = getIntent().getIntExtra("messageType",0);
        initView();
        initData();
    }

    private void initData() {
        String maccountId = "";
        // Only types 1 and 2 send the member id; any other type, including the default 0, sends an
        // empty accountId.
        if(messageType ==1){
            maccountId = accountId;
        }else if(messageType ==2){
            maccountId = accountId;
        }
        // Reset so a refresh after several load-mores restarts from the first page.
        currentPage = 1;
        String url = "http://app-server.example/front/message/page/" + currentPage + "/" + pageSize;
        OkGo.post(url).tag("MessageList")
                .params("query", 1)
                .params("type", messageType)
                .params("accountId", maccountId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<MessageBean>() {
                            }.getType();
                            // A parse or handling error here only stops the spinners, with no
                            // toast, unlike onError, which shows "加载失败".
                            try {
                                MessageBean data = gson.fromJson(s, type);
                                if (data.isSuccess()) {
                                    doRefresh(data.getObj());
                                } else {
                                    refreshFail(data.getMsg());
                                }
                            } catch (Exception e) {
                                dismissLoading();
                                refresh.finishRefreshing();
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

    private void refreshFail(String msg) {
        dismissLoading();
        refresh.finishRefreshing();
        // Messages containing the "请求中,请稍候重试" text end the refresh without a toast.
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }

    private void loadMoreFail(String msg) {
        dismissLoading();
        refresh.finishLoadmore();
        // Undoes the increment made in loadMore so the failed page is requested again next time.
        currentPage--;
        if (msg != null && !msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }

    private void initView() {

        try {
            refresh.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Pull-down refresh reloads from page 1 through initData.
                    initData();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    loadMore();
                }
            });
            messageAdapter = new MessageAdapter();
            messageAdapter.setOnItemsClickListener(new MessageAdapter.onItemClickListener() {
                @Override
                public void onClick(View view, int position, String poname,String poid,String id) {
                    // Fires the mark-read request before navigating; its result is ignored.
                    markMessage(id);
                    // A "news" item opens NewsContentActivity with poid as "id", an "order" item
                    // opens OrderDetailActivity with poid as "orderId", and any other kind is only
                    // marked read.
                    if(poname.equals("news")){
                        Intent intent = new Intent(MessageListActivity.this,NewsContentActivity.class);
                        intent.putExtra("id",poid);
                        startActivity(intent);
                    }else if(poname.equals("order")){
                        Intent intent = new Intent(MessageListActivity.this, OrderDetailActivity.class);
                        intent.putExtra("orderId",poid);
                        startActivity(intent);
                    }
                }
            });
            rvMessageList.setLayoutManager(new LinearLayoutManager(this));
            // A transparent 5dp divider acts as spacing between cards.
            rvMessageList.addItemDecoration(new ItemDivider()
                    .setDividerColor(Color.TRANSPARENT)
                    .setDividerWith(DpPxUtil.dp2px(this,5)));
            rvMessageList.setAdapter(messageAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void markMessage(String id) {//标记已读
        // The URL is built as API.MarkMessageRead/accountId/messageId; it shares the list's tag,
        // so it is cancelled with the list requests.
        String url = API.MarkMessageRead+"/"+accountId+"/"+id;
        OkGo.get(url).tag("MessageList")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void loadMore() {
        String maccountId = "";
        if(messageType ==1){
            maccountId = accountId;
        }else if(messageType ==2){
            maccountId = accountId;
        }
        // Incremented before the request; every failure path goes through loadMoreFail, which
        // rolls it back.
        currentPage ++;
        String url = "http://app-server.example/front/message/page/" + currentPage + "/" + pageSize;
        OkGo.post(url).tag("MessageList")
                .params("query", 1)
                .params("type", messageType)
                .params("accountId", maccountId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<MessageBean>() {
                            }.getType();
                            MessageBean data = gson.fromJson(s, type);
                            if (data.isSuccess()) {
                                doLoadMore(data.getObj());
                            } else {
                                loadMoreFail(data.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Unlike the refresh path, a parse error here shows "加载失败" and rolls
                            // the page back.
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
        // Cancels all pending list, load-more and mark-read requests, since they share this tag.
        OkGo.getInstance().cancelTag("MessageList");

    }
    void doRefresh(List<MessageBean.ObjBean> obj) {
        dismissLoading();
        refresh.finishRefreshing();
        // Replaces the whole list with page 1.
        messageAdapter.setDataList(obj);
    }
    private void doLoadMore(List<MessageBean.ObjBean> obj) {
        dismissLoading();
        refresh.finishLoadmore();
        // Appends the new page; an empty page adds nothing but leaves currentPage advanced.
        messageAdapter.addItems(obj);
    }
}
