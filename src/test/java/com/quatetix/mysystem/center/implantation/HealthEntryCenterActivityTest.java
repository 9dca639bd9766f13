/*
 * Covers the entry-clerk screen. A clerk reached from the Me tab enters a card order for a card
 * holder, and the backend is then read to see the order stamped with the clerk's and the centre's
 * number. A clerk opened directly searches family-pack holders and starts a consumption record for
 * one. A member who is not a clerk gets a refusal toast instead of a list.
 */
package com.quatetix.mysystem.center.implantation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.entry.HealthEntryCenterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Implantation;
import backend.Member;

/** Work as an entry clerk for the centre (Me tab, 健康录入员). */
@RunWith(RobolectricTestRunner.class)
public class HealthEntryCenterActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void aClerkEntersACardOrderForTheCentre() {
        Member member = ImplantScreens.newMember("13700001371");
        ImplantScreens.cardHolder(member, 500);
        HealthEntryCenterActivity clerk = ImplantScreens.openFromGrid(ImplantScreens.meTab("demo", "abc12345"),
                "健康录入员", HealthEntryCenterActivity.class);
        // Page 0 lists the centre's card holders.
        RecyclerView cards = ImplantScreens.page(clerk, 0).findViewById(R.id.rv_common);
        View row = ImplantScreens.rowWith(cards, member.no);
        // The clerk's card row keeps top-up hidden; only the entry-order button is used.
        assertEquals(View.GONE, row.findViewById(R.id.tv_top_up).getVisibility());
        ImplantScreens.tap(row.findViewById(R.id.tv_entry_order));
        EntryOrderActivity entry = ImplantScreens.next(clerk, EntryOrderActivity.class);
        // fillLine fills the first form line with a name, the four picked options and 1 piece.
        ImplantScreens.fillLine(ImplantScreens.rows(entry.findViewById(R.id.rv_entry_order)).get(0), "护理垫", 1);
        ImplantScreens.tap(entry, R.id.tv_entry_order);
        // True once the form either starts another screen or finishes; the test accepts either as
        // submitted.
        assertTrue(ImplantScreens.waitStartedOrFinished(entry));

        // The member was made in this test, so the first CARD order for its number is the one just
        // entered.
        JSONObject order = ImplantScreens.centre().orders.stream()
                .filter(o -> member.no.equals(o.getString("auroraCode")) && o.getIntValue("type") == Implantation.CARD)
                .findFirst().orElse(null);
        assertNotNull(order);
        // Both codes are 80000001, the number of the demo account that signed in: once as the
        // clerk who entered the order and once as the centre that owns it.
        assertEquals("80000001", order.getString("entryCode"));
        assertEquals("80000001", order.getString("warehouseAuroraCode"));
    }

    @Test
    public void theClerkSearchesFamilyMembersAndOnlyClerksSeeAny() {
        Member member = ImplantScreens.newMember("13700001372");
        ImplantScreens.familyHolder(member, 4);
        ImplantScreens.asMember("80000001");
        HealthEntryCenterActivity clerk = AppRunner.open(HealthEntryCenterActivity.class, new Intent());
        // Page 1 lists the family-pack holders.
        View family = ImplantScreens.page(clerk, 1);
        ((TextView) family.findViewById(R.id.et_search)).setText(member.no);
        ImplantScreens.tap(family.findViewById(R.id.tv_search));
        AppRunner.settle(800);
        RecyclerView list = family.findViewById(R.id.rv_common);
        ImplantScreens.rowWith(list, member.no);
        // Searching by the full member number leaves exactly this one holder.
        assertEquals(1, ImplantScreens.rows(list).size());
        ImplantScreens.tap(ImplantScreens.rows(list).get(0).findViewById(R.id.tv_operation));
        AddConsumptionRecordActivity record = ImplantScreens.next(clerk, AddConsumptionRecordActivity.class);
        // The record form's quantity shows the holder's remainCount of 4, seeded above.
        assertEquals("4", ((TextView) record.findViewById(R.id.tv_quantity)).getText().toString());

        ImplantScreens.asMember("80000003");
        HealthEntryCenterActivity stranger = AppRunner.open(HealthEntryCenterActivity.class, new Intent());
        // Showing page 0 as a member who is not a clerk only produces the toast checked next.
        ImplantScreens.page(stranger, 0);
        assertEquals("您还不是健康录入员", ImplantScreens.toast());
    }
}
