/*
 * Tests adding regional dealers from the centre. The quota helper sets dealerNum on warehouse
 * 80000001 under the state's lock; the dealer screen shows that number in its add button and
 * refuses to add at zero. A dealer is added through AddMemberActivity together with a builder. The
 * test then checks the stored dealer, the quota going from 1 to 0, and the builder code on the
 * dealer's information screen. The second test checks that the builder fields are required and
 * that dealer and builder may not be the same person.
 */
package com.quatetix.mysystem.center.implantation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.dealer.DealerInformationActivity;
import com.quatetix.mysystem.center.implantation.dealer.DealerManagementActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Member;

/** Manage the centre's regional dealers. */
@RunWith(RobolectricTestRunner.class)
public class DealerManagementActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Sets how many dealer places the centre has left. Each test calls it before any screen loads,
     * so the screen reads the intended value.
     */
    private static void quota(int places) {
        synchronized (AppRunner.backend().state()) {
            ImplantScreens.centre().warehouse("80000001").put("dealerNum", places);
        }
    }

    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    @Test
    public void theCentreAddsADealerWithItsBuilder() {
        Member dealer = ImplantScreens.newMember("13700001331");
        Member builder = ImplantScreens.newMember("13700001332");
        quota(1);
        InformationImplantationActivity centre = ImplantScreens.openFromGrid(ImplantScreens.meTab("demo", "abc12345"),
                "健康管理中心", InformationImplantationActivity.class);
        ImplantScreens.tap(centre, R.id.tv_dealer);
        DealerManagementActivity dealers = ImplantScreens.next(centre, DealerManagementActivity.class);
        // With one place, the button text states that one can be added.
        assertTrue(ImplantScreens.shows(dealers.findViewById(R.id.tv_add_implant_member), "添加区域经销商（可添加1人）"));
        ImplantScreens.tap(dealers, R.id.rl_add_implant_member);
        AddMemberActivity add = ImplantScreens.next(dealers, AddMemberActivity.class);
        View form = add.getWindow().getDecorView();
        type(form, R.id.et_member_name, dealer.realName);
        type(form, R.id.et_member_number, dealer.no);
        type(form, R.id.et_member_phone, dealer.mobile);
        // The builder's name, number and phone go into the form's builder fields; the number is
        // stored as the dealer's recommendAuroraCode.
        type(form, R.id.et_builder_name, builder.realName);
        type(form, R.id.et_builder_number, builder.no);
        type(form, R.id.et_builder_phone, builder.mobile);
        ImplantScreens.tap(add, R.id.btn_add);
        // Only the confirm dialog's button sends the request.
        ImplantScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(ImplantScreens.waitStartedOrFinished(add));

        JSONObject saved = ImplantScreens.centre().dealers.stream().filter(d -> dealer.no.equals(d.getString("auroraCode"))).findFirst().get();
        assertEquals(builder.no, saved.getString("recommendAuroraCode"));
        // Adding a dealer uses up one place.
        assertEquals(0, ImplantScreens.centre().warehouse("80000001").getIntValue("dealerNum"));
        // A fresh dealer screen is opened so its list is loaded after the add.
        DealerManagementActivity again = AppRunner.open(DealerManagementActivity.class, new Intent());
        AppRunner.settle(800);
        ImplantScreens.tap(ImplantScreens.rowWith(again.findViewById(R.id.rv_implant_card_management), dealer.no).findViewById(R.id.tv_service_name));
        DealerInformationActivity info = ImplantScreens.next(again, DealerInformationActivity.class);
        assertEquals(builder.no, ((TextView) info.findViewById(R.id.tv_builder_code)).getText().toString());
    }

    @Test
    public void noPlaceLeftAndTheSamePersonTwiceAreRefused() {
        quota(0);
        ImplantScreens.asMember("80000001");
        DealerManagementActivity dealers = AppRunner.open(DealerManagementActivity.class, new Intent());
        AppRunner.settle(800);
        ImplantScreens.tap(dealers, R.id.rl_add_implant_member);
        // At zero places the screen toasts and starts nothing.
        assertEquals("您当前可添加人数为0,请先订购健康优选经销商礼包...", ImplantScreens.toast());
        assertNull(shadowOf(dealers).getNextStartedActivity());

        Member dealer = ImplantScreens.newMember("13700001333");
        // MemberType 8 opens the form in the dealer mode with builder fields, as the dealer screen
        // would.
        AddMemberActivity add = AppRunner.open(AddMemberActivity.class, new Intent().putExtra("MemberType", 8));
        View form = add.getWindow().getDecorView();
        type(form, R.id.et_member_name, dealer.realName);
        type(form, R.id.et_member_number, dealer.no);
        type(form, R.id.et_member_phone, dealer.mobile);
        ImplantScreens.tap(add, R.id.btn_add);
        // A missing builder name is refused on the screen before any dialog is shown.
        assertEquals("请输入建设人姓名", ImplantScreens.toast());
        // Entering the dealer again as the builder is refused with a toast.
        type(form, R.id.et_builder_name, dealer.realName);
        type(form, R.id.et_builder_number, dealer.no);
        type(form, R.id.et_builder_phone, dealer.mobile);
        ImplantScreens.tap(add, R.id.btn_add);
        assertEquals("系统提示：经销商与推荐人不可为同一人，请重新输入！", ImplantScreens.toast());
    }
}
