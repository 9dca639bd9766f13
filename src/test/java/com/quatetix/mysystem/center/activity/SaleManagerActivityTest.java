/*
 * Robolectric tests for the demo supply port's sales-details screen, driven through StoreRunner.
 * The backend is started once per class. Each test logs in, taps the sales-manager row and then
 * picks dates. One test queries from a chosen start date and reads orders on both tabs. The other
 * checks that an end date before the start date is refused and that the end field keeps its
 * earlier text.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.VirtualStoreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sales details of my port and of the ports I built, by date. */
@RunWith(RobolectricTestRunner.class)
public class SaleManagerActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    /**
     * Logs in with the demo account and follows the activity that the sales-manager row starts;
     * both tests begin from here.
     */
    private static SaleManagerActivity openSales() {
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        StoreRunner.click(store, R.id.rl_sales_manager);
        return StoreRunner.follow(store, SaleManagerActivity.class);
    }

    @Test
    public void salesFromAChosenDayAreListedForMyPortAndThePortsIBuilt() {
        SaleManagerActivity sales = openSales();
        StoreRunner.click(sales, R.id.start_time);
        StoreRunner.pickDate(2024, 1, 1);
        assertEquals("2024-01-01", StoreRunner.text(sales, R.id.start_time));
        StoreRunner.click(sales, R.id.btn_query);

        assertTrue(StoreRunner.shows(sales, "订单编号: S202401050001"));
        assertTrue(StoreRunner.shows(sales, "¥99.00"));

        ((TabLayout) sales.findViewById(R.id.tablayout)).getTabAt(1).select();
        // After the second tab is selected, the same query result must show an order number that
        // the first tab's assertions did not check.
        assertTrue(StoreRunner.shows(sales, "订单编号: S202402010003"));
    }

    @Test
    public void endBeforeStartIsRefused() {
        SaleManagerActivity sales = openSales();
        StoreRunner.click(sales, R.id.start_time);
        StoreRunner.pickDate(2024, 1, 5);
        StoreRunner.click(sales, R.id.end_time);
        // The end field is read before the refused pick so the assertion below can prove the pick
        // left it unchanged.
        String end = StoreRunner.text(sales, R.id.end_time);
        StoreRunner.pickDate(2024, 1, 1);

        assertTrue(StoreRunner.toast("必须大于开始时间"));
        assertEquals(end, StoreRunner.text(sales, R.id.end_time));
    }
}
