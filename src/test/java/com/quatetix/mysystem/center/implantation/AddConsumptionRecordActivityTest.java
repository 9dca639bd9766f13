/*
 * Drives the consumption-record screen for a family-pack holder under Robolectric and checks both
 * what the screen refuses and what the backend stores. The first test walks there from the Me
 * tab's centre grid. The second and third open the screen directly with the extras the row would
 * give: State, MemberName, MemberNumber and ResidueNumber. Each test seeds its own member with a
 * distinct phone number, so orders and holders found by member.no belong to that test alone.
 */
package com.quatetix.mysystem.center.implantation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Implantation;
import backend.Member;

/** Record a family-pack member's consumption. */
@RunWith(RobolectricTestRunner.class)
public class AddConsumptionRecordActivityTest {

    /**
     * Runs once before the tests; the backend state they seed and read is reached through
     * AppRunner.backend().
     */
    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void theCentreRecordsWhatAMemberConsumed() {
        Member member = ImplantScreens.newMember("13700001261");
        // Five pieces are left, and the record screen must show that number in tv_quantity.
        ImplantScreens.familyHolder(member, 5);
        InformationImplantationActivity centre = ImplantScreens.openFromGrid(ImplantScreens.meTab("demo", "abc12345"),
                "健康管理中心", InformationImplantationActivity.class);
        ImplantScreens.tap(ImplantScreens.rowWith(centre.findViewById(R.id.rv_information_implantation), member.no)
                .findViewById(R.id.tv_operation));
        AddConsumptionRecordActivity record = ImplantScreens.next(centre, AddConsumptionRecordActivity.class);
        assertEquals("5", ((TextView) record.findViewById(R.id.tv_quantity)).getText().toString());

        // Completing before a time is picked must stop at the time prompt and send nothing.
        ImplantScreens.tap(record, R.id.tv_complete_entry);
        assertEquals("请选择完成时间", ImplantScreens.toast());
        ImplantScreens.tap(record, R.id.tv_choose_time);
        // The picker's default is accepted, so the chosen time is today's date in yyyy-MM-dd form.
        ImplantScreens.confirmPicker();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((TextView) record.findViewById(R.id.tv_choose_time)).getText().toString());
        ((TextView) record.findViewById(R.id.et_goods_number)).setText("2");
        ((TextView) record.findViewById(R.id.et_goods_note)).setText("足部护理");
        ImplantScreens.tap(record, R.id.tv_complete_entry);
        assertTrue(ImplantScreens.waitStartedOrFinished(record));

        // The stored order is found by member number and the family type. Its product count, note,
        // entry time and confirm status of 1 must match what was entered.
        JSONObject order = ImplantScreens.centre().orders.stream()
                .filter(o -> member.no.equals(o.getString("auroraCode")) && o.getIntValue("type") == Implantation.FAMILY)
                .findFirst().orElse(null);
        assertNotNull(order);
        assertEquals(2, order.getIntValue("productNum"));
        assertEquals("足部护理", order.getString("productInfo"));
        assertEquals(today, order.getString("entryTime"));
        assertEquals(1, order.getIntValue("confirmStatus"));
    }

    @Test
    public void piecesAreBoundedByWhatIsLeft() {
        Member member = ImplantScreens.newMember("13700001262");
        ImplantScreens.familyHolder(member, 3);
        // Signs in as the centre code without going through the screens, so the activity can be
        // opened straight away.
        ImplantScreens.asMember("80000001");
        AddConsumptionRecordActivity record = AppRunner.open(AddConsumptionRecordActivity.class, new android.content.Intent()
                .putExtra("State", 0).putExtra("MemberName", member.realName).putExtra("MemberNumber", member.no).putExtra("ResidueNumber", 3));
        TextView pieces = record.findViewById(R.id.et_goods_number);
        pieces.setText("2");
        // With 3 left, 2 is kept and then 4 is refused: the screen toasts and puts the previous 2
        // back.
        pieces.setText("4");
        assertEquals("录入产品件数不能大于剩余消费机会件数", ImplantScreens.toast());
        assertEquals("2", pieces.getText().toString());
        // Zero is not kept as a count; the field is cleared to empty instead.
        pieces.setText("0");
        assertEquals("", pieces.getText().toString());

        ImplantScreens.tap(record, R.id.tv_choose_time);
        ImplantScreens.confirmPicker();
        ImplantScreens.tap(record, R.id.tv_complete_entry);
        // The checks run in order, pieces first and then the note, so each toast names only the
        // first missing field.
        assertEquals("请输入产品件数", ImplantScreens.toast());
        pieces.setText("3");
        ImplantScreens.tap(record, R.id.tv_complete_entry);
        assertEquals("请输入产品备注", ImplantScreens.toast());

        // the backend holds the same bound: more pieces than are left are refused
        ImplantScreens.centre().familyMembers.stream().filter(h -> member.no.equals(h.getString("auroraCode")))
                .forEach(h -> h.put("remainCount", 1));
        ((TextView) record.findViewById(R.id.et_goods_note)).setText("理疗");
        ImplantScreens.tap(record, R.id.tv_complete_entry);
        // This refusal comes back from the request rather than the screen, so the toast is waited
        // for instead of being read at once.
        AppRunner.waitFor(() -> "录入产品件数不能大于剩余消费机会件数".equals(ImplantScreens.toast()), 5000);
        assertEquals("录入产品件数不能大于剩余消费机会件数", ImplantScreens.toast());
    }

    @Test
    public void aCountTooLongForANumberIsRefusedLikeAnyCountAboveWhatIsLeft() {
        ImplantScreens.asMember("80000001");
        AddConsumptionRecordActivity record = AppRunner.open(AddConsumptionRecordActivity.class, new android.content.Intent()
                .putExtra("State", 0).putExtra("MemberName", "张三").putExtra("MemberNumber", "80000009").putExtra("ResidueNumber", 3));
        TextView pieces = record.findViewById(R.id.et_goods_number);
        pieces.setText("2");
        // Eleven digits exceed int's 2147483647. The screen treats the value like any count above
        // the three left, toasting and restoring 2.
        pieces.setText("99999999999");
        assertEquals("录入产品件数不能大于剩余消费机会件数", ImplantScreens.toast());
        assertEquals("2", pieces.getText().toString());
    }
}
