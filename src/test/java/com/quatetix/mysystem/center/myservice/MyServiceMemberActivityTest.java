/*
 * Checks the screen listing the members served by a health-service staff member, whose pager has
 * three pages: 0 for member cards, 1 for family members and 2 for bulk members. One test reaches
 * it through the Me tab grid. The other sets the member with ImplantScreens.asMember and opens the
 * activity directly with an empty Intent, which also covers a member who is not staff.
 */
package com.quatetix.mysystem.center.myservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.ImplantScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The members a service staff member serves (Me tab, 健康服务人员). */
@RunWith(RobolectricTestRunner.class)
public class MyServiceMemberActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void aServiceStaffMemberSeesTheCardsServedAndTheirTopUps() {
        // Signs in as member 80000002 and opens the screen from the Me tab grid entry 健康服务人员.
        MyServiceMemberActivity served = ImplantScreens.openFromGrid(ImplantScreens.meTab("80000002", "pass2024"),
                "健康服务人员", MyServiceMemberActivity.class);
        // Page 0 must have a row for served member 80000001 that shows the card level.
        View row = ImplantScreens.rowWith(ImplantScreens.page(served, 0).findViewById(R.id.rv_common), "80000001");
        assertTrue(AppRunner.texts(row).contains("金卡会员"));
        // The row's top-up link opens TopUpRecordActivity, which must list a ￥1000.00 top-up.
        ImplantScreens.tap(row.findViewById(R.id.tv_top_up));
        TopUpRecordActivity topUps = ImplantScreens.next(served, TopUpRecordActivity.class);
        assertTrue(ImplantScreens.rowWith(topUps.findViewById(R.id.rv_common), "￥1000.00") != null);
    }

    @Test
    public void familyAndBulkTabsShowTheirMembersAndOthersSeeNone() {
        // Sets the current member without going through the Me tab, so the activity can be opened
        // directly.
        ImplantScreens.asMember("80000002");
        MyServiceMemberActivity served = AppRunner.open(MyServiceMemberActivity.class, new Intent());
        View bulk = ImplantScreens.rowWith(ImplantScreens.page(served, 2).findViewById(R.id.rv_common), "80000001");
        assertTrue(AppRunner.texts(bulk).contains("示例合作社"));
        View family = ImplantScreens.rowWith(ImplantScreens.page(served, 1).findViewById(R.id.rv_common), "80000001");
        // The same member appears on the bulk page with a company name, while the family row hides
        // tv_company_name.
        assertEquals(View.GONE, family.findViewById(R.id.tv_company_name).getVisibility());

        ImplantScreens.asMember("80000003");
        MyServiceMemberActivity none = AppRunner.open(MyServiceMemberActivity.class, new Intent());
        ImplantScreens.page(none, 0);
        // Member 80000003 is not staff, so the screen shows this toast instead of a list.
        assertEquals("您还不是健康服务人员", ImplantScreens.toast());
    }
}
