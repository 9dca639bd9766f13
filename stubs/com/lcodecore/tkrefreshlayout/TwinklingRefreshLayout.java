// Small replacement for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), written for this project from its callers.
package com.lcodecore.tkrefreshlayout;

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

import java.util.ArrayDeque;

/**
 * A FrameLayout around one content view. Pulling down at the top of the content refreshes, pulling
 * up at the bottom (or a RecyclerView target scrolling to its end) loads more; the listener hears
 * of each, and finishRefreshing / finishLoadmore end them. A small spinner shows at the top or the
 * bottom meanwhile.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private static final int NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private final int touchSlop;
    private final int triggerDistance;
    private final ProgressBar header;
    private final ProgressBar footer;

    private RefreshListenerAdapter listener;
    private View targetView;
    private RecyclerView watchedList;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private boolean floatRefresh;
    private boolean refreshing;
    private boolean loadingMore;

    private float startY;
    private int dragging = NONE;
    private float pulled;

    private final RecyclerView.OnScrollListener bottomWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) beginLoadMore();
        }
    };

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes from the layout go only to FrameLayout here. The library's own XML attributes
     * (head height, refresh and load-more switches and the like) are not read, unlike
     * TwinklingRefreshLayout, which takes them from the layout. The spinners are fixed
     * ProgressBars, where the library lets callers supply their own header and bottom views.
     */
    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        watchTarget();
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.listener = refreshListener;
    }

    /** The view whose scroll position decides whether a pull refreshes or loads more. */
    public void setTargetView(View targetView) {
        this.targetView = targetView;
        watchTarget();
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /** With over-scroll, the content still follows a pull where refresh or load-more is off. */
    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    /** A floating refresh leaves the content in place and only shows the spinner over it. */
    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
    }

    /**
     * Starts a refresh as if pulled: the listener's onRefresh runs from the message queue, even where
     * a load that was already under way finishes first.
     */
    public void startRefresh() {
        if (refreshing) return;
        refreshing = true;
        header.setVisibility(VISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRefresh(TwinklingRefreshLayout.this);
            }
        });
    }

    /**
     * The spinner hides and the content snaps back at once, with no animation, unlike the library,
     * which animates the header closed.
     */
    public void finishRefreshing() {
        if (!refreshing) return;
        refreshing = false;
        header.setVisibility(GONE);
        settle();
        if (listener != null) listener.onFinishRefresh();
    }

    public void finishLoadmore() {
        if (!loadingMore) return;
        loadingMore = false;
        footer.setVisibility(GONE);
        settle();
        if (listener != null) listener.onFinishLoadMore();
    }

    private void beginRefresh() {
        refreshing = true;
        header.setVisibility(VISIBLE);
        View content = content();
        if (content != null) content.setTranslationY(floatRefresh ? 0 : header.getLayoutParams().height);
        if (listener != null) listener.onRefresh(this);
    }

    private void beginLoadMore() {
        if (!enableLoadmore || loadingMore || refreshing) return;
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        if (listener != null) listener.onLoadMore(this);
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
                if (dy > touchSlop && (enableRefresh || enableOverScroll)
                        && (target == null || !target.canScrollVertically(-1))) {
                    dragging = PULL_DOWN;
                } else if (dy < -touchSlop && (enableLoadmore || enableOverScroll)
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
                    if (content != null && !floatRefresh) content.setTranslationY(pulled);
                    if (enableRefresh) {
                        header.setVisibility(VISIBLE);
                        if (listener != null) listener.onPullingDown(this, pulled / triggerDistance);
                    }
                } else {
                    // A pull up only moves the content, and the listener hears nothing while it
                    // lasts. The library instead reports onPullingUp and onPullUpReleasing, which
                    // this stub's listener does not have.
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
                if (direction == PULL_DOWN) {
                    if (enableRefresh && listener != null) listener.onPullDownReleasing(this, pulled / triggerDistance);
                    if (far && enableRefresh) {
                        beginRefresh();
                    } else {
                        header.setVisibility(GONE);
                        if (content != null) content.setTranslationY(0);
                        if (enableRefresh && listener != null) listener.onPullDownReleasing(this, 0f);
                    }
                } else {
                    if (content != null) content.setTranslationY(0);
                    if (far) beginLoadMore();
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

    /** The set target, else the first vertically scrolling view in the content. */
    private View target() {
        if (targetView != null) return targetView;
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

    private void watchTarget() {
        View target = target();
        RecyclerView list = target instanceof RecyclerView ? (RecyclerView) target : null;
        if (list == watchedList) return;
        if (watchedList != null) watchedList.removeOnScrollListener(bottomWatcher);
        watchedList = list;
        if (list != null) list.addOnScrollListener(bottomWatcher);
    }
}
