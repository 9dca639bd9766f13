/*
 * Opens the store's revenue screen as the demo account and checks one earning row, with its amount
 * and order number, on the first page and a payout amount on the second page of its ViewPager.
 */
package com.quatetix.mysystem.center.activity.revenue;

import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.VirtualStoreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service port's health-optimisation sales revenue. */
@RunWith(RobolectricTestRunner.class)
public class OptimizationSalesRevenueActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    @Test
    public void earningsAndPayoutsAreListed() {
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        StoreRunner.click(store, R.id.rl_supply_contract_earning);
        OptimizationSalesRevenueActivity revenue = StoreRunner.follow(store, OptimizationSalesRevenueActivity.class);

        assertTrue(StoreRunner.shows(revenue, "金额：￥36.50"));
        assertTrue(StoreRunner.shows(revenue, "订单号：Q202401080001"));
        ((ViewPager) revenue.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertTrue(StoreRunner.shows(revenue, "发放金额：￥20.00"));
    }
}
