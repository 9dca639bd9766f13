/*
 * Shows a paged list of comments for one item, with a row of star-level summary tags above it.
 * onCreate reads the nid and type extras, sets up the list, presenter and pull layout, then asks
 * for page 1. Each pull-down resets the page to 1 and each pull-up advances it before calling
 * getData. The presenter answers through the view callbacks: onPullRefresh replaces the list and
 * rebuilds the tags, onLoadMore appends, and onFail steps the page number back so the next
 * load-more asks for the same page again.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.CommentAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.CommentBean;
import com.quatetix.mysystem.bean.CommentTagBean;
import com.quatetix.mysystem.center.presenter.ProductCommentListPresenter;
import com.quatetix.mysystem.center.presenter.ProductCommentListPresenterImpl;
import com.quatetix.mysystem.center.view.ProductCommentListView;
import com.quatetix.mysystem.widget.FlowLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论列表
 */
public class ProductCommentListActivity extends AppBaseActivity implements ProductCommentListView {

    @BindView(R.id.fl_comment_tag)
    FlowLayout flCommentTag;
    @BindView(R.id.comment_recyclerview)
    RecyclerView commentRecyclerview;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    ProductCommentListPresenter presenter;
    String nid;
    String type;
    private List<CommentBean> list = new ArrayList<>();
    private CommentAdapter adapter;
    /**
     * One-based page number sent to the presenter; refresh resets it to 1, load-more increments
     * it, and onFail decrements it when it is above 1.
     */
    private int startSize = 1;
    /**
     * Page size sent with every request.
     */
    private int getCount = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_comment_list);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("评论列表");
        nid = getIntent().getStringExtra("nid");
        type = getIntent().getStringExtra("type");
        // The presenter is created inside iniview, so iniview must run before getData.
        iniview();
        getData();
    }

    private void iniview() {
        adapter = new CommentAdapter(this);
        commentRecyclerview.setAdapter(adapter);
        commentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        presenter = new ProductCommentListPresenterImpl(this);
        refresh.setEnableLoadmore(true);
        refresh.setEnableOverScroll(false);
        refresh.setFloatRefresh(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-down always restarts from the first page.
                startSize = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advanced before the request; if it fails, onFail steps it back, e.g. page 3
                // fails and drops to 2, so the next pull-up asks for 3 again.
                startSize++;
                getData();
            }
        });
    }

    private void getData() {
        showLoading();
        // Both numbers are sent as strings, e.g. page 2 with size 20 gives "2" and "20".
        presenter.getData("" + startSize, "" + getCount, nid, type);
    }

    @Override
    public void onPullRefresh(List<CommentBean> data, List<CommentTagBean> tagData) {
        // Replaces rather than appends the adapter contents, since this callback answers a
        // first-page request.
        adapter.setDataList(data);
        refresh.finishRefreshing();
        dismissLoading();
        if (data == null || data.size() == 0) {
            showShortToast("暂无数据");
        }
        // The tag row is cleared and rebuilt only when tag data arrives; a null or empty tag list
        // leaves the previous tags in place.
        if (tagData != null && tagData.size() > 0) {
            flCommentTag.removeAllViews();
            if (tagData != null && tagData.size() > 0) {
                CommentTagBean labData;
                for (int i = 0; i < tagData.size(); i++) {
                    labData = tagData.get(i);
                    View view = getLayoutInflater().inflate(R.layout.view_text_tag_positive, null);
                    TextView tv_tag = view.findViewById(R.id.tv_tag);
                    // The label is the star level followed by the count, e.g. level 5 with 12
                    // comments gives "5星(12条)".
                    tv_tag.setText(labData.getStarLevel() + "星(" + labData.getNumber() + "条)");
                    flCommentTag.addView(view);
                }
            }
        }
    }

    @Override
    public void onLoadMore(List<CommentBean> data, List<CommentTagBean> labelBeanList) {
        dismissLoading();
        // Appends the new page below the existing items; an empty page shows a no-more-data toast.
        adapter.addItems(data);
        refresh.finishLoadmore();
        if (data.size() == 0) {
            showShortToast("没有更多了");
        }
    }

    @Override
    public void onFail(String message) {
        // Messages containing this busy text are suppressed; all others are shown.
        if (!message.contains("请求中,请稍候重试")) {
            showShortToast(message);
        }
        // Never drops below page 1, so a failed first-page refresh leaves startSize at 1.
        if (startSize > 1) {
            startSize--;
        }
        dismissLoading();
        refresh.finishRefreshing();
        // Both indicators are stopped because the failure may answer either a refresh or a
        // load-more.
        refresh.finishLoadmore();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds once the screen is gone.
        presenter.onDestroy();
    }
}
