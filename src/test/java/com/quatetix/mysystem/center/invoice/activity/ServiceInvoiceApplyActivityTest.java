/*
 * Exercises the virtual store's service-fee invoice flow through StoreRunner's backend data, using
 * the "withdrawals" and "poundageInvoices" collections. openInvoices signs in as the store, opens
 * ServiceInvoiceApplyActivity and asserts that the 90.0元 fee is listed. The submitting test marks
 * withdrawal 6002 and adds a poundage invoice. Its finally block puts invoiceStatus back to "NO"
 * and clears poundageInvoices, so the validation test's final check on "NO" holds whichever test
 * runs first.
 */
package com.quatetix.mysystem.center.invoice.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.VirtualStoreActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Apply for the invoice of a withdrawal's service fee. */
@RunWith(RobolectricTestRunner.class)
public class ServiceInvoiceApplyActivityTest {

    /**
     * Starts the store backend once for the class; both tests share its data.
     */
    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    /**
     * Opens the store with the demo account, taps the contract-invoice entry and requires the
     * 90.0元 fee row before returning.
     */
    private static ServiceInvoiceApplyActivity openInvoices() {
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        StoreRunner.click(store, R.id.rl_supply_contract_invoice);
        ServiceInvoiceApplyActivity invoices = StoreRunner.follow(store, ServiceInvoiceApplyActivity.class);
        assertTrue(StoreRunner.shows(invoices, "90.0元"));
        return invoices;
    }

