/*
 * Checks the semi-finished side of the centre. The subsidy screen shows the account balance held
 * in the backend, and the implant list lets the centre apply to implant an order. halfOrder seeds
 * an order with a given state before any screen opens. In the first test, the order seeded with 1
 * moves to halfStatus 2 after the apply tap and leaves the first page. In the second test, the
 * order seeded with 3 shows only on the second page, with no apply button.
 */
package com.quatetix.mysystem.center.implantation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.bulk.OrderRecordActivity;
import com.quatetix.mysystem.center.implantation.semi.SemiFinishedProductSubsidyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Implantation;
import backend.Member;

/** Semi-finished products, their subsidy account and their implant. */
@RunWith(RobolectricTestRunner.class)
public class SemiFinishedProductSubsidyActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void theCentreSeesItsSubsidyAndAppliesToImplantAnOrder() {
        // Seeds order HF-T132-1 with a state of 1, which the first page of the implant list shows.
        JSONObject order = ImplantScreens.halfOrder("HF-T132-1", 1);
        InformationImplantationActivity centre = ImplantScreens.openFromGrid(ImplantScreens.meTab("demo", "abc12345"),
                "健康管理中心", InformationImplantationActivity.class);
        ImplantScreens.tap(centre, R.id.tv_semi_finished_product_subsidy);
        SemiFinishedProductSubsidyActivity subsidy = ImplantScreens.next(centre, SemiFinishedProductSubsidyActivity.class);
        // The expected balance is the backend value for 80000001 with two decimals; for example,
        // 1234.5 is expected as 1234.50.
        String balance = String.format("%.2f", ImplantScreens.centre().halfAccounts.getDoubleValue("80000001"));
        assertTrue(ImplantScreens.shows(subsidy.findViewById(R.id.atv_balance_account), balance));

        // The tap goes to the centre screen, which is still open behind the subsidy screen.
        ImplantScreens.tap(centre, R.id.tv_semi_finished_product_implant);
        OrderRecordActivity implant = ImplantScreens.next(centre, OrderRecordActivity.class);
        // Page 0 holds the orders that can still be applied for, and the row must show the spec
        // 10片装.
        RecyclerView implantable = ImplantScreens.page(implant, 0).findViewById(R.id.rv_common);
        View row = ImplantScreens.rowWith(implantable, "HF-T132-1");
        assertTrue(AppRunner.texts(row).contains("10片装"));
        ImplantScreens.tap(row.findViewById(R.id.tv_implant_completion));
        AppRunner.waitFor(() -> "申请植入成功".equals(ImplantScreens.toast()), 5000);
        // A successful application moves halfStatus from 1 to 2.
        assertEquals(2, order.getIntValue("halfStatus"));
        // The list updates after success, so the test polls until the row is gone.
        assertTrue(AppRunner.waitFor(() -> ImplantScreens.texts(implantable).stream().noneMatch(t -> t.contains("HF-T132-1")), 5000));
    }

    @Test
    public void anImplantedOrderIsListedApartWithoutTheApplyButton() {
        ImplantScreens.halfOrder("HF-T132-2", 3);
        ImplantScreens.asMember("80000001");
        // Opened directly with the Type extra set to 2, then settled for 800 ms.
        OrderRecordActivity implant = AppRunner.open(OrderRecordActivity.class, new android.content.Intent().putExtra("Type", 2));
        AppRunner.settle(800);
        // The order seeded with 3 is absent from page 0 and listed on page 1, where the apply
        // button is hidden.
        assertTrue(ImplantScreens.texts(ImplantScreens.page(implant, 0).findViewById(R.id.rv_common)).stream().noneMatch(t -> t.contains("HF-T132-2")));
        View row = ImplantScreens.rowWith(ImplantScreens.page(implant, 1).findViewById(R.id.rv_common), "HF-T132-2");
        assertEquals(View.GONE, row.findViewById(R.id.tv_implant_completion).getVisibility());
    }
}
