/*
 * Reserves a fixed-height gap above each row whose letter differs from the row before it, then
 * paints a grey bar showing that letter into the gap. getItemOffsets and onDraw both call
 * isFirstOfGroup for the same positions, so the space made and the bar painted line up. The list
 * must already be sorted by letters, or one letter would show up as several groups.
 */
package com.quatetix.mysystem.person_cluster.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.quatetix.mysystem.person_cluster.bean.SortModel;

import java.util.List;

/**
 * 字母分组标题: draws a letter bar above the first row of each letter group of the sorted list.
 * It reads the list it was given, so it follows the list as the screen refills it.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Shared by reference with the activity's mDateList; the activity must change that list in
     * place rather than replace it, or the headers would stop matching the rows.
     */
    private List<SortModel> mData;
    private Paint mPaint;
    private Rect mBounds;
    private int mTitleHeight;
    private int mPaddingLeft;

    public TitleItemDecoration(Context context, List<SortModel> data) {
        mData = data;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        mBounds = new Rect();
        // Header height of 28dp converted to pixels; the same value sets the offset and the height
        // of the drawn bar.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Layout position, the index as of the last layout pass, which matches the rows
            // currently drawn on screen.
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            if (isFirstOfGroup(position)) {
                drawTitle(c, left, right, child, mData.get(position).getLetters());
            }
        }
    }

    private void drawTitle(Canvas c, int left, int right, View child, String letter) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The bar sits directly above the child's top margin and fills the mTitleHeight gap that
        // getItemOffsets reserved.
        int bottom = child.getTop() - params.topMargin;
        int top = bottom - mTitleHeight;
        mPaint.setColor(Color.parseColor("#F2F2F2"));
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.getTextBounds(letter, 0, letter.length(), mBounds);
        // Centres the text vertically: with an 84px bar and 30px text bounds, the baseline lands
        // at bottom minus 27.
        c.drawText(letter, left + mPaddingLeft, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (isFirstOfGroup(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    private boolean isFirstOfGroup(int position) {
        // Positions outside the list, such as rows still laid out after the list shrank, get
        // neither a gap nor a bar.
        if (position < 0 || position >= mData.size()) {
            return false;
        }
        // With letters A, A, B, rows 0 and 2 start groups, while row 1 matches its predecessor and
        // gets no header.
        return position == 0 || !mData.get(position).getLetters().equals(mData.get(position - 1).getLetters());
    }
}
