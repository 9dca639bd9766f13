/*
 * Seeds the demo centre's semi-finished account log with three entries, then goes from the Me tab
 * through the health management centre and its semi-finished subsidy screen into the income and
 * spending log, and checks which tab lists each entry. The @BeforeClass hook calls
 * AppRunner.backend() once, before any test runs. logLine writes straight into that backend's
 * state, so every entry must be added before the screens open and load their lists.
 */
package com.quatetix.mysystem.center.implantation;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.semi.SemiFinishedProductSubsidyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Envelopes;

/** The semi-finished account's log, what came in and what was spent. */
@RunWith(RobolectricTestRunner.class)
public class IncomeSpendDetailFragmentTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Builds one log entry for warehouse 80000001 with the given order number, editType and
     * amount, stamped with the current time. As the test shows, editType decides the tab: PLUS and
     * SHAREHOLDER entries land under income, and LESS entries land under spending.
     */
    private static void logLine(String orderNo, String editType, double money) {
        JSONObject line = Envelopes.obj("warehouseAuroraCode", "80000001", "orderNo", orderNo, "editType", editType,
                "money", money, "createTime", System.currentTimeMillis());
        // Appends while holding the lock on the backend state object, so the add cannot interleave
        // with other code that synchronizes on the same object.
        synchronized (AppRunner.backend().state()) {
            ImplantScreens.centre().halfAccountLog.add(line);
        }
    }

    @Test
    public void theCentreReadsItsSemiFinishedAccountLogByIncomeAndSpending() {
        logLine("HF-T120-1", "PLUS", 12.5);
        logLine("GD-T120-2", "SHAREHOLDER", 30);
        logLine("HF-T120-3", "LESS", 8);
        InformationImplantationActivity centre = ImplantScreens.openFromGrid(ImplantScreens.meTab("demo", "abc12345"),
                "健康管理中心", InformationImplantationActivity.class);
        ImplantScreens.tap(centre, R.id.tv_semi_finished_product_subsidy);
        SemiFinishedProductSubsidyActivity subsidy = ImplantScreens.next(centre, SemiFinishedProductSubsidyActivity.class);
        ImplantScreens.tap(subsidy, R.id.atv_expenditure_detail);
        IncomeSpendDetailActivity log = ImplantScreens.next(subsidy, IncomeSpendDetailActivity.class);

        // Page 0 of the log is income. Each row shows its amount signed with two decimals, so 12.5
        // appears as +12.50, next to the label for its editType.
        RecyclerView income = ImplantScreens.page(log, 0).findViewById(R.id.rv_common);
        List<String> gift = AppRunner.texts(ImplantScreens.rowWith(income, "订单号：HF-T120-1"));
        assertTrue(gift.toString(), gift.contains("+12.50") && gift.contains("订货赠送额度"));
        List<String> build = AppRunner.texts(ImplantScreens.rowWith(income, "订单号：GD-T120-2"));
        assertTrue(build.toString(), build.contains("+30.00") && build.contains("股东建设赠送额度"));
        // The LESS entry must not appear on the income page.
        assertTrue(ImplantScreens.texts(income).stream().noneMatch(row -> row.contains("订单号：HF-T120-3")));

        // Page 1 is spending. The 8 charge appears as -8.00 with the order-consumption label, and
        // the PLUS entry is absent.
        RecyclerView spent = ImplantScreens.page(log, 1).findViewById(R.id.rv_common);
        List<String> order = AppRunner.texts(ImplantScreens.rowWith(spent, "订单号：HF-T120-3"));
        assertTrue(order.toString(), order.contains("-8.00") && order.contains("订货消费"));
        assertTrue(ImplantScreens.texts(spent).stream().noneMatch(row -> row.contains("订单号：HF-T120-1")));
    }
}
