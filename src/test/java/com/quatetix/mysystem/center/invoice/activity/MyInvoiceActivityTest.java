/*
 * Drives the member's invoice screens under Robolectric against the backend that AppRunner starts
 * once for the class. It checks both what the views show and the JSON records in MeStore
 * (invoiceTitles, invoiceRecords), so each UI action is confirmed to have reached the store. Each
 * test either creates its own member with MeTab.newMember or uses a Shopper member, opens the Me
 * tab and reaches MyInvoiceActivity through openInvoices. Before a click that starts another
 * screen, the tests call MeTab.drain on the current activity and then fetch the new one with
 * follow. page() indexes the pager's fragments: 0 is the title list and 1 is the application list.
 */
package com.quatetix.mysystem.center.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.cartarea.Shopper;
import com.quatetix.mysystem.pay.CloseActivity;
import com.quatetix.mysystem.tab.CartFragment;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.MeStore;
import backend.Member;

/**
 * My invoice titles (Me tab → 我的发票 → MyInvoiceActivity → 添加抬头 / 修改,
 * AddInvoiceActivity) and my invoice applications (申请记录 → InvoiceDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class MyInvoiceActivityTest {

    /**
     * Runs once per class, so all tests share one backend state; per-member data keeps the tests
     * from seeing each other's titles.
     */
    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Taps the 我的发票 menu entry, picks up the MyInvoiceActivity it starts, and lets 1000 ms pass
     * before returning so the pager fragments and their first list load exist before page() reads
     * them. The tests call it again after every edit to get a freshly loaded list.
     */
    private static MyInvoiceActivity openInvoices(MainActivity main) {
        MeTab.tapMenu(main, "我的发票");
        MyInvoiceActivity invoices = MeTab.follow(main, MyInvoiceActivity.class);
        AppRunner.settle(1000);
        return invoices;
    }

    /**
     * Relies on the fragment manager listing fragments in pager order; the returned view is
     * searched with findViewById by the callers.
     */
    private static View page(MyInvoiceActivity invoices, int position) {
        return invoices.getSupportFragmentManager().getFragments().get(position).getView();
    }

    /**
     * Returns the field typed as TextView through the generic findViewById, which is enough for
     * setText and getText on the form's EditTexts.
     */
    private static TextView field(AddInvoiceActivity add, int id) {
        return add.findViewById(id);
    }

    @Test
    public void addChangeAndDeleteAnInvoiceTitle() {
        Member m = MeTab.newMember("发票");
        MainActivity main = MeTab.open(m);
        MyInvoiceActivity invoices = openInvoices(main);
        // A new member has no titles, so the empty-state block rl_no is visible.
        assertEquals(View.VISIBLE, page(invoices, 0).findViewById(R.id.rl_no).getVisibility());

        MeTab.drain(invoices);
        invoices.action_bar_right_title.performClick();
        AddInvoiceActivity add = MeTab.follow(invoices, AddInvoiceActivity.class);
        // Choosing the personal type hides the content row, leaving only the title name and
        // mailbox to fill.
        MeTab.click(add.findViewById(R.id.ll_addInvoice_person));
        assertEquals(View.GONE, add.findViewById(R.id.ll_addInvoice_content).getVisibility());
        field(add, R.id.et_addInvoice_title).setText("孙小美");
        field(add, R.id.et_addInvoice_mailbox).setText("xiaomei@mail.example");
        MeTab.click(add.findViewById(R.id.bt_addInvoice_save));
        // The add screen finishing is the sign that the save request came back.
        MeTab.until(add::isFinishing, "the new title to be saved");
        assertTrue(MeTab.toast("添加成功"));
        JSONObject saved = MeStore.first(MeTab.store().invoiceTitles, "auroraCode", m.no);
        // The personal type chosen above is stored as invoiceType 1; the company title in
        // requiredFieldsOfACompanyTitle is stored as 0.
        assertEquals(1, saved.getIntValue("invoiceType"));

        invoices = openInvoices(main);
        ViewGroup list = page(invoices, 0).findViewById(R.id.rv_refresh_list);
        MeTab.until(() -> MeTab.rows(list).size() == 1, "the title list");
        assertTrue(MeTab.rows(list).get(0).startsWith("孙小美"));
        MeTab.drain(invoices);
        // The row's alter button opens the same AddInvoiceActivity in edit mode.
        MeTab.click(list.getChildAt(0).findViewById(R.id.tv_invoice_alter));
        AddInvoiceActivity change = MeTab.follow(invoices, AddInvoiceActivity.class);
        // Waits until the form is filled from the stored title; edit mode then shows the
        // ll_addInvoice_alter button row.
        MeTab.until(() -> "孙小美".equals(field(change, R.id.et_addInvoice_title).getText().toString()), "the title to load");
        assertEquals(View.VISIBLE, change.findViewById(R.id.ll_addInvoice_alter).getVisibility());
        field(change, R.id.et_addInvoice_title).setText("孙小美（个人）");
        MeTab.click(change.findViewById(R.id.bt_addInvoice_alter));
        MeTab.until(change::isFinishing, "the change");
        assertTrue(MeTab.toast("修改成功"));
        // Reads the JSONObject fetched before the change, so this only passes if the store updates
        // that record in place.
        assertEquals("孙小美（个人）", saved.getString("invoiceTitle"));

        invoices = openInvoices(main);
        ViewGroup again = page(invoices, 0).findViewById(R.id.rv_refresh_list);
        MeTab.until(() -> MeTab.rows(again).size() == 1, "the title list");
        MeTab.drain(invoices);
        MeTab.click(again.getChildAt(0).findViewById(R.id.tv_invoice_alter));
        AddInvoiceActivity delete = MeTab.follow(invoices, AddInvoiceActivity.class);
        // The delete button sits on the same edit screen opened from the row.
        MeTab.click(delete.findViewById(R.id.bt_addInvoice_delete));
        MeTab.until(delete::isFinishing, "the delete");
        assertTrue(MeTab.toast("删除成功"));
        // No title left for the member means the delete reached the store.
        assertNull(MeStore.first(MeTab.store().invoiceTitles, "auroraCode", m.no));
    }

    @Test
    public void requiredFieldsOfACompanyTitle() {
        Member m = MeTab.newMember("发票检查");
        MyInvoiceActivity invoices = openInvoices(MeTab.open(m));
        MeTab.drain(invoices);
        invoices.action_bar_right_title.performClick();
        AddInvoiceActivity add = MeTab.follow(invoices, AddInvoiceActivity.class);
        // The form is left on its default type, which saves as company (invoiceType 0). Validation
        // runs in order: title name, then tax number, then mailbox format, and each failure shows
        // its own toast.
        MeTab.click(add.findViewById(R.id.bt_addInvoice_save));
        assertTrue(MeTab.toast("请输入抬头名称"));
        field(add, R.id.et_addInvoice_title).setText("某某科技有限公司");
        MeTab.click(add.findViewById(R.id.bt_addInvoice_save));
        assertTrue(MeTab.toast("请输入税号"));
        field(add, R.id.et_addInvoice_duty).setText("91110000MA00000000");
        field(add, R.id.et_addInvoice_address).setText("北京市朝阳区");
        field(add, R.id.et_addInvoice_phone).setText("010-88886666");
        field(add, R.id.et_addInvoice_bankName).setText("中国银行");
        field(add, R.id.et_addInvoice_bankNum).setText("1234567890123");
        field(add, R.id.et_addInvoice_mailbox).setText("not-an-email");
        MeTab.click(add.findViewById(R.id.bt_addInvoice_save));
        assertTrue(MeTab.toast("请输入格式正确的邮箱"));
        // After three rejected saves, nothing has been stored for the member.
        assertNull(MeStore.first(MeTab.store().invoiceTitles, "auroraCode", m.no));

        field(add, R.id.et_addInvoice_mailbox).setText("tax@company.example");
        MeTab.click(add.findViewById(R.id.bt_addInvoice_save));
        MeTab.until(add::isFinishing, "the company title to be saved");
        JSONObject saved = MeStore.first(MeTab.store().invoiceTitles, "auroraCode", m.no);
        assertEquals(0, saved.getIntValue("invoiceType"));
        // The tax number typed into et_addInvoice_duty is stored as invoiceCode.
        assertEquals("91110000MA00000000", saved.getString("invoiceCode"));
    }

    /** The checkout's 开具发票 (paper, a title of mine): the invoice asked for is a record of the order. */
    @Test
    public void anInvoiceAskedForAtCheckoutIsListed() {
        // A static field, so the value stays set for later tests in the same run.
        CartFragment.cartModel = false;
        Member m = Shopper.member(0);
        // Gives the shopper one personal title, so the checkout title picker has a single entry at
        // index 0.
        MeTab.add(MeTab.store().invoiceTitles, "auroraCode", m.no, "invoiceType", 1, "invoiceTitle", "钱小丽", "receiveEmail", "qian@mail.example");
        Shopper.cart(m, "5003", "50031", 1, true);
        MainActivity main = Shopper.signIn(m);
        // Tab 1 is the cart; cart_shutdown_tv starts CloseActivity.
        Shopper.click(Shopper.tab(main, 1, CartFragment.class).getView(), R.id.cart_shutdown_tv);
        CloseActivity close = Shopper.follow(main, CloseActivity.class);
        // Waits up to 15000 ms for the pay button to exist, then lets 500 ms more pass before
        // using the page.
        AppRunner.waitFor(() -> close.findViewById(R.id.close_pay_tv) != null, 15000);
        AppRunner.settle(500);
        View root = close.getWindow().getDecorView();
        // Opens the invoice panel, chooses paper, opens the title list and confirms entry 0.
        Shopper.click(root, R.id.iv_close_invoice);
        Shopper.click(root, R.id.ll_close_paper);
        Shopper.click(root, R.id.tv_close_invoiceTitle);
        Shopper.pick("确定", 0);
        Shopper.click(root, R.id.close_pay_tv);
        // The pay click must start another activity; the order and its invoice application now
        // exist in the backend.
        assertTrue(Shopper.started(close));
        MeTab.drain(close);

        // Signs in again with account and password to reach the invoices as the same member.
        MyInvoiceActivity invoices = openInvoices(MeTab.open(m.account, Shopper.PASSWORD));
        ((android.support.v4.view.ViewPager) invoices.findViewById(R.id.vp_my_invoice)).setCurrentItem(1);
        ViewGroup records = page(invoices, 1).findViewById(R.id.rv_refresh_list);
        MeTab.until(() -> MeTab.rows(records).size() == 1, "the applications");
        String row = MeTab.rows(records).get(0);
        String orderNo = Shopper.ordersOf(m).get(0).orderNo;
        // The list row shows the amount as "¥ 119.00" with a space, together with the order
        // number, the paper-invoice label and the title name.
        assertTrue(row, row.contains(orderNo) && row.contains("纸质发票") && row.contains("钱小丽") && row.contains("¥ 119.00"));
    }

    @Test
    public void viewMyInvoiceApplications() {
        Member m = MeTab.newMember("开票记录");
        // Seeds one record directly: invoiceType 0 (company), invoiceRecordType 0, invoiceStatus
        // "Y". The order number includes the member id so it is unique per member.
        MeTab.add(MeTab.store().invoiceRecords, "auroraCode", m.no, "orderNo", "WD7" + m.id, "createTime", 1717200000000L,
                "openTime", 1717286400000L, "invoiceAmount", "88.00", "invoiceRecordType", 0, "invoiceType", 0, "invoiceStatus", "Y",
                "invoiceContent", "商品明细", "invoiceTitle", "开票公司", "invoiceCode", "91440300MA5F000000",
                "companyAddress", "深圳市福田区", "companyPhone", "0755-88880000", "companyBankName", "招商银行",
                "companyBankAccountNo", "755900000000", "receiveEmail", "bill@company.example", "remark", "");
        MyInvoiceActivity invoices = openInvoices(MeTab.open(m));
        ((android.support.v4.view.ViewPager) invoices.findViewById(R.id.vp_my_invoice)).setCurrentItem(1);
        ViewGroup records = page(invoices, 1).findViewById(R.id.rv_refresh_list);
        MeTab.until(() -> MeTab.rows(records).size() == 1, "the applications");
        String row = MeTab.rows(records).get(0);
        // In the list the amount reads "¥ 88.00", with a space.
        assertTrue(row, row.contains("WD7" + m.id) && row.contains("开票公司") && row.contains("¥ 88.00"));

        MeTab.drain(invoices);
        // Tapping the row itself opens InvoiceDetailActivity.
        MeTab.click(records.getChildAt(0));
        InvoiceDetailActivity detail = MeTab.follow(invoices, InvoiceDetailActivity.class);
        MeTab.until(() -> ((TextView) detail.findViewById(R.id.tv_invoiceDetail_status)).getText().length() > 0, "the detail");
        // invoiceRecordType 0 with status "Y" is shown as "电子发票  已开票", with two spaces.
        assertEquals("电子发票  已开票", ((TextView) detail.findViewById(R.id.tv_invoiceDetail_status)).getText().toString());
        assertEquals("91440300MA5F000000", ((TextView) detail.findViewById(R.id.tv_invoiceDetail_duty)).getText().toString());
        // invoiceType 0 makes the company block (address, phone, bank) visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_invoiceDetail_company).getVisibility());
        List<String> texts = AppRunner.texts(detail.getWindow().getDecorView());
        // The detail shows the amount as "¥88.00", with no space, unlike the list row.
        assertTrue(texts.toString(), texts.contains("¥88.00"));
    }
}
