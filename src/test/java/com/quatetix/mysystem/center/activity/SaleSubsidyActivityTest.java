/*
 * Robolectric tests for claiming a sales subsidy from the Me tab. stockholder creates a new member
 * in the shared MeTab state, flags it as a stockholder, optionally gives it a default address, and
 * registers a two-product subsidy keyed "S" plus the member id. openSubsidy opens the Me tab, taps
 * the menu entry and waits for both product rows. The first test claims both pieces, checks the
 * confirm page, return rules and address re-pick, then pays and verifies the backend records. The
 * second checks the two-piece limit, the missing-address refusal and the record detail. The third
 * checks that a member without the flag is refused.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.address.AddressActivity;
import com.quatetix.mysystem.pay.ConfirmSubsidyOrderActivity;
import com.quatetix.mysystem.pay.PayActivity;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Envelopes;
import backend.MeStore;
import backend.Member;
import backend.Order;

/**
 * Claim a sales subsidy (Me tab → 销售补助 → SaleSubsidyActivity → ConfirmSubsidyOrderActivity
 * → PayActivity; 补助记录 → SaleSubsidyRecordActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class SaleSubsidyActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /** A stockholder of the test's own with a subsidy of two pieces to claim. */
    private static Member stockholder(boolean withAddress) {
        // A new member per call keeps each test's subsidy, orders and records apart, since they
        // are all looked up by this member's id or number.
        Member m = MeTab.newMember("股东");
        // The flag, the address and the subsidy are written while holding the shared state's
        // monitor, so they are added together.
        synchronized (MeTab.state()) {
            m.flags.put("stockHolder", true);
            if (withAddress) {
                // The address is marked default ("isDefault" "1"), which is why the confirm page
                // shows 李四 as consignee without any picking; stockholder(false) leaves the member
                // with no address.
                backend.CartStore.of(MeTab.state()).addresses.add(Envelopes.obj("id", MeTab.state().newId(), "memberId", m.id,
                        "name", "李四", "mobile", m.mobile, "provinceId", "110000", "provinceName", "北京市", "cityId", "110100",
                        "cityName", "北京市", "regionId", "110102", "regionName", "西城区", "townId", "", "townName", "",
                        "address", "西长安街2号", "isDefault", "1"));
            }
            // Two products, matching "productNum" 2 and the two rows openSubsidy waits for.
            JSONArray products = new JSONArray();
            products.add(Envelopes.obj("id", "5001", "title", "高山绿茶 250g", "property", "250g 罐装", "propertyId", "50011",
                    "marketPrice", "128.00", "thumbnail", "/upload/product/5001.jpg"));
            products.add(Envelopes.obj("id", "5002", "title", "坚果礼包 1kg", "property", "1kg 混合装", "propertyId", "50021",
                    "marketPrice", "99.00", "thumbnail", "/upload/product/5002.jpg"));
            // "consentLimit" and "productNum" feed the instruction text asserted in the first test
            // (¥5000.00 and 2款产品); "applied" starts false and only a completed claim turns it
            // true.
            MeTab.add(MeTab.store().subsidies, "id", "S" + m.id, "memberNo", m.no, "date", "2024-06", "consentLimit", "¥5000.00",
                    "productNum", 2, "applied", false, "products", products);
        }
        return m;
    }

    private static SaleSubsidyActivity openSubsidy(Member m) {
        MainActivity main = MeTab.open(m);
        MeTab.tapMenu(main, "销售补助");
        SaleSubsidyActivity subsidy = MeTab.follow(main, SaleSubsidyActivity.class);
        // The list fills asynchronously, so this waits until exactly two rows are bound before any
        // test taps them.
        MeTab.until(() -> MeTab.rows(subsidy.findViewById(R.id.recyclerview)).size() == 2, "the subsidy products");
        return subsidy;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void claimTwoPiecesAndPayTheFreight() {
        Member m = stockholder(true);
        SaleSubsidyActivity subsidy = openSubsidy(m);
        assertEquals("亲，您上个月的销售额为¥5000.00，可以领取2款产品。", text(subsidy, R.id.instructions));
        ViewGroup list = subsidy.findViewById(R.id.recyclerview);
        // One tap on each product's add button gives two selected pieces, the full limit.
        MeTab.click(list.getChildAt(0).findViewById(R.id.tv_add));
        MeTab.click(list.getChildAt(1).findViewById(R.id.tv_add));
        assertEquals("2", text(subsidy, R.id.tv_has_select_number));

        MeTab.click(subsidy.findViewById(R.id.tv_to_settlement));
        // Settling starts the confirm page only after backend work, so the test waits for a
        // pending started activity before following it.
        MeTab.until(() -> shadowOf(subsidy).peekNextStartedActivity() != null, "the order to confirm");
        ConfirmSubsidyOrderActivity confirm = MeTab.follow(subsidy, ConfirmSubsidyOrderActivity.class);
        assertEquals("收货人：李四", text(confirm, R.id.close_name_tv));
        // ¥10.00 is the figure that must reappear after the address re-pick, on the pay page, and
        // as the stored order's payMoney.
        assertEquals("合计：¥10.00", text(confirm, R.id.close_totalprise_tv));
        assertEquals(2, MeTab.rows(confirm.findViewById(R.id.close_pro_cyclerview)).size());
        // 退换货规则 > reads the rules
        MeTab.click(confirm.findViewById(R.id.rl_return_rules));
        com.quatetix.mysystem.home.ReturnRulesActivity rules = MeTab.follow(confirm, com.quatetix.mysystem.home.ReturnRulesActivity.class);
        android.webkit.WebView page = rules.findViewById(R.id.webview);
        // The rules page loads its HTML asynchronously, so this waits until the WebView has
        // received data before checking for the seven-day wording.
        MeTab.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, "the return rules");
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("七天内"));
        // picking the address asks the freight again: the same 8 + 2 a piece the order charges
        MeTab.click(confirm.findViewById(R.id.confirm_order_address));
        AddressActivity picker = MeTab.follow(confirm, AddressActivity.class);
        MeTab.until(() -> MeTab.rows(picker.findViewById(R.id.address_cyclerview)).size() == 1, "the addresses");
        ((ViewGroup) picker.findViewById(R.id.address_cyclerview)).getChildAt(0).performClick();
        // Robolectric does not pass results between activities by itself, so the picker's result
        // intent is delivered to the confirm page by hand.
        shadowOf(confirm).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("收货人：李四", text(confirm, R.id.close_name_tv));
        AppRunner.quiet();
        // Re-picking the address must leave the total unchanged at ¥10.00.
        assertEquals("合计：¥10.00", text(confirm, R.id.close_totalprise_tv));

        MeTab.click(confirm.findViewById(R.id.close_pay_tv));
        // Paying creates the order and then closes the confirm page, so its finishing marks the
        // point where PayActivity has been started.
        MeTab.until(confirm::isFinishing, "the subsidy order");
        PayActivity pay = MeTab.follow(confirm, PayActivity.class);
        assertEquals("¥10.00", text(pay, R.id.pay_money_tv));
        // The subsidy list must also be closed once the claim goes through.
        assertTrue(subsidy.isFinishing());

        JSONObject claimed = MeStore.first(MeTab.store().subsidies, "id", "S" + m.id);
        assertTrue(claimed.getBooleanValue("applied"));
        // Keeps the last order listed for the member; because the member is new, the claim's order
        // is the only one expected here.
        Order order = null;
        for (Order o : MeTab.state().orders(m.id)) {
            order = o;
        }
        // The order number handed to PayActivity in the "OrderNo" extra must be the stored order's
        // number.
        assertEquals(pay.getIntent().getStringExtra("OrderNo"), order.orderNo);
        assertEquals(10.0, order.payMoney(), 0.001);
        JSONObject record = MeStore.first(MeTab.store().subsidyRecords, "memberNo", m.no);
        // The subsidy record stores the claimed quantity as the string "2", one for each product
        // added.
        assertEquals("2", record.getString("quantity"));
    }

    @Test
    public void limitsAddressAndRecords() {
        Member m = stockholder(false);
        SaleSubsidyActivity subsidy = openSubsidy(m);
        ViewGroup list = subsidy.findViewById(R.id.recyclerview);
        // Two taps on the first product and one on the second make three; the third tap is refused
        // with the limit toast and the count stays at 2.
        MeTab.click(list.getChildAt(0).findViewById(R.id.tv_add));
        MeTab.click(list.getChildAt(0).findViewById(R.id.tv_add));
        MeTab.click(list.getChildAt(1).findViewById(R.id.tv_add));
        assertTrue(MeTab.toast("最多可领取2件"));
        assertEquals("2", text(subsidy, R.id.tv_has_select_number));

        MeTab.click(subsidy.findViewById(R.id.tv_to_settlement));
        MeTab.until(() -> shadowOf(subsidy).peekNextStartedActivity() != null, "the order to confirm");
        ConfirmSubsidyOrderActivity confirm = MeTab.follow(subsidy, ConfirmSubsidyOrderActivity.class);
        // With no address on file, paying is refused before anything is claimed, so the subsidy
        // stays unapplied.
        MeTab.click(confirm.findViewById(R.id.close_pay_tv));
        assertTrue(MeTab.toast("请添加收货地址!"));
        assertFalse(MeStore.first(MeTab.store().subsidies, "id", "S" + m.id).getBooleanValue("applied"));

        // A record is inserted directly into the backend so that the record list has exactly one
        // row to open, with one piece of product 5002.
        MeTab.add(MeTab.store().subsidyRecords, "memberNo", m.no, "subsidyId", "S" + m.id, "subsidyDate", "2024-05", "quantity", "1",
                "orderNo", "BZ1", "createTime", "2024-06-01 10:00:00",
                "productsJson", "[{\"productId\":\"5002\",\"propertyId\":\"50021\",\"quantity\":1}]");
        MeTab.drain(subsidy);
        // The action bar's right title opens the record list.
        subsidy.action_bar_right_title.performClick();
        SaleSubsidyRecordActivity records = MeTab.follow(subsidy, SaleSubsidyRecordActivity.class);
        MeTab.until(() -> MeTab.rows(records.findViewById(R.id.recyclerview)).size() == 1, "the records");

        // the record's detail: the goods claimed and the count the row shows
        MeTab.click(((ViewGroup) records.findViewById(R.id.recyclerview)).getChildAt(0));
        SubsidyDetailAuroraActivity detail = MeTab.follow(records, SubsidyDetailAuroraActivity.class);
        MeTab.until(() -> MeTab.rows(detail.findViewById(R.id.recyclerview)).size() == 1, "the goods claimed");
        assertTrue(MeTab.texts(detail), MeTab.texts(detail).contains("坚果礼包 1kg"));
        // The detail shows the record's quantity "1" from the inserted record.
        assertEquals("1", text(detail, R.id.tv_orders));
        // the heading above the goods
        assertTrue(detail.findViewById(R.id.tv_top_content).getTop() < detail.findViewById(R.id.recyclerview).getTop());
    }

    @Test
    public void onlyStockholdersMayEnter() {
        // This member never gets the stockHolder flag.
        MainActivity main = MeTab.open(MeTab.newMember("非股东"));
        MeTab.tapMenu(main, "销售补助");
        assertTrue(MeTab.toast("暂无权限"));
        // The refusal must not start any screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
