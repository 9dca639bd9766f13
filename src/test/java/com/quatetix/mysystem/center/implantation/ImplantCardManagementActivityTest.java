/*
 * Covers card management: the card list showing a holder's balance, a top-up through the top-up
 * screen, and the handing of its result back to the list. The second test covers the amount
 * field's input rules and the search by member number. The top-up is checked in the card's
 * accountPrice and in the centre's recharge list. The list is checked again after returnResult
 * passes the result back by hand.
 */
package com.quatetix.mysystem.center.implantation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Member;

/** Manage the membership cards and top them up. */
@RunWith(RobolectricTestRunner.class)
public class ImplantCardManagementActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void theCentreTopsUpAMembershipCard() {
        Member member = ImplantScreens.newMember("13700001281");
        JSONObject card = ImplantScreens.cardHolder(member, 200);
        InformationImplantationActivity centre = ImplantScreens.openFromGrid(ImplantScreens.meTab("demo", "abc12345"),
                "健康管理中心", InformationImplantationActivity.class);
        ImplantScreens.tap(centre, R.id.tv_implant_card_management);
        ImplantCardManagementActivity cards = ImplantScreens.next(centre, ImplantCardManagementActivity.class);
        RecyclerView list = cards.findViewById(R.id.rv_implant_card_management);
        // The balance of 200 seeded by cardHolder shows with a currency sign and two decimals.
        assertTrue(AppRunner.texts(ImplantScreens.rowWith(list, member.no)).contains("￥200.00"));

        ImplantScreens.tap(ImplantScreens.rowWith(list, member.no).findViewById(R.id.tv_top_up));
        // The request is peeked before next consumes it, so returnResult can later answer that
        // same request.
        Intent request = shadowOf(cards).peekNextStartedActivity();
        ImplantTopUpActivity topUp = ImplantScreens.next(cards, ImplantTopUpActivity.class);
        assertEquals(member.no, ((TextView) topUp.findViewById(R.id.tv_member_number)).getText().toString());
        ImplantScreens.tap(topUp, R.id.btn_top_up);
        // An empty amount is refused with a toast that is read straight after the tap.
        assertEquals("请输入充值金额", ImplantScreens.toast());
        ((TextView) topUp.findViewById(R.id.et_top_up_amount)).setText("300.5");
        ImplantScreens.tap(topUp, R.id.btn_top_up);
        assertTrue(ImplantScreens.waitStartedOrFinished(topUp));

        // 200 plus 300.5 gives 500.5, compared within 0.001 because it is a double.
        assertEquals(500.5, card.getDoubleValue("accountPrice"), 0.001);
        assertTrue(ImplantScreens.centre().recharges.stream()
                .anyMatch(t -> member.no.equals(t.getString("auroraCode")) && t.getDoubleValue("money") == 300.5));
        // Hands the top-up screen's result to the card list, after which the row must show the new
        // balance.
        ImplantScreens.returnResult(topUp, cards, request);
        // 500.5 shows as "￥500.50".
        assertTrue(AppRunner.texts(ImplantScreens.rowWith(list, member.no)).contains("￥500.50"));
    }

    @Test
    public void amountsKeepTwoDecimalsAndTheSearchFindsByNumber() {
        Member member = ImplantScreens.newMember("13700001282");
        ImplantScreens.cardHolder(member, 10);
        ImplantScreens.asMember("80000001");
        ImplantTopUpActivity topUp = AppRunner.open(ImplantTopUpActivity.class, new Intent()
                .putExtra("MemberName", member.realName).putExtra("MemberNumber", member.no));
        TextView amount = topUp.findViewById(R.id.et_top_up_amount);
        amount.setText(".");
        // A lone "." is cleared by the field's input rule.
        assertEquals("", amount.getText().toString());
        amount.setText("12.3");
        ((android.widget.EditText) amount).append("4");
        ((android.widget.EditText) amount).append("5");
        // Digits past the second decimal are dropped: "12.3" plus "4" gives "12.34", and the
        // further "5" is refused.
        assertEquals("12.34", amount.getText().toString());

        ImplantCardManagementActivity cards = AppRunner.open(ImplantCardManagementActivity.class, new Intent());
        AppRunner.settle(800);
        ((TextView) cards.findViewById(R.id.et_search)).setText(member.no);
        ImplantScreens.tap(cards, R.id.iv_search);
        AppRunner.settle(800);
        RecyclerView list = cards.findViewById(R.id.rv_implant_card_management);
        // The filtered list may come back after the settle, so the row count is awaited before it
        // is asserted to be exactly 1.
        AppRunner.waitFor(() -> ImplantScreens.rows(list).size() == 1, 5000);
        assertEquals(1, ImplantScreens.rows(list).size());
        // That single row belongs to the searched member.
        assertTrue(AppRunner.texts(ImplantScreens.rows(list).get(0)).contains(member.no));
    }
}
