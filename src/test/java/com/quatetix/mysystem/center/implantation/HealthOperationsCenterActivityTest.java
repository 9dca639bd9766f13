/*
 * Covers the operator screens that implant confirmed orders. Orders are seeded into the centre's
 * list with ImplantScreens.order and halfOrder, and the expected waiting count is recomputed from
 * that list with waiting. Each test taps a row's completion button and then reads the same seeded
 * JSONObject to see the status that was written into it. Card orders are reached through the Me
 * tab grid, while family and semi-finished order lists are opened directly with a Type extra. A
 * member who is not an operator is refused with a toast.
 */
package com.quatetix.mysystem.center.implantation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.operation.HealthOperationsCenterActivity;
import com.quatetix.mysystem.center.implantation.operation.ImplantOrderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Implantation;
import backend.Member;

/** The operator implants the confirmed orders (Me tab, 健康操作中心). */
@RunWith(RobolectricTestRunner.class)
public class HealthOperationsCenterActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Counts the centre's orders of one type that are confirmed (confirmStatus 2) and not yet
     * implanted (implantStatus 0). Computing this when the assertion runs makes the expected label
     * follow whatever else the centre holds.
     */
    private static long waiting(int type) {
        return ImplantScreens.centre().orders.stream().filter(o -> o.getIntValue("type") == type
                && o.getIntValue("confirmStatus") == 2 && o.getIntValue("implantStatus") == 0).count();
    }

    @Test
    public void theOperatorImplantsAConfirmedCardOrder() {
        Member member = ImplantScreens.newMember("13700001381");
        // confirmStatus 2 with implantStatus 0 puts this order in the set that waiting counts.
        JSONObject order = ImplantScreens.order(Implantation.CARD, member, 2, 0,
                "[{\"productName\":\"理疗垫\",\"productTexture\":\"棉麻\",\"productNumber\":1}]").fluentPut("orderPrice", 69.75);
        HealthOperationsCenterActivity operations = ImplantScreens.openFromGrid(ImplantScreens.meTab("demo", "abc12345"),
                "健康操作中心", HealthOperationsCenterActivity.class);
        // With, for example, 3 such card orders, the label must read "3个待植入订单".
        assertTrue(ImplantScreens.shows(operations.findViewById(R.id.tv_member_card_number), waiting(Implantation.CARD) + "个待植入订单"));
        ImplantScreens.tap(operations, R.id.rl_member_card_implant);
        ImplantOrderActivity orders = ImplantScreens.next(operations, ImplantOrderActivity.class);
        RecyclerView toDo = ImplantScreens.page(orders, 0).findViewById(R.id.rv_common);
        // Rows are matched on the id that newId gave the seeded order.
        View row = ImplantScreens.rowWith(toDo, order.getString("id"));
        assertTrue(AppRunner.texts(row).contains("理疗垫"));
        ImplantScreens.tap(row.findViewById(R.id.tv_implant_completion));
        AppRunner.waitFor(() -> "植入完毕".equals(ImplantScreens.toast()), 5000);

        // The seeded object is read directly, so this passes only if the implant call changed that
        // same object in the centre's list.
        assertEquals(1, order.getIntValue("implantStatus"));
        RecyclerView done = ImplantScreens.page(orders, 1).findViewById(R.id.rv_common);
        View doneRow = ImplantScreens.rowWith(done, order.getString("id"));
        // Rows on the done page hide the completion button.
        assertEquals(View.GONE, doneRow.findViewById(R.id.tv_implant_completion).getVisibility());
    }

    @Test
    public void familyPackAndSemiFinishedOrdersWaitForTheOperatorToo() {
        Member member = ImplantScreens.newMember("13700001382");
        JSONObject family = ImplantScreens.order(Implantation.FAMILY, member, 2, 0, "肩颈理疗");
        // confirmStatus 1 must keep this order out of the to-do list; the check below confirms
        // that no row shows its id.
        JSONObject unconfirmed = ImplantScreens.order(Implantation.FAMILY, member, 1, 0, "足部理疗");
        // A semi-finished order at halfStatus 2, which the completion tap must move to 3.
        JSONObject half = ImplantScreens.halfOrder("HF-T138-1", 2);
        ImplantScreens.asMember("80000001");

        // Type 1 opens the family-order list here, and Type 5 opens the semi-finished list below.
        ImplantOrderActivity familyOrders = AppRunner.open(ImplantOrderActivity.class, new Intent().putExtra("Type", 1));
        RecyclerView toDo = ImplantScreens.page(familyOrders, 0).findViewById(R.id.rv_common);
        View familyRow = ImplantScreens.rowWith(toDo, family.getString("id"));
        assertTrue(AppRunner.texts(familyRow).contains("肩颈理疗"));
        assertTrue(ImplantScreens.texts(toDo).stream().noneMatch(t -> t.contains(unconfirmed.getString("id"))));
        ImplantScreens.tap(familyRow.findViewById(R.id.tv_implant_completion));
        // Waits on the backend object itself rather than on a toast; the assertion after it fails
        // if 5 seconds pass first.
        AppRunner.waitFor(() -> family.getIntValue("implantStatus") == 1, 5000);
        assertEquals(1, family.getIntValue("implantStatus"));

        ImplantOrderActivity halfOrders = AppRunner.open(ImplantOrderActivity.class, new Intent().putExtra("Type", 5));
        RecyclerView halfToDo = ImplantScreens.page(halfOrders, 0).findViewById(R.id.rv_common);
        ImplantScreens.tap(ImplantScreens.rowWith(halfToDo, half.getString("id")).findViewById(R.id.tv_implant_completion));
        // Same pattern as the family order: the wait ends when halfStatus reaches 3, and the
        // assertion catches a timeout.
        AppRunner.waitFor(() -> half.getIntValue("halfStatus") == 3, 5000);
        assertEquals(3, half.getIntValue("halfStatus"));

        ImplantScreens.asMember("80000003");
        HealthOperationsCenterActivity stranger = AppRunner.open(HealthOperationsCenterActivity.class, new Intent());
        AppRunner.settle(800);
        // The refusal toast comes from opening the screen and letting its first calls return, with
        // no tap.
        assertEquals("您还不是健康操作员", ImplantScreens.toast());
    }
}
