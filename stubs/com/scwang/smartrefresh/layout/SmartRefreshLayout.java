// Small replacement for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), written for this project from its callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

/**
 * A layout around one content view. Pulling down at the top of the content refreshes, pulling up
 * at its bottom loads more, and so does a RecyclerView scrolling to its end while auto load-more
 * is on; finishRefresh / finishLoadMore end them. After finishLoadMoreWithNoMoreData nothing loads
 * more until the next refresh. A small spinner shows at the top or the bottom meanwhile.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private final int touchSlop;
    private final int triggerDistance;
    private final ProgressBar header;
    private final ProgressBar footer;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RecyclerView watchedList;
    private boolean enableRefresh = true;
    /**
     * Load-more starts enabled here, and setting a load-more listener leaves this flag as it is;
     * the library starts with load-more off and turns it on when a load-more listener is set,
     * unless setEnableLoadMore was called.
     */
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean enableOverScrollBounce = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loadingMore;

    private float startY;
    private int dragging = NONE;
    private float pulled;

    private final RecyclerView.OnScrollListener bottomWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (enableAutoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) beginLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * density);
        int size = (int) (32 * density);
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        header.setLayoutParams(new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        footer = new ProgressBar(context);
        footer.setVisibility(GONE);
        footer.setLayoutParams(new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The spinners go after the content, so the content stays the first child.
        if (header.getParent() == null) addView(header);
        if (footer.getParent() == null) addView(footer);
        View target = target();
        RecyclerView list = target instanceof RecyclerView ? (RecyclerView) target : null;
        if (list != watchedList) {
            if (watchedList != null) watchedList.removeOnScrollListener(bottomWatcher);
            watchedList = list;
            if (list != null) list.addOnScrollListener(bottomWatcher);
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** With bounce, the content still follows a pull where refresh or load-more is off. */
    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        enableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /**
     * Ends at once with no animation: the spinner hides and the content jumps back; the library
     * slides the header away over a short delay.
     */
    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
        settle();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
        settle();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    /** Starts a refresh as if pulled: onRefresh runs from the message queue. False when one is running. */
    @Override
    public boolean autoRefresh() {
        if (refreshing) return false;
        refreshing = true;
        noMoreData = false;
        header.setVisibility(VISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    private void beginRefresh() {
        refreshing = true;
        noMoreData = false;
        header.setVisibility(VISIBLE);
        View content = content();
        if (content != null) content.setTranslationY(header.getLayoutParams().height);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void beginLoadMore() {
        if (!enableLoadMore || noMoreData || loadingMore || refreshing) return;
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private void settle() {
        View content = content();
        if (content != null && !refreshing && !loadingMore) content.setTranslationY(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = NONE;
                pulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshing || loadingMore || dragging != NONE) break;
                float dy = ev.getY() - startY;
                View target = target();
                if (dy > touchSlop && (enableRefresh || enableOverScrollBounce)
                        && (target == null || !target.canScrollVertically(-1))) {
                    dragging = PULL_DOWN;
                } else if (dy < -touchSlop && (enableLoadMore || enableOverScrollBounce)
                        && (target == null || !target.canScrollVertically(1))) {
                    dragging = PULL_UP;
                }
                break;
            default:
                break;
        }
        return dragging != NONE || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging == NONE) return super.onTouchEvent(ev);
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - startY;
                if (dragging == PULL_DOWN) {
                    pulled = Math.max(0, (dy - touchSlop) / 2);
                    if (content != null) content.setTranslationY(pulled);
                    if (enableRefresh) header.setVisibility(VISIBLE);
                } else {
                    pulled = Math.max(0, (-dy - touchSlop) / 2);
                    if (content != null) content.setTranslationY(-pulled);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean far = ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= triggerDistance;
                int direction = dragging;
                dragging = NONE;
                if (content != null) content.setTranslationY(0);
                if (direction == PULL_DOWN) {
                    if (far && enableRefresh) {
                        beginRefresh();
                    } else {
                        header.setVisibility(GONE);
                    }
                } else if (far) {
                    beginLoadMore();
                }
                pulled = 0;
                return true;
            }
            default:
                return true;
        }
    }

    /** The hosted view: the first child that is not one of the spinners. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    /** The first vertically scrolling view in the content, else the content. */
    private View target() {
        View content = content();
        if (content == null) return null;
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof android.support.v4.widget.NestedScrollView
                    || view instanceof android.webkit.WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) queue.add(group.getChildAt(i));
            }
        }
        return content;
    }
}
