/*
 * Covers the centre's staff screens. ServicePersonnelManagementActivity lists people and opens
 * ServicePersonnelActivity to add, edit or delete one, and intent extras choose the mode of each.
 * The tests add staff through the Me tab path, edit and delete staff opened directly, add an entry
 * clerk, and check that a pick made before a list refresh is dropped. New people come from
 * ImplantScreens.newMember with distinct mobiles, and some staff rows are written straight into
 * the backend's services list under the state lock.
 */
package com.quatetix.mysystem.center.implantation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.sever.ServicePersonnelActivity;
import com.quatetix.mysystem.center.implantation.sever.ServicePersonnelEntity;
import com.quatetix.mysystem.center.implantation.sever.ServicePersonnelManagementActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Implantation;
import backend.Member;

/** Manage the centre's service staff and entry clerks. */
@RunWith(RobolectricTestRunner.class)
public class ServicePersonnelManagementActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Copies the member's name, number and mobile into the form's three input fields.
     */
    private static void fill(ServicePersonnelActivity form, Member m) {
        ((TextView) form.findViewById(R.id.et_service_name)).setText(m.realName);
        ((TextView) form.findViewById(R.id.et_service_number)).setText(m.no);
        ((TextView) form.findViewById(R.id.et_service_phone)).setText(m.mobile);
    }

    @Test
    public void theCentreAddsAServiceStaffMember() {
        // A fresh member with its own mobile number, distinct from the one used by each other test
        // in the class.
        Member staff = ImplantScreens.newMember("13700001341");
        InformationImplantationActivity centre = ImplantScreens.openFromGrid(ImplantScreens.meTab("demo", "abc12345"),
                "健康管理中心", InformationImplantationActivity.class);
        ImplantScreens.tap(centre, R.id.tv_service_personnel_management);
        ServicePersonnelManagementActivity list = ImplantScreens.next(centre, ServicePersonnelManagementActivity.class);
        // The staff member 80000002 is already listed before anything is added.
        assertTrue(AppRunner.texts(ImplantScreens.rowWith(list.findViewById(R.id.rv_service), "80000002")).contains("李四"));
        ImplantScreens.tap(list, R.id.rl_confirm);
        // Kept so that the form's result can later be returned to the list for this request.
        Intent request = shadowOf(list).peekNextStartedActivity();
        ServicePersonnelActivity form = ImplantScreens.next(list, ServicePersonnelActivity.class);
        ImplantScreens.tap(form, R.id.btn_save);
        // Saving an empty form stops at the name.
        assertEquals("请输入姓名", ImplantScreens.toast());
        fill(form, staff);
        ImplantScreens.tap(form, R.id.btn_save);
        // Saving a filled form opens a confirm dialog, and tapping its sure button submits.
        ImplantScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(ImplantScreens.waitStartedOrFinished(form));

        // The backend's services now hold a row under the new member's number, and that member's
        // serviceApprovalStatus flag reads SUCCESS.
        assertTrue(Implantation.of(AppRunner.backend().state()).services.stream().anyMatch(s -> staff.no.equals(s.getString("auroraCode"))));
        assertEquals("SUCCESS", staff.flag("serviceApprovalStatus", ""));
        // Once the result returns, the list shows the new row with the member's name.
        ImplantScreens.returnResult(form, list, request);
        assertTrue(AppRunner.texts(ImplantScreens.rowWith(list.findViewById(R.id.rv_service), staff.no)).contains(staff.realName));
    }

    @Test
    public void staffAreEditedAndDeletedUnlessTheyServeMembersAndClerksAreAdded() {
        Member staff = ImplantScreens.newMember("13700001342");
        ImplantScreens.asMember("80000001");
        // Opens the form directly with ServiceType 0, which is the add path used here.
        ServicePersonnelActivity add = AppRunner.open(ServicePersonnelActivity.class, new Intent().putExtra("ServiceType", 0));
        fill(add, staff);
        ImplantScreens.tap(add, R.id.btn_save);
        ImplantScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(ImplantScreens.waitStartedOrFinished(add));

        ServicePersonnelManagementActivity list = AppRunner.open(ServicePersonnelManagementActivity.class, new Intent());
        AppRunner.settle(800);
        ImplantScreens.tap(ImplantScreens.rowWith(list.findViewById(R.id.rv_service), staff.no).findViewById(R.id.tv_edit));
        ServicePersonnelActivity edit = ImplantScreens.next(list, ServicePersonnelActivity.class);
        // When editing, the member number field is disabled, and only the phone change is saved.
        assertFalse(edit.findViewById(R.id.et_service_number).isEnabled());
        ((TextView) edit.findViewById(R.id.et_service_phone)).setText("13700001349");
        ImplantScreens.tap(edit, R.id.btn_save);
        assertTrue(ImplantScreens.waitStartedOrFinished(edit));
        // The edit shows in the backend as the row's new memberMobile.
        assertTrue(ImplantScreens.centre().services.stream().anyMatch(s -> "13700001349".equals(s.getString("memberMobile"))));

        // ServiceType 1, together with the name, number and phone extras, opens an existing
        // person. Here that is 80000002, who still serves members.
        ServicePersonnelActivity serving = AppRunner.open(ServicePersonnelActivity.class, new Intent().putExtra("ServiceType", 1)
                .putExtra("ServiceName", "李四").putExtra("ServiceNumber", "80000002").putExtra("ServicePhone", "13900000002"));
        // Tapping the action bar's right title starts deletion, which is then confirmed in the
        // dialog.
        serving.action_bar_right_title.performClick();
        ImplantScreens.tapDialog("确认删除");
        // The deletion is refused with a toast saying members remain, so that row stays in
        // services.
        AppRunner.waitFor(() -> ImplantScreens.toast() != null && ImplantScreens.toast().contains("名下还有会员"), 5000);
        assertTrue(ImplantScreens.centre().services.stream().anyMatch(s -> "80000002".equals(s.getString("auroraCode"))));

        // The staff member edited above serves no one, so this deletion goes through and the row
        // leaves services.
        ServicePersonnelActivity free = AppRunner.open(ServicePersonnelActivity.class, new Intent().putExtra("ServiceType", 1)
                .putExtra("ServiceName", staff.realName).putExtra("ServiceNumber", staff.no).putExtra("ServicePhone", "13700001349"));
        free.action_bar_right_title.performClick();
        ImplantScreens.tapDialog("确认删除");
        assertTrue(ImplantScreens.waitStartedOrFinished(free));
        assertTrue(ImplantScreens.centre().services.stream().noneMatch(s -> staff.no.equals(s.getString("auroraCode"))));

        Member clerk = ImplantScreens.newMember("13700001343");
        // ServiceManagementType 2 makes the list the entry clerk list, with its add button
        // labelled 添加录入员.
        ServicePersonnelManagementActivity clerks = AppRunner.open(ServicePersonnelManagementActivity.class,
                new Intent().putExtra("ServiceManagementType", 2));
        assertEquals("添加录入员", ((TextView) clerks.findViewById(R.id.tv_confirm)).getText().toString());
        ImplantScreens.tap(clerks, R.id.rl_confirm);
        ServicePersonnelActivity clerkForm = ImplantScreens.next(clerks, ServicePersonnelActivity.class);
        fill(clerkForm, clerk);
        ImplantScreens.tap(clerkForm, R.id.btn_save);
        ImplantScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(ImplantScreens.waitStartedOrFinished(clerkForm));
        // Adding a clerk sets the member's entryMemberApprovalStatus flag to SUCCESS.
        assertEquals("SUCCESS", clerk.flag("entryMemberApprovalStatus", ""));
    }

    @Test
    public void aPersonTickedBeforeARefreshIsNotKeptAfterIt() {
        // Writes two staff rows directly. The first is removed later so that the list differs
        // between the two loads.
        com.alibaba.fastjson.JSONObject gone = staffOfDemo(ImplantScreens.newMember("13700001344"));
        Member staff = ImplantScreens.newMember("13700001345");
        staffOfDemo(staff);
        ImplantScreens.asMember("80000001");
        // ServiceManagementType 1 opens the list for picking. Each row has a checkbox, and confirm
        // returns the pick.
        ServicePersonnelManagementActivity pick = AppRunner.open(ServicePersonnelManagementActivity.class,
                new Intent().putExtra("ServiceManagementType", 1));
        AppRunner.settle(800);
        ImplantScreens.tap(ImplantScreens.rowWith(pick.findViewById(R.id.rv_service), staff.no).findViewById(R.id.cb_service));
        // The row is removed under the state lock, so the refresh finds a shorter list.
        synchronized (AppRunner.backend().state()) {
            ImplantScreens.centre().services.remove(gone);
        }
        ((TwinklingRefreshLayout) pick.findViewById(R.id.trl_service)).startRefresh();
        AppRunner.settle(800);
        // With the earlier tick dropped by the refresh, this tap ticks the person again, and
        // confirm then finishes the screen.
        ImplantScreens.tap(ImplantScreens.rowWith(pick.findViewById(R.id.rv_service), staff.no).findViewById(R.id.cb_service));
        ImplantScreens.tap(pick, R.id.rl_confirm);
        assertTrue(pick.isFinishing());
        // The result intent carries the chosen person under ServicePersonnel as a
        // ServicePersonnelEntity.DataBean.MemberListBean, whose auroraCode must be the staff
        // member's number.
        assertEquals(staff.no, ((ServicePersonnelEntity.DataBean.MemberListBean) shadowOf(pick).getResultIntent()
                .getSerializableExtra("ServicePersonnel")).getAuroraCode());
    }

    /**
     * Builds an ordered JSONObject (the true argument keeps insertion order) for warehouse
     * 80000001 and appends it to the backend's services while holding the state lock. It returns
     * the row so the caller can remove it later.
     */
    private static com.alibaba.fastjson.JSONObject staffOfDemo(Member m) {
        com.alibaba.fastjson.JSONObject row = new com.alibaba.fastjson.JSONObject(true).fluentPut("warehouseAuroraCode", "80000001")
                .fluentPut("auroraCode", m.no).fluentPut("realName", m.realName).fluentPut("memberMobile", m.mobile);
        synchronized (AppRunner.backend().state()) {
            ImplantScreens.centre().services.add(row);
        }
        return row;
    }
}
