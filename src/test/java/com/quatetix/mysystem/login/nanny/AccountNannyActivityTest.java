/*
 * Drives the account nanny pages: a signed-in member opens the nanny list from settings, registers
 * a second account through RegisterNewAccountActivity, and then switches to it. pickFirst handles
 * the area and street pickers, whose dialogs appear only once their lists have loaded. The first
 * test checks the new Member's name, town and link in the parent's nannyIds, and that switching
 * clears the saved memberId and passes the child's number to the login screen. The second test
 * steps through the form's checks in order and ends with a wrong code, after which no member
 * exists for that phone.
 */
package com.quatetix.mysystem.login.nanny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.activity.SettingActivity;
import com.quatetix.mysystem.login.AccessSteps;
import com.quatetix.mysystem.login.LoginActivity;
import com.quatetix.mysystem.utils.AppPreference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Member;

/** The account nanny (Me tab → 更多 → 账号保姆): register an account to look after, switch to it. */
@RunWith(RobolectricTestRunner.class)
public class AccountNannyActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Signs in through AccessSteps.settings, taps 账号保姆, and lets the list load for 500 ms before
     * returning.
     */
    private static AccountNannyActivity fromSettings(String mobile, String password) {
        SettingActivity settings = AccessSteps.settings(mobile, password);
        AccessSteps.tap(settings, R.id.tv_setting_account_nanny);
        AccountNannyActivity nanny = AccessSteps.go(settings, AccountNannyActivity.class);
        AppRunner.settle(500);
        return nanny;
    }

    /** Taps the view until the picker dialog it opens shows (the region list loads in the background), then 确定. */
    private static void pickFirst(RegisterNewAccountActivity screen, int id) {
        // The dialog shown beforehand is remembered, so a picker left over from an earlier pick is
        // not taken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        // Each try taps again, because a tap made before the list loads opens nothing; the retries
        // last up to 10000 ms in all.
        assertTrue(AppRunner.waitFor(() -> {
            AccessSteps.tap(screen, id);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && d.isShowing();
        }, 10000));
        // 确定 accepts the picker's starting choice, which the tests expect to give "北京市北京市东城区" for
        // the area and "东华门街道" for the street.
        AccessSteps.tapText(ShadowDialog.getLatestDialog(), "确定");
    }

    @Test
    public void registeredAccountIsListedAndSwitchingLogsInAsIt() {
        Member parent = AccessSteps.newMember("13700001501", "nanny2024");
        AccountNannyActivity nanny = fromSettings("13700001501", "nanny2024");
        AccessSteps.tap(nanny, R.id.rl_register_new_account);
        RegisterNewAccountActivity register = AccessSteps.go(nanny, RegisterNewAccountActivity.class);

        AccessSteps.type(register, R.id.et_account_name, "王五");
        AccessSteps.type(register, R.id.et_account_phone, "13700001511");
        pickFirst(register, R.id.tv_area);
        assertEquals("北京市北京市东城区", ((TextView) register.findViewById(R.id.tv_area)).getText().toString());
        pickFirst(register, R.id.tv_street);
        assertEquals("东华门街道", ((TextView) register.findViewById(R.id.tv_street)).getText().toString());
        AccessSteps.type(register, R.id.et_detail_address, "东华门大街1号");
        AccessSteps.type(register, R.id.et_login_password, "wang2024");
        AccessSteps.type(register, R.id.et_confirm_password, "wang2024");
        AccessSteps.tap(register, R.id.sst_phone_code);
        assertTrue(AccessSteps.toastShown("发送成功"));
        AccessSteps.type(register, R.id.et_phone_code, AccessSteps.smsCode("13700001511"));
        AccessSteps.tap(register, R.id.btn_register);
        assertTrue(AccessSteps.toastShown("注册成功"));

        Member child = AppRunner.backend().state().memberByMobile("13700001511");
        assertNotNull(child);
        assertEquals("王五", child.realName);
        // townId "110101001" is the chosen street kept on the member, and the new account's id is
        // listed in the parent's nannyIds.
        assertEquals("110101001", child.townId);
        assertTrue(parent.nannyIds.contains(child.id));

        // A fresh nanny screen is opened to read the list as the server now holds it; its single
        // row shows the child's number.
        nanny = AppRunner.open(AccountNannyActivity.class, new Intent());
        AppRunner.settle(500);
        RecyclerView list = nanny.findViewById(R.id.rv_account_nanny);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(AppRunner.texts(row).contains(child.no));
        row.findViewById(R.id.tv_switch_login).performClick();
        Intent login = AccessSteps.nextScreen(nanny);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(child.no, login.getStringExtra("AccountCode"));
        // The default "x" lets the assertion tell an emptied memberId from a missing key, since
        // switching signs the parent out before the login screen opens with AccountCode.
        assertEquals("", AppPreference.getAppPreference().getString("memberId", "x"));
    }

    @Test
    public void streetNeedsTheAreaFirstAndTheFormIsCheckedInOrder() {
        AccessSteps.newMember("13700001502", "nanny2024");
        AccountNannyActivity nanny = fromSettings("13700001502", "nanny2024");
        AccessSteps.tap(nanny, R.id.rl_register_new_account);
        RegisterNewAccountActivity register = AccessSteps.go(nanny, RegisterNewAccountActivity.class);

        // The street picker needs an area first, so this tap only gets a toast.
        AccessSteps.tap(register, R.id.tv_street);
        assertEquals("请先选择所在地区", ShadowToast.getTextOfLatestToast());
        AccessSteps.tap(register, R.id.btn_register);
        assertEquals("请输入会员姓名", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(register, R.id.et_account_name, "赵六");
        // A 10-digit phone is refused, then a missing area, a missing address, mismatched
        // passwords and a missing code are each refused in that order.
        AccessSteps.type(register, R.id.et_account_phone, "1370000151");
        AccessSteps.tap(register, R.id.btn_register);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(register, R.id.et_account_phone, "13700001512");
        AccessSteps.tap(register, R.id.btn_register);
        assertEquals("请选择会员所在地区", ShadowToast.getTextOfLatestToast());
        pickFirst(register, R.id.tv_area);
        AccessSteps.tap(register, R.id.btn_register);
        assertEquals("请输入会员所在详细地址", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(register, R.id.et_detail_address, "景山前街4号");
        AccessSteps.type(register, R.id.et_login_password, "zhao2024");
        AccessSteps.type(register, R.id.et_confirm_password, "zhao2025");
        AccessSteps.tap(register, R.id.btn_register);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(register, R.id.et_confirm_password, "zhao2024");
        AccessSteps.tap(register, R.id.btn_register);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // No code was requested for this phone, so the server refuses "123456" and no member
        // exists for it afterwards.
        AccessSteps.type(register, R.id.et_phone_code, "123456");
        AccessSteps.tap(register, R.id.btn_register);
        assertTrue(AccessSteps.toastShown("验证码错误"));
        assertEquals(null, AppRunner.backend().state().memberByMobile("13700001512"));
    }
}
