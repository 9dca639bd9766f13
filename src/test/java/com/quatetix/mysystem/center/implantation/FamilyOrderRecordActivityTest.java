/*
 * Drives the member-record screens of the health centre through the UI against the in-process
 * backend. Orders and holders are seeded with ImplantScreens, and the tests check both what the
 * screens list and what the backend holds afterwards. The first test reaches the records from the
 * centre's member list, checks the waiting and confirmed pages, and deletes a waiting order. The
 * second opens the card-order record screen directly as a signed-in member and follows a confirmed
 * order into its detail. Each test makes its own member from a different mobile number, so their
 * orders never mix.
 */
package com.quatetix.mysystem.center.implantation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.bulk.OrderRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Implantation;
import backend.Member;

/** View a member's consumption and implant records. */
@RunWith(RobolectricTestRunner.class)
public class FamilyOrderRecordActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void theCentreSeesAMembersRecordsAndDeletesAPendingOne() {
        Member member = ImplantScreens.newMember("13700001271");
        ImplantScreens.familyHolder(member, 8);
        // confirmStatus 1 with implantStatus 0 is the order expected on page 0. The JSONObject is
        // kept so the test can later check that the backend dropped it.
        JSONObject pending = ImplantScreens.order(Implantation.FAMILY, member, 1, 0, "肩颈护理");
        // confirmStatus 2 is the order expected on the confirmed page, page 1.
        ImplantScreens.order(Implantation.FAMILY, member, 2, 1, "足部护理");
        InformationImplantationActivity centre = ImplantScreens.openFromGrid(ImplantScreens.meTab("demo", "abc12345"),
                "健康管理中心", InformationImplantationActivity.class);
        ImplantScreens.tap(ImplantScreens.rowWith(centre.findViewById(R.id.rv_information_implantation), member.no)
                .findViewById(R.id.tv_look_record));
        FamilyOrderRecordActivity records = ImplantScreens.next(centre, FamilyOrderRecordActivity.class);
        // The hint shows the holder's remainCount of 8, seeded by familyHolder above.
        assertTrue(AppRunner.texts(records.findViewById(R.id.ll_member_hint)).contains("8"));

        RecyclerView waiting = ImplantScreens.page(records, 0).findViewById(R.id.rv_common);
        // The row is found while page 0 is shown and is held for the delete, because the pager
        // shows page 1 in between.
        View row = ImplantScreens.rowWith(waiting, "肩颈护理");
        // Only the confirmStatus 1 order may land here; the confirmStatus 2 order must not.
        assertEquals(1, ImplantScreens.rows(waiting).size());
        RecyclerView confirmed = ImplantScreens.page(records, 1).findViewById(R.id.rv_common);
        assertTrue(AppRunner.texts(ImplantScreens.rowWith(confirmed, "足部护理")).contains(member.no));

        // Shows page 0 again so the held row's delete button is on the current page.
        ImplantScreens.page(records, 0);
        ImplantScreens.tap(row.findViewById(R.id.tv_delete));
        ImplantScreens.tapDialog("确定");
        // The result of waitFor is not asserted; the contains check after it is what fails if the
        // delete never reached the backend.
        AppRunner.waitFor(() -> "删除成功".equals(ImplantScreens.toast()), 5000);
        // List.contains compares with equals against the very object seeded, so this passes only
        // once the backend has removed that order.
        assertFalse(ImplantScreens.centre().orders.contains(pending));
        AppRunner.settle(500);
        // The same list view held since page 0 was first shown must have rebuilt with no rows.
        assertTrue(ImplantScreens.rows(waiting).isEmpty());
    }

    @Test
    public void aConfirmedCardOrderOpensItsDetail() {
        Member member = ImplantScreens.newMember("13700001272");
        // A single product line as JSON; of its fields, only productName and productTexture are
        // checked below.
        String lines = "[{\"productName\":\"护理垫\",\"productTexture\":\"棉麻\",\"productTexturePrice\":\"10\",\"productLength\":\"0-1米\","
                + "\"productLengthPrice\":\"5\",\"productWeight\":\"0-1千克\",\"productWeightPrice\":\"0\",\"productFrequency\":\"每周一次\","
                + "\"productFrequencyPrice\":\"2.5\",\"productNumber\":2,\"productPrice\":\"155.0\",\"productDiscount\":\"9.00\"}]";
        // orderPrice is set on the seeded object after it is added; the screens must show it with
        // two decimals as 139.50.
        ImplantScreens.order(Implantation.CARD, member, 2, 1, lines).fluentPut("orderPrice", 139.5);
        // The screen is opened without the login flow, so the signed-in member is set only through
        // preferences; 80000001 is the warehouseAuroraCode that every seeded order carries.
        ImplantScreens.asMember("80000001");
        OrderRecordActivity records = AppRunner.open(OrderRecordActivity.class, new android.content.Intent()
                .putExtra("Type", 0).putExtra("MemberNumber", member.no));
        AppRunner.settle(800);
        RecyclerView confirmed = ImplantScreens.page(records, 1).findViewById(R.id.rv_common);
        View row = ImplantScreens.rowWith(confirmed, "护理垫");
        assertTrue(AppRunner.texts(row).contains("合计：139.50元"));
        ImplantScreens.tap(row.findViewById(R.id.rl_order));
        ImplantOrderDetailActivity detail = ImplantScreens.next(records, ImplantOrderDetailActivity.class);
        assertTrue(ImplantScreens.shows(detail.getWindow().getDecorView(), "139.50"));
        assertTrue(AppRunner.texts(detail.findViewById(R.id.rv_order_detail)).contains("棉麻"));
        // The waiting page stays empty because this member's only order has confirmStatus 2.
        assertTrue(ImplantScreens.rows(ImplantScreens.page(records, 0).findViewById(R.id.rv_common)).isEmpty());
    }
}
