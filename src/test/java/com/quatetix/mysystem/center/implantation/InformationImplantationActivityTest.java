/*
 * Opens the health management centre from the demo member's Me tab and checks the principal and
 * the member list. It then edits the contact through SetContactActivity and checks both the
 * backend record and the centre screen once the result comes back. The started intent is captured
 * before the contact screen is taken, so the same request can be answered later with returnResult.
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
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Manage the centre and its contact info. */
@RunWith(RobolectricTestRunner.class)
public class InformationImplantationActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void theCentreShowsItsMembersAndSavesANewContact() {
        MainActivity main = ImplantScreens.meTab("demo", "abc12345");
        InformationImplantationActivity centre = ImplantScreens.openFromGrid(main, "健康管理中心", InformationImplantationActivity.class);

        // The expected principal comes from the backend's warehouse record for 80000001 and is not
        // a fixed string, so the check follows whatever the backend holds.
        String principal = ImplantScreens.centre().warehouse("80000001").getString("realName");
        assertTrue(ImplantScreens.shows(centre.getWindow().getDecorView(), "负责人：" + principal));
        RecyclerView members = centre.findViewById(R.id.rv_information_implantation);
        assertTrue(AppRunner.texts(ImplantScreens.rowWith(members, "80000001")).contains("李四"));

        centre.findViewById(R.id.tv_edit_information).performClick();
        // Kept so that returnResult can later hand the contact screen's result back to the centre
        // for this same request.
        Intent request = shadowOf(centre).peekNextStartedActivity();
        SetContactActivity contact = ImplantScreens.next(centre, SetContactActivity.class);
        // The form opens prefilled with the current principal's name.
        assertEquals(principal, ((TextView) contact.findViewById(R.id.et_consignee)).getText().toString());
        ((TextView) contact.findViewById(R.id.et_consignee)).setText("王五");
        ((TextView) contact.findViewById(R.id.et_phone_number)).setText("13700000124");
        contact.findViewById(R.id.tv_region).performClick();
        // Confirms the region picker as it stands. That choice is what yields the saved areaId
        // 110101 and the region part of the address checked at the end.
        ImplantScreens.confirmPicker();
        ((TextView) contact.findViewById(R.id.et_detailed_address)).setText("东华门大街8号");
        contact.findViewById(R.id.tv_save).performClick();
        // Saving must either start another screen or finish the form before the backend record is
        // read.
        assertTrue(ImplantScreens.waitStartedOrFinished(contact));

        JSONObject saved = ImplantScreens.centre().warehouse("80000001");
        assertEquals("王五", saved.getString("realName"));
        assertEquals("110101", saved.getString("areaId"));
        ImplantScreens.returnResult(contact, centre, request);
        // Once the result returns, the centre shows the region names joined directly to the
        // detailed address.
        assertTrue(ImplantScreens.shows(centre.getWindow().getDecorView(), "联系地址：北京市北京市东城区东华门大街8号"));
    }
}
