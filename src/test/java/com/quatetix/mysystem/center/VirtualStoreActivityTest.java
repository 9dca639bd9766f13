/*
 * Tests of the store screen, each signing in through the login screen and opening the store from
 * the Me tab. They check the balances shown, give up a refused supplier upgrade through its
 * dialog, and follow the withdrawal dialog's order export to a VIEW intent and the spreadsheet it
 * wrote. The @BeforeClass step has to run before any test starts the app. The backend's records
 * are shared by every test in the class, so the upgrade test puts back the record it changes.
 */
package com.quatetix.mysystem.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The store and its supplier upgrade, and the order report. */
@RunWith(RobolectricTestRunner.class)
public class VirtualStoreActivityTest {

    @BeforeClass
    public static void backend() {
        // This points the app's backend property at this class's own server; without it the app
        // could talk to the server of whichever test class started last in another sandbox.
        StoreRunner.backend();
    }

    @Test
    public void meTabOpensMyStoreWithItsBalances() {
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");

        assertEquals("演示供应端", StoreRunner.text(store, R.id.store_name));
        assertEquals("3650.5", StoreRunner.text(store, R.id.supply_account_balance));
        assertEquals("销售总额: ¥ 12800.00", StoreRunner.text(store, R.id.supply_total));
    }

    @Test
    public void refusedUpgradeCanBeGivenUpAndGoesBackToReview() {
        // The test keeps a reference to the live record, so the asserts below can see the changes
        // the backend makes to it in place, and it keeps a copy taken before those changes.
        JSONObject port = StoreRunner.data().find("ports", "id", "3002");
        JSONObject saved = StoreRunner.save(port);
        try {
            VirtualStoreActivity store = StoreRunner.openStore("80000002", "pass2024");
            StoreRunner.click(store, R.id.rl_store_manager);
            // For this account, tapping the store manager row opens a dialog whose text reports
            // that the upgrade was refused.
            assertTrue(AppRunner.texts(StoreRunner.dialog().getWindow().getDecorView()).contains("个人供应端升级企业供应端已被拒绝"));

            StoreRunner.clickInDialog("取消升级");

            assertTrue(StoreRunner.toast("取消升级成功,供应端将重新审核"));
            // Giving up sets approval2Status back to ING and clears upgradeStatus, which is what
            // sends the store back to review.
            assertEquals("ING", port.getString("approval2Status"));
            assertEquals("", port.getString("upgradeStatus"));
        } finally {
            // This runs in finally so that a failed assertion still puts the record back; restore
            // holds the backend state's lock while it clears and refills the record.
            StoreRunner.restore(port, saved);
        }
    }

    /**
     * The fixed screen size gives bringOnScreen a definite screen to scroll the dialog's export
     * row onto.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void orderReportDownloadsTheShopsOrdersAndOpensThem() throws Exception {
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        AppRunner.settle(1000); // the withdrawn total comes with the store's second call
        StoreRunner.click(store, R.id.supply_withdrawal);
        // The test waits for the dialog that holds the export row, because StoreRunner.dialog()
        // may still be null or may be some other dialog when the click returns.
        AppRunner.waitFor(() -> StoreRunner.dialog() != null && StoreRunner.dialog().findViewById(R.id.ll_export_detail) != null, 8000);
        assertTrue(StoreRunner.text(StoreRunner.dialog().findViewById(R.id.tv_tips)).contains("已提现金额1500.0元"));

        AppRunner.bringOnScreen(StoreRunner.find(StoreRunner.dialog().getWindow().getDecorView(), "导出订单明细"));
        AppRunner.tap(StoreRunner.dialog().findViewById(R.id.ll_export_detail));
        Intent[] opened = new Intent[1];
        // Every intent queued so far is drained on each poll, so a VIEW intent is still found when
        // other screens were started before or after it; if several arrive, the last one is kept.
        AppRunner.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(store).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    opened[0] = next;
                }
            }
            return opened[0] != null;
        }, 10000);

        Intent view = opened[0];
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.ms-excel", view.getType());
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "aurora/file/订单明细.xls");
        String sheet = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The sheet's rows are tab-separated (order number, product, amount); the whole sheet is
        // the failure message.
        assertTrue(sheet, sheet.contains("S202401050001\t补水面膜\t99.00"));
    }
}