    /**
     * Uses a taller 360x640dp screen so the submit flow needs less scrolling than on the default
     * screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void serviceFeeOfAWithdrawalIsInvoiced() {
        // Fetched before the try so the finally block can reset it; later assertions read this
        // same object to see the backend's changes.
        JSONObject withdrawal = StoreRunner.data().find("withdrawals", "id", "6002");
        try {
            ServiceInvoiceApplyActivity invoices = openInvoices();
            // Selects every listed fee. Only one is listed here, which is why the record later
            // reports 1 fee.
            StoreRunner.click(invoices, R.id.rb_apply_all);
            StoreRunner.click(invoices, R.id.tv_apply_invoice);
            ApplyInvoiceActivity apply = StoreRunner.follow(invoices, ApplyInvoiceActivity.class);
            // The apply screen sums the chosen fees; with a single 90.0 fee it shows "90.0元". The
            // wait lasts up to 8000 ms.
            assertTrue(AppRunner.waitFor(() -> StoreRunner.text(apply, R.id.tv_apply_money).equals("90.0元"), 8000));
            assertEquals("演示科技有限公司", StoreRunner.text(apply, R.id.tv_apply_rise));
            ((EditText) apply.findViewById(R.id.et_apply_duty)).setText("91440300000000001X");
            ((EditText) apply.findViewById(R.id.et_apply_mailbox)).setText("demo@example.com");
            // Scrolls the submit button into view before clicking it.
            AppRunner.bringOnScreen(apply.findViewById(R.id.bt_apply_submit));
            StoreRunner.click(apply, R.id.bt_apply_submit);

            assertTrue(AppRunner.waitFor(apply::isFinishing, 8000));
            // Submitting marks the covered withdrawal as "ING" and records an invoice of 90.0 for
            // it under withdrawId 6002.
            assertEquals("ING", withdrawal.getString("invoiceStatus"));
            JSONObject invoice = StoreRunner.data().find("poundageInvoices", "withdrawId", "6002");
            assertEquals(90.0, invoice.getDoubleValue("invoiceMoney"), 0.001);
            assertEquals("技术服务费", invoice.getString("invoiceContent"));

            // the application's record, the withdrawals it covers and one of them
            ((TabLayout) invoices.findViewById(R.id.tl_my_invoice)).getTabAt(1).select();
            ((TwinklingRefreshLayout) invoices.findViewById(R.id.trl_record_fresh)).startRefresh();
            // After the refresh the records tab lists the new application as 待开票.
            StoreRunner.row(invoices, "待开票").performClick();
            InvoiceRecordDetailActivity record = StoreRunner.follow(invoices, InvoiceRecordDetailActivity.class);
            assertTrue(StoreRunner.shows(record, "电子发票待开票"));
            // Non-zero heights show that the amount and content rows are laid out, not just
            // present.
            assertTrue(record.findViewById(R.id.tv_apply_money).getHeight() > 0 && record.findViewById(R.id.tv_apply_content).getHeight() > 0);
            // The count text has two spaces on each side of the number.
            assertEquals("一张发票，包含  1  笔服务费", StoreRunner.text(record, R.id.tv_info_count));
            StoreRunner.click(record, R.id.tv_info_count);
            // Tapping the count opens the list of covered fees; its 90.0元 row leads to the
            // withdrawal detail.
            MakeInvoiceDetailActivity covered = StoreRunner.follow(record, MakeInvoiceDetailActivity.class);
            StoreRunner.row(covered, "90.0元").performClick();
            WithdrawDetailActivity withdrawn = StoreRunner.follow(covered, WithdrawDetailActivity.class);
            assertTrue(StoreRunner.shows(withdrawn, "提现成功"));
            assertEquals("1410.0元", StoreRunner.text(withdrawn, R.id.tv_withdraw_accountMoney));
            assertEquals("演示科技有限公司", StoreRunner.text(withdrawn, R.id.tv_withdraw_company));
        } finally {
            // Restores the seeded state for the other test.
            withdrawal.put("invoiceStatus", "NO");
            StoreRunner.data().list("poundageInvoices").clear();
        }
    }

    /**
     * Checks the validation order: a record must be chosen, then a tax number, then a well-formed
     * mailbox for electronic invoices, and a receiver for paper ones.
     */
    @Test
    public void aRecordMustBeChosenAndTheTaxNumberGiven() {
        ServiceInvoiceApplyActivity invoices = openInvoices();
        StoreRunner.click(invoices, R.id.tv_apply_invoice);
        // The expected toast text includes the quotation marks.
        assertTrue(StoreRunner.toast("“请至少选择一条需要开票的记录”"));

        StoreRunner.click(invoices, R.id.rb_apply_all);
        StoreRunner.click(invoices, R.id.tv_apply_invoice);
        ApplyInvoiceActivity apply = StoreRunner.follow(invoices, ApplyInvoiceActivity.class);
        StoreRunner.click(apply, R.id.bt_apply_submit);
        assertTrue(StoreRunner.toast("请输入税号"));
        ((EditText) apply.findViewById(R.id.et_apply_duty)).setText("91440300000000001X");
        ((EditText) apply.findViewById(R.id.et_apply_mailbox)).setText("not-a-mail");
        StoreRunner.click(apply, R.id.bt_apply_submit);
        assertTrue(StoreRunner.toast("请输入格式正确的邮箱"));
        // 纸质发票 asks for the address instead of the mail box; 更多信息 folds the optional rows
        assertTrue(apply.findViewById(R.id.et_apply_mailbox).isShown());
        // The electronic type is the default: the mailbox is shown and the receiver row is hidden.
        assertFalse(apply.findViewById(R.id.et_apply_receiver).isShown());
        // Switching to paper swaps the mailbox for the postal fields.
        StoreRunner.click(apply, R.id.rl_apply_paper);
        assertFalse(apply.findViewById(R.id.et_apply_mailbox).isShown());
        assertTrue(apply.findViewById(R.id.et_apply_receiver).isShown());
        // on the default, shorter screen (320x470dp) the address and 提交申请 are scrolled to
        AppRunner.bringOnScreen(apply.findViewById(R.id.et_apply_detailAddress));
        AppRunner.bringOnScreen(apply.findViewById(R.id.bt_apply_submit));
        // With the tax number filled in, the paper form now fails on the empty receiver.
        StoreRunner.click(apply, R.id.bt_apply_submit);
        assertTrue(StoreRunner.toast("请输入收件人"));
        // The first tap on tv_apply_detail folds the optional rows, hiding both the tax number and
        // the remark; the second tap shows them again.
        StoreRunner.click(apply, R.id.tv_apply_detail);
        assertFalse(apply.findViewById(R.id.et_apply_duty).isShown() || apply.findViewById(R.id.et_apply_remark).isShown());
        StoreRunner.click(apply, R.id.tv_apply_detail);
        assertTrue(apply.findViewById(R.id.et_apply_duty).isShown());
        // No application was submitted, so withdrawal 6002 keeps "NO".
        assertEquals("NO", StoreRunner.data().find("withdrawals", "id", "6002").getString("invoiceStatus"));
    }
}
