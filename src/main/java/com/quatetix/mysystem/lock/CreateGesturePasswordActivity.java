/*
 * Lets the user set a gesture password by drawing a pattern on a nine-point grid twice. The nested
 * PatternView tracks the finger and joins the points it reaches. When the finger lifts, it reports
 * the joined points as a string of digits. onPattern then rejects short patterns, keeps the first
 * drawing and compares the second with it. When the two match, the digit string is saved through
 * AppPreference and the activity ends with RESULT_OK; a mismatch restarts the two-step flow.
 */
package com.quatetix.mysystem.lock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.utils.AppPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置手势密码 (from 智能解锁): the pattern is drawn over the nine points twice; when both drawings
 * match it is saved as the gesture password ("gesture_password", the points in order, 0-8).
 */
public class CreateGesturePasswordActivity extends AppBaseActivity {
    /**
     * Each point adds one digit to the pattern string, so the string length equals the number of
     * points joined; for example, 0367 is four points and passes.
     */
    private static final int MIN_POINTS = 4;

    @BindView(R.id.tv_gesture_tip)
    TextView mTvTip;
    @BindView(R.id.gesture_pattern)
    PatternView mPatternView;

    /**
     * The first drawing, null until it is made.
     */
    private String mFirstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_gesture_password);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("设置手势密码");
        mTvTip.setText("请绘制手势密码");
        mPatternView.setOnPatternListener(new PatternView.OnPatternListener() {
            @Override
            public void onPatternDone(String pattern) {
                onPattern(pattern);
            }
        });
    }

    private void onPattern(String pattern) {
        // A too-short drawing keeps mFirstPattern, so during the confirm step the user redraws
        // only the second pattern instead of starting over.
        if (pattern.length() < MIN_POINTS) {
            mTvTip.setText("至少连接" + MIN_POINTS + "个点，请重新绘制");
            return;
        }
        if (mFirstPattern == null) {
            mFirstPattern = pattern;
            mTvTip.setText("请再次绘制手势密码");
        } else if (mFirstPattern.equals(pattern)) {
            AppPreference.getAppPreference().putString("gesture_password", pattern);
            showShortToast("手势密码设置成功");
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            mFirstPattern = null;
            mTvTip.setText("与第一次绘制不一致，请重新绘制");
        }
    }

    /**
     * Nine points in a 3x3 square; a finger drawn across them joins them in order. The points are
     * numbered 0 to 8 row by row.
     */
    public static class PatternView extends View {
        private Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Holds the indexes of the joined points in the order they were reached. The contains
         * checks keep each point in the list at most once, and the list is cleared at touch down
         * and again after lift.
         */
        private List<Integer> mSelected = new ArrayList<>();
        private float mTouchX, mTouchY;
        private boolean mDrawing;
        private OnPatternListener mListener;

        public PatternView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mPointPaint.setStyle(Paint.Style.FILL);
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(Color.parseColor("#E8380D"));
            mLinePaint.setStrokeWidth(8);
        }

        public void setOnPatternListener(OnPatternListener listener) {
            mListener = listener;
        }

        private float cellSize() {
            // The grid is a square based on the smaller side, centered in the view; for example, a
            // 900 by 1200 view gives cells of 300 with a 150 pixel margin above and below.
            return Math.min(getWidth(), getHeight()) / 3f;
        }

        private float centerX(int index) {
            // The column is index % 3 and the row is index / 3. In the 900 by 1200 example, point
            // 4 sits at 450, 600 and point 8 at 750, 900.
            return (getWidth() - cellSize() * 3) / 2 + cellSize() * (index % 3 + 0.5f);
        }

        private float centerY(int index) {
            return (getHeight() - cellSize() * 3) / 2 + cellSize() * (index / 3 + 0.5f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Drawn dots have a radius of one sixth of a cell (50 in the example), which is
            // smaller than the touch radius hitPoint uses.
            float radius = cellSize() / 6;
            if (mSelected.size() > 0) {
                Path path = new Path();
                path.moveTo(centerX(mSelected.get(0)), centerY(mSelected.get(0)));
                for (int i = 1; i < mSelected.size(); i++) {
                    path.lineTo(centerX(mSelected.get(i)), centerY(mSelected.get(i)));
                }
                if (mDrawing) {
                    path.lineTo(mTouchX, mTouchY);
                }
                canvas.drawPath(path, mLinePaint);
            }
            for (int i = 0; i < 9; i++) {
                mPointPaint.setColor(mSelected.contains(i) ? Color.parseColor("#E8380D") : Color.parseColor("#CCCCCC"));
                canvas.drawCircle(centerX(i), centerY(i), radius, mPointPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            mTouchX = event.getX();
            mTouchY = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mSelected.clear();
                    mDrawing = true;
                    hitPoint();
                    break;
                case MotionEvent.ACTION_MOVE:
                    hitPoint();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDrawing = false;
                    StringBuilder pattern = new StringBuilder();
                    for (int index : mSelected) {
                        pattern.append(index);
                    }
                    mSelected.clear();
                    // Only a lift reports a pattern; a cancel, or a lift with no point joined,
                    // discards it silently.
                    if (event.getAction() == MotionEvent.ACTION_UP && mListener != null && pattern.length() > 0) {
                        mListener.onPatternDone(pattern.toString());
                    }
                    break;
                default:
                    break;
            }
            invalidate();
            // Returning true claims the gesture, so the view keeps receiving the move and up
            // events that follow the down.
            return true;
        }

        /**
         * Adds the point under the finger, if any and not yet joined.
         */
        private void hitPoint() {
            // The touch radius is a third of a cell (100 in the example). Neighbouring centres are
            // a full cell apart, so these circles never overlap and at most one point can match.
            float radius = cellSize() / 3;
            for (int i = 0; i < 9; i++) {
                float dx = mTouchX - centerX(i);
                float dy = mTouchY - centerY(i);
                // A point the finger crosses between two move events is not joined unless some
                // event lands inside its radius.
                if (!mSelected.contains(i) && dx * dx + dy * dy <= radius * radius) {
                    mSelected.add(i);
                    return;
                }
            }
        }

        public interface OnPatternListener {
            void onPatternDone(String pattern);
        }
    }
}
