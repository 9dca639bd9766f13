/*
 * Exercises AddMemberActivity in three of its roles. It adds a membership-card member from the
 * centre's add popup, edits a family-pack holder whose single change needs an SMS code, and adds a
 * feedback member under a senior member's quota from the Me tab. Navigation follows real taps:
 * popups and dialogs are taken from Robolectric's latest-shown records. Requests peeked before a
 * screen is followed are later handed back with returnResult so the caller can react. Each test
 * checks the outcome both on screen and in the backend records it seeded or expects: the card, the
 * holder or the repay account.
 */
package com.quatetix.mysystem.center.implantation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.feedbackmanager.FeedbackManagerActivity;
import com.quatetix.mysystem.center.implantation.sever.ServicePersonnelManagementActivity;
import com.quatetix.mysystem.tab.MeTab;
import com.quatetix.mysystem.widget.ComfimDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Envelopes;
import backend.Implantation;
import backend.MeStore;
import backend.Member;

/** Add or edit the centre's members (here a membership card, and a family pack's one change) and a senior member's feedback members. */
@RunWith(RobolectricTestRunner.class)
public class AddMemberActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Signs in through the Me tab and opens the centre screen from its grid. It is called again
     * after an edit so the list is loaded from the updated backend.
     */
    private static InformationImplantationActivity centreScreen() {
        MainActivity main = ImplantScreens.meTab("demo", "abc12345");
        return ImplantScreens.openFromGrid(main, "健康管理中心", InformationImplantationActivity.class);
    }

    /**
     * Sets the text of a field found under the given root view; for a form the root is the
     * activity's decor view.
     */
    private static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void theAdministratorAddsAMembershipCardMember() {
        Member member = ImplantScreens.newMember("13700001251");
        InformationImplantationActivity centre = centreScreen();

        // The add button shows a popup rather than a screen; the popup's content view holds the
        // entry for adding an implant member.
        ImplantScreens.tap(centre, R.id.rl_add_member);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_add_implant_member).performClick();
        // Peeked, not taken, so the request is still at hand for returnResult at the end, when the
        // centre must go on to card management.
        Intent addRequest = shadowOf(centre).peekNextStartedActivity();
        AddMemberActivity add = ImplantScreens.next(centre, AddMemberActivity.class);
        View form = add.getWindow().getDecorView();
        type(form, R.id.et_member_name, member.realName);
        type(form, R.id.et_member_number, member.no);
        type(form, R.id.et_member_phone, member.mobile);
        // Gives the screen time to act on the typed fields before the level popup is opened.
        AppRunner.settle(500);
        ImplantScreens.tap(add, R.id.tv_member_level);
        PopupWindow levels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The level chosen here by its label is later stored as levelLabel "02".
        ImplantScreens.tap(ImplantScreens.rowWith(levels.getContentView().findViewById(R.id.recyclerview), "金卡会员").findViewById(R.id.tv_level));
        type(form, R.id.et_top_up_amount, "500");

        ImplantScreens.tap(add, R.id.rl_service_name);
        // The service picker may start after a delay, so the test waits until a started activity
        // is queued.
        AppRunner.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null, 5000);
        Intent pickRequest = shadowOf(add).peekNextStartedActivity();
        ServicePersonnelManagementActivity pick = ImplantScreens.next(add, ServicePersonnelManagementActivity.class);
        ImplantScreens.tap(ImplantScreens.rowWith(pick.findViewById(R.id.rv_service), "李四").findViewById(R.id.cb_service));
        ImplantScreens.tap(pick, R.id.rl_confirm);
        // Sends the picker's result back to the add screen, which then shows the picked person's
        // name and later stores their code 80000002.
        ImplantScreens.returnResult(pick, add, pickRequest);
        assertEquals("李四", ((TextView) add.findViewById(R.id.tv_service_name)).getText().toString());

        ImplantScreens.tap(add, R.id.btn_add);
        // Adding first shows a check dialog whose text must repeat the chosen level; only its
        // confirm button sends the request.
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(check.getWindow().getDecorView()).contains("金卡会员"));
        ImplantScreens.tap(check.findViewById(R.id.tv_sure));
        assertTrue(ImplantScreens.waitStartedOrFinished(add));

        // The card is read straight from the backend state, not through the app, matched by member
        // number.
        JSONObject card = Implantation.of(AppRunner.backend().state()).cardMembers.stream()
                .filter(c -> member.no.equals(c.getString("auroraCode"))).findFirst().orElse(null);
        assertNotNull(card);
        assertEquals("02", card.getString("levelLabel"));
        assertEquals(500.0, card.getDoubleValue("accountPrice"), 0.001);
        assertEquals("80000002", card.getString("serviceCode"));
        // The member's own flag records the approved card.
        assertEquals("SUCCESS", member.flag("memberCardApprovalStatus", ""));
        // Returning the add screen's result to the centre makes the centre open card management
        // next.
        ImplantScreens.returnResult(add, centre, addRequest);
        assertEquals(ImplantCardManagementActivity.class.getName(),
                shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFormChecksItsFieldsAndAFamilyPackMemberChangesOnceWithTheCode() {
        Member member = ImplantScreens.newMember("13700001252");
        Implantation data = ImplantScreens.centre();
        // A family-pack holder seeded by hand with updateCount 1, the one change the form allows.
        // The test keeps this object so it can see the edits land on it.
        JSONObject holder = new JSONObject(true);
        holder.fluentPut("id", "6125001").fluentPut("warehouseAuroraCode", "80000001").fluentPut("auroraCode", member.no)
                .fluentPut("realName", member.realName).fluentPut("memberMobile", member.mobile).fluentPut("serviceCode", "80000002")
                .fluentPut("runStatus", 1).fluentPut("remainCount", 10).fluentPut("updateCount", 1)
                .fluentPut("createTime", System.currentTimeMillis()).fluentPut("flushTime", "2031-01-01");
        // Seeded under the state's lock, as the other tests do whenever they change backend lists.
        synchronized (AppRunner.backend().state()) {
            data.familyMembers.add(holder);
        }
        InformationImplantationActivity centre = centreScreen();
        RecyclerView members = centre.findViewById(R.id.rv_information_implantation);
        // Tapping the service-name cell opens the edit form, filled in from the row.
        ImplantScreens.tap(ImplantScreens.rowWith(members, member.no).findViewById(R.id.tv_service_name));
        AddMemberActivity edit = ImplantScreens.next(centre, AddMemberActivity.class);
        View form = edit.getWindow().getDecorView();
        assertEquals(member.no, ((TextView) edit.findViewById(R.id.et_member_number)).getText().toString());

        // Validation runs before any dialog: an empty name, then a phone of the wrong length, are
        // each refused with a toast.
        type(form, R.id.et_member_name, "");
        ImplantScreens.tap(edit, R.id.btn_add);
        assertEquals("请输入会员姓名", ImplantScreens.toast());
        type(form, R.id.et_member_name, "新名字");
        type(form, R.id.et_member_phone, "12345");
        ImplantScreens.tap(edit, R.id.btn_add);
        assertEquals("请输入会员正确的联系电话", ImplantScreens.toast());
        type(form, R.id.et_member_phone, member.mobile);

        // A wrong code passes the confirm dialog but is refused by the backend. The error appears
        // in a ComfimDialog, and updateCount stays at 1.
        type(form, R.id.et_phone_code, "000000");
        ImplantScreens.tap(edit, R.id.btn_add);
        ImplantScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ComfimDialog, 5000);
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("验证码错误"));
        assertEquals(1, holder.getIntValue("updateCount"));

        // The edit form is opened directly with the extras the row would pass. MemberType 2
        // selects the family-pack edit, and WarehouseMobile is the number the code is sent to.
        edit = AppRunner.open(AddMemberActivity.class, new Intent().putExtra("MemberType", 2).putExtra("MemberId", "6125001")
                .putExtra("WarehouseMobile", data.warehouse("80000001").getString("memberMobile"))
                .putExtra("MemberName", member.realName).putExtra("MemberNumber", member.no).putExtra("MemberPhone", member.mobile)
                .putExtra("ServiceName", "李四").putExtra("ServiceNumber", "80000002"));
        ImplantScreens.tap(edit, R.id.sst_phone_code);
        AppRunner.waitFor(() -> "获取验证码成功".equals(ImplantScreens.toast()), 5000);
        // The code is read from the backend for the warehouse's mobile, not the member's, since
        // that is the number the request used.
        String code = AppRunner.backend().state().lastSmsCode(data.warehouse("80000001").getString("memberMobile"));
        type(edit.getWindow().getDecorView(), R.id.et_member_name, "新名字");
        type(edit.getWindow().getDecorView(), R.id.et_phone_code, code);
        ImplantScreens.tap(edit, R.id.btn_add);
        ImplantScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(ImplantScreens.waitStartedOrFinished(edit));
        assertEquals("新名字", holder.getString("realName"));
        // A successful change renames the holder and uses up the one change, leaving updateCount
        // at 0.
        assertEquals(0, holder.getIntValue("updateCount"));

        centre = centreScreen();
        ImplantScreens.tap(ImplantScreens.rowWith(centre.findViewById(R.id.rv_information_implantation), member.no).findViewById(R.id.tv_service_name));
        // With no change left, tapping the row starts no screen and only shows the used-up dialog.
        assertNull(shadowOf(centre).getNextStartedActivity());
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该会员信息修改机会已用完，不可修改！"));
    }

    @Test
    public void aSeniorMemberAddsAFeedbackMemberWithinHisQuota() {
        // Two members are made through MeTab: one holds the quota, and the other is added under
        // it.
        Member holder = MeTab.newMember("资深会员");
        Member fan = MeTab.newMember("回馈会员");
        synchronized (MeTab.state()) {
            // maxNum 1 gives the holder one place, which the manager screen shows in its add
            // button text.
            MeTab.store().repay.put(holder.no, Envelopes.obj("maxNum", 1, "repayTotalMoney", new java.math.BigDecimal("0.00")));
        }
        MeTab.open(holder);
        // The main screen opened with poname "hylq" leads to the feedback manager, which
        // MeTab.follow then takes.
        FeedbackManagerActivity manager = MeTab.follow(AppRunner.open(MainActivity.class, new Intent().putExtra("poname", "hylq")),
                FeedbackManagerActivity.class);
        TextView quota = manager.findViewById(R.id.atv_add);
        MeTab.until(() -> "添加回馈会员（可添加1人）".contentEquals(quota.getText()), "the quota");
        MeTab.drain(manager);
        MeTab.click(quota);
        AddMemberActivity add = MeTab.follow(manager, AddMemberActivity.class);
        View form = add.getWindow().getDecorView();
        type(form, R.id.et_member_name, "何回馈");
        // A number with no member behind it passes the confirm dialog and is refused by the
        // backend.
        type(form, R.id.et_member_number, "89999999");
        type(form, R.id.et_member_phone, fan.mobile);
        ImplantScreens.tap(add, R.id.btn_add);
        ImplantScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(AppRunner.waitFor(() -> "会员不存在".equals(ImplantScreens.toast()), 5000));

        // With the real member number the add succeeds, and the screen finishes or starts another.
        type(form, R.id.et_member_number, fan.no);
        ImplantScreens.tap(add, R.id.btn_add);
        ImplantScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(ImplantScreens.waitStartedOrFinished(add));
        assertEquals("添加成功", ImplantScreens.toast());
        // The new repay account points back at the holder through its shareholder field.
        JSONObject added = MeStore.first(MeTab.store().repayAccounts, "auroraCode", fan.no);
        assertEquals(holder.no, added.getString("shareholder"));
        assertEquals("何回馈", added.getString("realName"));
        // The quota drops from 1 to 0, and the new member's row heads the list.
        MeTab.until(() -> "添加回馈会员（可添加0人）".contentEquals(quota.getText()), "the quota used");
        MeTab.until(() -> MeTab.rows(manager.findViewById(R.id.recyclerView)).toString().contains("何回馈"), "the added member's row");
        assertTrue(MeTab.rows(manager.findViewById(R.id.recyclerView)).get(0).contains("何回馈"));
        // At zero places the button only toasts and starts no screen.
        MeTab.click(quota);
        assertEquals("暂无可添加回馈会员名额", ImplantScreens.toast());
        assertNull(shadowOf(manager).getNextStartedActivity());
    }
}
