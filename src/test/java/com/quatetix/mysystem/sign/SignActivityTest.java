/*
 * Robolectric tests of the daily check-in screen. Each test signs in as a member created for that
 * test, opens the check-in page from the Me tab, and waits for the points total to load before it
 * asserts anything. One test checks in by tapping; the other stores a record for today beforehand
 * and then moves the calendar's month back and forth.
 */
package com.quatetix.mysystem.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import backend.Member;

/** The daily check-in (Me tab → 签到 → SignActivity with its calendar). */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Signs in as m through the Me tab, taps tv_sign and opens the SignActivity that the tap
     * started. It then blocks until sign_integral_tv shows m.score, so the asserts that follow
     * read loaded data and not layout defaults. It fails after 10 s if that text never matches.
     */
    private static SignActivity openSign(Member m) {
        MainActivity main = MeTab.open(m);
        MeTab.tap(main, R.id.tv_sign);
        SignActivity sign = MeTab.follow(main, SignActivity.class);
        MeTab.until(() -> ((TextView) sign.findViewById(R.id.sign_integral_tv)).getText().toString().equals(String.valueOf(m.score)),
                "the check-in totals");
        return sign;
    }

    private static String text(SignActivity sign, int id) {
        return ((TextView) sign.findViewById(id)).getText().toString();
    }

    @Test
    public void checkInOnceForToday() {
        Member m = MeTab.newMember("签到");
        // The expected totals come from this starting score: one check-in takes 10 to 15, on
        // screen and in the backend's member alike.
        m.score = 10;
        SignActivity sign = openSign(m);
        assertEquals("签到", text(sign, R.id.sign_qd_tv));
        assertEquals("0", text(sign, R.id.sign_number_yv));

        sign.findViewById(R.id.sign_qd_tv).performClick();

        // The click goes to the backend asynchronously, so the test waits for the day count to
        // become "1" before it checks the button and points.
        MeTab.until(() -> "1".equals(text(sign, R.id.sign_number_yv)), "the new total");
        assertEquals("签到成功", text(sign, R.id.sign_qd_tv));
        assertFalse(sign.findViewById(R.id.sign_qd_tv).isEnabled());
        assertEquals("15", text(sign, R.id.sign_integral_tv));
        assertEquals(15, m.score);
        // Dates are keyed as yyyy-MM-dd in the default time zone, the same format the record
        // seeded in the other test uses.
        assertTrue(MeTab.store().signDates(m.id).contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void aDaySignedEarlierShowsAsDoneAndTheMonthsScroll() {
        Member m = MeTab.newMember("已签到");
        // The record is stored before the screen opens, so the first load must already show today
        // as signed and the button as disabled.
        MeTab.add(MeTab.store().signs, "memberId", m.id, "date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        SignActivity sign = openSign(m);
        MeTab.until(() -> "签到成功".equals(text(sign, R.id.sign_qd_tv)), "today to show as signed");
        assertFalse(sign.findViewById(R.id.sign_qd_tv).isEnabled());
        assertEquals("1", text(sign, R.id.sign_number_yv));

        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1: in January the label reads year + "年1月".
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(sign, R.id.sign_current_tv));
        MeTab.click(sign.findViewById(R.id.sign_reduce_iv));
        // Calendar.add rolls the year over, so stepping back from January expects December of the
        // year before.
        now.add(Calendar.MONTH, -1);
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(sign, R.id.sign_current_tv));
        // Two taps forward from the previous month land one month after the current one, matching
        // now.add(MONTH, 2).
        MeTab.click(sign.findViewById(R.id.sign_add_iv));
        MeTab.click(sign.findViewById(R.id.sign_add_iv));
        now.add(Calendar.MONTH, 2);
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(sign, R.id.sign_current_tv));
    }
}
