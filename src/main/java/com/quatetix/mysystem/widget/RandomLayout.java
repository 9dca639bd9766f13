/*
 * Places each visible child at a random spot inside the padded area and remembers that spot per
 * child in a weak map, so the spot survives later layout passes. onLayout walks the children in
 * index order. It reuses a remembered rectangle while its size still matches the child's measured
 * size and it still fits the area; otherwise it asks findPlace for a new one. findPlace tries
 * random spots that avoid the rectangles already laid out in the same pass, so a new spot is kept
 * clear only of the children before it.
 */
package com.quatetix.mysystem.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * Layout that scatters its children over its area: each child gets a random place that does not
 * overlap the children placed before it (when there is room), and keeps it until it is removed.
 */
public class RandomLayout extends FrameLayout {

    /**
     * Random spots tried per child before findPlace settles for the last one, whether it overlaps
     * or not.
     */
    private static final int TRIES = 30;

    private final Random mRandom = new Random();
    /**
     * Weak keys let a removed child's entry go once the view is collected; the rectangles are in
     * this layout's own coordinates.
     */
    private final Map<View, Rect> mPlaces = new WeakHashMap<>();

    /**
     * The data of one scattered item: its id, its amount (shown as text) and its type.
     */
    public static class DefaultLayoutData {
        private String id;
        private String amount;
        private int type;

        /**
         * id and amount are kept as text, whatever type the server bean gives them.
         */
        public DefaultLayoutData(Object id, Object amount, int type) {
            this.id = id == null ? "" : String.valueOf(id);
            this.amount = amount == null ? "" : String.valueOf(amount);
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }

        public int getType() {
            return type;
        }
    }

    public RandomLayout(Context context) {
        super(context);
    }

    public RandomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RandomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Area inside the padding; right - left is only this view's own width, so the
        // parent-relative bounds never become child positions.
        int width = right - left - getPaddingLeft() - getPaddingRight();
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        List<Rect> placed = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            Rect place = mPlaces.get(child);
            // A remembered place is dropped when the child's measured size changed or the area no
            // longer reaches its right or bottom edge, e.g. a place with right 700 in a view whose
            // padded area now ends at 600.
            if (place == null || place.width() != cw || place.height() != ch
                    || place.right > getPaddingLeft() + width || place.bottom > getPaddingTop() + height) {
                place = findPlace(cw, ch, width, height, placed);
                mPlaces.put(child, place);
            }
            // Kept or new, the place joins the list that later children in this pass must avoid.
            placed.add(place);
            child.layout(place.left, place.top, place.right, place.bottom);
        }
    }

    private Rect findPlace(int cw, int ch, int width, int height, List<Rect> placed) {
        // Offsets come from [0, width - cw): width 600 and cw 100 give x offsets 0 to 499, while a
        // child as wide as or wider than the area gets range 1 and always sits at the left
        // padding.
        int rangeX = Math.max(1, width - cw);
        int rangeY = Math.max(1, height - ch);
        Rect candidate = new Rect();
        for (int t = 0; t < TRIES; t++) {
            int x = getPaddingLeft() + mRandom.nextInt(rangeX);
            int y = getPaddingTop() + mRandom.nextInt(rangeY);
            candidate.set(x, y, x + cw, y + ch);
            boolean free = true;
            for (Rect r : placed) {
                if (Rect.intersects(r, candidate)) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return new Rect(candidate);
            }
        }
        // After TRIES failed spots the last candidate is used even though it overlaps a placed
        // child.
        return new Rect(candidate);
    }
}
