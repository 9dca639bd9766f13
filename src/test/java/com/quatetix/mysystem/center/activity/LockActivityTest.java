/*
 * Sets a gesture password reached from the Me tab. openGesture signs in a new member, taps
 * ll_in_lock, switches the tb_lock toggle in LockActivity and follows to
 * CreateGesturePasswordActivity. draw turns a list of point indexes into touch events on the
 * pattern view, and tip reads the prompt. The tests check the prompts after each drawing, whether
 * the screen finishes, and what is stored under "gesture_password".
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.lock.CreateGesturePasswordActivity;
import com.quatetix.mysystem.tab.MeTab;
import com.quatetix.mysystem.utils.AppPreference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lock the account with a gesture (Me tab → ll_in_lock → LockActivity → 手势解锁). */
@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    private static CreateGesturePasswordActivity openGesture() {
        MainActivity main = MeTab.open(MeTab.newMember("锁定"));
        MeTab.tap(main, R.id.ll_in_lock);
        LockActivity lock = MeTab.follow(main, LockActivity.class);
        MeTab.click(lock.findViewById(R.id.tb_lock));
        return MeTab.follow(lock, CreateGesturePasswordActivity.class);
    }

    /** Draws a line through the points (0-8, row by row) of the 3x3 pattern. */
    private static void draw(View pattern, int... points) {
        // The grid is a square of three cells per side, sized by the shorter side and centred in
        // the view. For a 300x360 view: cell 100, x offset 0, y offset 30; point 5 (row 1, column
        // 2) lands at x 0+100*2.5 = 250, y 30+100*1.5 = 180.
        float cell = Math.min(pattern.getWidth(), pattern.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = (pattern.getWidth() - cell * 3) / 2 + cell * (points[i] % 3 + 0.5f);
            float y = (pattern.getHeight() - cell * 3) / 2 + cell * (points[i] / 3 + 0.5f);
            // The first point is a DOWN and the rest are MOVEs, all sharing the down time and each
            // 1 ms later; the extra UP at the last point ends the stroke.
            pattern.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                pattern.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    private static String tip(CreateGesturePasswordActivity gesture) {
        return ((TextView) gesture.findViewById(R.id.tv_gesture_tip)).getText().toString();
    }

    @Test
    public void setAGesturePasswordByDrawingItTwice() {
        CreateGesturePasswordActivity gesture = openGesture();
        View pattern = gesture.findViewById(R.id.gesture_pattern);
        assertTrue(pattern.getWidth() > 0);
        assertEquals("请绘制手势密码", tip(gesture));
        draw(pattern, 0, 1, 2, 5, 8);
        assertEquals("请再次绘制手势密码", tip(gesture));
        draw(pattern, 0, 1, 2, 5, 8);
        assertTrue(gesture.isFinishing());
        assertTrue(MeTab.toast("手势密码设置成功"));
        // The stored password is the point indexes in drawing order, "01258" for 0, 1, 2, 5, 8.
        assertEquals("01258", AppPreference.getAppPreference().getString("gesture_password", ""));
    }

    @Test
    public void shortAndMismatchedDrawingsStartOver() {
        CreateGesturePasswordActivity gesture = openGesture();
        View pattern = gesture.findViewById(R.id.gesture_pattern);
        // Three points are one short of the minimum of four, so the drawing is refused.
        draw(pattern, 0, 4, 8);
        assertEquals("至少连接4个点，请重新绘制", tip(gesture));
        // The two drawings differ only in their last point, so the second is refused as a mismatch
        // and the next drawing starts over as a new first drawing.
        draw(pattern, 6, 4, 2, 5);
        draw(pattern, 6, 4, 2, 1);
        assertEquals("与第一次绘制不一致，请重新绘制", tip(gesture));
        draw(pattern, 3, 4, 5, 8);
        assertEquals("请再次绘制手势密码", tip(gesture));
        assertFalse(gesture.isFinishing());
        // The screen stays open and nothing is stored, since no drawing was confirmed.
        assertEquals("", AppPreference.getAppPreference().getString("gesture_password", ""));
    }
}
