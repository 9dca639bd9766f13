/*
 * Checks the store's supply issue record screen. It verifies that a listed payout amount is shown,
 * that the filter refuses a query without both dates, and that a full date range closes the filter
 * panel while the same record stays listed.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.VirtualStoreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The records of the supply port's withdrawals ("下行记录"), filtered by date. */
@RunWith(RobolectricTestRunner.class)
public class SupplyIssueRecordActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    @Test
    public void withdrawalsAreListedAndTheFilterNeedsBothDates() {
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        StoreRunner.click(store, R.id.supply_issue_record);
        SupplyIssueRecordActivity records = StoreRunner.follow(store, SupplyIssueRecordActivity.class);
        // The 1500.0 payout must be shown before any filtering.
        assertTrue(StoreRunner.shows(records, "发放金额：¥ 1500.0"));

        StoreRunner.find(records.getWindow().getDecorView(), "筛选").performClick();
        // A query with neither date set is refused with a toast, and the panel stays open, as the
        // next assertion checks.
        StoreRunner.click(records, R.id.btn_query);
        assertTrue(StoreRunner.toast("请输入起止时间"));
        assertTrue(records.findViewById(R.id.start_time).isShown());
        StoreRunner.click(records, R.id.start_time);
        // The range covers all of 2024, so the payout listed earlier is expected to remain after
        // the query.
        StoreRunner.pickDate(2024, 1, 1);
        StoreRunner.click(records, R.id.end_time);
        StoreRunner.pickDate(2024, 12, 31);
        StoreRunner.click(records, R.id.btn_query);
        // After a valid query, both the start-date field and the query button are hidden, which
        // means the filter panel has closed.
        assertFalse(records.findViewById(R.id.start_time).isShown() || records.findViewById(R.id.btn_query).isShown());
        assertTrue(StoreRunner.shows(records, "发放金额：¥ 1500.0"));
    }
}
