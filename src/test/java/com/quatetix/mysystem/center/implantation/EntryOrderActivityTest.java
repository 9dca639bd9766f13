/*
 * Tests the order entry screen for membership-card holders. One test reaches it from the card
 * management list. The rest open it directly with the intent built by entryFor, which seeds a card
 * holder with a given balance, signs in as the centre, and passes name, number, level, balance and
 * a 0.9 discount. Each line's subtotal and the discounted total are read from the screen, and a
 * sent order is read back from the backend. The tests cover line-by-line checks, the balance
 * limit, the 30-line cap, deleted lines, a zero or emptied quantity, and a texture choice that
 * lowers the subtotal.
 */
package com.quatetix.mysystem.center.implantation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Implantation;
import backend.Member;

/** Enter membership-card orders. */
@RunWith(RobolectricTestRunner.class)
public class EntryOrderActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void theCentreEntersAnOrderOnAMembersCard() {
        Member member = ImplantScreens.newMember("13700001291");
        // A card with a balance of 1000, enough for the two pieces ordered.
        ImplantScreens.cardHolder(member, 1000);
        InformationImplantationActivity centre = ImplantScreens.openFromGrid(ImplantScreens.meTab("demo", "abc12345"),
                "健康管理中心", InformationImplantationActivity.class);
        ImplantScreens.tap(centre, R.id.tv_implant_card_management);
        ImplantCardManagementActivity cards = ImplantScreens.next(centre, ImplantCardManagementActivity.class);
        ImplantScreens.tap(ImplantScreens.rowWith(cards.findViewById(R.id.rv_implant_card_management), member.no)
                .findViewById(R.id.tv_entry_order));
        EntryOrderActivity entry = ImplantScreens.next(cards, EntryOrderActivity.class);

        RecyclerView lines = entry.findViewById(R.id.rv_entry_order);
        // fillLine names the product and sets 2 pieces. The subtotal of 155.0 times the 0.9
        // discount gives the total of 139.50.
        ImplantScreens.fillLine(ImplantScreens.rows(lines).get(0), "护理垫", 2);
        assertEquals("155.0", ((TextView) ImplantScreens.rows(lines).get(0).findViewById(R.id.tv_subtotal)).getText().toString());
        assertEquals("139.50", ((TextView) entry.findViewById(R.id.tv_total)).getText().toString());
        ImplantScreens.tap(entry, R.id.tv_entry_order);
        assertTrue(ImplantScreens.waitStartedOrFinished(entry));

