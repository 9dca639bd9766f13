/*
 * Covers the centre entering orders for its own products. A full order is built line by line on
 * ProprietaryEntryOrderActivity, with the product chosen in SelectGoodsActivity, and the resulting
 * backend order and consumption record are then checked. A second test covers validation, adding
 * and deleting lines, and searching the goods list. ownOrders filters the backend's order list
 * afresh on each call, so counts taken before and after the entry use the same filter.
 */
package com.quatetix.mysystem.center.implantation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.List;
import java.util.stream.Collectors;

import backend.Implantation;

/** Enter the centre's own (proprietary) product orders. */
@RunWith(RobolectricTestRunner.class)
public class ProprietaryEntryOrderActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Keeps the orders of type IMPLANT whose auroraCode is 80000001, in the order the backend list
     * holds them.
     */
    private static List<JSONObject> ownOrders() {
        return ImplantScreens.centre().orders.stream()
                .filter(o -> o.getIntValue("type") == Implantation.IMPLANT && "80000001".equals(o.getString("auroraCode")))
                .collect(Collectors.toList());
    }

    @Test
    public void theCentreOrdersOneOfItsShopsProducts() {
        // The count is taken first, so orders already present do not affect the later check.
        int before = ownOrders().size();
        InformationImplantationActivity centre = ImplantScreens.openFromGrid(ImplantScreens.meTab("demo", "abc12345"),
                "健康管理中心", InformationImplantationActivity.class);
        ImplantScreens.tap(centre, R.id.tv_proprietary_order);
        ProprietaryEntryOrderActivity entry = ImplantScreens.next(centre, ProprietaryEntryOrderActivity.class);
        RecyclerView lines = entry.findViewById(R.id.rv_entry_order);
        // The screen starts with a single line, and that line is the one filled in below.
        View line = ImplantScreens.rows(lines).get(0);

        ImplantScreens.tap(line.findViewById(R.id.tv_name));
        // Kept so that the chosen product can be returned to the entry screen as the answer to
        // this request.
        Intent request = shadowOf(entry).peekNextStartedActivity();
        SelectGoodsActivity goods = ImplantScreens.next(entry, SelectGoodsActivity.class);
        ImplantScreens.tap(ImplantScreens.rowWith(goods.findViewById(R.id.rv_select_goods), "补水面膜 10片"));
        ImplantScreens.returnResult(goods, entry, request);
        // The row is read again after the result arrives, so the checks use the row as it is now
        // displayed.
        line = ImplantScreens.rows(lines).get(0);
        assertEquals("补水面膜 10片", ((TextView) line.findViewById(R.id.tv_name)).getText().toString());
        // Each option is chosen through its picker by its shown label.
        ImplantScreens.pick(line.findViewById(R.id.tv_texture), "棉麻");
        ImplantScreens.pick(line.findViewById(R.id.tv_length), "1-2米");
        ImplantScreens.pick(line.findViewById(R.id.tv_weight), "0-1千克");
        ImplantScreens.pick(line.findViewById(R.id.tv_frequency), "每日一次");
        ((TextView) line.findViewById(R.id.et_number)).setText("3");
        ImplantScreens.tap(entry, R.id.tv_entry_order);
        assertTrue(ImplantScreens.waitStartedOrFinished(entry));

        assertEquals(before + 1, ownOrders().size());
        // The newest own order is taken to be the last one in the filtered list.
        JSONObject order = ownOrders().get(ownOrders().size() - 1);
        // productInfo is stored as a JSON string. Its first element is the entered line, and
        // choosing 补水面膜 10片 must give productId 5003.
        JSONObject ordered = JSON.parseArray(order.getString("productInfo")).getJSONObject(0);
        assertEquals("5003", ordered.getString("productId"));
        assertEquals(3, ordered.getIntValue("productNumber"));
        // A freshly entered order has implantStatus 0.
        assertEquals(0, order.getIntValue("implantStatus"));
        // After saving, the entry screen moves on to the consumption record, whose row for the new
        // order id lists the product.
        ConsumptionRecordActivity record = ImplantScreens.next(entry, ConsumptionRecordActivity.class);
        assertTrue(AppRunner.texts(ImplantScreens.rowWith(record.findViewById(R.id.rv_consumption_record), order.getString("id")))
                .contains("补水面膜 10片"));
    }

    @Test
    public void eachLineNeedsItsProductAndOptionsAndTheGoodsListSearches() {
        // Sets the current member directly and opens the entry screen without going through the
        // tabs. settle(800) then lets it load before use.
        ImplantScreens.asMember("80000001");
        ProprietaryEntryOrderActivity entry = AppRunner.open(ProprietaryEntryOrderActivity.class, new Intent());
        AppRunner.settle(800);
        ImplantScreens.tap(entry, R.id.tv_entry_order);
        // Saving with an empty first line stops at its product name, and the message refers to
        // line number 1.
        assertEquals("请录入第1个录入订单-品名", ImplantScreens.toast());
        ImplantScreens.tap(entry, R.id.tv_add_entry);
        RecyclerView lines = entry.findViewById(R.id.rv_entry_order);
        // Adding a line gives two rows, and deleting the second one leaves one row.
        assertEquals(2, ImplantScreens.rows(lines).size());
        ImplantScreens.tap(ImplantScreens.rows(lines).get(1).findViewById(R.id.tv_delete));
        assertEquals(1, ImplantScreens.rows(lines).size());

        // Opens the goods list on its own to test searching.
        SelectGoodsActivity goods = AppRunner.open(SelectGoodsActivity.class, new Intent());
        AppRunner.settle(800);
        assertNotNull(ImplantScreens.rowWith(goods.findViewById(R.id.rv_select_goods), "补水面膜 10片"));
        ((TextView) goods.findViewById(R.id.et_search)).setText("不存在的商品");
        ImplantScreens.tap(goods, R.id.tv_search);
        AppRunner.settle(800);
        // A search with no match shows the 暂无数据 toast and leaves the list empty.
        assertEquals("暂无数据", ImplantScreens.toast());
        assertTrue(ImplantScreens.rows(goods.findViewById(R.id.rv_select_goods)).isEmpty());
    }
}
