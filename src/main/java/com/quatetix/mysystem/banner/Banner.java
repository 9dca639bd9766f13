/*
 * Turns a list of pictures into pages of a ViewPager with a dot row laid over its bottom edge.
 * start() asks the image loader for one view per picture, wires its click to the listener and
 * hands the views to an inner adapter that serves those same instances; the page-change listener
 * recolours the dots. Autoplay is a single runnable on a main-thread handler that reposts itself,
 * and touches, attach and detach cancel or re-arm it. setImages and setImageLoader must come
 * before start(), and start() must be called again after either changes.
 */
package com.quatetix.mysystem.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quatetix.mysystem.banner.listenner.OnBannerListener;
import com.quatetix.mysystem.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel: one page per picture, made and filled by an image loader, with a row of dots
 * at the bottom and automatic paging every few seconds (paused while a finger is down). A tap on
 * a picture reports its position. Set up with a chain:
 * {@code banner.setImages(urls).setImageLoader(loader).setOnBannerListener(pos -> ...).start()}.
 */
public class Banner extends FrameLayout {

    /**
     * Where the dots sit: the values 5 (left), 6 (centre) and 7 (right).
     */
    private static final int INDICATOR_LEFT = 5;
    private static final int INDICATOR_CENTER = 6;
    private static final int INDICATOR_RIGHT = 7;

    /**
     * Milliseconds between automatic turns, and also the wait after a touch ends or the view is
     * attached before paging resumes.
     */
    private static final long DELAY_TIME = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    /**
     * Bound to the main looper so the runnable can move the pager; every pause works by
     * removeCallbacks on mAutoPlay.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled by addAll in setImages, so later edits to the caller's list do not change what
     * start() builds.
     */
    private final List<Object> mImageUrls = new ArrayList<>();
    /**
     * Pages built by start(); its size is both the page count and the dot count.
     */
    private final List<View> mImageViews = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mListener;
    /**
     * Becomes true in start(); touch and attach only re-arm autoplay once it is set, so a banner
     * never started never pages by itself.
     */
    private boolean mStarted;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            // Reposts itself only while there are two or more pages, so with one or none the chain
            // ends.
            if (mImageViews.size() > 1) {
                // Wraps around: with 3 pages, from item 2 the next is (2 + 1) % 3 = 0.
                int next = (mViewPager.getCurrentItem() + 1) % mImageViews.size();
                // Scrolls smoothly forward but jumps without animation when wrapping to 0, so it
                // does not slide back across every page.
                mViewPager.setCurrentItem(next, next != 0);
                mHandler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The pager fills the frame and the dot row is added after it, so the dots draw on top, at
     * bottom centre by default.
     */
    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(10);
        mIndicator.setPadding(padding, padding, padding, padding);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // setCurrentItem from autoplay fires onPageSelected as a swipe does, so one listener keeps
        // the dots in step with both.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * The pictures to show (URLs, files or resource ids, whatever the loader takes).
     */
    public Banner setImages(List<?> imageUrls) {
        // Null clears the pictures; pages are built only in start(), so nothing shows until it
        // runs again.
        mImageUrls.clear();
        if (imageUrls != null) {
            mImageUrls.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        // Without a loader start() builds no pages and the banner stays empty.
        this.mImageLoader = imageLoader;
        return this;
    }

    /**
     * @param gravity 5 left, 6 centre, 7 right
     */
    public Banner setIndicatorGravity(int gravity) {
        // The cast holds because the constructor added mIndicator with FrameLayout params; any
        // value other than 5 or 7 gives centre.
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        switch (gravity) {
            case INDICATOR_LEFT:
                lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case INDICATOR_RIGHT:
                lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            case INDICATOR_CENTER:
            default:
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
        }
        // Setting the params again triggers a new layout, so the changed gravity takes effect.
        mIndicator.setLayoutParams(lp);
        return this;
    }

    /**
     * Called with the position of a tapped picture; may be set before or after start().
     */
    public Banner setOnBannerListener(OnBannerListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Builds the pages from the pictures and the loader and starts the automatic paging.
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        // Cancels any pending turn first, so calling start() twice never runs two autoplay chains.
        mHandler.removeCallbacks(mAutoPlay);
        mImageViews.clear();
        if (mImageLoader != null) {
            for (int i = 0; i < mImageUrls.size(); i++) {
                final int position = i;
                View imageView = mImageLoader.createImageView(getContext());
                // A null view skips that picture; clicks still report i, the index in the picture
                // list, which then differs from the page index.
                if (imageView == null) {
                    continue;
                }
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time, so a listener set after start() is used.
                        if (mListener != null) {
                            mListener.OnBannerClick(position);
                        }
                    }
                });
                // The picture goes to the loader as given, of any type; the view joins the pages
                // whatever the loader does with it.
                mImageLoader.displayImage(getContext(), mImageUrls.get(i), imageView);
                mImageViews.add(imageView);
            }
        }
        // A fresh adapter makes the pager drop its old pages and take the rebuilt list.
        mViewPager.setAdapter(new BannerPagerAdapter());
        buildIndicator();
        updateIndicator(0);
        mStarted = true;
        if (mImageViews.size() > 1) {
            mHandler.postDelayed(mAutoPlay, DELAY_TIME);
        }
        return this;
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        // No dots for zero or one page; updateIndicator then finds no children to colour.
        if (mImageViews.size() <= 1) {
            return;
        }
        for (int i = 0; i < mImageViews.size(); i++) {
            View dot = new View(getContext());
            // 6 dp dots with 3 dp on each side, so dot centres are 12 dp apart.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicator.addView(dot, lp);
        }
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            // A new oval per dot on each call: white for the selected page, the rest white at
            // about half opacity.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A finger down pauses autoplay.
            mHandler.removeCallbacks(mAutoPlay);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Removing before posting leaves only one pending turn after release; paging resumes
            // DELAY_TIME later.
            mHandler.removeCallbacks(mAutoPlay);
            if (mStarted && mImageViews.size() > 1) {
                mHandler.postDelayed(mAutoPlay, DELAY_TIME);
            }
        }
        // Always passes the event on: the banner watches touches but never consumes them.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-arms autoplay when the view is attached again after a detach, which had cancelled it.
        mHandler.removeCallbacks(mAutoPlay);
        if (mStarted && mImageViews.size() > 1) {
            mHandler.postDelayed(mAutoPlay, DELAY_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending turn so the handler keeps no runnable posted for a detached view.
        mHandler.removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: at density 2.75, 6 dp gives 6 * 2.75 + 0.5 = 17.0, so 17
        // px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key returned by instantiateItem is the page view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Hands out the view built in start(); a view can have only one parent, so any old
            // parent gives it up first.
            View view = mImageViews.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view stays in mImageViews and is added again when the pager needs that page.
            container.removeView((View) object);
        }
    }
}
