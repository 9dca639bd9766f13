/*
 * Opens the store as the demo user, goes through the supply-withdrawal dialog to the withdrawal
 * form, and checks the balance, the payee and the amount checks against StoreRunner's data. The
 * first test changes shared data, the shop's balance and the withdrawals list. Its finally block
 * puts both back, so later tests see the seeded values.
 */
package com.quatetix.mysystem.center.withdrawal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.VirtualStoreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSONArray;

/** The store's "供应端提现" → the supply port's withdrawal form → applied. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    @Test
    public void supplyBalanceIsWithdrawnAndRecorded() {
        JSONObject shop = StoreRunner.data().find("businesses", "businessId", "1002");
        // A snapshot of the shop record taken before any change. The finally block passes it to
        // StoreRunner.restore.
        JSONObject saved = StoreRunner.save(shop);
        JSONArray withdrawals = StoreRunner.data().list("withdrawals");
        // New records are appended after this size, so every record from this index on belongs to
        // this test.
        int before = withdrawals.size();
        try {
            VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
            AppRunner.settle(1000); // the withdrawn total comes with the store's second call
            StoreRunner.click(store, R.id.supply_withdrawal);
            // Waits up to 8000 ms for a dialog that has the reconciliation button.
            AppRunner.waitFor(() -> StoreRunner.dialog() != null && StoreRunner.dialog().findViewById(R.id.btn_reconciliation) != null, 8000);
            StoreRunner.dialog().findViewById(R.id.btn_reconciliation).performClick();
            WithdrawalActivity form = StoreRunner.follow(store, WithdrawalActivity.class);
            // The bank name stays empty until the form's data has arrived, so the test waits on it
            // before reading the fields.
            AppRunner.waitFor(() -> !StoreRunner.text(form, R.id.tv_withdrawal_bank).isEmpty(), 8000);
            assertEquals("3600.0", StoreRunner.text(form, R.id.tv_balance));
            assertEquals("演示商贸有限公司", StoreRunner.text(form, R.id.tv_withdrawal_name));
            assertEquals("中国工商银行", StoreRunner.text(form, R.id.tv_withdrawal_bank));

            StoreRunner.click(form, R.id.btn_confirm);
            assertTrue(StoreRunner.toast("请输入提现金额"));

            ((TextView) form.findViewById(R.id.et_withdrawal_amount)).setText("1000");
            ((TextView) form.findViewById(R.id.et_pay_password)).setText("135790");
            StoreRunner.click(form, R.id.btn_confirm);

            assertTrue(StoreRunner.toast("提现申请成功"));
            assertTrue(form.isFinishing());
            // The check reads the same shop object found above, so the backend's change to the
            // balance shows up without a new lookup.
            assertEquals(2650.5, shop.getDoubleValue("balance"), 0.001);
            assertEquals(before + 1, withdrawals.size());
            // The new record sits at index before, the first slot past the records that were
            // already there.
            JSONObject record = withdrawals.getJSONObject(before);
            assertEquals("SUPPLY", record.getString("portKind"));
            assertEquals(1000, record.getDoubleValue("withdrawMoney"), 0.001);
        } finally {
            StoreRunner.restore(shop, saved);
            // The trim runs under the lock of the backend's state object, so the backend does not
            // touch the list while it is cut back.
            synchronized (AppRunner.backend().state()) {
                // Removes from the end down to the size seen before the test and leaves the
                // earlier records in place.
                while (withdrawals.size() > before) {
                    withdrawals.remove(withdrawals.size() - 1);
                }
            }
        }
    }

    @Test
    public void aLoneDecimalPointIsAskedAgain() {
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        AppRunner.settle(1000);
        StoreRunner.click(store, R.id.supply_withdrawal);
        AppRunner.waitFor(() -> StoreRunner.dialog() != null && StoreRunner.dialog().findViewById(R.id.btn_reconciliation) != null, 8000);
        StoreRunner.dialog().findViewById(R.id.btn_reconciliation).performClick();
        WithdrawalActivity form = StoreRunner.follow(store, WithdrawalActivity.class);
        AppRunner.waitFor(() -> !StoreRunner.text(form, R.id.tv_withdrawal_bank).isEmpty(), 8000);

        ((TextView) form.findViewById(R.id.et_withdrawal_amount)).setText(".");
        StoreRunner.click(form, R.id.btn_confirm);
        assertTrue(StoreRunner.toast("请输入正确的提现金额"));
        assertFalse(form.isFinishing());
    }
}
