/*
 * Tests the shop account log, opened from the store page of the seeded demo shop. openLog signs
 * in, opens the log and asserts the grant list shows the 30.00 income line; when that text is
 * missing it first prints the list's sizes, to help read the failure. One test moves the waiting
 * grant into the account with the account password and restores the grant and the balance
 * afterwards. The other checks that the date-filter and password checks leave the grant waiting.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.VirtualStoreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Member;

/** The account log, and waiting grants moved into the account. */
@RunWith(RobolectricTestRunner.class)
public class CountLogActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    private static CountLogActivity openLog() {
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        StoreRunner.click(store, R.id.tv_virtual_log);
        CountLogActivity log = StoreRunner.follow(store, CountLogActivity.class);
        if (!StoreRunner.shows(log, "收入金额：¥30.00")) {
            android.support.v7.widget.RecyclerView rv = log.findViewById(R.id.rv_grant_show);
            System.out.println("[debug] rv " + rv.getWidth() + "x" + rv.getHeight() + " items " + rv.getAdapter().getItemCount()
                    + " children " + rv.getChildCount() + " shown " + rv.isShown() + " parent " + ((android.view.View) rv.getParent()).getHeight()
                    + " vp " + log.findViewById(R.id.vp_countLog_show).getHeight());
        }
        assertTrue(StoreRunner.shows(log, "收入金额：¥30.00"));
        return log;
    }

    @Test
    public void waitingGrantsGoIntoTheAccount() {
        JSONObject grant = StoreRunner.data().find("grants", "orderNo", "S202401060002");
        // The demo member's balance is saved here and restored in finally, because the backend is
        // shared by the whole class.
        Member demo = AppRunner.backend().state().memberByNo("80000001");
        double before = demo.amount;
        try {
            CountLogActivity log = openLog();
            // 12.5 is waiting before the save.
            assertEquals("12.5", StoreRunner.text(log, R.id.tv_grant_unActivate));
            StoreRunner.click(log, R.id.tv_grant_save);
            StoreRunner.enterPassword("abc12345");

            // The grant's statusType moves from 1 to 0 once it is stored. The balance must then
            // grow by exactly 12.5, compared within 0.001 because amount is a double.
            assertTrue(AppRunner.waitFor(() -> grant.getIntValue("statusType") == 0, 8000));
            assertEquals(before + 12.5, demo.amount, 0.001);
            assertTrue(StoreRunner.toast("存入成功"));
            assertTrue(AppRunner.waitFor(() -> "0.0".equals(StoreRunner.text(log, R.id.tv_grant_unActivate)), 8000));
        } finally {
            // statusType 1 puts the grant back to waiting for later tests.
            grant.put("statusType", 1);
            demo.amount = before;
        }
    }

    @Test
    public void queryNeedsBothDatesAndThePasswordItsLength() {
        CountLogActivity log = openLog();
        StoreRunner.find(log.getWindow().getDecorView(), "筛选").performClick();
        StoreRunner.click(log, R.id.btn_query);
        assertTrue(StoreRunner.toast("请输入起止时间"));

        StoreRunner.click(log, R.id.tv_grant_save);
        // A three-character password fails the 8-12 length check. A well-formed wrong password
        // then fails the password check itself.
        StoreRunner.enterPassword("abc");
        assertTrue(StoreRunner.toast("请输入8-12位账户密码"));
        StoreRunner.enterPassword("wrong12345");
        assertTrue(StoreRunner.toast("账户密码错误"));
        // Neither attempt moves the grant out of statusType 1.
        assertEquals(1, StoreRunner.data().find("grants", "orderNo", "S202401060002").getIntValue("statusType"));
    }
}