        JSONObject order = ImplantScreens.centre().orders.stream()
                .filter(o -> member.no.equals(o.getString("auroraCode")) && o.getIntValue("type") == Implantation.CARD)
                .findFirst().orElse(null);
        assertNotNull(order);
        // The stored order price is the discounted total, not the subtotal.
        assertEquals(139.5, order.getDoubleValue("orderPrice"), 0.001);
        assertEquals(1, order.getIntValue("confirmStatus"));
        assertEquals("护理垫", JSON.parseArray(order.getString("productInfo")).getJSONObject(0).getString("productName"));
    }

    @Test
    public void anOrderIsCheckedLineByLineAndAgainstTheBalance() {
        Member member = ImplantScreens.newMember("13700001292");
        // A balance of 100 is too small for the two lines entered below.
        EntryOrderActivity entry = open(entryFor(member, 100));
        RecyclerView lines = entry.findViewById(R.id.rv_entry_order);

        ImplantScreens.tap(entry, R.id.tv_entry_order);
        // The check names the first line that lacks a product name, counting from 1.
        assertEquals("请录入第1个录入订单-品名", ImplantScreens.toast());
        ImplantScreens.fillLine(ImplantScreens.rows(lines).get(0), "护理垫", 1);
        ImplantScreens.tap(entry, R.id.tv_add_entry);
        ImplantScreens.tap(entry, R.id.tv_entry_order);
        assertEquals("请录入第2个录入订单-品名", ImplantScreens.toast());
        ImplantScreens.fillLine(ImplantScreens.rows(lines).get(1), "坐垫", 1);
        ImplantScreens.tap(entry, R.id.tv_entry_order);
        // With both lines named and counted, the total exceeds the balance of 100, so nothing is
        // sent.
        assertEquals("会员卡余额不足,请充值后重新录入！", ImplantScreens.toast());

        // Deleting the second line leaves one; the 29 taps that follow bring the count to 30.
        ImplantScreens.tap(ImplantScreens.rows(lines).get(1).findViewById(R.id.tv_delete));
        assertEquals(1, ImplantScreens.rows(lines).size());
        for (int i = 1; i < 30; i++) {
            ImplantScreens.tap(entry, R.id.tv_add_entry);
        }
        // The 31st line is refused with the cap toast.
        ImplantScreens.tap(entry, R.id.tv_add_entry);
        assertEquals("此订单最多录入30个", ImplantScreens.toast());
        // The row count must stay at 30 with the screen still open; a finishing screen yields -1
        // and fails the check.
        assertEquals(30, ((EntryOrderActivity) entry).isFinishing() ? -1 : ImplantScreens.rows(lines).size());
    }

    @Test
    public void aDeletedLineStaysDeletedWhenTheEntryScreenIsOpenedAgain() {
        // The same intent object is used for both openings, so the second screen starts from
        // exactly the first one's extras.
        Intent intent = entryFor(ImplantScreens.newMember("13700001293"), 1000);
        EntryOrderActivity entry = open(intent);
        RecyclerView lines = entry.findViewById(R.id.rv_entry_order);
        ImplantScreens.tap(entry, R.id.tv_add_entry);
        ImplantScreens.tap(ImplantScreens.rows(lines).get(1).findViewById(R.id.tv_delete));
        entry.finish();

        // The reopened screen must show a single line, not the two the first screen had before the
        // delete.
        EntryOrderActivity again = open(intent);
        assertEquals(1, ImplantScreens.rows(again.findViewById(R.id.rv_entry_order)).size());
    }

    @Test
    public void aLineSetToNoPiecesAddsNothingToTheTotal() {
        Member member = ImplantScreens.newMember("13700001293");
        EntryOrderActivity entry = open(entryFor(member, 1000));
        View line = ImplantScreens.rows(entry.findViewById(R.id.rv_entry_order)).get(0);
        ImplantScreens.fillLine(line, "护理垫", 2);
        assertEquals("139.50", ((TextView) entry.findViewById(R.id.tv_total)).getText().toString());
        ((TextView) line.findViewById(R.id.et_number)).setText("0");
        assertEquals("0.00", ((TextView) entry.findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void anEmptiedQuantityIsNotSent() {
        Member member = ImplantScreens.newMember("13700001294");
        EntryOrderActivity entry = open(entryFor(member, 1000));
        View line = ImplantScreens.rows(entry.findViewById(R.id.rv_entry_order)).get(0);
        ImplantScreens.fillLine(line, "护理垫", 2);
        ((TextView) line.findViewById(R.id.et_number)).setText("");
        ImplantScreens.tap(entry, R.id.tv_entry_order);
        assertEquals("请输入第1个录入订单-数量", ImplantScreens.toast());
        assertTrue(ImplantScreens.centre().orders.stream().noneMatch(o -> member.no.equals(o.getString("auroraCode"))));
    }

    @Test
    public void aNegotiableTextureTakesItsClearedPriceOutOfTheSubtotal() {
        EntryOrderActivity entry = open(entryFor(ImplantScreens.newMember("13700001295"), 1000));
        View line = ImplantScreens.rows(entry.findViewById(R.id.rv_entry_order)).get(0);
        ImplantScreens.fillLine(line, "护理垫", 2);
        // The texture picked here lowers the subtotal from 155.0 to 135.0, and with the 0.9
        // discount the total becomes 121.50.
        ImplantScreens.pick(line.findViewById(R.id.tv_texture), "真丝");
        assertEquals("135.0", ((TextView) line.findViewById(R.id.tv_subtotal)).getText().toString());
        assertEquals("121.50", ((TextView) entry.findViewById(R.id.tv_total)).getText().toString());
    }

    /** The intent the card list gives the entry screen for a card holder with this balance, signed in as the centre. */
    private static Intent entryFor(Member member, int balance) {
        ImplantScreens.cardHolder(member, balance);
        ImplantScreens.asMember("80000001");
        // MemberBalance is passed as a double, and MemberDiscount is 0.9, the factor behind every
        // total in these tests.
        return new Intent().putExtra("State", 0).putExtra("MemberName", member.realName).putExtra("MemberNumber", member.no)
                .putExtra("MemberLevel", "金卡会员").putExtra("MemberBalance", (double) balance).putExtra("MemberDiscount", 0.9);
    }

    private static EntryOrderActivity open(Intent intent) {
        EntryOrderActivity entry = AppRunner.open(EntryOrderActivity.class, intent);
        // Waits after opening so the screen's setup is done before rows are read.
        AppRunner.settle(800);
        return entry;
    }
}
