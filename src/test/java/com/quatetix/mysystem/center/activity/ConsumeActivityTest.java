/*
 * Tests the balance history screen, which the Me tab opens as spending history and, through the
 * recharge screen's title-bar action, as recharge history. Records are added straight to the
 * backend balances for a fresh member. As the assertions show, type "2" rows appear in spending
 * and type "1" rows in recharge. The tests cover row text and delete, the date filter's checks and
 * range, and that loading more while filtered still keeps to the range.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import backend.MeStore;
import backend.Member;

/**
 * View my recharge and spending history (Me tab → 消费明细; 我要充值 → 充值明细, with
 * delete and the date filter).
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumeActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    private static Member withRecords() {
        Member m = MeTab.newMember("明细");
        // One spending record and two recharges. Each order number ends with the member id, so
        // rows of other members can never match these checks.
        MeTab.add(MeTab.store().balances, "memberId", m.id, "type", "2", "orderNo", "WD9" + m.id, "payMethod", "3",
                "payMoney", "45.00", "createTime", "2024-03-01 10:00:00");
        MeTab.add(MeTab.store().balances, "memberId", m.id, "type", "1", "orderNo", "CZ1" + m.id, "payMethod", "2",
                "payMoney", "300.00", "createTime", "2024-02-01 10:00:00");
        MeTab.add(MeTab.store().balances, "memberId", m.id, "type", "1", "orderNo", "CZ2" + m.id, "payMethod", "1",
                "payMoney", "100.00", "createTime", "2024-02-05 10:00:00");
        return m;
    }

    @Test
    public void spendingAndRechargeHistoryWithDelete() {
        Member m = withRecords();
        MainActivity main = MeTab.open(m);
        MeTab.tapMenu(main, "消费明细");
        ConsumeActivity spending = MeTab.follow(main, ConsumeActivity.class);
        MeTab.until(() -> MeTab.rows(spending.findViewById(R.id.con_cyclerview)).size() == 1, "the spending record");
        String row = MeTab.rows(spending.findViewById(R.id.con_cyclerview)).get(0);
        // The spending row shows its order number, its amount and 普通余额 as the label for pay method
        // 3.
        assertTrue(row, row.contains("订单号：WD9" + m.id) && row.contains("消费金额 45.00") && row.contains("普通余额"));

        MeTab.tapMenu(main, "我要充值");
        RechargeActivity recharge = MeTab.follow(main, RechargeActivity.class);
        recharge.action_bar_right_title.performClick();
        ConsumeActivity history = MeTab.follow(recharge, ConsumeActivity.class);
        MeTab.until(() -> MeTab.rows(history.findViewById(R.id.con_cyclerview)).size() == 2, "the recharge records");
        List<String> rows = MeTab.rows(history.findViewById(R.id.con_cyclerview));
        // Recharge rows come newest first, so CZ2, created four days after CZ1, is row 0. Its pay
        // method 1 is shown as 微信.
        assertTrue(rows.toString(), rows.get(0).contains("CZ2" + m.id) && rows.get(0).contains("充值金额 100.00") && rows.get(0).contains("微信"));

        View first = ((android.view.ViewGroup) history.findViewById(R.id.con_cyclerview)).getChildAt(0);
        // Deleting row 0 removes CZ2 from the backend and leaves only CZ1 on screen.
        first.findViewById(R.id.delete_tv).performClick();
        MeTab.until(() -> MeTab.rows(history.findViewById(R.id.con_cyclerview)).size() == 1, "the row to go");
        assertNull(MeStore.first(MeTab.store().balances, "orderNo", "CZ2" + m.id));
        assertTrue(MeTab.rows(history.findViewById(R.id.con_cyclerview)).get(0).contains("CZ1" + m.id));
    }

    @Test
    public void theDateFilterNeedsBothDatesAndKeepsToTheRange() {
        Member m = withRecords();
        // A spending record stamped with the current time, so a range ending this year includes it
        // while the older WD9 record can fall outside.
        JSONObject today = MeTab.add(MeTab.store().balances, "memberId", m.id, "type", "2", "orderNo", "WD8" + m.id,
                "payMethod", "3", "payMoney", "12.00", "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new java.util.Date()));
        MainActivity main = MeTab.open(m);
        MeTab.tapMenu(main, "消费明细");
        ConsumeActivity spending = MeTab.follow(main, ConsumeActivity.class);
        // Both spending rows must show, WD9 and the one stamped now, before filtering starts.
        MeTab.until(() -> MeTab.rows(spending.findViewById(R.id.con_cyclerview)).size() == 2, "both records");

        spending.action_bar_right_title.performClick();
        assertEquals(View.VISIBLE, spending.findViewById(R.id.ll_select).getVisibility());
        // A query with no dates is refused with a prompt.
        spending.findViewById(R.id.btn_query).performClick();
        assertTrue(MeTab.toast("请输入起止时间"));

        spending.findViewById(R.id.start_time).performClick();
        // The start date is taken at the picker's default value.
        MeTab.confirmPicker();
        spending.findViewById(R.id.end_time).performClick();
        Calendar now = Calendar.getInstance();
        // An end year one below the current year is refused as earlier than the start.
        MeTab.pickLabels((now.get(Calendar.YEAR) - 1) + "年");
        assertTrue(MeTab.toast("必须大于开始时间"));
        spending.findViewById(R.id.end_time).performClick();
        // With the end in the current year, the query keeps only the record stamped now; WD9 lies
        // before the start.
        MeTab.pickLabels(now.get(Calendar.YEAR) + "年");
        spending.findViewById(R.id.btn_query).performClick();

        MeTab.until(() -> MeTab.rows(spending.findViewById(R.id.con_cyclerview)).size() == 1, "the filtered list");
        assertTrue(MeTab.rows(spending.findViewById(R.id.con_cyclerview)).get(0).contains(today.getString("orderNo")));
        // A successful query also hides the filter bar.
        assertEquals(View.GONE, spending.findViewById(R.id.ll_select).getVisibility());
    }

    @Test
    public void loadingMoreKeepsToTheDateFilter() {
        Member m = MeTab.newMember("明细");
        // Twenty-one old records plus one stamped now. The first page holds 20 rows, as the wait
        // below expects, so older rows remain for later pages.
        for (int i = 0; i < 21; i++) {
            MeTab.add(MeTab.store().balances, "memberId", m.id, "type", "2", "orderNo", "WD7" + i + m.id, "payMethod", "3",
                    "payMoney", "1.00", "createTime", "2023-01-10 10:00:00");
        }
        MeTab.add(MeTab.store().balances, "memberId", m.id, "type", "2", "orderNo", "WD8" + m.id, "payMethod", "3",
                "payMoney", "12.00", "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        MainActivity main = MeTab.open(m);
        MeTab.tapMenu(main, "消费明细");
        ConsumeActivity spending = MeTab.follow(main, ConsumeActivity.class);
        RecyclerView list = spending.findViewById(R.id.con_cyclerview);
        MeTab.until(() -> list.getAdapter().getItemCount() == 20, "the first page");

        spending.action_bar_right_title.performClick();
        spending.findViewById(R.id.start_time).performClick();
        MeTab.confirmPicker();
        spending.findViewById(R.id.end_time).performClick();
        // Both pickers are taken at their defaults. The filtered list then holds only the record
        // stamped now.
        MeTab.confirmPicker();
        spending.findViewById(R.id.btn_query).performClick();
        MeTab.until(() -> list.getAdapter().getItemCount() == 1, "the filtered list");

        // pull up on the list: the next page of the same date range
        View refresh = spending.findViewById(R.id.con_refresh);
        // The swipe is built from raw touch events sharing down time t: down at the centre, a
        // 50-pixel move to start the drag, a move 600 pixels up, then up.
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() / 2f;
        for (MotionEvent e : new MotionEvent[]{MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0),
                MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 50, 0),
                MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 600, 0),
                MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 600, 0)}) {
            refresh.dispatchTouchEvent(e);
        }
        AppRunner.settle(1500);
        // Still a single row after loading more. The 21 old records lie outside the range, so they
        // must not come back through paging.
        assertEquals(MeTab.rows(list).toString(), 1, list.getAdapter().getItemCount());
        assertTrue(MeTab.rows(list).get(0).contains("WD8" + m.id));
    }
}
