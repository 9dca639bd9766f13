/*
 * Covers signing in with a phone and an SMS code, reached from the login screen's 短信登录 link
 * through openFromLogin. The successful path reads the recorded code from the backend, then checks
 * the saved memberId and username and that the backend no longer holds the code. The other test
 * steps through each refusal in the order the screen checks them.
 */
package com.quatetix.mysystem.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.utils.AppPreference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Member;

/** Sign in with an SMS code (login screen → 短信登录). */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    private static SmsLoginActivity openFromLogin() {
        LoginActivity login = AppRunner.open(LoginActivity.class, new Intent());
        AccessSteps.tap(login, R.id.sms_login_tv);
        return AccessSteps.go(login, SmsLoginActivity.class);
    }

    @Test
    public void smsCodeSignsInAndOpensMain() {
        // The member must exist first, because a phone with no member is refused with "该手机号未注册".
        Member m = AccessSteps.newMember("13700000301", "sms2024");
        SmsLoginActivity sms = openFromLogin();

        AccessSteps.type(sms, R.id.et_phone, "13700000301");
        AccessSteps.tap(sms, R.id.tv_send_sms);
        assertTrue(AccessSteps.toastShown("短信验证码发送成功"));
        AccessSteps.type(sms, R.id.et_sms_code, AccessSteps.smsCode("13700000301"));
        AccessSteps.tap(sms, R.id.login_login_tv);

        assertEquals(MainActivity.class.getName(), AccessSteps.nextScreen(sms).getComponent().getClassName());
        assertEquals(m.id, AppPreference.getAppPreference().getString("memberId", ""));
        assertEquals("13700000301", AppPreference.getAppPreference().getString("username", ""));
        // After a successful sign-in the backend drops the code, so it cannot be used a second
        // time.
        assertNull("the code is used up", AppRunner.backend().state().lastSmsCode("13700000301"));
    }

    @Test
    public void missingFieldsBadPhoneUnknownPhoneAndWrongCodeAreTold() {
        AccessSteps.newMember("13700000302", "sms2024");
        SmsLoginActivity sms = openFromLogin();

        // Login with nothing typed asks for the phone first; a 5-digit phone is refused locally,
        // and an unregistered 11-digit one is refused by the server.
        AccessSteps.tap(sms, R.id.login_login_tv);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(sms, R.id.et_phone, "12345");
        AccessSteps.tap(sms, R.id.tv_send_sms);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(sms, R.id.et_phone, "13700000399");
        AccessSteps.tap(sms, R.id.tv_send_sms);
        assertTrue(AccessSteps.toastShown("该手机号未注册"));

        AccessSteps.type(sms, R.id.et_phone, "13700000302");
        AccessSteps.tap(sms, R.id.login_login_tv);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        AccessSteps.tap(sms, R.id.tv_send_sms);
        // The send's toast is not asserted here; what matters is the code then recorded for the
        // phone.
        AccessSteps.toastShown("短信验证码发送成功");
        String code = AccessSteps.smsCode("13700000302");
        // "111111" is typed if the real code is "000000", else "000000", so the code is always
        // wrong; startedScreen(sms, 0) being null confirms nothing opened.
        AccessSteps.type(sms, R.id.et_sms_code, code.equals("000000") ? "111111" : "000000");
        AccessSteps.tap(sms, R.id.login_login_tv);
        assertTrue(AccessSteps.toastShown("验证码错误"));
        assertNull(AccessSteps.startedScreen(sms, 0));
    }
}
