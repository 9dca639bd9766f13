/*
 * Keeps the live bubbles in a list and their looping float animators in a map. setData stops and
 * clears everything before building new bubbles. Each bubble then scales in with a stagger, starts
 * floating, and reports the end of its appearance to the listener. removeFlowView takes a bubble
 * out of the list first, so a scale-in that ends later finds it gone and neither floats nor
 * reports. Each view's Integer tag holds its data index, which the removal path reads back for the
 * listener.
 */
package com.quatetix.mysystem.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Floating bubbles, one per data item, scattered by RandomLayout. Each bubble shows its amount
 * and bobs up and down; a tap reports the item to the listener, and removeFlowView takes a
 * collected bubble away.
 */
public class FlyLayout extends RandomLayout {

    public interface OnFlyEverythingListener {
        /**
         * A bubble was tapped: its view, its index in the data list and its amount.
         */
        void onItemClick(View view, int postion, String data);

        /**
         * The animation of the bubble at postion has ended: its appearance, or its removal.
         */
        void onAnimationEnd(RandomLayout randomLayout, int postion);
    }

    /**
     * There is a single listener. When it is null, taps and animation ends are ignored.
     */
    private OnFlyEverythingListener mListener;
    /**
     * Bubbles that can still be collected, in data order. Removal takes a view out of this list
     * even while it stays on screen to finish a fly-away.
     */
    private final List<View> mFlowViews = new ArrayList<>();
    /**
     * One float animator per bubble, so stopFloat can cancel the one that belongs to a given view.
     */
    private final Map<View, Animator> mFloats = new HashMap<>();

    public FlyLayout(Context context) {
        super(context);
    }

    public FlyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFlyEverythingListener(OnFlyEverythingListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces all bubbles with one bubble per item of data, in list order.
     */
    public void setData(List<RandomLayout.DefaultLayoutData> data) {
        // Stopping first cancels the scale-ins and the endlessly repeating floats before their
        // views are removed.
        for (View v : mFlowViews) {
            stopFloat(v);
        }
        mFlowViews.clear();
        removeAllViews();
        // A null list just clears the layout. An empty list ends the same way through the loop.
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            View bubble = createBubble(data.get(i), i);
            mFlowViews.add(bubble);
            addView(bubble);
            startAppear(bubble, i);
        }
    }

    /**
     * Takes a collected bubble out of the flow. A bubble that is still running an animation
     * (the caller's fly-away) is removed when that animation ends.
     *
     * @return true when no bubble is left
     */
    public boolean removeFlowView(final View view) {
        // A view that is not a live bubble changes nothing, whether it was already removed or
        // never added. The result still reports whether any bubble remains.
        if (!mFlowViews.remove(view)) {
            return mFlowViews.isEmpty();
        }
        // Clicks are cut off first, so a second tap during the fly-away cannot report the item
        // again.
        view.setClickable(false);
        view.setOnClickListener(null);
        stopFloat(view);
        // The tag set in createBubble gives the data index. A view with any other tag reports -1.
        final int position = view.getTag() instanceof Integer ? (Integer) view.getTag() : -1;
        // getAnimation only sees a view Animation started on the bubble, not property animators
        // such as the float or the scale-in.
        Animation running = view.getAnimation();
        if (running != null && !running.hasEnded()) {
            running.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posted, so the view is removed after this animation callback returns rather
                    // than while it is running.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.clearAnimation();
                            removeView(view);
                            if (mListener != null) {
                                mListener.onAnimationEnd(FlyLayout.this, position);
                            }
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            // With no running animation the bubble is removed at once and the listener is told
            // straight away.
            removeView(view);
            if (mListener != null) {
                mListener.onAnimationEnd(this, position);
            }
        }
        return mFlowViews.isEmpty();
    }

    private View createBubble(final RandomLayout.DefaultLayoutData item, final int position) {
        TextView bubble = new TextView(getContext());
        // Each bubble is a 64 dp square, e.g. 192 px at density 3.
        int size = dp(64);
        bubble.setLayoutParams(new LayoutParams(size, size));
        bubble.setGravity(Gravity.CENTER);
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Type 0 gets one label and color. Every other type gets the second label and color.
        bubble.setText(item.getAmount() + "\n" + (item.getType() == 0 ? "个人收益" : "区块宝藏"));
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(item.getType() == 0 ? Color.parseColor("#F5A623") : Color.parseColor("#4A90E2"));
        bubble.setBackground(background);
        // The index is stored here so removeFlowView can report it later.
        bubble.setTag(position);
        bubble.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, position, item.getAmount());
                }
            }
        });
        return bubble;
    }

    private void startAppear(final View bubble, final int position) {
        bubble.setScaleX(0f);
        bubble.setScaleY(0f);
        // Each bubble waits 60 ms per index before scaling in, e.g. index 3 starts after 180 ms,
        // so bubbles pop in one after another.
        bubble.animate().scaleX(1f).scaleY(1f).setDuration(300).setStartDelay(position * 60L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A view's property animator is shared by later animate() calls, so its
                        // listener is cleared here. The contains check stops a scale-in that was
                        // cancelled, or that outlived its bubble, from starting a float or
                        // reporting.
                        bubble.animate().setListener(null);
                        if (mFlowViews.contains(bubble)) {
                            startFloat(bubble, position);
                            if (mListener != null) {
                                mListener.onAnimationEnd(FlyLayout.this, position);
                            }
                        }
                    }
                }).start();
    }

    private void startFloat(View bubble, int position) {
        float distance = dp(6);
        // Moves between 6 dp above and 6 dp below its place, reversing on every repeat until
        // stopFloat cancels it.
        ObjectAnimator floating = ObjectAnimator.ofFloat(bubble, "translationY", -distance, distance);
        // The duration depends on the index so neighbouring bubbles bob out of step. Positions 0,
        // 1 and 2 get 1500, 1800 and 2100 ms, and the pattern then repeats.
        floating.setDuration(1500 + (position % 3) * 300);
        floating.setRepeatCount(ValueAnimator.INFINITE);
        floating.setRepeatMode(ValueAnimator.REVERSE);
        floating.start();
        mFloats.put(bubble, floating);
    }

    private void stopFloat(View bubble) {
        // Cancels a pending or running scale-in as well as the float.
        bubble.animate().cancel();
        Animator floating = mFloats.remove(bubble);
        if (floating != null) {
            floating.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only bubbles still in the list need stopping here, because removeFlowView already
        // stopped the float of each removed bubble.
        for (View v : mFlowViews) {
            stopFloat(v);
        }
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        // Rounds to the nearest pixel for positive values, e.g. 6 dp at density 2.75 is 16.5 +
        // 0.5, giving 17 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
