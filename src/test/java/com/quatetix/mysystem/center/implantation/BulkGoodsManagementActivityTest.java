/*
 * Tests the bulk-goods flow for a cooperative. A holder record is seeded into the backend, the
 * centre opens order entry from the bulk member list, and the stored order is checked. A second
 * test checks that each order line needs a quantity and an amount before anything is sent, then
 * changes a pending order from the order record screen. The two helpers share the backend:
 * bulkHolder writes the holder under the state's lock, and bulkOrder reads back the first
 * bulk-type order for the same member number.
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
import com.quatetix.mysystem.center.implantation.bulk.BulkEntryOrderActivity;
import com.quatetix.mysystem.center.implantation.bulk.BulkGoodsManagementActivity;
import com.quatetix.mysystem.center.implantation.bulk.OrderRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Implantation;
import backend.Member;

/** Manage the bulk-goods members' orders. */
@RunWith(RobolectricTestRunner.class)
public class BulkGoodsManagementActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Builds a bulk holder under centre 80000001 with a company name of 合作社 plus the member
     * number, which the list row must show. The id comes from the backend's newId.
     */
    private static JSONObject bulkHolder(Member member) {
        JSONObject holder = new JSONObject(true).fluentPut("id", AppRunner.backend().state().newId())
                .fluentPut("warehouseAuroraCode", "80000001").fluentPut("auroraCode", member.no).fluentPut("realName", member.realName)
                .fluentPut("memberMobile", member.mobile).fluentPut("companyName", "合作社" + member.no).fluentPut("serviceCode", "80000002")
                .fluentPut("updateCount", 1).fluentPut("createTime", System.currentTimeMillis());
        synchronized (AppRunner.backend().state()) {
            ImplantScreens.centre().bulkMembers.add(holder);
        }
        return holder;
    }

    /**
     * Returns null when the member has no bulk order yet, so callers assert non-null before
     * reading any fields.
     */
    private static JSONObject bulkOrder(Member member) {
        return ImplantScreens.centre().orders.stream()
                .filter(o -> member.no.equals(o.getString("auroraCode")) && o.getIntValue("type") == Implantation.BULK)
                .findFirst().orElse(null);
    }

    @Test
    public void theCentreEntersABulkOrderForACooperative() {
        Member member = ImplantScreens.newMember("13700001311");
        bulkHolder(member);
        InformationImplantationActivity centre = ImplantScreens.openFromGrid(ImplantScreens.meTab("demo", "abc12345"),
                "健康管理中心", InformationImplantationActivity.class);
        ImplantScreens.tap(centre, R.id.tv_bulk_goods_management);
        BulkGoodsManagementActivity bulk = ImplantScreens.next(centre, BulkGoodsManagementActivity.class);
        // Finds the member's row in the bulk list by number.
        View row = ImplantScreens.rowWith(bulk.findViewById(R.id.rv_implant_card_management), member.no);
        assertTrue(AppRunner.texts(row).contains("合作社" + member.no));
        ImplantScreens.tap(row.findViewById(R.id.tv_operation));
        BulkEntryOrderActivity entry = ImplantScreens.next(bulk, BulkEntryOrderActivity.class);

        // The entry screen starts with one empty line, whose fields are typed into directly.
        View line = ImplantScreens.rows(entry.findViewById(R.id.rv_entry_order)).get(0);
        ((TextView) line.findViewById(R.id.et_goods_name)).setText("大米");
        ((TextView) line.findViewById(R.id.et_number)).setText("20");
        ((TextView) line.findViewById(R.id.et_money)).setText("1500");
        ((TextView) line.findViewById(R.id.et_remark)).setText("五常");
        ImplantScreens.tap(entry, R.id.tv_entry_order);
        assertTrue(ImplantScreens.waitStartedOrFinished(entry));

        JSONObject order = bulkOrder(member);
        assertNotNull(order);
        // The order price is the amount typed, 1500, not that amount times the 20 pieces.
        assertEquals(1500.0, order.getDoubleValue("orderPrice"), 0.001);
        // productInfo is stored as JSON array text, one object per line, so it is parsed before
        // the remark is read.
        assertEquals("五常", JSON.parseArray(order.getString("productInfo")).getJSONObject(0).getString("productRemark"));
    }

    @Test
    public void linesNeedPiecesAndAmountAndAPendingOrderCanBeChanged() {
        Member member = ImplantScreens.newMember("13700001312");
        bulkHolder(member);
        ImplantScreens.asMember("80000001");
        // State 0 with the member number opens a new entry, as the list's operation cell does.
        BulkEntryOrderActivity entry = AppRunner.open(BulkEntryOrderActivity.class, new Intent().putExtra("State", 0).putExtra("MemberNumber", member.no));
        View line = ImplantScreens.rows(entry.findViewById(R.id.rv_entry_order)).get(0);
        ((TextView) line.findViewById(R.id.et_goods_name)).setText("面粉");
        ImplantScreens.tap(entry, R.id.tv_entry_order);
        // Lines are checked field by field, and the toast names the line by its number from 1:
        // here the first line's quantity, then its amount.
        assertEquals("请录入第1个录入订单-数量", ImplantScreens.toast());
        ((TextView) line.findViewById(R.id.et_number)).setText("5");
        ImplantScreens.tap(entry, R.id.tv_entry_order);
        assertEquals("请录入第1个录入订单-金额", ImplantScreens.toast());
        ((TextView) line.findViewById(R.id.et_money)).setText("200");
        ImplantScreens.tap(entry, R.id.tv_entry_order);
        assertTrue(ImplantScreens.waitStartedOrFinished(entry));

        // Type 1 opens the bulk member's order records. Page 0 holds the orders still waiting,
        // where a change is offered.
        OrderRecordActivity records = AppRunner.open(OrderRecordActivity.class, new Intent().putExtra("Type", 1).putExtra("MemberNumber", member.no));
        AppRunner.settle(800);
        RecyclerView waiting = ImplantScreens.page(records, 0).findViewById(R.id.rv_common);
        ImplantScreens.tap(ImplantScreens.rowWith(waiting, "面粉").findViewById(R.id.tv_modification));
        BulkEntryOrderActivity change = ImplantScreens.next(records, BulkEntryOrderActivity.class);
        // The same entry screen is reused for the change, with its button text switched to the
        // modify label.
        assertEquals("修改完成", ((TextView) change.findViewById(R.id.tv_entry_order)).getText().toString());
        ((TextView) ImplantScreens.rows(change.findViewById(R.id.rv_entry_order)).get(0).findViewById(R.id.et_money)).setText("180");
        ImplantScreens.tap(change, R.id.tv_entry_order);
        assertTrue(ImplantScreens.waitStartedOrFinished(change));
        // Only the amount changed, from 200 to 180, and the stored order now carries 180.
        assertEquals(180.0, bulkOrder(member).getDoubleValue("orderPrice"), 0.001);
    }
}
