/*
 * Tests the voucher screen. Each test creates a new member and writes that member's voucher
 * summary (availablePoint plus income and expense arrays) into MeTab.store().vouchers under the
 * state lock, then opens the screen from the Me tab menu. The balance header and each ViewPager
 * page load separately, so checks wait with MeTab.until. The cases cover row order and date
 * labels, two-decimal amounts under a comma-decimal locale, and the empty notice with a zero
 * balance.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Locale;

import backend.Envelopes;
import backend.Member;

/** View my vouchers (Me tab → 我的代金券 → MyVoucherActivity, income and expense pages). */
@RunWith(RobolectricTestRunner.class)
public class MyVoucherActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    private static MyVoucherActivity openVouchers(Member m) {
        MainActivity main = MeTab.open(m);
        MeTab.tapMenu(main, "我的代金券");
        return MeTab.follow(main, MyVoucherActivity.class);
    }

    /** The list of the voucher page shown at position. */
    private static View page(MyVoucherActivity vouchers, int position) {
        ViewPager pager = vouchers.findViewById(R.id.ahvp_my_voucher);
        pager.setCurrentItem(position);
        // Settling gives the pager time to attach the fragment for position before getFragments is
        // read.
        AppRunner.settle(300);
        android.support.v4.app.Fragment fragment = vouchers.getSupportFragmentManager().getFragments().get(position);
        return fragment.getView();
    }

    @Test
    public void balanceIncomeAndExpense() {
        Member m = MeTab.newMember("代金券");
        // The voucher map is also read by the backend, so it is filled while holding the state
        // lock.
        synchronized (MeTab.state()) {
            JSONArray income = new JSONArray();
            income.add(Envelopes.obj("type", 0, "createTime", "2024-04-01 10:00:00", "shopPoint", 60));
            income.add(Envelopes.obj("type", 0, "createTime", "2024-05-01 10:00:00", "shopPoint", 40));
            JSONArray expense = new JSONArray();
            expense.add(Envelopes.obj("type", 2, "createTime", "2024-05-03 10:00:00", "shopPoint", 11.5));
            MeTab.store().vouchers.put(m.no, Envelopes.obj("availablePoint", 88.5, "income", income, "expense", expense));
        }
        MyVoucherActivity vouchers = openVouchers(m);
        // The balance of 88.5 must show with two decimals and the ￥ sign, as ￥88.50.
        MeTab.until(() -> "￥88.50".equals(((TextView) vouchers.findViewById(R.id.tv_voucher_total_amount)).getText().toString()),
                "the balance");

        View income = page(vouchers, 0);
        MeTab.until(() -> MeTab.rows(income.findViewById(R.id.rv_common)).size() == 2, "the income");
        List<String> rows = MeTab.rows(income.findViewById(R.id.rv_common));
        // Income was added April then May, yet the first row is the 2024-05-01 entry, so the later
        // entry is listed first.
        assertTrue(rows.toString(), rows.get(0).contains("获得日期：2024-05-01 10:00:00"));

        View expense = page(vouchers, 1);
        MeTab.until(() -> MeTab.rows(expense.findViewById(R.id.rv_common)).size() == 1, "the expense");
        assertTrue(MeTab.rows(expense.findViewById(R.id.rv_common)).get(0).contains("使用日期：2024-05-03 10:00:00"));
    }

    @Test
    public void amountsShowUnderACommaDecimalLocale() {
        Member m = MeTab.newMember("代金券逗号");
        synchronized (MeTab.state()) {
            JSONArray expense = new JSONArray();
            expense.add(Envelopes.obj("type", 2, "createTime", "2024-05-03 10:00:00", "shopPoint", 11.5));
            MeTab.store().vouchers.put(m.no, Envelopes.obj("availablePoint", 0, "income", new JSONArray(), "expense", expense));
        }
        MyVoucherActivity vouchers = openVouchers(m);
        // The locale is switched after the screen opens but before the expense page loads. German
        // formatting would turn 11.5 into "11,50", so the check requires "11.50" regardless of
        // locale. The old locale is restored in finally for the rest of the JVM.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            View expensePage = page(vouchers, 1);
            MeTab.until(() -> MeTab.rows(expensePage.findViewById(R.id.rv_common)).size() == 1, "the expense");
            assertTrue(MeTab.rows(expensePage.findViewById(R.id.rv_common)).get(0).contains("11.50"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aMemberWithoutVouchersSeesTheEmptyNotice() {
        // This member has no voucher entry, so the balance reads ￥0.00 and the income page shows
        // the empty notice with no rows.
        MyVoucherActivity vouchers = openVouchers(MeTab.newMember("无代金券"));
        MeTab.until(() -> "￥0.00".equals(((TextView) vouchers.findViewById(R.id.tv_voucher_total_amount)).getText().toString()),
                "the zero balance");
        View income = page(vouchers, 0);
        MeTab.until(() -> income.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, "the empty notice");
        assertEquals("您还没有相关的收支明细！", ((TextView) income.findViewById(R.id.tv_record)).getText().toString());
        assertEquals(0, MeTab.rows(income.findViewById(R.id.rv_common)).size());
    }
}
