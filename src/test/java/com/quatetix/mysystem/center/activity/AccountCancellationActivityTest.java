/*
 * Tests of account cancellation, reached from the settings screen of a member made for that test.
 * The first test fills the reason, password, phone number, SMS code and agreement box, and checks
 * three results: the app returns to login with a Logout extra and the phone already filled in, and
 * the backend member is marked cancelled with the reason given. The second test shows the order of
 * the screen's own checks by adding one field at a time, until the server refuses a wrong
 * password. It then checks the extra that the agreement link sends.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.login.AccessSteps;
import com.quatetix.mysystem.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Member;

/** Cancel my account (Me tab → 更多 → 账号注销). */
@RunWith(RobolectricTestRunner.class)
public class AccountCancellationActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * The helper signs in with these credentials, opens settings, taps the cancellation entry and
     * returns the screen that the tap started.
     */
    private static AccountCancellationActivity fromSettings(String mobile, String password) {
        SettingActivity settings = AccessSteps.settings(mobile, password);
        AccessSteps.tap(settings, R.id.tv_setting_cancellation);
        return AccessSteps.go(settings, AccountCancellationActivity.class);
    }

    @Test
    public void reasonPasswordAndCodeCancelTheAccountAndReturnToLogin() {
        // Each test creates its own member with a distinct phone number, so one cancellation
        // cannot leave the other test's account cancelled.
        Member m = AccessSteps.newMember("13700001301", "quit2024a");
        AccountCancellationActivity screen = fromSettings("13700001301", "quit2024a");

        AccessSteps.type(screen, R.id.et_cancellation_reason, "不再使用");
        AccessSteps.type(screen, R.id.et_password, "quit2024a");
        AccessSteps.type(screen, R.id.et_phone_number, "13700001301");
        AccessSteps.tap(screen, R.id.tv_certification_gain);
        assertTrue(AccessSteps.toastShown("短信验证码发送成功"));
        // The code is read from the backend for this phone, and only after the send request
        // succeeded, so it is the code just issued.
        AccessSteps.type(screen, R.id.et_verification_code, AccessSteps.smsCode("13700001301"));
        ((CheckBox) screen.findViewById(R.id.cb_agreed)).setChecked(true);
        AccessSteps.tap(screen, R.id.btn_confirm_submit);

        // This is the intent the screen started, not an opened activity; opening it below shows
        // that login receives the phone number as well as the Logout flag.
        Intent login = AccessSteps.nextScreen(screen);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("Logout", login.getStringExtra("Logout"));
        assertEquals("账号注销成功", ShadowToast.getTextOfLatestToast());
        // The backend member object is changed in place, so the test reads the result straight
        // from m.
        assertEquals(Member.CANCELLED, m.status);
        assertEquals("不再使用", m.cancelReason);
        LoginActivity again = AppRunner.open(LoginActivity.class, login);
        assertEquals("13700001301", ((TextView) again.findViewById(R.id.user_login_et)).getText().toString());
    }

    @Test
    public void eachFieldAndTheAgreementAreRequiredAndTheServerChecksThePassword() {
        Member m = AccessSteps.newMember("13700001302", "quit2024a");
        AccountCancellationActivity screen = fromSettings("13700001302", "quit2024a");
        // Asking for a code with no phone typed is refused on the screen itself with 请输入手机号.
        AccessSteps.tap(screen, R.id.tv_certification_gain);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Submit checks, in order: the reason, the password, the phone number, the code and then
        // the agreement box, and stops at the first one missing. Each step below fills exactly one
        // of them.
        AccessSteps.tap(screen, R.id.btn_confirm_submit);
        assertEquals("账号注销理由不能为空", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(screen, R.id.et_cancellation_reason, "不再使用");
        AccessSteps.tap(screen, R.id.btn_confirm_submit);
        assertEquals("登陆密码不能为空", ShadowToast.getTextOfLatestToast());
        // The password is only checked for being empty on the screen, so wrong2024 passes every
        // local check and is refused only by the server later.
        AccessSteps.type(screen, R.id.et_password, "wrong2024");
        AccessSteps.tap(screen, R.id.btn_confirm_submit);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(screen, R.id.et_phone_number, "13700001302");
        AccessSteps.tap(screen, R.id.btn_confirm_submit);
        assertEquals("手机验证码不能为空", ShadowToast.getTextOfLatestToast());
        AccessSteps.tap(screen, R.id.tv_certification_gain);
        AccessSteps.toastShown("短信验证码发送成功");
        AccessSteps.type(screen, R.id.et_verification_code, AccessSteps.smsCode("13700001302"));
        AccessSteps.tap(screen, R.id.btn_confirm_submit);
        assertEquals("请阅读并同意《我的系统用户注销协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) screen.findViewById(R.id.cb_agreed)).setChecked(true);
        AccessSteps.tap(screen, R.id.btn_confirm_submit);
        // The server rejects the wrong password, and the member's status stays NORMAL, so nothing
        // was cancelled.
        assertTrue(AccessSteps.toastShown("登录密码错误"));
        assertEquals(Member.NORMAL, m.status);

        AccessSteps.tap(screen, R.id.tv_cancellation_agreement);
        // The agreement link starts a screen with Type "14"; only the intent is inspected, nothing
        // is opened.
        assertEquals("14", AccessSteps.nextScreen(screen).getStringExtra("Type"));
    }
}
